/*
 * Shows reserved meetings as rows with number, name and start time, and reports taps on the row
 * and its delete button.
 */
package com.oa8000.chat.chatMeeting.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.entity.ReserveMeetingBean;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.libcore.common.ChatVersionManager;

import java.util.Date;
import java.util.List;

public class HtChatMeetingHistoryAdapter extends BaseQuickAdapter<ReserveMeetingBean, BaseViewHolder> {
    public HtChatMeetingHistoryAdapter(List<ReserveMeetingBean> data) {
        super(R.layout.item_chat_meeting_history, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ReserveMeetingBean item) {
        // The delete button shows only when ChatVersionManager.isHasV516Flag() is true and is
        // hidden otherwise.
        if(ChatVersionManager.isHasV516Flag()) {
            holder.setGone(R.id.meetingChatDelete, true);
        } else {
            holder.setGone(R.id.meetingChatDelete, false);
        }

        holder.setText(R.id.tv_meeting_no, item.getMeetingNo());
        holder.setText(R.id.tv_meeting_name, item.getMeetingName());

        // Only hour and minute of the start time are shown, e.g. a meeting starting at 14:30 reads
        // as the label, " : " and "14:30", with no date.
        String meetingTime = DateUtils.formateDate(new Date(item.getReserveBeginTime()), "HH:mm");
        holder.setText(R.id.tv_meeting_time, mContext.getString(R.string.chat_meeting_time) + " : " + meetingTime);

        holder.addOnClickListener(R.id.meetingChatItem);
        holder.addOnClickListener(R.id.meetingChatDelete);
    }
}
