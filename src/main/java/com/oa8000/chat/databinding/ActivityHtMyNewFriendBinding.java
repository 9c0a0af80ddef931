/*
 * Declares the binding for activity_ht_my_new_friend: a NavigationDetail bar, a RecyclerView and a
 * SmartRefreshLayout held as final fields, plus a bindable HtFriendApplyVM. Static inflate
 * overloads create the layout, and bind overloads attach to a view already inflated from it. The
 * forms without a component argument forward DataBindingUtil's default component to the forms that
 * call ViewDataBinding and cast the result. setViewModel is left to a subclass, while getViewModel
 * returns the stored value or null.
 */
package com.oa8000.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.chat.R;
import com.oa8000.chat.friend.vm.HtFriendApplyVM;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityHtMyNewFriendBinding extends ViewDataBinding {
    @NonNull
    public final NavigationDetail navBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    /**
     * Subclasses write this through setViewModel, and it is null until then.
     */
    @Bindable
    protected HtFriendApplyVM mViewModel;

    /**
     * The subclass passes the views in this order, along with a count of observable fields for the
     * base class.
     */
    protected ActivityHtMyNewFriendBinding(Object _bindingComponent, View _root, int _localFieldCount, NavigationDetail navBar, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navBar = navBar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
    public abstract void setViewModel(@Nullable HtFriendApplyVM viewModel);
    @Nullable
    public HtFriendApplyVM getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ActivityHtMyNewFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // If attachToRoot is true and root is given, the inflated view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHtMyNewFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHtMyNewFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityHtMyNewFriendBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_ht_my_new_friend, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ActivityHtMyNewFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityHtMyNewFriendBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_ht_my_new_friend, null, false, component);
    }
    @NonNull
    public static ActivityHtMyNewFriendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHtMyNewFriendBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view rather than inflating one; the cast assumes the view came from
        // this layout.
        return (ActivityHtMyNewFriendBinding)bind(component, view, R.layout.activity_ht_my_new_friend);
    }
}
