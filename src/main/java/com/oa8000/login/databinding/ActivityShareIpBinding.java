/*
 * Declares the share screen's binding, which holds six view references fixed at construction, one
 * bindable view-model slot and static factories. The inflate overloads inflate activity_share_ip
 * through inflateInternal, and the overloads taking no component pass DataBindingUtil's default
 * component. The bind methods wrap a view that is already inflated. The view-model setter is
 * abstract, so the concrete subclass decides whether a change triggers any rebinding.
 */
package com.oa8000.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.oa8000.login.R;

public abstract class ActivityShareIpBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCodeImg;
    @NonNull
    public final LinearLayout llCode;
    @NonNull
    public final com.oa8000.libcore.views.NavigationBar navBar;
    @NonNull
    public final TextView tvSaveBtn;
    @NonNull
    public final TextView tvShareBtn;
    @NonNull
    public final TextView tvUrl;
    @Bindable
    protected com.oa8000.login.vm.ShareIpVM mViewModel;

    /**
     * _localFieldCount tells the base class how many observable fields it tracks; the views must
     * arrive in this parameter order.
     */
    protected ActivityShareIpBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCodeImg, LinearLayout llCode, com.oa8000.libcore.views.NavigationBar navBar, TextView tvSaveBtn, TextView tvShareBtn, TextView tvUrl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCodeImg = ivCodeImg;
        this.llCode = llCode;
        this.navBar = navBar;
        this.tvSaveBtn = tvSaveBtn;
        this.tvShareBtn = tvShareBtn;
        this.tvUrl = tvUrl;
    }

    public abstract void setViewModel(@Nullable com.oa8000.login.vm.ShareIpVM viewModel);

    @Nullable
    public com.oa8000.login.vm.ShareIpVM getViewModel() {
        // Returns whatever the subclass setter last stored, or null before any set.
        return mViewModel;
    }

    @NonNull
    public static ActivityShareIpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the component overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityShareIpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityShareIpBinding>inflateInternal(inflater, R.layout.activity_share_ip, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityShareIpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityShareIpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the inflated root is not added to any container.
        return androidx.databinding.ViewDataBinding.<ActivityShareIpBinding>inflateInternal(inflater, R.layout.activity_share_ip, null, false, component);
    }
    public static ActivityShareIpBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityShareIpBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the result was bound from activity_share_ip.
        return (ActivityShareIpBinding)bind(component, view, R.layout.activity_share_ip);
    }
}
