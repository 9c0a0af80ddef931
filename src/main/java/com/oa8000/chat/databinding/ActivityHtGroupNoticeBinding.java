/*
 * Gives the activity_ht_group_notice layout a typed handle: ten view fields and a bindable
 * HtGroupNoticeVM. The views cover a navigation bar, a notice editor with a number label, a shown
 * notice text, two LinearLayouts, and an updater block made of a CircleImageView, a name, a time
 * and their ConstraintLayout. Each inflate overload resolves through
 * ViewDataBinding.inflateInternal with this layout id, and each bind overload resolves through the
 * library bind call with the same id. The overloads without a component fetch
 * DataBindingUtil.getDefaultComponent(). A concrete subclass must implement setViewModel, and it
 * is the only writer of mViewModel.
 */
package com.oa8000.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.vm.HtGroupNoticeVM;
import com.oa8000.libcore.views.CircleImageView;
import com.oa8000.libcore.views.NavigationBar;

public abstract class ActivityHtGroupNoticeBinding extends ViewDataBinding {
  @NonNull
  public final NavigationBar chatNav;

  @NonNull
  public final EditText etGroupNotice;

  @NonNull
  public final LinearLayout llGroupNoticeLayout;

  @NonNull
  public final LinearLayout llSetGroupNotice;

  @NonNull
  public final TextView tvGroupNotice;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView updateTime;

  @NonNull
  public final CircleImageView updateUserHead;

  @NonNull
  public final ConstraintLayout updateUserLayout;

  @NonNull
  public final TextView updateUserName;

  /**
   * Null until a subclass's setViewModel stores a value, so getViewModel may return null.
   */
  @Bindable
  protected HtGroupNoticeVM mViewModel;

  protected ActivityHtGroupNoticeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NavigationBar chatNav, EditText etGroupNotice,
      LinearLayout llGroupNoticeLayout, LinearLayout llSetGroupNotice, TextView tvGroupNotice,
      TextView tvNumber, TextView updateTime, CircleImageView updateUserHead,
      ConstraintLayout updateUserLayout, TextView updateUserName) {
    // Keeps the ten views handed in by the subclass; each must already be cast to the declared
    // type, because this constructor does no lookup.
    super(_bindingComponent, _root, _localFieldCount);
    this.chatNav = chatNav;
    this.etGroupNotice = etGroupNotice;
    this.llGroupNoticeLayout = llGroupNoticeLayout;
    this.llSetGroupNotice = llSetGroupNotice;
    this.tvGroupNotice = tvGroupNotice;
    this.tvNumber = tvNumber;
    this.updateTime = updateTime;
    this.updateUserHead = updateUserHead;
    this.updateUserLayout = updateUserLayout;
    this.updateUserName = updateUserName;
  }

  public abstract void setViewModel(@Nullable HtGroupNoticeVM viewModel);

  @Nullable
  public HtGroupNoticeVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHtGroupNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtGroupNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the tree is added to root; if false, root, when not null, only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityHtGroupNoticeBinding>inflateInternal(inflater, R.layout.activity_ht_group_notice, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtGroupNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtGroupNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must place the returned root view.
    return ViewDataBinding.<ActivityHtGroupNoticeBinding>inflateInternal(inflater, R.layout.activity_ht_group_notice, null, false, component);
  }

  public static ActivityHtGroupNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtGroupNoticeBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's result is cast to this type, so the view must have been inflated from
    // activity_ht_group_notice.
    return (ActivityHtGroupNoticeBinding)bind(component, view, R.layout.activity_ht_group_notice);
  }
}
