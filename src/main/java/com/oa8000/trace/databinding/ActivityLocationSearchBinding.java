/*
 * Declares the typed handle for the activity_location_search layout: three public final view
 * fields set once by a subclass constructor, plus a LocationVM slot that subclasses fill through
 * setViewModel. Every inflate overload ends in ViewDataBinding.inflateInternal with this layout
 * id, and the bind overloads wrap a view that is already inflated. The overloads that take no
 * component pass DataBindingUtil.getDefaultComponent().
 */
package com.oa8000.trace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.trace.R;
import com.oa8000.trace.vm.LocationVM;

public abstract class ActivityLocationSearchBinding extends ViewDataBinding {
  @NonNull
  public final ListView inputtipList;

  @NonNull
  public final ImageView ivBackBtn;

  @NonNull
  public final SearchView keyWord;

  /**
   * Null until a subclass's setViewModel stores a value; getViewModel returns the reference
   * unchanged.
   */
  @Bindable
  protected LocationVM mViewModel;

  protected ActivityLocationSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView inputtipList, ImageView ivBackBtn, SearchView keyWord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputtipList = inputtipList;
    this.ivBackBtn = ivBackBtn;
    this.keyWord = keyWord;
  }

  public abstract void setViewModel(@Nullable LocationVM viewModel);

  @Nullable
  public LocationVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLocationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters, as with LayoutInflater.inflate. Root may be null.
   */
  @NonNull
  @Deprecated
  public static ActivityLocationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLocationSearchBinding>inflateInternal(inflater, R.layout.activity_location_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLocationSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so no container supplies layout parameters to
   * the root view.
   */
  @NonNull
  @Deprecated
  public static ActivityLocationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLocationSearchBinding>inflateInternal(inflater, R.layout.activity_location_search, null, false, component);
  }

  @NonNull
  public static ActivityLocationSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from activity_location_search.
   */
  @NonNull
  @Deprecated
  public static ActivityLocationSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityLocationSearchBinding)bind(component, view, R.layout.activity_location_search);
  }
}
