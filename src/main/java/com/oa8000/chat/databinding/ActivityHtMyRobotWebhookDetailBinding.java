/*
 * Holds typed, non-null references to the views of the webhook robot detail screen: the navigation
 * bar, the rounded robot image, the name, group and description texts and a next button. The
 * inflate and bind factories without a component argument fetch the default component from
 * DataBindingUtil and forward to deprecated twins. Those twins pass the layout id to
 * ViewDataBinding. The concrete subclass finds the views and calls the protected constructor,
 * which fixes each field once.
 */
package com.oa8000.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.chat.R;
import com.oa8000.libcore.views.CustomRoundAngleImageView;
import com.oa8000.libcore.views.navigation.NavigationDetail;

public abstract class ActivityHtMyRobotWebhookDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnNext;

  @NonNull
  public final NavigationDetail navBar;

  @NonNull
  public final TextView robotDesc;

  @NonNull
  public final TextView robotGroup;

  @NonNull
  public final CustomRoundAngleImageView robotImage;

  @NonNull
  public final TextView robotName;

  @NonNull
  public final LinearLayout robotNameLayout;

  /**
   * Parameters are positional, so a subclass must supply the views in this order; btnNext comes
   * first even though it sits last in the layout.
   */
  protected ActivityHtMyRobotWebhookDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnNext, NavigationDetail navBar, TextView robotDesc,
      TextView robotGroup, CustomRoundAngleImageView robotImage, TextView robotName,
      LinearLayout robotNameLayout) {
    // The count passed up tells the base class how many observable fields to watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.navBar = navBar;
    this.robotDesc = robotDesc;
    this.robotGroup = robotGroup;
    this.robotImage = robotImage;
    this.robotName = robotName;
    this.robotNameLayout = robotNameLayout;
  }

  @NonNull
  public static ActivityHtMyRobotWebhookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root with attachToRoot true has no parent to attach to, so pass a parent whenever
    // attaching.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHtMyRobotWebhookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This and the two other calls carrying R.layout.activity_ht_my_robot_webhook_detail are the
    // only places the layout id is named.
    return ViewDataBinding.<ActivityHtMyRobotWebhookDetailBinding>inflateInternal(inflater, R.layout.activity_ht_my_robot_webhook_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtMyRobotWebhookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller places the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHtMyRobotWebhookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHtMyRobotWebhookDetailBinding>inflateInternal(inflater, R.layout.activity_ht_my_robot_webhook_detail, null, false, component);
  }

  public static ActivityHtMyRobotWebhookDetailBinding bind(@NonNull View view) {
    // Valid only for a view inflated from the webhook detail layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtMyRobotWebhookDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the base class's general binding to this type, so a view from another layout can
    // fail the cast.
    return (ActivityHtMyRobotWebhookDetailBinding)bind(component, view, R.layout.activity_ht_my_robot_webhook_detail);
  }
}
