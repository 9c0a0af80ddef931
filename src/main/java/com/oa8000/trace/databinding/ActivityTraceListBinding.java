/*
 * Typed handle for the activity_trace_list layout. It exposes the layout's five id-bearing views
 * as final fields, plus a nullable TraceListVM slot that the concrete subclass fills through
 * setViewModel. Every static factory ends in inflateInternal or bind with
 * R.layout.activity_trace_list. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), and the deprecated ones take the component as a plain
 * Object. The constructor only stores views that the subclass has already found and cast.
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
import com.oa8000.libcore.views.FloatBallForActivity;
import com.oa8000.trace.R;
import com.oa8000.trace.vm.TraceListVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityTraceListBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout commSimpleList;

  @NonNull
  public final LinearLayout headNavigationLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final FloatBallForActivity idChangetype;

  /**
   * Stays null until the subclass's setViewModel stores a reference.
   */
  @Nullable
  protected TraceListVM mViewModel;

  /**
   * _localFieldCount is the number of observable fields the base class tracks. The view arguments
   * must arrive in this order because the subclass passes its cast slots 1 to 5 positionally.
   */
  protected ActivityTraceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout commSimpleList,
      LinearLayout headNavigationLayout,
      SmartRefreshLayout refreshLayout,
      RecyclerView rvList,
      FloatBallForActivity idChangetype) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commSimpleList = commSimpleList;
    this.headNavigationLayout = headNavigationLayout;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.idChangetype = idChangetype;
  }

  public abstract void setViewModel(@Nullable TraceListVM viewModel);

  @NonNull
  public static ActivityTraceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTraceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_trace_list and returns the binding object created for it, cast to
    // this type.
    return ViewDataBinding.<ActivityTraceListBinding>inflateInternal(inflater, R.layout.activity_trace_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTraceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTraceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach: the view comes back detached and without parent-derived layout
    // params.
    return ViewDataBinding.<ActivityTraceListBinding>inflateInternal(inflater, R.layout.activity_trace_list, null, false, component);
  }

  @NonNull
  public static ActivityTraceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTraceListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view belongs to an activity_trace_list layout, since the layout
    // id chosen here decides which binding class is built.
    return (ActivityTraceListBinding)bind(component, view, R.layout.activity_trace_list);
  }
}
