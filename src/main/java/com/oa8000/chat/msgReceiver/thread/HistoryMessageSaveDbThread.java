/*
 * Decodes a batch of pulled history messages and upserts them into the single-chat or group
 * message tables. run walks the list, normalises each custom element's JSON into a
 * SimCustomMessage, handles type 0 control payloads inline and passes all other messages to
 * parseMessage. parseMessage picks the target table, copies the transport fields, then takes a
 * type-specific branch or a generic lookup-and-merge keyed by uuid and msgId. It records changed
 * rows in four per-instance lists and unknown senders in uuidList. After the loop run posts those
 * lists once as LiveEventBus events, requests user info for the queued senders and, for automatic
 * pulls, refreshes the recent entry of sessionId.
 */
package com.oa8000.chat.msgReceiver.thread;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sellalia.imsdk.bean.message.SIMMessage;
import com.sellalia.imsdk.bean.message.elem.SIMCustomElem;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.chatPage.net.params.ImCallParam;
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
import com.oa8000.libcore.cache.ChatMemCache;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.roomdb.bean.ImBaseMessage;
import com.oa8000.libcore.roomdb.bean.ImGroupMessage;
import com.oa8000.libcore.roomdb.bean.ImMessage;
import com.oa8000.libcore.roomdb.bean.ImMessageSet;
import com.oa8000.libcore.roomdb.constants.ImMessageContactType;
import com.oa8000.libcore.roomdb.constants.ImMessageState;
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
 * Background thread that stores one batch of pulled history messages. Each custom message is
 * decoded, normalised and written to the single-chat or group table. After the loop come the batch
 * events, a lookup of unknown senders and a recent-contact refresh. An exception while handling one
 * message skips only that message; one that escapes a later step ends the batch silently.
 */
public class HistoryMessageSaveDbThread extends Thread {

    /**
     * Batch to process, in the order received; run iterates it directly, so it should not change
     * while the thread runs.
     */
    private List<SIMMessage> list = new ArrayList<>();

    /**
     * Repositories and the session helper are created once per thread from Utils.getContext() and
     * shared by run and parseMessage for the whole batch.
     */
    private final ImMessageRepository messageRepository;
    private final ImGroupMessageRepository groupMessageRepository;
    private final ImSessionUtil imSessionUtil;
    private final ImContactRepository contactRepository;
    private final ImGroupRepository groupRepository;

    /**
     * Selects the pull mode. When true, no rows are collected for the change events, simType is 1
     * instead of 2, the recent-contact refresh is skipped and AiCardMessageStore.consume receives
     * false as its third argument.
     */
    private boolean isManualPull = false;

    /**
     * Sender ids seen in this batch that ChatMemCache does not know; parseMessage adds each id at
     * most once, and run passes the whole list to getUserInfoList after the loop.
     */
    private final List<String> uuidList = new ArrayList<String>();

    /**
     * Rows inserted or updated during an automatic pull, split by single chat and group and by
     * insert or update; each non-empty list is posted as one event after the loop.
     */
    private List<ImMessage> needSaveList = new ArrayList<>();
    private List<ImMessage> needUpdateList = new ArrayList<>();
    private List<ImGroupMessage> needSaveListGroup = new ArrayList<>();
    private List<ImGroupMessage> needUpdateListGroup = new ArrayList<>();
    /**
     * Conversation whose recent entry is rebuilt after an automatic pull; an empty string skips
     * that step.
     */
    private String sessionId;

    /**
     * 构造函数。
     *
     * @param list 接收到的单聊和群聊消息
     */
    public HistoryMessageSaveDbThread(List<SIMMessage> list, boolean manualPull, String sessionId) {
        // Only the reference is stored, so the thread reads whatever the caller's list holds when
        // run executes.
        this.list = list;

        this.isManualPull = manualPull;

        messageRepository = new ImMessageRepository(Utils.getContext());
        groupMessageRepository = new ImGroupMessageRepository(Utils.getContext());
        imSessionUtil = new ImSessionUtil(Utils.getContext());
        contactRepository = new ImContactRepository(Utils.getContext());
        groupRepository = new ImGroupRepository(Utils.getContext());

        this.sessionId = sessionId;
    }

    @Override
    public void run() {
        try {

            // Messages are handled one at a time in list order, so for the same row a later
            // message in the batch is merged over an earlier one.
            for (SIMMessage message : this.list) {
                try {
                // Checked for every message; logging out mid-batch returns from run at once, so
                // rows already written get no change events, no sender lookup and no recent-entry
                // refresh.
                if (!App.IS_LOGIN) {
                    return;
                }
                // Messages flagged as deleted, privately or for everyone, are logged and left out
                // of the database.
                if (message.isPriDelFlag() || message.isDelFlag()) {
                    KLog.e("zzc", "该条数据已被删除：" + message);
                    continue;
                }

                // Only custom elements carry the JSON this class understands; every other element
                // type is ignored.
                if (!(message.getElem() instanceof SIMCustomElem)) {
                    continue;
                }
                SIMCustomElem elem = (SIMCustomElem) message.getElem();
                if (elem == null) {
                    continue;
                }

                // The element's data is replaced in place with its decoded form, so the parse
                // below and any later reader of this element see the decoded string.
                elem.setData(IMEncodeVersionUtil.getDecodeString(elem.getData()));
                JSONObject json = null;
                // A parse failure is swallowed and leaves json null, which skips the message on
                // the next line.
                try {
                    json = JSONObject.parseObject(elem.getData());
                } catch (Exception ex) {
                }
                if (json == null) {
                    continue;
                }

                // extra may arrive as a JSON string. It is replaced by the parsed object so the
                // typed parse below can bind it. A string that is not valid JSON throws to the
                // per-message handler, which skips this message.
                Object extraData = json.get("extra");
                if (extraData instanceof String) {
                    json.put("extra", JSONObject.parseObject(extraData.toString()));
                    KLog.e("zzc-----", "json-----: " + json);
                }
                // Null when there is no extra object, in which case all the field normalisation
                // below is skipped.
                JSONObject extra = json.getJSONObject("extra");
                if (extra != null) {
                    // A textual endTime cannot bind to the typed field, so it is dropped and
                    // replaced by 0 rather than parsed.
                    if (extra.get("endTime") instanceof String) {
                        extra.put("endTime", 0);
                        KLog.e("zzc-----", "json+++++endTime+: " + json);
                    }
                    if (extra.get("startTime") instanceof String) {
                        // A textual startTime is converted to a long with the pattern yyyy/MM/dd
                        // HH:mm:ss before the typed parse.
                        extra.put("startTime", DateUtils.stringToLong(extra.getString("startTime"), "yyyy/MM/dd HH:mm:ss"));
                        KLog.e("zzc-----", "json+++++startTime+: " + json);
                    }
                    // A content string that parses as JSON becomes an object; when parsing fails
                    // the string is left unchanged and the message still goes on.
                    if (extra.get("content") instanceof String) {
                        try {
                            extra.put("content", JSONObject.parseObject(extra.getString("content")));
                        } catch (Exception e) {
                        }
                        KLog.e("zzc-----", "json+++++content+: " + json);
                    }
                    // A height or width that is not a long is converted through double and
                    // truncated; for example "120.7" or 120.7 becomes 120. A non-numeric value
                    // throws to the per-message handler, which skips this message.
                    if (extra.containsKey("height") && !(extra.get("height") instanceof Long)) {
                        extra.put("height", (long) Double.parseDouble(String.valueOf(extra.get("height"))));
                    }
                    if (extra.containsKey("width") && !(extra.get("width") instanceof Long)) {
                        extra.put("width", (long) Double.parseDouble(String.valueOf(extra.get("width"))));
                    }
                    // A textual alts value is replaced by an empty list, so the typed parse binds
                    // an empty collection and whatever the string held is lost.
                    if (extra.containsKey("alts")) {
                        if (extra.get("alts") instanceof String) {
                            KLog.e("zzc-----", "json+++++ extra -> alts+: " + extra.get("alts"));
                            extra.put("alts", new ArrayList<>());
                        }
                    }
                }

                KLog.e("zzc-----", "json=====: " + json);

                // The normalised object is serialised again and bound to SimCustomMessage; a
                // binding failure leaves null and skips the message.
                SimCustomMessage customMessage = null;
                try {
                    customMessage = JSON.parseObject(json.toJSONString(), SimCustomMessage.class);
                } catch (Exception e) {
                }
                if (customMessage == null) {
                    continue;
                }

                // Messages without a msgId are skipped because msgId is the key for every later
                // lookup and clear check.
                if (customMessage.getMsgId() == null) {
                    KLog.e("zzc", "该条数据有问题，msgId是空：" + message);
                    continue;
                }
                // Type 0 is a control message whose payload is itself JSON; its inner type decides
                // the handling, and only inner types other than 1, 4, 6 and 7 are stored through
                // parseMessage.
                if (customMessage.getType() == 0) {
                    JSONObject childJson = JSONObject.parseObject(customMessage.getPayload());
                    String uuid = customMessage.getGroupKey();
                    String clientId = customMessage.getReceiverUserId();
                    String fromId = customMessage.getFromId();

                    ReceiptMsgBean bean = new ReceiptMsgBean();
                    // getIntValue yields 0 when the payload has no type, and 0 falls to the final
                    // else, so such a message is stored normally.
                    bean.setType(childJson.getIntValue("type"));
                    if (bean.getType() == 1) {
                        //已读消息，这里不做解析
                    } else if (bean.getType() == 4) {
                        bean.setChatId(childJson.getString("chatId"));
                        bean.setStatus(childJson.getIntValue("status"));
                        // This local list shadows the field of the same name and holds only the
                        // message ids listed in the payload.
                        List<Long> list = new ArrayList<>();
                        for (Object obj : JSONArray.parseArray(childJson.getString("msgIds"))) {
                            try {
                                // Ids that cannot be parsed as a long are dropped one by one; for
                                // example msgIds ["12","x",34] give [12, 34].
                                list.add(Long.parseLong(String.valueOf(obj)));
                            } catch (Exception ex) {
                            }
                        }
                        bean.setMsgIds(list);

                        // With no group key the conversation id is derived. Because && binds
                        // tighter than ||, clientId is taken when it is a non-blank group id or
                        // when the current user sent the message, otherwise fromId; a message from
                        // user B gives B, one sent by the current user to B gives B as well.
                        if (StringUtils.isTrimEmpty(uuid)) {
                            if (!StringUtils.isTrimEmpty(clientId) && ChatUtils.isGroupId(clientId) || App.Uuid().equals(fromId)) {
                                uuid = clientId;
                            } else {
                                uuid = fromId;
                            }
                        }

                        // Only the first listed id is compared with the conversation's clear
                        // marker; when isClearMessage reports true the notice is dropped.
                        if (list.size() > 0) {
                            if (imSessionUtil.isClearMessage(uuid, message.getSerialId(), list.get(0))) {
                                //清空会话的judge
                                continue;
                            }
                        }

                        // The notifier is chosen by whether the derived uuid is a group id, and
                        // both calls get false as the fourth argument.
                        if (ChatUtils.isGroupId(uuid)) {
                            SimMsgManager simMsgManager = new SimMsgManager();
                            simMsgManager.showChatRecallMsgGroupNotify(Utils.getContext(), customMessage.getPayload(), uuid, false, message, customMessage);
                        } else {
                            SimMsgManager simMsgManager = new SimMsgManager();
                            simMsgManager.showChatRecallMsgNotify(Utils.getContext(), customMessage.getPayload(), uuid, false, message, customMessage);
                        }
                    } else if (bean.getType() == 6) {
                        Boolean status = childJson.getBoolean("status");
                        // The boolean status is posted as is, and may be null when the payload has
                        // no status field.
                        LiveEventBus.get("im_pc_login_status_change").post(status);
                    } else if (bean.getType() == 7) {
                        // 不做处理
                    } else {
                        parseMessage(message, customMessage);
                    }
                } else {
                    parseMessage(message, customMessage);
                }
                } catch (Exception ex) {
                    // Any exception while handling one message, including a JSON parse failure or
                    // a missing nested field, is logged here and the loop moves on to the next
                    // message.
                    KLog.e("zzc", "history message skipped: " + ex);
                }

            }

            // Unknown senders are looked up once for the whole batch instead of once per message.
            if (uuidList.size() > 0) {
                imSessionUtil.getUserInfoList(uuidList);
            }
            // Each list is posted as one event only after every message has been handled, so
            // receivers get a whole batch and never a partial one.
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

            // 拉取完历史消息后，更新当前会话的最后一条消息
            if (!isManualPull && sessionId.length() > 0) {
                ImMessageSet messageSetBySessionId = new ImRecentMessageSetRepository(Utils.getContext()).getMessageSetBySessionId(sessionId);
                if (messageSetBySessionId != null) {
                    ImMessage imMessage = null;
                    // The session's contact type decides whether the single-chat or the group
                    // table holds its messages; the group query's result is used as an ImMessage
                    // here.
                    if (ImMessageContactType.Contact.equals(messageSetBySessionId.getMsgType())) {
                        imMessage = messageRepository.searchLastMessage(messageSetBySessionId.getUuid());
                    } else {
                        imMessage = groupMessageRepository.searchLastMessage(messageSetBySessionId.getUuid());
                    }
                    if (imMessage != null) {
                        // The newest row is marked with read flag 1 before it becomes the recent
                        // message; when the conversation has no rows left, the recent message is
                        // cleared instead.
                        imMessage.setOtherReadFlag(1);

                        RecentContactUtil.instance(Utils.getContext()).updateRecentMessage(imMessage);
                    } else {
                        RecentContactUtil.instance(Utils.getContext()).clearRecentMessage(messageSetBySessionId.getUuid());
                    }
                }
            }

        } catch (Exception ex) {
        }
    }

    /**
     * 通过json解析消息存入数据库
     */
    private void parseMessage(SIMMessage message, SimCustomMessage customMessage) {
        // Type 23 messages are logged and not stored; returning here also skips the unknown-sender
        // check at the end.
        if (customMessage.getType() == 23) {
            KLog.e("zzc-----", "该消息是群聊响铃消息，先不存储:" + customMessage);
            return;
        }

        // 存到数据库
        ImBaseMessage baseMessage;
        // The table is chosen in this order: a non-blank group key gives a group row; a receiver
        // id that is a group id gives a group row and is copied into the group key first; anything
        // else gives a single-chat row.
        if (!StringUtils.isTrimEmpty(customMessage.getGroupKey())) {
            baseMessage = new ImGroupMessage();
            imSessionUtil.toGroupMessage((ImGroupMessage) baseMessage, customMessage);
        } else if (!StringUtils.isTrimEmpty(customMessage.getReceiverUserId()) && ChatUtils.isGroupId(customMessage.getReceiverUserId())) {
            customMessage.setGroupKey(customMessage.getReceiverUserId());
            baseMessage = new ImGroupMessage();
            imSessionUtil.toGroupMessage((ImGroupMessage) baseMessage, customMessage);
        } else {
            baseMessage = new ImMessage();
            imSessionUtil.toP2PImMessage((ImMessage) baseMessage, customMessage);
        }
        // Transport fields come from the SDK message and override any mapped values; the payload
        // is the SDK message's toString text.
        baseMessage.setPacketId(message.getMsgId());
        baseMessage.setSerialId(message.getSerialId());
        baseMessage.setSimAccount(message.getSessionId());
        baseMessage.setPayload(message.toString());
        // For single-chat types 3, 4 and 5 a read message is stored as HasDownload instead of
        // HasRead; every unread message is NotRead.
        if (ImMessageContactType.Contact.equals(baseMessage.getContactType()) && (customMessage.getType() == 3 || customMessage.getType() == 4 || customMessage.getType() == 5)) {
            baseMessage.setStatus(message.isReaded() ? ImMessageState.HasDownload : ImMessageState.NotRead);
        } else {
            baseMessage.setStatus(message.isReaded() ? ImMessageState.HasRead : ImMessageState.NotRead);
        }
        baseMessage.setPReaded(message.getPReaded());
        baseMessage.setPAll(message.getPAll());
        // otherReadFlag mirrors only the SDK read flag, using the same HasRead and NotRead values.
        baseMessage.setOtherReadFlag(message.isReaded() ? ImMessageState.HasRead : ImMessageState.NotRead);

        // For type 22 with extra1 type 48, 40 or 41 the row's msgId is taken from extra1's endTime
        // instead of the message's own msgId, and that value keys the clear check and the lookups
        // below.
        if (customMessage.getType() == 22
                && (customMessage.getExtra1().getType() == 48
                || customMessage.getExtra1().getType() == 40
                || customMessage.getExtra1().getType() == 41)) {
            baseMessage.setMsgId(customMessage.getExtra1().getEndTime());
        } else {
            baseMessage.setMsgId(customMessage.getMsgId());
        }
        // simType records how the row arrived: 1 for a manual pull, 2 for an automatic one.
        baseMessage.setSimType(isManualPull ? 1 : 2);

        baseMessage.setUpdateFlg(customMessage.getUpdateFlg());
        // groupExtra and msgExtra are written as JSON text only when non-empty, so an empty map
        // leaves whatever the mapping set.
        if (customMessage.getGroupExtra() != null && !customMessage.getGroupExtra().isEmpty()) {
            baseMessage.setGroupExtra(JSON.toJSONString(customMessage.getGroupExtra()));
        }
        if (customMessage.getMsgExtra() != null && !customMessage.getMsgExtra().isEmpty()) {
            baseMessage.setMsgExtra(JSON.toJSONString(customMessage.getMsgExtra()));
        }

        baseMessage.setSame(customMessage.isSame());

        // This check runs only after uuid, serialId and msgId are final; a message covered by the
        // conversation's clear marker is dropped without touching the database.
        if (imSessionUtil.isClearMessage(baseMessage.getUuid(), baseMessage.getSerialId(), baseMessage.getMsgId())) {
            //清空会话的judge
            return;
        }

        // When consume returns true the message is not stored here and the sender is not queued
        // for lookup.
        if (AiCardMessageStore.consume(baseMessage, false, !isManualPull)) {
            return;
        }

        // Each special branch below sets this to false once it has written or rejected the row;
        // only a message still true reaches the generic lookup-and-merge at the end of the branch.
        boolean shouldSave = true;

        if (baseMessage instanceof ImMessage) {
            // 单聊消息持久化
            if ((baseMessage.getUuid().contains("system") && baseMessage.getType() > 100) || baseMessage.getType() == 15 || baseMessage.getType() == 50) {
                ImMessage savedMsg = messageRepository.searchImMessageByOaMsgId(baseMessage.getOaMsgId());
                if (baseMessage.getUpdateFlag() == 1) {
                    KLog.e("zzcc", "system savedMsg  " + savedMsg);
                    if (savedMsg == null) {
                        messageRepository.insertImMessage((ImMessage) baseMessage);
                        if (!isManualPull) {
                            needSaveList.add((ImMessage) baseMessage);
                        }
                    } else {
                        // Serial ids are compared as longs, a blank one counting as 0. If the
                        // saved id fails to parse both stay 0; if only the new one fails, it stays
                        // 0. Saved 100 against new 120 updates; saved 120 against new 100 keeps
                        // the saved row; equal values update.
                        long serialIdSaved = 0;
                        long serialId = 0;
                        try {
                            serialIdSaved = !StringUtils.isTrimEmpty(savedMsg.getSerialId()) ? Long.parseLong(savedMsg.getSerialId()) : 0;
                            serialId = !StringUtils.isTrimEmpty(baseMessage.getSerialId()) ? Long.parseLong(baseMessage.getSerialId()) : 0;
                        } catch (Exception e) {
                        }
                        if (serialIdSaved <= serialId) {
                            // Only serialId, packetId, extraData, payload and simType are copied
                            // onto the saved row; all other saved columns stay as they were.
                            savedMsg.setSerialId(baseMessage.getSerialId());
                            savedMsg.setPacketId(baseMessage.getPacketId());
                            savedMsg.setExtraData(baseMessage.getExtraData());
                            savedMsg.setPayload(baseMessage.getPayload());
                            savedMsg.setSimType(baseMessage.getSimType());
                            messageRepository.updateImMessage(savedMsg);
                            if (!isManualPull) {
                                needUpdateList.add(savedMsg);
                            }
                        }
                    }
                } else if (baseMessage.getUpdateFlag() == 2) {
                    // A delete request for a row that does not exist does nothing.
                    if (savedMsg != null) {
                        messageRepository.deleteImMessage(savedMsg);
                    }
                } else {
                    if (savedMsg == null) {
                        messageRepository.insertImMessage((ImMessage) baseMessage);
                        if (!isManualPull) {
                            needSaveList.add((ImMessage) baseMessage);
                        }
                    }
                }
                // Every system-style message stops here, whether or not it changed anything.
                shouldSave = false;
            }
            if (!shouldSave) {
                // 系统消息已在上面处理
            } else if (baseMessage.getType() == 20 || baseMessage.getType() == 21) {
                // 通话消息中类型为23或30的不入库
                ImCallParam.CallExtra bean = JSON.parseObject(baseMessage.getExtraData(), ImCallParam.CallExtra.class);
                if (bean.getType() == 23 || bean.getType() == 30) {
                    shouldSave = false;
                } else {
                    shouldSave = true;
                }
            } else if (baseMessage.getType() == 30) {
                if (!StringUtils.isEmpty(baseMessage.getExtraData())) {
                    SimCustomMessage.Extra extra = JSON.parseObject(baseMessage.getExtraData(), SimCustomMessage.Extra.class);
                    KLog.e("zzcFileCenter", "extra = " + extra);
                    if (extra.getStatus() != null && extra.getStatus() == 1) {
                        ImMessage savedMsg = messageRepository.searchImMessageFromAll(baseMessage.getUuid(), extra.getfMsgId());
                        if (savedMsg == null) {
                            // The save timestamp is set to the current time only when none is
                            // present, so an existing value is kept.
                            if (baseMessage.getMessageSaveTimestamp() == null) {
                                baseMessage.setMessageSaveTimestamp(System.currentTimeMillis() + "");
                            }
                            // The new row takes fMsgId as its msgId and remembers its own msgId in
                            // updateMsgId, so a later type 30 for the same fMsgId can be ordered
                            // against it.
                            baseMessage.setUpdateMsgId(baseMessage.getMsgId());
                            baseMessage.setMsgId(extra.getfMsgId());
                            messageRepository.insertImMessage((ImMessage) baseMessage);
                            if (!isManualPull) {
                                needSaveList.add((ImMessage) baseMessage);
                            }
                        } else if (savedMsg.getUpdateMsgId() == null || savedMsg.getUpdateMsgId() < baseMessage.getMsgId()) {
                            baseMessage.setUpdateMsgId(baseMessage.getMsgId());
                            // The saved row's id, msgId, sender, uuid, sender flag and name are
                            // kept, so the update overwrites the same row and conversation.
                            baseMessage.setMsgId(savedMsg.getMsgId());
                            baseMessage.setId(savedMsg.getId());
                            baseMessage.setFromId(savedMsg.getFromId());
                            baseMessage.setUuid(savedMsg.getUuid());
                            baseMessage.setIsSenderFlag(savedMsg.getIsSenderFlag());
                            baseMessage.setName(savedMsg.getName());

                            // A saved HasDownload is never downgraded; an incoming NotRead takes
                            // the saved status, and any other incoming status is stored as it is.
                            if (ImMessageState.HasDownload.equals(savedMsg.getStatus())) {
                                baseMessage.setStatus(ImMessageState.HasDownload);
                            } else if (ImMessageState.NotRead.equals(baseMessage.getStatus())) {
                                baseMessage.setStatus(savedMsg.getStatus());
                            }
                            // A non-blank local file path and thumbnail on the saved row are kept,
                            // so previously downloaded files stay linked.
                            if (!StringUtils.isTrimEmpty(savedMsg.getFilePath())) {
                                baseMessage.setFilePath(savedMsg.getFilePath());
                            }
                            if (!StringUtils.isTrimEmpty(savedMsg.getThumbnail())) {
                                baseMessage.setThumbnail(savedMsg.getThumbnail());
                            }
                            messageRepository.updateImMessage((ImMessage) baseMessage);
                            if (!isManualPull) {
                                needUpdateList.add((ImMessage) baseMessage);
                            }
                        } else {
                            // An older update may still move a saved row from NotRead to HasRead;
                            // nothing else on the row changes.
                            if (ImMessageState.NotRead.equals(savedMsg.getStatus()) && ImMessageState.HasRead.equals(baseMessage.getStatus())) {
                                savedMsg.setStatus(baseMessage.getStatus());
                                messageRepository.updateImMessage(savedMsg);
                                if (!isManualPull) {
                                    needUpdateList.add(savedMsg);
                                }
                            }
                        }
                        shouldSave = false;
                    }
                } else {
                    shouldSave = false;
                }
            } else if (baseMessage.getType() == 16) {
                // Type 16 first deletes the rows in this conversation whose packet ids are listed
                // under info.addOneInfo.needDelMsgIds in groupExtra; every missing level is
                // treated as nothing to delete.
                JSONObject json = JSONObject.parseObject(baseMessage.getGroupExtra());
                if (json != null && !json.isEmpty()) {
                    JSONObject info = json.getJSONObject("info");
                    if (info != null && !info.isEmpty()) {
                        JSONObject addOneInfo = info.getJSONObject("addOneInfo");
                        if (addOneInfo != null && !addOneInfo.isEmpty()) {
                            JSONArray needDelMsgIds = addOneInfo.getJSONArray("needDelMsgIds");
                            if (needDelMsgIds != null && needDelMsgIds.size() > 0) {
                                for (int i = 0; i < needDelMsgIds.size(); i++) {
                                    String packetId = needDelMsgIds.getString(i);
                                    ImMessage delMessage = messageRepository.searchMessagesByPacketId(baseMessage.getUuid(), packetId);
                                    if (delMessage != null) {
                                        messageRepository.deleteImMessage(delMessage);
                                    }
                                }
                            }
                        }
                    }
                }
                // Rows matching the sameId are then merged: the first match is overwritten when
                // the incoming serial id is not older, and the remaining matches are deleted.
                List<ImMessage> savedMsgList = messageRepository.searchMessagesBySameId(baseMessage.getUuid(), baseMessage.getPacketId(), baseMessage.getSameId());
                if (savedMsgList != null && savedMsgList.size() > 0) {
                    ImMessage savedMsg = savedMsgList.get(0);
                    long serialIdSaved = 0;
                    long serialId = 0;
                    try {
                        serialIdSaved = !StringUtils.isTrimEmpty(savedMsg.getSerialId()) ? Long.parseLong(savedMsg.getSerialId()) : 0;
                        serialId = !StringUtils.isTrimEmpty(baseMessage.getSerialId()) ? Long.parseLong(baseMessage.getSerialId()) : 0;
                    } catch (Exception e) {
                    }
                    if (serialIdSaved <= serialId) {
                        baseMessage.setId(savedMsg.getId());
                        messageRepository.updateImMessage((ImMessage) baseMessage);
                        if (!isManualPull) {
                            needUpdateList.add((ImMessage) baseMessage);
                        }
                        if (savedMsgList.size() >= 1) {
                            // subList from 1 takes every match after the first; with a single
                            // match the array is empty.
                            List<ImMessage> delList = savedMsgList.subList(1, savedMsgList.size());
                            ImMessage[] imMessages = new ImMessage[delList.size()];
                            messageRepository.deleteImMessage(delList.toArray(imMessages));
                        }
                    }
                } else {
                    // With no matching row the message is inserted as a new row.
                    messageRepository.insertImMessage((ImMessage) baseMessage);
                    if (!isManualPull) {
                        needSaveList.add((ImMessage) baseMessage);
                    }
                }
                shouldSave = false;
            }

            if (shouldSave) {
                // The generic merge looks up the row by uuid and msgId; with none found the
                // message is inserted, otherwise the serial ids decide whether it replaces the
                // saved row.
                ImMessage savedMsg = messageRepository.searchImMessageFromAll(baseMessage.getUuid(), baseMessage.getMsgId());
                if (savedMsg == null) {
                    if (baseMessage.getMessageSaveTimestamp() == null) {
                        baseMessage.setMessageSaveTimestamp(System.currentTimeMillis() + "");
                    }
                    messageRepository.insertImMessage((ImMessage) baseMessage);
                    if (!isManualPull) {
                        needSaveList.add((ImMessage) baseMessage);
                    }
                } else {
                    long serialIdSaved = 0;
                    long serialId = 0;
                    try {
                        serialIdSaved = !StringUtils.isTrimEmpty(savedMsg.getSerialId()) ? Long.parseLong(savedMsg.getSerialId()) : 0;
                        serialId = !StringUtils.isTrimEmpty(baseMessage.getSerialId()) ? Long.parseLong(baseMessage.getSerialId()) : 0;
                    } catch (Exception e) {
                    }
                    if (serialIdSaved <= serialId) {
                        // 类型为9的已存消息只更新simType
                        if (savedMsg.getType() == 9) {
                            savedMsg.setSimType(baseMessage.getSimType());
                            messageRepository.updateImMessage(savedMsg);
                            // Returning here also skips the unknown-sender check at the end of the
                            // method.
                            return;
                        }
                        // The saved row's id, sender, uuid, sender flag and name are copied in so
                        // the update targets the same row and conversation.
                        baseMessage.setId(savedMsg.getId());
                        baseMessage.setFromId(savedMsg.getFromId());
                        baseMessage.setUuid(savedMsg.getUuid());
                        baseMessage.setIsSenderFlag(savedMsg.getIsSenderFlag());
                        baseMessage.setName(savedMsg.getName());
                        // A saved HasDownload is kept; an incoming NotRead adopts the saved
                        // status, and any other incoming status wins.
                        if (ImMessageState.HasDownload.equals(savedMsg.getStatus())) {
                            baseMessage.setStatus(ImMessageState.HasDownload);
                        } else if (ImMessageState.NotRead.equals(baseMessage.getStatus())) {
                            baseMessage.setStatus(savedMsg.getStatus());
                        }
                        if (!StringUtils.isTrimEmpty(savedMsg.getFilePath())) {
                            baseMessage.setFilePath(savedMsg.getFilePath());
                        }
                        if (!StringUtils.isTrimEmpty(savedMsg.getThumbnail())) {
                            baseMessage.setThumbnail(savedMsg.getThumbnail());
                        }
                        // A type 30 message that reaches here, because its status was not 1, keeps
                        // the saved extraData instead of the incoming one.
                        if (baseMessage.getType() == 30) {
                            baseMessage.setExtraData(savedMsg.getExtraData());
                        }
                        // A saved deletion mark is carried over, so a replay from history cannot
                        // bring a deleted row back.
                        if (savedMsg.getIs_delete() == 1) {
                            baseMessage.setIs_delete(1);
                        }

                        messageRepository.updateImMessage((ImMessage) baseMessage);
                        if (!isManualPull) {
                            needUpdateList.add((ImMessage) baseMessage);
                        }
                    }
                }
            }
        } else {
            // 群聊消息持久化
            if (baseMessage.getType() == 22) {
                // For group type 22 the call extra decides storage: inner types 38, 40 and 48 go
                // to the generic merge, and 36, 37, 41 to 45 and every other type are not stored.
                ImCallParam.CallExtra bean = JSON.parseObject(baseMessage.getExtraData(), ImCallParam.CallExtra.class);
                switch (bean.getType()) {
                    case 36:
                    case 37:
                    case 41:
                    case 42:
                    case 43:
                    case 44:
                    case 45:
                        shouldSave = false;
                        KLog.e("zzc", "callBannerObserver 横幅 history开始的时候 拉历史不更新cnt " + bean.getType());
                        break;
                    case 38:
                    case 40:
                    case 48:
                        shouldSave = true;
                        KLog.e("zzc", "callBannerObserver 横幅 history开始的时候 拉历史不更新cnt " + bean.getType());
                        break;
                    default:
                        shouldSave = false;
                        break;
                }

            } else if (baseMessage.getType() == 30) {
                if (!StringUtils.isEmpty(baseMessage.getExtraData())) {
                    SimCustomMessage.Extra extra = JSON.parseObject(baseMessage.getExtraData(), SimCustomMessage.Extra.class);
                    // Group type 30 follows the single-chat rules, keyed by fMsgId, and an empty
                    // extraData again means the row is not stored.
                    if (extra.getStatus() != null && extra.getStatus() == 1) {
                        ImGroupMessage savedMsg = groupMessageRepository.searchImMessageFromAll(baseMessage.getUuid(), extra.getfMsgId());
                        if (savedMsg == null) {
                            if (baseMessage.getMessageSaveTimestamp() == null) {
                                baseMessage.setMessageSaveTimestamp(System.currentTimeMillis() + "");
                            }
                            baseMessage.setUpdateMsgId(baseMessage.getMsgId());
                            baseMessage.setMsgId(extra.getfMsgId());
                            groupMessageRepository.insertImMessage((ImGroupMessage) baseMessage);
                            if (!isManualPull) {
                                // For automatic pulls a newly inserted row is also passed to
                                // setMessageSetHasAtMe before being collected.
                                RecentContactUtil.instance(Utils.getContext()).setMessageSetHasAtMe(baseMessage);
                                needSaveListGroup.add((ImGroupMessage) baseMessage);
                            }
                        } else if (savedMsg.getUpdateMsgId() == null || savedMsg.getUpdateMsgId() < baseMessage.getMsgId()) {
                            baseMessage.setUpdateMsgId(baseMessage.getMsgId());
                            baseMessage.setMsgId(savedMsg.getMsgId());
                            baseMessage.setId(savedMsg.getId());
                            baseMessage.setFromId(savedMsg.getFromId());
                            baseMessage.setUuid(savedMsg.getUuid());
                            baseMessage.setIsSenderFlag(savedMsg.getIsSenderFlag());
                            baseMessage.setName(savedMsg.getName());

                            if (ImMessageState.HasDownload.equals(savedMsg.getStatus())) {
                                baseMessage.setStatus(ImMessageState.HasDownload);
                            } else if (ImMessageState.NotRead.equals(baseMessage.getStatus())) {
                                baseMessage.setStatus(savedMsg.getStatus());
                            }
                            if (!StringUtils.isTrimEmpty(savedMsg.getFilePath())) {
                                baseMessage.setFilePath(savedMsg.getFilePath());
                            }
                            if (!StringUtils.isTrimEmpty(savedMsg.getThumbnail())) {
                                baseMessage.setThumbnail(savedMsg.getThumbnail());
                            }
                            // The higher read count is kept: saved 5 against incoming 3 keeps 5
                            // with the saved pAll and domain, while saved 3 against incoming 5
                            // keeps 5. A null incoming count keeps the saved values.
                            if (baseMessage.getPReaded() == null || savedMsg.getPReaded() != null && savedMsg.getPReaded() >= baseMessage.getPReaded()) {
                                baseMessage.setPReaded(savedMsg.getPReaded());
                                baseMessage.setPAll(savedMsg.getPAll());
                                baseMessage.setDomain(savedMsg.getDomain());
                            }
                            groupMessageRepository.updateImMessage((ImGroupMessage) baseMessage);
                            if (!isManualPull) {
                                needUpdateListGroup.add((ImGroupMessage) baseMessage);
                            }
                        } else {
                            // Even an older update may raise a saved row from NotRead to HasRead.
                            if (ImMessageState.NotRead.equals(savedMsg.getStatus()) && ImMessageState.HasRead.equals(baseMessage.getStatus())) {
                                savedMsg.setStatus(baseMessage.getStatus());
                            }
                            // The incoming read count, total and domain replace the saved ones
                            // when the saved count is null or the incoming one is at least as
                            // large.
                            if ((savedMsg.getPReaded() == null || baseMessage.getPReaded() != null && baseMessage.getPReaded() >= savedMsg.getPReaded())) {
                                savedMsg.setPReaded(baseMessage.getPReaded());
                                savedMsg.setPAll(baseMessage.getPAll());
                                savedMsg.setDomain(baseMessage.getDomain());
                            }
                            // The saved row is written back and collected on automatic pulls even
                            // when neither field changed.
                            groupMessageRepository.updateImMessage(savedMsg);
                            if (!isManualPull) {
                                needUpdateListGroup.add(savedMsg);
                            }
                        }
                        shouldSave = false;
                    }
                } else {
                    shouldSave = false;
                }
            } else if (baseMessage.getType() == 16) {
                // Group type 16 deletes the packet ids listed in groupExtra, then merges sameId
                // matches exactly as the single-chat branch does.
                JSONObject json = JSONObject.parseObject(baseMessage.getGroupExtra());
                if (json != null && !json.isEmpty()) {
                    JSONObject info = json.getJSONObject("info");
                    if (info != null && !info.isEmpty()) {
                        JSONObject addOneInfo = info.getJSONObject("addOneInfo");
                        if (addOneInfo != null && !addOneInfo.isEmpty()) {
                            JSONArray needDelMsgIds = addOneInfo.getJSONArray("needDelMsgIds");
                            if (needDelMsgIds != null && needDelMsgIds.size() > 0) {
                                for (int i = 0; i < needDelMsgIds.size(); i++) {
                                    String packetId = needDelMsgIds.getString(i);
                                    ImGroupMessage delMessage = groupMessageRepository.searchMessagesByPacketId(baseMessage.getUuid(), packetId);
                                    if (delMessage != null) {
                                        groupMessageRepository.deleteImMessage(delMessage);
                                    }
                                }
                            }
                        }
                    }
                }
                List<ImGroupMessage> savedMsgList = groupMessageRepository.searchMessagesBySameId(baseMessage.getUuid(), baseMessage.getPacketId(), baseMessage.getSameId());
                if (savedMsgList != null && savedMsgList.size() > 0) {
                    ImGroupMessage savedMsg = savedMsgList.get(0);
                    long serialIdSaved = 0;
                    long serialId = 0;
                    try {
                        serialIdSaved = !StringUtils.isTrimEmpty(savedMsg.getSerialId()) ? Long.parseLong(savedMsg.getSerialId()) : 0;
                        serialId = !StringUtils.isTrimEmpty(baseMessage.getSerialId()) ? Long.parseLong(baseMessage.getSerialId()) : 0;
                    } catch (Exception e) {
                    }
                    if (serialIdSaved <= serialId) {
                        baseMessage.setId(savedMsg.getId());
                        groupMessageRepository.updateImMessage((ImGroupMessage) baseMessage);
                        if (!isManualPull) {
                            needUpdateListGroup.add((ImGroupMessage) baseMessage);
                        }
                        if (savedMsgList.size() >= 1) {
                            // All matches after the first are deleted; with a single match the
                            // array is empty.
                            List<ImGroupMessage> delList = savedMsgList.subList(1, savedMsgList.size());
                            ImGroupMessage[] imMessages = new ImGroupMessage[delList.size()];
                            groupMessageRepository.deleteImMessage(delList.toArray(imMessages));
                        }
                    }
                } else {
                    // With no sameId match the group message is inserted as a new row.
                    groupMessageRepository.insertImMessage((ImGroupMessage) baseMessage);
                    if (!isManualPull) {
                        needSaveListGroup.add((ImGroupMessage) baseMessage);
                    }
                }
                shouldSave = false;
            }

            if (shouldSave) {
                // The generic group merge looks up the row by uuid and msgId, inserting when none
                // is found.
                ImGroupMessage savedMsg = groupMessageRepository.searchImMessageFromAll(baseMessage.getUuid(), baseMessage.getMsgId());
                if (savedMsg == null) {
                    if (baseMessage.getMessageSaveTimestamp() == null) {
                        baseMessage.setMessageSaveTimestamp(System.currentTimeMillis() + "");
                    }
                    KLog.e("zzc", "saveMsgToDb insertImMessage " + baseMessage.getType() + "    " + baseMessage.getExtraData());
                    groupMessageRepository.insertImMessage((ImGroupMessage) baseMessage);
                    if (!isManualPull) {
                        // For automatic pulls a newly inserted group row also goes to
                        // setMessageSetHasAtMe.
                        RecentContactUtil.instance(Utils.getContext()).setMessageSetHasAtMe(baseMessage);
                        needSaveListGroup.add((ImGroupMessage) baseMessage);
                    }
                } else {
                    long serialIdSaved = 0;
                    long serialId = 0;
                    try {
                        serialIdSaved = !StringUtils.isTrimEmpty(savedMsg.getSerialId()) ? Long.parseLong(savedMsg.getSerialId()) : 0;
                        serialId = !StringUtils.isTrimEmpty(baseMessage.getSerialId()) ? Long.parseLong(baseMessage.getSerialId()) : 0;
                    } catch (Exception e) {
                    }
                    if (serialIdSaved <= serialId) {
                        // 类型为9的已存消息只更新simType
                        if (savedMsg.getType() == 9) {
                            savedMsg.setSimType(baseMessage.getSimType());
                            groupMessageRepository.updateImMessage(savedMsg);
                            // Returning here also skips the unknown-sender check at the end of the
                            // method.
                            return;
                        }
                        baseMessage.setId(savedMsg.getId());
                        baseMessage.setFromId(savedMsg.getFromId());
                        baseMessage.setUuid(savedMsg.getUuid());
                        baseMessage.setIsSenderFlag(savedMsg.getIsSenderFlag());
                        baseMessage.setName(savedMsg.getName());
                        // Unlike the single-chat merge, only a saved HasDownload status is kept;
                        // otherwise the incoming status is stored even when it is NotRead.
                        if (Objects.equals(savedMsg.getStatus(), ImMessageState.HasDownload)) {
                            baseMessage.setStatus(ImMessageState.HasDownload);
                        }
                        if (!StringUtils.isTrimEmpty(savedMsg.getFilePath())) {
                            baseMessage.setFilePath(savedMsg.getFilePath());
                        }
                        if (!StringUtils.isTrimEmpty(savedMsg.getThumbnail())) {
                            baseMessage.setThumbnail(savedMsg.getThumbnail());
                        }
                        // A saved deletion mark is carried over so that the history replay does
                        // not bring the row back.
                        if (savedMsg.getIs_delete() == 1) {
                            baseMessage.setIs_delete(1);
                        }
                        groupMessageRepository.updateImMessage((ImGroupMessage) baseMessage);
                        if (!isManualPull) {
                            needUpdateListGroup.add((ImGroupMessage) baseMessage);
                        }
                    }
                }
            }
        }

        // Reached by every path that did not return early, including messages that were not
        // stored; each unknown sender id is queued once for the lookup in run.
        if (ChatMemCache.getContact(baseMessage.getFromId()) == null) {
            if (!uuidList.contains(baseMessage.getFromId()))
                uuidList.add(baseMessage.getFromId());
        }
    }
}
