/*
 * Base type for the fragment_chat_image_view binding, which has no views with ids and only a
 * ChatTalkVM variable. Its inflate and bind factories hand this layout's id to ViewDataBinding.
 * They use DataBindingUtil.getDefaultComponent() when no component is passed.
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
 * Holds the views of fragment_chat_image_view that have ids, plus its variables. The subclass decides what the setters do.
 */
public abstract class FragmentChatImageViewBinding extends ViewDataBinding {

    @Bindable
    protected com.oa8000.main.chat.vm.ChatTalkVM mViewModel;


    protected FragmentChatImageViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        // No view arguments follow, since the layout exposes no views with ids.
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable com.oa8000.main.chat.vm.ChatTalkVM viewModel);

    @Nullable
    public com.oa8000.main.chat.vm.ChatTalkVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentChatImageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated layout to root; false uses root only for layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentChatImageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentChatImageViewBinding>inflateInternal(inflater, R.layout.fragment_chat_image_view, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentChatImageViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentChatImageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentChatImageViewBinding>inflateInternal(inflater, R.layout.fragment_chat_image_view, null, false, component);
    }

    public static FragmentChatImageViewBinding bind(@NonNull View view) {
        // view must come from fragment_chat_image_view; the result is cast to this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentChatImageViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentChatImageViewBinding) bind(component, view, R.layout.fragment_chat_image_view);
    }
}
