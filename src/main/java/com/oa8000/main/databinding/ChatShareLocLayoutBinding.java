/*
 * Gives typed access to three views of chat_share_loc_layout: a ListView, a RelativeLayout and a
 * navigation header. It has no view-model field, so every instance is a view holder with no
 * bindable variable. The static methods inflate or bind R.layout.chat_share_loc_layout through
 * ViewDataBinding and return this type.
 */
package com.oa8000.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.main.R;

public abstract class ChatShareLocLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ListView chatShareList;
    @NonNull
    public final RelativeLayout chatShareLocDetailLayout;
    @NonNull
    public final NavigationDetail navigationDetailTopPart;

    /**
     * Keeps each view argument in a final field. The base class gets the component, root and
     * observable-field count.
     */
    protected ChatShareLocLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ListView chatShareList, RelativeLayout chatShareLocDetailLayout, NavigationDetail navigationDetailTopPart) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chatShareList = chatShareList;
        this.chatShareLocDetailLayout = chatShareLocDetailLayout;
        this.navigationDetailTopPart = navigationDetailTopPart;
    }

    @NonNull
    public static ChatShareLocLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingUtil component, which is null when none was registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull

    @Deprecated
    public static ChatShareLocLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ChatShareLocLayoutBinding>inflateInternal(inflater, R.layout.chat_share_loc_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ChatShareLocLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull

    @Deprecated
    public static ChatShareLocLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment.
        return ViewDataBinding.<ChatShareLocLayoutBinding>inflateInternal(inflater, R.layout.chat_share_loc_layout, null, false, component);
    }

    public static ChatShareLocLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatShareLocLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (ChatShareLocLayoutBinding)bind(component, view, R.layout.chat_share_loc_layout);
    }
}
