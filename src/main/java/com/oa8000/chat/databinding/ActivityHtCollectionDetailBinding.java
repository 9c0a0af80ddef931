/*
 * Gives typed access to the four id-bearing views of the activity_ht_collection_detail layout and
 * holds an HtCollectionDetailVM variable. The static inflate overloads create the view tree, and
 * bind attaches to a tree already inflated from this layout. The concrete subclass passes the
 * found views to the protected constructor. Callers read the views from the public final fields
 * and set the variable through setViewModel.
 */
package com.oa8000.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.chat.R;

/**
 * Abstract binding for activity_ht_collection_detail: the views its code reaches by id and its variables.
 */
public abstract class ActivityHtCollectionDetailBinding extends ViewDataBinding {
  /**
   * The views are stored once by the constructor and are marked non-null, as each one comes from
   * an id present in the layout.
   */
  @NonNull
  public final android.widget.LinearLayout llCollectLayout;

  @NonNull
  public final android.widget.TextView llCollectText;

  @NonNull
  public final com.oa8000.libcore.views.NavigationBar navBar;

  @NonNull
  public final android.widget.TextView tvCollectionFrom;

  /**
   * The variable last set through setViewModel, or null if none has been set; getViewModel returns
   * it as is.
   */
  @Bindable
  protected com.oa8000.chat.chatPage.vm.HtCollectionDetailVM mViewModel;

  protected ActivityHtCollectionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llCollectLayout,
      android.widget.TextView llCollectText,
      com.oa8000.libcore.views.NavigationBar navBar,
      android.widget.TextView tvCollectionFrom) {
    // Passes on the local field count so the base class can size its observer storage; the
    // subclass uses 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.llCollectLayout = llCollectLayout;
    this.llCollectText = llCollectText;
    this.navBar = navBar;
    this.tvCollectionFrom = tvCollectionFrom;
  }

  public abstract void setViewModel(@Nullable com.oa8000.chat.chatPage.vm.HtCollectionDetailVM viewModel);

  @Nullable
  public com.oa8000.chat.chatPage.vm.HtCollectionDetailVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHtCollectionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, then behaves as the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtCollectionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root, or whether root only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityHtCollectionDetailBinding>inflateInternal(inflater, R.layout.activity_ht_collection_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHtCollectionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtCollectionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a root view that is not attached to any
    // parent.
    return ViewDataBinding.<ActivityHtCollectionDetailBinding>inflateInternal(inflater, R.layout.activity_ht_collection_detail, null, false, component);
  }

  public static ActivityHtCollectionDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtCollectionDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of an activity_ht_collection_detail layout; the base
    // bind's result is cast to this type.
    return (ActivityHtCollectionDetailBinding)bind(component, view, R.layout.activity_ht_collection_detail);
  }
}
