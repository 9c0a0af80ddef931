/*
 * Shows a paged, pull-to-refresh list of invoices from the server and returns the rows the user
 * picks to the screen that opened it. initData reads three things from the caller's
 * WebviewDataModel: the invoices already chosen, a flag that picks the department list or the user
 * list, and extra request fields. Each fetch runs through initData1. Its callback drops
 * already-chosen invoices, rebuilds the bottom confirm bar and hands the page to reloadData, which
 * clears or extends pageList and advances pageNum. Confirming writes the selected rows as JSON
 * back into that WebviewDataModel and finishes with it as the result.
 */
package com.oa8000.trace.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.oa8000.common.model.NavigationTitleModel;
import com.oa8000.common.model.OaBasePageModel;
import com.oa8000.common.model.trace.InvoiceDetailShowModel;
import com.oa8000.common.model.trace.InvoiceListModel;
import com.oa8000.common.model.trace.InvoiceListSearch;
import com.oa8000.common.model.trace.InvoiceTempListModel;
import com.oa8000.common.model.webview.WebviewDataModel;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.http.ApiDisposableObserver;
import com.oa8000.libcore.utils.RxUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.views.navigation.NavigationBatchOperationLayout;
import com.oa8000.libcore.views.navigation.NavigationBottomButtonModel;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.libcore.views.navigation.NavigationList;
import com.oa8000.libcore.views.navigation.search.SearchInitModel;
import com.oa8000.libcore.views.navigation.search.SearchModel;
import com.oa8000.libcore.views.navigation.sort.SortModel;
import com.oa8000.trace.BR;
import com.oa8000.trace.R;
import com.oa8000.trace.adapter.InvoiceListAdapter;
import com.oa8000.trace.databinding.ActivityInvoiceListBinding;
import com.oa8000.trace.service.InvoiceNetApi;
import com.oa8000.trace.service.InvoiceNetModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseInvoiceListActivity extends BaseActivityMVVM<ActivityInvoiceListBinding, BaseViewModelMVVM> {
    protected ImageView addNewInvoice;
    private List<InvoiceListModel> invoiceList = new ArrayList<>();
    private NavigationList navigationList;
    private InvoiceListSearch invoiceListSearch = new InvoiceListSearch();
    List<SearchModel> searchList = new ArrayList<>();

    protected InvoiceListAdapter adapter;
    /**
     * Rows shown by the adapter. reloadData clears it for page one and appends later pages, and
     * each row keeps its own selection in its isSelecter flag.
     */
    private List<InvoiceListModel> pageList = new ArrayList<>();
    /**
     * Number of the next page to request. It is reset to 1 on refresh and on resume, and raised by
     * one in reloadData after each non-empty page.
     */
    protected int pageNum;
    /**
     * True puts the screen in multi-select mode with a confirm bar, and false makes a row tap open
     * the invoice detail instead. It also picks the title and is passed to the adapter and to the
     * add-invoice screen.
     */
    protected boolean isShowPopChoose = true;
    /**
     * Read from publicFlag in the caller's data. True sends the list request by department with
     * otherFlg 4, and false sends it by user.
     */
    private boolean publicFlg = false;
    /**
     * JSON object text from the caller. When it is not empty it becomes the base of the request's
     * extra data, and the seller, purchaser and remark filters are added to it.
     */
    private String otherData = "";

    /**
     * Rows gathered by the confirm button and serialised into the result.
     */
    private List<InvoiceListModel> listDel = new ArrayList<>();
    private WebviewDataModel webviewDataModel = new WebviewDataModel();
    /**
     * Invoices the caller has already chosen. Any fetched row whose invoice_number equals one of
     * their invoiceNumber.v values is removed before display.
     */
    private List<InvoiceTempListModel> invoiceTempListModelList = new ArrayList<>();

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_invoice_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        // The caller must pass a WebviewDataModel under this key, and its data string is parsed as
        // JSON.
        webviewDataModel = (WebviewDataModel) getIntent().getExtras().getParcelable("webviewDataModel");
        try {
            JSONObject jsonObject2 = new JSONObject(webviewDataModel.getData());
            // The test is a substring match on the whole JSON text, so "datas" anywhere, even
            // inside a value, passes. If it is not also an object key, getJSONObject throws and
            // the catch leaves the defaults: no excluded invoices, the user list, and no extra
            // data.
            if (jsonObject2.toString().contains("datas")) {
                JSONObject json = jsonObject2.getJSONObject("datas");
                // idStr is checked the same way, and publicFlag and otherData are read only when
                // it is present, so a caller that sends them without idStr gets the defaults.
                if (json.toString().contains("idStr")) {
                    invoiceTempListModelList = JsonUtil.jsonToArrayList(JsonUtil.getJasonValue(json, "idStr", ""), InvoiceTempListModel.class);
                    publicFlg = JsonUtil.getJasonBooleanValue(json, "publicFlag");
                    otherData = JsonUtil.getJasonValue(json, "otherData");
                }
            }
        } catch (JSONException e1) {
        }

        // Nothing is fetched here; the first page is requested by onResume.
        pageNum = 1;
        initView();
    }


    /**
     * Called from every fetch callback, so the back button and, in selection mode, the confirm bar
     * are set up again each time a page arrives. The bar has one button, marked "sure", and
     * batchOperationSelected selects or clears every loaded row.
     */
    public void navigationListButtom() {
        navigationList.showBack(new NavigationDetail.OnBackClickInterface() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        if (isShowPopChoose) {
            navigationList.showBottom(binding.refreshLayout);

            //编辑模式按钮
            List<NavigationBottomButtonModel> modelList = new ArrayList<>();
            modelList.add(new NavigationBottomButtonModel(getString(R.string.oa_confirm), "sure", R.mipmap.trace_forward, ""));
            //批量操作按钮组点击
            navigationList.setBatchOperationButtonList(modelList, binding.refreshLayout, new NavigationBatchOperationLayout.OnBatchOperationInterface() {
                @Override
                public void batchOperationCallback(NavigationBottomButtonModel model) {
                    // Confirm only shows a toast unless at least one loaded row is selected.
                    boolean isSelected = false;
                    if (pageList != null && pageList.size() > 0) {
                        for (int i = 0; i < pageList.size(); i++) {
                            if (pageList.get(i).isSelecter) {
                                isSelected = true;
                                break;
                            }
                        }
                    }
                    if (!isSelected) {
                        ToastUtils.showShort(getString(R.string.select_empty_tips));
                        return;
                    }
                    switch (model.getModelMark()) {
                        case "sure":
                            // Selected rows are added to listDel in list order; with rows 0 and 3
                            // selected, the result is a two-element JSON array in that order.
                            for (int i = 0; i < pageList.size(); i++) {
                                if (pageList.get(i).isSelecter) {
                                    listDel.add(pageList.get(i));
                                }
                            }
                            webviewDataModel.setSelectData(JsonUtil.instance().getGson().toJson(listDel));
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("webviewDataModel", webviewDataModel);
                            // The incoming intent is reused as the result, so its other extras go
                            // back to the caller, with the updated webviewDataModel replacing the
                            // original.
                            Intent intent = getIntent();
                            intent.putExtras(bundle);
                            // Result code 0 is the value of Activity.RESULT_CANCELED, so the
                            // caller has to read the selection from the intent rather than wait
                            // for RESULT_OK.
                            setResult(0, intent);
                            finish();
                            break;

                    }
                }

                @Override
                public void batchOperationSelected(boolean selected) {
                    // Select-all touches only the rows loaded so far.
                    for (int i = 0; i < pageList.size(); i++) {
                        pageList.get(i).isSelecter = selected;
                    }
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void batchOperationCancel() {

                }

                @Override
                public void batchOperationClick() {

                }
            }, false);
        }
    }

    protected void initView() {
        // NavigationListImp supplies the search fields and receives create, filter, quick-search
        // and keyboard events from this navigation bar.
        navigationList = new NavigationList(this, findViewById(R.id.comm_simple_list)
                , findViewById(R.id.head_navigation_layout),
                new NavigationListImp());
        navigationList.setWhiteBg(true);
        navigationList.setNavigationRightImg(R.mipmap.icon_add_black);
        if (isShowPopChoose) {
            navigationList.setNavigationTitle(getString(R.string.invoiceSelect));

        } else {
            navigationList.setNavigationTitle("个人发票");
        }
        // Add-invoice opens InvoicePicActivity. When the user comes back, onResume reloads from
        // page one, so a newly added invoice can appear.
        addNewInvoice = findViewById(R.id.addNewInvoice);
        addNewInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChooseInvoiceListActivity.this, InvoicePicActivity.class);
                intent.putExtra("publicFlg", publicFlg);
                intent.putExtra("isShowPopChoose", isShowPopChoose);
                startActivity(intent);
            }
        });
        navigationList.hiddenNavigationRightPart();

        // Load-more asks for the current pageNum, which reloadData has already moved past the last
        // page shown. Pull-to-refresh restarts from page one, and reloadData then clears the list.
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                initData1();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                initData1();
            }
        });
        adapter = new InvoiceListAdapter(this, R.layout.item_invoice_item_list, isShowPopChoose, pageList);
        binding.commListView.setAdapter(adapter);

        binding.commListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores taps whose position has no row in pageList.
                if (position < 0 || position >= pageList.size()) {
                    return;
                }
                if (isShowPopChoose) {
                    if (pageList.get(position).isSelecter) {
                        pageList.get(position).isSelecter = false;
                    } else {
                        pageList.get(position).isSelecter = true;
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // View mode fetches the invoice's full details by invoice_id and turns the
                    // untyped response into an InvoiceDetailShowModel by converting it to Gson
                    // JSON and back. It then opens InvoiceResultDetailActivity with that model
                    // under the key "result".
                    new InvoiceNetModel().viewInvoiceData(pageList.get(position).invoice_id, "")
                            .compose(RxUtils.observableToMain())
                            .compose(RxUtils.exceptionTransformer())
                            .subscribe(new ApiDisposableObserver<Object>() {
                                @Override
                                public void onResult(Object o) {
                                    InvoiceDetailShowModel model2 = JsonUtil.toBean(new Gson().toJson(o), InvoiceDetailShowModel.class);
                                    Intent intent = new Intent(ChooseInvoiceListActivity.this, InvoiceResultDetailActivity.class);
                                    Bundle b = new Bundle();
                                    b.putParcelable("result", model2);
                                    intent.putExtras(b);
                                    startActivity(intent);
                                }
                            });

                }
            }
        });
    }


    /**
     * Appends to the searchList field rather than to a new list, so each call adds five more
     * entries. The fields are the invoice date as a date type, then invoice number, seller,
     * purchaser and remark as text.
     */
    private List<SearchModel> initSearchModeList() {
        List<SearchInitModel> timeList = new ArrayList<>();
        List<SearchInitModel> importantList = new ArrayList<>();
        List<SearchInitModel> myIssuanceList = new ArrayList<>();
        List<SearchInitModel> departIssuanceList = new ArrayList<>();
        List<SearchInitModel> remarkList = new ArrayList<>();
        searchList.add(new SearchModel("receiveTime", "发票日期", "date", timeList));
        searchList.add(new SearchModel("invoiceNumber", "发票号码", "text", importantList));
        searchList.add(new SearchModel("invoiceSellers", "销售方", "text", myIssuanceList));
        searchList.add(new SearchModel("invoicePurchaser", "购买方", "text", departIssuanceList));
        searchList.add(new SearchModel("remark", getString(R.string.traceRemarkTitle), "text", remarkList));
        return searchList;
    }


    /**
     * Of these callbacks, only onCreateClick, onFilterClick, fastSearchCall, onShowDetailSearch
     * and setSearchModelList do anything; the rest are empty or return null.
     */
    private class NavigationListImp implements NavigationList.NavigationListInterface {

        @Override
        public void onCreateClick() {
            Intent intent = new Intent(ChooseInvoiceListActivity.this, InvoiceSelectActivity.class);
            startActivity(intent);
        }

        @Override
        public void onSortClick(int id, SortModel sortModel) {

        }

        @Override
        public void onFilterClick(JSONObject json) {
            // The old filter is kept so that a reversed date range can put it back untouched.
            InvoiceListSearch previousSearch = invoiceListSearch;
            // The filter object is replaced by one parsed from the JSON, and receiveTime and
            // templateSearch are then copied over by key.
            invoiceListSearch = JsonUtil.toBean(json.toString(), InvoiceListSearch.class);
            String receiveTime = JsonUtil.getJasonValue(json, "receiveTime");
            String templateSearch = JsonUtil.getJasonValue(json, "templateSearch");
            invoiceListSearch.setTemplateSearch(templateSearch);
            // An empty date clears both ends of the bill-date range. Otherwise the range fields
            // come from the parsed JSON and receiveTime is stored as well.
            if ("".equals(receiveTime)) {
                invoiceListSearch.setBillDateFrom("");
                invoiceListSearch.setBillDateTo("");
            } else {
                invoiceListSearch.setReceiverTime(receiveTime);
                // A range open at one end has no order to check.
                if (invoiceListSearch.getBillDateFrom() == null || invoiceListSearch.getBillDateTo() == null) {
                    return;
                }
                // Both dates must be in yyyy-MM-dd form for the order check to run.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date startDate = sdf.parse(invoiceListSearch.getBillDateFrom());
                    Date endDate = sdf.parse(invoiceListSearch.getBillDateTo());
                    // Equal start and end dates pass. A start after the end shows a toast, puts
                    // the previous filter back and returns. An unparsable date is ignored, and the
                    // filter stays as set.
                    if (startDate.getTime() > endDate.getTime()) {
                        ToastUtils.showShort(getString(R.string.informationTimeAlert));
                        invoiceListSearch = previousSearch;
                        return;
                    }
                } catch (ParseException e) {

                }


            }
        }

        @Override
        public void navigationClick(int position, NavigationTitleModel navigationModel) {

        }

        @Override
        public void secondButtonClick() {

        }

        @Override
        public void fastSearchCall(String keyWord) {
            // Stores the keyword as the invoice-number filter; this method fetches nothing.
            invoiceListSearch.setInvoiceNumber(keyWord);
        }

        @Override
        public void onShowDetailSearch() {
            // peekDecorView can return null before the window has a decor view, so the keyboard is
            // hidden only when one exists.
            View view = getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }

        @Override
        public void onHideDetailSearch() {

        }

        @Override
        public void onSortPartHidden() {

        }

        @Override
        public List<SortModel> setSortModelList() {
            return null;
        }

        @Override
        public List<SearchModel> setSearchModelList() {
            return initSearchModeList();
        }
    }

    /**
     * Requests page pageNum with the current filter and sends the response through the callback
     * below. The invoice type, number and bill-date range go as parameters, while seller,
     * purchaser and remark travel inside the extra JSON.
     */
    private void initData1() {
        ServiceCallback cal = new ServiceCallback<OaBasePageModel<InvoiceListModel>>() {
            @Override
            public void setResult(OaBasePageModel<InvoiceListModel> listOaBasePageModel) {
                // The bottom bar is rebuilt on every response, before the rows are handled.
                navigationListButtom();
                List<InvoiceListModel> listm = listOaBasePageModel.getPageList();
                // Taken before exclusion, so the check after reloadData can tell a page the server
                // returned empty from one emptied here.
                boolean hadRows = listm.size() > 0;
                // drop invoices that were already chosen
                if(listm.size()>0 && invoiceTempListModelList.size()>0){
                    for (int i = 0; i < listm.size(); i++) {
                        for (int j = 0; j < invoiceTempListModelList.size(); j++){
                            // After a removal, i steps back so that the next row, now shifted into
                            // slot i, is still checked. For rows A, B, C with B excluded: B is
                            // removed at i = 1, i drops to 0, and the loop then checks C at 1.
                            if(invoiceTempListModelList.get(j).invoiceNumber.v.equals(listm.get(i).invoice_number)){
                                listm.remove(i);
                                i-- ;
                                break;
                            }
                        }
                    }
                }
                // reloadData reads the rows from the model again and advances pageNum only when it
                // finds some.
                reloadData(listOaBasePageModel);
                // a page emptied only by the exclusion above still counts as fetched
                if (hadRows && listm.isEmpty()) {
                    pageNum++;
                }
            }
        };
        try {
            JSONObject dataModel = new JSONObject();
            // When otherData is set it is parsed and the three text filters are written into it.
            // Otherwise they go as empty strings, so the seller, purchaser and remark filters
            // reach the server only alongside caller data. Invalid otherData throws here, and the
            // catch then skips the request.
            if (!("").equals(otherData)) {
                dataModel = new JSONObject(otherData);
                dataModel.put("invoiceSellers", invoiceListSearch.getInvoiceSellers());
                dataModel.put("invoicePurchaser", invoiceListSearch.getInvoicePurchaser());
                dataModel.put("remark", invoiceListSearch.getRemark());
            } else {
                dataModel.put("invoiceSellers", "");
                dataModel.put("invoicePurchaser", "");
                dataModel.put("remark", "");
            }
            // publicFlg picks the department list, tagged with otherFlg 4, over the user's own
            // list; both calls take the same other arguments.
            if (publicFlg) {
                dataModel.put("otherFlg", 4);
                new InvoiceNetApi().fetchInvoiceListByDeptId(
                        pageNum,
                        invoiceListSearch.getInvoiceTypeId(),
                        "",
                        invoiceListSearch.getInvoiceNumber(),
                        "",
                        invoiceListSearch.getBillDateFrom(),
                        invoiceListSearch.getBillDateTo(),
                        1,
                        0,
                        "",
                        "",
                        "",
                        "",
                        dataModel.toString(),
                        cal
                );
            } else {
                new InvoiceNetApi().fetchInvoiceListByUserId(
                        pageNum,
                        invoiceListSearch.getInvoiceTypeId(),
                        "",
                        invoiceListSearch.getInvoiceNumber(),
                        "",
                        invoiceListSearch.getBillDateFrom(),
                        invoiceListSearch.getBillDateTo(),
                        1,
                        0,
                        "",
                        "",
                        "",
                        "",
                        dataModel.toString(),
                        cal
                );
            }
        } catch (JSONException e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen restarts at page one, so the list is replaced and fetched
        // again with the exclusion applied.
        pageNum = 1;
        initData1();
    }

    /**
     * 加载数据
     */
    protected void reloadData(OaBasePageModel<InvoiceListModel> model) {

        // Both indicators are stopped on every response, whichever gesture started the load.
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();

        // Here pageNum still holds the number of the page just received, so 1 means a fresh load
        // and the old rows are dropped.
        if (pageNum == 1) {
            pageList.clear();
        }
        // Checked before the increment. With 3 pages, loading page 1 or page 2 leaves load-more
        // enabled, and loading page 3 (3 >= 3) turns it off.
        binding.refreshLayout.setNoMoreData(pageNum >= model.getPageCount());
        // An empty page adds nothing and leaves pageNum as it is.
        if (model.getPageList() != null && model.getPageList().size() > 0) {
            pageNum++;
            pageList.addAll(model.getPageList());
        }
        adapter.notifyDataSetChanged();
    }

}
