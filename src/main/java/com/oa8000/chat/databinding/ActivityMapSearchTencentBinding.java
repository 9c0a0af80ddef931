/*
 * Exposes the four views of activity_map_search_tencent and three bindable variables: a
 * MapSearchVM view model, a MapLocationListTencentAdapter for the results list, and a
 * LinearLayoutManager. Each getter returns the field that the matching abstract setter stores. The
 * concrete subclass implements each setter to mark its dirty flag, notify property observers and
 * schedule a rebind. The static inflate and bind factories work as in the other bindings, keyed on
 * R.layout.activity_map_search_tencent.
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

import com.oa8000.chat.R;
import com.oa8000.chat.htMap.adapter.MapLocationListTencentAdapter;
import com.oa8000.chat.htMap.vm.MapSearchVM;
import com.oa8000.libcore.views.navigation.NavigationDetail;

public abstract class ActivityMapSearchTencentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView mapSearchLocationList;

  @NonNull
  public final RelativeLayout mapWrapper;

  @NonNull
  public final NavigationDetail navBar;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Written only through setViewModel in the subclass, and null until that is called.
   */
  @Bindable
  protected MapSearchVM mViewModel;

  /**
   * The subclass applies this value to mapSearchLocationList as its adapter on the next binding
   * pass.
   */
  @Bindable
  protected MapLocationListTencentAdapter mListAdapter;

  /**
   * Applied to mapSearchLocationList as its layout manager on the next binding pass.
   */
  @Bindable
  protected LinearLayoutManager mLayoutManager;

  protected ActivityMapSearchTencentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView mapSearchLocationList, RelativeLayout mapWrapper, NavigationDetail navBar,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapSearchLocationList = mapSearchLocationList;
    this.mapWrapper = mapWrapper;
    this.navBar = navBar;
    this.progressBar = progressBar;
  }

  /**
   * The implementation stores the value, sets flag 0x8, notifies BR.viewModel observers and
   * requests a rebind, so the progress bar visibility is recomputed.
   */
  public abstract void setViewModel(@Nullable MapSearchVM viewModel);

  @Nullable
  public MapSearchVM getViewModel() {
    // Returns the last value passed to setViewModel, or null if none has been set.
    return mViewModel;
  }

  public abstract void setListAdapter(@Nullable MapLocationListTencentAdapter listAdapter);

  @Nullable
  public MapLocationListTencentAdapter getListAdapter() {
    return mListAdapter;
  }

  public abstract void setLayoutManager(@Nullable LinearLayoutManager layoutManager);

  @Nullable
  public LinearLayoutManager getLayoutManager() {
    return mLayoutManager;
  }

  @NonNull
  public static ActivityMapSearchTencentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMapSearchTencentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the same inflate path as the other bindings, with the layout id selecting this binding
    // class.
    return ViewDataBinding.<ActivityMapSearchTencentBinding>inflateInternal(inflater, R.layout.activity_map_search_tencent, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMapSearchTencentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMapSearchTencentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the top view detached and without parent layout
    // params.
    return ViewDataBinding.<ActivityMapSearchTencentBinding>inflateInternal(inflater, R.layout.activity_map_search_tencent, null, false, component);
  }

  public static ActivityMapSearchTencentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMapSearchTencentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base binding returned for the activity_map_search_tencent layout id.
    return (ActivityMapSearchTencentBinding)bind(component, view, R.layout.activity_map_search_tencent);
  }
}
