/*
 * Exposes the views of the activity_task_associated layout as final typed fields: a
 * SmartRefreshLayout, two RecyclerViews and a NavigationDetail bar. It also holds a TaskListVM
 * slot and offers static factories to inflate that layout or attach to a view inflated from it.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones,
 * which call ViewDataBinding.inflateInternal or bind with R.layout.activity_task_associated. The
 * subclass decides what setViewModel does.
 */
package com.oa8000.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.task.R;
import com.oa8000.task.vm.TaskListVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityTaskAssociatedBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView taskAssociatedHeadRv;

  @NonNull
  public final RecyclerView taskAssociatedListView;

  @NonNull
  public final NavigationDetail taskAssociatedTop;

  /**
   * Null until a subclass's setViewModel stores a model; getViewModel returns it unchanged.
   */
  @Bindable
  protected TaskListVM mViewModel;

  /**
   * The subclass hands in views it has already located; each is assigned once to a final field.
   */
  protected ActivityTaskAssociatedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout refreshLayout, RecyclerView taskAssociatedHeadRv,
      RecyclerView taskAssociatedListView, NavigationDetail taskAssociatedTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.taskAssociatedHeadRv = taskAssociatedHeadRv;
    this.taskAssociatedListView = taskAssociatedListView;
    this.taskAssociatedTop = taskAssociatedTop;
  }

  public abstract void setViewModel(@Nullable TaskListVM viewModel);

  @Nullable
  public TaskListVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityTaskAssociatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot false the caller must add getRoot() to root
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, com.oa8000.task.R.layout.activity_task_associated, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityTaskAssociatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTaskAssociatedBinding>inflateInternal(inflater, R.layout.activity_task_associated, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTaskAssociatedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, com.oa8000.task.R.layout.activity_task_associated, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityTaskAssociatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTaskAssociatedBinding>inflateInternal(inflater, R.layout.activity_task_associated, null, false, component);
  }

  public static ActivityTaskAssociatedBinding bind(@NonNull View view) {
    // Wraps an existing view tree from activity_task_associated rather than inflating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityTaskAssociatedBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding to build; the cast relies on the view coming from that
    // layout.
    return (ActivityTaskAssociatedBinding)bind(component, view, R.layout.activity_task_associated);
  }
}
