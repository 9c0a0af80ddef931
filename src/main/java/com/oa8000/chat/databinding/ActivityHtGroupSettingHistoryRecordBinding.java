/*
 * Declares the typed view holder for the group history record settings layout, with five public
 * view fields set once through the constructor. The static inflate and bind entry points all end
 * in ViewDataBinding's inflateInternal or bind with the same layout id. The overloads without a
 * component argument pass DataBindingUtil's default component, so callers normally use those.
 */
package com.oa8000.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.chat.R;
import com.oa8000.libcore.views.navigation.NavigationDetail;

/**
 * Abstract because the concrete subclass supplies the rebind logic. Instances come from inflate or
 * bind, not from direct construction.
 */
public abstract class ActivityHtGroupSettingHistoryRecordBinding extends ViewDataBinding {
  @NonNull
  public final EditText editDays;

  @NonNull
  public final LinearLayout llGroupLimitDaysLayout;

  @NonNull
  public final LinearLayout llGroupLimitPullLayout;

  @NonNull
  public final NavigationDetail navBar;

  @NonNull
  public final SwitchCompat switchGroupLimitPullChange;

  /**
   * The fields are final and set only here, so each view reference is fixed for the binding's
   * lifetime. _localFieldCount tells the base class how many observable fields to track.
   */
  protected ActivityHtGroupSettingHistoryRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText editDays, LinearLayout llGroupLimitDaysLayout,
      LinearLayout llGroupLimitPullLayout, NavigationDetail navBar,
      SwitchCompat switchGroupLimitPullChange) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editDays = editDays;
    this.llGroupLimitDaysLayout = llGroupLimitDaysLayout;
    this.llGroupLimitPullLayout = llGroupLimitPullLayout;
    this.navBar = navBar;
    this.switchGroupLimitPullChange = switchGroupLimitPullChange;
  }

  @NonNull
  public static ActivityHtGroupSettingHistoryRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtGroupSettingHistoryRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityHtGroupSettingHistoryRecordBinding>inflateInternal(inflater, R.layout.activity_ht_group_setting_history_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtGroupSettingHistoryRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtGroupSettingHistoryRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return ViewDataBinding.<ActivityHtGroupSettingHistoryRecordBinding>inflateInternal(inflater, R.layout.activity_ht_group_setting_history_record, null, false, component);
  }

  public static ActivityHtGroupSettingHistoryRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtGroupSettingHistoryRecordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Uses a view that was already inflated from this layout, such as one set by setContentView,
    // instead of inflating a new tree.
    return (ActivityHtGroupSettingHistoryRecordBinding)bind(component, view, R.layout.activity_ht_group_setting_history_record);
  }
}
