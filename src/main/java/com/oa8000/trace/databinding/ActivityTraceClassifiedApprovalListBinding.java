/*
 * Gives typed access to the activity_trace_classified_approval_list layout through two public
 * final views: a NavigationDetail at the top and a SwipeMenuListView. The subclass constructor
 * sets both once. The layout holds no variables, so the only entry points are the static
 * factories. inflate builds the tree from the layout id and returns its binding, while bind wraps
 * a view that already exists. Each short overload fills in the default component, and where needed
 * the parent arguments, before reaching the overload that does the work.
 */
package com.oa8000.trace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.libcore.views.swipemenulistview.SwipeMenuListView;
import com.oa8000.trace.R;

public abstract class ActivityTraceClassifiedApprovalListBinding extends ViewDataBinding {
  @NonNull
  public final NavigationDetail traceClassifiedApprovalTop;

  @NonNull
  public final SwipeMenuListView traceClassifiedApprovalList;

  /**
   * Both views arrive already cast by the implementing class and are stored once. _localFieldCount
   * passes straight to the base class.
   */
  protected ActivityTraceClassifiedApprovalListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NavigationDetail traceClassifiedApprovalTop,
      SwipeMenuListView traceClassifiedApprovalList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.traceClassifiedApprovalTop = traceClassifiedApprovalTop;
    this.traceClassifiedApprovalList = traceClassifiedApprovalList;
  }

  @NonNull
  public static ActivityTraceClassifiedApprovalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component to the deprecated overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTraceClassifiedApprovalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout params and the tree
    // is returned unattached.
    return ViewDataBinding.<ActivityTraceClassifiedApprovalListBinding>inflateInternal(inflater, R.layout.activity_trace_classified_approval_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTraceClassifiedApprovalListBinding inflate(@NonNull LayoutInflater inflater) {
    // Amounts to inflating with no parent and attachToRoot false, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTraceClassifiedApprovalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag are fixed here, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<ActivityTraceClassifiedApprovalListBinding>inflateInternal(inflater, R.layout.activity_trace_classified_approval_list, null, false, component);
  }

  @NonNull
  public static ActivityTraceClassifiedApprovalListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTraceClassifiedApprovalListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of this layout; a view from another layout can
    // make it fail.
    return (ActivityTraceClassifiedApprovalListBinding)bind(component, view, R.layout.activity_trace_classified_approval_list);
  }
}
