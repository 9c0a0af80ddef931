/*
 * Shows a paged, filterable list of car-use records, with entry points to apply for a car and to
 * the management list. Every load goes through initLoadData, which sends the current carSearchList
 * criteria and pageNum. reloadData replaces the list when pageNum is 1 and appends for later
 * pages. A refresh runs on every onResume, on pull-down and after a filter or quick search.
 * Load-more bumps pageNum unless a page-1 request is still pending. The create button routes by a
 * trace flag fetched at startup, and a manage button appears only when the server reports manager
 * rights.
 */
package com.oa8000.car.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.oa8000.car.BR;
import com.oa8000.car.R;
import com.oa8000.car.adapter.HtCarListAdapter;
import com.oa8000.car.databinding.ActivityHtCarListBinding;
import com.oa8000.car.service.HtCarNetApi;
import com.oa8000.car.vm.HtCarListVM;
import com.oa8000.common.model.NavigationTitleModel;
import com.oa8000.common.model.OaBasePageModel;
import com.oa8000.common.model.car.CarListModel;
import com.oa8000.common.model.car.CarListSearch;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.views.navigation.NavigationList;
import com.oa8000.libcore.views.navigation.search.SearchModel;
import com.oa8000.libcore.views.navigation.sort.SortModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HtCarListActivity extends BaseActivityMVVM<ActivityHtCarListBinding, HtCarListVM> {

    private NavigationList navigationList;

    /**
     * Holds the single header title entry given to the navigation bar.
     */
    private List<NavigationTitleModel> titleList = new ArrayList<>();

    /**
     * This same list object is handed to the adapter, so it is cleared and filled in place and
     * then followed by notifyDataSetChanged.
     */
    private List<CarListModel> pageList = new ArrayList<>();

    private HtCarListAdapter htCarListAdapter;

    /**
     * Rebuilt on every setSearchModelList call.
     */
    private List<SearchModel> searchList = new ArrayList<>();

    private int traceMark = 0;

    /**
     * Holds the active search criteria. onFilterClick replaces it wholesale, while fastSearchCall
     * changes only its car number.
     */
    private CarListSearch carSearchList = new CarListSearch();

    //页码
    private int pageNum;

    /**
     * True from a page-1 request until its reply arrives.
     */
    private boolean refreshPending;

    /**
     * Stays null until getCarTraceFlag replies, and only the value "1" selects the trace route.
     * Until then the create button opens HtCarApplyActivity.
     */
    private String carTraceFlag;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_car_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        traceMark = getIntent().getIntExtra("traceMark",0);

        titleList.add(new NavigationTitleModel(getString(R.string.car_apply_title), true));

        initNavBar();
        initRecycleView();

        initTrace();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also serves as the first load after initData, and it reloads when returning from
        // the apply, manage or detail screens.
        onRefreshData();
    }

    private void initNavBar() {

        navigationList = new NavigationList(this,binding.commSimpleList,binding.headNavigationLayout,new NavigationListImp());
        navigationList.showBack(this::onBackPressed);

        navigationList.setFilterInitText(R.string.carPleaseWriteCarNum);
        navigationList.setNavigationTitle(getString(R.string.car_apply_title));
        navigationList.setNavigationRightImg(R.mipmap.icon_add_black);
        navigationList.showNavigationRightPart();

        navigationList.setNavigationList(titleList);

        // The reply is asynchronous, and the manage button is added only on a true answer; nothing
        // reverts it otherwise.
        HtCarNetApi.getInstance().getCarManagerFlag((b) -> {
            if(b){
                navigationList.showNavigationRightSecondPart();
                navigationList.showNavigationRightSecendText();
                navigationList.setNavigationRightPartSecendTextTitle(getString(R.string.car_manage));
            }
        });


    }

    private void initRecycleView() {
        // The adapter is given pageList itself, which is why reloadData mutates that list rather
        // than replacing it.
        htCarListAdapter = new HtCarListAdapter(this,R.layout.item_car_comm_list,pageList);
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvList.setAdapter(htCarListAdapter);

        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                onLoadingMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                onRefreshData();
            }
        });
    }

    private void initLoadData(){
        // Refresh and load-more share this call, with fixed arguments besides the filter fields
        // and pageNum. reloadData receives the reply.
        HtCarNetApi.getInstance().fetchCarUseDetailList("",carSearchList.getUser(),carSearchList.getDriver(),carSearchList.getCarNum(),carSearchList.getStartTime(),carSearchList.getEndTime()
                ,1,9,1,pageNum,"",this::reloadData);
    }

    /**
     * 初始化是否有可用的流程
     */
    private void initTrace() {

        HtCarNetApi.getInstance().getCarTraceFlag("",(s) -> carTraceFlag = s);
    }

    /**
     * 刷新，下拉列表操作
     */
    public void onRefreshData() {
        //页码初始化设置为1
        pageNum = 1;
        // Set before the request so load-more is held back until the page-1 reply has cleared the
        // list.
        refreshPending = true;

        initLoadData();
    }

    /**
     * 上拉加载，更多数据操作
     */
    public void onLoadingMore() {

        // Without this check, load-more during a pending refresh would make pageNum 2 before the
        // page-1 reply arrives. reloadData would then append that reply instead of replacing the
        // list. The load-more spinner is closed at once instead.
        if (refreshPending) {
            binding.refreshLayout.finishLoadMore();
            return;
        }
        // pageNum is 0 before any refresh. Here 0 is raised to 1 and then incremented, so page 2
        // is requested.
        if (pageNum <= 0) {
            pageNum = 1;
        }
        pageNum++;

        initLoadData();
    }

    public void reloadData(OaBasePageModel<CarListModel> pageModel){

        // The branch depends on pageNum at reply time, not on the page that was requested. The
        // refreshPending guard keeps the two in step for load-more.
        if (pageNum == 1) {
            refreshPending = false;
            pageList.clear();
            binding.refreshLayout.finishRefresh();
            // A toast appears only for an empty first page, not for an empty later page.
            if(pageModel.getPageList().size() <= 0){
                ToastUtils.showShort(getString(R.string.traceNoData));
            }
        } else {
            binding.refreshLayout.finishLoadMore();
        }

        // No more data once pageNum reaches pageCount. With pageCount 3, page 2 gives false and
        // page 3 gives true. An empty result with pageCount 0 also gives true.
        boolean isFinish = pageNum < pageModel.getPageCount()?false:true;
        binding.refreshLayout.setNoMoreData(isFinish);
        pageList.addAll(pageModel.getPageList());
        htCarListAdapter.notifyDataSetChanged();
    }

    private class NavigationListImp implements NavigationList.NavigationListInterface{

        @Override
        public void onFilterClick(JSONObject jsonObject) {
            // Kept so a rejected filter can be undone.
            CarListSearch previousSearch = carSearchList;
            carSearchList = JsonUtil.toBean(jsonObject.toString(), CarListSearch.class);
            if (!TextUtils.isEmpty(carSearchList.getStartTime()) && !TextUtils.isEmpty(carSearchList.getEndTime())) {
                // compareTo orders strings lexicographically, so this test orders times only when
                // both use the same zero-padded format.
                if(carSearchList.getStartTime().compareTo(carSearchList.getEndTime()) > 0){
                    ToastUtils.showShort(R.string.tracePleaseWriteRightTime);
                    // Here the list is not reloaded, and the previous criteria are kept in
                    // carSearchList for the next refresh.
                    carSearchList = previousSearch;
                    return;
                }
            }
            onRefreshData();
        }

        @Override
        public void fastSearchCall(String s) {
            // Other criteria from the last filter stay in place, and only the car number changes.
            carSearchList.setCarNum(s);
            onRefreshData();
        }

        @Override
        public void navigationClick(int i, NavigationTitleModel navigationTitleModel) {

        }

        @Override
        public void onCreateClick() {
            Intent intent;
            // For "1", the target is an implicit intent whose action is the package name plus the
            // trace activity's class name. Extras tell that screen the source module.
            if("1".equals(carTraceFlag)){
                intent = new Intent();
                intent.setAction(mContext.getPackageName() + ".com.oa8000.trace.ui.TraceExternalModulesActivity");
                intent.putExtra("traceMark", 202);
                intent.putExtra("fromTrace", true);
            }else{
                intent = new Intent(HtCarListActivity.this, HtCarApplyActivity.class);
            }

            startActivity(intent);
        }

        @Override
        public void secondButtonClick() {

            // This button is visible only when getCarManagerFlag answered true.
            Intent intent = new Intent(HtCarListActivity.this,HtCarManageListActivity.class);

            startActivity(intent);
        }

        @Override
        public void onSortClick(int key, SortModel sortModel) {

        }

        /**
         * Offers four sort entries, with the first marked selected.
         */
        @Override
        public List<SortModel> setSortModelList() {
            //排序
            List<SortModel> sortModelList = new ArrayList<>();
            //开始时间
            sortModelList.add(new SortModel("trace_start_time", "desc", getString(R.string.traceTimeAsc), true));
            //发起时间
            sortModelList.add(new SortModel("trace_start_time", "asc", getString(R.string.traceTimeDesc), false));
            //主题升序
            sortModelList.add(new SortModel("trace_title", "asc", getString(R.string.traceTitleAsc), false));
            //主题降序
            sortModelList.add(new SortModel("trace_title", "desc", getString(R.string.traceTitleDese), false));

            return sortModelList;
        }

        @Override
        public void onSortPartHidden() {

        }

        @Override
        public void onShowDetailSearch() {

        }

        @Override
        public void onHideDetailSearch() {

        }

        @Override
        public List<SearchModel> setSearchModelList() {

            // Clearing first keeps the list at these four entries however often the navigation bar
            // asks for it.
            searchList.clear();
            // The keys user, driver and carNum match the CarListSearch getters read in
            // initLoadData.
            searchList.add(new SearchModel("user", getString(R.string.car_user), "person", new ArrayList<>()));
            searchList.add(new SearchModel("driver", getString(R.string.car_driver), "text", new ArrayList<>()));
            searchList.add(new SearchModel("carNum", getString(R.string.car_license_plate_number), "text", new ArrayList<>()));
            searchList.add(new SearchModel("userCarTime", getString(R.string.car_use_date), "date", new ArrayList<>()));

            return searchList;
        }
    }

}
