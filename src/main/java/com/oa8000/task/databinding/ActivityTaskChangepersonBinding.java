/*
 * Declares the typed view fields and the factory methods for the activity_task_changeperson
 * layout, and leaves setViewModel to a subclass. The inflate overloads load that layout, and the
 * bind overloads wrap a view that is already inflated; both go through ViewDataBinding, which
 * supplies the concrete binding. That binding passes each located view to the protected
 * constructor, which stores it in a final field. The TaskListVM reference is held in mViewModel
 * and read back through getViewModel.
 */
package com.oa8000.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.task.R;

public abstract class ActivityTaskChangepersonBinding extends ViewDataBinding {
    @NonNull
    public final EditText taskChangepersonCause;
    @NonNull
    public final TextView taskChangepersonCauseT;
    @NonNull
    public final LinearLayout taskChangepersonLine1;
    @NonNull
    public final LinearLayout taskChangepersonLine2;
    @NonNull
    public final LinearLayout taskChangepersonLine3;
    @NonNull
    public final TextView taskChangepersonNew;
    @NonNull
    public final ImageView taskChangepersonNewImg;
    @NonNull
    public final RelativeLayout taskChangepersonNewPart;
    @NonNull
    public final TextView taskChangepersonNewT;
    @NonNull
    public final TextView taskChangepersonOld;
    @NonNull
    public final TextView taskChangepersonOldT;
    @NonNull
    public final TextView taskChangepersonProgress;
    @NonNull
    public final TextView taskChangepersonProgressT;
    @NonNull
    public final ProgressBar taskChangepersonProgressbar;
    @NonNull
    public final com.oa8000.libcore.views.navigation.NavigationDetail taskChangepersonTop;
    /**
     * Marked Bindable so that subclasses can notify observers under its BR id. It is null until
     * the subclass's setViewModel assigns it.
     */
    @Bindable
    protected com.oa8000.task.vm.TaskListVM mViewModel;

    /**
     * Each view argument is stored as given into its matching final field. _localFieldCount is
     * forwarded to ViewDataBinding to size its tracking of observable fields.
     */
    protected ActivityTaskChangepersonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText taskChangepersonCause
        , TextView taskChangepersonCauseT
        , LinearLayout taskChangepersonLine1
        , LinearLayout taskChangepersonLine2
        , LinearLayout taskChangepersonLine3
        , TextView taskChangepersonNew
        , ImageView taskChangepersonNewImg
        , RelativeLayout taskChangepersonNewPart
        , TextView taskChangepersonNewT
        , TextView taskChangepersonOld
        , TextView taskChangepersonOldT
        , TextView taskChangepersonProgress
        , TextView taskChangepersonProgressT
        , ProgressBar taskChangepersonProgressbar
        , com.oa8000.libcore.views.navigation.NavigationDetail taskChangepersonTop
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.taskChangepersonCause = taskChangepersonCause;
        this.taskChangepersonCauseT = taskChangepersonCauseT;
        this.taskChangepersonLine1 = taskChangepersonLine1;
        this.taskChangepersonLine2 = taskChangepersonLine2;
        this.taskChangepersonLine3 = taskChangepersonLine3;
        this.taskChangepersonNew = taskChangepersonNew;
        this.taskChangepersonNewImg = taskChangepersonNewImg;
        this.taskChangepersonNewPart = taskChangepersonNewPart;
        this.taskChangepersonNewT = taskChangepersonNewT;
        this.taskChangepersonOld = taskChangepersonOld;
        this.taskChangepersonOldT = taskChangepersonOldT;
        this.taskChangepersonProgress = taskChangepersonProgress;
        this.taskChangepersonProgressT = taskChangepersonProgressT;
        this.taskChangepersonProgressbar = taskChangepersonProgressbar;
        this.taskChangepersonTop = taskChangepersonTop;
    }

    /**
     * Implemented by the concrete binding. The getter below only returns what that implementation
     * stored.
     */
    public abstract void setViewModel(@Nullable com.oa8000.task.vm.TaskListVM ViewModel);

    @Nullable
    public com.oa8000.task.vm.TaskListVM getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default DataBindingComponent. With attachToRoot true the inflated layout is added
     * to root; with false, root only supplies layout parameters.
     */
    @NonNull
    public static ActivityTaskChangepersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTaskChangepersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityTaskChangepersonBinding>inflateInternal(inflater, R.layout.activity_task_changeperson, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and no attachment, so the root view gets no layout parameters from a
     * container.
     */
    @NonNull
    public static ActivityTaskChangepersonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTaskChangepersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityTaskChangepersonBinding>inflateInternal(inflater, R.layout.activity_task_changeperson, null, false, component);
    }
    /**
     * The view must come from activity_task_changeperson, because the default component is paired
     * with that layout id below.
     */
    public static ActivityTaskChangepersonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTaskChangepersonBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on ViewDataBinding.bind returning the binding type registered for
        // R.layout.activity_task_changeperson.
        return (ActivityTaskChangepersonBinding)bind(component, view, R.layout.activity_task_changeperson);
    }
}
