/*
 * Declares the chat image display binding, whose one exposed view is the PhotoView photoView
 * passed in by the concrete subclass's constructor. The static inflate and bind methods resolve
 * R.layout.fragment_image_display_chat through the data binding library. The base view model is
 * held in a protected field that getViewModel reads.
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
 * Abstract binding for fragment_image_display_chat: the views its code reaches by id and its variables.
 */
public abstract class FragmentImageDisplayChatBinding extends ViewDataBinding {
  @NonNull
  public final org.lym.image.select.weight.photoview.PhotoView photoView;

  /**
   * Typed as the base view model, so any of its subclasses can be bound; it is null until a model
   * is set.
   */
  @Bindable
  protected com.oa8000.libcore.base.BaseViewModelMVVM mViewModel;

  protected FragmentImageDisplayChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      org.lym.image.select.weight.photoview.PhotoView photoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoView = photoView;
  }

  public abstract void setViewModel(@Nullable com.oa8000.libcore.base.BaseViewModelMVVM viewModel);

  @Nullable
  public com.oa8000.libcore.base.BaseViewModelMVVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentImageDisplayChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whichever default component DataBindingUtil holds, which is null unless one was
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImageDisplayChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImageDisplayChatBinding>inflateInternal(inflater, R.layout.fragment_image_display_chat, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImageDisplayChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImageDisplayChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentImageDisplayChatBinding>inflateInternal(inflater, R.layout.fragment_image_display_chat, null, false, component);
  }

  public static FragmentImageDisplayChatBinding bind(@NonNull View view) {
    // Binds an existing view instead of inflating one; the view should be the root of this layout
    // for the cast to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImageDisplayChatBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentImageDisplayChatBinding)bind(component, view, R.layout.fragment_image_display_chat);
  }
}
