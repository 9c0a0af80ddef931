/*
 * Gives typed access to the activity_ht_my_robot_list layout: a search EditText, a cancel icon, a
 * NavigationBar, a RecyclerView inside a SmartRefreshLayout, and a slot for an HtMyRobotListVM.
 * The static inflate and bind methods hand this layout's id to ViewDataBinding and cast back. A
 * subclass provides setViewModel and fills the final view fields once in the constructor.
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
 * Abstract binding for activity_ht_my_robot_list: the views its code reaches by id and its variables.
 */
public abstract class ActivityHtMyRobotListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etSearchContent;

  @NonNull
  public final android.widget.ImageView ivCancel;

  @NonNull
  public final com.oa8000.libcore.views.NavigationBar navBar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  /**
   * Null until the subclass's setViewModel stores a model. getViewModel returns this same
   * reference.
   */
  @Bindable
  protected com.oa8000.chat.robot.vm.HtMyRobotListVM mViewModel;

  /**
   * The order of parameters is the contract with subclasses, which cast each entry of their
   * bindings array into these positions.
   */
  protected ActivityHtMyRobotListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText etSearchContent,
      android.widget.ImageView ivCancel,
      com.oa8000.libcore.views.NavigationBar navBar,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearchContent = etSearchContent;
    this.ivCancel = ivCancel;
    this.navBar = navBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(@Nullable com.oa8000.chat.robot.vm.HtMyRobotListVM viewModel);

  @Nullable
  public com.oa8000.chat.robot.vm.HtMyRobotListVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHtMyRobotListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes through the deprecated overload with the default component. With attachToRoot false,
    // root only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtMyRobotListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHtMyRobotListBinding>inflateInternal(inflater, R.layout.activity_ht_my_robot_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtMyRobotListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root view is built without a container's layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtMyRobotListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHtMyRobotListBinding>inflateInternal(inflater, R.layout.activity_ht_my_robot_list, null, false, component);
  }

  public static ActivityHtMyRobotListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtMyRobotListBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of activity_ht_my_robot_list; the base lookup result is cast to
    // this type.
    return (ActivityHtMyRobotListBinding)bind(component, view, R.layout.activity_ht_my_robot_list);
  }
}
