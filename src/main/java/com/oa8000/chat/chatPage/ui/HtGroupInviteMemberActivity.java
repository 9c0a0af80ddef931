/*
 * Lets the user pick members of a group for a group call, either to start a new call or to add
 * people to a running one, chosen by the "type" extra. On start it pages through the group's
 * members into imContactAll, marks the uuids in disableUuidStr as disabled, and shows them through
 * imGroupMemberList. The adapter holds imGroupMemberList, and the search box refilters it in
 * place. Taps update each member's checked flag and the running count num, which together with
 * selectedNum is capped by the app's group meeting maximum. In create mode, confirming creates a
 * meeting on the server, saves an invite message and waits for a matching bus event before opening
 * the call screens; in invite mode it sends the new picks through ChatCallManager and returns to
 * the call screen.
 */
package com.oa8000.chat.chatPage.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.entity.ChatMeetingDtoResponse;
import com.oa8000.chat.chatPage.adapter.HtGroupInviteMemberAdapter;
import com.oa8000.chat.chatPage.net.ImGroupNetModel;
import com.oa8000.chat.chatPage.net.params.ImCallParam;
import com.oa8000.chat.chatPage.vm.GroupChatVM;
import com.oa8000.chat.databinding.ActivityGroupInviteMemberBinding;
import com.oa8000.chat.msgReceiver.ChatCallManager;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.ChatVersionManager;
import com.oa8000.libcore.dialog.CommonTipsDialog;
import com.oa8000.libcore.http.ApiNonEncodeDisposableObserver;
import com.oa8000.libcore.roomdb.bean.ImGroupMember;
import com.oa8000.libcore.roomdb.bean.ImGroupMessage;
import com.oa8000.libcore.roomdb.constants.ImMessageDeliverStatus;
import com.oa8000.libcore.utils.LoadingDialog;
import com.oa8000.libcore.utils.RxUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.views.CheckView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Uses ActivityGroupInviteMemberBinding for its views and GroupChatVM for loading members and
 * saving messages.
 */
public class HtGroupInviteMemberActivity extends BaseActivityMVVM<ActivityGroupInviteMemberBinding, GroupChatVM> {

    /**
     * Values of the "type" extra; any other value, including a missing one, is handled as create
     * mode by every check below.
     */
    public static final String CREATE_TYPE = "create_type"; // 创建群通话
    public static final String INVITE_TYPE = "invite_type"; // 邀请群通话

    /**
     * Group id: used to load members, create the meeting, match bus events and look up the running
     * call's parameters.
     */
    private String uuid;
    /**
     * Paging state for searchGroupMember; initData resets both before the first request.
     */
    private int pageNum = 0;
    private int pageSize = 200;
    HtGroupInviteMemberAdapter htGroupInviteMemberAdapter;
    /**
     * Members currently shown; the adapter is built on this same list, so it is only cleared and
     * refilled, never reassigned.
     */
    List<ImGroupMember> imGroupMemberList = new ArrayList<>();
    /**
     * Every loaded member; checked and disabled flags live on these objects, which the shown list
     * shares, so selections survive a search filter.
     */
    List<ImGroupMember> imContactAll = new ArrayList<>();

    /**
     * Loading dialog for the create flow; after a successful request it stays up until the
     * call-create bus event dismisses it.
     */
    private LoadingDialog dialog;

    // 最少选多少个
    private int MIN_NUM = 1;
    /**
     * Running count of picks on top of the MIN_NUM baseline, e.g. in create mode it starts at 1,
     * so two picks make it 3.
     */
    private int num = 1;
    /**
     * In invite mode, the number of uuids in disableUuidStr; it is added to num when checking the
     * member limit and is 0 otherwise.
     */
    private int selectedNum = 0;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_group_invite_member;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
    private String type = CREATE_TYPE;
    String disableUuidStr = "";
    @Override
    public void initParam() {
        super.initParam();
        // Expects the extras bundle to be present; type may come back null, which is then treated
        // as create mode.
        Bundle bundle = getIntent().getExtras();
        uuid = bundle.getString("uuid");
        type = bundle.getString("type");
        disableUuidStr = bundle.getString("disableUuidStr");
        if (INVITE_TYPE.equals(type)){
            if (disableUuidStr != null) {
                // Counts semicolon-separated uuids, e.g. "a;b;c" gives 3.
                selectedNum = disableUuidStr.split(";").length;
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        binding.stateBar.showTransport();
        // Sets the baseline below which the confirm button stays hidden: 0 for invite, 1 for
        // create.
        if (INVITE_TYPE.equals(type)) {
            binding.tvTitle.setText(getString(R.string.chat_member_add));
            MIN_NUM = 0;
        } else {
            binding.tvTitle.setText(getString(R.string.chat_member_select));
            MIN_NUM = 1;
        }
        // Reset here because MIN_NUM is only known at this point.
        num = MIN_NUM;
        // In invite mode the call screen is reopened before closing, the same as onBackPressed.
        binding.ivBack.setOnClickListener(v -> {
            if (INVITE_TYPE.equals(type)) {
                Intent intent = new Intent(getBaseContext(), HtChatCallGroupActivity.class);
                startActivity(intent);
            }
            finish();
        });
        binding.tvStartBtn.setOnClickListener(v -> {
            // Nothing is created or sent until overlay permission is granted; without it the
            // system overlay setting for this package opens with a hint, and the user must tap
            // again.
            if (!Settings.canDrawOverlays(mContext)) {
                //若没有权限，提示获取.
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
                Toast.makeText(mContext, String.format(getString(R.string.chat_enable_overlay_permission_tips), getString(R.string.app_name)), Toast.LENGTH_SHORT).show();
            } else {
                if (INVITE_TYPE.equals(type)) {
                    chatGroupInvite();
                } else {
                    chatGroupCreate();
                }
            }
        });
        // The adapter is backed directly by imGroupMemberList.
        htGroupInviteMemberAdapter = new HtGroupInviteMemberAdapter(R.layout.item_group_call_select_list, imGroupMemberList);
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvList.setAdapter(htGroupInviteMemberAdapter);
        htGroupInviteMemberAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {

            // Members listed in disableUuidStr ignore row taps.
            if (imGroupMemberList.get(position).isDisable()) {
                return;
            }

            // Only checking is capped, unchecking always goes through: with a maximum of 9 in
            // create mode, num starts at 1 and checking stops once it reaches 9, after 8 picks; in
            // invite mode with 3 disabled members, 6 picks fit.
            if (!imGroupMemberList.get(position).isChecked() && num + selectedNum >= App.getGroupMeetingUserMaxCnt()) {
                new CommonTipsDialog.Builder(mContext)
                        .setMessage(String.format(getString(R.string.chat_meeting_support_max_number_tips), App.getGroupMeetingUserMaxCnt()))
                        .setMessageTextColor(R.color.oa_gray_hint)
                        .setOkText(getString(R.string.oa_confirm), (v, dialog) -> dialog.dismiss())
                        .setCancelText(getString(R.string.oa_cancel), (v, dialog) -> dialog.dismiss())
                        .setCancelable(true).setCancelOnTouchOutside(true).create().show();
                return;
            }

            // The model flag is toggled first and the row's CheckView is set from it, so view and
            // data agree before the count changes.
            imGroupMemberList.get(position).setChecked(!imGroupMemberList.get(position).isChecked());
            CheckView ivCheck = view.findViewById(R.id.iv_check);
            ivCheck.setState(imGroupMemberList.get(position).isChecked());
            selectMember(imGroupMemberList.get(position).isChecked());
        });

        htGroupInviteMemberAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            // getState() is read as the state after the tap; when the limit refuses a check, the
            // view is set back from the member's unchanged flag.
            if (view instanceof CheckView) {
                CheckView ivCheck = (CheckView) view;
                if (ivCheck.getState() && num + selectedNum >= App.getGroupMeetingUserMaxCnt()) {

                    new CommonTipsDialog.Builder(mContext)
                            .setMessage(String.format(getString(R.string.chat_meeting_support_max_number_tips), App.getGroupMeetingUserMaxCnt()))
                            .setMessageTextColor(R.color.oa_gray_hint)
                            .setOkText(getString(R.string.oa_confirm), (v, dialog) -> dialog.dismiss())
                            .setCancelText(getString(R.string.oa_cancel), (v, dialog) -> dialog.dismiss())
                            .setCancelable(true).setCancelOnTouchOutside(true).create().show();
                    ivCheck.setState(imGroupMemberList.get(position).isChecked());
                    return;
                }
                // Otherwise the member takes the view's state.
                imGroupMemberList.get(position).setChecked(ivCheck.getState());
                selectMember(imGroupMemberList.get(position).isChecked());
            }


        });
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit refilters from the full list.
                onSearch(s.toString());
            }
        });

        // Members load only when ChatVersionManager reports the group-manage flag; otherwise the
        // list stays empty.
        if (ChatVersionManager.isHasGroupManageFlag()) {
            viewModel.progressDialog = new LoadingDialog(mContext);
            viewModel.progressDialog.show();
            // Paging restarts at page 0, so the first callback clears imContactAll.
            pageNum = 0;
            pageSize = 200;
            searchGroupMember();
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //群通话
        LiveEventBus.get("im_group_chat_call_create", ImGroupMessage.class).observe(this, message -> {

            // Any create event dismisses the loading dialog, even one for another group.
            if (dialog != null && dialog.isShow()) dialog.dismiss();
            // Only an event for this group that did not fail starts the call; a failed delivery
            // leaves this screen open.
            if (message != null && uuid.equals(message.getUuid())) {
                if (ImMessageDeliverStatus.Failed.equals(message.getDeliveryState())) {
                    return;
                }

                // Marks the manager busy and this user as initiator, then rebuilds the call
                // parameters from the saved message, parsing its alts and extra JSON.
                ChatCallManager.isBusy = true;
                ChatCallManager.isInitiator = true;
                ImCallParam param = new ImCallParam();
                param.setToId(message.getUuid());
                param.setType(message.getType());
                param.setPayload("");
                param.setSendDeviceId(App.LoginBean().getDeviceUUID());
                param.setMsgId(message.getMsgId());
                param.setFromId(message.getFromId());
                param.setAlts(JSON.parseArray(message.getAlts(), String.class));
                param.setExtra(JSON.parseObject(message.getExtraData(), ImCallParam.CallExtra.class));

                // The parameters, count and group id are stored in ChatCallManager before the ring
                // starts and the call screen opens.
                ChatCallManager.getInstance(mContext).imCallParam = param;
                ChatCallManager.getInstance(mContext).setGroupChatCount(param);
                ChatCallManager.GROUP_CHAT_CALL_GROUP_ID = uuid;

                ChatCallManager.getInstance(mContext).startRing();

                Intent intent = new Intent(mContext, HtChatCallGroupActivity.class);
                startActivity(intent);

                intent = new Intent(this.mContext, HtChatCallService.class);
                // Assigned before the service is started so the value is already in place; from
                // Android O the foreground variant is used.
                HtChatCallService.fromWindowType = 3;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    this.mContext.startForegroundService(intent);
                } else {
                    this.mContext.startService(intent);
                }
                // Closes the picker once the call screens are launched.
                finish();
            }

        });
    }

    @Override
    public void onBackPressed() {
        if (INVITE_TYPE.equals(type)) {
            Intent intent = new Intent(getBaseContext(), HtChatCallGroupActivity.class);
            startActivity(intent);
        }
        super.onBackPressed();
    }

    /**
     * Moves num by one per toggle and clamps it at MIN_NUM; the button shows only above the
     * baseline, e.g. one pick shows "(1)" in invite mode but "(2)" in create mode.
     */
    private void selectMember(boolean selected) {
        if (selected) {
            num++;
        } else {
            num--;
        }

        if (num <= MIN_NUM) {
            num = MIN_NUM;
            binding.tvStartBtn.setVisibility(View.GONE);
        } else {
            binding.tvStartBtn.setVisibility(View.VISIBLE);
            binding.tvStartBtn.setText(getString(R.string.oa_confirm) + "(" + num + ")");
        }
    }

    private void onSearch(String search) {

        // Case-sensitive substring match on names; an empty query matches everyone and restores
        // the full list.
        List<ImGroupMember> imGroupMembers = new ArrayList<>();
        for (int i = 0; i < imContactAll.size(); i++) {
            if (imContactAll.get(i).getName().contains(search)) {
                imGroupMembers.add(imContactAll.get(i));
            }
        }

        // Refilled in place because the adapter holds this list.
        imGroupMemberList.clear();
        imGroupMemberList.addAll(imGroupMembers);
        htGroupInviteMemberAdapter.notifyDataSetChanged();

    }

    // 发起群会议
    private void chatGroupCreate() {
        // Kept in a field so the bus observer can dismiss it on success.
        dialog = new LoadingDialog(mContext);
        dialog.show();
        ImGroupNetModel netModel = new ImGroupNetModel();
        netModel.chatGroupCreate(uuid).compose(RxUtils.observableToMain()).compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNonEncodeDisposableObserver<ChatMeetingDtoResponse>() {
                    @Override
                    public void onResult(ChatMeetingDtoResponse response) {
                        // A response without a meeting number counts as failure: the dialog closes
                        // and nothing is sent.
                        if (response == null || StringUtils.isEmpty(response.getMeetingNo())) {
                            if (dialog != null && dialog.isShow()) dialog.dismiss();
                            return;
                        }
                        // Success only saves the invite message; the call starts when the matching
                        // bus event arrives.
                        sendInviteMsg(response);
                    }

                    @Override
                    public void onError(String errMessage) {
                        if (dialog != null && dialog.isShow()) dialog.dismiss();
                    }
                });
    }

    /**
     * Loads every member page by calling itself once per non-empty page.
     */
    private void searchGroupMember() {
        viewModel.getGroupMembersV44(uuid, pageNum, pageSize, (imGroupMembers) -> {
            // The first page clears earlier results so a reload does not duplicate members.
            if (pageNum == 0) {
                imContactAll.clear();
            }
            // Only a null or empty page ends loading, so one extra request follows the last page;
            // e.g. 450 members would come as 200, 200 and 50, and page 3 ends the loop.
            if (imGroupMembers == null || imGroupMembers.size() <= 0) {

                // 刷新
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (htGroupInviteMemberAdapter != null) {
                            if (disableUuidStr != null) {
                                String[] disableUuidArray = disableUuidStr.split(";");
                                for (ImGroupMember imGroupMember : imContactAll) {
                                    for (String disableUuid : disableUuidArray) {
                                        // Members named in disableUuidStr are disabled and start
                                        // unchecked, so row taps skip them.
                                        if (disableUuid.equals(imGroupMember.getUuid())) {
                                            imGroupMember.setDisable(true);
                                            imGroupMember.setChecked(false);
                                        }
                                    }
                                }
                            }
                            imGroupMemberList.clear();
                            imGroupMemberList.addAll(imContactAll);
                            htGroupInviteMemberAdapter.notifyDataSetChanged();
                        }
                        if (viewModel.progressDialog != null) viewModel.progressDialog.dismiss();
                    }
                });

                return;
            }
            // Append, advance the page, and request the next one.
            imContactAll.addAll(imGroupMembers);
            pageNum++;
            searchGroupMember();
            return;
        });
    }

    // 发送邀请消息
    private void sendInviteMsg(ChatMeetingDtoResponse response) {
        List<String> alts = new ArrayList<>();
        // Reads imContactAll, not the filtered list, so members checked and then hidden by a
        // search are still invited.
        for (int i = 0; i < imContactAll.size(); i++) {
            if (imContactAll.get(i).isChecked()) {
                alts.add(imContactAll.get(i).getUuid());
            }
        }

        ImGroupMessage imGroupMessage = new ImGroupMessage();
        imGroupMessage.setUuid(uuid);
        imGroupMessage.setType(22);
        imGroupMessage.setAlts(JsonUtil.instance().getGson().toJson(alts));
        // The content names the current user; alts is stored as a JSON array of uuids.
        imGroupMessage.setContent(String.format(getString(R.string.chat_msg_type_group_call_create), App.ImUserInfo().getUser().getName()));

        ImCallParam.CallExtra extra = new ImCallParam.CallExtra();
        extra.setCreateUuid(App.Uuid());
        extra.setTblKey("");
        extra.setType(38);
        extra.setRoom(response.getRoomId());
        extra.setPassword("");
        // Room URL is the server URL, a slash, then the invitation code.
        extra.setRoomUrl(response.getServerUrl() + "/" + response.getInvitationCode());
        extra.setMeetingId(response.getId());
        extra.setMeetingNo(response.getMeetingNo());
        extra.setStartTime(new Date().getTime());
        extra.setGroupId(uuid);
        // The count includes the sender: three picks give 4.
        extra.setCnt(alts.size() + 1);
        imGroupMessage.setExtraData(new Gson().toJson(extra));

        // Saved with Sending status; nothing further happens in this method.
        viewModel.saveMsgToDb(imGroupMessage, ImMessageDeliverStatus.Sending);

    }

    private void chatGroupInvite() {
        // New members are added only while ChatCallManager's group call flag is set; otherwise the
        // call is reported as ended.
        if (ChatCallManager.GROUP_CHAT_CALL_FLAG) {
            // 新增成员
            List<String> alts = new ArrayList<>();
            for (int i = 0; i < imContactAll.size(); i++) {
                if (imContactAll.get(i).isChecked()) {
                    alts.add(imContactAll.get(i).getUuid());
                }
            }
            // Reuses the running call's stored parameters, replaces alts with only the new picks
            // and raises cnt by their number, e.g. 4 + 2 = 6.
            ImCallParam callBackImCallParam = ChatCallManager.getInstance(mContext).getGroupChatCount(uuid);
            callBackImCallParam.setAlts(alts);
            callBackImCallParam.getExtra().setCnt(callBackImCallParam.getExtra().getCnt() + alts.size());
            ChatCallManager.getInstance(mContext).sendGroupInviteMsg(callBackImCallParam);

            Intent intent = new Intent(getBaseContext(), HtChatCallGroupActivity.class);
            startActivity(intent);
        }else{
            ToastUtils.showShort(getString(R.string.chat_page_call_end));
        }
        // Finishes in both branches.
        finish();
    }

}
