/*
 * Holds direct references to four views of the activity_trace_view_category_list layout and offers
 * static factories that produce them. Each factory that takes no component forwards to its sibling
 * with the default component from DataBindingUtil. The inflate overloads then call
 * ViewDataBinding.inflateInternal with the fixed layout id, and the bind overloads wrap a view
 * tree that already exists. The concrete subclass finds the views and passes them to the protected
 * constructor, so each field is set once and stays fixed.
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

public abstract class ActivityTraceViewCategoryListBinding extends ViewDataBinding {
  @NonNull
  public final NavigationDetail categoryNaviggation;

  @NonNull
  public final LinearLayout ledgerListMenu;

  @NonNull
  public final RecyclerView ledgerListView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Takes views that have already been located in the tree. _localFieldCount goes to
   * ViewDataBinding, which uses it to size its tracking of observable fields. The subclass passes
   * 0.
   */
  protected ActivityTraceViewCategoryListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NavigationDetail categoryNaviggation, LinearLayout ledgerListMenu,
      RecyclerView ledgerListView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryNaviggation = categoryNaviggation;
    this.ledgerListMenu = ledgerListMenu;
    this.ledgerListView = ledgerListView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ActivityTraceViewCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was registered through DataBindingUtil and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTraceViewCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout params and the inflated root is not
    // added to it.
    return ViewDataBinding.<ActivityTraceViewCategoryListBinding>inflateInternal(inflater, R.layout.activity_trace_view_category_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTraceViewCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTraceViewCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and false, so the root gets no layout params from a parent and
    // stays detached until the caller adds it, for example through setContentView.
    return ViewDataBinding.<ActivityTraceViewCategoryListBinding>inflateInternal(inflater, R.layout.activity_trace_view_category_list, null, false, component);
  }

  public static ActivityTraceViewCategoryListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTraceViewCategoryListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the view tree having been inflated from
    // activity_trace_view_category_list.
    return (ActivityTraceViewCategoryListBinding)bind(component, view, R.layout.activity_trace_view_category_list);
  }
}
