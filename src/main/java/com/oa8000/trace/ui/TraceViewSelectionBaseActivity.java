/*
 * Displays a paged, sortable and filterable list of trace-view records and returns the user's
 * picked rows to the caller as JSON. Each load goes through initData1, which sends the current
 * sort, page number, view id and the Base64 query string in otherData to TraceNetApi; the reply
 * comes back through reloadData. Paging, sort, filter, fast-search and category callbacks all
 * change shared state (pageNum, isRefreshingFlg, sortBean, otherData) and then call initData1.
 * searchOption turns queryCondition into the filter controls, and their keys are later used to map
 * filter values back to conditions. itemClick and selectAction track the selected rows, pack their
 * content into webviewDataModel and finish with result code 2.
 */
package com.oa8000.trace.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.databinding.library.baseAdapters.BR;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.oa8000.common.model.NavigationTitleModel;
import com.oa8000.common.model.OaBasePageModel;
import com.oa8000.common.model.trace.TraceCustomViewContentModel;
import com.oa8000.common.model.trace.TraceCustomViewOverallModel;
import com.oa8000.common.model.trace.TraceCustomViewSearchModel;
import com.oa8000.common.model.trace.TraceCustomViewStripModel;
import com.oa8000.common.model.trace.TraceCustormViewQueryFieldsModel;
import com.oa8000.common.model.trace.TraceCustormViewSelectModel;
import com.oa8000.common.model.webview.WebviewDataModel;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.http.oa.param.SortBean;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.views.CheckView;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.libcore.views.navigation.NavigationList;
import com.oa8000.libcore.views.navigation.search.SearchInitModel;
import com.oa8000.libcore.views.navigation.search.SearchModel;
import com.oa8000.libcore.views.navigation.sort.SortModel;
import com.oa8000.trace.R;
import com.oa8000.trace.service.TraceNetApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * reloadData uses refreshLayout and adapter without a null check, and initView uses navigationList
 * and calls searchOption. All of these fields, and queryCondition, must be assigned before
 * initView runs or the first load returns.
 */
public class TraceViewSelectionBaseActivity extends BaseActivityMVVM {
    /**
     * One-based page index. onLoadMore adds one to it; refresh, sort, filter, fast search and a
     * category result set it back to 1.
     */
    protected int pageNum;
    protected RecyclerView listView;
    protected SmartRefreshLayout refreshLayout;
    /**
     * True makes reloadData replace pageList with the reply, false makes it append. It starts
     * false, so the first load appends to the empty list.
     */
    protected boolean isRefreshingFlg;
    protected RecyclerView.Adapter adapter;
    /**
     * Index in queryCondition of the condition flagged as the fast query; fastSearchCall reads it.
     * It defaults to 0 when no condition is flagged.
     */
    private int fastQuery;
    /**
     * Rows shown by adapter. Each row's selectedFlg and content drive the selection logic.
     */
    protected List<TraceCustomViewStripModel> pageList = new LinkedList<>();
    protected NavigationList navigationList;
    /**
     * Filter controls built by searchOption. Each key is the condition's index in queryCondition
     * as a string, and onFilterClick reads the submitted values back by that same key.
     */
    protected List<SearchModel> searchList = new ArrayList<>();
    /**
     * Filter definitions. Only the first entry of each one's query fields is used for options and
     * for sending values.
     */
    protected List<TraceCustomViewSearchModel> queryCondition = new ArrayList<>();
    protected TraceCustomViewOverallModel traceCustomViewOverallModel = new TraceCustomViewOverallModel();
    protected String traceMacroViewId = "";
//    查询条件
    protected String formBondStr = "";
    /**
     * Base64-encoded JSON of the query parameters, sent with every fetch. It stays null until
     * initView calls getSearchJson. After that, filters, fast search and category choices rebuild
     * or extend it.
     */
    private String otherData;
    //    判断多选单选
    protected int numFlag = 1;
    /**
     * Parsed content of the selected rows. It is serialized into webviewDataModel when the
     * selection is confirmed.
     */
    protected JSONArray resultList = new JSONArray();
    //            回传webView的数据
    protected WebviewDataModel webviewDataModel = new WebviewDataModel();
    //            是否分页
    protected boolean isStrip = false;

    //    分类树形相关
    private List<SearchInitModel> categoryModelList = new ArrayList<>();
    //    判断分类按钮是否显示
    protected boolean traceCategoryFlg = false;
    protected String traceTreeViewId = "";
    //    视图类型名称
    protected String viewField = "";
    //    树型视图类型
    protected String treeField = "";
    //查询的树型值
    protected String queryValue = "";
    //显示的树值
    protected String categoryShowValue = "";
    //选择的分类值
    protected String chooseCategoryValue = "";
    protected boolean isSelect = true;
    protected TextView traceViewCategoryText = null;
    /**
     * Request code that onActivityResult matches to apply a category tree choice.
     */
    public static final int TRACE_VIEW_CATEGORY_CODE = 10001;

    /**
     * Last page reply; its page count decides whether load-more stays enabled.
     */
    protected OaBasePageModel pageListModel;
    /**
     * Sort field and direction sent with every fetch. Both start empty and are replaced by
     * onSortClick.
     */
    private SortBean sortBean = new SortBean("", "");
    protected int pageMark;


    @Override
    public int initVariableId() {
        // Binding variable id that the MVVM base class binds the view model to.
        return BR.viewModel;
    }

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.activity_trace_list;
    }

    @Override
    public void initData() {
        pageNum = 1;
    }

    public void initData1() {
        // Every list load goes through here. The callback hands the reply to reloadData, which
        // reads pageNum and isRefreshingFlg as they are at that moment, so callers set both before
        // calling.
        TraceNetApi.getInstance().fetchMarcoViewData(sortBean, pageNum, traceMacroViewId, otherData, traceCustomViewOverallModel, isStrip,
                model -> reloadData(model));
    }

    protected void initRefreshLayout() {
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // Load-more asks for the next page and keeps the existing rows so that
                    // reloadData appends.
                    pageNum += 1;
                    isRefreshingFlg = false;
                    initData1();
                }

                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Pull-to-refresh goes back to page 1 and marks the reply to replace the
                    // current rows.
                    pageNum = 1;
                    isRefreshingFlg = true;
                    //                          此时只展示第一页内容
                    initData1();
                }
            });
        }
    }

    protected void reloadData(OaBasePageModel oaBasePageModel) {
//        完成刷新与加载更多行为
        refreshLayout.finishRefresh();
        // Both indicators are finished whichever gesture started the request.
        refreshLayout.finishLoadMore();
        pageListModel = oaBasePageModel;
        // Rows are cleared only for a refresh-type load; a load-more reply is added after the
        // existing rows.
        if (isRefreshingFlg) {
            pageList.clear();
        }
        if (oaBasePageModel.getPageList() != null) {
            // Load-more is switched off once the current page reaches the page count. For example,
            // pageNum 3 with getPageCount() 3 sets no-more-data, while pageNum 2 keeps it enabled.
            // When the reply has no page list, the rows, adapter and no-more flag are left
            // unchanged.
            pageList.addAll(oaBasePageModel.getPageList());
            adapter.notifyDataSetChanged();
//        判断是否还有数据，未满足充当的数量，则停止上拉加载数据
            refreshLayout.setNoMoreData(pageNum >= pageListModel.getPageCount());
        }
    }

    /**
     * 初始化控件
     */
    protected void initView() {
//        设置标题
        navigationList.setNavigationTitle(traceCustomViewOverallModel.getModelName());
//        设置白色背景
        navigationList.setWhiteBg(true);
//        筛选项初始化
        searchOption();
//是否选择
        if (isSelect) {
            //        设置右侧标题
            navigationList.setNavigationRrghtPartTitle(getString(R.string.traceSelect));
            // The right-hand select text and sort button appear only when isSelect is true; the
            // select text leads to onCreateClick.
            navigationList.showNavigationRightPartText();
            navigationList.showNavigationRightPart();
//        设置右侧图片为排序
            navigationList.setNavigationRightImg(R.mipmap.sort_show_img_black);
            navigationList.showSortBtn();

        }
//        返回按钮监听
        navigationList.showBack(new NavigationDetail.OnBackClickInterface() {
            // Back delegates to onBackPressed, which here only calls the base class.
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        //默认初始化包含流程的查询逻辑
        otherData = getSearchJson(null);
    }

    /**
     * 对搜索参数进行初始化，由于初始化的搜索项为动态创建的，因此此处单独写出
     */
    public void searchOption() {
        // xuhao goes up once for every condition, including those that add no control. Keys
        // therefore keep matching queryCondition positions even when entries are skipped.
        int xuhao = 0;
        if (queryCondition != null && queryCondition.size() > 0) {
            for (int q = 0; q < queryCondition.size(); q++) {
                TraceCustomViewSearchModel searchModel = queryCondition.get(q);

                // When several conditions are flagged as fast query, the last one wins the index
                // and the hint text.
                if (searchModel.isFastQuery()) {
                    fastQuery = xuhao;
                    navigationList.setFilterInitText(searchModel.getTipText());
                }
                // With no showType, the control comes from selectStyle; when that is also empty,
                // it comes from conType. Otherwise showType is looked up as a substring of the
                // semicolon-delimited type lists that follow.
                if (searchModel.getShowType() == null || searchModel.getShowType().equals("undefined") || searchModel.getShowType().equals("")) {
                    if (searchModel.getSelectStyle() == null || searchModel.getSelectStyle().equals("undefined") || searchModel.getSelectStyle().equals("")) {
                        if (searchModel.getConType() != null && searchModel.getConType() != "") {
                            conType(searchModel, xuhao);
                        }
                    } else {
                        selectStyle(searchModel, xuhao);
                    }
                } else if (";SYS_SEL_USER;SYS_SEL_PERSONS_ORDER;SYS_SEL_PERSONS;SYS_SEL_RELATIONUSER;SYS_SEL_CREATERNAME;SYS_SEL_LEADERNAME;".contains(searchModel.getShowType())) {
                    // Person, post, job and department pickers are added only for conType "0";
                    // other conType values add no control.
                    if (searchModel.getConType().equals("0")) {
                        searchList.add(new SearchModel(xuhao + "", searchModel.getName(), "name", new ArrayList<>()));
                    }
                } else if (";SYS_SEL_HRROWS;SYS_SEL_HRROW;".contains(searchModel.getShowType())) {
                    if (searchModel.getConType().equals("0")) {
                        searchList.add(new SearchModel(xuhao + "", searchModel.getName(), "postname", new ArrayList<>()));
                    }
                } else if (";SYS_SEL_CREATERPOST;SYS_SEL_RELATIONROLE;SYS_SEL_ROW;SYS_SEL_ROWNAME;".contains(searchModel.getShowType())) {
                    if (searchModel.getConType().equals("0")) {
                        searchList.add(new SearchModel(xuhao + "", searchModel.getName(), "processjobs", new ArrayList<>()));
                    }
                } else if (";SYS_SEL_DEPTS;SYS_SEL_DEPT;SYS_SEL_RELATIONDEPT;SYS_SEL_CREATERDEPT;".contains(searchModel.getShowType())) {
                    if (searchModel.getConType().equals("0")) {
                        searchList.add(new SearchModel(xuhao + "", searchModel.getName(), "deptname", new ArrayList<>()));
                    }
                } else if (";SELECT; RADIO;".contains(searchModel.getShowType())) {
                    if (searchModel.getConType().equals("0")) {
                        // Select and radio types get a multi-choice control whose options come
                        // from the first query field's sqlSelect list (getSelectData mode 1).
                        searchList.add(new SearchModel(xuhao + "", searchModel.getName(), "categoryMultipleName", getSelectData(searchModel, 1)));
                    }
                } else if (";SYS_SEL_DATETIME2;SYS_SEL_DATETIME;".contains(searchModel.getShowType())) {
                    if (searchModel.getConType().equals("0")) {
                        // Date-time types map conType "0" to a time control and "1" or "2" to a
                        // date control; other values add nothing.
                        searchList.add(new SearchModel(xuhao + "", searchModel.getName(), "time", new ArrayList<>()));
                    } else if (searchModel.getConType().equals("1")) {
                        searchList.add(new SearchModel(xuhao + "", searchModel.getName(), "date", new ArrayList<>()));
                    } else if (searchModel.getConType().equals("2")) {
                        searchList.add(new SearchModel(xuhao + "", searchModel.getName(), "date", new ArrayList<>()));
                    }
                } else if (";SYS_SEL_DATE;".contains(searchModel.getShowType())) {
                    if (searchModel.getConType().equals("0")) {
                        searchList.add(new SearchModel(xuhao + "", searchModel.getName(), "time", new ArrayList<>()));
                    } else if (searchModel.getConType().equals("1")) {
                        searchList.add(new SearchModel(xuhao + "", searchModel.getName(), "date", new ArrayList<>()));
                    } else if (searchModel.getConType().equals("2")) {
                        searchList.add(new SearchModel(xuhao + "", searchModel.getName(), "date", new ArrayList<>()));
                    }
                } else {
                    // A showType that matches none of the lists falls back to selectStyle, which
                    // adds nothing when selectStyle is empty.
                    selectStyle(searchModel, xuhao);
                }
                // Incremented outside all branches so that keys follow the condition index.
                xuhao++;
            }
        }
    }

    public void sqlSearch(String sql) {
        // The callback ignores the returned model, so this call only sends the request.
        TraceNetApi.getInstance().getDataListForTree(sql, "", model -> {
        });

    }

    /**
     * num 1 builds options from the first query field's sqlSelect, and num 2 from its values. Any
     * other num returns an empty list.
     */
    public List<SearchInitModel> getSelectData(TraceCustomViewSearchModel searchModel, int num) {
        // The returned list is the categoryModelList field, replaced by a new list on every
        // call.
        categoryModelList = new ArrayList<>();
        SearchInitModel searchInitModel = new SearchInitModel();
        if (num == 1) {
//    			获取部分固定值需要目标类型为select且为固定值
            if (searchModel.getQueryFields().get(0).getSqlSelect() != null) {
                for (int i = 0; i < searchModel.getQueryFields().get(0).getSqlSelect().size(); i++) {
                    searchInitModel = new SearchInitModel();
                    TraceCustormViewSelectModel traceCustormViewSelectModel = searchModel.getQueryFields().get(0).getSqlSelect().get(i);
                    // Each option takes its value and label from key/name first, then
                    // list_value/list_text, then objValue/objName, following the first non-null
                    // value.
                    if (traceCustormViewSelectModel.getKey() != null) {
                        searchInitModel.setRealValue(traceCustormViewSelectModel.getKey());
                        searchInitModel.setShowValue(traceCustormViewSelectModel.getName());
                    } else if (traceCustormViewSelectModel.getList_value() != null) {
                        searchInitModel.setRealValue(traceCustormViewSelectModel.getList_value());
                        searchInitModel.setShowValue(traceCustormViewSelectModel.getList_text());
                    } else if (traceCustormViewSelectModel.getObjValue() != null) {
                        searchInitModel.setRealValue(traceCustormViewSelectModel.getObjValue());
                        searchInitModel.setShowValue(traceCustormViewSelectModel.getObjName());
                    }
                    // When all three values are null, an empty option is still added, so the
                    // option count always equals the source list size.
                    categoryModelList.add(searchInitModel);
                }
            }
        } else if (num == 2) {
//	    			获取部分固定值需要目标类型为select且为固定值
            for (int i = 0; i < searchModel.getQueryFields().get(0).getValues().size(); i++) {
                searchInitModel = new SearchInitModel();
                // Mode 2 reads values without a null check; it is reached only from selectStyle
                // "SELECT" with conType "0".
                TraceCustormViewSelectModel traceCustormViewSelectModel = searchModel.getQueryFields().get(0).getValues().get(i);
                if (traceCustormViewSelectModel.getKey() != null) {
                    searchInitModel.setRealValue(traceCustormViewSelectModel.getKey());
                    searchInitModel.setShowValue(traceCustormViewSelectModel.getName());
                } else if (traceCustormViewSelectModel.getList_value() != null) {
                    searchInitModel.setRealValue(traceCustormViewSelectModel.getList_value());
                    searchInitModel.setShowValue(traceCustormViewSelectModel.getList_text());
                } else if (traceCustormViewSelectModel.getObjValue() != null) {
                    searchInitModel.setRealValue(traceCustormViewSelectModel.getObjValue());
                    searchInitModel.setShowValue(traceCustormViewSelectModel.getObjName());
                }
                categoryModelList.add(searchInitModel);
            }
        }
        return categoryModelList;
    }


    public void selectStyle(TraceCustomViewSearchModel searchModel, int xuhao) {
        // Does nothing when selectStyle is null, "undefined" or empty.
        if (searchModel.getSelectStyle() != null && !searchModel.getSelectStyle().equals("undefined") && !searchModel.getSelectStyle().equals("")) {
            // "I", "SELECT" and "SQLLIST" map conType "0"/"1"/"2" to text/price/date, except that
            // "SELECT" with "0" becomes a multi-choice control built from the field's values.
            // "DATE" maps "0" to time and "1"/"2" to date.
            if (searchModel.getSelectStyle().equals("I")) {
                if (searchModel.getConType().equals("0")) {
                    searchList.add(new SearchModel(xuhao + "", searchModel.getName(), "text", new ArrayList<>()));
                } else if (searchModel.getConType().equals("1")) {
                    searchList.add(new SearchModel(xuhao + "", searchModel.getName(), "price", new ArrayList<>()));
                } else if (searchModel.getConType().equals("2")) {
                    searchList.add(new SearchModel(xuhao + "", searchModel.getName(), "date", new ArrayList<>()));
                }
            } else if (searchModel.getSelectStyle().equals("DATE")) {
                if (searchModel.getConType().equals("0")) {
                    searchList.add(new SearchModel(xuhao + "", searchModel.getName(), "time", new ArrayList<>()));
                } else if (searchModel.getConType().equals("1")) {
                    searchList.add(new SearchModel(xuhao + "", searchModel.getName(), "date", new ArrayList<>()));
                } else if (searchModel.getConType().equals("2")) {
                    searchList.add(new SearchModel(xuhao + "", searchModel.getName(), "date", new ArrayList<>()));
                }
            } else if (searchModel.getSelectStyle().equals("SELECT")) {
                if (searchModel.getConType().equals("0")) {
                    searchList.add(new SearchModel(xuhao + "", searchModel.getName(), "categoryMultipleName", getSelectData(searchModel, 2)));
                } else if (searchModel.getConType().equals("1")) {
                    searchList.add(new SearchModel(xuhao + "", searchModel.getName(), "price", new ArrayList<>()));
                } else if (searchModel.getConType().equals("2")) {
                    searchList.add(new SearchModel(xuhao + "", searchModel.getName(), "date", new ArrayList<>()));
                }
            } else if (searchModel.getSelectStyle().equals("SQLLIST")) {
                if (searchModel.getConType().equals("0")) {
                    searchList.add(new SearchModel(xuhao + "", searchModel.getName(), "text", new ArrayList<>()));
                } else if (searchModel.getConType().equals("1")) {
                    searchList.add(new SearchModel(xuhao + "", searchModel.getName(), "price", new ArrayList<>()));
                } else if (searchModel.getConType().equals("2")) {
                    searchList.add(new SearchModel(xuhao + "", searchModel.getName(), "date", new ArrayList<>()));
                }
            } else {
                // Any other selectStyle is handled like an empty one, through conType.
                conType(searchModel, xuhao);
            }
        }
    }

    public void conType(TraceCustomViewSearchModel searchModel, int xuhao) {
        // Maps conType "0" to a text control, "1" to a price control and "2" to a date control;
        // any other value adds nothing.
        if (searchModel.getConType().equals("0")) {
            searchList.add(new SearchModel(xuhao + "", searchModel.getName(), "text", new ArrayList<>()));
        } else if (searchModel.getConType().equals("1")) {
            searchList.add(new SearchModel(xuhao + "", searchModel.getName(), "price", new ArrayList<>()));
        } else if (searchModel.getConType().equals("2")) {
            searchList.add(new SearchModel(xuhao + "", searchModel.getName(), "date", new ArrayList<>()));
        }
    }

    public void itemClick(CheckView checkView, int position) {
        // position indexes pageList directly, so it must come from the adapter showing that list.
        TraceCustomViewStripModel itemModel = pageList.get(position);
        if (numFlag == 1) {
            // The old state is read before all flags are cleared, so clicking the selected row
            // again leaves nothing selected.
            boolean flag = itemModel.isSelectedFlg();
            //	所有选中取消
            for (int i = 0; i < pageList.size(); i++) {
                TraceCustomViewStripModel mItemModel = pageList.get(i);
                mItemModel.setSelectedFlg(false);
            }
            // Single choice keeps at most one entry, so the previous pick is dropped before the
            // new one is added.
            if (resultList != null && resultList.length() > 0) {
                resultList = new JSONArray();
            }
            if (!flag) {
                itemModel.setSelectedFlg(true);
                try {
                    // When the row content does not parse as JSON, the row is still marked
                    // selected but nothing is added to resultList. selectAction then shows the
                    // at-least-one warning.
                    JSONObject jsonObject = new JSONObject(itemModel.getContent());
                    resultList.put(jsonObject);
                } catch (JSONException e) {

                }
            }
            // A full refresh is needed because clearing the flags may uncheck a row other than the
            // one clicked.
            adapter.notifyDataSetChanged();
        } else {
            // In multi choice only the check view and the row flag change; resultList is built
            // later by selectAction.
            if (checkView.getState()) {
                checkView.setState(false);
                itemModel.setSelectedFlg(false);
            } else {
                checkView.setState(true);
                itemModel.setSelectedFlg(true);
            }
        }
    }

    private void selectAction() {
        // Multi choice rebuilds resultList from the row flags on each confirm, so rows unchecked
        // since the last confirm are left out.
        if (numFlag != 1) {
            if (resultList != null && resultList.length() > 0) {
                resultList = new JSONArray();
            }

            for (int i = 0; i < pageList.size(); i++) {
                TraceCustomViewStripModel itemModel = pageList.get(i);
                if (itemModel.isSelectedFlg()) {
                    try {
                        JSONObject jsonObject = new JSONObject(itemModel.getContent());
                        resultList.put(jsonObject);
                    } catch (JSONException e) {

                    }
                }
            }
        }
        // The screen closes only when at least one row was collected; otherwise a toast asks for a
        // selection and the user stays on the list.
        if (resultList != null && resultList.length() > 0) {
            webviewDataModel.setSelectData(resultList.toString());
            //        打包返回数据，仅成功后返回
            Bundle bundle = new Bundle();
            bundle.putParcelable("webviewDataModel", webviewDataModel);
            // The result is attached to this activity's own launch intent and returned with result
            // code 2 under the key "webviewDataModel".
            Intent intent1 = getIntent();
            intent1.putExtras(bundle);
            setResult(2, intent1);
            finish();
        } else {
            ToastUtils.showShort(getString(R.string.traceSelectLeast));
        }
    }

    public String getSearchJson(List<TraceCustormViewQueryFieldsModel> allFilter) {
        // Builds {"queryFields":[...], "extQueryCondition":…, "formBtnQueryCondition":…} and
        // returns it Base64-encoded. queryFields is present only when allFilter has entries.
        JSONArray queryFields = new JSONArray();
        JSONObject params = new JSONObject();
        if (allFilter != null && allFilter.size() != 0) {
            for (int i = 0; i < allFilter.size(); i++) {
                // Each filter model is turned into JSON by Gson and re-parsed, so its field names
                // become the JSON keys. A model that fails to parse is skipped.
                String json = new Gson().toJson(allFilter.get(i));
                try {
                    queryFields.put(new JSONObject(json));
                } catch (JSONException e) {

                }
            }
        }
//        放入流程查询条件
        try {
            if (allFilter != null && allFilter.size() != 0) {
                params.put("queryFields", queryFields);
            }
            // extQueryCondition is the value under "formula" in the JSON held by
            // webviewDataModel.getData(). A JSONException here leaves out that key and
            // formBtnQueryCondition.
            JSONObject jsonFlow = new JSONObject(webviewDataModel.getData());
//                        公式查询
            String extQueryCondition = JsonUtil.getJasonValue(jsonFlow, "formula");
            params.put("extQueryCondition", extQueryCondition);
//                        流程查询条件
            params.put("formBtnQueryCondition", formBondStr);
        } catch (JSONException e) {

        }
        // The string is encoded even when only some keys were put; onActivityResult decodes it to
        // add a treeSearch.
        String otherData = StringUtils.encodeBase64String(params.toString());
        return otherData;
    }


    /**
     * Receives the navigation bar events: confirm, sort, full filter, fast search and the lists of
     * sort and filter options.
     */
    protected class NavigationListImp implements NavigationList.NavigationListInterface {
        @Override
        public void navigationClick(int i, NavigationTitleModel navigationTitleModel) {
            // Clears the rows and calls initData, which in this class only resets pageNum to 1.
            pageList.clear();
            initData();
        }

        @Override
        public void onCreateClick() {
            // The right-hand select button confirms the selection.
            selectAction();
        }

        @Override
        public void onSortClick(int flag, SortModel sortModel) {
            // The new order applies from page 1, replacing the current rows.
            sortBean.setOrderName(sortModel.getOrderName());
            sortBean.setOrderType(sortModel.getOrderType());
            isRefreshingFlg = true;
            pageNum = 1;
            initData1();
        }

        @Override
        public void onFilterClick(JSONObject jsonObject) {
            // Repeated fast taps are ignored so that only one reload is sent.
            if (SingleClickSync.isFastDoubleClick()) {
                return;
            }
            List<TraceCustormViewQueryFieldsModel> allFilter = new ArrayList<>();
            if (queryCondition != null && queryCondition.size() > 0) {
                for (int i = 0; i < queryCondition.size(); i++) {
                    TraceCustomViewSearchModel searchModel = queryCondition.get(i);
//查询条件不为对象集合时，不做操作
                    if (searchModel.getQueryFields() == null || searchModel.getQueryFields().size() == 0) {
                    } else {
                        // The value is read under the condition's index. This matches the keys
                        // that searchOption gave its SearchModel entries.
                        String value = JsonUtil.getJasonValue(jsonObject, i + "");
                        TraceCustormViewQueryFieldsModel filterModel = new TraceCustormViewQueryFieldsModel();
                        // The condition's own first query field is changed in place, so later
                        // filter and fast-search calls start from these values. The new model made
                        // on the line above is not used.
                        filterModel = searchModel.getQueryFields().get(0);
                        filterModel.setQueryValue(value);
                        filterModel.setValue(value);
                        // sqlSelect is cleared so that the option list is not serialized into the
                        // request.
                        filterModel.setSqlSelect(null);
                        allFilter.add(filterModel);
                    }
                }
            }
            // When no condition has query fields, otherData keeps its previous value, and the
            // reload still returns to page 1.
            if (allFilter.size() != 0) {
                otherData = getSearchJson(allFilter);
            }
            isRefreshingFlg = true;
            pageNum = 1;
            initData1();
        }

        /**
         * 构建sort列表，用于提供页面排序项
         */
        @Override
        public List<SortModel> setSortModelList() {
            List<SortModel> list = new ArrayList<>();
            // One sort option per phone field; its label wraps the field's showText in the "sort
            // by" wording.
            for (int i = 0; i < traceCustomViewOverallModel.getPhoneFieldList().size(); i++) {
                list.add(new SortModel(traceCustomViewOverallModel.getPhoneFieldList().get(i).getFieldName(), "按" + traceCustomViewOverallModel.getPhoneFieldList().get(i).getShowText() + "排列", ""));
            }
            return list;
        }

        @Override
        public List<SearchModel> setSearchModelList() {
            return initSearchModeList();
        }


        @Override
        public void onShowDetailSearch() {

        }

        @Override
        public void onHideDetailSearch() {

        }

        @Override
        public void secondButtonClick() {

        }

        @Override
        public void onSortPartHidden() {

        }

        /**
         * 快速查询
         *
         * @param filterValue
         */
        @Override
        public void fastSearchCall(String filterValue) {
            // The bounds check guards against fastQuery pointing past the list.
            if (queryCondition != null && queryCondition.size() > 0 && queryCondition.size() > fastQuery) {
                TraceCustomViewSearchModel searchModel = queryCondition.get(fastQuery);
                List<TraceCustormViewQueryFieldsModel> allFilter = searchModel.getQueryFields();
                if (allFilter != null && allFilter.size() != 0) {
                    TraceCustormViewQueryFieldsModel filterModel = allFilter.get(0);
                    filterModel.setQueryValue(filterValue);
                    filterModel.setValue(filterValue);
                    // otherData is rebuilt from this condition alone, so values from an earlier
                    // full filter and any treeSearch added by onActivityResult are not carried
                    // over.
                    otherData = getSearchJson(allFilter);
                    isRefreshingFlg = true;
                    pageNum = 1;
                    initData1();
                }
            }
        }
    }


    /**
     * Returns the searchList instance itself, so the navigation bar sees the controls built by
     * searchOption.
     */
    private List<SearchModel> initSearchModeList() {
        return searchList;
    }

    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);

        // Results without extras are ignored for every request code.
        if (resultData != null && resultData.getExtras() != null) {
            switch (requestCode) {
                case TRACE_VIEW_CATEGORY_CODE:
                    Bundle bundle = resultData.getExtras();
                    queryValue = bundle.getString("queryValue");
                    categoryShowValue = bundle.getString("showCategoryValue");
                    chooseCategoryValue = bundle.getString("chooseCategory");
                    if (traceViewCategoryText != null) {
                        traceViewCategoryText.setText(categoryShowValue);
                    }
                    // The current query is decoded so that a treeSearch object can be added to it.
                    // The tree and view fields and the chosen value are put in, with the value
                    // under both queryValue and value.
                    otherData = StringUtils.decodeBase64String(otherData);
                    try {
                        JSONObject jsonSearch = new JSONObject(otherData);
                        JSONObject jsonTreeSearch = new JSONObject();
                        jsonTreeSearch.put("treeField", treeField);
                        jsonTreeSearch.put("viewField", viewField);
                        jsonTreeSearch.put("queryValue", queryValue);
                        jsonTreeSearch.put("value", queryValue);
                        jsonSearch.put("treeSearch", jsonTreeSearch);
                        otherData = StringUtils.encodeBase64String(jsonSearch.toString());
                    } catch (JSONException e) {
                    }
                    // After a category choice the list reloads from page 1 and replaces the
                    // current rows.
                    isRefreshingFlg = true;
                    pageNum = 1;
                    initData1();
                    break;
                default:
                    break;

            }

        }
    }
}
