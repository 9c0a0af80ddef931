/*
 * Gives typed access to the views of the fragment_ht_office_apply layout through eleven final view
 * references and a bindable HtOfficeListVM slot. The protected constructor fills these references
 * once. Callers get an instance from one of the static inflate or bind factories. Every factory
 * ends in ViewDataBinding.inflateInternal or the base bind with the same layout resource and
 * returns a concrete subclass, which in this document is FragmentHtOfficeApplyBindingImpl. That
 * subclass must implement setViewModel, and getViewModel reads back the protected field it writes.
 */
package com.oa8000.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.libcore.views.MyListView;
import com.oa8000.office.R;
import com.oa8000.office.vm.HtOfficeListVM;

public abstract class FragmentHtOfficeApplyBinding extends ViewDataBinding {
    @NonNull
    public final EditText applyOfficeHand;
    @NonNull
    public final TextView applyTimeShow;
    @NonNull
    public final ImageView carSendUserImg;
    @NonNull
    public final LinearLayout carSendUserPart;
    @NonNull
    public final ConstraintLayout carSendUserPartCl;
    @NonNull
    public final TextView carSendUserTitle;
    @NonNull
    public final EditText memo;
    @NonNull
    public final TextView memoT;
    @NonNull
    public final MyListView myListView;
    @NonNull
    public final RelativeLayout rlListViewLayout;
    @NonNull
    public final TextView sendPerson;
    /**
     * Holds whatever was last passed to setViewModel, which may be null; getViewModel returns it
     * unchanged.
     */
    @Bindable
    protected HtOfficeListVM mViewModel;

    /**
     * The subclass must pass views in exactly this parameter order, because several arguments
     * share a type (TextView, EditText) and a swap would still compile.
     */
    protected FragmentHtOfficeApplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           EditText applyOfficeHand, TextView applyTimeShow, ImageView carSendUserImg,
                                           LinearLayout carSendUserPart, ConstraintLayout carSendUserPartCl, TextView carSendUserTitle, EditText memo,
                                           TextView memoT, MyListView myListView, RelativeLayout rlListViewLayout, TextView sendPerson) {
        // _localFieldCount tells the base class how many observable fields it tracks for change
        // callbacks; the subclass in this document passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.applyOfficeHand = applyOfficeHand;
        this.applyTimeShow = applyTimeShow;
        this.carSendUserImg = carSendUserImg;
        this.carSendUserPart = carSendUserPart;
        this.carSendUserPartCl = carSendUserPartCl;
        this.carSendUserTitle = carSendUserTitle;
        this.memo = memo;
        this.memoT = memoT;
        this.myListView = myListView;
        this.rlListViewLayout = rlListViewLayout;
        this.sendPerson = sendPerson;
    }

    /**
     * Abstract so the subclass decides how the model is stored; its setVariable routes
     * BR.viewModel to this method.
     */
    public abstract void setViewModel(@Nullable HtOfficeListVM viewModel);

    @Nullable
    public HtOfficeListVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentHtOfficeApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHtOfficeApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload ends here or in the parentless variant below, always with
        // R.layout.fragment_ht_office_apply, so a change of layout resource affects all of them.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ht_office_apply, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHtOfficeApplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHtOfficeApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ht_office_apply, null, false, component);
    }

    /**
     * The view must already be the root of an inflated fragment_ht_office_apply layout; this
     * overload only supplies the default component.
     */
    public static FragmentHtOfficeApplyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHtOfficeApplyBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the base bind returning a binding created for this layout id.
        return (FragmentHtOfficeApplyBinding) bind(component, view, R.layout.fragment_ht_office_apply);
    }
}
