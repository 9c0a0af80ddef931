/*
 * Holds typed references to the chat_loc_info_layout views, a cover TextView, the RelativeLayout
 * root and a navigation header, together with an optional ChatTalkVM. The static methods inflate
 * or bind R.layout.chat_loc_info_layout and return this type, and the concrete subclass fills in
 * the fields. getViewModel returns whatever that subclass's setViewModel last stored.
 */
package com.oa8000.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.main.R;
import com.oa8000.main.chat.vm.ChatTalkVM;

public abstract class ChatLocInfoLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TextView chatLocCover;
    @NonNull
    public final RelativeLayout chatLocInfoLayout;
    @NonNull
    public final NavigationDetail navigationDetailTopPart;
    /**
     * Written only by the subclass's setViewModel. It starts as null.
     */
    @Bindable
    protected ChatTalkVM mViewModel;

    /**
     * Stores the three views unchanged. The subclass passes the root RelativeLayout itself as
     * chatLocInfoLayout.
     */
    protected ChatLocInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView chatLocCover, RelativeLayout chatLocInfoLayout, NavigationDetail navigationDetailTopPart) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chatLocCover = chatLocCover;
        this.chatLocInfoLayout = chatLocInfoLayout;
        this.navigationDetailTopPart = navigationDetailTopPart;
    }

    public abstract void setViewModel(@Nullable ChatTalkVM viewModel);

    @Nullable
    public ChatTalkVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ChatLocInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component registered with DataBindingUtil, or null if none was
        // registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull

    @Deprecated
    public static ChatLocInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ChatLocInfoLayoutBinding>inflateInternal(inflater, R.layout.chat_loc_info_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ChatLocInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull

    @Deprecated
    public static ChatLocInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Always detached: no parent is used and nothing is attached.
        return ViewDataBinding.<ChatLocInfoLayoutBinding>inflateInternal(inflater, R.layout.chat_loc_info_layout, null, false, component);
    }

    public static ChatLocInfoLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatLocInfoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (ChatLocInfoLayoutBinding)bind(component, view, R.layout.chat_loc_info_layout);
    }
}
