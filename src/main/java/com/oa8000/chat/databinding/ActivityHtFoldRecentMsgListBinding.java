/*
 * Holds typed references to the three views of activity_ht_fold_recent_msg_list, plus a slot for
 * an HtFoldRecentMsgListVM. The three views are a navigation bar, a SmartRefreshLayout and a
 * RecyclerView. An instance is created either by an inflate overload, which builds the tree from
 * that layout, or by bind, which wraps an existing view. Both routes reach ViewDataBinding with
 * this layout's id. The view model is written through the subclass's setViewModel and read through
 * getViewModel.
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
import com.oa8000.chat.recentMsg.vm.HtFoldRecentMsgListVM;
import com.oa8000.libcore.views.NavigationBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityHtFoldRecentMsgListBinding extends ViewDataBinding {
  @NonNull
  public final NavigationBar navBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  /**
   * This field may be null, and among the shown code only the subclass's setViewModel writes it.
   */
  @Bindable
  protected HtFoldRecentMsgListVM mViewModel;

  /**
   * Stores the views the subclass located, matched by parameter position. The subclass passes 0 as
   * _localFieldCount.
   */
  protected ActivityHtFoldRecentMsgListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NavigationBar navBar, SmartRefreshLayout refreshLayout,
      RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navBar = navBar;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
  }

  public abstract void setViewModel(@Nullable HtFoldRecentMsgListVM viewModel);

  /**
   * Returns null until setViewModel has run.
   */
  @Nullable
  public HtFoldRecentMsgListVM getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component. attachToRoot decides whether the new tree joins root or only takes
   * layout parameters from it.
   */
  @NonNull
  public static ActivityHtFoldRecentMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload is deprecated. It and the parentless variant below hand
   * R.layout.activity_ht_fold_recent_msg_list to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static ActivityHtFoldRecentMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHtFoldRecentMsgListBinding>inflateInternal(inflater, R.layout.activity_ht_fold_recent_msg_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller attaches the returned root view.
   */
  @NonNull
  public static ActivityHtFoldRecentMsgListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtFoldRecentMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHtFoldRecentMsgListBinding>inflateInternal(inflater, R.layout.activity_ht_fold_recent_msg_list, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout.
   */
  public static ActivityHtFoldRecentMsgListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload is deprecated. It delegates to the base bind with this layout's id and casts the
   * result.
   */
  @Deprecated
  public static ActivityHtFoldRecentMsgListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityHtFoldRecentMsgListBinding)bind(component, view, R.layout.activity_ht_fold_recent_msg_list);
  }
}
