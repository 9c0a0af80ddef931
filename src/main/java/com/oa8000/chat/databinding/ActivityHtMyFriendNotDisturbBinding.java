/*
 * Declares the binding for the friend-list variant backed by activity_ht_my_friend_not_disturb. It
 * holds a navigation bar, a list and its refresh container as final fields, plus a bindable
 * HtMyFriendVM, the same view model type as the plain friend list. Static inflate and bind
 * overloads without a component argument fall back to DataBindingUtil's default component. The
 * component-taking forms call ViewDataBinding with this layout id and cast the result. The
 * concrete subclass implements setViewModel, and getViewModel returns the stored value or null.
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
import com.oa8000.chat.friend.vm.HtMyFriendVM;
import com.oa8000.libcore.views.NavigationBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityHtMyFriendNotDisturbBinding extends ViewDataBinding {
    @NonNull
    public final NavigationBar navBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    /**
     * Set by the subclass's setViewModel and read back by getViewModel.
     */
    @Bindable
    protected HtMyFriendVM mViewModel;

    /**
     * The views arrive already found in the inflated layout, and the subclass passes them in this
     * parameter order.
     */
    protected ActivityHtMyFriendNotDisturbBinding(Object _bindingComponent, View _root, int _localFieldCount, NavigationBar navBar, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navBar = navBar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
    public abstract void setViewModel(@Nullable HtMyFriendVM viewModel);
    @Nullable
    public HtMyFriendVM getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ActivityHtMyFriendNotDisturbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHtMyFriendNotDisturbBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHtMyFriendNotDisturbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityHtMyFriendNotDisturbBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_ht_my_friend_not_disturb, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ActivityHtMyFriendNotDisturbBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false for attachToRoot, so the result stands alone until it is
        // added to a parent.
        return (ActivityHtMyFriendNotDisturbBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_ht_my_friend_not_disturb, null, false, component);
    }
    @NonNull
    public static ActivityHtMyFriendNotDisturbBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHtMyFriendNotDisturbBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from activity_ht_my_friend_not_disturb.
        return (ActivityHtMyFriendNotDisturbBinding)bind(component, view, R.layout.activity_ht_my_friend_not_disturb);
    }
}
