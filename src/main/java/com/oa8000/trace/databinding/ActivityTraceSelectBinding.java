/*
 * Typed handle for activity_trace_select, which holds a NavigationDetail header and a ListView
 * together with a nullable TraceTemplateSelectVM. The subclass finds both views, passes them to
 * the constructor and fills the view model through setViewModel. All inflate and bind overloads
 * end in inflateInternal or bind with R.layout.activity_trace_select. Those without a component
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
import com.oa8000.trace.vm.TraceTemplateSelectVM;

public abstract class ActivityTraceSelectBinding extends ViewDataBinding {
  @NonNull
  public final NavigationDetail navDetailTop;

  @NonNull
  public final ListView traceApplyList;

  /**
   * Null until setViewModel in the subclass stores a value.
   */
  @Nullable
  protected TraceTemplateSelectVM mViewModel;

  /**
   * The two views are stored in the order the subclass passes slots 1 and 2.
   */
  protected ActivityTraceSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NavigationDetail navDetailTop,
      ListView traceApplyList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navDetailTop = navDetailTop;
    this.traceApplyList = traceApplyList;
  }

  public abstract void setViewModel(@Nullable TraceTemplateSelectVM viewModel);

  @NonNull
  public static ActivityTraceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the component. attachToRoot controls whether the view joins root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTraceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_trace_select and casts the binding made for it.
    return ViewDataBinding.<ActivityTraceSelectBinding>inflateInternal(inflater, R.layout.activity_trace_select, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTraceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTraceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: no parent, not attached.
    return ViewDataBinding.<ActivityTraceSelectBinding>inflateInternal(inflater, R.layout.activity_trace_select, null, false, component);
  }

  @NonNull
  public static ActivityTraceSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTraceSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class, so the cast holds only for a view from this layout.
    return (ActivityTraceSelectBinding)bind(component, view, R.layout.activity_trace_select);
  }
}
