/*
 * Declares the typed view holder for the task submit layout. Seventeen views are exposed as final
 * fields, each set once from the constructor, plus a bindable view model typed as TaskListVM. The
 * inflate and bind overloads follow the same pattern as the other screens and all resolve to the
 * activity_task_submit layout id. A subclass supplies the view array and implements setViewModel.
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

public abstract class ActivityTaskSubmitBinding extends ViewDataBinding {
    /**
     * Feedback input; taskSubmitFeedbackT is a separate TextView, not the editable field.
     */
    @NonNull
    public final android.widget.EditText taskSubmitFeedback;
    @NonNull
    public final android.widget.TextView taskSubmitFeedbackT;
    /**
     * Hours input, held inside taskSubmitHoursLayout alongside the taskSubmitHoursT text view.
     */
    @NonNull
    public final android.widget.EditText taskSubmitHours;
    @NonNull
    public final android.widget.LinearLayout taskSubmitHoursLayout;
    @NonNull
    public final android.widget.TextView taskSubmitHoursT;
    /**
     * The three line containers are LinearLayouts and take no input themselves.
     */
    @NonNull
    public final android.widget.LinearLayout taskSubmitLine1;
    @NonNull
    public final android.widget.LinearLayout taskSubmitLine2;
    @NonNull
    public final android.widget.LinearLayout taskSubmitLine5;
    /**
     * Progress appears here as read-only text, as the editable taskSubmitProgressEdit and as the
     * taskSubmitProgressbar bar. Any code that changes one of them is responsible for keeping the
     * others in step.
     */
    @NonNull
    public final android.widget.TextView taskSubmitProgress;
    @NonNull
    public final android.widget.EditText taskSubmitProgressEdit;
    @NonNull
    public final android.widget.TextView taskSubmitProgressT;
    @NonNull
    public final android.widget.ProgressBar taskSubmitProgressbar;
    @NonNull
    public final com.oa8000.libcore.views.navigation.NavigationDetail taskSubmitTop;
    /**
     * The upload area: taskSubmitUploadPart contains the image, the taskSubmitUploadT text and the
     * attachment view.
     */
    @NonNull
    public final android.widget.ImageView taskSubmitUploadImg;
    @NonNull
    public final android.widget.LinearLayout taskSubmitUploadPart;
    @NonNull
    public final com.oa8000.libcore.views.showattachment.ShowAttachmentView taskSubmitUploadShowAttachmentView;
    @NonNull
    public final android.widget.TextView taskSubmitUploadT;
    /**
     * Typed as TaskListVM, the same class ActivityTaskListBinding holds, so callers must pass that
     * type here.
     */
    @Bindable
    protected com.oa8000.task.vm.TaskListVM mViewModel;

    /**
     * Parameter order must match the subclass call. Several parameters share a type (three
     * EditText, five TextView, five LinearLayout), so a swap compiles but binds the wrong view to
     * a field.
     */
    protected ActivityTaskSubmitBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText taskSubmitFeedback, android.widget.TextView taskSubmitFeedbackT
        , android.widget.EditText taskSubmitHours, android.widget.LinearLayout taskSubmitHoursLayout
        , android.widget.TextView taskSubmitHoursT, android.widget.LinearLayout taskSubmitLine1
        , android.widget.LinearLayout taskSubmitLine2, android.widget.LinearLayout taskSubmitLine5
        , android.widget.TextView taskSubmitProgress, android.widget.EditText taskSubmitProgressEdit
        , android.widget.TextView taskSubmitProgressT, android.widget.ProgressBar taskSubmitProgressbar
        , com.oa8000.libcore.views.navigation.NavigationDetail taskSubmitTop
        , android.widget.ImageView taskSubmitUploadImg, android.widget.LinearLayout taskSubmitUploadPart
        , com.oa8000.libcore.views.showattachment.ShowAttachmentView taskSubmitUploadShowAttachmentView
        , android.widget.TextView taskSubmitUploadT
    ) {
        // Passes the local field count on unchanged; the fields below are assigned only after the
        // base class is set up.
        super(_bindingComponent, _root, _localFieldCount);
        this.taskSubmitFeedback = taskSubmitFeedback;
        this.taskSubmitFeedbackT = taskSubmitFeedbackT;
        this.taskSubmitHours = taskSubmitHours;
        this.taskSubmitHoursLayout = taskSubmitHoursLayout;
        this.taskSubmitHoursT = taskSubmitHoursT;
        this.taskSubmitLine1 = taskSubmitLine1;
        this.taskSubmitLine2 = taskSubmitLine2;
        this.taskSubmitLine5 = taskSubmitLine5;
        this.taskSubmitProgress = taskSubmitProgress;
        this.taskSubmitProgressEdit = taskSubmitProgressEdit;
        this.taskSubmitProgressT = taskSubmitProgressT;
        this.taskSubmitProgressbar = taskSubmitProgressbar;
        this.taskSubmitTop = taskSubmitTop;
        this.taskSubmitUploadImg = taskSubmitUploadImg;
        this.taskSubmitUploadPart = taskSubmitUploadPart;
        this.taskSubmitUploadShowAttachmentView = taskSubmitUploadShowAttachmentView;
        this.taskSubmitUploadT = taskSubmitUploadT;
    }

    /**
     * Implementations decide whether setting the model marks bindings dirty or just stores it.
     */
    public abstract void setViewModel(@Nullable com.oa8000.task.vm.TaskListVM viewModel);

    @Nullable
    public com.oa8000.task.vm.TaskListVM getViewModel() {
        // Null until a view model has been set.
        return mViewModel;
    }

    @NonNull
    public static ActivityTaskSubmitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, which is null unless one was installed globally.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTaskSubmitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the tree under root; with false, root only provides layout
        // parameters.
        return ViewDataBinding.<ActivityTaskSubmitBinding>inflateInternal(inflater, R.layout.activity_task_submit, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityTaskSubmitBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTaskSubmitBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attachment, so the returned root has no parent layout parameters.
        return ViewDataBinding.<ActivityTaskSubmitBinding>inflateInternal(inflater, R.layout.activity_task_submit, null, false, component);
    }
    public static ActivityTaskSubmitBinding bind(@NonNull View view) {
        // The view must be the root of an inflated activity_task_submit layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTaskSubmitBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the layout-id lookup result to this screen's binding type.
        return (ActivityTaskSubmitBinding)bind(component, view, R.layout.activity_task_submit);
    }
}
