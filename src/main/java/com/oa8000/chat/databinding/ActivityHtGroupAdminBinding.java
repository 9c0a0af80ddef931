/*
 * Exposes the two id-marked views of activity_ht_group_admin and one view-model variable as typed
 * members. The inflate overloads and bind hand this layout id to the data binding base class,
 * which returns the concrete subclass. That subclass passes the views to the constructor and
 * implements setViewModel, while getViewModel reads mViewModel.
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
 * Abstract binding for activity_ht_group_admin: the views its code reaches by id and its variables.
 */
public abstract class ActivityHtGroupAdminBinding extends ViewDataBinding {
  @NonNull
  public final com.oa8000.libcore.views.NavigationBar chatNav;

  /**
   * Typed as GridView, so any adapter set on it must be a ListAdapter.
   */
  @NonNull
  public final android.widget.GridView rvAdminList;

  /**
   * Holds the last view model stored by the subclass; it is null until one is set.
   */
  @Bindable
  protected com.oa8000.chat.chatPage.vm.HtGroupAdminVM mViewModel;

  /**
   * The views arrive in field order. _localFieldCount tells the base class how many observable
   * fields to track.
   */
  protected ActivityHtGroupAdminBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.oa8000.libcore.views.NavigationBar chatNav,
      android.widget.GridView rvAdminList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatNav = chatNav;
    this.rvAdminList = rvAdminList;
  }

  public abstract void setViewModel(@Nullable com.oa8000.chat.chatPage.vm.HtGroupAdminVM viewModel);

  @Nullable
  public com.oa8000.chat.chatPage.vm.HtGroupAdminVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHtGroupAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtGroupAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHtGroupAdminBinding>inflateInternal(inflater, R.layout.activity_ht_group_admin, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root stays detached and gets no parent layout params.
   */
  @NonNull
  public static ActivityHtGroupAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtGroupAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHtGroupAdminBinding>inflateInternal(inflater, R.layout.activity_ht_group_admin, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout rather than inflating a new one.
   */
  public static ActivityHtGroupAdminBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtGroupAdminBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHtGroupAdminBinding)bind(component, view, R.layout.activity_ht_group_admin);
  }
}
