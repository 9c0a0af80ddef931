/*
 * Shows the details of one past chat meeting. The history id comes from the launching intent in
 * initParam and is used in initData, so initParam must run first. initData sends a single request
 * through ImChatMeetingApiNet, and every view is filled inside its callback from the returned
 * bean. That covers the host name, the time span with a time-zone label, your last join time and
 * duration, the attendee count, a copy button for the number, and a preview of up to two chat
 * messages that opens the full message screen.
 */
package com.oa8000.chat.chatMeeting.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.entity.ChatMeetingChatMsgBean;
import com.oa8000.chat.chatMeeting.entity.ChatMeetingHistoryInfoBean;
import com.oa8000.chat.chatMeeting.service.ImChatMeetingApiNet;
import com.oa8000.chat.chatMeeting.vm.HtChatMeetingVM;
import com.oa8000.chat.databinding.ActivityHtChatMeetingHistoryInfoBinding;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.cache.CachedContact;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.utils.ToastUtils;

import java.util.Date;
import java.util.TimeZone;

/**
 * Binds the history-info layout to HtChatMeetingVM; BR.viewModel is the layout variable the view
 * model is assigned to.
 */
public class HtChatMeetingHistoryInfoActivity extends BaseActivityMVVM<ActivityHtChatMeetingHistoryInfoBinding, HtChatMeetingVM> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_chat_meeting_history_info;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // If the extra is absent, historyId stays null and is passed to the request unchanged.
        historyId = getIntent().getStringExtra("historyId");
    }

    private String historyId;

    @Override
    public void initData() {
        super.initData();
        binding.navBar.setTitle(getString(R.string.chat_meeting_info));
        binding.navBar.setBackIconListener(v -> finish());
        // The label is the localized word followed by a colon.
        binding.meetingNoLabel.setText(getString(R.string.chat_meeting_meeting_number) + ":");

        ImChatMeetingApiNet apiNet = new ImChatMeetingApiNet();
        apiNet.meetingGetHistoryInfo(historyId, new ServiceCallback<ChatMeetingHistoryInfoBean>() {
            @Override
            public void setResult(ChatMeetingHistoryInfoBean bean) {
                binding.meetingWaitTitle.setText(bean.getMeetingName());
                binding.meetingNo.setText(bean.getMeetingNo());
                // An empty host name is filled by a contact lookup on the host id; if no contact
                // is found, the empty name from the bean is shown anyway.
                if (StringUtils.isEmpty(bean.getHostName())) {
                    ImSessionUtil imSessionUtil = new ImSessionUtil(mContext);
                    imSessionUtil.getImContactByUuid(bean.getHostId(), (CachedContact contact) -> {
                        if (contact != null) {
                            binding.meetingWaitCreateUser.setText(contact.getName());
                        } else {
                            binding.meetingWaitCreateUser.setText(bean.getHostName());
                        }
                    });
                } else {
                    binding.meetingWaitCreateUser.setText(bean.getHostName());
                }

                // A begin time of 0 makes the bean take both reserved times, so the end time is
                // replaced even when it is nonzero; the bean itself is changed.
                if (bean.getBeginTime() == 0) {
                    bean.setBeginTime(bean.getReserveBeginTime());
                    bean.setEndTime(bean.getReserveEndTime());
                }

                String beginTimeStr = DateUtils.formateDate(new Date(bean.getBeginTime()), "HH:mm");
                String endTimeStr = DateUtils.formateDate(new Date(bean.getEndTime()), "HH:mm");
                // The date pattern places the localized year, month and day suffixes after each
                // number group.
                String formatter = "yyyy" + getString(R.string.commDateSelectYear) + "MM" + getString(R.string.commDateSelectMonth) + "dd" + getString(R.string.commDateSelectDay);
                String beginYmdStr = DateUtils.formateDate(new Date(bean.getBeginTime()), formatter);
                String endYmdStr = DateUtils.formateDate(new Date(bean.getEndTime()), formatter);
                TimeZone timeZone = TimeZone.getDefault();
                // The daylight flag follows the begin time, so the label matches the offset
                // used to format the times.
                String gmtString = timeZone.getDisplayName(timeZone.inDaylightTime(new Date(bean.getBeginTime())), TimeZone.SHORT);
                String timeString;
                // When both dates format the same, the date is shown once, as "date begin - end
                // (zone)"; otherwise the end date is repeated before the end time.
                if (beginYmdStr.equals(endYmdStr)) {
                    timeString = beginYmdStr + " " + beginTimeStr + " - " + endTimeStr + " " + "(" + gmtString + ")";
                } else {
                    timeString = beginYmdStr + " " + beginTimeStr + " - " + endYmdStr + " " + endTimeStr + " " + "(" + gmtString + ")";
                }
                binding.meetingWaitTime.setText(timeString);

                // A join time of zero or less means the user never joined, so the duration shows
                // zeros instead of being computed.
                if (bean.getJoinTime() <= 0) {
                    binding.meetingRecentJoinTime.setText(getString(R.string.chat_meeting_no_join_meeting));
                    binding.meetingJoinDuration.setText("00:00:00");
                } else {
                    String joinTimeStr = DateUtils.formateDate(new Date(bean.getJoinTime()), "MM/dd HH:mm");
                    binding.meetingRecentJoinTime.setText(joinTimeStr);

                    // If the leave time is earlier than the join time (for example 0), the
                    // difference is negative and getDiffTime returns "00:00:00".
                    long diffTime = bean.getLeaveTime() - bean.getJoinTime();
                    binding.meetingJoinDuration.setText(getDiffTime(diffTime));
                }

                // The count is the size of the meeting user list, put into the localized format
                // string.
                binding.meetingWaitAddUser.setText(String.format(getString(R.string.chat_meeting_attendee_num), bean.getMeetingUserS().size()));

                binding.meetingNoCopyBtn.setVisibility(View.VISIBLE);
                binding.meetingNoCopyBtn.setOnClickListener(v -> {
                    ClipboardManager clipboard = (ClipboardManager) HtChatMeetingHistoryInfoActivity.this.getSystemService(Activity.CLIPBOARD_SERVICE);
                    // The copied text is the meeting name and number, joined by a full-width
                    // colon.
                    ClipData clip = ClipData.newPlainText("Label", bean.getMeetingName() + "：" + bean.getMeetingNo());
                    clipboard.setPrimaryClip(clip);
                    ToastUtils.showShort(getString(R.string.chat_meeting_copy_number_tips));
                });

                // Only the first two messages are previewed; the second row is hidden when there
                // is just one message.
                if (bean.getMeetingMsgs() != null && bean.getMeetingMsgs().size() > 0) {
                    binding.meetingMsgLayout.setVisibility(View.VISIBLE);
                    binding.meetingMsg1.setVisibility(View.VISIBLE);
                    ChatMeetingChatMsgBean msg0 = bean.getMeetingMsgs().get(0);
                    binding.meetingMsg1.setText(getMsgContent(msg0));
                    if (bean.getMeetingMsgs().size() > 1) {
                        binding.meetingMsg2.setVisibility(View.VISIBLE);
                        ChatMeetingChatMsgBean msg1 = bean.getMeetingMsgs().get(1);
                        binding.meetingMsg2.setText(getMsgContent(msg1));
                    } else {
                        binding.meetingMsg2.setVisibility(View.GONE);
                    }
                    binding.meetingMsgLayout.setOnClickListener(v -> {
                        // The launch is skipped whenever clickLock returns true for this view.
                        if (SingleClickSync.clickLock(v)) {
                            return;
                        }
                        Intent intent = new Intent(mContext, HtChatMeetingRoomMsgInfoActivity.class);
                        intent.putExtra("meetingId", bean.getMeetingId());
                        intent.putExtra("roomId", bean.getRoomId());
                        startActivity(intent);
                    });
                } else {
                    binding.meetingMsgLayout.setVisibility(View.GONE);
                }

            }
        });

    }

    /**
     * Turns milliseconds into "HH:mm:ss" with each part padded to two digits. For example, 3725000
     * ms gives 3725 s, which is 1 hour, 2 minutes and 5 seconds, so "01:02:05". Hours are not
     * capped, so 100 or more hours print with three digits.
     */
    private String getDiffTime(long diffTime) {
        // Zero or negative spans return zeros, so no part can be negative.
        if (diffTime <= 0) {
            return "00:00:00";
        }
        long diffSeconds = diffTime / 1000;
        int hour = (int) (diffSeconds / 3600);
        int minute = (int) ((diffSeconds % 3600) / 60);
        // Taking % 3600 before % 60 gives the same result as diffSeconds % 60.
        int second = (int) (diffSeconds % 3600 % 60);
        String result;
        if (hour < 10) {
            result = "0" + hour + ":";
        } else {
            result = hour + ":";
        }
        if (minute < 10) {
            result += "0" + minute + ":";
        } else {
            result += minute + ":";
        }
        if (second < 10) {
            result += "0" + second;
        } else {
            result += second;
        }
        return result;
    }

    /**
     * Builds one preview line as "sender: body". Types 1 and any unlisted type show the raw
     * message content; types 2, 4 and 6 show a bracketed localized label for an image, file or
     * video.
     */
    private String getMsgContent(ChatMeetingChatMsgBean meetingChatMsgBean) {
        String content = meetingChatMsgBean.getSenderName() + ": ";
        switch (meetingChatMsgBean.getMsgType()) {
            case 1:
                content += meetingChatMsgBean.getMsgContent();
                break;
            case 2:
                content += "[" + mContext.getString(R.string.chat_msg_type_image) + "]";
                break;
            case 4:
                content += "[" + mContext.getString(R.string.chat_msg_type_file) + "]";
                break;
            case 6:
                content += "[" + mContext.getString(R.string.chat_msg_type_video) + "]";
                break;
            default:
                content += meetingChatMsgBean.getMsgContent();
                break;
        }
        return content;
    }
}
