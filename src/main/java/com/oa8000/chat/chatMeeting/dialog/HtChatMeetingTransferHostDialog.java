/*
 * Lets the user pick another participant as meeting host and asks the server to make the change.
 * The constructor copies the attendee list into new beans, leaving out the current user and
 * marking only the first remaining attendee as selected, which matches the default index of 0. Row
 * clicks move the selection through the adapter and remember the position. The confirm button
 * sends the chosen uuid and, once the call returns, notifies the listener with true and closes the
 * dialog.
 */
package com.oa8000.chat.chatMeeting.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.adapter.TransferHostListAdapter;
import com.oa8000.chat.chatMeeting.entity.ChatMeetingPeerBean;
import com.oa8000.chat.chatMeeting.service.ImChatMeetingApiNet;
import com.oa8000.chat.msgReceiver.ImCommCallback;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class HtChatMeetingTransferHostDialog extends Dialog {
    private List<ChatMeetingPeerBean> chatMeetingPeerBeans;//参会者列表
    private TransferHostListAdapter transferHostListAdapter;
    private ImCommCallback<Boolean> callback;
    /**
     * Defaults to 0, the row preselected in the constructor, and the click handler only stores
     * positions below the list size.
     */
    private int index;//选中的新主持人下标
    private String meetingId;
    public HtChatMeetingTransferHostDialog(Context context, String meetingId, List<ChatMeetingPeerBean> attendances) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.meetingId = meetingId;
        // New beans are built, so resetting the host flag leaves the caller's attendee objects
        // unchanged.
        chatMeetingPeerBeans = new ArrayList<>();
        if(attendances != null && attendances.size() > 0) {
            for (ChatMeetingPeerBean bean : attendances) {
                if (bean.getUuid().equals(App.Uuid())) {
                    continue;//禁选我自己
                }
                // For attendees [me, A, B] the list becomes [A, B] with only A flagged, and index
                // 0 points at A.
                ChatMeetingPeerBean chatMeetingPeerBean = new ChatMeetingPeerBean();
                chatMeetingPeerBean.setUuid(bean.getUuid());
                chatMeetingPeerBean.setName(bean.getName());
                chatMeetingPeerBean.setAvatar(bean.getAvatar());
                chatMeetingPeerBean.setHost(false);
                chatMeetingPeerBeans.add(chatMeetingPeerBean);
            }
            if (!chatMeetingPeerBeans.isEmpty()) {
                chatMeetingPeerBeans.get(0).setHost(true);
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ht_chat_meeting_transfer_host);
        Window window = getWindow();
        window.setWindowAnimations(R.style.Animation_Bottom);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The sheet takes 70% of the screen height however many rows there are.
        lp.height = (int) (ScreenUtils.getScreenHeight(getContext()) * 0.7);
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        transferHostListAdapter = new TransferHostListAdapter(chatMeetingPeerBeans);
        RecyclerView reyList = findViewById(R.id.rv_list);
        reyList.setLayoutManager(new LinearLayoutManager(getContext()));
        reyList.setAdapter(transferHostListAdapter);
        transferHostListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(chatMeetingPeerBeans != null && position < chatMeetingPeerBeans.size()){
                    // checkOneByPosition moves the selected mark to this row, and index records
                    // the position for the confirm button.
                    transferHostListAdapter.checkOneByPosition(position);
                    index = position;
                }
            }
        });

        findViewById(R.id.btn_leave).setOnClickListener(v -> {
            // With no other attendees the list is empty and index 0 is out of range, so confirming
            // does nothing.
            if (index >= chatMeetingPeerBeans.size()) {
                return;
            }
            // The callback fires when the call returns; its result is not checked, so the listener
            // always receives true.
            new ImChatMeetingApiNet().meetingChangeHost(meetingId, "", "", chatMeetingPeerBeans.get(index).getUuid(), o -> {
                if(callback != null){
                    callback.onResult(true);
                }
                dismiss();
            });
        });
    }
    /**
     * Optional; when it is unset the dialog still closes after the host change returns.
     */
    public void setChangeHostListener(ImCommCallback<Boolean> callback){
        this.callback = callback;
    }
}
