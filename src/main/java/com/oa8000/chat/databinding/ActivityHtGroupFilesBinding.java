/*
 * Gives typed access to the activity_ht_group_files layout: nine final view references (a search
 * box and button, a refreshable file list, a group name, and navigation icons and title) plus a
 * slot for an HtGroupFilesVM. Callers get an instance from one of the static inflate or bind
 * methods. Those methods pass this layout's id to ViewDataBinding and cast the result back to this
 * type. A concrete subclass supplies setViewModel and the wiring of views to fields. Because the
 * view fields are final and set once in the constructor, a binding keeps the same views for its
 * whole life.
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
 * Abstract binding for activity_ht_group_files: the views its code reaches by id and its variables.
 */
public abstract class ActivityHtGroupFilesBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etSearchContent;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView groupFileList;

  @NonNull
  public final android.widget.TextView groupName;

  @NonNull
  public final android.widget.ImageView navBackIcon;

  @NonNull
  public final android.widget.ImageView navRightIconFirst;

  @NonNull
  public final android.widget.ImageView navRightIconSecond;

  @NonNull
  public final android.widget.TextView navTitle;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final android.widget.TextView tvSearchBtn;

  @Bindable
  protected com.oa8000.chat.chatPage.vm.HtGroupFilesVM mViewModel;

  /**
   * Views are passed by position, so a subclass must give them in exactly this parameter order; a
   * mismatch would put the wrong view into a field.
   */
  protected ActivityHtGroupFilesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText etSearchContent,
      androidx.recyclerview.widget.RecyclerView groupFileList,
      android.widget.TextView groupName,
      android.widget.ImageView navBackIcon,
      android.widget.ImageView navRightIconFirst,
      android.widget.ImageView navRightIconSecond,
      android.widget.TextView navTitle,
      com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout,
      android.widget.TextView tvSearchBtn) {
    // _localFieldCount tells the base class how many observable objects this binding will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearchContent = etSearchContent;
    this.groupFileList = groupFileList;
    this.groupName = groupName;
    this.navBackIcon = navBackIcon;
    this.navRightIconFirst = navRightIconFirst;
    this.navRightIconSecond = navRightIconSecond;
    this.navTitle = navTitle;
    this.refreshLayout = refreshLayout;
    this.tvSearchBtn = tvSearchBtn;
  }

  public abstract void setViewModel(@Nullable com.oa8000.chat.chatPage.vm.HtGroupFilesVM viewModel);

  @Nullable
  public com.oa8000.chat.chatPage.vm.HtGroupFilesVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHtGroupFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot false, root only supplies layout
    // parameters and the new view comes back unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtGroupFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHtGroupFilesBinding>inflateInternal(inflater, R.layout.activity_ht_group_files, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtGroupFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root view gets no layout parameters
    // from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtGroupFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHtGroupFilesBinding>inflateInternal(inflater, R.layout.activity_ht_group_files, null, false, component);
  }

  public static ActivityHtGroupFilesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtGroupFilesBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of an activity_ht_group_files hierarchy; the base lookup result
    // is cast to this type.
    return (ActivityHtGroupFilesBinding)bind(component, view, R.layout.activity_ht_group_files);
  }
}
