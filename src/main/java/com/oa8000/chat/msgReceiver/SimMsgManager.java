package com.oa8000.chat.msgReceiver;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.R;
import com.oa8000.chat.msgReceiver.entity.SimCustomMessage;
import com.oa8000.chat.msgReceiver.thread.MessageReceiveThread;
import com.oa8000.chat.recentMsg.utils.RecentContactUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.cache.CachedContact;
import com.oa8000.libcore.cache.ChatMemCache;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.roomdb.bean.ImBaseMessage;
import com.oa8000.libcore.roomdb.bean.ImGroupMessage;
import com.oa8000.libcore.roomdb.bean.ImMessage;
import com.oa8000.libcore.roomdb.bean.ImMessageSet;
import com.oa8000.libcore.roomdb.bean.ImMessageSetSecurity;
import com.oa8000.libcore.roomdb.repository.ImGroupMessageRepository;
import com.oa8000.libcore.roomdb.repository.ImMessageRepository;
import com.oa8000.libcore.roomdb.repository.ImMessageSetSecurityRepository;
import com.oa8000.libcore.roomdb.repository.ImRecentMessageSetRepository;
import com.sellalia.imsdk.bean.message.SIMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies what the IM server pushes to the local store: new messages, recalls, read receipts and
 * session changes (unread cleared, muted), then tells the screens through the event bus.
 */
public class SimMsgManager {
    private static final String TAG = "SimMsgManager";
    /** Message type a recalled message is rewritten to. */
    private static final int TYPE_RECALLED = 9;

    /**
     * Saves received messages and updates their conversations (MessageReceiveThread does the work
     * off the caller's thread).
     */
    public void showChatMsgNotify(Context context, List<SIMMessage> msgList, boolean isNeedMessageList,
                                  boolean isNeedMessageAdd, boolean isNeedUpdate) {
        MessageReceiveThread.setContext(context);
        MessageReceiveThread.receiveMessageList(msgList, isNeedMessageList, isNeedMessageAdd, isNeedUpdate);
    }

    /**
     * A single-chat recall: payload {"type":4,"msgIds":[...]} names the recalled messages of the
     * conversation uuid.
     */
    public void showChatRecallMsgNotify(Context context, String payload, String uuid, boolean isOnline,
                                        SIMMessage message, SimCustomMessage simCustomMessage) {
        ImMessageRepository repository = new ImMessageRepository(context);
        for (Long msgId : recalledIds(payload)) {
            ImMessage dbMsg = repository.searchImMessage(uuid, msgId);
            if (dbMsg == null || Integer.valueOf(TYPE_RECALLED).equals(dbMsg.getType())) {
                continue;
            }
            markRecalled(context, dbMsg);
            repository.updateImMessage(dbMsg);
            afterRecall(context, dbMsg);
        }
    }

    /**
     * A group-chat recall; groupId is the conversation.
     */
    public void showChatRecallMsgGroupNotify(Context context, String payload, String groupId, boolean isOnline,
                                             SIMMessage message, SimCustomMessage simCustomMessage) {
        ImGroupMessageRepository repository = new ImGroupMessageRepository(context);
        for (Long msgId : recalledIds(payload)) {
            ImGroupMessage dbMsg = repository.searchImMessage(groupId, msgId);
            if (dbMsg == null || Integer.valueOf(TYPE_RECALLED).equals(dbMsg.getType())) {
                continue;
            }
            markRecalled(context, dbMsg);
            repository.updateImMessage(dbMsg);
            afterRecall(context, dbMsg);
        }
    }

    private List<Long> recalledIds(String payload) {
        List<Long> ids = new ArrayList<>();
        try {
            JSONArray array = JSONObject.parseObject(payload).getJSONArray("msgIds");
            if (array != null) {
                for (Object id : array) {
                    try {
                        ids.add(Long.parseLong(String.valueOf(id)));
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
        } catch (Exception e) {
            KLog.e(TAG, "recall payload: " + payload);
        }
        return ids;
    }

    /**
     * Rewrites the row as a recall notice: "you recalled a message" for one's own, else the
     * sender's name. Only a text keeps its old content, so that its sender can edit it again.
     */
    private void markRecalled(Context context, ImBaseMessage dbMsg) {
        JSONObject extraData = new JSONObject();
        boolean own = App.Uuid().equals(dbMsg.getFromId());
        if (own && Integer.valueOf(1).equals(dbMsg.getType())) {
            extraData.put("reqRecall", 1);
            extraData.put("oldContent", dbMsg.getContent());
        } else {
            extraData.put("reqRecall", 0);
        }
        String who;
        if (own) {
            who = context.getString(R.string.common_you);
        } else {
            CachedContact sender = ChatMemCache.getContact(dbMsg.getFromId());
            who = sender != null ? sender.getName() : (dbMsg.getName() == null ? "" : dbMsg.getName());
        }
        dbMsg.setExtraData(extraData.toString());
        dbMsg.setContent(who + context.getString(R.string.chat_revoke_a_message));
        dbMsg.setType(TYPE_RECALLED);
    }

    private void afterRecall(Context context, ImBaseMessage dbMsg) {
        LiveEventBus.get("im_message_revoked").post(dbMsg);
        RecentContactUtil.instance(context).updateRecentMessage(dbMsg);
    }

    /**
     * The server cleared the unread count of a session (read on another device).
     */
    public void clearMessageSetUnReadCount(Context context, String sessionId) {
        ImMessageSet set = new ImRecentMessageSetRepository(context).getMessageSetBySessionId(sessionId);
        if (set != null) {
            RecentContactUtil.instance(context).setMessageSetHasRead(set.getUuid());
        }
    }

    /**
     * The same for an encrypted session.
     */
    public void clearMessageSetSecurityUnReadCount(Context context, String sessionId) {
        ImMessageSetSecurityRepository repository = new ImMessageSetSecurityRepository(context);
        ImMessageSetSecurity set = repository.getMessageSetBySessionId(sessionId);
        if (set != null) {
            set.setUnReadNum(0);
            repository.updateMessageSets(set);
            LiveEventBus.get("im_p2p_message_security_unread_num").post(set);
        }
    }

    /**
     * The session was muted or unmuted on another device.
     */
    public void updateMessageSetNotDisturb(Context context, String sessionId, boolean isDisturb) {
        ImRecentMessageSetRepository repository = new ImRecentMessageSetRepository(context);
        ImMessageSet set = repository.getMessageSetBySessionId(sessionId);
        if (set != null) {
            set.setNoDisturb(isDisturb ? 1 : 0);
            repository.updateMessageSets(set);
            RecentContactUtil.instance(context).updateMessageSets(set);
        }
    }

    /**
     * A group read receipt: msgId is the packet id of the message, now read by pReaded of pAll
     * members.
     */
    public void groupHasReadNotify(String msgId, int pReaded, int pAll, String reader) {
        ImGroupMessageRepository repository = new ImGroupMessageRepository(com.oa8000.common.utils.Utils.getContext());
        ImGroupMessage message = repository.searchMessagesByPacketId(msgId);
        if (message == null) {
            return;
        }
        message.setPReaded(pReaded);
        message.setPAll(pAll);
        repository.updateImMessage(message);
        List<ImGroupMessage> list = new ArrayList<>();
        list.add(message);
        LiveEventBus.get("im_group_message_updated").post(list);
    }
}
