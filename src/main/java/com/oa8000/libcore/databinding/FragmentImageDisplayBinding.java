/*
 * Types the fragment_image_display layout, whose single exposed view is a PhotoView, and lets a
 * BaseViewModelMVVM be attached as its view model. The static inflate overloads create the binding
 * from a LayoutInflater, optionally under a parent, and the bind overloads wrap a view already
 * inflated from that layout. Overloads lacking a component argument supply DataBindingUtil's
 * default one before delegating.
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
import com.oa8000.libcore.base.BaseViewModelMVVM;
import org.lym.image.select.weight.photoview.PhotoView;

/**
 * Binding for fragment_image_display: one zoomable picture.
 */
public abstract class FragmentImageDisplayBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView photoView;

  /**
   * Null until setViewModel runs; getViewModel returns the stored reference.
   */
  @Bindable
  protected BaseViewModelMVVM mViewModel;

  /**
   * The PhotoView comes in already found and cast by the subclass and is fixed from then on.
   */
  protected FragmentImageDisplayBinding(Object _bindingComponent, View _root, int _localFieldCount, PhotoView photoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoView = photoView;
  }

  public abstract void setViewModel(@Nullable BaseViewModelMVVM viewModel);

  @Nullable
  public BaseViewModelMVVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentImageDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImageDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class ViewDataBinding creates before the generic result
    // is typed as this class.
    return ViewDataBinding.<FragmentImageDisplayBinding>inflateInternal(inflater, R.layout.fragment_image_display, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImageDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImageDisplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent, leaving the caller to place the root.
    return ViewDataBinding.<FragmentImageDisplayBinding>inflateInternal(inflater, R.layout.fragment_image_display, null, false, component);
  }

  public static FragmentImageDisplayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImageDisplayBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentImageDisplayBinding)bind(component, view, R.layout.fragment_image_display);
  }
}
