/*
 * Backs a one-to-one chat screen: it loads the peer's contact, pages stored messages, sends
 * outgoing messages, and handles read receipts, delete, revoke, forward, save-to-album, favorites
 * and call setup. Outgoing messages follow one path: saveMsgToDb or saveMsgListToDb stamps and
 * inserts the local row, posts it on addMessage, and dispatches by message type to a send method.
 * That method's callback rewrites ids and delivery state and calls updateDbMessage, which posts on
 * updateMessage. The screen observes the public SingleLiveEvent fields, and batch saving shares
 * four volatile counters between download callbacks and a polling thread. The executor pool made
 * in the constructor is shut down in onCleared.
 */
package com.oa8000.chat.chatPage.vm;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.entity.ChatMeetingDtoResponse;
import com.oa8000.chat.chatMeeting.manager.HtChatMeetingManager;
import com.oa8000.chat.chatPage.dialog.ForwardTipsDialog;
import com.oa8000.chat.chatPage.local.LocalMixedMessage;
import com.oa8000.chat.chatPage.net.ImGroupNetModel;
import com.oa8000.chat.chatPage.net.ImMessageApiManager;
import com.oa8000.chat.chatPage.net.ImMessageNetModel;
import com.oa8000.chat.chatPage.net.params.ImCallParam;
import com.oa8000.chat.chatPage.net.params.ImReadUnreadResponse;
import com.oa8000.chat.chatPage.ui.HtChatCallService;
import com.oa8000.chat.chatPage.ui.HtChatCallSingleActivity;
import com.oa8000.chat.chatPage.ui.HtCollectionTagActivity;
import com.oa8000.chat.common.util.MessageActionPolicy;
import com.oa8000.chat.contactSelect.ui.ContactSelectActivity;
import com.oa8000.chat.contacts.im.net.ImContactNetModel;
import com.oa8000.chat.msgHelper.HIMCallBack;
import com.oa8000.chat.msgHelper.HIMExtra;
import com.oa8000.chat.msgHelper.HIMMerge;
import com.oa8000.chat.msgHelper.HIMMessage;
import com.oa8000.chat.msgHelper.HIMMessageManager;
import com.oa8000.chat.msgHelper.HIMMsgDeleteDto;
import com.oa8000.chat.msgHelper.HIMMsgReq;
import com.oa8000.chat.msgHelper.HIMReply;
import com.oa8000.chat.msgHelper.HIMResponseError;
import com.oa8000.chat.msgHelper.HIMResponseSuccess;
import com.oa8000.chat.msgReceiver.ChatCallManager;
import com.oa8000.chat.msgReceiver.ImCommCallback;
import com.oa8000.chat.msgReceiver.SimSdkManager;
import com.oa8000.chat.msgReceiver.entity.ImRobotInfoBean;
import com.oa8000.chat.msgReceiver.entity.ImSystemInfoBean;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.chat.recentMsg.utils.RecentContactUtil;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.cache.ChatMemCache;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.ChatVersionManager;
import com.oa8000.libcore.dialog.BottomFillDialog;
import com.oa8000.libcore.dialog.CommonTipsDialog;
import com.oa8000.libcore.event.SingleLiveEvent;
import com.oa8000.libcore.http.ApiNonEncodeDisposableObserver;
import com.oa8000.libcore.http.ApiNotToastDisposableObserver;
import com.oa8000.libcore.http.download.ProgressCallBack;
import com.oa8000.libcore.roomdb.bean.ImBaseMessage;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.roomdb.bean.ImMessage;
import com.oa8000.libcore.roomdb.bean.ImMessageSet;
import com.oa8000.libcore.roomdb.constants.ImMessageContactType;
import com.oa8000.libcore.roomdb.constants.ImMessageDeliverStatus;
import com.oa8000.libcore.roomdb.constants.ImMessageState;
import com.oa8000.libcore.roomdb.constants.ImMessageType;
import com.oa8000.libcore.roomdb.repository.ImContactRepository;
import com.oa8000.libcore.roomdb.repository.ImMessageRepository;
import com.oa8000.libcore.roomdb.repository.ImRecentMessageSetRepository;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.RxUtils;
import com.oa8000.libcore.utils.StorageUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.utils.XXPermissionsUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * mContext and navigateTo are not declared here and come from BaseViewModelMVVM. Several menus
 * build dialogs on mContext, and the forward path casts it to Activity, so this view model is
 * expected to hold a screen context rather than a plain application context.
 */
public class SingleChatVM extends BaseViewModelMVVM {

    /**
     * Row limit for every paged repository query here: both history searches and both
     * pending-trace searches. A page therefore holds at most 20 messages.
     */
    private static final Integer PAGE_SIZE = 20;
    private ImContactRepository imContactRepository;
    private ImRecentMessageSetRepository messageSetRepository;
    private ImMessageRepository imMessageRepository;
    private ImContactNetModel contactNetModel;
    /**
     * Receives the peer's contact from getDetail, or null when a lookup fails or returns nothing.
     * sendVideoCall reads its current value to copy the sim account onto the call message.
     */
    public SingleLiveEvent<ImContact> contact;
    private ImMessageNetModel netModel;
    /**
     * Ten-thread pool used by saveLocalMixedMessage and cacheImageToLocal. It is shut down in
     * onCleared, after which submit rejects new tasks.
     */
    private ExecutorService executors;
    /**
     * Carries the rewritten row after revokeOneMessage succeeds, so the list can replace the
     * original bubble with the revoke notice.
     */
    public SingleLiveEvent<ImMessage> longPressMessage;
    /**
     * Posted once a new outgoing row has been inserted locally, before the network send has
     * finished.
     */
    public SingleLiveEvent<ImMessage> addMessage;
    /**
     * Set by updateDbMessage after each repository update, mostly from send callbacks that change
     * the delivery state.
     */
    public SingleLiveEvent<ImMessage> updateMessage;
    /**
     * Carries each page of history results, the result of jumpToMessage, and the pending-trace
     * searches.
     */
    public SingleLiveEvent<List<ImMessage>> queryMessages;
    /**
     * Progress for batch save. The Count fields tally finished items, whether saved or not; the
     * SuccessCount fields tally only successful album writes. Each batch resets them, and
     * callbacks increment them under a lock on this view model. The polling thread in
     * batchMessageSaveImageVideo reads them without the lock and relies on volatile for
     * visibility.
     */
    private volatile int saveImgCount = 0;
    private volatile int saveVideoCount = 0;
    private volatile int saveImgSuccessCount = 0;
    private volatile int saveVideoSuccessCount = 0;

    /**
     * Builds every collaborator eagerly, so no field is null when a public method runs. The thread
     * pool lives until onCleared.
     */
    public SingleChatVM(@NonNull Application application) {
        super(application);
        imContactRepository = new ImContactRepository(application);
        messageSetRepository = new ImRecentMessageSetRepository(application);
        imMessageRepository = new ImMessageRepository(application);
        addMessage = new SingleLiveEvent<>();
        updateMessage = new SingleLiveEvent<>();
        netModel = new ImMessageNetModel();
        queryMessages = new SingleLiveEvent<>();
        executors = Executors.newFixedThreadPool(10);
        longPressMessage = new SingleLiveEvent<>();
        contactNetModel = new ImContactNetModel();
        contact = new SingleLiveEvent<>();
    }

    /**
     * Chooses one of three lookups by substring of uuid: "robot" queries robot info, "system"
     * queries system info for the number left after removing "system", and any other id queries a
     * regular contact. On success the contact is written to the repository and ChatMemCache. If a
     * recent-session row exists for uuid, it gets the contact's name, avatar, pin, mute and notify
     * type, is saved, and is pushed through RecentContactUtil. The contact is then posted. An
     * empty uuid returns without posting anything.
     */
    public void getDetail(String uuid) {
        if (StringUtils.isEmpty(uuid)) {
            return;
        }
        // Checked before "system", so an id that contains both substrings is handled as a robot.
        if (uuid.contains("robot")) {
            contactNetModel.queryRobotInfo(uuid)
                    .compose(RxUtils.observableToMain())
                    .compose(RxUtils.exceptionTransformer())
                    .doOnSubscribe(this)
                    .subscribe(new ApiNonEncodeDisposableObserver<ImRobotInfoBean>() {
                        @Override
                        public void onResult(ImRobotInfoBean bean) {
                            if (bean != null) {
                                // ImSessionUtil turns the bean into an ImContact, so robots are
                                // stored and cached the same way as regular contacts.
                                ImContact contact = new ImSessionUtil(mContext).makeRobotContact(bean);
                                imContactRepository.insertOrUpdateContacts(contact);
                                ChatMemCache.addContact(contact);
                                //同时在最近联系人数据库更新contact信息
                                ImMessageSet recentMsg = messageSetRepository.getMessageSetByUuid(uuid);
                                if (recentMsg != null) {
                                    recentMsg.setName(contact.getName());
                                    recentMsg.setAvatar(contact.getAvatar());
                                    recentMsg.setOnTop(contact.getOnTop());
                                    recentMsg.setNoDisturb(contact.getNoDisturb());
                                    recentMsg.setNotifyType(contact.getNotifyType());
                                    messageSetRepository.updateMessageSets(recentMsg);
                                    //通知分发
                                    RecentContactUtil.instance(mContext).updateMessageSets(recentMsg);
                                }
                                SingleChatVM.this.contact.postValue(contact);
                            } else {
                                // Posting null tells the observer that the lookup finished without
                                // data, so it does not keep waiting.
                                SingleChatVM.this.contact.postValue(null);
                            }
                        }

                        @Override
                        public void onError(String message) {
                            SingleChatVM.this.contact.postValue(null);
                        }
                    });
        } else if (uuid.contains("system")) {
            // replace removes every occurrence, so "system12" becomes "12" and agentId 12. A
            // non-numeric leftover such as "x12" makes parseInt throw, and the catch below posts
            // null.
            String robot = uuid.replace("system", "");
            try {
                Integer agentId = Integer.parseInt(robot);
                contactNetModel.querySystemInfo(agentId)
                        .compose(RxUtils.observableToMain())
                        .compose(RxUtils.exceptionTransformer())
                        .doOnSubscribe(this)
                        .subscribe(new ApiNonEncodeDisposableObserver<ImSystemInfoBean>() {
                            @Override
                            public void onResult(ImSystemInfoBean bean) {
                                if (bean != null) {
                                    // System accounts are converted by ImSessionUtil in the same
                                    // way as robots, and share the same cache and recent-row
                                    // update steps.
                                    ImContact contact = new ImSessionUtil(mContext).makeSystemContact(bean);
                                    imContactRepository.insertOrUpdateContacts(contact);
                                    ChatMemCache.addContact(contact);
                                    //同时在最近联系人数据库更新contact信息
                                    ImMessageSet recentMsg = messageSetRepository.getMessageSetByUuid(uuid);
                                    if (recentMsg != null) {
                                        recentMsg.setName(contact.getName());
                                        recentMsg.setAvatar(contact.getAvatar());
                                        recentMsg.setOnTop(contact.getOnTop());
                                        recentMsg.setNoDisturb(contact.getNoDisturb());
                                        recentMsg.setNotifyType(contact.getNotifyType());
                                        messageSetRepository.updateMessageSets(recentMsg);
                                        //通知分发
                                        RecentContactUtil.instance(mContext).updateMessageSets(recentMsg);
                                    }
                                    SingleChatVM.this.contact.postValue(contact);
                                } else {
                                    SingleChatVM.this.contact.postValue(null);
                                }
                            }

                            @Override
                            public void onError(String message) {
                                SingleChatVM.this.contact.postValue(null);
                            }
                        });
            } catch (Exception e) {
                contact.postValue(null);
            }
        } else {
            contactNetModel.queryContactDetail(uuid)
                    .compose(RxUtils.observableToMain())
                    .compose(RxUtils.exceptionTransformer())
                    .doOnSubscribe(this)
                    .subscribe(new ApiNonEncodeDisposableObserver<ImContact>() {

                        @Override
                        public void onResult(ImContact imContact) {
                            // A null body skips the storage steps.
                            if (imContact != null) {
                                imContactRepository.insertOrUpdateContacts(imContact);
                                ChatMemCache.addContact(imContact);
                                //同时在最近联系人数据库更新contact信息
                                ImMessageSet recentMsg = messageSetRepository.getMessageSetByUuid(uuid);
                                if (recentMsg != null) {
                                    recentMsg.setName(imContact.getName());
                                    recentMsg.setAvatar(imContact.getAvatar());
                                    recentMsg.setOnTop(imContact.getOnTop());
                                    recentMsg.setNoDisturb(imContact.getNoDisturb());
                                    recentMsg.setNotifyType(imContact.getNotifyType());
                                    messageSetRepository.updateMessageSets(recentMsg);
                                    //通知分发
                                    RecentContactUtil.instance(mContext).updateMessageSets(recentMsg);
                                }
                            }
                            // Unlike the robot and system branches, this posts whatever arrived,
                            // so a null body reaches observers as null through this same line.
                            contact.postValue(imContact);
                        }

                        @Override
                        public void onError(String message) {
                            contact.postValue(null);
                        }
                    });
        }
    }

    /**
     * 对收到的单条消息发送已读已阅通知
     */
    public void sendMessagesHasRead(ImMessage msg, String uuid) {
        // Only an incoming message (isSenderFlag 0) whose status is not yet HasDownload qualifies;
        // anything else leaves msgIds empty and returns before any request. On success the status
        // becomes HasDownload and goes through updateDbMessage. A second call for the same message
        // therefore sends nothing. When the message has no sim account, sessionId keeps its
        // initial value.
        List<String> packetIds = new ArrayList<>();
        List<Long> msgIds = new ArrayList<>();
        String sessionId = "";
        // Objects.equals tolerates a null status, so a message with no status still counts as not
        // yet HasDownload.
        if (!Objects.equals(msg.getStatus(), ImMessageState.HasDownload)
                && msg.getIsSenderFlag() == 0) {
            msgIds.add(msg.getMsgId());
            if (!StringUtils.isTrimEmpty(msg.getPacketId())) {
                packetIds.add(msg.getPacketId());
            }
            if (!TextUtils.isEmpty(msg.getSimAccount())) {
                sessionId = msg.getSimAccount();
            }
        }
        if (msgIds.size() == 0) {
            return;
        }
        HIMMsgReq.HIMMsgReqRead req = new HIMMsgReq.HIMMsgReqRead();
        req.setChatId(uuid);
        req.setSessionId(sessionId);
        req.setMsgIds(msgIds);
        req.setPacketIds(packetIds);
        // This single-message report uses status 2, while the page-level report below uses 1. The
        // success handler pairs this one with HasDownload.
        req.setStatus(2);
        new HIMMessageManager().htSetReadMessage(0, req, new HIMCallBack() {
            @Override
            public void success(HIMResponseSuccess resultInfo) {
                //发送成功之后更改下状态
                msg.setStatus(ImMessageState.HasDownload);
                updateDbMessage(msg);
            }

            @Override
            public void error(HIMResponseError resultError) {

            }
        });
    }

    /**
     * 查询自己所发消息的已读状态，并对收到的未读消息发送已读通知
     */
    public void sendMessagesHasRead(List<ImMessage> messages, String uuid) {
        // Walks the page once and builds two separate jobs. Own messages that still need a
        // read-state check add their packetId to packetIds, which is handed to getMsgsReadUnread.
        // Received messages with otherReadFlag 0 (except types 20 and 21) add their msgId and
        // packetId to the read report. The sim account of the last such message becomes the
        // session id. Example: two unread received texts with packet ids plus one own text not yet
        // HasRead give msgIds and readMsgIds of size 2 and packetIds of size 1.
        if (messages == null || messages.size() == 0) return;
        List<String> packetIds = new ArrayList<>(); //待查询已读状态的packetId列表
        List<String> readMsgIds = new ArrayList<>();//待上报已读的packetId列表
        List<Long> msgIds = new ArrayList<>();
        String sessionId = "";
        for (ImMessage msg : messages) {
            // For own messages, types 3, 4, 5 and 6 need a check until they reach HasDownload or
            // HasRead. Types 20 and 21 never need one. Every other type needs one until HasRead.
            if (msg.getIsSenderFlag() == 1) {
                boolean needSend = false;
                if (msg.getType() == 3 || msg.getType() == 4 || msg.getType() == 6 || msg.getType() == 5) {
                    needSend = !ImMessageState.HasDownload.equals(msg.getStatus()) && !ImMessageState.HasRead.equals(msg.getStatus());
                } else if (msg.getType() == 20 || msg.getType() == 21) {
                    needSend = false;
                } else {
                    needSend = !ImMessageState.HasRead.equals(msg.getStatus());
                }
                // A message without a packetId cannot be queried, so it is skipped even when
                // needSend is true.
                if (needSend && !StringUtils.isTrimEmpty(msg.getPacketId())) {
                    packetIds.add(msg.getPacketId());
                }
            } else {
                // Types 20 and 21 are the call records that sendMediaCallData creates for video
                // and voice, and they are never reported as read.
                if (msg.getType() == 20 || msg.getType() == 21) { //排除视频通话
                    continue;
                }
                // Rows already flagged 1 were reported on an earlier load. Skipping them keeps
                // repeated page loads from sending the same ids again.
                if (msg.getOtherReadFlag() == 0) {
                    msgIds.add(msg.getMsgId());
                    if (!StringUtils.isTrimEmpty(msg.getPacketId())) {
                        readMsgIds.add(msg.getPacketId());
                    }
                    if (!TextUtils.isEmpty(msg.getSimAccount())) {
                        sessionId = msg.getSimAccount();
                    }
                }
            }
        }
        // The read-state query is issued regardless of the report below, so it still runs when
        // there is nothing to report.
        if (packetIds.size() > 0) {
            getMsgsReadUnread(uuid, packetIds);
        }
        KLog.e("zzc==", "packetIds========" + readMsgIds);
        KLog.e("zzc==", "msgIds========" + msgIds);
        KLog.e("zzc==", "simAccount========" + sessionId);
        // With no unread received messages there is nothing to report, so no request goes out.
        if (msgIds.size() == 0) {
            return;
        }
        HIMMsgReq.HIMMsgReqRead req = new HIMMsgReq.HIMMsgReqRead();
        req.setChatId(uuid);
        req.setSessionId(sessionId);
        req.setMsgIds(msgIds);
        req.setPacketIds(readMsgIds);
        // Page-level reports use status 1, unlike the single-message report above.
        req.setStatus(1);
        new HIMMessageManager().htSetReadMessage(0, req, new HIMCallBack() {
            @Override
            public void success(HIMResponseSuccess resultInfo) {
                //发送成功之后更改下状态
                for (ImMessage message : messages) {
                    message.setOtherReadFlag(1);
                }
                imMessageRepository.updateImMessage(messages.toArray(new ImMessage[0]));
            }

            @Override
            public void error(HIMResponseError resultError) {

            }
        });
    }

    /**
     * Loads up to PAGE_SIZE rows from startId, posts them, then reports reads for sessions that
     * are not system sessions. A non-empty page leads to searchSimTypeMessages, which pulls server
     * messages the device missed. An empty local page instead asks SimSdkManager for the offline
     * list of the contact's sim account; if the contact or its sim account is unknown, nothing is
     * requested. Repository calls run directly on the caller's thread.
     */
    public void searchHistoryMessages(@NonNull String uuid, Integer startId) {
        // Start and end times only feed the duration log below; the result does not depend on
        // them.
        final long startTime = System.currentTimeMillis();
        List<ImMessage> dbList = imMessageRepository.searchImMessage(uuid, startId, PAGE_SIZE);
        queryMessages.postValue(dbList);
        final long endTime = System.currentTimeMillis();
        KLog.e("zzc", "msg searchHistoryMessages:time:" + (endTime - startTime));
        //发送会话已读取通知
        if (!uuid.contains("system")) {
            sendMessagesHasRead(dbList, uuid);
        }
        // The page is sent to queryMessages before this check, so the screen shows local rows even
        // while the offline pull is still running.
        if (dbList != null && dbList.size() > 0) {
            searchSimTypeMessages(uuid);
        } else {
            //本地数据库为空时，从服务端拉取离线消息
            ImContact contact = imContactRepository.getContactByUserId(uuid);
            if (contact != null && contact.getSimAccount() != null)
                SimSdkManager.getInstance(mContext).getOfflineMsgList("", "", contact.getSimAccount(), ImMessageContactType.Contact);
        }
    }

    /**
     * History page anchored at a msgId instead of a start position. Unlike the other overload, it
     * never triggers an offline pull.
     */
    public void searchHistoryMessages(@NonNull String uuid, Long msgId) {
        List<ImMessage> dbList = imMessageRepository.searchMessagesByMsgId(uuid, msgId, PAGE_SIZE);
        queryMessages.postValue(dbList);
        if (!uuid.contains("system")) {
            sendMessagesHasRead(dbList, uuid);
        }
    }

    /**
     * Compares the latest row with simType 2 against the latest with simType 1; saveMsgToDb and
     * saveMsgListToDb stamp outgoing rows with simType 2. With no simType 2 row there is nothing
     * to pull. Otherwise the pull starts after the serialId of the latest simType 1 row, or from
     * "0" when there is none.
     */
    public void searchSimTypeMessages(String uuid) {
        ImMessage lastNewMsgOneKY = imMessageRepository.searchSimTypeMessages(uuid, 2);
        KLog.e("zzc", "msg searchSimTypeMessages:没拉过的最后一条:" + lastNewMsgOneKY);
        if (lastNewMsgOneKY == null) {
            return;
        }
        ImMessage lastUseI1 = imMessageRepository.searchSimTypeMessages(uuid, 1);
        KLog.e("zzc", "msg searchSimTypeMessages:拉过的最后一条 :" + lastUseI1);
        if (lastUseI1 == null) {
            SimSdkManager.getInstance(mContext).pullAllOfflineMsg(lastNewMsgOneKY, "0");
        } else {
            SimSdkManager.getInstance(mContext).pullAllOfflineMsg(lastNewMsgOneKY, lastUseI1.getSerialId());
        }
    }

    /**
     * Pending-trace page anchored at a msgId. It passes the JSON fragment "msgStatus":"待办理" to the
     * repository as the extra-data filter, with the same PAGE_SIZE limit.
     */
    public void searchDbTraceMsgWaitNext(String uuid, long msgId) {
        List<ImMessage> dbList = imMessageRepository.searchMessagesLikeExtraByMsgId(uuid, "\"msgStatus\":\"待办理\"", msgId, PAGE_SIZE);
        queryMessages.postValue(dbList);
    }

    /**
     * Same filter as searchDbTraceMsgWaitNext, but anchored at an Integer start position instead
     * of a msgId.
     */
    public void searchDbTraceMsgWait(String uuid, Integer msgId) {
        List<ImMessage> dbList = imMessageRepository.searchMessagesLikeExtra(uuid, "\"msgStatus\":\"待办理\"", msgId, PAGE_SIZE);
        queryMessages.postValue(dbList);
    }

    /**
     * Sends a multi-item selection one item at a time. Only the head of dataList is stamped as
     * outgoing, inserted, posted and sent. The send method for its type removes it from the list
     * in its callback and calls back here, so the next item is stamped only after the previous one
     * finishes, whether it succeeded or failed. For example, three images go to sendImageList; its
     * callback removes the first and re-enters here with two left. Types other than 2, 6, 102 and
     * 112 are inserted and posted here, but nothing further is sent.
     */
    public void saveMsgListToDb(List<ImMessage> dataList) {
        if (dataList != null && dataList.size() > 0) {
            ImMessage msg = dataList.get(0);
            msg.setFromId(App.Uuid());
            msg.setSendTime(new Date());
            // The send time in milliseconds becomes the provisional msgId, which the send
            // callbacks replace with the server's msgId.
            msg.setMsgId(msg.getSendTime().getTime());
            msg.setDeliveryState(ImMessageDeliverStatus.Sending);
            msg.setIsSenderFlag(1);
            msg.setContactType(ImMessageContactType.Contact);
            msg.setOtherReadFlag(0); //0未读，1已读
            msg.setStatus(ImMessageState.NotRead);
            // simType 2 marks locally created rows; searchSimTypeMessages looks for the latest row
            // with this value.
            msg.setSimType(2);
            List<Long> lastRowIds = imMessageRepository.insertImMessage(msg);
            // A missing or negative row id means the insert did not happen. That item is dropped
            // and the rest of the list is tried, so one failed insert does not stop the batch.
            if (lastRowIds != null && lastRowIds.size() > 0 && lastRowIds.get(0) >= 0) {
                saveToRecentMsg(msg);
                addMessage.postValue(msg);
                // Each case passes the whole list along, so the send callback can remove the head
                // and continue the chain.
                switch (msg.getType()) {
                    case 2:
                        sendImageList(dataList, msg);
                        break;
                    case 6:
                        sendVideoList(dataList, msg);
                        break;
                    case 102:
                        sendBillList(dataList, msg);
                        break;
                    case 112:
                        sendDocumentList(dataList, msg);
                        break;
                }
            } else {
                if (dataList.size() > 0) {
                    dataList.remove(msg);
                    saveMsgListToDb(dataList);
                }
            }
        }
    }

    /**
     * Stamps the message like saveMsgListToDb but uses the caller's delivery state, then inserts,
     * posts and dispatches by type. Types 20 and 21 skip the local insert and go straight to
     * sendMultiMedia, which inserts the row once the server returns an id. Every other type stops
     * here if the insert fails, so nothing is sent without a local row. Types missing from the
     * switch, such as 2, are stored and shown but not sent by this method.
     */
    public void saveMsgToDb(ImMessage msg, Integer sendStatus) {
        msg.setFromId(App.Uuid());
        msg.setSendTime(new Date());
        msg.setMsgId(msg.getSendTime().getTime());
        msg.setDeliveryState(sendStatus);
        msg.setIsSenderFlag(1);
        msg.setContactType(ImMessageContactType.Contact);
        msg.setOtherReadFlag(0); //0未读，1已读
        msg.setStatus(ImMessageState.NotRead);
        msg.setSimType(2);
        // Call records skip the insert because their row is written only after the server answers,
        // in sendMultiMedia.
        if (msg.getType() != 21 &&
                msg.getType() != 20) {
            List<Long> lastRowIds = imMessageRepository.insertImMessage(msg);
            if (lastRowIds != null && lastRowIds.size() > 0 && lastRowIds.get(0) >= 0) {
                saveToRecentMsg(msg);
                addMessage.postValue(msg);
            } else {
                return;
            }
        }
        // The switch also runs for 20 and 21, which reach sendMultiMedia even though no local row
        // exists yet.
        switch (msg.getType()) {
            case 1:
                sendText(msg);
                break;
            case 3:
                sendAudio(msg);
                break;
            case 6:
                sendVideo(msg);
                break;
            case 7:
                sendLocation(msg);
                break;
            case 17:
                sendEmojiMsg(msg);
                break;
            case 4:
                sendFile(msg);
                break;
            case 11:
                sendReply(msg);
                break;
            case 20:
            case 21:
                sendMultiMedia(msg);
                break;
        }
    }

    /**
     * Runs on the executor. It builds an ImMessage from the expanded payload with
     * LocalMixedMessage.initialize, inserts it, copies the new row id onto it, marks it Sending,
     * updates it, and adds it to the recent list. Then, on the main looper, it posts the row on
     * addMessage, reports true to the callback and starts sendMixed. Any exception, including the
     * deliberate one on a failed insert, reports false on the main looper, and nothing is sent.
     */
    public void saveLocalMixedMessage(@NonNull String conversationId,
                                      @NonNull String expandedPayload,
                                      @NonNull ServiceCallback<Boolean> savedCallback) {
        executors.submit(() -> {
            try {
                ImMessage parsed = new ImMessage();
                LocalMixedMessage.initialize(parsed, conversationId, ImMessageContactType.Contact, expandedPayload);
                List<Long> inserted = imMessageRepository.insertImMessage(parsed);
                // A null or empty id list or a negative id means no row was written; throwing
                // sends control to the false path below.
                if (inserted == null || inserted.isEmpty() || inserted.get(0) < 0) {
                    throw new IllegalStateException("Local insert failed");
                }
                // The generated id is set on the object before the update, so the following update
                // can address the row that was just inserted.
                parsed.setId(inserted.get(0));
                parsed.setDeliveryState(ImMessageDeliverStatus.Sending);
                imMessageRepository.updateImMessage(parsed);
                saveToRecentMsg(parsed);

                // The screen-facing steps run on the main looper and use setValue directly. The
                // callback hears true before sendMixed starts.
                new Handler(Looper.getMainLooper()).post(() -> {
                    addMessage.setValue(parsed);
                    savedCallback.setResult(true);
                    sendMixed(parsed);
                });
            } catch (Exception error) {
                new Handler(Looper.getMainLooper()).post(() -> savedCallback.setResult(false));
            }
        });
    }

    /**
     * Mixed messages bypass the type switch and are sent again only when they are not already
     * Sending, so a double tap cannot start two sends. For other types the caller's delivery state
     * and the sender flag are applied again, and the existing row is sent again without a new
     * insert. The list-based types get a null list, so no chain through saveMsgListToDb is
     * resumed.
     */
    public void resendMsg(ImMessage msg, Integer sendStatus) {
        if (ImMessageType.isMixed(msg.getType())) {
            if (ImMessageDeliverStatus.Sending.equals(msg.getDeliveryState())) {
                return;
            }
            sendMixed(msg);
            return;
        }
        msg.setDeliveryState(sendStatus);
        msg.setIsSenderFlag(1);
        // Unlike saveMsgToDb, this switch covers 2, 102, 112, 13 and 14, and leaves out the call
        // types 20 and 21.
        switch (msg.getType()) {
            case 1:
                sendText(msg);
                break;
            case 2:
                sendImageList(null, msg);
                break;
            case 3:
                sendAudio(msg);
                break;
            case 6:
                sendVideo(msg);
                break;
            case 7:
                sendLocation(msg);
                break;
            case 17:
                sendEmojiMsg(msg);
                break;
            case 4:
                sendFile(msg);
                break;
            case 102:
                sendBillList(null, msg);
                break;
            case 112:
                sendDocumentList(null, msg);
                break;
            case 11:
                sendReply(msg);
                break;
            case 13: //重新发送合并消息
                sendMerge(msg);
                break;
            case 14://重新发送名片
                sendFriendCard(msg);
                break;
        }
    }

    /**
     * The one place where send callbacks save a changed row and tell the screen. The repository
     * write comes first, so an observer that reads the store sees the new state.
     */
    public void updateDbMessage(ImMessage msg) {
        imMessageRepository.updateImMessage(msg);
        updateMessage.setValue(msg);
    }

    /**
     * Takes one of three paths. Mixed messages and failed sends are removed locally only, with
     * their attachments, by deleteOneMessageLocal. When App.isDelMsgHttpFlg() is true and the
     * message is HasSend, the server delete runs first; the local row is removed only on success,
     * and an error reports false. Otherwise the local row is removed at once, a server delete
     * follows when the delivery state equals 2, and the callback gets true.
     */
    public void deleteOneMessage(ImMessage msg, ImCommCallback<Boolean> callback) {
        if (ImMessageType.isMixed(msg.getType()) || ImMessageDeliverStatus.Failed.equals(msg.getDeliveryState())) {
            deleteOneMessageLocal(msg, callback);
            return;
        }
        //网络删除
        if (App.isDelMsgHttpFlg() && Objects.equals(msg.getDeliveryState(), ImMessageDeliverStatus.HasSend)) {
            List<HIMMsgDeleteDto> msgList = new ArrayList<>();
            HIMMsgDeleteDto dto = new HIMMsgDeleteDto();
            // The server delete identifies the message by packetId, receiver uuid and sender id,
            // not by the local msgId.
            dto.setMsgIds(Collections.singletonList(msg.getPacketId()));
            dto.setReceiver(msg.getUuid());
            dto.setSender(msg.getFromId());
            msgList.add(dto);
            HIMMessageManager manager = new HIMMessageManager();
            manager.htDeleteImMessage(0, msgList, new HIMCallBack() {
                @Override
                public void success(HIMResponseSuccess resultInfo) {
                    // The local row and the recent entry change only after the server accepts the
                    // delete, so on error the message stays visible.
                    imMessageRepository.deleteMessageByMsgId(msg.getUuid(), msg.getMsgId());
                    // After the row is removed, the first row of a one-item query from position 0
                    // becomes the session's recent entry. With no rows left, the entry is cleared.
                    List<ImMessage> chatList = imMessageRepository.searchImMessage(msg.getUuid(), 0, 1);
                    if (chatList != null && chatList.size() > 0) {
                        RecentContactUtil.instance(mContext).addRecentMessage(chatList.get(0));
                    } else {
                        RecentContactUtil.instance(mContext).clearRecentMessage(msg.getUuid());
                    }
                    if (callback != null) {
                        callback.onResult(true);
                    }
                }

                @Override
                public void error(HIMResponseError resultError) {
                    if (callback != null) {
                        callback.onResult(false);
                    }
                }
            });
        } else {
            //本地删除
            imMessageRepository.deleteMessageByMsgId(msg.getUuid(), msg.getMsgId());
            // This server call is fire-and-forget: both callbacks are empty, and the local row is
            // already gone whatever the outcome.
            if (msg.getDeliveryState() == 2) {
                HIMMsgReq req = new HIMMsgReq();
                req.setMsgId(msg.getPacketId());
                req.setChatId(msg.getSimAccount());
                new HIMMessageManager().htDeleteMessage(0, req, new HIMCallBack() {
                    @Override
                    public void success(HIMResponseSuccess resultInfo) {
                    }

                    @Override
                    public void error(HIMResponseError resultError) {
                    }
                });
            }
            List<ImMessage> chatList = imMessageRepository.searchImMessage(msg.getUuid(), 0, 1);
            if (chatList != null && chatList.size() > 0) {
                RecentContactUtil.instance(mContext).addRecentMessage(chatList.get(0));
            } else {
                RecentContactUtil.instance(mContext).clearRecentMessage(msg.getUuid());
            }
            if (callback != null) {
                callback.onResult(true);
            }
        }
    }

    /**
     * Uses the local-only delete and removes attachment files through LocalMixedMessage. It then
     * refreshes the recent entry the same way as deleteOneMessage and always reports true, because
     * no network step can fail here.
     */
    public void deleteOneMessageLocal(ImMessage msg, ImCommCallback<Boolean> callback) {
        // 仅删除本地记录并清理本地附件
        imMessageRepository.deleteMessageByMsgIdLocal(msg.getUuid(), msg.getMsgId());
        LocalMixedMessage.deleteAttachments(mContext, msg);
        List<ImMessage> chatList = imMessageRepository.searchImMessage(msg.getUuid(), 0, 1);
        if (chatList != null && chatList.size() > 0) {
            RecentContactUtil.instance(mContext).addRecentMessage(chatList.get(0));
        } else {
            RecentContactUtil.instance(mContext).clearRecentMessage(msg.getUuid());
        }
        if (callback != null) {
            callback.onResult(true);
        }
    }

    /**
     * Asks the server to revoke the message by its msgId, then rewrites the stored row into a
     * revoke notice of type 9. The extra data records reqRecall 1 with the original content under
     * "oldContent" for text rows (type 1), and reqRecall 0 for others. A row that is already type
     * 9 is left untouched. The rewritten row is published on longPressMessage, not updateMessage.
     */
    public void revokeOneMessage(ImMessage msg) {
        HIMMsgReq req = new HIMMsgReq();
        req.setChatId(msg.getUuid());
        req.setMsgId("" + msg.getMsgId());
        HIMMessageManager manager = new HIMMessageManager();
        manager.htRevokeMessage(0, req, new HIMCallBack() {
            @Override
            public void success(HIMResponseSuccess resultInfo) {
                // The row is read again from the repository, so the rewrite starts from the stored
                // fields. The original content is still taken from the msg that was passed in.
                ImMessage dbMsg = imMessageRepository.searchImMessage(msg.getUuid(), msg.getMsgId());
                // Stops a second revoke callback from overwriting an existing notice, and with it
                // the saved oldContent.
                if (dbMsg.getType().equals(9)) {
                    return;
                }
                JSONObject extraData = new JSONObject();
                //文本类型的才支持重新编辑
                if (dbMsg.getType().equals(1)) {
                    extraData.put("reqRecall", 1);
                    extraData.put("oldContent", msg.getContent());
                } else {
                    extraData.put("reqRecall", 0);
                }
                dbMsg.setExtraData(extraData.toString());
                // The notice text is built from two string resources, so it follows the app
                // language at the moment of the revoke.
                dbMsg.setContent(mContext.getString(R.string.common_you) + mContext.getString(R.string.chat_revoke_a_message));
                dbMsg.setType(9);
                imMessageRepository.updateImMessage(dbMsg);
                longPressMessage.postValue(dbMsg);
            }

            @Override
            public void error(HIMResponseError resultError) {

            }
        });
    }

    /**
     * Stops early with a toast when MessageActionPolicy blocks the selection; otherwise shows a
     * two-item menu. The first item recalls only the user's own selected messages, each turned
     * into an ImCallParam with msgId, fileKey as payload, and type. The second item sends the
     * request with true and no list, after its own confirmation. In both cases the callback gets
     * an empty string as soon as the request is issued, not when the server answers.
     */
    public void batchMessageRevoke(List<ImBaseMessage> imMessages, String uuid, ImCommCallback<String> callback) {
        if (MessageActionPolicy.blocksBatchServerAction(imMessages)) {
            ToastUtils.showShort(mContext.getString(R.string.chat_failed_message_server_action));
            return;
        }
        BottomFillDialog dialog = new BottomFillDialog.Builder(mContext)
                .addMenu(mContext.getString(R.string.chat_long_press_recall), (view) -> {
                    // An empty or null selection ends in a toast before any dialog or request.
                    if (imMessages == null || imMessages.size() == 0) {
                        ToastUtils.showShort(mContext.getString(R.string.chat_page_recall_msg_nothing));
                        return;
                    }
                    List<ImCallParam> calls = new ArrayList<>();
                    boolean hasOtherMsgFlag = false;
                    for (int i = 0; i < imMessages.size(); i++) {
                        ImBaseMessage sub = imMessages.get(i);
                        // Only messages with isSenderFlag 1 are collected; any other message just
                        // raises the flag that adds the explanatory tip.
                        if (sub.getIsSenderFlag() == 1) {
                            ImCallParam callParam = new ImCallParam();
                            callParam.setMsgId(sub.getMsgId());
                            callParam.setPayload(sub.getFileKey());
                            callParam.setType(sub.getType());
                            calls.add(callParam);
                        } else {
                            hasOtherMsgFlag = true;
                        }
                    }
                    // With mixed senders, the tip dialog is the confirmation step. With only own
                    // messages, a confirm/cancel dialog is used instead. Either way, an empty own
                    // list ends in a toast.
                    if (hasOtherMsgFlag) {
                        String tips = mContext.getString(R.string.chat_msg_recall_self_tips);
                        ForwardTipsDialog tipsNewDialog = new ForwardTipsDialog(mContext, tips);
                        tipsNewDialog.setOnTipsClickListener(() -> {
                            if (calls.size() > 0) {
                                ImMessageApiManager messageApiManager = new ImMessageApiManager();
                                // Non-empty result text is shown as a toast; nothing else is done
                                // with the result.
                                messageApiManager.batchReceiptMessages(uuid, false, calls, result -> {
                                    if (result != null && !StringUtils.isEmpty(result.toString())) {
                                        ToastUtils.showShort(result.toString());
                                    }
                                });
                                if (callback != null) {
                                    callback.onResult("");
                                }
                            } else {
                                ToastUtils.showShort(mContext.getString(R.string.chat_page_recall_msg_nothing));
                            }
                        });
                        tipsNewDialog.show();
                    } else {
                        if (calls.size() > 0) {
                            CommonTipsDialog tipsDialog = new CommonTipsDialog.Builder(mContext)
                                    .setTitle(mContext.getString(R.string.chat_msg_recall_sure_tips))
                                    .setOkText(mContext.getString(R.string.oa_confirm), (okView, dialog1) -> {
                                        dialog1.dismiss();
                                        ImMessageApiManager messageApiManager = new ImMessageApiManager();
                                        messageApiManager.batchReceiptMessages(uuid, false, calls, result -> {
                                            if (result != null && !StringUtils.isEmpty(result.toString())) {
                                                ToastUtils.showShort(result.toString());
                                            }
                                        });
                                        if (callback != null) {
                                            callback.onResult("");
                                        }
                                    })
                                    .setCancelText(mContext.getString(R.string.oa_cancel))
                                    .setCancelable(true)
                                    .setCancelOnTouchOutside(true)
                                    .create();
                            tipsDialog.show();
                        } else {
                            ToastUtils.showShort(mContext.getString(R.string.chat_page_recall_msg_nothing));
                        }
                    }
                })
                .addMenu(mContext.getString(R.string.chat_msg_recall_50_btn), (view) -> {
                    CommonTipsDialog tipsDialog = new CommonTipsDialog.Builder(mContext)
                            .setTitle(mContext.getString(R.string.chat_msg_recall_50_sure_tips))
                            .setOkText(mContext.getString(R.string.oa_confirm), (view1, dialog1) -> {
                                dialog1.dismiss();
                                ImMessageApiManager messageApiManager = new ImMessageApiManager();
                                // Passing true with a null list asks for a recall that needs no
                                // selection, so the selected messages are not used on this path.
                                messageApiManager.batchReceiptMessages(uuid, true, null, result -> {
                                    if (result != null && !StringUtils.isEmpty(result.toString())) {
                                        ToastUtils.showShort(result.toString());
                                    }
                                });
                                if (callback != null) {
                                    callback.onResult("");
                                }
                            })
                            .setCancelText(mContext.getString(R.string.oa_cancel))
                            .setCancelable(true)
                            .setCancelOnTouchOutside(true)
                            .create();
                    tipsDialog.show();
                })
                .setMenuTextColor(R.color.text_black)
                .setCancelText(mContext.getString(R.string.oa_cancel))
                .setCancelTextColor(R.color.text_black)
                .setCanCancel(true)
                .setIsClickDismiss(true)
                .create();
        dialog.show();
    }

    /**
     * Offers two ways to forward. The first, forwarding item by item, drops types 3, 8, 102 and
     * 112 from the selection, warns first if any were dropped, and opens ContactSelectActivity
     * with the rest as JSON under "mergeInfo". The second, merge forward, sends the whole
     * selection with the sender uuid and name. The "type" extra equals the request code (2097156
     * item by item, 2097155 merged), so the result handler can tell them apart. mContext is cast
     * to Activity here.
     */
    public void batchMessageForward(List<ImBaseMessage> imMessages, String fromId, String senderName) {
        if (MessageActionPolicy.blocksBatchServerAction(imMessages)) {
            ToastUtils.showShort(mContext.getString(R.string.chat_failed_message_server_action));
            return;
        }
        BottomFillDialog dialog = new BottomFillDialog.Builder(mContext)
                .addMenu(mContext.getString(R.string.chat_forward_by_item), (view) -> {
                    boolean hasForwardFlag = false;
                    List<ImBaseMessage> imBaseMessages = new ArrayList<>();
                    for (ImBaseMessage sub : imMessages) {
                        if (sub.getType() == 3 ||
                                sub.getType() == 8 ||
                                sub.getType() == 102 ||
                                sub.getType() == 112) {
                            hasForwardFlag = true;
                        } else {
                            imBaseMessages.add(sub);
                        }
                    }
                    if (hasForwardFlag) {
                        String tips;
                        // The tip text depends on App.ImUserInfo().getOaOff(); a null user info
                        // falls back to the first text.
                        if (App.ImUserInfo() != null && App.ImUserInfo().getOaOff() != 0) {
                            tips = mContext.getString(R.string.chat_forward_by_item_tips2);
                        } else {
                            tips = mContext.getString(R.string.chat_forward_by_item_tips1);
                        }
                        ForwardTipsDialog tipsDialog = new ForwardTipsDialog(mContext, tips);
                        tipsDialog.setOnTipsClickListener(() -> {
                            // If every selected message was dropped, nothing opens after the tip.
                            if (imBaseMessages.size() > 0) {
                                String jsonMessages = JsonUtil.instance().getGson().toJson(imBaseMessages);
                                Intent chatSelectIntent = new Intent(mContext, ContactSelectActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("type", 2097156);
                                bundle.putString("mergeInfo", jsonMessages);
                                chatSelectIntent.putExtras(bundle);
                                ((Activity) mContext).startActivityForResult(chatSelectIntent, 2097156);
                            }
                        });
                        tipsDialog.show();
                    } else {
                        if (imBaseMessages.size() > 0) {
                            String jsonMessages = JsonUtil.instance().getGson().toJson(imBaseMessages);
                            Intent chatSelectIntent = new Intent(mContext, ContactSelectActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 2097156);
                            bundle.putString("mergeInfo", jsonMessages);
                            chatSelectIntent.putExtras(bundle);
                            ((Activity) mContext).startActivityForResult(chatSelectIntent, 2097156);
                        }
                    }
                })
                .addMenu(mContext.getString(R.string.chat_forward_by_merge), (view) -> {
                    // Merge forward serializes the untouched selection, so types dropped by
                    // item-by-item forwarding are kept here.
                    String jsonMessages = JsonUtil.instance().getGson().toJson(imMessages);
                    Intent chatSelectIntent = new Intent(mContext, ContactSelectActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2097155);
                    bundle.putString("mergeInfo", jsonMessages);
                    bundle.putString("uuid", fromId);
                    bundle.putString("userName", senderName);
                    chatSelectIntent.putExtras(bundle);
                    ((Activity) mContext).startActivityForResult(chatSelectIntent, 2097155);
                })
                .setMenuTextColor(R.color.text_black)
                .setCancelText(mContext.getString(R.string.oa_cancel))
                .setCancelTextColor(R.color.text_black)
                .setCanCancel(true)
                .setIsClickDismiss(true)
                .create();
        dialog.show();
    }

    /**
     * Asks for album write permission first. The save runs only when all requested permissions are
     * granted; a partial grant does nothing, and a denial shows a toast.
     */
    public void batchMessageSave(List<ImBaseMessage> imMessages, ServiceCallback<String> callback) {
        XXPermissionsUtil.getInstance().with(mContext)
                .albumWritePermission()
                .showWindowTips(mContext.getString(R.string.permission_description_storage), mContext.getString(R.string.permission_description_storage_desc))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            batchMessageSaveGranted(imMessages, callback);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        ToastUtils.showShort(mContext.getString(R.string.permission_storage_not_grant));
                    }
                });
    }

    /**
     * Keeps only images (type 2) and videos (type 6), the kinds the album helpers below can save;
     * any other type triggers a tip first. The callback receives "完成" right after the save is
     * started, so it does not mean the files are already written.
     */
    private void batchMessageSaveGranted(List<ImBaseMessage> imMessages, ServiceCallback<String> callback) {
        List<ImBaseMessage> imgMsg = new ArrayList<>();
        List<ImBaseMessage> videoMsg = new ArrayList<>();
        boolean hasTipsFlag = false;
        for (ImBaseMessage sub : imMessages) {
            switch (sub.getType()) {
                case 2:
                    imgMsg.add(sub);
                    break;
                case 6:
                    videoMsg.add(sub);
                    break;
                default:
                    hasTipsFlag = true;
                    break;
            }
        }
        // After the tip is confirmed, the supported part is still saved, and the callback fires
        // even when that part is empty.
        if (hasTipsFlag) {
            ForwardTipsDialog tipsDialog = new ForwardTipsDialog(mContext, mContext.getString(R.string.chat_save_only_support_img_video_tips));
            tipsDialog.setOnTipsClickListener(() -> {
                if (imgMsg.size() > 0 || videoMsg.size() > 0) {
                    batchMessageSaveImageVideo(imgMsg, videoMsg);
                }
                if (callback != null) {
                    callback.setResult("完成");
                }
            });
            tipsDialog.show();
        } else {
            if (imgMsg.size() > 0 || videoMsg.size() > 0) {
                batchMessageSaveImageVideo(imgMsg, videoMsg);
            }
            if (callback != null) {
                callback.setResult("完成");
            }
        }
    }

    /**
     * The worker waits until the done counters equal the list sizes, checking every 100 ms. It
     * waits at least 50 checks (5 s), or one check per item when there are more than 50; 80 items
     * allow 8 s. The album toast appears only if both counts are reached within that time and at
     * least one item was saved.
     */
    private void batchMessageSaveImageVideo(List<ImBaseMessage> imgList, List<ImBaseMessage> videoList) {
        // The work runs on its own thread, so the polling sleep never blocks the caller. Local
        // files are saved inline on this thread, while downloaded items finish later in callbacks.
        new Thread(new Runnable() {
            @Override
            public void run() {
                batchMessageSaveImage(imgList);
                batchMessageSaveVideo(videoList);
                int timeOut = 50;
                int calcTimeOut = imgList.size() + videoList.size();
                if (calcTimeOut > 50) {
                    timeOut = calcTimeOut;
                }
                for (int i = 0; i < timeOut; i++) {
                    // Compared against the list sizes of this batch. The two calls just above
                    // reset the counters on this thread before starting any download of the batch.
                    if (saveImgCount == imgList.size() && saveVideoCount == videoList.size()) {
                        // No toast appears when nothing was saved, for example when every download
                        // failed.
                        if (saveImgSuccessCount + saveVideoSuccessCount > 0) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showShort(mContext.getString(R.string.save_album));
                                }
                            });
                        }
                        break;
                    } else {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException ignored) {
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * For each image, a missing path or a file not present on disk is first downloaded in original
     * size and then saved; an existing file is saved at once. saveImgCount rises once per item
     * either way, and saveImgSuccessCount only when the album write returns true. For example, one
     * local image and two downloads, one of which fails, end with counts of 3 and 2, assuming both
     * album writes succeed.
     */
    private void batchMessageSaveImage(List<ImBaseMessage> imgList) {
        saveImgCount = 0;
        saveImgSuccessCount = 0;
        if (imgList.size() > 0) {
            for (ImBaseMessage msg : imgList) {
                if (StringUtils.isEmpty(msg.getFilePath()) || !FileUtils.isFileNotNull(msg.getFilePath())) {
                    ImSessionUtil sessionUtil = new ImSessionUtil(mContext);
                    // The path is read from msg only after the download reports success, not
                    // before it starts.
                    sessionUtil.downloadOriginImage(msg, success -> {
                        if (success) {
                            if (FileUtils.saveImgFileToAlbum(mContext, msg.getFilePath())) {
                                synchronized (SingleChatVM.this) { saveImgSuccessCount++; }
                            }
                        }
                        synchronized (SingleChatVM.this) { saveImgCount++; }
                    });
                } else {
                    if (FileUtils.saveImgFileToAlbum(mContext, msg.getFilePath())) {
                        synchronized (SingleChatVM.this) { saveImgSuccessCount++; }
                    }
                    synchronized (SingleChatVM.this) { saveImgCount++; }
                }
            }
        }
    }

    /**
     * Same pattern as the images, using downloadFile with a ProgressCallBack. Both onSuccess and
     * onError count the item, so a failed download still lets the polling loop finish early.
     */
    private void batchMessageSaveVideo(List<ImBaseMessage> videoList) {
        saveVideoCount = 0;
        saveVideoSuccessCount = 0;
        if (videoList.size() > 0) {
            for (ImBaseMessage msg : videoList) {
                if (StringUtils.isEmpty(msg.getFilePath()) || !FileUtils.isFileNotNull(msg.getFilePath())) {
                    ImSessionUtil sessionUtil = new ImSessionUtil(mContext);
                    sessionUtil.downloadFile(msg, new ProgressCallBack() {
                        @Override
                        public void progress(long pro, long len) {
                        }

                        @Override
                        public void onSuccess(Object obj) {
                            // The file path is read from msg when the callback runs, after the
                            // download has finished.
                            if (FileUtils.saveVideoToAlbum(mContext, msg.getFilePath())) {
                                synchronized (SingleChatVM.this) { saveVideoSuccessCount++; }
                            }
                            synchronized (SingleChatVM.this) { saveVideoCount++; }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            synchronized (SingleChatVM.this) { saveVideoCount++; }
                        }
                    });
                } else {
                    if (FileUtils.saveVideoToAlbum(mContext, msg.getFilePath())) {
                        synchronized (SingleChatVM.this) { saveVideoSuccessCount++; }
                    }
                    synchronized (SingleChatVM.this) { saveVideoCount++; }

                }
            }
        }
    }

    /**
     * Leaves out type 10001, failed sends, and types 20, 21, 8 and 14 from the favorites request,
     * with a tip first if any were left out. The callback receives "完成" once the request is
     * issued, not when it succeeds.
     */
    public void batchMessageCollection(List<ImBaseMessage> imMessages, View view, ServiceCallback<String> callback) {
        List<ImBaseMessage> collections = new ArrayList<>();
        boolean hasForwardFlag = false;
        for (ImBaseMessage sub : imMessages) {
            if (Integer.valueOf(10001).equals(sub.getType())
                    || ImMessageDeliverStatus.Failed.equals(sub.getDeliveryState())
                    || sub.getType() == 21
                    || sub.getType() == 20
                    || sub.getType() == 8
                    || sub.getType() == 14) {
                hasForwardFlag = true;
            } else {
                collections.add(sub);
            }
        }
        if (hasForwardFlag) {
            ForwardTipsDialog tipsDialog = new ForwardTipsDialog(mContext, mContext.getString(R.string.chat_batch_collect_ill_tips));
            tipsDialog.setOnTipsClickListener(() -> {
                batchMessageCollectionNet(collections, view);
                if (callback != null) {
                    callback.setResult("完成");
                }
            });
            tipsDialog.show();
        } else {
            batchMessageCollectionNet(collections, view);
            if (callback != null) {
                callback.setResult("完成");
            }
        }
    }

    /**
     * An empty list sends nothing. The response data is passed to HtCollectionTagActivity as JSON
     * under "collectionKeys" without being parsed here. The snackbar is anchored to view, so that
     * view has to still be attached when the response arrives.
     */
    private void batchMessageCollectionNet(List<ImBaseMessage> tempList, View view) {
        if (tempList.size() <= 0) {
            return;
        }
        netModel.sendCollectionAdds(tempList)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver() {
                    @Override
                    public void onResult(Object data) {
                        //保存收藏夹成功后，提示可跳转添加标签
                        final String collectionKeys = JsonUtil.instance().getGson().toJson(data);
                        Snackbar.make(view,
                                        mContext.getString(R.string.chat_collected),
                                        Snackbar.LENGTH_LONG)
                                .setAction(mContext.getString(R.string.chat_add_tag) + " >", v -> {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("collectionKeys", collectionKeys);
                                    navigateTo(HtCollectionTagActivity.class, bundle);
                                })
                                .setActionTextColor(ContextCompat.getColor(mContext, R.color.color_main))
                                .show();
                    }

                    @Override
                    public void onError(String message) {
                    }
                });
    }

    /**
     * Builds a call message for uuid and a menu whose items depend on
     * App.ImUserInfo().getMultiControl(). Any value other than 1 adds the video item (type 20),
     * and any value other than 2 adds the voice item (type 21); so 1 and 2 each hide one item, and
     * other values show both. A getMultiType() of 1 uses sendMediaCallDataUPRTC; anything else
     * uses sendMediaCallData. With no user info, the menu shows only cancel.
     */
    public void sendVideoCall(String uuid) {
        ImMessage msg = new ImMessage();
        msg.setUuid(uuid);
        // The sim account is copied only if getDetail has already posted a contact; otherwise the
        // call message goes without one.
        if (contact.getValue() != null) {
            msg.setSimAccount(contact.getValue().getSimAccount());
        }
        BottomFillDialog.Builder builder = new BottomFillDialog.Builder(mContext);
        if (App.ImUserInfo() != null && App.ImUserInfo().getMultiControl() != 1) {
            builder = builder
                    .addMenu(mContext.getString(R.string.chat_input_call), (view) -> {
                        if (App.ImUserInfo().getMultiType() == 1) {
                            sendMediaCallDataUPRTC(20, msg);
                        } else {
                            sendMediaCallData(20, msg);
                        }
                    });
        }
        if (App.ImUserInfo() != null && App.ImUserInfo().getMultiControl() != 2) {
            builder = builder
                    .addMenu(mContext.getString(R.string.chat_input_voice_call), (view) -> {
                        if (App.ImUserInfo().getMultiType() == 1) {
                            sendMediaCallDataUPRTC(21, msg);
                        } else {
                            sendMediaCallData(21, msg);
                        }
                    });
        }
        BottomFillDialog dialog = builder.setMenuTextColor(R.color.text_black)
                .setCancelText(mContext.getString(R.string.oa_cancel))
                .setCancelTextColor(R.color.text_black)
                .setCanCancel(true)
                .setIsClickDismiss(true)
                .create();
        dialog.show();
    }

    /**
     * Refuses with a toast when a phone call is active or ChatCallManager reports busy or PC busy.
     * Otherwise it labels the message as a video (20) or voice (21) call, builds call extra data
     * with a locally generated room and password, and saves the message through saveMsgToDb, which
     * for these types sends via sendMultiMedia. It then marks ChatCallManager busy, hands over the
     * call parameters, starts the ring, the timer and the channel join, and opens the call screen.
     */
    public void sendMediaCallData(int type, ImMessage msg) {
        if (ChatCallManager.getInstance(mContext).isTelephonyCalling()) {
            ToastUtils.showShort(mContext.getString(R.string.chat_page_video_call_retry_tips));
            return;
        }
        if (ChatCallManager.isBusy) {
            ToastUtils.showShort(mContext.getString(R.string.chat_page_video_call_busy_tips));
            return;
        }
        if (ChatCallManager.isPcBusy) {
            ToastUtils.showShort(mContext.getString(R.string.chat_page_video_call_busy_tips));
            return;
        }
        if (type == 20) {
            msg.setContent("[" + mContext.getString(R.string.chat_msg_type_video_call) + "]");
            msg.setType(20);
        } else {
            msg.setContent("[" + mContext.getString(R.string.chat_msg_type_audio_call) + "]");
            msg.setType(21);
        }
        // Room name: 10 random digits, then the user's uuid, then the peer's uuid, lower-cased
        // with Locale.ROOT so the result does not depend on the device language. The password is
        // 16 random lower-case letters and digits.
        String sessionId = StringUtils.randomString("0123456789", 10) + App.Uuid() + msg.getUuid();
        sessionId = sessionId.toLowerCase(Locale.ROOT);
        String psw = StringUtils.randomString("abcdefghijklmnopqrstuvwxyz0123456789", 16);
        ImCallParam.CallExtra extra = new ImCallParam.CallExtra();
        extra.setCreateUuid(App.Uuid());
        extra.setTblKey("");
        if (type == 20) {
            extra.setType(20);
        } else {
            // Voice calls put 27 in the extra type while the message type stays 21; only video
            // uses 20 in both places.
            extra.setType(27);
        }
        extra.setRoom(sessionId);
        extra.setPassword(psw);
        extra.setStartTime(new Date().getTime());
        msg.setExtraData(new Gson().toJson(extra));
        // saveMsgToDb sets msgId from the current time, so imCallParam below gets this provisional
        // id. sendMultiMedia's success handler later replaces it with the server id if the call is
        // still active.
        saveMsgToDb(msg, ImMessageDeliverStatus.Sending); //本地保存
        // Set right after the send starts so another attempt hits the busy check above;
        // sendMultiMedia's error path clears it.
        ChatCallManager.isBusy = true;
        ImCallParam imCallParam = new ImCallParam();
        imCallParam.setToId(msg.getUuid());
        imCallParam.setType(msg.getType());
        imCallParam.setPayload("");
        imCallParam.setSendDeviceId(App.LoginBean().getDeviceUUID());
        imCallParam.setMsgId(msg.getMsgId());
        imCallParam.setFromId(msg.getFromId());
        imCallParam.setAlts(new ArrayList<>(0));
        imCallParam.setExtra(extra);
        // ChatCallManager is a shared instance. Storing the parameters and isPlayCall there lets
        // the call screen and sendMultiMedia's callback read and refresh them.
        ChatCallManager.getInstance(mContext).imCallParam = imCallParam;
        ChatCallManager.getInstance(mContext).isPlayCall = true;
        //开始聊天窗
        ChatCallManager.getInstance(mContext).initSdk();
        ChatCallManager.getInstance(mContext).startRing();
        ChatCallManager.getInstance(mContext).startCallTimeHandler();
        ChatCallManager.getInstance(mContext).joinChannelNERtc();
        Intent intent = new Intent(mContext, HtChatCallSingleActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Uses the same guards, plus a refusal while HtChatMeetingManager.CHAT_MEETING_FLAG is set.
     * The room comes from the server via chatCreate instead of being generated; the extra data,
     * local save and call state are set up only when its result arrives. This path does not call
     * joinChannelNERtc. It also starts HtChatCallService with fromWindowType 1. On a chatCreate
     * error the message is never stored and no call state changes.
     */
    public void sendMediaCallDataUPRTC(int type, ImMessage msgBean) {
        if (ChatCallManager.getInstance(mContext).isTelephonyCalling()) {
            ToastUtils.showShort(mContext.getString(R.string.chat_page_video_call_retry_tips));
            return;
        }
        if (ChatCallManager.isBusy) {
            ToastUtils.showShort(mContext.getString(R.string.chat_page_video_call_busy_tips));
            return;
        }
        if (ChatCallManager.isPcBusy) {
            ToastUtils.showShort(mContext.getString(R.string.chat_page_video_call_busy_tips));
            return;
        }
        if (HtChatMeetingManager.CHAT_MEETING_FLAG) {
            ToastUtils.showShort(mContext.getString(R.string.chat_page_video_call_retry_tips));
            return;
        }
        if (type == 20) {
            msgBean.setContent("[" + mContext.getString(R.string.chat_msg_type_video_call) + "]");
            msgBean.setType(20);
        } else {
            msgBean.setContent("[" + mContext.getString(R.string.chat_msg_type_audio_call) + "]");
            msgBean.setType(21);
        }
        //创建房间返回房间号
        ImMessageNetModel imMessageNetModel = new ImMessageNetModel();
        imMessageNetModel.chatCreate()
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<ChatMeetingDtoResponse>() {

                    @Override
                    public void onResult(ChatMeetingDtoResponse result) {
                        KLog.e("zzc", "chatCreate() " + result);
                        ImCallParam.CallExtra extra = new ImCallParam.CallExtra();
                        extra.setCreateUuid(App.Uuid());
                        extra.setTblKey("");
                        if (type == 20) {
                            extra.setType(20);
                        } else {
                            extra.setType(27);
                        }
                        extra.setRoom(result.getRoomId());
                        // The room URL is the server URL, a slash, then the invitation code; for
                        // example, server URL S and code C give S/C.
                        extra.setRoomUrl(result.getServerUrl() + "/" + result.getInvitationCode());
                        extra.setStartTime(new Date().getTime());
                        msgBean.setExtraData(new Gson().toJson(extra));
                        saveMsgToDb(msgBean, ImMessageDeliverStatus.Sending);
                        ChatCallManager.isBusy = true;
                        ImCallParam imCallParam = new ImCallParam();
                        imCallParam.setToId(msgBean.getUuid());
                        imCallParam.setType(msgBean.getType());
                        imCallParam.setPayload("");
                        imCallParam.setSendDeviceId(App.LoginBean().getDeviceUUID());
                        imCallParam.setMsgId(msgBean.getMsgId());
                        imCallParam.setFromId(msgBean.getFromId());
                        imCallParam.setAlts(new ArrayList<>(0));
                        imCallParam.setExtra(extra);
                        ChatCallManager.getInstance(mContext).imCallParam = imCallParam;
                        ChatCallManager.getInstance(mContext).isPlayCall = true;
                        //开始聊天窗
                        ChatCallManager.getInstance(mContext).initSdk();
                        ChatCallManager.getInstance(mContext).startRing();
                        ChatCallManager.getInstance(mContext).startCallTimeHandler();
                        Intent intent = new Intent(mContext, HtChatCallSingleActivity.class);
                        mContext.startActivity(intent);
                        //显示回房间悬浮窗
                        Intent intentWindow = new Intent(mContext, HtChatCallService.class);
                        HtChatCallService.fromWindowType = 1;
                        // From API 26, starting a service from the background requires
                        // startForegroundService; earlier versions use startService.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            mContext.startForegroundService(intentWindow);
                        } else {
                            mContext.startService(intentWindow);
                        }
                    }

                    @Override
                    public void onError(String message) {

                    }
                });
    }

    /**
     * Loads the rows for the message's msgId, with no page size, and posts them as a normal query
     * result so the screen can scroll to it.
     */
    public void jumpToMessage(ImMessage msg) {
        List<ImMessage> dbList = imMessageRepository.searchMessagesByMsgId(msg.getUuid(), msg.getMsgId());
        queryMessages.postValue(dbList);
    }

    /**
     * Sends one image. On success the server msgId replaces the provisional one, the send time is
     * rebuilt from it, the packet id and any file key are stored, and the row becomes HasSend; on
     * error it becomes Failed. Either way the image is then removed from msgList and
     * saveMsgListToDb continues with the rest, so a batch goes strictly one item at a time.
     * resendMsg passes null, so nothing continues after a resend.
     */
    public void sendImageList(List<ImMessage> msgList, ImMessage msg) {
        HIMMessage sendMessage = new HIMMessage();
        sendMessage.setPayload(msg.getContent());
        sendMessage.setToId(msg.getUuid());
        sendMessage.setFromId(msg.getFromId());
        sendMessage.setFilePath(msg.getFilePath());
        sendMessage.setThumbPath(msg.getThumbnail());
        sendMessage.setAlts(new ArrayList<>(0));
        sendMessage.setMsgId("" + msg.getMsgId());
        new HIMMessageManager().htSendMessage(0, "100002", sendMessage, new HIMCallBack() {
            @Override
            public void success(HIMResponseSuccess resultInfo) {
                msg.setMsgId(resultInfo.getMsgId());
                // The server msgId is used as epoch milliseconds, matching how the provisional id
                // was made from the local send time.
                msg.setSendTime(new Date(resultInfo.getMsgId()));
                msg.setPacketId(resultInfo.getSimMsgId());
                if (!StringUtils.isEmpty(resultInfo.getFileKey())) {
                    msg.setFileKey(resultInfo.getFileKey());
                }
                msg.setDeliveryState(ImMessageDeliverStatus.HasSend);
                updateDbMessage(msg);
                if (msgList != null && msgList.size() > 0) {
                    // Removes the object that saveMsgListToDb took as dataList.get(0), so the next
                    // call starts from the next item.
                    msgList.remove(msg);
                    saveMsgListToDb(msgList);
                }
            }

            @Override
            public void error(HIMResponseError resultError) {
                msg.setDeliveryState(ImMessageDeliverStatus.Failed);
                updateDbMessage(msg);
                // The chain continues after a failure too, so one failed image does not stop the
                // ones after it.
                if (msgList != null && msgList.size() > 0) {
                    msgList.remove(msg);
                    saveMsgListToDb(msgList);
                }
            }
        });
    }

    /**
     * Same flow as sendImageList, but the video extra is parsed from the stored extra data and
     * sent with its own command string.
     */
    public void sendVideoList(List<ImMessage> msgList, ImMessage msg) {
        HIMMessage sendMessage = new HIMMessage();
        sendMessage.setPayload(msg.getContent());
        sendMessage.setToId(msg.getUuid());
        sendMessage.setFromId(msg.getFromId());
        sendMessage.setFilePath(msg.getFilePath());
        sendMessage.setThumbPath(msg.getThumbnail());
        sendMessage.setExtra(JsonUtil.toBean(msg.getExtraData(), HIMExtra.HIMExtraVideo.class));
        sendMessage.setAlts(new ArrayList<>(0));
        sendMessage.setMsgId("" + msg.getMsgId());
        new HIMMessageManager().htSendMessage(0, "100006", sendMessage, new HIMCallBack() {
            @Override
            public void success(HIMResponseSuccess resultInfo) {
                msg.setMsgId(resultInfo.getMsgId());
                msg.setSendTime(new Date(resultInfo.getMsgId()));
                msg.setPacketId(resultInfo.getSimMsgId());
                if (!StringUtils.isEmpty(resultInfo.getFileKey())) {
                    msg.setFileKey(resultInfo.getFileKey());
                }
                msg.setDeliveryState(ImMessageDeliverStatus.HasSend);
                updateDbMessage(msg);
                if (msgList != null && msgList.size() > 0) {
                    msgList.remove(msg);
                    saveMsgListToDb(msgList);
                }
            }

            @Override
            public void error(HIMResponseError resultError) {
                msg.setDeliveryState(ImMessageDeliverStatus.Failed);
                updateDbMessage(msg);
                if (msgList != null && msgList.size() > 0) {
                    msgList.remove(msg);
                    saveMsgListToDb(msgList);
                }
            }
        });
    }

    /**
     * Sends getPayload rather than getContent, with the trace-document extra. No file key is taken
     * from the response.
     */
    public void sendBillList(List<ImMessage> msgList, ImMessage msg) {
        HIMMessage sendMessage = new HIMMessage();
        sendMessage.setPayload(msg.getPayload());
        sendMessage.setToId(msg.getUuid());
        sendMessage.setFromId(msg.getFromId());
        sendMessage.setExtra(JsonUtil.toBean(msg.getExtraData(), HIMExtra.HIMExtraTraceDoc.class));
        sendMessage.setMsgId("" + msg.getMsgId());
        new HIMMessageManager().htSendMessage(0, "100102", sendMessage, new HIMCallBack() {
            @Override
            public void success(HIMResponseSuccess resultInfo) {
                msg.setMsgId(resultInfo.getMsgId());
                msg.setSendTime(new Date(resultInfo.getMsgId()));
                msg.setPacketId(resultInfo.getSimMsgId());
                msg.setDeliveryState(ImMessageDeliverStatus.HasSend);
                updateDbMessage(msg);
                if (msgList != null && msgList.size() > 0) {
                    msgList.remove(msg);
                    saveMsgListToDb(msgList);
                }
            }

            @Override
            public void error(HIMResponseError resultError) {
                msg.setDeliveryState(ImMessageDeliverStatus.Failed);
                updateDbMessage(msg);
                if (msgList != null && msgList.size() > 0) {
                    msgList.remove(msg);
                    saveMsgListToDb(msgList);
                }
            }
        });
    }

    /**
     * Same flow as sendBillList, but getContent is sent as the payload.
     */
    public void sendDocumentList(List<ImMessage> msgList, ImMessage msg) {
        HIMMessage sendMessage = new HIMMessage();
        sendMessage.setPayload(msg.getContent());
        sendMessage.setToId(msg.getUuid());
        sendMessage.setFromId(msg.getFromId());
        sendMessage.setExtra(JsonUtil.toBean(msg.getExtraData(), HIMExtra.HIMExtraTraceDoc.class));
        sendMessage.setMsgId("" + msg.getMsgId());
        new HIMMessageManager().htSendMessage(0, "100112", sendMessage, new HIMCallBack() {
            @Override
            public void success(HIMResponseSuccess resultInfo) {
                msg.setMsgId(resultInfo.getMsgId());
                msg.setSendTime(new Date(resultInfo.getMsgId()));
                msg.setPacketId(resultInfo.getSimMsgId());
                msg.setDeliveryState(ImMessageDeliverStatus.HasSend);
                updateDbMessage(msg);
                if (msgList != null && msgList.size() > 0) {
                    msgList.remove(msg);
                    saveMsgListToDb(msgList);
                }
            }

            @Override
            public void error(HIMResponseError resultError) {
                msg.setDeliveryState(ImMessageDeliverStatus.Failed);
                updateDbMessage(msg);
                if (msgList != null && msgList.size() > 0) {
                    msgList.remove(msg);
                    saveMsgListToDb(msgList);
                }
            }
        });
    }

    /**
     * Parses the stored extra data, writes the parsed request back onto msg, marks it Sending and
     * saves it, all before the send goes out. On success, a missing response or msgId makes the
     * row Failed; otherwise the row takes the server ids and sim account and becomes HasSend. A
     * RuntimeException while parsing or building marks the row Failed and shows a long toast,
     * without sending.
     */
    public void sendMixed(ImMessage msg) {
        try {
            LocalMixedMessage request = LocalMixedMessage.parseForSend(msg.getExtraData());
            HIMMessage sendMessage = request.toRequest(msg.getUuid(), new ArrayList<>());
            LocalMixedMessage.write(msg, request);
            msg.setDeliveryState(ImMessageDeliverStatus.Sending);
            updateDbMessage(msg);
            new HIMMessageManager().htSendMessage(0, "100018", sendMessage, new HIMCallBack() {
                @Override
                public void success(HIMResponseSuccess resultInfo) {
                    if (resultInfo == null || resultInfo.getMsgId() == null) {
                        msg.setDeliveryState(ImMessageDeliverStatus.Failed);
                    } else {
                        // If ChatMemCache.readMsgPacketIds already holds the new msgId, the entry
                        // is removed and the row is marked HasRead in the same update.
                        if (ChatMemCache.readMsgPacketIds.remove(resultInfo.getMsgId())) {
                            msg.setStatus(ImMessageState.HasRead);
                        }
                        msg.setMsgId(resultInfo.getMsgId());
                        msg.setSendTime(new Date(resultInfo.getMsgId()));
                        msg.setPacketId(resultInfo.getSimMsgId());
                        msg.setSimAccount(resultInfo.getSimUserId());
                        msg.setDeliveryState(ImMessageDeliverStatus.HasSend);
                    }
                    updateDbMessage(msg);
                    // Unlike the other send methods, this refreshes the recent entry again, now
                    // carrying the server-side ids.
                    saveToRecentMsg(msg);
                }

                @Override
                public void error(HIMResponseError resultError) {
                    msg.setDeliveryState(ImMessageDeliverStatus.Failed);
                    updateDbMessage(msg);
                }
            });
        } catch (RuntimeException error) {
            msg.setDeliveryState(ImMessageDeliverStatus.Failed);
            updateDbMessage(msg);
            Toast.makeText(mContext, R.string.chat_mixed_upload_required, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends the text with its parsed extra. The success handler runs the same
     * ChatMemCache.readMsgPacketIds check as sendMixed before the ids are overwritten.
     */
    public void sendText(ImMessage msg) {
        HIMMessage sendMessage = new HIMMessage();
        sendMessage.setPayload(msg.getContent());
        sendMessage.setToId(msg.getUuid());
        sendMessage.setFromId(msg.getFromId());
        sendMessage.setAlts(new ArrayList<>(0));
        sendMessage.setExtra(JsonUtil.toBean(msg.getExtraData(), HIMExtra.HIMExtraText.class));
        sendMessage.setMsgId("" + msg.getMsgId());
        new HIMMessageManager().htSendMessage(0, "100001", sendMessage, new HIMCallBack() {
            @Override
            public void success(HIMResponseSuccess resultInfo) {
                KLog.e("zzc", "sendText---" + resultInfo);
                // contains and remove run as two steps, so the status change happens only when the
                // id was present.
                if (ChatMemCache.readMsgPacketIds.contains(resultInfo.getMsgId())) {
                    ChatMemCache.readMsgPacketIds.remove(resultInfo.getMsgId());
                    msg.setStatus(ImMessageState.HasRead);
                }
                msg.setMsgId(resultInfo.getMsgId());
                msg.setSendTime(new Date(resultInfo.getMsgId()));
                msg.setPacketId(resultInfo.getSimMsgId());
                msg.setDeliveryState(ImMessageDeliverStatus.HasSend);
                updateDbMessage(msg);
            }

            @Override
            public void error(HIMResponseError resultError) {
                msg.setDeliveryState(ImMessageDeliverStatus.Failed);
                updateDbMessage(msg);
            }
        });
    }

    /**
     * Sends the location with its file path and location extra; the success handler stores any
     * returned file key.
     */
    public void sendLocation(ImMessage msg) {
        HIMMessage sendMessage = new HIMMessage();
        sendMessage.setPayload(msg.getContent());
        sendMessage.setToId(msg.getUuid());
        sendMessage.setFromId(msg.getFromId());
        sendMessage.setFilePath(msg.getFilePath());
        sendMessage.setExtra(JsonUtil.toBean(msg.getExtraData(), HIMExtra.HIMExtraLocation.class));
        sendMessage.setAlts(new ArrayList<>(0));
        sendMessage.setMsgId("" + msg.getMsgId());
        new HIMMessageManager().htSendMessage(0, "100007", sendMessage, new HIMCallBack() {
            @Override
            public void success(HIMResponseSuccess resultInfo) {
                msg.setMsgId(resultInfo.getMsgId());
                msg.setSendTime(new Date(resultInfo.getMsgId()));
                msg.setPacketId(resultInfo.getSimMsgId());
                if (!StringUtils.isEmpty(resultInfo.getFileKey())) {
                    msg.setFileKey(resultInfo.getFileKey());
                }
                msg.setDeliveryState(ImMessageDeliverStatus.HasSend);
                updateDbMessage(msg);
            }

            @Override
            public void error(HIMResponseError resultError) {
                msg.setDeliveryState(ImMessageDeliverStatus.Failed);
                updateDbMessage(msg);
            }
        });
    }

    /**
     * Single-video send used by saveMsgToDb and resendMsg. It uses the same command string as
     * sendVideoList but does not continue any list.
     */
    public void sendVideo(ImMessage msg) {
        HIMMessage sendMessage = new HIMMessage();
        sendMessage.setPayload(msg.getContent());
        sendMessage.setToId(msg.getUuid());
        sendMessage.setFromId(msg.getFromId());
        sendMessage.setFilePath(msg.getFilePath());
        sendMessage.setThumbPath(msg.getThumbnail());
        sendMessage.setExtra(JsonUtil.toBean(msg.getExtraData(), HIMExtra.HIMExtraVideo.class));
        sendMessage.setAlts(new ArrayList<>(0));
        sendMessage.setMsgId("" + msg.getMsgId());
        new HIMMessageManager().htSendMessage(0, "100006", sendMessage, new HIMCallBack() {
            @Override
            public void success(HIMResponseSuccess resultInfo) {
                msg.setMsgId(resultInfo.getMsgId());
                msg.setSendTime(new Date(resultInfo.getMsgId()));
                msg.setPacketId(resultInfo.getSimMsgId());
                if (!StringUtils.isEmpty(resultInfo.getFileKey())) {
                    msg.setFileKey(resultInfo.getFileKey());
                }
                msg.setDeliveryState(ImMessageDeliverStatus.HasSend);
                updateDbMessage(msg);
            }

            @Override
            public void error(HIMResponseError resultError) {
                msg.setDeliveryState(ImMessageDeliverStatus.Failed);
                updateDbMessage(msg);
            }
        });
    }

    /**
     * Sends the audio file path with the voice extra; the success handler stores any returned file
     * key.
     */
    public void sendAudio(ImMessage msg) {
        HIMMessage sendMessage = new HIMMessage();
        sendMessage.setPayload(msg.getContent());
        sendMessage.setToId(msg.getUuid());
        sendMessage.setFromId(msg.getFromId());
        sendMessage.setFilePath(msg.getFilePath());
        sendMessage.setExtra(JsonUtil.toBean(msg.getExtraData(), HIMExtra.HIMExtraVoice.class));
        sendMessage.setAlts(new ArrayList<>(0));
        sendMessage.setMsgId("" + msg.getMsgId());
        new HIMMessageManager().htSendMessage(0, "100003", sendMessage, new HIMCallBack() {
            @Override
            public void success(HIMResponseSuccess resultInfo) {
                msg.setMsgId(resultInfo.getMsgId());
                msg.setSendTime(new Date(resultInfo.getMsgId()));
                msg.setPacketId(resultInfo.getSimMsgId());
                if (!StringUtils.isEmpty(resultInfo.getFileKey())) {
                    msg.setFileKey(resultInfo.getFileKey());
                }
                msg.setDeliveryState(ImMessageDeliverStatus.HasSend);
                updateDbMessage(msg);
            }

            @Override
            public void error(HIMResponseError resultError) {
                msg.setDeliveryState(ImMessageDeliverStatus.Failed);
                updateDbMessage(msg);
            }
        });
    }

    /**
     * Files use htSendFileMessage instead of htSendMessage; the result handling is the same as for
     * audio and video.
     */
    public void sendFile(ImMessage msg) {
        HIMMessage sendMessage = new HIMMessage();
        sendMessage.setPayload(msg.getContent());
        sendMessage.setToId(msg.getUuid());
        sendMessage.setFromId(msg.getFromId());
        sendMessage.setFilePath(msg.getFilePath());
        sendMessage.setExtra(JsonUtil.toBean(msg.getExtraData(), HIMExtra.HIMExtraFile.class));
        sendMessage.setAlts(new ArrayList<>(0));
        sendMessage.setMsgId("" + msg.getMsgId());
        new HIMMessageManager().htSendFileMessage(0, "100004", sendMessage, new HIMCallBack() {
            @Override
            public void success(HIMResponseSuccess resultInfo) {
                msg.setMsgId(resultInfo.getMsgId());
                msg.setSendTime(new Date(resultInfo.getMsgId()));
                msg.setPacketId(resultInfo.getSimMsgId());
                if (!StringUtils.isEmpty(resultInfo.getFileKey())) {
                    msg.setFileKey(resultInfo.getFileKey());
                }
                msg.setDeliveryState(ImMessageDeliverStatus.HasSend);
                updateDbMessage(msg);
            }

            @Override
            public void error(HIMResponseError resultError) {
                msg.setDeliveryState(ImMessageDeliverStatus.Failed);
                updateDbMessage(msg);
            }
        });
    }

    /**
     * The quoted message is sent separately, as an HIMReply parsed from replyInfo. The extra is an
     * empty HIMExtra, not one parsed from the stored extra data.
     */
    public void sendReply(ImMessage msg) {
        HIMMessage sendMessage = new HIMMessage();
        sendMessage.setPayload(msg.getContent());
        sendMessage.setToId(msg.getUuid());
        sendMessage.setFromId(msg.getFromId());
        sendMessage.setExtra(new HIMExtra());
        sendMessage.setAlts(new ArrayList<>(0));
        sendMessage.setMsgId("" + msg.getMsgId());
        HIMReply replyInfo = JsonUtil.toBean(msg.getReplyInfo(), HIMReply.class);
        new HIMMessageManager().htSendReplyMessage(0, "100011", sendMessage, replyInfo, new HIMCallBack() {
            @Override
            public void success(HIMResponseSuccess resultInfo) {
                msg.setMsgId(resultInfo.getMsgId());
                msg.setSendTime(new Date(resultInfo.getMsgId()));
                msg.setPacketId(resultInfo.getSimMsgId());
                msg.setDeliveryState(ImMessageDeliverStatus.HasSend);
                updateDbMessage(msg);
            }

            @Override
            public void error(HIMResponseError resultError) {
                msg.setDeliveryState(ImMessageDeliverStatus.Failed);
                updateDbMessage(msg);
            }
        });
    }

    /**
     * Sends call records (types 20 and 21) through the network model instead of HIMMessageManager.
     * On success the row takes the server ids, and the returned tblKey is written into the call
     * extra. The row is inserted only if no row with the new msgId exists yet, because saveMsgToDb
     * skipped the insert for these types. If a call is still active, ChatCallManager's parameters
     * are refreshed with the server id and extra. On error, the busy flags are cleared, the row is
     * marked Failed, the ring and timer stop, and the channel is left if joined or released
     * otherwise.
     */
    public void sendMultiMedia(ImMessage msg) {
        netModel.sendMultiMedia(msg)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<ImMessage>() {
                    @Override
                    public void onResult(ImMessage resultInfo) {
                        KLog.e("zzc", "sendMultiMedia---" + resultInfo);
                        msg.setMsgId(resultInfo.getMsgId());
                        msg.setSendTime(new Date(resultInfo.getMsgId()));
                        msg.setPacketId(resultInfo.getSimMsgId());
                        msg.setDeliveryState(ImMessageDeliverStatus.HasSend);
                        ImCallParam.CallExtra callExtra = JsonUtil.toBean(msg.getExtraData(), ImCallParam.CallExtra.class);
                        callExtra.setTblKey(resultInfo.getTblKey());
                        // The extra data is written again with the server's tblKey, so the stored
                        // row and the call parameters carry the same value.
                        msg.setExtraData(JsonUtil.instance().getGson().toJson(callExtra)); //把tblKey送出去
                        ImMessage dbMsg = imMessageRepository.searchImMessage(msg.getUuid(), resultInfo.getMsgId());
                        // The lookup uses the server msgId; without a matching row, this insert is
                        // the first time the call record is stored.
                        if (dbMsg == null) {
                            imMessageRepository.insertImMessage(msg);
                        }
                        //呼叫进行中时，同步更新呼叫参数
                        if (ChatCallManager.isBusy && ChatCallManager.getInstance(mContext).isPlayCall) {
                            //重新设置下imCallParam
                            ImCallParam imCallParam = ChatCallManager.getInstance(mContext).imCallParam;
                            imCallParam.setToId(msg.getUuid());
                            imCallParam.setType(msg.getType());
                            imCallParam.setPayload("");
                            imCallParam.setSendDeviceId(App.LoginBean().getDeviceUUID());
                            imCallParam.setMsgId(msg.getMsgId());
                            imCallParam.setFromId(msg.getFromId());
                            imCallParam.setAlts(new ArrayList<>(0));
                            imCallParam.setExtra(callExtra);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        ChatCallManager.isBusy = false;
                        ChatCallManager.isCalling = false;
                        msg.setDeliveryState(ImMessageDeliverStatus.Failed);
                        updateDbMessage(msg);
                        //停止RtcEngine
                        ChatCallManager.getInstance(mContext).stopRing();
                        ChatCallManager.getInstance(mContext).cancelCallTimeHandler();
                        // Leaving applies only after a join; without one, the engine set up by
                        // initSdk is released instead.
                        if (ChatCallManager.getInstance(mContext).isJoin) {
                            ChatCallManager.getInstance(mContext).leaveChannelNERtc();
                        } else {
                            ChatCallManager.getInstance(mContext).releaseNERtc();
                        }
                    }
                });
    }

    /**
     * Sends the emoji with its file path. The extra is parsed with fastjson here, where most other
     * send methods use JsonUtil.toBean.
     */
    public void sendEmojiMsg(ImMessage msg) {
        HIMMessage sendMessage = new HIMMessage();
        sendMessage.setPayload(msg.getContent());
        sendMessage.setToId(msg.getUuid());
        sendMessage.setFromId(msg.getFromId());
        sendMessage.setFilePath(msg.getFilePath());
        sendMessage.setExtra(JSON.parseObject(msg.getExtraData(), HIMExtra.HIMExtraEmoji.class));
        sendMessage.setAlts(new ArrayList<>(0));
        sendMessage.setMsgId("" + msg.getMsgId());
        new HIMMessageManager().htSendMessage(0, "100017", sendMessage, new HIMCallBack() {
            @Override
            public void success(HIMResponseSuccess resultInfo) {
                msg.setMsgId(resultInfo.getMsgId());
                msg.setSendTime(new Date(resultInfo.getMsgId()));
                msg.setPacketId(resultInfo.getSimMsgId());
                if (!StringUtils.isEmpty(resultInfo.getFileKey())) {
                    msg.setFileKey(resultInfo.getFileKey());
                }
                msg.setDeliveryState(ImMessageDeliverStatus.HasSend);
                updateDbMessage(msg);
            }

            @Override
            public void error(HIMResponseError resultError) {
                msg.setDeliveryState(ImMessageDeliverStatus.Failed);
                updateDbMessage(msg);
            }
        });
    }

    /**
     * Used by resendMsg for type 13. The merged content is sent as HIMMerge, parsed from
     * replyInfo, and htSendMergeMessage takes no leading int argument.
     */
    public void sendMerge(ImMessage msg) {
        HIMMessage sendMessage = new HIMMessage();
        sendMessage.setToId(msg.getUuid());
        sendMessage.setPayload(msg.getContent());
        sendMessage.setFromId(msg.getFromId());
        sendMessage.setMsgId("" + msg.getMsgId());
        HIMMerge replyInfo = JsonUtil.toBean(msg.getReplyInfo(), HIMMerge.class);
        new HIMMessageManager().htSendMergeMessage("100013", sendMessage, replyInfo, new HIMCallBack() {
            @Override
            public void success(HIMResponseSuccess resultInfo) {
                KLog.e("zzc", "sendMergeMsg---" + resultInfo);
                msg.setMsgId(resultInfo.getMsgId());
                msg.setSendTime(new Date(resultInfo.getMsgId()));
                msg.setPacketId(resultInfo.getSimMsgId());
                msg.setDeliveryState(ImMessageDeliverStatus.HasSend);
                updateDbMessage(msg);
            }

            @Override
            public void error(HIMResponseError resultError) {
                msg.setDeliveryState(ImMessageDeliverStatus.Failed);
                updateDbMessage(msg);
            }
        });
    }

    /**
     * Used by resendMsg for type 14. The extra is parsed with fastjson as a card.
     */
    public void sendFriendCard(ImMessage msg) {
        HIMMessage sendMessage = new HIMMessage();
        sendMessage.setPayload(msg.getContent());
        sendMessage.setToId(msg.getUuid());
        sendMessage.setFromId(msg.getFromId());
        sendMessage.setAlts(new ArrayList<>(0));
        sendMessage.setExtra(JSON.parseObject(msg.getExtraData(), HIMExtra.HIMExtraCard.class));
        sendMessage.setMsgId("" + msg.getMsgId());
        new HIMMessageManager().htSendMessage(0, "100014", sendMessage, new HIMCallBack() {
            @Override
            public void success(HIMResponseSuccess resultInfo) {
                msg.setMsgId(resultInfo.getMsgId());
                msg.setSendTime(new Date(resultInfo.getMsgId()));
                msg.setPacketId(resultInfo.getSimMsgId());
                msg.setDeliveryState(ImMessageDeliverStatus.HasSend);
                updateDbMessage(msg);
            }

            @Override
            public void error(HIMResponseError resultError) {
                msg.setDeliveryState(ImMessageDeliverStatus.Failed);
                updateDbMessage(msg);
            }
        });
    }

    /**
     * Runs only when ChatVersionManager.isHasV501Flag() is true. Each entry in the response is
     * matched to a local row by packet id. A row reported read becomes HasRead, and other rows
     * keep their status. Every matched row is updated, read or not, and the list of updates is
     * broadcast on "im_p2p_message_updated" through LiveEventBus, even when it is empty.
     */
    public void getMsgsReadUnread(String uuid, List<String> ids) {
        if (!ChatVersionManager.isHasV501Flag()) {
            return;
        }
        new ImGroupNetModel().getMsgsReadUnread(uuid, ids)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNotToastDisposableObserver<List<ImReadUnreadResponse>>() {

                    @Override
                    public void onResult(List<ImReadUnreadResponse> resultInfo) {
                        // The JSON round trip turns whatever element type the observer received
                        // into ImReadUnreadResponse instances before they are used.
                        String content = JsonUtil.instance().getGson().toJson(resultInfo);
                        List<ImReadUnreadResponse> list = JsonUtil.jsonToList(content, ImReadUnreadResponse.class);
                        List<ImMessage> updates = new ArrayList<>();
                        for (ImReadUnreadResponse response : list) {
                            // Entries with no local row, for example ones deleted meanwhile, are
                            // skipped and left out of the broadcast.
                            ImMessage dbObj = imMessageRepository.searchMessagesByPacketId(response.getMsgId());
                            if (dbObj != null) {
                                if (dbObj.getType() == 3 ||
                                        dbObj.getType() == 4 ||
                                        dbObj.getType() == 5) {
                                    dbObj.setStatus(response.isReaded() ? ImMessageState.HasRead : dbObj.getStatus());
                                } else {
                                    dbObj.setStatus(response.isReaded() ? ImMessageState.HasRead : dbObj.getStatus());
                                }
                                imMessageRepository.updateImMessage(dbObj);
                                updates.add(dbObj);
                            }
                        }
                        //发送广播
                        LiveEventBus.get("im_p2p_message_updated").post(updates);
                    }

                    @Override
                    public void onError(String message) {

                    }
                });
    }

    /**
     * Fire-and-forget: both callbacks are empty, so no local state changes here and the screen
     * gets no result.
     */
    public void pinMessage(String uuid, String msgId, String cid, Integer flag) {
        new ImGroupNetModel().pinMessage(uuid, msgId, cid, flag)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object data) {
                    }

                    @Override
                    public void onError(String message) {
                    }
                });
    }

    /**
     * Every recent-list write from the send and save paths goes through this single call.
     */
    private void saveToRecentMsg(ImMessage msg) {
        RecentContactUtil.instance(mContext).addRecentMessage(msg);
    }

    /**
     * Called when the view model is cleared. shutdown lets tasks already submitted finish but
     * rejects new ones, so submit would throw if called afterwards.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        executors.shutdown();
    }

    /**
     * On the executor, writes the bitmap as a JPEG at quality 100 to the image cache directory,
     * named by the current milliseconds, and sets that path as the thumbnail. When original is
     * true and the message is not a video (type 6), the path also becomes the file path. The row
     * is marked HasSend and saved through updateDbMessage.
     */
    private void cacheImageToLocal(Bitmap bitmap, ImMessage msg, Boolean original) {
        executors.submit(new Runnable() {
            @Override
            public void run() {
                msg.setDeliveryState(ImMessageDeliverStatus.HasSend);
                String path = StorageUtils.getImageCachePath(mContext) + File.separator + System.currentTimeMillis() + ".jpg";
                File file = new File(path);
                // The file is created before the stream opens; if creation fails, the stream
                // constructor is tried anyway.
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException ignored) {
                    }
                }
                try {
                    FileOutputStream outputStream = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    outputStream.flush();
                    outputStream.close();
                } catch (IOException ignored) {
                }
                msg.setThumbnail(file.getAbsolutePath());
                // Videos keep their own file path, and only their thumbnail is replaced.
                if (original && msg.getType() != 6) {
                    msg.setFilePath(file.getAbsolutePath());
                }
                updateDbMessage(msg);
            }
        });
    }

}
