/*
 * Shows the details of one invoice. initData takes an InvoiceDetailShowModel Parcelable from the
 * "result" extra, and initView binds the views and fills in the totals, code, number, check code,
 * purchaser, seller and bill date. initData(String) is a second way in: it builds the model from a
 * JSON string and then runs the same initView. Whichever path runs last decides the model that is
 * shown.
 */
package com.oa8000.trace.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oa8000.common.model.trace.InvoiceDetailShowModel;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.views.MyListView;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.trace.BR;
import com.oa8000.trace.R;
import com.oa8000.trace.adapter.InvoiceDetailDetailedAdapter;
import com.oa8000.trace.databinding.ActivityInvoiceDetailResultBinding;

import java.text.DecimalFormat;

/**
 * @description 发票结果详情页
 */

public class InvoiceResultDetailActivity extends BaseActivityMVVM<ActivityInvoiceDetailResultBinding, BaseViewModelMVVM> {
    private NavigationDetail invoiceResultTop;
    private TextView allText;
    private TextView moneyText;
    private TextView taxText;
    private TextView codeText;
    private TextView numText;
    private TextView lastSixText;
    private TextView buyText;
    private TextView showText;
    private TextView timeText;
    private MyListView invoiceDetailListView;
    private LinearLayout detailList;
    private LinearLayout amountBig;
    private TextView amountBigText;
    private LinearLayout purchaserTaxId;
    private TextView purchaserTaxIdText;
    private LinearLayout purchaserAddrTel;
    private TextView purchaserAddrTelText;
    private LinearLayout purchaserBankAccount;
    private TextView purchaserBankAccountText;
    private LinearLayout sellerTaxId;
    private TextView sellerTaxIdText;
    private LinearLayout sellerAddrTel;
    private TextView sellerAddrTelText;
    private LinearLayout sellerBankAccount;
    private TextView sellerBankAccountText;
    private LinearLayout ciphertext;
    private TextView ciphertextText;
    private InvoiceDetailDetailedAdapter adapter;
    /**
     * The default instance is replaced before initView runs on either path; initView reads only
     * the current value of this field.
     */
    private InvoiceDetailShowModel invoiceDetailModel = new InvoiceDetailShowModel();
    private String invoiceStr = "";

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_invoice_detail_result;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // The whole model comes from the Parcelable stored under "result", so the caller must put
        // it there with that key.
        invoiceDetailModel = extras.getParcelable("result");
        initView();
    }

    /**
     * Builds the same model from JSON instead of a Parcelable. Like initData(), it needs the
     * layout in place, because initView looks up every view by id.
     */
    public void initData(String invoiceStrObj) {
        invoiceDetailModel = JsonUtil.toBean(invoiceStrObj, InvoiceDetailShowModel.class);
        initView();
    }

    private void initView() {
        invoiceResultTop = findViewById(R.id.invoice_result_top);
        invoiceResultTop.setNavigationTitle("增值税普通发票");
        invoiceResultTop.setOnBackClickInterface(new NavigationDetail.OnBackClickInterface() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        allText = findViewById(R.id.allText);
        moneyText = findViewById(R.id.moneyText);
        taxText = findViewById(R.id.taxText);
        codeText = findViewById(R.id.codeText);
        numText = findViewById(R.id.numText);
        lastSixText = findViewById(R.id.lastSixText);
        buyText = findViewById(R.id.buyText);
        showText = findViewById(R.id.showText);
        timeText = findViewById(R.id.timeText);
        invoiceDetailListView = findViewById(R.id.invoiceDetailListView);
        detailList = findViewById(R.id.detailList);
        amountBig = findViewById(R.id.amountBig);
        amountBigText = findViewById(R.id.amountBigText);
        purchaserTaxId = findViewById(R.id.purchaserTaxId);
        purchaserTaxIdText = findViewById(R.id.purchaserTaxIdText);
        purchaserAddrTel = findViewById(R.id.purchaserAddrTel);
        purchaserAddrTelText = findViewById(R.id.purchaserAddrTelText);
        purchaserBankAccount = findViewById(R.id.purchaserBankAccount);
        purchaserBankAccountText = findViewById(R.id.purchaserBankAccountText);
        sellerTaxId = findViewById(R.id.sellerTaxId);
        sellerTaxIdText = findViewById(R.id.sellerTaxIdText);
        sellerAddrTel = findViewById(R.id.sellerAddrTel);
        sellerAddrTelText = findViewById(R.id.sellerAddrTelText);
        sellerBankAccount = findViewById(R.id.sellerBankAccount);
        sellerBankAccountText = findViewById(R.id.sellerBankAccountText);
        ciphertext = findViewById(R.id.ciphertext);
        ciphertextText = findViewById(R.id.ciphertextText);

        //总的
        double aDouble = invoiceDetailModel.invoiceTotalPrice;
        // Same pattern as the result list: for example, 12.5 → "12.50" and 0 → "0.00".
        DecimalFormat df = new DecimalFormat("#0.00#");
        allText.setText(df.format(aDouble));

        double aDoubleM = invoiceDetailModel.invoiceTotalAmount;
        DecimalFormat dfM = new DecimalFormat("#0.00#");
        moneyText.setText(dfM.format(aDoubleM));

        double aDoubleT = invoiceDetailModel.invoiceTotalTaxes;
        DecimalFormat dfT = new DecimalFormat("#0.00#");
        taxText.setText(dfT.format(aDoubleT));

        codeText.setText(invoiceDetailModel.invoiceCode);

        numText.setText(invoiceDetailModel.invoiceNumber);

        lastSixText.setText(invoiceDetailModel.invoiceCheckCode);

        buyText.setText(invoiceDetailModel.invoicePurchaser);

        showText.setText(invoiceDetailModel.invoiceSellers);

        // The bill date object formats itself and takes this activity as its Context.
        timeText.setText(invoiceDetailModel.invoiceBillDate.getDateStr(this));
    }
}
