/*
 * Gives typed access to the activity_ht_webview_h5 layout, whose only exposed view is a
 * ScrollWebView, and keeps an HtOfficeListVM reference. Every static inflate or bind overload
 * passes R.layout.activity_ht_webview_h5 to ViewDataBinding. The concrete subclass locates the web
 * view and hands it to the protected constructor, so questionWebview is fixed for the life of the
 * binding.
 */
package com.oa8000.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.libcore.views.ScrollWebView;
import com.oa8000.office.R;
import com.oa8000.office.vm.HtOfficeListVM;

public abstract class ActivityHtWebviewH5Binding extends ViewDataBinding {
    @NonNull
    public final ScrollWebView questionWebview;
    /**
     * The view model last passed to setViewModel. It is null until one is set.
     */
    @Bindable
    protected HtOfficeListVM mViewModel;

    /**
     * Receives the single located web view. The int is the observed local field count passed on to
     * ViewDataBinding.
     */
    protected ActivityHtWebviewH5Binding(Object _bindingComponent, View _root, int _localFieldCount,
        ScrollWebView questionWebview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.questionWebview = questionWebview;
    }

    public abstract void setViewModel(@Nullable HtOfficeListVM viewModel);

    @Nullable
    public HtOfficeListVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityHtWebviewH5Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is the same as calling the four-argument overload with
        // DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHtWebviewH5Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityHtWebviewH5Binding>inflateInternal(inflater, R.layout.activity_ht_webview_h5, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityHtWebviewH5Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHtWebviewH5Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached from any parent, so the caller must attach the root.
        return ViewDataBinding.<ActivityHtWebviewH5Binding>inflateInternal(inflater, R.layout.activity_ht_webview_h5, null, false, component);
    }

    public static ActivityHtWebviewH5Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityHtWebviewH5Binding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view tree of this layout instead of inflating a new one. The cast
        // narrows the library's return type.
        return (ActivityHtWebviewH5Binding)bind(component, view, R.layout.activity_ht_webview_h5);
    }
}
