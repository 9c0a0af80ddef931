/*
 * Gives the activity_ht_group_invite_apply_list layout a typed handle: a NavigationBar, a
 * SmartRefreshLayout, a RecyclerView and a bindable HtGroupInviteApplyVM. All inflate overloads
 * reach ViewDataBinding.inflateInternal with this layout id, and all bind overloads reach the
 * library bind call with it. The short forms supply DataBindingUtil.getDefaultComponent().
 * ActivityHtGroupInviteApplyListBindingImpl performs the view lookup and implements setViewModel.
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
import com.oa8000.chat.chatPage.vm.HtGroupInviteApplyVM;
import com.oa8000.libcore.views.NavigationBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityHtGroupInviteApplyListBinding extends ViewDataBinding {
  @NonNull
  public final NavigationBar chatNav;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Null until the subclass's setViewModel runs, so callers of getViewModel must handle null.
   */
  @Bindable
  protected HtGroupInviteApplyVM mViewModel;

  protected ActivityHtGroupInviteApplyListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NavigationBar chatNav, SmartRefreshLayout refreshLayout,
      RecyclerView rvList) {
    // Stores views that the subclass has already located and cast; no lookup happens here.
    super(_bindingComponent, _root, _localFieldCount);
    this.chatNav = chatNav;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
  }

  public abstract void setViewModel(@Nullable HtGroupInviteApplyVM viewModel);

  @Nullable
  public HtGroupInviteApplyVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHtGroupInviteApplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtGroupInviteApplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root, if given, only shapes the layout parameters; when true,
    // the tree is also added to root.
    return ViewDataBinding.<ActivityHtGroupInviteApplyListBinding>inflateInternal(inflater, R.layout.activity_ht_group_invite_apply_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtGroupInviteApplyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtGroupInviteApplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is detached and its root layout parameters are not
    // resolved against any container.
    return ViewDataBinding.<ActivityHtGroupInviteApplyListBinding>inflateInternal(inflater, R.layout.activity_ht_group_invite_apply_list, null, false, component);
  }

  public static ActivityHtGroupInviteApplyListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtGroupInviteApplyListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works only on a view inflated from activity_ht_group_invite_apply_list; the cast turns the
    // library result into this type.
    return (ActivityHtGroupInviteApplyListBinding)bind(component, view, R.layout.activity_ht_group_invite_apply_list);
  }
}
