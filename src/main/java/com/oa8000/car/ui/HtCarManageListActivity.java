/*
 * Lists car-use records for management, split into two tabs by the state field, with the same
 * paging scheme as the main car list. The two tab buttons set state to 1 or 2, recolour themselves
 * and refresh. initLoadData picks one of two fixed argument sets by state and sends no search
 * criteria. A refresh runs on resume, pull-down, tab switch, filter and quick search. Load-more is
 * held back while a page-1 request is pending, and reloadData replaces on page 1 and appends
 * afterwards.
 */
package com.oa8000.car.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.oa8000.car.BR;
import com.oa8000.car.R;
import com.oa8000.car.adapter.HtCarManageListAdapter;
import com.oa8000.car.databinding.ActivityHtCarManageListBinding;
import com.oa8000.car.service.HtCarNetApi;
import com.oa8000.car.vm.HtCarListVM;
import com.oa8000.common.model.NavigationTitleModel;
import com.oa8000.common.model.OaBasePageModel;
import com.oa8000.common.model.car.CarListModel;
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

public class HtCarManageListActivity extends BaseActivityMVVM<ActivityHtCarManageListBinding, HtCarListVM> {

    private NavigationList navigationList;

    private List<NavigationTitleModel> titleList = new ArrayList<>();

    private HtCarManageListAdapter htCarManageListAdapter;

    /**
     * The shown code sets only 1 and 2, through the tab buttons or setState. Any value other than
     * 1 takes the second branch in initLoadData.
     */
    private int state = 1; //1 未产生 2 已产生
    private int pageNum;

    /**
     * True from a page-1 request until its reply arrives.
     */
    private boolean refreshPending;

    /**
     * Shared with the adapter, so it is cleared and filled in place.
     */
    private List<CarListModel> pageList = new ArrayList<>();

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_car_manage_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();

        titleList.add(new NavigationTitleModel(getString(R.string.car_use_manage), true));

        initNavBar();
        initRecycleView();

        // Button colours mark the active tab. Both buttons are recoloured so exactly one shows
        // blue.
        binding.waitSendBtn.setOnClickListener((view) -> {
            state = 1;
            binding.waitSendBtn.setTextColor(getResources().getColor(R.color.blue_00aaee));
            binding.sendBtn.setTextColor(getResources().getColor(R.color.black_color));
            onRefreshData();
        });

        binding.sendBtn.setOnClickListener((view) -> {
            state = 2;
            binding.sendBtn.setTextColor(getResources().getColor(R.color.blue_00aaee));
            binding.waitSendBtn.setTextColor(getResources().getColor(R.color.black_color));
            onRefreshData();
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this screen reloads page 1 of the current tab.
        onRefreshData();
    }

    private void initNavBar() {

        navigationList = new NavigationList(this,binding.commSimpleList,binding.headNavigationLayout,new NavigationListImp());
        navigationList.showBack(this::onBackPressed);

        navigationList.setFilterInitText(R.string.meetingPleaseWriteTheme);
        navigationList.setNavigationTitle(getString(R.string.car_use_manage));

        // Search is hidden, which fits the empty criteria sent by initLoadData and the null search
        // model list.
        navigationList.hiddenSearch();

        navigationList.setNavigationList(titleList);
    }

    private void initRecycleView() {
        htCarManageListAdapter = new HtCarManageListAdapter(this,R.layout.item_car_comm_manager_list,pageList);
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvList.setAdapter(htCarManageListAdapter);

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
        // The two tabs differ only in the numeric arguments. State 1 passes state itself where the
        // second branch passes 9, plus -1 instead of 0 in the next position.
        if(state == 1){
            HtCarNetApi.getInstance().fetchCarUseDetailList("","","","","","",1,state,-1,pageNum, "", this::reloadData);
        }else{
            HtCarNetApi.getInstance().fetchCarUseDetailList("","","","","","",1,9,0,pageNum, "", this::reloadData);
        }
    }

    public int getState() {
        return state;
    }

    /**
     * Only stores the value. The tab colours are unchanged, and the new state is used at the next
     * load.
     */
    public void setState(int state) {
        this.state = state;
    }

    /**
     * 刷新，下拉列表操作
     */
    public void onRefreshData() {
        //页码初始化设置为1
        pageNum = 1;
        // Blocks load-more until the page-1 reply has replaced the list.
        refreshPending = true;

        initLoadData();
    }

    /**
     * 上拉加载，更多数据操作
     */
    public void onLoadingMore() {

        // If load-more ran now, pageNum would be 2 when the page-1 reply lands, and reloadData
        // would append it instead of replacing. The spinner is closed instead.
        if (refreshPending) {
            binding.refreshLayout.finishLoadMore();
            return;
        }
        // Before the first refresh, pageNum is 0. It is lifted to 1, so the increment below asks
        // for page 2.
        if (pageNum <= 0) {
            pageNum = 1;
        }
        pageNum++;

        initLoadData();
    }

    public void reloadData(OaBasePageModel<CarListModel> pageModel){

        // Page 1 also clears refreshPending, which lets load-more run again.
        if (pageNum == 1) {
            refreshPending = false;
            pageList.clear();
            binding.refreshLayout.finishRefresh();
            if(pageModel.getPageList().size() <= 0){
                ToastUtils.showShort(getString(R.string.traceNoData));
            }
        } else {
            binding.refreshLayout.finishLoadMore();
        }

        // With pageCount 4, pages 1 to 3 leave more data and page 4 ends it. pageCount 0 ends it
        // at once.
        boolean isFinish = pageNum < pageModel.getPageCount()?false:true;
        binding.refreshLayout.setNoMoreData(isFinish);
        pageList.addAll(pageModel.getPageList());
        htCarManageListAdapter.notifyDataSetChanged();
    }

    private class NavigationListImp implements NavigationList.NavigationListInterface{

        @Override
        public void onFilterClick(JSONObject jsonObject) {
            // Filter and quick search only reload, because initLoadData ignores any criteria.
            onRefreshData();
        }

        @Override
        public void fastSearchCall(String s) {
            onRefreshData();
        }

        @Override
        public void navigationClick(int i, NavigationTitleModel navigationTitleModel) {

        }

        @Override
        public void onCreateClick() {

        }

        @Override
        public void secondButtonClick() {

        }

        @Override
        public void onSortClick(int key, SortModel sortModel) {

        }

        /**
         * The same four sort entries as the main car list, with the first selected.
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
            // No search fields are supplied, to match the search hidden in initNavBar.
            return null;
        }
    }
}
