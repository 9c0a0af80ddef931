/*
 * Gives typed access to the views of the screen for joining a group from a scanned code: the group
 * head image, name, member count, a join button, a code container and a navigation bar. Factories
 * without a component argument take DataBindingUtil's default and delegate to deprecated
 * overloads. Those overloads pass the layout id to ViewDataBinding. A subclass provides the views
 * through the protected constructor, which assigns each one once.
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
import com.oa8000.chat.view.GroupHeadImageView;
import com.oa8000.libcore.views.NavigationBar;

public abstract class ActivityHtScanJoinGroupBinding extends ViewDataBinding {
  @NonNull
  public final TextView groupCnt;

  @NonNull
  public final GroupHeadImageView groupHeadImg;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final TextView joinGroupBtn;

  @NonNull
  public final LinearLayout llCode;

  /**
   * Unlike the other screens, this uses NavigationBar rather than NavigationDetail, so code
   * written for one bar type does not carry over to this field.
   */
  @NonNull
  public final NavigationBar navBar;

  /**
   * Arguments are positional, so a subclass must pass them in exactly this order.
   */
  protected ActivityHtScanJoinGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView groupCnt, GroupHeadImageView groupHeadImg,
      TextView groupName, TextView joinGroupBtn, LinearLayout llCode, NavigationBar navBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupCnt = groupCnt;
    this.groupHeadImg = groupHeadImg;
    this.groupName = groupName;
    this.joinGroupBtn = joinGroupBtn;
    this.llCode = llCode;
    this.navBar = navBar;
  }

  @NonNull
  public static ActivityHtScanJoinGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaching requires a non-null parent; without one the views stay detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHtScanJoinGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every path that takes a parent ends here with R.layout.activity_ht_scan_join_group.
    return ViewDataBinding.<ActivityHtScanJoinGroupBinding>inflateInternal(inflater, R.layout.activity_ht_scan_join_group, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtScanJoinGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHtScanJoinGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the returned root is detached, so the caller must attach it.
    return ViewDataBinding.<ActivityHtScanJoinGroupBinding>inflateInternal(inflater, R.layout.activity_ht_scan_join_group, null, false, component);
  }

  public static ActivityHtScanJoinGroupBinding bind(@NonNull View view) {
    // The view must come from the scan join group layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtScanJoinGroupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast fails if the view belongs to a different layout.
    return (ActivityHtScanJoinGroupBinding)bind(component, view, R.layout.activity_ht_scan_join_group);
  }
}
