/*
 * Gives typed access to the fragment_contacts layout. Its final fields are a NavigationDetail bar,
 * a TabLayout and a ViewPager, and it has one bindable view model typed as BaseViewModelMVVM.
 * Instances come from the inflate overloads, which all reach inflateInternal with
 * R.layout.fragment_contacts, or from bind on an existing view. The view model is written only
 * through the abstract setter, and getViewModel returns null until that setter runs.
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
 * Holds the views of fragment_contacts that have ids, plus its variables. The subclass decides what the setters do.
 */
public abstract class FragmentContactsBinding extends ViewDataBinding {

    /**
     * Typed as the base class, so any BaseViewModelMVVM subclass can be passed through
     * setViewModel or setVariable(BR.viewModel, ...).
     */
    @Bindable
    protected com.oa8000.libcore.base.BaseViewModelMVVM mViewModel;

    @NonNull
    public final com.oa8000.libcore.views.navigation.NavigationDetail contactsNav;
    @NonNull
    public final com.google.android.material.tabs.TabLayout pagerTabs;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    protected FragmentContactsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.oa8000.libcore.views.navigation.NavigationDetail contactsNav
        , com.google.android.material.tabs.TabLayout pagerTabs
        , androidx.viewpager.widget.ViewPager viewPager
        ) {
        // The views are passed in already found by id, and this constructor only keeps them. The
        // field count goes to the library for observable-field tracking.
        super(_bindingComponent, _root, _localFieldCount);
        this.contactsNav = contactsNav;
        this.pagerTabs = pagerTabs;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(@Nullable com.oa8000.libcore.base.BaseViewModelMVVM viewModel);

    @Nullable
    public com.oa8000.libcore.base.BaseViewModelMVVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params. A fragment's container is
        // usually passed this way.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentContactsBinding>inflateInternal(inflater, R.layout.fragment_contacts, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes null and false, so inflation gives the root view no parent layout params.
        return ViewDataBinding.<FragmentContactsBinding>inflateInternal(inflater, R.layout.fragment_contacts, null, false, component);
    }

    public static FragmentContactsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentContactsBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns a binding already attached to the view if there is one; otherwise it maps the
        // view as fragment_contacts.
        return (FragmentContactsBinding) bind(component, view, R.layout.fragment_contacts);
    }
}
