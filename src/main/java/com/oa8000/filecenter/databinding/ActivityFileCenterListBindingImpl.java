/*
 * Concrete binding for activity_file_center_list. A static table gives each view with an id a
 * slot, mapBindings fills an 11-slot array from the inflated tree, and the private constructor
 * casts each slot to the base field's type. mDirtyFlags is read and written only while
 * synchronized on this. invalidateAll sets it and requests a rebind, executeBindings clears it,
 * and hasPendingBindings reports whether it is non-zero. executeBindings writes to no view.
 */
package com.oa8000.filecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oa8000.filecenter.BR;
import com.oa8000.filecenter.R;

public class ActivityFileCenterListBindingImpl extends ActivityFileCenterListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are indices into the array from mapBindings, with the root at slot 0. For
        // example, R.id.LinearLayout02 maps to 4, so bindings[4] becomes the HorizontalScrollView
        // passed first to super.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.file_pop_position, 1);
        sViewsWithIds.put(R.id.head_navigation_layout, 2);
        sViewsWithIds.put(R.id.list_outer, 3);
        sViewsWithIds.put(R.id.LinearLayout02, 4);
        sViewsWithIds.put(R.id.current_path_edt, 5);
        sViewsWithIds.put(R.id.current_path_back, 6);
        sViewsWithIds.put(R.id.iv_dli, 7);
        sViewsWithIds.put(R.id.tv_dli, 8);
        sViewsWithIds.put(R.id.refresh_layout, 9);
        sViewsWithIds.put(R.id.rv_list, 10);
    }

    public ActivityFileCenterListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 11 covers the root at index 0 plus the ten table slots 1 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityFileCenterListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable local fields, which fits onFieldChange always returning false.
        // bindings[0] is the root RelativeLayout, stored as fileMainOuter.
        super(bindingComponent, root, 0
            , (android.widget.HorizontalScrollView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the root's tag, then setRootTag records this binding on root so DataBindingUtil
        // can find it from the view.
        this.fileMainOuter.setTag(null);
        setRootTag(root);
        // The field initializer set mDirtyFlags to all ones after super returned. This call
        // replaces that value with 0x2L and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (BR.viewModel == variableId) {
            // Null is passed through and clears the model. A value of another type throws
            // ClassCastException here.
            setViewModel((com.oa8000.filecenter.vm.FileCenterListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.oa8000.filecenter.vm.FileCenterListVM ViewModel) {
        // Stores the reference only: no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is its only effect, so hasPendingBindings returns false until the
            // next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
