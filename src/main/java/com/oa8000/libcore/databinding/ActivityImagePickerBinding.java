/*
 * Typed handle on activity_image_picker with no view fields and no variables; it only routes
 * inflate and bind calls to ViewDataBinding with this layout's id.
 */
package com.oa8000.libcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.libcore.R;

/**
 * Binding for activity_image_picker, a layout that holds no id'd views.
 */
public abstract class ActivityImagePickerBinding extends ViewDataBinding {
  /**
   * Passes the local field count straight to the superclass; there are no views to store.
   */
  protected ActivityImagePickerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * attachToRoot true adds the tree to root; false returns it detached, and the default component
   * is used.
   */
  @NonNull
  public static ActivityImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityImagePickerBinding>inflateInternal(inflater, R.layout.activity_image_picker, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent.
   */
  @NonNull
  public static ActivityImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImagePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityImagePickerBinding>inflateInternal(inflater, R.layout.activity_image_picker, null, false, component);
  }

  /**
   * The view must come from activity_image_picker, since the result is cast to this type.
   */
  public static ActivityImagePickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component form of bind; the lookup uses this layout's id.
   */
  @Deprecated
  public static ActivityImagePickerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityImagePickerBinding)bind(component, view, R.layout.activity_image_picker);
  }
}
