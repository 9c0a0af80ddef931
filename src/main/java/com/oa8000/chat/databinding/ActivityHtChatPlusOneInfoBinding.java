/*
 * Declares the plus-one info screen's id-bearing views, a navigation bar, a recycler and a
 * SmartRefreshLayout, as final fields, with a bindable slot typed to HtChatPlusOneInfoVM. Static
 * factories inflate activity_ht_chat_plus_one_info or bind a view that already holds it. All
 * inflate paths end in inflateInternal with this layout id, and both bind paths end in the
 * library's bind. A concrete subclass supplies setViewModel and passes its mapped views through
 * the protected constructor.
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
 * Abstract binding for activity_ht_chat_plus_one_info: the views its code reaches by id and its variables.
 */
public abstract class ActivityHtChatPlusOneInfoBinding extends ViewDataBinding {
  @NonNull
  public final com.oa8000.libcore.views.NavigationBar navBar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  /**
   * Typed to the screen's own view model rather than a shared base; set by the subclass and
   * returned by getViewModel, null until set.
   */
  @Bindable
  protected com.oa8000.chat.chatPage.vm.HtChatPlusOneInfoVM mViewModel;

  protected ActivityHtChatPlusOneInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.oa8000.libcore.views.NavigationBar navBar,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout) {
    // The superclass call must come first; the three final view fields are each assigned once
    // after it.
    super(_bindingComponent, _root, _localFieldCount);
    this.navBar = navBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(@Nullable com.oa8000.chat.chatPage.vm.HtChatPlusOneInfoVM viewModel);

  @Nullable
  public com.oa8000.chat.chatPage.vm.HtChatPlusOneInfoVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHtChatPlusOneInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default binding component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtChatPlusOneInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHtChatPlusOneInfoBinding>inflateInternal(inflater, R.layout.activity_ht_chat_plus_one_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtChatPlusOneInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument overload, which has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtChatPlusOneInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container.
    return ViewDataBinding.<ActivityHtChatPlusOneInfoBinding>inflateInternal(inflater, R.layout.activity_ht_chat_plus_one_info, null, false, component);
  }

  public static ActivityHtChatPlusOneInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtChatPlusOneInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be this layout's root; the library's result is cast to this binding type.
    return (ActivityHtChatPlusOneInfoBinding)bind(component, view, R.layout.activity_ht_chat_plus_one_info);
  }
}
