/*
 * Typed binding for the bill list layout. It exposes the RecyclerView, its SmartRefreshLayout and
 * the NavigationBar as final fields. It carries two bindable slots, a LinearLayoutManager and a
 * BillListAdapter, which the concrete subclass pushes onto billList during its binding pass. All
 * static inflate and bind factories target R.layout.activity_bill_list, and the overloads without
 * a component use the library default.
 */
package com.oa8000.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.libcore.views.NavigationBar;
import com.oa8000.main.R;
import com.oa8000.main.bill.adapter.BillListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityBillListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView billList;

  @NonNull
  public final SmartRefreshLayout billListRefresh;

  @NonNull
  public final NavigationBar navBar;

  /**
   * Set through setBillListManager, and null until then. The subclass applies it with
   * setLayoutManager.
   */
  @Bindable
  protected LinearLayoutManager mBillListManager;

  /**
   * Set through setBillListAdapter, and null until then. The subclass applies it to billList on
   * the next binding pass.
   */
  @Bindable
  protected BillListAdapter mBillListAdapter;

  /**
   * Views arrive in field order, which differs from their slots in the subclass's bindings array:
   * billList is slot 1, navBar slot 2 and billListRefresh slot 3.
   */
  protected ActivityBillListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView billList, SmartRefreshLayout billListRefresh, NavigationBar navBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.billList = billList;
    this.billListRefresh = billListRefresh;
    this.navBar = navBar;
  }

  /**
   * Abstract so the concrete binding can also set its dirty bit and request a rebind when the
   * value changes.
   */
  public abstract void setBillListManager(@Nullable LinearLayoutManager billListManager);

  @Nullable
  public LinearLayoutManager getBillListManager() {
    return mBillListManager;
  }

  public abstract void setBillListAdapter(@Nullable BillListAdapter billListAdapter);

  @Nullable
  public BillListAdapter getBillListAdapter() {
    return mBillListAdapter;
  }

  @NonNull
  public static ActivityBillListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. When attachToRoot is false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBillListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBillListBinding>inflateInternal(inflater, R.layout.activity_bill_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBillListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, and the caller attaches the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBillListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBillListBinding>inflateInternal(inflater, R.layout.activity_bill_list, null, false, component);
  }

  public static ActivityBillListBinding bind(@NonNull View view) {
    // Expects a view inflated from activity_bill_list, and uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBillListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBillListBinding)bind(component, view, R.layout.activity_bill_list);
  }
}
