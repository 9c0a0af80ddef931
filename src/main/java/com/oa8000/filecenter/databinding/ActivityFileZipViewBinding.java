/*
 * Gives typed access to the activity_file_zip_view layout's views: a RecyclerView, a
 * NavigationDetail bar, a LinearLayout, an ImageView and a TextView. It also holds a
 * FileCenterListVM, the same view model type the file center list binding uses. The inflate and
 * bind overloads end in ViewDataBinding's inflateInternal or bind with this layout id. The
 * generated subclass supplies the located views to the protected constructor and implements
 * setViewModel, while getViewModel only reads mViewModel back.
 */
package com.oa8000.filecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.filecenter.R;
import com.oa8000.filecenter.vm.FileCenterListVM;
import com.oa8000.libcore.views.navigation.NavigationDetail;

public abstract class ActivityFileZipViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout currentPathBack;

  @NonNull
  public final RecyclerView fileZipList;

  @NonNull
  public final NavigationDetail fileZipTop;

  @NonNull
  public final ImageView ivDli;

  @NonNull
  public final TextView tvDli;

  @Bindable
  protected FileCenterListVM mViewModel;

  /**
   * Views are stored as passed, so the subclass must supply them in this parameter order.
   */
  protected ActivityFileZipViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout currentPathBack, RecyclerView fileZipList,
      NavigationDetail fileZipTop, ImageView ivDli, TextView tvDli) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentPathBack = currentPathBack;
    this.fileZipList = fileZipList;
    this.fileZipTop = fileZipTop;
    this.ivDli = ivDli;
    this.tvDli = tvDli;
  }

  /**
   * Implemented by the generated subclass; getViewModel returns whatever that implementation keeps
   * in mViewModel.
   */
  public abstract void setViewModel(@Nullable FileCenterListVM viewModel);

  @Nullable
  public FileCenterListVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityFileZipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil.getDefaultComponent() to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFileZipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFileZipViewBinding>inflateInternal(inflater, R.layout.activity_file_zip_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFileZipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFileZipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the caller attaches the returned root itself.
    return ViewDataBinding.<ActivityFileZipViewBinding>inflateInternal(inflater, R.layout.activity_file_zip_view, null, false, component);
  }

  public static ActivityFileZipViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFileZipViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an inflated activity_file_zip_view layout.
    return (ActivityFileZipViewBinding)bind(component, view, R.layout.activity_file_zip_view);
  }
}
