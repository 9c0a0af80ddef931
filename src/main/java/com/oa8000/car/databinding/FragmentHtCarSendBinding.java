/*
 * Holds typed references to the views of the fragment_ht_car_send layout, plus a view-model slot.
 * The views include RelativeLayout rows, their labels and icons, and two EditText fields. Static
 * inflate and bind factories build or attach a binding: the component-free overloads fetch
 * DataBindingUtil's default component and forward to the deprecated ones, which pass
 * R.layout.fragment_ht_car_send to inflateInternal or bind. A concrete subclass fills every view
 * through the protected constructor, and getViewModel reads back what its setViewModel stored.
 */
package com.oa8000.car.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.car.R;
import com.oa8000.car.vm.HtCarListVM;

public abstract class FragmentHtCarSendBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout beginTimePart;

  @NonNull
  public final TextView carBeginTime;

  @NonNull
  public final ImageView carBeginTimeImg;

  @NonNull
  public final TextView carBeginTimeText;

  @NonNull
  public final TextView carEndTime;

  @NonNull
  public final ImageView carEndTimeImg;

  @NonNull
  public final TextView carEndTimeText;

  @NonNull
  public final TextView carPhone;

  @NonNull
  public final EditText carPhoneEdit;

  @NonNull
  public final RelativeLayout carSendEndtimePart;

  @NonNull
  public final TextView carSendStarttime;

  @NonNull
  public final ImageView carSendStarttimeImg;

  @NonNull
  public final RelativeLayout carSendStarttimePart;

  @NonNull
  public final TextView carSendStarttimeT;

  @NonNull
  public final TextView carSendUser;

  @NonNull
  public final ImageView carSendUserImg;

  @NonNull
  public final RelativeLayout carSendUserPart;

  @NonNull
  public final TextView carSendUserTitle;

  @NonNull
  public final RelativeLayout endTimePart;

  @NonNull
  public final TextView tanceNum;

  @NonNull
  public final EditText tanceNumEdit;

  @Bindable
  protected HtCarListVM mViewModel;

  /**
   * The 21 view arguments are assigned by name. Most share the TextView or RelativeLayout type, so
   * a reordered call can compile while wiring a field to the wrong view.
   */
  protected FragmentHtCarSendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout beginTimePart, TextView carBeginTime, ImageView carBeginTimeImg,
      TextView carBeginTimeText, TextView carEndTime, ImageView carEndTimeImg,
      TextView carEndTimeText, TextView carPhone, EditText carPhoneEdit,
      RelativeLayout carSendEndtimePart, TextView carSendStarttime,
      ImageView carSendStarttimeImg, RelativeLayout carSendStarttimePart, TextView carSendStarttimeT,
      TextView carSendUser, ImageView carSendUserImg, RelativeLayout carSendUserPart,
      TextView carSendUserTitle, RelativeLayout endTimePart, TextView tanceNum,
      EditText tanceNumEdit) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks;
    // FragmentHtCarSendBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.beginTimePart = beginTimePart;
    this.carBeginTime = carBeginTime;
    this.carBeginTimeImg = carBeginTimeImg;
    this.carBeginTimeText = carBeginTimeText;
    this.carEndTime = carEndTime;
    this.carEndTimeImg = carEndTimeImg;
    this.carEndTimeText = carEndTimeText;
    this.carPhone = carPhone;
    this.carPhoneEdit = carPhoneEdit;
    this.carSendEndtimePart = carSendEndtimePart;
    this.carSendStarttime = carSendStarttime;
    this.carSendStarttimeImg = carSendStarttimeImg;
    this.carSendStarttimePart = carSendStarttimePart;
    this.carSendStarttimeT = carSendStarttimeT;
    this.carSendUser = carSendUser;
    this.carSendUserImg = carSendUserImg;
    this.carSendUserPart = carSendUserPart;
    this.carSendUserTitle = carSendUserTitle;
    this.endTimePart = endTimePart;
    this.tanceNum = tanceNum;
    this.tanceNumEdit = tanceNumEdit;
  }

  public abstract void setViewModel(@Nullable HtCarListVM viewModel);

  @Nullable
  public HtCarListVM getViewModel() {
    // Null before any view model is set.
    return mViewModel;
  }

  @NonNull
  public static FragmentHtCarSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot pass through unchanged, so attachToRoot true adds the inflated view to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHtCarSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHtCarSendBinding>inflateInternal(inflater, R.layout.fragment_ht_car_send, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHtCarSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the binding's root to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHtCarSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload, with root null and attachToRoot false.
    return ViewDataBinding.<FragmentHtCarSendBinding>inflateInternal(inflater, R.layout.fragment_ht_car_send, null, false, component);
  }

  public static FragmentHtCarSendBinding bind(@NonNull View view) {
    // view should be the root of an already inflated fragment_ht_car_send layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHtCarSendBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding returned for this layout id is a FragmentHtCarSendBinding.
    return (FragmentHtCarSendBinding)bind(component, view, R.layout.fragment_ht_car_send);
  }
}
