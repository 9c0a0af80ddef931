/*
 * Exposes the views of the robot subscription settings screen as typed, non-null fields, and
 * offers static factories that inflate that layout or attach to a view already inflated from it.
 * Each overload without a component argument fetches the default component from DataBindingUtil
 * and forwards to its deprecated twin. That twin hands the layout id to ViewDataBinding. The
 * concrete subclass locates the views and passes them to the protected constructor, which assigns
 * each field once, so the references never change afterwards.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.chat.R;
import com.oa8000.libcore.views.navigation.NavigationDetail;

public abstract class ActivityHtMyRobotSubscribeSetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnAddParams;

  @NonNull
  public final NavigationDetail navBar;

  @NonNull
  public final TextView robotSubCancel;

  @NonNull
  public final TextView subEndTime;

  @NonNull
  public final ImageView subEndTimeArrow;

  @NonNull
  public final TextView subEndTimeLabel;

  @NonNull
  public final View subEndTimeLine;

  @NonNull
  public final LinearLayout subParamsLayout;

  @NonNull
  public final TextView subRepeat;

  @NonNull
  public final ImageView subRepeatArrow;

  @NonNull
  public final TextView subRepeatLabel;

  @NonNull
  public final TextView subRepeatRule;

  @NonNull
  public final TextView subStartTime;

  @NonNull
  public final ImageView subStartTimeArrow;

  @NonNull
  public final TextView subStartTimeLabel;

  @NonNull
  public final View subStartTimeLine;

  @NonNull
  public final TextView subTimezone;

  @NonNull
  public final ImageView subTimezoneArrow;

  @NonNull
  public final TextView subTimezoneLabel;

  @NonNull
  public final View subTimezoneLine;

  /**
   * Arguments are matched by position, so a subclass must pass the views in exactly this parameter
   * order, which is not the order the views appear in the layout.
   */
  protected ActivityHtMyRobotSubscribeSetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnAddParams, NavigationDetail navBar,
      TextView robotSubCancel, TextView subEndTime, ImageView subEndTimeArrow,
      TextView subEndTimeLabel, View subEndTimeLine, LinearLayout subParamsLayout,
      TextView subRepeat, ImageView subRepeatArrow, TextView subRepeatLabel,
      TextView subRepeatRule, TextView subStartTime, ImageView subStartTimeArrow,
      TextView subStartTimeLabel, View subStartTimeLine, TextView subTimezone,
      ImageView subTimezoneArrow, TextView subTimezoneLabel, View subTimezoneLine) {
    // The local field count sizes the base class's table of observed fields; a count of zero means
    // nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddParams = btnAddParams;
    this.navBar = navBar;
    this.robotSubCancel = robotSubCancel;
    this.subEndTime = subEndTime;
    this.subEndTimeArrow = subEndTimeArrow;
    this.subEndTimeLabel = subEndTimeLabel;
    this.subEndTimeLine = subEndTimeLine;
    this.subParamsLayout = subParamsLayout;
    this.subRepeat = subRepeat;
    this.subRepeatArrow = subRepeatArrow;
    this.subRepeatLabel = subRepeatLabel;
    this.subRepeatRule = subRepeatRule;
    this.subStartTime = subStartTime;
    this.subStartTimeArrow = subStartTimeArrow;
    this.subStartTimeLabel = subStartTimeLabel;
    this.subStartTimeLine = subStartTimeLine;
    this.subTimezone = subTimezone;
    this.subTimezoneArrow = subTimezoneArrow;
    this.subTimezoneLabel = subTimezoneLabel;
    this.subTimezoneLine = subTimezoneLine;
  }

  @NonNull
  public static ActivityHtMyRobotSubscribeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot true the new hierarchy is added to that parent; with false it
    // stays detached, but the parent still supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHtMyRobotSubscribeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths that take a parent end here, so the layout id is passed to the base class
    // in only this call, the parentless call and the bind call.
    return ViewDataBinding.<ActivityHtMyRobotSubscribeSetBinding>inflateInternal(inflater, R.layout.activity_ht_my_robot_subscribe_set, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtMyRobotSubscribeSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the returned root view to a hierarchy
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHtMyRobotSubscribeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false yields a detached view whose layout parameters come only
    // from the layout itself.
    return ViewDataBinding.<ActivityHtMyRobotSubscribeSetBinding>inflateInternal(inflater, R.layout.activity_ht_my_robot_subscribe_set, null, false, component);
  }

  public static ActivityHtMyRobotSubscribeSetBinding bind(@NonNull View view) {
    // The view must come from this same layout, or the cast in the overload below can fail.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtMyRobotSubscribeSetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base class returns a general binding for the layout id, and the cast narrows it to this
    // type.
    return (ActivityHtMyRobotSubscribeSetBinding)bind(component, view, R.layout.activity_ht_my_robot_subscribe_set);
  }
}
