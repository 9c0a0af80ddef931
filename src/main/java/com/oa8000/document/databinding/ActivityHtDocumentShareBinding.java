/*
 * Declares the view-holder type for the document share layout. It holds a header RelativeLayout
 * and its navigation LinearLayout, a title RecyclerView, a SmartRefreshLayout and a list
 * RecyclerView, plus an optional HtDocumentShareVM. Unlike the other document bindings, it takes
 * this share-specific view model. Its inflate and bind factories all target
 * activity_ht_document_share, with the default component filled in when none is given.
 */
package com.oa8000.document.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.oa8000.document.R;
import com.oa8000.document.vm.HtDocumentShareVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityHtDocumentShareBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout headNavParent;

  @NonNull
  public final LinearLayout headNavigationLayout;

  @NonNull
  public final RecyclerView docRvTitle;

  @NonNull
  public final SmartRefreshLayout documentRefresh;

  @NonNull
  public final RecyclerView documentRvList;

  @Nullable
  protected HtDocumentShareVM mViewModel;

  /**
   * The view arguments follow the subclass's slots 1 to 5. docRvTitle and documentRvList are both
   * RecyclerViews, so swapping them would still compile but would bind each field to the other
   * list.
   */
  protected ActivityHtDocumentShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout headNavParent,
      LinearLayout headNavigationLayout,
      RecyclerView docRvTitle,
      SmartRefreshLayout documentRefresh,
      RecyclerView documentRvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headNavParent = headNavParent;
    this.headNavigationLayout = headNavigationLayout;
    this.docRvTitle = docRvTitle;
    this.documentRefresh = documentRefresh;
    this.documentRvList = documentRvList;
  }

  /**
   * A subclass's setVariable casts values to HtDocumentShareVM before calling this.
   */
  public abstract void setViewModel(@Nullable HtDocumentShareVM viewModel);

  @NonNull
  public static ActivityHtDocumentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtDocumentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_ht_document_share and returns it typed as this binding. When attachToRoot
    // is true, the layout is added to root.
    return ViewDataBinding.<ActivityHtDocumentShareBinding>inflateInternal(inflater, R.layout.activity_ht_document_share, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtDocumentShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, through the overload with a null parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtDocumentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root carries no layout parameters until the caller adds it to a
    // container.
    return ViewDataBinding.<ActivityHtDocumentShareBinding>inflateInternal(inflater, R.layout.activity_ht_document_share, null, false, component);
  }

  @NonNull
  public static ActivityHtDocumentShareBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtDocumentShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view's layout id is activity_ht_document_share.
    return (ActivityHtDocumentShareBinding)bind(component, view, R.layout.activity_ht_document_share);
  }
}
