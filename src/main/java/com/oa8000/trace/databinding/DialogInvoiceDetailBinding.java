/*
 * Gives typed access to twelve views of the dialog_invoice_detail layout: two RelativeLayouts and
 * ten TextViews. A caller inflates the layout through one of the inflate overloads, or wraps an
 * already inflated root with bind. The shorter overloads fill in the default DataBindingComponent
 * and pass down to the marked-deprecated ones. Those call ViewDataBinding with
 * R.layout.dialog_invoice_detail. The twelve fields are final and are set once by the protected
 * constructor, which the concrete subclass calls after finding the views.
 */
package com.oa8000.trace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.oa8000.trace.R;

public abstract class DialogInvoiceDetailBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout back;

  @NonNull
  public final RelativeLayout backClick;

  @NonNull
  public final TextView listIndex;

  @NonNull
  public final TextView invoiceCategory;

  @NonNull
  public final TextView invoiceCode;

  @NonNull
  public final TextView invoiceNumber;

  @NonNull
  public final TextView invoiceDate;

  @NonNull
  public final TextView invoicePurchaser;

  @NonNull
  public final TextView invoiceSellers;

  @NonNull
  public final TextView invoiceTotalPrice;

  @NonNull
  public final TextView invoiceTotalTaxes;

  @NonNull
  public final TextView invoiceTotalAmount;

  /**
   * The argument order matches the field order. Ten arguments share the TextView type, so a swap
   * between two of them would still compile and silently connect the wrong views.
   */
  protected DialogInvoiceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout back,
      RelativeLayout backClick,
      TextView listIndex,
      TextView invoiceCategory,
      TextView invoiceCode,
      TextView invoiceNumber,
      TextView invoiceDate,
      TextView invoicePurchaser,
      TextView invoiceSellers,
      TextView invoiceTotalPrice,
      TextView invoiceTotalTaxes,
      TextView invoiceTotalAmount) {
    // ViewDataBinding keeps the component and root. The fields are assigned only after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.backClick = backClick;
    this.listIndex = listIndex;
    this.invoiceCategory = invoiceCategory;
    this.invoiceCode = invoiceCode;
    this.invoiceNumber = invoiceNumber;
    this.invoiceDate = invoiceDate;
    this.invoicePurchaser = invoicePurchaser;
    this.invoiceSellers = invoiceSellers;
    this.invoiceTotalPrice = invoiceTotalPrice;
    this.invoiceTotalTaxes = invoiceTotalTaxes;
    this.invoiceTotalAmount = invoiceTotalAmount;
  }

  @NonNull
  public static DialogInvoiceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component, possibly null, is used when the caller gives none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogInvoiceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null. With attachToRoot false, root only supplies layout parameters for the
    // inflated root.
    return ViewDataBinding.<DialogInvoiceDetailBinding>inflateInternal(inflater, R.layout.dialog_invoice_detail, root, attachToRoot, component);
  }

  @NonNull
  public static DialogInvoiceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogInvoiceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root has no layout parameters until the caller adds it
    // to a container.
    return ViewDataBinding.<DialogInvoiceDetailBinding>inflateInternal(inflater, R.layout.dialog_invoice_detail, null, false, component);
  }

  @NonNull
  public static DialogInvoiceDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogInvoiceDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in should be this layout's root. The base call returns a general binding,
    // which the cast narrows.
    return (DialogInvoiceDetailBinding)bind(component, view, R.layout.dialog_invoice_detail);
  }
}
