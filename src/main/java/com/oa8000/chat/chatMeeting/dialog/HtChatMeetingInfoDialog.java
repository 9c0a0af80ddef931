/*
 * A full-width bottom sheet showing details for one meeting id. onCreate fetches the meeting
 * asynchronously and fills the views only after a response arrives. The response is stored in the
 * shared HtChatMeetingManager.chatMeetingInfo. Names of creator and host fall back to a contact
 * lookup, and then to the raw user id. The response callback also wires the two copy buttons and
 * builds the meetingInfo snapshot that the link-copy button reads.
 */
package com.oa8000.chat.chatMeeting.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.entity.ChatMeetingDtoResponse;
import com.oa8000.chat.chatMeeting.manager.HtChatMeetingManager;
import com.oa8000.chat.chatMeeting.service.ImChatMeetingApiNet;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.utils.ToastUtils;

import java.util.Date;
import java.util.TimeZone;

public class HtChatMeetingInfoDialog extends Dialog {
    /**
     * Id used to request the meeting when the dialog is created.
     */
    private String meetingId;
    /**
     * Snapshot holding only number, name and resolved begin and end times. It is assigned at the
     * end of the response callback.
     */
    private ChatMeetingDtoResponse meetingInfo;

    public HtChatMeetingInfoDialog(@NonNull Context context,String meetingId) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.meetingId = meetingId;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ht_chat_meeting_info);
        Window window = getWindow();
        window.setWindowAnimations(R.style.Animation_Bottom);
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        ImChatMeetingApiNet imChatMeetingApiNet = new ImChatMeetingApiNet();
        // The request is made from onCreate, so it runs again if the dialog is created again.
        imChatMeetingApiNet.meetingGetInfo(meetingId,"","",object -> {
            // A result of any other type is ignored, leaving the views unfilled and the copy
            // buttons unwired.
            if(object instanceof ChatMeetingDtoResponse){
                ChatMeetingDtoResponse response = (ChatMeetingDtoResponse) object;
                // Stored globally before the time defaults below are written into the same object,
                // so the shared copy also gets the filled-in times.
                HtChatMeetingManager.chatMeetingInfo = response;

                ((TextView)findViewById(R.id.tv_meeting_name)).setText(response.getMeetingName());
                ((TextView)findViewById(R.id.tv_meeting_no)).setText(response.getMeetingNo());

                ((TextView)findViewById(R.id.tv_meeting_my)).setText(HtChatMeetingManager.myMeetingName);
                // The password row is shown only when onPassword is 1.
                if(response.getOnPassword() == 1){
                    findViewById(R.id.tv_meeting_password_label).setVisibility(View.VISIBLE);
                    findViewById(R.id.tv_meeting_password).setVisibility(View.VISIBLE);
                    ((TextView)findViewById(R.id.tv_meeting_password)).setText(response.getRoomPassword());
                }else{
                    findViewById(R.id.tv_meeting_password_label).setVisibility(View.GONE);
                    findViewById(R.id.tv_meeting_password).setVisibility(View.GONE);
                }

                ImSessionUtil imSessionUtil = new ImSessionUtil(getContext());
                // A name from the server is used directly. Otherwise the contact cache is asked by
                // uuid, and the raw creator id is shown when no contact is found.
                if(StringUtils.isEmpty(response.getCreateUserName())){
                    imSessionUtil.getImContactByUuid(response.getCreateUserId(),cachedContact -> {
                        if(cachedContact != null){
                            ((TextView)findViewById(R.id.tv_meeting_create)).setText(cachedContact.getName());
                        }else{
                            ((TextView)findViewById(R.id.tv_meeting_create)).setText(response.getCreateUserId());
                        }
                    });
                }else{
                    ((TextView)findViewById(R.id.tv_meeting_create)).setText(response.getCreateUserName());
                }

                // Resolved the same way as the creator, using the host's uuid.
                if(StringUtils.isEmpty(response.getHostName())){
                    imSessionUtil.getImContactByUuid(response.getHost(),cachedContact -> {
                        if(cachedContact != null){
                            ((TextView)findViewById(R.id.tv_meeting_host)).setText(cachedContact.getName());
                        }else{
                            ((TextView)findViewById(R.id.tv_meeting_host)).setText(response.getHost());
                        }
                    });
                }else{
                    ((TextView)findViewById(R.id.tv_meeting_host)).setText(response.getHostName());
                }

                // Copies "name：number", joined with a full-width colon, to the system clipboard.
                findViewById(R.id.btn_meeting_no_copy).setOnClickListener(v -> {
                    ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    String meetingNumber = response.getMeetingNo();
                    ClipData cd = ClipData.newPlainText("Label", response.getMeetingName() + "：" + meetingNumber);
                    // 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(cd);
                    // 弹出一个吐司
                    ToastUtils.showShort(getContext().getString(R.string.chat_meeting_copy_number_tips));

                });

                // This listener is set inside the callback before meetingInfo is assigned at its
                // end. The field is read only at click time, after the callback has finished.
                findViewById(R.id.btn_meeting_no_link_copy).setOnClickListener(v -> {
                    // The join link is the server base URL plus a fixed page path, with the
                    // meeting number as the id parameter.
                    String meetingUrl = App.ServerUrl() +"/OAapp/htapp/www/module_mp/portal/view/h5mainForMeet.jsp?id=" + response.getMeetingNo();

                    String beginTime = DateUtils.formateDate(new Date(meetingInfo.getBeginTime()),"HH:mm");
                    String endTime = DateUtils.formateDate(new Date(meetingInfo.getEndTime()),"HH:mm");

                    String beginDate = DateUtils.formateDate(new Date(meetingInfo.getBeginTime()),"yyyy-MM-dd");
                    String endDate = DateUtils.formateDate(new Date(meetingInfo.getEndTime()),"yyyy-MM-dd");

                    // Short name of the device's default time zone, in its daylight form when the
                    // begin time falls in daylight saving, e.g. "GMT+08:00".
                    String now = TimeZone.getDefault().getDisplayName(TimeZone.getDefault().inDaylightTime(new Date(meetingInfo.getBeginTime())), TimeZone.SHORT);

                    String appTimeZoneStr;
                    // The same day gives "date begin - end (zone)". Different days add the end
                    // date before the end time.
                    if(beginDate.equals(endDate)){
                        //是同一天
                        appTimeZoneStr = beginDate + " " + beginTime + " - " + endTime +  " (" + now + ")";
                    }else{
                        appTimeZoneStr = beginDate + " " + beginTime + " - " + endDate + " " + endTime + " (" + now + ")";
                    }

                    // Arguments go in the order name, time text, link, number, and must match the
                    // placeholders in the string resource.
                    String content = String.format(getContext().getString(R.string.chat_meeting_copy_link_content),
                            meetingInfo.getMeetingName(),appTimeZoneStr,meetingUrl,meetingInfo.getMeetingNo());

                    ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData cd = ClipData.newPlainText("Label", content);
                    // 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(cd);
                    // 弹出一个吐司
                    ToastUtils.showShort(getContext().getString(R.string.chat_meeting_copy_link_tips));
                });

                // Built after the views are filled, from the response with missing times filled in
                // below.
                meetingInfo = new ChatMeetingDtoResponse();
                meetingInfo.setMeetingNo(response.getMeetingNo());
                meetingInfo.setMeetingName(response.getMeetingName());
                long beginTime;
                long endTime;
                // Type 1 uses reserved times. A missing reserved begin falls back to the actual
                // begin, then to the create time. A missing end is begin plus 3,600,000 ms, which
                // is one hour. Example: with only the create time set, the begin is the create
                // time and the end is one hour after it.
                if(response.getMeetingType() == 1){
                    if(response.getReserveBeginTime() == null){
                        if(response.getBeginTime() != null){
                            response.setReserveBeginTime(response.getBeginTime());
                        }else{
                            response.setReserveBeginTime(response.getCreateTime());
                        }
                    }
                    if(response.getReserveEndTime() == null){
                        response.setReserveEndTime(response.getReserveBeginTime() + 60 * 60 * 1000);
                    }
                    beginTime = response.getReserveBeginTime();
                    endTime = response.getReserveEndTime();
                }else{
                    if(response.getBeginTime() == null){
                        response.setBeginTime(response.getCreateTime());
                    }
                    if(response.getEndTime() == null){
                        response.setEndTime(response.getBeginTime() + 60 * 60 * 1000);
                    }
                    beginTime = response.getBeginTime();
                    endTime = response.getEndTime();
                }
                // These resolved times are the ones the link-copy text formats.
                meetingInfo.setBeginTime(beginTime);
                meetingInfo.setEndTime(endTime);

            }
        });


    }

}
