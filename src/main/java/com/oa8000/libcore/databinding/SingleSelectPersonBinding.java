/*
 * Declares the typed holder for the single_select_person layout, with fifteen public view
 * references and a nullable SelectUserVM slot. The constructor copies views found by a subclass
 * into final fields. Every static inflate and bind overload routes to the library with
 * R.layout.single_select_person, and the short forms supply DataBindingUtil's default component.
 * The view model is written only through the abstract setViewModel and read through getViewModel.
 */
package com.oa8000.libcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SingleSelectPersonBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView addressList;
    @NonNull
    public final android.widget.LinearLayout addressView3;
    @NonNull
    public final android.widget.LinearLayout addressView6;
    @NonNull
    public final android.widget.RelativeLayout backFinish;
    @NonNull
    public final android.widget.LinearLayout delete;
    @NonNull
    public final android.widget.EditText filterEdit;
    @NonNull
    public final android.widget.RelativeLayout fram;
    @NonNull
    public final android.widget.TextView group;
    @NonNull
    public final android.widget.ListView peopleList;
    @NonNull
    public final android.widget.TextView personage;
    @NonNull
    public final android.widget.ImageView selectBack;
    @NonNull
    public final com.oa8000.libcore.views.StateBarLayout selectPersonBar;
    @NonNull
    public final com.oa8000.libcore.views.LetterSideBar sideBar;
    @NonNull
    public final android.widget.ImageView viewGroup;
    @NonNull
    public final android.widget.ImageView viewPersonage;
    /**
     * Shared with getViewModel; it stays null until a value is set, and getViewModel then returns
     * null.
     */
    @Bindable
    protected com.oa8000.libcore.selectuser.vm.SelectUserVM mViewModel;
    /**
     * _localFieldCount is forwarded to ViewDataBinding and sizes its table of observed fields;
     * SingleSelectPersonBindingImpl passes 0.
     */
    protected SingleSelectPersonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView addressList
        , android.widget.LinearLayout addressView3
        , android.widget.LinearLayout addressView6
        , android.widget.RelativeLayout backFinish
        , android.widget.LinearLayout delete
        , android.widget.EditText filterEdit
        , android.widget.RelativeLayout fram
        , android.widget.TextView group
        , android.widget.ListView peopleList
        , android.widget.TextView personage
        , android.widget.ImageView selectBack
        , com.oa8000.libcore.views.StateBarLayout selectPersonBar
        , com.oa8000.libcore.views.LetterSideBar sideBar
        , android.widget.ImageView viewGroup
        , android.widget.ImageView viewPersonage
        ) {
        // The superclass is set up before the view fields are assigned, because Java requires the
        // super call first.
        super(_bindingComponent, _root, _localFieldCount);
        this.addressList = addressList;
        this.addressView3 = addressView3;
        this.addressView6 = addressView6;
        this.backFinish = backFinish;
        this.delete = delete;
        this.filterEdit = filterEdit;
        this.fram = fram;
        this.group = group;
        this.peopleList = peopleList;
        this.personage = personage;
        this.selectBack = selectBack;
        this.selectPersonBar = selectPersonBar;
        this.sideBar = sideBar;
        this.viewGroup = viewGroup;
        this.viewPersonage = viewPersonage;
    }
    /**
     * Implementations also receive this value through setVariable when the id is BR.viewModel.
     */
    public abstract void setViewModel(@Nullable com.oa8000.libcore.selectuser.vm.SelectUserVM viewModel);
    @Nullable
    public com.oa8000.libcore.selectuser.vm.SelectUserVM getViewModel() {
        return mViewModel;
    }
    /**
     * Inflates single_select_person under root; root may be null, and then attachToRoot has no
     * parent to add the view to.
     */
    @NonNull
    public static SingleSelectPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SingleSelectPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Deprecated form that takes the component as a plain Object; the three-argument inflate
        // ends here.
        return androidx.databinding.ViewDataBinding.<SingleSelectPersonBinding>inflateInternal(inflater, com.oa8000.libcore.R.layout.single_select_person, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SingleSelectPersonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SingleSelectPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Uses a null parent and a false attach, so the caller must add the returned root to a
        // parent itself.
        return androidx.databinding.ViewDataBinding.<SingleSelectPersonBinding>inflateInternal(inflater, com.oa8000.libcore.R.layout.single_select_person, null, false, bindingComponent);
    }
    @NonNull
    public static SingleSelectPersonBinding bind(@NonNull View view) {
        // Wraps an existing view with the default component; the view must have been inflated from
        // single_select_person.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SingleSelectPersonBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast only narrows the library's generic result to this type.
        return (SingleSelectPersonBinding) androidx.databinding.ViewDataBinding.<SingleSelectPersonBinding>bind(bindingComponent, view, com.oa8000.libcore.R.layout.single_select_person);
    }
}
