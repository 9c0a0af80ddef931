/*
 * Declares the friend-list screen's binding: four views fixed at construction, a bindable view
 * model, and static entry points that inflate or attach the activity_ht_my_friend layout. The
 * overloads without a component pass DataBindingUtil's default component to their component-taking
 * twins. Those twins call ViewDataBinding's inflateInternal or bind with the layout id and cast
 * the result to this type. Subclasses implement setViewModel, and getViewModel returns what was
 * last stored, or null before that.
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
import com.oa8000.libcore.views.LetterSideBar;
import com.oa8000.libcore.views.NavigationBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityHtMyFriendBinding extends ViewDataBinding {
    @NonNull
    public final LetterSideBar contactLetters;
    @NonNull
    public final NavigationBar navBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @Bindable
    protected HtMyFriendVM mViewModel;

    /**
     * The view arguments must come in this order, and _localFieldCount tells the base class how
     * many observable fields it tracks.
     */
    protected ActivityHtMyFriendBinding(Object _bindingComponent, View _root, int _localFieldCount, LetterSideBar contactLetters, NavigationBar navBar, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contactLetters = contactLetters;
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
    public static ActivityHtMyFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the view is added to root; with false, root only supplies layout
        // parameters, and root may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHtMyFriendBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the view is neither attached nor given a parent's layout
        // parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHtMyFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityHtMyFriendBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_ht_my_friend, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ActivityHtMyFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityHtMyFriendBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_ht_my_friend, null, false, component);
    }
    @NonNull
    public static ActivityHtMyFriendBinding bind(@NonNull View view) {
        // Use this for a view already inflated from activity_ht_my_friend instead of inflating a
        // new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHtMyFriendBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityHtMyFriendBinding)bind(component, view, R.layout.activity_ht_my_friend);
    }
}
