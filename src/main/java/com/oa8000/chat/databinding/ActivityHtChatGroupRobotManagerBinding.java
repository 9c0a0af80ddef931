/*
 * Exposes the three views with ids in the activity_ht_chat_group_robot_manager layout (a
 * navigation bar, a SmartRefreshLayout and a RecyclerView), plus an optional HtGroupRobotVM
 * reference. The static inflate and bind entry points resolve the layout resource and pass the
 * work to ViewDataBinding. ViewDataBinding creates the concrete subclass and passes the located
 * views into the protected constructor. Callers then read the public final fields and set the view
 * model through setViewModel.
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
import com.oa8000.chat.chatPage.vm.HtGroupRobotVM;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityHtChatGroupRobotManagerBinding extends ViewDataBinding {
  @NonNull
  public final NavigationDetail navBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @Bindable
  protected HtGroupRobotVM mViewModel;

  /**
   * Parameter order here does not follow slot order: the subclass passes slot 3 as recyclerView
   * and slot 2 as refreshLayout.
   */
  protected ActivityHtChatGroupRobotManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NavigationDetail navBar, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navBar = navBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(@Nullable HtGroupRobotVM viewModel);

  /**
   * Returns whatever setViewModel last stored, or null if it has not been called yet.
   */
  @Nullable
  public HtGroupRobotVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHtChatGroupRobotManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is handed to inflateInternal unchanged; when attachToRoot is true, the inflated
   * view is added to root as its child.
   */
  @Deprecated
  @NonNull
  public static ActivityHtChatGroupRobotManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHtChatGroupRobotManagerBinding>inflateInternal(inflater, R.layout.activity_ht_chat_group_robot_manager, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtChatGroupRobotManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHtChatGroupRobotManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHtChatGroupRobotManagerBinding>inflateInternal(inflater, R.layout.activity_ht_chat_group_robot_manager, null, false, component);
  }

  /**
   * Uses the default component and looks up the binding by this layout's resource id, so the view
   * should come from this layout.
   */
  public static ActivityHtChatGroupRobotManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtChatGroupRobotManagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityHtChatGroupRobotManagerBinding)bind(component, view, R.layout.activity_ht_chat_group_robot_manager);
  }
}
