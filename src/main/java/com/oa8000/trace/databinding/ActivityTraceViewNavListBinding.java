/*
 * Exposes the same four views as the category-list binding, here for the
 * activity_trace_view_nav_list layout, along with static ways to obtain them. The overloads that
 * take no component pass DataBindingUtil's default component to their siblings. Those siblings
 * either inflate the fixed layout through ViewDataBinding.inflateInternal or wrap a tree that
 * already exists. The concrete subclass resolves each view and hands it to the protected
 * constructor, which stores it in a final field.
 */
package com.oa8000.trace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.trace.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityTraceViewNavListBinding extends ViewDataBinding {
  @NonNull
  public final NavigationDetail categoryNaviggation;

  @NonNull
  public final LinearLayout ledgerListMenu;

  @NonNull
  public final RecyclerView ledgerListView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Views arrive already found. The subclass passes 0 for _localFieldCount because it watches no
   * observable fields.
   */
  protected ActivityTraceViewNavListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NavigationDetail categoryNaviggation, LinearLayout ledgerListMenu,
      RecyclerView ledgerListView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryNaviggation = categoryNaviggation;
    this.ledgerListMenu = ledgerListMenu;
    this.ledgerListView = ledgerListView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ActivityTraceViewNavListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the component through DataBindingUtil. That component may be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTraceViewNavListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent supplies layout params. The inflated root joins the parent only when attachToRoot
    // is true.
    return ViewDataBinding.<ActivityTraceViewNavListBinding>inflateInternal(inflater, R.layout.activity_trace_view_nav_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTraceViewNavListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTraceViewNavListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attach, so the caller owns placing the returned root view.
    return ViewDataBinding.<ActivityTraceViewNavListBinding>inflateInternal(inflater, R.layout.activity_trace_view_nav_list, null, false, component);
  }

  public static ActivityTraceViewNavListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTraceViewNavListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Valid only for a view tree inflated from activity_trace_view_nav_list, since the result is
    // cast to this type.
    return (ActivityTraceViewNavListBinding)bind(component, view, R.layout.activity_trace_view_nav_list);
  }
}
