/*
 * Exposes the 26 id'd views of the activity_ht_chat_meeting_wait layout as final fields. These are
 * text views, image views, switches, linear and constraint layouts, and a NavigationBar, which
 * screen code fills and wires directly. Unlike the other two layout bindings in this package, it
 * declares no view-model variable, so there is no setViewModel or getViewModel. Static inflate and
 * bind overloads create the binding from this one layout resource or attach it to an existing
 * view. Overloads without a component hand DataBindingUtil's default component to the ones that
 * take it.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.chat.R;
import com.oa8000.libcore.views.NavigationBar;

public abstract class ActivityHtChatMeetingWaitBinding extends ViewDataBinding {
  /**
   * Field names are the layout ids in camel case. For example, chat_config_bitrate_iv becomes
   * chatConfigBitrateIv, which the subclass fills from slot 24.
   */
  @NonNull
  public final ImageView chatConfigBitrateIv;

  @NonNull
  public final LinearLayout chatConfigBitrateLayout;

  @NonNull
  public final TextView chatConfigBitrateTv;

  /**
   * The three SwitchCompat fields get no bound checked state, since the binding evaluates no
   * expressions. Callers must read and set them.
   */
  @NonNull
  public final SwitchCompat chatStartLoud;

  @NonNull
  public final SwitchCompat chatStartMic;

  @NonNull
  public final SwitchCompat chatStartVideo;

  @NonNull
  public final TextView meetingDuration;

  @NonNull
  public final TextView meetingEndDate;

  @NonNull
  public final TextView meetingEndTime;

  @NonNull
  public final TextView meetingJoinBtn;

  @NonNull
  public final TextView meetingNo;

  /**
   * meetingNoCopyBtn and meetingNoLinkBtn are ImageViews, and meetingJoinBtn is a TextView. The
   * binding attaches no click listener to any of them.
   */
  @NonNull
  public final ImageView meetingNoCopyBtn;

  @NonNull
  public final TextView meetingNoLabel;

  @NonNull
  public final ImageView meetingNoLinkBtn;

  @NonNull
  public final TextView meetingPasswordTips;

  @NonNull
  public final TextView meetingStartDate;

  @NonNull
  public final TextView meetingStartTime;

  @NonNull
  public final TextView meetingStatus;

  @NonNull
  public final TextView meetingTimeZone;

  @NonNull
  public final LinearLayout meetingWaitAddLayout;

  @NonNull
  public final TextView meetingWaitAddUser;

  @NonNull
  public final TextView meetingWaitCreateUser;

  @NonNull
  public final TextView meetingWaitTime;

  /**
   * meetingWaitTimeLayout is the one ConstraintLayout field. The root LinearLayout is held only by
   * the subclass, not exposed here.
   */
  @NonNull
  public final ConstraintLayout meetingWaitTimeLayout;

  @NonNull
  public final TextView meetingWaitTitle;

  @NonNull
  public final NavigationBar navBar;

  /**
   * Parameters follow the alphabetical order of the field names, not the layout order. The
   * subclass reorders its slot array to match, so a new view must be added to both lists in step.
   */
  protected ActivityHtChatMeetingWaitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView chatConfigBitrateIv, LinearLayout chatConfigBitrateLayout,
      TextView chatConfigBitrateTv, SwitchCompat chatStartLoud, SwitchCompat chatStartMic,
      SwitchCompat chatStartVideo, TextView meetingDuration, TextView meetingEndDate,
      TextView meetingEndTime, TextView meetingJoinBtn, TextView meetingNo,
      ImageView meetingNoCopyBtn, TextView meetingNoLabel, ImageView meetingNoLinkBtn,
      TextView meetingPasswordTips, TextView meetingStartDate, TextView meetingStartTime,
      TextView meetingStatus, TextView meetingTimeZone, LinearLayout meetingWaitAddLayout,
      TextView meetingWaitAddUser, TextView meetingWaitCreateUser, TextView meetingWaitTime,
      ConstraintLayout meetingWaitTimeLayout, TextView meetingWaitTitle, NavigationBar navBar) {
    // The shown subclass passes 0 here, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.chatConfigBitrateIv = chatConfigBitrateIv;
    this.chatConfigBitrateLayout = chatConfigBitrateLayout;
    this.chatConfigBitrateTv = chatConfigBitrateTv;
    this.chatStartLoud = chatStartLoud;
    this.chatStartMic = chatStartMic;
    this.chatStartVideo = chatStartVideo;
    this.meetingDuration = meetingDuration;
    this.meetingEndDate = meetingEndDate;
    this.meetingEndTime = meetingEndTime;
    this.meetingJoinBtn = meetingJoinBtn;
    this.meetingNo = meetingNo;
    this.meetingNoCopyBtn = meetingNoCopyBtn;
    this.meetingNoLabel = meetingNoLabel;
    this.meetingNoLinkBtn = meetingNoLinkBtn;
    this.meetingPasswordTips = meetingPasswordTips;
    this.meetingStartDate = meetingStartDate;
    this.meetingStartTime = meetingStartTime;
    this.meetingStatus = meetingStatus;
    this.meetingTimeZone = meetingTimeZone;
    this.meetingWaitAddLayout = meetingWaitAddLayout;
    this.meetingWaitAddUser = meetingWaitAddUser;
    this.meetingWaitCreateUser = meetingWaitCreateUser;
    this.meetingWaitTime = meetingWaitTime;
    this.meetingWaitTimeLayout = meetingWaitTimeLayout;
    this.meetingWaitTitle = meetingWaitTitle;
    this.navBar = navBar;
  }

  /**
   * With attachToRoot false, a non-null root only supplies layout parameters.
   */
  @NonNull
  public static ActivityHtChatMeetingWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHtChatMeetingWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_ht_chat_meeting_wait and binds it, with the type argument
    // fixing the result type.
    return ViewDataBinding.<ActivityHtChatMeetingWaitBinding>inflateInternal(inflater, R.layout.activity_ht_chat_meeting_wait, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtChatMeetingWaitBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form but with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHtChatMeetingWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the new root detached and without parent layout parameters.
    return ViewDataBinding.<ActivityHtChatMeetingWaitBinding>inflateInternal(inflater, R.layout.activity_ht_chat_meeting_wait, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityHtChatMeetingWaitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtChatMeetingWaitBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from R.layout.activity_ht_chat_meeting_wait.
    return (ActivityHtChatMeetingWaitBinding)bind(component, view, R.layout.activity_ht_chat_meeting_wait);
  }
}
