/*
 * Gives the activity_ht_group_files_history layout a typed handle: three view fields (list,
 * navigation bar, refresh layout) and a bindable HtGroupFilesVM. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and each bind overload ends in the library
 * bind call with the same id. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). ActivityHtGroupFilesHistoryBindingImpl supplies the view
 * lookup and setViewModel.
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
import com.oa8000.chat.chatPage.vm.HtGroupFilesVM;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityHtGroupFilesHistoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView groupFileList;

  @NonNull
  public final NavigationDetail navBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Assigned only by a subclass's setViewModel; until then getViewModel returns null.
   */
  @Bindable
  protected HtGroupFilesVM mViewModel;

  protected ActivityHtGroupFilesHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView groupFileList, NavigationDetail navBar,
      SmartRefreshLayout refreshLayout) {
    // The views arrive already found and cast by the subclass. This constructor only keeps them
    // and passes the observed-field count on to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.groupFileList = groupFileList;
    this.navBar = navBar;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(@Nullable HtGroupFilesVM viewModel);

  @Nullable
  public HtGroupFilesVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHtGroupFilesHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtGroupFilesHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the tree is added to root; when false, root, if not null, only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityHtGroupFilesHistoryBinding>inflateInternal(inflater, R.layout.activity_ht_group_files_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtGroupFilesHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtGroupFilesHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned tree is detached, so the caller must
    // place it, for example with setContentView.
    return ViewDataBinding.<ActivityHtGroupFilesHistoryBinding>inflateInternal(inflater, R.layout.activity_ht_group_files_history, null, false, component);
  }

  public static ActivityHtGroupFilesHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtGroupFilesHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects a view inflated from activity_ht_group_files_history.
    return (ActivityHtGroupFilesHistoryBinding)bind(component, view, R.layout.activity_ht_group_files_history);
  }
}
