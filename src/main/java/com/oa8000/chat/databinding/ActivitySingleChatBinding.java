/*
 * Holds references to the seventeen views of activity_single_chat and one bindable variable, the
 * LinearLayoutManager for the chat message list. Views come in through the protected constructor
 * from the concrete subclass. The abstract setLayoutManager is implemented there to mark the
 * variable dirty and schedule a rebind that applies it to chatContainer. getLayoutManager returns
 * the stored field. The static factories inflate or bind R.layout.activity_single_chat, passing
 * the default component when none is given.
 */
package com.oa8000.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.chat.R;
import com.oa8000.chat.view.ChatInputView;
import com.oa8000.libcore.views.StateBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivitySingleChatBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView chatContainer;

  @NonNull
  public final ChatInputView chatInput;

  @NonNull
  public final TextView chatMsgUnreadNum;

  /**
   * Typed as a plain View, so only View methods are available without a cast; the same holds for
   * viewKeyboard.
   */
  @NonNull
  public final View chatMultiSelect;

  @NonNull
  public final ConstraintLayout chatNavNew;

  /**
   * SmartRefreshLayout comes from the com.scwang.smartrefresh library, not the Android framework.
   */
  @NonNull
  public final SmartRefreshLayout chatRefresh;

  @NonNull
  public final TextView chatSelectMsgAll;

  @NonNull
  public final LinearLayout chatSelectMsgLayout;

  @NonNull
  public final StateBarLayout chatStateBar;

  @NonNull
  public final ImageView navBackIcon;

  @NonNull
  public final ImageView navRightIconFirst;

  @NonNull
  public final ImageView navRightIconSecond;

  @NonNull
  public final ImageView navRobotTitleArrow;

  @NonNull
  public final LinearLayout navRobotTitleEntry;

  @NonNull
  public final TextView navTitle;

  @NonNull
  public final LinearLayout robotSubscriptionBar;

  @NonNull
  public final View viewKeyboard;

  /**
   * Null until setLayoutManager is called; the subclass applies it to chatContainer on the next
   * binding pass.
   */
  @Bindable
  protected LinearLayoutManager mLayoutManager;

  /**
   * The subclass must pass the views in exactly this order; several parameters share a type, such
   * as the four ImageViews and three LinearLayouts, so a swapped argument would still compile but
   * wire the wrong view.
   */
  protected ActivitySingleChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView chatContainer, ChatInputView chatInput, TextView chatMsgUnreadNum,
      View chatMultiSelect, ConstraintLayout chatNavNew, SmartRefreshLayout chatRefresh,
      TextView chatSelectMsgAll, LinearLayout chatSelectMsgLayout, StateBarLayout chatStateBar,
      ImageView navBackIcon, ImageView navRightIconFirst, ImageView navRightIconSecond,
      ImageView navRobotTitleArrow, LinearLayout navRobotTitleEntry, TextView navTitle,
      LinearLayout robotSubscriptionBar, View viewKeyboard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatContainer = chatContainer;
    this.chatInput = chatInput;
    this.chatMsgUnreadNum = chatMsgUnreadNum;
    this.chatMultiSelect = chatMultiSelect;
    this.chatNavNew = chatNavNew;
    this.chatRefresh = chatRefresh;
    this.chatSelectMsgAll = chatSelectMsgAll;
    this.chatSelectMsgLayout = chatSelectMsgLayout;
    this.chatStateBar = chatStateBar;
    this.navBackIcon = navBackIcon;
    this.navRightIconFirst = navRightIconFirst;
    this.navRightIconSecond = navRightIconSecond;
    this.navRobotTitleArrow = navRobotTitleArrow;
    this.navRobotTitleEntry = navRobotTitleEntry;
    this.navTitle = navTitle;
    this.robotSubscriptionBar = robotSubscriptionBar;
    this.viewKeyboard = viewKeyboard;
  }

  /**
   * The implementation stores the value, sets dirty bit 0x1, notifies BR.layoutManager observers
   * and requests a rebind.
   */
  public abstract void setLayoutManager(@Nullable LinearLayoutManager layoutManager);

  @Nullable
  public LinearLayoutManager getLayoutManager() {
    // Returns the last value passed to setLayoutManager, or null before any call.
    return mLayoutManager;
  }

  @NonNull
  public static ActivitySingleChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySingleChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root; otherwise root only supplies
    // layout params.
    return ViewDataBinding.<ActivitySingleChatBinding>inflateInternal(inflater, R.layout.activity_single_chat, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySingleChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySingleChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the top view's layout attributes stay unresolved until it is
    // added to one.
    return ViewDataBinding.<ActivitySingleChatBinding>inflateInternal(inflater, R.layout.activity_single_chat, null, false, component);
  }

  public static ActivitySingleChatBinding bind(@NonNull View view) {
    // For a view already inflated from activity_single_chat.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySingleChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base binding returned for this layout id.
    return (ActivitySingleChatBinding)bind(component, view, R.layout.activity_single_chat);
  }
}
