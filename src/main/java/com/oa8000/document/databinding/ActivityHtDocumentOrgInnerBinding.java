/*
 * Holds typed references to the eleven views of the activity_ht_document_org_inner layout plus an
 * HtDocumentOrgVM, the same view model type ActivityHtDocumentOrgBinding uses. Static overloads
 * inflate that layout or wrap a view already holding it; those without a component pass
 * DataBindingUtil's default component to the deprecated ones, which call ViewDataBinding. The
 * subclass supplies the views through the protected constructor and implements setViewModel.
 */
package com.oa8000.document.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.document.R;
import com.oa8000.document.vm.HtDocumentOrgVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 组织文档
 */
public abstract class ActivityHtDocumentOrgInnerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout docCancel;

  @NonNull
  public final LinearLayout docDelete;

  @NonNull
  public final LinearLayout docMoveTo;

  @NonNull
  public final RecyclerView docRvTitle;

  @NonNull
  public final LinearLayout docSaveAs;

  @NonNull
  public final ImageView documentCreate;

  @NonNull
  public final SmartRefreshLayout documentRefresh;

  @NonNull
  public final RecyclerView documentRvList;

  /**
   * The layout's root view, passed from slot 0 of the subclass's bindings array.
   */
  @NonNull
  public final RelativeLayout headNavParent;

  @NonNull
  public final LinearLayout headNavigationLayout;

  @NonNull
  public final LinearLayout llBottomLayout;

  /**
   * Null until setViewModel stores a view model.
   */
  @Bindable
 	protected HtDocumentOrgVM mViewModel;

  /**
   * Every view argument must be the matching view of activity_ht_document_org_inner;
   * _localFieldCount counts observed fields, and the subclass passes 0.
   */
  protected ActivityHtDocumentOrgInnerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout docCancel, LinearLayout docDelete, LinearLayout docMoveTo,
      RecyclerView docRvTitle, LinearLayout docSaveAs, ImageView documentCreate,
      SmartRefreshLayout documentRefresh, RecyclerView documentRvList,
      RelativeLayout headNavParent, LinearLayout headNavigationLayout, LinearLayout llBottomLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.docCancel = docCancel;
    this.docDelete = docDelete;
    this.docMoveTo = docMoveTo;
    this.docRvTitle = docRvTitle;
    this.docSaveAs = docSaveAs;
    this.documentCreate = documentCreate;
    this.documentRefresh = documentRefresh;
    this.documentRvList = documentRvList;
    this.headNavParent = headNavParent;
    this.headNavigationLayout = headNavigationLayout;
    this.llBottomLayout = llBottomLayout;
  }

  public HtDocumentOrgVM getViewModel() {
    return mViewModel;
  }

	/**
	 * A null view model is accepted.
	 */
	public abstract void setViewModel(@Nullable HtDocumentOrgVM viewModel);

  /**
   * With attachToRoot true the new views join root; with false, root only lends layout parameters.
   */
  @NonNull
  public static ActivityHtDocumentOrgInnerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtDocumentOrgInnerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The resource id activity_ht_document_org_inner is what selects the layout inflated here.
    return ViewDataBinding.<ActivityHtDocumentOrgInnerBinding>inflateInternal(inflater, R.layout.activity_ht_document_org_inner, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root has no container layout parameters yet.
   */
  @NonNull
  public static ActivityHtDocumentOrgInnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtDocumentOrgInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHtDocumentOrgInnerBinding>inflateInternal(inflater, R.layout.activity_ht_document_org_inner, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout rather than inflating again.
   */
  public static ActivityHtDocumentOrgInnerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtDocumentOrgInnerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view holds activity_ht_document_org_inner; the layout id is passed so
    // the lookup matches it.
    return (ActivityHtDocumentOrgInnerBinding)bind(component, view, R.layout.activity_ht_document_org_inner);
  }
}
