/*
 * Declares the six views of layout activity_ht_salary_list, a view-model slot typed
 * HtSalaryDetailVM, and the static factories that inflate or bind this layout. Each inflate
 * overload ends in ViewDataBinding.inflateInternal with activity_ht_salary_list, and each bind
 * overload ends in ViewDataBinding.bind. The component argument defaults to
 * DataBindingUtil.getDefaultComponent() where it is omitted. The concrete subclass passes the
 * views to the protected constructor and implements setViewModel, which is the only writer of
 * mViewModel.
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
import com.oa8000.main.otherfunction.salary.vm.HtSalaryDetailVM;

public abstract class ActivityHtSalaryListBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Typed HtSalaryDetailVM, so any model passed to setViewModel or setVariable must be of that
     * type. It stays null until one is set.
     */
    @Bindable
    protected HtSalaryDetailVM mViewModel;

    @NonNull
    public final android.widget.LinearLayout noDataLayout;
    @NonNull
    public final android.widget.ImageView noneListImg;
    @NonNull
    public final android.widget.TextView noneListText;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvList;
    @NonNull
    public final com.oa8000.libcore.views.navigation.NavigationDetail salaryListTop;

    /**
     * The final fields are filled once, in the alphabetical order of these parameters. The
     * subclass must keep to that order, because two LinearLayout or two TextView arguments swapped
     * by mistake would still compile.
     */
    protected ActivityHtSalaryListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout noDataLayout
        , android.widget.ImageView noneListImg
        , android.widget.TextView noneListText
        , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
        , androidx.recyclerview.widget.RecyclerView rvList
        , com.oa8000.libcore.views.navigation.NavigationDetail salaryListTop
        ) {
        // Only the binding component, the root and the local field count go to the parent type;
        // the parent keeps no views.
        super(_bindingComponent, _root, _localFieldCount);
        this.noDataLayout = noDataLayout;
        this.noneListImg = noneListImg;
        this.noneListText = noneListText;
        this.refreshLayout = refreshLayout;
        this.rvList = rvList;
        this.salaryListTop = salaryListTop;
    }

    public abstract void setViewModel(@Nullable HtSalaryDetailVM viewModel);

    @Nullable
    public HtSalaryDetailVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityHtSalaryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHtSalaryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityHtSalaryListBinding>inflateInternal(inflater, R.layout.activity_ht_salary_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityHtSalaryListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHtSalaryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses no parent and attachToRoot false, so the returned binding's root is detached and
        // its layout parameters are not resolved until the caller adds it somewhere.
        return ViewDataBinding.<ActivityHtSalaryListBinding>inflateInternal(inflater, R.layout.activity_ht_salary_list, null, false, component);
    }

    /**
     * Builds a binding over a view that already exists instead of inflating a new one, filling in
     * the default component.
     */
    public static ActivityHtSalaryListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityHtSalaryListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from activity_ht_salary_list, the layout id passed to
        // ViewDataBinding.bind.
        return (ActivityHtSalaryListBinding)bind(component, view, R.layout.activity_ht_salary_list);
    }
}
