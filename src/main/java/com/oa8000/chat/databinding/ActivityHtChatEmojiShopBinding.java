/*
 * Declares the emoji shop screen's views that are reached by id (a recycler, a navigation bar and
 * an empty-list image) as final fields, with a bindable view model slot. Static factories inflate
 * activity_ht_chat_emoji_shop or bind an existing view. The shorter overloads add the library's
 * default component and forward to the deprecated ones, which call inflateInternal or bind with
 * this layout id. A subclass provides setViewModel and hands its mapped views to the protected
 * constructor.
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
 * Abstract binding for activity_ht_chat_emoji_shop: the views its code reaches by id and its variables.
 */
public abstract class ActivityHtChatEmojiShopBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView emojiShopRecyclerView;

  @NonNull
  public final com.oa8000.libcore.views.NavigationBar navBar;

  @NonNull
  public final android.widget.ImageView noneListImg;

  /**
   * Set through the subclass's setViewModel and returned unchanged by getViewModel; null until
   * assigned.
   */
  @Bindable
  protected com.oa8000.libcore.base.BaseViewModelMVVM mViewModel;

  protected ActivityHtChatEmojiShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView emojiShopRecyclerView,
      com.oa8000.libcore.views.NavigationBar navBar,
      android.widget.ImageView noneListImg) {
    // The superclass constructor must run before any field assignment; the three final view fields
    // are each set once, here.
    super(_bindingComponent, _root, _localFieldCount);
    this.emojiShopRecyclerView = emojiShopRecyclerView;
    this.navBar = navBar;
    this.noneListImg = noneListImg;
  }

  public abstract void setViewModel(@Nullable com.oa8000.libcore.base.BaseViewModelMVVM viewModel);

  @Nullable
  public com.oa8000.libcore.base.BaseViewModelMVVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHtChatEmojiShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default binding component, then defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtChatEmojiShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHtChatEmojiShopBinding>inflateInternal(inflater, R.layout.activity_ht_chat_emoji_shop, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtChatEmojiShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtChatEmojiShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller must place the returned root view into
    // a container itself.
    return ViewDataBinding.<ActivityHtChatEmojiShopBinding>inflateInternal(inflater, R.layout.activity_ht_chat_emoji_shop, null, false, component);
  }

  public static ActivityHtChatEmojiShopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtChatEmojiShopBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of this layout; the library's result is cast to this type.
    return (ActivityHtChatEmojiShopBinding)bind(component, view, R.layout.activity_ht_chat_emoji_shop);
  }
}
