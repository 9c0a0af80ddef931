/*
 * Exposes eight id-marked views of activity_ht_group_chat_call_answer and a HtSingleAVChatVM
 * variable as typed members. The inflate overloads and bind give this layout id to the data
 * binding base class, which returns the concrete subclass. That subclass passes the views in
 * constructor order, and its setViewModel writes the mViewModel field that getViewModel reads.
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
 * Abstract binding for activity_ht_group_chat_call_answer: the views its code reaches by id and its variables.
 */
public abstract class ActivityHtGroupChatCallAnswerBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so only View methods such as setOnClickListener or setVisibility are
   * available without a cast.
   */
  @NonNull
  public final android.view.View chatMinimizeBtn;

  @NonNull
  public final android.widget.ImageView ivAnswer;

  @NonNull
  public final android.widget.ImageView ivHangUp;

  /**
   * An image view type from com.oa8000.libcore. The layout's view under this id must be of that
   * class, or the subclass cast fails.
   */
  @NonNull
  public final com.oa8000.libcore.views.CustomRoundAngleImageView ivHeadImg;

  @NonNull
  public final android.widget.LinearLayout llOther;

  @NonNull
  public final android.widget.LinearLayout llOtherLine1;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvOtherCount;

  /**
   * Stays null until setViewModel stores one; this abstract class never writes it.
   */
  @Bindable
  protected com.oa8000.chat.chatPage.vm.HtSingleAVChatVM mViewModel;

  /**
   * The argument order must match the fields, since the subclass passes the views by position from
   * its slot array.
   */
  protected ActivityHtGroupChatCallAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View chatMinimizeBtn,
      android.widget.ImageView ivAnswer,
      android.widget.ImageView ivHangUp,
      com.oa8000.libcore.views.CustomRoundAngleImageView ivHeadImg,
      android.widget.LinearLayout llOther,
      android.widget.LinearLayout llOtherLine1,
      android.widget.TextView tvName,
      android.widget.TextView tvOtherCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatMinimizeBtn = chatMinimizeBtn;
    this.ivAnswer = ivAnswer;
    this.ivHangUp = ivHangUp;
    this.ivHeadImg = ivHeadImg;
    this.llOther = llOther;
    this.llOtherLine1 = llOtherLine1;
    this.tvName = tvName;
    this.tvOtherCount = tvOtherCount;
  }

  public abstract void setViewModel(@Nullable com.oa8000.chat.chatPage.vm.HtSingleAVChatVM viewModel);

  @Nullable
  public com.oa8000.chat.chatPage.vm.HtSingleAVChatVM getViewModel() {
    return mViewModel;
  }

  /**
   * Uses DataBindingUtil's default component. attachToRoot decides whether the inflated root is
   * added to root.
   */
  @NonNull
  public static ActivityHtGroupChatCallAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtGroupChatCallAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHtGroupChatCallAnswerBinding>inflateInternal(inflater, R.layout.activity_ht_group_chat_call_answer, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root comes back detached and the caller must add it to a window or
   * container.
   */
  @NonNull
  public static ActivityHtGroupChatCallAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtGroupChatCallAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHtGroupChatCallAnswerBinding>inflateInternal(inflater, R.layout.activity_ht_group_chat_call_answer, null, false, component);
  }

  /**
   * Uses the base class lookup for an already inflated view of this layout.
   */
  public static ActivityHtGroupChatCallAnswerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtGroupChatCallAnswerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHtGroupChatCallAnswerBinding)bind(component, view, R.layout.activity_ht_group_chat_call_answer);
  }
}
