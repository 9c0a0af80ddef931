/*
 * Binds the activity_ht_chat_meeting_room_msg_info layout. It keeps final references to the
 * layout's NavigationDetail bar, RecyclerView and SmartRefreshLayout, plus a nullable
 * HtChatMeetingVM slot. Static inflate and bind overloads create the binding from that one layout
 * resource or attach it to an existing view. Overloads without a component pass DataBindingUtil's
 * default component to the overloads that take one, and
 * ActivityHtChatMeetingRoomMsgInfoBindingImpl supplies setViewModel.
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
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.vm.HtChatMeetingVM;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityHtChatMeetingRoomMsgInfoBinding extends ViewDataBinding {
  @NonNull
  public final NavigationDetail navBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Protected so the subclass's setViewModel can write it directly. It may be null, and
   * getViewModel returns whatever was last stored.
   */
  @Bindable
  protected HtChatMeetingVM mViewModel;

  /**
   * The views arrive already looked up and cast by the subclass, in alphabetical field order.
   * _localFieldCount goes straight to ViewDataBinding, and the shown subclass passes 0.
   */
  protected ActivityHtChatMeetingRoomMsgInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NavigationDetail navBar, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navBar = navBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Abstract so the concrete binding decides what setting the model does. In
   * ActivityHtChatMeetingRoomMsgInfoBindingImpl it only stores the reference.
   */
  public abstract void setViewModel(@Nullable HtChatMeetingVM viewModel);

  @Nullable
  public HtChatMeetingVM getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, a non-null root only supplies layout parameters, as LayoutInflater
   * does.
   */
  @NonNull
  public static ActivityHtChatMeetingRoomMsgInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHtChatMeetingRoomMsgInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and binds it. The type argument fixes the result type,
    // so callers need no cast.
    return ViewDataBinding.<ActivityHtChatMeetingRoomMsgInfoBinding>inflateInternal(inflater, R.layout.activity_ht_chat_meeting_room_msg_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtChatMeetingRoomMsgInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHtChatMeetingRoomMsgInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root view is created detached and without parent
    // layout parameters.
    return ViewDataBinding.<ActivityHtChatMeetingRoomMsgInfoBinding>inflateInternal(inflater, R.layout.activity_ht_chat_meeting_room_msg_info, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityHtChatMeetingRoomMsgInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtChatMeetingRoomMsgInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from R.layout.activity_ht_chat_meeting_room_msg_info, the id
    // passed here.
    return (ActivityHtChatMeetingRoomMsgInfoBinding)bind(component, view, R.layout.activity_ht_chat_meeting_room_msg_info);
  }
}
