/*
 * Abstract data binding for the activity_ht_meeting_detail layout, exposing its FrameLayout and
 * NavigationDetail views as final fields, plus a bindable HtMeetingDetailVM. All static inflate
 * and bind factories end in ViewDataBinding.inflateInternal or bind with that layout id, which
 * yields the generated concrete subclass. Callers then supply the view model through setViewModel.
 */
package com.oa8000.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.meeting.R;
import com.oa8000.meeting.vm.HtMeetingDetailVM;

public abstract class ActivityHtMeetingDetailBinding extends ViewDataBinding {
  /**
   * FrameLayout with id meeting_detail_fragment; assigned once in the constructor.
   */
  @NonNull
  public final FrameLayout meetingDetailFragment;

  @NonNull
  public final NavigationDetail meetingNavigation;

  /**
   * Holds the model last passed to setViewModel; getViewModel returns it, and it is null until one
   * is set.
   */
  @Bindable
  protected HtMeetingDetailVM mViewModel;

  protected ActivityHtMeetingDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout meetingDetailFragment, NavigationDetail meetingNavigation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.meetingDetailFragment = meetingDetailFragment;
    this.meetingNavigation = meetingNavigation;
  }

  /**
   * Implemented by the generated subclass, which stores the given model into mViewModel.
   */
  public abstract void setViewModel(@Nullable HtMeetingDetailVM viewModel);

  @Nullable
  public HtMeetingDetailVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHtMeetingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtMeetingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHtMeetingDetailBinding>inflateInternal(inflater, R.layout.activity_ht_meeting_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtMeetingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtMeetingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ActivityHtMeetingDetailBinding>inflateInternal(inflater, R.layout.activity_ht_meeting_detail, null, false, component);
  }

  /**
   * Expects the root view of an already inflated activity_ht_meeting_detail layout.
   */
  public static ActivityHtMeetingDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtMeetingDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityHtMeetingDetailBinding)bind(component, view, R.layout.activity_ht_meeting_detail);
  }
}
