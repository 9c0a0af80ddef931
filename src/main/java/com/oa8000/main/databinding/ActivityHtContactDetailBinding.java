/*
 * Typed handle for activity_ht_contact_detail, exposing a NavigationDetail header, four TextViews
 * and a bindable HtContactDetailVM. The static inflate and bind methods resolve the layout through
 * ViewDataBinding and return this type. The subclass supplies setViewModel, which writes the
 * shared protected field that getViewModel reads.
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
 * Holds the views of activity_ht_contact_detail that have ids, plus its variables. The subclass decides what the setters do.
 */
public abstract class ActivityHtContactDetailBinding extends ViewDataBinding {

    @Bindable
    protected com.oa8000.main.contacts.oa.vm.HtContactDetailVM mViewModel;

    /**
     * Header view from slot 1 of the subclass's array, typed as the library's NavigationDetail.
     */
    @NonNull
    public final com.oa8000.libcore.views.navigation.NavigationDetail contactDetail;
    @NonNull
    public final android.widget.TextView contractsLangCall;
    @NonNull
    public final android.widget.TextView contractsLangExpert;
    @NonNull
    public final android.widget.TextView contractsLangInfo;
    @NonNull
    public final android.widget.TextView contractsLangSetcomm;

    protected ActivityHtContactDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.oa8000.libcore.views.navigation.NavigationDetail contactDetail
        , android.widget.TextView contractsLangCall
        , android.widget.TextView contractsLangExpert
        , android.widget.TextView contractsLangInfo
        , android.widget.TextView contractsLangSetcomm
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Argument order matches slots 1 to 5 in the subclass. Swapping two TextView arguments
        // would still compile but would put each view in the other's field.
        this.contactDetail = contactDetail;
        this.contractsLangCall = contractsLangCall;
        this.contractsLangExpert = contractsLangExpert;
        this.contractsLangInfo = contractsLangInfo;
        this.contractsLangSetcomm = contractsLangSetcomm;
    }

    /**
     * Abstract so the concrete class can both store the value and mark its dirty bit.
     */
    public abstract void setViewModel(@Nullable com.oa8000.main.contacts.oa.vm.HtContactDetailVM viewModel);

    @Nullable
    public com.oa8000.main.contacts.oa.vm.HtContactDetailVM getViewModel() {
        // Null before the setter runs or after it is given null.
        return mViewModel;
    }

    @NonNull
    public static ActivityHtContactDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component from DataBindingUtil, null if none was registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHtContactDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the root is added to the parent; with false the parent only
        // supplies layout params.
        return ViewDataBinding.<ActivityHtContactDetailBinding>inflateInternal(inflater, R.layout.activity_ht_contact_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityHtContactDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHtContactDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent, so the root is neither attached nor given layout params from a container.
        return ViewDataBinding.<ActivityHtContactDetailBinding>inflateInternal(inflater, R.layout.activity_ht_contact_detail, null, false, component);
    }

    public static ActivityHtContactDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityHtContactDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view; the cast expects it to be this layout's root.
        return (ActivityHtContactDetailBinding) bind(component, view, R.layout.activity_ht_contact_detail);
    }
}
