/*
 * Holds typed references to the document list screen's views and a bindable HtDocumentVM, and
 * builds them from R.layout.activity_ht_document through inflate or bind. The concrete subclass
 * implements setViewModel, and getViewModel reads the stored reference back. The five view fields
 * are set once, in the constructor, after ViewDataBinding has located them.
 */
package com.oa8000.document.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.document.R;
import com.oa8000.document.vm.HtDocumentVM;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityHtDocumentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView documentCreate;

  /**
   * A SmartRefreshLayout from the scwang library, found through the id documentRefresh.
   */
  @NonNull
  public final SmartRefreshLayout documentRefresh;

  @NonNull
  public final RecyclerView documentRvList;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final NavigationDetail navBar;

  @Bindable
  protected HtDocumentVM mViewModel;

  /**
   * View arguments are in field-name order, and the subclass passes bindings[5] first because
   * documentCreate has slot 5.
   */
  protected ActivityHtDocumentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView documentCreate, SmartRefreshLayout documentRefresh, RecyclerView documentRvList,
      EditText etSearch, NavigationDetail navBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.documentCreate = documentCreate;
    this.documentRefresh = documentRefresh;
    this.documentRvList = documentRvList;
    this.etSearch = etSearch;
    this.navBar = navBar;
  }

  /**
   * Implemented by the concrete binding. Until it is called, getViewModel returns null.
   */
  public abstract void setViewModel(@Nullable HtDocumentVM viewModel);

  @Nullable
  public HtDocumentVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHtDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil. Whether the tree is added to root depends
    // on attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHtDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHtDocumentBinding>inflateInternal(inflater, R.layout.activity_ht_document, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHtDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHtDocumentBinding>inflateInternal(inflater, R.layout.activity_ht_document, null, false, component);
  }

  /**
   * The view must be the root of activity_ht_document for the cast in the two-argument form to
   * succeed.
   */
  public static ActivityHtDocumentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtDocumentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHtDocumentBinding)bind(component, view, R.layout.activity_ht_document);
  }
}
