/*
 * Typed handle for the activity_trace_forwarding layout, holding a NavigationDetail header, a
 * ListView and a nullable TraceForwardingVM. Instances come from the static inflate overloads,
 * which create the tree from the layout id, or from bind, which wraps a tree already in place.
 * Each overload without a component forwards to its counterpart with
 * DataBindingUtil.getDefaultComponent(). Only those counterparts call into ViewDataBinding.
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
import com.oa8000.trace.vm.TraceForwardingVM;

public abstract class ActivityTraceForwardingBinding extends ViewDataBinding {
  @NonNull
  public final NavigationDetail traceForwardingTop;

  /**
   * Set once in the constructor and never reassigned.
   */
  @NonNull
  public final ListView traceForwardList;

  /**
   * Null until the implementing class's setViewModel stores a model.
   */
  @Nullable
  protected TraceForwardingVM mViewModel;

  /**
   * Stores the two views the subclass cast from its mapped slots; _localFieldCount passes to the
   * base class unchanged.
   */
  protected ActivityTraceForwardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NavigationDetail traceForwardingTop,
      ListView traceForwardList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.traceForwardingTop = traceForwardingTop;
    this.traceForwardList = traceForwardList;
  }

  public abstract void setViewModel(@Nullable TraceForwardingVM viewModel);

  @NonNull
  public static ActivityTraceForwardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTraceForwardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot straight through; root may be null when attachToRoot is false.
    return ViewDataBinding.<ActivityTraceForwardingBinding>inflateInternal(inflater, R.layout.activity_trace_forwarding, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTraceForwardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTraceForwardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixed to no parent and no attach, so the caller must add the returned root to a container.
    return ViewDataBinding.<ActivityTraceForwardingBinding>inflateInternal(inflater, R.layout.activity_trace_forwarding, null, false, component);
  }

  @NonNull
  public static ActivityTraceForwardingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTraceForwardingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from activity_trace_forwarding, because the layout id
    // picks the binding class returned.
    return (ActivityTraceForwardingBinding)bind(component, view, R.layout.activity_trace_forwarding);
  }
}
