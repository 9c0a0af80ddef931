/*
 * Abstract binding for the calendar share list screen. It exposes the root RelativeLayout, a
 * header container, a SmartRefreshLayout and a RecyclerView as final fields, together with a
 * bindable HtCalendarShareVM. The static factories inflate or bind layout
 * activity_ht_calendar_share, and the Impl subclass fills the fields from its mapped views.
 */
package com.oa8000.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.calendar.R;
import com.oa8000.calendar.vm.HtCalendarShareVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityHtCalendarShareBinding extends ViewDataBinding {
  /**
   * Root of the layout; the subclass passes slot 0 here, so it is never null once constructed.
   */
  @NonNull
  public final RelativeLayout commSimpleList;

  @NonNull
  public final LinearLayout headNavigationLayout;

  /**
   * Pull-to-refresh container from the SmartRefresh library that wraps the RecyclerView in rvList.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Set only through the subclass's setViewModel; getViewModel returns it unchanged and null
   * before that.
   */
  @Bindable
  protected HtCalendarShareVM mViewModel;

  protected ActivityHtCalendarShareBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout commSimpleList, LinearLayout headNavigationLayout,
      SmartRefreshLayout refreshLayout, RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commSimpleList = commSimpleList;
    this.headNavigationLayout = headNavigationLayout;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
  }

  public abstract void setViewModel(@Nullable HtCalendarShareVM viewModel);

  @Nullable
  public HtCalendarShareVM getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with the default binding component; the deprecated four-argument form accepts an
   * explicit one.
   */
  @NonNull
  public static ActivityHtCalendarShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtCalendarShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityHtCalendarShareBinding>inflateInternal(inflater, R.layout.activity_ht_calendar_share, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityHtCalendarShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the caller must add the returned root
   * view itself.
   */
  @NonNull
  @Deprecated
  public static ActivityHtCalendarShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityHtCalendarShareBinding>inflateInternal(inflater, R.layout.activity_ht_calendar_share, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityHtCalendarShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtCalendarShareBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from activity_ht_calendar_share.
    return (ActivityHtCalendarShareBinding)bind(bindingComponent, view, R.layout.activity_ht_calendar_share);
  }
}
