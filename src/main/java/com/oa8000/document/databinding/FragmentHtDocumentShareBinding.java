/*
 * Holds typed references to the eight id-bearing views of fragment_ht_document_share: a tab
 * container, a refresh layout, a document list, an empty-list image, and two tabs that each pair a
 * label with an underline view. The binding declares no view model, so a caller drives these views
 * directly. The static inflate and bind overloads all end in ViewDataBinding.inflateInternal or
 * bind with R.layout.fragment_ht_document_share, and a concrete subclass fills the final fields
 * through the protected constructor.
 */
package com.oa8000.document.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.oa8000.document.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentHtDocumentShareBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTab;

  @NonNull
  public final SmartRefreshLayout documentRefresh;

  @NonNull
  public final RecyclerView documentRvList;

  @NonNull
  public final ImageView noneListImg;

  @NonNull
  public final TextView tableShareMe;

  /**
   * Typed as plain View, so only View methods such as visibility changes are reachable without a
   * cast.
   */
  @NonNull
  public final View tableShareMeLine;

  @NonNull
  public final TextView tableShareOther;

  @NonNull
  public final View tableShareOtherLine;

  /**
   * The eight views are stored in parameter order; a subclass must pass them in exactly this
   * sequence, each pair as label then underline.
   */
  protected FragmentHtDocumentShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTab,
      SmartRefreshLayout documentRefresh,
      RecyclerView documentRvList,
      ImageView noneListImg,
      TextView tableShareMe,
      View tableShareMeLine,
      TextView tableShareOther,
      View tableShareOtherLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTab = clTab;
    this.documentRefresh = documentRefresh;
    this.documentRvList = documentRvList;
    this.noneListImg = noneListImg;
    this.tableShareMe = tableShareMe;
    this.tableShareMeLine = tableShareMeLine;
    this.tableShareOther = tableShareOther;
    this.tableShareOtherLine = tableShareOtherLine;
  }

  @NonNull
  public static FragmentHtDocumentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component; attachToRoot true adds the new view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHtDocumentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated form forwards an explicit component to inflateInternal.
    return ViewDataBinding.<FragmentHtDocumentShareBinding>inflateInternal(inflater, R.layout.fragment_ht_document_share, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHtDocumentShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHtDocumentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is unattached and the layout root's layout parameters
    // are ignored.
    return ViewDataBinding.<FragmentHtDocumentShareBinding>inflateInternal(inflater, R.layout.fragment_ht_document_share, null, false, component);
  }

  @NonNull
  public static FragmentHtDocumentShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHtDocumentShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes bind produced this layout's binding for the view.
    return (FragmentHtDocumentShareBinding)bind(component, view, R.layout.fragment_ht_document_share);
  }
}
