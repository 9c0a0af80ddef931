/*
 * Fills the task menu binding and applies one expression: the layout manager variable is set on
 * the RecyclerView. Dirty bit 0x1 marks a new layout manager and 0x4 marks invalidate-all.
 * executeBindings snapshots and clears the bits under the lock, then sets the manager when either
 * bit is on. The view model is stored but not applied to any view.
 */
package com.oa8000.task.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oa8000.task.BR;
import com.oa8000.task.R;

public class ActivityTaskMenuBindingImpl extends ActivityTaskMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 5 come from ids. Slot 0 is the root and slot 1 is rvList, which are found
        // without this table. All slots must stay below the array size of 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.task_detail_nav, 2);
        sViewsWithIds.put(R.id.task_menu_scroll, 3);
        sViewsWithIds.put(R.id.taskButtonList, 4);
        sViewsWithIds.put(R.id.historyListTitle, 5);
    }

    public ActivityTaskMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityTaskMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slot 0, the root, becomes commSimpleList, and slot 1 becomes rvList.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.GridView) bindings[4]
            , (com.oa8000.libcore.views.navigation.NavigationDetail) bindings[2]
            , (android.widget.ScrollView) bindings[3]
            );
        // Clears the lookup tags on the two views that were found by tag rather than by id.
        this.commSimpleList.setTag(null);
        this.rvList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. Assigning it discards earlier bits, but 0x4 alone
                // still passes the 0x5 test.
                mDirtyFlags = 0x4L;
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
        // Each id maps to its own setter; a value of the wrong class makes the cast throw.
        if (BR.layoutManager == variableId) {
            setLayoutManager((androidx.recyclerview.widget.LinearLayoutManager) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.oa8000.task.vm.TaskMenuVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLayoutManager(@Nullable androidx.recyclerview.widget.LinearLayoutManager LayoutManager) {
        // Stores the manager, ORs in 0x1 under the lock, announces the change and schedules a
        // pass. For example, flags 0 become 0x1, and 0x1 & 0x5 is nonzero, so the next pass calls
        // rvList.setLayoutManager.
        this.mLayoutManager = LayoutManager;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.layoutManager);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.oa8000.task.vm.TaskMenuVM ViewModel) {
        // Stores only; no bit is set, so setting the model alone triggers no pass.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears in one locked step, so a setter running during the pass sets a
            // fresh bit for the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once so the value tested and the value applied are the same even if the
        // setter runs again.
        androidx.recyclerview.widget.LinearLayoutManager layoutManager = mLayoutManager;
        // rebind when the layout manager changed or everything was invalidated
        if ((dirtyFlags & 0x5L) != 0) {
            this.rvList.setLayoutManager(layoutManager);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
