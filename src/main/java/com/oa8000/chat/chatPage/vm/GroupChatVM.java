/*
 * Runs one group chat screen: it pages stored group messages from the local repositories, pulls
 * offline history from the messaging SDK, and sends every kind of outgoing message. A message is
 * written to the database first with a temporary id, shown through the SingleLiveEvent fields,
 * then sent, and the send callback writes back the server ids and the Sending, HasSend or Failed
 * state through updateDbMessage. Group detail, fetched over the network, sets currentGroup through
 * saveGroupToDb; the offline pull in getPullImMessage waits until both currentGroup and the first
 * local page are present. Batch actions on selected messages (revoke, forward, save to album,
 * collect), pinned messages, read receipts and member paging all share this view model's fields.
 */
package com.oa8000.chat.chatPage.vm;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.snackbar.Snackbar;
import com.hjq.permissions.OnPermissionCallback;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.entity.ChatMeetingDtoResponse;
import com.oa8000.chat.chatPage.dialog.ForwardTipsDialog;
import com.oa8000.chat.chatPage.local.LocalMixedMessage;
import com.oa8000.chat.chatPage.net.ImGroupNetModel;
import com.oa8000.chat.chatPage.net.ImMessageApiManager;
import com.oa8000.chat.chatPage.net.params.ImCallParam;
import com.oa8000.chat.chatPage.net.params.ImGroupDetailResponse;
import com.oa8000.chat.chatPage.net.params.ImGroupOnTopResponse;
import com.oa8000.chat.chatPage.net.params.ImReadUnreadResponse;
import com.oa8000.chat.chatPage.ui.HtCollectionTagActivity;
import com.oa8000.chat.common.util.MessageActionPolicy;
import com.oa8000.chat.contactSelect.ui.ContactSelectActivity;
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
import com.oa8000.libcore.roomdb.bean.ImGroup;
import com.oa8000.libcore.roomdb.bean.ImGroupMember;
import com.oa8000.libcore.roomdb.bean.ImGroupMessage;
import com.oa8000.libcore.roomdb.bean.ImMessage;
import com.oa8000.libcore.roomdb.bean.ImMessageSet;
import com.oa8000.libcore.roomdb.constants.ImMessageContactType;
import com.oa8000.libcore.roomdb.constants.ImMessageDeliverStatus;
import com.oa8000.libcore.roomdb.constants.ImMessageState;
import com.oa8000.libcore.roomdb.constants.ImMessageType;
import com.oa8000.libcore.roomdb.repository.ImContactRepository;
import com.oa8000.libcore.roomdb.repository.ImGroupManagerRepository;
import com.oa8000.libcore.roomdb.repository.ImGroupMemberRepository;
import com.oa8000.libcore.roomdb.repository.ImGroupMessageRepository;
import com.oa8000.libcore.roomdb.repository.ImGroupRepository;
import com.oa8000.libcore.roomdb.repository.ImRecentMessageSetRepository;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.LoadingDialog;
import com.oa8000.libcore.utils.RxUtils;
import com.oa8000.libcore.utils.StorageUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.utils.XXPermissionsUtil;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The public SingleLiveEvent fields are its outputs to the screen, and the repositories and
 * network model are its inputs; callbacks from the SDK and from RxJava arrive on whatever thread
 * those libraries use, so several methods post work to the main looper on purpose.
 */
public class GroupChatVM extends BaseViewModelMVVM implements LifecycleOwner {

    /**
     * Number of rows asked for in each local history query; both searchHistoryMessages overloads
     * pass it to searchImMessage.
     */
    private static final Integer PAGE_SIZE = 20;

    private ImGroupRepository groupRepository;

    private ImGroupMessageRepository messageRepository;

    private ImRecentMessageSetRepository recentMessageSetRepository;

    private ImContactRepository imContactRepository;

    /**
     * Fires once for each outgoing message that has just been inserted, so the list can append it
     * before the network send finishes.
     */
    public SingleLiveEvent<ImGroupMessage> addMessage;

    /**
     * Fires whenever updateDbMessage rewrites a row, so the list can redraw that item's state, ids
     * or content.
     */
    public SingleLiveEvent<ImGroupMessage> updateMessage;

    /**
     * Carries a whole page of messages that replaces or extends the list: the first page, older
     * pages, or the page around a jump target.
     */
    public SingleLiveEvent<List<ImGroupMessage>> queryMessages;

    /**
     * First local page from the Integer overload of searchHistoryMessages; getPullImMessage reads
     * it to choose between marking those rows read and asking the SDK for the offline list.
     */
    private List<ImGroupMessage> firstPageMessageList;

    /**
     * Shared pool for local-mixed inserts and image caching; onCleared shuts it down, so tasks
     * submitted after that are rejected by the ExecutorService.
     */
    private ExecutorService executors;

    /**
     * Receives a message after revokeOneMessage has rewritten it into its revoked form, so the
     * screen can swap that item.
     */
    public SingleLiveEvent<ImGroupMessage> longPressMessage;

    /**
     * Result of getGroupTops; null is posted when the request fails.
     */
    public SingleLiveEvent<ImGroupOnTopResponse> onTopMessageEvent;

    /**
     * Result of getGroupTopList as typed items; on failure the previous value is posted again.
     */
    public SingleLiveEvent<List<ImGroupOnTopResponse.GroupOnTopData>> onTopListMessageEvent;

    /**
     * 加载群详情时的Dialog
     */
    private LoadingDialog dialog;

    /**
     * 当前会话所属的讨论组信息.
     */
    private ImGroup currentGroup;

    /**
     * When set to 1 through the setter, sendMessagesHasRead for a list returns before sending any
     * read or read/unread request.
     */
    private int groupHideReadG007 = 0;

    /**
     * Guards getPullImMessage so the offline pull and first read receipt run at most once per view
     * model; it is set before the work starts and never cleared.
     */
    private boolean isPullHistory = false;

    /**
     * Progress counters for a batch album save: the plain counts record finished attempts and the
     * success counts record saves that worked, and the polling thread compares them with the list
     * sizes.
     */
    private volatile int saveImgCount = 0;
    private volatile int saveVideoCount = 0;
    private volatile int saveImgSuccessCount = 0;
    private volatile int saveVideoSuccessCount = 0;

    /**
     * Builds every repository and event holder up front; groupDetail and groupNetModel, declared
     * further down, are field initializers and so are already set before this body runs.
     */
    public GroupChatVM(Application application) {
        super(application);

        groupRepository = new ImGroupRepository(application);
        recentMessageSetRepository = new ImRecentMessageSetRepository(application);
        messageRepository = new ImGroupMessageRepository(application);
        imContactRepository = new ImContactRepository(application);
        addMessage = new SingleLiveEvent<>();
        updateMessage = new SingleLiveEvent<>();
        queryMessages = new SingleLiveEvent<>();
        // Ten worker threads serve local database inserts and image writes so they stay off the
        // main thread.
        executors = Executors.newFixedThreadPool(10);
        longPressMessage = new SingleLiveEvent<>();
        onTopMessageEvent = new SingleLiveEvent<>();
        onTopListMessageEvent = new SingleLiveEvent<>();
        currentGroup = null;
        isPullHistory = false;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops the pool from taking new tasks when the view model is destroyed; tasks already
        // running still finish.
        executors.shutdown();
    }

    ///////////////////////////////////receive message Start/////////////////////////////////////////////////////////////////
    /**
     * 查询 本地ImMessage
     *
     * @param uuid
     * @param lastMsgId
     */
    public void searchHistoryMessages(String uuid, Integer lastMsgId) {
        // Loads the newest PAGE_SIZE rows older than lastMsgId for the conversation, hands them to
        // the screen, and keeps them for the one-time offline pull.
        List<ImGroupMessage> messageList = messageRepository.searchImMessage(uuid, lastMsgId, PAGE_SIZE);
        queryMessages.postValue(messageList);
        firstPageMessageList = messageList;
        // Called here as well as after the group detail arrives, because the pull needs both this
        // page and currentGroup; whichever of the two finishes last actually starts it.
        getPullImMessage();
    }

    /**
     * Synchronized because the detail callback and the history query can call it from different
     * threads; the isPullHistory check then makes sure only the first caller with currentGroup set
     * does the work.
     */
    public synchronized void getPullImMessage() {
        if (isPullHistory || currentGroup == null) {
            return;
        }
        if (firstPageMessageList != null && firstPageMessageList.size() > 0) {
            // 拉取离线消息
            isPullHistory = true;
            sendMessagesHasRead(firstPageMessageList, currentGroup.getUuid());
            searchSimTypeMessages(currentGroup.getUuid());
        } else {
            // With no local rows at all, the flag is still set and the whole offline list is
            // requested for the group's SIM id; if that id is null nothing is requested and the
            // pull is not retried.
            isPullHistory = true;
            // 拉取离线消息
            if (currentGroup.getSimGroupId() != null) {
                SimSdkManager.getInstance(mContext).getOfflineMsgList("", "", currentGroup.getSimGroupId(), ImMessageContactType.Group);
            }
        }
    }

    /**
     * 查询 本地ImMessage
     *
     * @param uuid
     * @param lastServiceMsgId
     */
    public void searchHistoryMessages(String uuid, Long lastServiceMsgId) {
        // Older-page query keyed by the server message id; unlike the Integer overload it never
        // starts the offline pull, only sends read receipts for the fetched rows once currentGroup
        // is known.
        List<ImGroupMessage> messageList = messageRepository.searchImMessage(uuid, lastServiceMsgId, PAGE_SIZE);
        queryMessages.postValue(messageList);
        if (currentGroup != null) {
            sendMessagesHasRead(messageList, uuid);
        }
    }

    /**
     * 查询 本地未接收的ImMessage
     *
     * @param sessionId
     */
    public void searchSimTypeMessages(String sessionId) {

        // 没拉过的最后一条
        ImMessage firstMessage = messageRepository.searchSimTypeMessages(sessionId, 2);
        KLog.e("zzc", "msg searchSimTypeMessages:没拉过的最后一条:" + sessionId + "  " + firstMessage);
        // No row with simType 2 means nothing is waiting to be pulled, so the SDK is not asked at
        // all.
        if (firstMessage == null) {
            return;
        }
        // 拉过的最后一条
        ImMessage lastMessage = messageRepository.searchSimTypeMessages(sessionId, 1);
        KLog.e("zzc", "msg searchSimTypeMessages:拉过的最后一条 :" + sessionId + "  " + lastMessage);
        // The range sent to pullAllOfflineMsg starts after the last pulled row's serialId, or from
        // the string "0" when no row has been pulled yet, ending at the newest unpulled row.
        if (lastMessage == null) {
            SimSdkManager.getInstance(mContext).pullAllOfflineMsg(firstMessage, "0");
        } else {
            SimSdkManager.getInstance(mContext).pullAllOfflineMsg(firstMessage, lastMessage.getSerialId());
        }

    }

    ///////////////////////////////////receive message End/////////////////////////////////////////////////////////////////

    ///////////////////////////////////send message serverFile Start/////////////////////////////////////////////////////////

    /**
     * 保存消息到Db
     *
     * @param imMessageList 新添加的消息
     */
    public void saveMsgListToDb(List<ImGroupMessage> imMessageList) {
        // Sends a batch of media one at a time: each call handles only element 0, and the send
        // callbacks remove that element and call this method again, so the next item is inserted
        // only after the previous send ends.
        if (imMessageList == null || imMessageList.size() <= 0) {
            return;
        }
        // Only the head of the list is prepared; the rest wait untouched until their turn, so
        // their ids and send times come from the moment they are actually inserted.
        ImGroupMessage imMessage = imMessageList.get(0);

        // The temporary msgId is the send time in epoch milliseconds; the send callbacks replace
        // it with the server's msgId later.
        imMessage.setFromId(App.Uuid());
        imMessage.setSendTime(new java.util.Date());
        imMessage.setMsgId(imMessage.getSendTime().getTime());
        imMessage.setDeliveryState(ImMessageDeliverStatus.Sending);
        imMessage.setIsSenderFlag(1);
        imMessage.setContactType(ImMessageContactType.Group);
        imMessage.setOtherReadFlag(0);
        imMessage.setStatus(ImMessageState.NotRead);
        imMessage.setPReaded(0);

        // pAll is the group size minus the sender, e.g. a group of 8 gives 7; if the detail has
        // not loaded yet, pAll keeps whatever the message already held.
        if (groupDetail.getValue() != null) {
            imMessage.setPAll(groupDetail.getValue().getNum() - 1);
        }
        // simType 2 is the same value searchSimTypeMessages looks up first, so outgoing rows share
        // that marker.
        imMessage.setSimType(2);
        List<Long> longList = messageRepository.insertImMessage(imMessage);
        // A missing, empty or negative insert result counts as a failed insert; only a real row id
        // leads to the recent-session update, the UI event and the send.
        if (longList != null && longList.size() > 0 && longList.get(0) >= 0) {
            RecentContactUtil.instance(mContext).addRecentMessage(imMessage);
            addMessage.postValue(imMessage);

            // Types 2, 6, 102 and 112 are the only ones routed here; any other type is inserted
            // and shown but never sent and never removes itself, so the rest of the list stops
            // with it.
            switch (imMessage.getType()) {
                case 2:
                    // 发送图片消息。
                    sendImageList(imMessageList, imMessage);
                    break;
                case 6:
                    // 发送视频消息。
                    sendVideoList(imMessageList, imMessage);
                    break;
                case 102:
                    sendBillList(imMessageList, imMessage);
                    break;
                case 112:
                    sendDocumentList(imMessageList, imMessage);
                    break;
                default:
                    break;
            }
        } else {
            // After a failed insert the head is dropped and the next element is tried at once, so
            // one bad item does not block the others.
            if (imMessageList.size() > 0) {
                imMessageList.remove(imMessage);
                saveMsgListToDb(imMessageList);
            }
        }


    }

    /**
     * Single-message send path: stamps the message as the local user's outgoing group message with
     * the given delivery state, stores it, and dispatches by type to the matching sender.
     */
    public void saveMsgToDb(ImGroupMessage imMessage, Integer deliveryState) {
        imMessage.setFromId(App.Uuid());
        imMessage.setSendTime(new java.util.Date());
        imMessage.setMsgId(imMessage.getSendTime().getTime());
        imMessage.setDeliveryState(deliveryState);
        imMessage.setIsSenderFlag(1);
        imMessage.setContactType(ImMessageContactType.Group);
        imMessage.setOtherReadFlag(0);
        imMessage.setStatus(ImMessageState.NotRead);
        imMessage.setPReaded(0);
        if (groupDetail.getValue() != null) {
            imMessage.setPAll(groupDetail.getValue().getNum() - 1);
        }
        imMessage.setSimType(2);

        // Type 22 is neither inserted nor shown here; it goes straight to sendVideoCall, which
        // reports its outcome only through the event bus.
        if (imMessage.getType().intValue() != 22) {
            List<Long> longList = messageRepository.insertImMessage(imMessage);
            if (longList != null && longList.size() > 0 && longList.get(0) >= 0) {
                RecentContactUtil.instance(mContext).addRecentMessage(imMessage);
                addMessage.postValue(imMessage);
            } else {
                // If the insert failed, nothing is sent, so no network message exists without a
                // local row.
                return;
            }
        }

        switch (imMessage.getType()) {
            case 1:
                // 发送文本消息。
                sendText(imMessage);
                break;
            case 3:
                // 发送语音消息。
                sendAudio(imMessage);
                break;
            case 4:
                // 发送文件消息。
                sendFile(imMessage);
                break;
            case 6:
                // 发送视频消息。
                sendVideo(imMessage);
                break;
            case 22:
                // 发送视频通话消息
                sendVideoCall(imMessage);
                break;
            case 9:
                // 群成员邀请消息
                sendAddMember(imMessage);
                break;
            case 7:
                // 发送定位消息。
                sendLocation(imMessage);
                break;
            case 11:
                sendReplyMsg(imMessage);
                break;
            case 17:
                sendEmojiMsg(imMessage);
                break;
         default:
             break;
        }
    }


    /**
     * 本地图文混排：写库 乐观UI 后台上传
     */
    public void saveLocalMixedMessage(String uuid, String extraData, String alts, String domain,
                                      ServiceCallback<Boolean> callback) {
        // All database work runs on the pool; the caller gets the outcome through callback, true
        // once the row is stored and shown, false on any exception.
        executors.submit(() -> {
            try {
                ImGroupMessage pending = new ImGroupMessage();
                // LocalMixedMessage.initialize fills the new row for a group conversation from
                // extraData before alts and domain are added.
                LocalMixedMessage.initialize(pending, uuid, ImMessageContactType.Group, extraData);
                pending.setAlts(alts);
                pending.setDomain(domain);
                List<Long> ids = messageRepository.insertImMessage(pending);
                if (ids == null || ids.isEmpty() || ids.get(0) < 0) {
                    throw new IllegalStateException("Local insert failed");
                }
                // The generated row id is copied back and the row is rewritten as Sending, so
                // later updates by sendMixed target the same row.
                pending.setId(ids.get(0));
                pending.setDeliveryState(ImMessageDeliverStatus.Sending);
                messageRepository.updateImMessage(pending);

                RecentContactUtil.instance(mContext).addRecentMessage(pending);
                // The steps that touch the UI are posted to the main looper so that
                // addMessage.setValue, the caller's callback and sendMixed all run on the main
                // thread, in that order.
                new Handler(Looper.getMainLooper()).post(() -> {
                    addMessage.setValue(pending);
                    callback.setResult(true);
                    sendMixed(pending);
                });
            } catch (Exception e) {
                // Any failure, including a failed insert, reports false on the main thread and
                // leaves no send in progress.
                new Handler(Looper.getMainLooper()).post(() -> callback.setResult(false));
            }
        });
    }

///////////////////////////////////send message serverFile End/////////////////////////////////////////////////////////////////

    /**
     * 重发消息
     *
     * @param imMessage      消息内容
     * @param deliveryStatus 发送状态
     */
    public void resendMsg(ImGroupMessage imMessage, Integer deliveryStatus) {
        // Mixed messages have their own resend path; one already in the Sending state is ignored
        // so a second tap does not start a duplicate upload.
        if (ImMessageType.isMixed(imMessage.getType())) {
            if (ImMessageDeliverStatus.Sending.equals(imMessage.getDeliveryState())) {
                return;
            }
            sendMixed(imMessage);
            return;
        }
        // The state passed in is saved only when the sender writes back its result; no database
        // write happens before the network call for these types.
        imMessage.setDeliveryState(deliveryStatus);
        imMessage.setIsSenderFlag(1);
        switch (imMessage.getType()) {
            case 1:
                // 发送文本消息。
                sendText(imMessage);
                break;
            case 2:
                // 发送图片消息。
                sendImageList(null, imMessage);
                break;
            case 6:
                // 发送视频消息。
                sendVideo(imMessage);
                break;
            case 3:
                // 发送语音消息。
                sendAudio(imMessage);
                break;
            case 4:
                // 发送文件消息。
                sendFile(imMessage);
                break;
            case 7:
                // 发送定位消息。
                sendLocation(imMessage);
                break;
            case 11:
                sendReplyMsg(imMessage);
                break;
            case 13:
                sendMerge(imMessage);
                break;
            case 102:
                // Types 13, 14, 102 and 112 can be resent here even though saveMsgToDb does not
                // dispatch 13 or 14.
                sendBillList(null, imMessage);
                break;
            case 112:
                sendDocumentList(null, imMessage);
                break;
            case 17:
                sendEmojiMsg(imMessage);
                break;
            case 14:
                sendFriendCard(imMessage);
                break;
            default:
                break;
        }
    }

    /**
     * 修改Db消息
     *
     * @param imMessage 消息内容
     */
    public void updateDbMessage(ImGroupMessage imMessage) {
        messageRepository.updateImMessage(imMessage);
        updateMessage.setValue(imMessage);
    }

    /**
     * Chooses where a delete happens: mixed or failed messages exist only locally; sent messages
     * go to the server first when App.isDelMsgHttpFlg() is on; otherwise the row is removed
     * locally at once.
     */
    public void deleteOneMessage(ImGroupMessage imMessage, ImCommCallback<Boolean> simCallBack) {

        // 混合消息和发送失败的消息只删本地
        if (ImMessageType.isMixed(imMessage.getType())
            || ImMessageDeliverStatus.Failed.equals(imMessage.getDeliveryState())) {
            deleteOneMessageLocal(imMessage, simCallBack);
            return;
        }
        // On the server-first path the local row stays until the server confirms, and a server
        // error leaves it in place while reporting false.
        if (App.isDelMsgHttpFlg() && Objects.equals(imMessage.getDeliveryState(), ImMessageDeliverStatus.HasSend)) {

            List<HIMMsgDeleteDto> sendList = new ArrayList<>();
            HIMMsgDeleteDto himMsgDeleteDto = new HIMMsgDeleteDto();

            // The server delete request identifies the message by its packet id, with the
            // conversation uuid as receiver and the original sender as sender.
            List<String> msgsList = Collections.singletonList(imMessage.getPacketId());
            himMsgDeleteDto.setMsgIds(msgsList);

            himMsgDeleteDto.setReceiver(imMessage.getUuid());
            himMsgDeleteDto.setSender(imMessage.getFromId());
            sendList.add(himMsgDeleteDto);
            HIMMessageManager deleteMsgManager = new HIMMessageManager();
            deleteMsgManager.htDeleteImMessage(1, sendList, new HIMCallBack() {
                @Override
                public void success(HIMResponseSuccess responseSuccess) {
                    // After the row is removed, the newest remaining message (searchImMessage with
                    // 0 and 1) becomes the recent-session entry, or the entry is cleared when the
                    // conversation is now empty.
                    messageRepository.deleteMessageByMsgId(imMessage.getUuid(), imMessage.getMsgId());
                    //刷新会话
                    List<ImGroupMessage> messageList = messageRepository.searchImMessage(imMessage.getUuid(), 0, 1);
                    if (messageList != null && messageList.size() > 0) {
                        RecentContactUtil.instance(mContext).addRecentMessage(messageList.get(0));
                    } else {
                        RecentContactUtil.instance(mContext).clearRecentMessage(imMessage.getUuid());
                    }
                    if (simCallBack != null) {
                        simCallBack.onResult(true);
                    }
                }

                @Override
                public void error(HIMResponseError error) {
                    if (simCallBack != null) {
                        simCallBack.onResult(false);
                    }
                }
            });

        } else {
            // Local delete happens first here; when the delivery state is 2 a server delete by
            // packet id and SIM account follows, and its result is ignored.
            messageRepository.deleteMessageByMsgId(imMessage.getUuid(), imMessage.getMsgId());
            // The state is read with intValue, so this branch expects a non-null delivery state.
            if (imMessage.getDeliveryState().intValue() == 2) {
                HIMMsgReq himMsgReq = new HIMMsgReq();
                himMsgReq.setMsgId(imMessage.getPacketId());
                himMsgReq.setChatId(imMessage.getSimAccount());
                HIMMessageManager deleteMsgManager = new HIMMessageManager();
                deleteMsgManager.htDeleteMessage(1, himMsgReq, new HIMCallBack() {
                    @Override
                    public void success(HIMResponseSuccess responseSuccess) {
                    }

                    @Override
                    public void error(HIMResponseError error) {
                    }
                });
            }
            List<ImGroupMessage> messageList = messageRepository.searchImMessage(imMessage.getUuid(), 0, 1);
            if (messageList != null && messageList.size() > 0) {
                RecentContactUtil.instance(mContext).addRecentMessage(messageList.get(0));
            } else {
                RecentContactUtil.instance(mContext).clearRecentMessage(imMessage.getUuid());
            }
            if (simCallBack != null) {
                simCallBack.onResult(true);
            }
        }
    }

    public void deleteOneMessageLocal(ImGroupMessage imMessage, ImCommCallback<Boolean> simCallBack) {
        // The local-only delete also removes files kept for mixed messages, then refreshes the
        // recent-session entry the same way the other delete paths do.
        messageRepository.deleteMessageByMsgIdLocal(imMessage.getUuid(), imMessage.getMsgId());
        LocalMixedMessage.deleteAttachments(mContext, imMessage);
        List<ImGroupMessage> messageList = messageRepository.searchImMessage(imMessage.getUuid(), 0, 1);
        if (messageList != null && messageList.size() > 0) {
            RecentContactUtil.instance(mContext).addRecentMessage(messageList.get(0));
        } else {
            RecentContactUtil.instance(mContext).clearRecentMessage(imMessage.getUuid());
        }
        if (simCallBack != null) {
            simCallBack.onResult(true);
        }
    }

    public void revokeOneMessage(ImGroupMessage imMessage) {

        HIMMsgReq himMsgReq = new HIMMsgReq();
        // The revoke request uses the conversation uuid and the local msgId as text; nothing
        // changes locally until the server reports success.
        himMsgReq.setChatId(imMessage.getUuid());
        himMsgReq.setMsgId(imMessage.getMsgId() + "");
        HIMMessageManager revokeMsgManager = new HIMMessageManager();
        revokeMsgManager.htRevokeMessage(0, himMsgReq, new HIMCallBack() {
            @Override
            public void success(HIMResponseSuccess responseSuccess) {
                //更新数据库、列表
                ImGroupMessage msg = messageRepository.searchImMessage(imMessage.getUuid(), imMessage.getMsgId());

                // A stored row that already has type 9 is left untouched.
                if (msg.getType().equals(9)) {
                    return;
                }

                JSONObject data = new JSONObject();
                // Only type 1 keeps its old text, stored as oldContent with reqRecall 1 in
                // extraData; every other type gets reqRecall 0 and loses its content.
                if (msg.getType().equals(1)) {
                    data.put("reqRecall", 1);
                    data.put("oldContent", imMessage.getContent());
                } else {
                    data.put("reqRecall", 0);
                }
                msg.setExtraData(data.toString());
                // The row becomes a type 9 notice whose content joins the localized "you" and
                // "revoked a message" strings.
                msg.setContent(mContext.getString(R.string.common_you) + mContext.getString(R.string.chat_revoke_a_message));
                msg.setType(9);
                messageRepository.updateImMessage(msg);
                longPressMessage.postValue(msg);
                // For types 4, 2 and 6, judged from the caller's copy, the server is also asked to
                // delete the group file by fileKey; the outcome is ignored.
                if (imMessage.getType().equals(4) || imMessage.getType().equals(2) || imMessage.getType().equals(6)) {
                    new ImGroupNetModel().delGroupFile(msg.getUuid(), msg.getFileKey())
                        .compose(RxUtils.observableToMain())
                        .compose(RxUtils.exceptionTransformer())
                        .subscribe(new ApiNotToastDisposableObserver<Object>() {
                            @Override
                            public void onResult(Object response) {

                            }

                            @Override
                            public void onError(String msg) {

                            }
                        });
                }
            }

            @Override
            public void error(HIMResponseError error) {
            }
        });

    }

    public void batchMessageRevoke(List<ImBaseMessage> messageList, String uuid, ImCommCallback<String> callback) {
        // Selections that MessageActionPolicy rejects show a toast and no menu opens.
        if (MessageActionPolicy.blocksBatchServerAction(messageList)) {
            ToastUtils.showShort(mContext.getString(R.string.chat_failed_message_server_action));
            return;
        }
        BottomFillDialog bottomFillDialog = new BottomFillDialog.Builder(mContext)
                .addMenu(mContext.getString(R.string.chat_long_press_recall), v -> { //撤回
                    // The first menu item revokes the selected messages; an empty selection only
                    // shows the nothing-to-revoke toast.
                    if (messageList == null || messageList.size() == 0) {
                        ToastUtils.showShort(mContext.getString(R.string.chat_page_recall_msg_nothing));
                        return;
                    }
                    List<ImCallParam> reqList = new ArrayList<>();
                    boolean flsFlag = false;
                    ImCallParam callParam;
                    for (int i = 0; i < messageList.size(); i++) {
                        ImBaseMessage message = messageList.get(i);
                        // Only messages sent by the local user (isSenderFlag 1) go into the
                        // request, with msgId, fileKey as payload and type; any other message sets
                        // flsFlag.
                        if (message.getIsSenderFlag() == 1) {
                            callParam = new ImCallParam();
                            callParam.setMsgId(message.getMsgId());
                            callParam.setPayload(message.getFileKey());
                            callParam.setType(message.getType());
                            reqList.add(callParam);
                        } else {
                            flsFlag = true;
                        }
                    }
                    // If the selection mixed in other people's messages, a tips dialog explains
                    // that only one's own can be revoked and sends the rest after confirmation.
                    if (flsFlag) {
                        String tips = mContext.getString(R.string.chat_msg_recall_self_tips);
                        ForwardTipsDialog alertDialog = new ForwardTipsDialog(mContext, tips);
                        alertDialog.setOnTipsClickListener(() -> {
                            if (reqList.size() > 0) {
                                ImMessageApiManager imMessageApiManager = new ImMessageApiManager();
                                // The second argument false sends the explicit list; a non-empty
                                // text in the reply is shown as a toast.
                                imMessageApiManager.batchReceiptMessages(uuid, false, reqList, object -> {
                                    if (object == null || StringUtils.isEmpty(object.toString())) {
                                        return;
                                    }
                                    ToastUtils.showShort(object.toString());
                                });
                                // callback gets "" as soon as the request is issued, not when the
                                // server answers.
                                if (callback != null) {
                                    callback.onResult("");
                                }
                            } else {
                                ToastUtils.showShort(mContext.getString(R.string.chat_page_recall_msg_nothing));
                            }
                        });
                        alertDialog.show();
                    } else if (reqList.size() > 0) {
                        // With only one's own messages selected, a confirm dialog comes first;
                        // after OK it dismisses itself and sends the same request.
                        CommonTipsDialog.Builder builder = new CommonTipsDialog.Builder(mContext)
                                .setTitle(mContext.getString(R.string.chat_msg_recall_sure_tips))
                                .setOkText(mContext.getString(R.string.oa_confirm), (view, dialog) -> {
                                    dialog.dismiss();
                                    ImMessageApiManager imMessageApiManager = new ImMessageApiManager();
                                    imMessageApiManager.batchReceiptMessages(uuid, false, reqList, object -> {
                                        if (object == null || StringUtils.isEmpty(object.toString())) {
                                            return;
                                        }
                                        ToastUtils.showShort(object.toString());
                                    });
                                    if (callback != null) {
                                        callback.onResult("");
                                    }
                                })
                                .setCancelText(mContext.getString(R.string.oa_cancel))
                                .setCancelable(true)
                                .setCancelOnTouchOutside(true);
                        CommonTipsDialog dialog = builder.create();
                        dialog.show();
                    } else {
                        ToastUtils.showShort(mContext.getString(R.string.chat_page_recall_msg_nothing));
                    }
                }).addMenu(mContext.getString(R.string.chat_msg_recall_50_btn), v -> { //撤回
                    // The second menu item ignores the selection: after confirmation it calls
                    // batchReceiptMessages with the flag true and a null list.
                    CommonTipsDialog.Builder builder = new CommonTipsDialog.Builder(mContext)
                            .setTitle(mContext.getString(R.string.chat_msg_recall_50_sure_tips))
                            .setOkText(mContext.getString(R.string.oa_confirm), (view, dialog) -> {
                                dialog.dismiss();
                                ImMessageApiManager imMessageApiManager = new ImMessageApiManager();
                                imMessageApiManager.batchReceiptMessages(uuid, true, null, object -> {
                                    if (object == null || StringUtils.isEmpty(object.toString())) {
                                        return;
                                    }
                                    ToastUtils.showShort(object.toString());
                                });
                                if (callback != null) {
                                    callback.onResult("");
                                }
                            })
                            .setCancelText(mContext.getString(R.string.oa_cancel))
                            .setCancelable(true)
                            .setCancelOnTouchOutside(true);
                    CommonTipsDialog dialog = builder.create();
                    dialog.show();
                }).setMenuTextColor(R.color.text_black)
                .setCancelText(mContext.getString(R.string.oa_cancel))
                .setCancelTextColor(R.color.text_black)
                .setCanCancel(true)
                .setIsClickDismiss(true)
                .create();
        bottomFillDialog.show();
    }

    public void batchMessageForward(List<ImBaseMessage> messageList, String uuid, String userName) {
        if (MessageActionPolicy.blocksBatchServerAction(messageList)) {
            ToastUtils.showShort(mContext.getString(R.string.chat_failed_message_server_action));
            return;
        }
        // The whole selection is serialized once with Gson and passed under "mergeInfo" by both
        // forward options.
        String mergeInfo = JsonUtil.instance().getGson().toJson(messageList);
        BottomFillDialog bottomFillDialog = new BottomFillDialog.Builder(mContext).addMenu(mContext.getString(R.string.chat_forward_by_item), v -> {
                    // The loop sets hasLimit again on every item but stops at the first match, so
                    // it ends true only when some item has type 3, 8, 102 or 112.
                    boolean hasLimit = false;
                    for (ImBaseMessage item : messageList) {
                        int type = item.getType();
                        hasLimit = type == 3 || type == 8 || type == 102 || type == 112;
                        if (hasLimit) {
                            break;
                        }
                    }

                    if (hasLimit) {
                        String tips = mContext.getString(R.string.chat_forward_by_item_tips1);
                        // A non-zero OaOff on the current user picks the second tips text; a null
                        // user keeps the first.
                        if (App.ImUserInfo() != null && App.ImUserInfo().getOaOff() != 0) {
                            tips = mContext.getString(R.string.chat_forward_by_item_tips2);
                        }
                        ForwardTipsDialog alertDialog = new ForwardTipsDialog(mContext, tips);
                        alertDialog.setOnTipsClickListener(() -> {
                            Intent itemIntent = new Intent(mContext, ContactSelectActivity.class);
                            Bundle itemBundle = new Bundle();
                            // Both item-forward branches open contact selection with the value
                            // 2097156 as extra and request code; the caller's onActivityResult
                            // must match it, and mContext must be an Activity for the cast.
                            itemBundle.putInt("type", 2097156);
                            itemBundle.putString("mergeInfo", mergeInfo);
                            itemIntent.putExtras(itemBundle);
                            ((Activity) mContext).startActivityForResult(itemIntent, 2097156);
                        });
                        alertDialog.show();
                    } else {
                        Intent itemIntent = new Intent(mContext, ContactSelectActivity.class);
                        Bundle itemBundle = new Bundle();
                        itemBundle.putInt("type", 2097156);
                        itemBundle.putString("mergeInfo", mergeInfo);
                        itemIntent.putExtras(itemBundle);
                        ((Activity) mContext).startActivityForResult(itemIntent, 2097156);
                    }
                }).addMenu(mContext.getString(R.string.chat_forward_by_merge), v -> {
                    // Merge forward uses 2097155 and also passes the conversation uuid and
                    // userName, which item forward does not.
                    Intent mergeIntent = new Intent(mContext, ContactSelectActivity.class);
                    Bundle mergeBundle = new Bundle();
                    mergeBundle.putInt("type", 2097155);
                    mergeBundle.putString("mergeInfo", mergeInfo);
                    mergeBundle.putString("uuid", uuid);
                    mergeBundle.putString("userName", userName);
                    mergeIntent.putExtras(mergeBundle);
                    ((Activity) mContext).startActivityForResult(mergeIntent, 2097155);
                }).setMenuTextColor(R.color.text_black)
                .setCancelText(mContext.getString(R.string.oa_cancel))
                .setCancelTextColor(R.color.text_black)
                .setCanCancel(true)
                .setIsClickDismiss(true)
                .create();
        bottomFillDialog.show();
    }

    public void batchMessageSave(List<ImBaseMessage> imMessages, ServiceCallback<String> callback) {
        // The save runs only after the album write permission request; a denial shows a toast and
        // saves nothing.
        XXPermissionsUtil.getInstance().with(mContext).albumWritePermission()
            .showWindowTips(mContext.getString(R.string.permission_description_storage), mContext.getString(R.string.permission_description_storage_desc))
            .request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    // A partial grant (all false) does nothing and shows no toast.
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

    private void batchMessageSaveGranted(List<ImBaseMessage> imMessages, ServiceCallback<String> callback) {
        // Only types 2 and 6 can be saved; any other type sets hasOtherFlg so the user is told
        // before the rest are saved.
        List<ImBaseMessage> imgList = new ArrayList<>();
        List<ImBaseMessage> videoList = new ArrayList<>();
        boolean hasOtherFlg = false;
        for (ImBaseMessage message : imMessages) {
            switch (message.getType()) {
                case 2:
                    imgList.add(message);
                    break;
                case 6:
                    videoList.add(message);
                    break;
                default:
                    hasOtherFlg = true;
                    break;
            }
        }
        // With unsupported items present, both the save and the callback wait for the tips
        // dialog's confirmation.
        if (hasOtherFlg) {
            ForwardTipsDialog alertDialog = new ForwardTipsDialog(mContext, mContext.getString(R.string.chat_save_only_support_img_video_tips));
            alertDialog.setOnTipsClickListener(() -> {
                if (imgList.size() > 0 || videoList.size() > 0) {
                    batchMessageSaveImageVideo(imgList, videoList);
                }
                if (callback != null) {
                    // The callback gets "完成" when saving has only started; completion is reported
                    // separately by a toast.
                    callback.setResult("完成");
                }
            });
            alertDialog.show();
        } else {
            if (imgList.size() > 0 || videoList.size() > 0) {
                batchMessageSaveImageVideo(imgList, videoList);
            }
            if (callback != null) {
                callback.setResult("完成");
            }
        }
    }

    private void batchMessageSaveImageVideo(List<ImBaseMessage> imgList, List<ImBaseMessage> videoList) {
        // A plain thread is used because the loop below sleeps while downloads finish in their own
        // callbacks.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Both helpers reset their counters before they start; files already on disk are
                // saved on this thread, and missing ones are counted as their downloads finish.
                batchMessageSaveImage(imgList);
                batchMessageSaveVideo(videoList);

                // The loop polls every 100 ms for at least 50 rounds: 3 items allow about 5
                // seconds, 70 items about 7 seconds; if the counts are not complete by then, the
                // thread ends with no toast.
                int count = Math.max(imgList.size() + videoList.size(), 50);

                // 等待保存全部结束后提示
                for (int i = 0; i < count; i++) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                    }
                    // The counters count finished attempts; the toast appears only when at least
                    // one save worked.
                    if (saveImgCount == imgList.size() && saveVideoCount == videoList.size()) {
                        if (saveImgSuccessCount + saveVideoSuccessCount > 0) {
                            Handler mainThread = new Handler(Looper.getMainLooper());
                            mainThread.post(new Runnable() {
                                @Override
                                public void run() {
                                    String fileSaveTips = mContext.getString(R.string.save_album);
                                    ToastUtils.showShort(fileSaveTips);
                                }
                            });
                        }
                        break;
                    }
                }
            }
        }).start();
    }

    private void batchMessageSaveImage(List<ImBaseMessage> list) {
        // Counters are zeroed before any save so earlier batches do not leak into this one's
        // completion check.
        saveImgCount = 0;
        saveImgSuccessCount = 0;
        if (list.size() > 0) {
            for (ImBaseMessage message : list) {
                // A download is needed when the message has no file path or the file is not
                // present.
                if (StringUtils.isEmpty(message.getFilePath()) || !FileUtils.isFileNotNull(message.getFilePath())) {
                    // downloadOriginImage reports with a boolean; the path is read again from the
                    // message after download, and a false result still counts as a finished
                    // attempt.
                    new ImSessionUtil(mContext).downloadOriginImage(message, b -> {
                        if (b) {
                            boolean saveFlg = FileUtils.saveImgFileToAlbum(mContext, message.getFilePath());
                            if (saveFlg) {
                                synchronized (GroupChatVM.this) { saveImgSuccessCount++; }
                            }
                        }
                        // Incremented inside synchronized on this view model, since downloads can
                        // finish on several threads at once.
                        synchronized (GroupChatVM.this) { saveImgCount++; }
                    });
                } else {
                    boolean saveFlg = FileUtils.saveImgFileToAlbum(mContext, message.getFilePath());
                    if (saveFlg) {
                        synchronized (GroupChatVM.this) { saveImgSuccessCount++; }
                    }
                    synchronized (GroupChatVM.this) { saveImgCount++; }
                }
            }
        }
    }

    private void batchMessageSaveVideo(List<ImBaseMessage> list) {
        // Same counting as for images: zeroed first, then one increment per finished attempt and
        // one per successful album save.
        saveVideoCount = 0;
        saveVideoSuccessCount = 0;
        if (list.size() > 0) {
            for (ImBaseMessage message : list) {
                if (StringUtils.isEmpty(message.getFilePath()) || !FileUtils.isFileNotNull(message.getFilePath())) {
                    // Videos missing on disk are downloaded first; progress reports are ignored.
                    new ImSessionUtil(mContext).downloadFile(message, new ProgressCallBack() {
                        @Override
                        public void onSuccess(Object data) {
                            boolean saveFlg = FileUtils.saveVideoToAlbum(mContext, message.getFilePath());
                            if (saveFlg) {
                                synchronized (GroupChatVM.this) { saveVideoSuccessCount++; }
                            }
                            synchronized (GroupChatVM.this) { saveVideoCount++; }
                        }

                        @Override
                        public void progress(long progrss, long total) {
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // A failed download counts as finished, so the poller can end without
                            // waiting for its timeout.
                            synchronized (GroupChatVM.this) { saveVideoCount++; }
                        }
                    });
                } else {
                    boolean saveFlg = FileUtils.saveVideoToAlbum(mContext, message.getFilePath());
                    if (saveFlg) {
                        synchronized (GroupChatVM.this) { saveVideoSuccessCount++; }
                    }
                    synchronized (GroupChatVM.this) { saveVideoCount++; }
                }
            }
        }
    }

    public void batchMessageCollection(List<ImBaseMessage> imMessages, View rootView, ServiceCallback<String> callback) {
        List<ImBaseMessage> sendList = new ArrayList<>();
        boolean hasIllegalTypeFlg = false;
        for (ImBaseMessage message : imMessages) {
            // Type 10001, failed messages and types 21, 20, 8 and 14 are left out; the rest are
            // sent to be collected.
            if (Integer.valueOf(10001).equals(message.getType())
                || ImMessageDeliverStatus.Failed.equals(message.getDeliveryState())
                || message.getType() == 21 || message.getType() == 20
                || message.getType() == 8 || message.getType() == 14) {
                //过滤、跳过（不支持收藏的类型，发送失败的消息）
                hasIllegalTypeFlg = true;
            } else {
                sendList.add(message);
            }
        }
        // As with saving, a tips dialog lists the skipped items and the request and callback wait
        // for its confirmation.
        if (hasIllegalTypeFlg) {
            ForwardTipsDialog alertDialog = new ForwardTipsDialog(mContext, mContext.getString(R.string.chat_batch_collect_ill_tips));
            alertDialog.setOnTipsClickListener(() -> {
                batchMessageCollectionNet(sendList, rootView);
                if (callback != null) {
                    callback.setResult("完成");
                }
            });
            alertDialog.show();
        } else {
            batchMessageCollectionNet(sendList, rootView);
            if (callback != null) {
                callback.setResult("完成");
            }
        }
    }

    private void batchMessageCollectionNet(List<ImBaseMessage> sendList, View rootView) {
        // An empty list sends nothing, which happens when every selected message was filtered out.
        if (sendList.size() <= 0) {
            return;
        }
        groupNetModel.sendCollectionAdds(sendList)
            .compose(RxUtils.observableToMain())
            .compose(RxUtils.exceptionTransformer())
            .doOnSubscribe(this)
            .subscribe(new ApiNonEncodeDisposableObserver() {
                @Override
                public void onResult(Object response) {
                    //已收藏
                    String responseStr = JsonUtil.instance().getGson().toJson(response);
                    Snackbar.make(rootView, mContext.getString(R.string.chat_collected), Snackbar.LENGTH_LONG).setAction(mContext.getString(R.string.chat_add_tag) + " >", v -> {
                        Bundle bundle = new Bundle();
                        bundle.putString("collectionKeys", responseStr);
                        navigateTo(HtCollectionTagActivity.class, bundle);
                    }).setActionTextColor(ContextCompat.getColor(mContext, R.color.color_main)).show();
                }

                @Override
                public void onError(String msg) {

                }
            });
    }


    public void getGroupTopMsgCnt(String toId, String msgId) {
        groupNetModel.getGroupTopMsgCnt(toId, msgId)
            .compose(RxUtils.observableToMain())
            .compose(RxUtils.exceptionTransformer())
            .doOnSubscribe(this)
            .subscribe(new ApiNonEncodeDisposableObserver<Integer>() {
                @Override
                public void onResult(Integer response) {
                    // Five or more pinned messages means the limit is reached: the user confirms
                    // replacing before setGroupTopMsg is sent, while a count under five pins
                    // straight away.
                    if (response >= 5) {
                        CommonTipsDialog.Builder builder = new CommonTipsDialog.Builder(mContext)
                            .setTitle(mContext.getString(R.string.chat_on_top_limit_tips))
                            .setOkText(mContext.getString(R.string.oa_replace), (view, dialog) -> {
                                //替换
                                setGroupTopMsg(toId, msgId);
                                dialog.dismiss();
                            })
                            .setCancelText(mContext.getString(R.string.oa_cancel))
                            .setCancelable(true)
                            .setCancelOnTouchOutside(true);
                        CommonTipsDialog dialog = builder.create();
                        dialog.show();
                    } else {
                        setGroupTopMsg(toId, msgId);
                    }
                }

                @Override
                public void onError(String msg) {

                }
            });
    }

    public void setGroupTopMsg(String toId, String msgId) {
        groupNetModel.setGroupTopMsg(toId, msgId)
            .compose(RxUtils.observableToMain())
            .compose(RxUtils.exceptionTransformer())
            .doOnSubscribe(this)
            .subscribe(new ApiNonEncodeDisposableObserver() {
                @Override
                public void onResult(Object response) {

                }

                @Override
                public void onError(String msg) {

                }
            });
    }

    public void getGroupTops(String toId) {
        groupNetModel.getGroupTops(toId)
            .compose(RxUtils.observableToMain())
            .compose(RxUtils.exceptionTransformer())
            .doOnSubscribe(this)
            .subscribe(new ApiNonEncodeDisposableObserver<ImGroupOnTopResponse>() {
                @Override
                public void onResult(ImGroupOnTopResponse response) {
                    // The screen receives null when the request fails, so it can hide the pinned
                    // bar.
                    onTopMessageEvent.postValue(response);
                }

                @Override
                public void onError(String msg) {
                    onTopMessageEvent.postValue(null);
                }
            });
    }

    public void getGroupTopList(String toId) {
        groupNetModel.getGroupTopList(toId)
            .compose(RxUtils.observableToMain())
            .compose(RxUtils.exceptionTransformer())
            .doOnSubscribe(this)
            .subscribe(new ApiNonEncodeDisposableObserver<List<Object>>() {
                @Override
                public void onResult(List<Object> response) {
                    KLog.e("zzc", "list=" + response);
                    // Each item is cast to a fastjson JSONObject and converted to GroupOnTopData;
                    // a null or empty reply posts an empty list.
                    List<ImGroupOnTopResponse.GroupOnTopData> list = new ArrayList();
                    if (response != null && response.size() > 0) {
                        for (int i = 0; i < response.size(); i++) {
                            JSONObject object = (JSONObject) response.get(i);
                            list.add(JSONObject.toJavaObject(object, ImGroupOnTopResponse.GroupOnTopData.class));
                        }
                    }
                    onTopListMessageEvent.postValue(list);
                }

                @Override
                public void onError(String msg) {
                    // On error the previous list is posted again, so observers get a value even
                    // when nothing changed.
                    List<ImGroupOnTopResponse.GroupOnTopData> list = onTopListMessageEvent.getValue();
                    onTopListMessageEvent.postValue(list);
                }
            });
    }

    public void removeGroupTop(String toId, int replaceFlg, String msgId) {
        groupNetModel.removeGroupTop(toId, replaceFlg, msgId)
            .compose(RxUtils.observableToMain())
            .compose(RxUtils.exceptionTransformer())
            .doOnSubscribe(this)
            .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                @Override
                public void onResult(Object response) {

                }

                @Override
                public void onError(String msg) {

                }
            });
    }

    public void jumpToMessage(ImGroupMessage targetMessage) {
        // 查询目标消息所在的消息列表
        List<ImGroupMessage> messageList = messageRepository.searchMessagesByMsgId(targetMessage.getUuid(), targetMessage.getMsgId());
        queryMessages.postValue(messageList);
    }
    /////////////////////////////////// send imFile Start//////////////////////////////////////////////////////////////////////

    /**
     * 发送图片消息。
     *
     * @param imMessageList
     * @param imMessage
     */
    public void sendImageList(List<ImGroupMessage> imMessageList, ImGroupMessage imMessage) {
        // Builds the SDK request from the stored row; msgId carries the temporary local id as
        // text, and alts is always empty for images.
        HIMMessage m = new HIMMessage();
        m.setPayload(imMessage.getContent());
        m.setToId(imMessage.getUuid());
        m.setFromId(imMessage.getFromId());
        m.setFilePath(imMessage.getFilePath());
        m.setThumbPath(imMessage.getThumbnail());
        m.setAlts(new ArrayList<>());
        m.setMsgId(imMessage.getMsgId() + "");
        HIMMessageManager manager = new HIMMessageManager();
        // The first argument 1 and a fixed code per message kind are passed to htSendMessage; each
        // sender uses its own code.
        manager.htSendMessage(1, "100002", m, new HIMCallBack() {
            @Override
            public void success(HIMResponseSuccess responseSuccess) {
                KLog.e("zzc", "sendText---" + responseSuccess);

                // The server msgId replaces the temporary one and is also read as epoch
                // milliseconds for sendTime.
                imMessage.setMsgId(responseSuccess.getMsgId());
                imMessage.setSendTime(new Date(responseSuccess.getMsgId()));
                imMessage.setPacketId(responseSuccess.getSimMsgId());
                imMessage.setSimAccount(responseSuccess.getSimUserId());

                // An empty fileKey in the reply keeps the one already stored.
                if (!StringUtils.isEmpty(responseSuccess.getFileKey())) {
                    imMessage.setFileKey(responseSuccess.getFileKey());
                }
                // 设置发送状态
                imMessage.setDeliveryState(ImMessageDeliverStatus.HasSend);
                imMessage.setPAll(responseSuccess.getUnReadCnt());
                updateDbMessage(imMessage);

                // Success and failure both remove this message from the batch and continue with
                // the next, so one failed upload does not stop the others.
                if (imMessageList != null && imMessageList.size() > 0) {
                    imMessageList.remove(imMessage);
                    saveMsgListToDb(imMessageList);
                }
            }

            @Override
            public void error(HIMResponseError error) {
                imMessage.setDeliveryState(ImMessageDeliverStatus.Failed);
                updateDbMessage(imMessage);

                if (imMessageList != null && imMessageList.size() > 0) {
                    imMessageList.remove(imMessage);
                    saveMsgListToDb(imMessageList);
                }
            }
        });
    }

    /**
     * 发送视频消息。
     *
     * @param imMessageList
     * @param imMessage
     */
    public void sendVideoList(List<ImGroupMessage> imMessageList, ImGroupMessage imMessage) {
        HIMMessage m = new HIMMessage();
        m.setPayload(imMessage.getContent());
        m.setToId(imMessage.getUuid());
        m.setFromId(imMessage.getFromId());
        m.setFilePath(imMessage.getFilePath());
        m.setThumbPath(imMessage.getThumbnail());
        // Video sends parse extraData into the video extra type; the rest matches sendImageList,
        // including the chain to the next item.
        HIMExtra.HIMExtraVideo extra = JsonUtil.toBean(imMessage.getExtraData(), HIMExtra.HIMExtraVideo.class);
        m.setExtra(extra);
        m.setAlts(new ArrayList<>());
        m.setMsgId(imMessage.getMsgId() + "");
        HIMMessageManager manager = new HIMMessageManager();
        manager.htSendMessage(1, "100006", m, new HIMCallBack() {
            @Override
            public void success(HIMResponseSuccess responseSuccess) {
                imMessage.setMsgId(responseSuccess.getMsgId());
                imMessage.setSendTime(new Date(responseSuccess.getMsgId()));
                imMessage.setPacketId(responseSuccess.getSimMsgId());
                imMessage.setSimAccount(responseSuccess.getSimUserId());
                if (!StringUtils.isEmpty(responseSuccess.getFileKey())) {
                    imMessage.setFileKey(responseSuccess.getFileKey());
                }
                // 设置发送状态
                imMessage.setDeliveryState(ImMessageDeliverStatus.HasSend);
                imMessage.setPAll(responseSuccess.getUnReadCnt());
                updateDbMessage(imMessage);

                if (imMessageList != null && imMessageList.size() > 0) {
                    imMessageList.remove(imMessage);
                    saveMsgListToDb(imMessageList);
                }
            }

            @Override
            public void error(HIMResponseError error) {
                imMessage.setDeliveryState(ImMessageDeliverStatus.Failed);
                updateDbMessage(imMessage);

                if (imMessageList != null && imMessageList.size() > 0) {
                    imMessageList.remove(imMessage);
                    saveMsgListToDb(imMessageList);
                }
            }
        });
    }

    public void sendBillList(List<ImGroupMessage> imMessageList, ImGroupMessage imMessage) {
        HIMMessage m = new HIMMessage();
        // This sender takes getPayload rather than getContent, and sets no file path or alts.
        m.setPayload(imMessage.getPayload());
        m.setToId(imMessage.getUuid());
        m.setFromId(imMessage.getFromId());
        // Types 102 and 112 both parse extraData with HIMExtraTraceDoc.
        HIMExtra.HIMExtraTraceDoc extra = JsonUtil.toBean(imMessage.getExtraData(), HIMExtra.HIMExtraTraceDoc.class);
        m.setExtra(extra);
        m.setMsgId(imMessage.getMsgId() + "");
        HIMMessageManager manager = new HIMMessageManager();
        manager.htSendMessage(1, "100102", m, new HIMCallBack() {
            @Override
            public void success(HIMResponseSuccess responseSuccess) {
                imMessage.setMsgId(responseSuccess.getMsgId());
                imMessage.setSendTime(new Date(responseSuccess.getMsgId()));
                imMessage.setPacketId(responseSuccess.getSimMsgId());
                imMessage.setSimAccount(responseSuccess.getSimUserId());
                // 设置发送状态
                imMessage.setDeliveryState(ImMessageDeliverStatus.HasSend);
                imMessage.setPAll(responseSuccess.getUnReadCnt());
                updateDbMessage(imMessage);

                if (imMessageList != null && imMessageList.size() > 0) {
                    imMessageList.remove(imMessage);
                    saveMsgListToDb(imMessageList);
                }
            }

            @Override
            public void error(HIMResponseError error) {
                imMessage.setDeliveryState(ImMessageDeliverStatus.Failed);
                updateDbMessage(imMessage);

                if (imMessageList != null && imMessageList.size() > 0) {
                    imMessageList.remove(imMessage);
                    saveMsgListToDb(imMessageList);
                }
            }
        });
    }

    public void sendDocumentList(List<ImGroupMessage> imMessageList, ImGroupMessage imMessage) {
        HIMMessage m = new HIMMessage();
        m.setPayload(imMessage.getContent());
        m.setToId(imMessage.getUuid());
        m.setFromId(imMessage.getFromId());
        HIMExtra.HIMExtraTraceDoc extra = JsonUtil.toBean(imMessage.getExtraData(), HIMExtra.HIMExtraTraceDoc.class);
        m.setExtra(extra);
        m.setMsgId(imMessage.getMsgId() + "");
        HIMMessageManager manager = new HIMMessageManager();
        manager.htSendMessage(1, "100112", m, new HIMCallBack() {
            @Override
            public void success(HIMResponseSuccess responseSuccess) {
                imMessage.setMsgId(responseSuccess.getMsgId());
                imMessage.setSendTime(new Date(responseSuccess.getMsgId()));
                imMessage.setPacketId(responseSuccess.getSimMsgId());
                imMessage.setSimAccount(responseSuccess.getSimUserId());
                // 设置发送状态
                imMessage.setDeliveryState(ImMessageDeliverStatus.HasSend);
                imMessage.setPAll(responseSuccess.getUnReadCnt());
                updateDbMessage(imMessage);

                if (imMessageList != null && imMessageList.size() > 0) {
                    imMessageList.remove(imMessage);
                    saveMsgListToDb(imMessageList);
                }
            }

            @Override
            public void error(HIMResponseError error) {
                imMessage.setDeliveryState(ImMessageDeliverStatus.Failed);
                updateDbMessage(imMessage);

                if (imMessageList != null && imMessageList.size() > 0) {
                    imMessageList.remove(imMessage);
                    saveMsgListToDb(imMessageList);
                }
            }
        });
    }

    /**
     * 本地图文混排消息发送：multipart 上传当前条
     */
    public void sendMixed(ImGroupMessage message) {
        try {
            // parseForSend and toRequest throw on payloads that cannot be sent; the catch below
            // turns that into a Failed row and a toast.
            LocalMixedMessage payload = LocalMixedMessage.parseForSend(message.getExtraData());
            HIMMessage m = payload.toRequest(message.getUuid(), JsonUtil.jsonToList(message.getAlts(), String.class));
            // The parsed payload is written back into the message before the row is marked Sending
            // and saved, so a resend parses the same stored data.
            LocalMixedMessage.write(message, payload);
            message.setDeliveryState(ImMessageDeliverStatus.Sending);
            updateDbMessage(message);
            HIMMessageManager manager = new HIMMessageManager();
            manager.htSendMessage(1, "100018", m, new HIMCallBack() {
                @Override
                public void success(HIMResponseSuccess responseSuccess) {
                    // A success reply without a msgId is treated as a failure, so the row never
                    // keeps a temporary id while marked HasSend.
                    if (responseSuccess == null || responseSuccess.getMsgId() == null) {
                        message.setDeliveryState(ImMessageDeliverStatus.Failed);
                    } else {
                        message.setMsgId(responseSuccess.getMsgId());
                        message.setSendTime(new Date(responseSuccess.getMsgId()));
                        message.setPacketId(responseSuccess.getSimMsgId());
                        message.setSimAccount(responseSuccess.getSimUserId());
                        // unReadCountOrNull lets pAll stay null when the server gives no count.
                        message.setPAll(responseSuccess.unReadCountOrNull());
                        message.setDeliveryState(ImMessageDeliverStatus.HasSend);
                    }
                    updateDbMessage(message);
                    // The recent-session entry is refreshed after each success callback, including
                    // one marked Failed because it had no msgId.
                    RecentContactUtil.instance(mContext).addRecentMessage(message);
                }

                @Override
                public void error(HIMResponseError error) {
                    message.setDeliveryState(ImMessageDeliverStatus.Failed);
                    updateDbMessage(message);
                }
            });
        } catch (RuntimeException e) {
            message.setDeliveryState(ImMessageDeliverStatus.Failed);
            updateDbMessage(message);
            Toast.makeText(mContext, R.string.chat_mixed_upload_required, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 发送文本消息。
     *
     * @param imMessage
     */
    public void sendText(ImGroupMessage imMessage) {
        HIMMessage m = new HIMMessage();
        m.setPayload(imMessage.getContent());
        m.setToId(imMessage.getUuid());
        m.setFromId(imMessage.getFromId());
        // Text keeps its alts, parsed from the stored JSON list, unlike media senders that send an
        // empty list.
        m.setAlts(JsonUtil.jsonToList(imMessage.getAlts(), String.class));

        HIMExtra.HIMExtraText extra = JsonUtil.toBean(imMessage.getExtraData(), HIMExtra.HIMExtraText.class);
        m.setExtra(extra);
        m.setMsgId(imMessage.getMsgId() + "");
        HIMMessageManager manager = new HIMMessageManager();
        manager.htSendMessage(1, "100001", m, new HIMCallBack() {
            @Override
            public void success(HIMResponseSuccess responseSuccess) {
                KLog.e("zzc", "sendText---" + responseSuccess);
                // 稍作延迟后查询：若数据库中已有服务器返回msgId的消息，则删除本地这条，否则更新本地这条。
                new Thread(() -> {
                    try {
                        Thread.sleep(100);
                    } catch (Exception e) {

                    }
                    new Handler(Looper.getMainLooper()).post(() -> {
                        // If a row with the server msgId already exists, the local temporary row
                        // is deleted instead of updated, so the same message is not listed twice.
                        ImGroupMessage message = messageRepository.searchImMessage(imMessage.getUuid(), responseSuccess.getMsgId());
                        if (message != null) {
                            messageRepository.deleteMsgSync(imMessage);
                            List<ImGroupMessage> messageList = new ArrayList<>();
                            messageList.add(imMessage);
                            // The deleted row is posted in a one-item list on
                            // "im_group_message_delete" so the screen can drop it.
                            LiveEventBus.get("im_group_message_delete").post(messageList);

                        } else {
                            imMessage.setMsgId(responseSuccess.getMsgId());
                            imMessage.setSendTime(new Date(responseSuccess.getMsgId()));
                            imMessage.setPacketId(responseSuccess.getSimMsgId());
                            imMessage.setSimAccount(responseSuccess.getSimUserId());
                            imMessage.setDeliveryState(ImMessageDeliverStatus.HasSend);
                            imMessage.setPAll(responseSuccess.getUnReadCnt());
                            updateDbMessage(imMessage);
                        }
                    });
                }).start();
            }

            @Override
            public void error(HIMResponseError error) {
                imMessage.setDeliveryState(ImMessageDeliverStatus.Failed);
                updateDbMessage(imMessage);
            }
        });
    }

    /**
     * 发送定位消息
     *
     * @param imMessage
     */
    public void sendLocation(ImGroupMessage imMessage) {
        // Location sends include the file path and parsed location extra; the reply may replace
        // fileKey.
        HIMMessage m = new HIMMessage();
        m.setPayload(imMessage.getContent());
        m.setToId(imMessage.getUuid());
        m.setFromId(imMessage.getFromId());
        m.setFilePath(imMessage.getFilePath());
        HIMExtra.HIMExtraLocation extra = JsonUtil.toBean(imMessage.getExtraData(), HIMExtra.HIMExtraLocation.class);
        m.setExtra(extra);
        m.setAlts(new ArrayList<>());
        m.setMsgId(imMessage.getMsgId() + "");
        HIMMessageManager manager = new HIMMessageManager();
        manager.htSendMessage(1, "100007", m, new HIMCallBack() {
            @Override
            public void success(HIMResponseSuccess responseSuccess) {
                imMessage.setMsgId(responseSuccess.getMsgId());
                imMessage.setSendTime(new Date(responseSuccess.getMsgId()));
                imMessage.setPacketId(responseSuccess.getSimMsgId());
                if (!StringUtils.isEmpty(responseSuccess.getFileKey())) {
                    imMessage.setFileKey(responseSuccess.getFileKey());
                }
                imMessage.setSimAccount(responseSuccess.getSimUserId());
                imMessage.setDeliveryState(ImMessageDeliverStatus.HasSend);
                imMessage.setPAll(responseSuccess.getUnReadCnt());
                updateDbMessage(imMessage);

            }

            @Override
            public void error(HIMResponseError error) {
                imMessage.setDeliveryState(ImMessageDeliverStatus.Failed);
                updateDbMessage(imMessage);
            }
        });
    }

    /**
     * 发送视频消息。
     *
     * @param imMessage
     */
    public void sendVideo(ImGroupMessage imMessage) {
        HIMMessage m = new HIMMessage();
        m.setPayload(imMessage.getContent());
        m.setToId(imMessage.getUuid());
        m.setFromId(imMessage.getFromId());
        m.setFilePath(imMessage.getFilePath());
        m.setThumbPath(imMessage.getThumbnail());
        HIMExtra.HIMExtraVideo extra = JsonUtil.toBean(imMessage.getExtraData(), HIMExtra.HIMExtraVideo.class);
        m.setExtra(extra);
        m.setAlts(new ArrayList<>());
        m.setMsgId(imMessage.getMsgId() + "");
        HIMMessageManager manager = new HIMMessageManager();
        manager.htSendMessage(1, "100006", m, new HIMCallBack() {
            @Override
            public void success(HIMResponseSuccess responseSuccess) {
                imMessage.setMsgId(responseSuccess.getMsgId());
                imMessage.setSendTime(new Date(responseSuccess.getMsgId()));
                imMessage.setPacketId(responseSuccess.getSimMsgId());
                imMessage.setSimAccount(responseSuccess.getSimUserId());
                if (!StringUtils.isEmpty(responseSuccess.getFileKey())) {
                    imMessage.setFileKey(responseSuccess.getFileKey());
                }
                imMessage.setDeliveryState(ImMessageDeliverStatus.HasSend);
                imMessage.setPAll(responseSuccess.getUnReadCnt());
                updateDbMessage(imMessage);

            }

            @Override
            public void error(HIMResponseError error) {
                imMessage.setDeliveryState(ImMessageDeliverStatus.Failed);
                updateDbMessage(imMessage);
            }
        });
    }

    /**
     * 发送语音消息。
     *
     * @param imMessage
     */
    public void sendAudio(ImGroupMessage imMessage) {
        HIMMessage m = new HIMMessage();
        m.setPayload(imMessage.getContent());
        m.setToId(imMessage.getUuid());
        m.setFromId(imMessage.getFromId());
        m.setFilePath(imMessage.getFilePath());
        m.setExtra(JsonUtil.toBean(imMessage.getExtraData(), HIMExtra.HIMExtraVoice.class));
        m.setAlts(new ArrayList<>());
        m.setMsgId(imMessage.getMsgId() + "");
        HIMMessageManager manager = new HIMMessageManager();
        manager.htSendMessage(1, "100003", m, new HIMCallBack() {
            @Override
            public void success(HIMResponseSuccess responseSuccess) {
                imMessage.setMsgId(responseSuccess.getMsgId());
                imMessage.setSendTime(new Date(responseSuccess.getMsgId()));
                imMessage.setPacketId(responseSuccess.getSimMsgId());
                imMessage.setSimAccount(responseSuccess.getSimUserId());
                if (!StringUtils.isEmpty(responseSuccess.getFileKey())) {
                    imMessage.setFileKey(responseSuccess.getFileKey());
                }
                imMessage.setDeliveryState(ImMessageDeliverStatus.HasSend);
                imMessage.setPAll(responseSuccess.getUnReadCnt());
                updateDbMessage(imMessage);

            }

            @Override
            public void error(HIMResponseError error) {
                imMessage.setDeliveryState(ImMessageDeliverStatus.Failed);
                updateDbMessage(imMessage);
            }
        });
    }

    /**
     * 发送文件消息
     *
     * @param imMessage
     */
    public void sendFile(ImGroupMessage imMessage) {
        HIMMessage m = new HIMMessage();
        m.setPayload(imMessage.getContent());
        m.setToId(imMessage.getUuid());
        m.setFromId(imMessage.getFromId());
        m.setFilePath(imMessage.getFilePath());
        HIMExtra.HIMExtraFile extra = JsonUtil.toBean(imMessage.getExtraData(), HIMExtra.HIMExtraFile.class);
        m.setExtra(extra);
        m.setAlts(new ArrayList<>());
        m.setMsgId(imMessage.getMsgId() + "");
        HIMMessageManager manager = new HIMMessageManager();
        // Files go through htSendFileMessage, not htSendMessage, with their own code.
        manager.htSendFileMessage(1, "100004", m, new HIMCallBack() {
            @Override
            public void success(HIMResponseSuccess responseSuccess) {
                imMessage.setMsgId(responseSuccess.getMsgId());
                imMessage.setSendTime(new Date(responseSuccess.getMsgId()));
                imMessage.setPacketId(responseSuccess.getSimMsgId());
                imMessage.setSimAccount(responseSuccess.getSimUserId());
                if (!StringUtils.isEmpty(responseSuccess.getFileKey())) {
                    imMessage.setFileKey(responseSuccess.getFileKey());
                }
                imMessage.setDeliveryState(ImMessageDeliverStatus.HasSend);
                imMessage.setPAll(responseSuccess.getUnReadCnt());
                updateDbMessage(imMessage);

            }

            @Override
            public void error(HIMResponseError error) {
                imMessage.setDeliveryState(ImMessageDeliverStatus.Failed);
                updateDbMessage(imMessage);
            }
        });
    }

    /**
     * 群成员邀请消息不用发送、只是本地保存就可以了
     *
     * @param imMessage 群成员变动消息
     */
    public void sendAddMember(ImGroupMessage imMessage) {
        // No network call: msgId is set from the stored send time and the row is marked HasSend at
        // once.
        imMessage.setMsgId(imMessage.getSendTime().getTime());
        imMessage.setDeliveryState(ImMessageDeliverStatus.HasSend);
        updateDbMessage(imMessage);
    }

    /**
     * 回复消息
     *
     * @param imMessage
     */
    public void sendReplyMsg(ImGroupMessage imMessage) {
        HIMMessage m = new HIMMessage();
        m.setPayload(imMessage.getContent());
        m.setToId(imMessage.getUuid());
        m.setFromId(imMessage.getFromId());
        m.setAlts(JsonUtil.jsonToList(imMessage.getAlts(), String.class));

        HIMExtra.HIMExtraText extra = JsonUtil.toBean(imMessage.getExtraData(), HIMExtra.HIMExtraText.class);
        m.setExtra(extra);
        m.setMsgId(imMessage.getMsgId() + "");
        // The quoted message comes from the replyInfo JSON and is passed to htSendReplyMessage
        // beside the usual request.
        HIMReply reply = JsonUtil.toBean(imMessage.getReplyInfo(), HIMReply.class);

        HIMMessageManager manager = new HIMMessageManager();
        manager.htSendReplyMessage(1, "100011", m, reply, new HIMCallBack() {
            @Override
            public void success(HIMResponseSuccess responseSuccess) {
                imMessage.setMsgId(responseSuccess.getMsgId());
                imMessage.setSendTime(new Date(responseSuccess.getMsgId()));
                imMessage.setPacketId(responseSuccess.getSimMsgId());
                imMessage.setSimAccount(responseSuccess.getSimUserId());
                // 设置发送状态
                imMessage.setDeliveryState(ImMessageDeliverStatus.HasSend);
                imMessage.setPAll(responseSuccess.getUnReadCnt());
                updateDbMessage(imMessage);
            }

            @Override
            public void error(HIMResponseError error) {
                imMessage.setDeliveryState(ImMessageDeliverStatus.Failed);
                updateDbMessage(imMessage);
            }
        });

    }


    /**
     * 音视频通话
     *
     * @param imGroupMessage
     */
    public void sendVideoCall(ImGroupMessage imGroupMessage) {
        // Calls use the group network model rather than the SDK manager, and the message is not
        // stored by this method.
        groupNetModel.sendMultiMedia(imGroupMessage)
            .compose(RxUtils.observableToMain())
            .compose(RxUtils.exceptionTransformer())
            .doOnSubscribe(this)
            .subscribe(new ApiNonEncodeDisposableObserver<ImGroupMessage>() {
                @Override
                public void onResult(ImGroupMessage message) {
                    KLog.i("---" + message.getMsgId());
                    imGroupMessage.setMsgId(message.getMsgId());
                    imGroupMessage.setSendTime(new Date(message.getMsgId()));
                    imGroupMessage.setPacketId(message.getSimMsgId());
                    imGroupMessage.setSimAccount(message.getSimUserId());
                    imGroupMessage.setDeliveryState(ImMessageDeliverStatus.HasSend);

                    // The server's tblKey is written into the call extra, and the extra is
                    // serialized back into extraData.
                    ImCallParam.CallExtra callParam = JsonUtil.toBean(imGroupMessage.getExtraData(), ImCallParam.CallExtra.class);
                    callParam.setTblKey(message.getTblKey());
                    imGroupMessage.setExtraData(JsonUtil.instance().getGson().toJson(callParam));

                    // Both outcomes are posted on "im_group_chat_call_create", so the listener
                    // gets the message with either HasSend or Failed.
                    LiveEventBus.get("im_group_chat_call_create").post(imGroupMessage);

                }

                @Override
                public void onError(String msg) {
                    // 设置发送状态
                    imGroupMessage.setDeliveryState(ImMessageDeliverStatus.Failed);
                    LiveEventBus.get("im_group_chat_call_create").post(imGroupMessage);
                }
            });
    }

    /**
     * 发送表情
     *
     * @param imMessage
     */
    public void sendEmojiMsg(ImGroupMessage imMessage) {
        HIMMessage m = new HIMMessage();
        m.setPayload(imMessage.getContent());
        m.setToId(imMessage.getUuid());
        m.setFromId(imMessage.getFromId());
        m.setFilePath(imMessage.getFilePath());
        // Emoji extra is parsed with fastjson JSON.parseObject instead of JsonUtil.
        HIMExtra.HIMExtraEmoji extra = JSON.parseObject(imMessage.getExtraData(), HIMExtra.HIMExtraEmoji.class);
        m.setExtra(extra);
        m.setAlts(new ArrayList<>());
        m.setMsgId(imMessage.getMsgId() + "");
        HIMMessageManager manager = new HIMMessageManager();
        manager.htSendMessage(1, "100017", m, new HIMCallBack() {
            @Override
            public void success(HIMResponseSuccess responseSuccess) {
                imMessage.setMsgId(responseSuccess.getMsgId());
                imMessage.setSendTime(new Date(responseSuccess.getMsgId()));
                imMessage.setPacketId(responseSuccess.getSimMsgId());
                imMessage.setSimAccount(responseSuccess.getSimUserId());
                if (!StringUtils.isEmpty(responseSuccess.getFileKey())) {
                    imMessage.setFileKey(responseSuccess.getFileKey());
                }
                imMessage.setDeliveryState(ImMessageDeliverStatus.HasSend);
                imMessage.setPAll(responseSuccess.getUnReadCnt());
                // The reply may supply a new payload and extra, which overwrite the stored content
                // and extraData when not empty.
                if (!StringUtils.isEmpty(responseSuccess.getPayload())) {
                    imMessage.setContent(responseSuccess.getPayload());
                }
                if (responseSuccess.getExtra() != null && !responseSuccess.getExtra().isEmpty()) {
                    imMessage.setExtraData(JSON.toJSONString(responseSuccess.getExtra()));
                }
                updateDbMessage(imMessage);
            }

            @Override
            public void error(HIMResponseError error) {
                imMessage.setDeliveryState(ImMessageDeliverStatus.Failed);
                updateDbMessage(imMessage);
            }
        });

    }

    /**
     * 发送文本消息，+1
     *
     * @param toId
     * @param content
     */
    public void sendTextPlusOne(String toId, String content, ImCommCallback<String> callback) {
        // A one-off text that is never written to the database; its temporary msgId is the current
        // time in milliseconds.
        HIMMessage m = new HIMMessage();
        m.setPayload(content);
        m.setToId(toId);
        m.setFromId(App.Uuid());
        m.setAlts(new ArrayList<>());
        m.setExtra(new HIMExtra.HIMExtraText());
        m.setMsgId(System.currentTimeMillis() + "");
        HIMMessageManager manager = new HIMMessageManager();
        manager.htSendMessage(1, "100001", m, new HIMCallBack() {
            @Override
            public void success(HIMResponseSuccess responseSuccess) {
                KLog.e("zzc", "sendTextPlusOne---" + responseSuccess);
                // The callback gets the server msgId as text on success and "" on failure, so ""
                // is how callers detect failure.
                if (callback != null) {
                    callback.onResult(responseSuccess.getMsgId() + "");
                }
            }

            @Override
            public void error(HIMResponseError error) {
                if (callback != null) {
                    callback.onResult("");
                }
            }
        });
    }

    /**
     * 发送logs合并消息
     */

    public void sendMerge(ImGroupMessage imMessage) {
        HIMMessage m = new HIMMessage();
        m.setToId(imMessage.getUuid());
        m.setPayload(imMessage.getContent());
        m.setFromId(imMessage.getFromId());
        m.setMsgId(imMessage.getMsgId() + "");
        // The merged records come from the replyInfo JSON; htSendMergeMessage takes no leading 1
        // argument, unlike the other senders.
        HIMMerge s = JsonUtil.toBean(imMessage.getReplyInfo(), HIMMerge.class);
        HIMMessageManager manager = new HIMMessageManager();
        manager.htSendMergeMessage("100013", m, s, new HIMCallBack() {
            @Override
            public void success(HIMResponseSuccess responseSuccess) {
                KLog.e("zzc", "sendMergeMsg---" + responseSuccess);
                imMessage.setMsgId(responseSuccess.getMsgId());
                imMessage.setSendTime(new Date(responseSuccess.getMsgId()));
                imMessage.setPacketId(responseSuccess.getSimMsgId());
                imMessage.setSimAccount(responseSuccess.getSimUserId());
                // 设置发送状态
                imMessage.setDeliveryState(ImMessageDeliverStatus.HasSend);
                imMessage.setPAll(responseSuccess.getUnReadCnt());
                updateDbMessage(imMessage);
            }

            @Override
            public void error(HIMResponseError error) {
                imMessage.setDeliveryState(ImMessageDeliverStatus.Failed);
                updateDbMessage(imMessage);
            }
        });
    }

    public void sendFriendCard(ImGroupMessage imMessage) {
        HIMMessage m = new HIMMessage();
        m.setPayload(imMessage.getContent());
        m.setToId(imMessage.getUuid());
        m.setFromId(imMessage.getFromId());
        m.setAlts(new ArrayList<>());
        // Card extra is parsed with fastjson; msgId and state are written back as in the other
        // senders.
        m.setExtra(JSON.parseObject(imMessage.getExtraData(), HIMExtra.HIMExtraCard.class));
        m.setMsgId(imMessage.getMsgId() + "");
        HIMMessageManager manager = new HIMMessageManager();
        manager.htSendMessage(1, "100014", m, new HIMCallBack() {
            @Override
            public void success(HIMResponseSuccess responseSuccess) {
                KLog.e("zzc", "sendText---" + responseSuccess);

                imMessage.setMsgId(responseSuccess.getMsgId());
                imMessage.setSendTime(new Date(responseSuccess.getMsgId()));
                imMessage.setPacketId(responseSuccess.getSimMsgId());
                // 设置发送状态
                imMessage.setDeliveryState(ImMessageDeliverStatus.HasSend);
                imMessage.setSimAccount(responseSuccess.getSimUserId());
                imMessage.setPAll(responseSuccess.getUnReadCnt());
                updateDbMessage(imMessage);
            }

            @Override
            public void error(HIMResponseError error) {
                imMessage.setDeliveryState(ImMessageDeliverStatus.Failed);
                updateDbMessage(imMessage);
            }
        });
    }

    ///////////////////////////////////send message End/////////////////////////////////////////////////////////////////////


  //////////////////////////////////Session Start/////////////////////////////////////////////////////////////////////////
  /**
   * 讨论组信息
   */
  public SingleLiveEvent<ImGroupDetailResponse> groupDetail = new SingleLiveEvent<>();
  /**
   * groupNetModel serves every REST call on this view model; like groupDetail above it is a field
   * initializer, so both exist before the constructor body and before any sender reads
   * groupDetail.
   */
  private ImGroupNetModel groupNetModel = new ImGroupNetModel();

    /**
     * 查询群详情 By 会话Uuid
     *
     * @param uuid
     */
    public void getGroupDetail(String uuid) {
        KLog.e("zzc", "groupId:" + uuid);

        // A new loading dialog is shown for each call and dismissed on both success and error.
        dialog = new LoadingDialog(mContext);
        dialog.show();

        groupNetModel.getGroupDetail(uuid)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<ImGroup>() {
                    @Override
                    public void onResult(ImGroup response) {
                        KLog.e("zzc", "group:" + response);
                        //处理uuid
                        String onlyUuid = !StringUtils.isEmpty(response.getUuid()) ? response.getUuid() : !StringUtils.isEmpty(response.getGroupId()) ? response.getGroupId() : response.getGroupKey();
                        // The member list is stored as one JSON string in groupMembers for the
                        // database row.
                        response.setGroupMembers(JsonUtil.instance().getGson().toJson(response.getMembers()));
                        response.setUuid(onlyUuid);

                        ImGroupDetailResponse detailResponse = new ImGroupDetailResponse();
                        detailResponse.setImGroup(response);
                        groupDetail.postValue(detailResponse);
            ChatMemCache.addGroup(response);

                        // saveGroupToDb also sets currentGroup, which getPullImMessage needs
                        // before it will run.
                        saveGroupToDb(response);
                        //会话
                        ImMessageSet recentMessageSet = recentMessageSetRepository.getMessageSetByUuid(uuid);
                        if (recentMessageSet != null) {
                            recentMessageSet.setName(response.getName());
                            recentMessageSet.setAvatar(response.getAvatar());
                            recentMessageSet.setOnTop(response.getOnTop());
                            recentMessageSet.setNoDisturb(response.getNoDisturb());
                            recentMessageSet.setNotifyType(response.getNotifyType());
                            recentMessageSet.setGroupPosition(response.getGroupPosition());
                            recentMessageSet.setGroupType(response.getType());
                            recentMessageSet.setIsBigFlg(response.getIsBigFlg());
                            recentMessageSet.setIsForbidden(response.getIsForbidden());
                            recentMessageSet.setIsForbiddenSys(response.getIsForbiddenSys());
                            recentMessageSetRepository.updateMessageSets(recentMessageSet);

                            RecentContactUtil.instance(mContext).updateMessageSets(recentMessageSet);
                        }
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // Runs after currentGroup is set, so a first page already loaded now
                        // triggers the offline pull.
                        getPullImMessage();
                    }

                    @Override
                    public void onError(String msg) {
                        // On failure currentGroup is cleared and null is posted, so
                        // getPullImMessage will not proceed.
                        currentGroup = null;
                        groupDetail.postValue(null);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
    }

    public void getGroupDetailV44(String uuid, int forwordFlg) {
        long starTime= System.currentTimeMillis() ;
        Log.e("zzc", "getGroupDetailV44() start time:"+ 0);
        // forwordFlg 0 is the full load: detail with the fixed value 16, group managers, the
        // recent session, and a fresh member paging run.
        if (forwordFlg == 0) {
            groupNetModel.getGroupDetailV44(uuid, 16)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread())
                    .compose(RxUtils.exceptionTransformer())
                    .subscribe(new ApiNotToastDisposableObserver<ImGroupDetailResponse>() {
                        @Override
                        public void onResult(ImGroupDetailResponse response) {
                            String onlyUuid = !StringUtils.isEmpty(response.getUuid()) ? response.getUuid() : !StringUtils.isEmpty(response.getGroupId()) ? response.getGroupId() : response.getGroupKey();
                              response.setGroupMembers(JsonUtil.instance().getGson().toJson(response.getMembers()));
                            response.setUuid(onlyUuid);

                            // groupDetail is posted through the main looper; the cache, database
                            // and session updates continue on the background thread.
                            new Handler(Looper.getMainLooper()).post(()-> groupDetail.postValue(response));
                            ChatMemCache.addGroup(response);
                            Log.e("zzc", "getGroupDetailV44() start time:"+"group="+response.getGroupId()+response.getUuid());
                            saveGroupToDb(response);
                            ImGroupManagerRepository imGroupManagerRepository = new ImGroupManagerRepository(mContext);
                            // The group's managers from the reply are inserted with their own
                            // repository.
                            imGroupManagerRepository.insertImGroupManager(response.getGroupManager());
                            //会话
                            ImMessageSet recentMessageSet = recentMessageSetRepository.getMessageSetByUuid(uuid);
                            if (recentMessageSet != null) {
                                recentMessageSet.setName(response.getName());
                                recentMessageSet.setAvatar(response.getAvatar());
                                recentMessageSet.setOnTop(response.getOnTop());
                                recentMessageSet.setNoDisturb(response.getNoDisturb());
                                recentMessageSet.setNotifyType(response.getNotifyType());
                                recentMessageSet.setGroupPosition(response.getGroupPosition());
                                recentMessageSet.setGroupType(response.getType());
                                recentMessageSet.setIsBigFlg(response.getIsBigFlg());
                                recentMessageSet.setIsForbidden(response.getIsForbidden());
                                recentMessageSet.setIsForbiddenSys(response.getIsForbiddenSys());
                                recentMessageSetRepository.updateMessageSets(recentMessageSet);

                                RecentContactUtil.instance(mContext).updateMessageSets(recentMessageSet);
                            }
                            KLog.e("已读未读", "已读未读 取群信息结束");

                            // currentGroup was set by saveGroupToDb a few lines earlier, so this
                            // call can start the offline pull.
                            getPullImMessage();
                        }

                        @Override
                        public void onError(String msg) {
                            currentGroup = null;
                            ToastUtils.showShortSafe(msg);
                            new Handler(Looper.getMainLooper()).post(()-> groupDetail.postValue(null));
                        }
                    });
            // Member paging starts at page 0 at the same time as the detail request, not after it.
            pageNum = 0;
            searchGroupMember(uuid);
        } else {
            // Any other forwordFlg is passed through, observed on the main thread; this branch
            // neither calls saveGroupToDb nor updates the cache, so it does not set currentGroup.
            groupNetModel.getGroupDetailV44(uuid, forwordFlg)
                    .compose(RxUtils.observableToMain())
                    .compose(RxUtils.exceptionTransformer())
                    .doOnSubscribe(this)
                    .subscribe(new ApiNonEncodeDisposableObserver<ImGroupDetailResponse>() {
                @Override
                public void onResult(ImGroupDetailResponse response) {
                  Log.e("zzc", "getGroupDetailV44() end time:" + (System.currentTimeMillis() - starTime));
                  String onlyUuid =
                      !StringUtils.isEmpty(response.getUuid()) ? response.getUuid()
                          : !StringUtils.isEmpty(response.getGroupId()) ? response.getGroupId() : response.getGroupKey();
                  response.setUuid(onlyUuid);
                  // Members already stored for the group win over the reply's list; the reply's
                  // members are used only when no row or member JSON exists.
                  ImGroup oneImGroup = groupRepository.getOneByUuid(uuid);

                  if (oneImGroup == null || oneImGroup.getGroupMembers() == null) {
                    response.setGroupMembers(JsonUtil.instance().getGson().toJson(response.getMembers()));
                  } else {
                    response.setGroupMembers(oneImGroup.getGroupMembers());
                  }
                  groupDetail.postValue(response);
                  ImGroupManagerRepository imGroupManagerRepository = new ImGroupManagerRepository(mContext);
                  imGroupManagerRepository.insertImGroupManager(response.getGroupManager());

                  //会话
                  ImMessageSet recentMessageSet = recentMessageSetRepository.getMessageSetByUuid(uuid);
                  if (recentMessageSet != null) {
                    recentMessageSet.setName(response.getName());
                    recentMessageSet.setAvatar(response.getAvatar());
                    recentMessageSet.setOnTop(response.getOnTop());
                    recentMessageSet.setNoDisturb(response.getNoDisturb());
                    recentMessageSet.setNotifyType(response.getNotifyType());
                    recentMessageSet.setGroupPosition(response.getGroupPosition());
                    recentMessageSet.setGroupType(response.getType());
                    recentMessageSet.setIsBigFlg(response.getIsBigFlg());
                    recentMessageSet.setIsForbidden(response.getIsForbidden());
                    recentMessageSet.setIsForbiddenSys(response.getIsForbiddenSys());
                    recentMessageSetRepository.updateMessageSets(recentMessageSet);

                    RecentContactUtil.instance(mContext).updateMessageSets(recentMessageSet);
                  }
                  Log.e("zzc", "getGroupDetailV44() 解析 end time:" + (System.currentTimeMillis() - starTime));

                  // Proceeds only if currentGroup was set before, since this branch does not set
                  // it.
                  getPullImMessage();
                }

                @Override
                public void onError(String msg) {
                  currentGroup = null;
                  groupDetail.postValue(null);
                }
              });
        }
    }

    /**
     * Shared paging state for searchGroupMember: the collected members, the next page number, and
     * the page size of 200.
     */
    private List<ImGroupMember> groupMemberList = new ArrayList<>();
    private int pageNum = 0;
    private int pageSize = 200;

    /**
     * Fetches pages recursively: a full page of 200 means more may follow, so the page number
     * rises and the method calls itself.
     */
    private void searchGroupMember(String groupId) {
        getGroupMembersV44(groupId, pageNum, pageSize, memberList -> {
            if (pageNum == 0) {
                groupMemberList.clear();
            }
            // E.g. 450 members come as 200, 200 and 50; the short page ends the run with 450
            // collected. With exactly 400, a third empty page ends it.
            if (memberList != null && memberList.size() > 0 && memberList.size() == pageSize) {
                groupMemberList.addAll(memberList);
                pageNum++;
                searchGroupMember(groupId);
            } else {
                // A short or failed page stops paging; what was collected, if anything, is written
                // in one insertOrUpdateMembers call.
                if (memberList != null && memberList.size() > 0) {
                    groupMemberList.addAll(memberList);
                }
                if (groupMemberList.size() > 0) {
                    new ImGroupMemberRepository(mContext).insertOrUpdateMembers(groupId, groupMemberList);
                }
            }
        });
    }

    public void getGroupMembersV44(String groupId, int pageNum, int pageSize, ServiceCallback<List<ImGroupMember>> setResult) {
        // The offset is page times size, e.g. page 2 with size 200 asks from 400; the last
        // argument is an empty string.
        groupNetModel.getGroupMembersV44(groupId, pageNum * pageSize, pageSize, "")
            .compose(RxUtils.observableToThread())
            .compose(RxUtils.exceptionTransformer())
            .doOnSubscribe(this)
            .subscribe(new ApiNonEncodeDisposableObserver<List<Map>>() {
                @Override
                public void onResult(List<Map> response) {
                    // Each raw map becomes an ImGroupMember with the group id set, since the id is
                    // not taken from the map.
                    List<ImGroupMember> list = new ArrayList(response.size());
                    for (Map member : response) {
                        ImGroupMember imGroupMember = JsonUtil.instance().mapToObject(member, ImGroupMember.class);
                        imGroupMember.setGroupId(groupId);
                        list.add(imGroupMember);
                    }
                    setResult.setResult(list);
                }
                @Override
                public void onError(String msg) {
                    setResult.setResult(null);
                }
            });
    }

    public void getMsgsReadUnread(String groupId, List<String> packetIdsList) {
        // Does nothing unless ChatVersionManager reports the V501 flag.
        if (!ChatVersionManager.isHasV501Flag()) {
            return;
        }
        groupNetModel.getMsgsReadUnread(groupId, packetIdsList)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNotToastDisposableObserver<List<ImReadUnreadResponse>>() {
                    @Override
                    public void onResult(List<ImReadUnreadResponse> response) {
                        // The reply goes through fastjson toJSONString and parseArray to become
                        // typed ImReadUnreadResponse objects before use.
                        List<ImReadUnreadResponse> resultList = JSON.parseArray(JSON.toJSONString(response), ImReadUnreadResponse.class);

                        List<ImGroupMessage> resultMsgList = new ArrayList<>();
                        for (ImReadUnreadResponse res : resultList) {
                            // Server ids are matched by packet id within the group; replies
                            // without a local row are skipped.
                            ImGroupMessage message = messageRepository.searchMessagesByPacketId(groupId, res.getMsgId());
                            if (message != null) {
                                message.setPReaded(res.getPReaded());
                                message.setPAll(res.getPAll());
                                // The domain is updated only when it is neither empty nor the
                                // literal text "null".
                                if (!StringUtils.isEmpty(res.getDomain()) && !"null".equals(res.getDomain())) {
                                    message.setDomain(res.getDomain());
                                }
                                messageRepository.updateImMessage(message);
                                resultMsgList.add(message);
                            }
                        }
                        // Only rows that were found and updated are posted on
                        // "im_group_message_updated".
                        LiveEventBus.get("im_group_message_updated").post(resultMsgList);
                    }
                    @Override
                    public void onError(String msg) {
                    }
                });
    }

    /**
     * 保存讨论组到Db
     *
     * @param imGroup
     */
    public void saveGroupToDb(ImGroup imGroup) {
        //设置获取群组的信息（群信息可能变化）
        currentGroup = imGroup;
        // currentGroup is set before the database write, so it holds the latest detail even while
        // the write runs.
        groupRepository.insertOrUpdateGroups(imGroup);
    }

    /**
     * 发送
     */
    public void sendMessagesHasRead(ImGroupMessage imGroupMessage, String currentUuid) {
        // Only a message from someone else (isSenderFlag 0) that is not yet HasDownload adds its
        // id, packet id and SIM account; otherwise the request goes out with empty lists.
        List<String> packetIds = new ArrayList<>();
        List<Long> msgIds = new ArrayList<>();
        String simAccount = "";
        if (!Objects.equals(imGroupMessage.getStatus(), ImMessageState.HasDownload) && imGroupMessage.getIsSenderFlag() == 0) {
            msgIds.add(imGroupMessage.getMsgId());
            if (!StringUtils.isTrimEmpty(imGroupMessage.getPacketId())) {
                packetIds.add(imGroupMessage.getPacketId());
            }
            if (!TextUtils.isEmpty(imGroupMessage.getSimAccount())) {
                simAccount = imGroupMessage.getSimAccount();
            }
        }

        HIMMsgReq.HIMMsgReqRead msgInfo = new HIMMsgReq.HIMMsgReqRead();
        msgInfo.setChatId(currentUuid);
        msgInfo.setSessionId(simAccount);
        msgInfo.setMsgIds(msgIds);
        msgInfo.setPacketIds(packetIds);
        // Status 2 is used for this single-message receipt; the list version sends 1.
        msgInfo.setStatus(2);
        HIMMessageManager manager = new HIMMessageManager();
        manager.htSetReadMessage(1, msgInfo, new HIMCallBack() {
            @Override
            public void success(HIMResponseSuccess responseSuccess) {

                // On success the message is marked read and HasDownload and saved through
                // updateDbMessage, so the screen is updated too.
                imGroupMessage.setOtherReadFlag(1);
                imGroupMessage.setStatus(ImMessageState.HasDownload);
                updateDbMessage(imGroupMessage);
            }

            @Override
            public void error(HIMResponseError error) {

            }
        });
    }
  ///////////////////////////////////session End

  /**
   * 发送
   */
  public void sendMessagesHasRead(List<ImGroupMessage> messageList, String currentUuid) {
      // A null or empty page sends nothing.
      if (messageList == null || messageList.size() == 0){
          return;
      }

      boolean bigFlg = false;
      // 判断是否为大群
      if (groupDetail != null && groupDetail.getValue() != null) {
          bigFlg = groupDetail.getValue().getIsBigFlg() == 1;
      } else {
          ImSessionUtil imSessionUtil = new ImSessionUtil(mContext);
          ImGroup tempGroup = imSessionUtil.getImGroupByUuid(currentUuid);
          if (tempGroup != null) {
            bigFlg = tempGroup.getIsBigFlg() == 1;
          }
      }

      if (bigFlg || groupHideReadG007 == 1) {
        return;
      }
      List<String> packetIds = new ArrayList<>();
      List<String> packetIdsUnread = new ArrayList<>();
      List<Long> msgIds = new ArrayList<>();
      String simAccount = "";
      // Splits the page: own messages with a packet id go to the read/unread query, others not yet
      // marked read go into the read receipt.
      for (ImGroupMessage msg : messageList) {
          // 我发的无论是否查阅过都加入已读未读逻辑中
          if (msg.getIsSenderFlag() == 1) {
              if (!StringUtils.isEmpty(msg.getPacketId())) {
                  packetIdsUnread.add(msg.getPacketId());
              }
          } else {
              if (msg.getOtherReadFlag() == 0) {
                  msgIds.add(msg.getMsgId());
                  if (!StringUtils.isTrimEmpty(msg.getPacketId())) {
                      packetIds.add(msg.getPacketId());
                  }
                  // The session id is the SIM account of the last such message that has one;
                  // earlier ones are overwritten.
                  if (!TextUtils.isEmpty(msg.getSimAccount())) {
                      simAccount = msg.getSimAccount();
                  }
              }
          }
      }
    KLog.e("zzc==", "packetIds========" + packetIds);
    KLog.e("zzc==", "msgIds========" + msgIds);
    KLog.e("zzc==", "simAccount========" + simAccount);
      // The read/unread query is issued before the receipt, and only when some own message has a
      // packet id.
      if (packetIdsUnread.size() > 0) {
          getMsgsReadUnread(currentUuid, packetIdsUnread);
      }
    HIMMsgReq.HIMMsgReqRead msgInfo = new HIMMsgReq.HIMMsgReqRead();
    msgInfo.setChatId(currentUuid);
    msgInfo.setSessionId(simAccount);
    msgInfo.setMsgIds(msgIds);
    msgInfo.setPacketIds(packetIds);
    // The receipt is sent even when msgIds is empty, e.g. a page of only own messages.
    msgInfo.setStatus(1);
    HIMMessageManager manager = new HIMMessageManager();
    manager.htSetReadMessage(1, msgInfo, new HIMCallBack() {
      @Override
      public void success(HIMResponseSuccess responseSuccess) {

        // 全部标记为已查阅并更新数据库
        for (ImGroupMessage message : messageList) {
          // Every message in the page, own ones included, is marked read and written back in a
          // single batch update.
          message.setOtherReadFlag(1);
        }
        messageRepository.updateImMessage(
            messageList.toArray(new ImGroupMessage[messageList.size()]));
      }

      @Override
      public void error(HIMResponseError error) {

      }
    });
  }

    public void getGroupInviteCount(String groupId, ServiceCallback<Integer> callBack) {
        groupNetModel.getGroupInviteCount(groupId)
            .compose(RxUtils.observableToMain())
            .compose(RxUtils.exceptionTransformer())
            .doOnSubscribe(this)
            .subscribe(new ApiNonEncodeDisposableObserver() {
                @Override
                public void onResult(Object response) {
                    // The reply is turned to text and parsed as an int by JsonUtil; an error
                    // reports 0.
                    int count = JsonUtil.getObjectIntValue(String.valueOf(response));
                    callBack.setResult(count);
                }
                @Override
                public void onError(String msg) {
                    callBack.setResult(0);
                }
            });
    }


    /**
     * 取P2P群
     * @param uuid
     * @param callback
     */
    public void getChatGroupInfo(String uuid, ServiceCallback<ChatMeetingDtoResponse> callback) {

        groupNetModel.getChatGroupInfo(uuid)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<ChatMeetingDtoResponse>() {
                    @Override
                    public void onResult(ChatMeetingDtoResponse response) {
                        // A null response reaches the callback as null so the caller can stop.
                        if (response == null) {
                            callback.setResult(null);
                            return;
                        }
                        //在线会议（P2P群）
                        ImCallParam imCallParam = new ImCallParam();
                        imCallParam.setToId(uuid);
                        // Builds a type 22 call message with a type 43 extra, using the current
                        // user as sender and creator and the current time as msgId.
                        imCallParam.setType(22);
                        imCallParam.setPayload(mContext.getString(R.string.chat_call_join));
                        imCallParam.setSendDeviceId(App.LoginBean().getDeviceUUID());
                        imCallParam.setMsgId(System.currentTimeMillis());
                        imCallParam.setFromId(App.Uuid());
                        imCallParam.setAlts(new ArrayList<>());
                        ImCallParam.CallExtra callExtra = new ImCallParam.CallExtra();
                        callExtra.setCreateUuid(App.Uuid());
                        callExtra.setTblKey("");
                        callExtra.setType(43);
                        callExtra.setRoom(response.getRoomId());
                        callExtra.setPassword("");
                        // The room URL joins serverUrl and invitationCode with a slash, e.g. "s"
                        // and "c" give "s/c".
                        callExtra.setRoomUrl(response.getServerUrl() + "/" + response.getInvitationCode());
                        callExtra.setMeetingId(response.getId()); //保存会议id
                        callExtra.setMeetingNo(response.getMeetingNo()); //保存会议号码
                        callExtra.setStartTime(response.getBeginTime()); //保存会议开始时间
                        callExtra.setGroupId(uuid); //保存群Id
                        callExtra.setCnt(response.getUserAllCount());
                        imCallParam.setExtra(callExtra);
                        // The built call is handed to ChatCallManager.setGroupChatCount before the
                        // callback gets the response.
                        ChatCallManager.getInstance(mContext).setGroupChatCount(imCallParam);
                        callback.setResult(response);
                    }

                    // On error the callback is not called at all, so the caller gets no result.
                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    public int getGroupHideReadG007() {
        return groupHideReadG007;
    }

    public void setGroupHideReadG007(int groupHideReadG007) {
        this.groupHideReadG007 = groupHideReadG007;
    }

    /**
     * Returns null; this view model does not supply a lifecycle of its own.
     */
    @Override
    public Lifecycle getLifecycle() {
        return null;
    }

    public void getGroupContact(String uuid, String code, ServiceCallback<ImContact> callback) {
        // A new network model is built for this call; the callback is called only on success.
        new ImGroupNetModel().getGroupContact(uuid, code).compose(RxUtils.observableToMain())
            .compose(RxUtils.exceptionTransformer())
            .doOnSubscribe(this)
            .subscribe(new ApiNonEncodeDisposableObserver<ImContact>() {
                @Override
                public void onResult(ImContact response) {
                    if (callback != null) {
                        callback.setResult(response);
                    }
                }

                @Override
                public void onError(String msg) {

                }
            });
    }

    public void pinMessage(String groupId, String operation, String msgId, Integer type) {
        // Sends the pin change with the given operation and type; the outcome is ignored.
        new ImGroupNetModel().pinMessage(groupId, operation, msgId, type)
            .compose(RxUtils.observableToMain())
            .compose(RxUtils.exceptionTransformer())
            .doOnSubscribe(this)
            .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                @Override
                public void onResult(Object response) {

                }

                @Override
                public void onError(String msg) {

                }
            });
    }

    /**
     * 图片缓存到本地
     *
     * @param msg
     * @param origin
     */
    private void cacheImageToLocal(Bitmap bitmap, ImGroupMessage msg, Boolean origin) {
        // 将图片压缩保存到本地缓存目录，并把路径存入数据库
        executors.submit(new Runnable() {
            @Override
            public void run() {
                // The row is marked HasSend before the image is written, and saved only once at
                // the end.
                msg.setDeliveryState(ImMessageDeliverStatus.HasSend);
                // The file is named by the current time in milliseconds inside the image cache
                // folder, so calls in different milliseconds never share a file.
                String filePath = StorageUtils.getImageCachePath(mContext) + File.separator + System.currentTimeMillis() + ".jpg";
                File file = new File(filePath);
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException ex) {
                    }
                }
                try {
                    FileOutputStream fos = new FileOutputStream(file);
                    // JPEG at quality 100; write errors are swallowed and the path is stored
                    // anyway.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                } catch (IOException ex) {
                }
                // The thumbnail always points at the new file, while filePath changes only for
                // originals that are not type 6.
                msg.setThumbnail(file.getAbsolutePath());
                // 视频消息，原文件不替换保存
                if (origin && msg.getType().intValue() != 6) {
                    msg.setFilePath(file.getAbsolutePath());
                }
                // The update and its UI event are issued from the pool thread that ran this task.
                updateDbMessage(msg);
            }
        });
    }
}
