/*
 * Gives typed access to the views of the activity_location_show layout, two TextViews and a
 * NavigationBar, and holds two bindable variables: a BaseViewModelMVVM and a
 * LocationShowActivity.Presenter. Instances come from the inflate overloads, which build the view
 * tree, or from bind, which wraps a view already inflated from this layout. Every overload reaches
 * inflateInternal or ViewDataBinding.bind with R.layout.activity_location_show, using
 * DataBindingUtil's default component when none is given. The subclass fills the three view fields
 * through the constructor and implements both setters.
 */
package com.oa8000.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.chat.R;

/**
 * Abstract binding for activity_location_show: the views its code reaches by id and its variables.
 */
public abstract class ActivityLocationShowBinding extends ViewDataBinding {
  /**
   * Final view references taken from the bindings array; they never change after construction.
   */
  @NonNull
  public final android.widget.TextView locationDetailAddress;

  @NonNull
  public final android.widget.TextView locationName;

  @NonNull
  public final com.oa8000.libcore.views.NavigationBar navBar;

  /**
   * Read through getViewModel and written only by the subclass setter; null until set.
   */
  @Bindable
  protected com.oa8000.libcore.base.BaseViewModelMVVM mViewModel;

  /**
   * The second bindable variable, kept separately from the view model and typed as the activity's
   * nested Presenter.
   */
  @Bindable
  protected com.oa8000.chat.commonActivity.location.LocationShowActivity.Presenter mPresenter;

  /**
   * Takes the views in the order the subclass reads them from slots 1 to 3; _localFieldCount is
   * passed to the base class unchanged.
   */
  protected ActivityLocationShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView locationDetailAddress,
      android.widget.TextView locationName,
      com.oa8000.libcore.views.NavigationBar navBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.locationDetailAddress = locationDetailAddress;
    this.locationName = locationName;
    this.navBar = navBar;
  }

  /**
   * The subclass implements this by storing the value in mViewModel.
   */
  public abstract void setViewModel(@Nullable com.oa8000.libcore.base.BaseViewModelMVVM viewModel);

  @Nullable
  public com.oa8000.libcore.base.BaseViewModelMVVM getViewModel() {
    return mViewModel;
  }

  /**
   * The subclass implements this by storing the value in mPresenter.
   */
  public abstract void setPresenter(@Nullable com.oa8000.chat.commonActivity.location.LocationShowActivity.Presenter presenter);

  /**
   * Returns null until setPresenter has stored a non-null value.
   */
  @Nullable
  public com.oa8000.chat.commonActivity.location.LocationShowActivity.Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ActivityLocationShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLocationShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLocationShowBinding>inflateInternal(inflater, R.layout.activity_location_show, root, attachToRoot, component);
  }

  /**
   * Uses a null parent with attachToRoot false, so the caller must attach the returned root view
   * itself.
   */
  @NonNull
  public static ActivityLocationShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLocationShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLocationShowBinding>inflateInternal(inflater, R.layout.activity_location_show, null, false, component);
  }

  /**
   * The view must be the root of an activity_location_show inflation; the library's bind result is
   * cast to this type.
   */
  public static ActivityLocationShowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLocationShowBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLocationShowBinding)bind(component, view, R.layout.activity_location_show);
  }
}
