/*
 * Declares the typed handle for the activity_show_loc layout: five public final view fields set
 * once by a subclass constructor, and a LocationVM slot that subclasses fill through setViewModel.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with this layout id, and the bind
 * overloads wrap a view that is already inflated. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.oa8000.trace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.trace.R;
import com.oa8000.trace.vm.LocationVM;

public abstract class ActivityShowLocBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMyLocation;

  @NonNull
  public final ImageView ivNavigation;

  @NonNull
  public final NavigationDetail meetingNavigation;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvTip;

  /**
   * Null until a subclass's setViewModel stores a value; getViewModel returns it unchanged.
   */
  @Bindable
  protected LocationVM mViewModel;

  /**
   * _localFieldCount sizes ViewDataBinding's table of observed local fields; the subclass passes
   * 0.
   */
  protected ActivityShowLocBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMyLocation, ImageView ivNavigation, NavigationDetail meetingNavigation,
      TextView tvAddress, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMyLocation = ivMyLocation;
    this.ivNavigation = ivNavigation;
    this.meetingNavigation = meetingNavigation;
    this.tvAddress = tvAddress;
    this.tvTip = tvTip;
  }

  public abstract void setViewModel(@Nullable LocationVM viewModel);

  @Nullable
  public LocationVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityShowLocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters, as with LayoutInflater.inflate.
   */
  @NonNull
  @Deprecated
  public static ActivityShowLocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityShowLocBinding>inflateInternal(inflater, R.layout.activity_show_loc, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShowLocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShowLocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityShowLocBinding>inflateInternal(inflater, R.layout.activity_show_loc, null, false, component);
  }

  @NonNull
  public static ActivityShowLocBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from activity_show_loc.
   */
  @NonNull
  @Deprecated
  public static ActivityShowLocBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityShowLocBinding)bind(component, view, R.layout.activity_show_loc);
  }
}
