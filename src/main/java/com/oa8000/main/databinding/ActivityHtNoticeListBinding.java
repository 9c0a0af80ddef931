/*
 * Typed handle for activity_ht_notice_list, exposing a RelativeLayout, a header LinearLayout, a
 * SmartRefreshLayout, a RecyclerView and a bindable HtNoticeListVM. Static inflate and bind
 * methods return this type through ViewDataBinding with this layout's id. The subclass supplies
 * setViewModel, whose value getViewModel returns.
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
 * Holds the views of activity_ht_notice_list that have ids, plus its variables. The subclass decides what the setters do.
 */
public abstract class ActivityHtNoticeListBinding extends ViewDataBinding {

    @Bindable
    protected com.oa8000.main.dashboard.vm.HtNoticeListVM mViewModel;

    @NonNull
    public final android.widget.RelativeLayout commSimpleList;
    @NonNull
    public final android.widget.LinearLayout headNavigationLayout;
    /**
     * The pull-to-refresh container from the SmartRefreshLayout library; no listener is attached
     * here.
     */
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    /**
     * Handed over as found, with no adapter or layout manager set on it.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvList;

    protected ActivityHtNoticeListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout commSimpleList
        , android.widget.LinearLayout headNavigationLayout
        , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
        , androidx.recyclerview.widget.RecyclerView rvList
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Views arrive in the order the subclass passes them, so each argument must be the view
        // for its field.
        this.commSimpleList = commSimpleList;
        this.headNavigationLayout = headNavigationLayout;
        this.refreshLayout = refreshLayout;
        this.rvList = rvList;
    }

    /**
     * The concrete class must store the value in mViewModel for getViewModel to see it.
     */
    public abstract void setViewModel(@Nullable com.oa8000.main.dashboard.vm.HtNoticeListVM viewModel);

    @Nullable
    public com.oa8000.main.dashboard.vm.HtNoticeListVM getViewModel() {
        // Null before the setter runs, or after it is given null.
        return mViewModel;
    }

    @NonNull
    public static ActivityHtNoticeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, null unless one was registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHtNoticeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the root is added to the parent; with false the parent only
        // supplies layout params.
        return ViewDataBinding.<ActivityHtNoticeListBinding>inflateInternal(inflater, R.layout.activity_ht_notice_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityHtNoticeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHtNoticeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent, so the root comes back detached.
        return ViewDataBinding.<ActivityHtNoticeListBinding>inflateInternal(inflater, R.layout.activity_ht_notice_list, null, false, component);
    }

    public static ActivityHtNoticeListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityHtNoticeListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast requires view to be the root of this layout.
        return (ActivityHtNoticeListBinding) bind(component, view, R.layout.activity_ht_notice_list);
    }
}
