/*
 * Gives the activity_ht_group_name layout a typed handle: a NavigationBar, a delete ImageView, an
 * EditText, a tips TextView and a bindable HtGroupNameVM. Every inflate overload funnels into
 * ViewDataBinding.inflateInternal with this layout id, and every bind overload funnels into the
 * library bind call with it. The forms without a component use
 * DataBindingUtil.getDefaultComponent(). ActivityHtGroupNameBindingImpl locates the views and
 * implements setViewModel.
 */
package com.oa8000.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.vm.HtGroupNameVM;
import com.oa8000.libcore.views.NavigationBar;

public abstract class ActivityHtGroupNameBinding extends ViewDataBinding {
  @NonNull
  public final NavigationBar chatNav;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final TextView tvTips;

  /**
   * Holds whatever a subclass's setViewModel last stored, null included.
   */
  @Bindable
  protected HtGroupNameVM mViewModel;

  protected ActivityHtGroupNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NavigationBar chatNav, ImageView ivDelete, EditText searchEdit, TextView tvTips) {
    // Just keeps the four views passed in by the subclass, in parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.chatNav = chatNav;
    this.ivDelete = ivDelete;
    this.searchEdit = searchEdit;
    this.tvTips = tvTips;
  }

  public abstract void setViewModel(@Nullable HtGroupNameVM viewModel);

  @Nullable
  public HtGroupNameVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHtGroupNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtGroupNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot true adds the inflated tree to root; false returns it detached.
    return ViewDataBinding.<ActivityHtGroupNameBinding>inflateInternal(inflater, R.layout.activity_ht_group_name, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtGroupNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtGroupNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the returned tree must be attached by the caller.
    return ViewDataBinding.<ActivityHtGroupNameBinding>inflateInternal(inflater, R.layout.activity_ht_group_name, null, false, component);
  }

  public static ActivityHtGroupNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtGroupNameBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view from activity_ht_group_name; the result is cast to this type.
    return (ActivityHtGroupNameBinding)bind(component, view, R.layout.activity_ht_group_name);
  }
}
