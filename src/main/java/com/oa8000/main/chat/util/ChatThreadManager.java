package com.oa8000.main.chat.util;

import android.content.Context;
import android.text.TextUtils;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.roomdb.bean.ChatNewDb;
import com.oa8000.libcore.roomdb.bean.MsgMainDb;
import com.oa8000.libcore.roomdb.dao.ChatNewDbDao;
import com.oa8000.libcore.roomdb.database.OaDatabase;
import com.oa8000.libcore.roomdb.repository.MsgMainDbRepository;
import com.oa8000.main.R;
import com.oa8000.main.chat.model.ChatMessageItemModel;
import com.oa8000.main.chat.ui.ChatTalkActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps the legacy chat running for the whole app: the one message polling thread, the message
 * centre's recent list (one MsgMainDb row per message class, and one per chat of the user's
 * ChatNewDb rows) with its unread total, and the face tables. The flags are read by the chat screens.
 */
public class ChatThreadManager {

    /** True while a chat was opened from a group or discussion list. */
    public static boolean isMultilevelChat = false;
    /** 0: voice plays through the speaker, 1: through the earpiece. */
    public static int chatVoiceFlg = 0;
    /** The chat screen left with the home key, if any. */
    public static ChatTalkActivity chatTalkAct;
    /** Set when the server reports that the user logged in elsewhere. */
    public static boolean isKickOff = false;

    private static ChatThreadManager instance;

    private final Context context;
    private final MsgMainDbRepository msgMainDbRepository;
    private final List<MsgMainDb> msgRecentList = new ArrayList<>();
    private ChatGetMessageThread chatGetMessageThread;

    private ChatThreadManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.msgMainDbRepository = new MsgMainDbRepository(this.context);
    }

    public static synchronized ChatThreadManager getInstance(Context context) {
        if (instance == null) {
            instance = new ChatThreadManager(context);
        }
        return instance;
    }

    public synchronized ChatGetMessageThread getChatGetMessageThread() {
        if (chatGetMessageThread == null) {
            chatGetMessageThread = new ChatGetMessageThread();
            chatGetMessageThread.setContext(context);
        }
        return chatGetMessageThread;
    }

    /** Fills ChatUtil's face tables from the smiley_N drawables the app holds. */
    public void loadChatFace() {
        ChatUtil.loadFace(context);
    }

    /** Reads the message centre's rows that are not deleted, and starts polling for chat messages. */
    public void initMsgRecentList() {
        getChatGetMessageThread().start();
        List<MsgMainDb> list = msgMainDbRepository.getUnDeleteMsgMainDb();
        synchronized (msgRecentList) {
            msgRecentList.clear();
            if (list != null) {
                msgRecentList.addAll(list);
            }
        }
    }

    /** Posts the unread total to "oa_chat_recent_message_update". */
    public void initMsgUnreadNum() {
        LiveEventBus.get("oa_chat_recent_message_update").post(countUnread(""));
    }

    /**
     * The message centre's rows, then a row per chat of the signed-in user in the shape MessageFragment
     * opens: "userMap" a person's chat (groupType 2), "chat" a group's (0), "chatGroup" a discussion group's (1).
     */
    public List<MsgMainDb> getMsgRecentList() {
        List<MsgMainDb> list;
        synchronized (msgRecentList) {
            list = new ArrayList<>(msgRecentList);
        }
        Set<String> chats = new HashSet<>();
        for (ChatNewDb chat : OaDatabase.getDatabase(context).getChatNewDbDao().getAllChatNewDb()) {
            // a chat opened before its first message came is saved again by its screen: the first row is the one it updates
            if (App.UserId().equals(chat.getUserId()) && chats.add(chat.getMessageId())) {
                boolean group = !TextUtils.isEmpty(chat.getGroupId());
                MsgMainDb row = new MsgMainDb();
                row.setClassType(!group ? "userMap" : "1".equals(chat.getGroupType()) ? "chatGroup" : "chat");
                row.setTitle(group ? chat.getGroupName() : chat.getSenderName());
                row.setSenderId(group ? chat.getGroupId() : chat.getSender());
                row.setChatId(chat.getMessageId());
                row.setContent(chat.getContent());
                row.setUnReadNum(JsonUtil.getObjectIntValue(chat.getUncheckNum()));
                Date time = DateUtils.stringToDate(chat.getSendTime(), "yyyy-MM-dd HH:mm");
                row.setCreateTime(time == null ? new Date(0) : time);
                row.setCreateTimeString(DateUtils.formateDate(row.getCreateTime(), "yyyy-MM-dd HH:mm"));
                list.add(row);
            }
        }
        return list;
    }

    /**
     * Messages of one chat just received (groupName null for a person's): the chat's ChatNewDb row
     * shows the last and counts them unread unless the chat is open.
     */
    public void saveReceivedChat(String otherId, String groupName, List<ChatMessageItemModel> list, boolean open) {
        ChatMessageItemModel last = list.get(list.size() - 1);
        ChatNewDbDao dao = OaDatabase.getDatabase(context).getChatNewDbDao();
        List<ChatNewDb> found = dao.queryOneById(App.UserId() + otherId);
        ChatNewDb row = found.isEmpty() ? new ChatNewDb() : found.get(0);
        row.setMessageId(App.UserId() + otherId);
        row.setUserId(App.UserId());
        row.setSender(last.getSender());
        row.setSenderName(last.getSenderName());
        row.setGroupId(groupName == null ? "" : otherId);
        row.setGroupName(groupName);
        row.setGroupType(groupName == null ? "2" : last.getGroupType() == null ? "0" : last.getGroupType());
        row.setTypeFlg(groupName == null ? "0" : "1");
        switch (String.valueOf(last.getType())) {
            case "1":
                row.setContent("[" + context.getString(R.string.chatSelectPhoto) + "]");
                break;
            case "2":
                row.setContent("[" + context.getString(R.string.chatVoice) + "]");
                break;
            case "3":
                row.setContent("[" + context.getString(R.string.chatFile) + "]");
                break;
            default:
                row.setContent(last.getMessage());
        }
        row.setSendTime(last.getChatTime());
        row.setUpdateTime(last.getChatTime());
        row.setUncheckNum(String.valueOf(open ? 0 : list.size() + JsonUtil.getObjectIntValue(row.getUncheckNum())));
        if (found.isEmpty()) {
            row.setCreateTime(last.getChatTime());
            dao.insertChatNewDb(row);
        } else {
            dao.updateChatNewDb(row);
        }
    }

    /** Stores the server's unread rows: one row per message class, a newer one replaces the older. */
    public void saveMsgSystemMsg2(List<MsgMainDb> list) {
        synchronized (msgRecentList) {
            for (MsgMainDb msg : list) {
                MsgMainDb old = null;
                for (MsgMainDb m : msgRecentList) {
                    if (m.getClassType() != null && m.getClassType().equals(msg.getClassType())) {
                        old = m;
                        break;
                    }
                }
                if (old != null) {
                    msg.setId(old.getId());
                    msgRecentList.remove(old);
                    msgMainDbRepository.updateMsgMainDb(msg);
                } else {
                    msgMainDbRepository.insertMsgMainDb(msg);
                }
                msgRecentList.add(msg);
            }
        }
    }

    /** Unread total of the message centre, leaving out the class exceptType ("" leaves out none). */
    public void getUnreadNum2(String exceptType, ServiceCallback<Integer> callback) {
        callback.setResult(countUnread(exceptType));
    }

    private int countUnread(String exceptType) {
        int total = 0;
        for (MsgMainDb m : getMsgRecentList()) {
            if (m.getIsDeleteFlag() == 0 && (exceptType == null || "".equals(exceptType) || !exceptType.equals(m.getClassType()))) {
                total += m.getUnReadNum();
            }
        }
        return total;
    }

    /** The app came back to the foreground: polling resumes. */
    public synchronized void onResume() {
        if (chatGetMessageThread != null) {
            chatGetMessageThread.start();
        }
    }

    /** The app went to the background. */
    public void onPause() {
        pausePolling();
    }

    /** The app went to the background: polling pauses until the app comes back or a chat screen registers. */
    public void onHomePressed() {
        pausePolling();
    }

    public void onHomeLongPressed() {
        pausePolling();
    }

    public void onLockPressed() {
        pausePolling();
    }

    public void onTellPhoneCallIn() {
        pausePolling();
    }

    /** The user logged in elsewhere: polling ends. */
    public void kickOff() {
        isKickOff = true;
        pausePolling();
    }

    /** Logout: polling ends and the lists are forgotten, the stored message centre too (it holds no user). */
    public void onDestroy() {
        pausePolling();
        synchronized (msgRecentList) {
            msgRecentList.clear();
        }
        OaDatabase.getDatabase(context).getMsgMainDbDao().deleteAllMsgMainDb();
        chatTalkAct = null;
        synchronized (ChatThreadManager.class) {
            instance = null;
        }
    }

    private synchronized void pausePolling() {
        if (chatGetMessageThread != null) {
            chatGetMessageThread.stop();
        }
    }
}
