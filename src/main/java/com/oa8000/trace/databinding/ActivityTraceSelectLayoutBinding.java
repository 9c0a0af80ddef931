/*
 * Gives typed access to four views of the activity_trace_select_layout layout: a RelativeLayout, a
 * TextView, an EditText and a ListView. Callers get an instance in one of two ways. The inflate
 * overloads build the view tree from the layout, and the bind overloads wrap a tree that is
 * already inflated. Every overload ends in ViewDataBinding's inflateInternal or bind with the same
 * layout id. The fields are final and are set once, in the protected constructor that only the
 * concrete subclass calls.
 */
package com.oa8000.trace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.oa8000.trace.R;

public abstract class ActivityTraceSelectLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout traceTemplateTop;

  @NonNull
  public final TextView traceSelectLayoutGoback;

  @NonNull
  public final EditText traceSelectLayoutEdit;

  @NonNull
  public final ListView traceSelectLayoutList;

  /**
   * The subclass calls this after it has found the views. _localFieldCount goes straight to
   * ViewDataBinding and sizes its table of observed fields.
   */
  protected ActivityTraceSelectLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout traceTemplateTop,
      TextView traceSelectLayoutGoback,
      EditText traceSelectLayoutEdit,
      ListView traceSelectLayoutList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.traceTemplateTop = traceTemplateTop;
    this.traceSelectLayoutGoback = traceSelectLayoutGoback;
    this.traceSelectLayoutEdit = traceSelectLayoutEdit;
    this.traceSelectLayoutList = traceSelectLayoutList;
  }

  /**
   * Uses the default DataBindingComponent, which stays null unless
   * DataBindingUtil.setDefaultComponent was called.
   */
  @NonNull
  public static ActivityTraceSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTraceSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the new tree is added to root. Otherwise
    // root only supplies layout parameters.
    return ViewDataBinding.<ActivityTraceSelectLayoutBinding>inflateInternal(inflater, R.layout.activity_trace_select_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTraceSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTraceSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<ActivityTraceSelectLayoutBinding>inflateInternal(inflater, R.layout.activity_trace_select_layout, null, false, component);
  }

  @NonNull
  public static ActivityTraceSelectLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTraceSelectLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of this layout. The base call returns a general binding,
    // and the cast narrows it to this type.
    return (ActivityTraceSelectLayoutBinding)bind(component, view, R.layout.activity_trace_select_layout);
  }
}
