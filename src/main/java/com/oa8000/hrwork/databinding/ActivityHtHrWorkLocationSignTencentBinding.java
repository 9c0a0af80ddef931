/*
 * Declares typed handles for the five id'd views of the activity_ht_hr_work_location_sign_tencent
 * layout, along with static factories that inflate or bind it through ViewDataBinding. Unlike the
 * map layout's binding, it has no map view and no keyboard spacer. Each overload without a
 * component argument passes DataBindingUtil's default component, and the concrete subclass decides
 * what setting the view model does.
 */
package com.oa8000.hrwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.hrwork.R;
import com.oa8000.hrwork.vm.HtHrworkListVM;
import com.oa8000.libcore.views.navigation.NavigationDetail;

/**
 * The final view fields are filled once by the constructor from views already found in the layout.
 */
public abstract class ActivityHtHrWorkLocationSignTencentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView hrworkAttendance;

  @NonNull
  public final GridView hrworkImageGridview;

  @NonNull
  public final RelativeLayout hrworkPhotograph;

  @NonNull
  public final EditText hrworkRemark;

  @NonNull
  public final NavigationDetail hrworkTop;

  /**
   * Only stored; the subclass's setViewModel writes it.
   */
  @Bindable
  protected HtHrworkListVM mViewModel;

  /**
   * Receives views already looked up; _localFieldCount is the number of observed fields the
   * subclass tracks.
   */
  protected ActivityHtHrWorkLocationSignTencentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView hrworkAttendance, GridView hrworkImageGridview,
      RelativeLayout hrworkPhotograph, EditText hrworkRemark, NavigationDetail hrworkTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hrworkAttendance = hrworkAttendance;
    this.hrworkImageGridview = hrworkImageGridview;
    this.hrworkPhotograph = hrworkPhotograph;
    this.hrworkRemark = hrworkRemark;
    this.hrworkTop = hrworkTop;
  }

  public abstract void setViewModel(@Nullable HtHrworkListVM viewModel);

  /**
   * Null until setViewModel has been called.
   */
  @Nullable
  public HtHrworkListVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHtHrWorkLocationSignTencentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtHrWorkLocationSignTencentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout and builds its binding; attachToRoot decides whether the
    // new root joins the given parent.
    return ViewDataBinding.<ActivityHtHrWorkLocationSignTencentBinding>inflateInternal(inflater, R.layout.activity_ht_hr_work_location_sign_tencent, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtHrWorkLocationSignTencentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtHrWorkLocationSignTencentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so no container's layout parameters are applied.
    return ViewDataBinding.<ActivityHtHrWorkLocationSignTencentBinding>inflateInternal(inflater, R.layout.activity_ht_hr_work_location_sign_tencent, null, false, component);
  }

  public static ActivityHtHrWorkLocationSignTencentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtHrWorkLocationSignTencentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding for an already inflated view, which must come from
    // activity_ht_hr_work_location_sign_tencent.
    return (ActivityHtHrWorkLocationSignTencentBinding)bind(component, view, R.layout.activity_ht_hr_work_location_sign_tencent);
  }
}
