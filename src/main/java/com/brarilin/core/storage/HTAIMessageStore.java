/*
 * Persists chat messages in a SQLite table, one row per message, and rebuilds them into
 * HTAIMessage objects on read. insertMessage hands bitmaps to the image store and attachment Uris
 * to the file store, keeps the relative paths they return as JSON text, and stamps each row with
 * an ordering number from nextSeq. messagesForSession queries newest-first and reverses the
 * result, and messageFromCursor reloads images and attachments from the stored paths. Deletes read
 * those paths first, so the saved copies are removed before the rows. mergeServerMessages combines
 * read, delete and insert to replace matching local rows with server ones.
 */
package com.brarilin.core.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

import com.brarilin.core.model.HTAIMessage;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

/**
 * Messages persisted one row per message in the {@code messages} table, keyed by
 * session id. Images are stored as a JSON array of relative image paths
 * ({@code image_paths}) and file attachments as a JSON array of
 * {@code {name, size, isImage, path, uri, serverId, remoteURL}} entries
 * ({@code attachments}), where {@code path} references a copy kept by the file store.
 */
public class HTAIMessageStore {

    private static final String TABLE = "messages";

    private final HTAIDatabase db;
    private final HTAIImageStore imageStore;
    private final HTAIFileStore fileStore;
    private final android.content.Context context;
    private final java.util.concurrent.atomic.AtomicLong seqCounter =
            new java.util.concurrent.atomic.AtomicLong(Long.MIN_VALUE);

    /**
     * The compareAndSet lets only the first seeding win when two threads both see the unseeded
     * marker; each caller then increments, so each gets its own value. Example: the table's
     * highest seq is 41, so the seed is 41 and the first call returns 42. If the query throws, max
     * stays 0 and numbering starts at 1. Negative seqs written by assignSeqBelowExisting are
     * clamped by Math.max, so new numbers never drop below 1.
     */
    private long nextSeq() {
        if (seqCounter.get() == Long.MIN_VALUE) {
            long max = 0;
            try (android.database.Cursor c = db.getReadableDatabase().rawQuery(
                    "SELECT MAX(seq) FROM " + TABLE, null)) {
                if (c != null && c.moveToFirst()) max = c.getLong(0);
            } catch (Exception ignored) {}
            seqCounter.compareAndSet(Long.MIN_VALUE, Math.max(max, 0));
        }
        return seqCounter.incrementAndGet();
    }

    // 单调递增计数器以 Long.MIN_VALUE 表示未初始化；首次使用前先用库里现有的最大 seq（不小于 0）作为基数，
    // 保证新插入的顺序号总比历史消息大。

    public HTAIMessageStore(HTAIDatabase db, HTAIImageStore imageStore, HTAIFileStore fileStore, android.content.Context context) {
        this.db = db;
        this.imageStore = imageStore;
        this.fileStore = fileStore;
        this.context = context;
    }

    /** Insert (or replace) a single message row for the session. */
    public void insertMessage(HTAIMessage message, String sessionID) {
        // A null message or a blank session id makes the call a no-op. A seq of 0 counts as unset,
        // so messages that already carry a seq (preassigned or loaded from the table) keep their
        // position when re-inserted.
        if (message == null || sessionID == null || sessionID.isEmpty()) return;
        if (message.getSeq() == 0) {
            message.setSeq(nextSeq());
        }

        // Localize images to relative paths JSON
        JSONArray imgArr = new JSONArray();
        if (message.getImages() != null) {
            for (Bitmap bitmap : message.getImages()) {
                // saveImage runs on every insert, including one that replaces an existing row; a
                // null result just leaves that image out of the stored array.
                String rel = imageStore.saveImage(bitmap);
                if (rel != null) imgArr.put(rel);
            }
        }

        // Persist attachments as {name, size, isImage, path, uri, serverId, remoteURL}.
        // 'path' references the copy saved by the file store; the original 'uri'
        // is kept as a fallback when no copy could be saved.
        JSONArray fArr = new JSONArray();
        if (message.getAttachments() != null) {
            for (com.brarilin.core.model.HTAIFileAttachment f : message.getAttachments()) {
                // Each attachment has its own try, so one that throws while being copied or
                // encoded is dropped without losing the rest of the message.
                try {
                    org.json.JSONObject fo = new org.json.JSONObject();
                    fo.put("name", f.getFileName() != null ? f.getFileName() : "");
                    fo.put("size", f.getFileSize());
                    fo.put("isImage", f.isImage());
                    // A copy is only attempted when there is a source Uri and a file store; the
                    // reader and the deleter below also allow fileStore to be null.
                    String rel = (f.getUri() != null && fileStore != null)
                            ? fileStore.saveFile(context, f.getUri()) : null;
                    if (rel != null) fo.put("path", rel);
                    if (f.getUri() != null) fo.put("uri", f.getUri().toString());
                    if (f.getServerId() != null) fo.put("serverId", f.getServerId());
                    if (f.getRemoteURL() != null) fo.put("remoteURL", f.getRemoteURL());
                    fArr.put(fo);
                } catch (Exception ignored) {}
            }
        }

        ContentValues cv = new ContentValues();
        cv.put("message_id", message.getMessageID());
        cv.put("session_id", sessionID);
        cv.put("role", roleToInt(message.getRole()));
        cv.put("content", message.getContent() != null ? message.getContent() : "");
        // Empty arrays are stored as NULL rather than "[]"; toJSONArray turns both back into an
        // empty array when reading or deleting.
        cv.put("image_paths", imgArr.length() > 0 ? imgArr.toString() : null);
        cv.put("attachments", fArr.length() > 0 ? fArr.toString() : null);
        // A missing timestamp falls back to the insert time, and because reads order by created_at
        // first, such a message sorts as the newest.
        cv.put("created_at", message.getTimestamp() != null
                ? message.getTimestamp().getTime() : System.currentTimeMillis());
        cv.put("tokens_used", message.getTokensUsed());
        cv.put("prompt_tokens", message.getPromptTokens());
        cv.put("completion_tokens", message.getCompletionTokens());
        cv.put("token_source", message.getTokenSource());
        cv.put("voice_duration", message.getVoiceDuration());
        cv.put("card_json", message.getCardJson());
        cv.put("send_failed", message.isSendFailed() ? 1 : 0);
        cv.put("card_rev", message.getCardRev());
        cv.put("server_message_id", message.getServerMessageId());
        // seq only breaks ties between rows with the same created_at when messagesForSession
        // orders them.
        cv.put("seq", message.getSeq());

        try {
            // On a unique-constraint conflict SQLite drops the old row and inserts this one, so
            // every column is overwritten; any failure is swallowed and the caller gets no signal.
            db.getWritableDatabase().insertWithOnConflict(
                    TABLE, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception ignored) {}
    }

    /** Merge server messages into local storage, replacing matching optimistic local rows. */
    public void mergeServerMessages(List<HTAIMessage> serverMessages, String sessionID) {
        // Keeps whatever seq each message already has, and insertMessage fills zero ones from
        // nextSeq.
        mergeServerMessages(serverMessages, sessionID, false);
    }

    /** 给整批消息预赋 seq，落在该 session 已有最小 seq 之下，保持批内原顺序。 */
    private void assignSeqBelowExisting(List<HTAIMessage> serverMessages, String sessionID) {
        // minExisting stays 0 when the session has no rows or the query throws, so a batch of n
        // then gets seqs -n to -1.
        long minExisting = 0;
        try (android.database.Cursor c = db.getReadableDatabase().rawQuery(
                "SELECT MIN(seq) FROM " + TABLE + " WHERE session_id = ?",
                new String[]{sessionID})) {
            if (c != null && c.moveToFirst()) minExisting = c.getLong(0);
        } catch (Exception ignored) {}
        // Example: the session's lowest seq is 5 and the batch has 3 messages, so base is 2 and
        // they get 2, 3 and 4.
        long base = minExisting - serverMessages.size();   // 最后一条预赋值为 base+size-1=minExisting-1
        for (int i = 0; i < serverMessages.size(); i++) {
            HTAIMessage m = serverMessages.get(i);
            if (m != null) m.setSeq(base + i);             // 保持原顺序，插在已有最早之前
        }
    }

    /** True when id has the 36-char uuid shape used for local optimistic messages. */
    public static boolean isLocalUuid(String id) {
        // Only the length and the four hyphen positions are checked, not the hex digits, so any
        // 36-character string shaped like 123e4567-e89b-12d3-a456-426614174000 passes.
        return id != null && id.length() == 36 && id.charAt(8) == '-'
                && id.charAt(13) == '-' && id.charAt(18) == '-' && id.charAt(23) == '-';
    }

    /** 两条消息时间差在 10 分钟以内视为同一条。 */
    private static boolean closeInTime(HTAIMessage a, HTAIMessage b) {
        // A missing timestamp counts as 0, so two messages without timestamps always match, while
        // one without and one with a real date do not. Messages exactly 600000 ms apart are not
        // close.
        long ta = a.getTimestamp() != null ? a.getTimestamp().getTime() : 0;
        long tb = b.getTimestamp() != null ? b.getTimestamp().getTime() : 0;
        return Math.abs(ta - tb) < 600_000;
    }

    /** 先删除与服务端消息同角色、同内容且时间接近的本地乐观消息（本地 uuid、非卡片、
     * 非发送失败），再写入服务端消息，避免双气泡。 */
    public void mergeServerMessages(List<HTAIMessage> serverMessages, String sessionID, boolean applyBeforeServer) {
        if (serverMessages == null || serverMessages.isEmpty() || sessionID == null) return;
        // Seqs must be set before the inserts below, since insertMessage only replaces a zero seq.
        if (applyBeforeServer) {
            assignSeqBelowExisting(serverMessages, sessionID);
        }
        // Only the 500 newest local rows are scanned, so an older matching local row is not
        // removed.
        List<HTAIMessage> local = messagesForSession(sessionID, 500, null);
        for (HTAIMessage l : local) {
            if (l.isCard()) continue;
            if (l.isSendFailed()) continue;
            if (!isLocalUuid(l.getMessageID())) continue;
            // The break deletes each local row at most once, but one server message can match
            // several local rows, so two identical local sends within ten minutes are both removed
            // by one server copy.
            for (HTAIMessage s : serverMessages) {
                if (s.isCard()) continue;
                if (l.getRole() != s.getRole()) continue;
                if (!nz(l.getContent()).equals(nz(s.getContent()))) continue;
                if (!closeInTime(l, s)) continue;
                // deleteMessage also deletes the stored image and attachment copies of the local
                // row.
                deleteMessage(l.getMessageID());
                break;
            }
        }
        // Deletion happens first so a server message is never compared against or removed by
        // another server message just inserted.
        for (HTAIMessage m : serverMessages) {
            insertMessage(m, sessionID);
        }
    }

    /** Messages for a session in chronological order. limit<=0 means no limit. */
    public List<HTAIMessage> messagesForSession(String sessionID, int limit, Date before) {
        // Newest-first, top `limit`, then flipped to chronological in Java.
        List<HTAIMessage> out = new ArrayList<>();
        if (sessionID == null || sessionID.isEmpty()) return out;

        StringBuilder sql = new StringBuilder("SELECT * FROM " + TABLE + " WHERE session_id = ?");
        ArrayList<String> args = new ArrayList<>();
        args.add(sessionID);
        // The cut is strictly before, so rows sharing the boundary's exact millisecond are left
        // out of the page.
        if (before != null) {
            sql.append(" AND created_at < ?");
            args.add(String.valueOf(before.getTime()));
        }
        // Example: rows at times 1, 2 and 3 with limit 2 return 3 then 2 here, which the loop at
        // the end turns into 2, 3.
        sql.append(" ORDER BY created_at DESC, seq DESC");
        if (limit > 0) {
            sql.append(" LIMIT ?");
            args.add(String.valueOf(limit));
        }

        List<HTAIMessage> newestFirst = new ArrayList<>();
        // If a row throws while being read, the loop stops but the rows already collected are
        // still returned.
        try (Cursor cursor = db.getReadableDatabase().rawQuery(sql.toString(), args.toArray(new String[0]))) {
            while (cursor != null && cursor.moveToNext()) {
                HTAIMessage m = messageFromCursor(cursor);
                if (m != null) newestFirst.add(m);
            }
        } catch (Exception ignored) {}
        for (int i = newestFirst.size() - 1; i >= 0; i--) out.add(newestFirst.get(i));
        return out;
    }

    private HTAIMessage messageFromCursor(Cursor cursor) {
        // role and created_at use getColumnIndexOrThrow, so a cursor missing them throws into the
        // caller's try, unlike the optional columns read through getStr and getInt.
        int role = cursor.getInt(cursor.getColumnIndexOrThrow("role"));
        String content = getStr(cursor, "content");
        String messageID = getStr(cursor, "message_id");
        long createdAt = cursor.getLong(cursor.getColumnIndexOrThrow("created_at"));

        List<Bitmap> images = new ArrayList<>();
        JSONArray imgArr = toJSONArray(getStr(cursor, "image_paths"));
        for (int i = 0; i < imgArr.length(); i++) {
            // Paths whose images cannot be loaded are skipped, so the rebuilt message may hold
            // fewer images than were saved.
            Bitmap b = imageStore.imageWithRelativePath(imgArr.optString(i));
            if (b != null) images.add(b);
        }

        List<com.brarilin.core.model.HTAIFileAttachment> files = new ArrayList<>();
        JSONArray fArr = toJSONArray(getStr(cursor, "attachments"));
        for (int i = 0; i < fArr.length(); i++) {
            org.json.JSONObject fo = fArr.optJSONObject(i);
            if (fo == null) continue;
            String name = fo.optString("name", "");
            long size = fo.optLong("size", 0);
            // Remote attachments are rebuilt from remoteURL; local ones get a Uri
            // from the stored copy if it still exists, else from the original uri.
            String serverRemoteURL = fo.optString("remoteURL", "");
            // A non-empty remoteURL takes precedence, and the path and uri fields are then
            // ignored.
            if (!serverRemoteURL.isEmpty()) {
                String serverId = fo.has("serverId") ? fo.optString("serverId", null) : null;
                files.add(com.brarilin.core.model.HTAIFileAttachment.remote(
                        name, size, serverId, serverRemoteURL, fo.optBoolean("isImage", false)));
                continue;
            }
            String rel = fo.optString("path", "");
            android.net.Uri u = null;
            if (!rel.isEmpty() && fileStore != null) {
                java.io.File cached = fileStore.fileForRelativePath(rel);
                // The saved copy is preferred, and the original uri is used only when the copy is
                // missing or was never made.
                if (cached != null && cached.exists()) u = android.net.Uri.fromFile(cached);
            }
            if (u == null) {
                String uri = fo.optString("uri", "");
                if (!uri.isEmpty()) u = android.net.Uri.parse(uri);
            }
            // An attachment with neither a usable copy nor a stored uri is still added, with a
            // null Uri.
            files.add(com.brarilin.core.model.HTAIFileAttachment.of(name, size, u));
        }

        HTAIMessage.Role roleEnum = intToRole(role);
        HTAIMessage message = new HTAIMessage(roleEnum, content != null ? content : "",
                messageID, new Date(createdAt));

        if (!images.isEmpty()) message.setImages(images);
        if (!files.isEmpty()) message.setAttachments(files);

        message.setTokensUsed(getInt(cursor, "tokens_used"));
        message.setPromptTokens(getInt(cursor, "prompt_tokens"));
        message.setCompletionTokens(getInt(cursor, "completion_tokens"));
        message.setTokenSource(getInt(cursor, "token_source"));
        message.setVoiceDuration(getDouble(cursor, "voice_duration"));
        message.setCardJson(getStr(cursor, "card_json"));
        message.setSendFailed(getInt(cursor, "send_failed") == 1);
        // A missing card_rev column yields -1, unlike getInt which would yield 0.
        int rev = cursor.getColumnIndex("card_rev");
        message.setCardRev(rev >= 0 ? cursor.getInt(rev) : -1);
        message.setServerMessageId(getStr(cursor, "server_message_id"));
        int si = cursor.getColumnIndex("seq");
        message.setSeq(si >= 0 ? cursor.getLong(si) : 0);
        // Any stored card JSON marks the message as coming from history.
        if (message.getCardJson() != null && !message.getCardJson().isEmpty()) {
            message.setCardFromHistory(true);
        }

        return message;
    }

    /** session_ids containing at least one message whose content matches query. */
    public Set<String> sessionIDsMatchingQuery(String query) {
        Set<String> set = new HashSet<>();
        String q = query != null ? query.trim() : "";
        if (q.isEmpty()) return set;
        // LIKE with surrounding % matches the query anywhere in the content, and SQLite LIKE
        // ignores case for ASCII letters by default.
        try (Cursor cursor = db.getReadableDatabase().rawQuery(
                "SELECT DISTINCT session_id FROM " + TABLE + " WHERE content LIKE ?",
                new String[]{"%" + q + "%"})) {
            while (cursor != null && cursor.moveToNext()) {
                String sid = getStr(cursor, "session_id");
                if (sid != null && !sid.isEmpty()) set.add(sid);
            }
        } catch (Exception ignored) {}
        return set;
    }

    /** Delete all message rows of a session together with their stored files. */
    public void deleteMessagesForSession(String sessionID) {
        if (sessionID == null || sessionID.isEmpty()) return;
        // Files go first because their paths can only be read from the rows about to be deleted.
        deleteFilesFor("session_id = ?", sessionID);
        try {
            db.getWritableDatabase().delete(TABLE, "session_id = ?", new String[]{sessionID});
        } catch (Exception ignored) {}
    }

    /** Delete a single message row. */
    public void deleteMessage(String messageID) {
        if (messageID == null || messageID.isEmpty()) return;
        deleteFilesFor("message_id = ?", messageID);
        try {
            db.getWritableDatabase().delete(TABLE, "message_id = ?", new String[]{messageID});
        } catch (Exception ignored) {}
    }

    /** Collect image + attachment relative paths for a WHERE clause and delete them. */
    private void deleteFilesFor(String whereClause, String whereArg) {
        ArrayList<String> imgPaths = new ArrayList<>();
        ArrayList<String> fPaths = new ArrayList<>();
        try (Cursor cursor = db.getReadableDatabase().rawQuery(
                "SELECT image_paths, attachments FROM " + TABLE + " WHERE " + whereClause,
                new String[]{whereArg})) {
            while (cursor != null && cursor.moveToNext()) {
                // Indexes 0 and 1 follow the column order of the SELECT above.
                JSONArray imgs = toJSONArray(cursor.getString(0));
                for (int i = 0; i < imgs.length(); i++) imgPaths.add(imgs.optString(i));
                JSONArray fs = toJSONArray(cursor.getString(1));
                for (int i = 0; i < fs.length(); i++) {
                    org.json.JSONObject fo = fs.optJSONObject(i);
                    String p = fo != null ? fo.optString("path", "") : "";
                    if (!p.isEmpty()) fPaths.add(p);
                }
            }
        } catch (Exception ignored) {}
        // Runs even when the query threw, deleting whatever paths were collected before the
        // failure.
        imageStore.deleteRelativePaths(imgPaths);
        if (fileStore != null) fileStore.deleteRelativePaths(fPaths);
    }

    // ── Helpers ──────────────────────────────────────────────────────────

    private static int roleToInt(HTAIMessage.Role role) {
        // The numbers must stay in step with intToRole and with rows already on disk; an unmatched
        // role is stored as 0, user.
        switch (role) {
            case USER: return 0;
            case ASSISTANT: return 1;
            case SYSTEM: return 2;
            default: return 0;
        }
    }

    private static HTAIMessage.Role intToRole(int value) {
        switch (value) {
            case 0: return HTAIMessage.Role.USER;
            case 1: return HTAIMessage.Role.ASSISTANT;
            case 2: return HTAIMessage.Role.SYSTEM;
            default: return HTAIMessage.Role.USER;
        }
    }

    private static String getStr(Cursor cursor, String col) {
        int i = cursor.getColumnIndex(col);
        // A missing column and a NULL value both give null, while getInt and getDouble give 0 in
        // those cases.
        if (i < 0 || cursor.isNull(i)) return null;
        return cursor.getString(i);
    }

    private static int getInt(Cursor cursor, String col) {
        int i = cursor.getColumnIndex(col);
        return (i < 0 || cursor.isNull(i)) ? 0 : cursor.getInt(i);
    }

    private static double getDouble(Cursor cursor, String col) {
        int i = cursor.getColumnIndex(col);
        return (i < 0 || cursor.isNull(i)) ? 0 : cursor.getDouble(i);
    }

    private static JSONArray toJSONArray(String json) {
        // Null, empty and malformed text all yield an empty array, so callers can loop without
        // checks.
        if (json == null || json.isEmpty()) return new JSONArray();
        try {
            return new JSONArray(json);
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    /**
     * Lets the content comparison in mergeServerMessages treat null and empty content as equal.
     */
    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
