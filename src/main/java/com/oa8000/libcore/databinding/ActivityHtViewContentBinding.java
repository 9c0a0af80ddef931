/*
 * Gives typed access to the two id'd views of activity_ht_view_content and holds a slot for an
 * HtViewPictureVM. The static inflate and bind methods all pass this layout's id to
 * ViewDataBinding. The concrete subclass fills the view fields and implements setViewModel.
 */
package com.oa8000.libcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.libcore.R;
import com.oa8000.libcore.views.ScrollWebView;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.libcore.views.viewpicture.HtViewPictureVM;

/**
 * Binding for activity_ht_view_content: the navigation bar above the web view that shows the content.
 */
public abstract class ActivityHtViewContentBinding extends ViewDataBinding {
  /**
   * Final and set once by the constructor from the mapped views, so they stay valid for the
   * binding's life.
   */
  @NonNull
  public final ScrollWebView viewContentWeb;

  @NonNull
  public final NavigationDetail viewTop;

  /**
   * Read by getViewModel; only the subclass's setViewModel writes it.
   */
  @Bindable
  protected HtViewPictureVM mViewModel;

  protected ActivityHtViewContentBinding(Object _bindingComponent, View _root, int _localFieldCount, ScrollWebView viewContentWeb, NavigationDetail viewTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewContentWeb = viewContentWeb;
    this.viewTop = viewTop;
  }

  public abstract void setViewModel(@Nullable HtViewPictureVM viewModel);

  @Nullable
  public HtViewPictureVM getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; attachToRoot true adds the inflated tree to root.
   */
  @NonNull
  public static ActivityHtViewContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtViewContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHtViewContentBinding>inflateInternal(inflater, R.layout.activity_ht_view_content, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned tree is unattached.
   */
  @NonNull
  public static ActivityHtViewContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtViewContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityHtViewContentBinding>inflateInternal(inflater, R.layout.activity_ht_view_content, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from activity_ht_view_content, since the lookup
   * goes by that layout id and the result is cast to this type.
   */
  public static ActivityHtViewContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtViewContentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHtViewContentBinding)bind(component, view, R.layout.activity_ht_view_content);
  }
}
