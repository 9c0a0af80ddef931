/*
 * Opens a named SQLite file at schema version 1 and creates its two tables on first use. messages
 * is keyed by message id and indexed on session and creation time. sessions is keyed by session id
 * and holds the owner key and the server conversation id. sanitizeKey turns any key into a name
 * built only from safe characters.
 */
package com.brarilin.core.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * One SQLite file per storage space (server + user): the {@code messages} table of
 * {@link HTAIMessageStore} and the {@code sessions} table of {@link HTAISessionStore}.
 */
public class HTAIDatabase extends SQLiteOpenHelper {

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade for files created at an older version.
     */
    private static final int VERSION = 1;

    public HTAIDatabase(Context context, String name) {
        super(context, name, null, VERSION);
    }

    /** A key usable as a file name: every character other than letters, digits, '.', '-' and '_' becomes '_'. */
    public static String sanitizeKey(String key) {
        // Null or empty keys map to default; for example user@a:1 becomes user_a_1.
        if (key == null || key.isEmpty()) return "default";
        return key.replaceAll("[^A-Za-z0-9._-]", "_");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE messages ("
                + "message_id TEXT PRIMARY KEY, "
                + "session_id TEXT NOT NULL, "
                + "role INTEGER NOT NULL DEFAULT 0, "
                + "content TEXT, "
                + "image_paths TEXT, "
                + "attachments TEXT, "
                + "created_at INTEGER NOT NULL DEFAULT 0, "
                + "tokens_used INTEGER NOT NULL DEFAULT 0, "
                + "prompt_tokens INTEGER NOT NULL DEFAULT 0, "
                + "completion_tokens INTEGER NOT NULL DEFAULT 0, "
                + "token_source INTEGER NOT NULL DEFAULT 0, "
                + "voice_duration REAL NOT NULL DEFAULT 0, "
                + "card_json TEXT, "
                + "send_failed INTEGER NOT NULL DEFAULT 0, "
                + "card_rev INTEGER NOT NULL DEFAULT -1, "
                + "server_message_id TEXT, "
                + "seq INTEGER NOT NULL DEFAULT 0)");
        // Lets reads of one session's messages filter by session_id and order by created_at
        // straight from the index.
        db.execSQL("CREATE INDEX idx_messages_session ON messages(session_id, created_at)");
        db.execSQL("CREATE TABLE sessions ("
                + "session_id TEXT PRIMARY KEY, "
                + "user_key TEXT, "
                + "title TEXT, "
                + "server_conversation_id TEXT, "
                + "updated_at INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
