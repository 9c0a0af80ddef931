/*
 * Declares the emoji package info screen's eight id-bearing views, namely five TextViews, a
 * recycler, a navigation bar and an image, as final fields, alongside a bindable view model slot.
 * Static factories either inflate activity_ht_chat_emoji_zip_info or bind a view that already
 * holds it. The non-deprecated overloads supply the library's default component and forward to the
 * deprecated ones, which call inflateInternal or bind with this layout id. A concrete subclass
 * supplies setViewModel and passes its mapped views through the protected constructor.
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
 * Abstract binding for activity_ht_chat_emoji_zip_info: the views its code reaches by id and its variables.
 */
public abstract class ActivityHtChatEmojiZipInfoBinding extends ViewDataBinding {
  /**
   * The views reach the constructor in declaration order: the five TextViews, then the recycler,
   * the navigation bar and the image.
   */
  @NonNull
  public final android.widget.TextView emojiInfoDesc;

  @NonNull
  public final android.widget.TextView emojiInfoDownload;

  @NonNull
  public final android.widget.TextView emojiInfoFree;

  @NonNull
  public final android.widget.TextView emojiInfoName;

  @NonNull
  public final android.widget.TextView emojiInfoPrice;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView emojiInfoRecyclerView;

  @NonNull
  public final com.oa8000.libcore.views.NavigationBar navBar;

  @NonNull
  public final android.widget.ImageView noneListImg;

  /**
   * Assigned by the subclass's setViewModel and returned by getViewModel; null until set.
   */
  @Bindable
  protected com.oa8000.libcore.base.BaseViewModelMVVM mViewModel;

  /**
   * The parameter order must match the order in which the subclass passes its casts. Five
   * TextViews of the same type sit next to each other, so swapping two of them compiles but binds
   * the wrong views.
   */
  protected ActivityHtChatEmojiZipInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView emojiInfoDesc,
      android.widget.TextView emojiInfoDownload,
      android.widget.TextView emojiInfoFree,
      android.widget.TextView emojiInfoName,
      android.widget.TextView emojiInfoPrice,
      androidx.recyclerview.widget.RecyclerView emojiInfoRecyclerView,
      com.oa8000.libcore.views.NavigationBar navBar,
      android.widget.ImageView noneListImg) {
    // The superclass call must come first. After it, each of the eight final fields is assigned
    // exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.emojiInfoDesc = emojiInfoDesc;
    this.emojiInfoDownload = emojiInfoDownload;
    this.emojiInfoFree = emojiInfoFree;
    this.emojiInfoName = emojiInfoName;
    this.emojiInfoPrice = emojiInfoPrice;
    this.emojiInfoRecyclerView = emojiInfoRecyclerView;
    this.navBar = navBar;
    this.noneListImg = noneListImg;
  }

  public abstract void setViewModel(@Nullable com.oa8000.libcore.base.BaseViewModelMVVM viewModel);

  @Nullable
  public com.oa8000.libcore.base.BaseViewModelMVVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHtChatEmojiZipInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default binding component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtChatEmojiZipInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHtChatEmojiZipInfoBinding>inflateInternal(inflater, R.layout.activity_ht_chat_emoji_zip_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtChatEmojiZipInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Reaches the two-argument overload, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtChatEmojiZipInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<ActivityHtChatEmojiZipInfoBinding>inflateInternal(inflater, R.layout.activity_ht_chat_emoji_zip_info, null, false, component);
  }

  public static ActivityHtChatEmojiZipInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtChatEmojiZipInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The passed view should be this layout's root; the library's result is cast to this binding
    // type.
    return (ActivityHtChatEmojiZipInfoBinding)bind(component, view, R.layout.activity_ht_chat_emoji_zip_info);
  }
}
