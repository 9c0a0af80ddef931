/*
 * Exposes fifteen id-marked views of activity_ht_group_chat_call_full and a HtSingleAVChatVM
 * variable as typed members. Code gets an instance from an inflate overload or bind, which pass
 * this layout id to the data binding base class. The concrete subclass it returns fills the fields
 * through the protected constructor and implements setViewModel, whose stored value getViewModel
 * returns.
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
 * Abstract binding for activity_ht_group_chat_call_full: the views its code reaches by id and its variables.
 */
public abstract class ActivityHtGroupChatCallFullBinding extends ViewDataBinding {
  /**
   * Typed as plain View, like several control fields below, so code must cast before calling
   * anything beyond View methods such as setOnClickListener.
   */
  @NonNull
  public final android.view.View chatCameraBtn;

  @NonNull
  public final android.view.View chatCtrlCamera;

  /**
   * The ImageView and TextView fields next to each control view are separate views with their own
   * ids. Changing one does not update the others.
   */
  @NonNull
  public final android.widget.ImageView chatCtrlCameraIv;

  @NonNull
  public final android.widget.TextView chatCtrlCameraTv;

  @NonNull
  public final android.view.View chatCtrlHangUp;

  @NonNull
  public final android.view.View chatCtrlSpeaker;

  @NonNull
  public final android.widget.ImageView chatCtrlSpeakerIv;

  @NonNull
  public final android.widget.TextView chatCtrlSpeakerTv;

  @NonNull
  public final android.view.View chatCtrlVoice;

  @NonNull
  public final android.widget.ImageView chatCtrlVoiceIv;

  @NonNull
  public final android.widget.TextView chatCtrlVoiceTv;

  @NonNull
  public final android.view.View chatInviteBtn;

  @NonNull
  public final android.view.View chatMinimizeBtn;

  @NonNull
  public final android.widget.TextView chatTime;

  /**
   * A LinearLayout, so views added to it with addView are arranged along its orientation.
   */
  @NonNull
  public final android.widget.LinearLayout peersLayout;

  /**
   * Null until the subclass stores a view model; this class never writes it.
   */
  @Bindable
  protected com.oa8000.chat.chatPage.vm.HtSingleAVChatVM mViewModel;

  /**
   * Fifteen view arguments in field order. The subclass supplies them by slot, so reordering
   * either side pairs the wrong views with the fields.
   */
  protected ActivityHtGroupChatCallFullBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View chatCameraBtn,
      android.view.View chatCtrlCamera,
      android.widget.ImageView chatCtrlCameraIv,
      android.widget.TextView chatCtrlCameraTv,
      android.view.View chatCtrlHangUp,
      android.view.View chatCtrlSpeaker,
      android.widget.ImageView chatCtrlSpeakerIv,
      android.widget.TextView chatCtrlSpeakerTv,
      android.view.View chatCtrlVoice,
      android.widget.ImageView chatCtrlVoiceIv,
      android.widget.TextView chatCtrlVoiceTv,
      android.view.View chatInviteBtn,
      android.view.View chatMinimizeBtn,
      android.widget.TextView chatTime,
      android.widget.LinearLayout peersLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatCameraBtn = chatCameraBtn;
    this.chatCtrlCamera = chatCtrlCamera;
    this.chatCtrlCameraIv = chatCtrlCameraIv;
    this.chatCtrlCameraTv = chatCtrlCameraTv;
    this.chatCtrlHangUp = chatCtrlHangUp;
    this.chatCtrlSpeaker = chatCtrlSpeaker;
    this.chatCtrlSpeakerIv = chatCtrlSpeakerIv;
    this.chatCtrlSpeakerTv = chatCtrlSpeakerTv;
    this.chatCtrlVoice = chatCtrlVoice;
    this.chatCtrlVoiceIv = chatCtrlVoiceIv;
    this.chatCtrlVoiceTv = chatCtrlVoiceTv;
    this.chatInviteBtn = chatInviteBtn;
    this.chatMinimizeBtn = chatMinimizeBtn;
    this.chatTime = chatTime;
    this.peersLayout = peersLayout;
  }

  public abstract void setViewModel(@Nullable com.oa8000.chat.chatPage.vm.HtSingleAVChatVM viewModel);

  @Nullable
  public com.oa8000.chat.chatPage.vm.HtSingleAVChatVM getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component from DataBindingUtil. When attachToRoot is true, the inflated root
   * is added to root at once.
   */
  @NonNull
  public static ActivityHtGroupChatCallFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtGroupChatCallFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHtGroupChatCallFullBinding>inflateInternal(inflater, R.layout.activity_ht_group_chat_call_full, root, attachToRoot, component);
  }

  /**
   * No parent, so the root comes back detached and without parent layout params.
   */
  @NonNull
  public static ActivityHtGroupChatCallFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component and inflates with a null parent and attachToRoot set to false.
   */
  @NonNull
  @Deprecated
  public static ActivityHtGroupChatCallFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHtGroupChatCallFullBinding>inflateInternal(inflater, R.layout.activity_ht_group_chat_call_full, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout instead of inflating a new one.
   */
  public static ActivityHtGroupChatCallFullBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtGroupChatCallFullBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHtGroupChatCallFullBinding)bind(component, view, R.layout.activity_ht_group_chat_call_full);
  }
}
