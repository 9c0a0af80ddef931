/*
 * Holds typed references to the title list, refresh container and document list of
 * fragment_ht_document_selector_recent. Unlike the other document screens, this binding declares
 * no view-model field or setter. The static inflate and bind overloads all end in
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_ht_document_selector_recent, and
 * a concrete subclass passes the three views through the protected constructor.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentHtDocumentSelectorRecentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView docRvTitle;

  @NonNull
  public final SmartRefreshLayout documentRefresh;

  @NonNull
  public final RecyclerView documentRvList;

  /**
   * The views are kept in parameter order: title list, refresh layout, document list. A subclass
   * must match that order.
   */
  protected FragmentHtDocumentSelectorRecentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView docRvTitle,
      SmartRefreshLayout documentRefresh,
      RecyclerView documentRvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.docRvTitle = docRvTitle;
    this.documentRefresh = documentRefresh;
    this.documentRvList = documentRvList;
  }

  @NonNull
  public static FragmentHtDocumentSelectorRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; attachToRoot true adds the inflated view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHtDocumentSelectorRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated form takes an explicit component and passes it to inflateInternal.
    return ViewDataBinding.<FragmentHtDocumentSelectorRecentBinding>inflateInternal(inflater, R.layout.fragment_ht_document_selector_recent, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHtDocumentSelectorRecentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHtDocumentSelectorRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view comes back unattached and without parent-derived layout
    // parameters.
    return ViewDataBinding.<FragmentHtDocumentSelectorRecentBinding>inflateInternal(inflater, R.layout.fragment_ht_document_selector_recent, null, false, component);
  }

  @NonNull
  public static FragmentHtDocumentSelectorRecentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHtDocumentSelectorRecentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes bind returns this layout's binding for the view.
    return (FragmentHtDocumentSelectorRecentBinding)bind(component, view, R.layout.fragment_ht_document_selector_recent);
  }
}
