/*
 * Typed handle for activity_ht_my_device_management, exposing a NavigationDetail bar, a
 * RecyclerView and a bindable HtMyDeviceManagementVM. The constructor receives views the subclass
 * has already found. The static inflate and bind methods are the entry points, and each goes
 * through ViewDataBinding with this layout's id.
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
 * Holds the views of activity_ht_my_device_management that have ids, plus its variables. The subclass decides what the setters do.
 */
public abstract class ActivityHtMyDeviceManagementBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setter and returned unchanged by getViewModel.
     */
    @Bindable
    protected com.oa8000.main.dashboard.vm.HtMyDeviceManagementVM mViewModel;

    @NonNull
    public final com.oa8000.libcore.views.navigation.NavigationDetail navBar;
    /**
     * Handed over as found; no adapter or layout manager is set on it here.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected ActivityHtMyDeviceManagementBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.oa8000.libcore.views.navigation.NavigationDetail navBar
        , androidx.recyclerview.widget.RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navBar = navBar;
        // Views arrive in slot order from the subclass: navBar from slot 1, recyclerView from slot
        // 2.
        this.recyclerView = recyclerView;
    }

    /**
     * The concrete class must store the value in mViewModel, or getViewModel will not return it.
     */
    public abstract void setViewModel(@Nullable com.oa8000.main.dashboard.vm.HtMyDeviceManagementVM viewModel);

    @Nullable
    public com.oa8000.main.dashboard.vm.HtMyDeviceManagementVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityHtMyDeviceManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component comes from DataBindingUtil and is null unless set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHtMyDeviceManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the root joins the parent or only takes its layout params.
        return ViewDataBinding.<ActivityHtMyDeviceManagementBinding>inflateInternal(inflater, R.layout.activity_ht_my_device_management, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityHtMyDeviceManagementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHtMyDeviceManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with no parent.
        return ViewDataBinding.<ActivityHtMyDeviceManagementBinding>inflateInternal(inflater, R.layout.activity_ht_my_device_management, null, false, component);
    }

    public static ActivityHtMyDeviceManagementBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityHtMyDeviceManagementBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view inflated from this layout, so the cast holds.
        return (ActivityHtMyDeviceManagementBinding) bind(component, view, R.layout.activity_ht_my_device_management);
    }
}
