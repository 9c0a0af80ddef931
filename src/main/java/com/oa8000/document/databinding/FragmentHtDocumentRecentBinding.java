/*
 * Holds typed references to the refresh container, document list and empty-list image of
 * fragment_ht_document_recent, plus a nullable HtDocumentVM. Callers get an instance from inflate
 * or bind, and every overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_ht_document_recent. A concrete subclass passes the three views through the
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
import com.oa8000.document.vm.HtDocumentVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentHtDocumentRecentBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout documentRefresh;

  @NonNull
  public final RecyclerView documentRvList;

  @NonNull
  public final ImageView noneListImg;

  /**
   * Null until a subclass's setViewModel stores a model; the model type differs from the org
   * screen's HtDocumentOrgVM.
   */
  @Nullable
  protected HtDocumentVM mViewModel;

  /**
   * The views are stored in parameter order, so a subclass must pass the refresh layout, then the
   * list, then the image.
   */
  protected FragmentHtDocumentRecentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout documentRefresh,
      RecyclerView documentRvList,
      ImageView noneListImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.documentRefresh = documentRefresh;
    this.documentRvList = documentRvList;
    this.noneListImg = noneListImg;
  }

  public abstract void setViewModel(@Nullable HtDocumentVM viewModel);

  @NonNull
  public static FragmentHtDocumentRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component; attachToRoot decides whether the new view is
    // added to root immediately.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHtDocumentRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHtDocumentRecentBinding>inflateInternal(inflater, R.layout.fragment_ht_document_recent, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHtDocumentRecentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHtDocumentRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the result is unattached and the layout root's layout
    // parameters are not applied.
    return ViewDataBinding.<FragmentHtDocumentRecentBinding>inflateInternal(inflater, R.layout.fragment_ht_document_recent, null, false, component);
  }

  @NonNull
  public static FragmentHtDocumentRecentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHtDocumentRecentBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the existing view wrapped as this binding; the cast assumes bind built this layout's
    // binding.
    return (FragmentHtDocumentRecentBinding)bind(component, view, R.layout.fragment_ht_document_recent);
  }
}
