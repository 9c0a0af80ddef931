/*
 * Maps the salary-list view tree into a seven-slot array, gives slots 1 to 6 to the parent binding
 * type and keeps slot 0, the root LinearLayout, in its own field. The constructor clears the
 * root's tag, registers this binding on the root and calls invalidateAll, so one rebind is
 * requested. That pass, executeBindings, only sets the dirty flags to 0, and hasPendingBindings
 * then reports false. setVariable accepts only the viewModel id and forwards it to setViewModel,
 * which stores the reference.
 */
package com.oa8000.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oa8000.main.BR;
import com.oa8000.main.R;

public class ActivityHtSalaryListBindingImpl extends ActivityHtSalaryListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The navigation view gets slot 1 and the list gets slot 6. The constructor relies on
        // these exact numbers in its casts.
        sViewsWithIds.put(R.id.salary_list_top, 1);
        sViewsWithIds.put(R.id.noDataLayout, 2);
        sViewsWithIds.put(R.id.noneListImg, 3);
        sViewsWithIds.put(R.id.noneListText, 4);
        sViewsWithIds.put(R.id.refresh_layout, 5);
        sViewsWithIds.put(R.id.rvList, 6);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityHtSalaryListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus the six ids mapped above. A smaller count would leave a mapped id
        // without a slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityHtSalaryListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the parent in its parameter order. For example, bindings[1], the navigation
        // view, is passed last as salaryListTop, while bindings[2] comes first as noDataLayout.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.oa8000.libcore.views.navigation.NavigationDetail) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero value marks a rebind as pending. requestRebind then schedules the pass
                // that resets it.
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
            setViewModel((com.oa8000.main.otherfunction.salary.vm.HtSalaryDetailVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.oa8000.main.otherfunction.salary.vm.HtSalaryDetailVM ViewModel) {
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
