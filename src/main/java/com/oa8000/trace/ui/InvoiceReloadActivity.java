/*
 * Collects invoice details typed in by hand and submits them as one new invoice record through
 * InvoiceNetApi.createInvoiceData. initData reads the publicFlg extra first, and then initView
 * binds every field and click listener. onClick routes each tap. The type row fetches the category
 * list and shows the typeBack overlay, and a pick there sets invoiceCategory. The date row opens a
 * picker that sets date. Submit validates the form and sends it. The date and invoiceCategory
 * fields are shared state that those handlers fill and submit reads, and both stay empty strings
 * if the user never picks one.
 */
package com.oa8000.trace.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.oa8000.common.model.trace.InvoiceCategoryModel;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.dialog.DateTimePickerDialog;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.trace.BR;
import com.oa8000.trace.R;
import com.oa8000.trace.adapter.InvoiceTypeAdapter;
import com.oa8000.trace.databinding.ActivityInvoiceHandReloadBinding;
import com.oa8000.trace.service.InvoiceNetApi;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @description 手动补充发票
 */
public class InvoiceReloadActivity extends BaseActivityMVVM<ActivityInvoiceHandReloadBinding, BaseViewModelMVVM> implements View.OnClickListener {
    private NavigationDetail invoiceReloadTop;
    private LinearLayout reUploadBtn;
    private LinearLayout submitBtn;
    private ListView typeList;
    private RelativeLayout typeBack;
    private RelativeLayout invoiceType;
    private TextView invoiceTypeText;
    private LinearLayout invoiceCode;
    private EditText invoiceCodeEdit;
    private LinearLayout invoiceNum;
    private EditText invoiceNumEdit;
    private TextView invoiceCreateDateEdit;
    private LinearLayout invoiceCreateDate;
    private LinearLayout invoiceLastSix;
    private EditText invoiceLastSixEdit;
    private LinearLayout seller;
    private EditText sellerEdit;
    private EditText sellerTextIdEdit;
    private LinearLayout purchaser;
    private EditText purchaserEdit;
    private EditText purchaserTextIdEdit;
    private EditText remarkEdit;
    private LinearLayout amount;
    private EditText amountEdit;
    private LinearLayout taxes;
    private EditText taxesEdit;
    private LinearLayout price;
    private EditText priceEdit;
    /**
     * Creation date as a "yyyy-MM-dd" string, set by the picker or by onActivityResult only when
     * the chosen day is not in the future; it is sent exactly as stored, empty if never chosen.
     */
    private String date = "";
    /**
     * Id of the category picked in the overlay list; submit sends it even when it is still empty,
     * because no check requires a type.
     */
    private String invoiceCategory = "";
    /**
     * Taken from the intent extra in initData (false when absent) and turned into the "1"/"0"
     * string passed to createInvoiceData.
     */
    private boolean publicFlg = false;

    /**
     * Replaced by each fetch in choiceType; item clicks index into it by position, so it must stay
     * the same list that the adapter was built from.
     */
    private List<InvoiceCategoryModel> invoiceCategoryList = new ArrayList<>();

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_invoice_hand_reload;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        // Read before initView so that the flag is in place before any submit can happen.
        publicFlg = intent.getBooleanExtra("publicFlg", false);
        initView();
    }

    private void initView() {
        invoiceReloadTop = findViewById(R.id.invoice_reload_top);
        invoiceReloadTop.setNavigationTitle(getString(R.string.invoiceinformation));
        invoiceReloadTop.setOnBackClickInterface(new NavigationDetail.OnBackClickInterface() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        reUploadBtn = findViewById(R.id.upload_btn);
        reUploadBtn.setOnClickListener(this);
        submitBtn = findViewById(R.id.submit_btn);
        submitBtn.setOnClickListener(this);
        typeBack = findViewById(R.id.typeBack);
        typeBack.setOnClickListener(this);
        typeList = findViewById(R.id.typeList);
        invoiceType = findViewById(R.id.invoiceType);
        invoiceType.setOnClickListener(this);
        invoiceTypeText = findViewById(R.id.invoiceTypeText);
        invoiceCode = findViewById(R.id.invoiceCode);
        invoiceCodeEdit = findViewById(R.id.invoiceCodeEdit);
        invoiceNum = findViewById(R.id.invoiceNum);
        invoiceNumEdit = findViewById(R.id.invoiceNumEdit);
        invoiceCreateDate = findViewById(R.id.invoiceCreateDate);
        invoiceCreateDate.setOnClickListener(this);
        invoiceCreateDateEdit = findViewById(R.id.invoiceCreateDateEdit);
        invoiceLastSix = findViewById(R.id.invoiceLastSix);
        invoiceLastSixEdit = findViewById(R.id.invoiceLastSixEdit);
        seller = findViewById(R.id.seller);
        sellerEdit = findViewById(R.id.sellerEdit);
        sellerTextIdEdit = findViewById(R.id.sellerTextIdEdit);
        purchaser = findViewById(R.id.purchaser);
        purchaserEdit = findViewById(R.id.purchaserEdit);
        purchaserTextIdEdit = findViewById(R.id.purchaserTextIdEdit);
        remarkEdit = findViewById(R.id.remarkEdit);
        amount = findViewById(R.id.amount);
        amountEdit = findViewById(R.id.amountEdit);
        taxes = findViewById(R.id.taxes);
        taxesEdit = findViewById(R.id.taxesEdit);
        price = findViewById(R.id.price);
        priceEdit = findViewById(R.id.priceEdit);
        // Moves the overlay to the top of its parent's drawing order, so that when it becomes
        // visible it covers the form instead of sitting beneath it.
        typeBack.bringToFront();

    }

    /**
     * Fetches the categories again on every tap of the type row, with no caching. The overlay is
     * shown only for a non-empty result, but the adapter and item listener are set up in either
     * case.
     */
    public void choiceType() {
        {
            InvoiceNetApi api = new InvoiceNetApi();
            api.fetchInvoiceTypeList(new ServiceCallback<List<InvoiceCategoryModel>>() {
                @Override
                public void setResult(List<InvoiceCategoryModel> dto) {
                    invoiceCategoryList = dto;
                    if (invoiceCategoryList != null && invoiceCategoryList.size() != 0) {
                        typeBack.setVisibility(View.VISIBLE);
                    }
                    InvoiceTypeAdapter adapter = new InvoiceTypeAdapter(InvoiceReloadActivity.this, android.R.layout.simple_list_item_1, invoiceCategoryList);
                    typeList.setAdapter(adapter);
                    typeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Drops a second tap that comes too fast, so one quick double tap
                            // cannot apply a selection twice.
                            if (SingleClickSync.isFastDoubleClick()) {
                                return;
                            }
                            // The position indexes the same list the adapter was given, so row n
                            // maps to invoiceCategoryList.get(n); the name is shown and the id is
                            // kept for submit.
                            InvoiceCategoryModel model = invoiceCategoryList.get(position);
                            invoiceTypeText.setText(model.invoice_type_name);
                            invoiceCategory = model.invoice_type_id;
                            typeBack.setVisibility(View.GONE);
                        }
                    });


                }
            });
        }

    }

    @Override
    public void onClick(View v) {
        // One listener serves all clickable views, and the view id chooses the branch.
        int vId = v.getId();
        if (vId == R.id.invoiceType) {
            choiceType();
        } else if (vId == R.id.typeBack) {
            typeBack.setVisibility(View.GONE);
        } else if (vId == R.id.upload_btn) {
            Intent intent = new Intent(InvoiceReloadActivity.this, InvoicePicActivity.class);
            startActivity(intent);
            // Closing this form after starting the photo flow keeps Back from returning to a
            // half-filled manual form.
            finish();
        } else if (vId == R.id.submit_btn) {
            String invoiceCodeEditText = invoiceCodeEdit.getText().toString();
            String invoiceNumEditText = invoiceNumEdit.getText().toString();
            String invoiceLastSixEditText = invoiceLastSixEdit.getText().toString();
            String sellerEditText = sellerEdit.getText().toString();
            String purchaserEditText = purchaserEdit.getText().toString();
            String sellerTextIdEditText = sellerTextIdEdit.getText().toString();
            String purchaserTextIdEditText = purchaserTextIdEdit.getText().toString();
            String remarkEditText = remarkEdit.getText().toString();
            String amountEditText = amountEdit.getText().toString();
            // Blank amount, taxes and price become "0" so the server always gets a number. For
            // amount this also sends a blank entry into the zero check below: "" → "0" → 0.0 →
            // rejected.
            if (amountEditText == null || amountEditText.equals("")) {
                amountEditText = "0";
            }
            String taxesEditText = taxesEdit.getText().toString();
            if (taxesEditText == null || taxesEditText.equals("")) {
                taxesEditText = "0";
            }
            String priceEditText = priceEdit.getText().toString();
            if (priceEditText == null || priceEditText.equals("")) {
                priceEditText = "0";
            }
            // The invoice number is the only text field that must be filled; code, check digits,
            // parties and remark may go empty.
            if (invoiceNumEditText == null || invoiceNumEditText.equals("")) {
                Toast.makeText(this, "发票号码不能为空", Toast.LENGTH_LONG).show();
                return;
            }
            // The flag is sent as a string: true → "1", false → "0".
            String publicT = "0";
            if(publicFlg){
                publicT="1";
            }
            // amounts may carry decimals
            double amountValue;
            // Only the amount is parsed. Taxes and price are sent as typed, without a format
            // check.
            try {
                amountValue = Double.parseDouble(amountEditText);
            } catch (NumberFormatException e) {
                Toast.makeText(this, "金额合计格式不正确", Toast.LENGTH_LONG).show();
                return;
            }
            // An exact comparison, so "0", "0.00" and a blank field are all rejected, while
            // "0.001" passes.
            if(amountValue == 0){
                Toast.makeText(this, "金额合计不能为0", Toast.LENGTH_LONG).show();
                return;
            }
            {
                InvoiceNetApi api = new InvoiceNetApi();
                // Sends the raw amount string, not amountValue. The toast and finish run only when
                // the callback's setResult is invoked, so the form stays open otherwise.
                api.createInvoiceData(1, 1, invoiceCategory, date, invoiceCodeEditText, invoiceNumEditText, invoiceLastSixEditText, sellerEditText,
                        sellerTextIdEditText, purchaserEditText, purchaserTextIdEditText, remarkEditText, amountEditText, taxesEditText, priceEditText, "", "",publicT,"", new ServiceCallback<Object>() {
                            @Override
                            public void setResult(Object result) {
                                Toast.makeText(InvoiceReloadActivity.this, "上传发票成功", Toast.LENGTH_LONG).show();
                                finish();
                            }
                        });
            }
        } else if (vId == R.id.invoiceCreateDate) {
            // Seeds the picker with today's date in the same "yyyy-MM-dd" form that is later
            // stored.
            Date date = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String format = sdf.format(date);
            DateTimePickerDialog timePickerDialog = new DateTimePickerDialog(mContext, format, 0);
            timePickerDialog.setOnSubmitListener((time) -> {
                // The chosen day parses to its midnight, so today is not after the current moment
                // and is accepted; tomorrow or later is refused with a toast, and the previous
                // date is kept.
                Date newData = DateUtils.stringToDate(time, "yyyy-MM-dd");
                Date nowData = new Date();
                if (newData.after(nowData)) {
                    Toast.makeText(this, "请选择当前时间之前日期", Toast.LENGTH_LONG).show();

                } else {
                    // The local Date named date hides the field here, so "this." is needed to
                    // store the string in the field.
                    this.date = time;
                    invoiceCreateDateEdit.setText(time);
                }
            });
            timePickerDialog.show();
        } else if (vId == R.id.default_activity_button) {
            // Hides the type overlay without changing any selection.
            typeBack.setVisibility(View.GONE);
        }
    }

    /**
     * For request code 15001 with a "date" extra, applies the same rule as the picker: a future
     * day is refused with a toast, and any other day is stored and shown.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that has no data Intent is ignored, and the current date stays unchanged.
        if (data != null) {
            if (requestCode == 15001) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Date parse = sdf.parse(data.getStringExtra("date"));
                    Date nowData = new Date();
                    if (parse.after(nowData)) {
                        Toast.makeText(this, "请选择当前时间之前日期", Toast.LENGTH_LONG).show();

                    } else {
                        date = data.getStringExtra("date");
                        invoiceCreateDateEdit.setText(date);
                    }
                } catch (ParseException e) {
                }

            }
        }

    }
}
