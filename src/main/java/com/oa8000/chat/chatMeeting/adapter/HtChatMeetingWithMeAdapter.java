/*
 * Binds each reserved meeting to one list row. The cancel and end buttons are chosen from a
 * version flag, whether the current user hosts the meeting, and whether anyone is in it. The row
 * shows the time range with the meeting number and marks running meetings. Child click
 * registrations pass taps on the row, cancel and end to the listener attached to this adapter.
 */
package com.oa8000.chat.chatMeeting.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.entity.ReserveMeetingBean;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.ChatVersionManager;

import java.util.Date;
import java.util.List;

public class HtChatMeetingWithMeAdapter  extends BaseQuickAdapter<ReserveMeetingBean,BaseViewHolder> {

    public HtChatMeetingWithMeAdapter(List<ReserveMeetingBean> data) {
        super(R.layout.item_chat_meeting_with_me, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReserveMeetingBean item) {
        // setGone(id, true) shows a view and false hides it. Without the flag, and for anyone who
        // is not the host, both buttons are hidden.
        if(ChatVersionManager.isHasV516Flag()){
            if(App.Uuid().equals(item.getHost())){
                // A host sees End while members are present and Cancel when the meeting is empty,
                // never both.
                if(item.getInMeetingMemberCnt() > 0){
                    helper.setGone(R.id.meetingChatCancel,false);
                    helper.setGone(R.id.meetingChatOver,true);
                }else{
                    helper.setGone(R.id.meetingChatCancel,true);
                    helper.setGone(R.id.meetingChatOver,false);
                }
            }else{
                helper.setGone(R.id.meetingChatCancel,false);
                helper.setGone(R.id.meetingChatOver,false);
            }
        }else{
            helper.setGone(R.id.meetingChatCancel,false);
            helper.setGone(R.id.meetingChatOver,false);
        }
        helper.setText(R.id.tv_meeting_name,item.getMeetingName());
        String beginTime = DateUtils.formateDate(new Date(item.getReserveBeginTime()),"HH:mm");
        String endTime = DateUtils.formateDate(new Date(item.getReserveEndTime()),"HH:mm");

        String beginDate = DateUtils.formateDate(new Date(item.getReserveBeginTime()),"yyyy/MM/dd");
        String endDate = DateUtils.formateDate(new Date(item.getReserveEndTime()),"yyyy/MM/dd");

        // Same-day meetings print only clock times, such as "09:00 - 10:30  ·  <number>". A
        // meeting from 23:00 to 01:00 the next day also prints the end date before 01:00.
        if(beginDate.equals(endDate)){
            helper.setText(R.id.tv_meeting_time,beginTime + " - " + endTime + "  ·  " + item.getMeetingNo());
        }else{
            helper.setText(R.id.tv_meeting_time,beginTime + " - " + endDate + " " + endTime + "  ·  " + item.getMeetingNo());
        }
        // Only state 1 shows the in-progress label; every other state hides it.
        if(item.getMeetingState() == 1){
            helper.setGone(R.id.tv_meeting_status,true);
            helper.setText(R.id.tv_meeting_status,mContext.getString(R.string.chat_meeting_status_in_progress));
        }else{
            helper.setGone(R.id.tv_meeting_status,false);
        }

        // These registrations let the adapter's child click listener tell row, cancel and end taps
        // apart by view id.
        helper.addOnClickListener(R.id.meetingChatItem);
        helper.addOnClickListener(R.id.meetingChatCancel);
        helper.addOnClickListener(R.id.meetingChatOver);
    }
}
