/*
 * Runs a background loop that posts a getChat request for the current user, parses the returned
 * array into message items, saves the ones not yet stored and groups them by conversation key.
 * Each group then updates its conversation's recent-list row. That row is counted as read when its
 * id matches the one set through chatPersonId or chatGroupId. The unread total is then reposted,
 * and every registered screen receives the whole grouped map on the main thread. start and stop
 * share the running flag that the loop checks between fetches.
 */
package com.oa8000.main.chat.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;
import com.oa8000.libcore.common.App;
import com.oa8000.main.chat.interfacee.ChatRecieveMsgInterface;
import com.oa8000.main.chat.model.ChatMessageItemModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Polls the OA server for new messages of the legacy chat (HtClientServlet2, getChat), stores them through
 * ChatMessageManager, keeps each chat's row of the recent list (ChatThreadManager) and hands them, grouped by
 * conversation key, to the registered screens.
 * Key: "user:peer:0" for a single chat, "user:group:1:groupName" for a group.
 */
public class ChatGetMessageThread implements Runnable {

    /**
     * Pause in milliseconds after each fetch ends, so a full cycle also includes the request time.
     */
    private static final long POLL_INTERVAL = 3000;

    /**
     * Screens register and remove themselves while the loop copies the values. A second
     * registration under the same key replaces the first.
     */
    private final Map<String, ChatRecieveMsgInterface> registered = new ConcurrentHashMap<>();
    /**
     * Bound to the main looper so screen callbacks run on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private ChatMessageManager messageDb;
    /**
     * Empty while no chat is open. It is sent to the server and compared with each group's id to
     * decide whether that chat counts as read.
     */
    private String chatGroupId = "";
    private String chatPersonId = "";
    /**
     * Written under the lock by start and stop, and read without the lock by the loop.
     */
    private volatile boolean running;
    private Thread thread;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setMessageDb(ChatMessageManager messageDb) {
        this.messageDb = messageDb;
    }

    public void setChatGroupId(String chatGroupId) {
        this.chatGroupId = chatGroupId;
    }

    public void setChatPersonId(String chatPersonId) {
        this.chatPersonId = chatPersonId;
    }

    /** Registers a screen under key and starts polling if it is not running. */
    public void registerObj(String key, ChatRecieveMsgInterface obj) {
        registered.put(key, obj);
        // Every registration attempts a start, which does nothing while the loop is running.
        start();
    }

    public void remove(String key) {
        registered.remove(key);
    }

    public synchronized void start() {
        if (running) {
            return;
        }
        running = true;
        thread = new Thread(this, "ChatGetMessageThread");
        thread.start();
    }

    public synchronized void stop() {
        running = false;
        if (thread != null) {
            // Wakes the loop from its sleep so it returns; otherwise it exits at its next running
            // check.
            thread.interrupt();
            thread = null;
        }
    }

    /** Tells the server this client goes off line, with the given state (e.g. "kickStatus"). */
    public void noticeServiceLogout(String state) {
        HttpConnect connect = null;
        try {
            connect = new HttpConnect(new URL(App.ServerUrl() + "/OAapp/HtClientServlet2"), "POST", "UTF-8");
            Map<String, Object> params = new HashMap<>();
            params.put("userId", App.UserId());
            params.put("state", state);
            // The logout notice is best effort: failures are swallowed and the connection is
            // closed either way.
            connect.request(params);
            connect.checkServiceReturnSuccess();
        } catch (Exception e) {
        } finally {
            if (connect != null) {
                connect.closeConnection();
            }
        }
    }

    @Override
    public void run() {
        while (running) {
            fetch();
            try {
                Thread.sleep(POLL_INTERVAL);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void fetch() {
        HttpConnect connect = null;
        try {
            connect = new HttpConnect(new URL(App.ServerUrl() + "/OAapp/HtClientServlet2"), "POST", "UTF-8");
            connect.setChatGetMessageThread(this);
            Map<String, Object> params = new HashMap<>();
            params.put("command", "getChat");
            params.put("receiver", App.UserId());
            params.put("chatGroupId", chatGroupId);
            params.put("chatPersonId", chatPersonId);
            connect.request(params);
            JSONArray array = connect.responseByArray(context);
            // When nothing arrives there is no save, no unread repost and no callback.
            if (array == null || array.length() == 0) {
                return;
            }
            HashMap<String, List<ChatMessageItemModel>> chatMap = new HashMap<>();
            Gson gson = new Gson();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                ChatMessageItemModel item = gson.fromJson(object.toString(), ChatMessageItemModel.class);
                // Created on first use when no manager was set.
                if (messageDb == null) {
                    messageDb = new ChatMessageManager(context);
                }
                // An id already stored is not saved again, but it is still grouped and delivered
                // to the screens.
                if (!messageDb.hasChatMessage(item.getMessageId())) {
                    messageDb.saveMsg(item);
                }
                String key;
                // Example: user "u1" and sender "p7" give "u1:p7:0"; group "g3" named "Team" gives
                // "u1:g3:1:Team".
                if (item.getGroupId() == null || "".equals(item.getGroupId())) {
                    key = App.UserId() + ":" + item.getSender() + ":0";
                } else {
                    // The group name comes from the raw JSON, not the parsed item; when it is
                    // absent the name is empty.
                    key = App.UserId() + ":" + item.getGroupId() + ":1:" + object.optString("groupName", "");
                }
                List<ChatMessageItemModel> list = chatMap.get(key);
                if (list == null) {
                    list = new ArrayList<>();
                    chatMap.put(key, list);
                }
                list.add(item);
            }
            for (Map.Entry<String, List<ChatMessageItemModel>> chat : chatMap.entrySet()) {
                // A limit of 4 keeps a group name that contains ':' whole in key[3]. "u1:g3:1:"
                // still splits into four parts, so an empty group name stays "" and not null.
                String[] key = chat.getKey().split(":", 4);
                String groupName = key.length > 3 ? key[3] : null;
                // A person's chat compares its id with chatPersonId and a group's with
                // chatGroupId; a match keeps the unread count at 0.
                ChatThreadManager.getInstance(context).saveReceivedChat(key[1], groupName, chat.getValue(),
                        key[1].equals(groupName == null ? chatPersonId : chatGroupId));
            }
            // Runs after every row is saved, so the total includes them.
            ChatThreadManager.getInstance(context).initMsgUnreadNum();
            // Iterates a copy of the screens, so registrations during delivery do not affect it.
            // Each screen gets its own Message carrying chatMap under "chatChat".
            for (final ChatRecieveMsgInterface obj : new ArrayList<>(registered.values())) {
                final Message msg = Message.obtain();
                Bundle bundle = new Bundle();
                bundle.putSerializable("chatChat", chatMap);
                msg.setData(bundle);
                mainHandler.post(() -> obj.handlerRecieveMsg(msg));
            }
        } catch (Exception e) {
        } finally {
            // Closes the connection whether the fetch returned early, failed or finished.
            if (connect != null) {
                connect.closeConnection();
            }
        }
    }
}
