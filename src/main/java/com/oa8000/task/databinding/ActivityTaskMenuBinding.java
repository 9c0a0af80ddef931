/*
 * Declares the typed view holder for the task menu layout. Six views are exposed as final fields,
 * and two bindable variables are held: a view model and a LinearLayoutManager. Each variable has
 * an abstract setter that the subclass implements and that decides whether the views are updated.
 * The inflate overloads reach inflateInternal with activity_task_menu, and bind wraps a root of
 * that layout that was already inflated.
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

public abstract class ActivityTaskMenuBinding extends ViewDataBinding {
    /**
     * Assigned once from the resolved view slots and never reassigned; the subclass passes the
     * layout root here.
     */
    @NonNull
    public final android.widget.RelativeLayout commSimpleList;
    @NonNull
    public final android.widget.TextView historyListTitle;
    /**
     * The RecyclerView that receives mLayoutManager when the subclass applies its bindings.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvList;
    @NonNull
    public final android.widget.GridView taskButtonList;
    @NonNull
    public final com.oa8000.libcore.views.navigation.NavigationDetail taskDetailNav;
    @NonNull
    public final android.widget.ScrollView taskMenuScroll;
    /**
     * Null until setViewModel is called; only read through getViewModel here.
     */
    @Bindable
    protected com.oa8000.task.vm.TaskMenuVM mViewModel;
    /**
     * Bindable so that a change can be announced with notifyPropertyChanged(BR.layoutManager).
     */
    @Bindable
    protected androidx.recyclerview.widget.LinearLayoutManager mLayoutManager;

    /**
     * Arguments must follow this order; the subclass passes views by slot, and a swap of two
     * same-typed views would still compile.
     */
    protected ActivityTaskMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout commSimpleList, android.widget.TextView historyListTitle
        , androidx.recyclerview.widget.RecyclerView rvList, android.widget.GridView taskButtonList
        , com.oa8000.libcore.views.navigation.NavigationDetail taskDetailNav
        , android.widget.ScrollView taskMenuScroll
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commSimpleList = commSimpleList;
        this.historyListTitle = historyListTitle;
        this.rvList = rvList;
        this.taskButtonList = taskButtonList;
        this.taskDetailNav = taskDetailNav;
        this.taskMenuScroll = taskMenuScroll;
    }

    public abstract void setViewModel(@Nullable com.oa8000.task.vm.TaskMenuVM viewModel);

    @Nullable
    public com.oa8000.task.vm.TaskMenuVM getViewModel() {
        return mViewModel;
    }

    /**
     * The subclass setter is where a new manager is marked dirty and pushed to rvList.
     */
    public abstract void setLayoutManager(@Nullable androidx.recyclerview.widget.LinearLayoutManager layoutManager);

    @Nullable
    public androidx.recyclerview.widget.LinearLayoutManager getLayoutManager() {
        // Returns the last manager set, which may not yet be applied to rvList if a binding pass
        // is still pending.
        return mLayoutManager;
    }

    @NonNull
    public static ActivityTaskMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTaskMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the tree under root; false uses root only for layout parameters.
        return ViewDataBinding.<ActivityTaskMenuBinding>inflateInternal(inflater, R.layout.activity_task_menu, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityTaskMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTaskMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so no parent layout parameters are applied.
        return ViewDataBinding.<ActivityTaskMenuBinding>inflateInternal(inflater, R.layout.activity_task_menu, null, false, component);
    }
    public static ActivityTaskMenuBinding bind(@NonNull View view) {
        // The view must be the root of an inflated activity_task_menu layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTaskMenuBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the layout-id lookup result to this screen's binding type.
        return (ActivityTaskMenuBinding)bind(component, view, R.layout.activity_task_menu);
    }
}
