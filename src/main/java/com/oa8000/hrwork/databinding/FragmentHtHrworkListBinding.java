/*
 * Binds the fragment_ht_hrwork_list layout, giving typed, final references to 29 of its views and
 * holding an HtHrworkListVM as the bindable viewModel variable. The fields are declared and
 * assigned in alphabetical order, and the concrete subclass must pass its views to the constructor
 * in that same order. Instances come from the inflate overloads or from bind on a view inflated
 * from this layout. Setting the view model is left to a subclass, while getViewModel reads the
 * shared mViewModel field.
 */
package com.oa8000.hrwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.hrwork.R;
import com.oa8000.hrwork.vm.HtHrworkListVM;
import com.oa8000.libcore.views.HrworkMonthRelativeLayout;

public abstract class FragmentHtHrworkListBinding extends ViewDataBinding {
  @NonNull
  public final TextView calendarDateChoose;

  /**
   * Typed as the custom HrworkMonthRelativeLayout rather than a platform view, so callers can use
   * its own methods without casting.
   */
  @NonNull
  public final HrworkMonthRelativeLayout calendarMonthLayout;

  @NonNull
  public final LinearLayout calendarWeekTitle;

  @NonNull
  public final TextView confirmStatus;

  @NonNull
  public final TextView endManagerTime;

  @NonNull
  public final LinearLayout endState;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final LinearLayout endWork;

  @NonNull
  public final TextView endWorkState;

  /**
   * Typed as ViewFlipper, which shows one child at a time, so callers can switch its children
   * through this field directly.
   */
  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final TextView gongshiTime;

  @NonNull
  public final TextView hrworkLine;

  @NonNull
  public final LinearLayout lastMonthBtn;

  @NonNull
  public final LinearLayout nextMonthBtn;

  @NonNull
  public final LinearLayout nowTimeShow;

  @NonNull
  public final ImageView portalHrworkDone;

  @NonNull
  public final ImageView portalHrworkUndone;

  @NonNull
  public final TextView qingjiaTime;

  @NonNull
  public final TextView queqinTime;

  @NonNull
  public final TextView startManagerTime;

  @NonNull
  public final LinearLayout startState;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final LinearLayout startWork;

  @NonNull
  public final TextView startWorkState;

  @NonNull
  public final TextView todayWorkTime;

  /**
   * workState1 to workState4 are four separate TextViews rather than an array, so code that
   * updates them must name each one.
   */
  @NonNull
  public final TextView workState1;

  @NonNull
  public final TextView workState2;

  @NonNull
  public final TextView workState3;

  @NonNull
  public final TextView workState4;

  /**
   * Nullable; stays null until the subclass's setViewModel stores a model.
   */
  @Bindable
  protected HtHrworkListVM mViewModel;

  /**
   * Each view argument is stored unchanged in the matching final field. The subclass's call must
   * match position by position, because many neighbouring parameters share a type; swapping
   * workState1 and workState2, both TextView, would compile and silently bind the wrong views.
   */
  protected FragmentHtHrworkListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView calendarDateChoose,
      HrworkMonthRelativeLayout calendarMonthLayout, LinearLayout calendarWeekTitle,
      TextView confirmStatus, TextView endManagerTime, LinearLayout endState, TextView endTime,
      LinearLayout endWork, TextView endWorkState, ViewFlipper flipper, TextView gongshiTime,
      TextView hrworkLine, LinearLayout lastMonthBtn, LinearLayout nextMonthBtn,
      LinearLayout nowTimeShow, ImageView portalHrworkDone, ImageView portalHrworkUndone,
      TextView qingjiaTime, TextView queqinTime, TextView startManagerTime,
      LinearLayout startState, TextView startTime, LinearLayout startWork,
      TextView startWorkState, TextView todayWorkTime, TextView workState1, TextView workState2,
      TextView workState3, TextView workState4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarDateChoose = calendarDateChoose;
    this.calendarMonthLayout = calendarMonthLayout;
    this.calendarWeekTitle = calendarWeekTitle;
    this.confirmStatus = confirmStatus;
    this.endManagerTime = endManagerTime;
    this.endState = endState;
    this.endTime = endTime;
    this.endWork = endWork;
    this.endWorkState = endWorkState;
    this.flipper = flipper;
    this.gongshiTime = gongshiTime;
    this.hrworkLine = hrworkLine;
    this.lastMonthBtn = lastMonthBtn;
    this.nextMonthBtn = nextMonthBtn;
    this.nowTimeShow = nowTimeShow;
    this.portalHrworkDone = portalHrworkDone;
    this.portalHrworkUndone = portalHrworkUndone;
    this.qingjiaTime = qingjiaTime;
    this.queqinTime = queqinTime;
    this.startManagerTime = startManagerTime;
    this.startState = startState;
    this.startTime = startTime;
    this.startWork = startWork;
    this.startWorkState = startWorkState;
    this.todayWorkTime = todayWorkTime;
    this.workState1 = workState1;
    this.workState2 = workState2;
    this.workState3 = workState3;
    this.workState4 = workState4;
  }

  public abstract void setViewModel(@Nullable HtHrworkListVM viewModel);

  @Nullable
  public HtHrworkListVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHtHrworkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHtHrworkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; a fragment's onCreateView
    // usually passes false because the fragment manager attaches the returned view itself.
    return ViewDataBinding.<FragmentHtHrworkListBinding>inflateInternal(inflater, R.layout.fragment_ht_hrwork_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHtHrworkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHtHrworkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds the tree with no parent, so the root's XML layout parameters are not applied.
    return ViewDataBinding.<FragmentHtHrworkListBinding>inflateInternal(inflater, R.layout.fragment_ht_hrwork_list, null, false, component);
  }

  public static FragmentHtHrworkListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHtHrworkListBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the mapper's result to this class, so the view must come from fragment_ht_hrwork_list.
    return (FragmentHtHrworkListBinding)bind(component, view, R.layout.fragment_ht_hrwork_list);
  }
}
