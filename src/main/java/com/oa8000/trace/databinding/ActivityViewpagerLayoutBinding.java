/*
 * Gives typed access to two views of the activity_viewpager_layout layout, a NavigationDetail and
 * a ViewPager. The inflate overloads create the view tree from that layout, and the bind overloads
 * wrap a tree that already exists. Both routes end in ViewDataBinding with
 * R.layout.activity_viewpager_layout. Both fields are final and are set in the protected
 * constructor, which only the concrete subclass calls.
 */
package com.oa8000.trace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.trace.R;

public abstract class ActivityViewpagerLayoutBinding extends ViewDataBinding {
  /**
   * NavigationDetail is a view class from the libcore package, so this binding depends on that
   * module being present.
   */
  @NonNull
  public final NavigationDetail viewPicturesTop;

  @NonNull
  public final ViewPager imgViewpager;

  /**
   * _localFieldCount is passed unchanged to ViewDataBinding, which uses it to size its table of
   * observed fields.
   */
  protected ActivityViewpagerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NavigationDetail viewPicturesTop,
      ViewPager imgViewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPicturesTop = viewPicturesTop;
    this.imgViewpager = imgViewpager;
  }

  @NonNull
  public static ActivityViewpagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityViewpagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot on to the inflater. The component parameter lets a caller use a
    // DataBindingComponent other than the default.
    return ViewDataBinding.<ActivityViewpagerLayoutBinding>inflateInternal(inflater, R.layout.activity_viewpager_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityViewpagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityViewpagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityViewpagerLayoutBinding>inflateInternal(inflater, R.layout.activity_viewpager_layout, null, false, component);
  }

  @NonNull
  public static ActivityViewpagerLayoutBinding bind(@NonNull View view) {
    // Delegates with the default component, which may be null if none was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityViewpagerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityViewpagerLayoutBinding)bind(component, view, R.layout.activity_viewpager_layout);
  }
}
