/*
 * Declares the share-record screen's view handles and the factory methods that produce them.
 * Subclasses locate the eight views and pass them, already cast, to the constructor, which stores
 * each in a final field; the protected view model is filled later by the subclass's setViewModel.
 * The inflate overloads build a fresh tree from activity_ht_document_share_record, and the bind
 * overloads wrap a tree that already exists; each overload without a component argument supplies
 * DataBindingUtil's default component and delegates to the deprecated form that takes it.
 */
package com.oa8000.document.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.oa8000.document.R;
import com.oa8000.document.vm.HtDocumentVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityHtDocumentShareRecordBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout headNavParent;

  @NonNull
  public final LinearLayout headNavigationLayout;

  @NonNull
  public final TextView tableShareMe;

  @NonNull
  public final View tableShareMeLine;

  @NonNull
  public final TextView tableShareOther;

  @NonNull
  public final View tableShareOtherLine;

  @NonNull
  public final SmartRefreshLayout documentRefresh;

  @NonNull
  public final RecyclerView documentRvList;

  /**
   * Stays null until setViewModel runs; subclasses read and write it directly.
   */
  @Nullable
  protected HtDocumentVM mViewModel;

  /**
   * Performs no lookup of its own, so each argument must already be the view with the matching id;
   * _localFieldCount goes unchanged to the base class.
   */
  protected ActivityHtDocumentShareRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout headNavParent,
      LinearLayout headNavigationLayout,
      TextView tableShareMe,
      View tableShareMeLine,
      TextView tableShareOther,
      View tableShareOtherLine,
      SmartRefreshLayout documentRefresh,
      RecyclerView documentRvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headNavParent = headNavParent;
    this.headNavigationLayout = headNavigationLayout;
    this.tableShareMe = tableShareMe;
    this.tableShareMeLine = tableShareMeLine;
    this.tableShareOther = tableShareOther;
    this.tableShareOtherLine = tableShareOtherLine;
    this.documentRefresh = documentRefresh;
    this.documentRvList = documentRvList;
  }

  public abstract void setViewModel(@Nullable HtDocumentVM viewModel);

  /**
   * root supplies layout parameters for the new tree, and attachToRoot decides whether the tree is
   * also added to it.
   */
  @NonNull
  public static ActivityHtDocumentShareRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtDocumentShareRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHtDocumentShareRecordBinding>inflateInternal(inflater, R.layout.activity_ht_document_share_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtDocumentShareRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtDocumentShareRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root's layout attributes have nothing to resolve against
    // and the tree is returned detached.
    return ViewDataBinding.<ActivityHtDocumentShareRecordBinding>inflateInternal(inflater, R.layout.activity_ht_document_share_record, null, false, component);
  }

  @NonNull
  public static ActivityHtDocumentShareRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtDocumentShareRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast, so the view must come from this layout for a binding of this type to be
    // returned.
    return (ActivityHtDocumentShareRecordBinding)bind(component, view, R.layout.activity_ht_document_share_record);
  }
}
