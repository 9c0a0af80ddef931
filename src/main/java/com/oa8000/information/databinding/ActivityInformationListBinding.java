/*
 * Declares the data-binding class for the activity_information_list layout, giving typed access to
 * its list container, header navigation area, floating ball, SmartRefreshLayout and RecyclerView,
 * plus a bindable InformationVM variable. A concrete subclass implements setViewModel. The static
 * inflate and bind overloads all resolve to ViewDataBinding.inflateInternal or bind with this
 * layout id, and they use DataBindingUtil.getDefaultComponent() when no component is passed.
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
import com.oa8000.libcore.views.FloatBallForActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityInformationListBinding extends ViewDataBinding {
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
     * Backs the viewModel variable; it is null until setViewModel stores one.
     */
    @Bindable
    protected InformationVM mViewModel;
    /**
     * Receives the views already found by the subclass and keeps them in public final fields.
     */
    protected ActivityInformationListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout commSimpleList, LinearLayout headNavigationLayout, FloatBallForActivity idChangetype,
        SmartRefreshLayout refreshLayout, RecyclerView rvList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commSimpleList = commSimpleList;
        this.headNavigationLayout = headNavigationLayout;
        this.idChangetype = idChangetype;
        this.refreshLayout = refreshLayout;
        this.rvList = rvList;
    }
    /**
     * The subclass stores the model here and handles setVariable for it.
     */
    public abstract void setViewModel(@Nullable InformationVM viewModel);
    @Nullable
    public InformationVM getViewModel() {
        return mViewModel;
    }
    /**
     * Inflates into root, attaching only when attachToRoot is true.
     */
    @NonNull
    public static ActivityInformationListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityInformationListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes the caller's component on, together with the list layout id.
        return ViewDataBinding.<ActivityInformationListBinding>inflateInternal(inflater, R.layout.activity_information_list, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent, so the caller must attach getRoot() itself.
     */
    @NonNull
    public static ActivityInformationListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityInformationListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null root and a false attach flag mean the view is not added anywhere.
        return ViewDataBinding.<ActivityInformationListBinding>inflateInternal(inflater, R.layout.activity_information_list, null, false, component);
    }
    /**
     * Binds a view already inflated from activity_information_list.
     */
    public static ActivityInformationListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Casts the result of ViewDataBinding.bind to this type.
     */
    @Deprecated
    public static ActivityInformationListBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityInformationListBinding)bind(component, view, R.layout.activity_information_list);
    }
}
