/*
 * Exposes the views of the activity_vcode_webview layout (the navigation bar, a text view, the
 * slide image, an image button and a seek bar) as final fields. Its static inflate and bind
 * methods hand the layout id and a binding component to ViewDataBinding, which builds the binding
 * for that layout.
 */
package com.oa8000.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.login.R;
import com.oa8000.login.utils.SlideImageView;

public abstract class ActivityVcodeWebviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView button1;

  @NonNull
  public final NavigationDetail navBar;

  @NonNull
  public final SeekBar seekBar1;

  @NonNull
  public final SlideImageView slideImageView;

  @NonNull
  public final TextView textView1;

  /**
   * Subclasses pass the views found during mapping; the local field count tells the base class how
   * many observed fields to track.
   */
  protected ActivityVcodeWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView button1, NavigationDetail navBar, SeekBar seekBar1, SlideImageView slideImageView,
      TextView textView1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button1 = button1;
    this.navBar = navBar;
    this.seekBar1 = seekBar1;
    this.slideImageView = slideImageView;
    this.textView1 = textView1;
  }

  @NonNull
  public static ActivityVcodeWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil; the overload taking a
    // component does the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVcodeWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under the given parent and returns its binding, attached to the parent
    // only when attachToRoot is true.
    return ViewDataBinding.<ActivityVcodeWebviewBinding>inflateInternal(inflater, R.layout.activity_vcode_webview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVcodeWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVcodeWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root has no layout parameters
    // from a container.
    return ViewDataBinding.<ActivityVcodeWebviewBinding>inflateInternal(inflater, R.layout.activity_vcode_webview, null, false, component);
  }

  public static ActivityVcodeWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVcodeWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view, which must come from this layout, to its binding.
    return (ActivityVcodeWebviewBinding)bind(component, view, R.layout.activity_vcode_webview);
  }
}
