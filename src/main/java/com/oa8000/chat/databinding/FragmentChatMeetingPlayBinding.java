/*
 * Exposes the peersLayout LinearLayout of fragment_chat_meeting_play and holds an HtChatMeetingVM
 * variable that the subclass stores. Every inflate and bind overload ends at ViewDataBinding with
 * this layout's id. The overloads without a component fill in DataBindingUtil's default component.
 * The constructor fixes the single view reference for the binding's lifetime.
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
 * Abstract binding for fragment_chat_meeting_play: the views its code reaches by id and its variables.
 */
public abstract class FragmentChatMeetingPlayBinding extends ViewDataBinding {
  /**
   * Final, so code holding the binding can keep this reference for as long as the binding lives.
   */
  @NonNull
  public final android.widget.LinearLayout peersLayout;

  /**
   * Null until setViewModel runs. getViewModel returns this same field.
   */
  @Bindable
  protected com.oa8000.chat.chatMeeting.vm.HtChatMeetingVM mViewModel;

  /**
   * The subclass passes the view found at slot 1 of its mapped array here.
   */
  protected FragmentChatMeetingPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout peersLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.peersLayout = peersLayout;
  }

  public abstract void setViewModel(@Nullable com.oa8000.chat.chatMeeting.vm.HtChatMeetingVM viewModel);

  @Nullable
  public com.oa8000.chat.chatMeeting.vm.HtChatMeetingVM getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only provides layout parameters, and the caller must add the
   * view itself.
   */
  @NonNull
  public static FragmentChatMeetingPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChatMeetingPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChatMeetingPlayBinding>inflateInternal(inflater, R.layout.fragment_chat_meeting_play, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false, so the view is inflated detached.
   */
  @NonNull
  public static FragmentChatMeetingPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChatMeetingPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChatMeetingPlayBinding>inflateInternal(inflater, R.layout.fragment_chat_meeting_play, null, false, component);
  }

  /**
   * For a view inflated elsewhere from fragment_chat_meeting_play. It uses the default component.
   */
  public static FragmentChatMeetingPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast matches the subclass that ViewDataBinding creates for this layout id.
   */
  @Deprecated
  public static FragmentChatMeetingPlayBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentChatMeetingPlayBinding)bind(component, view, R.layout.fragment_chat_meeting_play);
  }
}
