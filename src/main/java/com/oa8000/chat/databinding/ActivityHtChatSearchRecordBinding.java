/*
 * Gives typed access to the eight id-bearing views of the activity_ht_chat_search_record layout: a
 * search field, a navigation bar, a refresh layout around a result list, and four text views. It
 * also holds an HtChatSearchRecordVM variable. The inflate overloads build a new view tree, and
 * bind attaches to an existing one. Either way, the concrete subclass resolves the views and hands
 * them to the protected constructor, whose final fields are then read by callers.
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
 * Abstract binding for activity_ht_chat_search_record: the views its code reaches by id and its variables.
 */
public abstract class ActivityHtChatSearchRecordBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view found under its id; the non-null mark relies on the
   * layout containing that id.
   */
  @NonNull
  public final android.widget.EditText etSearchContent;

  @NonNull
  public final com.oa8000.libcore.views.NavigationBar navBar;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvContentList;

  @NonNull
  public final android.widget.TextView searchAll;

  @NonNull
  public final android.widget.TextView searchFile;

  @NonNull
  public final android.widget.TextView searchImageVideo;

  @NonNull
  public final android.widget.TextView tvSearchBtn;

  /**
   * Stores the view model given to setViewModel; null until then, and returned unchanged by
   * getViewModel.
   */
  @Bindable
  protected com.oa8000.chat.chatPage.vm.HtChatSearchRecordVM mViewModel;

  protected ActivityHtChatSearchRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText etSearchContent,
      com.oa8000.libcore.views.NavigationBar navBar,
      com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout,
      androidx.recyclerview.widget.RecyclerView rvContentList,
      android.widget.TextView searchAll,
      android.widget.TextView searchFile,
      android.widget.TextView searchImageVideo,
      android.widget.TextView tvSearchBtn) {
    // The count tells the base class how many observable local fields to track, and the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearchContent = etSearchContent;
    this.navBar = navBar;
    this.refreshLayout = refreshLayout;
    this.rvContentList = rvContentList;
    this.searchAll = searchAll;
    this.searchFile = searchFile;
    this.searchImageVideo = searchImageVideo;
    // The constructor assigns each argument to its field, in the order the subclass cast them from
    // its bindings array.
    this.tvSearchBtn = tvSearchBtn;
  }

  public abstract void setViewModel(@Nullable com.oa8000.chat.chatPage.vm.HtChatSearchRecordVM viewModel);

  @Nullable
  public com.oa8000.chat.chatPage.vm.HtChatSearchRecordVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHtChatSearchRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtChatSearchRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; with false, root only provides
    // layout parameters.
    return ViewDataBinding.<ActivityHtChatSearchRecordBinding>inflateInternal(inflater, R.layout.activity_ht_chat_search_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtChatSearchRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtChatSearchRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is a detached root that the caller must place itself,
    // for example as the content of an activity.
    return ViewDataBinding.<ActivityHtChatSearchRecordBinding>inflateInternal(inflater, R.layout.activity_ht_chat_search_record, null, false, component);
  }

  public static ActivityHtChatSearchRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtChatSearchRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an activity_ht_chat_search_record layout and casts the binding the
    // base bind returns for that layout id.
    return (ActivityHtChatSearchRecordBinding)bind(component, view, R.layout.activity_ht_chat_search_record);
  }
}
