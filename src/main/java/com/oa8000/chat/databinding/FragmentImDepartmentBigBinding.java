/*
 * Declares the large department binding, exposing the ivSwitchOrg image, two RecyclerViews and a
 * SmartRefreshLayout as final fields that the constructor fills from the concrete subclass. The
 * static inflate and bind methods pass R.layout.fragment_im_department_big to the data binding
 * library, which creates that subclass. The view model is held in a protected field that
 * getViewModel returns.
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
 * Abstract binding for fragment_im_department_big: the views its code reaches by id and its variables.
 */
public abstract class FragmentImDepartmentBigBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivSwitchOrg;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * The refresh layout's id in the layout is refresh_layout; this field name is its camel-case
   * form.
   */
  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvTitle;

  /**
   * Typed as the shared base view model, so any subclass of it can be bound; it is set only
   * through the subclass's setViewModel.
   */
  @Bindable
  protected com.oa8000.libcore.base.BaseViewModelMVVM mViewModel;

  protected FragmentImDepartmentBigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivSwitchOrg,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout,
      androidx.recyclerview.widget.RecyclerView rvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSwitchOrg = ivSwitchOrg;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rvTitle = rvTitle;
  }

  /**
   * Abstract so that the concrete subclass decides what setting the model does beyond storing it.
   */
  public abstract void setViewModel(@Nullable com.oa8000.libcore.base.BaseViewModelMVVM viewModel);

  @Nullable
  public com.oa8000.libcore.base.BaseViewModelMVVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentImDepartmentBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaches the root to the parent only when attachToRoot is true; the binding is returned
    // either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImDepartmentBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImDepartmentBigBinding>inflateInternal(inflater, R.layout.fragment_im_department_big, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImDepartmentBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImDepartmentBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the caller must add the root view itself.
    return ViewDataBinding.<FragmentImDepartmentBigBinding>inflateInternal(inflater, R.layout.fragment_im_department_big, null, false, component);
  }

  public static FragmentImDepartmentBigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImDepartmentBigBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view without inflating; the cast expects the view to be the root of this
    // layout.
    return (FragmentImDepartmentBigBinding)bind(component, view, R.layout.fragment_im_department_big);
  }
}
