/*
 * Implements the files-history binding. The constructor asks mapBindings for a four-slot array,
 * casts slots 1 to 3 into the superclass view fields and keeps slot 0 as the root LinearLayout.
 * After that, a dirty-flag long locked on this carries the pending state from invalidateAll to
 * hasPendingBindings until executeBindings sets it to zero. setVariable and setViewModel only
 * store the view model.
 */
package com.oa8000.chat.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;

@SuppressLint("RestrictedApi")
public class ActivityHtGroupFilesHistoryBindingImpl extends ActivityHtGroupFilesHistoryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots must be unique and below the 4 passed to mapBindings; nav_bar in slot 1 becomes
        // the NavigationDetail argument.
        sViewsWithIds.put(R.id.nav_bar, 1);
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.groupFileList, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityHtGroupFilesHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityHtGroupFilesHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order (list, nav bar, refresh layout), so slot 3 is
        // passed first.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.oa8000.libcore.views.navigation.NavigationDetail) bindings[1]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending from construction onward.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // Only BR.viewModel is handled; other ids return false. A value that is not an
            // HtGroupFilesVM throws ClassCastException.
            setViewModel((com.oa8000.chat.chatPage.vm.HtGroupFilesVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.oa8000.chat.chatPage.vm.HtGroupFilesVM ViewModel) {
        // No notification or rebind follows the assignment.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Setting the flags to zero makes hasPendingBindings false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
