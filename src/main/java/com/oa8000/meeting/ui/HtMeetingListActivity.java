/*
 * Shows the user's meetings in a paged list, with two tabs: "joined" (mark 1) and "sent" (mark 0).
 * Each load sends pageNum, the fixed status and period fields and the current
 * MeetingListSearchModel to queryMeetingIndexForPage; reloadData then replaces or extends
 * pageList, depending on whether onRefresh or onLoadingMore set isRefreshingFlg. NavigationListImp
 * turns tab switches, detailed filters and quick search into changes to the search state, each
 * followed by a refresh. Tapping a row opens HtMeetingDetailActivity with the meeting id and the
 * current tab mark. Page one is reloaded at the end of initData and on every onResume.
 */
package com.oa8000.meeting.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.oa8000.common.model.NavigationTitleModel;
import com.oa8000.common.model.OaBasePageModel;
import com.oa8000.common.model.meeting.MeetingListSearchModel;
import com.oa8000.common.model.meeting.MeetingModel;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.manager.OaBaseManager;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.views.navigation.NavigationList;
import com.oa8000.libcore.views.navigation.search.SearchModel;
import com.oa8000.libcore.views.navigation.sort.SortModel;
import com.oa8000.meeting.BR;
import com.oa8000.meeting.R;
import com.oa8000.meeting.adapter.HtMeetingListAdapter;
import com.oa8000.meeting.databinding.ActivityHtMeetingListBinding;
import com.oa8000.meeting.service.HtMeetingNetApi;
import com.oa8000.meeting.vm.HtMeetingListVM;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 功能描述: 会议列表页
 */
public class HtMeetingListActivity extends BaseActivityMVVM<ActivityHtMeetingListBinding,HtMeetingListVM> {


    /**
     *  我参与的标记
     */
    public static final int MEETINGJOIN = 1;

    /**
     * 我发起的标记
     */
    public static final int MEETINGSEND = 0;

    /**
     * 标题栏
     */
    private NavigationList navigationList;

    /**
     * 标题栏首标题集合
     */
    private List<NavigationTitleModel> titleList = new ArrayList<>();

    /**
     * 我参与的 1  我发起的 0
     */
    private int meetingMark = MEETINGJOIN;

    /**
     * 列表搜索所用model
     */
    private MeetingListSearchModel meetingListSearch = new MeetingListSearchModel();

    /**
     * 会议状态
     */
    private int orderFlag = -2;

    /**
     * 1 我发起的，2 我参与的
     */
    private int selectMeetingOfMe = 2;

    /**
     * 预约标记
     */
    private int reserveFlag = 0;

    /**
     * 详细筛选
     */
    private List<SearchModel> searchList = new ArrayList<>();

    /**
     * 当前分页
     */
    private int pageNum;

    /**
     * 主题 adapter
     */
    protected HtMeetingListAdapter adapter;

    /**
     *  listData 数据
     */
    protected List<MeetingModel> pageList = new ArrayList<> ();

    /**
     * 是否周期性会议
     */
    private int isPeriodic = 0;

    /**
     * 周期性类型
     */
    private int periodicType = -1;

    /**
     * 处理刷新标记
     */
    private boolean isRefreshingFlg;

    /**
     * 分页处理
     */
    protected OaBasePageModel<MeetingModel> pageListModel;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_meeting_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        //当前分页为 1
        pageNum = 1;
        //添加顶部标题 我参与的
        titleList.add(new NavigationTitleModel(getString(R.string.meeting_meetingMyJoin), 1, true));
        // 我发起的
        titleList.add(new NavigationTitleModel(getString(R.string.meeting_meetingMySend), 0, false));
        // NavigationListImp gets every header callback: tab switch, create, filter, sort and quick
        // search.
        navigationList = new NavigationList(this, binding.commSimpleList, binding.headNavigationLayout
                , new NavigationListImp());
        navigationList.setWhiteBg(true);
        navigationList.setNavigationRightImg(R.mipmap.icon_add_black);
        // 快速过滤的默认提示字段
        navigationList.setFilterInitText(R.string.meeting_meetingPleaseWriteTheme);
        //设置标题title为（我参与的）
        navigationList.setNavigationTitle(getString(R.string.meeting_meetingMyJoin ));
        //是否有发起会议权限
        if(OaBaseManager.checkRank("FUNC2000104003")){
            navigationList.showNavigationRightPart();
        }
        navigationList.showBack(this::onBackPressed);

        navigationList.setNavigationList(titleList);

        //下拉刷新
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                onLoadingMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                HtMeetingListActivity.this.onRefresh();
            }
        });
        // The adapter is given pageList; reloadData changes that list in place and then notifies
        // the adapter.
        adapter = new HtMeetingListAdapter(HtMeetingListActivity.this, R.layout.item_meeting_comm_list,pageList);
        //点击事件
        adapter.setOnItemClickListener((view, position) -> {
            // clickLock absorbs repeated taps on the same view, so one tap opens one detail page.
            if (SingleClickSync.clickLock(view)) {
                return;
            }
            String meetingId = pageList.get(position).getMeetingId();
            Intent intent = new Intent(mContext,HtMeetingDetailActivity.class);
            intent.putExtra("meetingId",meetingId);
            // On the "joined" tab this is 1, which makes the detail page hide its management
            // actions.
            intent.putExtra("meetingMark",meetingMark);
            startActivity(intent);
        });
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvList.setAdapter(adapter);
        onRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from detail, edit or create screens reloads page one, so changes made there
        // show up.
        onRefresh();
    }

    /**
     * 获取列表数据
     */
    private void initLoadData() {
        // orderFlag -2, reserveFlag 0, isPeriodic 0 and periodicType -1 are never changed in this
        // class, so only pageNum, selectMeetingOfMe and the search model vary between requests.
        HtMeetingNetApi.getInstance().queryMeetingIndexForPage(pageNum,orderFlag,selectMeetingOfMe,reserveFlag,isPeriodic,periodicType,meetingListSearch,""
                ,this::reloadData);

    }

    /**
     * 点击加号跳转发起会议页面
     */
    private void getMeetingTraceFlag() {
        // Flag "1" opens the external trace screen through an action name built from the app's
        // package, with traceMark 203; "0" opens HtMeetingSendActivity; any other value does
        // nothing.
        HtMeetingNetApi.getInstance().getMeetingTraceFlag(flag -> {
            if ("1".equals(flag)) {
                Intent intent = new Intent(mContext.getPackageName() + ".com.oa8000.trace.ui.TraceExternalModulesActivity");
                intent.putExtra("traceMark", 203);
                startActivity(intent);
            } else if ("0".equals(flag)) {
                Intent intent = new Intent(mContext,HtMeetingSendActivity.class);
                startActivity(intent);
            }
        });


    }
    /**
     * 下拉刷新
     */
    public void onRefresh() {
        isRefreshingFlg = true;
        // Refresh always restarts at page 1, and reloadData then clears the old rows.
        pageNum = 1;
        initLoadData();
    }

    /**
     * 上拉加载更多.
     */
    public void onLoadingMore() {
        isRefreshingFlg = false;
        // The page is raised before the request, so page 2 loaded becomes a request for page 3.
        pageNum++;
        initLoadData();
    }

    /**
     * 在列表初始化的时候加载数据.
     *
     * @param pageListModel pageListModel
     */
    public void reloadData(OaBasePageModel<MeetingModel> pageListModel) {
        this.pageListModel = pageListModel;
        // Refresh replaces the rows and load-more appends; this depends on the flag set by the
        // call that started the request.
        if (isRefreshingFlg) {
            pageList.clear();
        }
        pageList.addAll(pageListModel.getPageList());
        adapter.notifyDataSetChanged();

        //处理刷新结果
        if (isRefreshingFlg) {
            binding.refreshLayout.finishRefresh();
            //回到顶部
            binding.rvList.scrollToPosition(0);
        } else {
            binding.refreshLayout.finishLoadMore();
        }
        //是否显示”没有更多数据“的状态
        binding.refreshLayout.setNoMoreData( pageNum >= this.pageListModel.getPageCount() );
    }


    /**
     * 功能描述: 实现 标题栏接口
     */
    private class NavigationListImp implements NavigationList.NavigationListInterface {


        /**
         *  实现 点击标题切换
         * @param i 位置
         * @param model mark
         */
        @Override
        public void navigationClick(int i, NavigationTitleModel model) {

            // The tab mark becomes the detail page's meetingMark; mark 0 maps to selectMeetingOfMe
            // 1 and mark 1 to 2, and any other mark keeps the previous value.
            meetingMark = model.getModelMark();
            //点击切换 重新加载
            meetingListSearch = new MeetingListSearchModel();
            if ( 0 == model.getModelMark()) {
                selectMeetingOfMe = 1;
            } else if (1 == model.getModelMark()) {
                selectMeetingOfMe = 2;
            }
            navigationList.setFilterText("");
            onRefresh();

        }

        /**
         *  实现 新建会议点击事件
         */
        @Override
        public void onCreateClick() {
            getMeetingTraceFlag();
        }

        /**
         * 实现 详细过滤
         * @param object json对象
         */
        @Override
        public void onFilterClick(JSONObject object) {
            MeetingListSearchModel previousSearch = meetingListSearch;
            // The whole filter JSON is mapped onto a new model, and date1 is then read from the
            // object and set separately.
            meetingListSearch = JsonUtil.toBean(object.toString(), MeetingListSearchModel.class);
            String jasonValue = JsonUtil.getJasonValue(object, "date1");
            meetingListSearch.setDate1(jasonValue);
            // Start and end are compared as strings, so "12:00" against "09:30" counts as later
            // and the filter is rejected.
            if (!TextUtils.isEmpty(meetingListSearch.getStartTime())
                    && !TextUtils.isEmpty(meetingListSearch.getEndTime())
                    && meetingListSearch.getStartTime().compareTo(meetingListSearch.getEndTime()) > 0) {
                // A rejected range skips this refresh and puts the previous filters back, so the
                // next refresh or load-more keeps using them.
                meetingListSearch = previousSearch;
                ToastUtils.showShort(getString(R.string.tracePleaseWriteRightTime));
            } else {
                onRefresh();
            }
        }


        /**
         * 实现排序
         * @param i 位置
         * @param sortModel 排序类
         */
        @Override
        public void onSortClick(int i, SortModel sortModel) {

        }

        /**
         *  实现排序显示集合
         * @return sortModels
         */
        @Override
        public List<SortModel> setSortModelList() {
            List<SortModel> list = new ArrayList<>();
            // The true flag marks the first entry as the default sort.
            list.add(new SortModel("trace_start_time", "desc", getString(R.string.traceTimeAsc), true));
            list.add(new SortModel("trace_start_time", "asc", getString(R.string.traceTimeDesc), false));
            list.add(new SortModel("trace_title", "asc", getString(R.string.traceTitleAsc), false));
            list.add(new SortModel("trace_title", "desc", getString(R.string.traceTitleDese), false));
            return list;
        }

        /**
         * 实现显示筛选集合
         * @return searchModels
         */
        @Override
        public List<SearchModel> setSearchModelList() {
            // Cleared first, so repeated calls do not stack duplicate fields; the "date1" key is
            // the one onFilterClick reads back.
            searchList.clear();
            searchList.add(new SearchModel("title",  getString(R.string.traceTitle), "text",
                    new ArrayList<>()));
            searchList.add(new SearchModel("boardroom",  getString(R.string.meeting_meetingBoardroom), "text",
                    new ArrayList<>()));
            searchList.add(new SearchModel("date1", getString(R.string.traceDate), "date",
                    new ArrayList<>()));

            return searchList;
        }

        /**
         * 实现 搜索框回调
         * @param content 搜索内容
         */
        @Override
        public void fastSearchCall(String content) {
            // Quick search only sets the title on the current model, so detailed filters already
            // applied stay in effect.
            meetingListSearch.setTitle(content);
            onRefresh();
        }

        /**
         * 实现隐藏筛选
         */
        @Override
        public void onHideDetailSearch() {

        }

        /**
         * 实现显示筛选
         */
        @Override
        public void onShowDetailSearch() {

        }

        /**
         * 实现第二个按钮点击事件
         */
        @Override
        public void secondButtonClick() {

        }

        /**
         * 实现排序列表隐藏
         */
        @Override
        public void onSortPartHidden() {

        }
    }
}
