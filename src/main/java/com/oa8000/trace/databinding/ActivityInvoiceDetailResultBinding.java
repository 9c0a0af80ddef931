/*
 * Holds typed references to the id'd views of the activity_invoice_detail_result layout and offers
 * static ways to inflate or bind it. Most views come in pairs: a LinearLayout field and a TextView
 * field with the same stem plus Text, such as all/allText, money/moneyText and
 * sellerTaxId/sellerTaxIdText. The factories without a component use DataBindingUtil's default
 * component and forward to the deprecated overloads. Those overloads go through ViewDataBinding
 * with R.layout.activity_invoice_detail_result. Every field is final and is assigned once by the
 * protected constructor, which ActivityInvoiceDetailResultBindingImpl calls.
 */
package com.oa8000.trace.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oa8000.libcore.views.MyListView;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.trace.R;

public abstract class ActivityInvoiceDetailResultBinding extends ViewDataBinding {
  /**
   * Each LinearLayout field has a TextView partner named with the same stem plus Text, so a row's
   * value is read from or written to the partner field.
   */
  @NonNull
  public final LinearLayout all;

  @NonNull
  public final TextView allText;

  @NonNull
  public final LinearLayout amountBig;

  @NonNull
  public final TextView amountBigText;

  @NonNull
  public final LinearLayout buy;

  @NonNull
  public final TextView buyText;

  @NonNull
  public final LinearLayout ciphertext;

  @NonNull
  public final TextView ciphertextText;

  @NonNull
  public final LinearLayout code;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final LinearLayout detailList;

  /**
   * Typed as MyListView rather than ListView, so callers reach that class's own methods without
   * casting.
   */
  @NonNull
  public final MyListView invoiceDetailListView;

  @NonNull
  public final NavigationDetail invoiceResultTop;

  @NonNull
  public final LinearLayout lastSix;

  @NonNull
  public final TextView lastSixText;

  /**
   * line is the only TextView here that has no LinearLayout partner with a matching stem.
   */
  @NonNull
  public final TextView line;

  @NonNull
  public final LinearLayout money;

  @NonNull
  public final TextView moneyText;

  @NonNull
  public final LinearLayout num;

  @NonNull
  public final TextView numText;

  @NonNull
  public final LinearLayout purchaserAddrTel;

  @NonNull
  public final TextView purchaserAddrTelText;

  @NonNull
  public final LinearLayout purchaserBankAccount;

  @NonNull
  public final TextView purchaserBankAccountText;

  @NonNull
  public final LinearLayout purchaserTaxId;

  @NonNull
  public final TextView purchaserTaxIdText;

  @NonNull
  public final LinearLayout sellerAddrTel;

  @NonNull
  public final TextView sellerAddrTelText;

  @NonNull
  public final LinearLayout sellerBankAccount;

  @NonNull
  public final TextView sellerBankAccountText;

  @NonNull
  public final LinearLayout sellerTaxId;

  @NonNull
  public final TextView sellerTaxIdText;

  @NonNull
  public final LinearLayout show;

  @NonNull
  public final TextView showText;

  @NonNull
  public final LinearLayout tax;

  @NonNull
  public final TextView taxText;

  @NonNull
  public final LinearLayout time;

  @NonNull
  public final TextView timeText;

  /**
   * Parameters follow the alphabetical order of the fields, not the order of the layout. Many
   * share the types LinearLayout and TextView, so passing two of the same type in swapped
   * positions still compiles but points the fields at the wrong views.
   */
  protected ActivityInvoiceDetailResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout all, TextView allText, LinearLayout amountBig,
      TextView amountBigText, LinearLayout buy, TextView buyText, LinearLayout ciphertext,
      TextView ciphertextText, LinearLayout code, TextView codeText, LinearLayout detailList,
      MyListView invoiceDetailListView, NavigationDetail invoiceResultTop, LinearLayout lastSix,
      TextView lastSixText, TextView line, LinearLayout money, TextView moneyText,
      LinearLayout num, TextView numText, LinearLayout purchaserAddrTel,
      TextView purchaserAddrTelText, LinearLayout purchaserBankAccount,
      TextView purchaserBankAccountText, LinearLayout purchaserTaxId,
      TextView purchaserTaxIdText, LinearLayout sellerAddrTel, TextView sellerAddrTelText,
      LinearLayout sellerBankAccount, TextView sellerBankAccountText, LinearLayout sellerTaxId,
      TextView sellerTaxIdText, LinearLayout show, TextView showText, LinearLayout tax,
      TextView taxText, LinearLayout time, TextView timeText) {
    // The superclass constructor runs before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.all = all;
    this.allText = allText;
    this.amountBig = amountBig;
    this.amountBigText = amountBigText;
    this.buy = buy;
    this.buyText = buyText;
    this.ciphertext = ciphertext;
    this.ciphertextText = ciphertextText;
    this.code = code;
    this.codeText = codeText;
    this.detailList = detailList;
    this.invoiceDetailListView = invoiceDetailListView;
    this.invoiceResultTop = invoiceResultTop;
    this.lastSix = lastSix;
    this.lastSixText = lastSixText;
    this.line = line;
    this.money = money;
    this.moneyText = moneyText;
    this.num = num;
    this.numText = numText;
    this.purchaserAddrTel = purchaserAddrTel;
    this.purchaserAddrTelText = purchaserAddrTelText;
    this.purchaserBankAccount = purchaserBankAccount;
    this.purchaserBankAccountText = purchaserBankAccountText;
    this.purchaserTaxId = purchaserTaxId;
    this.purchaserTaxIdText = purchaserTaxIdText;
    this.sellerAddrTel = sellerAddrTel;
    this.sellerAddrTelText = sellerAddrTelText;
    this.sellerBankAccount = sellerBankAccount;
    this.sellerBankAccountText = sellerBankAccountText;
    this.sellerTaxId = sellerTaxId;
    this.sellerTaxIdText = sellerTaxIdText;
    this.show = show;
    this.showText = showText;
    this.tax = tax;
    this.taxText = taxText;
    this.time = time;
    this.timeText = timeText;
  }

  @NonNull
  public static ActivityInvoiceDetailResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null it supplies layout parameters, and with attachToRoot true it also
    // becomes the parent of the inflated tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInvoiceDetailResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInvoiceDetailResultBinding>inflateInternal(inflater, R.layout.activity_invoice_detail_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInvoiceDetailResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the returned root gets no layout
    // parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInvoiceDetailResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityInvoiceDetailResultBinding>inflateInternal(inflater, R.layout.activity_invoice_detail_result, null, false, component);
  }

  /**
   * Attaches to a view already inflated from activity_invoice_detail_result instead of creating
   * views. view must be the root of that layout.
   */
  public static ActivityInvoiceDetailResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInvoiceDetailResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The returned ViewDataBinding is cast to this type, which is the shared parent of the
    // concrete binding for this layout.
    return (ActivityInvoiceDetailResultBinding)bind(component, view, R.layout.activity_invoice_detail_result);
  }
}
