/*
 * Asset list screen. It sets up a NavigationList header with a back button, a title, a filter
 * hint, a right-hand confirm label, and three search fields: asset number text, a category picker
 * and an invoice date. It also binds a RecyclerView to pageList through AssetsListAdapter.
 * NavigationListImp receives the header's callbacks and builds the search field list on request.
 */
package com.oa8000.main.otherfunction.assets.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.oa8000.common.model.NavigationTitleModel;
import com.oa8000.common.model.information.InformationReceiveModel;
import com.oa8000.common.model.trace.TraceTemplateCategoryModel;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.views.navigation.NavigationList;
import com.oa8000.libcore.views.navigation.search.SearchModel;
import com.oa8000.libcore.views.navigation.sort.SortModel;
import com.oa8000.main.BR;
import com.oa8000.main.R;
import com.oa8000.main.databinding.ActivityAssetsListBinding;
import com.oa8000.main.otherfunction.assets.adapter.AssetsListAdapter;
import com.oa8000.main.otherfunction.assets.vm.AssetListActivityVM;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AssetListActivity extends BaseActivityMVVM<ActivityAssetsListBinding, AssetListActivityVM> {
    private AssetsListAdapter adapter;
    private NavigationList navigationList;
    /**
     * Rebuilt from scratch on every setSearchModelList call.
     */
    List<SearchModel> searchList = new ArrayList<>();
    /**
     * The adapter holds this same list, so filling it and notifying the adapter updates the rows.
     */
    private List<InformationReceiveModel> pageList = new ArrayList<>();
    private boolean isRefreshingFlg;
    private int pageNum;
    /**
     * Handed to the category search field as its options.
     */
    private List<TraceTemplateCategoryModel> categoryList = new ArrayList<>();

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_assets_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();

        initView();
    }

    private void initView() {
        // The header drives both the list layout and the header layout, and reports user actions
        // to NavigationListImp.
        navigationList = new NavigationList(this, binding.commSimpleList, binding.headNavigationLayout, new NavigationListImp());
        navigationList.showBack(() -> {
            finish();
        });
        navigationList.setFilterInitText(R.string.informationHint);
        navigationList.setNavigationTitle(getString(R.string.mine_assets));
        navigationList.showNavigationRightPart();
        navigationList.setNavigationRightPartEditText(getString(R.string.oa_confirm));
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }
        });
        // Each row is inflated from asset_item_list, backed by pageList.
        adapter = new AssetsListAdapter(this, R.layout.asset_item_list, pageList);
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvList.setAdapter(adapter);
    }

    /**
     * @desc 导航条监听实现
     */
    private class NavigationListImp implements NavigationList.NavigationListInterface {

        @Override
        public List<SearchModel> setSearchModelList() {
            // Clearing first keeps repeated calls from stacking duplicate search fields in the
            // shared list.
            searchList.clear();
            searchList.add(new SearchModel("title", getString(R.string.asset_number), "text", new ArrayList<>()));
            // The category field takes categoryList as its choices, plus "资产小类" as an extra label.
            searchList.add(new SearchModel("bigCategory", getString(R.string.asset_big_category), "category", new ArrayList<>(),categoryList, "资产小类"));
            searchList.add(new SearchModel("receiveTime", getString(R.string.asset_invoice_date), "date", new ArrayList<>()));
            return searchList;
        }

        @Override
        public void onShowDetailSearch() {
        }

        @Override
        public void onHideDetailSearch() {
        }

        @Override
        public void navigationClick(int sortFlg, NavigationTitleModel titleData) {

        }

        @Override
        public List<SortModel> setSortModelList() {
            return null;
        }

        @Override
        public void onSortClick(int position, SortModel sort) {

        }

        @Override
        public void onSortPartHidden() {

        }

        @Override
        public void onFilterClick(JSONObject jsonData) {
            // Repeated taps arriving too fast are dropped here before any filter handling.
            if (SingleClickSync.isFastDoubleClick()) {
                return;
            }
        }

        @Override
        public void fastSearchCall(String searchContent) {
        }

        @Override
        public void secondButtonClick() {
        }

        @Override
        public void onCreateClick() {
        }
    }

}
