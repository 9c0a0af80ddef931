/*
 * Declares the typed binding for the asset list layout. It holds final references to four views
 * and one bindable view-model slot: the root RelativeLayout, a header LinearLayout, the
 * SmartRefreshLayout and the RecyclerView. Every static inflate and bind factory resolves to
 * R.layout.activity_assets_list. The variants without a component pass the library's default
 * component. The concrete subclass supplies setViewModel.
 */
package com.oa8000.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.main.R;
import com.oa8000.main.otherfunction.assets.vm.AssetListActivityVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityAssetsListBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout commSimpleList;

  @NonNull
  public final LinearLayout headNavigationLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Written only through setViewModel in the subclass, and reads back as null until that is
   * called.
   */
  @Bindable
  protected AssetListActivityVM mViewModel;

  /**
   * Subclasses pass views they have already pulled out of the inflated tree. _localFieldCount is
   * the number of observable fields the subclass tracks, and the subclass in this document passes
   * 0.
   */
  protected ActivityAssetsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout commSimpleList, LinearLayout headNavigationLayout,
      SmartRefreshLayout refreshLayout, RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commSimpleList = commSimpleList;
    this.headNavigationLayout = headNavigationLayout;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
  }

  public abstract void setViewModel(@Nullable AssetListActivityVM viewModel);

  @Nullable
  public AssetListActivityVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAssetsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component. As with LayoutInflater, when
    // attachToRoot is false the root argument only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAssetsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAssetsListBinding>inflateInternal(inflater, R.layout.activity_assets_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAssetsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root has no parent layout parameters until the
    // caller attaches it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAssetsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAssetsListBinding>inflateInternal(inflater, R.layout.activity_assets_list, null, false, component);
  }

  /**
   * Expects a view inflated from activity_assets_list. The cast in the two-argument form assumes
   * the library returns this binding type for that layout.
   */
  public static ActivityAssetsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAssetsListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAssetsListBinding)bind(component, view, R.layout.activity_assets_list);
  }
}
