/*
 * Declares the public view field, the view model variable and the static factories of the
 * fragment_single_chat_video binding. Each inflate overload without a component passes
 * DataBindingUtil.getDefaultComponent() to a deprecated overload. That overload calls
 * inflateInternal or bind with R.layout.fragment_single_chat_video. A subclass supplies the
 * constructor arguments and setViewModel.
 */
package com.oa8000.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.chat.R;

/**
 * Abstract binding for fragment_single_chat_video: the views its code reaches by id and its variables.
 */
public abstract class FragmentSingleChatVideoBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor from the mapped view.
   */
  @NonNull
  public final android.widget.LinearLayout uprtcLocalUser;

  @Bindable
  protected com.oa8000.libcore.base.BaseViewModelMVVM mViewModel;

  protected FragmentSingleChatVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout uprtcLocalUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.uprtcLocalUser = uprtcLocalUser;
  }

  public abstract void setViewModel(@Nullable com.oa8000.libcore.base.BaseViewModelMVVM viewModel);

  @Nullable
  public com.oa8000.libcore.base.BaseViewModelMVVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSingleChatVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSingleChatVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSingleChatVideoBinding>inflateInternal(inflater, R.layout.fragment_single_chat_video, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSingleChatVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSingleChatVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false: the view is inflated detached, with no parent layout parameters.
    return ViewDataBinding.<FragmentSingleChatVideoBinding>inflateInternal(inflater, R.layout.fragment_single_chat_video, null, false, component);
  }

  public static FragmentSingleChatVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSingleChatVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_single_chat_video layout for this cast to hold.
    return (FragmentSingleChatVideoBinding)bind(component, view, R.layout.fragment_single_chat_video);
  }
}
