/*
 * Gives typed access to the fragment_dept_contacts_tree layout: one id-bearing LinearLayout,
 * deptTree, and a ContactsVM view model. The inflate overloads and bind all reach the library with
 * R.layout.fragment_dept_contacts_tree. The view model enters only through the abstract setter and
 * is read back through getViewModel.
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
 * Holds the views of fragment_dept_contacts_tree that have ids, plus its variables. The subclass decides what the setters do.
 */
public abstract class FragmentDeptContactsTreeBinding extends ViewDataBinding {

    /**
     * Same ContactsVM type as the view model in the contact-list binding, so one instance can be
     * set on both bindings.
     */
    @Bindable
    protected com.oa8000.main.contacts.oa.vm.ContactsVM mViewModel;

    /**
     * A container found by id. This binding never adds children to it or sets properties on it.
     */
    @NonNull
    public final android.widget.LinearLayout deptTree;

    protected FragmentDeptContactsTreeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout deptTree
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Only keeps the view; the subclass decides which bindings slot it comes from.
        this.deptTree = deptTree;
    }

    public abstract void setViewModel(@Nullable com.oa8000.main.contacts.oa.vm.ContactsVM viewModel);

    @Nullable
    public com.oa8000.main.contacts.oa.vm.ContactsVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentDeptContactsTreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is also added to root; with false, root only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDeptContactsTreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentDeptContactsTreeBinding>inflateInternal(inflater, R.layout.fragment_dept_contacts_tree, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDeptContactsTreeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller attaches the returned root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDeptContactsTreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentDeptContactsTreeBinding>inflateInternal(inflater, R.layout.fragment_dept_contacts_tree, null, false, component);
    }

    public static FragmentDeptContactsTreeBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout and returns any binding the view already
        // holds.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDeptContactsTreeBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentDeptContactsTreeBinding) bind(component, view, R.layout.fragment_dept_contacts_tree);
    }
}
