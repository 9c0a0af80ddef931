/*
 * Holds typed references to the views of the fragment_ht_car_detail layout and a view-model slot.
 * Static factories either inflate that layout or attach to an already inflated one. The overloads
 * without a component fetch DataBindingUtil's default component and forward to the deprecated
 * overloads, which call inflateInternal or bind with the layout id. A concrete subclass supplies
 * every view through the protected constructor, and the fields are final after that. getViewModel
 * returns whatever the subclass's setViewModel stored.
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

public abstract class FragmentHtCarDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView carApplyTime;

  @NonNull
  public final TextView carDriverPhone;

  @NonNull
  public final RelativeLayout carDriverPhonePart;

  @NonNull
  public final TextView carDriverPhonePartT;

  @NonNull
  public final TextView carLine;

  @NonNull
  public final TextView carLineText;

  @NonNull
  public final RelativeLayout carSendStarttimePart;

  @NonNull
  public final TextView carSendStarttimeT;

  @NonNull
  public final RelativeLayout carSendSummaryUserPart;

  @NonNull
  public final TextView carSendTheme;

  @NonNull
  public final RelativeLayout carSendThemePart;

  @NonNull
  public final TextView carSendThemeT;

  @NonNull
  public final TextView carSendUseProperty;

  @NonNull
  public final RelativeLayout carSendUserPart;

  @NonNull
  public final TextView carSendUserTitle;

  @NonNull
  public final TextView carSummaryUserHostT;

  @NonNull
  public final TextView driverName;

  @NonNull
  public final TextView userCar;

  @NonNull
  public final TextView userCarText;

  @NonNull
  public final TextView userLong;

  @NonNull
  public final TextView userLongText;

  @NonNull
  public final TextView userReason;

  @NonNull
  public final TextView userReasonEdit;

  @NonNull
  public final TextView userTime;

  @NonNull
  public final TextView userTimeText;

  @Bindable
  protected HtCarListVM mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged, and each view argument is stored in the
   * field of the same name. Most arguments share the TextView type, so a swapped argument still
   * compiles but points a field at the wrong view. Callers must keep this exact order.
   */
  protected FragmentHtCarDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView carApplyTime, TextView carDriverPhone, RelativeLayout carDriverPhonePart,
      TextView carDriverPhonePartT, TextView carLine, TextView carLineText,
      RelativeLayout carSendStarttimePart, TextView carSendStarttimeT,
      RelativeLayout carSendSummaryUserPart, TextView carSendTheme,
      RelativeLayout carSendThemePart, TextView carSendThemeT, TextView carSendUseProperty,
      RelativeLayout carSendUserPart, TextView carSendUserTitle, TextView carSummaryUserHostT,
      TextView driverName, TextView userCar, TextView userCarText, TextView userLong,
      TextView userLongText, TextView userReason, TextView userReasonEdit, TextView userTime,
      TextView userTimeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carApplyTime = carApplyTime;
    this.carDriverPhone = carDriverPhone;
    this.carDriverPhonePart = carDriverPhonePart;
    this.carDriverPhonePartT = carDriverPhonePartT;
    this.carLine = carLine;
    this.carLineText = carLineText;
    this.carSendStarttimePart = carSendStarttimePart;
    this.carSendStarttimeT = carSendStarttimeT;
    this.carSendSummaryUserPart = carSendSummaryUserPart;
    this.carSendTheme = carSendTheme;
    this.carSendThemePart = carSendThemePart;
    this.carSendThemeT = carSendThemeT;
    this.carSendUseProperty = carSendUseProperty;
    this.carSendUserPart = carSendUserPart;
    this.carSendUserTitle = carSendUserTitle;
    this.carSummaryUserHostT = carSummaryUserHostT;
    this.driverName = driverName;
    this.userCar = userCar;
    this.userCarText = userCarText;
    this.userLong = userLong;
    this.userLongText = userLongText;
    this.userReason = userReason;
    this.userReasonEdit = userReasonEdit;
    this.userTime = userTime;
    this.userTimeText = userTimeText;
  }

  /**
   * Implemented by the subclass, which writes mViewModel.
   */
  public abstract void setViewModel(@Nullable HtCarListVM viewModel);

  @Nullable
  public HtCarListVM getViewModel() {
    // Returns null if no view model has been set.
    return mViewModel;
  }

  @NonNull
  public static FragmentHtCarDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot are passed through unchanged, so with attachToRoot true the inflated
    // view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHtCarDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_ht_car_detail and returns the binding created for
    // it, typed as this class.
    return ViewDataBinding.<FragmentHtCarDetailBinding>inflateInternal(inflater, R.layout.fragment_ht_car_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHtCarDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned binding's
    // root to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHtCarDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload, with root null and attachToRoot false.
    return ViewDataBinding.<FragmentHtCarDetailBinding>inflateInternal(inflater, R.layout.fragment_ht_car_detail, null, false, component);
  }

  public static FragmentHtCarDetailBinding bind(@NonNull View view) {
    // view should be the root of an already inflated fragment_ht_car_detail layout; the cast
    // assumes bind returns a binding of this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHtCarDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHtCarDetailBinding)bind(component, view, R.layout.fragment_ht_car_detail);
  }
}
