/*
 * Gives typed access to the views of the chat_add_discussion_group layout and holds an optional
 * ChatTalkVM. Callers get an instance from one of the static inflate or bind methods, which pass
 * R.layout.chat_add_discussion_group to ViewDataBinding or DataBindingUtil. After that, the public
 * view fields are fixed references into that view tree. The concrete subclass must implement
 * setViewModel, and getViewModel reads the protected field that the subclass writes.
 */
package com.oa8000.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.libcore.views.HeadImageView;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.main.R;
import com.oa8000.main.chat.vm.ChatTalkVM;

public abstract class ChatAddDiscussionGroupBinding extends ViewDataBinding {

    public final ImageView addPersonLayout;
    @NonNull
    public final TextView contractsTextCompany;
    @NonNull
    public final TextView contractsTextPhone;
    @NonNull
    public final TextView contractsTextWire;
    @NonNull
    public final NavigationDetail discussGroupNavigationDetail;
    @NonNull
    public final HeadImageView otherUserHeadimg;
    @NonNull
    public final TextView otherUserName;
    /**
     * The subclass's setViewModel writes this field and getViewModel returns it. It stays null
     * until a model is set.
     */
    @Bindable
    protected ChatTalkVM mViewModel;

    /**
     * Each view argument is stored as given in a final field. _localFieldCount tells
     * ViewDataBinding how many observable fields this binding tracks.
     */
    protected ChatAddDiscussionGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView addPersonLayout, TextView contractsTextCompany, TextView contractsTextPhone, TextView contractsTextWire, NavigationDetail discussGroupNavigationDetail, HeadImageView otherUserHeadimg, TextView otherUserName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addPersonLayout = addPersonLayout;
        this.contractsTextCompany = contractsTextCompany;
        this.contractsTextPhone = contractsTextPhone;
        this.contractsTextWire = contractsTextWire;
        this.discussGroupNavigationDetail = discussGroupNavigationDetail;
        this.otherUserHeadimg = otherUserHeadimg;
        this.otherUserName = otherUserName;
    }

    public abstract void setViewModel(@Nullable ChatTalkVM viewModel);

    @Nullable
    public ChatTalkVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ChatAddDiscussionGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull

    @Deprecated
    public static ChatAddDiscussionGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ChatAddDiscussionGroupBinding>inflateInternal(inflater, R.layout.chat_add_discussion_group, root, attachToRoot, component);
    }

    @NonNull
    public static ChatAddDiscussionGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull

    @Deprecated
    public static ChatAddDiscussionGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ChatAddDiscussionGroupBinding>inflateInternal(inflater, R.layout.chat_add_discussion_group, null, false, component);
    }

    /**
     * The view must be the root of an inflated chat_add_discussion_group layout.
     */
    public static ChatAddDiscussionGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChatAddDiscussionGroupBinding bind(@NonNull View view, @Nullable Object component) {
        return (ChatAddDiscussionGroupBinding)bind(component, view, R.layout.chat_add_discussion_group);
    }
}
