/*
 * Exposes the navigation view and reason text field of the activity_ht_car_rejrect layout together
 * with a nullable HtCarListVM. Static inflate overloads build the view tree from that layout,
 * while bind overloads wrap a view that is already inflated; each overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id. A concrete
 * subclass chosen by the data binding library fills the two final view fields through this
 * constructor and implements setViewModel.
 */
package com.oa8000.car.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.car.R;
import com.oa8000.car.vm.HtCarListVM;
import com.oa8000.libcore.views.navigation.NavigationDetail;

public abstract class ActivityHtCarRejrectBinding extends ViewDataBinding {
  @NonNull
  public final NavigationDetail navBar;

  /**
   * Text typed here is not pushed into the view model by any binding expression; the caller must
   * read it from the field.
   */
  @NonNull
  public final EditText rejectReason;

  @Bindable
  protected HtCarListVM mViewModel;

  /**
   * The subclass passes the navigation view first and the text field second; swapping them would
   * fail the casts it performs.
   */
  protected ActivityHtCarRejrectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NavigationDetail navBar, EditText rejectReason) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navBar = navBar;
    this.rejectReason = rejectReason;
  }

  public abstract void setViewModel(@Nullable HtCarListVM viewModel);

  @Nullable
  public HtCarListVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHtCarRejrectBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the default component from DataBindingUtil and inflates without a parent
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHtCarRejrectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false leaves the view detached; the root then only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtCarRejrectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding run in one step, so the returned object already holds every view
    // field.
    return ViewDataBinding.<ActivityHtCarRejrectBinding>inflateInternal(inflater, R.layout.activity_ht_car_rejrect, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityHtCarRejrectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so XML layout parameters on the root take effect only once the view is
    // added to a container.
    return ViewDataBinding.<ActivityHtCarRejrectBinding>inflateInternal(inflater, R.layout.activity_ht_car_rejrect, null, false, component);
  }

  public static ActivityHtCarRejrectBinding bind(@NonNull View view) {
    // The view must come from an activity_ht_car_rejrect inflation because the result is cast to
    // this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtCarRejrectBinding bind(@NonNull View view, @Nullable Object component) {
    // The component is forwarded unchanged; the cast holds only for views from this layout.
    return (ActivityHtCarRejrectBinding)bind(component, view, R.layout.activity_ht_car_rejrect);
  }
}
