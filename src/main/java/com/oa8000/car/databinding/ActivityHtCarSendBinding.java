/*
 * Exposes three views of the activity_ht_car_send layout, a clickable text view, a navigation view
 * and a RelativeLayout container, plus a nullable HtCarListVM. The inflate overloads create the
 * views from that layout and the bind overloads wrap an existing inflation; every path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id. The concrete
 * subclass locates the views and assigns the final fields once through this constructor, then
 * implements setViewModel.
 */
package com.oa8000.car.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.car.R;
import com.oa8000.car.vm.HtCarListVM;
import com.oa8000.libcore.views.navigation.NavigationDetail;

public abstract class ActivityHtCarSendBinding extends ViewDataBinding {
  /**
   * No listener is set by the binding; click handling must be attached by its owner.
   */
  @NonNull
  public final TextView detailClick;

  @NonNull
  public final NavigationDetail navBar;

  /**
   * Only a reference to the container; filling it, for example with a fragment, is the caller's
   * job.
   */
  @NonNull
  public final RelativeLayout rlSendFragment;

  /**
   * Written through the subclass's setViewModel and matched by BR.viewModel in setVariable.
   */
  @Bindable
  protected HtCarListVM mViewModel;

  /**
   * Parameter order differs from the slot order used by the subclass, which passes slot 2, then
   * slot 1, then slot 3.
   */
  protected ActivityHtCarSendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView detailClick, NavigationDetail navBar, RelativeLayout rlSendFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailClick = detailClick;
    this.navBar = navBar;
    this.rlSendFragment = rlSendFragment;
  }

  public abstract void setViewModel(@Nullable HtCarListVM viewModel);

  @Nullable
  public HtCarListVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHtCarSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component from DataBindingUtil and inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHtCarSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false the root lends layout parameters but does not receive the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtCarSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and binds in one step, so the returned object already holds all three views.
    return ViewDataBinding.<ActivityHtCarSendBinding>inflateInternal(inflater, R.layout.activity_ht_car_send, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityHtCarSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, layout parameters on the XML root apply only after the view is added to a
    // container.
    return ViewDataBinding.<ActivityHtCarSendBinding>inflateInternal(inflater, R.layout.activity_ht_car_send, null, false, component);
  }

  public static ActivityHtCarSendBinding bind(@NonNull View view) {
    // The view must be the root of an activity_ht_car_send inflation because the result is cast to
    // this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtCarSendBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for views from this layout; the component is passed on unchanged.
    return (ActivityHtCarSendBinding)bind(component, view, R.layout.activity_ht_car_send);
  }
}
