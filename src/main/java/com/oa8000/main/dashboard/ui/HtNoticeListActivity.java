/*
 * Paged list of notice messages with a received tab (mark 1) and a sent tab (mark 2), plus quick
 * search and a detailed filter, all driven through the NavigationList header. Callers set shared
 * fields: informationPageMark for the active tab, pageNum, isRefreshingFlg, titleOrContent and
 * informationSearchModel. initLoadData reads those fields and asks the view model for one page.
 * reloadData then either replaces pageList for a refresh or appends to it for load-more, and
 * updates the refresh layout. Any new query must go through onRefreshData, which resets pageNum to
 * 1 and sets refresh mode; onLoadingMore only steps the page forward.
 */
package com.oa8000.main.dashboard.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.common.entity.InformationReceiveEntity;
import com.oa8000.common.model.NavigationTitleModel;
import com.oa8000.common.model.OaBasePageModel;
import com.oa8000.common.model.information.InformationSearchModel;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.information.ui.InformationDetailActivity;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.manager.OaBaseManager;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.views.navigation.NavigationList;
import com.oa8000.libcore.views.navigation.search.SearchModel;
import com.oa8000.libcore.views.navigation.sort.SortModel;
import com.oa8000.main.BR;
import com.oa8000.main.R;
import com.oa8000.main.dashboard.adapter.HtNoticeListAdapter;
import com.oa8000.main.dashboard.vm.HtNoticeListVM;
import com.oa8000.main.databinding.ActivityHtNoticeListBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * 通知消息列表
 *
 */
public class HtNoticeListActivity extends BaseActivityMVVM<ActivityHtNoticeListBinding, HtNoticeListVM> {

    private NavigationList navigationList;

    /**
     * The starting title model is the received tab, mark 1, selected; tab clicks replace it.
     */
    private NavigationTitleModel navigationTitleModel = new NavigationTitleModel("已收", 1, true);

    private InformationSearchModel informationSearchModel = new InformationSearchModel();

    private List<SearchModel> searchList = new ArrayList<>();

    /**
     * category is never reassigned in this class, so every request passes an empty category.
     */
    private String category = "";
    private String titleOrContent = "";

    private List<InformationReceiveEntity> pageList = new ArrayList<>();
    private HtNoticeListAdapter adapter;

    /**
     * 1 means received and 2 means sent; initLoadData issues no request for any other value.
     */
    private int informationPageMark = 1;
    /**
     * A 1-based page index. It is incremented before a load-more request and stepped back when
     * that request fails.
     */
    private int pageNum;
    /**
     * 是否刷新模式
     */
    private boolean isRefreshingFlg;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_notice_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // NavigationList binds the header and list views and reports tab, filter and search events
        // to NavigationListImp.
        navigationList = new NavigationList(HtNoticeListActivity.this, binding.commSimpleList, binding.headNavigationLayout, new NavigationListImp());

        navigationList.showBack(() -> finish());
        navigationList.setFilterInitText(R.string.informationHint);
        navigationList.setNavigationTitle(navigationTitleModel.getTitleName());

        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                onLoadingMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads the current tab from page one, keeping the current
                // search text and filter.
                onRefreshData(informationPageMark);
            }
        });

        adapter = new HtNoticeListAdapter(pageList);
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvList.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // A click that clickLock reports as locked is ignored, so rapid taps cannot open the
            // detail screen twice.
            if (SingleClickSync.clickLock(view)) {
                return;
            }
            Intent intent = new Intent(mContext, InformationDetailActivity.class);
            Bundle bundle = new Bundle();

            InformationReceiveEntity information = pageList.get(position);
            bundle.putString("msgId", information.getMsgId());//消息主键
            // The detail screen also receives the current tab mark and the message type, besides
            // the message key.
            bundle.putInt("informationPageMark", informationPageMark);
            bundle.putInt("msgType", information.getMsgType());
            intent.putExtras(bundle);
            startActivity(intent);
        });

        // The first load uses informationPageMark, which getMsgConfigList sets to the first
        // permitted tab's mark.
        getMsgConfigList();
        // Quick-search text is cleared so the first load is unfiltered.
        titleOrContent = "";
        onRefreshData(informationPageMark);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // Each post of oa_information_list_update, observed under this activity's lifecycle,
        // reloads the current tab from page one.
        LiveEventBus.get("oa_information_list_update", Object.class).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                onRefreshData(informationPageMark);
            }
        });
    }

    private void initLoadData() {
        // The two calls differ only in the fourth argument, which repeats the tab mark (1 or 2);
        // the other arguments come from the shared search fields and pageNum.
        switch (informationPageMark) {
            case 1://已收
                viewModel.fetchMsgList(informationSearchModel, pageNum, -1, 1, titleOrContent
                        , category, -1, model -> reloadData(model));
                break;
            case 2://已发
                viewModel.fetchMsgList(informationSearchModel, pageNum, -1, 2, titleOrContent
                        , category, -1, model -> reloadData(model));
                break;
        }
    }

    /**
     * 根据权限设置导航标签
     */
    public void getMsgConfigList() {
        // This local list shadows the navigationList field; this.navigationList below refers to
        // the header widget.
        List<NavigationTitleModel> navigationList = new ArrayList<>();

        // Each tab is added when any one of its three rank codes passes. Received is created
        // selected and sent is created unselected, and received is always added first when
        // permitted.
        if (OaBaseManager.checkRank("FUNCMsg0102")
                || OaBaseManager.checkRank("FUNCMsg0202")
                || OaBaseManager.checkRank("FUNCMsg0302")) {
            navigationList.add(new NavigationTitleModel(getString(R.string.received_message), 1, true, "FUNCMsg0102"));
        }
        if (OaBaseManager.checkRank("FUNCMsg0103")
                || OaBaseManager.checkRank("FUNCMsg0203")
                || OaBaseManager.checkRank("FUNCMsg0303")) {
            navigationList.add(new NavigationTitleModel(getString(R.string.sent_message), 2, false, "FUNCMsg0103"));
        }
        this.navigationList.setNavigationList(navigationList);
        // Example: with only the sent tab permitted, the mark becomes 2. With no tab permitted,
        // the mark keeps its previous value, initially 1.
        if (navigationList.size() != 0) {
            informationPageMark = navigationList.get(0).getModelMark();
        }
        // The title is replaced only when the first tab is flagged selected, which only the
        // received tab is. With sent as the only tab, the title set earlier from
        // navigationTitleModel stays.
        if (navigationList.size() != 0 && navigationList.get(0).isSelectedFlg()) {
            this.navigationList.setNavigationTitle(navigationList.get(0).getTitleName());
        }
    }

    /**
     * 列表加载至首页
     */
    public void onRefreshData(int mark) {
        // The mark is stored before loading so that initLoadData and later load-more calls use the
        // same tab.
        informationPageMark = mark;
        isRefreshingFlg = true;
        pageNum = 1;
        initLoadData();
    }

    /**
     * 加载更多
     */
    public void onLoadingMore() {
        isRefreshingFlg = false;
        // Load-more relies on pageNum staying as the previous call left it, so it must only follow
        // a completed refresh or load-more.
        pageNum++;
        initLoadData();
    }

    public void reloadData(OaBasePageModel<InformationReceiveEntity> informationReceiveEntityOaBasePageModel) {
        // A null result stops both spinners and keeps the list. A failed load-more steps pageNum
        // back.
        if (informationReceiveEntityOaBasePageModel == null) {
            if (!isRefreshingFlg) {
                pageNum--;
            }
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
            return;
        }

        // Refresh replaces the rows and load-more appends them; the same flag later picks which
        // spinner to stop.
        if (isRefreshingFlg) {
            pageList.clear();
        }
        pageList.addAll(informationReceiveEntityOaBasePageModel.getPageList());
        adapter.notifyDataSetChanged();

        if (isRefreshingFlg) {
            binding.refreshLayout.finishRefresh();
            // After a refresh the list jumps to the top so the new first page is visible.
            binding.rvList.scrollToPosition(0);
        } else {
            binding.refreshLayout.finishLoadMore();
        }
        // Example: with a pageCount of 3, loading page 3 gives 3 >= 3, which turns load-more off.
        // A later refresh resets pageNum to 1, and 1 >= 3 turns it back on.
        binding.refreshLayout.setNoMoreData(pageNum >= informationReceiveEntityOaBasePageModel.getPageCount());
    }

    private class NavigationListImp implements NavigationList.NavigationListInterface {
        @Override
        public void navigationClick(int selectPosition, NavigationTitleModel information) {
            // Switching tabs clears the quick-search text and the filter so the new tab starts
            // unfiltered from page one.
            navigationTitleModel = information;
            titleOrContent = "";
            informationPageMark = navigationTitleModel.getModelMark();
            informationSearchModel = new InformationSearchModel();
            onRefreshData(navigationTitleModel.getModelMark());
        }

        @Override
        public void onFilterClick(JSONObject condition) {
            // Rapid repeated filter submissions are dropped.
            if (SingleClickSync.isFastDoubleClick()) {
                return;
            }
            titleOrContent = "";
            // The filter JSON is mapped onto a fresh search model, and the receiveTime value is
            // then copied explicitly into receiverTime.
            informationSearchModel = JsonUtil.toBean(condition.toString(), InformationSearchModel.class);
            //后台获取service 接收时间为 receiveTime
            String reciverTime = JsonUtil.getJasonValue(condition, "receiveTime");
            informationSearchModel.setReceiverTime(reciverTime);

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // When the start date is later than the end date, a toast is shown and no reload
            // happens. A value that does not parse as yyyy-MM-dd throws ParseException, which
            // skips the check, and the search still runs.
            try {
                Date d1 = simpleDateFormat.parse(informationSearchModel.getStartTime());
                Date d2 = simpleDateFormat.parse(informationSearchModel.getEndTime());
                if (d1.getTime() > d2.getTime()) {
                    ToastUtils.showShort(getString(com.oa8000.information.R.string.informationTimeAlert));
                    return;
                }
            } catch (ParseException e) {
            }

            onRefreshData(informationPageMark);

        }

        @Override
        public void fastSearchCall(String titleOrContentCall) {
            // Only the quick-search text changes here; the current filter model stays, so both
            // apply to the reload.
            titleOrContent = titleOrContentCall;
            onRefreshData(informationPageMark);
        }

        @Override
        public List<SearchModel> setSearchModelList() {
            // The list is rebuilt on every call, and its person field depends on the active tab:
            // sender name for received and receiver name for sent.
            searchList.clear();
            searchList.add(new SearchModel("title", getString(com.oa8000.information.R.string.subject), "text", new ArrayList<>()));
            searchList.add(new SearchModel("content", getString(com.oa8000.information.R.string.text), "text", new ArrayList<>()));
            searchList.add(new SearchModel("attachmentName", getString(com.oa8000.information.R.string.attachment), "text", new ArrayList<>()));
            if (informationPageMark == 1) {
                searchList.add(new SearchModel("senderName", getString(com.oa8000.information.R.string.senderName), "person", new ArrayList<>()));
            } else if (informationPageMark == 2) {
                searchList.add(new SearchModel("receiveName", getString(com.oa8000.information.R.string.receiveName), "person", new ArrayList<>()));
            }
            searchList.add(new SearchModel("receiveTime", getString(com.oa8000.information.R.string.receiveTime), "date", new ArrayList<>()));
            return searchList;
        }

        @Override
        public List<SortModel> setSortModelList() {
            return null;
        }

        @Override
        public void onCreateClick() {

        }

        @Override
        public void onHideDetailSearch() {

        }

        @Override
        public void onShowDetailSearch() {

        }

        @Override
        public void onSortClick(int selectPosition, SortModel selectItem) {

        }

        @Override
        public void onSortPartHidden() {

        }

        @Override
        public void secondButtonClick() {

        }
    }
}
