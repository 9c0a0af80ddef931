/*
 * Gives typed access to the views of the activity_ht_office_list layout and keeps an
 * HtOfficeListVM reference alongside them. Callers get an instance from one of the static inflate
 * or bind methods. All of them pass R.layout.activity_ht_office_list to ViewDataBinding, which
 * builds the concrete subclass. That subclass locates the views, hands them to the protected
 * constructor and implements setViewModel. The view fields are final, so each one refers to a view
 * of the single inflated or bound tree for the life of the binding.
 */
package com.oa8000.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.libcore.views.FloatBallForActivity;
import com.oa8000.office.R;
import com.oa8000.office.vm.HtOfficeListVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityHtOfficeListBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout commSimpleList;
    @NonNull
    public final LinearLayout headNavigationLayout;
    @NonNull
    public final FloatBallForActivity idChangetype;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rvList;
    /**
     * Holds whatever setViewModel last stored. It is null until a model is set, and getViewModel
     * returns it unchanged.
     */
    @Bindable
    protected HtOfficeListVM mViewModel;

    /**
     * Receives views that the subclass has already found. The int goes straight to ViewDataBinding
     * as the number of observed local fields.
     */
    protected ActivityHtOfficeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout commSimpleList, LinearLayout headNavigationLayout, FloatBallForActivity idChangetype,
        SmartRefreshLayout refreshLayout, RecyclerView rvList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commSimpleList = commSimpleList;
        this.headNavigationLayout = headNavigationLayout;
        this.idChangetype = idChangetype;
        this.refreshLayout = refreshLayout;
        this.rvList = rvList;
    }

    public abstract void setViewModel(@Nullable HtOfficeListVM viewModel);

    @Nullable
    public HtOfficeListVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityHtOfficeListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the app-wide default component, so this overload behaves exactly like the
        // four-argument one called with DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHtOfficeListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityHtOfficeListBinding>inflateInternal(inflater, R.layout.activity_ht_office_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityHtOfficeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHtOfficeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false. The returned root therefore gets no
        // layout params from a parent until the caller adds it to one.
        return ViewDataBinding.<ActivityHtOfficeListBinding>inflateInternal(inflater, R.layout.activity_ht_office_list, null, false, component);
    }

    public static ActivityHtOfficeListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityHtOfficeListBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view tree of this layout that is already inflated instead of creating a new one.
        // The cast narrows the library's general return type to this binding.
        return (ActivityHtOfficeListBinding)bind(component, view, R.layout.activity_ht_office_list);
    }
}
