/*
 * Maps the invoice picture layout onto its parent's eight view fields. The id table assigns slots
 * 1 to 8, mapBindings fills a 9-slot array with the root in slot 0, and the private constructor
 * forwards slots 1 to 8 in order. No variables or observed fields exist, so rebinding only clears
 * the dirty flag.
 */
package com.oa8000.trace.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oa8000.trace.R;

public class ActivityInvoicePicBindingImpl extends ActivityInvoicePicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slots fix which view lands in each constructor argument; for example,
        // selected_invoice_pic goes to slot 3, which is cast to ImageView.
        sViewsWithIds.put(R.id.invoice_pic_top, 1);
        sViewsWithIds.put(R.id.imageDefault, 2);
        sViewsWithIds.put(R.id.selected_invoice_pic, 3);
        sViewsWithIds.put(R.id.hintInvoiceText, 4);
        sViewsWithIds.put(R.id.choosePic, 5);
        sViewsWithIds.put(R.id.makePic, 6);
        sViewsWithIds.put(R.id.handInvoice, 7);
        sViewsWithIds.put(R.id.invoice_choose_btn, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityInvoicePicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 equals the eight id slots plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityInvoicePicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match each view's real type in the layout: slot 1 is NavigationDetail,
        // slots 2 and 3 are ImageViews, slot 4 is a TextView, and slots 5 to 8 are LinearLayouts.
        super(bindingComponent, root, 0
            , (com.oa8000.libcore.views.navigation.NavigationDetail) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapping, and setRootTag then records this binding on the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding pending until its first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks a pending rebind; hasPendingBindings tests for any nonzero
                // value.
                mDirtyFlags = 0x1L;
        }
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
            // Reports any variable as set without storing it.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the pending flag; no view values change.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits set at first; the constructor's invalidateAll then lowers it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
