/*
 * Gives typed access to three views of chat_share_loc_search_layout: a search ListView, a cover
 * TextView and a RelativeLayout. No view-model field is declared, so callers use it only to reach
 * these views. Every static inflate or bind overload resolves to
 * R.layout.chat_share_loc_search_layout and returns this type.
 */
package com.oa8000.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.main.R;

public abstract class ChatShareLocSearchLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ListView chatSearchList;
    @NonNull
    public final TextView chatShareLocCover;
    @NonNull
    public final RelativeLayout chatShareLocSearchLayout;

    /**
     * The three views are stored once and never reassigned. The field count goes to
     * ViewDataBinding unchanged.
     */
    protected ChatShareLocSearchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ListView chatSearchList, TextView chatShareLocCover, RelativeLayout chatShareLocSearchLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chatSearchList = chatSearchList;
        this.chatShareLocCover = chatShareLocCover;
        this.chatShareLocSearchLayout = chatShareLocSearchLayout;
    }

    @NonNull
    public static ChatShareLocSearchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the component registered with DataBindingUtil, which is null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull

    @Deprecated
    public static ChatShareLocSearchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ChatShareLocSearchLayoutBinding>inflateInternal(inflater, R.layout.chat_share_loc_search_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ChatShareLocSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull

    @Deprecated
    public static ChatShareLocSearchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses no parent and never attaches, so the root view comes back detached.
        return ViewDataBinding.<ChatShareLocSearchLayoutBinding>inflateInternal(inflater, R.layout.chat_share_loc_search_layout, null, false, component);
    }

    public static ChatShareLocSearchLayoutBinding bind(@NonNull View view) {
        // Looks up the binding for an existing view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatShareLocSearchLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must have been inflated from chat_share_loc_search_layout for this cast to
        // succeed.
        return (ChatShareLocSearchLayoutBinding)bind(component, view, R.layout.chat_share_loc_search_layout);
    }
}
