/*
 * Gives typed access to four views of the activity_ht_document_permission_config layout, two
 * SwitchCompat switches, a NavigationDetail and a ConstraintLayout, plus two bindable variables:
 * an HtDocPermissionMgVM and an HtDocumentPermissionConfigActivity.Presenter. The static overloads
 * inflate the layout or wrap an inflated view, with the component-free ones using
 * DataBindingUtil's default component. A subclass fills the view fields and must implement both
 * setViewModel and setPresenter.
 */
package com.oa8000.document.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.document.R;
import com.oa8000.document.ui.HtDocumentPermissionConfigActivity;
import com.oa8000.document.vm.HtDocPermissionMgVM;
import com.oa8000.libcore.views.navigation.NavigationDetail;

/**
 * 权限配置
 */
public abstract class ActivityHtDocumentPermissionConfigBinding extends ViewDataBinding {
  /**
   * One of the two switches; onlyMgShareOrgOutSwitch below is the other.
   */
  @NonNull
  public final SwitchCompat allowShareOrgOutSwitch;

  @NonNull
  public final NavigationDetail navBar;

  /**
   * A ConstraintLayout container held apart from the switches.
   */
  @NonNull
  public final ConstraintLayout onlyMgShareOrgOutLayout;

  @NonNull
  public final SwitchCompat onlyMgShareOrgOutSwitch;

  /**
   * Null until setViewModel stores a view model.
   */
  @Bindable
 	protected HtDocPermissionMgVM mViewModel;

  /**
   * A second bindable variable, kept apart from the view model and null until setPresenter stores
   * one.
   */
  @Bindable
  protected HtDocumentPermissionConfigActivity.Presenter mPresenter;

  /**
   * There is no field for the root view, which stays reachable through getRoot(); each view
   * argument must match the inflated layout.
   */
  protected ActivityHtDocumentPermissionConfigBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwitchCompat allowShareOrgOutSwitch, NavigationDetail navBar,
      ConstraintLayout onlyMgShareOrgOutLayout, SwitchCompat onlyMgShareOrgOutSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allowShareOrgOutSwitch = allowShareOrgOutSwitch;
    this.navBar = navBar;
    this.onlyMgShareOrgOutLayout = onlyMgShareOrgOutLayout;
    this.onlyMgShareOrgOutSwitch = onlyMgShareOrgOutSwitch;
  }

  public HtDocPermissionMgVM getViewModel() {
    return mViewModel;
  }

	public abstract void setViewModel(@Nullable HtDocPermissionMgVM viewModel);

  public HtDocumentPermissionConfigActivity.Presenter getPresenter() {
    return mPresenter;
  }

  /**
   * A subclass must implement this as well as setViewModel; null is accepted.
   */
  public abstract void setPresenter(
      @Nullable HtDocumentPermissionConfigActivity.Presenter presenter);

  /**
   * With attachToRoot false, root only supplies layout parameters and the views are not added to
   * it.
   */
  @NonNull
  public static ActivityHtDocumentPermissionConfigBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtDocumentPermissionConfigBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The resource id activity_ht_document_permission_config fixes the layout being inflated.
    return ViewDataBinding.<ActivityHtDocumentPermissionConfigBinding>inflateInternal(inflater, R.layout.activity_ht_document_permission_config, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent container.
   */
  @NonNull
  public static ActivityHtDocumentPermissionConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtDocumentPermissionConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHtDocumentPermissionConfigBinding>inflateInternal(inflater, R.layout.activity_ht_document_permission_config, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout.
   */
  public static ActivityHtDocumentPermissionConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtDocumentPermissionConfigBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view came from activity_ht_document_permission_config.
    return (ActivityHtDocumentPermissionConfigBinding)bind(component, view, R.layout.activity_ht_document_permission_config);
  }
}
