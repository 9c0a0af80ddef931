/*
 * Holds typed references to twelve views of activity_ht_friend_add, plus a slot for an
 * HtFriendApplyVM. The views are an EditText, a CircleImageView, an ImageView, two LinearLayouts,
 * a StateBarLayout and six TextViews. Callers get an instance either from an inflate overload,
 * which builds the tree from that layout, or from bind, which wraps a view that already exists.
 * Both routes pass through ViewDataBinding with this layout's id. setViewModel is abstract, so a
 * subclass supplies the views and decides how the view model is stored.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.chat.R;
import com.oa8000.chat.friend.vm.HtFriendApplyVM;
import com.oa8000.libcore.views.CircleImageView;
import com.oa8000.libcore.views.StateBarLayout;

public abstract class ActivityHtFriendAddBinding extends ViewDataBinding {
  /**
   * Each view field is final and is assigned once, in the constructor.
   */
  @NonNull
  public final EditText etSearchKey;

  @NonNull
  public final CircleImageView headImg;

  @NonNull
  public final ImageView ivSearchClear;

  @NonNull
  public final LinearLayout llHasFriend;

  @NonNull
  public final LinearLayout llSearchLayout;

  @NonNull
  public final StateBarLayout stateBar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDept;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoPerson;

  @NonNull
  public final TextView tvSearchLabel;

  @NonNull
  public final TextView tvSearchPhone;

  /**
   * This field may be null. Nothing in this class writes it; getViewModel returns it unchanged.
   */
  @Bindable
  protected HtFriendApplyVM mViewModel;

  /**
   * Stores the twelve views, matched by parameter position. A subclass locates them and supplies
   * _localFieldCount.
   */
  protected ActivityHtFriendAddBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etSearchKey, CircleImageView headImg, ImageView ivSearchClear,
      LinearLayout llHasFriend, LinearLayout llSearchLayout, StateBarLayout stateBar,
      TextView tvCancel, TextView tvDept, TextView tvName, TextView tvNoPerson,
      TextView tvSearchLabel, TextView tvSearchPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearchKey = etSearchKey;
    this.headImg = headImg;
    this.ivSearchClear = ivSearchClear;
    this.llHasFriend = llHasFriend;
    this.llSearchLayout = llSearchLayout;
    this.stateBar = stateBar;
    this.tvCancel = tvCancel;
    this.tvDept = tvDept;
    this.tvName = tvName;
    this.tvNoPerson = tvNoPerson;
    this.tvSearchLabel = tvSearchLabel;
    this.tvSearchPhone = tvSearchPhone;
  }

  /**
   * This method is abstract, so how the value is stored, and whether storing it triggers a rebind,
   * is left to the subclass.
   */
  public abstract void setViewModel(@Nullable HtFriendApplyVM viewModel);

  /**
   * Returns whatever mViewModel holds, which is null if nothing has been stored.
   */
  @Nullable
  public HtFriendApplyVM getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component. When attachToRoot is false, root only supplies layout parameters.
   */
  @NonNull
  public static ActivityHtFriendAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload is deprecated. It and the parentless variant below pass
   * R.layout.activity_ht_friend_add to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static ActivityHtFriendAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHtFriendAddBinding>inflateInternal(inflater, R.layout.activity_ht_friend_add, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root view.
   */
  @NonNull
  public static ActivityHtFriendAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtFriendAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHtFriendAddBinding>inflateInternal(inflater, R.layout.activity_ht_friend_add, null, false, component);
  }

  /**
   * Binds an existing view of this layout instead of inflating a new one.
   */
  public static ActivityHtFriendAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload is deprecated. It delegates to the base bind with this layout's id and casts the
   * result to this type.
   */
  @Deprecated
  public static ActivityHtFriendAddBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHtFriendAddBinding)bind(component, view, R.layout.activity_ht_friend_add);
  }
}
