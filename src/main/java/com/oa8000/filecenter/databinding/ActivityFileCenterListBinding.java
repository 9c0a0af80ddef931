/*
 * Gives typed access to the views of the activity_file_center_list layout and holds a
 * FileCenterListVM. Each inflate and bind overload ends in ViewDataBinding's inflateInternal or
 * bind, called with this layout id. The generated subclass that comes back passes the located
 * views to the protected constructor, which keeps them in final fields. The view model lives in
 * mViewModel: the base only reads it back, and storing it is left to the subclass's setViewModel.
 */
package com.oa8000.filecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.filecenter.R;
import com.oa8000.filecenter.vm.FileCenterListVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityFileCenterListBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalScrollView LinearLayout02;

  @NonNull
  public final LinearLayout currentPathBack;

  @NonNull
  public final TextView currentPathEdt;

  @NonNull
  public final RelativeLayout fileMainOuter;

  @NonNull
  public final LinearLayout filePopPosition;

  @NonNull
  public final LinearLayout headNavigationLayout;

  @NonNull
  public final ImageView ivDli;

  @NonNull
  public final LinearLayout listOuter;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvDli;

  @Bindable
  protected FileCenterListVM mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged. Each view is stored as given, in parameter
   * order, so the subclass must pass the views in exactly this order; several share a type, so a
   * swap would still compile.
   */
  protected ActivityFileCenterListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HorizontalScrollView LinearLayout02, LinearLayout currentPathBack,
      TextView currentPathEdt, RelativeLayout fileMainOuter, LinearLayout filePopPosition,
      LinearLayout headNavigationLayout, ImageView ivDli, LinearLayout listOuter,
      SmartRefreshLayout refreshLayout, RecyclerView rvList, TextView tvDli) {
    super(_bindingComponent, _root, _localFieldCount);
    this.LinearLayout02 = LinearLayout02;
    this.currentPathBack = currentPathBack;
    this.currentPathEdt = currentPathEdt;
    this.fileMainOuter = fileMainOuter;
    this.filePopPosition = filePopPosition;
    this.headNavigationLayout = headNavigationLayout;
    this.ivDli = ivDli;
    this.listOuter = listOuter;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.tvDli = tvDli;
  }

  public abstract void setViewModel(@Nullable FileCenterListVM viewModel);

  @Nullable
  public FileCenterListVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityFileCenterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil.getDefaultComponent() and defers to the deprecated four-argument
    // overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFileCenterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets inflateInternal return the binding generated for
    // R.layout.activity_file_center_list without a cast at this call site.
    return ViewDataBinding.<ActivityFileCenterListBinding>inflateInternal(inflater, R.layout.activity_file_center_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFileCenterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFileCenterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument inflate with no parent and attachToRoot false, so the caller must
    // attach the returned root view itself.
    return ViewDataBinding.<ActivityFileCenterListBinding>inflateInternal(inflater, R.layout.activity_file_center_list, null, false, component);
  }

  public static ActivityFileCenterListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFileCenterListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an inflated activity_file_center_list layout,
    // because bind looks the binding up by that layout id.
    return (ActivityFileCenterListBinding)bind(component, view, R.layout.activity_file_center_list);
  }
}
