/*
 * Gives typed access to the views of the activity_ht_chat_report layout and holds its
 * HtChatReportVM variable. The static inflate and bind methods create a binding for that layout or
 * attach one to a view already inflated from it. The concrete subclass finds the views and passes
 * them to the protected constructor, which stores each one in a final field. Callers then read
 * these fields directly and set the view model through the abstract setViewModel.
 */
package com.oa8000.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.chat.R;

/**
 * Abstract binding for activity_ht_chat_report: the views its code reaches by id and its variables.
 */
public abstract class ActivityHtChatReportBinding extends ViewDataBinding {
  /**
   * The view fields are marked non-null and are set once, in the constructor, from the views the
   * subclass found by id in the inflated layout.
   */
  @NonNull
  public final android.widget.EditText etReportContent;

  @NonNull
  public final com.oa8000.libcore.views.NavigationBar navBar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvReportImage;

  @NonNull
  public final com.zhy.view.flowlayout.TagFlowLayout tagFlowLayout;

  @NonNull
  public final android.widget.TextView tvContentNum;

  @NonNull
  public final android.widget.TextView tvImageNum;

  @NonNull
  public final android.widget.TextView tvSubmit;

  /**
   * Holds the view model last passed to setViewModel, and stays null until one is set;
   * getViewModel returns it unchanged.
   */
  @Bindable
  protected com.oa8000.chat.chatPage.vm.HtChatReportVM mViewModel;

  protected ActivityHtChatReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText etReportContent,
      com.oa8000.libcore.views.NavigationBar navBar,
      androidx.recyclerview.widget.RecyclerView rvReportImage,
      com.zhy.view.flowlayout.TagFlowLayout tagFlowLayout,
      android.widget.TextView tvContentNum,
      android.widget.TextView tvImageNum,
      android.widget.TextView tvSubmit) {
    // The base class sizes its list of observed local fields from this count, and the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.etReportContent = etReportContent;
    this.navBar = navBar;
    this.rvReportImage = rvReportImage;
    this.tagFlowLayout = tagFlowLayout;
    this.tvContentNum = tvContentNum;
    this.tvImageNum = tvImageNum;
    this.tvSubmit = tvSubmit;
  }

  public abstract void setViewModel(@Nullable com.oa8000.chat.chatPage.vm.HtChatReportVM viewModel);

  @Nullable
  public com.oa8000.chat.chatPage.vm.HtChatReportVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHtChatReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component from DataBindingUtil, so this gives the same result
    // as the four-argument form called with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtChatReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout resource id; with attachToRoot false, root only supplies layout
    // parameters and the new view is not added to it.
    return ViewDataBinding.<ActivityHtChatReportBinding>inflateInternal(inflater, R.layout.activity_ht_chat_report, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtChatReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtChatReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the root view comes back unattached and without
    // layout parameters from a parent.
    return ViewDataBinding.<ActivityHtChatReportBinding>inflateInternal(inflater, R.layout.activity_ht_chat_report, null, false, component);
  }

  public static ActivityHtChatReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtChatReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a layout already inflated from activity_ht_chat_report; the
    // base bind returns the binding for that layout id, which is then cast to this type.
    return (ActivityHtChatReportBinding)bind(component, view, R.layout.activity_ht_chat_report);
  }
}
