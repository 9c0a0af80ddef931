/*
 * Abstract binding for the calendar list screen: it holds the view with id calendar_list_fragment
 * and a bindable HtCalendarVM. Its static inflate and bind methods always resolve to layout
 * activity_ht_calendar_list, and its implementation class supplies setViewModel.
 */
package com.oa8000.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.calendar.R;
import com.oa8000.calendar.vm.HtCalendarVM;

public abstract class ActivityHtCalendarListBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout calendarListFragment;

  /**
   * Written by the subclass's setViewModel and returned as is by getViewModel; null until a model
   * is set.
   */
  @Bindable
  protected HtCalendarVM mViewModel;

  protected ActivityHtCalendarListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout calendarListFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarListFragment = calendarListFragment;
  }

  public abstract void setViewModel(@Nullable HtCalendarVM viewModel);

  @Nullable
  public HtCalendarVM getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the process-wide default binding component; the deprecated overload takes one explicitly.
   */
  @NonNull
  public static ActivityHtCalendarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtCalendarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout and returns its binding, attached to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityHtCalendarListBinding>inflateInternal(inflater, R.layout.activity_ht_calendar_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityHtCalendarListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtCalendarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityHtCalendarListBinding>inflateInternal(inflater, R.layout.activity_ht_calendar_list, null, false, bindingComponent);
  }

  /**
   * Wraps a view that is already inflated instead of creating one.
   */
  @NonNull
  public static ActivityHtCalendarListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtCalendarListBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view came from activity_ht_calendar_list.
    return (ActivityHtCalendarListBinding)bind(bindingComponent, view, R.layout.activity_ht_calendar_list);
  }
}
