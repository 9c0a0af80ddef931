/*
 * Declares the views of the group invite member layout as public final fields, plus a bindable
 * GroupChatVM whose setter a subclass supplies. The static inflate and bind methods are the entry
 * points. The overloads without a component pass DataBindingUtil's default component to the
 * Object-component overloads, which inflate R.layout.activity_group_invite_member or bind an
 * existing view of that layout, then cast the result to this type.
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
import com.oa8000.chat.chatPage.vm.GroupChatVM;
import com.oa8000.libcore.views.StateBarLayout;

public abstract class ActivityGroupInviteMemberBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final StateBarLayout stateBar;

  @NonNull
  public final View tvSelectTitle;

  @NonNull
  public final TextView tvStartBtn;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected GroupChatVM mViewModel;

  /**
   * Receives views the subclass has already looked up and keeps them for the life of the binding.
   * _localFieldCount is passed to the base class, which uses it to track observable fields.
   */
  protected ActivityGroupInviteMemberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etSearch, ImageView ivBack, RecyclerView rvList,
      StateBarLayout stateBar, View tvSelectTitle, TextView tvStartBtn, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.rvList = rvList;
    this.stateBar = stateBar;
    this.tvSelectTitle = tvSelectTitle;
    this.tvStartBtn = tvStartBtn;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass implementation decides whether a new view model marks dirty bits and triggers a
   * rebind.
   */
  public abstract void setViewModel(@Nullable GroupChatVM viewModel);

  @Nullable
  public GroupChatVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityGroupInviteMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout parameters, and the inflated view is added to it only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, com.oa8000.chat.R.layout.activity_group_invite_member, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityGroupInviteMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupInviteMemberBinding>inflateInternal(inflater, R.layout.activity_group_invite_member, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupInviteMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, com.oa8000.chat.R.layout.activity_group_invite_member, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityGroupInviteMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<ActivityGroupInviteMemberBinding>inflateInternal(inflater, R.layout.activity_group_invite_member, null, false, component);
  }

  public static ActivityGroupInviteMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityGroupInviteMemberBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout. The layout id chooses which binding is
    // built, and the cast assumes the result is this type.
    return (ActivityGroupInviteMemberBinding)bind(component, view, R.layout.activity_group_invite_member);
  }
}
