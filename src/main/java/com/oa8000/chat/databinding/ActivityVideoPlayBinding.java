/*
 * Gives typed access to the views of the activity_video_play layout, an ImageView and a VideoView,
 * and holds one bindable variable typed as BaseViewModelMVVM. Instances come from the inflate
 * overloads, which build the view tree, or from bind, which wraps a view already inflated from
 * this layout. Every overload reaches inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_video_play, using DataBindingUtil's default component when none is passed.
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
 * Abstract binding for activity_video_play: the views its code reaches by id and its variables.
 */
public abstract class ActivityVideoPlayBinding extends ViewDataBinding {
  /**
   * Final reference to the iv_close view taken from slot 1 of the bindings array.
   */
  @NonNull
  public final android.widget.ImageView ivClose;

  /**
   * The VideoView from slot 2; callers reach it here to drive playback, since no expression in the
   * binding touches it.
   */
  @NonNull
  public final android.widget.VideoView videoView;

  /**
   * Written only by the subclass setter and read through getViewModel; null until set.
   */
  @Bindable
  protected com.oa8000.libcore.base.BaseViewModelMVVM mViewModel;

  /**
   * Takes the views in slot order; _localFieldCount is passed to the base class unchanged.
   */
  protected ActivityVideoPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivClose,
      android.widget.VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.videoView = videoView;
  }

  /**
   * The subclass implements this by storing the value in mViewModel.
   */
  public abstract void setViewModel(@Nullable com.oa8000.libcore.base.BaseViewModelMVVM viewModel);

  @Nullable
  public com.oa8000.libcore.base.BaseViewModelMVVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoPlayBinding>inflateInternal(inflater, R.layout.activity_video_play, root, attachToRoot, component);
  }

  /**
   * Uses a null parent and attachToRoot false, so the caller must attach the returned root itself.
   */
  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoPlayBinding>inflateInternal(inflater, R.layout.activity_video_play, null, false, component);
  }

  /**
   * The view must be the root of an activity_video_play inflation; the library's bind result is
   * cast to this type.
   */
  public static ActivityVideoPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoPlayBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityVideoPlayBinding)bind(component, view, R.layout.activity_video_play);
  }
}
