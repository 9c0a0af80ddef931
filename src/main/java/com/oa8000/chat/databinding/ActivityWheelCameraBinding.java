/*
 * Binding for activity_wheel_camera that exposes no view fields but holds one bindable variable, a
 * WheelCameraVM. The inflate overloads build the view tree and bind wraps a view already inflated
 * from this layout; each reaches inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_wheel_camera. Overloads without a component argument pass DataBindingUtil's
 * default component, and the subclass supplies setViewModel.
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
 * Abstract binding for activity_wheel_camera: the views its code reaches by id and its variables.
 */
public abstract class ActivityWheelCameraBinding extends ViewDataBinding {
  /**
   * Written only by the subclass setter and read through getViewModel; null until set.
   */
  @Bindable
  protected com.oa8000.chat.chatPage.vm.WheelCameraVM mViewModel;

  /**
   * Takes no views because none in this layout is mapped by id; _localFieldCount goes to the base
   * class unchanged.
   */
  protected ActivityWheelCameraBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass implements this by storing the value in mViewModel.
   */
  public abstract void setViewModel(@Nullable com.oa8000.chat.chatPage.vm.WheelCameraVM viewModel);

  /**
   * Returns null until setViewModel has stored a non-null value.
   */
  @Nullable
  public com.oa8000.chat.chatPage.vm.WheelCameraVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityWheelCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWheelCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWheelCameraBinding>inflateInternal(inflater, R.layout.activity_wheel_camera, root, attachToRoot, component);
  }

  /**
   * Uses a null parent with attachToRoot false, so the caller must attach the returned root
   * itself.
   */
  @NonNull
  public static ActivityWheelCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWheelCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWheelCameraBinding>inflateInternal(inflater, R.layout.activity_wheel_camera, null, false, component);
  }

  /**
   * The view must be the root of an activity_wheel_camera inflation; the library's bind result is
   * cast to this type.
   */
  public static ActivityWheelCameraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWheelCameraBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWheelCameraBinding)bind(component, view, R.layout.activity_wheel_camera);
  }
}
