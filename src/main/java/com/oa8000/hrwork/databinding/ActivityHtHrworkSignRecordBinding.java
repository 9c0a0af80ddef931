/*
 * Binds the activity_ht_hrwork_sign_record layout, giving typed access to its NavigationDetail
 * header and its ListView. It declares no bindable variable, so it only offers view access.
 * Instances come from the inflate overloads, which build the tree from the layout, or from bind on
 * a tree already inflated from it. Overloads without a component pass DataBindingUtil's default.
 */
package com.oa8000.hrwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.hrwork.R;
import com.oa8000.libcore.views.navigation.NavigationDetail;

/**
 * 签到记录界面
 */
public abstract class ActivityHtHrworkSignRecordBinding extends ViewDataBinding {
  @NonNull
  public final NavigationDetail signRecordHead;

  @NonNull
  public final ListView signRecordListview;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * ActivityHtHrworkSignRecordBindingImpl passes 0.
   */
  protected ActivityHtHrworkSignRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NavigationDetail signRecordHead, ListView signRecordListview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.signRecordHead = signRecordHead;
    this.signRecordListview = signRecordListview;
  }

  @NonNull
  public static ActivityHtHrworkSignRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtHrworkSignRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the tree attached to root when attachToRoot is true; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityHtHrworkSignRecordBinding>inflateInternal(inflater, R.layout.activity_ht_hrwork_sign_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtHrworkSignRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtHrworkSignRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the tree is returned detached for the caller to place.
    return ViewDataBinding.<ActivityHtHrworkSignRecordBinding>inflateInternal(inflater, R.layout.activity_ht_hrwork_sign_record, null, false, component);
  }

  public static ActivityHtHrworkSignRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtHrworkSignRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding the mapper builds before the cast, so the view must come
    // from activity_ht_hrwork_sign_record.
    return (ActivityHtHrworkSignRecordBinding)bind(component, view, R.layout.activity_ht_hrwork_sign_record);
  }
}
