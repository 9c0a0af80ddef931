/*
 * Shows a paged, tabbed list of trace instances the user can check and return to the calling form
 * as related items, and can also forward checked rows to users chosen on another screen. initParam
 * reads the intent extras, then initData builds the navigation header, the adapter and the refresh
 * listeners and starts the first load. initLoadData picks a view-model request by tracePageMark,
 * and the observer in initViewObservable replaces or appends the rows in pageList. Header
 * callbacks change the shared fields tracePageMark, traceListSearch, orderName, orderType and
 * viewModel.pageNum, then reload through onRefresh.
 */
package com.oa8000.trace.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.oa8000.common.model.NavigationTitleModel;
import com.oa8000.common.model.selectuser.SelectModel;
import com.oa8000.common.model.trace.TraceGlobalInfo;
import com.oa8000.common.model.trace.TraceListModel;
import com.oa8000.common.model.trace.TraceListSearch;
import com.oa8000.common.model.trace.TraceOtherViewModel;
import com.oa8000.common.model.trace.TraceTemplateCategoryModel;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.http.oa.param.SortBean;
import com.oa8000.libcore.manager.TraceManager;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.views.navigation.NavigationList;
import com.oa8000.libcore.views.navigation.search.SearchModel;
import com.oa8000.libcore.views.navigation.sort.SortModel;
import com.oa8000.trace.BR;
import com.oa8000.trace.R;
import com.oa8000.trace.adapter.TraceRelevanceAdapter;
import com.oa8000.trace.databinding.ActivityTraceRelevanceListBinding;
import com.oa8000.trace.service.TraceNetApi;
import com.oa8000.trace.vm.TraceListVM;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in the fields below, and viewModel.pageNum says whether the next response
 * replaces the list or adds to it.
 */
public class TraceRelevanceListActivity extends BaseActivityMVVM<ActivityTraceRelevanceListBinding, TraceListVM> {

    /**
     * 流程的pageMark
     */
    private int tracePageMark = 2;

    /**
     * 流程的Mark
     */
    private int traceMark = 0;

    /**
     * 流程界面的头部信息
     */
    private NavigationTitleModel model = new NavigationTitleModel("待我审批", 2, true);

    /**
     * 流程检索的信息
     */
    private TraceListSearch traceListSearch = new TraceListSearch();

    /**
     * 加载的流程列表数据
     */
    private List<TraceListModel> pageList = new ArrayList<>();

    /**
     * 流程头部
     */
    private NavigationList navigationList;

    /**
     * 列表排序的名称
     */
    private String orderName = "";

    /**
     * 列表排序的类型
     */
    private String orderType = "";

    /**
     * 快速搜索信息
     */
    private List<SearchModel> searchList = new ArrayList<>();

    /**
     * 流程管理类群
     */
    private TraceManager traceManager;

    /**
     * 当前的流程ID
     */
    private String currentTraceInstanceIndexId;

    /**
     * 关联流程列表适配器
     */
    private TraceRelevanceAdapter traceRelevanceAdapter;

    /**
     * 流程模板分类列表
     */
    private List<TraceTemplateCategoryModel> categoryList = new ArrayList<>();

    /**
     * 是否是聊天
     */
    private boolean isChat = false;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // Layout resource the base class inflates into binding.
        return R.layout.activity_trace_relevance_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * Runs before initData, so the marks and current instance id are set before the header and the
     * first request use them.
     */
    @Override
    public void initParam() {
        super.initParam();
        Intent intent = getIntent();
        // A missing extra gives tab 1, so the field's initial value of 2 is overwritten either
        // way.
        tracePageMark = intent.getIntExtra("tracePageMark", 1);
        traceMark = intent.getIntExtra("traceMark", 0);
        currentTraceInstanceIndexId = intent.getStringExtra("currentTraceInstanceIndexId");
        isChat = intent.getBooleanExtra("isChat", false);

        // Fallback title model carrying the passed-in tab mark; initData replaces it only if a
        // header tab has the same mark.
        model = new NavigationTitleModel(getString(R.string.traceWait), 2, true);
        model.setModelMark(tracePageMark);

        // Static write, so code that reads TraceGlobalInfo sees this screen's trace mark.
        TraceGlobalInfo.traceMark = traceMark;
    }

    @Override
    public void initData() {
        super.initData();
        traceManager = new TraceManager(this);
        // The header drives the list area, and its clicks, sort, filter and search callbacks go to
        // NavigationListImp.
        navigationList = new NavigationList(TraceRelevanceListActivity.this, binding.commSimpleList,
                binding.headNavigationLayout, new NavigationListImp());
        navigationList.setWhiteBg(true);
        navigationList.setNavigationRrghtPartTitle(getString(R.string.oa_confirm));
        navigationList.showNavigationRightPartText();
        navigationList.showBack(this::onBackPressed);
        // The tab set depends on traceMark, tracePageMark and isChat.
        List<NavigationTitleModel> navigationTitleModel = traceManager.navigationTitleModel(traceMark, tracePageMark, isChat);
        navigationList.setNavigationList(navigationTitleModel);
        navigationList.addSearchList("traceWait");
        // Selects the first tab whose mark equals tracePageMark. For example, with tracePageMark 3
        // the tab with mark 3 becomes model and sets the title, and the break keeps the first of
        // any duplicate marks.
        for (int i = 0; i < navigationTitleModel.size(); i++) {
            NavigationTitleModel navigationTitleModel1 = navigationTitleModel.get(i);
            if (navigationTitleModel1.getModelMark() == tracePageMark) {
                model = navigationTitleModel1;
                navigationList.setNavigationTitle(navigationTitleModel1.getTitleName());
                break;

            }
        }

        // The adapter gets the same pageList instance that the observer clears and fills, so
        // notifyDataSetChanged is enough to redraw.
        traceRelevanceAdapter = new TraceRelevanceAdapter(this, pageList);
        binding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvList.setAdapter(traceRelevanceAdapter);

        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            /**
             * 加载更多
             * @param refreshlayout RefreshLayout
             */
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Loads the next page through onLoadingMore.
                onLoadingMore();
            }

            /**
             * 下拉刷新
             * @param refreshlayout RefreshLayout
             */
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reloads page 1 of the current tab.
                TraceRelevanceListActivity.this.onRefresh(tracePageMark);
            }
        });

        // Categories arrive asynchronously and are appended to categoryList, which
        // setSearchModelList passes on. Until the callback runs, that list is empty.
        TraceNetApi.getInstance().getTemplateCategoryList("", traceMark, "", categoryTempList -> {
            if (categoryTempList != null) {
                categoryList.addAll(categoryTempList);
            }
        });


        // Page 1 makes the observer clear pageList before adding the first results.
        viewModel.pageNum = 1;
        initLoadData();
    }

    /**
     * 绑定监听
     */
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each response tags every row with the current tab mark. When App.ISDALIANJIANTOU is set,
        // rows with trace_mark 203 are dropped. onlyModelList is built in every case but only used
        // under that flag.
        viewModel.mTraceLiveData.observe(this, result -> {
            List<TraceListModel> modelList = result.getPageList();
            List<TraceListModel> onlyModelList = new ArrayList<>();
            for (int i = 0; i < modelList.size(); i++) {
                TraceListModel traceListModel = modelList.get(i);
                traceListModel.setModelFlg(tracePageMark);
                if (App.ISDALIANJIANTOU && traceListModel.getTrace_mark() != 203) {//去掉trace_mark为203的流程
                    onlyModelList.add(traceListModel);
                }
            }
            if (App.ISDALIANJIANTOU) {
                result.setPageList(onlyModelList);
            }
            // If pageNum is 1 the response replaces the list and ends the pull-to-refresh;
            // otherwise it is added to the end and ends the load-more.
            if (viewModel.pageNum == 1) {
                pageList.clear();
                binding.refreshLayout.finishRefresh();
            } else {
                binding.refreshLayout.finishLoadMore();
            }
            // Load-more is disabled once pageNum reaches the server's page count. For example,
            // page 3 of 3 gives true. The count is the server's, so rows dropped by the 203 filter
            // do not change it.
            binding.refreshLayout.setNoMoreData(viewModel.pageNum >= result.getPageCount());
            pageList.addAll(result.getPageList());
            traceRelevanceAdapter.notifyDataSetChanged();

        });
    }

    /**
     * 加载数据
     */
    private void initLoadData() {

        // otherData is rebuilt and set on every load, so it always holds formRelation plus the
        // current instance id when one exists, whatever the filter JSON held.
        JSONObject json = new JSONObject();
        try {
            json.put("formRelation", true);
            if (!StringUtils.isEmpty(currentTraceInstanceIndexId)) {
                json.put("currentTraceInstanceIndexId", currentTraceInstanceIndexId);
            }
            traceListSearch.setOtherData(json.toString());
        } catch (JSONException e) {
        }

        //按照当前标签选择加载的数据
        int mark = traceMark;
        // Tabs 1, 2 and 3 send mark -2 under App.ISDALIANJIANTOU; tabs 4, 6, 8 and 9 send
        // traceMark. Any other tab mark sends no request.
        switch (tracePageMark) {
            case 1:
                if (App.ISDALIANJIANTOU) {
                    // This writes a local, so the traceMark field keeps the passed-in mark for
                    // other tabs and for the search setup in setSearchModelList.
                    mark = -2;
                }
                // The sort is empty until onSortClick sets orderName and orderType.
                viewModel.getTraceInstanceIndexByMeList(traceListSearch, mark, new SortBean(orderName, orderType));
                break;
            case 2://待我审批
                if (App.ISDALIANJIANTOU) {
                    mark = -2;
                }
                viewModel.getTraceInstanceIndexByWaitList(traceListSearch, mark, new SortBean(orderName, orderType));
                break;
            case 3:
                if (App.ISDALIANJIANTOU) {
                    mark = -2;
                }
                viewModel.getTraceInstanceIndexByFinishList(traceListSearch, mark, new SortBean(orderName, orderType));
                break;
            case 4:
                viewModel.getTraceInstanceIndexByHandleList(traceListSearch, traceMark, new SortBean(orderName, orderType));
                break;
            case 6:
                viewModel.getTraceInstanceIndexByReadList(traceListSearch, traceMark, new SortBean(orderName, orderType));
                break;
            case 8:
                viewModel.getTraceInstanceIndexByViewList(traceListSearch, traceMark, new SortBean(orderName, orderType));
                break;
            case 9:
                viewModel.getTraceInstanceIndexByMarkList(traceListSearch, traceMark, new SortBean(orderName, orderType));
                break;
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 11003 returns the picked users. With no data nothing happens, and with an empty
        // selection a toast asks the user to choose someone.
        if (requestCode == 11003) {
            StringBuilder userId = new StringBuilder();
            if (data != null) {

                List<SelectModel> selectUsers = (ArrayList<SelectModel>) data.getSerializableExtra("selectPerson");
                if (selectUsers != null && selectUsers.size() > 0) {
                    for (int i = 0; i < selectUsers.size(); i++) {
                        SelectModel selectModel = selectUsers.get(i);
                        // Ids are joined with a trailing semicolon, for example users u1 and u2
                        // give "u1;u2;".
                        userId.append(selectModel.getUserId()).append(";");
                    }

                    String traceId = "";
                    // Checked rows' instance ids are joined the same way and sent with the user
                    // ids to doTranspond, whose reply message is shown as a toast.
                    for (int i = 0; i < pageList.size(); i++) {
                        if (pageList.get(i).isChooseFlag()) {
                            traceId = traceId + pageList.get(i).getTrace_instance_index_id() + ";";
                        }
                    }

                    TraceNetApi.getInstance().doTranspond(traceId, userId.toString(), "",
                            msg -> ToastUtils.showShort(msg));

                } else {
                    ToastUtils.showShort(getString(R.string.traceChooseForward));
                }

            }
        }
    }

    /**
     * Shared reload path for the tab click, sort, filter and quick search: it stores the tab and
     * restarts at page 1.
     */
    public void onRefresh(int tracePageMark) {
        this.tracePageMark = tracePageMark;
        viewModel.pageNum = 1;
        initLoadData();
    }

    public void onLoadingMore() {

        // pageNum is raised to at least 1 and then incremented before the request. For example, 0
        // becomes 2 and 1 becomes 2, so a load-more never asks for page 1.
        if (viewModel.pageNum <= 0) {
            viewModel.pageNum = 1;
        }
        viewModel.pageNum++;
        initLoadData();

    }

    /**
     * Handles the header's callbacks, updating the activity's fields and reloading through
     * onRefresh.
     */
    private class NavigationListImp implements NavigationList.NavigationListInterface {

        @Override
        public void navigationClick(int position, NavigationTitleModel model) {
            TraceRelevanceListActivity.this.model = model;
            tracePageMark = TraceRelevanceListActivity.this.model.getModelMark();
            traceListSearch = new TraceListSearch();
            navigationList.setFilterText("");
            onRefresh(tracePageMark);
        }

        @Override
        public void onCreateClick() {
            List<TraceOtherViewModel> modelList = new ArrayList<>();
            if (pageList != null) {
                for (int i = 0; i < pageList.size(); i++) {
                    if (pageList.get(i).isChooseFlag()) {
                        TraceOtherViewModel model = new TraceOtherViewModel();
                        model.setTraceInstanceIndexId(pageList.get(i).getTrace_instance_index_id());
                        model.setTraceTitle(pageList.get(i).getTrace_title());
                        model.setTrace_start_time(pageList.get(i).getTrace_start_time());
                        model.setUser_name(pageList.get(i).getUserHeadData().getUser_name());
                        model.setCreate_user_id(pageList.get(i).getCreate_user_id());
                        model.setPageMark(tracePageMark);
                        modelList.add(model);
                    }
                }
            }

            Bundle bundle = new Bundle();
            bundle.putString("relevanceFormModel", new Gson().toJson(modelList));

            // 携带传递数据并关闭当前页面返回表单
            Intent intent = getIntent();
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }

        @Override
        public void onSortClick(int position, SortModel model) {
            if (pageList.size() > 1) {
                orderName = model.getOrderName();
                orderType = model.getOrderType();
                onRefresh(tracePageMark);
            }
        }

        /**
         * 筛选条件确认后执行的方法
         * @param otherData JSONObject 筛选条件
         */
        @Override
        public void onFilterClick(JSONObject otherData) {
            // The old search is kept so a rejected time range restores it. The new object starts
            // empty, so an earlier quick search keyword is not carried over.
            TraceListSearch previousSearch = traceListSearch;
            traceListSearch = JsonUtil.toBean(otherData.toString(), TraceListSearch.class);
            String templateSearch = JsonUtil.getJasonValue(otherData, "templateSearch");
            // These three values are read from the JSON by key and set on the new search one by
            // one.
            traceListSearch.setTemplateSearch(templateSearch);
            traceListSearch.setDate1(JsonUtil.getJasonValue(otherData, "date1"));
            traceListSearch.setDate2(JsonUtil.getJasonValue(otherData, "date2"));
            // Times are compared as strings, so the range check holds only when both values share
            // a fixed, zero-padded format. On failure the previous traceListSearch is put back
            // and nothing is loaded.
            if (!TextUtils.isEmpty(traceListSearch.getStartTime()) && !TextUtils.isEmpty(traceListSearch.getEndTime())
                    && traceListSearch.getStartTime().compareTo(traceListSearch.getEndTime()) > 0) {
                traceListSearch = previousSearch;
                ToastUtils.showShort(R.string.tracePleaseWriteRightTime);
                return;
            }

            if (!TextUtils.isEmpty(traceListSearch.getHandleStartTime()) && !TextUtils.isEmpty(traceListSearch.getHandleEndTime())
                    && traceListSearch.getHandleStartTime().compareTo(traceListSearch.getHandleEndTime()) > 0) {
                traceListSearch = previousSearch;
                ToastUtils.showShort(R.string.tracePleaseWriteRightTime);
                return;
            }

            // Valid ranges reload page 1 with the new conditions.
            onRefresh(tracePageMark);
        }

        @Override
        public void secondButtonClick() {
        }

        @Override
        public void onShowDetailSearch() {
            // peekDecorView gives null before the window's decor exists, and then the keyboard is
            // left alone.
            View view = TraceRelevanceListActivity.this.getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }

        @Override
        public void onHideDetailSearch() {
        }

        @Override
        public void onSortPartHidden() {

        }

        /**
         * 设置排序类
         * @return List<SortModel> 排序集合
         */
        @Override
        public List<SortModel> setSortModelList() {
            // Four choices: start time and title, each ascending and descending. Only the first is
            // passed true.
            List<SortModel> data = new ArrayList<>();
            data.add(new SortModel("trace_start_time", "asc", getString(R.string.traceTimeAsc), true));
            data.add(new SortModel("trace_start_time", "desc", getString(R.string.traceTimeDesc), false));
            data.add(new SortModel("trace_title", "asc", getString(R.string.traceTitleAsc), false));
            data.add(new SortModel("trace_title", "desc", getString(R.string.traceTitleDese), false));
            return data;
        }

        @Override
        public List<SearchModel> setSearchModelList() {
            // Fills searchList in place with options for the current tab's mark, traceMark and the
            // categories loaded so far, and returns that same list instance each call.
            traceManager.setSearchModel(searchList, model.getModelMark(), traceMark, categoryList);
            return searchList;
        }

        @Override
        public void fastSearchCall(String s) {
            // The keyword is set on the current search object, so filter conditions already set
            // stay in force, then page 1 is reloaded.
            traceListSearch.setGeneralSearchCondition(s);
            onRefresh(tracePageMark);
        }
    }

}
