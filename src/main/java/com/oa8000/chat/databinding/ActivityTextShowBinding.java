/*
 * Gives typed access to the views of the activity_text_show layout, a LinearLayout and a TextView,
 * and holds one bindable variable, an HtChatTextShowVM. Instances come from the inflate overloads,
 * which build the view tree, or from bind, which wraps a view already inflated from this layout.
 * Every overload reaches inflateInternal or ViewDataBinding.bind with R.layout.activity_text_show,
 * and those without a component use DataBindingUtil's default one.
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
 * Abstract binding for activity_text_show: the views its code reaches by id and its variables.
 */
public abstract class ActivityTextShowBinding extends ViewDataBinding {
  /**
   * The LinearLayout with id ll_root at slot 1, a separate view from the layout's outermost
   * LinearLayout, which the subclass keeps at slot 0.
   */
  @NonNull
  public final android.widget.LinearLayout llRoot;

  @NonNull
  public final android.widget.TextView textView;

  /**
   * Written only by the subclass setter and read through getViewModel; null until set.
   */
  @Bindable
  protected com.oa8000.chat.chatPage.vm.HtChatTextShowVM mViewModel;

  /**
   * Takes the views in slot order 1 then 2; _localFieldCount is passed to the base class
   * unchanged.
   */
  protected ActivityTextShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llRoot,
      android.widget.TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llRoot = llRoot;
    this.textView = textView;
  }

  /**
   * The subclass implements this by storing the value in mViewModel.
   */
  public abstract void setViewModel(@Nullable com.oa8000.chat.chatPage.vm.HtChatTextShowVM viewModel);

  @Nullable
  public com.oa8000.chat.chatPage.vm.HtChatTextShowVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityTextShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTextShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTextShowBinding>inflateInternal(inflater, R.layout.activity_text_show, root, attachToRoot, component);
  }

  /**
   * Uses a null parent with attachToRoot false, so the caller must attach the returned root
   * itself.
   */
  @NonNull
  public static ActivityTextShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTextShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTextShowBinding>inflateInternal(inflater, R.layout.activity_text_show, null, false, component);
  }

  /**
   * The view must be the root of an activity_text_show inflation; the library's bind result is
   * cast to this type.
   */
  public static ActivityTextShowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTextShowBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTextShowBinding)bind(component, view, R.layout.activity_text_show);
  }
}
