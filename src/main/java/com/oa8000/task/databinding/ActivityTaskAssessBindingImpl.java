/*
 * Binds an inflated activity_task_assess tree in three steps. The static id table gives each view
 * with an id a slot, the public constructor has mapBindings fill a 12-slot array from the root,
 * and the private constructor passes slots 1 to 11 up as the typed fields and keeps slot 0 as the
 * root LinearLayout. mDirtyFlags, read and written under the instance lock, records pending work:
 * invalidateAll sets it and requests a rebind, and executeBindings just clears it without writing
 * to any view. setVariable accepts only BR.viewModel.
 */
package com.oa8000.task.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oa8000.task.BR;
import com.oa8000.task.R;

public class ActivityTaskAssessBindingImpl extends ActivityTaskAssessBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Values are array indexes, not view ids; index 0 is left for the root view, which has no
        // entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.task_assess_top, 1);
        sViewsWithIds.put(R.id.task_assess_progress_t, 2);
        sViewsWithIds.put(R.id.task_assess_progress, 3);
        sViewsWithIds.put(R.id.task_assess_progressbar, 4);
        sViewsWithIds.put(R.id.task_assess_line1, 5);
        sViewsWithIds.put(R.id.task_assess_score_layout, 6);
        sViewsWithIds.put(R.id.task_assess_score_t, 7);
        sViewsWithIds.put(R.id.task_assess_score, 8);
        sViewsWithIds.put(R.id.task_assess_line2, 9);
        sViewsWithIds.put(R.id.task_assess_idea_t, 10);
        sViewsWithIds.put(R.id.task_assess_idea, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityTaskAssessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 12 is the root plus the eleven ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityTaskAssessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, consistent with onFieldChange returning
        // false; each cast picks a slot from the table, for example bindings[11] is
        // task_assess_idea.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.EditText) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.oa8000.libcore.views.navigation.NavigationDetail) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag links this binding to the root view so later lookups on that view return it.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags and schedules the first
        // executeBindings pass.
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
            // Any other id returns false, letting callers see that the variable does not belong to
            // this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.oa8000.task.vm.TaskListVM ViewModel) {
        // Only stores the model; it neither touches mDirtyFlags nor calls requestRebind.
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
