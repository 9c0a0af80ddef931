/*
 * A chat session: a stable ID, an editable title, a creation time and an ordered list of messages.
 * Every method that reads or changes the list is synchronized on the session, so callers on
 * different threads see one consistent order. getMessages returns a read-only snapshot rather than
 * the live list. The title and ID getters and setTitle are not synchronized.
 */
package com.brarilin.core.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * HT AI 会话
 *
 * 通过 create/restore 工厂方法创建；消息管理方法均为 synchronized。
 */
public class HTAISession {

    // ---- 字段 ----

    private final String            sessionID;
    private final Date              createTime;
    private       String            title;
    private final List<HTAIMessage> messages;

    // ---- 工厂方法 ----

    /** 新创建会话（生成新 ID + 当前时间） */
    public static HTAISession create() {
        // The default title is "New Chat".
        return new HTAISession("New Chat");
    }

    /** 新创建会话，指定标题（生成新 ID + 当前时间） */
    public static HTAISession create(String title) {
        return new HTAISession(title);
    }

    /** 从持久化数据恢复（保留原 sessionID 不变） */
    public static HTAISession restore(String sessionID, String title) {
        // A null title falls back to "New Chat". createTime is not restored; it is set to the
        // moment of this call.
        return new HTAISession(sessionID, title != null ? title : "New Chat");
    }

    // ---- 私有构造 ----

    private HTAISession(String title) {
        this.sessionID = UUID.randomUUID().toString();
        this.title     = title;
        this.messages  = new ArrayList<>();
        this.createTime = new Date();
    }

    private HTAISession(String sessionID, String title) {
        this.sessionID = sessionID;
        this.title     = title;
        this.messages  = new ArrayList<>();
        this.createTime = new Date();
    }

    // ---- 消息管理 ----

    /**
     * 在指定索引插入消息（0=最顶部，size=追加到末尾；越界索引截取到该范围内）。
     */
    public synchronized void addMessageAt(int index, HTAIMessage message) {
        if (message == null) return;
        // Clamps the index into [0, size]. For example, with 3 messages an index of 7 becomes 3
        // (append) and -2 becomes 0.
        int safeIndex = Math.max(0, Math.min(index, messages.size()));
        messages.add(safeIndex, message);
    }

    /**
     * 在列表最顶部批量插入，原消息保持相对顺序。
     */
    public synchronized void addMessagesAtFront(List<HTAIMessage> msgs) {
        if (msgs == null || msgs.isEmpty()) return;
        // The batch keeps its own order ahead of the existing messages: [a,b] added in front of
        // [c,d] gives [a,b,c,d].
        messages.addAll(0, msgs);
    }

    public synchronized void addMessage(HTAIMessage message) {
        messages.add(message);
    }

    public synchronized void removeMessage(HTAIMessage message) {
        // Removes the first element equal to the argument. HTAIMessage defines no equals, so this
        // matches the same instance only.
        messages.remove(message);
    }

    public synchronized void clearMessages() {
        messages.clear();
    }

    /**
     * The copy is made while holding the lock, so callers can iterate it without locking. Later
     * changes to the session do not appear in a list already returned.
     */
    public synchronized List<HTAIMessage> getMessages() {
        // 返回不可修改的副本，防止外部直接修改
        return Collections.unmodifiableList(new ArrayList<>(messages));
    }

    public synchronized HTAIMessage getLastMessage() {
        // Returns null for an empty session.
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized int size() {
        return messages.size();
    }

    // ---- Getters ----

    public String getSessionID() { return sessionID; }
    public Date   getCreateTime() { return createTime; }
    public String getTitle()       { return title; }

    public void setTitle(String title) {
        this.title = title;
    }
}
