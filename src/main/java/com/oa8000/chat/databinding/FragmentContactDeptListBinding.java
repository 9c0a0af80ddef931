/*
 * Exposes the deptTree LinearLayout and the ivSwitchOrg ImageView of fragment_contact_dept_list,
 * and holds an optional DepartmentTreeVM. Instances come from the static inflate or bind methods,
 * which pass this layout's id to ViewDataBinding. The overloads without a component fill in the
 * default one. The constructor sets both view fields once, and the subclass's setViewModel fills
 * mViewModel for getViewModel to return.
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
 * Abstract binding for fragment_contact_dept_list: the views its code reaches by id and its variables.
 */
public abstract class FragmentContactDeptListBinding extends ViewDataBinding {
  /**
   * Final and set only by the constructor. It refers to the view that was present when the binding
   * was created.
   */
  @NonNull
  public final android.widget.LinearLayout deptTree;

  @NonNull
  public final android.widget.ImageView ivSwitchOrg;

  /**
   * Null until setViewModel is called. It is exposed under the id BR.viewModel.
   */
  @Bindable
  protected com.oa8000.chat.contactSelect.vm.DepartmentTreeVM mViewModel;

  /**
   * The subclass passes bindings[1] as deptTree and bindings[2] as ivSwitchOrg. The parameter
   * order must match that mapping.
   */
  protected FragmentContactDeptListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout deptTree,
      android.widget.ImageView ivSwitchOrg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deptTree = deptTree;
    this.ivSwitchOrg = ivSwitchOrg;
  }

  /**
   * The implementation only stores the value and does not refresh the views.
   */
  public abstract void setViewModel(@Nullable com.oa8000.chat.contactSelect.vm.DepartmentTreeVM viewModel);

  @Nullable
  public com.oa8000.chat.contactSelect.vm.DepartmentTreeVM getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true, the view is added to root. Otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentContactDeptListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactDeptListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentContactDeptListBinding>inflateInternal(inflater, R.layout.fragment_contact_dept_list, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent, so the view is not attached.
   */
  @NonNull
  public static FragmentContactDeptListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactDeptListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentContactDeptListBinding>inflateInternal(inflater, R.layout.fragment_contact_dept_list, null, false, component);
  }

  /**
   * For a view already inflated from fragment_contact_dept_list. It uses the default component.
   */
  public static FragmentContactDeptListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast expects the subclass that ViewDataBinding creates for this layout id.
   */
  @Deprecated
  public static FragmentContactDeptListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentContactDeptListBinding)bind(component, view, R.layout.fragment_contact_dept_list);
  }
}
