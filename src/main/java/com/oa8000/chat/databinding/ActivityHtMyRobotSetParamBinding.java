/*
 * Gives typed access to the activity_ht_my_robot_set_param layout: a navigation bar, two
 * containers kept as plain View, a name label, an editable argument field, two value texts, and an
 * HtMyRobotListVM slot. The static inflate and bind methods resolve this layout's id through
 * ViewDataBinding and cast back. A subclass implements setViewModel and passes the views to the
 * constructor once; the fields are final after that.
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
 * Abstract binding for activity_ht_my_robot_set_param: the views its code reaches by id and its variables.
 */
public abstract class ActivityHtMyRobotSetParamBinding extends ViewDataBinding {
  @NonNull
  public final com.oa8000.libcore.views.NavigationBar navBar;

  /**
   * Typed as plain View, so code using it can only call View methods without casting.
   */
  @NonNull
  public final android.view.View paramLayoutArg;

  @NonNull
  public final android.view.View paramLayoutCondition;

  @NonNull
  public final android.widget.TextView paramLayoutName;

  @NonNull
  public final android.widget.EditText paramValueArg;

  @NonNull
  public final android.widget.TextView paramValueCondition;

  @NonNull
  public final android.widget.TextView paramValueName;

  /**
   * Shares its type with the robot list and search detail bindings; it stays null until
   * setViewModel stores a value.
   */
  @Bindable
  protected com.oa8000.chat.robot.vm.HtMyRobotListVM mViewModel;

  /**
   * Parameter order is fixed: a subclass casts bindings[1] to [7] into these positions in turn.
   */
  protected ActivityHtMyRobotSetParamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.oa8000.libcore.views.NavigationBar navBar,
      android.view.View paramLayoutArg,
      android.view.View paramLayoutCondition,
      android.widget.TextView paramLayoutName,
      android.widget.EditText paramValueArg,
      android.widget.TextView paramValueCondition,
      android.widget.TextView paramValueName) {
    // The count given here decides how many observable objects the base class can track for this
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.navBar = navBar;
    this.paramLayoutArg = paramLayoutArg;
    this.paramLayoutCondition = paramLayoutCondition;
    this.paramLayoutName = paramLayoutName;
    this.paramValueArg = paramValueArg;
    this.paramValueCondition = paramValueCondition;
    this.paramValueName = paramValueName;
  }

  public abstract void setViewModel(@Nullable com.oa8000.chat.robot.vm.HtMyRobotListVM viewModel);

  @Nullable
  public com.oa8000.chat.robot.vm.HtMyRobotListVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHtMyRobotSetParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root is used only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtMyRobotSetParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHtMyRobotSetParamBinding>inflateInternal(inflater, R.layout.activity_ht_my_robot_set_param, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtMyRobotSetParamBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root comes back without container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtMyRobotSetParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHtMyRobotSetParamBinding>inflateInternal(inflater, R.layout.activity_ht_my_robot_set_param, null, false, component);
  }

  public static ActivityHtMyRobotSetParamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtMyRobotSetParamBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an activity_ht_my_robot_set_param hierarchy; the base lookup result
    // is cast to this type.
    return (ActivityHtMyRobotSetParamBinding)bind(component, view, R.layout.activity_ht_my_robot_set_param);
  }
}
