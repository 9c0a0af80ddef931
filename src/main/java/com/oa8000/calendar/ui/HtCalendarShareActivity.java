/*
 * Shows a pull-to-refresh, load-more list of shared calendar entries and opens the detail of a
 * tapped entry. initData first wires the header and refresh listeners through
 * initNavigationLayout, then builds the adapter over the view model's pageList, then starts the
 * first load. Later refreshes and load-mores pass the same search object to the view model.
 * Tapping a row fetches its detail through HtCalendarNetApi and opens HtCalendarCreateActivity
 * with the returned model.
 */
package com.oa8000.calendar.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.library.baseAdapters.BR;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.oa8000.calendar.Entity.CalendarShareEntity;
import com.oa8000.calendar.R;
import com.oa8000.calendar.adapter.CalendarShareItemAdapter;
import com.oa8000.calendar.databinding.ActivityHtCalendarShareBinding;
import com.oa8000.calendar.service.HtCalendarNetApi;
import com.oa8000.calendar.vm.HtCalendarShareVM;
import com.oa8000.common.model.NavigationTitleModel;
import com.oa8000.common.model.calendar.CalendarShareListSearch;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.libcore.views.navigation.NavigationList;
import com.oa8000.libcore.views.navigation.search.SearchModel;
import com.oa8000.libcore.views.navigation.sort.SortModel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.json.JSONObject;

// 共享日程
public class HtCalendarShareActivity extends BaseActivityMVVM<ActivityHtCalendarShareBinding, HtCalendarShareVM> {

    /**
     * Built once with the default constructor and never reassigned or changed in this class, so
     * every refresh and load-more passes this same object.
     */
    private CalendarShareListSearch calendarShareListSearch = new CalendarShareListSearch();

    private NavigationList navigationList;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_calendar_share;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        initNavigationLayout();
        // The adapter has to exist before the click listener is set and before it is attached to
        // rvList below. It is given viewModel.pageList, the same list the click handler indexes by
        // position.
        viewModel.adapter = new CalendarShareItemAdapter(this, R.layout.item_calendar_share, viewModel.pageList);
        viewModel.adapter.setOnItemClickListener(new CalendarShareItemAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // Drops a tap that follows the previous one too quickly, so a double tap does not
                // start two detail requests.
                if (SingleClickSync.isFastDoubleClick()) {
                    return;
                }
                CalendarShareEntity calendarShareEntity = viewModel.pageList.get(position);
                // The new screen is started inside the callback rather than here, so it opens with
                // whichever model the callback receives. HtCalendarShareActivity.this is needed
                // because the code runs inside an anonymous class.
                HtCalendarNetApi.getInstance().getCalendarDetailInfo(calendarShareEntity.getCalendarDetailId(), "",
                        model -> {
                            Intent createIntent = new Intent(HtCalendarShareActivity.this, HtCalendarCreateActivity.class);
                            Bundle data = new Bundle();
                            // The model is put as a Serializable extra under calendarModel, next
                            // to isHideRightIcon set to true. Both travel in one Bundle attached
                            // to the Intent.
                            data.putSerializable("calendarModel", model);
                            data.putBoolean("isHideRightIcon", true);
                            createIntent.putExtras(data);
                            startActivity(createIntent);
                        });
            }
        });
        binding.rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.rvList.setAdapter(viewModel.adapter);

        // Runs after the adapter is attached, so the first load fills a list already wired to the
        // RecyclerView.
        viewModel.onRefresh(calendarShareListSearch);
    }

    /**
     * Sets up the header: a back button that finishes the activity, the share title, and hidden
     * search. The NavigationList callbacks do nothing here, and the search and sort model lists
     * come back as null. It also installs the refresh and load-more listener.
     */
    private void initNavigationLayout() {
        navigationList = new NavigationList(this, binding.commSimpleList, binding.headNavigationLayout, new NavigationList.NavigationListInterface() {
            @Override
            public void navigationClick(int position, NavigationTitleModel navigationTitleModel) {

            }

            @Override
            public void onCreateClick() {

            }

            @Override
            public void secondButtonClick() {

            }

            @Override
            public List<SearchModel> setSearchModelList() {
                return null;
            }

            @Override
            public List<SortModel> setSortModelList() {
                return null;
            }

            @Override
            public void onSortClick(int mark, SortModel normalSortModel) {

            }

            @Override
            public void onSortPartHidden() {

            }

            @Override
            public void onFilterClick(JSONObject filterData) {

            }

            @Override
            public void onShowDetailSearch() {

            }

            @Override
            public void onHideDetailSearch() {

            }

            @Override
            public void fastSearchCall(String fastWord) {

            }
        });
        navigationList.showBack(new NavigationDetail.OnBackClickInterface() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        navigationList.setNavigationTitle(getString(R.string.calendar_share_title));
        navigationList.hiddenSearch();

        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // finishLoadMore runs right after onLoadMore returns, without waiting on any
                // result the view model reports.
                viewModel.onLoadMore(calendarShareListSearch);
                binding.refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh reuses the same search object, and finishRefresh likewise runs as soon
                // as onRefresh returns.
                viewModel.onRefresh(calendarShareListSearch);
                binding.refreshLayout.finishRefresh();
            }
        });
    }


}
