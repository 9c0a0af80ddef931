/*
 * Declares the typed binding for the contact remark layout: a navigation bar, the remark text
 * field and a delete icon, plus a bindable ImContactDetailVM slot. setViewModel is left to the
 * subclass, while getViewModel only returns the stored field, so it gives null until a model has
 * been stored. The static inflate and bind overloads all resolve to the same layout id, and the
 * short ones use the default component.
 */
package com.oa8000.chat.databinding;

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

import com.oa8000.chat.R;
import com.oa8000.chat.contacts.im.vm.ImContactDetailVM;
import com.oa8000.libcore.views.NavigationBar;

public abstract class ActivityHtImContactRemarkBinding extends ViewDataBinding {
  @NonNull
  public final NavigationBar chatNav;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final ImageView ivDelete;

  @Bindable
  protected ImContactDetailVM mViewModel;

  protected ActivityHtImContactRemarkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NavigationBar chatNav, EditText etRemark, ImageView ivDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatNav = chatNav;
    this.etRemark = etRemark;
    this.ivDelete = ivDelete;
  }

  /**
   * Subclasses decide what storing a model triggers; ActivityHtImContactRemarkBindingImpl only
   * assigns the field.
   */
  public abstract void setViewModel(@Nullable ImContactDetailVM viewModel);

  @Nullable
  public ImContactDetailVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHtImContactRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtImContactRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root is used only for layout
    // parameters.
    return ViewDataBinding.<ActivityHtImContactRemarkBinding>inflateInternal(inflater, R.layout.activity_ht_im_contact_remark, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtImContactRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtImContactRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the caller must attach the returned root.
    return ViewDataBinding.<ActivityHtImContactRemarkBinding>inflateInternal(inflater, R.layout.activity_ht_im_contact_remark, null, false, component);
  }

  public static ActivityHtImContactRemarkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtImContactRemarkBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that was already inflated from this layout instead of inflating a new one.
    return (ActivityHtImContactRemarkBinding)bind(component, view, R.layout.activity_ht_im_contact_remark);
  }
}
