/*
 * Fills ActivityTaskCloseBinding from the inflated activity_task_close tree. mapBindings puts the
 * nine views with ids in slots 1 to 9 of a 10-entry array, and the root LinearLayout in slot 0. No
 * expression is bound, so the dirty flags only record that a rebind is due until executeBindings
 * clears them.
 */
package com.oa8000.task.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oa8000.task.BR;
import com.oa8000.task.R;

public class ActivityTaskCloseBindingImpl extends ActivityTaskCloseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The upload attachment view has slot 9, the highest, and that fixes the array size of 10
        // used below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.task_close_top, 1);
        sViewsWithIds.put(R.id.task_close_progress_t, 2);
        sViewsWithIds.put(R.id.task_close_progress, 3);
        sViewsWithIds.put(R.id.task_close_progressbar, 4);
        sViewsWithIds.put(R.id.task_close_cause_t, 5);
        sViewsWithIds.put(R.id.task_close_cause, 6);
        sViewsWithIds.put(R.id.task_close_upload_part, 7);
        sViewsWithIds.put(R.id.task_close_upload_t, 8);
        sViewsWithIds.put(R.id.task_close_upload_show_attachment_view, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityTaskCloseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 10 is slot 0 for the root plus slots 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityTaskCloseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The arguments follow the parent's parameter order. The cause EditText (slot 6) goes
        // first, and the top navigation (slot 1) goes sixth.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ProgressBar) bindings[4]
            , (com.oa8000.libcore.views.navigation.NavigationDetail) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (com.oa8000.libcore.views.showattachment.ShowAttachmentView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers ran after super(), so the flags are all ones here. This call replaces
        // them with 0x2L and asks for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings instead of running it now, so hasPendingBindings
        // stays true until that runs.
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
            // A value that is not a TaskListVM fails the cast with ClassCastException; null is
            // accepted.
            setViewModel((com.oa8000.task.vm.TaskListVM) variable);
        }
        else {
            // Unknown ids leave the binding untouched, and false tells the caller nothing was set.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.oa8000.task.vm.TaskListVM ViewModel) {
        // Stores the reference only. No flag is set, so this call alone causes no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view depends on the view model, so this is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
