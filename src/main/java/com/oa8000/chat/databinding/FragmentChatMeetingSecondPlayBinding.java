/*
 * Holds the eight id-bearing views of fragment_chat_meeting_second_play. These are a close view, a
 * HeadImageView, a mic ImageView, a name TextView, a PeerMeetingView and three LinearLayouts. It
 * also holds an optional HtChatMeetingVM. Static inflate and bind methods create the binding
 * through ViewDataBinding with this layout's id, and the constructor fixes every view reference
 * once. Code outside the binding reads these public final fields directly to update the views. No
 * binding expression does that for it.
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
 * Abstract binding for fragment_chat_meeting_second_play: the views its code reaches by id and its variables.
 */
public abstract class FragmentChatMeetingSecondPlayBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so any widget with this id is accepted without a narrower cast.
   */
  @NonNull
  public final android.view.View memberClose2;

  /**
   * Typed as HeadImageView. The view with id member_header must be of that class, or the subclass
   * cast fails.
   */
  @NonNull
  public final com.oa8000.libcore.views.HeadImageView memberHeader;

  @NonNull
  public final android.widget.LinearLayout memberInfoLayout;

  @NonNull
  public final android.widget.ImageView memberMicOn;

  @NonNull
  public final android.widget.TextView memberName;

  /**
   * Typed as PeerMeetingView. The layout must declare that class at id smallViewLayout.
   */
  @NonNull
  public final com.oa8000.chat.chatMeeting.view.PeerMeetingView smallViewLayout;

  @NonNull
  public final android.widget.LinearLayout videoLayout;

  @NonNull
  public final android.widget.LinearLayout videoParentLayout;

  /**
   * Null until setViewModel is called on the subclass.
   */
  @Bindable
  protected com.oa8000.chat.chatMeeting.vm.HtChatMeetingVM mViewModel;

  /**
   * The subclass passes bindings[1] to bindings[8] in exactly this parameter order. Reordering the
   * parameters without also reordering the subclass's id map would attach the wrong views or fail
   * the casts.
   */
  protected FragmentChatMeetingSecondPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View memberClose2,
      com.oa8000.libcore.views.HeadImageView memberHeader,
      android.widget.LinearLayout memberInfoLayout,
      android.widget.ImageView memberMicOn,
      android.widget.TextView memberName,
      com.oa8000.chat.chatMeeting.view.PeerMeetingView smallViewLayout,
      android.widget.LinearLayout videoLayout,
      android.widget.LinearLayout videoParentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.memberClose2 = memberClose2;
    this.memberHeader = memberHeader;
    this.memberInfoLayout = memberInfoLayout;
    this.memberMicOn = memberMicOn;
    this.memberName = memberName;
    this.smallViewLayout = smallViewLayout;
    this.videoLayout = videoLayout;
    this.videoParentLayout = videoParentLayout;
  }

  /**
   * The implementation only stores the value and schedules no refresh.
   */
  public abstract void setViewModel(@Nullable com.oa8000.chat.chatMeeting.vm.HtChatMeetingVM viewModel);

  @Nullable
  public com.oa8000.chat.chatMeeting.vm.HtChatMeetingVM getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true, the inflated tree is added under root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentChatMeetingSecondPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChatMeetingSecondPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChatMeetingSecondPlayBinding>inflateInternal(inflater, R.layout.fragment_chat_meeting_second_play, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, using the default component.
   */
  @NonNull
  public static FragmentChatMeetingSecondPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChatMeetingSecondPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChatMeetingSecondPlayBinding>inflateInternal(inflater, R.layout.fragment_chat_meeting_second_play, null, false, component);
  }

  /**
   * For a view already inflated from fragment_chat_meeting_second_play. It uses the default
   * component.
   */
  public static FragmentChatMeetingSecondPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated in favour of the overload that supplies the default component.
   */
  @Deprecated
  public static FragmentChatMeetingSecondPlayBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentChatMeetingSecondPlayBinding)bind(component, view, R.layout.fragment_chat_meeting_second_play);
  }
}
