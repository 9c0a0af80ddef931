/*
 * Holds typed references to the views of the activity_contact_delete layout, plus three bindable
 * variables: a presenter, a LinearLayoutManager and a ContactDeleteListAdapter. The static inflate
 * and bind methods create an instance through ViewDataBinding for
 * R.layout.activity_contact_delete, which returns the concrete subclass. The abstract setters are
 * implemented there, and the getters here return the protected fields those setters write. View
 * fields are fixed at construction and never change, while the three variables stay null until
 * set.
 */
package com.oa8000.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.chat.R;
import com.oa8000.chat.contactSelect.adapter.ContactDeleteListAdapter;
import com.oa8000.chat.contactSelect.ui.ContactDeleteActivity;
import com.oa8000.libcore.views.NavigationBar;

/**
 * Abstract so that the setter logic, which tracks dirty flags and schedules rebinding, lives in
 * the concrete subclass while callers depend only on this type.
 */
public abstract class ActivityContactDeleteBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView contactList;

  @NonNull
  public final LinearLayout contactSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final NavigationBar navBar;

  @NonNull
  public final ConstraintLayout searchContainer;

  @NonNull
  public final RecyclerView selectContactView;

  /**
   * Read back through getPresenter; ActivityContactDeleteBindingImpl stores it without scheduling
   * a rebind, so changing it updates no view.
   */
  @Bindable
  protected ContactDeleteActivity.Presenter mPresenter;

  /**
   * The name is spelled as the layout variable declares it; on the next binding pass it becomes
   * contactList's layout manager.
   */
  @Bindable
  protected LinearLayoutManager mContactListLayoutManger;

  /**
   * On the next binding pass it becomes contactList's adapter; a null value is passed through as
   * is.
   */
  @Bindable
  protected ContactDeleteListAdapter mContactListAdapter;

  /**
   * Views arrive already located by the subclass, in this parameter order. _localFieldCount is the
   * number of observable fields the binding watches; the shown subclass passes 0.
   */
  protected ActivityContactDeleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView contactList, LinearLayout contactSearch, EditText etSearch, ImageView ivCancel,
      NavigationBar navBar, ConstraintLayout searchContainer, RecyclerView selectContactView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactList = contactList;
    this.contactSearch = contactSearch;
    this.etSearch = etSearch;
    this.ivCancel = ivCancel;
    this.navBar = navBar;
    this.searchContainer = searchContainer;
    this.selectContactView = selectContactView;
  }

  public abstract void setPresenter(@Nullable ContactDeleteActivity.Presenter presenter);

  @Nullable
  public ContactDeleteActivity.Presenter getPresenter() {
    return mPresenter;
  }

  public abstract void setContactListLayoutManger(@Nullable LinearLayoutManager contactListLayoutManger);

  @Nullable
  public LinearLayoutManager getContactListLayoutManger() {
    return mContactListLayoutManger;
  }

  public abstract void setContactListAdapter(@Nullable ContactDeleteListAdapter contactListAdapter);

  @Nullable
  public ContactDeleteListAdapter getContactListAdapter() {
    return mContactListAdapter;
  }

  /**
   * Uses the default binding component, so callers need no component of their own.
   */
  @NonNull
  public static ActivityContactDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContactDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id under root and returns the binding attached to the
    // new view tree.
    return ViewDataBinding.<ActivityContactDeleteBinding>inflateInternal(inflater, R.layout.activity_contact_delete, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a
   * container or set it as content itself.
   */
  @NonNull
  public static ActivityContactDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContactDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityContactDeleteBinding>inflateInternal(inflater, R.layout.activity_contact_delete, null, false, component);
  }

  /**
   * Expects a view inflated from activity_contact_delete; it binds to an existing tree instead of
   * inflating a new one.
   */
  public static ActivityContactDeleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContactDeleteBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityContactDeleteBinding)bind(component, view, R.layout.activity_contact_delete);
  }
}
