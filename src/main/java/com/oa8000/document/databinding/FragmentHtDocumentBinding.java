/*
 * Gives typed access to the views of the fragment_ht_document layout: six final view fields and a
 * bindable HtDocumentVM slot. The static inflate and bind methods pass
 * R.layout.fragment_ht_document to ViewDataBinding, which builds the concrete subclass. That
 * subclass's constructor fills the fields and implements setViewModel. The fields never change
 * after construction, so a caller may keep references to them as long as it keeps the binding.
 */
package com.oa8000.document.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.document.R;
import com.oa8000.document.vm.HtDocumentVM;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentHtDocumentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView documentCreate;

  @NonNull
  public final SmartRefreshLayout documentRefresh;

  @NonNull
  public final RecyclerView documentRvList;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final NavigationDetail navBar;

  @NonNull
  public final ImageView noneListImg;

  /**
   * Stays null until setViewModel runs; getViewModel returns it as is.
   */
  @Bindable
  protected HtDocumentVM mViewModel;

  /**
   * Receives views already found in the inflated hierarchy and stores each in its matching field.
   */
  protected FragmentHtDocumentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView documentCreate, SmartRefreshLayout documentRefresh, RecyclerView documentRvList,
      EditText etSearch, NavigationDetail navBar, ImageView noneListImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.documentCreate = documentCreate;
    this.documentRefresh = documentRefresh;
    this.documentRvList = documentRvList;
    this.etSearch = etSearch;
    this.navBar = navBar;
    this.noneListImg = noneListImg;
  }

  /**
   * Implemented by the concrete subclass.
   */
  public abstract void setViewModel(@Nullable HtDocumentVM viewModel);

  @Nullable
  public HtDocumentVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentHtDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the process default component before delegating to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHtDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHtDocumentBinding>inflateInternal(inflater, R.layout.fragment_ht_document, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHtDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToRoot false, so the caller must attach the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHtDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHtDocumentBinding>inflateInternal(inflater, R.layout.fragment_ht_document, null, false, component);
  }

  public static FragmentHtDocumentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHtDocumentBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view that is the root of fragment_ht_document, since the layout id picks the
    // binding class and the cast expects this type.
    return (FragmentHtDocumentBinding)bind(component, view, R.layout.fragment_ht_document);
  }
}
