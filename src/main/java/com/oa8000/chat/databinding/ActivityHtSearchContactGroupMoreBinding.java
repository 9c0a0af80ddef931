/*
 * Declares the typed handle for the activity_ht_search_contact_group_more layout: four final view
 * fields and one bindable ContactSelectVM variable. Callers get an instance only through the
 * static inflate or bind methods, each of which ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout's resource id. The shorter overloads only add
 * DataBindingUtil's default component before delegating. setViewModel is abstract, so the subclass
 * decides what storing a model does to the views.
 */
package com.oa8000.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.chat.R;

/**
 * Abstract binding for activity_ht_search_contact_group_more: the views its code reaches by id and its variables.
 */
public abstract class ActivityHtSearchContactGroupMoreBinding extends ViewDataBinding {
  @NonNull
  public final com.oa8000.libcore.views.NavigationBar navBar;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvList;

  @NonNull
  public final android.widget.TextView tvSearchType;

  @Bindable
  protected com.oa8000.chat.contactSelect.vm.ContactSelectVM mViewModel;

  /**
   * The views arrive already resolved and are kept in final fields, so each reference is fixed for
   * the binding's lifetime. _localFieldCount tells the base class how many observable fields the
   * subclass watches.
   */
  protected ActivityHtSearchContactGroupMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.oa8000.libcore.views.NavigationBar navBar,
      com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout,
      androidx.recyclerview.widget.RecyclerView rvList,
      android.widget.TextView tvSearchType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navBar = navBar;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.tvSearchType = tvSearchType;
  }

  public abstract void setViewModel(@Nullable com.oa8000.chat.contactSelect.vm.ContactSelectVM viewModel);

  /**
   * Returns the last model stored by the subclass's setViewModel, or null if none has been set.
   */
  @Nullable
  public com.oa8000.chat.contactSelect.vm.ContactSelectVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHtSearchContactGroupMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component. When attachToRoot is true,
    // the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtSearchContactGroupMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHtSearchContactGroupMoreBinding>inflateInternal(inflater, R.layout.activity_ht_search_contact_group_more, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtSearchContactGroupMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtSearchContactGroupMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller must add the returned root
    // to a hierarchy itself.
    return ViewDataBinding.<ActivityHtSearchContactGroupMoreBinding>inflateInternal(inflater, R.layout.activity_ht_search_contact_group_more, null, false, component);
  }

  public static ActivityHtSearchContactGroupMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtSearchContactGroupMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated. The cast holds only if the view was inflated from
    // this same layout.
    return (ActivityHtSearchContactGroupMoreBinding)bind(component, view, R.layout.activity_ht_search_contact_group_more);
  }
}
