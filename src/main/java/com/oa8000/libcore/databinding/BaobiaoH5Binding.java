/*
 * Types the baobiao_h5 layout. Final fields reach the bar's LinearLayout, the back and close
 * ImageViews, the title TextView, the ProgressBar and the ScrollWebView, and a BaseViewModelMVVM
 * can be attached as the view model. Static inflate overloads build the binding from a
 * LayoutInflater, and bind overloads wrap an existing view. The overloads with no component
 * argument use DataBindingUtil's default component and delegate to the deprecated ones.
 */
package com.oa8000.libcore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.libcore.R;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.views.ScrollWebView;

/**
 * Binding for baobiao_h5: a bar with back, title and close, the page's loading bar and the web view.
 */
public abstract class BaobiaoH5Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ProgressBar navigationProgressBar;

  @NonNull
  public final ScrollWebView questionWebview;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout webNav;

  /**
   * Starts null; setViewModel in the subclass assigns it and getViewModel returns it unchanged.
   */
  @Bindable
  protected BaseViewModelMVVM mViewModel;

  /**
   * All six views are passed in already found and cast, and each field is assigned exactly once
   * here.
   */
  protected BaobiaoH5Binding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, ImageView ivFinish, ProgressBar navigationProgressBar, ScrollWebView questionWebview, TextView tvTitle, LinearLayout webNav) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivFinish = ivFinish;
    this.navigationProgressBar = navigationProgressBar;
    this.questionWebview = questionWebview;
    this.tvTitle = tvTitle;
    this.webNav = webNav;
  }

  public abstract void setViewModel(@Nullable BaseViewModelMVVM viewModel);

  @Nullable
  public BaseViewModelMVVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BaobiaoH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component, so bindings built here use whatever
    // component the app registered globally, or none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaobiaoH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaobiaoH5Binding>inflateInternal(inflater, R.layout.baobiao_h5, root, attachToRoot, component);
  }

  @NonNull
  public static BaobiaoH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaobiaoH5Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false leaves the returned root detached.
    return ViewDataBinding.<BaobiaoH5Binding>inflateInternal(inflater, R.layout.baobiao_h5, null, false, component);
  }

  public static BaobiaoH5Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaobiaoH5Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed along must match the view's layout for the cast to this type to hold.
    return (BaobiaoH5Binding)bind(component, view, R.layout.baobiao_h5);
  }
}
