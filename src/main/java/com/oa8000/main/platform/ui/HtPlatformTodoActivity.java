/*
 * Shows the unified to-do categories. Each row opens HtUnifiedTodoListActivity with that
 * category's id and name. onLoadData fetches the categories with the current searchTitle and
 * select_type and rebuilds pageList in place. The adapter holds that same list, so a
 * notifyDataSetChanged is enough to redraw it. Loads are started by onResume, pull-to-refresh, the
 * quick search and the filter panel. The filter panel also sets select_type from its status
 * choice. initData must run first, because it creates the adapter and the refresh layout that
 * onLoadData uses.
 */
package com.oa8000.main.platform.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.library.baseAdapters.BR;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.common.model.NavigationTitleModel;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.http.ApiDocDisposableObserver;
import com.oa8000.libcore.views.navigation.NavigationList;
import com.oa8000.libcore.views.navigation.search.SearchInitModel;
import com.oa8000.libcore.views.navigation.search.SearchModel;
import com.oa8000.libcore.views.navigation.sort.SortModel;
import com.oa8000.main.R;
import com.oa8000.main.databinding.ActivityHtPlatformTodoBinding;
import com.oa8000.main.platform.adapter.HtPlatformListAdapter;
import com.oa8000.main.platform.entity.HtPlatformTypesModel;
import com.oa8000.main.platform.service.HtPlatformNetManager;
import com.oa8000.main.platform.vm.HtPlatformTodoVM;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * <p>
 * Description: 统一待办协同平台分类
 * </p>
 */
public class HtPlatformTodoActivity extends BaseActivityMVVM<ActivityHtPlatformTodoBinding, HtPlatformTodoVM> {

    /**
     * The adapter holds this same list instance, so it must be cleared and refilled in place,
     * never replaced.
     */
    private List<HtPlatformTypesModel> pageList = new ArrayList<>();
    private HtPlatformListAdapter adapter;
    /**
     * Starts empty, so the first load asks for all titles. The quick search and the filter panel
     * overwrite it.
     */
    private String searchTitle = "";
    /**
     * The three status options built by getSearchStatusList. The same list is handed to the filter
     * panel's status field.
     */
    private final List<SearchInitModel> statusList = new ArrayList<>();
    /**
     * Defaults to 1, which matches the status option marked as chosen in getSearchStatusList.
     */
    private int select_type = 1;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_platform_todo;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    private NavigationList navigationList;

    @Override
    public void initData() {
        super.initData();
        //标题栏
        navigationList = new NavigationList(mContext, binding.commSimpleList,
                binding.headNavigationLayout, new NavigationListImp());
        navigationList.setWhiteBg(true);
        navigationList.setNavigationTitle(getString(R.string.message_todo));
        navigationList.showBack(() -> HtPlatformTodoActivity.this.finish());


        // The adapter and the item click handler both work on pageList, so a tap at a position
        // reads the model currently shown there.
        adapter = new HtPlatformListAdapter(R.layout.item_platform_list,pageList);
        binding.rvList.setAdapter(adapter);
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, HtUnifiedTodoListActivity.class);
                // The receiving activity reads these under the keys "handleId" and "handleName".
                intent.putExtra("handleId",pageList.get(position).getHandle_id());
                intent.putExtra("handleName",pageList.get(position).getHandle_name());
                startActivity(intent);
            }
        });

        // The category call has no paging, so only pull-to-refresh is turned on.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                HtPlatformTodoActivity.this.onLoadData();
            }
        });
        // Appends to statusList, which is final. Running it more than once would repeat the three
        // options.
        getSearchStatusList();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the counts current after returning from a category's
        // list.
        onLoadData();
    }

    private void onLoadData() {
        new HtPlatformNetManager().getHaveHandlesTypes(searchTitle,select_type)
                .subscribe(new ApiDocDisposableObserver<List>() {
                    @Override
                    public void onResult(List homeApprovalModel) {
                        // The refresh indicator is stopped here in the success callback.
                        binding.refreshLayout.finishRefresh();
                        // The old rows are cleared even if the response is null or empty. In that
                        // case the list shows empty instead of keeping stale categories.
                        pageList.clear();
                        if (homeApprovalModel != null && homeApprovalModel.size() > 0){
                            for (int i = 0; i < homeApprovalModel.size(); i++) {
                                // Each element arrives as a generic object. It is serialized back
                                // to JSON and parsed into HtPlatformTypesModel so the adapter gets
                                // typed rows.
                                HtPlatformTypesModel transacts = JSON.parseObject(JSON.toJSONString(homeApprovalModel.get(i)), HtPlatformTypesModel.class);
                                pageList.add(transacts);
                            }

                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private class NavigationListImp implements NavigationList.NavigationListInterface {

        @Override
        public void navigationClick(int navId, NavigationTitleModel navModel) {

        }

        @Override
        public void onCreateClick() {

        }

        @Override
        public void secondButtonClick() {

        }

        @Override
        public List<SortModel> setSortModelList() {
            return null;
        }

        @Override
        public List<SearchModel> setSearchModelList() {
            List<SearchModel> searchModels = new ArrayList<>();
            searchModels.add(new SearchModel("searchKey", getString(R.string.taskKeywordTitle), "text", new ArrayList<>()));
            searchModels.add(new SearchModel("searchStatus", getString(R.string.taskDetailBaseStatus), "categoryMultipleNameAndId", statusList));
            return searchModels;
        }

        @Override
        public void fastSearchCall(String fastFilter) {
            // The quick search changes only the title and keeps the current select_type.
            searchTitle = fastFilter;
            HtPlatformTodoActivity.this.onLoadData();
        }

        @Override
        public void onSortClick(int dirId, SortModel sortModel) {

        }

        @Override
        public void onShowDetailSearch() {

        }

        @Override
        public void onHideDetailSearch() {

        }

        @Override
        public void onSortPartHidden() {

        }

        @Override
        public void onFilterClick(JSONObject filterMap) {
            // The filter panel replaces both the title and the status on every apply.
            searchTitle = JsonUtil.getJasonValue(filterMap, "searchKey");
            String is_deal = JsonUtil.getJasonValue(filterMap, "searchStatus");
            //判断是否存在分号，如果存在，进行强制转换
            if (!StringUtils.isEmpty(is_deal) && is_deal.contains(";")) {
                String[] split = is_deal.split(";");
                select_type = Integer.parseInt(split[1]);
            } else {
                select_type = 1;
            }
            onLoadData();
        }
    }

    /**
     * Builds the status options with real values 0, 1 and 4. Only the second one (1) starts
     * chosen, matching the default select_type.
     */
    private void getSearchStatusList() {
        SearchInitModel statusOne = new SearchInitModel();
        statusOne.setRealValue("0");
        statusOne.setShowValue(getString(R.string.traceAll));
        statusOne.setChoosedFlg(false);
        statusList.add(statusOne);

        SearchInitModel statusTwo = new SearchInitModel();
        statusTwo.setRealValue("1");
        statusTwo.setShowValue(getString(R.string.TaskDoing));
        statusTwo.setChoosedFlg(true);
        statusList.add(statusTwo);

        SearchInitModel statusThree = new SearchInitModel();
        statusThree.setRealValue("4");
        statusThree.setShowValue(getString(R.string.TaskFinished));
        statusThree.setChoosedFlg(false);
        statusList.add(statusThree);
    }
}
