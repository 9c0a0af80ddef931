/*
 * Holds the views of the activity_trace_flow_chart layout, a NavigationDetail header and a
 * WebView. It also holds a nullable TraceFlowChartVM that the subclass stores when setViewModel is
 * called. Static inflate builds a fresh tree from the layout id, and bind wraps an existing one.
 * The short forms pass the default component on to the forms that call into ViewDataBinding.
 */
package com.oa8000.trace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.trace.R;
import com.oa8000.trace.vm.TraceFlowChartVM;

public abstract class ActivityTraceFlowChartBinding extends ViewDataBinding {
  @NonNull
  public final NavigationDetail traceFlowChartTop;

  @NonNull
  public final WebView moreProcedureWebview;

  /**
   * Null until setViewModel runs. It is protected so the implementing class can assign it.
   */
  @Nullable
  protected TraceFlowChartVM mViewModel;

  /**
   * The views come in already cast from the subclass's mapped slots and are stored once.
   */
  protected ActivityTraceFlowChartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NavigationDetail traceFlowChartTop,
      WebView moreProcedureWebview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.traceFlowChartTop = traceFlowChartTop;
    this.moreProcedureWebview = moreProcedureWebview;
  }

  /**
   * Abstract, so the implementing class decides how a new model is stored.
   */
  public abstract void setViewModel(@Nullable TraceFlowChartVM viewModel);

  @NonNull
  public static ActivityTraceFlowChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTraceFlowChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the tree comes back
    // detached.
    return ViewDataBinding.<ActivityTraceFlowChartBinding>inflateInternal(inflater, R.layout.activity_trace_flow_chart, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTraceFlowChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTraceFlowChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixed to no parent and no attach, so the caller places the returned root.
    return ViewDataBinding.<ActivityTraceFlowChartBinding>inflateInternal(inflater, R.layout.activity_trace_flow_chart, null, false, component);
  }

  @NonNull
  public static ActivityTraceFlowChartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTraceFlowChartBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding is cast to this type, which holds only when view is the root of
    // activity_trace_flow_chart.
    return (ActivityTraceFlowChartBinding)bind(component, view, R.layout.activity_trace_flow_chart);
  }
}
