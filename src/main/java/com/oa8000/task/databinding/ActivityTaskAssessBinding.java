/*
 * Exposes the views of the activity_task_assess layout as final typed fields, plus a TaskListVM
 * slot, and offers static factories that either inflate that layout or attach to a view already
 * inflated from it. The overloads without a component pass DataBindingUtil.getDefaultComponent()
 * to the deprecated overloads. Those overloads do the work through ViewDataBinding.inflateInternal
 * or bind, using R.layout.activity_task_assess. What setViewModel does is left to the concrete
 * subclass; getViewModel only returns the stored field.
 */
package com.oa8000.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.task.R;
import com.oa8000.task.vm.TaskListVM;

public abstract class ActivityTaskAssessBinding extends ViewDataBinding {
  @NonNull
  public final EditText taskAssessIdea;

  @NonNull
  public final TextView taskAssessIdeaT;

  @NonNull
  public final LinearLayout taskAssessLine1;

  @NonNull
  public final LinearLayout taskAssessLine2;

  @NonNull
  public final TextView taskAssessProgress;

  @NonNull
  public final TextView taskAssessProgressT;

  @NonNull
  public final ProgressBar taskAssessProgressbar;

  @NonNull
  public final EditText taskAssessScore;

  @NonNull
  public final LinearLayout taskAssessScoreLayout;

  @NonNull
  public final TextView taskAssessScoreT;

  @NonNull
  public final NavigationDetail taskAssessTop;

  /**
   * Holds the view model last passed to a subclass's setViewModel; it is null until then, and
   * getViewModel returns it as is.
   */
  @Bindable
  protected TaskListVM mViewModel;

  /**
   * Subclasses locate each view first and pass them in; each is assigned once to a final field, so
   * the fields stay tied to this root view.
   */
  protected ActivityTaskAssessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText taskAssessIdea, TextView taskAssessIdeaT, LinearLayout taskAssessLine1,
      LinearLayout taskAssessLine2, TextView taskAssessProgress, TextView taskAssessProgressT,
      ProgressBar taskAssessProgressbar, EditText taskAssessScore,
      LinearLayout taskAssessScoreLayout, TextView taskAssessScoreT,
      NavigationDetail taskAssessTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.taskAssessIdea = taskAssessIdea;
    this.taskAssessIdeaT = taskAssessIdeaT;
    this.taskAssessLine1 = taskAssessLine1;
    this.taskAssessLine2 = taskAssessLine2;
    this.taskAssessProgress = taskAssessProgress;
    this.taskAssessProgressT = taskAssessProgressT;
    this.taskAssessProgressbar = taskAssessProgressbar;
    this.taskAssessScore = taskAssessScore;
    this.taskAssessScoreLayout = taskAssessScoreLayout;
    this.taskAssessScoreT = taskAssessScoreT;
    this.taskAssessTop = taskAssessTop;
  }

  /**
   * Implementations decide whether storing a new view model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable TaskListVM viewModel);

  @Nullable
  public TaskListVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityTaskAssessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates under root with the default component; with attachToRoot false, root only supplies
    // layout parameters and the caller must add getRoot() itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, com.oa8000.task.R.layout.activity_task_assess, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityTaskAssessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTaskAssessBinding>inflateInternal(inflater, R.layout.activity_task_assess, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTaskAssessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the returned binding's root stays
    // detached until the caller adds it to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, com.oa8000.task.R.layout.activity_task_assess, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityTaskAssessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTaskAssessBinding>inflateInternal(inflater, R.layout.activity_task_assess, null, false, component);
  }

  public static ActivityTaskAssessBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_task_assess instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityTaskAssessBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_task_assess; the layout id tells the lookup
    // which binding class to build.
    return (ActivityTaskAssessBinding)bind(component, view, R.layout.activity_task_assess);
  }
}
