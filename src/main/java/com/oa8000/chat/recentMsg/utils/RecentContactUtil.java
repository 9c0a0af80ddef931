package com.oa8000.chat.recentMsg.utils;

import android.content.Context;
import android.os.Handler;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.R;
import com.oa8000.libcore.cache.CachedContact;
import com.oa8000.libcore.cache.CachedGroup;
import com.oa8000.libcore.cache.ChatMemCache;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.roomdb.bean.ImBaseMessage;
import com.oa8000.libcore.roomdb.bean.ImMessageSet;
import com.oa8000.libcore.roomdb.bean.ImMessageSetSecurity;
import com.oa8000.libcore.roomdb.constants.ImMessageContactType;
import com.oa8000.libcore.roomdb.repository.ImMessageSetSecurityRepository;
import com.oa8000.libcore.roomdb.repository.ImRecentMessageSetRepository;

import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The recent conversations of the message tab: an in-memory copy of the stored message sets that
 * every send, receive, read and delete updates, writing the change to the database and posting
 * "im_message_set_change" so the lists reload.
 */
public class RecentContactUtil {
    /** Sent to the handler given to loadDbMessageSets once the sets are loaded. */
    public static final int LOAD_DB_MESSAGE_SETS_FINISHED = 4194305;
    /** uuid of the entry that stands for all folded (noDisturb 2) conversations. */
    public static final String FOLD_GROUP_UUID = "function_fold_group";

    private static RecentContactUtil instance;

    /** Shared with the view models, which iterate it on their own threads. */
    public final List<ImMessageSet> messageSets = new CopyOnWriteArrayList<>();

    private final Context context;
    private final ImRecentMessageSetRepository messageSetRepository;
    /** The user and server whose database this copy is of, as SimSdkManager and OaImDatabase key theirs. */
    private final String userKey = App.UserId() + App.ServerUrl();
    private ImMessageSet foldMessageSet;

    private RecentContactUtil(Context context) {
        this.context = context;
        this.messageSetRepository = new ImRecentMessageSetRepository(context);
    }

    public static synchronized RecentContactUtil instance(Context context) {
        if (instance == null || !instance.userKey.equals(App.UserId() + App.ServerUrl())) {
            instance = new RecentContactUtil(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /**
     * Reloads the sets from the database on a worker thread, then sends
     * LOAD_DB_MESSAGE_SETS_FINISHED to the handler.
     */
    public void loadDbMessageSets(Handler handler) {
        new Thread(() -> {
            List<ImMessageSet> dbSets = messageSetRepository.getAllContact();
            messageSets.clear();
            if (dbSets != null) {
                messageSets.addAll(dbSets);
            }
            if (handler != null) {
                handler.sendEmptyMessage(LOAD_DB_MESSAGE_SETS_FINISHED);
            }
        }).start();
    }

    /**
     * Unread messages of the conversations that are not muted: the badge of the message tab.
     */
    public int getTotalUnReadMessageNum() {
        int total = 0;
        for (ImMessageSet set : messageSets) {
            Integer noDisturb = set.getNoDisturb();
            if (set.getUnReadNum() != null && (noDisturb == null || noDisturb == 0)) {
                total += set.getUnReadNum();
            }
        }
        return total;
    }

    private ImMessageSet findSet(String uuid) {
        for (ImMessageSet set : messageSets) {
            if (uuid != null && uuid.equals(set.getUuid())) {
                return set;
            }
        }
        return null;
    }

    private void replaceSet(ImMessageSet messageSet) {
        ImMessageSet old = findSet(messageSet.getUuid());
        if (old == null) {
            messageSets.add(messageSet);
        } else if (old != messageSet) {
            messageSets.set(messageSets.indexOf(old), messageSet);
        }
    }

    private void notifyChange(ImMessageSet messageSet) {
        LiveEventBus.get("im_message_set_change").post(messageSet);
    }

    /**
     * Makes the message the last one of its conversation, creating the conversation if it is new.
     * An incoming message that is not yet the last one counts as unread unless its conversation is
     * open.
     */
    public void addRecentMessage(ImBaseMessage message) {
        if (message == null || message.getUuid() == null) {
            return;
        }
        String uuid = message.getUuid();
        ImMessageSet set = findSet(uuid);
        if (set == null) {
            set = messageSetRepository.getMessageSetByUuid(uuid);
        }
        if (set == null) {
            set = newMessageSet(uuid, ImMessageContactType.Group.equals(message.getContactType()));
        }
        boolean incoming = message.getFromId() != null && !message.getFromId().equals(App.Uuid());
        boolean isNewLast = message.getMsgId() == null || !message.getMsgId().equals(set.getLastMsgId());
        if (incoming && isNewLast && !uuid.equals(App.instance().ImNowTalkingUUID)) {
            set.setUnReadNum((set.getUnReadNum() == null ? 0 : set.getUnReadNum()) + 1);
            set.setReadFlag(false);
        }
        set.setLastMsgId(message.getMsgId());
        set.setFromUid(message.getFromId());
        set.setType(message.getType());
        set.setMsgContent(message.getContent());
        set.setSendTime(message.getSendTime() != null ? message.getSendTime() : new Date());
        set.setOrderTime(new Date());
        set.setUpdateTime(message.getMsgId());
        if (message.getSimAccount() != null) {
            set.setSimAccount(message.getSimAccount());
        }
        set.setSimPacketId(message.getPacketId());
        saveAndNotify(set);
    }

    /**
     * The same for an encrypted single chat: its conversation lives in the security table and its
     * list shows "encrypted chat" instead of the text.
     */
    public void addRecentMessageSecurity(ImBaseMessage message) {
        if (message == null || message.getUuid() == null) {
            return;
        }
        ImMessageSetSecurityRepository repository = new ImMessageSetSecurityRepository(context);
        ImMessageSetSecurity security = repository.getMessageSetByUuid(message.getUuid());
        ImMessageSet set = security != null ? ImMessageSetSecurity.convertToSet(security)
                : newMessageSet(message.getUuid(), false);
        set.setSecurityType(1);
        set.setLastMsgId(message.getMsgId());
        set.setFromUid(message.getFromId());
        set.setType(message.getType());
        set.setMsgContent(context.getString(R.string.chat_msg_secret_chat));
        set.setSendTime(message.getSendTime() != null ? message.getSendTime() : new Date());
        set.setOrderTime(new Date());
        if (message.getSimAccount() != null) {
            set.setSimAccount(message.getSimAccount());
        }
        List<ImMessageSetSecurity> list = new ArrayList<>();
        list.add(ImMessageSetSecurity.convertToSecurity(set));
        repository.insertOrUpdateMessageSets(list);
        LiveEventBus.get("im_p2p_message_security_unread_num").post(list.get(0));
    }

    /**
     * Refreshes the conversation entry of a message that changed (read by the other side) when it
     * is the conversation's last message.
     */
    public void updateRecentMessage(ImBaseMessage message) {
        if (message == null) {
            return;
        }
        ImMessageSet set = findSet(message.getUuid());
        if (set != null && (message.getMsgId() == null || message.getMsgId().equals(set.getLastMsgId()))) {
            set.setMsgContent(message.getContent());
            saveAndNotify(set);
        }
    }

    /**
     * The conversation's messages were removed: it stays in the list, empty and read.
     */
    public void clearRecentMessage(String uuid) {
        ImMessageSet set = findSet(uuid);
        if (set == null) {
            return;
        }
        set.setMsgContent("");
        set.setUnReadNum(0);
        set.setIsAt(0);
        set.setHasAtMe(false);
        set.setReadFlag(true);
        saveAndNotify(set);
    }

    /**
     * Removes the conversation from the list and the database.
     */
    public void deleteRecentMessage(String uuid) {
        ImMessageSet set = findSet(uuid);
        if (set != null) {
            messageSets.remove(set);
        }
        messageSetRepository.deleteMessageSetByUuid(uuid);
        notifyChange(set != null ? set : newMessageSet(uuid, false));
    }

    /**
     * Takes a set that the caller changed (name, pin, mute...) into the list.
     */
    public void updateMessageSets(ImMessageSet messageSet) {
        if (messageSet == null || messageSet.getUuid() == null) {
            return;
        }
        replaceSet(messageSet);
        notifyChange(messageSet);
    }

    /**
     * The conversation was opened: no unread messages and no @-mention left.
     */
    public void setMessageSetHasRead(String uuid) {
        ImMessageSet set = findSet(uuid);
        if (set == null) {
            set = messageSetRepository.getMessageSetByUuid(uuid);
        }
        if (set == null) {
            return;
        }
        set.setUnReadNum(0);
        set.setIsAt(0);
        set.setHasAtMe(false);
        set.setReadFlag(true);
        saveAndNotify(set);
    }

    /**
     * When a group message from someone else @-mentions this user (or everyone), its conversation
     * shows the mention until it is read. alts is a JSON list or a comma-separated list of ids.
     */
    public void setMessageSetHasAtMe(ImBaseMessage message) {
        if (message == null || StringUtils.isTrimEmpty(message.getAlts()) || App.Uuid().equals(message.getFromId())) {
            return;
        }
        List<String> alts = message.getAlts().startsWith("[")
                ? JsonUtil.jsonToList(message.getAlts(), String.class)
                : Arrays.asList(message.getAlts().split(","));
        if (alts == null || !(alts.contains("all") || alts.contains(App.Uuid()))) {
            return;
        }
        ImMessageSet set = findSet(message.getUuid());
        if (set == null) {
            set = messageSetRepository.getMessageSetByUuid(message.getUuid());
        }
        if (set == null) {
            return;
        }
        set.setHasAtMe(true);
        set.setIsAt(1);
        saveAndNotify(set);
    }

    /**
     * The entry of the folded conversations; its type is -1 until a folded conversation has a
     * message. It starts at time 0, so the first folded conversation is newer and fills it.
     */
    public ImMessageSet getFoldMessageSet() {
        if (foldMessageSet == null) {
            foldMessageSet = new ImMessageSet();
            foldMessageSet.setUuid(FOLD_GROUP_UUID);
            foldMessageSet.setName(context.getString(R.string.chat_msg_fold_group));
            foldMessageSet.setType(-1);
            foldMessageSet.setMsgType(ImMessageSet.MsgType.MsgTypeCustom);
            foldMessageSet.setNoDisturb(2);
            foldMessageSet.setOnTop(0L);
            foldMessageSet.setSendTime(new Date(0));
        }
        return foldMessageSet;
    }

    public void setFoldMessageSet(ImMessageSet foldMessageSet) {
        this.foldMessageSet = foldMessageSet;
    }

    public ImMessageSet getFirstFoldMsgSet() {
        return messageSetRepository.getFirstFoldMsgSet();
    }

    /**
     * Marks the fold entry read (or unread) when the folded list is opened.
     */
    public void readFoldMessageSet(boolean isRead) {
        ImMessageSet fold = getFoldMessageSet();
        fold.setReadFlag(isRead);
        if (isRead) {
            fold.setUnReadNum(0);
        }
        notifyChange(fold);
    }

    private ImMessageSet newMessageSet(String uuid, boolean isGroup) {
        ImMessageSet set = new ImMessageSet();
        set.setUuid(uuid);
        set.setMsgType(isGroup ? ImMessageSet.MsgType.MsgTypeGroup : ImMessageSet.MsgType.MsgTypeSingle);
        set.setNoDisturb(0);
        set.setOnTop(0L);
        set.setSelect(false);
        set.setDefault(false);
        if (isGroup) {
            CachedGroup group = ChatMemCache.getGroup(uuid);
            if (group != null) {
                set.setName(group.getName());
                set.setAvatar(group.getAvator());
                set.setNoDisturb(group.getNoDisturb());
                set.setOnTop(Long.parseLong(String.valueOf(group.getOnTop())));
            }
        } else {
            CachedContact contact = ChatMemCache.getContact(uuid);
            if (contact != null) {
                set.setName(contact.getName());
                set.setAvatar(contact.getAvator());
                set.setNoDisturb(contact.getNoDisturb());
                set.setOnTop(Long.parseLong(String.valueOf(contact.getOnTop())));
                set.setNotifyType(contact.getNotifyType());
            }
        }
        return set;
    }

    private void saveAndNotify(ImMessageSet set) {
        List<ImMessageSet> list = new ArrayList<>();
        list.add(set);
        messageSetRepository.insertOrUpdateMessageSets(list);
        replaceSet(set);
        notifyChange(set);
    }
}
