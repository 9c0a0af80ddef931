/*
 * Gives typed, non-null access to the views of the PC login notice screen: a close icon, a notice
 * type image, button rows and a log-out text. The inflate and bind overloads that take no
 * component use DataBindingUtil's default and delegate to deprecated variants. Those variants pass
 * the layout id to ViewDataBinding. The concrete subclass supplies the found views to the
 * protected constructor, which stores them permanently.
 */
package com.oa8000.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.chat.R;

public abstract class ActivityHtPcLoginNoticeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout doButtonLayout;

  @NonNull
  public final LinearLayout doChangeNotice;

  @NonNull
  public final ImageView doChangeNoticeImg;

  @NonNull
  public final LinearLayout doJumpPc;

  @NonNull
  public final ImageView esc;

  @NonNull
  public final TextView logOutPc;

  @NonNull
  public final ImageView pcNoticeType;

  @NonNull
  public final LinearLayout pcloginLayout;

  /**
   * Views arrive positionally, so a subclass must match this sequence: the three layouts and the
   * image come before esc, logOutPc and pcNoticeType.
   */
  protected ActivityHtPcLoginNoticeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout doButtonLayout, LinearLayout doChangeNotice,
      ImageView doChangeNoticeImg, LinearLayout doJumpPc, ImageView esc, TextView logOutPc,
      ImageView pcNoticeType, LinearLayout pcloginLayout) {
    // The field count passed up sizes the base class's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.doButtonLayout = doButtonLayout;
    this.doChangeNotice = doChangeNotice;
    this.doChangeNoticeImg = doChangeNoticeImg;
    this.doJumpPc = doJumpPc;
    this.esc = esc;
    this.logOutPc = logOutPc;
    this.pcNoticeType = pcNoticeType;
    this.pcloginLayout = pcloginLayout;
  }

  @NonNull
  public static ActivityHtPcLoginNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplying a parent with attachToRoot false returns the views detached while still using the
    // parent's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHtPcLoginNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id R.layout.activity_ht_pc_login_notice is passed only here, in the parentless
    // variant and in bind.
    return ViewDataBinding.<ActivityHtPcLoginNoticeBinding>inflateInternal(inflater, R.layout.activity_ht_pc_login_notice, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtPcLoginNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must add the returned root view to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHtPcLoginNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHtPcLoginNoticeBinding>inflateInternal(inflater, R.layout.activity_ht_pc_login_notice, null, false, component);
  }

  public static ActivityHtPcLoginNoticeBinding bind(@NonNull View view) {
    // The view must come from the PC login notice layout for the later cast to succeed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtPcLoginNoticeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base class's result to this binding type.
    return (ActivityHtPcLoginNoticeBinding)bind(component, view, R.layout.activity_ht_pc_login_notice);
  }
}
