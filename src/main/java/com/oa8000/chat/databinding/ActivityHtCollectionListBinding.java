/*
 * Holds typed references to the views of the activity_ht_collection_list layout, plus a slot for
 * an HtCollectionListVM. The layout's views are a navigation bar, a search row with a tag chip and
 * cancel controls, a SearchTagView, and a SmartRefreshLayout next to a RecyclerView. Callers get
 * an instance in one of two ways: an inflate overload builds a new view tree from the layout, and
 * bind wraps a view that has already been inflated. Both routes end in ViewDataBinding calls that
 * receive R.layout.activity_ht_collection_list. The view model is written by the subclass's
 * setViewModel and read back through getViewModel.
 */
package com.oa8000.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.vm.HtCollectionListVM;
import com.oa8000.libcore.views.NavigationBar;
import com.oa8000.libcore.views.SearchTagView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityHtCollectionListBinding extends ViewDataBinding {
  /**
   * Each view field is final and is set exactly once, in the constructor.
   */
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivSearchCancel;

  @NonNull
  public final ImageView ivSearchTagClose;

  @NonNull
  public final LinearLayout llSearchTag;

  @NonNull
  public final LinearLayout llTagLayout;

  @NonNull
  public final NavigationBar navBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvCollectionList;

  @NonNull
  public final SearchTagView searchTagView;

  @NonNull
  public final TextView tvSearchCancelBtn;

  @NonNull
  public final TextView tvSearchTagContent;

  /**
   * This field may be null, and among the shown code only the subclass's setViewModel writes it.
   */
  @Bindable
  protected HtCollectionListVM mViewModel;

  /**
   * Stores the views the subclass has already located in the inflated tree, matched by parameter
   * position. _localFieldCount tells the base class how many observable fields to watch, and the
   * subclass passes 0.
   */
  protected ActivityHtCollectionListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch, ImageView ivSearchCancel, ImageView ivSearchTagClose, LinearLayout llSearchTag,
      LinearLayout llTagLayout, NavigationBar navBar, SmartRefreshLayout refreshLayout,
      RecyclerView rvCollectionList, SearchTagView searchTagView, TextView tvSearchCancelBtn,
      TextView tvSearchTagContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.ivSearchCancel = ivSearchCancel;
    this.ivSearchTagClose = ivSearchTagClose;
    this.llSearchTag = llSearchTag;
    this.llTagLayout = llTagLayout;
    this.navBar = navBar;
    this.refreshLayout = refreshLayout;
    this.rvCollectionList = rvCollectionList;
    this.searchTagView = searchTagView;
    this.tvSearchCancelBtn = tvSearchCancelBtn;
    this.tvSearchTagContent = tvSearchTagContent;
  }

  public abstract void setViewModel(@Nullable HtCollectionListVM viewModel);

  /**
   * Returns null until setViewModel has stored a value.
   */
  @Nullable
  public HtCollectionListVM getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. attachToRoot decides whether the new tree is added to root
   * or whether root only supplies layout parameters.
   */
  @NonNull
  public static ActivityHtCollectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload is deprecated. It is one of the two inflate methods that do the work; both pass
   * this layout's id to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static ActivityHtCollectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHtCollectionListBinding>inflateInternal(inflater, R.layout.activity_ht_collection_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root view itself.
   */
  @NonNull
  public static ActivityHtCollectionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Behaves like the three-argument form called with a null root and attachToRoot set to false.
   */
  @NonNull
  @Deprecated
  public static ActivityHtCollectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHtCollectionListBinding>inflateInternal(inflater, R.layout.activity_ht_collection_list, null, false, component);
  }

  /**
   * Wraps an existing view of this layout instead of inflating a new one.
   */
  public static ActivityHtCollectionListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This overload is deprecated. It hands this layout's id to the base bind and casts the result
   * to this type.
   */
  @Deprecated
  public static ActivityHtCollectionListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHtCollectionListBinding)bind(component, view, R.layout.activity_ht_collection_list);
  }
}
