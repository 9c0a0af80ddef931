/*
 * Gives typed access to the eight id-bearing views of the activity_ht_friend_apply layout: two
 * edit fields, a round head image, a navigation bar and four text views. It also holds an
 * HtFriendApplyVM variable. The inflate overloads build this layout and bind attaches to an
 * existing instance of it. Either way, the subclass resolves the views and passes them to the
 * protected constructor, which stores them in the public final fields that callers read.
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
 * Abstract binding for activity_ht_friend_apply: the views its code reaches by id and its variables.
 */
public abstract class ActivityHtFriendApplyBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and is marked non-null, as it comes from
   * an id in the layout.
   */
  @NonNull
  public final android.widget.EditText etApplyContent;

  @NonNull
  public final android.widget.EditText etRemark;

  @NonNull
  public final com.oa8000.libcore.views.CircleImageView headImg;

  @NonNull
  public final com.oa8000.libcore.views.NavigationBar navBar;

  @NonNull
  public final android.widget.TextView tvDept;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvPhone;

  @NonNull
  public final android.widget.TextView tvSendBtn;

  /**
   * The view model most recently given to setViewModel, null before that; getViewModel returns it
   * directly.
   */
  @Bindable
  protected com.oa8000.chat.friend.vm.HtFriendApplyVM mViewModel;

  protected ActivityHtFriendApplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText etApplyContent,
      android.widget.EditText etRemark,
      com.oa8000.libcore.views.CircleImageView headImg,
      com.oa8000.libcore.views.NavigationBar navBar,
      android.widget.TextView tvDept,
      android.widget.TextView tvName,
      android.widget.TextView tvPhone,
      android.widget.TextView tvSendBtn) {
    // The local field count sizes the base class's observer storage, and the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.etApplyContent = etApplyContent;
    this.etRemark = etRemark;
    this.headImg = headImg;
    this.navBar = navBar;
    this.tvDept = tvDept;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    // Fields are assigned in the same order in which the subclass cast them from its bindings
    // array.
    this.tvSendBtn = tvSendBtn;
  }

  public abstract void setViewModel(@Nullable com.oa8000.chat.friend.vm.HtFriendApplyVM viewModel);

  @Nullable
  public com.oa8000.chat.friend.vm.HtFriendApplyVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHtFriendApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtFriendApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root provides only layout parameters and the inflated view stays
    // detached.
    return ViewDataBinding.<ActivityHtFriendApplyBinding>inflateInternal(inflater, R.layout.activity_ht_friend_apply, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtFriendApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtFriendApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, the returned root has no parent and no inherited layout parameters.
    return ViewDataBinding.<ActivityHtFriendApplyBinding>inflateInternal(inflater, R.layout.activity_ht_friend_apply, null, false, component);
  }

  public static ActivityHtFriendApplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtFriendApplyBinding bind(@NonNull View view, @Nullable Object component) {
    // Needs the root view of an activity_ht_friend_apply layout; the base bind's binding for that
    // layout id is cast to this type.
    return (ActivityHtFriendApplyBinding)bind(component, view, R.layout.activity_ht_friend_apply);
  }
}
