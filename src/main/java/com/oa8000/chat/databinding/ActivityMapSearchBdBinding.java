/*
 * Binding for activity_map_search_bd that exposes no view fields and no variables, so its use is
 * limited to inflating or wrapping the layout. The inflate overloads build the view tree and bind
 * wraps a view already inflated from it, each reaching inflateInternal or ViewDataBinding.bind
 * with R.layout.activity_map_search_bd. Overloads without a component argument pass
 * DataBindingUtil's default component.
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
 * Abstract binding for activity_map_search_bd: the views its code reaches by id and its variables.
 */
public abstract class ActivityMapSearchBdBinding extends ViewDataBinding {
  /**
   * Takes no views, unlike bindings whose layouts have id-mapped children; _localFieldCount goes
   * to the base class unchanged.
   */
  protected ActivityMapSearchBdBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityMapSearchBdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMapSearchBdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMapSearchBdBinding>inflateInternal(inflater, R.layout.activity_map_search_bd, root, attachToRoot, component);
  }

  /**
   * Uses a null parent and attachToRoot false, so the returned root is not attached to any view
   * group.
   */
  @NonNull
  public static ActivityMapSearchBdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMapSearchBdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMapSearchBdBinding>inflateInternal(inflater, R.layout.activity_map_search_bd, null, false, component);
  }

  /**
   * The view must be the root of an activity_map_search_bd inflation; the library's bind result is
   * cast to this type.
   */
  public static ActivityMapSearchBdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMapSearchBdBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMapSearchBdBinding)bind(component, view, R.layout.activity_map_search_bd);
  }
}
