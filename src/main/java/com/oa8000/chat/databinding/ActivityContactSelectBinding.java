/*
 * Holds typed references to the views of activity_contact_select, plus two bindable variables, a
 * ContactSelectVM and a presenter. The views include a navigation bar, a search box with a cancel
 * icon, a selected-contacts list, a tab strip over a ViewPager, and a separate search-result list
 * with its own title row. The static inflate and bind methods go through ViewDataBinding with
 * R.layout.activity_contact_select, which returns the concrete subclass. The abstract setters are
 * implemented there, and the getters return the protected fields those setters write.
 */
package com.oa8000.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.oa8000.chat.R;
import com.oa8000.chat.contactSelect.ui.ContactSelectActivity;
import com.oa8000.chat.contactSelect.vm.ContactSelectVM;
import com.oa8000.libcore.views.NavigationBar;

/**
 * Abstract so callers can depend on this type while the subclass decides how setting a variable
 * reaches the views.
 */
public abstract class ActivityContactSelectBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final LinearLayout contactSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final NavigationBar navBar;

  /**
   * Typed as a plain View because the layout gives it no more specific class.
   */
  @NonNull
  public final View pageLine;

  @NonNull
  public final TabLayout pagerTabs;

  @NonNull
  public final ConstraintLayout searchContainer;

  @NonNull
  public final TextView searchEndBtn;

  /**
   * A RecyclerView kept apart from viewPager, so search results can be shown without touching the
   * paged tabs.
   */
  @NonNull
  public final RecyclerView searchList;

  @NonNull
  public final LinearLayout searchTitleLayout;

  @NonNull
  public final RecyclerView selectContactView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only readable through getViewModel; in ActivityContactSelectBindingImpl setting it updates no
   * view.
   */
  @Bindable
  protected ContactSelectVM mViewModel;

  /**
   * Stored as given, null included, and read back through getPresenter.
   */
  @Bindable
  protected ContactSelectActivity.Presenter mPresenter;

  /**
   * The parameters follow the field order, and the subclass must cast its binding slots in exactly
   * this order, since a swap of two same-typed views, such as the two RecyclerViews, would still
   * compile.
   */
  protected ActivityContactSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent, LinearLayout contactSearch, EditText etSearch, ImageView ivCancel,
      NavigationBar navBar, View pageLine, TabLayout pagerTabs, ConstraintLayout searchContainer,
      TextView searchEndBtn, RecyclerView searchList, LinearLayout searchTitleLayout,
      RecyclerView selectContactView, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.contactSearch = contactSearch;
    this.etSearch = etSearch;
    this.ivCancel = ivCancel;
    this.navBar = navBar;
    this.pageLine = pageLine;
    this.pagerTabs = pagerTabs;
    this.searchContainer = searchContainer;
    this.searchEndBtn = searchEndBtn;
    this.searchList = searchList;
    this.searchTitleLayout = searchTitleLayout;
    this.selectContactView = selectContactView;
    this.viewPager = viewPager;
  }

  /**
   * The subclass decides whether a new view model triggers a binding pass.
   */
  public abstract void setViewModel(@Nullable ContactSelectVM viewModel);

  @Nullable
  public ContactSelectVM getViewModel() {
    return mViewModel;
  }

  public abstract void setPresenter(@Nullable ContactSelectActivity.Presenter presenter);

  @Nullable
  public ContactSelectActivity.Presenter getPresenter() {
    return mPresenter;
  }

  /**
   * Uses the default binding component, so callers need no component of their own.
   */
  @NonNull
  public static ActivityContactSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContactSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id under root and returns the binding for the new tree.
    return ViewDataBinding.<ActivityContactSelectBinding>inflateInternal(inflater, R.layout.activity_contact_select, root, attachToRoot, component);
  }

  /**
   * Passes no parent and attachToRoot false, so the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityContactSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContactSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityContactSelectBinding>inflateInternal(inflater, R.layout.activity_contact_select, null, false, component);
  }

  /**
   * Expects a view inflated from activity_contact_select, and binds to that existing tree instead
   * of inflating.
   */
  public static ActivityContactSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContactSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for the view belongs to this layout.
    return (ActivityContactSelectBinding)bind(component, view, R.layout.activity_contact_select);
  }
}
