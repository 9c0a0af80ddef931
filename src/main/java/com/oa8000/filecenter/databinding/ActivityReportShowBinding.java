/*
 * Declares the typed handle for activity_report_show: the progress bar and report web view as
 * final fields, a FileCenterListVM slot, and static entry points. Every inflate overload ends in
 * inflateInternal with R.layout.activity_report_show. Every bind overload wraps a view that was
 * already inflated. The overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.oa8000.filecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.filecenter.R;
import com.oa8000.filecenter.vm.FileCenterListVM;
import com.oa8000.libcore.views.ScrollWebView;


/**
 * Binding for activity_report_show, with one variable: viewModel of type FileCenterListVM.
 */
public abstract class ActivityReportShowBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar navigationProgressBar;
    @NonNull
    public final ScrollWebView reportView;
    @Bindable
    protected FileCenterListVM mViewModel;

    /**
     * Called by the subclass, which supplies the views it located by slot. Each field is final and
     * assigned only here.
     */
    protected ActivityReportShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ProgressBar navigationProgressBar,
        ScrollWebView reportView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navigationProgressBar = navigationProgressBar;
        this.reportView = reportView;
    }

    /**
     * The concrete binding implements this by writing mViewModel, the same field getViewModel
     * returns.
     */
    public abstract void setViewModel(@Nullable FileCenterListVM viewModel);

    @Nullable
    public FileCenterListVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityReportShowBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component. The result matches the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityReportShowBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root. With root null, nothing
        // can be attached.
        return ViewDataBinding.<ActivityReportShowBinding>inflateInternal(inflater, R.layout.activity_report_show, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityReportShowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityReportShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the caller must add getRoot() to a view tree itself.
        return ViewDataBinding.<ActivityReportShowBinding>inflateInternal(inflater, R.layout.activity_report_show, null, false, component);
    }

    public static ActivityReportShowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityReportShowBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the lookup which binding to build for a view inflated from
        // activity_report_show. The result is then cast to this type.
        return (ActivityReportShowBinding)bind(component, view, R.layout.activity_report_show);
    }
}
