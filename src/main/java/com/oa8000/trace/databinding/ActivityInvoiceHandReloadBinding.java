/*
 * Typed view holder for the activity_invoice_hand_reload layout, exposing its id'd views and
 * static inflate and bind factories. Most input rows pair a LinearLayout with an EditText named
 * with the same stem plus Edit. invoiceType is a RelativeLayout paired with the TextView
 * invoiceTypeText, and typeBack, typeList and typeTitle are a RelativeLayout, a ListView and a
 * TextView. The factories without a component use DataBindingUtil's default component and forward
 * to the deprecated overloads, which call ViewDataBinding with
 * R.layout.activity_invoice_hand_reload. Every field is final and is assigned once by the
 * protected constructor.
 */
package com.oa8000.trace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.trace.R;

public abstract class ActivityInvoiceHandReloadBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout amount;

  @NonNull
  public final EditText amountEdit;

  /**
   * bottomBtn, submitBtn and uploadBtn are typed as LinearLayout, not Button, so any click
   * listener is set on the layout.
   */
  @NonNull
  public final LinearLayout bottomBtn;

  @NonNull
  public final RelativeLayout choiceipLogin;

  @NonNull
  public final LinearLayout invoiceCode;

  @NonNull
  public final EditText invoiceCodeEdit;

  @NonNull
  public final LinearLayout invoiceCreateDate;

  /**
   * Despite the Edit suffix, invoiceCreateDateEdit is a TextView, not an EditText like its
   * siblings, so only TextView methods are available on it.
   */
  @NonNull
  public final TextView invoiceCreateDateEdit;

  @NonNull
  public final LinearLayout invoiceLastSix;

  @NonNull
  public final EditText invoiceLastSixEdit;

  @NonNull
  public final LinearLayout invoiceNum;

  @NonNull
  public final EditText invoiceNumEdit;

  @NonNull
  public final NavigationDetail invoiceReloadTop;

  @NonNull
  public final RelativeLayout invoiceType;

  @NonNull
  public final TextView invoiceTypeText;

  /**
   * line is a TextView with no LinearLayout partner.
   */
  @NonNull
  public final TextView line;

  @NonNull
  public final LinearLayout price;

  @NonNull
  public final EditText priceEdit;

  @NonNull
  public final LinearLayout purchaser;

  @NonNull
  public final EditText purchaserEdit;

  @NonNull
  public final LinearLayout purchaserTextId;

  @NonNull
  public final EditText purchaserTextIdEdit;

  @NonNull
  public final LinearLayout remark;

  @NonNull
  public final EditText remarkEdit;

  @NonNull
  public final LinearLayout seller;

  @NonNull
  public final EditText sellerEdit;

  @NonNull
  public final LinearLayout sellerTextId;

  @NonNull
  public final EditText sellerTextIdEdit;

  @NonNull
  public final LinearLayout submitBtn;

  @NonNull
  public final LinearLayout taxes;

  @NonNull
  public final EditText taxesEdit;

  @NonNull
  public final RelativeLayout typeBack;

  /**
   * typeList is a plain ListView. This class sets no adapter on it, so its rows come from whatever
   * adapter a caller sets.
   */
  @NonNull
  public final ListView typeList;

  @NonNull
  public final TextView typeTitle;

  @NonNull
  public final LinearLayout uploadBtn;

  /**
   * Parameters follow the alphabetical order of the fields. Eleven of them are EditTexts, so
   * passing two EditTexts in swapped positions still compiles but points the fields at the wrong
   * inputs.
   */
  protected ActivityInvoiceHandReloadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout amount, EditText amountEdit, LinearLayout bottomBtn,
      RelativeLayout choiceipLogin, LinearLayout invoiceCode, EditText invoiceCodeEdit,
      LinearLayout invoiceCreateDate, TextView invoiceCreateDateEdit, LinearLayout invoiceLastSix,
      EditText invoiceLastSixEdit, LinearLayout invoiceNum, EditText invoiceNumEdit,
      NavigationDetail invoiceReloadTop, RelativeLayout invoiceType, TextView invoiceTypeText,
      TextView line, LinearLayout price, EditText priceEdit, LinearLayout purchaser,
      EditText purchaserEdit, LinearLayout purchaserTextId, EditText purchaserTextIdEdit,
      LinearLayout remark, EditText remarkEdit, LinearLayout seller, EditText sellerEdit,
      LinearLayout sellerTextId, EditText sellerTextIdEdit, LinearLayout submitBtn,
      LinearLayout taxes, EditText taxesEdit, RelativeLayout typeBack, ListView typeList,
      TextView typeTitle, LinearLayout uploadBtn) {
    // The superclass constructor runs before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = amount;
    this.amountEdit = amountEdit;
    this.bottomBtn = bottomBtn;
    this.choiceipLogin = choiceipLogin;
    this.invoiceCode = invoiceCode;
    this.invoiceCodeEdit = invoiceCodeEdit;
    this.invoiceCreateDate = invoiceCreateDate;
    this.invoiceCreateDateEdit = invoiceCreateDateEdit;
    this.invoiceLastSix = invoiceLastSix;
    this.invoiceLastSixEdit = invoiceLastSixEdit;
    this.invoiceNum = invoiceNum;
    this.invoiceNumEdit = invoiceNumEdit;
    this.invoiceReloadTop = invoiceReloadTop;
    this.invoiceType = invoiceType;
    this.invoiceTypeText = invoiceTypeText;
    this.line = line;
    this.price = price;
    this.priceEdit = priceEdit;
    this.purchaser = purchaser;
    this.purchaserEdit = purchaserEdit;
    this.purchaserTextId = purchaserTextId;
    this.purchaserTextIdEdit = purchaserTextIdEdit;
    this.remark = remark;
    this.remarkEdit = remarkEdit;
    this.seller = seller;
    this.sellerEdit = sellerEdit;
    this.sellerTextId = sellerTextId;
    this.sellerTextIdEdit = sellerTextIdEdit;
    this.submitBtn = submitBtn;
    this.taxes = taxes;
    this.taxesEdit = taxesEdit;
    this.typeBack = typeBack;
    this.typeList = typeList;
    this.typeTitle = typeTitle;
    this.uploadBtn = uploadBtn;
  }

  @NonNull
  public static ActivityInvoiceHandReloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null it supplies layout parameters, and with attachToRoot true it also
    // becomes the parent of the inflated tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInvoiceHandReloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInvoiceHandReloadBinding>inflateInternal(inflater, R.layout.activity_invoice_hand_reload, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInvoiceHandReloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the returned root gets no layout
    // parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInvoiceHandReloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityInvoiceHandReloadBinding>inflateInternal(inflater, R.layout.activity_invoice_hand_reload, null, false, component);
  }

  /**
   * Attaches to a view already inflated from activity_invoice_hand_reload instead of creating
   * views. view must be the root of that layout.
   */
  public static ActivityInvoiceHandReloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInvoiceHandReloadBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The returned ViewDataBinding is cast to this type, so callers get the typed fields without
    // casting themselves.
    return (ActivityInvoiceHandReloadBinding)bind(component, view, R.layout.activity_invoice_hand_reload);
  }
}
