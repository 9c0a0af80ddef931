/*
 * Gives typed access to the three views of the activity_file_log layout: a RecyclerView, a
 * NavigationDetail bar and a SmartRefreshLayout. The inflate and bind overloads all end in
 * ViewDataBinding's inflateInternal or bind, called with this layout id. The generated subclass
 * hands the located views to the protected constructor, which keeps them in final fields. No
 * binding variable is declared, so there is no view model accessor.
 */
package com.oa8000.filecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.filecenter.R;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 文件日志显示列表页面
 *
 */
public abstract class ActivityFileLogBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView fileLogList;

  @NonNull
  public final NavigationDetail fileLogTop;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Views are stored as passed, so the subclass's argument order must match this parameter order
   * exactly.
   */
  protected ActivityFileLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView fileLogList, NavigationDetail fileLogTop, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fileLogList = fileLogList;
    this.fileLogTop = fileLogTop;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ActivityFileLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil.getDefaultComponent() to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFileLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFileLogBinding>inflateInternal(inflater, R.layout.activity_file_log, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFileLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFileLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the caller attaches the returned root itself.
    return ViewDataBinding.<ActivityFileLogBinding>inflateInternal(inflater, R.layout.activity_file_log, null, false, component);
  }

  public static ActivityFileLogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFileLogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an inflated activity_file_log layout.
    return (ActivityFileLogBinding)bind(component, view, R.layout.activity_file_log);
  }
}
