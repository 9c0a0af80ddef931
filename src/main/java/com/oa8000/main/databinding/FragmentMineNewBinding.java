/*
 * Gives typed access to the views of the fragment_mine_new layout and holds the two bindable
 * variables: a MineFragment.Presenter that receives taps and a MineFragmentVM. Every static
 * inflate and bind method ends in ViewDataBinding with R.layout.fragment_mine_new. Unless the
 * caller passes one, they use the default binding component from DataBindingUtil, so the object
 * they return is always a concrete subclass that fills the view fields. The view fields are final
 * and set once in the constructor, so a binding stays tied to the one view tree it was built from.
 * Both setters are abstract and the subclass decides whether a new value causes a rebind, while
 * the getters only return the stored fields.
 */
package com.oa8000.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.libcore.views.GroupHeadCornerView;
import com.oa8000.main.R;
import com.oa8000.main.dashboard.ui.fragments.MineFragment;
import com.oa8000.main.dashboard.vm.MineFragmentVM;

/**
 * Describe：我的页面数据绑定类
 */
public abstract class FragmentMineNewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout centerLayer;

  @NonNull
  public final ImageView fontIcon1;

  @NonNull
  public final LinearLayout fontLayer;

  @NonNull
  public final SwitchCompat fontSwitch1;

  @NonNull
  public final TextView fontTitle1;

  /**
   * The leftIcon and title fields get neither a listener nor a binding expression from the binding
   * implementation, so any code that changes these icons or labels has to work through these
   * fields directly.
   */
  @NonNull
  public final ImageView leftIcon1;

  @NonNull
  public final ImageView leftIcon2;

  @NonNull
  public final ImageView leftIcon3;

  @NonNull
  public final ImageView leftIcon4;

  @NonNull
  public final ImageView leftIcon5;

  @NonNull
  public final ImageView leftIcon6;

  @NonNull
  public final ImageView leftIcon7;

  @NonNull
  public final ImageView leftIcon8;

  @NonNull
  public final ImageView leftIconCaLogin;

  @NonNull
  public final ImageView leftIconCaRegister;

  @NonNull
  public final ImageView leftIconClient;

  @NonNull
  public final ImageView leftIconDel;

  @NonNull
  public final ImageView leftIconDocument;

  /**
   * Every mine... ConstraintLayout field is one of the sixteen views that get a click listener in
   * the binding implementation; the other three are topLayer, privacyPolicy and serviceAgreement.
   */
  @NonNull
  public final ConstraintLayout mineAsset;

  /**
   * The ...Line fields are typed as plain View, so only View methods such as setVisibility can be
   * called on them without a cast.
   */
  @NonNull
  public final View mineAssetLine;

  @NonNull
  public final ConstraintLayout mineCaLogin;

  @NonNull
  public final View mineCaLoginLine;

  @NonNull
  public final ConstraintLayout mineCaRegister;

  @NonNull
  public final View mineCaRegisterLine;

  @NonNull
  public final ConstraintLayout mineCheckUpdate;

  @NonNull
  public final ConstraintLayout mineClearStorage;

  @NonNull
  public final ConstraintLayout mineClient;

  @NonNull
  public final View mineClientLine;

  @NonNull
  public final ConstraintLayout mineCollection;

  /**
   * mineCompany, mineDept, mineName, mineHeader and mineVersionName receive no values from the
   * binding itself; any change to what they show goes through these fields.
   */
  @NonNull
  public final TextView mineCompany;

  @NonNull
  public final LinearLayout mineCompanyLayout;

  @NonNull
  public final ImageView mineCompanySwitch;

  @NonNull
  public final ConstraintLayout mineDelLocDta;

  @NonNull
  public final TextView mineDept;

  @NonNull
  public final LinearLayout mineDeptLayout;

  @NonNull
  public final ConstraintLayout mineDocument;

  @NonNull
  public final View mineDocumentLine;

  @NonNull
  public final ConstraintLayout mineExit;

  @NonNull
  public final GroupHeadCornerView mineHeader;

  @NonNull
  public final ConstraintLayout mineModifyPass;

  @NonNull
  public final TextView mineName;

  @NonNull
  public final ConstraintLayout minePushMsg;

  @NonNull
  public final ConstraintLayout mineQrCode;

  @NonNull
  public final TextView mineVersionName;

  @NonNull
  public final LinearLayout privacyLayout;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final LinearLayout secondLayer;

  @NonNull
  public final TextView serviceAgreement;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView title4;

  @NonNull
  public final TextView title5;

  @NonNull
  public final TextView title6;

  @NonNull
  public final TextView title7;

  @NonNull
  public final TextView title8;

  @NonNull
  public final TextView titleCaLogin;

  @NonNull
  public final TextView titleCaRegister;

  @NonNull
  public final TextView titleClient;

  @NonNull
  public final TextView titleDel;

  @NonNull
  public final TextView titleDocument;

  @NonNull
  public final ConstraintLayout topLayer;

  @NonNull
  public final TextView viewLine;

  /**
   * The binding implementation reads this field at the moment of each tap, so replacing it changes
   * where later taps go without reattaching any listener.
   */
  @Bindable
  protected MineFragment.Presenter mPresenter;

  /**
   * Kept only for getViewModel; the implementation's setter stores it without marking anything
   * dirty or asking for a rebind.
   */
  @Bindable
  protected MineFragmentVM mViewModel;

  /**
   * _localFieldCount is the number of observable local fields the subclass tracks, and the
   * implementation passes 0. The view arguments follow the field declaration order exactly, and
   * the subclass supplies each one from a mapped slot of the inflated tree.
   */
  protected FragmentMineNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout centerLayer, ImageView fontIcon1, LinearLayout fontLayer,
      SwitchCompat fontSwitch1, TextView fontTitle1, ImageView leftIcon1, ImageView leftIcon2,
      ImageView leftIcon3, ImageView leftIcon4, ImageView leftIcon5, ImageView leftIcon6,
      ImageView leftIcon7, ImageView leftIcon8, ImageView leftIconCaLogin,
      ImageView leftIconCaRegister, ImageView leftIconClient, ImageView leftIconDel,
      ImageView leftIconDocument, ConstraintLayout mineAsset, View mineAssetLine,
      ConstraintLayout mineCaLogin, View mineCaLoginLine, ConstraintLayout mineCaRegister,
      View mineCaRegisterLine, ConstraintLayout mineCheckUpdate,
      ConstraintLayout mineClearStorage, ConstraintLayout mineClient, View mineClientLine,
      ConstraintLayout mineCollection, TextView mineCompany, LinearLayout mineCompanyLayout,
      ImageView mineCompanySwitch, ConstraintLayout mineDelLocDta, TextView mineDept,
      LinearLayout mineDeptLayout, ConstraintLayout mineDocument, View mineDocumentLine,
      ConstraintLayout mineExit, GroupHeadCornerView mineHeader, ConstraintLayout mineModifyPass,
      TextView mineName, ConstraintLayout minePushMsg, ConstraintLayout mineQrCode,
      TextView mineVersionName, LinearLayout privacyLayout, TextView privacyPolicy,
      LinearLayout secondLayer, TextView serviceAgreement, TextView title1, TextView title2,
      TextView title3, TextView title4, TextView title5, TextView title6, TextView title7,
      TextView title8, TextView titleCaLogin, TextView titleCaRegister, TextView titleClient,
      TextView titleDel, TextView titleDocument, ConstraintLayout topLayer, TextView viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    // The assignments are plain and follow declaration order. Swapping two arguments of the same
    // type, such as two ImageViews, would still compile but would put the wrong view in each
    // field.
    this.centerLayer = centerLayer;
    this.fontIcon1 = fontIcon1;
    this.fontLayer = fontLayer;
    this.fontSwitch1 = fontSwitch1;
    this.fontTitle1 = fontTitle1;
    this.leftIcon1 = leftIcon1;
    this.leftIcon2 = leftIcon2;
    this.leftIcon3 = leftIcon3;
    this.leftIcon4 = leftIcon4;
    this.leftIcon5 = leftIcon5;
    this.leftIcon6 = leftIcon6;
    this.leftIcon7 = leftIcon7;
    this.leftIcon8 = leftIcon8;
    this.leftIconCaLogin = leftIconCaLogin;
    this.leftIconCaRegister = leftIconCaRegister;
    this.leftIconClient = leftIconClient;
    this.leftIconDel = leftIconDel;
    this.leftIconDocument = leftIconDocument;
    this.mineAsset = mineAsset;
    this.mineAssetLine = mineAssetLine;
    this.mineCaLogin = mineCaLogin;
    this.mineCaLoginLine = mineCaLoginLine;
    this.mineCaRegister = mineCaRegister;
    this.mineCaRegisterLine = mineCaRegisterLine;
    this.mineCheckUpdate = mineCheckUpdate;
    this.mineClearStorage = mineClearStorage;
    this.mineClient = mineClient;
    this.mineClientLine = mineClientLine;
    this.mineCollection = mineCollection;
    this.mineCompany = mineCompany;
    this.mineCompanyLayout = mineCompanyLayout;
    this.mineCompanySwitch = mineCompanySwitch;
    this.mineDelLocDta = mineDelLocDta;
    this.mineDept = mineDept;
    this.mineDeptLayout = mineDeptLayout;
    this.mineDocument = mineDocument;
    this.mineDocumentLine = mineDocumentLine;
    this.mineExit = mineExit;
    this.mineHeader = mineHeader;
    this.mineModifyPass = mineModifyPass;
    this.mineName = mineName;
    this.minePushMsg = minePushMsg;
    this.mineQrCode = mineQrCode;
    this.mineVersionName = mineVersionName;
    this.privacyLayout = privacyLayout;
    this.privacyPolicy = privacyPolicy;
    this.secondLayer = secondLayer;
    this.serviceAgreement = serviceAgreement;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.title4 = title4;
    this.title5 = title5;
    this.title6 = title6;
    this.title7 = title7;
    this.title8 = title8;
    this.titleCaLogin = titleCaLogin;
    this.titleCaRegister = titleCaRegister;
    this.titleClient = titleClient;
    this.titleDel = titleDel;
    this.titleDocument = titleDocument;
    this.topLayer = topLayer;
    this.viewLine = viewLine;
  }

  /**
   * Describe：注入viewModel
   */
  public abstract void setViewModel(@Nullable MineFragmentVM viewModel);

  /**
   * Describe：获取viewModel
   */
  @Nullable
  public MineFragmentVM getViewModel() {
    // Null until setViewModel stores a value, and null again if null is passed to it.
    return mViewModel;
  }

  /**
   * Describe：获取中介者
   */
  @Nullable
  public MineFragment.Presenter getPresenter() {
    // Returns the presenter used by the click handling; while it is null, taps on the clickable
    // views are ignored.
    return mPresenter;
  }

  /**
   * Describe：注入中介者
   */
  public abstract void setPresenter(@Nullable MineFragment.Presenter presenter);

  @NonNull
  public static FragmentMineNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil. With attachToRoot true the inflated tree is
    // added to root; otherwise root only supplies layout parameters for the top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMineNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed to R.layout.fragment_mine_new, so every overload inflates the same
    // layout; the component argument is passed on unchanged, null included.
    return ViewDataBinding.<FragmentMineNewBinding>inflateInternal(inflater, R.layout.fragment_mine_new, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the top element's layout_* attributes have no parent to resolve
    // against, and the caller must attach the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMineNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<FragmentMineNewBinding>inflateInternal(inflater, R.layout.fragment_mine_new, null, false, component);
  }

  public static FragmentMineNewBinding bind(@NonNull View view) {
    // Wraps a view tree that was inflated earlier instead of inflating a new one, using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The base method picks the binding class by layout id, so view is expected to be the root of
    // fragment_mine_new; the result is then cast to this type.
    return (FragmentMineNewBinding)bind(component, view, R.layout.fragment_mine_new);
  }
}
