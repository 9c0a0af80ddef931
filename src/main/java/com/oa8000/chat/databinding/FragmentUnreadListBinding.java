/*
 * Declares the three public view fields and the static factories of the fragment_unread_list
 * binding; it declares no variables. The inflate overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated ones. Those call inflateInternal with
 * R.layout.fragment_unread_list. bind(View) goes the same way through bind(component, view, layout
 * id).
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
 * Abstract binding for fragment_unread_list: the views its code reaches by id and its variables.
 */
public abstract class FragmentUnreadListBinding extends ViewDataBinding {
  /**
   * All three are final and set once by the constructor.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvUnreadList;

  @NonNull
  public final android.widget.TextView tvUnreadClose;

  @NonNull
  public final android.widget.TextView tvUnreadTitle;

  /**
   * The parameter order matches the fields. A subclass passes the views in this order, along with
   * its count of observed fields.
   */
  protected FragmentUnreadListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rvUnreadList,
      android.widget.TextView tvUnreadClose,
      android.widget.TextView tvUnreadTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvUnreadList = rvUnreadList;
    this.tvUnreadClose = tvUnreadClose;
    this.tvUnreadTitle = tvUnreadTitle;
  }

  @NonNull
  public static FragmentUnreadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false only takes root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUnreadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUnreadListBinding>inflateInternal(inflater, R.layout.fragment_unread_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUnreadListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUnreadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false inflate the view detached.
    return ViewDataBinding.<FragmentUnreadListBinding>inflateInternal(inflater, R.layout.fragment_unread_list, null, false, component);
  }

  public static FragmentUnreadListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUnreadListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_unread_list layout for this cast to hold.
    return (FragmentUnreadListBinding)bind(component, view, R.layout.fragment_unread_list);
  }
}
