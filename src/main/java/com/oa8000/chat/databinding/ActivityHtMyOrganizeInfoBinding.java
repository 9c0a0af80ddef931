/*
 * Typed holder for a detail form layout: a NavigationBar, a status label, label and value TextView
 * pairs, a remark section with an EditText, and a send TextView. The subclass supplies these views
 * through the constructor and implements setViewModel. Static inflate and bind factories create or
 * wrap views of R.layout.activity_ht_my_organize_info. The overloads without a component argument
 * route through DataBindingUtil's default component to the deprecated overloads, which do the
 * actual work.
 */
package com.oa8000.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.chat.R;
import com.oa8000.chat.friend.vm.HtMyOrganizeVM;
import com.oa8000.libcore.views.NavigationBar;

public abstract class ActivityHtMyOrganizeInfoBinding extends ViewDataBinding {
    @NonNull
    public final EditText etRemark;
    @NonNull
    public final NavigationBar navBar;
    @NonNull
    public final TextView orgApplyStatus;
    @NonNull
    public final TextView orgNameLabel;
    @NonNull
    public final TextView orgNameValue;
    @NonNull
    public final TextView orgNumberLabel;
    @NonNull
    public final TextView orgNumberValue;
    @NonNull
    public final LinearLayout orgRemarkLayout;
    @NonNull
    public final TextView tvSendBtn;
    /**
     * Holds the last value passed to setViewModel; it stays null before the first call.
     */
    @Bindable
    protected HtMyOrganizeVM mViewModel;

    /**
     * The nine views arrive already located and cast, in this parameter order. _localFieldCount is
     * the number of observable fields the base class watches; the subclass passes 0.
     */
    protected ActivityHtMyOrganizeInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText etRemark
        , NavigationBar navBar
        , TextView orgApplyStatus
        , TextView orgNameLabel
        , TextView orgNameValue
        , TextView orgNumberLabel
        , TextView orgNumberValue
        , LinearLayout orgRemarkLayout
        , TextView tvSendBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etRemark = etRemark;
        this.navBar = navBar;
        this.orgApplyStatus = orgApplyStatus;
        this.orgNameLabel = orgNameLabel;
        this.orgNameValue = orgNameValue;
        this.orgNumberLabel = orgNumberLabel;
        this.orgNumberValue = orgNumberValue;
        this.orgRemarkLayout = orgRemarkLayout;
        this.tvSendBtn = tvSendBtn;
    }

    public abstract void setViewModel(@Nullable HtMyOrganizeVM ViewModel);

    @Nullable
    public HtMyOrganizeVM getViewModel() {
        return mViewModel;
    }

    @Deprecated
    @NonNull
    public static ActivityHtMyOrganizeInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // Inflates R.layout.activity_ht_my_organize_info and binds it. When attachToParent is
        // false, parent still supplies layout parameters but the view is not added to it.
        return (ActivityHtMyOrganizeInfoBinding)ViewDataBinding.<ActivityHtMyOrganizeInfoBinding>inflateInternal(inflater, R.layout.activity_ht_my_organize_info,
            parent, attachToParent, bindingComponent);
    }
    @NonNull
    public static ActivityHtMyOrganizeInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Forwards with DataBindingUtil's default component, so this and the deprecated form
        // behave the same for a default setup.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityHtMyOrganizeInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Passes a null parent and false for attach, so the root is detached and the caller must
        // add it to a container.
        return (ActivityHtMyOrganizeInfoBinding)ViewDataBinding.<ActivityHtMyOrganizeInfoBinding>inflateInternal(inflater, R.layout.activity_ht_my_organize_info, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityHtMyOrganizeInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityHtMyOrganizeInfoBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @Nullable
    public static ActivityHtMyOrganizeInfoBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The layout id is handed to the library so it can match the view to this binding type;
        // the result is then cast to this class.
        return (ActivityHtMyOrganizeInfoBinding)bind(bindingComponent, view, R.layout.activity_ht_my_organize_info);
    }
}
