/*
 * Gives typed access to six views of the activity_trace_view_selection_strip layout: two
 * LinearLayouts, a RelativeLayout, a TextView, a SmartRefreshLayout and a RecyclerView. The
 * inflate overloads inflate the layout, and bind wraps a view tree that is already inflated. The
 * shorter overloads add the default DataBindingComponent and pass down to the marked-deprecated
 * ones. Those call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_trace_view_selection_strip. The fields are assigned once, in the protected
 * constructor that only the concrete subclass reaches.
 */
package com.oa8000.trace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.oa8000.trace.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityTraceViewSelectionStripBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout headNavigationLayout;

  @NonNull
  public final RelativeLayout ledgerListMenu;

  @NonNull
  public final LinearLayout traceViewCategoryLayout;

  @NonNull
  public final TextView traceViewCategory;

  /**
   * Its class comes from the SmartRefreshLayout library rather than the platform, so that library
   * must be on the classpath for this binding to load.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView ledgerListView;

  /**
   * The subclass passes the views in the same order as the fields. Swapping two arguments of the
   * same type, such as the two LinearLayouts, would still compile but would bind each field to the
   * wrong view.
   */
  protected ActivityTraceViewSelectionStripBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headNavigationLayout,
      RelativeLayout ledgerListMenu,
      LinearLayout traceViewCategoryLayout,
      TextView traceViewCategory,
      SmartRefreshLayout refreshLayout,
      RecyclerView ledgerListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headNavigationLayout = headNavigationLayout;
    this.ledgerListMenu = ledgerListMenu;
    this.traceViewCategoryLayout = traceViewCategoryLayout;
    this.traceViewCategory = traceViewCategory;
    this.refreshLayout = refreshLayout;
    this.ledgerListView = ledgerListView;
  }

  @NonNull
  public static ActivityTraceViewSelectionStripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fetches the default component, which may be null, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTraceViewSelectionStripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout resource and builds the binding for its root. When attachToRoot is
    // false, root is only used for layout parameters.
    return ViewDataBinding.<ActivityTraceViewSelectionStripBinding>inflateInternal(inflater, R.layout.activity_trace_view_selection_strip, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTraceViewSelectionStripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTraceViewSelectionStripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root has no layout parameters until the caller adds it
    // to a container.
    return ViewDataBinding.<ActivityTraceViewSelectionStripBinding>inflateInternal(inflater, R.layout.activity_trace_view_selection_strip, null, false, component);
  }

  @NonNull
  public static ActivityTraceViewSelectionStripBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTraceViewSelectionStripBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of this layout. The base method picks the binding for the layout id,
    // and the cast narrows it to this type.
    return (ActivityTraceViewSelectionStripBinding)bind(component, view, R.layout.activity_trace_view_selection_strip);
  }
}
