/*
 * Base type for the activity_task_delay_apply screen. It holds one final reference for each view
 * with an id: the progress label, value and bar; the date row with its label and value; the cause
 * field; the upload area with its attachment view; and the top navigation. It also holds the
 * bindable view model. Each static inflate and bind factory goes through ViewDataBinding with the
 * activity_task_delay_apply layout id. The subclass sets the twelve view fields once in the
 * constructor, and they stay fixed after that.
 */
package com.oa8000.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.task.R;

/**
 * Holds the activity_task_delay_apply views that carry an id, plus the viewModel variable.
 */
public abstract class ActivityTaskDelayApplyBinding extends ViewDataBinding {
    /**
     * The cause is the only EditText here. The date is shown in a TextView (taskDelayApplyDate),
     * not typed into a field.
     */
    @NonNull
    public final android.widget.EditText taskDelayApplyCause;
    @NonNull
    public final android.widget.TextView taskDelayApplyCauseT;
    @NonNull
    public final android.widget.TextView taskDelayApplyDate;
    /**
     * The date row is a RelativeLayout that contains its label and value, which are held as
     * separate fields.
     */
    @NonNull
    public final android.widget.RelativeLayout taskDelayApplyDatePart;
    @NonNull
    public final android.widget.TextView taskDelayApplyDateT;
    @NonNull
    public final android.widget.TextView taskDelayApplyProgress;
    @NonNull
    public final android.widget.TextView taskDelayApplyProgressT;
    @NonNull
    public final android.widget.ProgressBar taskDelayApplyProgressbar;
    @NonNull
    public final com.oa8000.libcore.views.navigation.NavigationDetail taskDelayApplyTop;
    @NonNull
    public final android.widget.LinearLayout taskDelayApplyUploadPart;
    @NonNull
    public final com.oa8000.libcore.views.showattachment.ShowAttachmentView taskDelayApplyUploadShowAttachmentView;
    @NonNull
    public final android.widget.TextView taskDelayApplyUploadT;
    /**
     * Protected so the subclass setter can write it. It is null until a view model is set.
     */
    @Bindable
    protected com.oa8000.task.vm.TaskListVM mViewModel;

    /**
     * The twelve view parameters are in name order. The subclass passes array slots in this same
     * order, so adding or renaming a view means updating both.
     */
    protected ActivityTaskDelayApplyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText taskDelayApplyCause
        , android.widget.TextView taskDelayApplyCauseT
        , android.widget.TextView taskDelayApplyDate
        , android.widget.RelativeLayout taskDelayApplyDatePart
        , android.widget.TextView taskDelayApplyDateT
        , android.widget.TextView taskDelayApplyProgress
        , android.widget.TextView taskDelayApplyProgressT
        , android.widget.ProgressBar taskDelayApplyProgressbar
        , com.oa8000.libcore.views.navigation.NavigationDetail taskDelayApplyTop
        , android.widget.LinearLayout taskDelayApplyUploadPart
        , com.oa8000.libcore.views.showattachment.ShowAttachmentView taskDelayApplyUploadShowAttachmentView
        , android.widget.TextView taskDelayApplyUploadT
    ) {
        // The subclass passes 0, since it observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.taskDelayApplyCause = taskDelayApplyCause;
        this.taskDelayApplyCauseT = taskDelayApplyCauseT;
        this.taskDelayApplyDate = taskDelayApplyDate;
        this.taskDelayApplyDatePart = taskDelayApplyDatePart;
        this.taskDelayApplyDateT = taskDelayApplyDateT;
        this.taskDelayApplyProgress = taskDelayApplyProgress;
        this.taskDelayApplyProgressT = taskDelayApplyProgressT;
        this.taskDelayApplyProgressbar = taskDelayApplyProgressbar;
        this.taskDelayApplyTop = taskDelayApplyTop;
        this.taskDelayApplyUploadPart = taskDelayApplyUploadPart;
        this.taskDelayApplyUploadShowAttachmentView = taskDelayApplyUploadShowAttachmentView;
        this.taskDelayApplyUploadT = taskDelayApplyUploadT;
    }

    public abstract void setViewModel(@Nullable com.oa8000.task.vm.TaskListVM viewModel);

    @Nullable
    public com.oa8000.task.vm.TaskListVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityTaskDelayApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app's default binding component through the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTaskDelayApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the view is added to root. Otherwise root only lends its layout
        // params.
        return ViewDataBinding.<ActivityTaskDelayApplyBinding>inflateInternal(inflater, R.layout.activity_task_delay_apply, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityTaskDelayApplyBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflated tree is neither attached nor given container layout
        // params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTaskDelayApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Shares inflateInternal with the overload above, passing a null root and false for
        // attach.
        return ViewDataBinding.<ActivityTaskDelayApplyBinding>inflateInternal(inflater, R.layout.activity_task_delay_apply, null, false, component);
    }
    public static ActivityTaskDelayApplyBinding bind(@NonNull View view) {
        // For a view already inflated from activity_task_delay_apply; uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTaskDelayApplyBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding for this view and layout id, then narrows it to this type.
        return (ActivityTaskDelayApplyBinding)bind(component, view, R.layout.activity_task_delay_apply);
    }
}
