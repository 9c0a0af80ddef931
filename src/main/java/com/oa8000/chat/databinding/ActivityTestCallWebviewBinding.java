/*
 * Declares the typed binding for the test-call webview layout, exposing its WebView as a final
 * field and a TestCallVM variable whose setter a subclass supplies. The inflate overloads build
 * the layout through ViewDataBinding.inflateInternal, and bind wraps an already inflated view.
 * Overloads without a component use DataBindingUtil's default one. getViewModel returns whatever
 * the last setter stored, or null.
 */
package com.oa8000.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.vm.TestCallVM;

public abstract class ActivityTestCallWebviewBinding extends ViewDataBinding {
  @NonNull
  public final WebView webview;

  @Bindable
  protected TestCallVM mViewModel;

  /**
   * _localFieldCount is how many observable fields the subclass registers; webview arrives already
   * looked up from the inflated layout.
   */
  protected ActivityTestCallWebviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webview = webview;
  }

  public abstract void setViewModel(@Nullable TestCallVM viewModel);

  @Nullable
  public TestCallVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityTestCallWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTestCallWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTestCallWebviewBinding>inflateInternal(inflater, R.layout.activity_test_call_webview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTestCallWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTestCallWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Nothing is attached, so the caller adds the returned root view to a hierarchy.
    return ViewDataBinding.<ActivityTestCallWebviewBinding>inflateInternal(inflater, R.layout.activity_test_call_webview, null, false, component);
  }

  @NonNull
  public static ActivityTestCallWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTestCallWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of the test-call webview layout.
    return (ActivityTestCallWebviewBinding)bind(component, view, R.layout.activity_test_call_webview);
  }
}
