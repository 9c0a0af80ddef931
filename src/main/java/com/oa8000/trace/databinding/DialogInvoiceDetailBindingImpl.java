/*
 * Concrete binding for dialog_invoice_detail. In one pass over the view tree, mapBindings collects
 * the root LinearLayout and the twelve views with ids into a thirteen-slot array. The constructor
 * then casts slots 1 to 12 into the parent's fields. The layout declares no variables and no
 * observed fields, so the rebind cycle carries no data. invalidateAll sets mDirtyFlags to 1 and
 * asks for a rebind, hasPendingBindings tests it, and executeBindings returns it to 0 under
 * synchronized(this).
 */
package com.oa8000.trace.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oa8000.trace.R;

public class DialogInvoiceDetailBindingImpl extends DialogInvoiceDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry ties a view id to the slot that view fills in the bindings array. Slots 1 to
        // 12 follow the order of the parent's constructor arguments.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.backClick, 2);
        sViewsWithIds.put(R.id.listIndex, 3);
        sViewsWithIds.put(R.id.invoiceCategory, 4);
        sViewsWithIds.put(R.id.invoiceCode, 5);
        sViewsWithIds.put(R.id.invoiceNumber, 6);
        sViewsWithIds.put(R.id.invoiceDate, 7);
        sViewsWithIds.put(R.id.invoicePurchaser, 8);
        sViewsWithIds.put(R.id.invoiceSellers, 9);
        sViewsWithIds.put(R.id.invoiceTotalPrice, 10);
        sViewsWithIds.put(R.id.invoiceTotalTaxes, 11);
        sViewsWithIds.put(R.id.invoiceTotalAmount, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogInvoiceDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 = the 12 mapped views plus the root, which takes slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DialogInvoiceDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type of the parameter in the same position. The ten TextView
        // casts only catch a slot holding a non-TextView, not one holding the wrong TextView.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // Queues the first rebind. No view content changes, because executeBindings writes
        // nothing.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flag with the one dirty bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        // Called outside the synchronized block. ViewDataBinding decides when the rebind actually
        // runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never asks for a rebind, since the parent was given 0 local fields and nothing is
        // observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The lock matters because a long write is not guaranteed atomic in Java without it.
            // With the lock, a thread in hasPendingBindings sees either the old value or 0.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts at -1L with every bit set, so hasPendingBindings is true from the moment the object
     * exists.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
