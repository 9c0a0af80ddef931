/*
 * Binds the activity_ht_chat_pin_msg_list layout and keeps final references to its seven id'd
 * views: an EditText, an ImageView, the NavigationDetail bar, a ConstraintLayout, a
 * SmartRefreshLayout, a RecyclerView and a SwitchCompat. It also holds a nullable
 * HtChatPinMsgListVM slot. Static inflate and bind overloads create the binding from this one
 * layout resource or attach it to an existing view. Overloads without a component pass
 * DataBindingUtil's default component, and ActivityHtChatPinMsgListBindingImpl supplies
 * setViewModel.
 */
package com.oa8000.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.vm.HtChatPinMsgListVM;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityHtChatPinMsgListBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearchContent;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final NavigationDetail navBar;

  /**
   * noneListImg holds a ConstraintLayout, not an image view, so code using it gets the container.
   */
  @NonNull
  public final ConstraintLayout noneListImg;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvPinMsgList;

  @NonNull
  public final SwitchCompat switchOnlyMe;

  /**
   * Protected so the subclass's setViewModel can write it. It may be null, and getViewModel
   * returns it unchanged.
   */
  @Bindable
  protected HtChatPinMsgListVM mViewModel;

  /**
   * Views come in alphabetical field order. The subclass maps its slot array onto this order and
   * passes 0 for _localFieldCount.
   */
  protected ActivityHtChatPinMsgListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etSearchContent, ImageView ivCancel, NavigationDetail navBar,
      ConstraintLayout noneListImg, SmartRefreshLayout refreshLayout, RecyclerView rvPinMsgList,
      SwitchCompat switchOnlyMe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearchContent = etSearchContent;
    this.ivCancel = ivCancel;
    this.navBar = navBar;
    this.noneListImg = noneListImg;
    this.refreshLayout = refreshLayout;
    this.rvPinMsgList = rvPinMsgList;
    this.switchOnlyMe = switchOnlyMe;
  }

  /**
   * In the shown subclass this only stores the reference and requests no rebind.
   */
  public abstract void setViewModel(@Nullable HtChatPinMsgListVM viewModel);

  @Nullable
  public HtChatPinMsgListVM getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, a non-null root only supplies layout parameters.
   */
  @NonNull
  public static ActivityHtChatPinMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHtChatPinMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_ht_chat_pin_msg_list and binds it. The type argument fixes
    // the result type.
    return ViewDataBinding.<ActivityHtChatPinMsgListBinding>inflateInternal(inflater, R.layout.activity_ht_chat_pin_msg_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtChatPinMsgListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHtChatPinMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the root detached and without parent layout parameters.
    return ViewDataBinding.<ActivityHtChatPinMsgListBinding>inflateInternal(inflater, R.layout.activity_ht_chat_pin_msg_list, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityHtChatPinMsgListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtChatPinMsgListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from R.layout.activity_ht_chat_pin_msg_list.
    return (ActivityHtChatPinMsgListBinding)bind(component, view, R.layout.activity_ht_chat_pin_msg_list);
  }
}
