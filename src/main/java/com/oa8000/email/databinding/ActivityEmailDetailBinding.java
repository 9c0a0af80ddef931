/*
 * Gives the email detail screen typed access to the views of the activity_email_detail layout and
 * to the EmailDetailVM bound to it. Every static inflate and bind factory passes
 * R.layout.activity_email_detail to the data binding library. The library builds a concrete
 * subclass, such as ActivityEmailDetailBindingImpl, and hands the inflated views to the protected
 * constructor. The subclass implements setViewModel, which keeps mViewModel current and schedules
 * the rebind that pushes its values into these views. getViewModel only reads mViewModel back.
 */
package com.oa8000.email.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.email.R;
import com.oa8000.email.vm.EmailDetailVM;
import com.oa8000.libcore.views.ScrollWebView;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.libcore.views.showattachment.ShowAttachmentView;

public abstract class ActivityEmailDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView ccName;

  @NonNull
  public final NavigationDetail emailDetailNav;

  @NonNull
  public final RelativeLayout greyStrip;

  @NonNull
  public final ImageView important;

  @NonNull
  public final TextView line;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ShowAttachmentView mailBuiltFragmentAttachment;

  @NonNull
  public final TextView mailBuiltFragmentCancel;

  @NonNull
  public final LinearLayout mailBuiltFragmentCcpart;

  @NonNull
  public final TextView mailBuiltFragmentDetail;

  @NonNull
  public final LinearLayout mailBuiltFragmentHideContent;

  @NonNull
  public final LinearLayout mailBuiltFragmentQuickReplyPart;

  @NonNull
  public final LinearLayout mailBuiltFragmentQuicklypart;

  @NonNull
  public final TextView mailBuiltFragmentSend;

  @NonNull
  public final TextView mailBuiltFragmentSenderName;

  @NonNull
  public final TextView mailBuiltFragmentSubjectName;

  @NonNull
  public final TextView mailDetailFragmentBccName;

  @NonNull
  public final TextView mailDetailFragmentBccT;

  @NonNull
  public final LinearLayout mailDetailFragmentBccpart;

  @NonNull
  public final TextView mailDetailFragmentCcT;

  @NonNull
  public final ScrollWebView mailDetailFragmentContentInternalMail;

  @NonNull
  public final EditText mailDetailFragmentQuickReply;

  @NonNull
  public final TextView mailDetailFragmentReceiveT;

  @NonNull
  public final TextView mailDetailFragmentSenderT;

  @NonNull
  public final TextView mailDetailFragmentSubjectT;

  @NonNull
  public final TextView mailDetailFragmentTimeT;

  @NonNull
  public final TextView receiveName;

  @NonNull
  public final TextView timeDate;

  /**
   * Holds the model most recently passed to setViewModel, and is null until then. The
   * implementation's rebind and text write-back listeners read this field each time they run, so
   * replacing it redirects both.
   */
  @Bindable
  protected EmailDetailVM mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will register.
   * The view arguments are stored in parameter order, so a subclass must pass its found views in
   * exactly this order or fields will hold the wrong views.
   */
  protected ActivityEmailDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ccName, NavigationDetail emailDetailNav, RelativeLayout greyStrip,
      ImageView important, TextView line, LinearLayout llBottom,
      ShowAttachmentView mailBuiltFragmentAttachment, TextView mailBuiltFragmentCancel,
      LinearLayout mailBuiltFragmentCcpart, TextView mailBuiltFragmentDetail,
      LinearLayout mailBuiltFragmentHideContent, LinearLayout mailBuiltFragmentQuickReplyPart,
      LinearLayout mailBuiltFragmentQuicklypart, TextView mailBuiltFragmentSend,
      TextView mailBuiltFragmentSenderName, TextView mailBuiltFragmentSubjectName,
      TextView mailDetailFragmentBccName, TextView mailDetailFragmentBccT,
      LinearLayout mailDetailFragmentBccpart, TextView mailDetailFragmentCcT,
      ScrollWebView mailDetailFragmentContentInternalMail, EditText mailDetailFragmentQuickReply,
      TextView mailDetailFragmentReceiveT, TextView mailDetailFragmentSenderT,
      TextView mailDetailFragmentSubjectT, TextView mailDetailFragmentTimeT, TextView receiveName,
      TextView timeDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ccName = ccName;
    this.emailDetailNav = emailDetailNav;
    this.greyStrip = greyStrip;
    this.important = important;
    this.line = line;
    this.llBottom = llBottom;
    this.mailBuiltFragmentAttachment = mailBuiltFragmentAttachment;
    this.mailBuiltFragmentCancel = mailBuiltFragmentCancel;
    this.mailBuiltFragmentCcpart = mailBuiltFragmentCcpart;
    this.mailBuiltFragmentDetail = mailBuiltFragmentDetail;
    this.mailBuiltFragmentHideContent = mailBuiltFragmentHideContent;
    this.mailBuiltFragmentQuickReplyPart = mailBuiltFragmentQuickReplyPart;
    this.mailBuiltFragmentQuicklypart = mailBuiltFragmentQuicklypart;
    this.mailBuiltFragmentSend = mailBuiltFragmentSend;
    this.mailBuiltFragmentSenderName = mailBuiltFragmentSenderName;
    this.mailBuiltFragmentSubjectName = mailBuiltFragmentSubjectName;
    this.mailDetailFragmentBccName = mailDetailFragmentBccName;
    this.mailDetailFragmentBccT = mailDetailFragmentBccT;
    this.mailDetailFragmentBccpart = mailDetailFragmentBccpart;
    this.mailDetailFragmentCcT = mailDetailFragmentCcT;
    this.mailDetailFragmentContentInternalMail = mailDetailFragmentContentInternalMail;
    this.mailDetailFragmentQuickReply = mailDetailFragmentQuickReply;
    this.mailDetailFragmentReceiveT = mailDetailFragmentReceiveT;
    this.mailDetailFragmentSenderT = mailDetailFragmentSenderT;
    this.mailDetailFragmentSubjectT = mailDetailFragmentSubjectT;
    this.mailDetailFragmentTimeT = mailDetailFragmentTimeT;
    this.receiveName = receiveName;
    this.timeDate = timeDate;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind. Passing null is allowed:
   * on the next rebind the bound texts become null and the bound visibilities fall back to 0.
   */
  public abstract void setViewModel(@Nullable EmailDetailVM viewModel);

  @Nullable
  public EmailDetailVM getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. With attachToRoot true, the inflated layout is added to
   * root. With false, root only supplies layout parameters and may be null.
   */
  @NonNull
  public static ActivityEmailDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEmailDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the library creates for it,
    // typed here as this class.
    return ViewDataBinding.<ActivityEmailDetailBinding>inflateInternal(inflater, R.layout.activity_email_detail, root, attachToRoot, component);
  }

  /**
   * With no parent, the layout is inflated detached, and the caller must add binding.getRoot() to
   * a window or view itself.
   */
  @NonNull
  public static ActivityEmailDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEmailDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEmailDetailBinding>inflateInternal(inflater, R.layout.activity_email_detail, null, false, component);
  }

  /**
   * For a view already inflated from activity_email_detail, for example one set with
   * setContentView. The binding is looked up or created for that view's layout.
   */
  @NonNull
  public static ActivityEmailDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEmailDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns a plain ViewDataBinding, so the cast narrows it to this layout's
    // binding type.
    return (ActivityEmailDetailBinding)bind(component, view, R.layout.activity_email_detail);
  }
}
