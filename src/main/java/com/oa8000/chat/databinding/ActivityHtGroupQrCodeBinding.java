/*
 * Gives the group QR code layout a typed handle. Public final fields expose each named view, and a
 * bindable HtGroupQrCodeVM field holds the view model. Static inflate overloads build
 * R.layout.activity_ht_group_qr_code, and bind overloads wrap a view that has already been
 * inflated. Overloads without a component argument forward DataBindingUtil.getDefaultComponent()
 * to the deprecated overloads, which do the work. setViewModel is abstract, so a concrete binding
 * decides what happens when the model is set.
 */
package com.oa8000.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.vm.HtGroupQrCodeVM;

public abstract class ActivityHtGroupQrCodeBinding extends ViewDataBinding {

    /**
     * Every view field is final and is assigned once in the constructor from the views the
     * concrete binding passes in.
     */
    @NonNull
    public final TextView groupCnt;
    @NonNull
    public final com.oa8000.chat.view.GroupHeadImageView groupHeadImg;
    @NonNull
    public final TextView groupName;
    @NonNull
    public final TextView groupScanTips;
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
    /**
     * Read through getViewModel. It stays null until the concrete setViewModel stores a model.
     */
    @Bindable
    protected HtGroupQrCodeVM mViewModel;

    protected ActivityHtGroupQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView groupCnt
        , com.oa8000.chat.view.GroupHeadImageView groupHeadImg
        , TextView groupName
        , TextView groupScanTips
        , ImageView ivCodeImg
        , LinearLayout llCode
        , com.oa8000.libcore.views.NavigationBar navBar
        , TextView tvSaveBtn
        , TextView tvShareBtn
    ) {
        // The local field count tells ViewDataBinding how many observable fields to track before
        // any view is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.groupCnt = groupCnt;
        this.groupHeadImg = groupHeadImg;
        this.groupName = groupName;
        this.groupScanTips = groupScanTips;
        this.ivCodeImg = ivCodeImg;
        this.llCode = llCode;
        this.navBar = navBar;
        this.tvSaveBtn = tvSaveBtn;
        this.tvShareBtn = tvShareBtn;
    }

    /**
     * The concrete binding implements this to store the model.
     */
    public abstract void setViewModel(@Nullable HtGroupQrCodeVM viewModel);

    @Nullable
    public HtGroupQrCodeVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityHtGroupQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
                // With attachToRoot true the new tree is added to root. With false, root only
                // supplies layout parameters, and a null root gives none.
                return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHtGroupQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The result is cast to this type, so the layout must be the one this binding serves.
        return (ActivityHtGroupQrCodeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_ht_group_qr_code, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityHtGroupQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // This behaves like inflating with a null parent and no attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHtGroupQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityHtGroupQrCodeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_ht_group_qr_code, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityHtGroupQrCodeBinding bind(@NonNull View view) {
        // The view must come from activity_ht_group_qr_code, since the result is cast to this
        // type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHtGroupQrCodeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The component is passed first, followed by the view and the layout id that
        // ViewDataBinding.bind expects.
        return (ActivityHtGroupQrCodeBinding)bind(bindingComponent, view, R.layout.activity_ht_group_qr_code);
    }
}
