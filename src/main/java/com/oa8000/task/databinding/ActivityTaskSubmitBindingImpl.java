/*
 * Connects the task-submit layout to this binding: a static table maps 17 view ids to slots 1 to
 * 17 of an 18-slot array built from the root view, with slot 0 holding the root LinearLayout. The
 * constructor casts each slot to its widget type for the superclass fields. The only bindable
 * variable is viewModel; setting it just stores the reference, and executeBindings only clears the
 * dirty flags, so no view is written from the view model here.
 */
package com.oa8000.task.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oa8000.task.BR;
import com.oa8000.task.R;

public class ActivityTaskSubmitBindingImpl extends ActivityTaskSubmitBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Key is a view id and value is that view's slot in the array mapBindings fills; for example
     * task_submit_feedback goes to slot 12, which the constructor casts to EditText and passes as
     * the first view argument.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.task_submit_top, 1);
        sViewsWithIds.put(R.id.task_submit_progress_t, 2);
        sViewsWithIds.put(R.id.task_submit_progress, 3);
        sViewsWithIds.put(R.id.task_submit_progress_edit, 4);
        sViewsWithIds.put(R.id.task_submit_progressbar, 5);
        sViewsWithIds.put(R.id.task_submit_line1, 6);
        sViewsWithIds.put(R.id.task_submit_hours_layout, 7);
        sViewsWithIds.put(R.id.task_submit_hours_t, 8);
        sViewsWithIds.put(R.id.task_submit_hours, 9);
        sViewsWithIds.put(R.id.task_submit_line2, 10);
        sViewsWithIds.put(R.id.task_submit_feedback_t, 11);
        sViewsWithIds.put(R.id.task_submit_feedback, 12);
        sViewsWithIds.put(R.id.task_submit_line5, 13);
        sViewsWithIds.put(R.id.task_submit_upload_part, 14);
        sViewsWithIds.put(R.id.task_submit_upload_t, 15);
        sViewsWithIds.put(R.id.task_submit_upload_img, 16);
        sViewsWithIds.put(R.id.task_submit_upload_show_attachment_view, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityTaskSubmitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 18 covers slot 0 for the root plus the 17 mapped slots, so it must stay above
        // the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityTaskSubmitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so a new view needs an
        // entry in the table and in this list at the matching position.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.EditText) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ProgressBar) bindings[5]
            , (com.oa8000.libcore.views.navigation.NavigationDetail) bindings[1]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (com.oa8000.libcore.views.showattachment.ShowAttachmentView) bindings[17]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag records this binding on the root view; invalidateAll then marks it dirty so
        // the first rebind is requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, so any flags set earlier are replaced by this single
                // bit.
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
        // Any id other than viewModel returns false; a viewModel value of another type fails the
        // cast with ClassCastException.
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
        // Only stores the field; no flag is set and no rebind is requested.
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
