/*
 * Lets the user answer a meeting receipt, choosing whether they will join and adding a remark.
 * initData reads the meeting id and receipt id from the launching intent. When a receipt id is
 * present, it fetches that receipt and copies its join flag and remark into the form. Tapping the
 * navigation's right text saves the switch state and remark text against the meeting id, then
 * shows a toast and closes. Both paths share `model`: a fetch replaces it, so a later save sends
 * the fetched object with the receipt id set on it.
 */
package com.oa8000.meeting.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.oa8000.common.model.meeting.MeetingReceiptDetailModel;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.meeting.R;
import com.oa8000.meeting.service.HtMeetingNetApi;

/**
 * 会议回执
 */
public class HtMeetingReceiptActivity extends BaseActivityMVVM {

    protected NavigationDetail navigation;
    private TextView joinTextView;
    private TextView remarkTextView;
    private SwitchCompat joinSwitchView;
    private EditText memoEditText;
    /**
     * Starts as an empty model so a save works without any fetch. A successful fetch replaces it
     * with the existing receipt.
     */
    private MeetingReceiptDetailModel model = new MeetingReceiptDetailModel();
    private String meetingId;
    private String receiptId;

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_meeting_receipt;
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        meetingId = intent.getStringExtra("meetingId");

        receiptId = intent.getStringExtra("receiptId");

        // A null or empty receipt id means a new receipt. Nothing is fetched, and the form keeps
        // its layout defaults.
        if(!TextUtils.isEmpty(receiptId)&&!"".equals(receiptId)){
            fetchMeetingReceipt();
        }

        navigation = findViewById(R.id.meeting_receiptx_navigation);
        navigation.setNavigationTitle(getString(R.string.meetingReceiptX));
        navigation.showNavigationRightText();
        navigation.setNavigationRrghtPartTitle(getString(R.string.oa_confirm));

        navigation.setOnRightClickInterface(this::saveReceipt);

        joinTextView = findViewById(R.id.meeting_receiptx_join_t);
        joinTextView.setText(R.string.meetingJoin);
        remarkTextView = findViewById(R.id.meeting_receiptx_remark_t);
        remarkTextView.setText(R.string.meetingRemark);
        joinSwitchView = findViewById(R.id.meeting_receiptx_join_switchview);
        memoEditText = findViewById(R.id.meeting_receiptx_remark);
    }

    /**
     * 保存会议签收
     */
    protected void saveReceipt() {
        // The switch maps to the receipt flag: checked gives 1 and unchecked gives 0.
        if (joinSwitchView.isChecked()) {
            model.setReceipt(1);
        } else {
            model.setReceipt(0);
        }
        model.setMemo(memoEditText.getText().toString());
        // The returned receipt is ignored. The screen closes only from this success callback.
        HtMeetingNetApi.getInstance().saveReceipt(meetingId, model, receipt -> {
            ToastUtils.showShort(getString(R.string.meetingReceiptOK));
            finish();
        });
    }

    /**
     * 获取会议回执信息
     */
    private void fetchMeetingReceipt() {
        HtMeetingNetApi.getInstance().fetchMeetingReceipt(receiptId, model -> {
            HtMeetingReceiptActivity.this.model = model;
            // The lambda parameter shadows the field, but the field now points to the same object,
            // so the stored model also carries the receipt id for a later save.
            model.setEoReceiptId(receiptId);

            memoEditText.setText(HtMeetingReceiptActivity.this.model.getMemo());
            // Only the values 1 and 0 move the switch. Any other value leaves it as it was.
            if(1==HtMeetingReceiptActivity.this.model.getReceipt()){
                joinSwitchView.setChecked(true);
            }else if(HtMeetingReceiptActivity.this.model.getReceipt()==0){
                joinSwitchView.setChecked(false);
            }

        });
    }

}
