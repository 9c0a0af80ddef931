/*
 * Exposes the activity_im_contact_search layout as seven final view fields, an EditText, two
 * ImageViews, a RecyclerView, a StateBarLayout and two TextViews, along with a bindable
 * ImContactSearchVM slot. Instances come only from the static inflate and bind methods, which pass
 * this layout's resource id to ViewDataBinding. A concrete subclass locates the views and fills
 * the fields through the protected constructor, and the fields then stay fixed for the binding's
 * lifetime.
 */
package com.oa8000.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.chat.R;
import com.oa8000.chat.contacts.im.vm.ImContactSearchVM;
import com.oa8000.libcore.views.StateBarLayout;

public abstract class ActivityImContactSearchBinding extends ViewDataBinding {

  @NonNull
  public final EditText etSearchContent;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivSearchBtn;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Typed as StateBarLayout rather than View, so its own methods can be called without a cast.
   */
  @NonNull
  public final StateBarLayout searchStateBar;

  @NonNull
  public final TextView tvSearchBtn;

  @NonNull
  public final TextView tvSearchNoData;

  /**
   * Holds the model for the subclass's setViewModel; getViewModel returns it unchanged, null until
   * one is set.
   */
  @Bindable
  protected ImContactSearchVM mViewModel;

  /**
   * Parameters are ordered alphabetically by field name, so a subclass has to supply its located
   * views in exactly this order.
   */
  protected ActivityImContactSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etSearchContent, ImageView ivCancel, ImageView ivSearchBtn,
      RecyclerView rvList, StateBarLayout searchStateBar, TextView tvSearchBtn,
      TextView tvSearchNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearchContent = etSearchContent;
    this.ivCancel = ivCancel;
    this.ivSearchBtn = ivSearchBtn;
    this.rvList = rvList;
    this.searchStateBar = searchStateBar;
    this.tvSearchBtn = tvSearchBtn;
    this.tvSearchNoData = tvSearchNoData;
  }

  public abstract void setViewModel(@Nullable ImContactSearchVM viewModel);

  @Nullable
  public ImContactSearchVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityImContactSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot false, root only supplies layout
    // parameters and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImContactSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityImContactSearchBinding>inflateInternal(inflater, R.layout.activity_im_contact_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityImContactSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImContactSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so no container layout parameters are applied to
    // the root.
    return ViewDataBinding.<ActivityImContactSearchBinding>inflateInternal(inflater, R.layout.activity_im_contact_search, null, false, component);
  }

  public static ActivityImContactSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImContactSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout; the layout id tells the base class which
    // binding type to return, so the cast holds.
    return (ActivityImContactSearchBinding)bind(component, view, R.layout.activity_im_contact_search);
  }
}
