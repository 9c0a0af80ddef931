/*
 * Typed handle for activity_trace_open_text_h5, which holds a NavigationDetail header and a
 * ScrollWebView. Unlike the list bindings, it declares no view-model field and no setViewModel.
 * The static inflate and bind overloads all end in inflateInternal or bind with
 * R.layout.activity_trace_open_text_h5. Those without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.oa8000.trace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.oa8000.libcore.views.ScrollWebView;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.trace.R;

public abstract class ActivityTraceOpenTextH5Binding extends ViewDataBinding {
  @NonNull
  public final NavigationDetail traceOpenTextNavigation;

  @NonNull
  public final ScrollWebView questionWebview;

  /**
   * Stores the two views the subclass found at slots 1 and 2. The argument order must match that
   * slot order.
   */
  protected ActivityTraceOpenTextH5Binding(Object _bindingComponent, View _root, int _localFieldCount,
      NavigationDetail traceOpenTextNavigation,
      ScrollWebView questionWebview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.traceOpenTextNavigation = traceOpenTextNavigation;
    this.questionWebview = questionWebview;
  }

  @NonNull
  public static ActivityTraceOpenTextH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component. attachToRoot decides whether the view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTraceOpenTextH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_trace_open_text_h5 and returns its binding cast to this type.
    return ViewDataBinding.<ActivityTraceOpenTextH5Binding>inflateInternal(inflater, R.layout.activity_trace_open_text_h5, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTraceOpenTextH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTraceOpenTextH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent and not attached.
    return ViewDataBinding.<ActivityTraceOpenTextH5Binding>inflateInternal(inflater, R.layout.activity_trace_open_text_h5, null, false, component);
  }

  @NonNull
  public static ActivityTraceOpenTextH5Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTraceOpenTextH5Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class, so the view must come from this layout for the cast
    // to hold.
    return (ActivityTraceOpenTextH5Binding)bind(component, view, R.layout.activity_trace_open_text_h5);
  }
}
