/*
 * Supplies the Room machinery behind OaDatabase: an open helper whose delegate builds, drops and
 * checks the four tables, an invalidation tracker over the same four, and lazily built DAOs. When
 * OaDatabase.getDatabase builds the database, Room calls createOpenHelper. When the file is
 * opened, RoomOpenHelper runs the delegate: createAllTables and onCreate for a new file,
 * dropAllTables then createAllTables when versions differ (no migrations are declared and the
 * builder falls back to destructive migration), and onOpen every time. The DAO getters share this
 * instance's monitor and cache one DAO per field, and each DAO is built with this database.
 */
package com.oa8000.libcore.roomdb.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.oa8000.libcore.roomdb.dao.LoginHistoryDao;
import com.oa8000.libcore.roomdb.dao.LoginHistoryDao_Impl;
import com.oa8000.libcore.roomdb.dao.MsgMainDbDao;
import com.oa8000.libcore.roomdb.dao.MsgMainDbDao_Impl;
import com.oa8000.libcore.roomdb.dao.ChatDbDao;
import com.oa8000.libcore.roomdb.dao.ChatDbDao_Impl;
import com.oa8000.libcore.roomdb.dao.ChatNewDbDao;
import com.oa8000.libcore.roomdb.dao.ChatNewDbDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of OaDatabase over four tables at schema version 1. It creates the
 * tables, validates an existing file against them, and hands out one instance of each DAO.
 */
public final class OaDatabase_Impl extends OaDatabase {
    /**
     * Each field stays null until its getter first runs. Volatile lets the getter's unlocked first
     * read see an instance fully built by another thread, so the lock is only taken while the
     * field is still null.
     */
    private volatile LoginHistoryDao _loginHistoryDao;
    private volatile MsgMainDbDao _msgMainDbDao;
    private volatile ChatDbDao _chatDbDao;
    private volatile ChatNewDbDao _chatNewDbDao;

    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 is the schema version. If an existing file records a different version,
        // RoomOpenHelper finds no migration path, because no migrations or auto-migrations are
        // declared. Because of fallbackToDestructiveMigration in getDatabase, it then calls
        // dropAllTables and createAllTables, and all stored rows are lost.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // AUTOINCREMENT makes SQLite hand out ids above any id ever used in the table, so
                // ids of deleted rows are not reused. NOT NULL on id here must match the notNull
                // true that validation expects for this column.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `LOGINHISTORYBEAN` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `server` TEXT, `login_id` TEXT, `password` TEXT)");
                // un_read_num and is_delete_flag are the only NOT NULL columns besides id,
                // matching the notNull true flags set for them in onValidateSchema. Adding or
                // dropping NOT NULL here without changing the validation makes every later open of
                // an existing file fail the check.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `msg_main_db` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `custom_msg` TEXT, `class_type` TEXT, `msg_title` TEXT, `msg_content` TEXT, `un_read_num` INTEGER NOT NULL, `is_delete_flag` INTEGER NOT NULL, `create_time` TEXT, `create_time_string` TEXT, `chat_id` TEXT, `sender_id` TEXT)");
                // Unlike LOGINHISTORYBEAN and msg_main_db, id here has no NOT NULL, and validation
                // expects notNull false for it. The same holds for ChatNewDb below; the DDL and
                // the expected columns must be changed together.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ChatDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `client_id` TEXT, `sender` TEXT, `sender_name` TEXT, `receiver` TEXT, `receiver_name` TEXT, `receiver_state` TEXT, `message` TEXT, `html_message` TEXT, `message_id` TEXT, `msg_type` TEXT, `msg_read` TEXT, `converse_id` TEXT, `group_type` TEXT, `client_time` TEXT, `client_time_long` TEXT, `img_path` TEXT, `voice_path` TEXT, `voice_length` TEXT, `download_path` TEXT, `chat_latitude` TEXT, `reserve1` TEXT, `reserve2` TEXT, `reserve3` TEXT, `reserve4` TEXT, `reserve5` TEXT, `uncheck_num` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ChatNewDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `converse_id` TEXT, `user_id` TEXT, `sender` TEXT, `sender_name` TEXT, `group_id` TEXT, `group_name` TEXT, `group_type` TEXT, `type_flg` TEXT, `content` TEXT, `image_path` TEXT, `last_send_time` TEXT, `create_time` TEXT, `update_time` TEXT, `uncheck_num` TEXT)");
                // room_master_table keeps the schema identity in the file itself and is not one of
                // the entity tables, so dropAllTables leaves it in place.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed key 42 keeps a single row that is overwritten on
                // each create. The stored value must equal the identity hash passed to
                // RoomOpenHelper with this delegate, or opening the file fails Room's identity
                // check.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fa3991b2227251fe686ba530295b9ce4')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops only the four entity tables; createAllTables runs next and recreates them.
                _db.execSQL("DROP TABLE IF EXISTS `LOGINHISTORYBEAN`");
                _db.execSQL("DROP TABLE IF EXISTS `msg_main_db`");
                _db.execSQL("DROP TABLE IF EXISTS `ChatDb`");
                _db.execSQL("DROP TABLE IF EXISTS `ChatNewDb`");
                // mCallbacks is null when the builder registered no callbacks, so each notifying
                // loop in this delegate is guarded. Callbacks learn of the drop only after all
                // four tables are gone.
                if (OaDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : OaDatabase_Impl.this.mCallbacks) {
                        callback.onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Runs once, after createAllTables has built a new file, so callbacks see the
                // empty tables already in place.
                if (OaDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : OaDatabase_Impl.this.mCallbacks) {
                        callback.onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase must be set before the tracker is started, because
                // internalInitInvalidationTracker and later DAO queries work on this connection.
                // Callbacks run last, when tracking is already active.
                OaDatabase_Impl.this.mDatabase = _db;
                OaDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (OaDatabase_Impl.this.mCallbacks != null) {
                    for (RoomDatabase.Callback callback : OaDatabase_Impl.this.mCallbacks) {
                        callback.onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Runs before any migration step and removes triggers that Room recognises by name
                // as its FTS sync triggers. None of the four tables here is an FTS table.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Nothing to rebuild after a migration: there are no FTS tables, and the invalidation
            // tracker lists no views.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            // Compares each table's live shape, as read from the file, against the expected shape.
            // The tables are checked in a fixed order, and the first mismatch ends the check, so
            // later tables are not examined.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Column arguments are name, SQLite type, notNull, primary-key position (1 for id,
                // 0 elsewhere), default value and origin flag. The map's initial capacity is the
                // column count; it is only a sizing hint.
                HashMap<String, TableInfo.Column> _columnsLoginHistoryBean = new HashMap<>(4);
                _columnsLoginHistoryBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLoginHistoryBean.put("server", new TableInfo.Column("server", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLoginHistoryBean.put("login_id", new TableInfo.Column("login_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLoginHistoryBean.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Both sets are empty: the expected table has no foreign keys and no indices, so a
                // file whose table carries any would not match.
                HashSet<TableInfo.ForeignKey> _foreignKeysLoginHistoryBean = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesLoginHistoryBean = new HashSet<>(0);
                TableInfo _infoLoginHistoryBean = new TableInfo("LOGINHISTORYBEAN", _columnsLoginHistoryBean, _foreignKeysLoginHistoryBean, _indicesLoginHistoryBean);
                // TableInfo.read reads the table's current columns, keys and indices from the
                // file. A missing table yields no columns, so the comparison below fails rather
                // than throwing here.
                TableInfo _existingLoginHistoryBean = TableInfo.read(_db, "LOGINHISTORYBEAN");
                if (!_infoLoginHistoryBean.equals(_existingLoginHistoryBean)) {
                  // The message names the table and its entity class, then prints the expected and
                  // found shapes, so a failure shows which column differs.
                  return new RoomOpenHelper.ValidationResult(false, "LOGINHISTORYBEAN(com.oa8000.libcore.roomdb.bean.LoginHistoryBean).\n Expected:\n" + _infoLoginHistoryBean + "\n Found:\n" + _existingLoginHistoryBean);
                }
                // 11 entries: id plus the ten data columns created for msg_main_db.
                HashMap<String, TableInfo.Column> _columnsMsgMainDb = new HashMap<>(11);
                _columnsMsgMainDb.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMsgMainDb.put("custom_msg", new TableInfo.Column("custom_msg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMsgMainDb.put("class_type", new TableInfo.Column("class_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMsgMainDb.put("msg_title", new TableInfo.Column("msg_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMsgMainDb.put("msg_content", new TableInfo.Column("msg_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // notNull true here and for is_delete_flag mirrors the NOT NULL in the CREATE
                // statement. A file holding the nullable form fails validation.
                _columnsMsgMainDb.put("un_read_num", new TableInfo.Column("un_read_num", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMsgMainDb.put("is_delete_flag", new TableInfo.Column("is_delete_flag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMsgMainDb.put("create_time", new TableInfo.Column("create_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMsgMainDb.put("create_time_string", new TableInfo.Column("create_time_string", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMsgMainDb.put("chat_id", new TableInfo.Column("chat_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMsgMainDb.put("sender_id", new TableInfo.Column("sender_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet<TableInfo.ForeignKey> _foreignKeysMsgMainDb = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesMsgMainDb = new HashSet<>(0);
                TableInfo _infoMsgMainDb = new TableInfo("msg_main_db", _columnsMsgMainDb, _foreignKeysMsgMainDb, _indicesMsgMainDb);
                TableInfo _existingMsgMainDb = TableInfo.read(_db, "msg_main_db");
                if (!_infoMsgMainDb.equals(_existingMsgMainDb)) {
                  return new RoomOpenHelper.ValidationResult(false, "msg_main_db(com.oa8000.libcore.roomdb.bean.MsgMainDb).\n Expected:\n" + _infoMsgMainDb + "\n Found:\n" + _existingMsgMainDb);
                }
                // 27 entries: id plus 26 TEXT columns, each nullable and none a key.
                HashMap<String, TableInfo.Column> _columnsChatDb = new HashMap<>(27);
                // notNull false with primary-key position 1 matches the DDL, where id is INTEGER
                // PRIMARY KEY AUTOINCREMENT without NOT NULL.
                _columnsChatDb.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatDb.put("client_id", new TableInfo.Column("client_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatDb.put("sender", new TableInfo.Column("sender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatDb.put("sender_name", new TableInfo.Column("sender_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatDb.put("receiver", new TableInfo.Column("receiver", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatDb.put("receiver_name", new TableInfo.Column("receiver_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatDb.put("receiver_state", new TableInfo.Column("receiver_state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatDb.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatDb.put("html_message", new TableInfo.Column("html_message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatDb.put("message_id", new TableInfo.Column("message_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatDb.put("msg_type", new TableInfo.Column("msg_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatDb.put("msg_read", new TableInfo.Column("msg_read", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatDb.put("converse_id", new TableInfo.Column("converse_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatDb.put("group_type", new TableInfo.Column("group_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatDb.put("client_time", new TableInfo.Column("client_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatDb.put("client_time_long", new TableInfo.Column("client_time_long", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatDb.put("img_path", new TableInfo.Column("img_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatDb.put("voice_path", new TableInfo.Column("voice_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatDb.put("voice_length", new TableInfo.Column("voice_length", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatDb.put("download_path", new TableInfo.Column("download_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatDb.put("chat_latitude", new TableInfo.Column("chat_latitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatDb.put("reserve1", new TableInfo.Column("reserve1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatDb.put("reserve2", new TableInfo.Column("reserve2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatDb.put("reserve3", new TableInfo.Column("reserve3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatDb.put("reserve4", new TableInfo.Column("reserve4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatDb.put("reserve5", new TableInfo.Column("reserve5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatDb.put("uncheck_num", new TableInfo.Column("uncheck_num", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet<TableInfo.ForeignKey> _foreignKeysChatDb = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesChatDb = new HashSet<>(0);
                // Expected shape for ChatDb; its name must match the CREATE statement exactly,
                // because TableInfo.equals compares table names.
                TableInfo _infoChatDb = new TableInfo("ChatDb", _columnsChatDb, _foreignKeysChatDb, _indicesChatDb);
                TableInfo _existingChatDb = TableInfo.read(_db, "ChatDb");
                if (!_infoChatDb.equals(_existingChatDb)) {
                  return new RoomOpenHelper.ValidationResult(false, "ChatDb(com.oa8000.libcore.roomdb.bean.ChatDb).\n Expected:\n" + _infoChatDb + "\n Found:\n" + _existingChatDb);
                }
                // 15 entries: id plus 14 TEXT columns.
                HashMap<String, TableInfo.Column> _columnsChatNewDb = new HashMap<>(15);
                // Same as ChatDb: id carries no NOT NULL in its DDL, so notNull is false while it
                // is still the first key column.
                _columnsChatNewDb.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatNewDb.put("converse_id", new TableInfo.Column("converse_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatNewDb.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatNewDb.put("sender", new TableInfo.Column("sender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatNewDb.put("sender_name", new TableInfo.Column("sender_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatNewDb.put("group_id", new TableInfo.Column("group_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatNewDb.put("group_name", new TableInfo.Column("group_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatNewDb.put("group_type", new TableInfo.Column("group_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatNewDb.put("type_flg", new TableInfo.Column("type_flg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatNewDb.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatNewDb.put("image_path", new TableInfo.Column("image_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatNewDb.put("last_send_time", new TableInfo.Column("last_send_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatNewDb.put("create_time", new TableInfo.Column("create_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatNewDb.put("update_time", new TableInfo.Column("update_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChatNewDb.put("uncheck_num", new TableInfo.Column("uncheck_num", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet<TableInfo.ForeignKey> _foreignKeysChatNewDb = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesChatNewDb = new HashSet<>(0);
                TableInfo _infoChatNewDb = new TableInfo("ChatNewDb", _columnsChatNewDb, _foreignKeysChatNewDb, _indicesChatNewDb);
                TableInfo _existingChatNewDb = TableInfo.read(_db, "ChatNewDb");
                // ChatNewDb is checked last, so this branch is reached only when the other three
                // tables already match.
                if (!_infoChatNewDb.equals(_existingChatNewDb)) {
                  return new RoomOpenHelper.ValidationResult(false, "ChatNewDb(com.oa8000.libcore.roomdb.bean.ChatNewDb).\n Expected:\n" + _infoChatNewDb + "\n Found:\n" + _existingChatNewDb);
                }
                // Reached only when all four tables match; a valid result carries no message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "fa3991b2227251fe686ba530295b9ce4", "fa3991b2227251fe686ba530295b9ce4");
        // The helper is named from the configuration, which carries the name given to the builder
        // in getDatabase. RoomOpenHelper is the SQLite callback, so create, upgrade and open
        // events reach the delegate above.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        // The factory comes from the builder configuration; getDatabase sets none, so Room's
        // default factory is used.
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because no table is an FTS table with shadow tables and no views are
        // declared. The tracker watches exactly the four entity tables named below, so writes to
        // any of them notify observers of that table.
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "LOGINHISTORYBEAN", "msg_main_db", "ChatDb", "ChatNewDb");
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Room skips this check when the builder allowed main-thread queries, which getDatabase
        // does, so the call below can also run on the main thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All four DELETEs share one transaction, so after a failure none of the tables is
            // left half cleared.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `LOGINHISTORYBEAN`");
            _db.execSQL("DELETE FROM `msg_main_db`");
            _db.execSQL("DELETE FROM `ChatDb`");
            _db.execSQL("DELETE FROM `ChatNewDb`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached, otherwise it
            // rolls back. It runs even when a DELETE throws.
            super.endTransaction();
            // A full checkpoint copies the write-ahead log into the main file; the returned cursor
            // is closed at once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. If the caller called this inside an
            // outer transaction, that transaction is still open here, so VACUUM is skipped and the
            // file keeps its size.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation declares as
        // required. Room checks this map against the converters given to the builder when the
        // database is initialised.
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(LoginHistoryDao.class, LoginHistoryDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(MsgMainDbDao.class, MsgMainDbDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ChatDbDao.class, ChatDbDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ChatNewDbDao.class, ChatNewDbDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty, like getAutoMigrations below: there are no auto-migration specs to supply.
        return new HashSet<>();
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations, so a version change falls through to the destructive path described
        // at the open helper.
        return new ArrayList<>();
    }

    @Override // com.oa8000.libcore.roomdb.database.OaDatabase
    public LoginHistoryDao getHistoryDao() {
        // Double-checked locking: the unlocked read returns at once once the DAO exists. The
        // second check inside the lock ensures that racing threads build only one instance, and
        // every later call returns that same object.
        if (this._loginHistoryDao != null) {
            return this._loginHistoryDao;
        }
        synchronized (this) {
            if (this._loginHistoryDao == null) {
                // The DAO is built with this database, so it runs its queries on this instance.
                this._loginHistoryDao = new LoginHistoryDao_Impl(this);
            }
            return this._loginHistoryDao;
        }
    }

    @Override // com.oa8000.libcore.roomdb.database.OaDatabase
    public MsgMainDbDao getMsgMainDbDao() {
        // Same pattern as getHistoryDao, on the same monitor, so building one DAO briefly holds
        // back a first call to any other DAO getter.
        if (this._msgMainDbDao != null) {
            return this._msgMainDbDao;
        }
        synchronized (this) {
            if (this._msgMainDbDao == null) {
                this._msgMainDbDao = new MsgMainDbDao_Impl(this);
            }
            return this._msgMainDbDao;
        }
    }

    @Override // com.oa8000.libcore.roomdb.database.OaDatabase
    public ChatDbDao getChatDbDao() {
        // Same lazy, locked creation as the other getters; the DAO is built at most once per
        // database instance.
        if (this._chatDbDao != null) {
            return this._chatDbDao;
        }
        synchronized (this) {
            if (this._chatDbDao == null) {
                this._chatDbDao = new ChatDbDao_Impl(this);
            }
            return this._chatDbDao;
        }
    }

    @Override // com.oa8000.libcore.roomdb.database.OaDatabase
    public ChatNewDbDao getChatNewDbDao() {
        // Once built, the DAO stays cached for the life of this instance. After destroyOaDatabase,
        // the next getDatabase call builds a new instance whose getters create fresh DAOs.
        if (this._chatNewDbDao != null) {
            return this._chatNewDbDao;
        }
        synchronized (this) {
            if (this._chatNewDbDao == null) {
                this._chatNewDbDao = new ChatNewDbDao_Impl(this);
            }
            return this._chatNewDbDao;
        }
    }
}
