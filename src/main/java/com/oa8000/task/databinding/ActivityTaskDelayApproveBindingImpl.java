/*
 * Concrete binding for the delay-approval layout. Its public constructor maps the inflated tree
 * into 18 slots, and the private one casts slots 1 to 17 into the parent's view fields and slot 0
 * into the root RelativeLayout. No expressions are bound: invalidateAll sets mDirtyFlags to mark a
 * rebind as pending, and executeBindings clears the flags without touching any view. setVariable
 * and setViewModel just store the TaskListVM.
 */
package com.oa8000.task.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oa8000.task.BR;
import com.oa8000.task.R;

public class ActivityTaskDelayApproveBindingImpl extends ActivityTaskDelayApproveBinding  {

    /**
     * Null because this layout has no included sub-layouts that need their own bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its index in the bindings array, leaving index 0 for the root; for
        // example task_delay_approve_top lands in slot 1, which the private constructor casts to
        // NavigationDetail for taskDelayApproveTop.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.task_delay_approve_top, 1);
        sViewsWithIds.put(R.id.task_delay_approve_layout, 2);
        sViewsWithIds.put(R.id.task_delay_approve_progress_t, 3);
        sViewsWithIds.put(R.id.task_delay_approve_progress, 4);
        sViewsWithIds.put(R.id.task_delay_approve_progressbar, 5);
        sViewsWithIds.put(R.id.task_delay_approve_line1, 6);
        sViewsWithIds.put(R.id.task_delay_approve_date_t, 7);
        sViewsWithIds.put(R.id.task_delay_approve_date_part, 8);
        sViewsWithIds.put(R.id.task_delay_approve_date_img, 9);
        sViewsWithIds.put(R.id.task_delay_approve_date, 10);
        sViewsWithIds.put(R.id.task_delay_approve_line2, 11);
        sViewsWithIds.put(R.id.task_delay_approve_cause_part, 12);
        sViewsWithIds.put(R.id.task_delay_approve_cause_t, 13);
        sViewsWithIds.put(R.id.task_delay_approve_cause, 14);
        sViewsWithIds.put(R.id.task_delay_approve_upload_show_attachment_view, 15);
        sViewsWithIds.put(R.id.trace_detail_bottomPart, 16);
        sViewsWithIds.put(R.id.task_bottomPart_detail_bottom_menu, 17);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityTaskDelayApproveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the slot count, root plus 17 ids, so adding a mapped view means changing this
        // count, the id table and the casts below in step.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityTaskDelayApproveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are tracked; the casts reorder slots into
        // the parent's parameter order, so slot 17 (the bottom menu) is passed first and slot 1
        // near the end.
        super(bindingComponent, root, 0
            , (com.oa8000.libcore.views.task.TaskDelayBottomMenu) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ProgressBar) bindings[5]
            , (com.oa8000.libcore.views.navigation.NavigationDetail) bindings[1]
            , (com.oa8000.libcore.views.showattachment.ShowAttachmentView) bindings[15]
            , (android.widget.FrameLayout) bindings[16]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag on the root view before setRootTag(root) associates this binding with
        // root, so later lookups from that view find this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so that the pending flag is raised only after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not a bitwise OR, so any earlier bits are replaced; any
                // nonzero value makes hasPendingBindings report true.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll and executeBindings use to write
        // them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only when variableId equals BR.viewModel; any other id yields false and
        // leaves the binding untouched. A non-TaskListVM value for that id fails the cast with
        // ClassCastException.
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
        // Only stores the reference for getViewModel; it neither changes mDirtyFlags nor requests
        // a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for any field id, which fits a binding registered with zero local fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the pending state so that hasPendingBindings turns false; no view is updated
            // here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
