/*
 * Declares the typed view holder for the task list layout. Four views are exposed as final fields,
 * and a nullable view model is held whose setter a subclass supplies. Every inflate overload ends
 * in inflateInternal with the activity_task_list layout id. The shorter overloads fill in the
 * default binding component, and bind wraps a root of that layout that was already inflated.
 */
package com.oa8000.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.task.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityTaskListBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor from the slots the subclass resolved, and never reassigned.
     */
    @NonNull
    public final LinearLayout headNavigationLayout;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvList;
    @NonNull
    public final android.widget.RelativeLayout taskListMenu;
    /**
     * Marked bindable so BR.viewModel exists; whether a change is announced is left to the
     * subclass setter.
     */
    @Bindable
    protected com.oa8000.task.vm.TaskListVM mViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks, passed straight to
     * ViewDataBinding.
     */
    protected ActivityTaskListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout headNavigationLayout, SmartRefreshLayout refreshLayout
        , androidx.recyclerview.widget.RecyclerView rvList, android.widget.RelativeLayout taskListMenu
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headNavigationLayout = headNavigationLayout;
        this.refreshLayout = refreshLayout;
        this.rvList = rvList;
        this.taskListMenu = taskListMenu;
    }

    /**
     * Implementations decide whether setting the model also marks bindings dirty.
     */
    public abstract void setViewModel(@Nullable com.oa8000.task.vm.TaskListVM viewModel);

    @Nullable
    public com.oa8000.task.vm.TaskListVM getViewModel() {
        // Null until setViewModel has been called.
        return mViewModel;
    }

    @NonNull
    public static ActivityTaskListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component, which is null unless one was installed through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTaskListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated tree is added under root. With false, root only
        // supplies layout parameters.
        return ViewDataBinding.<ActivityTaskListBinding>inflateInternal(inflater, R.layout.activity_task_list, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityTaskListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTaskListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the tree is inflated detached and gets no parent layout
        // parameters.
        return ViewDataBinding.<ActivityTaskListBinding>inflateInternal(inflater, R.layout.activity_task_list, null, false, component);
    }
    public static ActivityTaskListBinding bind(@NonNull View view) {
        // The view must be the root of an inflated activity_task_list layout; bind resolves it
        // against that layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTaskListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the result of the layout-id lookup to this screen's binding type.
        return (ActivityTaskListBinding)bind(component, view, R.layout.activity_task_list);
    }
}
