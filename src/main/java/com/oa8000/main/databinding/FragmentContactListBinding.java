/*
 * Gives typed access to the fragment_contact_list layout. Its three id-bearing views are final
 * fields: a letter side bar, a RecyclerView and a SmartRefreshLayout. Four bindable variables sit
 * in protected fields. Callers get an instance from inflate or bind, then hand objects to the
 * abstract setters. Each getter only returns its field, so it stays null until that setter runs.
 * Every factory path ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_contact_list, which looks up the binding registered for that layout id.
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
 * Holds the views of fragment_contact_list that have ids, plus its variables. The subclass decides what the setters do.
 */
public abstract class FragmentContactListBinding extends ViewDataBinding {

    @Bindable
    protected com.oa8000.main.contacts.oa.ui.FragmentContactList.ContactPresenter mPresenter;

    @Bindable
    protected com.oa8000.main.contacts.oa.adapter.ContactListAdapter mContactListAdapter;

    /**
     * setVariable dispatches on BR.contactListLayoutManger. Renaming this property means renaming
     * that id and the setter and getter together.
     */
    @Bindable
    protected androidx.recyclerview.widget.RecyclerView.LayoutManager mContactListLayoutManger;

    @Bindable
    protected com.oa8000.main.contacts.oa.vm.ContactsVM mViewModel;

    @NonNull
    public final com.oa8000.libcore.views.LetterSideBar contactLetters;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView contactList;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout contactRefresh;

    protected FragmentContactListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.oa8000.libcore.views.LetterSideBar contactLetters
        , androidx.recyclerview.widget.RecyclerView contactList
        , com.scwang.smartrefresh.layout.SmartRefreshLayout contactRefresh
        ) {
        // The views arrive already found by id, and this constructor only keeps them.
        // _localFieldCount is the number of observable fields the library may track, and the
        // subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.contactLetters = contactLetters;
        this.contactList = contactList;
        this.contactRefresh = contactRefresh;
    }

    /**
     * The implementation stores the value in mPresenter, which is what getPresenter later returns.
     */
    public abstract void setPresenter(@Nullable com.oa8000.main.contacts.oa.ui.FragmentContactList.ContactPresenter presenter);

    @Nullable
    public com.oa8000.main.contacts.oa.ui.FragmentContactList.ContactPresenter getPresenter() {
        return mPresenter;
    }

    public abstract void setContactListAdapter(@Nullable com.oa8000.main.contacts.oa.adapter.ContactListAdapter contactListAdapter);

    @Nullable
    public com.oa8000.main.contacts.oa.adapter.ContactListAdapter getContactListAdapter() {
        return mContactListAdapter;
    }

    public abstract void setContactListLayoutManger(@Nullable androidx.recyclerview.widget.RecyclerView.LayoutManager contactListLayoutManger);

    @Nullable
    public androidx.recyclerview.widget.RecyclerView.LayoutManager getContactListLayoutManger() {
        return mContactListLayoutManger;
    }

    public abstract void setViewModel(@Nullable com.oa8000.main.contacts.oa.vm.ContactsVM viewModel);

    @Nullable
    public com.oa8000.main.contacts.oa.vm.ContactsVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentContactListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component held by DataBindingUtil. With attachToRoot false, root only
        // supplies layout params and the view is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentContactListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentContactListBinding>inflateInternal(inflater, R.layout.fragment_contact_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentContactListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must attach the returned root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentContactListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentContactListBinding>inflateInternal(inflater, R.layout.fragment_contact_list, null, false, component);
    }

    public static FragmentContactListBinding bind(@NonNull View view) {
        // Wraps a view already inflated from fragment_contact_list instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentContactListBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns any binding already stored on view; otherwise it maps view against this layout
        // id and casts the result.
        return (FragmentContactListBinding) bind(component, view, R.layout.fragment_contact_list);
    }
}
