/*
 * Exposes the id-bearing views of the activity_task_detail layout as final fields, plus a
 * TaskDetailVM view model slot, for the task detail screen. These include title and value text
 * pairs, progress views, an attachment view, a web content view, a list, a scroll container, a
 * refresh layout and bottom and title buttons. Code gets an instance only through the static
 * inflate or bind overloads, which resolve to a concrete subclass through ViewDataBinding. That
 * subclass fills every field through the protected constructor and implements setViewModel, whose
 * stored value getViewModel returns.
 */
package com.oa8000.task.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.libcore.views.ScrollWebView;
import com.oa8000.libcore.views.TitleBtn;
import com.oa8000.libcore.views.bottombtn.BottomBtn;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.libcore.views.showattachment.ShowAttachmentView;
import com.oa8000.task.R;
import com.oa8000.task.vm.TaskDetailVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityTaskDetailBinding extends ViewDataBinding {
  /**
   * As with every view field here, the reference is final and assigned once in the constructor, so
   * it stays the same view for the life of the binding.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView line1;

  /**
   * Typed as plain View, unlike the TextView line1, so only View methods are available on it
   * without a cast.
   */
  @NonNull
  public final View line2;

  /**
   * A SmartRefreshLayout from the scwang library, held so that screen code can configure or stop
   * its refresh state directly.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView taskAssigner;

  @NonNull
  public final TextView taskAssignerTitle;

  @NonNull
  public final ImageView taskAssociatedImg;

  @NonNull
  public final LinearLayout taskAssociatedOutPart;

  @NonNull
  public final RelativeLayout taskAssociatedPart;

  @NonNull
  public final TextView taskAssociatedT;

  @NonNull
  public final ShowAttachmentView taskAttachment;

  @NonNull
  public final BottomBtn taskBottomBtn;

  @NonNull
  public final TextView taskCheckNum;

  /**
   * A ScrollWebView from libcore rather than a TextView, so the task content is handled by that
   * view type.
   */
  @NonNull
  public final ScrollWebView taskContent;

  @NonNull
  public final TextView taskContentTitle;

  @NonNull
  public final TextView taskDate;

  @NonNull
  public final TextView taskDateTitle;

  /**
   * The same NavigationDetail type used as the top bar of the delay-approval binding.
   */
  @NonNull
  public final NavigationDetail taskDetail;

  @NonNull
  public final View taskDetailAssociatedLine1;

  @NonNull
  public final View taskDetailAssociatedLine2;

  /**
   * A RecyclerView; it displays rows only once an adapter has been attached to it.
   */
  @NonNull
  public final RecyclerView taskDetailList;

  /**
   * Declared as a ScrollView, so the fields listed above that sit inside it scroll together with
   * it.
   */
  @NonNull
  public final ScrollView taskDetailScroll;

  @NonNull
  public final View taskDetailSonLine1;

  @NonNull
  public final View taskDetailSonLine2;

  @NonNull
  public final TextView taskJoiner;

  @NonNull
  public final TextView taskJoinerTitle;

  @NonNull
  public final TextView taskKeyword;

  @NonNull
  public final TextView taskKeywordTitle;

  @NonNull
  public final TextView taskLiable;

  @NonNull
  public final TextView taskLiableTitle;

  @NonNull
  public final TextView taskMonitor;

  @NonNull
  public final TextView taskMonitorTitle;

  @NonNull
  public final TextView taskName;

  @NonNull
  public final TextView taskNameTitle;

  @NonNull
  public final TextView taskProgressNum;

  @NonNull
  public final TextView taskProgressTitle;

  @NonNull
  public final ProgressBar taskProgressbar;

  @NonNull
  public final ImageView taskSonImg;

  @NonNull
  public final LinearLayout taskSonOutPart;

  @NonNull
  public final RelativeLayout taskSonPart;

  @NonNull
  public final TextView taskSonT;

  @NonNull
  public final TextView taskStatus;

  @NonNull
  public final TextView taskStatusTitle;

  @NonNull
  public final TitleBtn taskTitleBtn;

  @NonNull
  public final TextView taskType;

  @NonNull
  public final TextView taskTypeTitle;

  @Bindable
  protected TaskDetailVM mViewModel;

  /**
   * Views arrive in alphabetical field-name order, and a subclass must pass its casts in exactly
   * this order because neighbouring parameters often share a type and a swap would not be caught.
   * _localFieldCount is the number of observable fields that the subclass tracks.
   */
  protected ActivityTaskDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout content, TextView line1, View line2, SmartRefreshLayout refreshLayout,
      TextView taskAssigner, TextView taskAssignerTitle, ImageView taskAssociatedImg,
      LinearLayout taskAssociatedOutPart, RelativeLayout taskAssociatedPart,
      TextView taskAssociatedT, ShowAttachmentView taskAttachment, BottomBtn taskBottomBtn,
      TextView taskCheckNum, ScrollWebView taskContent, TextView taskContentTitle,
      TextView taskDate, TextView taskDateTitle, NavigationDetail taskDetail,
      View taskDetailAssociatedLine1, View taskDetailAssociatedLine2, RecyclerView taskDetailList,
      ScrollView taskDetailScroll, View taskDetailSonLine1, View taskDetailSonLine2,
      TextView taskJoiner, TextView taskJoinerTitle, TextView taskKeyword,
      TextView taskKeywordTitle, TextView taskLiable, TextView taskLiableTitle,
      TextView taskMonitor, TextView taskMonitorTitle, TextView taskName, TextView taskNameTitle,
      TextView taskProgressNum, TextView taskProgressTitle, ProgressBar taskProgressbar,
      ImageView taskSonImg, LinearLayout taskSonOutPart, RelativeLayout taskSonPart,
      TextView taskSonT, TextView taskStatus, TextView taskStatusTitle, TitleBtn taskTitleBtn,
      TextView taskType, TextView taskTypeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.line1 = line1;
    this.line2 = line2;
    this.refreshLayout = refreshLayout;
    this.taskAssigner = taskAssigner;
    this.taskAssignerTitle = taskAssignerTitle;
    this.taskAssociatedImg = taskAssociatedImg;
    this.taskAssociatedOutPart = taskAssociatedOutPart;
    this.taskAssociatedPart = taskAssociatedPart;
    this.taskAssociatedT = taskAssociatedT;
    this.taskAttachment = taskAttachment;
    this.taskBottomBtn = taskBottomBtn;
    this.taskCheckNum = taskCheckNum;
    this.taskContent = taskContent;
    this.taskContentTitle = taskContentTitle;
    this.taskDate = taskDate;
    this.taskDateTitle = taskDateTitle;
    this.taskDetail = taskDetail;
    this.taskDetailAssociatedLine1 = taskDetailAssociatedLine1;
    this.taskDetailAssociatedLine2 = taskDetailAssociatedLine2;
    this.taskDetailList = taskDetailList;
    this.taskDetailScroll = taskDetailScroll;
    this.taskDetailSonLine1 = taskDetailSonLine1;
    this.taskDetailSonLine2 = taskDetailSonLine2;
    this.taskJoiner = taskJoiner;
    this.taskJoinerTitle = taskJoinerTitle;
    this.taskKeyword = taskKeyword;
    this.taskKeywordTitle = taskKeywordTitle;
    this.taskLiable = taskLiable;
    this.taskLiableTitle = taskLiableTitle;
    this.taskMonitor = taskMonitor;
    this.taskMonitorTitle = taskMonitorTitle;
    this.taskName = taskName;
    this.taskNameTitle = taskNameTitle;
    this.taskProgressNum = taskProgressNum;
    this.taskProgressTitle = taskProgressTitle;
    this.taskProgressbar = taskProgressbar;
    this.taskSonImg = taskSonImg;
    this.taskSonOutPart = taskSonOutPart;
    this.taskSonPart = taskSonPart;
    this.taskSonT = taskSonT;
    this.taskStatus = taskStatus;
    this.taskStatusTitle = taskStatusTitle;
    this.taskTitleBtn = taskTitleBtn;
    this.taskType = taskType;
    this.taskTypeTitle = taskTypeTitle;
  }

  /**
   * Abstract, so the concrete binding decides what setting the view model triggers beyond storing
   * it in mViewModel.
   */
  public abstract void setViewModel(@Nullable TaskDetailVM viewModel);

  /**
   * Returns null before any view model is set, so callers must handle the unset case.
   */
  @Nullable
  public TaskDetailVM getViewModel() {
    return mViewModel;
  }

  /**
   * Forwards with DataBindingUtil.getDefaultComponent(). root supplies layout params, and
   * attachToRoot decides whether the inflated tree is also added to root.
   */
  @NonNull
  public static ActivityTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component is passed unchanged to inflateInternal together with the activity_task_detail layout
   * id; the overload above supplies the default component.
   */
  @NonNull
  @Deprecated
  public static ActivityTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTaskDetailBinding>inflateInternal(inflater, R.layout.activity_task_detail, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the inflated tree is detached and gets no parent-derived layout params.
   */
  @NonNull
  public static ActivityTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null root with attachToRoot false leaves the caller to add binding.getRoot() to a container.
   */
  @NonNull
  @Deprecated
  public static ActivityTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTaskDetailBinding>inflateInternal(inflater, R.layout.activity_task_detail, null, false, component);
  }

  /**
   * view must be the root of an already inflated activity_task_detail layout, not a child inside
   * it.
   */
  public static ActivityTaskDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTaskDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind chooses the binding by the layout id; the cast depends on that id mapping to
    // this binding type.
    return (ActivityTaskDetailBinding)bind(component, view, R.layout.activity_task_detail);
  }
}
