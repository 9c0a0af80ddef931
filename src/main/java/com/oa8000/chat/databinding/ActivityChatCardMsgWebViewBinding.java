/*
 * Binding for the activity_chat_card_msg_web_view layout. It exposes the navigation bar, progress
 * bar and scrolling web view as final fields and holds one viewModel variable of type
 * ChatCardMsgWebViewVM. The static inflate and bind factories all pass this layout's id to
 * ViewDataBinding, and a concrete subclass supplies setViewModel.
 */
package com.oa8000.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.vm.ChatCardMsgWebViewVM;
import com.oa8000.libcore.views.ScrollWebView;
import com.oa8000.libcore.views.navigation.NavigationDetail;

@SuppressWarnings("unchecked")
public abstract class ActivityChatCardMsgWebViewBinding extends ViewDataBinding {

  @NonNull
  public final NavigationDetail navBar;

  @NonNull
  public final ProgressBar navigationProgressBar;

  @NonNull
  public final ScrollWebView webView;

  /**
   * Written only through the subclass's setViewModel, so getViewModel returns null until that has
   * been called.
   */
  @Bindable
  protected ChatCardMsgWebViewVM mViewModel;

  protected ActivityChatCardMsgWebViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NavigationDetail navBar, ProgressBar navigationProgressBar,
      ScrollWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navBar = navBar;
    this.navigationProgressBar = navigationProgressBar;
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable ChatCardMsgWebViewVM viewModel);

  @Nullable
  public ChatCardMsgWebViewVM getViewModel() {
    return mViewModel;
  }

  /**
   * These overloads take no component, so they pass DataBindingUtil's default component to the
   * overload that does.
   */
  @NonNull
  public static ActivityChatCardMsgWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatCardMsgWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChatCardMsgWebViewBinding>inflateInternal(inflater, R.layout.activity_chat_card_msg_web_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatCardMsgWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatCardMsgWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false. By LayoutInflater's rules the root view's
    // layout parameters are then not resolved against any parent.
    return ViewDataBinding.<ActivityChatCardMsgWebViewBinding>inflateInternal(inflater, R.layout.activity_chat_card_msg_web_view, null, false, component);
  }

  /**
   * view must be the root of a view tree inflated from activity_chat_card_msg_web_view, because
   * the result is cast to this binding type.
   */
  public static ActivityChatCardMsgWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatCardMsgWebViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityChatCardMsgWebViewBinding)bind(component, view, R.layout.activity_chat_card_msg_web_view);
  }
}
