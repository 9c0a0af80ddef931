/*
 * Holds typed references to the views of the activity_ht_car_num_select layout and a nullable
 * HtCarListVM, and offers static factories that either inflate that layout or wrap a view already
 * inflated from it. Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with this layout's resource id. The data binding library then creates the concrete subclass,
 * which locates the views and passes them to this constructor. The view fields are set once there
 * and never reassigned, so callers may keep them for the binding's whole life.
 */
package com.oa8000.car.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.car.R;
import com.oa8000.car.vm.HtCarListVM;
import com.oa8000.libcore.views.navigation.NavigationDetail;

/**
 * Abstract because setViewModel is left to the subclass, which decides whether a new model needs a
 * rebind.
 */
public abstract class ActivityHtCarNumSelectBinding extends ViewDataBinding {
  /**
   * This field and the other view fields are non-null only if the layout contains a view with the
   * matching id; the subclass casts each found view to the declared type.
   */
  @NonNull
  public final LinearLayout carDateBtn;

  @NonNull
  public final TextView carSelectDate;

  @NonNull
  public final EditText filterEdit;

  @NonNull
  public final NavigationDetail headNavigationLayout;

  @NonNull
  public final LinearLayout navigationSearch;

  @NonNull
  public final LinearLayout navigationSearchImg;

  @NonNull
  public final RelativeLayout searchBar;

  @NonNull
  public final RelativeLayout selectCarNumList;

  /**
   * The binding only exposes this list; an adapter and layout manager must still be attached by
   * the code that owns the binding.
   */
  @NonNull
  public final RecyclerView subjectList;

  @Bindable
  protected HtCarListVM mViewModel;

  /**
   * Receives views already found by id; _localFieldCount tells the base class how many observable
   * fields the binding tracks, and the subclass passes 0.
   */
  protected ActivityHtCarNumSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout carDateBtn, TextView carSelectDate, EditText filterEdit,
      NavigationDetail headNavigationLayout, LinearLayout navigationSearch,
      LinearLayout navigationSearchImg, RelativeLayout searchBar, RelativeLayout selectCarNumList,
      RecyclerView subjectList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carDateBtn = carDateBtn;
    this.carSelectDate = carSelectDate;
    this.filterEdit = filterEdit;
    this.headNavigationLayout = headNavigationLayout;
    this.navigationSearch = navigationSearch;
    this.navigationSearchImg = navigationSearchImg;
    this.searchBar = searchBar;
    this.selectCarNumList = selectCarNumList;
    this.subjectList = subjectList;
  }

  public abstract void setViewModel(@Nullable HtCarListVM viewModel);

  @Nullable
  public HtCarListVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHtCarNumSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component from DataBindingUtil, which stays null unless the app has set
    // one, and inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHtCarNumSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the root only supplies layout parameters and the inflated view is
    // not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtCarNumSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHtCarNumSelectBinding>inflateInternal(inflater, R.layout.activity_ht_car_num_select, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityHtCarNumSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means layout parameters from the XML root are not applied until the caller
    // adds the view to a container.
    return ViewDataBinding.<ActivityHtCarNumSelectBinding>inflateInternal(inflater, R.layout.activity_ht_car_num_select, null, false, component);
  }

  public static ActivityHtCarNumSelectBinding bind(@NonNull View view) {
    // The view must be the root of an activity_ht_car_num_select inflation, since the result is
    // cast to this binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtCarNumSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from this layout; the component is passed
    // through to the library unchanged.
    return (ActivityHtCarNumSelectBinding)bind(component, view, R.layout.activity_ht_car_num_select);
  }
}
