/*
 * Holds typed references to the views of activity_group_chat, plus three bindable variables: a
 * GroupChatActivity presenter, a LinearLayoutManager and a ChatListMultiItemAdapter. The views
 * include a navigation row with a title and icons, several banner and bar layouts, a RecyclerView
 * inside a SmartRefreshLayout, a ChatInputView and a Space. The static inflate and bind methods go
 * through ViewDataBinding with R.layout.activity_group_chat, which returns the concrete subclass.
 * The setters are abstract and the getters return the protected fields the setters write, so
 * whether setting a variable updates a view depends on that subclass.
 */
package com.oa8000.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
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
import com.oa8000.chat.chatPage.adapter.ChatListMultiItemAdapter;
import com.oa8000.chat.chatPage.ui.GroupChatActivity;
import com.oa8000.chat.view.ChatInputView;
import com.oa8000.libcore.views.StateBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Abstract so callers depend only on this type and its public view fields, while the subclass
 * implements the setters.
 */
public abstract class ActivityGroupChatBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout chatCallBannerExtLayout;

  @NonNull
  public final LinearLayout chatCallBannerFirstLayout;

  @NonNull
  public final TextView chatCallBannerJoinBtn;

  @NonNull
  public final ImageView chatCallBannerJoinIcon;

  @NonNull
  public final LinearLayout chatCallBannerLayout;

  @NonNull
  public final LinearLayout chatCallBannerMemberLayout;

  @NonNull
  public final TextView chatCallBannerText;

  /**
   * RecyclerView that is the field's declared type; which adapter and layout manager it gets is
   * not set here.
   */
  @NonNull
  public final RecyclerView chatContainer;

  /**
   * A view class of this module, held here so callers can use its own methods directly.
   */
  @NonNull
  public final ChatInputView chatInput;

  @NonNull
  public final LinearLayout chatInviteApplyLayout;

  @NonNull
  public final TextView chatInviteApplyText;

  @NonNull
  public final ConstraintLayout chatListLayout;

  /**
   * Typed as a plain View because the layout gives it no more specific class.
   */
  @NonNull
  public final View chatMultiSelect;

  @NonNull
  public final ConstraintLayout chatNavNew;

  /**
   * Typed as SmartRefreshLayout, so callers can use that library's refresh and load-more API
   * directly.
   */
  @NonNull
  public final SmartRefreshLayout chatRefresh;

  @NonNull
  public final TextView chatSelectMsgAll;

  @NonNull
  public final LinearLayout chatSelectMsgLayout;

  /**
   * StateBarLayout comes from the shared core views package, like the navigation bar in the
   * contact layouts.
   */
  @NonNull
  public final StateBarLayout chatStateBar;

  @NonNull
  public final ImageView chatTopFoldUpBtn;

  @NonNull
  public final LinearLayout chatTopListLayout;

  @NonNull
  public final LinearLayout chatTopUnfoldLayout;

  @NonNull
  public final ImageView navBackIcon;

  @NonNull
  public final ImageView navRightIconFirst;

  @NonNull
  public final ImageView navRightIconSecond;

  @NonNull
  public final TextView navTitle;

  /**
   * A Space draws nothing; it only takes up layout room.
   */
  @NonNull
  public final Space viewKeyboard;

  /**
   * Stored as given, null included, and read back through getPresenter.
   */
  @Bindable
  protected GroupChatActivity.Presenter mPresenter;

  /**
   * Held as a LinearLayoutManager rather than the general RecyclerView type, so getLayoutManager
   * gives callers the linear-specific API.
   */
  @Bindable
  protected LinearLayoutManager mLayoutManager;

  /**
   * Typed to ChatListMultiItemAdapter, so a caller reading it back through getChatListAdapter
   * needs no cast.
   */
  @Bindable
  protected ChatListMultiItemAdapter mChatListAdapter;

  /**
   * The 26 views arrive in field order, and the subclass must cast its binding slots in the same
   * order. Many parameters share a type (LinearLayout, TextView, ImageView), so a swap would still
   * compile.
   */
  protected ActivityGroupChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout chatCallBannerExtLayout, LinearLayout chatCallBannerFirstLayout,
      TextView chatCallBannerJoinBtn, ImageView chatCallBannerJoinIcon,
      LinearLayout chatCallBannerLayout, LinearLayout chatCallBannerMemberLayout,
      TextView chatCallBannerText, RecyclerView chatContainer, ChatInputView chatInput,
      LinearLayout chatInviteApplyLayout, TextView chatInviteApplyText,
      ConstraintLayout chatListLayout, View chatMultiSelect, ConstraintLayout chatNavNew,
      SmartRefreshLayout chatRefresh, TextView chatSelectMsgAll, LinearLayout chatSelectMsgLayout,
      StateBarLayout chatStateBar, ImageView chatTopFoldUpBtn, LinearLayout chatTopListLayout,
      LinearLayout chatTopUnfoldLayout, ImageView navBackIcon, ImageView navRightIconFirst,
      ImageView navRightIconSecond, TextView navTitle, Space viewKeyboard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatCallBannerExtLayout = chatCallBannerExtLayout;
    this.chatCallBannerFirstLayout = chatCallBannerFirstLayout;
    this.chatCallBannerJoinBtn = chatCallBannerJoinBtn;
    this.chatCallBannerJoinIcon = chatCallBannerJoinIcon;
    this.chatCallBannerLayout = chatCallBannerLayout;
    this.chatCallBannerMemberLayout = chatCallBannerMemberLayout;
    this.chatCallBannerText = chatCallBannerText;
    this.chatContainer = chatContainer;
    this.chatInput = chatInput;
    this.chatInviteApplyLayout = chatInviteApplyLayout;
    this.chatInviteApplyText = chatInviteApplyText;
    this.chatListLayout = chatListLayout;
    this.chatMultiSelect = chatMultiSelect;
    this.chatNavNew = chatNavNew;
    this.chatRefresh = chatRefresh;
    this.chatSelectMsgAll = chatSelectMsgAll;
    this.chatSelectMsgLayout = chatSelectMsgLayout;
    this.chatStateBar = chatStateBar;
    this.chatTopFoldUpBtn = chatTopFoldUpBtn;
    this.chatTopListLayout = chatTopListLayout;
    this.chatTopUnfoldLayout = chatTopUnfoldLayout;
    this.navBackIcon = navBackIcon;
    this.navRightIconFirst = navRightIconFirst;
    this.navRightIconSecond = navRightIconSecond;
    this.navTitle = navTitle;
    this.viewKeyboard = viewKeyboard;
  }

  /**
   * Declared abstract so the subclass can choose whether a new presenter schedules a binding pass.
   */
  public abstract void setPresenter(@Nullable GroupChatActivity.Presenter presenter);

  @Nullable
  public GroupChatActivity.Presenter getPresenter() {
    return mPresenter;
  }

  /**
   * The subclass decides how and when this manager is pushed to a view.
   */
  public abstract void setLayoutManager(@Nullable LinearLayoutManager layoutManager);

  @Nullable
  public LinearLayoutManager getLayoutManager() {
    return mLayoutManager;
  }

  public abstract void setChatListAdapter(@Nullable ChatListMultiItemAdapter chatListAdapter);

  @Nullable
  public ChatListMultiItemAdapter getChatListAdapter() {
    return mChatListAdapter;
  }

  /**
   * Uses the default binding component, so callers need no component of their own.
   */
  @NonNull
  public static ActivityGroupChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id under root and returns the binding for the new tree.
    return ViewDataBinding.<ActivityGroupChatBinding>inflateInternal(inflater, R.layout.activity_group_chat, root, attachToRoot, component);
  }

  /**
   * Passes no parent and attachToRoot false, so the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityGroupChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupChatBinding>inflateInternal(inflater, R.layout.activity_group_chat, null, false, component);
  }

  /**
   * Expects a view inflated from activity_group_chat, and binds to that existing tree instead of
   * inflating.
   */
  public static ActivityGroupChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for the view belongs to this layout.
    return (ActivityGroupChatBinding)bind(component, view, R.layout.activity_group_chat);
  }
}
