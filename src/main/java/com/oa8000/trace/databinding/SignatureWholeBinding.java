/*
 * Holds the view binding for the signature_whole layout and exposes its LinearLayout with id
 * signature_whole_layout as a final field. The inflate overloads build a binding by inflating that
 * layout, and the bind overloads wrap a view that is already inflated. Each overload without a
 * component passes DataBindingUtil's default component on to the deprecated overload that takes
 * one.
 */
package com.oa8000.trace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.trace.R;

public abstract class SignatureWholeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout signatureWholeLayout;

  protected SignatureWholeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout signatureWholeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.signatureWholeLayout = signatureWholeLayout;
  }

  @NonNull
  public static SignatureWholeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SignatureWholeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root; root may be null when
    // nothing should be attached.
    return ViewDataBinding.<SignatureWholeBinding>inflateInternal(inflater, R.layout.signature_whole, root, attachToRoot, component);
  }

  @NonNull
  public static SignatureWholeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SignatureWholeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the binding's root
    // view to a container itself.
    return ViewDataBinding.<SignatureWholeBinding>inflateInternal(inflater, R.layout.signature_whole, null, false, component);
  }

  public static SignatureWholeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SignatureWholeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from signature_whole; the layout id is passed so the
    // matching binding is produced.
    return (SignatureWholeBinding)bind(component, view, R.layout.signature_whole);
  }
}
