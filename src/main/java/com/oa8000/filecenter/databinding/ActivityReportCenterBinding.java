/*
 * Holds typed references to the six id-bearing views of activity_report_center: a back row, a path
 * label, an outer container, a navigation row, a refresh layout and a list. It also holds a
 * bindable FileCenterListVM that a subclass sets through setViewModel and callers read through
 * getViewModel. The static inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.activity_report_center, and the bind overloads end in ViewDataBinding.bind with the
 * same layout id. A concrete subclass fills the final view fields through the protected
 * constructor.
 */
package com.oa8000.filecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.filecenter.R;
import com.oa8000.filecenter.vm.FileCenterListVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;


/**
 * Binding for activity_report_center, with one variable: viewModel of type FileCenterListVM.
 */
public abstract class ActivityReportCenterBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout currentPathBack;
    @NonNull
    public final TextView currentPathEdt;
    @NonNull
    public final RelativeLayout fileMainOuter;
    @NonNull
    public final LinearLayout headNavigationLayout;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rvList;
    @Bindable
    protected FileCenterListVM mViewModel;

    /**
     * The six views are stored in parameter order, so a subclass must pass them exactly as listed.
     */
    protected ActivityReportCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout currentPathBack,
        TextView currentPathEdt,
        RelativeLayout fileMainOuter,
        LinearLayout headNavigationLayout,
        SmartRefreshLayout refreshLayout,
        RecyclerView rvList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.currentPathBack = currentPathBack;
        this.currentPathEdt = currentPathEdt;
        this.fileMainOuter = fileMainOuter;
        this.headNavigationLayout = headNavigationLayout;
        this.refreshLayout = refreshLayout;
        this.rvList = rvList;
    }

    public abstract void setViewModel(@Nullable FileCenterListVM viewModel);

    @Nullable
    public FileCenterListVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityReportCenterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; attachToRoot true adds the inflated view to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityReportCenterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The deprecated form forwards an explicit component to inflateInternal.
        return ViewDataBinding.<ActivityReportCenterBinding>inflateInternal(inflater, R.layout.activity_report_center, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityReportCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityReportCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent the view is unattached, and the layout root's layout parameters are
        // ignored.
        return ViewDataBinding.<ActivityReportCenterBinding>inflateInternal(inflater, R.layout.activity_report_center, null, false, component);
    }

    public static ActivityReportCenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityReportCenterBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes bind produced this layout's binding for the given view.
        return (ActivityReportCenterBinding)bind(component, view, R.layout.activity_report_center);
    }
}
