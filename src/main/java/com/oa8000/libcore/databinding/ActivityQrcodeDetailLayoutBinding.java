/*
 * Types the activity_qrcode_detail_layout layout, exposing the NavigationDetail bar and the
 * content TextView as final fields and carrying an optional QRcodeVM view model. Static inflate
 * and bind overloads create an instance from a LayoutInflater or an existing view. The ones
 * without a component argument fetch DataBindingUtil's default component and call the deprecated
 * ones, which pass the layout id to ViewDataBinding.
 */
package com.oa8000.libcore.databinding;

import android.view.LayoutInflater;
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

/**
 * Binding for activity_qrcode_detail_layout: the navigation bar above the text read from the code.
 */
public abstract class ActivityQrcodeDetailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final NavigationDetail myCardTop;

  @NonNull
  public final TextView showContent;

  /**
   * Null until setViewModel is called; getViewModel hands back whatever was last stored, including
   * null.
   */
  @Bindable
  protected QRcodeVM mViewModel;

  /**
   * The subclass passes both views already located and cast; they are assigned once here and never
   * replaced.
   */
  protected ActivityQrcodeDetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, NavigationDetail myCardTop, TextView showContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myCardTop = myCardTop;
    this.showContent = showContent;
  }

  public abstract void setViewModel(@Nullable QRcodeVM viewModel);

  @Nullable
  public QRcodeVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityQrcodeDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated tree is added to root as part of inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQrcodeDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityQrcodeDetailLayoutBinding>inflateInternal(inflater, R.layout.activity_qrcode_detail_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQrcodeDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQrcodeDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent, so the result stays detached until the caller adds it.
    return ViewDataBinding.<ActivityQrcodeDetailLayoutBinding>inflateInternal(inflater, R.layout.activity_qrcode_detail_layout, null, false, component);
  }

  public static ActivityQrcodeDetailLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQrcodeDetailLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityQrcodeDetailLayoutBinding)bind(component, view, R.layout.activity_qrcode_detail_layout);
  }
}
