/*
 * Holds typed references to the thirty-nine id views of the fragment_ht_car_apply layout, mostly
 * TextView, EditText, ImageView and RelativeLayout, plus two CheckView and one Space, and a
 * nullable HtCarListVM. The static inflate overloads create the views from that layout and the
 * bind overloads wrap an existing inflation; every path ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the same layout id. A concrete subclass finds the views and assigns
 * every final field once in this constructor, so callers read views from these fields rather than
 * by lookup. Input in the EditText fields reaches no model through the binding; the owner reads
 * each field's text itself.
 */
package com.oa8000.car.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.car.R;
import com.oa8000.car.vm.HtCarListVM;
import com.oa8000.libcore.views.CheckView;

public abstract class FragmentHtCarApplyBinding extends ViewDataBinding {
  /**
   * Each view field is final and non-null, so it may be cached for the binding's life; it is
   * non-null only when the layout holds a view of the matching id and type.
   */
  @NonNull
  public final TextView allUse;

  /**
   * A CheckView from the shared view library; the binding only holds the reference and sets no
   * checked state.
   */
  @NonNull
  public final CheckView allUsePop;

  @NonNull
  public final TextView beginLocation;

  /**
   * Like every EditText here, this field's text is not bound to the view model, so its value must
   * be read from the field directly.
   */
  @NonNull
  public final EditText beginLocationEdit;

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

  /**
   * RelativeLayout fields such as this one hold rows of the form; changing their visibility, if
   * needed, is up to the caller.
   */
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
  public final RelativeLayout carSendSummaryUserPart;

  @NonNull
  public final TextView carSendTheme;

  @NonNull
  public final RelativeLayout carSendThemePart;

  @NonNull
  public final TextView carSendThemeT;

  @NonNull
  public final TextView carSendUser;

  @NonNull
  public final ImageView carSendUserImg;

  @NonNull
  public final RelativeLayout carSendUserPart;

  @NonNull
  public final TextView carSendUserTitle;

  @NonNull
  public final TextView carSummaryUserHostT;

  @NonNull
  public final TextView endLocation;

  @NonNull
  public final EditText endLocationEdit;

  @NonNull
  public final RelativeLayout endTimePart;

  @NonNull
  public final TextView onlyUse;

  @NonNull
  public final CheckView onlyUsePop;

  @NonNull
  public final EditText routeEdit;

  @NonNull
  public final TextView routeText;

  /**
   * A Space view; the binding sets no size or visibility on it.
   */
  @NonNull
  public final Space spaceKeyboardView;

  @NonNull
  public final TextView tanceNum;

  @NonNull
  public final EditText tanceNumEdit;

  @NonNull
  public final TextView userReason;

  @NonNull
  public final EditText userReasonEdit;

  /**
   * Written through the subclass's setViewModel and matched by BR.viewModel; no view field reads
   * it through the binding.
   */
  @Bindable
  protected HtCarListVM mViewModel;

  /**
   * Parameters run in alphabetical order of field name, and many share a type, so a subclass that
   * swapped two TextView arguments would still compile yet bind the wrong views; keep this order
   * in step with the field list when views are added.
   */
  protected FragmentHtCarApplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView allUse, CheckView allUsePop, TextView beginLocation, EditText beginLocationEdit,
      RelativeLayout beginTimePart, TextView carBeginTime, ImageView carBeginTimeImg,
      TextView carBeginTimeText, TextView carEndTime, ImageView carEndTimeImg,
      TextView carEndTimeText, TextView carPhone, EditText carPhoneEdit,
      RelativeLayout carSendEndtimePart, TextView carSendStarttime, ImageView carSendStarttimeImg,
      RelativeLayout carSendStarttimePart, TextView carSendStarttimeT,
      RelativeLayout carSendSummaryUserPart, TextView carSendTheme, RelativeLayout carSendThemePart,
      TextView carSendThemeT, TextView carSendUser, ImageView carSendUserImg,
      RelativeLayout carSendUserPart, TextView carSendUserTitle, TextView carSummaryUserHostT,
      TextView endLocation, EditText endLocationEdit, RelativeLayout endTimePart, TextView onlyUse,
      CheckView onlyUsePop, EditText routeEdit, TextView routeText, Space spaceKeyboardView,
      TextView tanceNum, EditText tanceNumEdit, TextView userReason, EditText userReasonEdit) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.allUse = allUse;
    this.allUsePop = allUsePop;
    this.beginLocation = beginLocation;
    this.beginLocationEdit = beginLocationEdit;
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
    this.carSendSummaryUserPart = carSendSummaryUserPart;
    this.carSendTheme = carSendTheme;
    this.carSendThemePart = carSendThemePart;
    this.carSendThemeT = carSendThemeT;
    this.carSendUser = carSendUser;
    this.carSendUserImg = carSendUserImg;
    this.carSendUserPart = carSendUserPart;
    this.carSendUserTitle = carSendUserTitle;
    this.carSummaryUserHostT = carSummaryUserHostT;
    this.endLocation = endLocation;
    this.endLocationEdit = endLocationEdit;
    this.endTimePart = endTimePart;
    this.onlyUse = onlyUse;
    this.onlyUsePop = onlyUsePop;
    this.routeEdit = routeEdit;
    this.routeText = routeText;
    this.spaceKeyboardView = spaceKeyboardView;
    this.tanceNum = tanceNum;
    this.tanceNumEdit = tanceNumEdit;
    this.userReason = userReason;
    this.userReasonEdit = userReasonEdit;
  }

  public abstract void setViewModel(@Nullable HtCarListVM viewModel);

  @Nullable
  public HtCarListVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHtCarApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component from DataBindingUtil, which is null unless the app set one, and
    // inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHtCarApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For a fragment, pass its container with attachToRoot false so the fragment manager can add
    // the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHtCarApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and binds at once; the returned object already holds all view fields.
    return ViewDataBinding.<FragmentHtCarApplyBinding>inflateInternal(inflater, R.layout.fragment_ht_car_apply, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentHtCarApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the XML root's layout parameters unapplied until the view is placed in
    // a container.
    return ViewDataBinding.<FragmentHtCarApplyBinding>inflateInternal(inflater, R.layout.fragment_ht_car_apply, null, false, component);
  }

  public static FragmentHtCarApplyBinding bind(@NonNull View view) {
    // The view must be the root of a fragment_ht_car_apply inflation because the result is cast to
    // this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHtCarApplyBinding bind(@NonNull View view, @Nullable Object component) {
    // The component is forwarded unchanged, and the cast holds only for views inflated from this
    // layout.
    return (FragmentHtCarApplyBinding)bind(component, view, R.layout.fragment_ht_car_apply);
  }
}
