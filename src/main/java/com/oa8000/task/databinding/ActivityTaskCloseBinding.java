/*
 * Base type for the activity_task_close screen. It keeps one final reference for each view with an
 * id (progress labels and bar, cause field, upload area with its attachment view, top navigation)
 * and the bindable view model. All of its static inflate and bind factories end in ViewDataBinding
 * with the activity_task_close layout id. The concrete subclass fills the view fields once through
 * the constructor, so they never change after construction.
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
 * Holds the activity_task_close views that carry an id, plus the viewModel variable.
 */
public abstract class ActivityTaskCloseBinding extends ViewDataBinding {
    /**
     * The cause is the only editable view in this binding; every other text view here is a
     * TextView.
     */
    @NonNull
    public final android.widget.EditText taskCloseCause;
    @NonNull
    public final android.widget.TextView taskCloseCauseT;
    @NonNull
    public final android.widget.TextView taskCloseProgress;
    @NonNull
    public final android.widget.TextView taskCloseProgressT;
    @NonNull
    public final android.widget.ProgressBar taskCloseProgressbar;
    @NonNull
    public final com.oa8000.libcore.views.navigation.NavigationDetail taskCloseTop;
    @NonNull
    public final android.widget.LinearLayout taskCloseUploadPart;
    @NonNull
    public final com.oa8000.libcore.views.showattachment.ShowAttachmentView taskCloseUploadShowAttachmentView;
    @NonNull
    public final android.widget.TextView taskCloseUploadT;
    /**
     * Protected so the subclass setter can write it. getViewModel returns it, and it stays null
     * until a view model is set.
     */
    @Bindable
    protected com.oa8000.task.vm.TaskListVM mViewModel;

    /**
     * The parameters come in name order. The subclass passes its array slots in exactly this
     * order, so the two lists must change together.
     */
    protected ActivityTaskCloseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText taskCloseCause
        , android.widget.TextView taskCloseCauseT
        , android.widget.TextView taskCloseProgress
        , android.widget.TextView taskCloseProgressT
        , android.widget.ProgressBar taskCloseProgressbar
        , com.oa8000.libcore.views.navigation.NavigationDetail taskCloseTop
        , android.widget.LinearLayout taskCloseUploadPart
        , com.oa8000.libcore.views.showattachment.ShowAttachmentView taskCloseUploadShowAttachmentView
        , android.widget.TextView taskCloseUploadT
    ) {
        // _localFieldCount is the number of observable fields the subclass tracks; the subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.taskCloseCause = taskCloseCause;
        this.taskCloseCauseT = taskCloseCauseT;
        this.taskCloseProgress = taskCloseProgress;
        this.taskCloseProgressT = taskCloseProgressT;
        this.taskCloseProgressbar = taskCloseProgressbar;
        this.taskCloseTop = taskCloseTop;
        this.taskCloseUploadPart = taskCloseUploadPart;
        this.taskCloseUploadShowAttachmentView = taskCloseUploadShowAttachmentView;
        this.taskCloseUploadT = taskCloseUploadT;
    }

    public abstract void setViewModel(@Nullable com.oa8000.task.vm.TaskListVM viewModel);

    @Nullable
    public com.oa8000.task.vm.TaskListVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityTaskCloseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Picks the app's default binding component and delegates to the four-argument overload
        // below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTaskCloseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated view is added to root. When it is false, root
        // only supplies the layout params.
        return ViewDataBinding.<ActivityTaskCloseBinding>inflateInternal(inflater, R.layout.activity_task_close, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityTaskCloseBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the layout gets no container layout params and is not
        // attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTaskCloseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityTaskCloseBinding>inflateInternal(inflater, R.layout.activity_task_close, null, false, component);
    }
    public static ActivityTaskCloseBinding bind(@NonNull View view) {
        // Meant for a view already inflated from activity_task_close. It uses the default binding
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTaskCloseBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind resolves the binding for this view and layout id, and the cast narrows it
        // to this type.
        return (ActivityTaskCloseBinding)bind(component, view, R.layout.activity_task_close);
    }
}
