/*
 * Declares the typed handle for the activity_im_group_list layout. It holds a NavigationBar, a
 * RecyclerView and a SmartRefreshLayout as final fields, plus one bindable ImGroupListVM. The
 * static inflate and bind overloads all route to ViewDataBinding's inflateInternal or bind with
 * this layout's id. The overloads without a component argument fill in DataBindingUtil's default
 * component. The subclass provides the views through the protected constructor and implements
 * setViewModel.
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
 * Abstract binding for activity_im_group_list: the views its code reaches by id and its variables.
 */
public abstract class ActivityImGroupListBinding extends ViewDataBinding {
  /**
   * The field names chatNav, groupList and swipeRefreshLayout match their layout ids exactly.
   */
  @NonNull
  public final com.oa8000.libcore.views.NavigationBar chatNav;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView groupList;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout swipeRefreshLayout;

  @Bindable
  protected com.oa8000.chat.contacts.im.vm.ImGroupListVM mViewModel;

  /**
   * The parameter order must match the subclass's slots 1 to 3: navigation bar, list, then refresh
   * layout.
   */
  protected ActivityImGroupListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.oa8000.libcore.views.NavigationBar chatNav,
      androidx.recyclerview.widget.RecyclerView groupList,
      com.scwang.smartrefresh.layout.SmartRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatNav = chatNav;
    this.groupList = groupList;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public abstract void setViewModel(@Nullable com.oa8000.chat.contacts.im.vm.ImGroupListVM viewModel);

  @Nullable
  public com.oa8000.chat.contacts.im.vm.ImGroupListVM getViewModel() {
    // Null until the subclass stores a model.
    return mViewModel;
  }

  @NonNull
  public static ActivityImGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defers to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_im_group_list and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityImGroupListBinding>inflateInternal(inflater, R.layout.activity_im_group_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityImGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false returns a detached tree that the caller must place.
    return ViewDataBinding.<ActivityImGroupListBinding>inflateInternal(inflater, R.layout.activity_im_group_list, null, false, component);
  }

  public static ActivityImGroupListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImGroupListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_im_group_list.
    return (ActivityImGroupListBinding)bind(component, view, R.layout.activity_im_group_list);
  }
}
