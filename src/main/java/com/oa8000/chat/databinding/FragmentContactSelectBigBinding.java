/*
 * Wraps the fragment_contact_select_big layout in a typed object that holds its list and refresh
 * container, plus a BigContactSelectVM slot. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with this layout id. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent(). setViewModel is left to a subclass, while
 * getViewModel reads the shared mViewModel field.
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
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.chat.R;
import com.oa8000.chat.contactSelect.vm.BigContactSelectVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentContactSelectBigBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView contactList;

  @NonNull
  public final SmartRefreshLayout contactRefresh;

  @Bindable
  protected BigContactSelectVM mViewModel;

  /**
   * Views arrive already resolved, list first and refresh layout second, so a subclass must pass
   * them in that order. _localFieldCount tells the base class how many observable fields it
   * tracks.
   */
  protected FragmentContactSelectBigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView contactList, SmartRefreshLayout contactRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactList = contactList;
    this.contactRefresh = contactRefresh;
  }

  public abstract void setViewModel(@Nullable BigContactSelectVM viewModel);

  @Nullable
  public BigContactSelectVM getViewModel() {
    // Returns null until setViewModel has stored a value.
    return mViewModel;
  }

  @NonNull
  public static FragmentContactSelectBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactSelectBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params; with true, the inflated tree is
    // also added to root.
    return ViewDataBinding.<FragmentContactSelectBigBinding>inflateInternal(inflater, R.layout.fragment_contact_select_big, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContactSelectBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactSelectBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attaching, so the returned view has no layout params taken from a
    // container.
    return ViewDataBinding.<FragmentContactSelectBigBinding>inflateInternal(inflater, R.layout.fragment_contact_select_big, null, false, component);
  }

  public static FragmentContactSelectBigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContactSelectBigBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree that is already inflated instead of inflating a new one; the result is
    // cast to this type.
    return (FragmentContactSelectBigBinding)bind(component, view, R.layout.fragment_contact_select_big);
  }
}
