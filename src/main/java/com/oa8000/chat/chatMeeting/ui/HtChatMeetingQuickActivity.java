/*
 * Starts a quick meeting: the screen fetches a meeting number from the server, lets the user pick
 * invitees and set an optional password, a mute option and a watermark, then creates the meeting
 * and joins it. Invitees live in two parallel lists, raw ids in uuidList and display beans in
 * meetingPersonBeanList, which the delete handler and the contact-selection callback update
 * together. Tapping create checks the overlay permission, asks the server whether the user is
 * busy, and then calls createMeeting. createMeeting chains fastCreate and meetingJoin, stores the
 * join result in HtChatMeetingManager's static fields and opens HtChatMeetingPlayActivity.
 */
package com.oa8000.chat.chatMeeting.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.oa8000.chat.databinding.ActivityHtChatMeetingQuickBinding;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.dialog.CommonTipsDialog;
import com.oa8000.libcore.utils.LoadingDialog;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HtChatMeetingQuickActivity extends BaseActivityMVVM<ActivityHtChatMeetingQuickBinding, HtChatMeetingVM> {
    public static final int SELECT_CHAT_REQUEST_CODE = 101;
    private HtChatMeetingPersonAdapter htChatMeetingPersonAdapter;
    /**
     * Display beans for the invitee list; the adapter is built on this same list object, so it is
     * changed in place and followed by notifyDataSetChanged rather than replaced.
     */
    private List<ChatMeetingPersonBean> meetingPersonBeanList = new ArrayList<>();
    /**
     * User ids sent to fastCreate as the invitee list, kept in step with meetingPersonBeanList.
     */
    private List<String> uuidList = new ArrayList<>();
    /**
     * Stays empty until getMeetingNo answers; until then the copy and create buttons return
     * without doing anything.
     */
    private String mMeetingNo = "";
    /**
     * Mute options loaded by meetingGetMuteList; the same list object is handed to the selector
     * dialog, so it is cleared and refilled rather than reassigned.
     */
    private List<ChatMeetingSelectorBean> muteList = new ArrayList<>();
    /**
     * Current mute choice; null until the mute list arrives or the user picks one, in which case
     * createMeeting sends mute id 0.
     */
    ChatMeetingSelectorBean selectBeanMute;

    @Override
    public int initContentView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_ht_chat_meeting_quick;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // A "uuid" extra preloads one invitee with an empty name; without it the screen starts
        // with no invitees.
        String uuid = getIntent().getStringExtra("uuid");
        if (!StringUtils.isEmpty(uuid)) {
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
        // 会议页面
        binding.navBar.setTitle(getString(R.string.chat_meeting_start));
        binding.navBar.setBackIconListener(v -> finish());
        htChatMeetingPersonAdapter = new HtChatMeetingPersonAdapter(meetingPersonBeanList);
        htChatMeetingPersonAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // When SingleClickSync.clickLock returns true the click is dropped, so a fast
                // double tap cannot delete two rows.
                if (SingleClickSync.clickLock(view)) {
                    return;
                }
                // The position is checked against the list because the adapter's position can lag
                // behind a list that was just changed.
                if (position >= 0 && position < meetingPersonBeanList.size()) {
                    if (view.getId() == R.id.contactDelete) {
                        // Removes only the first id equal to the row's user id; the break right
                        // after remove ends the for-each before the changed list is iterated
                        // again.
                        for (String userId : uuidList) {
                            if (userId.equals(meetingPersonBeanList.get(position).getUserId())) {
                                uuidList.remove(userId);
                                break;
                            }
                        }
                        // The bean is removed after the id search, because the search reads the
                        // user id from this same row.
                        meetingPersonBeanList.remove(position);
                        htChatMeetingPersonAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        binding.chatRvList.setLayoutManager(new LinearLayoutManager(mContext));
        binding.chatRvList.setAdapter(htChatMeetingPersonAdapter);

        // 获取会议号
        ImChatMeetingApiNet imChatMeetingApiNet = new ImChatMeetingApiNet();
        // Asynchronous: the number shown in chatMeetingNo is the one createMeeting later reads
        // back and passes to fastCreate.
        imChatMeetingApiNet.getMeetingNo(new ServiceCallback<String>() {
            @Override
            public void setResult(String result) {
                mMeetingNo = result;
                binding.chatMeetingNo.setText(result);
            }
        });
        // 复制
        binding.btnMeetingNoCopy.setOnClickListener(v -> {
            if (StringUtils.isEmpty(mMeetingNo)) {
                return;
            }
            ClipboardManager clipboard = (ClipboardManager)
                    getSystemService(Context.CLIPBOARD_SERVICE);
            // The copied text joins the current user's name, a fixed label and the meeting number,
            // so it can be pasted to others as an invitation.
            ClipData clip = ClipData.newPlainText("Label", App.ImUserInfo().getUser().getName() + "的快速会议：" + mMeetingNo);
            clipboard.setPrimaryClip(clip);
            ToastUtils.showShort(getString(R.string.chat_meeting_copy_number_tips));
        });

        binding.chatCreateMeeting.setOnClickListener(view -> {
            if (SingleClickSync.clickLock(view)) {
                return;
            }
            if (StringUtils.isEmpty(mMeetingNo)) {
                return;
            }
            // 创建会议
            if (binding.chatMeetingPasswordSwitch.isChecked()) {
                String password = binding.chatPasswordEt.getText().toString();
                // The password must have 4 to 6 characters inclusive: "123" and "1234567" are
                // rejected with a hint, "1234" and "123456" pass.
                if (password.length() < 4 || password.length() > 6) {
                    ToastUtils.showShort(getString(R.string.chat_meeting_input_password_hint));
                    return;
                }
            }
            // Without the overlay permission the meeting is not created; the system settings
            // screen opens and the user must tap create again after granting it.
            if (!Settings.canDrawOverlays(mContext)) {
                // 当前未授权。弹窗提示，并且打开设置界面
                Toast.makeText(mContext, String.format(getString(R.string.chat_enable_overlay_permission_tips), getString(R.string.app_name)), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                startActivity(intent);
            } else {
                //检测当前会议状态
                ImChatMeetingApiNet imChatMeetingApiNetCheck = new ImChatMeetingApiNet();
                // An empty result or "next" means the user may go ahead; any other text is shown
                // as the dialog title, and confirming it still creates the meeting.
                imChatMeetingApiNetCheck.meetingCheckIsBusy(null, result -> {
                    if (StringUtils.isEmpty(result) || "next".equals(result)) {
                        createMeeting();
                    } else {
                        CommonTipsDialog.Builder builder = new CommonTipsDialog.Builder(mContext);
                        CommonTipsDialog dialog = builder
                                .setTitle(result)
                                .setCancelText(getString(R.string.oa_cancel), (v, commonTipsDialog) -> commonTipsDialog.dismiss())
                                .setOkText(getString(R.string.oa_confirm), (v, commonTipsDialog) -> {
                                    commonTipsDialog.dismiss();
                                    createMeeting();
                                })
                                .setCancelable(false).setCancelOnTouchOutside(false)
                                .create();
                        dialog.show();
                    }
                });
            }
        });
        // Both configure calls run after the create listener is set, but before any tap can reach
        // createMeeting, which reads the state they set up.
        configPassword();
        configMute();

        // 展示添加人员按钮
        binding.chatAddPerson.setVisibility(View.VISIBLE);
        binding.chatAddPerson.setOnClickListener(view -> {
            selectUser();
        });
        // When the manager flag is set, this non-cancelable dialog offers two choices, open
        // HtChatMeetingPlayActivity or cancel, and both close this screen.
        if (HtChatMeetingManager.CHAT_MEETING_FLAG) {
            CommonTipsDialog.Builder builder = new CommonTipsDialog.Builder(mContext);
            CommonTipsDialog dialog = builder
                    .setTitle(getString(R.string.chat_meeting_exist_meeting_tips))
                    .setCancelText(getString(R.string.oa_cancel), (v, commonTipsDialog) -> {
                        commonTipsDialog.dismiss();
                        finish();
                    })
                    .setOkText(getString(R.string.chat_meeting_exist_meeting_go), (v, commonTipsDialog) -> {
                        startActivity(new Intent(mContext, HtChatMeetingPlayActivity.class));
                        commonTipsDialog.dismiss();
                        finish();
                    })
                    .setCancelable(false).setCancelOnTouchOutside(false)
                    .create();
            dialog.show();
        }
    }

    /**
     * Opens the contact picker seeded with the current invitees and replaces both invitee lists
     * with what it returns.
     */
    private void selectUser() {
        // A copy is passed, so the picker cannot change uuidList directly; only the callback below
        // writes to it.
        ArrayList<String> userList = new ArrayList<>(uuidList);
        //屏蔽自己不允许选择
        ArrayList<String> banSelectUuids = new ArrayList<>(Collections.singleton(App.Uuid()));
        Intent intent = new Intent(mContext, ContactSelectActivity.class);
        intent.putExtra("type", 2097160);
        // Input and callback pass through static fields of ContactSelectActivity, so they must be
        // set before startActivity.
        ContactSelectActivity.banSelectNewList = banSelectUuids;
        ContactSelectActivity.oldSelectNewList = userList;
        ContactSelectActivity.selectUuidReturn = (newUserList, newUserNameList) -> {
            // The callback clears the static fields first, so the lists and this activity's
            // callback do not linger for the picker's next use.
            ContactSelectActivity.banSelectNewList = null;
            ContactSelectActivity.oldSelectNewList = null;
            ContactSelectActivity.selectUuidReturn = null;
            // A null or empty selection keeps the current invitees unchanged.
            if (newUserList == null || newUserList.size() == 0) {
                return;
            }
            uuidList.clear();
            uuidList.addAll(newUserList);
            meetingPersonBeanList.clear();
            // Beans are rebuilt only when ids and names pair one to one; if the sizes differ,
            // uuidList holds the new ids while the shown list stays empty.
            if (newUserList.size() == newUserNameList.size()) {
                for (int i = 0; i < newUserList.size(); i++) {
                    ChatMeetingPersonBean chatMeetingPersonBean = new ChatMeetingPersonBean();
                    chatMeetingPersonBean.setUserId(newUserList.get(i));
                    chatMeetingPersonBean.setUserName(newUserNameList.get(i));
                    meetingPersonBeanList.add(chatMeetingPersonBean);
                }
            }
            htChatMeetingPersonAdapter.notifyDataSetChanged();
        };
        startActivity(intent);
    }

    private void configPassword() {
        // The password area starts hidden and follows the switch; the length check only applies
        // while the switch is on.
        binding.chatPasswordLayout.setVisibility(View.GONE);
        binding.chatMeetingPasswordSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                binding.chatPasswordLayout.setVisibility(View.VISIBLE);
            } else {
                binding.chatPasswordLayout.setVisibility(View.GONE);
            }
        });
        binding.chatPasswordRemove.setOnClickListener(view -> {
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
                // The clear button shows only when the field has text, e.g. typing "12" shows it
                // and deleting both characters hides it.
                if (s.toString().length() == 0) {
                    binding.chatPasswordRemove.setVisibility(View.GONE);
                } else {
                    binding.chatPasswordRemove.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void configMute() {
        muteList.clear();
        binding.chatConfigMuteLayout.setOnClickListener(view -> {
            // The dialog shows muteList as it stands at tap time, so before the server reply it
            // opens with no options.
            HtChatMeetingSelectorDialog dialog = new HtChatMeetingSelectorDialog(mContext);
            dialog.setTitle(getString(R.string.chat_meeting_join_mute));
            dialog.setList(muteList);
            dialog.setOnSelectItemListener(new HtChatMeetingSelectorDialog.OnSelectItemListener() {
                @Override
                public void onSelectItem(List<ChatMeetingSelectorBean> list, ChatMeetingSelectorBean currentSelected, int position) {
                    // A null selection leaves the previous choice and its label unchanged.
                    if (currentSelected != null) {
                        binding.chatConfigMuteTv.setText(currentSelected.getName());
                        selectBeanMute = currentSelected;
                    }
                }
            });
            dialog.show();
        });
        ImChatMeetingApiNet imChatMeetingApiNet = new ImChatMeetingApiNet();
        // The reply rebuilds muteList; the first entry is marked selected, shown in the label and
        // stored as selectBeanMute, e.g. three options give flags true, false, false.
        imChatMeetingApiNet.meetingGetMuteList(chatMeetingMuteResponseList -> {
            muteList.clear();
            if (chatMeetingMuteResponseList != null && !chatMeetingMuteResponseList.isEmpty()) {
                for (int i = 0; i < chatMeetingMuteResponseList.size(); i++) {
                    ChatMeetingMuteResponse response = chatMeetingMuteResponseList.get(i);
                    if (i == 0) {
                        selectBeanMute = new ChatMeetingSelectorBean(response.getMuteCode(), response.getMuteContent(), true);
                        muteList.add(selectBeanMute);
                        binding.chatConfigMuteTv.setText(response.getMuteContent());
                    } else {
                        muteList.add(new ChatMeetingSelectorBean(response.getMuteCode(), response.getMuteContent(), false));
                    }
                }
            }
        });
    }

    private void createMeeting() {
        // 建立会议
        boolean haveMeetingPassword = binding.chatMeetingPasswordSwitch.isChecked();
        String meetingPass = "";
        // passwordFlag is 1 with the typed password, or 0 with an empty password when the switch
        // is off.
        int passwordFlag = 0;
        if (haveMeetingPassword) {
            // 设置了密码
            String password = binding.chatPasswordEt.getText().toString();
            // The length is checked again because the text may have changed while the busy dialog
            // was open.
            if (password.length() < 4 || password.length() > 6) {
                ToastUtils.showShort(getString(R.string.chat_meeting_input_password_hint));
                return;
            }
            passwordFlag = 1;
            meetingPass = password;
        }
        // A final copy, because the join callback below needs the password and only final or
        // effectively final locals can be captured.
        final String password = meetingPass;
        int watermarkFlag = binding.chatConfigWatermarkSwitch.isChecked() ? 1 : 0;
        // Mute id 0 is sent when no option was ever loaded or chosen.
        int muteId = 0;
        if (selectBeanMute != null) {
            muteId = selectBeanMute.getIdInt();
        }
        // The loading dialog is kept on the view model so either callback, create failure or join
        // result, can dismiss it.
        viewModel.progressDialog = new LoadingDialog(mContext);
        viewModel.progressDialog.show();
        ImChatMeetingApiNet imChatMeetingApiNet = new ImChatMeetingApiNet();
        // The meeting number is read back from the text view filled by getMeetingNo.
        imChatMeetingApiNet.fastCreate(binding.chatMeetingNo.getText().toString(), "",
                "", uuidList, meetingPass, passwordFlag, muteId, watermarkFlag, chatMeetingDtoResponse -> {
                    // A null create response only dismisses the loading dialog, with no message to
                    // the user.
                    if (chatMeetingDtoResponse != null) {
                        // The camera switch decides whether the user joins with video on (1) or
                        // off (0).
                        int cameraStatus = binding.chatStartVideo.isChecked() ? 1 : 0;
                        // 加入自己的视频通话
                        String myName = App.ImUserInfo().getUser().getName();
                        ImChatMeetingApiNet imChatMeetingApiNetJoin = new ImChatMeetingApiNet();
                        imChatMeetingApiNetJoin.meetingJoin(chatMeetingDtoResponse.getId(), chatMeetingDtoResponse.getMeetingNo(),
                                chatMeetingDtoResponse.getRoomId(), password, 0, cameraStatus, myName,
                                chatMeetingInfoResponse -> {
                                    // Dismissed before checking the join result, so the spinner
                                    // closes on both success and failure.
                                    if (viewModel.progressDialog != null && viewModel.progressDialog.isShow()) {
                                        viewModel.progressDialog.dismiss();
                                    }
                                    if (chatMeetingInfoResponse != null) {
                                        // The join result and the user's name are stored in static
                                        // manager fields as well as passed as extras to the play
                                        // screen.
                                        HtChatMeetingManager.chatMeetingInfo = chatMeetingInfoResponse;
                                        HtChatMeetingManager.myMeetingName = myName;
                                        Intent intent = new Intent(mContext, HtChatMeetingPlayActivity.class);
                                        intent.putExtra("meetingId", chatMeetingInfoResponse.getId());
                                        intent.putExtra("meetingNo", chatMeetingInfoResponse.getMeetingNo());
                                        intent.putExtra("meetingName", chatMeetingInfoResponse.getMeetingName());
                                        // The server URL and the invitation code are joined with a
                                        // "/" into one address.
                                        intent.putExtra("serverUrl", chatMeetingInfoResponse.getServerUrl() + "/" + chatMeetingInfoResponse.getInvitationCode());
                                        intent.putExtra("roomId", chatMeetingInfoResponse.getRoomId());
                                        // The server's 1/0 audio and video states are turned into
                                        // booleans, so any value other than 1 counts as off.
                                        intent.putExtra("isMic", chatMeetingInfoResponse.getMyOnAudio() == 1);
                                        intent.putExtra("isCamera", chatMeetingInfoResponse.getMyOnVideo() == 1);
                                        intent.putExtra("myName", myName);
                                        startActivity(intent);
                                        // This screen closes only after a successful join; on
                                        // failure it stays open with a toast, and the meeting
                                        // created above is not removed.
                                        finish();
                                    } else {
                                        // 加入失败，会议创建成功
                                        ToastUtils.showShort(getString(R.string.chat_meeting_join_error_tips));
                                    }
                                });
                    } else {
                        // 请求失败
                        if (viewModel.progressDialog != null && viewModel.progressDialog.isShow()) {
                            viewModel.progressDialog.dismiss();
                        }
                    }
                });
    }
}
