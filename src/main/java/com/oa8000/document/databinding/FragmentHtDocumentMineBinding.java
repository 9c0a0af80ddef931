/*
 * Gives typed access to five views of the fragment_ht_document_mine layout: two RecyclerViews, a
 * SmartRefreshLayout and two ImageViews. It declares no view model variable, so it has no
 * setViewModel or getViewModel. The static inflate and bind methods pass
 * R.layout.fragment_ht_document_mine to ViewDataBinding, which constructs the concrete subclass
 * that fills these fields.
 */
package com.oa8000.document.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.document.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentHtDocumentMineBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView docRvTitle;

  @NonNull
  public final ImageView documentCreate;

  @NonNull
  public final SmartRefreshLayout documentRefresh;

  @NonNull
  public final RecyclerView documentRvList;

  @NonNull
  public final ImageView noneListImg;

  /**
   * Receives the already resolved views and stores each one in its final field; the local field
   * count goes straight to ViewDataBinding.
   */
  protected FragmentHtDocumentMineBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView docRvTitle, ImageView documentCreate,
      SmartRefreshLayout documentRefresh, RecyclerView documentRvList, ImageView noneListImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.docRvTitle = docRvTitle;
    this.documentCreate = documentCreate;
    this.documentRefresh = documentRefresh;
    this.documentRvList = documentRvList;
    this.noneListImg = noneListImg;
  }

  @NonNull
  public static FragmentHtDocumentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the process default component before delegating to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHtDocumentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHtDocumentMineBinding>inflateInternal(inflater, R.layout.fragment_ht_document_mine, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHtDocumentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHtDocumentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, leaving the root detached and its XML layout parameters unresolved.
    return ViewDataBinding.<FragmentHtDocumentMineBinding>inflateInternal(inflater, R.layout.fragment_ht_document_mine, null, false, component);
  }

  public static FragmentHtDocumentMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHtDocumentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // Requires view to be the root of fragment_ht_document_mine, because the layout id selects the
    // binding class that is cast here.
    return (FragmentHtDocumentMineBinding)bind(component, view, R.layout.fragment_ht_document_mine);
  }
}
