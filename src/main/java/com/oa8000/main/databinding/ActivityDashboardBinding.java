/*
 * Typed handle on the activity_dashboard layout. It exposes the OaTabBar found by id and stores
 * the DashboardVM variable for subclasses to set. Every static inflate and bind overload funnels
 * into ViewDataBinding with R.layout.activity_dashboard. getViewModel just returns the field,
 * which is null until a subclass's setViewModel runs.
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

/**
 * Holds the views of activity_dashboard that have ids, plus its variables. The subclass decides what the setters do.
 */
public abstract class ActivityDashboardBinding extends ViewDataBinding {

    @Bindable
    protected com.oa8000.main.dashboard.vm.DashboardVM mViewModel;

    @NonNull
    public final com.oa8000.main.dashboard.views.OaTabBar bottomTab;

    /**
     * The tab bar is passed in already resolved; _localFieldCount goes straight to
     * ViewDataBinding.
     */
    protected ActivityDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.oa8000.main.dashboard.views.OaTabBar bottomTab
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomTab = bottomTab;
    }

    public abstract void setViewModel(@Nullable com.oa8000.main.dashboard.vm.DashboardVM viewModel);

    @Nullable
    public com.oa8000.main.dashboard.vm.DashboardVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The deprecated overloads take an explicit binding component; the others pass
     * DataBindingUtil's default.
     */
    @NonNull
    @Deprecated
    public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityDashboardBinding>inflateInternal(inflater, R.layout.activity_dashboard, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the caller must add the root view itself.
     */
    @NonNull
    public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityDashboardBinding>inflateInternal(inflater, R.layout.activity_dashboard, null, false, component);
    }

    public static ActivityDashboardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes view is the root of an activity_dashboard inflation.
     */
    @Deprecated
    public static ActivityDashboardBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityDashboardBinding) bind(component, view, R.layout.activity_dashboard);
    }
}
