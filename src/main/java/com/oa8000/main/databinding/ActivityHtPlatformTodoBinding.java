/*
 * Declares the typed view fields and the view-model slot for layout activity_ht_platform_todo,
 * plus static factories that return them. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id. Each bind overload ends in
 * ViewDataBinding.bind on a view that already exists. The overloads without a component argument
 * fill it with DataBindingUtil.getDefaultComponent(). A concrete subclass supplies the view
 * references through the protected constructor and implements setViewModel, the only place that
 * writes mViewModel.
 */
package com.oa8000.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.main.R;
import com.oa8000.main.platform.vm.HtPlatformTodoVM;

public abstract class ActivityHtPlatformTodoBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Stays null until a subclass's setViewModel stores a value. getViewModel returns it as is, so
     * callers must handle null.
     */
    @Bindable
    protected HtPlatformTodoVM mViewModel;

    @NonNull
    public final android.widget.RelativeLayout commSimpleList;
    @NonNull
    public final android.widget.LinearLayout headNavigationLayout;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvList;

    /**
     * The views arrive already looked up. The local field count goes straight to the parent type,
     * and the fields are final, so these references never change after construction.
     */
    protected ActivityHtPlatformTodoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout commSimpleList
        , android.widget.LinearLayout headNavigationLayout
        , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
        , androidx.recyclerview.widget.RecyclerView rvList
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commSimpleList = commSimpleList;
        this.headNavigationLayout = headNavigationLayout;
        this.refreshLayout = refreshLayout;
        this.rvList = rvList;
    }

    public abstract void setViewModel(@Nullable HtPlatformTodoVM viewModel);

    @Nullable
    public HtPlatformTodoVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityHtPlatformTodoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHtPlatformTodoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityHtPlatformTodoBinding>inflateInternal(inflater, R.layout.activity_ht_platform_todo, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityHtPlatformTodoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHtPlatformTodoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityHtPlatformTodoBinding>inflateInternal(inflater, R.layout.activity_ht_platform_todo, null, false, component);
    }

    /**
     * Expects a view inflated from activity_ht_platform_todo. The default component is filled in
     * before the call goes to the deprecated overload.
     */
    public static ActivityHtPlatformTodoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityHtPlatformTodoBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityHtPlatformTodoBinding)bind(component, view, R.layout.activity_ht_platform_todo);
    }
}
