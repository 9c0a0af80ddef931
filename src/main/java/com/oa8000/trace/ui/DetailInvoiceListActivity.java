/*
 * Lists the invoices the caller passes in, lets the user tick the rows to delete, and returns the
 * chosen row indexes. initData parses the JSON array under datas in the WebviewDataModel's data
 * into the list the adapter shows. Taps toggle each row's isSelecter, and the Delete title button
 * reports the ticked rows and closes the screen.
 */
package com.oa8000.trace.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.oa8000.common.model.trace.InvoiceListModel;
import com.oa8000.common.model.trace.InvoiceTempListModel;
import com.oa8000.common.model.webview.WebviewDataModel;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.trace.BR;
import com.oa8000.trace.R;
import com.oa8000.trace.adapter.InvoiceDetailListAdapter;
import com.oa8000.trace.databinding.ActivityInvoiceDetailListBinding;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailInvoiceListActivity extends BaseActivityMVVM<ActivityInvoiceDetailListBinding, BaseViewModelMVVM> implements NavigationDetail.OnRightPartClickInterface {
    protected InvoiceDetailListAdapter adapter;
    private ListView listView;
    private List<InvoiceListModel> invoiceList = new ArrayList<>();
    private NavigationDetail navigationDetail;
    private List<InvoiceTempListModel> invoiceTempListModelList = new ArrayList<>();
    private List<InvoiceTempListModel> listDel = new ArrayList<>();
    private WebviewDataModel webviewDataModel = new WebviewDataModel();

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_invoice_detail_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        // A WebviewDataModel extra is required. Its data is JSON whose datas value is read as text
        // and parsed as a list, and a JSONException leaves the list empty.
        webviewDataModel = (WebviewDataModel) getIntent().getExtras().getParcelable("webviewDataModel");
        KLog.e("webviewDataModel" + webviewDataModel.getData());
        try {
            JSONObject jsonObject2 = new JSONObject(webviewDataModel.getData());
            invoiceTempListModelList = JsonUtil.jsonToArrayList(JsonUtil.getJasonValue(jsonObject2, "datas", ""), InvoiceTempListModel.class);
        } catch (JSONException e1) {
        }

        initView();

    }

    /**
     * Builds a string of the listIndex values of ticked rows, each followed by a semicolon.
     * Ticking rows with indexes 0 and 2 gives "0;2;", and ticking none still returns an empty
     * string as the result.
     */
    @Override
    public void onRightClick() {
        String datas = "";
        for (int i = 0; i < invoiceTempListModelList.size(); i++) {
            if(invoiceTempListModelList.get(i).isSelecter){
                datas = datas + invoiceTempListModelList.get(i).listIndex + ";";
            }
        }
        String value = datas;
        webviewDataModel.setSelectData(value);
        Bundle bundle = new Bundle();
        bundle.putParcelable("webviewDataModel", webviewDataModel);
        // The incoming intent is reused, carrying the updated model back to the caller with result
        // code 0.
        Intent intent = getIntent();
        intent.putExtras(bundle);
        setResult(0, intent);
        finish();
    }
    //删除
    public void setListDel(InvoiceTempListModel invoiceListModel) {
        listDel.add(invoiceListModel);
    }


    private void initView() {
        navigationDetail = findViewById(R.id.invoice_detail_top);
        navigationDetail.showNavigationRightText();
        navigationDetail.setOnBackClickInterface(new NavigationDetail.OnBackClickInterface() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        navigationDetail.showNavigationRightPart();
        navigationDetail.setNavigationRrghtPartTitle(getString(R.string.delete));
        navigationDetail.setOnRightClickInterface(this);
        navigationDetail.setNavigationTitle("发票删除");

        listView = findViewById(R.id.comm_list_view);
        // The adapter holds the same list object, so toggling isSelecter in the click handler and
        // then calling notifyDataSetChanged redraws the tick.
        adapter = new InvoiceDetailListAdapter(this, R.layout.item_invoice_item_detail_list, invoiceTempListModelList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            invoiceTempListModelList.get(position).isSelecter = !invoiceTempListModelList.get(position).isSelecter;
            adapter.notifyDataSetChanged();
        });
    }
}
