/*
 * Wraps the fragment_contacts_external layout in a typed object exposing five views: a
 * LetterSideBar, a NavigationDetail bar, an ImageView, a RecyclerView and a SmartRefreshLayout. It
 * also holds a BaseViewModelMVVM slot. The static inflate overloads create a new view tree from
 * that layout id, and bind attaches to one that already exists. Overloads that take no component
 * fall back to DataBindingUtil.getDefaultComponent(). A subclass supplies the views and implements
 * setViewModel, and getViewModel reads the shared mViewModel field.
 */
package com.oa8000.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.chat.R;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.views.LetterSideBar;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentContactsExternalBinding extends ViewDataBinding {
  @NonNull
  public final LetterSideBar contactLetters;

  @NonNull
  public final NavigationDetail navBar;

  @NonNull
  public final ImageView noneListImg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @Bindable
  protected BaseViewModelMVVM mViewModel;

  /**
   * Parameters follow a fixed order (contactLetters, navBar, noneListImg, recyclerView,
   * refreshLayout). A subclass passing views out of that order would put them in the wrong fields,
   * and casting would not catch swaps between fields that share a type.
   */
  protected FragmentContactsExternalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LetterSideBar contactLetters, NavigationDetail navBar,
      ImageView noneListImg, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactLetters = contactLetters;
    this.navBar = navBar;
    this.noneListImg = noneListImg;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(@Nullable BaseViewModelMVVM viewModel);

  @Nullable
  public BaseViewModelMVVM getViewModel() {
    // Returns null until a view model has been set.
    return mViewModel;
  }

  @NonNull
  public static FragmentContactsExternalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactsExternalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root. When it is false, root only
    // provides layout params.
    return ViewDataBinding.<FragmentContactsExternalBinding>inflateInternal(inflater, R.layout.fragment_contacts_external, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContactsExternalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactsExternalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned view is not attached and gets no layout params from a
    // container.
    return ViewDataBinding.<FragmentContactsExternalBinding>inflateInternal(inflater, R.layout.fragment_contacts_external, null, false, component);
  }

  public static FragmentContactsExternalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContactsExternalBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of bind is cast to this type, which holds only for a view tree of this layout.
    return (FragmentContactsExternalBinding)bind(component, view, R.layout.fragment_contacts_external);
  }
}
