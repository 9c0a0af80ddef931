/*
 * Shows which users have returned a receipt for one meeting and which have not. initData reads the
 * meeting id, sets the navigation title and section headings, then starts a single request. The
 * response puts the non-responders' names into one text view and shows the receipt rows in a list
 * through a newly built adapter. No paging or refresh follows the first load.
 */
package com.oa8000.meeting.ui;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.oa8000.common.model.meeting.MeetingReceiptDetailListModel;
import com.oa8000.common.model.meeting.MeetingReceiptModel;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.meeting.R;
import com.oa8000.meeting.adapter.HtMeetingReceiptAdapter;
import com.oa8000.meeting.service.HtMeetingNetApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议回执列表
 */
public class HtMeetingReceiptListActivity extends BaseActivityMVVM {

    protected NavigationDetail navigation;
    private TextView receiptTextView;
    private TextView unreceiptTitle;
    private TextView unReceiptTextView;
    private ListView listView;
    private HtMeetingReceiptAdapter adapter;
    /**
     * This empty list is never shown. It is replaced, not filled, by the loaded page list, and the
     * adapter is only created once that data arrives.
     */
    private List<MeetingReceiptDetailListModel> list = new ArrayList<>();
    private String meetingId;
    private MeetingReceiptModel meetingReceiptModel;

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_meeting_receipt_list;
    }

    @Override
    public void initData() {
        super.initData();
        meetingId = getIntent().getStringExtra("meetingId");

        navigation = findViewById(R.id.meeting_receipt_navigation);
        navigation.setNavigationTitle(getString(R.string.meetingReceipt));

        receiptTextView = findViewById(R.id.meeting_receipt_user_t);
        receiptTextView.setText(R.string.meetingReceiptUser);

        unreceiptTitle = findViewById(R.id.meeting_unreceipt_user_t);
        unreceiptTitle.setText(R.string.meetingUnreceiptUser);

        // This is the only value view without a fixed label. It gets the name list when the
        // response arrives.
        unReceiptTextView = findViewById(R.id.meeting_unreceipt_user);


        listView = findViewById(R.id.meeting_receipt_listview);

        // Called last, so every view used by the callback has already been looked up.
        initLoadData();
    }

    /**
     * 加载数据
     */
    private void initLoadData() {
        HtMeetingNetApi.getInstance().getReceiptInfor(meetingId,(meetingReceiptModel)->{
            HtMeetingReceiptListActivity.this.meetingReceiptModel = meetingReceiptModel;
            unReceiptTextView.setText(HtMeetingReceiptListActivity.this.meetingReceiptModel.getUnReceiptNameList());

            // Only the page list of the receipt data is shown. No further pages are requested.
            list = HtMeetingReceiptListActivity.this.meetingReceiptModel.getReceiptList().getPageList();

            // A new adapter is built because the list reference itself was replaced, so notifying
            // an old adapter would not reach the new rows.
            adapter = new HtMeetingReceiptAdapter(HtMeetingReceiptListActivity.this,
                    R.layout.item_meeting_receipt, list);
            listView.setAdapter(adapter);
        });
    }
}
