/*
 * Declares the typed handle for the activity_ht_search_msg layout: seventeen final view fields and
 * one bindable HtSearchMsgVM variable. Code that drives the screen reaches its views through these
 * fields rather than through findViewById. Instances come only from the static inflate and bind
 * methods, which pass R.layout.activity_ht_search_msg to ViewDataBinding's inflateInternal or
 * bind. The overloads without a component argument supply DataBindingUtil's default one.
 */
package com.oa8000.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.chat.R;

/**
 * Abstract binding for activity_ht_search_msg: the views its code reaches by id and its variables.
 */
public abstract class ActivityHtSearchMsgBinding extends ViewDataBinding {
  /**
   * Field names are the camel-case form of the layout ids. Ids such as et_search_content,
   * iv_cancel, tv_contact_more and tv_search_btn use underscores, while ids such as llGroup
   * already match their field.
   */
  @NonNull
  public final android.widget.EditText etSearchContent;

  @NonNull
  public final android.widget.ImageView ivCancel;

  @NonNull
  public final android.widget.LinearLayout llChatRecord;

  @NonNull
  public final android.widget.LinearLayout llContact;

  @NonNull
  public final android.widget.LinearLayout llFunction;

  @NonNull
  public final android.widget.LinearLayout llGroup;

  /**
   * rvChatRecord, rvContact, rvFunction and rvGroup are four separate RecyclerViews, and each
   * needs its own adapter and layout manager.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvChatRecord;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvContact;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvFunction;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvGroup;

  @NonNull
  public final android.widget.LinearLayout scrollviewLayout;

  /**
   * StateBarLayout is the project's own view type from com.oa8000.libcore.views, unlike the other
   * standard Android widgets here.
   */
  @NonNull
  public final com.oa8000.libcore.views.StateBarLayout stateBar;

  @NonNull
  public final android.widget.TextView tvChatRecordMore;

  @NonNull
  public final android.widget.TextView tvContactMore;

  @NonNull
  public final android.widget.TextView tvGroupMore;

  @NonNull
  public final android.widget.TextView tvNoContent;

  @NonNull
  public final android.widget.TextView tvSearchBtn;

  @Bindable
  protected com.oa8000.chat.recentMsg.vm.HtSearchMsgVM mViewModel;

  /**
   * The parameter order must match the cast order in the subclass's super call. Swapping two
   * parameters of the same type, such as two TextViews, would compile but wire the wrong views to
   * the fields.
   */
  protected ActivityHtSearchMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText etSearchContent,
      android.widget.ImageView ivCancel,
      android.widget.LinearLayout llChatRecord,
      android.widget.LinearLayout llContact,
      android.widget.LinearLayout llFunction,
      android.widget.LinearLayout llGroup,
      androidx.recyclerview.widget.RecyclerView rvChatRecord,
      androidx.recyclerview.widget.RecyclerView rvContact,
      androidx.recyclerview.widget.RecyclerView rvFunction,
      androidx.recyclerview.widget.RecyclerView rvGroup,
      android.widget.LinearLayout scrollviewLayout,
      com.oa8000.libcore.views.StateBarLayout stateBar,
      android.widget.TextView tvChatRecordMore,
      android.widget.TextView tvContactMore,
      android.widget.TextView tvGroupMore,
      android.widget.TextView tvNoContent,
      android.widget.TextView tvSearchBtn) {
    // The base class receives the root view and the local field count before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearchContent = etSearchContent;
    this.ivCancel = ivCancel;
    this.llChatRecord = llChatRecord;
    this.llContact = llContact;
    this.llFunction = llFunction;
    this.llGroup = llGroup;
    this.rvChatRecord = rvChatRecord;
    this.rvContact = rvContact;
    this.rvFunction = rvFunction;
    this.rvGroup = rvGroup;
    this.scrollviewLayout = scrollviewLayout;
    this.stateBar = stateBar;
    this.tvChatRecordMore = tvChatRecordMore;
    this.tvContactMore = tvContactMore;
    this.tvGroupMore = tvGroupMore;
    this.tvNoContent = tvNoContent;
    this.tvSearchBtn = tvSearchBtn;
  }

  public abstract void setViewModel(@Nullable com.oa8000.chat.recentMsg.vm.HtSearchMsgVM viewModel);

  @Nullable
  public com.oa8000.chat.recentMsg.vm.HtSearchMsgVM getViewModel() {
    // Returns null until the subclass's setViewModel has stored a model.
    return mViewModel;
  }

  @NonNull
  public static ActivityHtSearchMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtSearchMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root and returns the binding instance created for
    // it.
    return ViewDataBinding.<ActivityHtSearchMsgBinding>inflateInternal(inflater, R.layout.activity_ht_search_msg, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtSearchMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtSearchMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the returned tree is detached and the caller attaches it.
    return ViewDataBinding.<ActivityHtSearchMsgBinding>inflateInternal(inflater, R.layout.activity_ht_search_msg, null, false, component);
  }

  public static ActivityHtSearchMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtSearchMsgBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from activity_ht_search_msg. The cast
    // assumes that layout, and a view from any other layout cannot produce this type.
    return (ActivityHtSearchMsgBinding)bind(component, view, R.layout.activity_ht_search_msg);
  }
}
