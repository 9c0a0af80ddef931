/*
 * Declares the emoji download screen's three id-bearing views as final fields, along with a
 * bindable view model slot. Static factories either inflate activity_ht_chat_emoji_download or
 * bind a view that is already inflated. Every factory ends in the library's inflateInternal or
 * bind with this layout id; they differ only in parent, attach flag and binding component. A
 * concrete subclass supplies setViewModel and uses the protected constructor to pass in the views
 * it found.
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
 * Abstract binding for activity_ht_chat_emoji_download: the views its code reaches by id and its variables.
 */
public abstract class ActivityHtChatEmojiDownloadBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView emojiDownloadRecyclerView;

  @NonNull
  public final com.oa8000.libcore.views.NavigationBar navBar;

  @NonNull
  public final android.widget.ImageView noneListImg;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel; it is null until
   * something sets it.
   */
  @Bindable
  protected com.oa8000.libcore.base.BaseViewModelMVVM mViewModel;

  protected ActivityHtChatEmojiDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView emojiDownloadRecyclerView,
      com.oa8000.libcore.views.NavigationBar navBar,
      android.widget.ImageView noneListImg) {
    // The superclass call has to come first. Each view field is final, so it is assigned exactly
    // once here.
    super(_bindingComponent, _root, _localFieldCount);
    this.emojiDownloadRecyclerView = emojiDownloadRecyclerView;
    this.navBar = navBar;
    this.noneListImg = noneListImg;
  }

  public abstract void setViewModel(@Nullable com.oa8000.libcore.base.BaseViewModelMVVM viewModel);

  @Nullable
  public com.oa8000.libcore.base.BaseViewModelMVVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHtChatEmojiDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the library's default binding component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtChatEmojiDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHtChatEmojiDownloadBinding>inflateInternal(inflater, R.layout.activity_ht_chat_emoji_download, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtChatEmojiDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Same chain as above, but without a parent, so the root is never attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtChatEmojiDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a container itself.
    return ViewDataBinding.<ActivityHtChatEmojiDownloadBinding>inflateInternal(inflater, R.layout.activity_ht_chat_emoji_download, null, false, component);
  }

  public static ActivityHtChatEmojiDownloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtChatEmojiDownloadBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of this layout; the library's result is cast to this binding
    // type.
    return (ActivityHtChatEmojiDownloadBinding)bind(component, view, R.layout.activity_ht_chat_emoji_download);
  }
}
