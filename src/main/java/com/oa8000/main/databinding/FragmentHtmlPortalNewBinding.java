/*
 * Gives typed access to the fragment_html_portal_new layout, with the same two views as the
 * fragment_html_portal binding but a PortalHtmlNewVM view model. The inflate overloads reach
 * inflateInternal with R.layout.fragment_html_portal_new, and bind wraps an existing view. The
 * view model goes in through the abstract setter and comes back through getViewModel, which
 * returns null until it is set.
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
 * Holds the views of fragment_html_portal_new that have ids, plus its variables. The subclass decides what the setters do.
 */
public abstract class FragmentHtmlPortalNewBinding extends ViewDataBinding {

    /**
     * Typed as PortalHtmlNewVM, so a value passed through setVariable must be of that type or the
     * subclass cast fails.
     */
    @Bindable
    protected com.oa8000.main.dashboard.vm.PortalHtmlNewVM mViewModel;

    /**
     * Same field names as in the other portal binding, but the two binding classes share no type
     * that exposes these fields.
     */
    @NonNull
    public final android.widget.ProgressBar navigationProgressBar;
    @NonNull
    public final com.oa8000.libcore.views.ScrollWebView portalWebview;

    protected FragmentHtmlPortalNewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ProgressBar navigationProgressBar
        , com.oa8000.libcore.views.ScrollWebView portalWebview
        ) {
        // Only keeps the views that the subclass found by id.
        super(_bindingComponent, _root, _localFieldCount);
        this.navigationProgressBar = navigationProgressBar;
        this.portalWebview = portalWebview;
    }

    public abstract void setViewModel(@Nullable com.oa8000.main.dashboard.vm.PortalHtmlNewVM viewModel);

    @Nullable
    public com.oa8000.main.dashboard.vm.PortalHtmlNewVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentHtmlPortalNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Default-component form. With attachToRoot true the inflated view is also added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHtmlPortalNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentHtmlPortalNewBinding>inflateInternal(inflater, R.layout.fragment_html_portal_new, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHtmlPortalNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHtmlPortalNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated with no parent, so the caller attaches the returned root.
        return ViewDataBinding.<FragmentHtmlPortalNewBinding>inflateInternal(inflater, R.layout.fragment_html_portal_new, null, false, component);
    }

    public static FragmentHtmlPortalNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHtmlPortalNewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the library resolving the binding from
        // R.layout.fragment_html_portal_new.
        return (FragmentHtmlPortalNewBinding) bind(component, view, R.layout.fragment_html_portal_new);
    }
}
