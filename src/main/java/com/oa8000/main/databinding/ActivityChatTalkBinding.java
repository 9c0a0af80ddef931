/*
 * Typed binding for the chat talk layout. It exposes eleven views as final fields, including the
 * root RelativeLayout, the PullToRefreshListViewForChatView msgListView, several LinearLayout
 * rows, TextViews, an ImageView, a NavigationDetail bar and a plain View. It also carries a
 * bindable ChatTalkVM slot. Callers obtain an instance from the static inflate or bind factories,
 * all of which resolve to R.layout.activity_chat_talk, and set the view model through the
 * subclass.
 */
package com.oa8000.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.main.R;
import com.oa8000.main.chat.view.PullToRefreshListViewForChatView;
import com.oa8000.main.chat.vm.ChatTalkVM;

public abstract class ActivityChatTalkBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout chatTalk;

  @NonNull
  public final TextView coverLayout;

  @NonNull
  public final PullToRefreshListViewForChatView msgListView;

  @NonNull
  public final LinearLayout navLayout;

  @NonNull
  public final NavigationDetail navigationDetailTopPart;

  @NonNull
  public final LinearLayout navigationTipLayout;

  @NonNull
  public final TextView navigationTipMsg;

  @NonNull
  public final TextView navigationTipName;

  @NonNull
  public final LinearLayout shotCutLayout;

  @NonNull
  public final ImageView showShotCut;

  /**
   * Typed only as View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View viewKeyboard;

  /**
   * Written only by setViewModel in the subclass, and null until then.
   */
  @Bindable
  protected ChatTalkVM mViewModel;

  /**
   * Takes eleven views in field order. The subclass pulls them from scattered slots of its
   * twelve-slot array; for example, coverLayout comes from slot 11 and msgListView from slot 2.
   */
  protected ActivityChatTalkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout chatTalk, TextView coverLayout, PullToRefreshListViewForChatView msgListView,
      LinearLayout navLayout, NavigationDetail navigationDetailTopPart,
      LinearLayout navigationTipLayout, TextView navigationTipMsg, TextView navigationTipName,
      LinearLayout shotCutLayout, ImageView showShotCut, View viewKeyboard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatTalk = chatTalk;
    this.coverLayout = coverLayout;
    this.msgListView = msgListView;
    this.navLayout = navLayout;
    this.navigationDetailTopPart = navigationDetailTopPart;
    this.navigationTipLayout = navigationTipLayout;
    this.navigationTipMsg = navigationTipMsg;
    this.navigationTipName = navigationTipName;
    this.shotCutLayout = shotCutLayout;
    this.showShotCut = showShotCut;
    this.viewKeyboard = viewKeyboard;
  }

  /**
   * The concrete implementation stores the value without marking anything dirty.
   */
  public abstract void setViewModel(@Nullable ChatTalkVM viewModel);

  @Nullable
  public ChatTalkVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityChatTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChatTalkBinding>inflateInternal(inflater, R.layout.activity_chat_talk, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatTalkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, and the caller attaches the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChatTalkBinding>inflateInternal(inflater, R.layout.activity_chat_talk, null, false, component);
  }

  public static ActivityChatTalkBinding bind(@NonNull View view) {
    // Expects a view inflated from activity_chat_talk, and uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatTalkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library returns this binding type for R.layout.activity_chat_talk.
    return (ActivityChatTalkBinding)bind(component, view, R.layout.activity_chat_talk);
  }
}
