/*
 * Gives typed access to the activity_ht_my_robot_search_detail layout: a navigation bar, a rounded
 * image, name and memo texts, a preview container, two text actions, and a view-model slot. The
 * model slot uses the same HtMyRobotListVM type as the robot list binding, so one model instance
 * can be given to both. The static inflate and bind methods pass this layout's id to
 * ViewDataBinding and cast the result back. A subclass implements setViewModel and fills the final
 * view fields once.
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
 * Abstract binding for activity_ht_my_robot_search_detail: the views its code reaches by id and its variables.
 */
public abstract class ActivityHtMyRobotSearchDetailBinding extends ViewDataBinding {
  @NonNull
  public final com.oa8000.libcore.views.NavigationBar navBar;

  @NonNull
  public final com.oa8000.libcore.views.CustomRoundAngleImageView robotImage;

  @NonNull
  public final android.widget.TextView robotMemo;

  @NonNull
  public final android.widget.LinearLayout robotMsgPreviewLayout;

  @NonNull
  public final android.widget.TextView robotName;

  @NonNull
  public final android.widget.TextView robotSendChat;

  @NonNull
  public final android.widget.TextView robotSubscribe;

  @Bindable
  protected com.oa8000.chat.robot.vm.HtMyRobotListVM mViewModel;

  /**
   * Subclasses must pass views in this exact order; swapping two TextViews of the same type would
   * compile and silently misassign them.
   */
  protected ActivityHtMyRobotSearchDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.oa8000.libcore.views.NavigationBar navBar,
      com.oa8000.libcore.views.CustomRoundAngleImageView robotImage,
      android.widget.TextView robotMemo,
      android.widget.LinearLayout robotMsgPreviewLayout,
      android.widget.TextView robotName,
      android.widget.TextView robotSendChat,
      android.widget.TextView robotSubscribe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navBar = navBar;
    this.robotImage = robotImage;
    this.robotMemo = robotMemo;
    this.robotMsgPreviewLayout = robotMsgPreviewLayout;
    this.robotName = robotName;
    this.robotSendChat = robotSendChat;
    this.robotSubscribe = robotSubscribe;
  }

  public abstract void setViewModel(@Nullable com.oa8000.chat.robot.vm.HtMyRobotListVM viewModel);

  @Nullable
  public com.oa8000.chat.robot.vm.HtMyRobotListVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHtMyRobotSearchDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. When attachToRoot is false, root only contributes
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtMyRobotSearchDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHtMyRobotSearchDetailBinding>inflateInternal(inflater, R.layout.activity_ht_my_robot_search_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtMyRobotSearchDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout parameters are applied to the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtMyRobotSearchDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflation path as the four-argument overload, with the parent fixed to null and attach
    // to false.
    return ViewDataBinding.<ActivityHtMyRobotSearchDetailBinding>inflateInternal(inflater, R.layout.activity_ht_my_robot_search_detail, null, false, component);
  }

  public static ActivityHtMyRobotSearchDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtMyRobotSearchDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an activity_ht_my_robot_search_detail hierarchy; the base lookup
    // result is cast to this type.
    return (ActivityHtMyRobotSearchDetailBinding)bind(component, view, R.layout.activity_ht_my_robot_search_detail);
  }
}
