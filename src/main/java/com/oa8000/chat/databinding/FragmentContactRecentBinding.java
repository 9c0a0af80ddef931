/*
 * Declares the recent-contacts binding. Its static inflate and bind methods hand the layout id to
 * the data binding library, which builds the concrete subclass. The constructor keeps the single
 * RecyclerView that the subclass passes in. The view model lives in a protected field that
 * subclasses write through setViewModel and callers read through getViewModel.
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
 * Abstract binding for fragment_contact_recent: the views its code reaches by id and its variables.
 */
public abstract class FragmentContactRecentBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvRecentContact;

  @Bindable
  protected com.oa8000.chat.contactSelect.vm.ContactSelectVM mViewModel;

  protected FragmentContactRecentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rvRecentContact) {
    // _localFieldCount tells the base class how many observable fields it must track; the shown
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvRecentContact = rvRecentContact;
  }

  public abstract void setViewModel(@Nullable com.oa8000.chat.contactSelect.vm.ContactSelectVM viewModel);

  @Nullable
  public com.oa8000.chat.contactSelect.vm.ContactSelectVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentContactRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentContactRecentBinding>inflateInternal(inflater, R.layout.fragment_contact_recent, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContactRecentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root view's layout parameters are not
    // resolved against any parent.
    return ViewDataBinding.<FragmentContactRecentBinding>inflateInternal(inflater, R.layout.fragment_contact_recent, null, false, component);
  }

  public static FragmentContactRecentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContactRecentBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view of this layout instead of inflating a new one; the cast
    // relies on the layout id matching this class.
    return (FragmentContactRecentBinding)bind(component, view, R.layout.fragment_contact_recent);
  }
}
