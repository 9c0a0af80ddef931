/*
 * Gives direct access to eleven views of the activity_trace_view_selection_roll layout and static
 * factories that produce a binding for it. The factories that take no component pass
 * DataBindingUtil's default component on. The remaining overloads either inflate the fixed layout
 * through ViewDataBinding.inflateInternal or bind a tree that already exists. The concrete
 * subclass locates every view in one pass and passes all eleven to the protected constructor,
 * which stores each in a final field.
 */
package com.oa8000.trace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.trace.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityTraceViewSelectionRollBinding extends ViewDataBinding {
  /**
   * The layout's root view, slot 0 in the subclass. Every other field here is a descendant found
   * under it.
   */
  @NonNull
  public final RelativeLayout appliances;

  @NonNull
  public final LinearLayout appliancesHead;

  @NonNull
  public final LinearLayout footListview;

  @NonNull
  public final LinearLayout headListview;

  @NonNull
  public final RecyclerView ledgerListView;

  @NonNull
  public final HorizontalScrollView mHorizontalScrollView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * This view is located by its tag rather than its id in the subclass, as slot 1.
   */
  @NonNull
  public final LinearLayout traceViewCategoryLayout;

  @NonNull
  public final LinearLayout traceViewCategoryLayoutOut;

  @NonNull
  public final RelativeLayout traceViewSelectionListviewLayout;

  /**
   * Parameters come in alphabetical order of the field names and must line up with the casts in
   * the subclass. Six of them share the LinearLayout type, so swapping two of those would still
   * compile but bind the wrong views.
   */
  protected ActivityTraceViewSelectionRollBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout appliances, LinearLayout appliancesHead,
      LinearLayout footListview, LinearLayout headListview, RecyclerView ledgerListView,
      HorizontalScrollView mHorizontalScrollView, SmartRefreshLayout refreshLayout,
      LinearLayout titleLayout, LinearLayout traceViewCategoryLayout,
      LinearLayout traceViewCategoryLayoutOut,
      RelativeLayout traceViewSelectionListviewLayout) {
    // Zero or more local fields are passed up. The subclass uses 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.appliances = appliances;
    this.appliancesHead = appliancesHead;
    this.footListview = footListview;
    this.headListview = headListview;
    this.ledgerListView = ledgerListView;
    this.mHorizontalScrollView = mHorizontalScrollView;
    this.refreshLayout = refreshLayout;
    this.titleLayout = titleLayout;
    this.traceViewCategoryLayout = traceViewCategoryLayout;
    this.traceViewCategoryLayoutOut = traceViewCategoryLayoutOut;
    this.traceViewSelectionListviewLayout = traceViewSelectionListviewLayout;
  }

  @NonNull
  public static ActivityTraceViewSelectionRollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Pulls the default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTraceViewSelectionRollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to the parent. Either way the parent
    // lends layout params.
    return ViewDataBinding.<ActivityTraceViewSelectionRollBinding>inflateInternal(inflater, R.layout.activity_trace_view_selection_roll, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTraceViewSelectionRollBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the overload that inflates detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTraceViewSelectionRollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no parent layout params and is returned unattached.
    return ViewDataBinding.<ActivityTraceViewSelectionRollBinding>inflateInternal(inflater, R.layout.activity_trace_view_selection_roll, null, false, component);
  }

  public static ActivityTraceViewSelectionRollBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTraceViewSelectionRollBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Assumes the view tree came from activity_trace_view_selection_roll. Otherwise the cast does
    // not hold.
    return (ActivityTraceViewSelectionRollBinding)bind(component, view, R.layout.activity_trace_view_selection_roll);
  }
}
