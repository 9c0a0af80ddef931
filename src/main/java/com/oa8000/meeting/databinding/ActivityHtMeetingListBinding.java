/*
 * Abstract data binding for activity_ht_meeting_list, exposing its root RelativeLayout, header
 * LinearLayout, FloatBallForActivity, SmartRefreshLayout and RecyclerView as final fields, plus a
 * bindable HtMeetingListVM. Every static inflate and bind factory resolves to the
 * activity_ht_meeting_list layout id, and the ViewDataBinding machinery returns the generated
 * subclass. The non-deprecated forms pass DataBindingUtil.getDefaultComponent, while the
 * deprecated forms take a component explicitly.
 */
package com.oa8000.meeting.databinding;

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

import com.oa8000.libcore.views.FloatBallForActivity;
import com.oa8000.meeting.R;
import com.oa8000.meeting.vm.HtMeetingListVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityHtMeetingListBinding extends ViewDataBinding {
  /**
   * Root of the layout, so this field is the same view as the binding's root.
   */
  @NonNull
  public final RelativeLayout commSimpleList;

  @NonNull
  public final LinearLayout headNavigationLayout;

  @NonNull
  public final FloatBallForActivity idChangetype;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * RecyclerView with id rv_list; the binding supplies only the view, not its adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView rvList;

  /**
   * The model last given to setViewModel; it is null until one is set.
   */
  @Bindable
  protected HtMeetingListVM mViewModel;

  /**
   * Called by the generated subclass with the views already looked up; that subclass passes 0 for
   * the local field count because nothing is observed.
   */
  protected ActivityHtMeetingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout commSimpleList, LinearLayout headNavigationLayout,
      FloatBallForActivity idChangetype, SmartRefreshLayout refreshLayout, RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commSimpleList = commSimpleList;
    this.headNavigationLayout = headNavigationLayout;
    this.idChangetype = idChangetype;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
  }

  public abstract void setViewModel(@Nullable HtMeetingListVM viewModel);

  @Nullable
  public HtMeetingListVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHtMeetingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtMeetingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the two-argument variant, both with the fixed
    // activity_ht_meeting_list layout id.
    return ViewDataBinding.<ActivityHtMeetingListBinding>inflateInternal(inflater, R.layout.activity_ht_meeting_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtMeetingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtMeetingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no parent layout params and is not attached anywhere.
    return ViewDataBinding.<ActivityHtMeetingListBinding>inflateInternal(inflater, R.layout.activity_ht_meeting_list, null, false, component);
  }

  /**
   * Expects the root view of an already inflated activity_ht_meeting_list layout.
   */
  public static ActivityHtMeetingListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtMeetingListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHtMeetingListBinding)bind(component, view, R.layout.activity_ht_meeting_list);
  }
}
