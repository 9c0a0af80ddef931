/*
 * Declares the typed binding for the map search layout. It holds final references to the list,
 * map, wrapper, navigation bar and progress bar views, plus three bindable variables whose setters
 * a subclass supplies. The static inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads attach to a view already inflated from
 * it. Overloads without a component pass DataBindingUtil's default one. Each getter returns the
 * field the last setter stored, so it is null until a setter runs.
 */
package com.oa8000.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps2d.MapView;
import com.oa8000.chat.R;
import com.oa8000.chat.amap.adapter.MapLocationListAdapter;
import com.oa8000.chat.amap.vm.MapSearchVM;
import com.oa8000.libcore.views.NavigationBar;

public abstract class ActivityMapSearchBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView mapSearchLocationList;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final RelativeLayout mapWrapper;

  @NonNull
  public final NavigationBar navBar;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Like the adapter and layout manager fields below, this is written only by the subclass setter
   * and returned unchanged by the getter.
   */
  @Bindable
  protected MapSearchVM mViewModel;

  @Bindable
  protected MapLocationListAdapter mListAdapter;

  @Bindable
  protected LinearLayoutManager mLayoutManager;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will register;
   * the views arrive already looked up from the inflated layout.
   */
  protected ActivityMapSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView mapSearchLocationList, MapView mapView, RelativeLayout mapWrapper,
      NavigationBar navBar, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapSearchLocationList = mapSearchLocationList;
    this.mapView = mapView;
    this.mapWrapper = mapWrapper;
    this.navBar = navBar;
    this.progressBar = progressBar;
  }

  public abstract void setViewModel(@Nullable MapSearchVM viewModel);

  @Nullable
  public MapSearchVM getViewModel() {
    return mViewModel;
  }

  public abstract void setListAdapter(@Nullable MapLocationListAdapter listAdapter);

  @Nullable
  public MapLocationListAdapter getListAdapter() {
    return mListAdapter;
  }

  public abstract void setLayoutManager(@Nullable LinearLayoutManager layoutManager);

  @Nullable
  public LinearLayoutManager getLayoutManager() {
    return mLayoutManager;
  }

  @NonNull
  public static ActivityMapSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true adds the inflated layout to root; with false, root, if not null,
    // only supplies the layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMapSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMapSearchBinding>inflateInternal(inflater, R.layout.activity_map_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMapSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMapSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the caller must add the returned root view to a hierarchy
    // itself.
    return ViewDataBinding.<ActivityMapSearchBinding>inflateInternal(inflater, R.layout.activity_map_search, null, false, component);
  }

  @NonNull
  public static ActivityMapSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMapSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of the map search layout.
    return (ActivityMapSearchBinding)bind(component, view, R.layout.activity_map_search);
  }
}
