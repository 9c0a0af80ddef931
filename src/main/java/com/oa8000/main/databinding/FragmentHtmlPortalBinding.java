/*
 * Gives typed access to the fragment_html_portal layout: a ProgressBar and a ScrollWebView as
 * final fields, plus a PortalHtmlVM view model. Instances come from inflate, which passes
 * R.layout.fragment_html_portal to inflateInternal, or from bind on an existing view. The view
 * model is written through the abstract setter, and getViewModel returns the last value, or null
 * before any set.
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
 * Holds the views of fragment_html_portal that have ids, plus its variables. The subclass decides what the setters do.
 */
public abstract class FragmentHtmlPortalBinding extends ViewDataBinding {

    /**
     * Only the subclass setter writes this, and listeners for BR.viewModel hear of each write.
     */
    @Bindable
    protected com.oa8000.main.dashboard.vm.PortalHtmlVM mViewModel;

    /**
     * Final and assigned once in the constructor, so it refers to the same view for the binding's
     * whole life.
     */
    @NonNull
    public final android.widget.ProgressBar navigationProgressBar;
    @NonNull
    public final com.oa8000.libcore.views.ScrollWebView portalWebview;

    protected FragmentHtmlPortalBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ProgressBar navigationProgressBar
        , com.oa8000.libcore.views.ScrollWebView portalWebview
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navigationProgressBar = navigationProgressBar;
        this.portalWebview = portalWebview;
    }

    public abstract void setViewModel(@Nullable com.oa8000.main.dashboard.vm.PortalHtmlVM viewModel);

    @Nullable
    public com.oa8000.main.dashboard.vm.PortalHtmlVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentHtmlPortalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Pass the fragment container with attachToRoot false to get parent layout params without
        // adding the view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHtmlPortalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentHtmlPortalBinding>inflateInternal(inflater, R.layout.fragment_html_portal, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHtmlPortalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHtmlPortalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent, so the caller must attach the returned root view itself.
        return ViewDataBinding.<FragmentHtmlPortalBinding>inflateInternal(inflater, R.layout.fragment_html_portal, null, false, component);
    }

    public static FragmentHtmlPortalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHtmlPortalBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding already stored on view if there is one; otherwise it maps view
        // against this layout.
        return (FragmentHtmlPortalBinding) bind(component, view, R.layout.fragment_html_portal);
    }
}
