/*
 * Lists the bookings of one meeting room, from yesterday through ten days ahead. initData reads
 * the room id and sets up navigation, with back closing the screen. It attaches an adapter to the
 * shared `meetingUseList`, then loads. The response either shows a no-data view and hides the
 * list, or swaps the list contents in place and notifies the adapter.
 */
package com.oa8000.meeting.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.oa8000.common.model.meeting.MeetingUseMessageModel;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.meeting.BR;
import com.oa8000.meeting.R;
import com.oa8000.meeting.adapter.HtMeetingUseMessageAdapter;
import com.oa8000.meeting.databinding.ActivityHtMeetingUseMessageListBinding;
import com.oa8000.meeting.service.HtMeetingNetApi;
import com.oa8000.meeting.vm.HtMeetingDetailVM;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 描述:会议室使用情况
 */
public class HtMeetingRoomMessageActivity extends BaseActivityMVVM<ActivityHtMeetingUseMessageListBinding, HtMeetingDetailVM> {

    private ListView meetingMessageListView;
    private String roomId = "";
    private NavigationDetail navigationDetailFragment;
    private HtMeetingUseMessageAdapter adapter;
    /**
     * The adapter holds this same list instance. Loads clear and refill it instead of reassigning
     * it, so the adapter sees the new rows.
     */
    private List<MeetingUseMessageModel> meetingUseList = new ArrayList<>();

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_meeting_use_message_list;
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        roomId = intent.getStringExtra("roomId");

        navigationDetailFragment = findViewById(R.id.newsMeeting);
        navigationDetailFragment.setNavigationTitle(getString(R.string.meetingRoomUseStatus));
        navigationDetailFragment.setOnBackClickInterface(this::finish);

        meetingMessageListView = findViewById(R.id.meetingMessageListView);
        adapter = new HtMeetingUseMessageAdapter(this, R.layout.item_meeting_use_message, meetingUseList);
        meetingMessageListView.setAdapter(adapter);

        initLoadData();
    }

    /**
     * 加载数据
     */
    private void initLoadData() {
        // Both calendars start at the current moment. One moves back a day and the other forward
        // ten days, and Calendar.add carries over month and year ends. Example: if today is the
        // 30th of a 30-day month, the start is the 29th and the end is the 10th of the next month.
        // Both are formatted as yyyy-MM-dd, with no time part.
        Calendar calendarBegin = Calendar.getInstance();
        Calendar calendarEnd = Calendar.getInstance();
        calendarBegin.add(Calendar.DAY_OF_MONTH, -1);
        String startTime = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendarBegin.getTime());

        calendarEnd.add(Calendar.DATE, 10); //把日期往后增加10天,整数往后推,负数往前移动
        String endTime = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendarEnd.getTime());

        HtMeetingNetApi.getInstance().queryRoomUseList(roomId, startTime, endTime, (list) -> {
            // A null result and an empty result are treated the same way: the placeholder shows
            // and the list hides.
            if (null == list||list.size()==0) {
                binding.meetingNoData.setVisibility(View.VISIBLE);
                binding.meetingMessageListView.setVisibility(View.GONE);
            } else {
                binding.meetingNoData.setVisibility(View.GONE);
                binding.meetingMessageListView.setVisibility(View.VISIBLE);
                // Clearing first means repeated loads replace rows instead of appending
                // duplicates.
                meetingUseList.clear();
                meetingUseList.addAll(list);
                adapter.notifyDataSetChanged();
            }
        });
    }

}
