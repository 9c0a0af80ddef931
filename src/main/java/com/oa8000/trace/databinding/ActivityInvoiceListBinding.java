/*
 * Declares typed handles for the invoice list screen and the static methods that create them.
 * inflate builds a new activity_invoice_list tree, while bind attaches to a view already inflated
 * from that layout. The overloads without a component forward DataBindingUtil's default component
 * to the deprecated overloads. Those call the base class's inflateInternal or bind with the same
 * layout id. The fields are final and are set only in the constructor.
 */
package com.oa8000.trace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.oa8000.trace.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityInvoiceListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout headNavigationLayout;

  @NonNull
  public final RelativeLayout commSimpleList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ListView commListView;

  @NonNull
  public final ImageView addNewInvoice;

  /**
   * The concrete binding calls this with the mapped views in the order of its id table, and the
   * field count passes straight to ViewDataBinding.
   */
  protected ActivityInvoiceListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headNavigationLayout,
      RelativeLayout commSimpleList,
      SmartRefreshLayout refreshLayout,
      ListView commListView,
      ImageView addNewInvoice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headNavigationLayout = headNavigationLayout;
    this.commSimpleList = commSimpleList;
    this.refreshLayout = refreshLayout;
    this.commListView = commListView;
    this.addNewInvoice = addNewInvoice;
  }

  @NonNull
  public static ActivityInvoiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters for the new root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInvoiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInvoiceListBinding>inflateInternal(inflater, R.layout.activity_invoice_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInvoiceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInvoiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, the new root view gets no parent layout parameters and stays detached.
    return ViewDataBinding.<ActivityInvoiceListBinding>inflateInternal(inflater, R.layout.activity_invoice_list, null, false, component);
  }

  @NonNull
  public static ActivityInvoiceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInvoiceListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_invoice_list layout. The cast relies on the base
    // bind returning a binding of this type for that layout id.
    return (ActivityInvoiceListBinding)bind(component, view, R.layout.activity_invoice_list);
  }
}
