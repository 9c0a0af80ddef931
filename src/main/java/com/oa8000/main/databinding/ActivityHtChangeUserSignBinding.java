/*
 * Typed handle on activity_ht_change_user_sign. It holds the navigation bar, the sign EditText,
 * the delete ImageView and the tips TextView found by id, plus a MySettingVM variable. Every
 * static inflate and bind overload funnels into ViewDataBinding with this one layout id.
 * getViewModel returns only what a subclass's setViewModel stored, and is null before that.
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

/**
 * Holds the views of activity_ht_change_user_sign that have ids, plus its variables. The subclass decides what the setters do.
 */
public abstract class ActivityHtChangeUserSignBinding extends ViewDataBinding {

    @Bindable
    protected com.oa8000.main.dashboard.vm.MySettingVM mViewModel;

    @NonNull
    public final com.oa8000.libcore.views.NavigationBar chatNav;
    @NonNull
    public final android.widget.EditText etSign;
    @NonNull
    public final android.widget.ImageView ivDelete;
    @NonNull
    public final android.widget.TextView tvTips;

    /**
     * The four views must be passed in the order chatNav, etSign, ivDelete, tvTips; the subclass
     * supplies them from its slot array.
     */
    protected ActivityHtChangeUserSignBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.oa8000.libcore.views.NavigationBar chatNav
        , android.widget.EditText etSign
        , android.widget.ImageView ivDelete
        , android.widget.TextView tvTips
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chatNav = chatNav;
        this.etSign = etSign;
        this.ivDelete = ivDelete;
        this.tvTips = tvTips;
    }

    public abstract void setViewModel(@Nullable com.oa8000.main.dashboard.vm.MySettingVM viewModel);

    @Nullable
    public com.oa8000.main.dashboard.vm.MySettingVM getViewModel() {
        return mViewModel;
    }

    /**
     * Delegates with DataBindingUtil's default component; with attachToRoot true the new tree
     * joins root.
     */
    @NonNull
    public static ActivityHtChangeUserSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Variant with an explicit component; inflateInternal inflates the layout and returns its
     * binding typed as this class.
     */
    @NonNull
    @Deprecated
    public static ActivityHtChangeUserSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityHtChangeUserSignBinding>inflateInternal(inflater, R.layout.activity_ht_change_user_sign, root, attachToRoot, component);
    }

    /**
     * No parent is given, so nothing is attached and the root's layout params are not resolved
     * against a container.
     */
    @NonNull
    public static ActivityHtChangeUserSignBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHtChangeUserSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityHtChangeUserSignBinding>inflateInternal(inflater, R.layout.activity_ht_change_user_sign, null, false, component);
    }

    /**
     * Wraps an existing view; the cast assumes it is the root of activity_ht_change_user_sign.
     */
    public static ActivityHtChangeUserSignBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityHtChangeUserSignBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityHtChangeUserSignBinding) bind(component, view, R.layout.activity_ht_change_user_sign);
    }
}
