/*
 * Declares the view-holder type for the document log layout. It exposes the navigation bar, the
 * pull-to-refresh container and the list as final fields, and it keeps an optional HtDocumentVM.
 * Each static inflate and bind factory resolves to the activity_ht_document_log resource. The
 * overloads that take no component pass DataBindingUtil's default component. A concrete subclass
 * fills the view fields through the protected constructor and implements setViewModel.
 */
package com.oa8000.document.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.oa8000.document.R;
import com.oa8000.document.vm.HtDocumentVM;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityHtDocumentLogBinding extends ViewDataBinding {
  @NonNull
  public final NavigationDetail navBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @Nullable
  protected HtDocumentVM mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the shown subclass
   * passes 0. The view arguments must arrive in the same order as the fields.
   */
  protected ActivityHtDocumentLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NavigationDetail navBar,
      SmartRefreshLayout refreshLayout,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navBar = navBar;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable HtDocumentVM viewModel);

  @NonNull
  public static ActivityHtDocumentLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the process-wide default component, which stays
    // null unless one was installed through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtDocumentLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root. With false, root only supplies
    // layout parameters, and a null root supplies none.
    return ViewDataBinding.<ActivityHtDocumentLogBinding>inflateInternal(inflater, R.layout.activity_ht_document_log, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtDocumentLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtDocumentLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the layout is inflated detached and without parent layout
    // parameters.
    return ViewDataBinding.<ActivityHtDocumentLogBinding>inflateInternal(inflater, R.layout.activity_ht_document_log, null, false, component);
  }

  @NonNull
  public static ActivityHtDocumentLogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtDocumentLogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_ht_document_log inflation, because bind
    // chooses the binding class from that layout id.
    return (ActivityHtDocumentLogBinding)bind(component, view, R.layout.activity_ht_document_log);
  }
}
