/*
 * Declares the bindable view fields and the BR.viewModel variable of type BigImContactVM for the
 * fragment_im_contacts_big layout. Its static inflate and bind methods build an instance of a
 * concrete subclass through the data binding library's lookup for that layout. The subclass fills
 * the view fields through the constructor and implements setViewModel.
 */
package com.oa8000.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.oa8000.chat.R;

public abstract class FragmentImContactsBigBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView contactList;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout contactRefresh;
    @NonNull
    public final android.widget.ImageView noneListImg;
    /**
     * Holds the last view model passed to the subclass's setViewModel; it is null until one is
     * set.
     */
    @Bindable
    protected com.oa8000.chat.contacts.imbig.vm.BigImContactVM mViewModel;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass registers. The
     * views arrive already cast by the subclass from its bindings array.
     */
    protected FragmentImContactsBigBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView contactList
        , com.scwang.smartrefresh.layout.SmartRefreshLayout contactRefresh
        , android.widget.ImageView noneListImg
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contactList = contactList;
        this.contactRefresh = contactRefresh;
        this.noneListImg = noneListImg;
    }
    public abstract void setViewModel(@Nullable com.oa8000.chat.contacts.imbig.vm.BigImContactVM viewModel);
    @Nullable
    public com.oa8000.chat.contacts.imbig.vm.BigImContactVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentImContactsBigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, which is null unless the app has installed one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentImContactsBigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id lets the library pick the matching binding class. attachToRoot true adds
        // the inflated tree to root.
        return (FragmentImContactsBigBinding)androidx.databinding.ViewDataBinding.<FragmentImContactsBigBinding>inflateInternal(inflater, R.layout.fragment_im_contacts_big, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentImContactsBigBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root view is not attached anywhere and its layout params
        // are not resolved against a parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentImContactsBigBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentImContactsBigBinding)androidx.databinding.ViewDataBinding.<FragmentImContactsBigBinding>inflateInternal(inflater, R.layout.fragment_im_contacts_big, null, false, component);
    }
    @NonNull
    public static FragmentImContactsBigBinding bind(@NonNull View view) {
        // Wraps an already inflated view, which must be the root of fragment_im_contacts_big,
        // without inflating again.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentImContactsBigBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentImContactsBigBinding)bind(component, view, R.layout.fragment_im_contacts_big);
    }
}
