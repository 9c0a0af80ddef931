/*
 * Declares the binding for the activity_my_setting layout: it holds one final reference per
 * exposed view, plus a bindable presenter and view model. Callers get an instance from a static
 * inflate method, which inflates R.layout.activity_my_setting, or from bind, which attaches to a
 * view that is already inflated. Both paths go through ViewDataBinding, using the default
 * DataBindingComponent unless a component is passed in. A concrete subclass must implement
 * setPresenter and setViewModel, and the getters return whatever those setters last stored in the
 * protected fields.
 */
package com.oa8000.main.databinding;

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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.libcore.views.CircleImageView;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.main.R;
import com.oa8000.main.dashboard.ui.MySettingActivity;
import com.oa8000.main.dashboard.vm.MySettingVM;

/**
 * Abstract because the two variable setters are left to a subclass. Every view field is final and
 * assigned once in the constructor, so the references stay the same for the life of the binding.
 */
public abstract class ActivityMySettingBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat allowAddFromGroup;

  @NonNull
  public final SwitchCompat allowShowName;

  @NonNull
  public final SwitchCompat allowShowPhone;

  @NonNull
  public final ImageView ivNicknameRight;

  @NonNull
  public final ImageView ivSettingNameRight;

  @NonNull
  public final LinearLayout llAllowShowNameLayout;

  /**
   * Typed as a plain View rather than a layout class, so only View methods are available on it
   * without a cast.
   */
  @NonNull
  public final View llAllowShowNameLine;

  @NonNull
  public final TextView myEmail;

  @NonNull
  public final RelativeLayout myEmailRow;

  @NonNull
  public final TextView myEmailT;

  @NonNull
  public final TextView myLandline;

  @NonNull
  public final RelativeLayout myLandlineRow;

  @NonNull
  public final TextView myLandlineT;

  @NonNull
  public final LinearLayout myNewSettingLayout;

  @NonNull
  public final TextView myNickname;

  @NonNull
  public final TextView myNicknameT;

  @NonNull
  public final RelativeLayout myPhonePart;

  @NonNull
  public final TextView mySettingDeptno;

  @NonNull
  public final TextView mySettingDeptnoT;

  /**
   * A library view type rather than a framework ImageView, so callers must use its own API for
   * image-specific behaviour.
   */
  @NonNull
  public final CircleImageView mySettingHeadImage;

  @NonNull
  public final RelativeLayout mySettingHeadImagePart;

  @NonNull
  public final TextView mySettingHeadImageT;

  @NonNull
  public final RelativeLayout mySettingImWebhook;

  @NonNull
  public final TextView mySettingInviteCode;

  @NonNull
  public final RelativeLayout mySettingInviteCodeRow;

  @NonNull
  public final TextView mySettingInviteCodeT;

  @NonNull
  public final RelativeLayout mySettingMyDeviceCode;

  @NonNull
  public final ImageView mySettingMyDeviceCodeR;

  @NonNull
  public final TextView mySettingMyDeviceCodeT;

  @NonNull
  public final ImageView mySettingMyImWebhookR;

  @NonNull
  public final TextView mySettingMyImWebhookT;

  @NonNull
  public final ImageView mySettingMyQr;

  @NonNull
  public final RelativeLayout mySettingMyQrRow;

  @NonNull
  public final TextView mySettingMyQrT;

  @NonNull
  public final TextView mySettingName;

  @NonNull
  public final RelativeLayout mySettingNameLayout;

  @NonNull
  public final TextView mySettingNameT;

  @NonNull
  public final TextView mySettingPhone;

  @NonNull
  public final TextView mySettingPhoneT;

  @NonNull
  public final TextView mySettingRole;

  @NonNull
  public final TextView mySettingRoleT;

  @NonNull
  public final TextView mySettingSign;

  @NonNull
  public final RelativeLayout mySettingSignRow;

  @NonNull
  public final TextView mySettingSignT;

  @NonNull
  public final TextView myUserAccount;

  @NonNull
  public final RelativeLayout rlNicknameLayout;

  @NonNull
  public final RelativeLayout rlUserAccountLayout;

  @NonNull
  public final ImageView selectText;

  @NonNull
  public final ImageView selectText2;

  @NonNull
  public final ImageView selectText3;

  @NonNull
  public final ImageView selectTextInviteCode;

  @NonNull
  public final ImageView selectTextMyQr;

  /**
   * The navigation view sits at the top of the screen; it is held like the others but no click
   * binding is attached to it here.
   */
  @NonNull
  public final NavigationDetail settingNavi;

  /**
   * Read by getPresenter and by the subclass when handling clicks; stays null until setPresenter
   * is called.
   */
  @Bindable
  protected MySettingActivity.Presenter mPresenter;

  /**
   * Stays null until setViewModel stores a value; getViewModel returns it as is.
   */
  @Bindable
  protected MySettingVM mViewModel;

  /**
   * Receives every view already looked up by the subclass, in this exact parameter order, which
   * the subclass must match argument for argument. _localFieldCount tells ViewDataBinding how many
   * observable fields the binding watches.
   */
  protected ActivityMySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat allowAddFromGroup, SwitchCompat allowShowName, SwitchCompat allowShowPhone,
      ImageView ivNicknameRight, ImageView ivSettingNameRight,
      LinearLayout llAllowShowNameLayout, View llAllowShowNameLine, TextView myEmail,
      RelativeLayout myEmailRow, TextView myEmailT, TextView myLandline,
      RelativeLayout myLandlineRow, TextView myLandlineT, LinearLayout myNewSettingLayout,
      TextView myNickname, TextView myNicknameT, RelativeLayout myPhonePart, TextView mySettingDeptno,
      TextView mySettingDeptnoT, CircleImageView mySettingHeadImage,
      RelativeLayout mySettingHeadImagePart, TextView mySettingHeadImageT,
      RelativeLayout mySettingImWebhook, TextView mySettingInviteCode,
      RelativeLayout mySettingInviteCodeRow, TextView mySettingInviteCodeT,
      RelativeLayout mySettingMyDeviceCode, ImageView mySettingMyDeviceCodeR,
      TextView mySettingMyDeviceCodeT, ImageView mySettingMyImWebhookR,
      TextView mySettingMyImWebhookT, ImageView mySettingMyQr, RelativeLayout mySettingMyQrRow,
      TextView mySettingMyQrT, TextView mySettingName, RelativeLayout mySettingNameLayout,
      TextView mySettingNameT, TextView mySettingPhone, TextView mySettingPhoneT,
      TextView mySettingRole, TextView mySettingRoleT, TextView mySettingSign,
      RelativeLayout mySettingSignRow, TextView mySettingSignT, TextView myUserAccount,
      RelativeLayout rlNicknameLayout, RelativeLayout rlUserAccountLayout, ImageView selectText,
      ImageView selectText2, ImageView selectText3, ImageView selectTextInviteCode,
      ImageView selectTextMyQr, NavigationDetail settingNavi) {
    // Java requires the super call first; it registers the root view and component with
    // ViewDataBinding before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.allowAddFromGroup = allowAddFromGroup;
    this.allowShowName = allowShowName;
    this.allowShowPhone = allowShowPhone;
    this.ivNicknameRight = ivNicknameRight;
    this.ivSettingNameRight = ivSettingNameRight;
    this.llAllowShowNameLayout = llAllowShowNameLayout;
    this.llAllowShowNameLine = llAllowShowNameLine;
    this.myEmail = myEmail;
    this.myEmailRow = myEmailRow;
    this.myEmailT = myEmailT;
    this.myLandline = myLandline;
    this.myLandlineRow = myLandlineRow;
    this.myLandlineT = myLandlineT;
    this.myNewSettingLayout = myNewSettingLayout;
    this.myNickname = myNickname;
    this.myNicknameT = myNicknameT;
    this.myPhonePart = myPhonePart;
    this.mySettingDeptno = mySettingDeptno;
    this.mySettingDeptnoT = mySettingDeptnoT;
    this.mySettingHeadImage = mySettingHeadImage;
    this.mySettingHeadImagePart = mySettingHeadImagePart;
    this.mySettingHeadImageT = mySettingHeadImageT;
    this.mySettingImWebhook = mySettingImWebhook;
    this.mySettingInviteCode = mySettingInviteCode;
    this.mySettingInviteCodeRow = mySettingInviteCodeRow;
    this.mySettingInviteCodeT = mySettingInviteCodeT;
    this.mySettingMyDeviceCode = mySettingMyDeviceCode;
    this.mySettingMyDeviceCodeR = mySettingMyDeviceCodeR;
    this.mySettingMyDeviceCodeT = mySettingMyDeviceCodeT;
    this.mySettingMyImWebhookR = mySettingMyImWebhookR;
    this.mySettingMyImWebhookT = mySettingMyImWebhookT;
    this.mySettingMyQr = mySettingMyQr;
    this.mySettingMyQrRow = mySettingMyQrRow;
    this.mySettingMyQrT = mySettingMyQrT;
    this.mySettingName = mySettingName;
    this.mySettingNameLayout = mySettingNameLayout;
    this.mySettingNameT = mySettingNameT;
    this.mySettingPhone = mySettingPhone;
    this.mySettingPhoneT = mySettingPhoneT;
    this.mySettingRole = mySettingRole;
    this.mySettingRoleT = mySettingRoleT;
    this.mySettingSign = mySettingSign;
    this.mySettingSignRow = mySettingSignRow;
    this.mySettingSignT = mySettingSignT;
    this.myUserAccount = myUserAccount;
    this.rlNicknameLayout = rlNicknameLayout;
    this.rlUserAccountLayout = rlUserAccountLayout;
    this.selectText = selectText;
    this.selectText2 = selectText2;
    this.selectText3 = selectText3;
    this.selectTextInviteCode = selectTextInviteCode;
    this.selectTextMyQr = selectTextMyQr;
    this.settingNavi = settingNavi;
  }

  /**
   * The implementation decides whether a new presenter marks the binding dirty and schedules a
   * rebind.
   */
  public abstract void setPresenter(@Nullable MySettingActivity.Presenter presenter);

  /**
   * Declared separately from setPresenter so each variable can be set on its own, in either order.
   */
  public abstract void setViewModel(@Nullable MySettingVM viewModel);

  /**
   * Returns null until a view model has been set.
   */
  @Nullable
  public MySettingVM getViewModel() {
    return mViewModel;
  }

  /**
   * Returns null until a presenter has been set; click handling in the subclass checks for this.
   */
  @Nullable
  public MySettingActivity.Presenter getPresenter() {
    return mPresenter;
  }

  /**
   * Convenience form that fills in the app-wide default component and delegates to the
   * four-argument overload.
   */
  @NonNull
  public static ActivityMySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id and builds the binding. As with LayoutInflater, when attachToRoot is
    // true and root is non-null, the inflated tree is added to root.
    return ViewDataBinding.<ActivityMySettingBinding>inflateInternal(inflater, R.layout.activity_my_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is not attached anywhere and the caller must add or set
    // it as content.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent means LayoutInflater ignores the XML root's layout parameters, which
    // only resolve against a parent.
    return ViewDataBinding.<ActivityMySettingBinding>inflateInternal(inflater, R.layout.activity_my_setting, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_my_setting layout; binding any other view
   * fails inside ViewDataBinding.
   */
  public static ActivityMySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns a general ViewDataBinding, so the result is cast to this type
    // using the layout id.
    return (ActivityMySettingBinding)bind(component, view, R.layout.activity_my_setting);
  }
}
