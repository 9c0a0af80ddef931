/*
 * Typed binding for the change-phone layout. It holds final references to the NavigationDetail
 * bar, three TextViews and the editable myModifTelPhone field, plus a bindable ChangePhoneVM slot.
 * The concrete subclass evaluates no expressions, so the binding's role is to hand typed view
 * references to callers. The static inflate and bind factories all route to
 * R.layout.activity_change_phone, using either a supplied component or the default one.
 */
package com.oa8000.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.main.R;
import com.oa8000.main.dashboard.vm.ChangePhoneVM;

public abstract class ActivityChangePhoneBinding extends ViewDataBinding {
  @NonNull
  public final NavigationDetail changePhoneNavi;

  @NonNull
  public final TextView myModifTelNew;

  @NonNull
  public final TextView myModifTelOldPhone;

  @NonNull
  public final EditText myModifTelPhone;

  @NonNull
  public final TextView myPhoneOld;

  /**
   * Written only by setViewModel in the subclass, and null until then.
   */
  @Bindable
  protected ChangePhoneVM mViewModel;

  /**
   * Views arrive in field order. The subclass takes them from slots 1, 4, 3, 5 and 2 of its
   * bindings array.
   */
  protected ActivityChangePhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NavigationDetail changePhoneNavi, TextView myModifTelNew, TextView myModifTelOldPhone,
      EditText myModifTelPhone, TextView myPhoneOld) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changePhoneNavi = changePhoneNavi;
    this.myModifTelNew = myModifTelNew;
    this.myModifTelOldPhone = myModifTelOldPhone;
    // Nothing in this binding copies the EditText's contents anywhere, so callers read its text
    // directly.
    this.myModifTelPhone = myModifTelPhone;
    this.myPhoneOld = myPhoneOld;
  }

  /**
   * The concrete implementation only stores the value and does not trigger a rebind.
   */
  public abstract void setViewModel(@Nullable ChangePhoneVM viewModel);

  @Nullable
  public ChangePhoneVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChangePhoneBinding>inflateInternal(inflater, R.layout.activity_change_phone, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, and the caller attaches the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChangePhoneBinding>inflateInternal(inflater, R.layout.activity_change_phone, null, false, component);
  }

  public static ActivityChangePhoneBinding bind(@NonNull View view) {
    // Expects a view inflated from activity_change_phone, and uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangePhoneBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityChangePhoneBinding)bind(component, view, R.layout.activity_change_phone);
  }
}
