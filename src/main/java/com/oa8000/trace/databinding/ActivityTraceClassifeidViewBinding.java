/*
 * Declares the typed handle for the activity_trace_classifeid_view layout. It holds five public
 * view references and a nullable TraceListVM slot that the implementing subclass fills through
 * setViewModel. Every static inflate overload ends in ViewDataBinding.inflateInternal with that
 * layout id, and every bind overload ends in the base bind with the same id. A caller can
 * therefore either build the view tree fresh or wrap one that was already inflated. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() on to the deprecated
 * overloads that take one.
 */
package com.oa8000.trace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.oa8000.libcore.views.FloatBallForActivity;
import com.oa8000.trace.R;
import com.oa8000.trace.vm.TraceListVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityTraceClassifeidViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout traceSquareHead;

  @NonNull
  public final RelativeLayout traceViewListMenu;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ListView traceViewList;

  @NonNull
  public final FloatBallForActivity idChangetype;

  /**
   * Protected so the implementing class can assign it. It stays null until setViewModel is called.
   */
  @Nullable
  protected TraceListVM mViewModel;

  /**
   * The subclass passes the view arguments already cast, in the order of its mapped slots 1 to 5.
   * _localFieldCount is the number of observable fields the base class tracks, and the
   * implementation passes 0.
   */
  protected ActivityTraceClassifeidViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout traceSquareHead,
      RelativeLayout traceViewListMenu,
      SmartRefreshLayout refreshLayout,
      ListView traceViewList,
      FloatBallForActivity idChangetype) {
    super(_bindingComponent, _root, _localFieldCount);
    this.traceSquareHead = traceSquareHead;
    this.traceViewListMenu = traceViewListMenu;
    this.refreshLayout = refreshLayout;
    this.traceViewList = traceViewList;
    this.idChangetype = idChangetype;
  }

  public abstract void setViewModel(@Nullable TraceListVM viewModel);

  @NonNull
  public static ActivityTraceClassifeidViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with the default component, so callers need no DataBindingComponent of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTraceClassifeidViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater rules. When attachToRoot is true the tree is
    // added to root; when root is null the tree is returned unattached.
    return ViewDataBinding.<ActivityTraceClassifeidViewBinding>inflateInternal(inflater, R.layout.activity_trace_classifeid_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTraceClassifeidViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTraceClassifeidViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the returned root is detached and no parent
    // layout params are resolved for it.
    return ViewDataBinding.<ActivityTraceClassifeidViewBinding>inflateInternal(inflater, R.layout.activity_trace_classifeid_view, null, false, component);
  }

  @NonNull
  public static ActivityTraceClassifeidViewBinding bind(@NonNull View view) {
    // Same as the overload below, but with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTraceClassifeidViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an inflated activity_trace_classifeid_view tree,
    // because the layout id decides which binding class the base method returns.
    return (ActivityTraceClassifeidViewBinding)bind(component, view, R.layout.activity_trace_classifeid_view);
  }
}
