/*
 * Finds the views of activity_ht_document_mine by id, hands them to the abstract base constructor,
 * and tracks pending work in one dirty-flag word. No field is observed and executeBindings writes
 * nothing to the views, so a rebind here only clears the flags.
 */
package com.oa8000.document.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oa8000.document.BR;
import com.oa8000.document.R;

public class ActivityHtDocumentMineBindingImpl extends ActivityHtDocumentMineBinding  {

    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root view, which
     * is why the slots run from 1 to 10.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.head_navigation_layout, 1);
        sViewsWithIds.put(R.id.docRvTitle, 2);
        sViewsWithIds.put(R.id.documentRefresh, 3);
        sViewsWithIds.put(R.id.documentRvList, 4);
        sViewsWithIds.put(R.id.documentCreate, 5);
        sViewsWithIds.put(R.id.ll_bottom_layout, 6);
        sViewsWithIds.put(R.id.docSaveAs, 7);
        sViewsWithIds.put(R.id.docMoveTo, 8);
        sViewsWithIds.put(R.id.docDelete, 9);
        sViewsWithIds.put(R.id.docCancel, 10);
    }

    public ActivityHtDocumentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root plus the ten ids above, filled by one walk of the view tree in
        // mapBindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityHtDocumentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: docCancel takes slot 10,
        // docDelete slot 9, headNavParent slot 0.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            );
        // Clears the root's plain tag before setRootTag records this binding on the root view.
        this.headNavParent.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x2, so hasPendingBindings is true
        // until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings for later rather than running it now.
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
        // True only for BR.viewModel; any other id changes nothing and returns false. A value of
        // the wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.oa8000.document.vm.HtDocumentMineVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.oa8000.document.vm.HtDocumentMineVM ViewModel) {
        // Only stores the reference: no dirty flag is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is no change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Example: after construction the flags are 0x2 and hasPendingBindings returns true;
            // once this runs they are 0 and it returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
