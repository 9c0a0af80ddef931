/*
 * Shows a paged, pull-to-refresh list of office-supplies requests with two tabs: the user's own
 * requests and the request history. The static flag OfficeListActivityShowDetail chooses the
 * server call that onRefreshData and onLoadingMore make. Both calls feed reloadData, which
 * replaces the list on page 1 and appends on later pages. pageNum is shared by every path: refresh
 * sets it to 1, load-more raises it, and each fetch restores the page it asked for before
 * reloadData reads it. The list reloads on every resume. The add button opens either an external
 * trace screen or the local send screen, based on a flag fetched once at start.
 */
package com.oa8000.office.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.oa8000.common.model.NavigationTitleModel;
import com.oa8000.common.model.OaBasePageModel;
import com.oa8000.common.model.office.OfficeListModel;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.views.navigation.NavigationList;
import com.oa8000.libcore.views.navigation.search.SearchModel;
import com.oa8000.libcore.views.navigation.sort.SortModel;
import com.oa8000.office.BR;
import com.oa8000.office.R;
import com.oa8000.office.adapter.HtOfficeListAdapter;
import com.oa8000.office.databinding.ActivityHtOfficeListBinding;
import com.oa8000.office.service.OfficeNetApi;
import com.oa8000.office.vm.HtOfficeListVM;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 办公用品申请列表界面
 *
 */

public class HtOfficeListActivity extends BaseActivityMVVM<ActivityHtOfficeListBinding, HtOfficeListVM> {

    private HtOfficeListAdapter htOfficeListAdapter;
    private NavigationList navigationList;
    private String officeTraceFlag;

    /**
     * Set from the "traceMark" intent extra, which defaults to 0 when absent.
     */
    private int traceMark = 0;  //获取移动端对接mark

    private List<NavigationTitleModel> titleList = new ArrayList<>();

    /**
     * Static, so every instance of this activity shares it. initData resets it to true, and the
     * two title-switch listeners change it.
     */
    public static boolean OfficeListActivityShowDetail = true;//判断页面显示用，true-我的申请，false-申请历史

    // 快速搜索内容
    private String generalSearchCondition = "";

    //page页
    private int pageNum;

    /**
     * This list is handed to the adapter by reference. reloadData clears and fills it in place and
     * then notifies the adapter.
     */
    private List<OfficeListModel> pageList = new ArrayList<>();

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_office_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        traceMark = getIntent().getIntExtra("traceMark", 0);
        titleList.add(new NavigationTitleModel(getString(R.string.car_apply_title), true));
        initNavBar();
        initRecycleView();
        initTrace();
        OfficeListActivityShowDetail = true;
        generalSearchCondition = "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes from page 1 each time the activity resumes, including on return from a screen
        // started here.
        onRefreshData();
    }

    /**
     * 初始化自定义导航栏
     */
    private void initNavBar() {
        // NavigationListImp receives the navigation bar's callbacks, such as create, filter and
        // fast search.
        navigationList = new NavigationList(this, binding.commSimpleList, binding.headNavigationLayout, new HtOfficeListActivity.NavigationListImp());
        navigationList.showBack(() -> onBackPressed());
        navigationList.setFilterInitText(R.string.pleaseWriteSearchContent);
        navigationList.hiddenDetailSearchLayout();
        String[] titles = new String[2];
        titles[0] = getString(R.string.office_my_apply);
        titles[1] = getString(R.string.office_apply_history);
        Map<String, View.OnClickListener> map = new HashMap<>();
        // Each tab switch clears the quick-search text before reloading, so a search never carries
        // over to the other tab.
        map.put(titles[0], v -> {
            OfficeListActivityShowDetail = true;
            generalSearchCondition = "";
            onRefreshData();
        });
        map.put(titles[1], v -> {
            OfficeListActivityShowDetail = false;
            generalSearchCondition = "";
            onRefreshData();
        });
        navigationList.setNavigationTitleTwoSwitch(titles, map);
        navigationList.setNavigationRightImg(R.mipmap.icon_add_black);
        navigationList.showNavigationRightPart();
        navigationList.setNavigationList(titleList);
    }

    /**
     * 初始化RecycleView控件
     */
    private void initRecycleView() {
        htOfficeListAdapter = new HtOfficeListAdapter(this, R.layout.item_office_comm_list, pageList);
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvList.setAdapter(htOfficeListAdapter);
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                onLoadingMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                onRefreshData();
            }
        });
    }

    /**
     * 获取我的申请数据
     */
    private void initLoadData() {
        // The page is captured at call time and written back in the callback so reloadData judges
        // the reply by the page it asked for. For example, load-more sends page 3 and a refresh
        // then sets pageNum to 1. When the page-3 reply comes back, pageNum becomes 3 again, so
        // that reply is appended and not treated as page 1.
        final int requestPage = pageNum;
        OfficeNetApi.getInstance().fetchyMyOfficeGoodsUseHistoryDetailList(generalSearchCondition, "", "", "", "", pageNum, "", result -> {
            pageNum = requestPage;
            reloadData(result);
        });
    }

    /**
     * 获取申请历史数据
     */
    private void initHistoryData() {
        final int requestPage = pageNum;
        // The history call also passes App.UserId() and the quick-search text. Its other filters
        // are empty and the page comes from pageNum.
        OfficeNetApi.getInstance().fetchOfficeGoodsUseHistoryDetailList(generalSearchCondition, "", "", App.UserId(), "", "", "", "", pageNum, "", result -> {
            pageNum = requestPage;
            reloadData(result);
        });
    }

    /**
     * 判断审批是否用第三方审批
     */
   private void initTrace(){
       // The flag arrives asynchronously. Until the callback runs it stays null, so onCreateClick
       // falls through to the local send screen.
       OfficeNetApi.getInstance().getOfficeTraceFlag("", officeTraceFlag -> this.officeTraceFlag=officeTraceFlag);
   }

    /**
     * 重新加载数据方法
     *
     */
    public void onRefreshData() {
        // Resetting to 1 makes reloadData clear the old rows and finish the refresh animation.
        pageNum = 1;
        if(OfficeListActivityShowDetail){
            initLoadData();
        }else{
            initHistoryData();
        }

    }

    /**
     * 加载更多,分页使用
     *
     */
    public void onLoadingMore() {
        // pageNum is 0 before any refresh, so a load-more at that point first lifts it to 1 and
        // then requests page 2.
        if (pageNum <= 0) {
            pageNum = 1;
        }
        pageNum += 1;

        if(OfficeListActivityShowDetail){
            initLoadData();
        }else{
            initHistoryData();
        }
    }

    /**
     * 重新加载数据
     *
     */
    public void reloadData(OaBasePageModel<OfficeListModel> result) {
        // Page 1 empties the list and ends the refresh animation, and shows a toast when the
        // server returned no rows. Any other page only ends the load-more animation.
        if (pageNum == 1) {
            pageList.clear();
            binding.refreshLayout.finishRefresh();
            if (result.getPageList().size() <= 0) {
                ToastUtils.showShort(getString(R.string.traceNoData));
            }
        } else {
            binding.refreshLayout.finishLoadMore();
        }
        // More loading stays enabled only while pageNum is below the page count. With a pageCount
        // of 3, page 2 leaves it enabled and page 3 turns it off.
        binding.refreshLayout.setNoMoreData(!(pageNum < result.getPageCount()));
        pageList.addAll(result.getPageList());
        htOfficeListAdapter.notifyDataSetChanged();
    }

    /**
     * 自定义导航栏接口监听事件
     */
    private class NavigationListImp implements NavigationList.NavigationListInterface {

        /**
         * 新建按钮，发起申请
         */
        @Override
        public void onCreateClick() {
            Intent intent;
            // A flag of "1" starts an activity by an action string built from the package name,
            // with traceMark 352 and fromTrace true. Any other value, including null, opens
            // HtOfficeSendActivity.
            if("1".equals(officeTraceFlag)){
                intent = new Intent(mContext.getPackageName() + ".com.oa8000.trace.ui.TraceExternalModulesActivity");
                intent.putExtra("traceMark", 352);
                intent.putExtra("fromTrace", true);
            }else {
                intent  = new Intent(HtOfficeListActivity.this, HtOfficeSendActivity.class);//新建申请
            }
            startActivity(intent);
        }

        @Override
        public void onSortClick(int position, SortModel sortModel) {

        }

        @Override
        public void onHideDetailSearch() {

        }

        @Override
        public void onShowDetailSearch() {

        }

        /**
         * The filter JSON is ignored, and the list just reloads from page 1 with the current
         * search text.
         */
        @Override
        public void onFilterClick(JSONObject data) {
            onRefreshData();
        }

        /**
         * 排序栏隐藏回调
         */
        @Override
        public void onSortPartHidden() {

        }

        @Override
        public List<SearchModel> setSearchModelList() {
            return null;
        }

        /**
         * The four options cover start time and title in both directions. Only the first one is
         * built with its last argument set to true.
         */
        @Override
        public List<SortModel> setSortModelList() {
            List<SortModel> sortModelList = new ArrayList<>();
            SortModel sortModel;
            sortModel = new SortModel("trace_start_time", "desc", getString(R.string.traceTimeAsc), true);
            sortModelList.add(sortModel);
            sortModel = new SortModel("trace_start_time", "asc", getString(R.string.traceTimeDesc), false);
            sortModelList.add(sortModel);
            sortModel = new SortModel("trace_title", "asc", getString(R.string.traceTitleAsc), false);
            sortModelList.add(sortModel);
            sortModel = new SortModel("trace_title", "desc", getString(R.string.traceTitleDese), false);
            sortModelList.add(sortModel);
            return sortModelList;
        }

        /**
         * 快速搜索回调方法
         *
         */
        @Override
        public void fastSearchCall(String searchContent) {
            // The text is kept so later refreshes and load-mores keep filtering by it until a tab
            // switch clears it.
            generalSearchCondition = searchContent;
            onRefreshData();
        }

        @Override
        public void navigationClick(int position, NavigationTitleModel model) {

        }

        @Override
        public void secondButtonClick() {

        }
    }
}
