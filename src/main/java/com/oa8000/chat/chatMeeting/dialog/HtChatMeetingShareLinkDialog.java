/*
 * Presents a bottom sheet for sharing a meeting: copying an invitation text, inviting contacts
 * inside the app, or sending the meeting link to other apps. The link is built once in the
 * constructor from the server URL and the meeting number. onCreate first takes any meeting info
 * cached in HtChatMeetingManager. It then requests fresh info by id and number, and on success
 * replaces both the local and the cached copy after filling in missing begin and end times. The
 * copy action depends on that info and does nothing until some is present.
 */
package com.oa8000.chat.chatMeeting.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.entity.ChatMeetingDtoResponse;
import com.oa8000.chat.chatMeeting.manager.HtChatMeetingManager;
import com.oa8000.chat.chatMeeting.service.ImChatMeetingApiNet;
import com.oa8000.chat.chatMeeting.ui.HtChatMeetingPlayActivity;
import com.oa8000.chat.contactSelect.ui.ContactSelectActivity;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.ToastUtils;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * 分享
 */
public class HtChatMeetingShareLinkDialog extends Dialog {
    private String meetingLink = "";
    private String meetingId = "";
    private String meetingNo = "";
    /**
     * Null until the cached value or the network response supplies it; the copy button does
     * nothing while it is null.
     */
    private ChatMeetingDtoResponse meetingInfo;
    public HtChatMeetingShareLinkDialog(Context context, String meetingId, String meetingNo) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        // The meeting number, not the id, goes into the query string; the id is what the API calls
        // use.
        meetingLink = App.ServerUrl() + "/OAapp/htapp/www/module_mp/portal/view/h5mainForMeet.jsp?id=" + meetingNo;
        this.meetingId = meetingId;
        this.meetingNo = meetingNo;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ht_chat_meeting_share_link);
        Window window = getWindow();
        window.setWindowAnimations(R.style.Animation_Bottom);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);

        findViewById(R.id.invite_cancel).setOnClickListener(v->dismiss());
        findViewById(R.id.invite_copy).setOnClickListener(v->{
            if(meetingInfo != null) {
                // Begin and end are epoch milliseconds; HH:mm gives the clock part and yyyy-MM-dd
                // the day part of each.
                String start = DateUtils.formateDate(new Date(meetingInfo.getBeginTime()), "HH:mm");
                String end = DateUtils.formateDate(new Date(meetingInfo.getEndTime()), "HH:mm");
                String startDate = DateUtils.formateDate(new Date(meetingInfo.getBeginTime()), "yyyy-MM-dd");
                String endDate = DateUtils.formateDate(new Date(meetingInfo.getEndTime()), "yyyy-MM-dd");
                TimeZone timeZone = TimeZone.getDefault();
                // This is the device zone's short name, using the daylight form when the start
                // time falls in daylight saving.
                String name = timeZone.getDisplayName(timeZone.inDaylightTime(new Date(meetingInfo.getBeginTime())), TimeZone.SHORT);
                // A same-day meeting shows the date once, as "startDate 09:00 - 10:00 (zone)"; the
                // branch below repeats the end date when the meeting spans two days.
                String timeStr = startDate + " " + start + " - " + end + " (" + name + ")";
                if(!startDate.equals(endDate)) {
                    timeStr = startDate + " " + start + " - " + endDate + " " + end + " (" + name + ")";
                }
                // The string resource is formatted with four arguments in this order: meeting
                // name, time text, link and meeting number.
                String copyContent = String.format(getContext().getString(R.string.chat_meeting_copy_link_content),
                        meetingInfo.getMeetingName(),
                        timeStr,
                        meetingLink,
                        meetingInfo.getMeetingNo());
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", copyContent);
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                ToastUtils.showShort(getContext().getString(R.string.chat_meeting_copy_link_tips));
            }
        });

        findViewById(R.id.invite_im_chat).setOnClickListener(v->{
            inviteToImChat();
        });

        findViewById(R.id.invite_wx).setOnClickListener(v->{
            // The argument names the package of one specific messaging app; inviteToSanFang shows
            // a toast instead when nothing in that package accepts the share.
            inviteToSanFang("com.tencent.mm");
        });
        findViewById(R.id.invite_qq).setOnClickListener(v->{
            inviteToSanFang("com.tencent.mobileqq");
        });
        findViewById(R.id.invite_more).setOnClickListener(v->{
            // Unlike the targeted buttons, this leaves the choice of app to FileUtils.shareText
            // and shares the link only.
            FileUtils.shareText(getContext(), meetingLink, getContext().getString(R.string.chat_meeting_invite_share));
        });

        meetingInfo = HtChatMeetingManager.chatMeetingInfo;
        // The result arrives asynchronously; a response that is not a ChatMeetingDtoResponse is
        // ignored and leaves the current info in place.
        new ImChatMeetingApiNet().meetingGetInfo(meetingId, meetingNo, "", new ServiceCallback<Object>() {
            @Override
            public void setResult(Object o) {
                if (o instanceof ChatMeetingDtoResponse) {
                    meetingInfo = (ChatMeetingDtoResponse) o;
                    HtChatMeetingManager.chatMeetingInfo = meetingInfo;
                    //以免传0
                    long beginTime;
                    long endTime;
                    // Type 1 reads the reserve times and other types read the actual times; each
                    // branch fills in missing values so that the times the copy text formats are
                    // set.
                    if (meetingInfo.getMeetingType() == 1) {
                        //预定会议
                        if (meetingInfo.getReserveBeginTime() == null) {
                            //没有开始时间时取创建时间
                            if (meetingInfo.getBeginTime() != null) {
                                meetingInfo.setReserveBeginTime(meetingInfo.getBeginTime());
                            } else {
                                meetingInfo.setReserveBeginTime(meetingInfo.getCreateTime());
                            }
                        }
                        if (meetingInfo.getReserveEndTime() == null) {
                            //1小时的时长
                            meetingInfo.setReserveEndTime(meetingInfo.getReserveBeginTime() + 1 * 60 * 60 * 1000);
                        }
                        beginTime = meetingInfo.getReserveBeginTime();
                        endTime = meetingInfo.getReserveEndTime();
                    } else {
                        //立即会议
                        if (meetingInfo.getBeginTime() == null) {
                            //至为创建时间
                            meetingInfo.setBeginTime(meetingInfo.getCreateTime());
                        }
                        if (meetingInfo.getEndTime() == null) {
                            //1小时的时长
                            meetingInfo.setEndTime(meetingInfo.getBeginTime() + 1 * 60 * 60 * 1000);
                        }
                        beginTime = meetingInfo.getBeginTime();
                        endTime = meetingInfo.getEndTime();
                    }
                    // Both branches end by writing the chosen pair into the begin and end times,
                    // which is what the copy button reads, so a reserved meeting's copy text shows
                    // its reserved times.
                    meetingInfo.setBeginTime(beginTime);
                    meetingInfo.setEndTime(endTime);
                }
            }
        });
    }
    /**
     * 邀请到IM聊天会议
     */
    private void inviteToImChat() {
        // The contact picker reports back through static fields on ContactSelectActivity rather
        // than a result intent, so those fields are set before it starts and cleared in the
        // callback.
        Intent intent = new Intent(getContext(), ContactSelectActivity.class);
        intent.putExtra("type", 2097160);
        // The current user's uuid is the only entry banned from selection.
        ContactSelectActivity.banSelectNewList = Collections.singletonList(App.Uuid());//禁选我自己
        ContactSelectActivity.selectUuidReturn = new ContactSelectActivity.SelectUuidReturn() {
            @Override
            public void onReturn(List<String> uuidLs, List<String> nameList) {
                // Clearing the static hooks first keeps a later picker session from reusing this
                // dialog's callback and ban list.
                ContactSelectActivity.banSelectNewList = null;
                ContactSelectActivity.selectUuidReturn = null;
                // When the meeting flag is set, the meeting screen is reopened whether or not
                // anyone was chosen.
                if(HtChatMeetingManager.CHAT_MEETING_FLAG){
                    //跳转到会议页面
                    Intent meetingIntent = new Intent(getContext(), HtChatMeetingPlayActivity.class);
                    getContext().startActivity(meetingIntent);
                }
                // An empty or null selection sends no invite and leaves this dialog open.
                if(uuidLs == null || uuidLs.size() == 0) {
                    return;
                }
                new ImChatMeetingApiNet().meetingInvite(meetingId, "", "", uuidLs, new ServiceCallback<Map>() {
                    @Override
                    public void setResult(Map map) {
                        // The dialog closes once the invite call reports back; the returned map is
                        // not inspected.
                        dismiss();
                    }
                });
            }
        };
        getContext().startActivity(intent);
    }
    /**
     * 邀请到第三方应用
     * @param pkgName 目标应用包名
     */
    private void inviteToSanFang(String pkgName) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, meetingLink);

        //关键的一点，设置MIME类型
        intent.setType("text/plain");
        // NEW_TASK is needed when an activity is started from a context that is not an Activity,
        // and here the dialog's context is only known as a Context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        //指定目标应用
        intent.setPackage(pkgName);
        // resolveActivity returns null when no activity in the named package accepts a plain-text
        // send, so the toast is shown instead of starting an intent that nothing can handle.
        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
            getContext().startActivity(intent);
        } else {
            ToastUtils.showShort(getContext().getString(R.string.chat_meeting_no_found));
        }
    }
}
