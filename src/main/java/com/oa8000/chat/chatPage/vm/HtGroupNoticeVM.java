/*
 * Loads and edits a group's notice. A non-empty new notice is also announced to the group as a
 * text message. That message is first saved locally in the Sending state and added to recent
 * contacts. It is then sent through HIMMessageManager and, depending on the outcome, updated to
 * HasSend or Failed and rebroadcast. Screens learn about a loaded notice through noticeLiveEvent
 * and about a changed group or message through LiveEventBus.
 */
package com.oa8000.chat.chatPage.vm;

import android.app.Activity;
import android.app.Application;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.net.ImGroupNetModel;
import com.oa8000.chat.chatPage.net.params.ImNoticeResponse;
import com.oa8000.chat.msgHelper.HIMCallBack;
import com.oa8000.chat.msgHelper.HIMExtra;
import com.oa8000.chat.msgHelper.HIMMessage;
import com.oa8000.chat.msgHelper.HIMMessageManager;
import com.oa8000.chat.msgHelper.HIMResponseError;
import com.oa8000.chat.msgHelper.HIMResponseSuccess;
import com.oa8000.chat.recentMsg.utils.RecentContactUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.event.SingleLiveEvent;
import com.oa8000.libcore.http.ApiNonEncodeDisposableObserver;
import com.oa8000.libcore.roomdb.bean.ImGroup;
import com.oa8000.libcore.roomdb.bean.ImGroupMessage;
import com.oa8000.libcore.roomdb.constants.ImMessageContactType;
import com.oa8000.libcore.roomdb.constants.ImMessageDeliverStatus;
import com.oa8000.libcore.roomdb.constants.ImMessageState;
import com.oa8000.libcore.roomdb.repository.ImGroupMessageRepository;
import com.oa8000.libcore.roomdb.repository.ImGroupRepository;
import com.oa8000.libcore.utils.RxUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HtGroupNoticeVM extends BaseViewModelMVVM {
    private ImGroupNetModel groupNetModel;

    /**
     * Carries the loaded notice; on a failed load it is fired through call() instead of receiving
     * a response.
     */
    public SingleLiveEvent<ImNoticeResponse> noticeLiveEvent;

    public HtGroupNoticeVM(Application application) {
        super(application);
        groupNetModel = new ImGroupNetModel();
        noticeLiveEvent = new SingleLiveEvent<>();
    }

    public void getGroupNotice(String uuid) {
        groupNetModel.getGroupNotice(uuid).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer()).doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<ImNoticeResponse>() {
                    @Override
                    public void onResult(ImNoticeResponse response) {
                        noticeLiveEvent.postValue(response);
                    }

                    @Override
                    public void onError(String msg) {
                        noticeLiveEvent.call();
                    }
                });
    }

    public void updateAnnouncement(String uuid, String notice) {
        groupNetModel.updateAnnouncementPostForIOS(uuid, notice).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer()).doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<String>() {
                    @Override
                    public void onResult(String s) {
                        // Updates the locally stored group in place, so the group must exist
                        // locally.
                        ImGroup groupInDB = new ImGroupRepository(mContext).getOneByUuid(uuid);
                        groupInDB.setNotice(notice);
                        new ImGroupRepository(mContext).updateGroups(null, groupInDB);

                        // Clearing the notice to an empty value updates the group without
                        // announcing anything.
                        if(!StringUtils.isEmpty(notice)) {
                            sendNoticeMessage(uuid, notice);
                        }

                        // The detail update is posted and the screen closed while the announcement
                        // is still being sent asynchronously.
                        LiveEventBus.get("im_group_detail_update").post(groupInDB);
                        ((Activity)mContext).finish();
                    }

                    // Failures are ignored, leaving the screen open and the stored notice
                    // unchanged.
                    @Override
                    public void onError(String s) {

                    }
                });
    }

    public void sendNoticeMessage(String groupUuid, String noticeInfo) {
        ImGroupMessage message = new ImGroupMessage();
        // The message body is the localized notice label, a CRLF line break, then the notice text.
        message.setContent(mContext.getString(R.string.chat_group_notice) + "\r\n" +noticeInfo);
        message.setType(1);
        // For group messages, the uuid field holds the target group's uuid.
        message.setUuid(groupUuid);

        saveMsgToDb(message);
    }

    private void saveMsgToDb(ImGroupMessage message) {
        message.setFromId(App.Uuid());
        message.setSendTime(new Date());
        // The local message id is the send time in milliseconds, for example 1700000000000, until
        // a successful send replaces it with the server's id.
        message.setMsgId(message.getSendTime().getTime());
        message.setDeliveryState(ImMessageDeliverStatus.Sending);
        message.setIsSenderFlag(1);
        message.setContactType(ImMessageContactType.Group);
        message.setOtherReadFlag(0);
        message.setStatus(ImMessageState.NotRead);
        message.setPReaded(0);
        message.setSimType(2);

        // The message is stored and added to recent contacts before sending, so it appears even if
        // the send later fails.
        new ImGroupMessageRepository(mContext).insertImMessage(message);
        RecentContactUtil.instance(mContext).addRecentMessage(message);

        sendText(message);
    }

    private void sendText(ImGroupMessage msg) {
        HIMMessage imMessage = new HIMMessage();
        imMessage.setPayload(msg.getContent());

        imMessage.setToId(msg.getUuid());
        imMessage.setFromId(msg.getFromId());
        imMessage.setAlts(new ArrayList<>());
        imMessage.setExtra(new HIMExtra.HIMExtraText());
        // The local numeric id is sent as a string so the server can tie its response back to this
        // message.
        imMessage.setMsgId(msg.getMsgId() + "");
        HIMMessageManager manager=new HIMMessageManager();
        manager.htSendMessage(1, "100001", imMessage, new HIMCallBack() {
            @Override
            public void success(HIMResponseSuccess response) {
                KLog.e("zzc", "sendText---" + response);
                // 发送状态：已发送
                msg.setMsgId(response.getMsgId());
                msg.setSendTime(new Date(response.getMsgId()));
                msg.setPacketId(response.getSimMsgId());
                msg.setSimAccount(response.getSimUserId());
                msg.setDeliveryState(ImMessageDeliverStatus.HasSend);
                // The unread count reported by the server is stored on the message.
                msg.setPAll(response.getUnReadCnt());
                new ImGroupMessageRepository(mContext).updateImMessage(msg);
                List<ImGroupMessage> msgs = new ArrayList<>();
                msgs.add(msg);
                // Listeners receive a one-element list containing the updated message.
                LiveEventBus.get("im_group_message_saved").post(msgs);
            }

            @Override
            public void error(HIMResponseError response) {
                // 发送状态：失败
                msg.setDeliveryState(ImMessageDeliverStatus.Failed);
                // The failed state is saved and broadcast the same way as a success, so the
                // message stays visible and marked as failed.
                new ImGroupMessageRepository(mContext).updateImMessage(msg);
                List<ImGroupMessage> msgs = new ArrayList<>();
                msgs.add(msg);
                LiveEventBus.get("im_group_message_saved").post(msgs);
            }
        });
    }
}
