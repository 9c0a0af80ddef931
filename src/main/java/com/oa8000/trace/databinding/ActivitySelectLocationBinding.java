/*
 * Declares the typed handle for the activity_select_location layout: six public final view fields
 * set once by a subclass constructor, and a LocationVM slot that subclasses fill through
 * setViewModel. Every inflate overload ends in ViewDataBinding.inflateInternal with this layout
 * id, while the bind overloads wrap a view that is already inflated. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(), so the two-argument and
 * three-argument forms differ only in where the component comes from.
 */
package com.oa8000.trace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.trace.R;
import com.oa8000.trace.vm.LocationVM;

public abstract class ActivitySelectLocationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSelectedPoint;

  @NonNull
  public final RelativeLayout locationList;

  @NonNull
  public final RelativeLayout mapViewLayout;

  @NonNull
  public final NavigationDetail meetingNavigation;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rcvPoiList;

  /**
   * Null until a subclass's setViewModel stores a value; getViewModel returns that reference
   * unchanged.
   */
  @Bindable
  protected LocationVM mViewModel;

  /**
   * _localFieldCount sizes ViewDataBinding's table of observed local fields; the subclass passes
   * 0, so none are tracked.
   */
  protected ActivitySelectLocationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivSelectedPoint, RelativeLayout locationList,
      RelativeLayout mapViewLayout, NavigationDetail meetingNavigation, ProgressBar progressBar,
      RecyclerView rcvPoiList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelectedPoint = ivSelectedPoint;
    this.locationList = locationList;
    this.mapViewLayout = mapViewLayout;
    this.meetingNavigation = meetingNavigation;
    this.progressBar = progressBar;
    this.rcvPoiList = rcvPoiList;
  }

  public abstract void setViewModel(@Nullable LocationVM viewModel);

  @Nullable
  public LocationVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySelectLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters, as with LayoutInflater.inflate.
   */
  @NonNull
  @Deprecated
  public static ActivitySelectLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectLocationBinding>inflateInternal(inflater, R.layout.activity_select_location, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  @Deprecated
  public static ActivitySelectLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectLocationBinding>inflateInternal(inflater, R.layout.activity_select_location, null, false, component);
  }

  @NonNull
  public static ActivitySelectLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from activity_select_location.
   */
  @NonNull
  @Deprecated
  public static ActivitySelectLocationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySelectLocationBinding)bind(component, view, R.layout.activity_select_location);
  }
}
