/*
 * Holds typed references to the five views with ids in the activity_ht_chat_group_more_member
 * layout (a navigation bar, a search row with its text field and cancel icon, and a RecyclerView
 * list), plus an optional HtGroupMoreMemberVM. The static inflate and bind methods resolve that
 * layout resource and pass the work to ViewDataBinding. ViewDataBinding builds the concrete
 * subclass, which finds the views and hands them to the protected constructor. Callers then use
 * the public final fields and attach a view model through setViewModel.
 */
package com.oa8000.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.vm.HtGroupMoreMemberVM;
import com.oa8000.libcore.views.navigation.NavigationDetail;

public abstract class ActivityHtChatGroupMoreMemberBinding extends ViewDataBinding {
  @NonNull
  public final NavigationDetail chatNav;

  @NonNull
  public final LinearLayout contactSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final RecyclerView rvList;

  @Bindable
  protected HtGroupMoreMemberVM mViewModel;

  /**
   * Receives views the subclass has already found; the fields are final, so each reference stays
   * fixed for the life of the binding.
   */
  protected ActivityHtChatGroupMoreMemberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NavigationDetail chatNav, LinearLayout contactSearch,
      EditText etSearch, ImageView ivCancel, RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatNav = chatNav;
    this.contactSearch = contactSearch;
    this.etSearch = etSearch;
    this.ivCancel = ivCancel;
    this.rvList = rvList;
  }

  public abstract void setViewModel(@Nullable HtGroupMoreMemberVM viewModel);

  @Nullable
  public HtGroupMoreMemberVM getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; when attachToRoot is false, root only supplies layout
   * parameters and the inflated view is not added to it.
   */
  @NonNull
  public static ActivityHtChatGroupMoreMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHtChatGroupMoreMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHtChatGroupMoreMemberBinding>inflateInternal(inflater, R.layout.activity_ht_chat_group_more_member, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtChatGroupMoreMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root view gets no parent layout parameters until it is added
   * to a container.
   */
  @Deprecated
  @NonNull
  public static ActivityHtChatGroupMoreMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHtChatGroupMoreMemberBinding>inflateInternal(inflater, R.layout.activity_ht_chat_group_more_member, null, false, component);
  }

  /**
   * Meant for a view that was already inflated from this layout, since the lookup is keyed by the
   * layout resource id.
   */
  public static ActivityHtChatGroupMoreMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtChatGroupMoreMemberBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityHtChatGroupMoreMemberBinding)bind(component, view, R.layout.activity_ht_chat_group_more_member);
  }
}
