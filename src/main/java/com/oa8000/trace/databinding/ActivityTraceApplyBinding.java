/*
 * Declares the typed handle for the activity_trace_apply layout: a ListView and a
 * NavigationDetail, both public final and set once by a subclass constructor. It has no bindable
 * variable. Every inflate overload ends in ViewDataBinding.inflateInternal with this layout id,
 * and the bind overloads wrap a view that is already inflated. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent().
 */
package com.oa8000.trace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.trace.R;

public abstract class ActivityTraceApplyBinding extends ViewDataBinding {
  @NonNull
  public final ListView traceApplyList;

  @NonNull
  public final NavigationDetail traceApplyTop;

  /**
   * _localFieldCount sizes ViewDataBinding's table of observed local fields; the subclass decides
   * how many to track.
   */
  protected ActivityTraceApplyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListView traceApplyList, NavigationDetail traceApplyTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.traceApplyList = traceApplyList;
    this.traceApplyTop = traceApplyTop;
  }

  @NonNull
  public static ActivityTraceApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters, as with LayoutInflater.inflate.
   */
  @NonNull
  @Deprecated
  public static ActivityTraceApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTraceApplyBinding>inflateInternal(inflater, R.layout.activity_trace_apply, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTraceApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTraceApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTraceApplyBinding>inflateInternal(inflater, R.layout.activity_trace_apply, null, false, component);
  }

  @NonNull
  public static ActivityTraceApplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from activity_trace_apply.
   */
  @NonNull
  @Deprecated
  public static ActivityTraceApplyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTraceApplyBinding)bind(component, view, R.layout.activity_trace_apply);
  }
}
