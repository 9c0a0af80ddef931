/*
 * Shows a meeting's sign-in records as a paged list, with pull-to-refresh and load-more. The
 * fields `pageNum` and `isRefreshingFlg` are shared state. Each gesture, and the first load, sets
 * them before calling initLoadData. refreshList reads them when the response arrives to decide
 * whether to replace or append rows, which finish call to make, and whether more pages remain.
 */
package com.oa8000.meeting.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.oa8000.common.model.OaBasePageModel;
import com.oa8000.common.model.meeting.MeetingSignRecordModel;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.meeting.BR;
import com.oa8000.meeting.R;
import com.oa8000.meeting.adapter.HtMeetingSignRecordListAdapter;
import com.oa8000.meeting.service.HtMeetingNetApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:会议签到记录
 */
public class HtMeetingSignRecordActivity extends BaseActivityMVVM {

    private String meetingId = "";
    private NavigationDetail navigationDetail;
    private List<MeetingSignRecordModel> meetingModelList = new ArrayList<>();
    private HtMeetingSignRecordListAdapter adapter;
    private ListView listView;
    private SmartRefreshLayout refreshLayout;
    /**
     * True means the pending request reloads from page 1 and replaces the list. False means it
     * appends the next page.
     */
    protected boolean isRefreshingFlg;
    /**
     * The 1-based number of the last page requested.
     */
    protected int pageNum = 1;

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_meeting_sign_record_list;
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        meetingId = intent.getStringExtra("meetingId");

        navigationDetail = findViewById(R.id.meeting_sign_record_top);
        navigationDetail.setNavigationTitle(getString(R.string.meetingSignRecord));
        navigationDetail.hiddenNavigationRightPart();
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefreshingFlg = false;
                // Incremented before the request, so the response is the next page and gets
                // appended.
                pageNum++;
                initLoadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefreshingFlg = true;
                // Resetting to 1 restarts paging. The cleared list is then filled with page 1
                // only.
                pageNum = 1;
                initLoadData();
            }
        });

        listView = findViewById(R.id.meeting_sign_record_list);

        adapter = new HtMeetingSignRecordListAdapter(this, meetingModelList);
        listView.setAdapter(adapter);
        // The first load counts as a refresh, so it clears the list and ends with finishRefresh.
        isRefreshingFlg = true;
        pageNum = 1;
        initLoadData();
    }

    /**
     * 加载数据
     */
    private void initLoadData() {
        // Requests the page in `pageNum` for this meeting and hands the page model to refreshList.
        HtMeetingNetApi.getInstance().fetchMeetingSignUserList(meetingId, pageNum, "", (meetings) -> {
            refreshList(meetings);
        });
    }

    private void refreshList(OaBasePageModel<MeetingSignRecordModel> meetings) {
        // Clears the list before adding only on a refresh. On load-more the new page is appended
        // to the rows already shown.
        if (isRefreshingFlg) {
            meetingModelList.clear();
        }
        meetingModelList.addAll(meetings.getPageList());
        adapter.notifyDataSetChanged();
        if (!isRefreshingFlg) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
        }
        // Example: pageNum 3 with a page count of 3 marks no more data, so load-more stops. A
        // later refresh back to page 1 of 3 turns it on again.
        refreshLayout.setNoMoreData(pageNum >= meetings.getPageCount());
    }
}
