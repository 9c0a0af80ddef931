/*
 * Declares typed view references for the select_component layout and static factories that produce
 * a binding for it. The inflate overloads route to inflateInternal with R.layout.select_component
 * and the bind overloads to the base bind, filling in the default DataBindingComponent when none
 * is passed. A concrete subclass passes the located views to the protected constructor, which
 * assigns every final field once. Unlike the process_jobs and select_person bindings, it declares
 * no view model variable, so callers work with the views directly.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.libcore.R;
import com.oa8000.libcore.views.StateBarLayout;

public abstract class SelectComponentBinding extends ViewDataBinding {
  @NonNull
  public final TextView accomplish;

  @NonNull
  public final TextView addressList;

  @NonNull
  public final LinearLayout addressView2;

  @NonNull
  public final LinearLayout addressView4;

  @NonNull
  public final RelativeLayout backFinish;

  @NonNull
  public final TextView dept;

  @NonNull
  public final RelativeLayout fram;

  /**
   * A ListView, so its rows come from an adapter set by the caller; nothing in this binding
   * populates it.
   */
  @NonNull
  public final ListView peopleList;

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
  public final ImageView viewDept;

  /**
   * Parameters follow the order the subclass passes them in; swapping two of the same type would
   * still compile and wire the wrong view to a field.
   */
  protected SelectComponentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accomplish, TextView addressList, LinearLayout addressView2,
      LinearLayout addressView4, RelativeLayout backFinish, TextView dept, RelativeLayout fram,
      ListView peopleList, RelativeLayout selectAccomplish, ImageView selectBack,
      TextView selectOver, StateBarLayout selectPersonBar, RelativeLayout selectSearch,
      ImageView viewAllSelected, ImageView viewDept) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accomplish = accomplish;
    this.addressList = addressList;
    this.addressView2 = addressView2;
    this.addressView4 = addressView4;
    this.backFinish = backFinish;
    this.dept = dept;
    this.fram = fram;
    this.peopleList = peopleList;
    this.selectAccomplish = selectAccomplish;
    this.selectBack = selectBack;
    this.selectOver = selectOver;
    this.selectPersonBar = selectPersonBar;
    this.selectSearch = selectSearch;
    this.viewAllSelected = viewAllSelected;
    this.viewDept = viewDept;
  }

  @NonNull
  public static SelectComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SelectComponentBinding)inflateInternal(inflater, R.layout.select_component, root, attachToRoot, component);
  }

  @NonNull
  public static SelectComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the root view gets no layout params from a container.
    return (SelectComponentBinding)inflateInternal(inflater, R.layout.select_component, null, false, component);
  }

  /**
   * Binds an existing view that is the root of an inflated select_component layout instead of
   * inflating again.
   */
  public static SelectComponentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectComponentBinding bind(@NonNull View view, @Nullable Object component) {
    return (SelectComponentBinding)bind(component, view, R.layout.select_component);
  }
}
