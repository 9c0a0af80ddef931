/*
 * Processes a batch of received instant messages on a background thread and turns the usable ones
 * into local chat records. Each custom element's data is decoded and parsed as JSON, and loosely
 * typed fields inside "extra" are coerced before the JSON is bound to SimCustomMessage. Type 0
 * messages are control payloads: recalls go to SimMsgManager and PC login changes go out as an
 * event. Other types pass through parseMessage, which fills imMessageList with one-to-one records.
 * After the loop, that list is posted on one of two LiveEventBus keys, chosen by isOnlineReceiver;
 * an exception at any point ends the batch and nothing is posted.
 */
package com.oa8000.chat.msgReceiver.thread;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sellalia.imsdk.bean.message.SIMMessage;
import com.sellalia.imsdk.bean.message.elem.SIMCustomElem;
import com.jeremyliao.liveeventbus.LiveEventBus;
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
import com.oa8000.libcore.roomdb.constants.ImMessageContactType;
import com.oa8000.libcore.roomdb.constants.ImMessageState;
import com.oa8000.libcore.utils.IMEncodeVersionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A single-use worker: the constructor stores the batch, and run() does all the work, so results
 * exist only after run() finishes.
 */
public class MessageSecurityThread extends Thread {
    private List<SIMMessage> list = new ArrayList<>();
    private Context mContext;

    private final ImSessionUtil imSessionUtil;

    /**
     * Chooses the outcome event: true posts "im_p2p_message_security_saved" and updates recent
     * contacts, while false posts "im_p2p_message_security_load_end".
     */
    private boolean isOnlineReceiver = false;
    /**
     * Holds only ImMessage records added by parseMessage; run() clears it first so stale entries
     * from an earlier run are not posted.
     */
    private List<ImMessage> imMessageList = new ArrayList<>();
    private List<ImGroupMessage> imGroupMessageList = new ArrayList<>();

    public MessageSecurityThread(Context context, List<SIMMessage> list, boolean isOnlineReceiver) {
        mContext = context;
        this.list = list;
        this.imSessionUtil = new ImSessionUtil(mContext);
        this.isOnlineReceiver = isOnlineReceiver;
    }

    @Override
    public void run() {
        super.run();
        try {
            imMessageList.clear();
            imGroupMessageList.clear();
            if (list != null && list.size() > 0) {
                for (SIMMessage message : list) {
                    // This is checked before every message. On logout the method returns from
                    // inside the try, so neither event is posted for the batch.
                    if (!App.IS_LOGIN) {
                        return;
                    }
                    // Messages flagged as deleted, either privately or globally, are logged and
                    // skipped.
                    if (message.isPriDelFlag() || message.isDelFlag()) {
                        KLog.e("zzc", "该条数据已被删除：" + message);
                        continue;
                    }
                    // Only custom elements are handled; any other element type is passed over
                    // without logging.
                    if (message.getElem() instanceof SIMCustomElem) {
                        SIMCustomElem elem = (SIMCustomElem) message.getElem();
                        if (elem == null || StringUtils.isTrimEmpty(elem.getData())) {
                            continue;
                        }
                        // The decoded text is written back into the element, so the SIMMessage
                        // object itself now holds the decoded data.
                        elem.setData(IMEncodeVersionUtil.getDecodeString(elem.getData()));

                        JSONObject json = JSONObject.parseObject(elem.getData());
                        if (json == null) {
                            continue;
                        }
                        Object o = json.get("extra");
                        // "extra" can arrive as a JSON-encoded string; it is replaced with the
                        // parsed object so getJSONObject and the typed binding below see an
                        // object.
                        if (o instanceof String) {
                            json.put("extra", JSONObject.parseObject(o.toString()));
                            KLog.e("zzc-----", "json-----: " + json);
                        }
                        JSONObject jsonObject = json.getJSONObject("extra");
                        if (jsonObject != null) {
                            Object endTime = jsonObject.get("endTime");
                            // A string endTime is not parsed but set to 0, while a numeric one is
                            // kept as is.
                            if (endTime instanceof String) {
                                jsonObject.put("endTime", 0);
                                KLog.e("zzc-----", "json+++++endTime+: " + json);
                            }

                            Object startTime = jsonObject.get("startTime");
                            if (startTime instanceof String) {
                                // A string startTime in "yyyy/MM/dd HH:mm:ss" form is turned into
                                // a long through DateUtils.stringToLong.
                                jsonObject.put("startTime", DateUtils.stringToLong(jsonObject.getString("startTime"), "yyyy/MM/dd HH:mm:ss"));
                                KLog.e("zzc-----", "json+++++startTime+: " + json);
                            }

                            Object content = jsonObject.get("content");
                            if (content instanceof String) {
                                // If content is not valid JSON, the failure is swallowed and the
                                // original string stays in place.
                                try {
                                    jsonObject.put("content", JSONObject.parseObject((String) jsonObject.get("content")));
                                } catch (Exception e) {
                                }
                                KLog.e("zzc-----", "json+++++content+: " + json);
                            }

                            // A non-Long height is converted through its string form to double and
                            // then truncated, so 120.7 or "120.7" becomes 120; non-numeric text
                            // throws and ends the whole batch through the outer catch.
                            if (jsonObject.containsKey("height") && !(jsonObject.get("height") instanceof Long)) {
                                jsonObject.put("height", (long) Double.parseDouble(String.valueOf(jsonObject.get("height"))));
                            }
                            if (jsonObject.containsKey("width") && !(jsonObject.get("width") instanceof Long)) {
                                jsonObject.put("width", (long) Double.parseDouble(String.valueOf(jsonObject.get("width"))));
                            }
                            // A string alts is replaced with an empty list and its text is
                            // discarded.
                            if (jsonObject.containsKey("alts") && jsonObject.get("alts") instanceof String) {
                                KLog.e("zzc-----", "json+++++ extra -> alts+: " + jsonObject.get("alts"));
                                jsonObject.put("alts", new ArrayList());
                            }
                        }
                        KLog.e("zzc-----", "json=====: " + json);
                        SimCustomMessage simCustomMessage = null;
                        try {
                            // If binding fails, simCustomMessage stays null and the message is
                            // skipped just below.
                            simCustomMessage = JSON.parseObject(json.toJSONString(), SimCustomMessage.class);
                        } catch (Exception e) {
                        }
                        if (simCustomMessage == null) {
                            continue;
                        }
                        // msgId is required because parseMessage copies it into the local record.
                        if (simCustomMessage.getMsgId() == null) {
                            KLog.e("zzc", "该条数据有问题，msgId是空：" + message);
                            continue;
                        }

                        // Type 0 carries a payload whose own "type" field picks the action: 1 and
                        // 7 are ignored, 4 is a recall, 6 is a PC login change, and anything else
                        // is stored through parseMessage.
                        if (simCustomMessage.getType() == 0) {
                            JSONObject payloadJson = JSONObject.parseObject(simCustomMessage.getPayload());
                            if (payloadJson == null) {
                                continue;
                            }
                            String groupKey = simCustomMessage.getGroupKey();
                            String receiverUserId = simCustomMessage.getReceiverUserId();
                            String fromId = simCustomMessage.getFromId();
                            ReceiptMsgBean receiptMsgBean = new ReceiptMsgBean();
                            receiptMsgBean.setType(payloadJson.getIntValue("type"));
                            if (receiptMsgBean.getType() == 1) {
                                // 不处理
                            } else if (receiptMsgBean.getType() == 4) {
                                //撤回消息
                                if (StringUtils.isTrimEmpty(groupKey)) {
                                    // && binds tighter than ||, so the receiver id is used when it
                                    // is a group id or when the current user sent the recall;
                                    // otherwise the sender id names the conversation.
                                    if (!StringUtils.isTrimEmpty(receiverUserId) && ChatUtils.isGroupId(receiverUserId)
                                            || App.Uuid().equals(fromId)) {
                                        groupKey = receiverUserId;
                                    } else {
                                        groupKey = fromId;
                                    }
                                }
                                // The resolved key picks either the group or the one-to-one recall
                                // notification; the false argument is the same in both calls.
                                if (ChatUtils.isGroupId(groupKey)) {
                                    SimMsgManager simMsgManager = new SimMsgManager();
                                    simMsgManager.showChatRecallMsgGroupNotify(Utils.getContext(), simCustomMessage.getPayload(), groupKey, false, message, simCustomMessage);
                                } else {
                                    SimMsgManager simMsgManager = new SimMsgManager();
                                    simMsgManager.showChatRecallMsgNotify(Utils.getContext(), simCustomMessage.getPayload(), groupKey, false, message, simCustomMessage);
                                }
                            } else if (receiptMsgBean.getType() == 6) {
                                //PC端登录状态变化
                                Boolean status = payloadJson.getBoolean("status");
                                // The value is posted as a Boolean and is null when the payload
                                // has no "status".
                                LiveEventBus.get("im_pc_login_status_change").post(status);
                            } else if (receiptMsgBean.getType() == 7) {
                                // 不处理
                            } else {
                                parseMessage(message, simCustomMessage);
                            }
                        } else {
                            parseMessage(message, simCustomMessage);
                        }
                    }
                }
                if (this.isOnlineReceiver) {
                    LiveEventBus.get("im_p2p_message_security_saved").post(imMessageList);
                    if (imMessageList.size() > 0) {
                        // Only the first converted message is passed to the recent-contact update.
                        RecentContactUtil.instance(this.mContext).addRecentMessageSecurity(imMessageList.get(0));
                    }
                } else {
                    LiveEventBus.get("im_p2p_message_security_load_end").post(imMessageList);
                }
            } else {
                // A null or empty batch still posts an empty list on the load-end key, so
                // listeners waiting for the load are notified.
                LiveEventBus.get("im_p2p_message_security_load_end").post(new ArrayList<>());
            }
        } catch (Exception e) {

        }

    }

    /**
     * 将闪念私信转换为本地消息
     *
     * @param message
     * @param simCustomMessage
     */
    private void parseMessage(SIMMessage message, SimCustomMessage simCustomMessage) {
        // Type 23 messages return before any record is built, so they never reach imMessageList.
        if (simCustomMessage.getType() == 23) {
            KLog.e("zzc-----", "该消息是群聊响铃消息，先不存储:" + simCustomMessage);
            return;
        }

        ImBaseMessage imMessage = null;

        // A message is treated as a group message if it has a non-blank groupKey, or if its
        // receiver id is a group id. In that second case the receiver id is copied into groupKey
        // first, so toGroupMessage gets a key.
        if (!StringUtils.isTrimEmpty(simCustomMessage.getGroupKey())) {
            //群聊消息
            imMessage = new ImGroupMessage();
            imSessionUtil.toGroupMessage((ImGroupMessage) imMessage, simCustomMessage);

        } else if (!StringUtils.isTrimEmpty(simCustomMessage.getReceiverUserId()) && ChatUtils.isGroupId(simCustomMessage.getReceiverUserId())) {
            simCustomMessage.setGroupKey(simCustomMessage.getReceiverUserId());
            imMessage = new ImGroupMessage();
            imSessionUtil.toGroupMessage((ImGroupMessage) imMessage, simCustomMessage);

        } else {
            //单聊消息
            imMessage = new ImMessage();
            imSessionUtil.toP2PImMessage((ImMessage) imMessage, simCustomMessage);
        }

        // Identity and transport fields come from the SIM message; the SIM message's text form is
        // kept as the payload.
        imMessage.setPacketId(message.getMsgId());
        imMessage.setSerialId(message.getSerialId());
        imMessage.setSimAccount(message.getSessionId());
        imMessage.setPayload(message.toString());
        // For Contact records of custom types 3, 4 or 5, a read message is marked HasDownload
        // instead of HasRead. Unread messages are NotRead in every case.
        if (ImMessageContactType.Contact.equals(imMessage.getContactType())
                && (simCustomMessage.getType() == 3
                || simCustomMessage.getType() == 4
                || simCustomMessage.getType() == 5)) {
            imMessage.setStatus(message.isReaded() ? ImMessageState.HasDownload : ImMessageState.NotRead);
        } else {
            imMessage.setStatus(message.isReaded() ? ImMessageState.HasRead : ImMessageState.NotRead);
        }
        imMessage.setPReaded(message.getPReaded());
        imMessage.setPAll(message.getPAll());
        imMessage.setOtherReadFlag(message.isReaded() ? ImMessageState.HasRead : ImMessageState.NotRead);
        imMessage.setMsgId(simCustomMessage.getMsgId());

        // simType 101 tags the record as coming from this conversion path.
        imMessage.setSimType(101);

        /** 设置闪念私信时间戳 */
        JSONObject jsonObject = JSONObject.parseObject(imMessage.getExtraData());
        jsonObject.put("securityEndTime", simCustomMessage.getSecurityEndTime());
        jsonObject.put("packetTime", message.getPacketTime());
        imMessage.setExtraData(JSONObject.toJSONString(jsonObject));

        // Only one-to-one records are collected; group records built above are not added to any
        // list.
        if (imMessage instanceof ImMessage) {
            imMessageList.add((ImMessage) imMessage);
        }
    }
}
