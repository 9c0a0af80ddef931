/*
 * Exposes five id-marked views of activity_ht_group_admin_new and a view-model variable of the
 * same type the group-admin binding above uses. Instances come from the inflate overloads or bind,
 * which pass this layout id to the data binding base class. The concrete subclass it returns
 * supplies the views to the constructor and stores the view model that getViewModel returns.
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
 * Abstract binding for activity_ht_group_admin_new: the views its code reaches by id and its variables.
 */
public abstract class ActivityHtGroupAdminNewBinding extends ViewDataBinding {
  @NonNull
  public final com.oa8000.libcore.views.NavigationBar chatNav;

  @NonNull
  public final android.widget.LinearLayout llGroupSendMsgChange;

  /**
   * A RecyclerView here, so it needs a RecyclerView adapter and a layout manager to show items.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvAdminList;

  /**
   * Typed as CheckBox, so its state is read and set through isChecked and setChecked.
   */
  @NonNull
  public final android.widget.CheckBox switchGroupSendMsgChange;

  @NonNull
  public final android.widget.TextView tvAdminTitle;

  /**
   * Null until the subclass's setViewModel runs; getViewModel returns it as is.
   */
  @Bindable
  protected com.oa8000.chat.chatPage.vm.HtGroupAdminVM mViewModel;

  /**
   * Views are passed in field order. The constructor only stores them and leaves the rest of the
   * binding setup to the base class.
   */
  protected ActivityHtGroupAdminNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.oa8000.libcore.views.NavigationBar chatNav,
      android.widget.LinearLayout llGroupSendMsgChange,
      androidx.recyclerview.widget.RecyclerView rvAdminList,
      android.widget.CheckBox switchGroupSendMsgChange,
      android.widget.TextView tvAdminTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatNav = chatNav;
    this.llGroupSendMsgChange = llGroupSendMsgChange;
    this.rvAdminList = rvAdminList;
    this.switchGroupSendMsgChange = switchGroupSendMsgChange;
    this.tvAdminTitle = tvAdminTitle;
  }

  public abstract void setViewModel(@Nullable com.oa8000.chat.chatPage.vm.HtGroupAdminVM viewModel);

  @Nullable
  public com.oa8000.chat.chatPage.vm.HtGroupAdminVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHtGroupAdminNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit component in place of the default one that DataBindingUtil holds.
   */
  @NonNull
  @Deprecated
  public static ActivityHtGroupAdminNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHtGroupAdminNewBinding>inflateInternal(inflater, R.layout.activity_ht_group_admin_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtGroupAdminNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtGroupAdminNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHtGroupAdminNewBinding>inflateInternal(inflater, R.layout.activity_ht_group_admin_new, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityHtGroupAdminNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtGroupAdminNewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHtGroupAdminNewBinding)bind(component, view, R.layout.activity_ht_group_admin_new);
  }
}
