/*
 * Declares typed view references and a SelectUserVM slot for the select_person layout, along with
 * static factories that create a binding for it. Every inflate overload ends in inflateInternal
 * with R.layout.select_person and every bind overload in the base bind, using the default
 * DataBindingComponent when none is supplied. A concrete subclass passes the located views to the
 * protected constructor here, which assigns each final field once. The view model is exposed
 * through getViewModel and set only through the abstract setViewModel, so the subclass decides
 * whether setting it triggers a rebind.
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
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.libcore.R;
import com.oa8000.libcore.selectuser.vm.SelectUserVM;
import com.oa8000.libcore.views.CheckView;
import com.oa8000.libcore.views.LetterSideBar;
import com.oa8000.libcore.views.StateBarLayout;

public abstract class SelectPersonBinding extends ViewDataBinding {
  @NonNull
  public final TextView accomplish;

  @NonNull
  public final TextView addressList;

  @NonNull
  public final LinearLayout addressView2;

  @NonNull
  public final LinearLayout addressView3;

  @NonNull
  public final LinearLayout addressView4;

  @NonNull
  public final LinearLayout addressView5;

  @NonNull
  public final LinearLayout addressView6;

  @NonNull
  public final RelativeLayout backFinish;

  @NonNull
  public final LinearLayout chooseAllLayout;

  @NonNull
  public final TextView dept;

  @NonNull
  public final RelativeLayout fram;

  @NonNull
  public final TextView group;

  @NonNull
  public final CheckView ivSelectAll;

  /**
   * The layout holds both this ListView and the RecyclerView below; which one shows the entries is
   * decided outside this class.
   */
  @NonNull
  public final ListView lvPeopleList;

  @NonNull
  public final RecyclerView peopleList;

  @NonNull
  public final TextView personage;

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

  /**
   * LetterSideBar is a custom view of this library; the binding only exposes it and attaches no
   * listener.
   */
  @NonNull
  public final LetterSideBar sideBar;

  @NonNull
  public final ImageView viewAllSelected;

  @NonNull
  public final ImageView viewDept;

  @NonNull
  public final ImageView viewGroup;

  @NonNull
  public final ImageView viewPersonage;

  @NonNull
  public final ImageView viewQuarter;

  @Bindable
  protected SelectUserVM mViewModel;

  /**
   * The 28 view parameters must arrive in this order; views of the same type, such as the six
   * LinearLayouts or the ImageViews, can be swapped without a compile error and end up in the
   * wrong fields.
   */
  protected SelectPersonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accomplish, TextView addressList, LinearLayout addressView2,
      LinearLayout addressView3, LinearLayout addressView4, LinearLayout addressView5,
      LinearLayout addressView6, RelativeLayout backFinish, LinearLayout chooseAllLayout,
      TextView dept, RelativeLayout fram, TextView group, CheckView ivSelectAll,
      ListView lvPeopleList, RecyclerView peopleList, TextView personage, TextView quarter,
      RelativeLayout selectAccomplish, ImageView selectBack, TextView selectOver,
      StateBarLayout selectPersonBar, RelativeLayout selectSearch, LetterSideBar sideBar,
      ImageView viewAllSelected, ImageView viewDept, ImageView viewGroup, ImageView viewPersonage,
      ImageView viewQuarter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accomplish = accomplish;
    this.addressList = addressList;
    this.addressView2 = addressView2;
    this.addressView3 = addressView3;
    this.addressView4 = addressView4;
    this.addressView5 = addressView5;
    this.addressView6 = addressView6;
    this.backFinish = backFinish;
    this.chooseAllLayout = chooseAllLayout;
    this.dept = dept;
    this.fram = fram;
    this.group = group;
    this.ivSelectAll = ivSelectAll;
    this.lvPeopleList = lvPeopleList;
    this.peopleList = peopleList;
    this.personage = personage;
    this.quarter = quarter;
    this.selectAccomplish = selectAccomplish;
    this.selectBack = selectBack;
    this.selectOver = selectOver;
    this.selectPersonBar = selectPersonBar;
    this.selectSearch = selectSearch;
    this.sideBar = sideBar;
    this.viewAllSelected = viewAllSelected;
    this.viewDept = viewDept;
    this.viewGroup = viewGroup;
    this.viewPersonage = viewPersonage;
    this.viewQuarter = viewQuarter;
  }

  /**
   * Abstract so the subclass controls whether storing a new view model also marks the bindings
   * dirty.
   */
  public abstract void setViewModel(@Nullable SelectUserVM viewModel);

  @Nullable
  public SelectUserVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SelectPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SelectPersonBinding)inflateInternal(inflater, R.layout.select_person, root, attachToRoot, component);
  }

  @NonNull
  public static SelectPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return (SelectPersonBinding)inflateInternal(inflater, R.layout.select_person, null, false, component);
  }

  /**
   * Binds a view that is already the root of an inflated select_person layout instead of inflating
   * it again.
   */
  public static SelectPersonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectPersonBinding bind(@NonNull View view, @Nullable Object component) {
    return (SelectPersonBinding)bind(component, view, R.layout.select_person);
  }
}
