/*
 * Concrete binding for the invoice detail list layout. Its public constructor uses mapBindings to
 * collect the inflated tree into a three-slot array, passes the slots to the abstract parent, and
 * starts dirty-flag tracking. setVariable stores nothing and no fields are observed, so a rebind
 * does nothing but clear mDirtyFlags.
 */
package com.oa8000.trace.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.trace.R;

public class ActivityInvoiceDetailListBindingImpl extends ActivityInvoiceDetailListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to a slot in the bindings array, with slot 0 kept for the root. With
        // size 3, mapBindings puts invoice_detail_top in slot 1 and comm_list_view in slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.invoice_detail_top, 1);
        sViewsWithIds.put(R.id.comm_list_view, 2);
    }

    public ActivityInvoiceDetailListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityInvoiceDetailListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the table above: commListView comes from slot 2, the root
        // RelativeLayout from slot 0 and invoiceDetailTop from slot 1. A wrong slot fails with
        // ClassCastException here. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (ListView) bindings[2]
            , (RelativeLayout) bindings[0]
            , (NavigationDetail) bindings[1]
            );
        this.commSimpleList.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once after
        // construction.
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
            // mDirtyFlags starts at all ones from its initializer. invalidateAll narrows it to 0x1
            // and executeBindings clears it to 0, which is the only state in which this returns
            // false.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to push into views, so clearing the flags under the lock is
            // the entire rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
