/*
 * Typed handle for activity_ht_my_qrcode, exposing seven views and a bindable MySettingVM. The
 * views are an ImageView, a LinearLayout container, a name TextView, a NavigationBar, save and
 * share TextViews and a CircleImageView. Static inflate and bind methods return this type through
 * ViewDataBinding, the subclass implements setViewModel, and getViewModel reads the field that
 * setter fills.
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
 * Holds the views of activity_ht_my_qrcode that have ids, plus its variables. The subclass decides what the setters do.
 */
public abstract class ActivityHtMyQrcodeBinding extends ViewDataBinding {

    @Bindable
    protected com.oa8000.main.dashboard.vm.MySettingVM mViewModel;

    @NonNull
    public final android.widget.ImageView ivCodeImg;
    /**
     * The LinearLayout container, kept in its own field apart from the root LinearLayout held by
     * the subclass.
     */
    @NonNull
    public final android.widget.LinearLayout llCode;
    @NonNull
    public final android.widget.TextView myName;
    /**
     * Typed as the library's NavigationBar, not the NavigationDetail used by the other layouts
     * here.
     */
    @NonNull
    public final com.oa8000.libcore.views.NavigationBar navBar;
    @NonNull
    public final android.widget.TextView tvSaveBtn;
    @NonNull
    public final android.widget.TextView tvShareBtn;
    @NonNull
    public final com.oa8000.libcore.views.CircleImageView userHead;

    protected ActivityHtMyQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivCodeImg
        , android.widget.LinearLayout llCode
        , android.widget.TextView myName
        , com.oa8000.libcore.views.NavigationBar navBar
        , android.widget.TextView tvSaveBtn
        , android.widget.TextView tvShareBtn
        , com.oa8000.libcore.views.CircleImageView userHead
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Argument order follows slots 1 to 7 in the subclass. tvSaveBtn and tvShareBtn share a
        // type, so swapping them would compile yet bind each to the other's view.
        this.ivCodeImg = ivCodeImg;
        this.llCode = llCode;
        this.myName = myName;
        this.navBar = navBar;
        this.tvSaveBtn = tvSaveBtn;
        this.tvShareBtn = tvShareBtn;
        this.userHead = userHead;
    }

    /**
     * The concrete setter stores the value and sets its dirty bit.
     */
    public abstract void setViewModel(@Nullable com.oa8000.main.dashboard.vm.MySettingVM viewModel);

    @Nullable
    public com.oa8000.main.dashboard.vm.MySettingVM getViewModel() {
        // Null until setViewModel runs, or after a null is passed.
        return mViewModel;
    }

    @NonNull
    public static ActivityHtMyQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the DataBindingUtil default component, null unless registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHtMyQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A true attachToRoot adds the root to the parent; false only borrows the parent's layout
        // params.
        return ViewDataBinding.<ActivityHtMyQrcodeBinding>inflateInternal(inflater, R.layout.activity_ht_my_qrcode, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityHtMyQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHtMyQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Parent null and attach false: the root comes back unattached.
        return ViewDataBinding.<ActivityHtMyQrcodeBinding>inflateInternal(inflater, R.layout.activity_ht_my_qrcode, null, false, component);
    }

    public static ActivityHtMyQrcodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityHtMyQrcodeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view being this layout's root.
        return (ActivityHtMyQrcodeBinding) bind(component, view, R.layout.activity_ht_my_qrcode);
    }
}
