/*
 * Holds typed references to the views of activity_ht_collection_tag, plus a slot for an
 * HtCollectionTagVM. The layout's views are a navigation bar, a TagFlowLayout, a LinearLayout, two
 * TextViews and a RecyclerView. Instances come either from the inflate overloads, which build the
 * tree from that layout, or from bind, which wraps a view that already exists. Both routes go
 * through ViewDataBinding with this layout's id. The view model is written by the subclass's
 * setViewModel and read through getViewModel.
 */
package com.oa8000.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.vm.HtCollectionTagVM;
import com.oa8000.libcore.views.NavigationBar;
import com.zhy.view.flowlayout.TagFlowLayout;

public abstract class ActivityHtCollectionTagBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llAddTag;

  @NonNull
  public final NavigationBar navBar;

  @NonNull
  public final RecyclerView rvTagList;

  @NonNull
  public final TagFlowLayout tagFlowLayout;

  @NonNull
  public final TextView tvManageTag;

  @NonNull
  public final TextView tvOldTagTitle;

  /**
   * This field may be null, and among the shown code only the subclass's setViewModel writes it.
   */
  @Bindable
  protected HtCollectionTagVM mViewModel;

  /**
   * Stores the views the subclass found, matched by parameter position. The subclass passes 0 as
   * _localFieldCount, so no observable fields are watched.
   */
  protected ActivityHtCollectionTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llAddTag, NavigationBar navBar, RecyclerView rvTagList,
      TagFlowLayout tagFlowLayout, TextView tvManageTag, TextView tvOldTagTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAddTag = llAddTag;
    this.navBar = navBar;
    this.rvTagList = rvTagList;
    this.tagFlowLayout = tagFlowLayout;
    this.tvManageTag = tvManageTag;
    this.tvOldTagTitle = tvOldTagTitle;
  }

  public abstract void setViewModel(@Nullable HtCollectionTagVM viewModel);

  /**
   * Returns null until a view model has been set.
   */
  @Nullable
  public HtCollectionTagVM getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component. When attachToRoot is false, root only supplies layout parameters.
   */
  @NonNull
  public static ActivityHtCollectionTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload is deprecated. Together with the parentless variant below, it is where every
   * inflate path for R.layout.activity_ht_collection_tag ends.
   */
  @NonNull
  @Deprecated
  public static ActivityHtCollectionTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHtCollectionTagBinding>inflateInternal(inflater, R.layout.activity_ht_collection_tag, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, leaving the caller to attach the root view.
   */
  @NonNull
  public static ActivityHtCollectionTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtCollectionTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHtCollectionTagBinding>inflateInternal(inflater, R.layout.activity_ht_collection_tag, null, false, component);
  }

  /**
   * Binds a view that has already been inflated from this layout, instead of creating a new one.
   */
  public static ActivityHtCollectionTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload is deprecated. It passes this layout's id to the base bind and casts the result
   * to this type.
   */
  @Deprecated
  public static ActivityHtCollectionTagBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHtCollectionTagBinding)bind(component, view, R.layout.activity_ht_collection_tag);
  }
}
