/*
 * Declares the typed binding for the merge message layout: a navigation bar and a RecyclerView for
 * the merged list, both fixed at construction, plus a bindable HtMergeMsgVM slot. Setting the
 * model is left abstract for a subclass, and getViewModel returns whatever was last stored, or
 * null. The inflate and bind overloads all use the same layout id, and the short ones add the
 * default component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.vm.HtMergeMsgVM;
import com.oa8000.libcore.views.NavigationBar;

public abstract class ActivityHtMergeMessageBinding extends ViewDataBinding {
  @NonNull
  public final NavigationBar chatNav;

  /**
   * The list view is handed over with no adapter or layout manager set here, and a RecyclerView
   * shows no items until both are set.
   */
  @NonNull
  public final RecyclerView rvMergeList;

  @Bindable
  protected HtMergeMsgVM mViewModel;

  protected ActivityHtMergeMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NavigationBar chatNav, RecyclerView rvMergeList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatNav = chatNav;
    this.rvMergeList = rvMergeList;
  }

  /**
   * Abstract so the subclass decides whether storing a model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable HtMergeMsgVM viewModel);

  @Nullable
  public HtMergeMsgVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHtMergeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtMergeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root is used only for layout
    // parameters.
    return ViewDataBinding.<ActivityHtMergeMessageBinding>inflateInternal(inflater, R.layout.activity_ht_merge_message, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtMergeMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtMergeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the caller must attach the returned root.
    return ViewDataBinding.<ActivityHtMergeMessageBinding>inflateInternal(inflater, R.layout.activity_ht_merge_message, null, false, component);
  }

  public static ActivityHtMergeMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtMergeMessageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that was already inflated from this layout instead of inflating a new one.
    return (ActivityHtMergeMessageBinding)bind(component, view, R.layout.activity_ht_merge_message);
  }
}
