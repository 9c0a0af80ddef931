/*
 * Exposes the activity_im_contact_detail layout as two final view fields, the LinearLayout
 * llFragmentLayout and a NavigationDetail bar, together with a bindable ImContactDetailVM slot.
 * Every static inflate and bind overload passes this layout's resource id to ViewDataBinding, and
 * the concrete subclass locates the views and fills the fields through the protected constructor.
 */
package com.oa8000.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.chat.R;
import com.oa8000.chat.contacts.im.vm.ImContactDetailVM;
import com.oa8000.libcore.views.navigation.NavigationDetail;

public abstract class ActivityImContactDetailBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout llFragmentLayout;

  @NonNull
  public final NavigationDetail navBar;

  /**
   * Written by the subclass's setViewModel; getViewModel returns it and is null until a model has
   * been set.
   */
  @Bindable
  protected ImContactDetailVM mViewModel;

  /**
   * llFragmentLayout comes before navBar in the parameter list, so the subclass passes slot 2
   * before slot 1.
   */
  protected ActivityImContactDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llFragmentLayout, NavigationDetail navBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llFragmentLayout = llFragmentLayout;
    this.navBar = navBar;
  }

  public abstract void setViewModel(@Nullable ImContactDetailVM viewModel);

  @Nullable
  public ImContactDetailVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityImContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityImContactDetailBinding>inflateInternal(inflater, R.layout.activity_im_contact_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityImContactDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root gets no container layout parameters.
    return ViewDataBinding.<ActivityImContactDetailBinding>inflateInternal(inflater, R.layout.activity_im_contact_detail, null, false, component);
  }

  public static ActivityImContactDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImContactDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout; the layout id selects this binding type for
    // the cast.
    return (ActivityImContactDetailBinding)bind(component, view, R.layout.activity_im_contact_detail);
  }
}
