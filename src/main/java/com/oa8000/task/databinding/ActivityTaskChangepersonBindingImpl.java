/*
 * Binds the activity_task_changeperson layout. Its static table tells mapBindings which slot of a
 * 16-entry array each view with an id lands in. The private constructor then hands those slots to
 * the parent in the parent's parameter order. No expression is bound and no field is observed, so
 * the dirty flags only mark the binding as pending (invalidateAll) and clear it (executeBindings).
 * The view model is held but never drawn into the views.
 */
package com.oa8000.task.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oa8000.task.BR;
import com.oa8000.task.R;

public class ActivityTaskChangepersonBindingImpl extends ActivityTaskChangepersonBinding {

    /**
     * No layouts are included, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array. Slot 0 is kept for the
        // root, so numbering starts at 1 and the 15 views need an array of 16.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.task_changeperson_top, 1);
        sViewsWithIds.put(R.id.task_changeperson_progress_t, 2);
        sViewsWithIds.put(R.id.task_changeperson_progress, 3);
        sViewsWithIds.put(R.id.task_changeperson_progressbar, 4);
        sViewsWithIds.put(R.id.task_changeperson_line1, 5);
        sViewsWithIds.put(R.id.task_changeperson_old_t, 6);
        sViewsWithIds.put(R.id.task_changeperson_old, 7);
        sViewsWithIds.put(R.id.task_changeperson_line2, 8);
        sViewsWithIds.put(R.id.task_changeperson_new_part, 9);
        sViewsWithIds.put(R.id.task_changeperson_new_t, 10);
        sViewsWithIds.put(R.id.task_changeperson_new, 11);
        sViewsWithIds.put(R.id.task_changeperson_new_img, 12);
        sViewsWithIds.put(R.id.task_changeperson_line3, 13);
        sViewsWithIds.put(R.id.task_changeperson_cause_t, 14);
        sViewsWithIds.put(R.id.task_changeperson_cause, 15);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityTaskChangepersonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The 16 must stay one more than the highest slot in sViewsWithIds, or mapBindings has no
        // room for the last view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityTaskChangepersonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order, so
        // bindings[15] (the cause EditText) comes first. Adding a view means changing both lists
        // in step, or a view lands in the wrong field or the cast fails.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ProgressBar) bindings[4]
            , (com.oa8000.libcore.views.navigation.NavigationDetail) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root gets no tag of its own; setRootTag then ties the root view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set every dirty bit by this point, so the flags end at
        // 0x2L and a rebind is requested.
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
            // A value of the wrong type throws ClassCastException here. Null passes the cast and
            // clears the view model.
            setViewModel((com.oa8000.task.vm.TaskListVM) variable);
        }
        else {
            // Any other variable id is ignored and reported as not set.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.oa8000.task.vm.TaskListVM ViewModel) {
        // Only stores the reference. No dirty bit is set and no property change is sent, so this
        // call rebinds nothing.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is registered and no change reaches
        // this method with work to do.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to push to the views. Clearing the flags is what makes
            // hasPendingBindings return false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
