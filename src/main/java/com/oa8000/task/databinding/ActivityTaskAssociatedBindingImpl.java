/*
 * Binds an inflated activity_task_associated tree: mapBindings fills a 5-slot array using the id
 * table, slots 1 to 4 become the typed fields, and slot 0 becomes the root LinearLayout.
 * mDirtyFlags, guarded by the instance lock, marks pending work: invalidateAll sets it and
 * requests a rebind, and executeBindings only clears it, so no view is written. setVariable
 * recognises only BR.viewModel.
 */
package com.oa8000.task.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oa8000.task.BR;
import com.oa8000.task.R;

public class ActivityTaskAssociatedBindingImpl extends ActivityTaskAssociatedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Values are slot indexes; slot 0 is kept for the root view.
        sViewsWithIds.put(R.id.task_associated_top, 1);
        sViewsWithIds.put(R.id.task_associated_head_rv, 2);
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.task_associated_list_view, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityTaskAssociatedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityTaskAssociatedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked; following the table, bindings[3] is refresh_layout and
        // bindings[4] is the list view.
        super(bindingComponent, root, 0
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.oa8000.libcore.views.navigation.NavigationDetail) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so later lookups on that view return it.
        setRootTag(root);
        // Overwrites the all-ones starting dirty value and schedules the first pass.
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
            setViewModel((com.oa8000.task.vm.TaskListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.oa8000.task.vm.TaskListVM ViewModel) {
        // Stores the model without marking anything dirty, so no rebind follows.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
