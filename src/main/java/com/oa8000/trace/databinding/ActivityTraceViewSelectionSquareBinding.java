/*
 * Holds six views of the activity_trace_view_selection_square layout and static factories that
 * return a binding for it. Calls that take no component forward DataBindingUtil's default
 * component. The final step either inflates the fixed layout with ViewDataBinding.inflateInternal
 * or binds an existing tree. The concrete subclass locates the views and passes them to the
 * protected constructor, whose final fields then never change.
 */
package com.oa8000.trace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.trace.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityTraceViewSelectionSquareBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout traceSquareHead;

  /**
   * Reached by its tag rather than an id table entry in the subclass, as slot 1.
   */
  @NonNull
  public final LinearLayout traceViewCategoryLayout;

  @NonNull
  public final LinearLayout traceViewCategoryLayoutOut;

  @NonNull
  public final RecyclerView traceViewList;

  /**
   * The layout's root view, which is slot 0 in the subclass.
   */
  @NonNull
  public final RelativeLayout traceViewListMenu;

  /**
   * Parameters follow alphabetical field order and must match the subclass's casts. Three are
   * LinearLayouts, so a swap among them would compile but mix up the views.
   */
  protected ActivityTraceViewSelectionSquareBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout refreshLayout, LinearLayout traceSquareHead,
      LinearLayout traceViewCategoryLayout, LinearLayout traceViewCategoryLayoutOut,
      RecyclerView traceViewList, RelativeLayout traceViewListMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.traceSquareHead = traceSquareHead;
    this.traceViewCategoryLayout = traceViewCategoryLayout;
    this.traceViewCategoryLayoutOut = traceViewCategoryLayoutOut;
    this.traceViewList = traceViewList;
    this.traceViewListMenu = traceViewListMenu;
  }

  @NonNull
  public static ActivityTraceViewSelectionSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The component from DataBindingUtil may be null when none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTraceViewSelectionSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent always lends layout params. attachToRoot alone decides whether the root is added
    // to it.
    return ViewDataBinding.<ActivityTraceViewSelectionSquareBinding>inflateInternal(inflater, R.layout.activity_trace_view_selection_square, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTraceViewSelectionSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTraceViewSelectionSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root.
    return ViewDataBinding.<ActivityTraceViewSelectionSquareBinding>inflateInternal(inflater, R.layout.activity_trace_view_selection_square, null, false, component);
  }

  public static ActivityTraceViewSelectionSquareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTraceViewSelectionSquareBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Correct only for trees inflated from activity_trace_view_selection_square, because of the
    // cast.
    return (ActivityTraceViewSelectionSquareBinding)bind(component, view, R.layout.activity_trace_view_selection_square);
  }
}
