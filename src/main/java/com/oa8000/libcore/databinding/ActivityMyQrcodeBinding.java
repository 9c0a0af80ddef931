/*
 * Types the activity_my_qrcode layout: four final fields give direct access to the camera
 * SurfaceView, the viewfinder overlay, the NavigationDetail bar and the photo TextView, and a
 * QRcodeVM view model can be attached. Static inflate and bind overloads build an instance from an
 * inflater or an existing view, forwarding the layout id to ViewDataBinding. The concrete subclass
 * fills the fields and stores the view model.
 */
package com.oa8000.libcore.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.libcore.R;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.libcore.zxing.QRcodeVM;
import com.oa8000.libcore.zxing.view.ViewfinderView;

/**
 * Binding for activity_my_qrcode: the camera preview with the viewfinder over it, the navigation bar on top and the pick-a-photo button at the bottom.
 */
public abstract class ActivityMyQrcodeBinding extends ViewDataBinding {
  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final NavigationDetail qrcodeNavi;

  @NonNull
  public final TextView tvPhoto;

  @NonNull
  public final ViewfinderView viewfinderView;

  /**
   * Set through setViewModel; it stays null until a caller supplies one, and getViewModel returns
   * it unchanged.
   */
  @Bindable
  protected QRcodeVM mViewModel;

  /**
   * The four views arrive already found and cast by the subclass; this constructor only stores
   * them, so the fields are fixed for the binding's lifetime.
   */
  protected ActivityMyQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount, SurfaceView previewView, NavigationDetail qrcodeNavi, TextView tvPhoto, ViewfinderView viewfinderView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.previewView = previewView;
    this.qrcodeNavi = qrcodeNavi;
    this.tvPhoto = tvPhoto;
    this.viewfinderView = viewfinderView;
  }

  public abstract void setViewModel(@Nullable QRcodeVM viewModel);

  @Nullable
  public QRcodeVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMyQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyQrcodeBinding>inflateInternal(inflater, R.layout.activity_my_qrcode, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is in no hierarchy until the
    // caller adds it.
    return ViewDataBinding.<ActivityMyQrcodeBinding>inflateInternal(inflater, R.layout.activity_my_qrcode, null, false, component);
  }

  public static ActivityMyQrcodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyQrcodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here selects the binding class; the cast assumes the view was inflated
    // from activity_my_qrcode.
    return (ActivityMyQrcodeBinding)bind(component, view, R.layout.activity_my_qrcode);
  }
}
