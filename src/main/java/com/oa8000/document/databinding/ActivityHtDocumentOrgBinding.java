/*
 * Gives typed access to the five views of the activity_ht_document_org layout, an ImageView, a
 * SmartRefreshLayout, a RecyclerView, the root RelativeLayout and a NavigationDetail, plus an
 * HtDocumentOrgVM. The inflate and bind overloads without a component use DataBindingUtil's
 * default component and end in ViewDataBinding. The subclass fills the fields and implements
 * setViewModel.
 */
package com.oa8000.document.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.document.R;
import com.oa8000.document.vm.HtDocumentOrgVM;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 组织文档
 */
public abstract class ActivityHtDocumentOrgBinding extends ViewDataBinding {
  @NonNull
  public final ImageView documentCreate;

  @NonNull
  public final SmartRefreshLayout documentRefresh;

  @NonNull
  public final RecyclerView documentRvList;

  /**
   * The root view of the layout, passed from slot 0 of the subclass's bindings array.
   */
  @NonNull
  public final RelativeLayout headNavParent;

  @NonNull
  public final NavigationDetail navBar;

  /**
   * Null until setViewModel stores a view model.
   */
  @Bindable
 	protected HtDocumentOrgVM mViewModel;

  /**
   * Each argument must be the matching view of activity_ht_document_org; the subclass passes 0 for
   * _localFieldCount.
   */
  protected ActivityHtDocumentOrgBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView documentCreate, SmartRefreshLayout documentRefresh,
      RecyclerView documentRvList, RelativeLayout headNavParent, NavigationDetail navBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.documentCreate = documentCreate;
    this.documentRefresh = documentRefresh;
    this.documentRvList = documentRvList;
    this.headNavParent = headNavParent;
    this.navBar = navBar;
  }

  public HtDocumentOrgVM getViewModel() {
    return mViewModel;
  }

	/**
	 * Accepts null.
	 */
	public abstract void setViewModel(@Nullable HtDocumentOrgVM viewModel);

  /**
   * With attachToRoot false, root only supplies layout parameters and the new views are not added
   * to it.
   */
  @NonNull
  public static ActivityHtDocumentOrgBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtDocumentOrgBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The resource id activity_ht_document_org fixes which layout is inflated.
    return ViewDataBinding.<ActivityHtDocumentOrgBinding>inflateInternal(inflater, R.layout.activity_ht_document_org, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent container.
   */
  @NonNull
  public static ActivityHtDocumentOrgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtDocumentOrgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHtDocumentOrgBinding>inflateInternal(inflater, R.layout.activity_ht_document_org, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout.
   */
  public static ActivityHtDocumentOrgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtDocumentOrgBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view came from activity_ht_document_org.
    return (ActivityHtDocumentOrgBinding)bind(component, view, R.layout.activity_ht_document_org);
  }
}
