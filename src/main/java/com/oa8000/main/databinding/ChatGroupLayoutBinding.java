/*
 * Binds the chat_group_layout view tree, which holds a navigation header, a SmartRefreshLayout and
 * a RecyclerView, to an optional ChatGroupUserVM. The static inflate and bind methods all resolve
 * to R.layout.chat_group_layout through ViewDataBinding, and they differ only in parent,
 * attachment and component. A subclass supplies setViewModel, which fills the field that
 * getViewModel returns.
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
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.main.R;
import com.oa8000.main.chat.vm.ChatGroupUserVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ChatGroupLayoutBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView groupUserList;
    @NonNull
    public final NavigationDetail navigationDetailTopPart;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    /**
     * Null until setViewModel is called with a model, and it may be reset to null.
     */
    @Bindable
    protected ChatGroupUserVM mViewModel;

    /**
     * The three views arrive already resolved and are kept for the binding's lifetime. The base
     * class receives the component, root and observable-field count.
     */
    protected ChatGroupLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView groupUserList, NavigationDetail navigationDetailTopPart, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupUserList = groupUserList;
        this.navigationDetailTopPart = navigationDetailTopPart;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setViewModel(@Nullable ChatGroupUserVM viewModel);

    @Nullable
    public ChatGroupUserVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ChatGroupLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, which is null unless one was registered with
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull

    @Deprecated
    public static ChatGroupLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ChatGroupLayoutBinding>inflateInternal(inflater, R.layout.chat_group_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ChatGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a root view with no parent and no parent-derived layout parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull

    @Deprecated
    public static ChatGroupLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null and false here matches the three-argument inflate called with no parent.
        return ViewDataBinding.<ChatGroupLayoutBinding>inflateInternal(inflater, R.layout.chat_group_layout, null, false, component);
    }

    public static ChatGroupLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatGroupLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (ChatGroupLayoutBinding)bind(component, view, R.layout.chat_group_layout);
    }
}
