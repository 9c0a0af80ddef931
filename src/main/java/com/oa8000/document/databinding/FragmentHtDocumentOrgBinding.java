/*
 * Holds typed references to the five id-bearing views of the fragment_ht_document_org layout and a
 * nullable HtDocumentOrgVM. A fragment reaches its title list, refreshable document list,
 * empty-list image and create button through these fields instead of looking views up. Every
 * static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_ht_document_org. A concrete subclass fills the final fields through the
 * protected constructor and implements setViewModel.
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
import com.oa8000.document.vm.HtDocumentOrgVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentHtDocumentOrgBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView docRvTitle;

  @NonNull
  public final SmartRefreshLayout documentRefresh;

  @NonNull
  public final RecyclerView documentRvList;

  @NonNull
  public final ImageView noneListImg;

  @NonNull
  public final ImageView documentCreate;

  /**
   * Stays null until a subclass's setViewModel stores a model; null is also a valid value to set.
   */
  @Nullable
  protected HtDocumentOrgVM mViewModel;

  /**
   * Each view is stored as passed, so a subclass must supply the views in exactly this parameter
   * order.
   */
  protected FragmentHtDocumentOrgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView docRvTitle,
      SmartRefreshLayout documentRefresh,
      RecyclerView documentRvList,
      ImageView noneListImg,
      ImageView documentCreate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.docRvTitle = docRvTitle;
    this.documentRefresh = documentRefresh;
    this.documentRvList = documentRvList;
    this.noneListImg = noneListImg;
    this.documentCreate = documentCreate;
  }

  public abstract void setViewModel(@Nullable HtDocumentOrgVM viewModel);

  @NonNull
  public static FragmentHtDocumentOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot true the inflated view is added to
    // root at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHtDocumentOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHtDocumentOrgBinding>inflateInternal(inflater, R.layout.fragment_ht_document_org, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHtDocumentOrgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHtDocumentOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false the view stays detached, and LayoutInflater then
    // ignores the layout root's own layout parameters.
    return ViewDataBinding.<FragmentHtDocumentOrgBinding>inflateInternal(inflater, R.layout.fragment_ht_document_org, null, false, component);
  }

  @NonNull
  public static FragmentHtDocumentOrgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHtDocumentOrgBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind producing this layout's binding for the given view.
    return (FragmentHtDocumentOrgBinding)bind(component, view, R.layout.fragment_ht_document_org);
  }
}
