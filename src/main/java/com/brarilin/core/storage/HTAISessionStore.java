package com.brarilin.core.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brarilin.core.model.HTAISession;

import java.util.ArrayList;
import java.util.List;

/**
 * Sessions of a storage space in the {@code sessions} table: title, owner key and the server
 * conversation each one is bound to. Deleting a session deletes its messages too.
 */
public class HTAISessionStore {

    private static final String TABLE = "sessions";

    private final HTAIDatabase db;
    private final HTAIMessageStore messageStore;

    public HTAISessionStore(HTAIDatabase db, HTAIMessageStore messageStore) {
        this.db = db;
        this.messageStore = messageStore;
    }

    /** Inserts the session or refreshes its title and time; its server conversation id is kept. */
    public void saveSession(HTAISession session, String userKey) {
        if (session == null) return;
        ContentValues cv = new ContentValues();
        cv.put("user_key", userKey);
        cv.put("title", session.getTitle());
        cv.put("updated_at", System.currentTimeMillis());
        try {
            SQLiteDatabase w = db.getWritableDatabase();
            if (w.update(TABLE, cv, "session_id = ?", new String[]{session.getSessionID()}) == 0) {
                cv.put("session_id", session.getSessionID());
                w.insert(TABLE, null, cv);
            }
        } catch (Exception ignored) {}
    }

    /** Sessions of one user key, newest first. */
    public List<HTAISessionSummary> sessionsForUser(String userKey) {
        List<HTAISessionSummary> out = new ArrayList<>();
        try (Cursor c = db.getReadableDatabase().rawQuery(
                "SELECT session_id, title, updated_at FROM " + TABLE
                        + " WHERE user_key = ? ORDER BY updated_at DESC",
                new String[]{userKey != null ? userKey : ""})) {
            while (c != null && c.moveToNext()) {
                out.add(new HTAISessionSummary(c.getString(0), c.getString(1), c.getLong(2)));
            }
        } catch (Exception ignored) {}
        return out;
    }

    public String serverConversationIdForSession(String sessionId) {
        if (sessionId == null) return null;
        try (Cursor c = db.getReadableDatabase().rawQuery(
                "SELECT server_conversation_id FROM " + TABLE + " WHERE session_id = ?",
                new String[]{sessionId})) {
            if (c != null && c.moveToFirst() && !c.isNull(0)) return c.getString(0);
        } catch (Exception ignored) {}
        return null;
    }

    /** Binds the session to a server conversation, adding the session row if it is not stored yet. */
    public void setServerConversationId(String sessionId, String conversationId) {
        if (sessionId == null) return;
        ContentValues cv = new ContentValues();
        cv.put("server_conversation_id", conversationId);
        try {
            SQLiteDatabase w = db.getWritableDatabase();
            if (w.update(TABLE, cv, "session_id = ?", new String[]{sessionId}) == 0) {
                cv.put("session_id", sessionId);
                cv.put("updated_at", System.currentTimeMillis());
                w.insert(TABLE, null, cv);
            }
        } catch (Exception ignored) {}
    }

    public void deleteSession(String sessionId) {
        if (sessionId == null || sessionId.isEmpty()) return;
        messageStore.deleteMessagesForSession(sessionId);
        try {
            db.getWritableDatabase().delete(TABLE, "session_id = ?", new String[]{sessionId});
        } catch (Exception ignored) {}
    }
}
