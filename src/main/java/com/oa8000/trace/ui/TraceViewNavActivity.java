/*
 * Lets the user pick one node from a tree view that is loaded whole in a single request, then
 * returns it to the calling web view. initData1 fetches the flat rows, and sortDataList groups
 * them by parent key into dataMap and orders them depth-first with levels. Expanding and
 * collapsing only toggle each row's showFlg; no rows are fetched or removed. A search field
 * selects the first row whose display text contains the typed text, and confirm returns the
 * selection as a one-element JSON array inside webviewDataModel with result code 2.
 */
package com.oa8000.trace.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.common.model.trace.TraceViewSelectItemModel;
import com.oa8000.common.model.webview.WebviewDataModel;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.trace.BR;
import com.oa8000.trace.R;
import com.oa8000.trace.adapter.TraceViewNavChooseListAdapter;
import com.oa8000.trace.service.TraceNetApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TraceViewNavActivity extends BaseActivityMVVM {
    protected String traceTreeViewId = "";
    protected String viewField = "";
    protected String treeField = "";
    protected String queryValue = "";
    /**
     * Never reassigned in this class, so every load sends it empty.
     */
    private String parentId = "";
    /**
     * Passed unchanged to getTraceTreeViewSelectData by initData1.
     */
    private int dataType = 2;
    private TraceViewSelectItemModel chooseModel = null;
    private String keyField = "";
    /**
     * JSON field naming a row's parent key; rootValue is the parent key that marks top-level rows.
     * Both come from each response.
     */
    private String parentField = "";
    private String rootValue = "";
    //组件
    protected NavigationDetail navigationList;
    private RecyclerView listView;
    private TraceViewNavChooseListAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private EditText filterEdit;
    private LinearLayout locationSearchLayout;

    //属性数据
    List<TraceViewSelectItemModel> dataList = new ArrayList<>();
    private String lastPageField;
    /**
     * Parent key mapped to that parent's direct child rows, rebuilt by every sortDataList call;
     * null until the first response arrives.
     */
    private Map dataMap = null;
    /**
     * Replaced by the webviewDataModel extra in initData and returned to the caller with the
     * selection set.
     */
    protected WebviewDataModel webviewDataModel = new WebviewDataModel();


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_trace_view_nav_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        traceTreeViewId = bundle.getString("traceTreeViewId");
        viewField = bundle.getString("viewField");
        treeField = bundle.getString("treeField");
        lastPageField = bundle.getString("chooseCategory");
        webviewDataModel = bundle.getParcelable("webviewDataModel");


        listView = findViewById(R.id.ledger_list_view);
        refreshLayout = findViewById(R.id.refresh_layout);


        adapter = new TraceViewNavChooseListAdapter(this, R.layout.item_trace_view_nav_list, dataList);
        // Toggles the tapped row open or closed and makes it the only chosen row.
        adapter.setOnItemClickListener(position -> {
            TraceViewSelectItemModel traceViewSelectItemModel = dataList.get(position);
            chooseModel = traceViewSelectItemModel;
            traceViewSelectItemModel.setOpenFlg(!traceViewSelectItemModel.isOpenFlg());
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setChooseFlg(false);
            }
            traceViewSelectItemModel.setChooseFlg(true);
            // Opening shows only the direct children found in dataMap under this row's key; deeper
            // descendants keep their current showFlg.
            if (traceViewSelectItemModel.isOpenFlg()) {
                try {
                    String id = traceViewSelectItemModel.getModel().getString(keyField);
                    List<TraceViewSelectItemModel> itemsList = (List<TraceViewSelectItemModel>) dataMap.get(id);
                    // A row with no map entry is a leaf, so only the selection mark needs
                    // redrawing.
                    if (itemsList == null) {
                        adapter.notifyDataSetChanged();
                        refreshLayout.finishRefresh();
                        return;
                    }
                    for (int j = 0; j < itemsList.size(); j++) {
                        itemsList.get(j).setShowFlg(true);
                    }
                } catch (JSONException e) {

                }
            } else {
                // Because rows are in depth-first order, every following row deeper than the
                // tapped one is a descendant and is hidden until a row at its level or shallower
                // appears; descendants keep their openFlg.
                int currentLevel = traceViewSelectItemModel.getLevel();
                try {
                    String parentId1 = chooseModel.getModel().getString(keyField);
                    int currentPosition = -1;
                    for (int i = 0; i < dataList.size(); i++) {
                        if (currentPosition == -1) {
                            String keyValue = dataList.get(i).getModel().getString(keyField);
                            if (parentId1.equals(keyValue)) {
                                currentPosition = i;
                            }
                        } else {
                            if (dataList.get(i).getLevel() > currentLevel) {
                                dataList.get(i).setShowFlg(false);
                            } else {
                                break;
                            }
                        }
                    }
                } catch (JSONException e) {

                }
            }

            adapter.notifyDataSetChanged();
            refreshLayout.finishRefresh();
        });
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);

        refreshLayout.setEnableLoadMore(false);
        // A pull reloads and re-sorts the whole tree, which discards expansion state.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            initData1();
        });

        initView();
        // The tree loads as the screen opens; a pull reloads it.
        initData1();
    }

    /**
     * Fetches the whole tree and rebuilds dataList; keyField, parentField and rootValue are set
     * before sortDataList because it reads them.
     */
    public void initData1() {
        TraceNetApi.getInstance().getTraceTreeViewSelectData(traceTreeViewId, parentId, dataType, 0,
                model -> {
                    navigationList.setNavigationTitle(model.getTreeName());
                    keyField = model.getKeyField();
                    parentField = model.getParentField();
                    rootValue = model.getRootValue();
                    dataList.clear();
                    dataList.addAll(sortDataList(model.getTraceViewDataList()));
                    adapter.notifyDataSetChanged();
                    refreshLayout.finishRefresh();
                });

    }

    /**
     * Wires the search row and the confirm button on the navigation bar.
     */
    protected void initView() {
        //右部分
        navigationList = findViewById(R.id.category_naviggation);
        navigationList.showNavigationRightPart();

        //设置右部分的文字
        navigationList.setNavigationRrghtPartTitle(getString(R.string.oa_confirm));

        filterEdit = findViewById(R.id.filter_edit);
        locationSearchLayout = findViewById(R.id.location_search_layout);
        // Tapping the search layout runs setLocation with the text currently in filterEdit.
        locationSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLocation();
            }
        });
        //右部分的点击事件
        navigationList.setOnRightClickInterface(() -> {
            if (chooseModel == null) {
                ToastUtils.showShort(R.string.traceCategoryChooseData);
            } else {
                // The chosen row's JSON is wrapped as a one-element array string for the web view.
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(chooseModel.getModel());
                webviewDataModel.setSelectData(jsonArray.toString());
                Bundle myBundle = new Bundle();
                myBundle.putParcelable("webviewDataModel", webviewDataModel);
                // The launching intent itself carries the updated webviewDataModel back with
                // result code 2.
                Intent callIntent = getIntent();
                callIntent.putExtras(myBundle);
                setResult(2, callIntent);
                finish();
            }

        });
    }

    //定位
    private void setLocation() {
        // Expands and shows every row, clears all selection marks, then marks the first row whose
        // display text contains the filter text and scrolls to the index one past it, or to index
        // 0 when nothing matches; rows "A", "Bx", "Cx" with filter "x" choose index 1 and scroll
        // to 2.
        if (dataList != null) {
            if (dataList.size() > 0) {
                String filterValue = filterEdit.getText().toString();
                //是否是第一个定位
                boolean firstLocation = true;
                int locationPosition = 0;
                for (int i = 0; i < dataList.size(); i++) {
                    TraceViewSelectItemModel traceViewSelectItemModel = dataList.get(i);
                    traceViewSelectItemModel.setShowFlg(true);
                    traceViewSelectItemModel.setChooseFlg(false);
                    if (firstLocation) {
                        if (traceViewSelectItemModel.getShowValue().indexOf(filterValue) >= 0) {
                            this.chooseModel = traceViewSelectItemModel;
                            firstLocation = false;
                            locationPosition = i + 1;
                            traceViewSelectItemModel.setChooseFlg(true);
                        }
                    }
                    traceViewSelectItemModel.setOpenFlg(true);
                }
                listView.scrollToPosition(locationPosition);
                adapter.notifyDataSetChanged();
            }
        }
    }

    //排序
    private ArrayList<TraceViewSelectItemModel> sortDataList(List<TraceViewSelectItemModel> sourceList) {
        // Groups rows by parent key, then emits each root followed depth-first by its descendants,
        // so every row's subtree sits directly below it.
        ArrayList<TraceViewSelectItemModel> returnList = new ArrayList<>();
        // A fresh map on each load keeps earlier trees' rows out of the click handler's lookups.
        dataMap = new HashMap<String, ArrayList<TraceViewSelectItemModel>>();
        if (sourceList != null) {
            if (sourceList.size() > 0) {
                for (int i = 0; i < sourceList.size(); i++) {
                    TraceViewSelectItemModel traceViewSelectItemModel = sourceList.get(i);
                    JSONObject jsonObject = traceViewSelectItemModel.getModel();

                    // Rows without the parent field fall through the empty catch and are left out
                    // of the result.
                    try {
                        String keyValue = jsonObject.getString(parentField);
                        List<TraceViewSelectItemModel> itemsList = (List<TraceViewSelectItemModel>) dataMap.get(keyValue);

                        if (itemsList == null) {
                            ArrayList<TraceViewSelectItemModel> itemList = new ArrayList<>();
                            itemList.add(traceViewSelectItemModel);
                            dataMap.put(keyValue, itemList);
                        } else {
                            itemsList.add(traceViewSelectItemModel);
                        }
                    } catch (JSONException e) {

                    }
                }
                // Roots are the rows whose parent key equals rootValue; with none, the result is
                // empty.
                ArrayList<TraceViewSelectItemModel> itemList = (ArrayList<TraceViewSelectItemModel>) dataMap.get(rootValue);
                if (itemList == null) {
                    return returnList;
                }
                for (int i = 0; i < itemList.size(); i++) {
                    // Only roots get level 0 and showFlg here; deeper rows become visible as their
                    // parents are opened.
                    itemList.get(i).setLevel(0);
                    itemList.get(i).setShowFlg(true);
                    returnList.add(itemList.get(i));
                    getSortList(dataMap, returnList, 0, itemList.get(i));
                }

            }
        }
        return returnList;
    }

    /**
     * Appends the given row's children and, recursively, theirs in pre-order; for root A (key 1),
     * B with parent 1 (key 2) and C with parent 2, the list becomes A at level 0, B at 1, C at 2.
     */
    private void getSortList(Map sortDataMap, ArrayList<TraceViewSelectItemModel> returnList, int level, TraceViewSelectItemModel traceViewSelectItemModel) {
        try {
            // The increment changes only this call's copy, so siblings all share one level and
            // each recursion goes one deeper.
            level++;
            String keyValue = traceViewSelectItemModel.getModel().getString(keyField);
            ArrayList<TraceViewSelectItemModel> itemList = (ArrayList<TraceViewSelectItemModel>) sortDataMap.get(keyValue);
            if (itemList == null) {
                return;
            }
            for (int i = 0; i < itemList.size(); i++) {
                itemList.get(i).setLevel(level);
                TraceViewSelectItemModel traceViewSelectItemModel1 = itemList.get(i);
                returnList.add(traceViewSelectItemModel1);
                getSortList(sortDataMap, returnList, level, traceViewSelectItemModel1);
            }
        } catch (JSONException e) {

        }

    }

}
