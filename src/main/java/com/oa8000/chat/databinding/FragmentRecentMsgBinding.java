/*
 * Declares the recent-messages binding, exposing eight views as final fields, among them the
 * navBar NavigationBar, a SmartRefreshLayout and the rvCategory and rvRecentList RecyclerViews.
 * The constructor sets them in the order the concrete subclass supplies them. Static inflate and
 * bind methods resolve R.layout.fragment_recent_msg through the data binding library, and the
 * RecentMsgVM view model is held in a protected field that getViewModel returns.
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
 * Abstract binding for fragment_recent_msg: the views its code reaches by id and its variables.
 */
public abstract class FragmentRecentMsgBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout chatInviteApplyLayout;

  @NonNull
  public final android.widget.TextView chatInviteApplyText;

  @NonNull
  public final android.widget.LinearLayout llPcLogin;

  @NonNull
  public final android.widget.LinearLayout llSearchLayout;

  @NonNull
  public final com.oa8000.libcore.views.NavigationBar navBar;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvCategory;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvRecentList;

  /**
   * Written only through the subclass's setViewModel; getViewModel returns null until then.
   */
  @Bindable
  protected com.oa8000.chat.recentMsg.vm.RecentMsgVM mViewModel;

  /**
   * Parameters arrive in the same order as the fields they fill, so a subclass must pass views in
   * exactly this order. The types stop most swaps from compiling, but any two of the three
   * LinearLayouts, or the two RecyclerViews, passed the wrong way round would compile and fill the
   * wrong fields.
   */
  protected FragmentRecentMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout chatInviteApplyLayout,
      android.widget.TextView chatInviteApplyText,
      android.widget.LinearLayout llPcLogin,
      android.widget.LinearLayout llSearchLayout,
      com.oa8000.libcore.views.NavigationBar navBar,
      com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout,
      androidx.recyclerview.widget.RecyclerView rvCategory,
      androidx.recyclerview.widget.RecyclerView rvRecentList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatInviteApplyLayout = chatInviteApplyLayout;
    this.chatInviteApplyText = chatInviteApplyText;
    this.llPcLogin = llPcLogin;
    this.llSearchLayout = llSearchLayout;
    this.navBar = navBar;
    this.refreshLayout = refreshLayout;
    this.rvCategory = rvCategory;
    this.rvRecentList = rvRecentList;
  }

  public abstract void setViewModel(@Nullable com.oa8000.chat.recentMsg.vm.RecentMsgVM viewModel);

  @Nullable
  public com.oa8000.chat.recentMsg.vm.RecentMsgVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRecentMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaches the inflated view to the given parent only when attachToRoot is true; the binding
    // is returned either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecentMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecentMsgBinding>inflateInternal(inflater, R.layout.fragment_recent_msg, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecentMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecentMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the caller adds the root view and supplies its layout parameters.
    return ViewDataBinding.<FragmentRecentMsgBinding>inflateInternal(inflater, R.layout.fragment_recent_msg, null, false, component);
  }

  public static FragmentRecentMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecentMsgBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout; the cast relies on the library returning the
    // binding for fragment_recent_msg.
    return (FragmentRecentMsgBinding)bind(component, view, R.layout.fragment_recent_msg);
  }
}
