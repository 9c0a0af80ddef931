/*
 * Declares the views of the chat detail layout as public final fields, together with two bindable
 * variables: an HtChatDetailActivity.Presenter and an HtChatDetailVM. A subclass implements the
 * setters for both, and the getters return whatever was last stored. Callers get an instance
 * through the static inflate or bind methods. The overloads without a component fetch
 * DataBindingUtil's default component and delegate to the Object-component overloads, which
 * inflate R.layout.activity_ht_chat_detail or bind an existing view of that layout. The view
 * fields are set once in the constructor and never change afterwards.
 */
package com.oa8000.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.ui.HtChatDetailActivity;
import com.oa8000.chat.chatPage.vm.HtChatDetailVM;
import com.oa8000.libcore.views.CircleImageView;
import com.oa8000.libcore.views.NavigationBar;

public abstract class ActivityHtChatDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addGroupPer;

  @NonNull
  public final RelativeLayout addGroupPerLayout;

  @NonNull
  public final RelativeLayout blacklistContentLayout;

  @NonNull
  public final SwitchCompat chatDisturb;

  @NonNull
  public final SwitchCompat chatMsgTop;

  @NonNull
  public final NavigationBar chatNav;

  @NonNull
  public final TextView chatNavLine;

  @NonNull
  public final LinearLayout clearMsgRecord;

  @NonNull
  public final CircleImageView contactHeader;

  @NonNull
  public final RelativeLayout headView;

  @NonNull
  public final TextView ivHeadName;

  @NonNull
  public final LinearLayout pinMsgLayout;

  @NonNull
  public final RelativeLayout reportContentLayout;

  @NonNull
  public final RelativeLayout searchContentLayout;

  @NonNull
  public final ConstraintLayout shareCardLayout;

  @NonNull
  public final RelativeLayout tvMobile;

  @NonNull
  public final TextView tvShareCardTitle;

  @Bindable
  protected HtChatDetailActivity.Presenter mPresenter;

  /**
   * Read back through getViewModel; it stays null until a subclass setter stores a value.
   */
  @Bindable
  protected HtChatDetailVM mViewModel;

  /**
   * Stores each of the seventeen views in its final field, and they are never reassigned.
   * _localFieldCount goes to the base class, which uses it to track observable fields.
   */
  protected ActivityHtChatDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addGroupPer, RelativeLayout addGroupPerLayout, RelativeLayout blacklistContentLayout,
      SwitchCompat chatDisturb, SwitchCompat chatMsgTop, NavigationBar chatNav,
      TextView chatNavLine, LinearLayout clearMsgRecord, CircleImageView contactHeader,
      RelativeLayout headView, TextView ivHeadName, LinearLayout pinMsgLayout,
      RelativeLayout reportContentLayout, RelativeLayout searchContentLayout,
      ConstraintLayout shareCardLayout, RelativeLayout tvMobile, TextView tvShareCardTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addGroupPer = addGroupPer;
    this.addGroupPerLayout = addGroupPerLayout;
    this.blacklistContentLayout = blacklistContentLayout;
    this.chatDisturb = chatDisturb;
    this.chatMsgTop = chatMsgTop;
    this.chatNav = chatNav;
    this.chatNavLine = chatNavLine;
    this.clearMsgRecord = clearMsgRecord;
    this.contactHeader = contactHeader;
    this.headView = headView;
    this.ivHeadName = ivHeadName;
    this.pinMsgLayout = pinMsgLayout;
    this.reportContentLayout = reportContentLayout;
    this.searchContentLayout = searchContentLayout;
    this.shareCardLayout = shareCardLayout;
    this.tvMobile = tvMobile;
    this.tvShareCardTitle = tvShareCardTitle;
  }

  /**
   * Abstract, so the subclass decides whether a new presenter marks dirty bits and requests a
   * rebind.
   */
  public abstract void setPresenter(@Nullable HtChatDetailActivity.Presenter presenter);

  @Nullable
  public HtChatDetailActivity.Presenter getPresenter() {
    return mPresenter;
  }

  /**
   * Like setPresenter, the subclass decides how a new view model affects pending bindings.
   */
  public abstract void setViewModel(@Nullable HtChatDetailVM viewModel);

  @Nullable
  public HtChatDetailVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHtChatDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout parameters, and the view is added to it only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, com.oa8000.chat.R.layout.activity_ht_chat_detail, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityHtChatDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHtChatDetailBinding>inflateInternal(inflater, R.layout.activity_ht_chat_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtChatDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller adds the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, com.oa8000.chat.R.layout.activity_ht_chat_detail, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityHtChatDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHtChatDetailBinding>inflateInternal(inflater, R.layout.activity_ht_chat_detail, null, false, component);
  }

  public static ActivityHtChatDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityHtChatDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from activity_ht_chat_detail and casts the result to this
    // type.
    return (ActivityHtChatDetailBinding)bind(component, view, R.layout.activity_ht_chat_detail);
  }
}
