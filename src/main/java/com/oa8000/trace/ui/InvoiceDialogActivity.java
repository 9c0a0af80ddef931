/*
 * Shows one invoice's details. initData reads the JSON carried by the "webviewDataModel" extra,
 * takes the invoice id from it and asks the server for that invoice. When the reply arrives on the
 * main thread, it is converted into an InvoiceDetailShowModel, and only then does initView fill
 * the text views. So initView depends on invoiceDetailModel already being set. Both the backClick
 * and back areas close the screen.
 */
package com.oa8000.trace.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.oa8000.common.model.trace.InvoiceDetailShowModel;
import com.oa8000.common.model.trace.InvoiceTempModel;
import com.oa8000.common.model.webview.WebviewDataModel;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.http.ApiDisposableObserver;
import com.oa8000.libcore.utils.RxUtils;
import com.oa8000.trace.BR;
import com.oa8000.trace.R;
import com.oa8000.trace.databinding.DialogInvoiceDetailBinding;
import com.oa8000.trace.service.InvoiceNetModel;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于显示发票详细信息的Activity
 */
public class InvoiceDialogActivity extends BaseActivityMVVM<DialogInvoiceDetailBinding, BaseViewModelMVVM> implements View.OnClickListener {
    private TextView invoiceNumber;
    private TextView invoiceCode;
    private TextView invoicePurchaser;
    private TextView invoiceSellers;
    private TextView invoiceCategory;
    private TextView invoiceTotalAmount;
    private TextView invoiceTotalTaxes;
    private TextView invoiceTotalPrice;
    private TextView invoiceDate;
    private RelativeLayout backClick;
    private RelativeLayout back;
    /**
     * This starting instance is replaced in initData by the parcelable extra.
     */
    private WebviewDataModel webviewDataModel = new WebviewDataModel();
    /**
     * Built from the "invoiceId" entry of the extra's JSON; its v field is the id sent to the
     * server.
     */
    private InvoiceTempModel invoiceId;
    private TextView listIndex;
    private String listIndex1;
    /**
     * Set by the server reply in initData and read by initView, which is called only once this is
     * non-null.
     */
    private InvoiceDetailShowModel invoiceDetailModel;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.dialog_invoice_detail;
    }

    @Override
    public int initVariableId() {
        // Binds the base view model to the layout's viewModel variable.
        return BR.viewModel;
    }

    @Override
    public void initData() {

        backClick = (RelativeLayout) findViewById(R.id.backClick);
        backClick.setOnClickListener(this);
        back = (RelativeLayout) findViewById(R.id.back);
        back.setOnClickListener(this);

        // Precondition: the starting intent carries a WebviewDataModel under "webviewDataModel"
        // whose data is a JSON object string.
        webviewDataModel = getIntent().getExtras().getParcelable("webviewDataModel");
        KLog.e("webviewDataModel" + webviewDataModel.getData());
        try {
            JSONObject jsonObject = new JSONObject(webviewDataModel.getData());
            // The "invoiceId" value is read with "" as the fallback argument and then converted
            // into an InvoiceTempModel.
            invoiceId = JsonUtil.toBean(JsonUtil.getJasonValue(jsonObject, "invoiceId", ""), InvoiceTempModel.class);

        } catch (JSONException e) {
        }
        InvoiceNetModel eiNetModel = new InvoiceNetModel();
        // Requests the invoice by invoiceId.v with an empty second argument. observableToMain
        // delivers the reply on the main thread so onResult can touch views, and failures pass
        // through exceptionTransformer.
        eiNetModel.viewInvoiceData(invoiceId.v, "").compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        /*---Gson把对象解析成Json格式的字符串-----*/
                        String str = new Gson().toJson(o);
                        /*-----通用工具类，将Json字符串解析成对象---------*/
                        invoiceDetailModel = JsonUtil.toBean(str, InvoiceDetailShowModel.class);
                        // The round trip through JSON turns whatever object the API returns into
                        // the typed model; a null model leaves the screen unfilled.
                        if (invoiceDetailModel != null) {
                            initView();
                        }
                    }
                });
        //发票id传服务器
    }

    /**
     * Looks up each text view and copies the model's fields into it; the three money values share
     * the same DecimalFormat pattern.
     */
    private void initView() {
        listIndex = (TextView) findViewById(R.id.listIndex);
        listIndex.setText(listIndex1);

        invoiceNumber = (TextView) findViewById(R.id.invoiceNumber);
        if (invoiceDetailModel != null) {
            invoiceNumber.setText(invoiceDetailModel.invoiceNumber);
        }

        invoiceCode = (TextView) findViewById(R.id.invoiceCode);
        invoiceCode.setText(invoiceDetailModel.invoiceCode);

        invoicePurchaser = (TextView) findViewById(R.id.invoicePurchaser);
        invoicePurchaser.setText(invoiceDetailModel.invoicePurchaser);

        invoiceSellers = (TextView) findViewById(R.id.invoiceSellers);
        invoiceSellers.setText(invoiceDetailModel.invoiceSellers);

        invoiceCategory = (TextView) findViewById(R.id.invoiceCategory);
        // The category view shows the model's invoiceTypeName.
        invoiceCategory.setText(invoiceDetailModel.invoiceTypeName);

        invoiceTotalAmount = (TextView) findViewById(R.id.invoiceTotalAmount);

        double amount = invoiceDetailModel.invoiceTotalAmount;
        // "#0.00#" gives at least one integer digit and two or three fraction digits. For
        // example, 5.5 becomes "5.50", 0 becomes "0.00", and 123.4567 becomes "123.457".
        DecimalFormat df = new DecimalFormat("#0.00#");
        String totalL = df.format(amount);

        invoiceTotalAmount.setText(totalL);

        invoiceTotalTaxes = (TextView) findViewById(R.id.invoiceTotalTaxes);

        double taxes = invoiceDetailModel.invoiceTotalTaxes;
        // Same pattern as the amount: 2.1 becomes "2.10" and 0.125 stays "0.125".
        DecimalFormat te = new DecimalFormat("#0.00#");
        String taxesS = te.format(taxes);

        invoiceTotalTaxes.setText(taxesS);

        invoiceTotalPrice = (TextView) findViewById(R.id.invoiceTotalPrice);

        double price = invoiceDetailModel.invoiceTotalPrice;
        // Same pattern again for the price, for example 100 becomes "100.00".
        DecimalFormat pr = new DecimalFormat("#0.00#");
        String priceS = pr.format(price);

        invoiceTotalPrice.setText(priceS);

        invoiceDate = (TextView) findViewById(R.id.invoiceDate);
        invoiceDate.setText(invoiceDetailModel.getTime());


        // The listeners from initData are set again on freshly looked-up views; setting a click
        // listener replaces the previous one.
        backClick = (RelativeLayout) findViewById(R.id.backClick);
        backClick.setOnClickListener(this);

        //取消
        backClick = (RelativeLayout) findViewById(R.id.backClick);
        backClick.setOnClickListener(this);
        // 返回按钮
        back = (RelativeLayout) findViewById(R.id.back);

        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both the cancel area and the back area close the screen; any other id is ignored.
        int id = v.getId();
        if (id == R.id.backClick) {
            finish();
        } else if (id == R.id.back) {
            finish();
        }
    }
}
