/*
 * Typed handle on the activity_common_webview layout. It exposes the navigation bar and the
 * ScrollWebView found by id and keeps the CommonWebViewVM variable. Its static inflate and bind
 * entry points all route to ViewDataBinding with this layout id. Subclasses supply setViewModel;
 * getViewModel only returns the stored field, so it stays null until a subclass sets it.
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
 * Holds the views of activity_common_webview that have ids, plus its variables. The subclass decides what the setters do.
 */
public abstract class ActivityCommonWebviewBinding extends ViewDataBinding {

    @Bindable
    protected com.oa8000.main.webview.vm.CommonWebViewVM mViewModel;

    @NonNull
    public final com.oa8000.libcore.views.navigation.NavigationDetail navigation;
    @NonNull
    public final com.oa8000.libcore.views.ScrollWebView webView;

    /**
     * _localFieldCount is the number of observable fields the binding tracks; the views arrive
     * already looked up by the subclass.
     */
    protected ActivityCommonWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.oa8000.libcore.views.navigation.NavigationDetail navigation
        , com.oa8000.libcore.views.ScrollWebView webView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navigation = navigation;
        this.webView = webView;
    }

    public abstract void setViewModel(@Nullable com.oa8000.main.webview.vm.CommonWebViewVM viewModel);

    @Nullable
    public com.oa8000.main.webview.vm.CommonWebViewVM getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component; passing attachToRoot true adds the inflated tree to
     * root.
     */
    @NonNull
    public static ActivityCommonWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCommonWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityCommonWebviewBinding>inflateInternal(inflater, R.layout.activity_common_webview, root, attachToRoot, component);
    }

    /**
     * No parent is given, so the root's layout params are not resolved against one and nothing is
     * attached.
     */
    @NonNull
    public static ActivityCommonWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCommonWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityCommonWebviewBinding>inflateInternal(inflater, R.layout.activity_common_webview, null, false, component);
    }

    /**
     * Reuses an already inflated view; the cast assumes it is the root of activity_common_webview.
     */
    public static ActivityCommonWebviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCommonWebviewBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityCommonWebviewBinding) bind(component, view, R.layout.activity_common_webview);
    }
}
