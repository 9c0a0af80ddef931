/*
 * Gives typed access to the two views of the invoice selection screen: the NavigationDetail top
 * bar and the ListView. Static inflate overloads build a new activity_invoice_select tree, and
 * bind wraps one already inflated. The overloads without a component argument forward
 * DataBindingUtil's default component, and all routes reach ViewDataBinding with the same layout
 * id.
 */
package com.oa8000.trace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.trace.R;

public abstract class ActivityInvoiceSelectBinding extends ViewDataBinding {
  @NonNull
  public final NavigationDetail invoiceSelectTop;

  @NonNull
  public final ListView invoiceSelectlist;

  /**
   * The bar comes first and the list second; the concrete binding must pass them in this order.
   */
  protected ActivityInvoiceSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NavigationDetail invoiceSelectTop,
      ListView invoiceSelectlist) {
    super(_bindingComponent, _root, _localFieldCount);
    this.invoiceSelectTop = invoiceSelectTop;
    this.invoiceSelectlist = invoiceSelectlist;
  }

  @NonNull
  public static ActivityInvoiceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree under root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInvoiceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInvoiceSelectBinding>inflateInternal(inflater, R.layout.activity_invoice_select, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInvoiceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInvoiceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the new root is detached and gets no parent layout parameters.
    return ViewDataBinding.<ActivityInvoiceSelectBinding>inflateInternal(inflater, R.layout.activity_invoice_select, null, false, component);
  }

  @NonNull
  public static ActivityInvoiceSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInvoiceSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_invoice_select; the cast assumes the base bind returns this
    // type for that layout id.
    return (ActivityInvoiceSelectBinding)bind(component, view, R.layout.activity_invoice_select);
  }
}
