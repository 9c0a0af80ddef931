/*
 * Declares typed view references and a SelectUserVM slot for the process_jobs layout, plus static
 * factories that produce a binding for it. Each inflate overload ends in inflateInternal with
 * R.layout.process_jobs and each bind overload in the base bind, using the default
 * DataBindingComponent when none is given. A concrete subclass implements setViewModel and passes
 * the located views to the protected constructor, which assigns each final field once. The view
 * model is read through getViewModel and written only by the subclass.
 */
package com.oa8000.libcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.libcore.R;
import com.oa8000.libcore.selectuser.vm.SelectUserVM;
import com.oa8000.libcore.views.StateBarLayout;

public abstract class ProcessJobsBinding extends ViewDataBinding {
  @NonNull
  public final TextView accomplish;

  @NonNull
  public final TextView addressList;

  @NonNull
  public final RelativeLayout backFinish;

  @NonNull
  public final RelativeLayout fram;

  @NonNull
  public final LinearLayout iSelected;

  @NonNull
  public final LinearLayout processJobs;

  @NonNull
  public final ListView processJobsList;

  @NonNull
  public final TextView quarter;

  @NonNull
  public final RelativeLayout selectAccomplish;

  @NonNull
  public final ImageView selectBack;

  @NonNull
  public final TextView selectOver;

  @NonNull
  public final StateBarLayout selectPersonBar;

  @NonNull
  public final RelativeLayout selectSearch;

  @NonNull
  public final ImageView viewAllSelected;

  @NonNull
  public final ImageView viewQuarter;

  @Bindable
  protected SelectUserVM mViewModel;

  /**
   * Receives views the subclass has already located, in exactly this parameter order;
   * _localFieldCount is the number of observable fields the subclass watches.
   */
  protected ProcessJobsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accomplish, TextView addressList, RelativeLayout backFinish, RelativeLayout fram,
      LinearLayout iSelected, LinearLayout processJobs, ListView processJobsList, TextView quarter,
      RelativeLayout selectAccomplish, ImageView selectBack, TextView selectOver,
      StateBarLayout selectPersonBar, RelativeLayout selectSearch, ImageView viewAllSelected,
      ImageView viewQuarter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accomplish = accomplish;
    this.addressList = addressList;
    this.backFinish = backFinish;
    this.fram = fram;
    this.iSelected = iSelected;
    this.processJobs = processJobs;
    this.processJobsList = processJobsList;
    this.quarter = quarter;
    this.selectAccomplish = selectAccomplish;
    this.selectBack = selectBack;
    this.selectOver = selectOver;
    this.selectPersonBar = selectPersonBar;
    this.selectSearch = selectSearch;
    this.viewAllSelected = viewAllSelected;
    this.viewQuarter = viewQuarter;
  }

  public abstract void setViewModel(@Nullable SelectUserVM viewModel);

  @Nullable
  public SelectUserVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ProcessJobsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProcessJobsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ProcessJobsBinding)inflateInternal(inflater, R.layout.process_jobs, root, attachToRoot, component);
  }

  @NonNull
  public static ProcessJobsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProcessJobsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ProcessJobsBinding)inflateInternal(inflater, R.layout.process_jobs, null, false, component);
  }

  /**
   * Expects view to be the root of an already inflated process_jobs layout and wraps it instead of
   * inflating a new one.
   */
  public static ProcessJobsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProcessJobsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProcessJobsBinding)bind(component, view, R.layout.process_jobs);
  }
}
