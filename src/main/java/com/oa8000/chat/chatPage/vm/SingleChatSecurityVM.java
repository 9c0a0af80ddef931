/*
 * Sends, acknowledges and revokes one-to-one messages over the security channel through
 * HIMMessageManager, reporting every change through three SingleLiveEvents. Outgoing messages are
 * stamped in saveMsgToSecurity or saveMsgListToSecurity and shown via addMessage. They are then
 * routed by type to a sender that maps the ImMessage onto an HIMMessage with security set to true.
 * Each send callback either copies the server's id, send time, packet id and file key and marks
 * the message sent, or marks it failed. In both cases it republishes the message through
 * updateDbMessage. Read and download receipts change the message only after the server accepts
 * them, and an accepted revoke posts the message on deleteMessage.
 */
package com.oa8000.chat.chatPage.vm;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.oa8000.chat.msgHelper.HIMCallBack;
import com.oa8000.chat.msgHelper.HIMExtra;
import com.oa8000.chat.msgHelper.HIMMessage;
import com.oa8000.chat.msgHelper.HIMMessageManager;
import com.oa8000.chat.msgHelper.HIMMsgReq;
import com.oa8000.chat.msgHelper.HIMResponseError;
import com.oa8000.chat.msgHelper.HIMResponseSuccess;
import com.oa8000.chat.msgReceiver.SimSdkManager;
import com.oa8000.chat.msgReceiver.utils.ImMessageSecurityManager;
import com.oa8000.chat.recentMsg.utils.RecentContactUtil;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.event.SingleLiveEvent;
import com.oa8000.libcore.roomdb.bean.ImMessage;
import com.oa8000.libcore.roomdb.constants.ImMessageContactType;
import com.oa8000.libcore.roomdb.constants.ImMessageDeliverStatus;
import com.oa8000.libcore.roomdb.constants.ImMessageState;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class SingleChatSecurityVM extends BaseViewModelMVVM {
    /**
     * Fired with a freshly stamped outgoing message before its send request completes.
     */
    public SingleLiveEvent<ImMessage> addMessage = new SingleLiveEvent<>();
    /**
     * Fired by updateDbMessage with a message whose ids, state or flags changed; every send and
     * receipt success path ends here.
     */
    public SingleLiveEvent<ImMessage> updateMessage = new SingleLiveEvent<>();
    /**
     * Fired only after the server accepts a revoke.
     */
    public SingleLiveEvent<ImMessage> deleteMessage = new SingleLiveEvent<>();


    public SingleChatSecurityVM(Application application) {
        super(application);
    }


    /**
     * 查询涉密端历史消息
     *
     * @param originMsgId 起始msgId
     */
    public void searchHistoryMessages(String originMsgId) {
        // Passes null chat and session ids, the starting msgId and a page size of 20 to the SDK;
        // nothing is returned to the caller.
        SimSdkManager.getInstance(mContext).getOfflineMsgListBySecurity(null, null, originMsgId, 20);
    }

    /**
     * 查询涉密端历史消息
     *
     * @param originMsgId 起始msgId
     */
    public void searchHistoryMessages(String chatId,String sessionId,String originMsgId) {
        // Same request as the single-argument overload, but scoped to the given chat and session,
        // still with a page size of 20.
        SimSdkManager.getInstance(mContext).getOfflineMsgListBySecurity(chatId, sessionId, originMsgId, 20);
    }

    /**
     * 向涉密端存储消息
     *
     * @param imMessage      消息
     * @param deliverStatus  消息发送状态
     */
    public void saveMsgToSecurity(ImMessage imMessage, Integer deliverStatus) {
        // Stamps the message as an outgoing, unread contact message. The local msgId is the send
        // time in epoch milliseconds, and both values are overwritten with the server's id when
        // the send succeeds.
        imMessage.setFromId(App.Uuid());
        imMessage.setSendTime(new Date());
        imMessage.setMsgId(imMessage.getSendTime().getTime());
        imMessage.setDeliveryState(deliverStatus);
        imMessage.setIsSenderFlag(1);
        imMessage.setContactType(ImMessageContactType.Contact);
        imMessage.setOtherReadFlag(0);
        imMessage.setStatus(ImMessageState.NotRead);
        imMessage.setSimType(2);
        // Types 21 and 20 are neither added to recent contacts nor shown via addMessage, but they
        // still reach the switch below.
        if (imMessage.getType().intValue() != 21 && imMessage.getType().intValue() != 20) {
            RecentContactUtil.instance(mContext).addRecentMessageSecurity(imMessage);
            addMessage.postValue(imMessage);
        }
        // Only types 3, 1, 6 and 17 are sent; any other type is stamped, possibly shown, and no
        // request is made.
        switch (imMessage.getType()) {
            case 3:
                sendAudio(imMessage);
                break;
            case 1:
                sendText(imMessage);
                break;
            case 6:
                sendVideo(imMessage);
                break;
            case 17: // 自定义表情
                sendEmojiMsg(imMessage);
                break;
        }
    }

    /**
     * 向涉密端存储多张图片
     *
     * @param imMessageList 消息列表
     */
    public void saveMsgListToSecurity(List<ImMessage> imMessageList) {
        // An empty or null list ends the chain, which is how the recursive image batch stops.
        if (imMessageList == null || imMessageList.size() <= 0) {
            return;
        }
        // Only the head of the list is stamped and sent per call. sendImageList removes it in its
        // callback and calls this method again, so three images are sent one after another in
        // three rounds.
        ImMessage imMessage = imMessageList.get(0);
        imMessage.setFromId(App.Uuid());
        imMessage.setSendTime(new Date());
        imMessage.setMsgId(imMessage.getSendTime().getTime());
        imMessage.setDeliveryState(ImMessageDeliverStatus.Sending);
        imMessage.setIsSenderFlag(1);
        imMessage.setContactType(ImMessageContactType.Contact);
        imMessage.setOtherReadFlag(0);
        imMessage.setStatus(ImMessageState.NotRead);
        imMessage.setSimType(2);
        // The recent-contact entry is written only when one message remains, in the last round, so
        // a batch updates it once.
        if (imMessageList.size() == 1) {
            RecentContactUtil.instance(mContext).addRecentMessageSecurity(imMessage);
        }
        // Every head is shown regardless of type, but only type 2 is sent; for any other type
        // nothing removes the head, so the chain stops after the first message.
        addMessage.postValue(imMessage);
        if (imMessage.getType().intValue() == 2) {
            sendImageList(imMessageList, imMessage);
        }
    }
    /**
     * 修改消息内容
     *
     * @param imMessage 修改的消息
     */
    public void updateDbMessage(ImMessage imMessage) {
        // All message changes pass through here; this method only posts to updateMessage and
        // writes nothing itself.
        updateMessage.postValue(imMessage);
    }

    /**
     * 发送消息已读
     *
     * @param imMessage 消息
     */
    public void sendMessageHasRead(final ImMessage imMessage,String chatId) {
        // A receipt is built only for a received message (sender flag 0) whose read flag is still
        // 0. Otherwise msgIds stays empty and the method returns before any request.
        List<String> packetIds = new ArrayList<>();
        String simAccount = "";
        List<Long> msgIds = new ArrayList<>();
        if (imMessage.getOtherReadFlag() == 0 && imMessage.getIsSenderFlag() == 0) {
            msgIds.add(imMessage.getMsgId());
            if (!StringUtils.isTrimEmpty(imMessage.getPacketId()))
                packetIds.add(imMessage.getPacketId());
            // The message's sim account becomes the session id; when it is empty, the receipt goes
            // out with an empty session id.
            if (!TextUtils.isEmpty(imMessage.getSimAccount()))
                simAccount=imMessage.getSimAccount();
        }
        KLog.e("zzc==","msgIds========"+msgIds);
        if (msgIds.size() == 0) {
            return;
        }
        KLog.e("zzc==", "packetIds========" + packetIds);
        KLog.e("zzc==", "simAccount========" + simAccount);
        HIMMsgReq.HIMMsgReqRead msgReqRead = new HIMMsgReq.HIMMsgReqRead();
        msgReqRead.setChatId(chatId);
        msgReqRead.setSessionId(simAccount);
        msgReqRead.setMsgIds(msgIds);
        msgReqRead.setPacketIds(packetIds);
        // Status 1 here versus 2 in sendMessageHasDownload is the only field that differs between
        // the two receipts; secType 1 is set on both.
        msgReqRead.setStatus(1);
        msgReqRead.setSecType(1);
        new HIMMessageManager().htSetReadMessage(0, msgReqRead, new HIMCallBack() {
            @Override
            public void success(HIMResponseSuccess success) {
                // The read flag is set only after the server confirms. A failed receipt leaves it
                // at 0, so the same message passes the check again on the next call.
                imMessage.setOtherReadFlag(1);
                updateDbMessage(imMessage);
            }

            @Override
            public void error(HIMResponseError error) {
            }
        });

    }
    /**
     * 发送消息已下载
     *
     * @param imMessage 消息
     */
    public void sendMessageHasDownload(final ImMessage imMessage,String chatId) {
        List<String> packetIds = new ArrayList<>();
        String simAccount = "";
        List<Long> msgIds = new ArrayList<>();
        // Same gating as the read receipt, but keyed on the status not yet being HasDownload;
        // Objects.equals tolerates a null status.
        if (!Objects.equals(imMessage.getStatus(), ImMessageState.HasDownload) && imMessage.getIsSenderFlag() == 0) {
            msgIds.add(imMessage.getMsgId());
            if (!StringUtils.isTrimEmpty(imMessage.getPacketId()))
                packetIds.add(imMessage.getPacketId());
            if (!TextUtils.isEmpty(imMessage.getSimAccount()))
                simAccount=imMessage.getSimAccount();
        }
        if (msgIds.size() == 0) {
            return;
        }
        HIMMsgReq.HIMMsgReqRead msgReqRead = new HIMMsgReq.HIMMsgReqRead();
        msgReqRead.setChatId(chatId);
        msgReqRead.setSessionId(simAccount);
        msgReqRead.setMsgIds(msgIds);
        msgReqRead.setPacketIds(packetIds);
        msgReqRead.setStatus(2);
        msgReqRead.setSecType(1);
        new HIMMessageManager().htSetReadMessage(0, msgReqRead, new HIMCallBack() {
            @Override
            public void success(HIMResponseSuccess success) {
                // On success the message is marked HasDownload, handed to
                // ImMessageSecurityManager, and then published, in that order.
                imMessage.setStatus(ImMessageState.HasDownload);
                ImMessageSecurityManager.addSecurityMessage(imMessage);
                updateDbMessage(imMessage);
            }

            @Override
            public void error(HIMResponseError error) {
            }
        });
    }
    /**
     * 发送图片消息
     *
     * @param imMessages 发送的图片消息列表
     * @param msg        图片消息数据
     */
    public void sendImageList(List<ImMessage> imMessages, ImMessage msg) {

        // The SDK message is built from msg alone; imMessages is used only in the callbacks, to
        // drop msg and continue with the rest.
        HIMMessage simSdkMessage = new HIMMessage();
        simSdkMessage.setPayload(msg.getContent());
        simSdkMessage.setToId(msg.getUuid());
        simSdkMessage.setFromId(msg.getFromId());
        simSdkMessage.setFilePath(msg.getFilePath());
        simSdkMessage.setThumbPath(msg.getThumbnail());
        simSdkMessage.setAlts(new ArrayList<>());
        // The local numeric id is sent as a decimal string.
        simSdkMessage.setMsgId(msg.getMsgId() + "");
        simSdkMessage.setSecurity(true);

        // Each sender passes its own fixed code string along with the message; the code differs
        // per send method.
        new HIMMessageManager().htSendMessage(0, "100002", simSdkMessage, new HIMCallBack() {
            @Override
            public void success(HIMResponseSuccess success) {
                // The server's msgId replaces the local one and also becomes the send time, read
                // as epoch milliseconds.
                msg.setMsgId(success.getMsgId());
                msg.setSendTime(new Date(success.getMsgId()));
                msg.setPacketId(success.getSimMsgId());
                if (!StringUtils.isEmpty(success.getFileKey())) {
                    msg.setFileKey(success.getFileKey());
                }
                msg.setDeliveryState(ImMessageDeliverStatus.HasSend);
                updateDbMessage(msg);
                // Success and failure both advance the batch: the sent head is removed and the
                // rest goes back to saveMsgListToSecurity, so one failed image does not stop the
                // later ones.
                imMessages.remove(msg);
                saveMsgListToSecurity(imMessages);
            }

            @Override
            public void error(HIMResponseError error) {
                msg.setDeliveryState(ImMessageDeliverStatus.Failed);
                updateDbMessage(msg);
                imMessages.remove(msg);
                saveMsgListToSecurity(imMessages);
            }
        });
    }

    /**
     * 发送文字信息
     */
    public void sendText(ImMessage msg) {

        HIMMessage simSdkMessage = new HIMMessage();
        simSdkMessage.setPayload(msg.getContent());
        simSdkMessage.setToId(msg.getUuid());
        simSdkMessage.setFromId(msg.getFromId());
        simSdkMessage.setAlts(new ArrayList<>());
        // Text carries an empty HIMExtraText extra and no file or thumbnail path.
        simSdkMessage.setExtra(new HIMExtra.HIMExtraText());
        simSdkMessage.setMsgId(msg.getMsgId() + "");
        simSdkMessage.setSecurity(true);

        // Like every sender here, this one sets security to true and an empty alts list before
        // sending.
        new HIMMessageManager().htSendMessage(0, "100001", simSdkMessage, new HIMCallBack() {
            @Override
            public void success(HIMResponseSuccess success) {
                KLog.e("zzc", "sendText---" + success);
                msg.setMsgId(success.getMsgId());
                msg.setSendTime(new Date(success.getMsgId()));
                msg.setPacketId(success.getSimMsgId());
                msg.setDeliveryState(ImMessageDeliverStatus.HasSend);
                updateDbMessage(msg);
            }

            @Override
            public void error(HIMResponseError error) {
                msg.setDeliveryState(ImMessageDeliverStatus.Failed);
                updateDbMessage(msg);
            }
        });
    }

    /**
     * 视频发送消息
     *
     * @param msg 消息
     */
    public void sendVideo(ImMessage msg) {

        HIMMessage simSdkMessage = new HIMMessage();
        simSdkMessage.setPayload(msg.getContent());
        simSdkMessage.setToId(msg.getUuid());
        simSdkMessage.setFromId(msg.getFromId());
        simSdkMessage.setFilePath(msg.getFilePath());
        simSdkMessage.setThumbPath(msg.getThumbnail());
        // Video metadata comes from the message's extraData JSON, converted by JsonUtil into
        // HIMExtraVideo; the thumbnail path is sent alongside the file.
        simSdkMessage.setExtra(JsonUtil.toBean(msg.getExtraData(), HIMExtra.HIMExtraVideo.class));
        simSdkMessage.setAlts(new ArrayList<>());
        simSdkMessage.setMsgId(msg.getMsgId() + "");
        simSdkMessage.setSecurity(true);
        new HIMMessageManager().htSendMessage(0, "100006", simSdkMessage, new HIMCallBack() {
            @Override
            public void success(HIMResponseSuccess success) {
                msg.setMsgId(success.getMsgId());
                msg.setSendTime(new Date(success.getMsgId()));
                msg.setPacketId(success.getSimMsgId());
                if (!StringUtils.isEmpty(success.getFileKey())) {
                    msg.setFileKey(success.getFileKey());
                }
                msg.setDeliveryState(ImMessageDeliverStatus.HasSend);
                updateDbMessage(msg);
            }

            @Override
            public void error(HIMResponseError error) {
                msg.setDeliveryState(ImMessageDeliverStatus.Failed);
                updateDbMessage(msg);
            }
        });
    }

    /**
     * 语音发送消息
     *
     * @param msg 消息
     */
    public void sendAudio(ImMessage msg) {

        HIMMessage simSdkMessage = new HIMMessage();
        simSdkMessage.setPayload(msg.getContent());
        simSdkMessage.setToId(msg.getUuid());
        simSdkMessage.setFromId(msg.getFromId());
        simSdkMessage.setFilePath(msg.getFilePath());
        // Audio sends the file plus an HIMExtraVoice parsed from extraData, without a thumbnail.
        simSdkMessage.setExtra(JsonUtil.toBean(msg.getExtraData(), HIMExtra.HIMExtraVoice.class));
        simSdkMessage.setAlts(new ArrayList<>());
        simSdkMessage.setMsgId(msg.getMsgId() + "");
        simSdkMessage.setSecurity(true);
        new HIMMessageManager().htSendMessage(0, "100003", simSdkMessage, new HIMCallBack() {
            @Override
            public void success(HIMResponseSuccess success) {
                msg.setMsgId(success.getMsgId());
                msg.setSendTime(new Date(success.getMsgId()));
                msg.setPacketId(success.getSimMsgId());
                if (!StringUtils.isEmpty(success.getFileKey())) {
                    msg.setFileKey(success.getFileKey());
                }
                msg.setDeliveryState(ImMessageDeliverStatus.HasSend);
                updateDbMessage(msg);
            }

            @Override
            public void error(HIMResponseError error) {
                msg.setDeliveryState(ImMessageDeliverStatus.Failed);
                updateDbMessage(msg);
            }
        });
    }

    /**
     * 发送自定义表情
     *
     * @param msg 消息
     */
    public void sendEmojiMsg(ImMessage msg) {
        HIMMessage simSdkMessage = new HIMMessage();
        simSdkMessage.setPayload(msg.getContent());
        simSdkMessage.setToId(msg.getUuid());
        simSdkMessage.setFromId(msg.getFromId());
        simSdkMessage.setFilePath(msg.getFilePath());
        // Unlike the video and audio senders, the emoji extra is parsed with fastjson's
        // JSON.parseObject rather than JsonUtil.
        simSdkMessage.setExtra(JSON.parseObject(msg.getExtraData(), HIMExtra.HIMExtraEmoji.class));
        simSdkMessage.setAlts(new ArrayList<>());
        simSdkMessage.setMsgId(msg.getMsgId() + "");
        simSdkMessage.setSecurity(true);
        new HIMMessageManager().htSendMessage(0, "100017", simSdkMessage, new HIMCallBack() {
            @Override
            public void success(HIMResponseSuccess success) {
                msg.setMsgId(success.getMsgId());
                msg.setSendTime(new Date(success.getMsgId()));
                msg.setPacketId(success.getSimMsgId());
                if (!StringUtils.isEmpty(success.getFileKey())) {
                    msg.setFileKey(success.getFileKey());
                }
                msg.setDeliveryState(ImMessageDeliverStatus.HasSend);
                updateDbMessage(msg);
            }

            @Override
            public void error(HIMResponseError error) {
                msg.setDeliveryState(ImMessageDeliverStatus.Failed);
                updateDbMessage(msg);
            }
        });
    }

    /**
     * 撤回消息
     */
    public void revokeOneMessage(ImMessage imMessage){

        // The revoke addresses the chat by the message's uuid and the message by its msgId as a
        // string.
        HIMMsgReq msgReq=new HIMMsgReq();
        msgReq.setChatId(imMessage.getUuid());
        msgReq.setMsgId(imMessage.getMsgId()+"");
        new HIMMessageManager().htRevokeMessage(0, msgReq, new HIMCallBack() {
            @Override
            public void success(HIMResponseSuccess success) {
                // The message is removed from view only after the server accepts the revoke; on
                // error it stays in place.
                deleteMessage.postValue(imMessage);
            }

            @Override
            public void error(HIMResponseError error) {
            }
        });
    }
}
