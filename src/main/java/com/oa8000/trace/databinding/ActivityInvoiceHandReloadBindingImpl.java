/*
 * Wires the hand-entry invoice layout to typed view fields. The static table gives each of 35 view
 * ids a slot, and mapBindings walks the inflated tree into a 36-slot array with the root in slot
 * 0. The private constructor then hands slots 1 to 35 to the parent class in slot order. No
 * variables or observed fields are bound here, so the dirty-flag cycle only marks the binding
 * pending at construction and clears it on the first executeBindings without writing to any view.
 */
package com.oa8000.trace.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oa8000.trace.R;

public class ActivityInvoiceHandReloadBindingImpl extends ActivityInvoiceHandReloadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings gets null for the include table.
        sIncludes = null;
        // Each value is a slot in the bindings array, and it must agree with the cast order in the
        // private constructor. For example, invoiceCodeEdit maps to 6 and bindings[6] is cast to
        // EditText. A mismatch either throws ClassCastException or hands the parent the wrong
        // view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.amount, 1);
        sViewsWithIds.put(R.id.amountEdit, 2);
        sViewsWithIds.put(R.id.bottomBtn, 3);
        sViewsWithIds.put(R.id.choiceipLogin, 4);
        sViewsWithIds.put(R.id.invoiceCode, 5);
        sViewsWithIds.put(R.id.invoiceCodeEdit, 6);
        sViewsWithIds.put(R.id.invoiceCreateDate, 7);
        sViewsWithIds.put(R.id.invoiceCreateDateEdit, 8);
        sViewsWithIds.put(R.id.invoiceLastSix, 9);
        sViewsWithIds.put(R.id.invoiceLastSixEdit, 10);
        sViewsWithIds.put(R.id.invoiceNum, 11);
        sViewsWithIds.put(R.id.invoiceNumEdit, 12);
        sViewsWithIds.put(R.id.invoice_reload_top, 13);
        sViewsWithIds.put(R.id.invoiceType, 14);
        sViewsWithIds.put(R.id.invoiceTypeText, 15);
        sViewsWithIds.put(R.id.line, 16);
        sViewsWithIds.put(R.id.price, 17);
        sViewsWithIds.put(R.id.priceEdit, 18);
        sViewsWithIds.put(R.id.purchaser, 19);
        sViewsWithIds.put(R.id.purchaserEdit, 20);
        sViewsWithIds.put(R.id.purchaserTextId, 21);
        sViewsWithIds.put(R.id.purchaserTextIdEdit, 22);
        sViewsWithIds.put(R.id.remark, 23);
        sViewsWithIds.put(R.id.remarkEdit, 24);
        sViewsWithIds.put(R.id.seller, 25);
        sViewsWithIds.put(R.id.sellerEdit, 26);
        sViewsWithIds.put(R.id.sellerTextId, 27);
        sViewsWithIds.put(R.id.sellerTextIdEdit, 28);
        sViewsWithIds.put(R.id.submit_btn, 29);
        sViewsWithIds.put(R.id.taxes, 30);
        sViewsWithIds.put(R.id.taxesEdit, 31);
        sViewsWithIds.put(R.id.typeBack, 32);
        sViewsWithIds.put(R.id.typeList, 33);
        sViewsWithIds.put(R.id.typeTitle, 34);
        sViewsWithIds.put(R.id.upload_btn, 35);
    }
    /**
     * Root LinearLayout, taken from slot 0, the one slot that no id in the table maps to.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityInvoiceHandReloadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 is the array size: 35 id slots plus the root in slot 0. It must grow whenever the
        // table gains an entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private ActivityInvoiceHandReloadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: no observable fields are tracked, which matches
        // onFieldChange returning false unconditionally.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.EditText) bindings[12]
            , (com.oa8000.libcore.views.navigation.NavigationDetail) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.EditText) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.EditText) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.EditText) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.EditText) bindings[24]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.EditText) bindings[26]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.EditText) bindings[28]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.EditText) bindings[31]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.ListView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.LinearLayout) bindings[35]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapBindings has read the tree. setRootTag then records this
        // binding on the root view so it can be found from that view again.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a pending rebind, so hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one bit is used; any nonzero value counts as pending in hasPendingBindings.
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings hold when they write
        // the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as set, and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole binding pass. No view values are written, so the view
        // fields keep whatever the layout and calling code gave them.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set. This initializer runs before the constructor body, so the
     * constructor's invalidateAll then narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
