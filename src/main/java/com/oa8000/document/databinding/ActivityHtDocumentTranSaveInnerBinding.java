/*
 * Gives typed access to the views of the activity_ht_document_tran_save_inner layout: seven final
 * view fields plus a bindable HtDocumentOrgVM slot. Callers get an instance through the static
 * inflate or bind methods, which pass the layout id to ViewDataBinding. ViewDataBinding resolves
 * that id to the concrete subclass, whose constructor fills the fields and which implements
 * setViewModel. The fields are final, so each reference stays tied to the one inflation it came
 * from.
 */
package com.oa8000.document.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public abstract class ActivityHtDocumentTranSaveInnerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout docBottomLayout;

  @NonNull
  public final TextView docMoveBtn;

  @NonNull
  public final TextView docNewCreateBtn;

  @NonNull
  public final RecyclerView docRvTitle;

  @NonNull
  public final SmartRefreshLayout documentRefresh;

  @NonNull
  public final RecyclerView documentRvList;

  @NonNull
  public final NavigationDetail navBar;

  /**
   * Holds whatever setViewModel last stored; it is null until a caller sets one, and getViewModel
   * hands it back unchanged.
   */
  @Bindable
  protected HtDocumentOrgVM mViewModel;

  /**
   * Receives views already resolved from the inflated hierarchy. _localFieldCount is the number of
   * observable fields the subclass watches and goes straight to ViewDataBinding.
   */
  protected ActivityHtDocumentTranSaveInnerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout docBottomLayout, TextView docMoveBtn, TextView docNewCreateBtn,
      RecyclerView docRvTitle, SmartRefreshLayout documentRefresh, RecyclerView documentRvList,
      NavigationDetail navBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.docBottomLayout = docBottomLayout;
    this.docMoveBtn = docMoveBtn;
    this.docNewCreateBtn = docNewCreateBtn;
    this.docRvTitle = docRvTitle;
    this.documentRefresh = documentRefresh;
    this.documentRvList = documentRvList;
    this.navBar = navBar;
  }

  /**
   * Implemented by the concrete subclass, which decides what storing a view model does to the
   * views.
   */
  public abstract void setViewModel(@Nullable HtDocumentOrgVM viewModel);

  @Nullable
  public HtDocumentOrgVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHtDocumentTranSaveInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil holds as the process default, so it matches the
    // four-argument form called with that same component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtDocumentTranSaveInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHtDocumentTranSaveInnerBinding>inflateInternal(inflater, R.layout.activity_ht_document_tran_save_inner, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtDocumentTranSaveInnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the root's XML layout parameters are not
    // resolved against any container until the caller adds the root somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtDocumentTranSaveInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHtDocumentTranSaveInnerBinding>inflateInternal(inflater, R.layout.activity_ht_document_tran_save_inner, null, false, component);
  }

  public static ActivityHtDocumentTranSaveInnerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtDocumentTranSaveInnerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of this same layout, because ViewDataBinding.bind
    // chooses the binding class from the layout id.
    return (ActivityHtDocumentTranSaveInnerBinding)bind(component, view, R.layout.activity_ht_document_tran_save_inner);
  }
}
