/*
 * Holds typed handles for eight views of the activity_invoice_pic layout: a NavigationDetail bar,
 * two images, a hint text and four LinearLayouts. Instances come only from the static inflate and
 * bind methods. Those without a component argument supply DataBindingUtil's default component and
 * delegate to the deprecated forms, which pass R.layout.activity_invoice_pic to ViewDataBinding.
 * The fields are final, so they point at the same view objects for the binding's lifetime.
 */
package com.oa8000.trace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.trace.R;

public abstract class ActivityInvoicePicBinding extends ViewDataBinding {
  @NonNull
  public final NavigationDetail invoicePicTop;

  @NonNull
  public final ImageView imageDefault;

  @NonNull
  public final ImageView selectedInvoicePic;

  @NonNull
  public final TextView hintInvoiceText;

  @NonNull
  public final LinearLayout choosePic;

  @NonNull
  public final LinearLayout makePic;

  @NonNull
  public final LinearLayout handInvoice;

  @NonNull
  public final LinearLayout invoiceChooseBtn;

  /**
   * Assigns the fields one to one in argument order, so callers must pass the views in exactly
   * this order; a swap of the two ImageViews would go unnoticed by the compiler.
   */
  protected ActivityInvoicePicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NavigationDetail invoicePicTop,
      ImageView imageDefault,
      ImageView selectedInvoicePic,
      TextView hintInvoiceText,
      LinearLayout choosePic,
      LinearLayout makePic,
      LinearLayout handInvoice,
      LinearLayout invoiceChooseBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.invoicePicTop = invoicePicTop;
    this.imageDefault = imageDefault;
    this.selectedInvoicePic = selectedInvoicePic;
    this.hintInvoiceText = hintInvoiceText;
    this.choosePic = choosePic;
    this.makePic = makePic;
    this.handInvoice = handInvoice;
    this.invoiceChooseBtn = invoiceChooseBtn;
  }

  @NonNull
  public static ActivityInvoicePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new tree under root; false only uses root for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInvoicePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns a binding whose fields point into the newly inflated tree.
    return ViewDataBinding.<ActivityInvoicePicBinding>inflateInternal(inflater, R.layout.activity_invoice_pic, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInvoicePicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInvoicePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view's layout parameters from the layout are not
    // applied until the caller adds it to a parent.
    return ViewDataBinding.<ActivityInvoicePicBinding>inflateInternal(inflater, R.layout.activity_invoice_pic, null, false, component);
  }

  @NonNull
  public static ActivityInvoicePicBinding bind(@NonNull View view) {
    // Meant for a view already inflated from activity_invoice_pic, such as an activity's content
    // root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInvoicePicBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the base bind returns this type for the activity_invoice_pic layout id.
    return (ActivityInvoicePicBinding)bind(component, view, R.layout.activity_invoice_pic);
  }
}
