/*
 * Gives typed access to four views of the signature_horizontal layout: a NavigationDetail, a
 * FrameLayout and two LinearLayouts. The inflate overloads build the tree from that layout, and
 * the bind overloads wrap a tree the caller already inflated. The shorter forms add the default
 * DataBindingComponent and end in the marked-deprecated forms. Those call ViewDataBinding with
 * R.layout.signature_horizontal. The fields are final and are set once by the protected
 * constructor.
 */
package com.oa8000.trace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.trace.R;

public abstract class SignatureHorizontalBinding extends ViewDataBinding {
  @NonNull
  public final NavigationDetail signatureTopPart;

  @NonNull
  public final FrameLayout tabletView;

  @NonNull
  public final LinearLayout tracePopSubmitButtonLayout;

  @NonNull
  public final LinearLayout tracePopBackButtonLayout;

  /**
   * The two LinearLayout parameters share a type. Passing them in the wrong order would compile
   * and bind each field to the other's view.
   */
  protected SignatureHorizontalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NavigationDetail signatureTopPart,
      FrameLayout tabletView,
      LinearLayout tracePopSubmitButtonLayout,
      LinearLayout tracePopBackButtonLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.signatureTopPart = signatureTopPart;
    this.tabletView = tabletView;
    this.tracePopSubmitButtonLayout = tracePopSubmitButtonLayout;
    this.tracePopBackButtonLayout = tracePopBackButtonLayout;
  }

  @NonNull
  public static SignatureHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, which stays null unless DataBindingUtil.setDefaultComponent
    // was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SignatureHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding for the new tree's root. When attachToRoot is true, the tree is also
    // added to root.
    return ViewDataBinding.<SignatureHorizontalBinding>inflateInternal(inflater, R.layout.signature_horizontal, root, attachToRoot, component);
  }

  @NonNull
  public static SignatureHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SignatureHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, leaving the caller to attach the root view.
    return ViewDataBinding.<SignatureHorizontalBinding>inflateInternal(inflater, R.layout.signature_horizontal, null, false, component);
  }

  @NonNull
  public static SignatureHorizontalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SignatureHorizontalBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base binding to this type. view should be the root of signature_horizontal.
    return (SignatureHorizontalBinding)bind(component, view, R.layout.signature_horizontal);
  }
}
