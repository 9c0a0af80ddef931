/*
 * Holds typed references to the ten views with ids in the activity_ht_chat_meeting_add layout: a
 * navigation bar, two text fields for the meeting number and a name, three switches, a bitrate row
 * with its text and icon, and an add-meeting text view. It also carries an optional
 * HtChatMeetingVM. The static inflate and bind methods resolve the layout resource and pass the
 * work to ViewDataBinding. ViewDataBinding builds the concrete subclass, which finds the views and
 * passes them to the protected constructor. Callers reach each view through the public final
 * fields.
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

import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.vm.HtChatMeetingVM;
import com.oa8000.libcore.views.NavigationBar;

public abstract class ActivityHtChatMeetingAddBinding extends ViewDataBinding {
  @NonNull
  public final TextView chatAddMeeting;

  @NonNull
  public final ImageView chatConfigBitrateIv;

  @NonNull
  public final LinearLayout chatConfigBitrateLayout;

  @NonNull
  public final TextView chatConfigBitrateTv;

  @NonNull
  public final EditText chatMeetingNumber;

  @NonNull
  public final SwitchCompat chatStartLoud;

  @NonNull
  public final SwitchCompat chatStartMic;

  @NonNull
  public final SwitchCompat chatStartVideo;

  @NonNull
  public final EditText myName;

  @NonNull
  public final NavigationBar navBar;

  @Bindable
  protected HtChatMeetingVM mViewModel;

  /**
   * Each argument is stored in the field of the same name; the subclass supplies them from its
   * slot array in this parameter order, not in slot order.
   */
  protected ActivityHtChatMeetingAddBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView chatAddMeeting, ImageView chatConfigBitrateIv,
      LinearLayout chatConfigBitrateLayout, TextView chatConfigBitrateTv,
      EditText chatMeetingNumber, SwitchCompat chatStartLoud, SwitchCompat chatStartMic,
      SwitchCompat chatStartVideo, EditText myName, NavigationBar navBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatAddMeeting = chatAddMeeting;
    this.chatConfigBitrateIv = chatConfigBitrateIv;
    this.chatConfigBitrateLayout = chatConfigBitrateLayout;
    this.chatConfigBitrateTv = chatConfigBitrateTv;
    this.chatMeetingNumber = chatMeetingNumber;
    this.chatStartLoud = chatStartLoud;
    this.chatStartMic = chatStartMic;
    this.chatStartVideo = chatStartVideo;
    this.myName = myName;
    this.navBar = navBar;
  }

  /**
   * Declared here and implemented by the concrete subclass, which owns how a new view model is
   * stored.
   */
  public abstract void setViewModel(@Nullable HtChatMeetingVM viewModel);

  /**
   * Returns the last value passed to setViewModel, or null if it has not been called.
   */
  @Nullable
  public HtChatMeetingVM getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with the default binding component; with attachToRoot false, root only lends layout
   * parameters.
   */
  @NonNull
  public static ActivityHtChatMeetingAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHtChatMeetingAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHtChatMeetingAddBinding>inflateInternal(inflater, R.layout.activity_ht_chat_meeting_add, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, using the default component.
   */
  @NonNull
  public static ActivityHtChatMeetingAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHtChatMeetingAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHtChatMeetingAddBinding>inflateInternal(inflater, R.layout.activity_ht_chat_meeting_add, null, false, component);
  }

  /**
   * Binds an existing view from this layout; the layout resource id selects which binding class is
   * built.
   */
  public static ActivityHtChatMeetingAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtChatMeetingAddBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityHtChatMeetingAddBinding)bind(component, view, R.layout.activity_ht_chat_meeting_add);
  }
}
