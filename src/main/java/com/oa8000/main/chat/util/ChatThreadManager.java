package com.oa8000.main.chat.util;

import android.content.Context;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.libcore.roomdb.bean.MsgMainDb;
import com.oa8000.libcore.roomdb.repository.MsgMainDbRepository;
import com.oa8000.main.chat.ui.ChatTalkActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the legacy chat running for the whole app: the one message polling thread, the message
 * centre's recent list (one MsgMainDb row per message class) with its unread total, and the face
 * tables. The flags are read by the chat screens.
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

    /** Reads the message centre's rows that are not deleted. */
    public void initMsgRecentList() {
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

    public List<MsgMainDb> getMsgRecentList() {
        synchronized (msgRecentList) {
            return new ArrayList<>(msgRecentList);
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
        synchronized (msgRecentList) {
            for (MsgMainDb m : msgRecentList) {
                if (m.getIsDeleteFlag() == 0 && (exceptType == null || "".equals(exceptType) || !exceptType.equals(m.getClassType()))) {
                    total += m.getUnReadNum();
                }
            }
        }
        return total;
    }

    /** The app came back to the foreground: polling resumes if a chat screen is registered. */
    public synchronized void onResume() {
        if (chatGetMessageThread != null) {
            chatGetMessageThread.start();
        }
    }

    /** The app went to the background. */
    public void onPause() {
        pausePolling();
    }

    /** The app went to the background: polling pauses until a chat screen registers again. */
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

    /** Logout: polling ends and the lists are forgotten. */
    public void onDestroy() {
        pausePolling();
        synchronized (msgRecentList) {
            msgRecentList.clear();
        }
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
