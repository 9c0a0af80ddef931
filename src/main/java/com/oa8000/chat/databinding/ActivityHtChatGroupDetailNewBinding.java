/*
 * Typed view access for the group chat detail screen, built from the
 * activity_ht_chat_group_detail_new layout. The static inflate and bind methods create or attach
 * an instance, and the concrete subclass's constructor fills every public view field once. Callers
 * then hand in a view model and a presenter through the abstract setters, and the subclass turns
 * taps on the clickable rows into presenter calls. The getters return the stored objects and never
 * create them.
 */
package com.oa8000.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.ui.HtChatGroupDetailNewActivity;
import com.oa8000.chat.chatPage.vm.HtChatGroupDetailVM;
import com.oa8000.libcore.views.GroupHeadCornerView;
import com.oa8000.libcore.views.MyScrollGrideView;
import com.oa8000.libcore.views.NavigationBar;

/**
 * Abstract half of the binding: it owns the view references and the two bindable variables, while
 * the subclass decides what a variable change does and supplies the binding pass.
 */
public abstract class ActivityHtChatGroupDetailNewBinding extends ViewDataBinding {
  /**
   * Each public view field is final and is assigned exactly once in the constructor, so a view
   * reference stays the same for the life of the binding; callers must not expect a field to be
   * swapped after a rebind.
   */
  @NonNull
  public final NavigationBar chatNav;

  @NonNull
  public final LinearLayout clearMsgRecord;

  @NonNull
  public final TextView deleteGroup;

  @NonNull
  public final TextView disbandGroup;

  @NonNull
  public final LinearLayout groupControLayout;

  @NonNull
  public final TextView groupControTitle;

  @NonNull
  public final GroupHeadCornerView groupHeadimgIconTop;

  @NonNull
  public final MyScrollGrideView groupHeadimgList;

  @NonNull
  public final TextView groupMyNickname;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final ConstraintLayout groupNameClick;

  @NonNull
  public final TextView groupNameTitle;

  @NonNull
  public final TextView groupNameTop;

  @NonNull
  public final TextView groupNotice;

  @NonNull
  public final LinearLayout groupNoticeClick;

  @NonNull
  public final TextView groupNoticeContent;

  @NonNull
  public final LinearLayout groupNoticeTitle;

  @NonNull
  public final LinearLayout groupQrLayout;

  @NonNull
  public final TextView groupQrTitle;

  @NonNull
  public final ImageView groupRightArrowTop;

  @NonNull
  public final LinearLayout groupRobotLayout;

  @NonNull
  public final TextView groupRobotNum;

  @NonNull
  public final LinearLayout groupRobotShowLayout;

  @NonNull
  public final RecyclerView groupRobotShowList;

  @NonNull
  public final TextView groupShowMoreMember;

  @NonNull
  public final ImageView groupTypeBigIcon;

  @NonNull
  public final ImageView groupTypeIcon;

  @NonNull
  public final LinearLayout groupTypeLayout;

  @NonNull
  public final LinearLayout llGroupLayoutTop;

  @NonNull
  public final LinearLayout llGroupMyNicknameLayout;

  @NonNull
  public final LinearLayout llGroupShowOtherNicknameChange;

  /**
   * The four SwitchCompat fields get no listener from executeBindings, so any toggle handling must
   * be attached by whoever holds the binding.
   */
  @NonNull
  public final SwitchCompat makeMsgTop;

  @NonNull
  public final SwitchCompat msgFoldGroup;

  @NonNull
  public final SwitchCompat msgNotNotice;

  @NonNull
  public final ScrollView parentScrollWebView;

  @NonNull
  public final LinearLayout pinMsgLayout;

  @NonNull
  public final LinearLayout reportContentLayout;

  @NonNull
  public final ImageView rightToGroupContro;

  @NonNull
  public final ImageView rightToGroupMyNickname;

  @NonNull
  public final ImageView rightToGroupName;

  @NonNull
  public final ImageView rightToGroupNotice;

  @NonNull
  public final ImageView rightToGroupQr;

  @NonNull
  public final ImageView rightToGroupQrIcon;

  @NonNull
  public final LinearLayout searchContentLayout;

  @NonNull
  public final SwitchCompat switchShowOtherNicknameChange;

  @NonNull
  public final RelativeLayout tvFold;

  @NonNull
  public final RelativeLayout tvMobile;

  @NonNull
  public final TextView tvOnTop;

  /**
   * Held only so getViewModel can return it; the subclass's setViewModel writes it.
   */
  @Bindable
  protected HtChatGroupDetailVM mViewModel;

  /**
   * The subclass reads this field at click time rather than when listeners are attached, so
   * replacing it redirects later taps without re-setting any listener.
   */
  @Bindable
  protected HtChatGroupDetailNewActivity.Presenter mPresenter;

  /**
   * The view arguments must arrive in this exact order, since each is assigned to the field of the
   * same name; _localFieldCount is the number of observable fields the subclass tracks, and the
   * subclass passes 0.
   */
  protected ActivityHtChatGroupDetailNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NavigationBar chatNav, LinearLayout clearMsgRecord, TextView deleteGroup,
      TextView disbandGroup, LinearLayout groupControLayout, TextView groupControTitle,
      GroupHeadCornerView groupHeadimgIconTop, MyScrollGrideView groupHeadimgList,
      TextView groupMyNickname, TextView groupName, ConstraintLayout groupNameClick,
      TextView groupNameTitle, TextView groupNameTop, TextView groupNotice,
      LinearLayout groupNoticeClick, TextView groupNoticeContent, LinearLayout groupNoticeTitle,
      LinearLayout groupQrLayout, TextView groupQrTitle, ImageView groupRightArrowTop,
      LinearLayout groupRobotLayout, TextView groupRobotNum, LinearLayout groupRobotShowLayout,
      RecyclerView groupRobotShowList, TextView groupShowMoreMember, ImageView groupTypeBigIcon,
      ImageView groupTypeIcon, LinearLayout groupTypeLayout, LinearLayout llGroupLayoutTop,
      LinearLayout llGroupMyNicknameLayout, LinearLayout llGroupShowOtherNicknameChange,
      SwitchCompat makeMsgTop, SwitchCompat msgFoldGroup, SwitchCompat msgNotNotice,
      ScrollView parentScrollWebView, LinearLayout pinMsgLayout, LinearLayout reportContentLayout,
      ImageView rightToGroupContro, ImageView rightToGroupMyNickname, ImageView rightToGroupName,
      ImageView rightToGroupNotice, ImageView rightToGroupQr, ImageView rightToGroupQrIcon,
      LinearLayout searchContentLayout, SwitchCompat switchShowOtherNicknameChange,
      RelativeLayout tvFold, RelativeLayout tvMobile, TextView tvOnTop) {
    // The superclass is given the root and component before any view field is set, which Java
    // requires of a constructor body anyway.
    super(_bindingComponent, _root, _localFieldCount);
    this.chatNav = chatNav;
    this.clearMsgRecord = clearMsgRecord;
    this.deleteGroup = deleteGroup;
    this.disbandGroup = disbandGroup;
    this.groupControLayout = groupControLayout;
    this.groupControTitle = groupControTitle;
    this.groupHeadimgIconTop = groupHeadimgIconTop;
    this.groupHeadimgList = groupHeadimgList;
    this.groupMyNickname = groupMyNickname;
    this.groupName = groupName;
    this.groupNameClick = groupNameClick;
    this.groupNameTitle = groupNameTitle;
    this.groupNameTop = groupNameTop;
    this.groupNotice = groupNotice;
    this.groupNoticeClick = groupNoticeClick;
    this.groupNoticeContent = groupNoticeContent;
    this.groupNoticeTitle = groupNoticeTitle;
    this.groupQrLayout = groupQrLayout;
    this.groupQrTitle = groupQrTitle;
    this.groupRightArrowTop = groupRightArrowTop;
    this.groupRobotLayout = groupRobotLayout;
    this.groupRobotNum = groupRobotNum;
    this.groupRobotShowLayout = groupRobotShowLayout;
    this.groupRobotShowList = groupRobotShowList;
    this.groupShowMoreMember = groupShowMoreMember;
    this.groupTypeBigIcon = groupTypeBigIcon;
    this.groupTypeIcon = groupTypeIcon;
    this.groupTypeLayout = groupTypeLayout;
    this.llGroupLayoutTop = llGroupLayoutTop;
    this.llGroupMyNicknameLayout = llGroupMyNicknameLayout;
    this.llGroupShowOtherNicknameChange = llGroupShowOtherNicknameChange;
    this.makeMsgTop = makeMsgTop;
    this.msgFoldGroup = msgFoldGroup;
    this.msgNotNotice = msgNotNotice;
    this.parentScrollWebView = parentScrollWebView;
    this.pinMsgLayout = pinMsgLayout;
    this.reportContentLayout = reportContentLayout;
    this.rightToGroupContro = rightToGroupContro;
    this.rightToGroupMyNickname = rightToGroupMyNickname;
    this.rightToGroupName = rightToGroupName;
    this.rightToGroupNotice = rightToGroupNotice;
    this.rightToGroupQr = rightToGroupQr;
    this.rightToGroupQrIcon = rightToGroupQrIcon;
    this.searchContentLayout = searchContentLayout;
    this.switchShowOtherNicknameChange = switchShowOtherNicknameChange;
    this.tvFold = tvFold;
    this.tvMobile = tvMobile;
    this.tvOnTop = tvOnTop;
  }

  /**
   * Abstract so the subclass can decide whether storing the view model also marks bindings dirty.
   */
  public abstract void setViewModel(@Nullable HtChatGroupDetailVM viewModel);

  /**
   * Returns null until setViewModel has been called, or after it is called with null.
   */
  @Nullable
  public HtChatGroupDetailVM getViewModel() {
    return mViewModel;
  }

  public abstract void setPresenter(@Nullable HtChatGroupDetailNewActivity.Presenter presenter);

  @Nullable
  public HtChatGroupDetailNewActivity.Presenter getPresenter() {
    return mPresenter;
  }

  /**
   * Uses the app-wide default component from DataBindingUtil; with attachToRoot true the inflated
   * tree is added to root, otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ActivityHtChatGroupDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument inflate but with an explicit component, which may be null.
   */
  @NonNull
  @Deprecated
  public static ActivityHtChatGroupDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal both inflates the fixed layout and builds the matching concrete binding, so
    // the cast-free generic return already has this type.
    return ViewDataBinding.<ActivityHtChatGroupDetailNewBinding>inflateInternal(inflater, R.layout.activity_ht_chat_group_detail_new, root, attachToRoot, component);
  }

  /**
   * For inflating without a parent, as an activity does before setContentView.
   */
  @NonNull
  public static ActivityHtChatGroupDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtChatGroupDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the root element's layout_ attributes are not
    // applied by the inflater.
    return ViewDataBinding.<ActivityHtChatGroupDetailNewBinding>inflateInternal(inflater, R.layout.activity_ht_chat_group_detail_new, null, false, component);
  }

  /**
   * Attaches a binding to a view tree that was already inflated from
   * activity_ht_chat_group_detail_new, using the default component.
   */
  public static ActivityHtChatGroupDetailNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtChatGroupDetailNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of this layout; a view from another layout yields
    // a different binding type or none.
    return (ActivityHtChatGroupDetailNewBinding)bind(component, view, R.layout.activity_ht_chat_group_detail_new);
  }
}
