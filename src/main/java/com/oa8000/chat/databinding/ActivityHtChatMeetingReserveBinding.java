/*
 * Holds typed references to the views of the activity_ht_chat_meeting_reserve layout and to the
 * HtChatMeetingVM bound to it. ActivityHtChatMeetingReserveBindingImpl finds the views, passes
 * them in through the constructor, and implements setViewModel. The static inflate and bind
 * methods create or wrap a binding through ViewDataBinding. The overloads without a component
 * argument forward DataBindingUtil.getDefaultComponent().
 */
package com.oa8000.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.vm.HtChatMeetingVM;
import com.oa8000.libcore.views.NavigationBar;

public abstract class ActivityHtChatMeetingReserveBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor from the subclass's lookup of
   * the layout.
   */
  @NonNull
  public final LinearLayout chatAddPerson;

  @NonNull
  public final ImageView chatConfigMuteIv;

  @NonNull
  public final LinearLayout chatConfigMuteLayout;

  @NonNull
  public final TextView chatConfigMuteTv;

  @NonNull
  public final SwitchCompat chatConfigWatermarkSwitch;

  @NonNull
  public final SwitchCompat chatMeetingPasswordSwitch;

  @NonNull
  public final EditText chatPasswordEt;

  @NonNull
  public final LinearLayout chatPasswordLayout;

  @NonNull
  public final ImageView chatPasswordRemove;

  @NonNull
  public final RecyclerView chatRvList;

  @NonNull
  public final LinearLayout meetingEndTimeBtn;

  @NonNull
  public final TextView meetingEndTimeTv;

  @NonNull
  public final EditText meetingNameEt;

  @NonNull
  public final LinearLayout meetingStartTimeBtn;

  @NonNull
  public final TextView meetingStartTimeTv;

  @NonNull
  public final NavigationBar navBar;

  @Bindable
  protected HtChatMeetingVM mViewModel;

  /**
   * Views arrive sorted by name, so a subclass must pass them in that order. For example, the
   * subclass passes slot 15 (chatAddPerson) first and slot 1 (navBar) last. _localFieldCount tells
   * ViewDataBinding how many observable fields to track.
   */
  protected ActivityHtChatMeetingReserveBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout chatAddPerson, ImageView chatConfigMuteIv,
      LinearLayout chatConfigMuteLayout, TextView chatConfigMuteTv,
      SwitchCompat chatConfigWatermarkSwitch, SwitchCompat chatMeetingPasswordSwitch,
      EditText chatPasswordEt, LinearLayout chatPasswordLayout, ImageView chatPasswordRemove,
      RecyclerView chatRvList, LinearLayout meetingEndTimeBtn, TextView meetingEndTimeTv,
      EditText meetingNameEt, LinearLayout meetingStartTimeBtn, TextView meetingStartTimeTv,
      NavigationBar navBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatAddPerson = chatAddPerson;
    this.chatConfigMuteIv = chatConfigMuteIv;
    this.chatConfigMuteLayout = chatConfigMuteLayout;
    this.chatConfigMuteTv = chatConfigMuteTv;
    this.chatConfigWatermarkSwitch = chatConfigWatermarkSwitch;
    this.chatMeetingPasswordSwitch = chatMeetingPasswordSwitch;
    this.chatPasswordEt = chatPasswordEt;
    this.chatPasswordLayout = chatPasswordLayout;
    this.chatPasswordRemove = chatPasswordRemove;
    this.chatRvList = chatRvList;
    this.meetingEndTimeBtn = meetingEndTimeBtn;
    this.meetingEndTimeTv = meetingEndTimeTv;
    this.meetingNameEt = meetingNameEt;
    this.meetingStartTimeBtn = meetingStartTimeBtn;
    this.meetingStartTimeTv = meetingStartTimeTv;
    this.navBar = navBar;
  }

  /**
   * The subclass decides whether storing a view model affects any view.
   */
  public abstract void setViewModel(@Nullable HtChatMeetingVM viewModel);

  @Nullable
  public HtChatMeetingVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHtChatMeetingReserveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component for callers that have none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtChatMeetingReserveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root when attachToRoot is true. Otherwise root, which may be null, only
    // provides layout parameters, and the caller adds the view.
    return ViewDataBinding.<ActivityHtChatMeetingReserveBinding>inflateInternal(inflater, R.layout.activity_ht_chat_meeting_reserve, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtChatMeetingReserveBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component; the result has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtChatMeetingReserveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the caller is responsible for placing the view in a
    // container.
    return ViewDataBinding.<ActivityHtChatMeetingReserveBinding>inflateInternal(inflater, R.layout.activity_ht_chat_meeting_reserve, null, false, component);
  }

  public static ActivityHtChatMeetingReserveBinding bind(@NonNull View view) {
    // Wraps an existing view with the default component instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtChatMeetingReserveBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects the view to be the root of activity_ht_chat_meeting_reserve.
    return (ActivityHtChatMeetingReserveBinding)bind(component, view, R.layout.activity_ht_chat_meeting_reserve);
  }
}
