/*
 * Holds typed references to the eleven views of the activity_ht_document_mine layout plus the
 * HtDocumentMineVM tied to it, and offers static entry points that either inflate that layout or
 * wrap a view already inflated from it. The overloads without a component pass DataBindingUtil's
 * default component on to the deprecated overloads, which do the work through ViewDataBinding. The
 * concrete subclass fills the final fields through the protected constructor and supplies
 * setViewModel.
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
import com.oa8000.document.vm.HtDocumentMineVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 我的文档页面
 */
public abstract class ActivityHtDocumentMineBinding extends ViewDataBinding {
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
   * The layout's root view: the subclass passes slot 0 of its bindings array here, which is the
   * root itself.
   */
  @NonNull
  public final RelativeLayout headNavParent;

  @NonNull
  public final LinearLayout headNavigationLayout;

  @NonNull
  public final LinearLayout llBottomLayout;

  /**
   * Stays null until setViewModel stores one; getViewModel just returns this reference.
   */
  @Bindable
 	protected HtDocumentMineVM mViewModel;

  /**
   * Each view argument must be the matching view from the inflated layout; _localFieldCount is how
   * many observable fields the binding tracks, and the subclass passes 0.
   */
  protected ActivityHtDocumentMineBinding(Object _bindingComponent, View _root,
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

  public HtDocumentMineVM getViewModel() {
    return mViewModel;
  }

	/**
	 * A null view model is accepted.
	 */
	public abstract void setViewModel(@Nullable HtDocumentMineVM viewModel);

  /**
   * With attachToRoot true the inflated views are added to root; with false, root only supplies
   * layout parameters for the new root view.
   */
  @NonNull
  public static ActivityHtDocumentMineBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtDocumentMineBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing this layout's resource id is what ties the returned object to
    // activity_ht_document_mine.
    return ViewDataBinding.<ActivityHtDocumentMineBinding>inflateInternal(inflater, R.layout.activity_ht_document_mine, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container until it
   * is added to one.
   */
  @NonNull
  public static ActivityHtDocumentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtDocumentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHtDocumentMineBinding>inflateInternal(inflater, R.layout.activity_ht_document_mine, null, false, component);
  }

  /**
   * Wraps a view that already holds this layout instead of inflating a new one.
   */
  public static ActivityHtDocumentMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtDocumentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_ht_document_mine, whose id is passed so
    // the lookup matches that layout.
    return (ActivityHtDocumentMineBinding)bind(component, view, R.layout.activity_ht_document_mine);
  }
}
