/*
 * Declares the handle for activity_information_msg: six final view fields, including the
 * RecyclerView named information and an UnReadView, plus an InformationVM slot read by
 * getViewModel. Instances come from the static factories. The inflate overloads reach
 * inflateInternal with this layout id, and the bind overloads wrap a view that is already
 * inflated. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.oa8000.information.databinding;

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

import com.oa8000.information.R;
import com.oa8000.information.vm.InformationVM;
import com.oa8000.libcore.views.UnReadView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;


/**
 * Binding for activity_information_msg, with one variable: viewModel of type InformationVM.
 */
public abstract class ActivityInformationMsgBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout headNavigationLayout;
    @NonNull
    public final RecyclerView information;
    /**
     * The concrete binding fills this from slot 0, so it is the layout's root view.
     */
    @NonNull
    public final RelativeLayout informationMsgList;
    @NonNull
    public final RelativeLayout msgContentLayout;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final UnReadView unReadView;
    @Bindable
    protected InformationVM mViewModel;

    /**
     * Parameters follow the order of the fields. For example, the subclass passes slot 5 as
     * information and slot 2 as unReadView.
     */
    protected ActivityInformationMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout headNavigationLayout,
        RecyclerView information,
        RelativeLayout informationMsgList,
        RelativeLayout msgContentLayout,
        SmartRefreshLayout refreshLayout,
        UnReadView unReadView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headNavigationLayout = headNavigationLayout;
        this.information = information;
        this.informationMsgList = informationMsgList;
        this.msgContentLayout = msgContentLayout;
        this.refreshLayout = refreshLayout;
        this.unReadView = unReadView;
    }

    public abstract void setViewModel(@Nullable InformationVM viewModel);

    @Nullable
    public InformationVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityInformationMsgBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. The result is the same as the deprecated four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityInformationMsgBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root, which may be null.
        return ViewDataBinding.<ActivityInformationMsgBinding>inflateInternal(inflater, R.layout.activity_information_msg, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityInformationMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityInformationMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a
        // view tree.
        return ViewDataBinding.<ActivityInformationMsgBinding>inflateInternal(inflater, R.layout.activity_information_msg, null, false, component);
    }

    public static ActivityInformationMsgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityInformationMsgBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which binding the lookup builds for this view, and the result is
        // cast to this type.
        return (ActivityInformationMsgBinding)bind(component, view, R.layout.activity_information_msg);
    }
}
