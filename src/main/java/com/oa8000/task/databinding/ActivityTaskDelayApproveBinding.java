/*
 * Exposes each id-bearing view of the activity_task_delay_approve layout as a final field, plus a
 * TaskListVM view model slot, for code that drives the task delay-approval screen. The static
 * inflate and bind overloads are the entry points. The overloads without a component argument
 * forward to the deprecated ones with DataBindingUtil.getDefaultComponent(), and those hand the
 * layout to ViewDataBinding, which returns an instance of a concrete subclass. That subclass
 * passes the views in through the protected constructor and implements setViewModel, while
 * getViewModel only reads the field that setViewModel writes.
 */
package com.oa8000.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.libcore.views.showattachment.ShowAttachmentView;
import com.oa8000.libcore.views.task.TaskDelayBottomMenu;
import com.oa8000.task.R;
import com.oa8000.task.vm.TaskListVM;

public abstract class ActivityTaskDelayApproveBinding extends ViewDataBinding {
  /**
   * Like every view field here, this is final and set only by the constructor, so the binding
   * keeps pointing at the same view for its whole life.
   */
  @NonNull
  public final TaskDelayBottomMenu taskBottomPartDetailBottomMenu;

  @NonNull
  public final TextView taskDelayApproveCause;

  @NonNull
  public final LinearLayout taskDelayApproveCausePart;

  @NonNull
  public final TextView taskDelayApproveCauseT;

  @NonNull
  public final TextView taskDelayApproveDate;

  @NonNull
  public final ImageView taskDelayApproveDateImg;

  @NonNull
  public final RelativeLayout taskDelayApproveDatePart;

  @NonNull
  public final TextView taskDelayApproveDateT;

  @NonNull
  public final LinearLayout taskDelayApproveLayout;

  @NonNull
  public final LinearLayout taskDelayApproveLine1;

  @NonNull
  public final LinearLayout taskDelayApproveLine2;

  @NonNull
  public final TextView taskDelayApproveProgress;

  @NonNull
  public final TextView taskDelayApproveProgressT;

  @NonNull
  public final ProgressBar taskDelayApproveProgressbar;

  @NonNull
  public final NavigationDetail taskDelayApproveTop;

  @NonNull
  public final ShowAttachmentView taskDelayApproveUploadShowAttachmentView;

  @NonNull
  public final FrameLayout traceDetailBottomPart;

  @Bindable
  protected TaskListVM mViewModel;

  /**
   * The views arrive in alphabetical field-name order, not layout order, and are copied one to
   * one. _localFieldCount tells the base class how many observable fields the subclass tracks; the
   * shown subclass passes 0.
   */
  protected ActivityTaskDelayApproveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TaskDelayBottomMenu taskBottomPartDetailBottomMenu, TextView taskDelayApproveCause,
      LinearLayout taskDelayApproveCausePart, TextView taskDelayApproveCauseT,
      TextView taskDelayApproveDate, ImageView taskDelayApproveDateImg,
      RelativeLayout taskDelayApproveDatePart, TextView taskDelayApproveDateT,
      LinearLayout taskDelayApproveLayout, LinearLayout taskDelayApproveLine1,
      LinearLayout taskDelayApproveLine2, TextView taskDelayApproveProgress,
      TextView taskDelayApproveProgressT, ProgressBar taskDelayApproveProgressbar,
      NavigationDetail taskDelayApproveTop, ShowAttachmentView taskDelayApproveUploadShowAttachmentView,
      FrameLayout traceDetailBottomPart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.taskBottomPartDetailBottomMenu = taskBottomPartDetailBottomMenu;
    this.taskDelayApproveCause = taskDelayApproveCause;
    this.taskDelayApproveCausePart = taskDelayApproveCausePart;
    this.taskDelayApproveCauseT = taskDelayApproveCauseT;
    this.taskDelayApproveDate = taskDelayApproveDate;
    this.taskDelayApproveDateImg = taskDelayApproveDateImg;
    this.taskDelayApproveDatePart = taskDelayApproveDatePart;
    this.taskDelayApproveDateT = taskDelayApproveDateT;
    this.taskDelayApproveLayout = taskDelayApproveLayout;
    this.taskDelayApproveLine1 = taskDelayApproveLine1;
    this.taskDelayApproveLine2 = taskDelayApproveLine2;
    this.taskDelayApproveProgress = taskDelayApproveProgress;
    this.taskDelayApproveProgressT = taskDelayApproveProgressT;
    this.taskDelayApproveProgressbar = taskDelayApproveProgressbar;
    this.taskDelayApproveTop = taskDelayApproveTop;
    this.taskDelayApproveUploadShowAttachmentView = taskDelayApproveUploadShowAttachmentView;
    this.traceDetailBottomPart = traceDetailBottomPart;
  }

  /**
   * Abstract so that the concrete binding decides what storing a view model triggers; the shown
   * implementation only assigns mViewModel.
   */
  public abstract void setViewModel(@Nullable TaskListVM viewModel);

  /**
   * Returns null until a view model has been set, so callers must handle the unset case.
   */
  @Nullable
  public TaskListVM getViewModel() {
    return mViewModel;
  }

  /**
   * root supplies the layout params for the inflated tree, and attachToRoot decides whether that
   * tree is also added to root as a child.
   */
  @NonNull
  public static ActivityTaskDelayApproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component is passed through unchanged to inflateInternal together with the
   * activity_task_delay_approve layout id; the overload above fills it with the default component.
   */
  @NonNull
  @Deprecated
  public static ActivityTaskDelayApproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTaskDelayApproveBinding>inflateInternal(inflater, R.layout.activity_task_delay_approve, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent at all, so the result is detached and its root gets no parent-derived
   * layout params.
   */
  @NonNull
  public static ActivityTaskDelayApproveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null root with attachToRoot false means the caller must add binding.getRoot() to a container
   * itself.
   */
  @NonNull
  @Deprecated
  public static ActivityTaskDelayApproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTaskDelayApproveBinding>inflateInternal(inflater, R.layout.activity_task_delay_approve, null, false, component);
  }

  /**
   * view must be the root of an already inflated activity_task_delay_approve layout, not a child
   * view inside it.
   */
  public static ActivityTaskDelayApproveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTaskDelayApproveBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding chosen by the layout id; the cast only holds because
    // that id maps to this binding type.
    return (ActivityTaskDelayApproveBinding)bind(component, view, R.layout.activity_task_delay_approve);
  }
}
