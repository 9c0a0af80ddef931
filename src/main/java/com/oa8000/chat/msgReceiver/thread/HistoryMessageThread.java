/*
 * Takes one batch of pulled SIM messages on its own thread, decodes and normalises each custom
 * element's JSON, and stores the result in the local one-to-one or group message tables. run()
 * walks the batch, drops deleted or malformed items, and handles some type-0 receipts itself. It
 * passes every other message to parseMessage, which builds an ImMessage or ImGroupMessage and
 * inserts, merges or deletes rows by comparing serial ids with stored rows. When the pull is not
 * manual, changed rows are collected in four lists that are posted on LiveEventBus after the loop,
 * and the session's recent-contact entry is then refreshed from its newest stored message.
 */
package com.oa8000.chat.msgReceiver.thread;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sellalia.imsdk.bean.message.SIMMessage;
import com.sellalia.imsdk.bean.message.elem.SIMCustomElem;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.chatPage.net.params.ImCallParam;
import com.oa8000.chat.common.sidecar.ContactSideCar;
import com.oa8000.chat.common.util.AiCardMessageStore;
import com.oa8000.chat.common.util.ChatUtils;
import com.oa8000.chat.msgReceiver.SimMsgManager;
import com.oa8000.chat.msgReceiver.entity.ReceiptMsgBean;
import com.oa8000.chat.msgReceiver.entity.SimCustomMessage;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.chat.recentMsg.utils.RecentContactUtil;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.common.utils.Utils;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.roomdb.bean.ImBaseMessage;
import com.oa8000.libcore.roomdb.bean.ImGroupMessage;
import com.oa8000.libcore.roomdb.bean.ImMessage;
import com.oa8000.libcore.roomdb.bean.ImMessageSet;
import com.oa8000.libcore.roomdb.constants.ImMessageContactType;
import com.oa8000.libcore.roomdb.constants.ImMessageState;
import com.oa8000.libcore.roomdb.repository.ImClearMessageRepository;
import com.oa8000.libcore.roomdb.repository.ImContactRepository;
import com.oa8000.libcore.roomdb.repository.ImGroupMessageRepository;
import com.oa8000.libcore.roomdb.repository.ImGroupRepository;
import com.oa8000.libcore.roomdb.repository.ImMessageRepository;
import com.oa8000.libcore.roomdb.repository.ImRecentMessageSetRepository;
import com.oa8000.libcore.utils.IMEncodeVersionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Each instance handles exactly one batch, since a Thread can be started only once, so the
 * collecting lists below only ever hold rows from that single run.
 */
public class HistoryMessageThread extends Thread {
    /**
     * Messages are processed in the order of this list; the constructor replaces the empty default
     * with the caller's list.
     */
    private List<SIMMessage> list = new ArrayList<>();
    /**
     * When true, rows are stored but never added to the four event lists, simType becomes 1
     * instead of 2, the recent-contact refresh after the loop is skipped, and
     * AiCardMessageStore.consume gets false as its last argument.
     */
    private boolean isManualPull = false;

    /**
     * Read only after the loop to find the ImMessageSet whose latest message is pushed to the
     * recent-contact list; an empty string skips that step.
     */
    private String sessionId;
    /**
     * The repositories and the session helper are built once per thread from the application
     * context and reused for every message in the batch.
     */
    private final ImMessageRepository messageRepository;
    private final ImGroupMessageRepository groupMessageRepository;
    private final ImClearMessageRepository imClearMessageRepository;
    private final ImSessionUtil imSessionUtil;
    private final ImContactRepository contactRepository;
    private final ImGroupRepository groupRepository;

    /**
     * One-to-one rows inserted during a non-manual pull, posted once as "im_p2p_message_saved";
     * deleted rows are not recorded in any of the four lists.
     */
    private List<ImMessage> needSaveList = new ArrayList<>();
    /**
     * One-to-one rows updated during a non-manual pull, posted as "im_p2p_message_updated"; a row
     * can appear more than once if the batch touches it twice.
     */
    private List<ImMessage> needUpdateList = new ArrayList<>();
    /**
     * Group counterparts of the two lists above, posted as "im_group_message_saved" and
     * "im_group_message_updated".
     */
    private List<ImGroupMessage> needSaveListGroup = new ArrayList<>();
    private List<ImGroupMessage> needUpdateListGroup = new ArrayList<>();

    /**
     * sessionId is read with length() after the loop, so callers pass an empty string, not null,
     * when there is no session to refresh.
     */
    public HistoryMessageThread(List<SIMMessage> list, boolean isManualPull, String sessionId) {
        this.list = list;
        this.isManualPull = isManualPull;
        messageRepository = new ImMessageRepository(Utils.getContext());
        groupMessageRepository = new ImGroupMessageRepository(Utils.getContext());
        imClearMessageRepository = new ImClearMessageRepository(Utils.getContext());
        imSessionUtil = new ImSessionUtil(Utils.getContext());
        contactRepository = new ImContactRepository(Utils.getContext());
        groupRepository = new ImGroupRepository(Utils.getContext());
        this.sessionId = sessionId;
    }

    /**
     * The outer try ends the thread quietly on any exception outside the per-message try, such as
     * in the recent-contact step. The inner try lets one bad message be dropped without stopping
     * the rest of the batch.
     */
    @Override
    public void run() {
        try {

            for (SIMMessage simMessage : list) {
                // Checked before every message: if the user logs out mid-batch the method returns
                // at once, so rows already stored are not announced and the recent-contact step
                // does not run.
                if (!App.IS_LOGIN) {
                    return;
                }
                try {

                // Messages flagged as deleted, privately or for everyone, are skipped and never
                // reach the database.
                if (simMessage.isPriDelFlag() || simMessage.isDelFlag()) {
                    KLog.e("zzc", "该条数据已被删除：" + simMessage);
                    continue;
                }

                // Only custom elements are handled; a message with any other element type is
                // passed over without being stored.
                if (simMessage.getElem() instanceof SIMCustomElem) {
                    SIMCustomElem customElem = (SIMCustomElem) simMessage.getElem();
                    if (customElem == null) continue;
                    // The element's data is decoded in place before parsing, so the SIM message
                    // object holds the decoded text from here on.
                    customElem.setData(IMEncodeVersionUtil.getDecodeString(customElem.getData()));

                    JSONObject json = null;
                    try {
                        json = JSONObject.parseObject(customElem.getData());
                    } catch (Exception ignored) {

                    }
                    // Data that fails to parse as a JSON object leaves json null and the message
                    // is dropped.
                    if (json == null) continue;

                    Object extra = json.get("extra");
                    if (extra instanceof String) {
                        // "extra" can arrive as a JSON string holding an object; replacing it with
                        // the parsed object lets getJSONObject below and the bean binding see a
                        // nested object.
                        json.put("extra", JSONObject.parseObject(extra.toString()));
                        KLog.e("zzc-----", "json-----: " + json);
                    }

                    // The steps below coerce extra fields to the types the SimCustomMessage
                    // binding expects; a field that cannot be coerced throws into the per-message
                    // catch and the message is lost.
                    JSONObject extraObject = json.getJSONObject("extra");
                    if (extraObject != null) {
                        // A string endTime is not parsed; it is reset to 0.
                        if (extraObject.get("endTime") instanceof String) {
                            extraObject.put("endTime", 0);
                            KLog.e("zzc-----", "json+++++endTime+: " + json);
                        }
                        if (extraObject.get("startTime") instanceof String) {
                            // A string startTime is parsed with the pattern yyyy/MM/dd HH:mm:ss
                            // into a long timestamp, so "2020/01/02 03:04:05" becomes its epoch
                            // milliseconds.
                            long timeStamp = DateUtils.stringToLong(extraObject.getString("startTime"), "yyyy/MM/dd HH:mm:ss");
                            extraObject.put("startTime", timeStamp);
                            KLog.e("zzc-----", "json+++++startTime+: " + json);
                        }
                        // A string content is replaced by its parsed object when it parses;
                        // otherwise it stays a string and the message goes on.
                        if (extraObject.get("content") instanceof String) {
                            try {
                                JSONObject contentObject = JSONObject.parseObject((String) extraObject.get("content"));
                                extraObject.put("content", contentObject);
                            } catch (Exception e) {
                            }
                            KLog.e("zzc-----", "json+++++content+: " + json);
                        }
                        // Any non-Long height, including an Integer or a string, is rewritten as a
                        // truncated long, so "120.7" becomes 120; a non-numeric value throws and
                        // drops the message.
                        if (extraObject.containsKey("height")) {
                            if (!(extraObject.get("height") instanceof Long)) {
                                extraObject.put("height", (long) Double.parseDouble(String.valueOf(extraObject.get("height"))));
                            }
                        }

                        // Same coercion as height: a width of 64.9 or "64.9" is stored back as
                        // 64L.
                        if (extraObject.containsKey("width")) {
                            if (!(extraObject.get("width") instanceof Long)) {
                                extraObject.put("width", (long) Double.parseDouble(String.valueOf(extraObject.get("width"))));
                            }
                        }

                        // A string alts value is discarded and replaced by an empty list rather
                        // than parsed.
                        if (extraObject.containsKey("alts")) {
                            if (extraObject.get("alts") instanceof String) {
                                KLog.e("zzc-----", "json+++++ extra -> alts+: " + extraObject.get("alts"));
                                extraObject.put("alts", new ArrayList<>());
                            }
                        }
                    }
                    KLog.e("zzc-----", "json=====: " + json);

                    // The normalised JSON is serialised again and bound to SimCustomMessage; if
                    // binding fails the message is skipped.
                    SimCustomMessage tempInfo = null;
                    try {
                        tempInfo = JSON.parseObject(json.toJSONString(), SimCustomMessage.class);
                    } catch (Exception ignored) {

                    }

                    if (tempInfo == null) continue;
                    if (tempInfo.getMsgId() == null) {
                        KLog.e("zzc", "该条数据有问题，msgId是空：" + simMessage);
                        //吞掉没有msgid的
                        continue;
                    }
                    // Type 0 carries a receipt whose inner "type" sits in the payload: inner types
                    // 1 and 7 are skipped, 4 and 6 are handled here, and any other inner type
                    // falls through to parseMessage and is stored like a normal message.
                    if (tempInfo.getType() == 0) {
                        JSONObject payload = JSONObject.parseObject(tempInfo.getPayload());
                        String uuid = tempInfo.getGroupKey();
                        String receiverUuid = tempInfo.getReceiverUserId();
                        String fromId = tempInfo.getFromId();

                        ReceiptMsgBean receiptMsgBean = new ReceiptMsgBean();
                        // The bean only holds the inner type for the comparisons below; nothing
                        // else is set on it.
                        receiptMsgBean.setType(payload.getIntValue("type"));

                        if (receiptMsgBean.getType() == 1) {
                            continue;
                        } else if (receiptMsgBean.getType() == 4) {
                            //删除回执
                            List<Long> list = new ArrayList<>();
                            // Each id in the "msgIds" string array is parsed to a long and
                            // unparseable entries are dropped, so ["12","x",13] yields [12, 13].
                            JSONArray msgIds = JSONArray.parseArray(payload.getString("msgIds"));
                            for (Object m : msgIds) {
                                try {
                                    list.add(Long.parseLong(String.valueOf(m)));
                                } catch (Exception e) {
                                }
                            }
                            // Without a group key the conversation is resolved from the receiver
                            // and sender. A group receiver wins. Otherwise, if the sender is the
                            // current user the peer is the receiver, else it is the sender. For
                            // example, fromId equal to App.Uuid() and receiver "u2" gives uuid
                            // "u2".
                            if (StringUtils.isTrimEmpty(uuid)) {
                                if (!StringUtils.isTrimEmpty(receiverUuid) && ChatUtils.isGroupId(receiverUuid)) {
                                    uuid = receiverUuid;
                                } else if (App.Uuid().equals(fromId)) {
                                    uuid = receiverUuid;
                                } else {
                                    uuid = fromId;
                                }
                            }
                            // Only the first listed id is checked; when
                            // imSessionUtil.isClearMessage flags it for this conversation and
                            // serial id, the whole receipt is ignored.
                            if (list.size() > 0 && imSessionUtil.isClearMessage(uuid, simMessage.getSerialId(), list.get(0))) {
                                continue;
                            }
                            // The recall is applied through SimMsgManager with false as its fourth
                            // argument; the receipt itself is never stored.
                            if (ChatUtils.isGroupId(uuid)) {
                                SimMsgManager simMsgManager = new SimMsgManager();
                                simMsgManager.showChatRecallMsgGroupNotify(Utils.getContext(), tempInfo.getPayload(),uuid, false, simMessage, tempInfo);
                            } else {
                                SimMsgManager simMsgManager = new SimMsgManager();
                                simMsgManager.showChatRecallMsgNotify(Utils.getContext(), tempInfo.getPayload(), uuid, false, simMessage, tempInfo);
                            }
                            continue;
                        } else if (receiptMsgBean.getType() == 6) {
                            //PC登录状态变化
                            Boolean loginStatus = payload.getBoolean("status");
                            // The Boolean "status" is posted as is, so a payload without it posts
                            // null to the observers.
                            LiveEventBus.get("im_pc_login_status_change").post(loginStatus);
                            continue;
                        } else if (receiptMsgBean.getType() == 7) {
                            continue;
                        }
                    }
                    // Everything that reaches here, including type-0 receipts with other inner
                    // types, is mapped and stored by parseMessage.
                    parseMessage(simMessage, tempInfo);
                }
                } catch (Exception e) {
                }
            }

            // Posting happens once per list after the whole batch, and only for non-empty lists; a
            // manual pull never fills them, so it posts nothing here.
            if (needSaveList.size() > 0) {
                LiveEventBus.get("im_p2p_message_saved").post(needSaveList);
            }

            if (needUpdateList.size() > 0) {
                LiveEventBus.get("im_p2p_message_updated").post(needUpdateList);
            }

            if (needSaveListGroup.size() > 0) {
                LiveEventBus.get("im_group_message_saved").post(needSaveListGroup);
            }

            if (needUpdateListGroup.size() > 0) {
                LiveEventBus.get("im_group_message_updated").post(needUpdateListGroup);
            }

            //手动拉取和漫游是否回执最后一条消息已读
            if (!isManualPull && sessionId.length() > 0) {
                // For a roaming pull the session's recent-contact entry is rebuilt from the newest
                // stored row of that conversation.
                ImRecentMessageSetRepository imRecentMessageSetRepository = new ImRecentMessageSetRepository(Utils.getContext());
                ImMessageSet messageSet = imRecentMessageSetRepository.getMessageSetBySessionId(sessionId);
                if (messageSet != null) {
                    ImMessage lastMessage = null;
                    // A Contact message set reads the one-to-one table; any other message-set type
                    // reads the group table.
                    if (ImMessageContactType.Contact.equals(messageSet.getMsgType())) {
                        lastMessage = messageRepository.searchLastMessage(messageSet.getUuid());
                    } else {
                        lastMessage = groupMessageRepository.searchLastMessage(messageSet.getUuid());
                    }
                    if (lastMessage != null) {
                        // otherReadFlag is set only on the in-memory copy handed to
                        // updateRecentMessage; the message row itself is not rewritten here.
                        lastMessage.setOtherReadFlag(1);
                        RecentContactUtil.instance(Utils.getContext()).updateRecentMessage(lastMessage);
                    } else {
                        // When the conversation has no stored message left, its recent-contact
                        // preview is cleared instead.
                        RecentContactUtil.instance(Utils.getContext()).clearRecentMessage(messageSet.getUuid());
                    }
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * Maps one custom message to a database row and stores it. Type 23 is dropped, a row type is
     * chosen, SIM envelope fields are copied, and read state and msgId are derived. Clear-checked
     * and AI-card messages then stop early, and the type-specific branches below insert, merge or
     * delete. Rows are announced only for non-manual pulls.
     */
    private void parseMessage(SIMMessage simMessage, SimCustomMessage tempInfo) {
        if (tempInfo.getType() == 23) {
            //剔除群聊响铃消息
            KLog.e("zzc-----", "该消息是群聊响铃消息，先不存储:" + tempInfo);
            return;
        }
        ImBaseMessage message = null;
        // A non-empty group key makes a group row. Without one, a receiver id that is a group id
        // is copied into the group key, so later steps see a group message. Anything else becomes
        // a one-to-one row.
        if (!StringUtils.isTrimEmpty(tempInfo.getGroupKey())) {
            message = new ImGroupMessage();
            imSessionUtil.toGroupMessage((ImGroupMessage) message, tempInfo);
        } else if (!StringUtils.isTrimEmpty(tempInfo.getReceiverUserId()) && ChatUtils.isGroupId(tempInfo.getReceiverUserId())) {
            tempInfo.setGroupKey(tempInfo.getReceiverUserId());
            message = new ImGroupMessage();
            imSessionUtil.toGroupMessage((ImGroupMessage) message, tempInfo);
        } else {
            message = new ImMessage();
            imSessionUtil.toP2PImMessage((ImMessage) message, tempInfo);
        }
        // packetId comes from the SIM msgId and simAccount from the SIM session id. The payload is
        // the whole SIM message rendered with toString, while msgId is set separately below.
        message.setPacketId(simMessage.getMsgId());
        message.setSerialId(simMessage.getSerialId());
        message.setSimAccount(simMessage.getSessionId());
        message.setPayload(simMessage.toString());
        //单聊中文件和语音，当消息是历史消息和已下载消息时放入到已读队列中，未下载消息放入到未读队列中
        if (ImMessageContactType.Contact.equals(message.getContactType()) && (tempInfo.getType() == 3 || tempInfo.getType() == 4 || tempInfo.getType() == 5)) {
            // For one-to-one types 3, 4 and 5 a read message is stored as HasDownload instead of
            // HasRead; an unread message is NotRead in every case.
            message.setStatus(simMessage.isReaded() ? ImMessageState.HasDownload : ImMessageState.NotRead);
        } else {
            message.setStatus(simMessage.isReaded() ? ImMessageState.HasRead : ImMessageState.NotRead);
        }
        message.setPReaded(simMessage.getPReaded());
        message.setPAll(simMessage.getPAll());
        // otherReadFlag reuses the same SIM read flag, so it is HasRead or NotRead in step with
        // the status above.
        message.setOtherReadFlag(simMessage.isReaded() ? ImMessageState.HasRead : ImMessageState.NotRead);

        // For type 22 whose extra1 type is 48, 40 or 41, the row is keyed by extra1's endTime
        // instead of msgId, so repeated messages about the same call resolve to one row.
        if (tempInfo.getType() == 22 && (tempInfo.getExtra1().getType() == 48 || tempInfo.getExtra1().getType() == 40 || tempInfo.getExtra1().getType() == 41)) {
            message.setMsgId(tempInfo.getExtra1().getEndTime());
        } else {
            message.setMsgId(tempInfo.getMsgId());
        }
        // simType records how the row arrived: 1 for a manual pull, 2 for a roaming pull.
        message.setSimType(isManualPull ? 1 : 2);
        message.setUpdateFlg(tempInfo.getUpdateFlg());

        // groupExtra and msgExtra are serialised only when non-empty; otherwise the row's fields
        // are left as the mapping set them.
        if (tempInfo.getGroupExtra() != null && !tempInfo.getGroupExtra().isEmpty()) {
            message.setGroupExtra(JSON.toJSONString(tempInfo.getGroupExtra()));
        }

        if (tempInfo.getMsgExtra() != null && !tempInfo.getMsgExtra().isEmpty()) {
            message.setMsgExtra(JSON.toJSONString(tempInfo.getMsgExtra()));
        }
        message.setSame(tempInfo.isSame());

        // Checked with the final uuid, serial id and msgId, so a message that
        // imSessionUtil.isClearMessage flags for this conversation is not stored at all.
        if (imSessionUtil.isClearMessage(message.getUuid(), message.getSerialId(), message.getMsgId())) {
            return;
        }
        // AI卡片消息由AiCardMessageStore处理
        if (AiCardMessageStore.consume(message, false, isManualPull == false)) {
            // When AiCardMessageStore.consume returns true the store has taken the message and
            // nothing is written here; its third argument is true only for roaming pulls.
            return;
        }
        // 添加通讯录
        if (message.getMsgId() != null) {
            // Contact and group details are fetched for every message that has a msgId, before the
            // storage step and whether or not a row ends up written.
            ContactSideCar.instance().downloadGroupAndContact(message.getContactType(), message.getUuid(), message.getFromId());
        }
        if (message instanceof ImMessage) {
            // One-to-one rows from a "system" conversation with type above 100, or of type 15 or
            // 50, go through the OA path keyed by oaMsgId. For example, type 101 in a system
            // conversation takes it, type 100 does not.
            if ((message.getUuid().contains("system") && message.getType() > 100) || (message.getType() == 15) || (message.getType() == 50)) {
                //OA消息直接落库
                ImMessage savedMsg = messageRepository.searchImMessageByOaMsgId(message.getOaMsgId());
                // updateFlag 1 inserts when no row has this oaMsgId; when one exists, it is
                // refreshed only if the incoming serial id is not older.
                if (message.getUpdateFlag() == 1) {//1为新增
                    KLog.e("zzcc", "system savedMsg  " + savedMsg);

                    if (savedMsg == null) {
                        messageRepository.insertImMessage((ImMessage) message);
                        if (!isManualPull) {
                            needSaveList.add((ImMessage) message);
                        }
                    } else {
                        // Both serial ids default to 0 and blank ones stay 0. If parsing throws,
                        // neither value changes further. Stored "105" against incoming "110"
                        // updates, equal serials update too, and stored "120" against "110" leaves
                        // the row alone.
                        long msgSerialId = 0;
                        long saveMsgSerialId = 0;

                        try {
                            if (!StringUtils.isTrimEmpty(savedMsg.getSerialId())) {
                                msgSerialId = Long.parseLong(savedMsg.getSerialId());
                            }
                            if (!StringUtils.isTrimEmpty(message.getSerialId())) {
                                saveMsgSerialId = Long.parseLong(message.getSerialId());
                            }
                        } catch (Exception e) {
                        }
                        // Only envelope fields are copied onto the stored row; its content and
                        // status stay as stored.
                        if (msgSerialId <= saveMsgSerialId) {
                            savedMsg.setSerialId(message.getSerialId());
                            savedMsg.setPacketId(message.getPacketId());
                            savedMsg.setExtraData(message.getExtraData());
                            savedMsg.setPayload(message.getPayload());
                            savedMsg.setSimType(message.getSimType());
                            messageRepository.updateImMessage(savedMsg);
                            if (!isManualPull) {
                                needUpdateList.add(savedMsg);
                            }
                        }
                    }
                } else if (message.getUpdateFlag() == 2) {//删除
                    // updateFlag 2 deletes the stored row when there is one; deletions are not
                    // added to any event list.
                    if (savedMsg != null) {
                        messageRepository.deleteImMessage(savedMsg);
                    }
                } else {
                    // Any other updateFlag inserts only when the row is absent; an existing row is
                    // left untouched.
                    if (savedMsg == null) {
                        messageRepository.insertImMessage((ImMessage) message);
                        if (!isManualPull) {
                            needSaveList.add((ImMessage) message);
                        }
                    }
                }
            } else {
                // saveFlag decides whether the generic insert-or-merge at the end runs; branches
                // that store or skip on their own clear it.
                boolean saveFlag = true;

                if ((message.getType() == 20) || (message.getType() == 21)) {
                    ImCallParam.CallExtra callExtra = JSON.parseObject(message.getExtraData(), ImCallParam.CallExtra.class);
                    // For types 20 and 21 the extraData is read as CallExtra; inner call types 23
                    // and 30 are not stored, and every other call type goes on to the generic
                    // save.
                    if (callExtra.getType() == 23 || callExtra.getType() == 30) {
                        saveFlag = false;
                    }
                } else if (message.getType() == 30) {
                    // Type 30 rows are edits: without extraData nothing is stored. A status other
                    // than 1 stores them as ordinary rows, and status 1 merges them into the
                    // message named by fMsgId.
                    if (StringUtils.isEmpty(message.getExtraData())) {
                        //没有extradata的，不存储
                        saveFlag = false;
                    } else {
                        SimCustomMessage.Extra extra1 = JSON.parseObject(message.getExtraData(), SimCustomMessage.Extra.class);
                        if (extra1.getStatus() == null || extra1.getStatus() != 1) {
                            saveFlag = true;
                        } else {//不单独存储此条消息，只修改原数据
                            saveFlag = false;
                            ImMessage oldMessage = messageRepository.searchImMessageFromAll(message.getUuid(), extra1.getfMsgId());
                            // If the target message is absent, this edit is inserted under the
                            // target's msgId with its own msgId kept in updateMsgId, so a later
                            // edit can compare against it.
                            if (oldMessage == null) {//消息不存在，修改MSGID,添加到数据库
                                if (message.getMessageSaveTimestamp() == null) {
                                    message.setMessageSaveTimestamp(System.currentTimeMillis() + "");
                                }
                                message.setUpdateMsgId(message.getMsgId());
                                message.setMsgId(extra1.getfMsgId());
                                messageRepository.insertImMessage((ImMessage) message);
                                if (!isManualPull) {
                                    needSaveList.add((ImMessage) message);
                                }
                            } else {
                                // A stored updateMsgId at or above the incoming msgId means the
                                // stored edit is as new or newer. For example, stored 500 against
                                // incoming 480 applies only the NotRead to HasRead change, while
                                // incoming 520 replaces the row.
                                if (oldMessage.getUpdateMsgId() != null && oldMessage.getUpdateMsgId() >= message.getMsgId()) {
                                    //数据库中已存较新的更新，只在未读变为已读时更新状态
                                    if (ImMessageState.NotRead.equals(oldMessage.getStatus()) && ImMessageState.HasRead.equals(message.getStatus())) {
                                        oldMessage.setStatus(message.getStatus());
                                        messageRepository.updateImMessage(oldMessage);
                                        if (!isManualPull) {
                                            needUpdateList.add(oldMessage);
                                        }
                                    }
                                } else {
                                    // To replace, the incoming edit takes the stored row's id,
                                    // msgId and identity fields so the update overwrites that row,
                                    // with its own msgId moved to updateMsgId.
                                    message.setUpdateMsgId(message.getMsgId());
                                    message.setMsgId(oldMessage.getMsgId());
                                    message.setId(oldMessage.getId());
                                    message.setFromId(oldMessage.getFromId());
                                    message.setUuid(oldMessage.getUuid());
                                    message.setIsSenderFlag(oldMessage.getIsSenderFlag());
                                    message.setName(oldMessage.getName());
                                    // Status never goes back from HasDownload, and an incoming
                                    // NotRead keeps whatever status is stored, so a pulled edit
                                    // cannot mark a read message unread.
                                    if (ImMessageState.HasDownload.equals(oldMessage.getStatus())) {
                                        message.setStatus(ImMessageState.HasDownload);
                                    } else if (ImMessageState.NotRead.equals(message.getStatus())) {
                                        message.setStatus(oldMessage.getStatus());
                                    }
                                    // Downloaded file paths and thumbnails are kept from the
                                    // stored row when present, since the pulled message does not
                                    // carry local paths.
                                    if (!StringUtils.isTrimEmpty(oldMessage.getFilePath())) {
                                        message.setFilePath(oldMessage.getFilePath());
                                    }
                                    if (!StringUtils.isTrimEmpty(oldMessage.getThumbnail())) {
                                        message.setThumbnail(oldMessage.getThumbnail());
                                    }
                                    messageRepository.updateImMessage((ImMessage) message);
                                    if (!isManualPull) {
                                        needUpdateList.add((ImMessage) message);
                                    }
                                }
                            }
                        }
                    }
                } else if (message.getType() == 16) {

                    JSONObject extra = JSONObject.parseObject(message.getGroupExtra());
                    //删除消息
                    if (extra != null && !extra.isEmpty()) {
                        JSONObject info = extra.getJSONObject("info");
                        if (info != null && !info.isEmpty()) {
                            JSONObject addOneInfo = info.getJSONObject("addOneInfo");
                            if (addOneInfo != null && !addOneInfo.isEmpty()) {
                                JSONArray needDelMsgIds = addOneInfo.getJSONArray("needDelMsgIds");
                                if (needDelMsgIds != null && needDelMsgIds.size() > 0) {
                                    for (int i = 0; i < needDelMsgIds.size(); i++) {
                                        ImMessage deleteImMessage = messageRepository.searchMessagesByPacketId(message.getUuid(), needDelMsgIds.getString(i));
                                        if (deleteImMessage != null) {
                                            //不用判断id 等
                                            messageRepository.deleteImMessage(deleteImMessage);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Rows matching this uuid, packet id and sameId are treated as one logical
                    // message; the first match is the one kept.
                    List<ImMessage> messages = messageRepository.searchMessagesBySameId(message.getUuid(), message.getPacketId(), message.getSameId());
                    if (messages != null && messages.size() > 0) {
                        ImMessage savedMessage = messages.get(0);
                        long msgSerialId = 0;
                        long saveMsgSerialId = 0;

                        try {
                            if (!StringUtils.isTrimEmpty(savedMessage.getSerialId())) {
                                msgSerialId = Long.parseLong(savedMessage.getSerialId());
                            }
                            if (!StringUtils.isTrimEmpty(message.getSerialId())) {
                                saveMsgSerialId = Long.parseLong(message.getSerialId());
                            }
                        } catch (Exception e) {
                        }
                        // When the incoming serial id is not older, the first match is overwritten
                        // with the incoming row, and matches from index 1 onward are deleted so
                        // one row remains. With a single match, subList(1, 1) is empty and the
                        // delete receives an empty array.
                        if (msgSerialId <= saveMsgSerialId) {
                            message.setId(savedMessage.getId());
                            messageRepository.updateImMessage((ImMessage) message);
                            if (!isManualPull) {
                                needUpdateList.add((ImMessage) message);
                            }
                            if (messages.size() >= 1) {
                                List<ImMessage> an = messages.subList(1, messages.size());
                                messageRepository.deleteImMessage(an.toArray(new ImMessage[0]));
                            }
                        }
                    } else {
                        // No matching row means the type-16 message is new and is inserted as is.
                        messageRepository.insertImMessage((ImMessage) message);
                        if (!isManualPull) {
                            needSaveList.add((ImMessage) message);
                        }
                    }
                    // Cleared so the generic save below does not store this message a second time.
                    saveFlag = false;
                }

                if (saveFlag) {
                    //P2P下载落库
                    ImMessage savedMsg = messageRepository.searchImMessageFromAll(message.getUuid(), message.getMsgId());
                    if (savedMsg == null) {
                        KLog.e("zzctag=", "insertImMessage() start = " + message);
                        // messageSaveTimestamp is set to the current time in milliseconds, as a
                        // string, only when the mapping left it null.
                        if (message.getMessageSaveTimestamp() == null) {
                            message.setMessageSaveTimestamp(System.currentTimeMillis() + "");
                        }
                        messageRepository.insertImMessage((ImMessage) message);
                        if (!isManualPull) {
                            needSaveList.add((ImMessage) message);
                        }
                    } else {
                        KLog.e("zzctag=", "updateImMessage() start id=" + savedMsg.getId()
                                + ", msgId=" + savedMsg.getMsgId()
                                + ", payload=" + savedMsg.getContent());
                        long msgSerialId = 0;
                        long saveMsgSerialId = 0;

                        try {
                            if (!StringUtils.isTrimEmpty(savedMsg.getSerialId())) {
                                msgSerialId = Long.parseLong(savedMsg.getSerialId());
                            }
                            if (!StringUtils.isTrimEmpty(message.getSerialId())) {
                                saveMsgSerialId = Long.parseLong(message.getSerialId());
                            }
                        } catch (Exception e) {
                        }
                        // A stored row of type 9 only has its simType refreshed and the method
                        // returns, so its stored content is never overwritten by a pull.
                        if (msgSerialId <= saveMsgSerialId) {
                            if (savedMsg.getType() == 9) {
                                savedMsg.setSimType(message.getSimType());
                                messageRepository.updateImMessage(savedMsg);
                                return;
                            }
                            // The merge reuses the stored id and identity fields so the update
                            // hits the same row. Status keeps HasDownload and replaces an incoming
                            // NotRead with the stored status, and the local file path and
                            // thumbnail are carried over.
                            message.setId(savedMsg.getId());
                            message.setFromId(savedMsg.getFromId());
                            message.setUuid(savedMsg.getUuid());
                            message.setIsSenderFlag(savedMsg.getIsSenderFlag());
                            message.setName(savedMsg.getName());
                            if (ImMessageState.HasDownload.equals(savedMsg.getStatus())) {
                                message.setStatus(ImMessageState.HasDownload);
                            } else if (ImMessageState.NotRead.equals(message.getStatus())) {
                                message.setStatus(savedMsg.getStatus());
                            }
                            if (!StringUtils.isTrimEmpty(savedMsg.getFilePath())) {
                                message.setFilePath(savedMsg.getFilePath());
                            }
                            if (!StringUtils.isTrimEmpty(savedMsg.getThumbnail())) {
                                message.setThumbnail(savedMsg.getThumbnail());
                            }
                            // Type 30 rows keep their stored extraData, so an ordinary type-30
                            // message does not overwrite edit data merged earlier.
                            if (message.getType() == 30) {
                                message.setExtraData(savedMsg.getExtraData());
                            }
                            // A stored is_delete of 1 is carried over, so a pulled copy cannot
                            // bring a locally deleted message back.
                            if (savedMsg.getIs_delete() == 1) {
                                message.setIs_delete(1);
                            }
                            messageRepository.updateImMessage((ImMessage) message);
                            if (!isManualPull) {
                                needUpdateList.add((ImMessage) message);
                            }
                        }
                    }
                }
            }
        } else {
            // The group branch follows the one-to-one flow with its own call handling for type 22,
            // no OA path, merging of pReaded, pAll and domain, and an at-me mark on new rows in
            // roaming pulls.
            boolean saveFlag = true;

            if (message.getType() == 22) {
                ImCallParam.CallExtra callExtra = JSON.parseObject(message.getExtraData(), ImCallParam.CallExtra.class);
                int callType = callExtra.getType();

                // Group call type 22: inner call types 36, 37 and 41 to 45 are not stored; 38, 40
                // and 48 are stored; any other inner type is also not stored.
                if (callType == 36 || callType == 37 || callType == 41 || callType == 42 || callType == 43 || callType == 44 || callType == 45) {
                    //不需要显示在会话和聊天界面，只需更新视图
                    saveFlag = false;
                    KLog.e("zzc", "callBannerObserver 横幅 history开始的时候 拉历史不更新cnt " + callExtra.getType());
                } else if (callType == 38 || callType == 40 || callType == 48) {
                    saveFlag = true;
                    KLog.e("zzc", "callBannerObserver 横幅 history开始的时候 拉历史不更新cnt " + callExtra.getType());
                } else {
                    saveFlag = false;
                }
            } else if (message.getType() == 30) {
                if (StringUtils.isEmpty(message.getExtraData())) {
                    //没有extradata的，不存储
                    saveFlag = false;
                } else {
                    SimCustomMessage.Extra extra1 = JSON.parseObject(message.getExtraData(), SimCustomMessage.Extra.class);
                    if (extra1.getStatus() == null || extra1.getStatus() != 1) {
                        saveFlag = true;
                    } else {//不单独存储此条消息，只修改原数据
                        saveFlag = false;
                        // Status-1 group edits look up the target by fMsgId in the group table,
                        // with the same keep-newest rule as the one-to-one branch.
                        ImGroupMessage oldMessage = groupMessageRepository.searchImMessageFromAll(message.getUuid(), extra1.getfMsgId());
                        if (oldMessage == null) {//消息不存在，修改MSGID,添加到数据库
                            if (message.getMessageSaveTimestamp() == null) {
                                message.setMessageSaveTimestamp(System.currentTimeMillis() + "");
                            }
                            // The missing target is replaced by this edit stored under the
                            // target's msgId, with its own msgId in updateMsgId.
                            message.setUpdateMsgId(message.getMsgId());
                            message.setMsgId(extra1.getfMsgId());

                            groupMessageRepository.insertImMessage((ImGroupMessage) message);
                            if (!isManualPull) {
                                // New rows in a roaming pull also mark the message set with
                                // setMessageSetHasAtMe before they are queued for the event.
                                RecentContactUtil.instance(Utils.getContext()).setMessageSetHasAtMe(message);
                                needSaveListGroup.add((ImGroupMessage) message);
                            }
                        } else {
                            // When the stored edit is as new or newer, only the read status and
                            // receipt counts are merged. The row is written back and queued even
                            // when nothing changed.
                            if (oldMessage.getUpdateMsgId() != null && oldMessage.getUpdateMsgId() >= message.getMsgId()) {
                                //数据库中已存较新的更新，只合并已读状态
                                if (ImMessageState.NotRead.equals(oldMessage.getStatus()) && ImMessageState.HasRead.equals(message.getStatus())) {
                                    oldMessage.setStatus(message.getStatus());
                                }
                                // The incoming receipt count wins when the stored one is null or
                                // not larger: stored pReaded 3 against incoming 5 takes 5 with its
                                // pAll and domain, and stored 5 against incoming 3 keeps 5.
                                if (oldMessage.getPReaded() == null || (message.getPReaded() != null && message.getPReaded() >= oldMessage.getPReaded())) {
                                    oldMessage.setPReaded(message.getPReaded());
                                    oldMessage.setPAll(message.getPAll());
                                    oldMessage.setDomain(message.getDomain());
                                }
                                groupMessageRepository.updateImMessage(oldMessage);
                                if (!isManualPull) {
                                    needUpdateListGroup.add(oldMessage);
                                }
                            } else {
                                // Replacing works as in the one-to-one branch: the stored id,
                                // msgId and identity fields are reused, and the edit's own msgId
                                // goes to updateMsgId.
                                message.setUpdateMsgId(message.getMsgId());
                                message.setMsgId(oldMessage.getMsgId());
                                message.setId(oldMessage.getId());
                                message.setFromId(oldMessage.getFromId());
                                message.setUuid(oldMessage.getUuid());
                                message.setIsSenderFlag(oldMessage.getIsSenderFlag());
                                message.setName(oldMessage.getName());
                                if (ImMessageState.HasDownload.equals(oldMessage.getStatus())) {
                                    message.setStatus(ImMessageState.HasDownload);
                                } else if (ImMessageState.NotRead.equals(message.getStatus())) {
                                    message.setStatus(oldMessage.getStatus());
                                }
                                if (!StringUtils.isTrimEmpty(oldMessage.getFilePath())) {
                                    message.setFilePath(oldMessage.getFilePath());
                                }
                                if (!StringUtils.isTrimEmpty(oldMessage.getThumbnail())) {
                                    message.setThumbnail(oldMessage.getThumbnail());
                                }
                                // Here the stored receipt count wins when the incoming one is null
                                // or not larger: incoming 2 against stored 4 keeps 4 with the
                                // stored pAll and domain.
                                if (message.getPReaded() == null || (oldMessage.getPReaded() != null && oldMessage.getPReaded() >= message.getPReaded())) {
                                    message.setPReaded(oldMessage.getPReaded());
                                    message.setPAll(oldMessage.getPAll());
                                    message.setDomain(oldMessage.getDomain());
                                }
                                groupMessageRepository.updateImMessage((ImGroupMessage) message);
                                if (!isManualPull) {
                                    needUpdateListGroup.add((ImGroupMessage) message);
                                }
                            }
                        }
                    }
                }
            } else if (message.getType() == 16) {
                JSONObject extra = JSONObject.parseObject(message.getGroupExtra());
                //删除消息
                if (extra != null && !extra.isEmpty()) {
                    JSONObject info = extra.getJSONObject("info");
                    if (info != null && !info.isEmpty()) {
                        JSONObject addOneInfo = info.getJSONObject("addOneInfo");
                        if (addOneInfo != null && !addOneInfo.isEmpty()) {
                            JSONArray needDelMsgIds = addOneInfo.getJSONArray("needDelMsgIds");
                            if (needDelMsgIds != null && needDelMsgIds.size() > 0) {
                                for (int i = 0; i < needDelMsgIds.size(); i++) {
                                    ImGroupMessage deleteImMessage = groupMessageRepository.searchMessagesByPacketId(message.getUuid(), needDelMsgIds.getString(i));
                                    if (deleteImMessage != null) {
                                        //不用判断id 等
                                        groupMessageRepository.deleteImMessage(deleteImMessage);
                                    }
                                }
                            }
                        }
                    }
                }
                // Lookup by uuid, packet id and sameId in the group table; the first match is kept
                // and any later ones are deleted after an update.
                List<ImGroupMessage> messages = groupMessageRepository.searchMessagesBySameId(message.getUuid(), message.getPacketId(), message.getSameId());
                if (messages != null && messages.size() > 0) {
                    ImGroupMessage savedMessage = messages.get(0);
                    long msgSerialId = 0;
                    long saveMsgSerialId = 0;

                    try {
                        if (!StringUtils.isTrimEmpty(savedMessage.getSerialId())) {
                            msgSerialId = Long.parseLong(savedMessage.getSerialId());
                        }
                        if (!StringUtils.isTrimEmpty(message.getSerialId())) {
                            saveMsgSerialId = Long.parseLong(message.getSerialId());
                        }
                    } catch (Exception e) {
                    }
                    // Equal serial ids update, and unparseable ones leave 0, which compares as
                    // oldest.
                    if (msgSerialId <= saveMsgSerialId) {
                        message.setId(savedMessage.getId());
                        groupMessageRepository.updateImMessage((ImGroupMessage) message);
                        if (!isManualPull) {
                            needUpdateListGroup.add((ImGroupMessage) message);
                        }
                        if (messages.size() >= 1) {
                            List<ImGroupMessage> an = messages.subList(1, messages.size());
                            groupMessageRepository.deleteImMessage(an.toArray(new ImGroupMessage[0]));
                        }
                    }
                } else {
                    groupMessageRepository.insertImMessage((ImGroupMessage) message);
                    if (!isManualPull) {
                        needSaveListGroup.add((ImGroupMessage) message);
                    }
                }
                // Cleared so the type-16 message is not stored again by the generic save.
                saveFlag = false;
            }

            if (saveFlag) {
                //Group下载落库
                ImGroupMessage savedMsg = groupMessageRepository.searchImMessageFromAll(message.getUuid(), message.getMsgId());
                if (savedMsg == null) {
                    if (message.getMessageSaveTimestamp() == null) {
                        message.setMessageSaveTimestamp(System.currentTimeMillis() + "");
                    }
                    KLog.e("zzc", "saveMsgToDb insertImMessage " + message.getType() + "    " + message.getExtraData());
                    groupMessageRepository.insertImMessage((ImGroupMessage) message);
                    if (!isManualPull) {
                        RecentContactUtil.instance(Utils.getContext()).setMessageSetHasAtMe(message);
                        needSaveListGroup.add((ImGroupMessage) message);
                    }
                } else {
                    long msgSerialId = 0;
                    long saveMsgSerialId = 0;

                    try {
                        if (!StringUtils.isTrimEmpty(savedMsg.getSerialId())) {
                            msgSerialId = Long.parseLong(savedMsg.getSerialId());
                        }
                        if (!StringUtils.isTrimEmpty(message.getSerialId())) {
                            saveMsgSerialId = Long.parseLong(message.getSerialId());
                        }
                    } catch (Exception e) {
                    }
                    // The same serial rule and the type-9 shortcut as the one-to-one branch apply
                    // before the merge.
                    if (msgSerialId <= saveMsgSerialId) {
                        if (savedMsg.getType() == 9) {
                            savedMsg.setSimType(message.getSimType());
                            groupMessageRepository.updateImMessage(savedMsg);
                            return;
                        }
                        message.setId(savedMsg.getId());
                        message.setFromId(savedMsg.getFromId());
                        message.setUuid(savedMsg.getUuid());
                        message.setIsSenderFlag(savedMsg.getIsSenderFlag());
                        message.setName(savedMsg.getName());
                        // Only HasDownload is carried over here; an incoming NotRead is not
                        // replaced by the stored status as it is in the one-to-one branch.
                        if (Objects.equals(savedMsg.getStatus(), ImMessageState.HasDownload)) {
                            message.setStatus(ImMessageState.HasDownload);
                        }
                        if (!StringUtils.isTrimEmpty(savedMsg.getFilePath())) {
                            message.setFilePath(savedMsg.getFilePath());
                        }
                        if (!StringUtils.isTrimEmpty(savedMsg.getThumbnail())) {
                            message.setThumbnail(savedMsg.getThumbnail());
                        }
                        if (savedMsg.getIs_delete() == 1) {
                            message.setIs_delete(1);
                        }
                        // The merged row overwrites the stored one by id and is queued for
                        // "im_group_message_updated" in a roaming pull.
                        groupMessageRepository.updateImMessage((ImGroupMessage) message);
                        if (!isManualPull) {
                            needUpdateListGroup.add((ImGroupMessage) message);
                        }
                    }
                }
            }
        }
    }


}
