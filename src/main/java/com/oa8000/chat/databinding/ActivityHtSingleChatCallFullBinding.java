/*
 * Exposes every view of the activity_ht_single_chat_call_full layout as 27 final fields, including
 * the layout's own root as rootView, together with a bindable HtSingleAVChatVM slot. Instances
 * come only from the static inflate and bind methods, which pass this layout's resource id to
 * ViewDataBinding. The concrete subclass locates every view in one walk of the hierarchy and fills
 * the fields through the protected constructor. Screen code then reads the fields directly instead
 * of searching the hierarchy again.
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

import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.vm.HtSingleAVChatVM;
import com.oa8000.libcore.views.CustomRoundAngleImageView;
import com.oa8000.libcore.views.DotPollingView;

public abstract class ActivityHtSingleChatCallFullBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout clAnswerCallLayout;

  @NonNull
  public final ConstraintLayout clPlayCallLayout;

  /**
   * Typed as DotPollingView rather than View, so its own methods can be called without a cast.
   */
  @NonNull
  public final DotPollingView dotView;

  /**
   * Icons and their captions are separate fields that share a suffix, for example ivAnswer with
   * tvAnswer and ivVoice with tvVoice, so changing one never touches the other.
   */
  @NonNull
  public final ImageView ivAnswer;

  @NonNull
  public final ImageView ivCameraSwitch;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHangUp;

  @NonNull
  public final ImageView ivHangUpAnswer;

  @NonNull
  public final ImageView ivHangUpVideo;

  /**
   * Typed as CustomRoundAngleImageView, so its own API is reachable without a cast.
   */
  @NonNull
  public final CustomRoundAngleImageView ivHeadImg;

  @NonNull
  public final ImageView ivSpeakerSwitch;

  @NonNull
  public final ImageView ivVoice;

  /**
   * Filled from slot 0, the inflated layout's root, so it is the same view object that getRoot
   * returns, not a child of it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvCameraSwitch;

  @NonNull
  public final TextView tvHangUp;

  @NonNull
  public final TextView tvHangUpAnswer;

  @NonNull
  public final TextView tvHangUpVideo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSpeakerSwitch;

  @NonNull
  public final TextView tvStatusTips;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVoice;

  @NonNull
  public final TextView tvWaitTips;

  /**
   * The three uprtc fields are typed only as LinearLayout; child views added to them at run time
   * are not tracked by this binding.
   */
  @NonNull
  public final LinearLayout uprtcLocalParentLayout;

  @NonNull
  public final LinearLayout uprtcRemoteParentLayout;

  @NonNull
  public final LinearLayout uprtcRemoteUser;

  /**
   * Set through the subclass's setViewModel; it is null until then, and getViewModel returns it as
   * it is.
   */
  @Bindable
  protected HtSingleAVChatVM mViewModel;

  /**
   * Parameters are ordered alphabetically by field name, not by slot number; the subclass has to
   * pass its slots in this order, for example slot 22 first for clAnswerCallLayout.
   */
  protected ActivityHtSingleChatCallFullBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clAnswerCallLayout, ConstraintLayout clPlayCallLayout,
      DotPollingView dotView, ImageView ivAnswer, ImageView ivCameraSwitch, ImageView ivClose,
      ImageView ivHangUp, ImageView ivHangUpAnswer, ImageView ivHangUpVideo,
      CustomRoundAngleImageView ivHeadImg, ImageView ivSpeakerSwitch, ImageView ivVoice,
      ConstraintLayout rootView, TextView tvAnswer, TextView tvCameraSwitch, TextView tvHangUp,
      TextView tvHangUpAnswer, TextView tvHangUpVideo, TextView tvName, TextView tvSpeakerSwitch,
      TextView tvStatusTips, TextView tvTime, TextView tvVoice, TextView tvWaitTips,
      LinearLayout uprtcLocalParentLayout, LinearLayout uprtcRemoteParentLayout,
      LinearLayout uprtcRemoteUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAnswerCallLayout = clAnswerCallLayout;
    this.clPlayCallLayout = clPlayCallLayout;
    this.dotView = dotView;
    this.ivAnswer = ivAnswer;
    this.ivCameraSwitch = ivCameraSwitch;
    this.ivClose = ivClose;
    this.ivHangUp = ivHangUp;
    this.ivHangUpAnswer = ivHangUpAnswer;
    this.ivHangUpVideo = ivHangUpVideo;
    this.ivHeadImg = ivHeadImg;
    this.ivSpeakerSwitch = ivSpeakerSwitch;
    this.ivVoice = ivVoice;
    this.rootView = rootView;
    this.tvAnswer = tvAnswer;
    this.tvCameraSwitch = tvCameraSwitch;
    this.tvHangUp = tvHangUp;
    this.tvHangUpAnswer = tvHangUpAnswer;
    this.tvHangUpVideo = tvHangUpVideo;
    this.tvName = tvName;
    this.tvSpeakerSwitch = tvSpeakerSwitch;
    this.tvStatusTips = tvStatusTips;
    this.tvTime = tvTime;
    this.tvVoice = tvVoice;
    this.tvWaitTips = tvWaitTips;
    this.uprtcLocalParentLayout = uprtcLocalParentLayout;
    this.uprtcRemoteParentLayout = uprtcRemoteParentLayout;
    this.uprtcRemoteUser = uprtcRemoteUser;
  }

  /**
   * Implemented by the subclass; the subclass in this package only stores the model.
   */
  public abstract void setViewModel(@Nullable HtSingleAVChatVM viewModel);

  @Nullable
  public HtSingleAVChatVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHtSingleChatCallFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot false, root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtSingleChatCallFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHtSingleChatCallFullBinding>inflateInternal(inflater, R.layout.activity_ht_single_chat_call_full, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtSingleChatCallFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtSingleChatCallFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so no container layout parameters are applied.
    return ViewDataBinding.<ActivityHtSingleChatCallFullBinding>inflateInternal(inflater, R.layout.activity_ht_single_chat_call_full, null, false, component);
  }

  public static ActivityHtSingleChatCallFullBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtSingleChatCallFullBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout; the layout id selects this binding type,
    // which lets the cast succeed.
    return (ActivityHtSingleChatCallFullBinding)bind(component, view, R.layout.activity_ht_single_chat_call_full);
  }
}
