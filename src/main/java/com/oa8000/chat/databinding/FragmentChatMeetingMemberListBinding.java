/*
 * Gives typed access to the pull-to-refresh container and the RecyclerView of the
 * fragment_chat_meeting_member_list layout, and holds an optional HtChatMeetingVM variable.
 * Callers get an instance from the static inflate or bind methods. Each of these hands the layout
 * id to ViewDataBinding and returns the concrete subclass that ViewDataBinding builds for it. The
 * constructor fills the view fields once, and they never change. The subclass's setViewModel
 * stores the view model in mViewModel, and getViewModel reads it back.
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
 * Abstract binding for fragment_chat_meeting_member_list: the views its code reaches by id and its variables.
 */
public abstract class FragmentChatMeetingMemberListBinding extends ViewDataBinding {
  /**
   * Final and set only by the constructor, so it always points at the view that was found when
   * this binding was created.
   */
  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvList;

  @Bindable
  protected com.oa8000.chat.chatMeeting.vm.HtChatMeetingVM mViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The implementation passes 0 because it
   * observes no fields. The two view arguments must follow the parameter order, because the
   * subclass passes them positionally.
   */
  protected FragmentChatMeetingMemberListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout,
      androidx.recyclerview.widget.RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
  }

  public abstract void setViewModel(@Nullable com.oa8000.chat.chatMeeting.vm.HtChatMeetingVM viewModel);

  /**
   * Returns null if no view model has been set yet.
   */
  @Nullable
  public com.oa8000.chat.chatMeeting.vm.HtChatMeetingVM getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. With attachToRoot true, the inflated view is added to
   * root. With false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentChatMeetingMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChatMeetingMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChatMeetingMemberListBinding>inflateInternal(inflater, R.layout.fragment_chat_meeting_member_list, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attachment, so the root gets no layout parameters from a
   * parent.
   */
  @NonNull
  public static FragmentChatMeetingMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChatMeetingMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChatMeetingMemberListBinding>inflateInternal(inflater, R.layout.fragment_chat_meeting_member_list, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from fragment_chat_meeting_member_list, using the
   * default component.
   */
  public static FragmentChatMeetingMemberListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChatMeetingMemberListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentChatMeetingMemberListBinding)bind(component, view, R.layout.fragment_chat_meeting_member_list);
  }
}
