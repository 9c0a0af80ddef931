/*
 * Exposes three views of fragment_contact_list_view: a LetterSideBar, a RecyclerView and a
 * SmartRefreshLayout. It also holds a view model typed as BaseViewModelMVVM, so any instance of
 * that type can be set. Callers obtain the binding from the static inflate or bind methods, which
 * give this layout's id to ViewDataBinding. The methods without a component argument supply
 * DataBindingUtil's default component. The constructor fixes the three view references, and
 * getViewModel returns whatever the subclass's setViewModel last stored.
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
 * Abstract binding for fragment_contact_list_view: the views its code reaches by id and its variables.
 */
public abstract class FragmentContactListViewBinding extends ViewDataBinding {
  /**
   * Final and assigned only in the constructor. Code outside the binding wires this view up
   * through the field.
   */
  @NonNull
  public final com.oa8000.libcore.views.LetterSideBar contactLetters;

  /**
   * The same RecyclerView instance is kept for the binding's whole lifetime.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView contactList;

  /**
   * Typed as SmartRefreshLayout, so the view with id contactRefresh must be that class or a
   * subclass of it.
   */
  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout contactRefresh;

  /**
   * Null until a view model is set. The declared type is the base class, so callers that need
   * subclass members have to cast what getViewModel returns.
   */
  @Bindable
  protected com.oa8000.libcore.base.BaseViewModelMVVM mViewModel;

  /**
   * A subclass passes the three views in this order: contactLetters, contactList, then
   * contactRefresh.
   */
  protected FragmentContactListViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.oa8000.libcore.views.LetterSideBar contactLetters,
      androidx.recyclerview.widget.RecyclerView contactList,
      com.scwang.smartrefresh.layout.SmartRefreshLayout contactRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactLetters = contactLetters;
    this.contactList = contactList;
    this.contactRefresh = contactRefresh;
  }

  /**
   * Accepts any BaseViewModelMVVM, including its subclasses, or null.
   */
  public abstract void setViewModel(@Nullable com.oa8000.libcore.base.BaseViewModelMVVM viewModel);

  @Nullable
  public com.oa8000.libcore.base.BaseViewModelMVVM getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller must attach the
   * view.
   */
  @NonNull
  public static FragmentContactListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentContactListViewBinding>inflateInternal(inflater, R.layout.fragment_contact_list_view, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, using the default component.
   */
  @NonNull
  public static FragmentContactListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentContactListViewBinding>inflateInternal(inflater, R.layout.fragment_contact_list_view, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_contact_list_view, using the default component.
   */
  public static FragmentContactListViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes the component explicitly. The cast expects the binding class
   * that ViewDataBinding maps to this layout id.
   */
  @Deprecated
  public static FragmentContactListViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentContactListViewBinding)bind(component, view, R.layout.fragment_contact_list_view);
  }
}
