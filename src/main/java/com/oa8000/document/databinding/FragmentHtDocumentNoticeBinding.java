/*
 * Holds the notice fragment's SmartRefreshLayout, RecyclerView and ImageView, set once by the
 * constructor, plus a protected HtDocumentVM reference filled by the subclass. Callers get an
 * instance by inflating fragment_ht_document_notice through an inflate overload or by wrapping an
 * existing view with bind; the forms without a component pass DataBindingUtil's default one along.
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

public abstract class FragmentHtDocumentNoticeBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView noneListImg;

  /**
   * Null until setViewModel runs in the subclass.
   */
  @Nullable
  protected HtDocumentVM mViewModel;

  /**
   * Stores the three views in argument order; the subclass must have located and cast them first.
   */
  protected FragmentHtDocumentNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout,
      RecyclerView recyclerView,
      ImageView noneListImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.noneListImg = noneListImg;
  }

  /**
   * The subclass implements this by storing the model in mViewModel.
   */
  public abstract void setViewModel(@Nullable HtDocumentVM viewModel);

  @NonNull
  public static FragmentHtDocumentNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; the parent and attach flag are passed through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHtDocumentNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHtDocumentNoticeBinding>inflateInternal(inflater, R.layout.fragment_ht_document_notice, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHtDocumentNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHtDocumentNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, returning a detached tree.
    return ViewDataBinding.<FragmentHtDocumentNoticeBinding>inflateInternal(inflater, R.layout.fragment_ht_document_notice, null, false, component);
  }

  @NonNull
  public static FragmentHtDocumentNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHtDocumentNoticeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from fragment_ht_document_notice.
    return (FragmentHtDocumentNoticeBinding)bind(component, view, R.layout.fragment_ht_document_notice);
  }
}
