/*
 * Schedules a meeting: the user picks a start time, a duration or custom end, an optional
 * password, a mute option, a watermark flag and attendees, then sends it all to the server. An
 * optional "uuid" extra preselects one attendee, initData wires every control, and the meeting
 * number and mute options load asynchronously. The id list and the displayed person rows are
 * shared state that the delete button and the contact picker change together, and the two Date
 * fields change through both time pickers. The finish button checks the meeting number and times,
 * then calls createMeeting, which opens the waiting screen on success.
 */
package com.oa8000.chat.chatMeeting.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.adapter.HtChatMeetingPersonAdapter;
import com.oa8000.chat.chatMeeting.dialog.HtChatMeetingSelectorDialog;
import com.oa8000.chat.chatMeeting.entity.ChatMeetingMuteResponse;
import com.oa8000.chat.chatMeeting.entity.ChatMeetingPersonBean;
import com.oa8000.chat.chatMeeting.entity.ChatMeetingSelectorBean;
import com.oa8000.chat.chatMeeting.manager.HtChatMeetingManager;
import com.oa8000.chat.chatMeeting.service.ImChatMeetingApiNet;
import com.oa8000.chat.chatMeeting.vm.HtChatMeetingVM;
import com.oa8000.chat.contactSelect.ui.ContactSelectActivity;
import com.oa8000.chat.databinding.ActivityHtChatMeetingReserveBinding;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.dialog.CommonTipsDialog;
import com.oa8000.libcore.dialog.DateTimePickerDialog;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 会议预约
 */
public class HtChatMeetingReserveActivity extends BaseActivityMVVM<ActivityHtChatMeetingReserveBinding, HtChatMeetingVM> {

    /**
     * Displays meetingPersonBeanList; every change to that list is followed by
     * notifyDataSetChanged.
     */
    private HtChatMeetingPersonAdapter htChatMeetingPersonAdapter;
    /**
     * Rows shown in the attendee list, kept in step with uuidList by the delete handler and the
     * picker callback.
     */
    private List<ChatMeetingPersonBean> meetingPersonBeanList = new ArrayList<>();
    /**
     * Attendee ids sent to the server in createMeeting and passed to the contact picker as the
     * current selection.
     */
    private List<String> uuidList = new ArrayList<>();
    /**
     * Null until the getMeetingNo callback fills it; the finish button refuses to create a meeting
     * while it is empty.
     */
    private String meetingNo;

    private List<ChatMeetingSelectorBean> meetingTimeList = new ArrayList<>();
    private List<ChatMeetingSelectorBean> muteList = new ArrayList<>();
    /**
     * selectBeanTime is the current duration choice, whose id in minutes re-derives the end time
     * when the start changes; selectBeanMute's id becomes the muteCode sent on creation.
     */
    private ChatMeetingSelectorBean selectBeanTime,selectBeanMute;

    /**
     * Start and end sent to the server as epoch milliseconds; getMeetingTimeList sets both before
     * any click handler can read them.
     */
    private Date startTimeDate,endTimeDate;
    private long startTimeLong,endTimeLong;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_chat_meeting_reserve;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // The id becomes a preselected attendee with an empty name, since only the id is known at
        // this point.
        String uuid = getIntent().getStringExtra("uuid");
        if(!StringUtils.isEmpty(uuid)) {
            uuidList.add(uuid);
            ChatMeetingPersonBean chatMeetingPersonBean = new ChatMeetingPersonBean();
            chatMeetingPersonBean.setUserId(uuid);
            chatMeetingPersonBean.setUserName("");
            meetingPersonBeanList.add(chatMeetingPersonBean);
        }
    }

    @Override
    public void initData() {
        super.initData();

        binding.navBar.setTitle(getString(R.string.chat_meeting_schedule));
        binding.navBar.setBackIconListener(v -> finish());
        binding.navBar.showRightText(getString(R.string.traceAccomplish), ContextCompat.getColor(mContext, R.color.oa_gray_dark),true);
        binding.navBar.setRightWrapperListener(v -> {
            // Repeated taps are dropped so one tap cannot create the meeting twice.
            if(SingleClickSync.clickLock(v)) return;
            // Checks run in order: meeting number received, start still in the future, end after
            // start; the first failure shows a toast and stops.
            if(StringUtils.isEmpty(meetingNo)) {
                ToastUtils.showShort(getString(R.string.chat_meeting_not_get_number_tips));
                return;
            }
            // A start picked earlier can fall behind the clock while the screen stays open; for
            // example, 10:00 chosen and finish tapped at 10:05 is rejected.
            if (System.currentTimeMillis() > startTimeDate.getTime()) {
                ToastUtils.showShort(getString(R.string.chat_meeting_start_time_less_current_time_tips));
                return;
            }
            // The custom end picker only compares its value with the current time, so an end at or
            // before the start is caught here.
            if (startTimeDate.getTime() >= endTimeDate.getTime()) {
                ToastUtils.showShort(getString(R.string.chat_meeting_end_time_less_start_time_tips));
                return;
            }
            createMeeting();
        });

        // The default meeting name is a formatted string filled with the current user's name.
        binding.meetingNameEt.setText(String.format(getString(R.string.chat_meeting_scheduled_default_name), App.ImUserInfo().getUser().getName()));

        // The request is asynchronous; a tap on finish before it answers hits the empty-number
        // check above.
        new ImChatMeetingApiNet().getMeetingNo(new ServiceCallback<String>() {
            @Override
            public void setResult(String result) {
                meetingNo = result;
            }
        });

        // Runs before the finish handler can fire because it sets startTimeDate and endTimeDate,
        // which that handler dereferences.
        getMeetingTimeList();
        configPassword();
        configMute();


        htChatMeetingPersonAdapter = new HtChatMeetingPersonAdapter(meetingPersonBeanList);
        htChatMeetingPersonAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(SingleClickSync.clickLock(view)) return;
                // Deleting removes the row and the first matching id from uuidList.
                if(view.getId() == R.id.contactDelete) {
                        // Guards against a stale position, for example after the list was replaced
                        // by the picker.
                        if(position >= 0 && position < meetingPersonBeanList.size()) {
                            for(String uuid : uuidList) {
                                if(uuid.equals(meetingPersonBeanList.get(position).getUserId())) {
                                    uuidList.remove(uuid);
                                    // Leaving the loop right after removal is required, because
                                    // continuing a for-each over a list just modified would throw
                                    // ConcurrentModificationException.
                                    break;
                                }
                            }
                            meetingPersonBeanList.remove(position);
                            htChatMeetingPersonAdapter.notifyDataSetChanged();
                        }
                }
            }
        });


        binding.chatRvList.setLayoutManager(new LinearLayoutManager(mContext));
        binding.chatRvList.setAdapter(htChatMeetingPersonAdapter);

        binding.chatAddPerson.setVisibility(View.VISIBLE);
        binding.chatAddPerson.setOnClickListener(v -> {
            selectUser();
        });

        // When a meeting is already in progress, a non-cancelable dialog forces a choice: close
        // this screen or jump to the running meeting, finishing this one either way.
        if(HtChatMeetingManager.CHAT_MEETING_FLAG) {
            new CommonTipsDialog.Builder(mContext)
                    .setTitle(getString(R.string.chat_meeting_exist_meeting_tips))
                    .setCancelText(getString(R.string.oa_cancel), (view, tipsDialog) -> {
                        tipsDialog.dismiss();
                        finish();
                    })
                    .setOkText(getString(R.string.chat_meeting_exist_meeting_go), (view, tipsDialog) -> {
                        Intent intent = new Intent(mContext, HtChatMeetingPlayActivity.class);
                        startActivity(intent);
                        tipsDialog.dismiss();
                        finish();
                    })
                    .setCancelable(false)
                    .setCancelOnTouchOutside(false)
                    .create().show();
        }
    }

    private void selectUser() {
        // The current ids are copied as the picker's preselection; the current user is banned
        // because createMeeting sends that user separately as the host.
        ArrayList<String> oldList = new ArrayList<>(uuidList);
        ArrayList<String> banList = new ArrayList<>(Collections.singleton(App.Uuid()));
        Intent intent = new Intent(mContext, ContactSelectActivity.class);
        intent.putExtra("type", 2097160);
        // Arguments and the result callback pass through static fields of the picker.
        ContactSelectActivity.banSelectNewList = banList;
        ContactSelectActivity.oldSelectNewList = oldList;
        ContactSelectActivity.selectUuidReturn = (uuidList, nameList) -> {
            // The statics are cleared first so the next launch starts without leftovers from this
            // one.
            ContactSelectActivity.banSelectNewList = null;
            ContactSelectActivity.oldSelectNewList = null;
            ContactSelectActivity.selectUuidReturn = null;
            // An empty or null result keeps the previous selection unchanged.
            if(uuidList == null || uuidList.size() == 0) return;
            // The picker result replaces the whole selection rather than merging into it.
            HtChatMeetingReserveActivity.this.uuidList.clear();
            HtChatMeetingReserveActivity.this.uuidList.addAll(uuidList);
            meetingPersonBeanList.clear();
            // Rows are rebuilt only when ids and names line up one to one; otherwise uuidList
            // still takes the new ids but no rows are shown.
            if(uuidList.size() == nameList.size()) {
                for(int i = 0; i < uuidList.size(); i ++) {
                    ChatMeetingPersonBean chatMeetingPersonBean = new ChatMeetingPersonBean();
                    chatMeetingPersonBean.setUserId(uuidList.get(i));
                    chatMeetingPersonBean.setUserName(nameList.get(i));
                    meetingPersonBeanList.add(chatMeetingPersonBean);
                }
            }
            htChatMeetingPersonAdapter.notifyDataSetChanged();
        };
        startActivity(intent);
    }

    private void configPassword() {
        // The password field stays hidden until the switch is turned on; createMeeting reads the
        // text only while the switch is checked.
        binding.chatPasswordLayout.setVisibility(View.GONE);
        //会议密码
        binding.chatMeetingPasswordSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked) {
                binding.chatPasswordLayout.setVisibility(View.VISIBLE);
            } else {
                binding.chatPasswordLayout.setVisibility(View.GONE);
            }
        });

        binding.chatPasswordRemove.setOnClickListener(v -> {
            binding.chatPasswordEt.setText("");
        });

        binding.chatPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button appears only while the field holds text.
                if(s.toString().length() == 0) {
                    binding.chatPasswordRemove.setVisibility(View.GONE);
                } else {
                    binding.chatPasswordRemove.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void configMute() {
        // The list starts empty, and a dialog opened before the server answers shows no options.
        muteList.clear();

        binding.chatConfigMuteLayout.setOnClickListener(v -> {
            if(SingleClickSync.clickLock(v)) return;
            HtChatMeetingSelectorDialog selectorDialog = new HtChatMeetingSelectorDialog(mContext);
            selectorDialog.setTitle(getString(R.string.chat_meeting_join_mute));
            selectorDialog.setList(muteList);
            selectorDialog.setOnSelectItemListener((chatMeetingSelectorBeans, chatMeetingSelectorBean, position) -> {
                if(chatMeetingSelectorBean != null) {
                    binding.chatConfigMuteTv.setText(chatMeetingSelectorBean.getName());
                    selectBeanMute = chatMeetingSelectorBean;
                }
            });
            selectorDialog.show();
        });

        // Mute options come from the server; the first one becomes the default selection and its
        // text is shown, so an empty reply leaves selectBeanMute null and muteCode 0.
        new ImChatMeetingApiNet().meetingGetMuteList(result -> {
            muteList.clear();
            if(result != null && !result.isEmpty()) {
                for(int i = 0; i < result.size(); i++) {
                    ChatMeetingMuteResponse chatMeetingMuteResponse = result.get(i);
                    if(i == 0) {
                        selectBeanMute = new ChatMeetingSelectorBean(chatMeetingMuteResponse.getMuteCode(), chatMeetingMuteResponse.getMuteContent(), true);
                        muteList.add(selectBeanMute);
                        binding.chatConfigMuteTv.setText(chatMeetingMuteResponse.getMuteContent());
                    } else {
                        ChatMeetingSelectorBean chatMeetingSelectorBean = new ChatMeetingSelectorBean(chatMeetingMuteResponse.getMuteCode(), chatMeetingMuteResponse.getMuteContent(), false);
                        muteList.add(chatMeetingSelectorBean);
                    }
                }
            }
        });
    }

    private void getMeetingTimeList() {
        meetingTimeList.clear();
        // Each option's id is its length in minutes (15, 30, 45, then 60, 120, 180 labelled in
        // hours), which addMinute uses to compute the end time.
        meetingTimeList.add(new ChatMeetingSelectorBean(15, 15 + " " + getString(R.string.common_min_m), false));
        // The 30-minute option is preselected and matches the default end of start plus 30 minutes
        // below.
        selectBeanTime = new ChatMeetingSelectorBean(30, 30 + " " + getString(R.string.common_min_m), true);
        meetingTimeList.add(selectBeanTime);
        meetingTimeList.add(new ChatMeetingSelectorBean(45, 45 + " " + getString(R.string.common_min_m), false));
        for (int i = 1; i < 4; i++) {
            ChatMeetingSelectorBean chatMeetingSelectorBean = new ChatMeetingSelectorBean(i * 60, i + " " + getString(R.string.common_hour_h), false);
            meetingTimeList.add(chatMeetingSelectorBean);
        }

        startTimeDate = DateUtils.getDefaultTime(new Date());
        endTimeDate = DateUtils.addMinute(startTimeDate, 30);

        binding.meetingStartTimeTv.setText(DateUtils.formateDate(startTimeDate, "yyyy-MM-dd HH:mm"));
        binding.meetingEndTimeTv.setText(selectBeanTime.getName());

        //开始时间点击事件
        binding.meetingStartTimeBtn.setOnClickListener(v -> {
            if(SingleClickSync.clickLock(v)) return;
            DateTimePickerDialog dialog = new DateTimePickerDialog(HtChatMeetingReserveActivity.this, binding.meetingStartTimeTv.getText().toString(), 1);
            dialog.setOnSubmitListener(dateTime -> {
                binding.meetingStartTimeTv.setText(dateTime);
                startTimeDate = DateUtils.stringToDate(dateTime, "yyyy-MM-dd HH:mm");
                // Changing the start keeps the chosen duration; for example, a start of 14:00 with
                // 45 minutes gives an end of 14:45.
                if(selectBeanTime != null) {
                    endTimeDate = DateUtils.addMinute(startTimeDate, selectBeanTime.getIdInt());
                }
            });
            dialog.show();
        });

        //时长选择
        binding.meetingEndTimeBtn.setOnClickListener(v -> {
            if(SingleClickSync.clickLock(v)) return;
            HtChatMeetingSelectorDialog selectorDialog = new HtChatMeetingSelectorDialog(mContext);
            selectorDialog.setTitle(getString(R.string.chat_meeting_duration_label));
            selectorDialog.setList(meetingTimeList);
            // A custom end is chosen from a date picker seeded with the current end time.
            selectorDialog.setDateFormat(DateUtils.formateDate(endTimeDate, "yyyy-MM-dd HH:mm"), value -> {
                Date time = DateUtils.stringToDate(value, "yyyy-MM-dd HH:mm");
                // A custom end at or before the current time is rejected with a toast.
                if(time.getTime() <= System.currentTimeMillis()) {
                    ToastUtils.showShort(getString(R.string.chat_meeting_end_time_less_current_time_tips));
                    return;
                }
                endTimeDate = time;
                String timeContent = DateUtils.getDateDiffString(startTimeDate.getTime(), endTimeDate.getTime());
                binding.meetingEndTimeTv.setText(timeContent);
                // The duration is rounded up to whole minutes: 10:00:00 to 11:20:30 is 4830 s, 80
                // min with 30 s left over, so 81 minutes.
                long time1 = (endTimeDate.getTime() - startTimeDate.getTime()) / 1000;
                int s = (int) (time1 % 60);
                int minute = (int) (time1 / 60);

                if(s > 0) {
                    minute = minute + 1;
                }

                // The custom duration becomes a bean outside the preset list, so a later start
                // change still keeps the same length.
                selectBeanTime = new ChatMeetingSelectorBean(minute, timeContent, false);
                for(int i = 0; i < meetingTimeList.size(); i ++) {
                    ChatMeetingSelectorBean chatMeetingSelectorBean = meetingTimeList.get(i);
                    // If the formatted difference matches a preset label, that preset is checked
                    // and reused instead.
                    if(chatMeetingSelectorBean.getName().equals(timeContent)) {
                        chatMeetingSelectorBean.setCheck(true);
                        selectBeanTime = chatMeetingSelectorBean;
                        break;
                    }
                }
            });
            selectorDialog.setOnSelectItemListener((chatMeetingSelectorBeans, chatMeetingSelectorBean, position) -> {
                if(chatMeetingSelectorBean != null) {
                    binding.meetingEndTimeTv.setText(chatMeetingSelectorBean.getName());
                    // Picking a preset re-derives the end time from the current start.
                    endTimeDate = DateUtils.addMinute(startTimeDate, chatMeetingSelectorBean.getIdInt());
                    selectBeanTime = chatMeetingSelectorBean;
                }
            });
            selectorDialog.show();
        });
    }

    private void createMeeting() {
        // Flags are sent as 0/1 integers; muteCode stays 0 when no mute option was loaded.
        int isNeedSecret = 0;
        String secret = "";
        int muteCode = 0;
        int isNeedWatermark;
        if(binding.chatMeetingPasswordSwitch.isChecked()) {
            secret = binding.chatPasswordEt.getText().toString();
            // A password must be 4 to 6 characters; otherwise creation stops with a hint toast.
            if (secret.length() < 4 || secret.length() > 6) {
                ToastUtils.showShort(getString(R.string.chat_meeting_input_password_hint));
                return;
            }
            isNeedSecret = 1;
        }

        isNeedWatermark = binding.chatConfigWatermarkSwitch.isChecked() ? 1 : 0;

        if(selectBeanMute != null) {
            muteCode = selectBeanMute.getIdInt();
        }

        // The current user is sent as host and the selected ids as attendees, with times as epoch
        // milliseconds.
        new ImChatMeetingApiNet().meetingReserveCreate(meetingNo, binding.meetingNameEt.getText().toString(), App.Uuid(), uuidList,
                secret, startTimeDate.getTime(), endTimeDate.getTime(), isNeedSecret, muteCode, isNeedWatermark, result -> {
                        // On a reply, the waiting screen opens with the meeting number and this
                        // screen closes.
                        Intent intent = new Intent(mContext, HtChatMeetingWaitActivity.class);
                        intent.putExtra("meetingNo", meetingNo);
                        startActivity(intent);
                        finish();
                });
    }
}
