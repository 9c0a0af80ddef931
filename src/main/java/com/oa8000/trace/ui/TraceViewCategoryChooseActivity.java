/*
 * Lets the user pick one category from a server-side tree view and returns it to the caller.
 * initData reads the extras, sets up pull-to-refresh, builds the navigation bar, then loads the
 * top level through initData1. The first response decides which adapter type is used, and that
 * adapter is kept for later reloads. Tapping a row selects it and, in expandable trees, fetches
 * and inserts its children or removes its visible descendants. Confirm returns result code 10001
 * with the chosen row's values; its chooseCategory extra, passed back in on a later launch,
 * preselects that row.
 */
package com.oa8000.trace.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.common.model.trace.TraceViewSelectItemModel;
import com.oa8000.common.service.OnItemClickListener;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.trace.BR;
import com.oa8000.trace.R;
import com.oa8000.trace.adapter.TraceCategoryChooseListAdapter;
import com.oa8000.trace.adapter.TraceCategoryTreeChooseListAdapter;
import com.oa8000.trace.service.TraceNetApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TraceViewCategoryChooseActivity extends BaseActivityMVVM {
    protected String traceTreeViewId = "";
    protected String viewField = "";
    protected String treeField = "";
    protected String queryValue = "";
    /**
     * An empty string requests the top level; a tap on an expandable row sets it to that row's key
     * before the child request.
     */
    private String parentId = "";
    /**
     * Passed unchanged to every getTraceTreeViewSelectData call in this class.
     */
    private int dataType = 1;
    /**
     * Copied from the latest response; when false, taps only change the selection.
     */
    private boolean canOpenFlg = false;
    /**
     * Current selection; null until a row is preselected or tapped, and confirm refuses to finish
     * while it is null.
     */
    private TraceViewSelectItemModel chooseModel = null;
    /**
     * Name of the JSON field that holds each row's key, taken from the response.
     */
    private String keyField = "";
    //组件
    protected NavigationDetail navigationList;
    private RecyclerView listView;
    private RecyclerView.Adapter adapter;
    private SmartRefreshLayout refreshLayout;
    //属性数据
    List<TraceViewSelectItemModel> dataList = new ArrayList<>();
    /**
     * Key of the previously chosen row from the chooseCategory extra; null when the caller did not
     * send one.
     */
    private String lastPageField;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_trace_view_category_list;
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

        listView = findViewById(R.id.ledger_list_view);
        refreshLayout = findViewById(R.id.refresh_layout);

        // Only pull-to-refresh is wired; there is no paging.
        refreshLayout.setEnableLoadMore(false);
        // Refresh reloads the top level through initData1.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            parentId = "";
            initData1();
        });
        listView.setLayoutManager(new LinearLayoutManager(this));

        // initView must run before the first load because the load callback sets the title on
        // navigationList.
        initView();

        parentId = "";
        initData1();
    }

    /**
     * Requests level 0 under parentId and rebuilds dataList from the response, creating the
     * adapter on the first call only.
     */
    private void initData1() {
        TraceNetApi.getInstance().getTraceTreeViewSelectData(traceTreeViewId, parentId, dataType, 0,
                model -> {
                    // The adapter type is fixed by the first response; later reloads reuse it even
                    // if canOpenFlg changes.
                    if (adapter == null) {
                        if (model.isCanOpenFlg()) {
                            adapter = new TraceCategoryTreeChooseListAdapter(this, R.layout.item_trace_view_category_tree, dataList);
                            ((TraceCategoryTreeChooseListAdapter) adapter).setOnItemClickListener(new ItemClickListenerImp());
                        } else {
                            adapter = new TraceCategoryChooseListAdapter(this, R.layout.item_trace_view_catagory_list, dataList);
                            ((TraceCategoryChooseListAdapter) adapter).setOnItemClickListener(new ItemClickListenerImp());
                        }
                        listView.setAdapter(adapter);
                    }
                    navigationList.setNavigationTitle(model.getTreeName());
                    canOpenFlg = model.isCanOpenFlg();
                    keyField = model.getKeyField();
                    // Replacing the contents in place keeps the adapter's reference; any expanded
                    // children are dropped along with the old rows.
                    dataList.clear();
                    dataList.addAll(model.getTraceViewDataList());
                    //赋值 原来选中数据
                    if (lastPageField != null) {
                        for (int i = 0; i < dataList.size(); i++) {
                            TraceViewSelectItemModel traceViewSelectItemModel = dataList.get(i);
                            JSONObject jsonObject = traceViewSelectItemModel.getModel();
                            try {
                                String bizId = jsonObject.getString(model.getKeyField());
                                if (lastPageField.equals(bizId)) {
                                    traceViewSelectItemModel.setChooseFlg(true);
                                    this.chooseModel = traceViewSelectItemModel;
                                    break;
                                }
                            } catch (JSONException e) {

                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                    refreshLayout.finishRefresh();
                });

    }

    /**
     * Wires the navigation bar's right part as the confirm button that returns the selection.
     */
    protected void initView() {
        //右部分
        navigationList = findViewById(R.id.category_naviggation);
        navigationList.showNavigationRightPart();

        //设置右部分的文字
        navigationList.setNavigationRrghtPartTitle(getString(R.string.oa_confirm));

        //右部分的点击事件
        navigationList.setOnRightClickInterface(new NavigationDetail.OnRightPartClickInterface() {
            @Override
            public void onRightClick() {
                if (chooseModel == null) {
                    ToastUtils.showShort(R.string.traceCategoryChooseData);
                } else {
                    Intent data = new Intent();
                    // Stays empty when the selected row has no treeField value; this local shadows
                    // the field of the same name.
                    String queryValue = "";
                    try {
                        queryValue = chooseModel.getModel().getString(treeField);
                    } catch (JSONException e) {

                    }
                    data.putExtra("queryValue", queryValue);
                    data.putExtra("showCategoryValue", chooseModel.getShowValue());
                    JSONObject jsonObject = chooseModel.getModel();
                    try {
                        // Sent back as chooseCategory, the same extra name initData reads to
                        // preselect a row.
                        String bizId = jsonObject.getString(keyField);
                        data.putExtra("chooseCategory", bizId);
                    } catch (JSONException e) {

                    }


                    // The caller is expected to match this result code.
                    setResult(10001, data);

                    finish();
                }

            }
        });
    }

    /**
     * Handles taps for both adapter types: single selection, plus expand or collapse when the tree
     * allows it.
     */
    class ItemClickListenerImp implements OnItemClickListener {
        @Override
        public void onItemClick(View view, int position) {
            // position indexes dataList as shown, including any inserted child rows.
            TraceViewSelectItemModel traceViewSelectItemModel = dataList.get(position);
            chooseModel = traceViewSelectItemModel;
            // Clearing every flag first keeps exactly one row marked as chosen.
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setChooseFlg(false);
            }
            traceViewSelectItemModel.setChooseFlg(true);
            if (canOpenFlg) {

                traceViewSelectItemModel.setOpenFlg(!traceViewSelectItemModel.isOpenFlg());
                try {
                    // parentId now holds this item's key for the child request; refresh resets it.
                    parentId = traceViewSelectItemModel.getModel().getString(keyField);
                } catch (JSONException e) {
                }
                if (traceViewSelectItemModel.isOpenFlg()) {
                    // Children are requested one level below the tapped row; the response arrives
                    // asynchronously and is inserted at position + 1.
                    TraceNetApi.getInstance().getTraceTreeViewSelectData(traceTreeViewId, parentId, dataType, traceViewSelectItemModel.getLevel() + 1, model -> {
                        // children go right after their parent
                        dataList.addAll(position + 1, model.getTraceViewDataList());
                        adapter.notifyDataSetChanged();
                        refreshLayout.finishRefresh();
                    });
                } else {
                    // Collapse walks forward from the tapped row and collects the following rows
                    // deeper than it until one at the same or a shallower level appears; for a
                    // level-0 row at index 2 followed by levels 1, 2 and 0, indexes 3 and 4 are
                    // removed.
                    int currentLevel = traceViewSelectItemModel.getLevel();
                    List<TraceViewSelectItemModel> removeList = new ArrayList<>();
                    try {
                        // chooseModel was just set to the tapped row, so this is that row's own
                        // key.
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
                                    removeList.add(dataList.get(i));
                                } else {
                                    break;
                                }
                            }
                        }
                        dataList.removeAll(removeList);
                    } catch (JSONException e) {

                    }
                    adapter.notifyDataSetChanged();
                    refreshLayout.finishRefresh();
                }
            } else {
                // Non-expandable trees only need a redraw to show the new selection mark.
                adapter.notifyDataSetChanged();
            }
        }
    }
}
