/*
 * Declares typed fields for the id'd views of the activity_invoice_detail_list layout, plus static
 * factories that inflate that layout or attach to a view already inflated from it. The inflate and
 * bind overloads that take no component pass DataBindingUtil's default component to the deprecated
 * overloads. Those overloads call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_invoice_detail_list and cast the result to this type.
 * ActivityInvoiceDetailListBindingImpl looks up the three views and passes them to the protected
 * constructor.
 */
package com.oa8000.trace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.trace.R;

public abstract class ActivityInvoiceDetailListBinding extends ViewDataBinding {
  @NonNull
  public final ListView commListView;

  @NonNull
  public final RelativeLayout commSimpleList;

  @NonNull
  public final NavigationDetail invoiceDetailTop;

  /**
   * Only subclasses call this, after they have looked up and cast each view. _localFieldCount is
   * the number of observable fields the binding tracks, and the views are stored exactly as
   * passed.
   */
  protected ActivityInvoiceDetailListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListView commListView, RelativeLayout commSimpleList,
      NavigationDetail invoiceDetailTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commListView = commListView;
    this.commSimpleList = commSimpleList;
    this.invoiceDetailTop = invoiceDetailTop;
  }

  @NonNull
  public static ActivityInvoiceDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null it supplies layout parameters, and with attachToRoot true it also
    // becomes the parent of the inflated tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInvoiceDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInvoiceDetailListBinding>inflateInternal(inflater, R.layout.activity_invoice_detail_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInvoiceDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInvoiceDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityInvoiceDetailListBinding>inflateInternal(inflater, R.layout.activity_invoice_detail_list, null, false, component);
  }

  /**
   * Unlike inflate, this creates no views. view must be the root of an already inflated
   * activity_invoice_detail_list layout.
   */
  public static ActivityInvoiceDetailListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInvoiceDetailListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityInvoiceDetailListBinding)bind(component, view, R.layout.activity_invoice_detail_list);
  }
}
