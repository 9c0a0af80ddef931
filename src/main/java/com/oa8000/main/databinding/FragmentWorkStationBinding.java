/*
 * Holds typed references to the views of the fragment_work_station layout and the four variables
 * bound to it: presenter, quick-link adapter, grid layout manager and view model. It also offers
 * static factories that either inflate that layout or attach to a view already inflated from it,
 * and each returns an instance of this type. Subclasses pass every view in through the
 * constructor, so each public view field stays fixed for the life of the binding. Subclass setters
 * store the variables in the protected fields, and the getters here read them back. Views change
 * only when the subclass applies its pending bindings, so callers inflate or bind first and then
 * set the variables.
 */
package com.oa8000.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.oa8000.main.R;
import com.oa8000.main.dashboard.adapter.QuickLinkAdapter;
import com.oa8000.main.dashboard.ui.fragments.WorkStationFragment;
import com.oa8000.main.dashboard.vm.WorkStationFragmentVM;

/**
 * Abstract because the setters, which must also record what changed for the next rebind, are
 * implemented in the subclass; this type only keeps the references and gives read access.
 */
public abstract class FragmentWorkStationBinding extends ViewDataBinding {
  /**
   * Field names follow the view ids as the subclass maps them, for example id arrow_2 lands in
   * slot 22 and becomes arrow2. Renaming or adding a field means changing the constructor order
   * and the subclass call that fills it.
   */
  @NonNull
  public final ImageView arrow2;

  @NonNull
  public final ImageView arrow3;

  @NonNull
  public final ImageView arrow4;

  /**
   * calendar1 to calendar3 are three parallel rows. Each row has its own time, state icon, title
   * layout, name and completion-time view; the first row's views carry no suffix or suffix 1, and
   * the others carry suffix 2 or 3.
   */
  @NonNull
  public final LinearLayout calendar1;

  @NonNull
  public final LinearLayout calendar2;

  @NonNull
  public final LinearLayout calendar3;

  @NonNull
  public final ImageView calender1State;

  @NonNull
  public final ImageView calender1State2;

  @NonNull
  public final ImageView calender1State3;

  @NonNull
  public final TextView calenderCompleteTime;

  @NonNull
  public final TextView calenderCompleteTime2;

  @NonNull
  public final TextView calenderCompleteTime3;

  @NonNull
  public final TextView calenderLine1;

  @NonNull
  public final TextView calenderLine2;

  @NonNull
  public final TextView calenderName;

  @NonNull
  public final TextView calenderName2;

  @NonNull
  public final TextView calenderName3;

  @NonNull
  public final RelativeLayout calenderTitleLayout;

  @NonNull
  public final RelativeLayout calenderTitleLayout2;

  @NonNull
  public final RelativeLayout calenderTitleLayout3;

  @NonNull
  public final RelativeLayout getCalenderContent;

  @NonNull
  public final ConstraintLayout hrWorkModule;

  @NonNull
  public final RelativeLayout hrworkBtn;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View noSchedule;

  @NonNull
  public final ImageView noScheduleIcon;

  @NonNull
  public final ImageView noticeArrow;

  @NonNull
  public final ImageView noticeAttachIcon;

  @NonNull
  public final TextView noticeContent;

  @NonNull
  public final TextView noticeDetailBtn;

  @NonNull
  public final TextView noticeTime;

  @NonNull
  public final TextView noticeTitle;

  @NonNull
  public final TextView signNowTime;

  @NonNull
  public final TextView time1;

  @NonNull
  public final TextView time2;

  @NonNull
  public final TextView time3;

  /**
   * Banner widget from the ConvenientBanner library; nothing in this class sets up its pages.
   */
  @NonNull
  public final ConvenientBanner traceConvenientBanner;

  @NonNull
  public final LinearLayout traceWorkLayout;

  @NonNull
  public final TextView viewAllNotice;

  @NonNull
  public final TextView welcomeContent;

  @NonNull
  public final TextView welcomeTitle;

  @NonNull
  public final TextView workDoSignIcon;

  @NonNull
  public final ConstraintLayout workMyCalender;

  @NonNull
  public final RelativeLayout workNoQuickLink;

  @NonNull
  public final ImageView workQuickIcon;

  /**
   * The only view whose content the binding layer sets: the subclass pushes mAdapter and
   * mGridLayoutManager into it when they change.
   */
  @NonNull
  public final RecyclerView workQuickLinkList;

  @NonNull
  public final ImageView workScheduleIcon;

  @NonNull
  public final ImageView workSignEndIcon;

  @NonNull
  public final TextView workSignEndTime;

  @NonNull
  public final TextView workSignEndTimeState;

  @NonNull
  public final TextView workSignEndTimeTitle;

  @NonNull
  public final ImageView workSignIcon;

  @NonNull
  public final ImageView workSignStartIcon;

  @NonNull
  public final TextView workSignStartTime;

  @NonNull
  public final TextView workSignStartTimeState;

  @NonNull
  public final TextView workSignStartTimeTitle;

  /**
   * The subclass reads this at click time, not when bindings run. A presenter set after the views
   * are shown therefore still receives clicks, and while it is null, clicks do nothing.
   */
  @Bindable
  protected WorkStationFragment.Presenter mPresenter;

  /**
   * Handed to workQuickLinkList as its adapter on the next rebind after setAdapter.
   */
  @Bindable
  protected QuickLinkAdapter mAdapter;

  /**
   * Handed to workQuickLinkList as its layout manager on the next rebind after
   * setGridLayoutManager.
   */
  @Bindable
  protected GridLayoutManager mGridLayoutManager;

  /**
   * Only stored: the subclass setter marks nothing dirty and no view reads it.
   */
  @Bindable
  protected WorkStationFragmentVM mViewModel;

  /**
   * Parameters come in the same order as the field declarations. The subclass supplies them by
   * casting entries of its mapped view array by index, so inserting a parameter shifts every later
   * argument. _localFieldCount goes to ViewDataBinding as the number of observed fields, and the
   * subclass passes 0.
   */
  protected FragmentWorkStationBinding(Object _bindingComponent,
      View _root, int _localFieldCount, ImageView arrow2, ImageView arrow3, ImageView arrow4,
      LinearLayout calendar1, LinearLayout calendar2, LinearLayout calendar3,
      ImageView calender1State, ImageView calender1State2, ImageView calender1State3,
      TextView calenderCompleteTime, TextView calenderCompleteTime2, TextView calenderCompleteTime3,
      TextView calenderLine1, TextView calenderLine2, TextView calenderName, TextView calenderName2,
      TextView calenderName3, RelativeLayout calenderTitleLayout,
      RelativeLayout calenderTitleLayout2, RelativeLayout calenderTitleLayout3,
      RelativeLayout getCalenderContent, ConstraintLayout hrWorkModule, RelativeLayout hrworkBtn,
      View noSchedule, ImageView noScheduleIcon, ImageView noticeArrow, ImageView noticeAttachIcon,
      TextView noticeContent, TextView noticeDetailBtn, TextView noticeTime, TextView noticeTitle,
      TextView signNowTime, TextView time1, TextView time2, TextView time3,
      ConvenientBanner traceConvenientBanner, LinearLayout traceWorkLayout,
      TextView viewAllNotice, TextView welcomeContent, TextView welcomeTitle,
      TextView workDoSignIcon, ConstraintLayout workMyCalender, RelativeLayout workNoQuickLink,
      ImageView workQuickIcon, RecyclerView workQuickLinkList, ImageView workScheduleIcon,
      ImageView workSignEndIcon, TextView workSignEndTime, TextView workSignEndTimeState,
      TextView workSignEndTimeTitle, ImageView workSignIcon, ImageView workSignStartIcon,
      TextView workSignStartTime, TextView workSignStartTimeState, TextView workSignStartTimeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow2 = arrow2;
    this.arrow3 = arrow3;
    this.arrow4 = arrow4;
    this.calendar1 = calendar1;
    this.calendar2 = calendar2;
    this.calendar3 = calendar3;
    this.calender1State = calender1State;
    this.calender1State2 = calender1State2;
    this.calender1State3 = calender1State3;
    this.calenderCompleteTime = calenderCompleteTime;
    this.calenderCompleteTime2 = calenderCompleteTime2;
    this.calenderCompleteTime3 = calenderCompleteTime3;
    this.calenderLine1 = calenderLine1;
    this.calenderLine2 = calenderLine2;
    this.calenderName = calenderName;
    this.calenderName2 = calenderName2;
    this.calenderName3 = calenderName3;
    this.calenderTitleLayout = calenderTitleLayout;
    this.calenderTitleLayout2 = calenderTitleLayout2;
    this.calenderTitleLayout3 = calenderTitleLayout3;
    this.getCalenderContent = getCalenderContent;
    this.hrWorkModule = hrWorkModule;
    this.hrworkBtn = hrworkBtn;
    this.noSchedule = noSchedule;
    this.noScheduleIcon = noScheduleIcon;
    this.noticeArrow = noticeArrow;
    this.noticeAttachIcon = noticeAttachIcon;
    this.noticeContent = noticeContent;
    this.noticeDetailBtn = noticeDetailBtn;
    this.noticeTime = noticeTime;
    this.noticeTitle = noticeTitle;
    this.signNowTime = signNowTime;
    this.time1 = time1;
    this.time2 = time2;
    this.time3 = time3;
    this.traceConvenientBanner = traceConvenientBanner;
    this.traceWorkLayout = traceWorkLayout;
    this.viewAllNotice = viewAllNotice;
    this.welcomeContent = welcomeContent;
    this.welcomeTitle = welcomeTitle;
    this.workDoSignIcon = workDoSignIcon;
    this.workMyCalender = workMyCalender;
    this.workNoQuickLink = workNoQuickLink;
    this.workQuickIcon = workQuickIcon;
    this.workQuickLinkList = workQuickLinkList;
    this.workScheduleIcon = workScheduleIcon;
    this.workSignEndIcon = workSignEndIcon;
    this.workSignEndTime = workSignEndTime;
    this.workSignEndTimeState = workSignEndTimeState;
    this.workSignEndTimeTitle = workSignEndTimeTitle;
    this.workSignIcon = workSignIcon;
    this.workSignStartIcon = workSignStartIcon;
    this.workSignStartTime = workSignStartTime;
    this.workSignStartTimeState = workSignStartTimeState;
    this.workSignStartTimeTitle = workSignStartTimeTitle;
  }

  /**
   * Implementations store the presenter, flag it dirty and request a rebind.
   */
  public abstract void setPresenter(@Nullable WorkStationFragment.Presenter presenter);

  /**
   * Returns whatever setViewModel last stored, or null before any call.
   */
  @Nullable
  public WorkStationFragmentVM getViewModel() {
    return mViewModel;
  }

  public abstract void setAdapter(@Nullable QuickLinkAdapter adapter);

  public abstract void setGridLayoutManager(@Nullable GridLayoutManager gridLayoutManager);

  public abstract void setViewModel(@Nullable WorkStationFragmentVM viewModel);

  @Nullable
  public WorkStationFragment.Presenter getPresenter() {
    return mPresenter;
  }

  @Nullable
  public QuickLinkAdapter getAdapter() {
    return mAdapter;
  }

  @Nullable
  public GridLayoutManager getGridLayoutManager() {
    return mGridLayoutManager;
  }

  /**
   * Uses the default component held by DataBindingUtil, which is null unless one has been
   * registered.
   */
  @NonNull
  public static FragmentWorkStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static FragmentWorkStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding. With attachToRoot true, the new
    // view tree is added to root; with false, root only supplies layout parameters.
    return ViewDataBinding.<FragmentWorkStationBinding>inflateInternal(inflater, R.layout.fragment_work_station, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWorkStationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root view is detached and has no parent-derived
    // layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @NonNull
  @Deprecated
  public static FragmentWorkStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWorkStationBinding>inflateInternal(inflater, R.layout.fragment_work_station, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_work_station layout; unlike inflate, this
   * creates no new views.
   */
  public static FragmentWorkStationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static FragmentWorkStationBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for the view, and the result is
    // cast back to this type.
    return (FragmentWorkStationBinding)bind(component, view, R.layout.fragment_work_station);
  }
}
