/*
 * Gives typed access to the circulation record screen's two views: the NavigationDetail top part
 * and the ListView of records. Static inflate overloads create a new
 * activity_trace_circulation_record tree, and bind wraps an existing one. The overloads without a
 * component argument supply DataBindingUtil's default component, so all paths reach
 * ViewDataBinding with this one layout id. The fields are final and set once in the constructor.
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

public abstract class ActivityTraceCirculationRecordBinding extends ViewDataBinding {
  @NonNull
  public final NavigationDetail traceTopPart;

  @NonNull
  public final ListView traceRecordList;

  /**
   * The top part must be passed before the record list, because each argument is stored in the
   * matching field.
   */
  protected ActivityTraceCirculationRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NavigationDetail traceTopPart,
      ListView traceRecordList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.traceTopPart = traceTopPart;
    this.traceRecordList = traceRecordList;
  }

  @NonNull
  public static ActivityTraceCirculationRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree under root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTraceCirculationRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id here must name the layout whose views the concrete binding maps.
    return ViewDataBinding.<ActivityTraceCirculationRecordBinding>inflateInternal(inflater, R.layout.activity_trace_circulation_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTraceCirculationRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTraceCirculationRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root stays detached until the caller adds it.
    return ViewDataBinding.<ActivityTraceCirculationRecordBinding>inflateInternal(inflater, R.layout.activity_trace_circulation_record, null, false, component);
  }

  @NonNull
  public static ActivityTraceCirculationRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTraceCirculationRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of an activity_trace_circulation_record layout; the cast assumes the base
    // bind returns this type for that id.
    return (ActivityTraceCirculationRecordBinding)bind(component, view, R.layout.activity_trace_circulation_record);
  }
}
