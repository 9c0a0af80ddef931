/*
 * Typed handle for activity_ht_contact_search that exposes no view fields, only a bindable
 * HtContactSearchVM. Callers get it from the static inflate or bind methods, hand it a view model
 * through the subclass's setViewModel, and read it back with getViewModel.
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
 * Holds the views of activity_ht_contact_search that have ids, plus its variables. The subclass decides what the setters do.
 */
public abstract class ActivityHtContactSearchBinding extends ViewDataBinding {

    /**
     * The only state this type adds; it stays null until the setter runs.
     */
    @Bindable
    protected com.oa8000.main.contacts.oa.vm.HtContactSearchVM mViewModel;


    protected ActivityHtContactSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        // No view arguments, because no view with an id is exposed; only the base class receives
        // the root.
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable com.oa8000.main.contacts.oa.vm.HtContactSearchVM viewModel);

    @Nullable
    public com.oa8000.main.contacts.oa.vm.HtContactSearchVM getViewModel() {
        // Null before setViewModel runs, or after it is given null.
        return mViewModel;
    }

    @NonNull
    public static ActivityHtContactSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, which is null unless one was set on
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHtContactSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityHtContactSearchBinding>inflateInternal(inflater, R.layout.activity_ht_contact_search, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityHtContactSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHtContactSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false mean the returned root is detached.
        return ViewDataBinding.<ActivityHtContactSearchBinding>inflateInternal(inflater, R.layout.activity_ht_contact_search, null, false, component);
    }

    public static ActivityHtContactSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityHtContactSearchBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root inflated from this layout for the cast to hold.
        return (ActivityHtContactSearchBinding) bind(component, view, R.layout.activity_ht_contact_search);
    }
}
