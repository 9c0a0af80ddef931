/*
 * Gives typed access to the views of the activity_ht_hr_work_re_sign layout (a remark EditText, a
 * NavigationDetail bar and a date TextView) and holds an HtHrworkListVM as the bindable viewModel
 * variable. Callers get an instance in one of two ways. An inflate overload creates the view tree
 * from the layout and binds it, while bind wraps a view already inflated from that same layout.
 * Each overload without a component argument passes DataBindingUtil's default component. The view
 * fields are final and set once in the constructor, and how the view model is stored is left to a
 * subclass.
 */
package com.oa8000.hrwork.databinding;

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

import com.oa8000.hrwork.R;
import com.oa8000.hrwork.vm.HtHrworkListVM;
import com.oa8000.libcore.views.navigation.NavigationDetail;

public abstract class ActivityHtHrWorkReSignBinding extends ViewDataBinding {
  @NonNull
  public final EditText etReSignRemark;

  @NonNull
  public final NavigationDetail navBar;

  @NonNull
  public final TextView tvReSignDate;

  /**
   * Read through getViewModel and written by the subclass's setViewModel; it may be null until a
   * model is set.
   */
  @Bindable
  protected HtHrworkListVM mViewModel;

  protected ActivityHtHrWorkReSignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etReSignRemark, NavigationDetail navBar, TextView tvReSignDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etReSignRemark = etReSignRemark;
    this.navBar = navBar;
    this.tvReSignDate = tvReSignDate;
  }

  /**
   * Implemented by the concrete binding; getViewModel returns whatever that implementation stores
   * in mViewModel.
   */
  public abstract void setViewModel(@Nullable HtHrworkListVM viewModel);

  @Nullable
  public HtHrworkListVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHtHrWorkReSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtHrWorkReSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated tree is not
    // added to it; with true, the tree becomes a child of root.
    return ViewDataBinding.<ActivityHtHrWorkReSignBinding>inflateInternal(inflater, R.layout.activity_ht_hr_work_re_sign, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtHrWorkReSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtHrWorkReSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the tree comes back detached and the root's
    // XML layout parameters are not applied.
    return ViewDataBinding.<ActivityHtHrWorkReSignBinding>inflateInternal(inflater, R.layout.activity_ht_hr_work_re_sign, null, false, component);
  }

  public static ActivityHtHrWorkReSignBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtHrWorkReSignBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the data binding mapper which binding to build, and the cast assumes
    // that binding is this class, so the view must come from activity_ht_hr_work_re_sign.
    return (ActivityHtHrWorkReSignBinding)bind(component, view, R.layout.activity_ht_hr_work_re_sign);
  }
}
