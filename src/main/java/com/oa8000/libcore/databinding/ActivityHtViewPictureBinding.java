/*
 * Typed handle on activity_ht_view_picture with three view fields: the navigation bar, the
 * ProgressBar and the BaseDragZoomImageView. The concrete subclass passes them into the
 * constructor and implements setViewModel. The static inflate and bind methods pass this layout's
 * id to ViewDataBinding, and the deprecated ones take an explicit component.
 */
package com.oa8000.libcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.libcore.R;
import com.oa8000.libcore.views.BaseDragZoomImageView;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.libcore.views.viewpicture.HtViewPictureVM;

/**
 * Binding for activity_ht_view_picture: the navigation bar, the loading spinner and the zoomable picture.
 */
public abstract class ActivityHtViewPictureBinding extends ViewDataBinding {
  @NonNull
  public final BaseDragZoomImageView myBigImage;

  @NonNull
  public final NavigationDetail myBigImageTop;

  @NonNull
  public final ProgressBar pictureLoading;

  @Bindable
  protected HtViewPictureVM mViewModel;

  /**
   * The views are stored in the order given, so the subclass must pass the image, then the bar,
   * then the spinner.
   */
  protected ActivityHtViewPictureBinding(Object _bindingComponent, View _root, int _localFieldCount, BaseDragZoomImageView myBigImage, NavigationDetail myBigImageTop, ProgressBar pictureLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myBigImage = myBigImage;
    this.myBigImageTop = myBigImageTop;
    this.pictureLoading = pictureLoading;
  }

  public abstract void setViewModel(@Nullable HtViewPictureVM viewModel);

  /**
   * Null until a view model has been set through the subclass.
   */
  @Nullable
  public HtViewPictureVM getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot true adds the tree to root; false returns it unattached, and the default
   * component is used.
   */
  @NonNull
  public static ActivityHtViewPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtViewPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHtViewPictureBinding>inflateInternal(inflater, R.layout.activity_ht_view_picture, root, attachToRoot, component);
  }

  /**
   * Parent is null and attachToRoot is false, so the result has no parent.
   */
  @NonNull
  public static ActivityHtViewPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHtViewPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityHtViewPictureBinding>inflateInternal(inflater, R.layout.activity_ht_view_picture, null, false, component);
  }

  /**
   * Resolves the binding of a view inflated from activity_ht_view_picture and casts the result.
   */
  public static ActivityHtViewPictureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHtViewPictureBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHtViewPictureBinding)bind(component, view, R.layout.activity_ht_view_picture);
  }
}
