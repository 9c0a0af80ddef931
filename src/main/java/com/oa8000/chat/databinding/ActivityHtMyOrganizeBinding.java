/*
 * Typed holder for a list layout with a NavigationBar, a SmartRefreshLayout wrapping a
 * RecyclerView, and an ImageView. The constructor stores views that a subclass has already
 * located, and the subclass also implements setViewModel. The static inflate and bind factories
 * all resolve to R.layout.activity_ht_my_organize. Each overload without a component argument
 * forwards to the one that takes a component, using DataBindingUtil's default component, so every
 * entry point shares one inflate path and one bind path.
 */
package com.oa8000.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.chat.R;
import com.oa8000.chat.friend.vm.HtMyOrganizeVM;
import com.oa8000.libcore.views.NavigationBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityHtMyOrganizeBinding extends ViewDataBinding {
    @NonNull
    public final NavigationBar navBar;
    @NonNull
    public final ImageView noneListImg;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    /**
     * This field stays null until the subclass's setViewModel stores a value, and getViewModel
     * returns it unchanged.
     */
    @Bindable
    protected HtMyOrganizeVM mViewModel;

    /**
     * The four views arrive already cast by the subclass. _localFieldCount tells the base class
     * how many observable fields to track; the subclass passes zero.
     */
    protected ActivityHtMyOrganizeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NavigationBar navBar
        , ImageView noneListImg
        , RecyclerView recyclerView
        , SmartRefreshLayout refreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navBar = navBar;
        this.noneListImg = noneListImg;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setViewModel(@Nullable HtMyOrganizeVM ViewModel);

    @Nullable
    public HtMyOrganizeVM getViewModel() {
        return mViewModel;
    }

    @Deprecated
    @NonNull
    public static ActivityHtMyOrganizeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // Inflates and binds in one call. The parent is only attached to when attachToParent is
        // true.
        return (ActivityHtMyOrganizeBinding)ViewDataBinding.<ActivityHtMyOrganizeBinding>inflateInternal(inflater, R.layout.activity_ht_my_organize,
            parent, attachToParent, bindingComponent);
    }
    @NonNull
    public static ActivityHtMyOrganizeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Delegates with the default component, so the result is the same as calling the
        // deprecated overload with that component.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityHtMyOrganizeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Inflates with no parent and no attach, so the caller must place the returned root view
        // into a container.
        return (ActivityHtMyOrganizeBinding)ViewDataBinding.<ActivityHtMyOrganizeBinding>inflateInternal(inflater, R.layout.activity_ht_my_organize, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityHtMyOrganizeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityHtMyOrganizeBinding bind(@NonNull View view) {
        // Binds an existing view from this layout with the default component instead of inflating
        // it again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @Nullable
    public static ActivityHtMyOrganizeBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The layout id lets the library check the view against this binding type before the
        // result is cast to ActivityHtMyOrganizeBinding.
        return (ActivityHtMyOrganizeBinding)bind(bindingComponent, view, R.layout.activity_ht_my_organize);
    }
}
