/*
 * Typed handle for activity_trace_relevance_list. It exposes four views (a RelativeLayout, a
 * header LinearLayout, a SmartRefreshLayout and a RecyclerView) plus a nullable TraceListVM. It
 * matches the plain list binding minus the float ball. The subclass casts and passes the views in,
 * and sets the view model through setViewModel. Each static factory ends in inflateInternal or
 * bind with R.layout.activity_trace_relevance_list, using DataBindingUtil.getDefaultComponent()
 * when no component is given.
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
import com.oa8000.trace.vm.TraceListVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityTraceRelevanceListBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout commSimpleList;

  @NonNull
  public final LinearLayout headNavigationLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Null until the subclass's setViewModel stores a value.
   */
  @Nullable
  protected TraceListVM mViewModel;

  /**
   * Arguments are stored as given. Their order must match the subclass's slots 1 to 4, or views of
   * the same type would be swapped silently.
   */
  protected ActivityTraceRelevanceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout commSimpleList,
      LinearLayout headNavigationLayout,
      SmartRefreshLayout refreshLayout,
      RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commSimpleList = commSimpleList;
    this.headNavigationLayout = headNavigationLayout;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
  }

  public abstract void setViewModel(@Nullable TraceListVM viewModel);

  @NonNull
  public static ActivityTraceRelevanceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTraceRelevanceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_trace_relevance_list and returns the binding built for it, cast
    // to this type.
    return ViewDataBinding.<ActivityTraceRelevanceListBinding>inflateInternal(inflater, R.layout.activity_trace_relevance_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTraceRelevanceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTraceRelevanceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Neither a parent nor attachment, so the caller must add the returned root itself.
    return ViewDataBinding.<ActivityTraceRelevanceListBinding>inflateInternal(inflater, R.layout.activity_trace_relevance_list, null, false, component);
  }

  @NonNull
  public static ActivityTraceRelevanceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTraceRelevanceListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id selecting this binding class for the view.
    return (ActivityTraceRelevanceListBinding)bind(component, view, R.layout.activity_trace_relevance_list);
  }
}
