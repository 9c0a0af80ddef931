package com.oa8000.libcore.roomdb.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.oa8000.libcore.roomdb.dao.ChatDbDao;
import com.oa8000.libcore.roomdb.dao.ChatNewDbDao;
import com.oa8000.libcore.roomdb.dao.LoginHistoryDao;
import com.oa8000.libcore.roomdb.dao.MsgMainDbDao;

/**
 * About：生成room数据库 of the app's own records, the same for every user: servers signed in
 * before, the message centre and the earlier chat.
 */
public abstract class OaDatabase extends RoomDatabase {

    private static OaDatabase INSTANCE;

    static String dbName = "oa_database.db";

    public static synchronized OaDatabase getDatabase(final Context context) {
        if (INSTANCE == null || !INSTANCE.isOpen()) {
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(), OaDatabase.class, dbName)
                    .fallbackToDestructiveMigration().allowMainThreadQueries().build();
        }
        return INSTANCE;
    }

    public abstract LoginHistoryDao getHistoryDao();

    public abstract MsgMainDbDao getMsgMainDbDao();

    public abstract ChatDbDao getChatDbDao();

    public abstract ChatNewDbDao getChatNewDbDao();

    /**
     * Closes an open instance and drops it; the next getDatabase opens it again.
     */
    public static void destroyOaDatabase() {
        if (INSTANCE != null && INSTANCE.isOpen()) {
            INSTANCE.close();
        }
        INSTANCE = null;
    }
}
