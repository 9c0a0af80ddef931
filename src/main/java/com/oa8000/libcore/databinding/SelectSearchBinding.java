/*
 * Declares the typed holder for the select_search layout: eight public view references filled once
 * by the constructor, and a SearchUserVM slot read through getViewModel. Every static inflate and
 * bind overload ends in the library's inflateInternal or bind with R.layout.select_search. The
 * short forms pass DataBindingUtil's default component.
 */
package com.oa8000.libcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SelectSearchBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView accomplish;
    @NonNull
    public final android.widget.ImageView back;
    @NonNull
    public final android.widget.RelativeLayout backView;
    @NonNull
    public final android.widget.LinearLayout delete;
    @NonNull
    public final android.widget.EditText filterEdit;
    @NonNull
    public final android.widget.LinearLayout searchListLayout;
    @NonNull
    public final android.widget.ListView searchPersonList;
    @NonNull
    public final com.oa8000.libcore.views.StateBarLayout stateBar;
    /**
     * Holds the view model set through the subclass's setViewModel; it is marked Bindable so it
     * takes part in data binding, and it may be null.
     */
    @Bindable
    protected com.oa8000.libcore.selectuser.vm.SearchUserVM mViewModel;
    /**
     * Receives views already found by the subclass; the fields are final, so the references stay
     * fixed for the life of the binding.
     */
    protected SelectSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView accomplish
        , android.widget.ImageView back
        , android.widget.RelativeLayout backView
        , android.widget.LinearLayout delete
        , android.widget.EditText filterEdit
        , android.widget.LinearLayout searchListLayout
        , android.widget.ListView searchPersonList
        , com.oa8000.libcore.views.StateBarLayout stateBar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accomplish = accomplish;
        this.back = back;
        this.backView = backView;
        this.delete = delete;
        this.filterEdit = filterEdit;
        this.searchListLayout = searchListLayout;
        this.searchPersonList = searchPersonList;
        this.stateBar = stateBar;
    }
    /**
     * Each concrete subclass decides how the new value is stored and whether a rebind follows.
     */
    public abstract void setViewModel(@Nullable com.oa8000.libcore.selectuser.vm.SearchUserVM viewModel);
    @Nullable
    public com.oa8000.libcore.selectuser.vm.SearchUserVM getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static SelectSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component; when attachToRoot is
        // true the inflated view is also added to root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SelectSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<SelectSearchBinding>inflateInternal(inflater, com.oa8000.libcore.R.layout.select_search, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SelectSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so layout params from a parent are not applied.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SelectSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<SelectSearchBinding>inflateInternal(inflater, com.oa8000.libcore.R.layout.select_search, null, false, bindingComponent);
    }
    @NonNull
    public static SelectSearchBinding bind(@NonNull View view) {
        // Binds a view that is already inflated instead of inflating one; the view must come from
        // select_search.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SelectSearchBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast only narrows the library's generic return to this type.
        return (SelectSearchBinding) androidx.databinding.ViewDataBinding.<SelectSearchBinding>bind(bindingComponent, view, com.oa8000.libcore.R.layout.select_search);
    }
}
