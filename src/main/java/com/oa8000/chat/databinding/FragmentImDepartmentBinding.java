/*
 * Declares the department binding, which exposes the deptTree LinearLayout and the ivSwitchOrg
 * image as final fields set from the concrete subclass's constructor. Its static inflate and bind
 * methods pass R.layout.fragment_im_department to the data binding library to build that subclass.
 * The ImDepartmentVM view model sits in a protected field that only subclasses write.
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
 * Abstract binding for fragment_im_department: the views its code reaches by id and its variables.
 */
public abstract class FragmentImDepartmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout deptTree;

  @NonNull
  public final android.widget.ImageView ivSwitchOrg;

  /**
   * Marked Bindable, so getViewModel is the property accessor the binding library sees; it returns
   * null until a model is set.
   */
  @Bindable
  protected com.oa8000.chat.contacts.im.vm.ImDepartmentVM mViewModel;

  protected FragmentImDepartmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout deptTree,
      android.widget.ImageView ivSwitchOrg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deptTree = deptTree;
    this.ivSwitchOrg = ivSwitchOrg;
  }

  /**
   * Implemented by the concrete subclass, which stores the value in mViewModel.
   */
  public abstract void setViewModel(@Nullable com.oa8000.chat.contacts.im.vm.ImDepartmentVM viewModel);

  @Nullable
  public com.oa8000.chat.contacts.im.vm.ImDepartmentVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentImDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates under the given parent and attaches only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImDepartmentBinding>inflateInternal(inflater, R.layout.fragment_im_department, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout parameters are left for the caller to supply when
    // adding it.
    return ViewDataBinding.<FragmentImDepartmentBinding>inflateInternal(inflater, R.layout.fragment_im_department, null, false, component);
  }

  public static FragmentImDepartmentBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImDepartmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentImDepartmentBinding)bind(component, view, R.layout.fragment_im_department);
  }
}
