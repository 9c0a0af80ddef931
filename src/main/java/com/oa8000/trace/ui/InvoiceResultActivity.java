/*
 * Shows the invoices recognised from a photo, passed in as a JSON array in the "result" extra, and
 * uploads them with remarks the user may edit. initData parses the JSON into InvoiceDetailModel
 * objects before initView inflates one card per model into invoiceContent, in list order. On
 * add_trace, onClick depends on that order: it copies card i's remark into list item i. It then
 * serialises the whole list with Gson and sends it along with tempFileName and the public flag.
 * The re-upload button just closes this screen.
 */
package com.oa8000.trace.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.oa8000.common.model.trace.InvoiceDetailModel;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.trace.BR;
import com.oa8000.trace.R;
import com.oa8000.trace.databinding.ActivityInvoiceResultBinding;
import com.oa8000.trace.service.InvoiceNetApi;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @description 发票识别结果activity
 */
public class InvoiceResultActivity extends BaseActivityMVVM<ActivityInvoiceResultBinding, BaseViewModelMVVM> implements View.OnClickListener {
    private NavigationDetail invoiceResultTop;
    private LinearLayout reUploadBtn;
    private LinearLayout addTrace;
    private LinearLayout invoiceContent;
    /**
     * Stays empty when the "result" extra is missing or empty; then no cards are built and the
     * upload sends an empty JSON array.
     */
    private List<InvoiceDetailModel> invoiceDetailModelList = new ArrayList<>();
    private InvoiceDetailModel invoiceDetailModel = new InvoiceDetailModel();
    private String invoiceStr = "";
    /**
     * Passed through from the intent to the upload call unchanged; it is null when the extra is
     * absent.
     */
    private String tempFileName = "";
    private boolean publicFlg = false;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_invoice_result;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        invoiceStr = intent.getStringExtra("result");
        publicFlg = intent.getBooleanExtra("publicFlg",false);
        tempFileName = intent.getStringExtra("tempFileName");
        // Parses only a non-empty string; otherwise the list keeps its empty default.
        if (invoiceStr != null && !"".equals(invoiceStr)) {
            invoiceDetailModelList = JsonUtil.jsonToArrayList(invoiceStr.toString(), InvoiceDetailModel.class);
        }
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
        reUploadBtn = findViewById(R.id.upload_btn);
        reUploadBtn.setOnClickListener(this);
        addTrace = findViewById(R.id.add_trace);
        addTrace.setOnClickListener(this);
        invoiceContent = findViewById(R.id.invoiceContent);

        for (int i = 0; i < invoiceDetailModelList.size(); i++) {
            // Inflated without a parent and added at the end of the loop, so the order of the
            // children follows the order of the list.
            View view = LayoutInflater.from(this).inflate(R.layout.invoice_result_item, null);
            InvoiceDetailModel invoiceDetailModel = invoiceDetailModelList.get(i);

            TextView topName = view.findViewById(R.id.topName);
            topName.setText(invoiceDetailModel.currentCount);

            TextView allText = view.findViewById(R.id.allText);
            // Price, amount and taxes share the display pattern described below; the model's
            // values themselves are not changed.
            double aDouble = Double.valueOf(invoiceDetailModel.price);
            // At least one integer digit and two to three decimals. For example, 5.5 → "5.50", 0
            // → "0.00" and 1234.5678 → "1234.568".
            DecimalFormat df = new DecimalFormat("#0.00#");
            allText.setText(String.valueOf(df.format(aDouble)));

            TextView moneyText = view.findViewById(R.id.moneyText);
            double aDoubleM = Double.valueOf(invoiceDetailModel.amount);
            DecimalFormat dfM = new DecimalFormat("#0.00#");
            moneyText.setText(String.valueOf(dfM.format(aDoubleM)));

            TextView taxText = view.findViewById(R.id.taxText);
            double aDoubleT = Double.valueOf(invoiceDetailModel.taxes);
            DecimalFormat dfT = new DecimalFormat("#0.00#");
            taxText.setText(String.valueOf(dfT.format(aDoubleT)));

            TextView codeText = view.findViewById(R.id.codeText);
            codeText.setText(invoiceDetailModel.code);

            TextView numText = view.findViewById(R.id.numText);
            numText.setText(invoiceDetailModel.number);

            TextView lastSixText = view.findViewById(R.id.lastSixText);
            lastSixText.setText(invoiceDetailModel.checkCode);

            TextView buyText = view.findViewById(R.id.buyText);
            buyText.setText(invoiceDetailModel.purchaser);

            TextView purchaserTextIdEdit = view.findViewById(R.id.purchaserTextIdEdit);
            purchaserTextIdEdit.setText(invoiceDetailModel.purchaserTaxId);

            TextView showText = view.findViewById(R.id.showText);
            showText.setText(invoiceDetailModel.seller);

            TextView sellerTextIdEdit = view.findViewById(R.id.sellerTextIdEdit);
            sellerTextIdEdit.setText(invoiceDetailModel.sellerTaxId);

            // The remark is the only editable field on a card; what the user types here is read
            // back on submit.
            EditText remarkEdit = view.findViewById(R.id.remarkEdit);
            remarkEdit.setText(invoiceDetailModel.remark);

            TextView timeText = view.findViewById(R.id.timeText);
            timeText.setText(invoiceDetailModel.billDate);
            // Appending in loop order keeps each child's index equal to its model's index in
            // invoiceDetailModelList.
            invoiceContent.addView(view);
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.upload_btn) {
            finish();
        } else if (vId == R.id.add_trace) {
            String publicT = "0";
            if(publicFlg){
                publicT="1";
            }
            // Assumes invoiceContent holds only the cards added in initView, so child i pairs with
            // list item i; any other child would shift the pairing.
            int childCount = invoiceContent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                String text = ((EditText) invoiceContent.getChildAt(i).findViewById(R.id.remarkEdit)).getText().toString();
                invoiceDetailModelList.get(i).remark = text;
            }
            InvoiceNetApi api = new InvoiceNetApi();
            // The JSON carries every model, including the remarks just copied in. The toast and
            // finish run only when setResult is invoked.
            api.createInvoiceDataForUpLoad(0, JsonUtil.instance().getGson().toJson(invoiceDetailModelList), "", tempFileName,publicT,"", new ServiceCallback<Object>() {
                @Override
                public void setResult(Object result) {

                    Toast.makeText(InvoiceResultActivity.this, "上传发票成功", Toast.LENGTH_LONG).show();
                    finish();
                }
            });
        }
    }
}
