/*
 * Wraps the fragment_ht_im_contact_detail layout in a typed object with twelve views: four
 * ImageViews, six TextViews, a RelativeLayout and a CircleImageView. It also holds an
 * ImContactDetailVM slot. The inflate overloads create a new tree from that layout id through
 * ViewDataBinding.inflateInternal, and bind wraps a tree that already exists. Overloads that take
 * no component pass DataBindingUtil.getDefaultComponent() to their deprecated counterparts. A
 * subclass must supply every view through the constructor and implement setViewModel. getViewModel
 * returns whatever that implementation last stored in mViewModel.
 */
package com.oa8000.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.chat.R;
import com.oa8000.chat.contacts.im.vm.ImContactDetailVM;
import com.oa8000.libcore.views.CircleImageView;

public abstract class FragmentHtImContactDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leftIcon1;

  @NonNull
  public final ImageView leftIcon3;

  @NonNull
  public final ImageView leftIcon5;

  @NonNull
  public final ImageView leftIcon6;

  @NonNull
  public final TextView userBusinessEmail;

  @NonNull
  public final RelativeLayout userChat;

  @NonNull
  public final TextView userDept;

  @NonNull
  public final CircleImageView userHead;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userPhone;

  @NonNull
  public final TextView userRemark;

  @NonNull
  public final TextView userTelephone;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel.
   */
  @Bindable
  protected ImContactDetailVM mViewModel;

  /**
   * Each view is copied into its final field in the order listed here. A subclass has to pass them
   * in exactly this order, because views of the same type (the ImageViews or the TextViews) could
   * swap places without any cast failing.
   */
  protected FragmentHtImContactDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView leftIcon1, ImageView leftIcon3, ImageView leftIcon5,
      ImageView leftIcon6, TextView userBusinessEmail, RelativeLayout userChat, TextView userDept,
      CircleImageView userHead, TextView userName, TextView userPhone, TextView userRemark,
      TextView userTelephone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon1 = leftIcon1;
    this.leftIcon3 = leftIcon3;
    this.leftIcon5 = leftIcon5;
    this.leftIcon6 = leftIcon6;
    this.userBusinessEmail = userBusinessEmail;
    this.userChat = userChat;
    this.userDept = userDept;
    this.userHead = userHead;
    this.userName = userName;
    this.userPhone = userPhone;
    this.userRemark = userRemark;
    this.userTelephone = userTelephone;
  }

  public abstract void setViewModel(@Nullable ImContactDetailVM viewModel);

  @Nullable
  public ImContactDetailVM getViewModel() {
    // Returns null until setViewModel has stored a value.
    return mViewModel;
  }

  @NonNull
  public static FragmentHtImContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHtImContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new tree joins root or only takes its layout params.
    return ViewDataBinding.<FragmentHtImContactDetailBinding>inflateInternal(inflater, R.layout.fragment_ht_im_contact_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHtImContactDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHtImContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attaching returns a detached tree with no layout params from a
    // container.
    return ViewDataBinding.<FragmentHtImContactDetailBinding>inflateInternal(inflater, R.layout.fragment_ht_im_contact_detail, null, false, component);
  }

  public static FragmentHtImContactDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHtImContactDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast to this type holds only when the view comes from this layout.
    return (FragmentHtImContactDetailBinding)bind(component, view, R.layout.fragment_ht_im_contact_detail);
  }
}
