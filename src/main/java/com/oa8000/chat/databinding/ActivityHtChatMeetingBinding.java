/*
 * Holds typed references to the nine views with ids in the activity_ht_chat_meeting layout: a
 * navigation bar, a top row of three action entries and a history button, an empty-list image, a
 * SmartRefreshLayout and a RecyclerView list. It also carries an optional HtChatMeetingVM, the
 * same view model type the add-meeting binding uses. The static inflate and bind methods resolve
 * this layout's resource id and pass the work to ViewDataBinding. ViewDataBinding creates the
 * concrete subclass, which finds the views and hands them to the protected constructor. Callers
 * then work through the public final fields and setViewModel.
 */
package com.oa8000.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.vm.HtChatMeetingVM;
import com.oa8000.libcore.views.NavigationBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityHtChatMeetingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout chatMeetingAdd;

  @NonNull
  public final LinearLayout chatMeetingBook;

  @NonNull
  public final TextView chatMeetingHistoryBtn;

  @NonNull
  public final LinearLayout chatMeetingQuick;

  @NonNull
  public final LinearLayout llTopLayout;

  @NonNull
  public final NavigationBar navBar;

  @NonNull
  public final ImageView noneListImg;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  @Bindable
  protected HtChatMeetingVM mViewModel;

  /**
   * Each view is stored in its matching final field; _localFieldCount tells ViewDataBinding how
   * many observable fields to track.
   */
  protected ActivityHtChatMeetingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout chatMeetingAdd, LinearLayout chatMeetingBook,
      TextView chatMeetingHistoryBtn, LinearLayout chatMeetingQuick, LinearLayout llTopLayout,
      NavigationBar navBar, ImageView noneListImg, SmartRefreshLayout refreshLayout,
      RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatMeetingAdd = chatMeetingAdd;
    this.chatMeetingBook = chatMeetingBook;
    this.chatMeetingHistoryBtn = chatMeetingHistoryBtn;
    this.chatMeetingQuick = chatMeetingQuick;
    this.llTopLayout = llTopLayout;
    this.navBar = navBar;
    this.noneListImg = noneListImg;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
  }

  /**
   * Implemented by the concrete subclass, which stores the view model in mViewModel for
   * getViewModel to return.
   */
  public abstract void setViewModel(@Nullable HtChatMeetingVM viewModel);

  /**
   * Returns null until a view model has been set.
   */
  @Nullable
  public HtChatMeetingVM getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; when attachToRoot is true, the inflated view becomes a
   * child of root.
   */
  @NonNull
  public static ActivityHtChatMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the component as given to inflateInternal together with this layout's resource id.
   */
  @Deprecated
  @NonNull
  public static ActivityHtChatMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHtChatMeetingBinding>inflateInternal(inflater, R.layout.activity_ht_chat_meeting, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must add the root view to a container.
   */
  @NonNull
  public static ActivityHtChatMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHtChatMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHtChatMeetingBinding>inflateInternal(inflater, R.layout.activity_ht_chat_meeting, null, false, component);
  }

  /**
   * Binds a view inflated from this layout, using the default component.
   */
  public static ActivityHtChatMeetingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtChatMeetingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityHtChatMeetingBinding)bind(component, view, R.layout.activity_ht_chat_meeting);
  }
}
