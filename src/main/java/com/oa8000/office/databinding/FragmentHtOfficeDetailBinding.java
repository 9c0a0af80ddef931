/*
 * Gives typed access to the views of the fragment_ht_office_detail layout through fourteen final
 * view references and a bindable HtOfficeListVM slot. All are set once by the protected
 * constructor. Unlike FragmentHtOfficeApplyBinding, applyOfficeHand and memo are TextViews here,
 * so code shared between the two bindings cannot treat them as editable fields. Callers create
 * instances only through the static inflate and bind factories, each tied to
 * R.layout.fragment_ht_office_detail, and get back a subclass such as
 * FragmentHtOfficeDetailBindingImpl, which must implement setViewModel.
 */
package com.oa8000.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.libcore.views.MyListView;
import com.oa8000.office.R;
import com.oa8000.office.vm.HtOfficeListVM;

public abstract class FragmentHtOfficeDetailBinding extends ViewDataBinding {
    @NonNull
    public final TextView applyOfficeHand;
    @NonNull
    public final TextView applyTime;
    @NonNull
    public final TextView applyTimeShow;
    @NonNull
    public final RelativeLayout carSendGoodPart;
    @NonNull
    public final TextView carSendGoodT;
    @NonNull
    public final TextView carSendUser;
    @NonNull
    public final ImageView carSendUserImg;
    @NonNull
    public final RelativeLayout carSendUserPart;
    @NonNull
    public final TextView carSendUserTitle;
    @NonNull
    public final TextView memo;
    @NonNull
    public final TextView memoT;
    @NonNull
    public final MyListView myListView;
    @NonNull
    public final TextView sendPerson;
    @NonNull
    public final TextView sendPersonT;
    /**
     * Written by the subclass's setViewModel and read by getViewModel; may be null.
     */
    @Bindable
    protected HtOfficeListVM mViewModel;

    /**
     * Parameter order matters more than types here: eleven of the fourteen views are TextViews, so
     * passing them in the wrong order compiles but attaches labels and values to the wrong fields.
     */
    protected FragmentHtOfficeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            TextView applyOfficeHand, TextView applyTime, TextView applyTimeShow, RelativeLayout carSendGoodPart,
                                            TextView carSendGoodT, TextView carSendUser, ImageView carSendUserImg, RelativeLayout carSendUserPart,
                                            TextView carSendUserTitle, TextView memo, TextView memoT, MyListView myListView, TextView sendPerson,
                                            TextView sendPersonT) {
        // The subclass passes 0 here, so the base class watches no observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.applyOfficeHand = applyOfficeHand;
        this.applyTime = applyTime;
        this.applyTimeShow = applyTimeShow;
        this.carSendGoodPart = carSendGoodPart;
        this.carSendGoodT = carSendGoodT;
        this.carSendUser = carSendUser;
        this.carSendUserImg = carSendUserImg;
        this.carSendUserPart = carSendUserPart;
        this.carSendUserTitle = carSendUserTitle;
        this.memo = memo;
        this.memoT = memoT;
        this.myListView = myListView;
        this.sendPerson = sendPerson;
        this.sendPersonT = sendPersonT;
    }

    /**
     * Abstract so the subclass owns storage of the model; its setVariable forwards BR.viewModel to
     * this method.
     */
    public abstract void setViewModel(@Nullable HtOfficeListVM viewModel);

    @Nullable
    public HtOfficeListVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentHtOfficeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHtOfficeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload ends here or in the parentless variant below, always with
        // R.layout.fragment_ht_office_detail.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ht_office_detail, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHtOfficeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHtOfficeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ht_office_detail, null, false, component);
    }

    /**
     * The view must be the root of an already inflated fragment_ht_office_detail layout; the
     * default component is supplied here.
     */
    public static FragmentHtOfficeDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHtOfficeDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the base bind returns a binding built for this layout id.
        return (FragmentHtOfficeDetailBinding) bind(component, view, R.layout.fragment_ht_office_detail);
    }
}
