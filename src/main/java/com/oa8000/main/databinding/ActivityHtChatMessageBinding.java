/*
 * Declares the typed handle for the activity_ht_chat_message layout: one public ImageView and a
 * bindable HtWorkStationVM variable. The static inflate and bind methods all go through
 * ViewDataBinding with this layout's id and return this type. Callers then hand in a view model
 * through the abstract setter and read it back with getViewModel.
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
 * Holds the views of activity_ht_chat_message that have ids, plus its variables. The subclass decides what the setters do.
 */
public abstract class ActivityHtChatMessageBinding extends ViewDataBinding {

    @Bindable
    protected com.oa8000.main.dashboard.vm.HtWorkStationVM mViewModel;

    @NonNull
    public final android.widget.ImageView navBack;

    protected ActivityHtChatMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView navBack
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Set once from the subclass's slot array and final afterwards, so it keeps pointing at
        // the same view for the binding's life.
        this.navBack = navBack;
    }

    public abstract void setViewModel(@Nullable com.oa8000.main.dashboard.vm.HtWorkStationVM viewModel);

    @Nullable
    public com.oa8000.main.dashboard.vm.HtWorkStationVM getViewModel() {
        // Null until setViewModel runs, or after it is given null.
        return mViewModel;
    }

    @NonNull
    public static ActivityHtChatMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, which is null unless one was registered
        // there.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHtChatMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityHtChatMessageBinding>inflateInternal(inflater, R.layout.activity_ht_chat_message, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityHtChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHtChatMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false, the root is returned detached and the caller must add it
        // to a container.
        return ViewDataBinding.<ActivityHtChatMessageBinding>inflateInternal(inflater, R.layout.activity_ht_chat_message, null, false, component);
    }

    public static ActivityHtChatMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityHtChatMessageBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects view to be the root of a tree inflated from activity_ht_chat_message.
        return (ActivityHtChatMessageBinding) bind(component, view, R.layout.activity_ht_chat_message);
    }
}
