/*
 * Exposes the views of the TranSave screen, a navigation bar, two RecyclerViews, a
 * SmartRefreshLayout and two TextViews, each stored once by the constructor in a final field. The
 * view model reference is protected and filled by the subclass. The static inflate methods build
 * the tree from activity_ht_document_tran_save and bind wraps an existing one; overloads without a
 * component use DataBindingUtil's default.
 */
package com.oa8000.document.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.oa8000.document.R;
import com.oa8000.document.vm.HtDocumentVM;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityHtDocumentTranSaveBinding extends ViewDataBinding {
  @NonNull
  public final NavigationDetail navBar;

  @NonNull
  public final RecyclerView docRvTitle;

  @NonNull
  public final SmartRefreshLayout documentRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView docMoveBtn;

  @NonNull
  public final TextView docCreateBtn;

  /**
   * Null until the subclass's setViewModel stores a model.
   */
  @Nullable
  protected HtDocumentVM mViewModel;

  /**
   * docRvTitle and recyclerView are both RecyclerViews, taken before and after documentRefresh, so
   * swapping those two arguments would compile yet bind the wrong list.
   */
  protected ActivityHtDocumentTranSaveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NavigationDetail navBar,
      RecyclerView docRvTitle,
      SmartRefreshLayout documentRefresh,
      RecyclerView recyclerView,
      TextView docMoveBtn,
      TextView docCreateBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navBar = navBar;
    this.docRvTitle = docRvTitle;
    this.documentRefresh = documentRefresh;
    this.recyclerView = recyclerView;
    this.docMoveBtn = docMoveBtn;
    this.docCreateBtn = docCreateBtn;
  }

  public abstract void setViewModel(@Nullable HtDocumentVM viewModel);

  @NonNull
  public static ActivityHtDocumentTranSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root and attachToRoot keep their LayoutInflater
    // meaning, layout parameters from root and optional attachment to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtDocumentTranSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHtDocumentTranSaveBinding>inflateInternal(inflater, R.layout.activity_ht_document_tran_save, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtDocumentTranSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtDocumentTranSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned tree is detached and its root's layout attributes are
    // not resolved against a container.
    return ViewDataBinding.<ActivityHtDocumentTranSaveBinding>inflateInternal(inflater, R.layout.activity_ht_document_tran_save, null, false, component);
  }

  @NonNull
  public static ActivityHtDocumentTranSaveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtDocumentTranSaveBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to belong to activity_ht_document_tran_save.
    return (ActivityHtDocumentTranSaveBinding)bind(component, view, R.layout.activity_ht_document_tran_save);
  }
}
