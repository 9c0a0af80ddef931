/*
 * Gives typed access to the activity_trace_handout_read_history layout through a NavigationDetail
 * header and a ListView. Both are final and set by the subclass constructor. The layout has no
 * variables, so there is no setter. Callers use inflate to build the tree or bind to wrap an
 * existing one, and every overload ends by passing the same layout id to ViewDataBinding.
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

public abstract class ActivityTraceHandoutReadHistoryBinding extends ViewDataBinding {
  @NonNull
  public final NavigationDetail traceReadHistoryTop;

  @NonNull
  public final ListView readHistoryListview;

  /**
   * Stores the views passed in by the implementing class, which casts them from its mapped
   * bindings array; _localFieldCount passes through to the base class.
   */
  protected ActivityTraceHandoutReadHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NavigationDetail traceReadHistoryTop,
      ListView readHistoryListview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.traceReadHistoryTop = traceReadHistoryTop;
    this.readHistoryListview = readHistoryListview;
  }

  @NonNull
  public static ActivityTraceHandoutReadHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so the four-argument form below does the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTraceHandoutReadHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only lends layout params.
    return ViewDataBinding.<ActivityTraceHandoutReadHistoryBinding>inflateInternal(inflater, R.layout.activity_trace_handout_read_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTraceHandoutReadHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in inflation with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTraceHandoutReadHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root is detached, so the caller must add it to a container.
    return ViewDataBinding.<ActivityTraceHandoutReadHistoryBinding>inflateInternal(inflater, R.layout.activity_trace_handout_read_history, null, false, component);
  }

  @NonNull
  public static ActivityTraceHandoutReadHistoryBinding bind(@NonNull View view) {
    // Uses the default component with the overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTraceHandoutReadHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The base method picks the binding type from the layout id, so the cast holds only for a view
    // from this layout.
    return (ActivityTraceHandoutReadHistoryBinding)bind(component, view, R.layout.activity_trace_handout_read_history);
  }
}
