/*
 * Declares the view-holder type for the share-history layout. It holds the navigation bar, a
 * SmartRefreshLayout around a RecyclerView, a cancel-share TextView, and an optional HtDocumentVM.
 * Each inflate and bind overload resolves to activity_ht_document_share_history. The versions
 * without a component pass DataBindingUtil's default. A subclass assigns the four final view
 * fields through the protected constructor and implements setViewModel.
 */
package com.oa8000.document.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.oa8000.document.R;
import com.oa8000.document.vm.HtDocumentVM;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityHtDocumentShareHistoryBinding extends ViewDataBinding {
  @NonNull
  public final NavigationDetail navBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCancelShare;

  @Nullable
  protected HtDocumentVM mViewModel;

  /**
   * The four views must be passed in field order; each type is distinct, so a wrong order fails to
   * compile.
   */
  protected ActivityHtDocumentShareHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NavigationDetail navBar,
      SmartRefreshLayout refreshLayout,
      RecyclerView recyclerView,
      TextView tvCancelShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navBar = navBar;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.tvCancelShare = tvCancelShare;
  }

  /**
   * Shares the HtDocumentVM type with the log, search and selector bindings.
   */
  public abstract void setViewModel(@Nullable HtDocumentVM viewModel);

  @NonNull
  public static ActivityHtDocumentShareHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and keeps the caller's parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtDocumentShareHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_ht_document_share_history. If attachToRoot is true, the root is added to
    // the given parent.
    return ViewDataBinding.<ActivityHtDocumentShareHistoryBinding>inflateInternal(inflater, R.layout.activity_ht_document_share_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtDocumentShareHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the overload with a null parent, so the result is unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtDocumentShareHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, no layout parameters are applied to the inflated root.
    return ViewDataBinding.<ActivityHtDocumentShareHistoryBinding>inflateInternal(inflater, R.layout.activity_ht_document_share_history, null, false, component);
  }

  @NonNull
  public static ActivityHtDocumentShareHistoryBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtDocumentShareHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws at the cast if view's layout is not activity_ht_document_share_history.
    return (ActivityHtDocumentShareHistoryBinding)bind(component, view, R.layout.activity_ht_document_share_history);
  }
}
