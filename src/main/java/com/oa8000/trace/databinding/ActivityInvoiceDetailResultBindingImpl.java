/*
 * Concrete binding for the invoice detail result layout. Its public constructor walks the inflated
 * tree once with mapBindings, filling a 39-slot array according to the id table below. It casts
 * each slot to its view type and passes the slots to the abstract parent in that class's
 * alphabetical parameter order, then keeps the root itself in mboundView0. No variables are stored
 * and no fields are observed, so the dirty-flag methods only report whether a rebind is pending,
 * and executeBindings just clears that state.
 */
package com.oa8000.trace.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oa8000.libcore.views.MyListView;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.trace.R;

public class ActivityInvoiceDetailResultBindingImpl extends ActivityInvoiceDetailResultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets the slot that mapBindings fills with that view, and slot 0, the root, is
        // absent from the table. Numbering follows layout order, so invoice_result_top is 1, money
        // is 5 and moneyText is 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.invoice_result_top, 1);
        sViewsWithIds.put(R.id.line, 2);
        sViewsWithIds.put(R.id.all, 3);
        sViewsWithIds.put(R.id.allText, 4);
        sViewsWithIds.put(R.id.money, 5);
        sViewsWithIds.put(R.id.moneyText, 6);
        sViewsWithIds.put(R.id.amountBig, 7);
        sViewsWithIds.put(R.id.amountBigText, 8);
        sViewsWithIds.put(R.id.tax, 9);
        sViewsWithIds.put(R.id.taxText, 10);
        sViewsWithIds.put(R.id.num, 11);
        sViewsWithIds.put(R.id.numText, 12);
        sViewsWithIds.put(R.id.code, 13);
        sViewsWithIds.put(R.id.codeText, 14);
        sViewsWithIds.put(R.id.lastSix, 15);
        sViewsWithIds.put(R.id.lastSixText, 16);
        sViewsWithIds.put(R.id.buy, 17);
        sViewsWithIds.put(R.id.buyText, 18);
        sViewsWithIds.put(R.id.purchaserTaxId, 19);
        sViewsWithIds.put(R.id.purchaserTaxIdText, 20);
        sViewsWithIds.put(R.id.purchaserAddrTel, 21);
        sViewsWithIds.put(R.id.purchaserAddrTelText, 22);
        sViewsWithIds.put(R.id.purchaserBankAccount, 23);
        sViewsWithIds.put(R.id.purchaserBankAccountText, 24);
        sViewsWithIds.put(R.id.show, 25);
        sViewsWithIds.put(R.id.showText, 26);
        sViewsWithIds.put(R.id.sellerTaxId, 27);
        sViewsWithIds.put(R.id.sellerTaxIdText, 28);
        sViewsWithIds.put(R.id.sellerAddrTel, 29);
        sViewsWithIds.put(R.id.sellerAddrTelText, 30);
        sViewsWithIds.put(R.id.sellerBankAccount, 31);
        sViewsWithIds.put(R.id.sellerBankAccountText, 32);
        sViewsWithIds.put(R.id.time, 33);
        sViewsWithIds.put(R.id.timeText, 34);
        sViewsWithIds.put(R.id.ciphertext, 35);
        sViewsWithIds.put(R.id.ciphertextText, 36);
        sViewsWithIds.put(R.id.detailList, 37);
        sViewsWithIds.put(R.id.invoiceDetailListView, 38);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityInvoiceDetailResultBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 39 is one more than the highest slot, 38, which leaves slot 0 for the
        // root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private ActivityInvoiceDetailResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must agree with the table. The parent's first view argument, all, is slot 3,
        // and its third, amountBig, is slot 7, because the parent takes its fields alphabetically.
        // Two TextView slots swapped here would compile and run but wire the wrong views.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[17]
            , (TextView) bindings[18]
            , (LinearLayout) bindings[35]
            , (TextView) bindings[36]
            , (LinearLayout) bindings[13]
            , (TextView) bindings[14]
            , (LinearLayout) bindings[37]
            , (MyListView) bindings[38]
            , (NavigationDetail) bindings[1]
            , (LinearLayout) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[12]
            , (LinearLayout) bindings[21]
            , (TextView) bindings[22]
            , (LinearLayout) bindings[23]
            , (TextView) bindings[24]
            , (LinearLayout) bindings[19]
            , (TextView) bindings[20]
            , (LinearLayout) bindings[29]
            , (TextView) bindings[30]
            , (LinearLayout) bindings[31]
            , (TextView) bindings[32]
            , (LinearLayout) bindings[27]
            , (TextView) bindings[28]
            , (LinearLayout) bindings[25]
            , (TextView) bindings[26]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[10]
            , (LinearLayout) bindings[33]
            , (TextView) bindings[34]
            );
        // The root has no id in the table and no field in the parent, so it is kept here. Its tag
        // is cleared, and setRootTag then attaches this binding to root.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 0x1 and schedules executeBindings through requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads mDirtyFlags under the same lock that invalidateAll and executeBindings take.
            // Because of its all-ones initializer, the result is true from creation until the
            // first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variableId and stores nothing, so the passed value has no effect on any
        // view.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registered 0 observable fields, so no field change ever triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so resetting the flags to 0 is the entire
            // rebind, and hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
