package com.oa8000.main.manager;

/**
 * Told by HtImClientManager when the unread count of the chats or the chat to-do count changes.
 */
public interface HtImChatListener {

    void onRecentMsgUnreadNum(int unreadNum);

    void onRecentToDoNum(int toDoNum);
}
