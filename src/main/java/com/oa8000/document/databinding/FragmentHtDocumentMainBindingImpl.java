/*
 * Implements the fragment_ht_document_main binding. It resolves sixteen ids plus the root into the
 * parent's fields, tags the root and marks the binding dirty. The dirty-flag word is the only
 * mutable state: invalidateAll sets it to 0x2 and requests a rebind, and executeBindings resets it
 * to 0 without writing to any view.
 */
package com.oa8000.document.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oa8000.document.BR;
import com.oa8000.document.R;

public class FragmentHtDocumentMainBindingImpl extends FragmentHtDocumentMainBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its array slot, with slot 0 kept for the root. For example,
        // R.id.docLineNotice maps to slot 14, which the constructor passes second, as
        // docLineNotice.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.head_navigation_layout, 1);
        sViewsWithIds.put(R.id.etSearch, 2);
        sViewsWithIds.put(R.id.etSearchInput, 3);
        sViewsWithIds.put(R.id.llMineDocLayout, 4);
        sViewsWithIds.put(R.id.documentMine, 5);
        sViewsWithIds.put(R.id.docLineMine, 6);
        sViewsWithIds.put(R.id.documentOrg, 7);
        sViewsWithIds.put(R.id.docLineOrg, 8);
        sViewsWithIds.put(R.id.documentShare, 9);
        sViewsWithIds.put(R.id.docLineShare, 10);
        sViewsWithIds.put(R.id.documentRecent, 11);
        sViewsWithIds.put(R.id.docLineRecent, 12);
        sViewsWithIds.put(R.id.documentNotice, 13);
        sViewsWithIds.put(R.id.docLineNotice, 14);
        sViewsWithIds.put(R.id.vMineDocLine, 15);
        sViewsWithIds.put(R.id.viewPager, 16);
    }

    /**
     * Replaced by 0x2 in the constructor and cleared to 0 by executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentHtDocumentMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots are the root plus the sixteen ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentHtDocumentMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, becomes headNavParent, so this class keeps no separate root field. The
        // casts must stay in the parent's parameter order, not in slot order.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.view.View) bindings[15]
            , (com.oa8000.libcore.views.MyViewPager) bindings[16]
            );
        // Clears the marker tag that mapBindings read on the root, which is also headNavParent,
        // before setRootTag links the root to this binding.
        this.headNavParent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits with 0x2 instead of adding to them.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true until the first executeBindings and again after any invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is handled; other ids return false, and a value of the wrong type
        // throws at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.oa8000.document.vm.HtDocumentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.oa8000.document.vm.HtDocumentVM ViewModel) {
        // Stores the reference without setting a flag or requesting a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        // Clears the pending flags; no view is updated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
