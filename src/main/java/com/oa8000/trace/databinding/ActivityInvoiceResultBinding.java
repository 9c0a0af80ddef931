/*
 * Exposes typed handles for the invoice result screen: a NavigationDetail top bar and three
 * LinearLayouts. The static inflate and bind methods are the only ways to create it. The overloads
 * without a component supply DataBindingUtil's default component, and the component-taking forms
 * pass R.layout.activity_invoice_result to ViewDataBinding. The fields are final and fixed at
 * construction.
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
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.trace.R;

public abstract class ActivityInvoiceResultBinding extends ViewDataBinding {
  @NonNull
  public final NavigationDetail invoiceResultTop;

  @NonNull
  public final LinearLayout invoiceContent;

  @NonNull
  public final LinearLayout uploadBtn;

  @NonNull
  public final LinearLayout addTrace;

  /**
   * Views must arrive in argument order, since each is stored in the matching field with no type
   * or identity check beyond the parameter types.
   */
  protected ActivityInvoiceResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NavigationDetail invoiceResultTop,
      LinearLayout invoiceContent,
      LinearLayout uploadBtn,
      LinearLayout addTrace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.invoiceResultTop = invoiceResultTop;
    this.invoiceContent = invoiceContent;
    this.uploadBtn = uploadBtn;
    this.addTrace = addTrace;
  }

  @NonNull
  public static ActivityInvoiceResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new tree under root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInvoiceResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id here must name the same layout the concrete binding maps, or the casts there
    // fail.
    return ViewDataBinding.<ActivityInvoiceResultBinding>inflateInternal(inflater, R.layout.activity_invoice_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInvoiceResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInvoiceResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent layout parameters; the caller attaches the root later.
    return ViewDataBinding.<ActivityInvoiceResultBinding>inflateInternal(inflater, R.layout.activity_invoice_result, null, false, component);
  }

  @NonNull
  public static ActivityInvoiceResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInvoiceResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of an activity_invoice_result layout; the cast relies on the base bind
    // returning this type for that id.
    return (ActivityInvoiceResultBinding)bind(component, view, R.layout.activity_invoice_result);
  }
}
