/*
 * Holds the four views of the nav_white layout: two LinearLayouts, a TextView and a Toolbar. Its
 * inflate and bind factories work the same way as those of the other bindings in this package. The
 * constructor only stores each view, and no bound values or rebind logic appear here.
 */
package com.oa8000.libcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.libcore.R;

public abstract class NavWhiteBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout ivBack;

  @NonNull
  public final LinearLayout ivRight;

  @NonNull
  public final TextView ivTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters follow the alphabetical field order ivBack, ivRight, ivTitle, toolbar, so a
   * subclass must pass its views in that order.
   */
  protected NavWhiteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout ivBack, LinearLayout ivRight, TextView ivTitle, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivRight = ivRight;
    this.ivTitle = ivTitle;
    this.toolbar = toolbar;
  }

  @NonNull
  public static NavWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.nav_white through inflateInternal, attaching the result to root only when
   * attachToRoot is true.
   */
  @NonNull
  @Deprecated
  public static NavWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NavWhiteBinding>inflateInternal(inflater, R.layout.nav_white, root, attachToRoot, component);
  }

  @NonNull
  public static NavWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the returned view is detached and has no parent-supplied
   * layout params.
   */
  @NonNull
  @Deprecated
  public static NavWhiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NavWhiteBinding>inflateInternal(inflater, R.layout.nav_white, null, false, component);
  }

  public static NavWhiteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from R.layout.nav_white; the cast assumes it came from that
   * layout.
   */
  @Deprecated
  public static NavWhiteBinding bind(@NonNull View view, @Nullable Object component) {
    return (NavWhiteBinding)bind(component, view, R.layout.nav_white);
  }
}
