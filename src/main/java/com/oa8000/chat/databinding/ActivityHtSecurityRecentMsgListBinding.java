/*
 * Exposes the views of the activity_ht_security_recent_msg_list layout, a NavigationBar, a
 * SmartRefreshLayout and a RecyclerView, as final fields, along with a bindable
 * HtSecurityRecentMsgListVM slot. Callers get an instance only through the static inflate and bind
 * methods, and each of them hands this layout's resource id to ViewDataBinding. The concrete
 * subclass finds the views and passes them to the protected constructor, so the fields are set
 * once and stay fixed for the binding's lifetime.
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
import com.oa8000.chat.recentMsg.vm.HtSecurityRecentMsgListVM;
import com.oa8000.libcore.views.NavigationBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityHtSecurityRecentMsgListBinding extends ViewDataBinding {

  @NonNull
  public final NavigationBar navBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Written by the subclass's setViewModel and read by getViewModel; it stays null until a model
   * is set.
   */
  @Bindable
  protected HtSecurityRecentMsgListVM mViewModel;

  /**
   * Receives views the subclass has already located; _localFieldCount tells the base class how
   * many observable fields to track.
   */
  protected ActivityHtSecurityRecentMsgListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NavigationBar navBar, SmartRefreshLayout refreshLayout,
      RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navBar = navBar;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
  }

  public abstract void setViewModel(@Nullable HtSecurityRecentMsgListVM viewModel);

  @Nullable
  public HtSecurityRecentMsgListVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHtSecurityRecentMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; when attachToRoot is false, root only supplies layout
    // parameters and the new view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtSecurityRecentMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHtSecurityRecentMsgListBinding>inflateInternal(inflater, R.layout.activity_ht_security_recent_msg_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtSecurityRecentMsgListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtSecurityRecentMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root view gets no container layout
    // parameters until it is added somewhere.
    return ViewDataBinding.<ActivityHtSecurityRecentMsgListBinding>inflateInternal(inflater, R.layout.activity_ht_security_recent_msg_list, null, false, component);
  }

  public static ActivityHtSecurityRecentMsgListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtSecurityRecentMsgListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout; the layout id tells the base class which
    // binding type to produce, which is why the cast holds.
    return (ActivityHtSecurityRecentMsgListBinding)bind(component, view, R.layout.activity_ht_security_recent_msg_list);
  }
}
