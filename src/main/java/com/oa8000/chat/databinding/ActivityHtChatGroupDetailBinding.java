/*
 * Gives typed access to each view of the group-detail screen and to two bindable variables, a
 * presenter and a view model, on top of androidx ViewDataBinding. The subclass below receives the
 * views positionally through the constructor and implements the two setters. The static inflate
 * methods build a fresh view tree from the activity_ht_chat_group_detail layout, and the bind
 * methods attach to a tree that already exists; both return the subclass typed as this class.
 * Callers obtain an instance, then set the presenter so that clicks on the screen reach it.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.ui.HtChatGroupDetailActivity;
import com.oa8000.chat.chatPage.vm.HtChatGroupDetailVM;
import com.oa8000.libcore.views.MyScrollGrideView;
import com.oa8000.libcore.views.NavigationBar;

public abstract class ActivityHtChatGroupDetailBinding extends ViewDataBinding {
    /**
     * Each view field is assigned exactly once, in the constructor, from the view the subclass
     * looked up in the layout, so adding or removing a view means changing the field, the
     * constructor parameter and the subclass argument together.
     */
    @NonNull
    public final NavigationBar chatNav;
    @NonNull
    public final LinearLayout clearMsgRecord;
    @NonNull
    public final LinearLayout deleteGroup;
    @NonNull
    public final LinearLayout disbandGroup;
    @NonNull
    public final RelativeLayout groupControLayout;
    @NonNull
    public final TextView groupControTitle;
    @NonNull
    public final MyScrollGrideView groupHeadimgList;
    @NonNull
    public final TextView groupName;
    @NonNull
    public final RelativeLayout groupNameClick;
    @NonNull
    public final TextView groupNameTitle;
    @NonNull
    public final TextView groupNotice;
    @NonNull
    public final RelativeLayout groupNoticeClick;
    @NonNull
    public final TextView groupNoticeContent;
    @NonNull
    public final LinearLayout groupNoticeTitle;
    @NonNull
    public final SwitchCompat makeMsgTop;
    @NonNull
    public final SwitchCompat msgNotNotice;
    @NonNull
    public final ScrollView parentScrollWebView;
    @NonNull
    public final RelativeLayout reportContentLayout;
    @NonNull
    public final View reportContentLayoutLine;
    @NonNull
    public final ImageView rightToGroupContro;
    @NonNull
    public final ImageView rightToGroupName;
    @NonNull
    public final ImageView rightToGroupNotice;
    @NonNull
    public final RelativeLayout searchContentLayout;
    @NonNull
    public final RelativeLayout tvMobile;
  /**
   * Holds the click target; it stays null until setPresenter runs, and protected access lets the
   * subclass setter write it while getPresenter reads it.
   */
  @Bindable
  protected HtChatGroupDetailActivity.Presenter mPresenter;

  /**
   * Written only by the subclass setViewModel and read back by getViewModel; nothing in these
   * files reads it to update a view.
   */
  @Bindable
  protected HtChatGroupDetailVM mViewModel;

  /**
   * Parameters are positional, and several share a type (eight RelativeLayout, five TextView), so
   * swapping two arguments in the subclass still compiles but binds the wrong view;
   * _localFieldCount is the number of observed fields, which the subclass passes as 0.
   */
  protected ActivityHtChatGroupDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NavigationBar chatNav, LinearLayout clearMsgRecord,
      LinearLayout deleteGroup, LinearLayout disbandGroup, RelativeLayout groupControLayout,
      TextView groupControTitle, MyScrollGrideView groupHeadimgList, TextView groupName,
      RelativeLayout groupNameClick, TextView groupNameTitle, TextView groupNotice,
      RelativeLayout groupNoticeClick, TextView groupNoticeContent,
      LinearLayout groupNoticeTitle, SwitchCompat makeMsgTop, SwitchCompat msgNotNotice,
      ScrollView parentScrollWebView, RelativeLayout reportContentLayout,
      View reportContentLayoutLine, ImageView rightToGroupContro, ImageView rightToGroupName,
      ImageView rightToGroupNotice, RelativeLayout searchContentLayout,
      RelativeLayout tvMobile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatNav = chatNav;
    this.clearMsgRecord = clearMsgRecord;
    this.deleteGroup = deleteGroup;
    this.disbandGroup = disbandGroup;
    this.groupControLayout = groupControLayout;
    this.groupControTitle = groupControTitle;
    this.groupHeadimgList = groupHeadimgList;
    this.groupName = groupName;
    this.groupNameClick = groupNameClick;
    this.groupNameTitle = groupNameTitle;
    this.groupNotice = groupNotice;
    this.groupNoticeClick = groupNoticeClick;
    this.groupNoticeContent = groupNoticeContent;
    this.groupNoticeTitle = groupNoticeTitle;
    this.makeMsgTop = makeMsgTop;
    this.msgNotNotice = msgNotNotice;
    this.parentScrollWebView = parentScrollWebView;
    this.reportContentLayout = reportContentLayout;
    this.reportContentLayoutLine = reportContentLayoutLine;
    this.rightToGroupContro = rightToGroupContro;
    this.rightToGroupName = rightToGroupName;
    this.rightToGroupNotice = rightToGroupNotice;
    this.searchContentLayout = searchContentLayout;
    this.tvMobile = tvMobile;
  }

  /**
   * The subclass implementation stores the presenter, marks it dirty and requests a rebind; clicks
   * arriving before this is called reach no presenter.
   */
  public abstract void setPresenter(@Nullable HtChatGroupDetailActivity.Presenter presenter);

  @Nullable
  public HtChatGroupDetailActivity.Presenter getPresenter() {
    return mPresenter;
  }

  /**
   * The subclass implementation only stores the value, with no dirty flag and no rebind.
   */
  public abstract void setViewModel(@Nullable HtChatGroupDetailVM viewModel);

  @Nullable
  public HtChatGroupDetailVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHtChatGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the library default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtChatGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater.inflate: with attachToRoot false, root
    // only supplies layout parameters and the new tree is left unattached.
    return ViewDataBinding.<ActivityHtChatGroupDetailBinding>inflateInternal(inflater, R.layout.activity_ht_chat_group_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtChatGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a tree with no parent, equivalent to the overload below with root null and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtChatGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHtChatGroupDetailBinding>inflateInternal(inflater, R.layout.activity_ht_chat_group_detail, null, false, component);
  }

  /**
   * view must be the root of an already inflated activity_ht_chat_group_detail layout; the default
   * component is supplied here.
   */
  public static ActivityHtChatGroupDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtChatGroupDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id is passed so the library can check that view belongs to this layout before the
    // result is cast.
    return (ActivityHtChatGroupDetailBinding)bind(component, view, R.layout.activity_ht_chat_group_detail);
  }
}
