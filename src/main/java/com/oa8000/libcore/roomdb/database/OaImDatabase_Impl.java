/*
 * Implements OaImDatabase as an Android Room database with thirteen message, contact and group
 * tables at schema version 19. On open, it creates a new file's tables, or checks that an existing
 * file matches the expected columns and indices and fails the open on any mismatch. Opening goes
 * through createOpenHelper, whose RoomOpenHelper delegate creates, drops, validates and fires
 * callbacks, while getAutoMigrations supplies the one-step upgrades from version 3 to 19. Thirteen
 * DAO getters each build their DAO lazily, once per database instance, and cache it in a volatile
 * field. clearAllTables empties every table in one transaction, then checkpoints and compacts the
 * file.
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

import com.oa8000.libcore.roomdb.dao.ContactDao;
import com.oa8000.libcore.roomdb.dao.ContactDao_Impl;
import com.oa8000.libcore.roomdb.dao.ImClearMessageDao;
import com.oa8000.libcore.roomdb.dao.ImClearMessageDao_Impl;
import com.oa8000.libcore.roomdb.dao.ImContactDao;
import com.oa8000.libcore.roomdb.dao.ImContactDao_Impl;
import com.oa8000.libcore.roomdb.dao.ImDraftMessageDao;
import com.oa8000.libcore.roomdb.dao.ImDraftMessageDao_Impl;
import com.oa8000.libcore.roomdb.dao.ImGroupDao;
import com.oa8000.libcore.roomdb.dao.ImGroupDao_Impl;
import com.oa8000.libcore.roomdb.dao.ImGroupFileDao;
import com.oa8000.libcore.roomdb.dao.ImGroupFileDao_Impl;
import com.oa8000.libcore.roomdb.dao.ImGroupManagerDao;
import com.oa8000.libcore.roomdb.dao.ImGroupManagerDao_Impl;
import com.oa8000.libcore.roomdb.dao.ImGroupMemberDao;
import com.oa8000.libcore.roomdb.dao.ImGroupMemberDao_Impl;
import com.oa8000.libcore.roomdb.dao.ImGroupMessageDao;
import com.oa8000.libcore.roomdb.dao.ImGroupMessageDao_Impl;
import com.oa8000.libcore.roomdb.dao.ImMessageDao;
import com.oa8000.libcore.roomdb.dao.ImMessageDao_Impl;
import com.oa8000.libcore.roomdb.dao.ImMessageSetDao;
import com.oa8000.libcore.roomdb.dao.ImMessageSetDao_Impl;
import com.oa8000.libcore.roomdb.dao.ImMessageSetSecurityDao;
import com.oa8000.libcore.roomdb.dao.ImMessageSetSecurityDao_Impl;
import com.oa8000.libcore.roomdb.dao.ImSystemMessageDao;
import com.oa8000.libcore.roomdb.dao.ImSystemMessageDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Extends OaImDatabase, so every abstract DAO getter declared there is met here, and the
 * RoomDatabase hooks below give the library the schema, the invalidation tracker and the
 * migrations. The instance itself is the lock the DAO getters synchronize on.
 */
public final class OaImDatabase_Impl extends OaImDatabase {
    /**
     * Each of these thirteen fields caches one DAO and stays null until its getter first runs.
     * They are volatile so that a thread reading a non-null value outside the lock also sees a
     * fully built DAO. Once set, a field is never reset here, so each getter returns the same
     * object for the life of the instance.
     */
    private volatile ContactDao _contactDao;
    private volatile ImClearMessageDao _imClearMessageDao;
    private volatile ImContactDao _imContactDao;
    private volatile ImDraftMessageDao _imDraftMessageDao;
    private volatile ImGroupDao _imGroupDao;
    private volatile ImGroupFileDao _imGroupFileDao;
    private volatile ImGroupManagerDao _imGroupManagerDao;
    private volatile ImGroupMemberDao _imGroupMemberDao;
    private volatile ImGroupMessageDao _imGroupMessageDao;
    private volatile ImMessageDao _imMessageDao;
    private volatile ImMessageSetDao _imMessageSetDao;
    private volatile ImMessageSetSecurityDao _imMessageSetSecurityDao;
    private volatile ImSystemMessageDao _imSystemMessageDao;

    /**
     * Builds the SQLite open helper the library opens the file with. The callback is a
     * RoomOpenHelper wrapped around an anonymous delegate that knows this schema. The file name
     * and the helper factory come from the configuration passed in.
     */
    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 19 passed to the delegate is the schema version. RoomOpenHelper compares it with the
        // version stored in the file to choose between creating, migrating or just opening. The
        // two strings after the delegate are the identity hash and the legacy hash that
        // RoomOpenHelper checks against the row written to room_master_table. The first must stay
        // equal to the text inserted in createAllTables.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(19) {
            // Runs on an empty file, and after dropAllTables in a destructive reset. Every
            // statement uses IF NOT EXISTS, so running it against tables that already exist
            // creates nothing new. Each CREATE here must describe the same columns, types, NOT
            // NULL flags, defaults and indices as the matching map in onValidateSchema. Otherwise
            // a freshly created file fails its own validation.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase _db) {
                // CONTACTBEAN is the only table besides ImSystemMessage whose id is declared NOT
                // NULL. Its validation map marks id notNull true to match, while the other tables'
                // ids are nullable. All thirteen tables declare AUTOINCREMENT, so SQLite keeps
                // their highest id in sqlite_sequence and does not reuse deleted ids.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CONTACTBEAN` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `personnel_name` TEXT, `dept_name` TEXT, `flag` INTEGER, `user_id` TEXT, `personnel_mobile` TEXT, `personnel_py` TEXT, `address_list_detail_id` TEXT, `category_id` TEXT, `protal_phone` TEXT, `portal_flag` INTEGER, `pinyin` TEXT, `header_img` TEXT, `user_phone` TEXT, `company_name` TEXT, `level` INTEGER, `is_frequent_contacts` INTEGER)");
                // The id has no NOT NULL, so inserting a row with a null id lets SQLite assign the
                // next key. The NOT NULL columns with defaults (im_group_type defaults to 2, the
                // flags to 0) take those values when an insert leaves them out. SQLite requires
                // such a default when a NOT NULL column is added to a table that already has rows.
                // on_top is NOT NULL with no default, so every insert must supply it.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ImMessageSet` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `last_msg_id` INTEGER, `type` INTEGER, `msg_type` INTEGER, `msg_content` TEXT, `from_uid` TEXT, `read_flg` INTEGER, `has_at_me` INTEGER, `send_time` TEXT, `order_time` TEXT, `update_time` INTEGER, `sim_account` TEXT, `sim_type` TEXT, `sim_packet_id` TEXT, `un_read_num` INTEGER, `is_select` INTEGER, `is_default` INTEGER, `im_group_type` INTEGER NOT NULL DEFAULT 2, `is_forbidden` INTEGER NOT NULL DEFAULT 0, `is_forbidden_sys` INTEGER NOT NULL DEFAULT 0, `is_big_flg` INTEGER NOT NULL DEFAULT 0, `group_position` INTEGER NOT NULL DEFAULT 0, `security_type` INTEGER NOT NULL DEFAULT 0, `is_at` INTEGER NOT NULL DEFAULT 0, `uuid` TEXT, `name` TEXT, `avatar` TEXT, `no_disturb` INTEGER, `on_top` INTEGER NOT NULL, `notify_type` TEXT)");
                // The unique index on uuid allows at most one ImMessageSet row per non-null uuid.
                // SQLite unique indices still admit several rows whose uuid is NULL. An insert
                // repeating an existing uuid violates the index unless its statement resolves the
                // conflict, for example by REPLACE.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ImMessageSet_uuid` ON `ImMessageSet` (`uuid`)");
                // Several boolean-like columns here are NOT NULL with the default written as
                // false, and group_position defaults to 0 but stays nullable. The validation map
                // stores these defaults as the same text, "false" and "0", so editing one side
                // alone breaks the comparison.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ImContact` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `user_id` TEXT, `gender` TEXT, `nick_name` TEXT, `phone` TEXT, `tel` TEXT, `org_id` TEXT, `org_name` TEXT, `role_id` TEXT, `role_name` TEXT, `status` TEXT, `pin_yin` TEXT, `name_remark` TEXT, `remark` TEXT, `letter` TEXT, `register_time` TEXT, `sim_account` TEXT, `person_email` TEXT, `business_email` TEXT, `group_position` INTEGER DEFAULT 0, `level` INTEGER, `chart_flg` INTEGER NOT NULL DEFAULT false, `is_executive_model` INTEGER, `user_sign` TEXT, `company_name` TEXT, `name_true` TEXT, `is_external_user_flag` INTEGER NOT NULL DEFAULT false, `is_hide_name` INTEGER NOT NULL DEFAULT false, `is_hide_tel` INTEGER NOT NULL DEFAULT false, `is_forbidden_group_friend` INTEGER NOT NULL DEFAULT false, `gnickname` TEXT, `uuid` TEXT, `name` TEXT, `avatar` TEXT, `no_disturb` INTEGER, `on_top` INTEGER NOT NULL, `notify_type` TEXT)");
                // ImMessage, ImGroupMessage and ImClearMessage have identical 48-column layouts.
                // is_need_message_list and index_num are the only NOT NULL columns in that layout,
                // and they have no default, so every insert must give them a value. sim_type is
                // INTEGER here but TEXT in ImMessageSet and ImMessageSetSecurity, so the same
                // column name has different affinities across tables.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ImMessage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `msg_id` INTEGER, `oa_msg_id` TEXT, `from_id` TEXT, `uuid` TEXT, `name` TEXT, `type` INTEGER, `msg_content` TEXT, `payload` TEXT, `is_sender_flag` INTEGER, `contact_type` INTEGER, `delivery_state` INTEGER, `status` INTEGER, `read_flag` INTEGER, `other_read_flag` INTEGER, `file_key` TEXT, `file_name` TEXT, `extra_data` TEXT, `send_time` TEXT, `create_time` TEXT, `is_time_mark` INTEGER, `file_path` TEXT, `thumbnail` TEXT, `message_save_timestamp` TEXT, `audio_toword` TEXT, `is_trace_wait` TEXT, `sim_account` TEXT, `serial_id` TEXT, `sim_type` INTEGER, `packet_id` TEXT, `unread_num` INTEGER, `is_need_message_list` INTEGER NOT NULL, `index_num` INTEGER NOT NULL, `p_readed` INTEGER, `p_all` INTEGER, `reply_info` TEXT, `reply_root_msg_id` INTEGER, `reply_parent_msg_id` INTEGER, `alts` TEXT, `domain` TEXT, `update_msg_id` INTEGER, `group_extra` TEXT, `msg_extra` TEXT, `is_same` INTEGER DEFAULT false, `update_flg` INTEGER DEFAULT 0, `same_id` TEXT, `is_delete` INTEGER DEFAULT 0, `real_sender` TEXT)");
                // This non-unique index on (from_id, msg_id) exists only on ImMessage.
                // ImGroupMessage and ImClearMessage carry no such index, so queries filtering them
                // by from_id scan the table.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ImMessage_from_id_msg_id` ON `ImMessage` (`from_id`, `msg_id`)");
                // The composite unique key means a given (uuid, msg_id) pair can appear once. For
                // example, rows (u1, 5) and (u1, 6) coexist, but a second (u1, 5) conflicts. Pairs
                // where either part is NULL are not treated as duplicates by SQLite.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ImMessage_uuid_msg_id` ON `ImMessage` (`uuid`, `msg_id`)");
                // Same columns as ImMessage, but only the unique (uuid, msg_id) index is created
                // for this table.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ImGroupMessage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `msg_id` INTEGER, `oa_msg_id` TEXT, `from_id` TEXT, `uuid` TEXT, `name` TEXT, `type` INTEGER, `msg_content` TEXT, `payload` TEXT, `is_sender_flag` INTEGER, `contact_type` INTEGER, `delivery_state` INTEGER, `status` INTEGER, `read_flag` INTEGER, `other_read_flag` INTEGER, `file_key` TEXT, `file_name` TEXT, `extra_data` TEXT, `send_time` TEXT, `create_time` TEXT, `is_time_mark` INTEGER, `file_path` TEXT, `thumbnail` TEXT, `message_save_timestamp` TEXT, `audio_toword` TEXT, `is_trace_wait` TEXT, `sim_account` TEXT, `serial_id` TEXT, `sim_type` INTEGER, `packet_id` TEXT, `unread_num` INTEGER, `is_need_message_list` INTEGER NOT NULL, `index_num` INTEGER NOT NULL, `p_readed` INTEGER, `p_all` INTEGER, `reply_info` TEXT, `reply_root_msg_id` INTEGER, `reply_parent_msg_id` INTEGER, `alts` TEXT, `domain` TEXT, `update_msg_id` INTEGER, `group_extra` TEXT, `msg_extra` TEXT, `is_same` INTEGER DEFAULT false, `update_flg` INTEGER DEFAULT 0, `same_id` TEXT, `is_delete` INTEGER DEFAULT 0, `real_sender` TEXT)");
                // Gives ImGroupMessage the same pair rule as ImMessage, with a separate index, so
                // the same pair may exist once in each table.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ImGroupMessage_uuid_msg_id` ON `ImGroupMessage` (`uuid`, `msg_id`)");
                // Here type, num and on_top are NOT NULL without defaults, so inserts must supply
                // them. The forbidden and big flags default to 0, and the two hide flags default
                // to false. group_position is nullable with no default, unlike ImMessageSet where
                // it is NOT NULL DEFAULT 0.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ImGroup` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `group_id` TEXT, `description` TEXT, `type` INTEGER NOT NULL, `create_date` INTEGER, `num` INTEGER NOT NULL, `group_key` TEXT, `group_members` TEXT, `sim_group_id` TEXT, `notice` TEXT, `invite_mode` INTEGER, `group_position` INTEGER, `is_forbidden` INTEGER NOT NULL DEFAULT 0, `is_forbidden_sys` INTEGER NOT NULL DEFAULT 0, `is_big_flg` INTEGER NOT NULL DEFAULT 0, `my_group_nickname` TEXT, `is_hide_nickname` INTEGER NOT NULL DEFAULT false, `is_hide_group_qr` INTEGER NOT NULL DEFAULT false, `uuid` TEXT, `name` TEXT, `avatar` TEXT, `no_disturb` INTEGER, `on_top` INTEGER NOT NULL, `notify_type` TEXT)");
                // One ImGroup row per non-null uuid, enforced the same way as for ImMessageSet.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ImGroup_uuid` ON `ImGroup` (`uuid`)");
                // The smallest table, with only three columns. Its id is NOT NULL like
                // CONTACTBEAN's, which is why its validation map marks id notNull true.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ImSystemMessage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `msg_id` INTEGER, `oa_msg_id` TEXT)");
                // Repeats the ImMessage layout column for column but creates no index at all. Its
                // validation set of indices is therefore empty.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ImClearMessage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `msg_id` INTEGER, `oa_msg_id` TEXT, `from_id` TEXT, `uuid` TEXT, `name` TEXT, `type` INTEGER, `msg_content` TEXT, `payload` TEXT, `is_sender_flag` INTEGER, `contact_type` INTEGER, `delivery_state` INTEGER, `status` INTEGER, `read_flag` INTEGER, `other_read_flag` INTEGER, `file_key` TEXT, `file_name` TEXT, `extra_data` TEXT, `send_time` TEXT, `create_time` TEXT, `is_time_mark` INTEGER, `file_path` TEXT, `thumbnail` TEXT, `message_save_timestamp` TEXT, `audio_toword` TEXT, `is_trace_wait` TEXT, `sim_account` TEXT, `serial_id` TEXT, `sim_type` INTEGER, `packet_id` TEXT, `unread_num` INTEGER, `is_need_message_list` INTEGER NOT NULL, `index_num` INTEGER NOT NULL, `p_readed` INTEGER, `p_all` INTEGER, `reply_info` TEXT, `reply_root_msg_id` INTEGER, `reply_parent_msg_id` INTEGER, `alts` TEXT, `domain` TEXT, `update_msg_id` INTEGER, `group_extra` TEXT, `msg_extra` TEXT, `is_same` INTEGER DEFAULT false, `update_flg` INTEGER DEFAULT 0, `same_id` TEXT, `is_delete` INTEGER DEFAULT 0, `real_sender` TEXT)");
                // The size, timing, count, type and operation columns are NOT NULL without
                // defaults, so each insert must provide all of them. The text columns may be null.
                // No index is declared, so lookups by group_id scan the table.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ImGroupFile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `group_id` TEXT, `file_key` TEXT, `uuid` TEXT, `owner` TEXT, `file_name` TEXT, `length` INTEGER NOT NULL, `upload_time` INTEGER NOT NULL, `download_num` INTEGER NOT NULL, `type` INTEGER NOT NULL, `file_local_path` TEXT, `file_local_name` TEXT, `operation_time` INTEGER NOT NULL, `operation_type` INTEGER NOT NULL, `operation_uuid` TEXT, `operation_name` TEXT)");
                // reply_msg_id is a nullable INTEGER, and the table has no uniqueness on uuid.
                // Several draft rows may therefore share a uuid unless the code writing them
                // prevents it.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ImDraftMessage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `uuid` TEXT, `msg_content` TEXT, `type` INTEGER, `sim_account` TEXT, `extra_data` TEXT, `alts` TEXT, `alt_names` TEXT, `reply_msg_id` INTEGER)");
                // Column for column the same as ImMessageSet, including defaults and the NOT NULL
                // on on_top. It gets its own unique uuid index below.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ImMessageSetSecurity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `last_msg_id` INTEGER, `type` INTEGER, `msg_type` INTEGER, `msg_content` TEXT, `from_uid` TEXT, `read_flg` INTEGER, `has_at_me` INTEGER, `send_time` TEXT, `order_time` TEXT, `update_time` INTEGER, `sim_account` TEXT, `sim_type` TEXT, `sim_packet_id` TEXT, `un_read_num` INTEGER, `is_select` INTEGER, `is_default` INTEGER, `im_group_type` INTEGER NOT NULL DEFAULT 2, `is_forbidden` INTEGER NOT NULL DEFAULT 0, `is_forbidden_sys` INTEGER NOT NULL DEFAULT 0, `is_big_flg` INTEGER NOT NULL DEFAULT 0, `group_position` INTEGER NOT NULL DEFAULT 0, `security_type` INTEGER NOT NULL DEFAULT 0, `is_at` INTEGER NOT NULL DEFAULT 0, `uuid` TEXT, `name` TEXT, `avatar` TEXT, `no_disturb` INTEGER, `on_top` INTEGER NOT NULL, `notify_type` TEXT)");
                // Keeps uuids unique within ImMessageSetSecurity on their own. The same uuid may
                // also exist in ImMessageSet, because the two indices are independent.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ImMessageSetSecurity_uuid` ON `ImMessageSetSecurity` (`uuid`)");
                // This is the only table whose key column is named _id rather than id. status and
                // flag are NOT NULL without defaults. The create_time and update_time columns are
                // INTEGER here but TEXT in the message tables.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ImGroupManager` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `group_id` TEXT, `manager_type` TEXT, `status` INTEGER NOT NULL, `create_user_id` TEXT, `create_time` INTEGER, `update_user_id` TEXT, `update_time` INTEGER, `flag` INTEGER NOT NULL)");
                // The trailing uuid, name, avatar, no_disturb, on_top and notify_type columns are
                // shared with ImMessageSet, ImContact, ImGroup and ImMessageSetSecurity, with
                // on_top NOT NULL in each.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ImGroupMember` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `group_id` TEXT, `group_position` INTEGER, `gnickname` TEXT, `name_remark` TEXT, `remark` TEXT, `gender` TEXT, `nick_name` TEXT, `sim_account` TEXT, `name_true` TEXT, `uuid` TEXT, `name` TEXT, `avatar` TEXT, `no_disturb` INTEGER, `on_top` INTEGER NOT NULL, `notify_type` TEXT)");
                // A member is unique per (group_id, uuid), so the same uuid may appear once in
                // each of several groups. For example, (g1, u1) and (g2, u1) both fit, but a
                // second (g1, u1) conflicts.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ImGroupMember_group_id_uuid` ON `ImGroupMember` (`group_id`, `uuid`)");
                // Holds the schema identity the library checks each time the file is opened.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row under the fixed key, so re-running creation
                // overwrites rather than duplicates it. The stored text must equal the identity
                // hash passed to RoomOpenHelper, or the open fails the identity check.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bab8bfb38dfe1c1b358586382b412725')");
            }

            // Used for destructive resets, where all data is thrown away instead of migrated.
            // RoomOpenHelper follows it with createAllTables. IF EXISTS lets it run on a file
            // where some tables were never created. Only the thirteen tables listed here are
            // dropped; room_master_table is left in place and is rewritten by createAllTables.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Tables carry no foreign keys between them, as every foreign-key set in
                // onValidateSchema is empty, so the drop order does not matter.
                _db.execSQL("DROP TABLE IF EXISTS `CONTACTBEAN`");
                _db.execSQL("DROP TABLE IF EXISTS `ImMessageSet`");
                _db.execSQL("DROP TABLE IF EXISTS `ImContact`");
                _db.execSQL("DROP TABLE IF EXISTS `ImMessage`");
                _db.execSQL("DROP TABLE IF EXISTS `ImGroupMessage`");
                _db.execSQL("DROP TABLE IF EXISTS `ImGroup`");
                _db.execSQL("DROP TABLE IF EXISTS `ImSystemMessage`");
                _db.execSQL("DROP TABLE IF EXISTS `ImClearMessage`");
                _db.execSQL("DROP TABLE IF EXISTS `ImGroupFile`");
                _db.execSQL("DROP TABLE IF EXISTS `ImDraftMessage`");
                _db.execSQL("DROP TABLE IF EXISTS `ImMessageSetSecurity`");
                _db.execSQL("DROP TABLE IF EXISTS `ImGroupManager`");
                _db.execSQL("DROP TABLE IF EXISTS `ImGroupMember`");
                // mCallbacks is the list of RoomDatabase.Callback objects registered on the
                // builder and may be null when none were given. Each one is told of the
                // destructive migration after all tables are gone, in registration order.
                if (OaImDatabase_Impl.this.mCallbacks != null) {
                    int size = OaImDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) OaImDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs once, when the file is first created, after createAllTables has built the
            // schema. It only forwards the event to every registered callback. The null check
            // covers a database built without callbacks.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase _db) {
                // The size is read once before the loop, so the loop walks the list as it stood
                // when onCreate began.
                if (OaImDatabase_Impl.this.mCallbacks != null) {
                    int size = OaImDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) OaImDatabase_Impl.this.mCallbacks.get(i)).onCreate(_db);
                    }
                }
            }

            // Runs on every open, after any create or migration, and wires this instance to the
            // live connection before user code sees it.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase _db) {
                // Storing the connection on the database object comes first, so that the tracker
                // set-up and the callbacks below run against an instance that already refers to
                // this connection.
                OaImDatabase_Impl.this.mDatabase = _db;
                // Sets up change tracking on this connection. Without it, the observers registered
                // through the tracker built in createInvalidationTracker would not learn of writes
                // to the thirteen tables.
                OaImDatabase_Impl.this.internalInitInvalidationTracker(_db);
                // Callbacks' onOpen runs last, after tracking is in place, so any writes a
                // callback makes are already observed.
                if (OaImDatabase_Impl.this.mCallbacks != null) {
                    int size = OaImDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) OaImDatabase_Impl.this.mCallbacks.get(i)).onOpen(_db);
                    }
                }
            }

            // Runs before migrations are applied. DBUtil.dropFtsSyncTriggers removes the library's
            // full-text sync triggers so that the migration steps can alter tables freely. The
            // schema here declares no full-text tables, and the shadow-table map in
            // createInvalidationTracker is empty to match.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Left empty because there are no full-text tables whose sync triggers would need
            // rebuilding after a migration.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            // Returns a failing result at the first table whose live shape differs from the
            // expected one. RoomOpenHelper then refuses the open with an error carrying this
            // message. Tables are checked in the same order they are created, from CONTACTBEAN to
            // ImGroupMember. A passing result is reached only when all thirteen match.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each expected map is sized to its column count: 17 for CONTACTBEAN, 30 for the
                // two message-set tables, 37 for ImContact, 48 for each message table, 24 for
                // ImGroup, 16 for ImGroupFile and ImGroupMember, 9 for drafts and managers, and 3
                // for system messages. A new column needs both a put and, to keep this pattern, a
                // larger size.
                HashMap<String, TableInfo.Column> _columnsContactBean = new HashMap<>(17);
                // The Column arguments are name, declared type, NOT NULL flag, position in the
                // primary key (1 for the single key column, 0 for any other), default text and the
                // trailing marker passed for every column. id is notNull true here because the
                // CREATE for CONTACTBEAN says NOT NULL.
                _columnsContactBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsContactBean.put("personnel_name", new TableInfo.Column("personnel_name", "TEXT", false, 0, null, 1));
                _columnsContactBean.put("dept_name", new TableInfo.Column("dept_name", "TEXT", false, 0, null, 1));
                _columnsContactBean.put("flag", new TableInfo.Column("flag", "INTEGER", false, 0, null, 1));
                _columnsContactBean.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, 1));
                _columnsContactBean.put("personnel_mobile", new TableInfo.Column("personnel_mobile", "TEXT", false, 0, null, 1));
                _columnsContactBean.put("personnel_py", new TableInfo.Column("personnel_py", "TEXT", false, 0, null, 1));
                _columnsContactBean.put("address_list_detail_id", new TableInfo.Column("address_list_detail_id", "TEXT", false, 0, null, 1));
                _columnsContactBean.put("category_id", new TableInfo.Column("category_id", "TEXT", false, 0, null, 1));
                _columnsContactBean.put("protal_phone", new TableInfo.Column("protal_phone", "TEXT", false, 0, null, 1));
                _columnsContactBean.put("portal_flag", new TableInfo.Column("portal_flag", "INTEGER", false, 0, null, 1));
                _columnsContactBean.put("pinyin", new TableInfo.Column("pinyin", "TEXT", false, 0, null, 1));
                _columnsContactBean.put("header_img", new TableInfo.Column("header_img", "TEXT", false, 0, null, 1));
                _columnsContactBean.put("user_phone", new TableInfo.Column("user_phone", "TEXT", false, 0, null, 1));
                _columnsContactBean.put("company_name", new TableInfo.Column("company_name", "TEXT", false, 0, null, 1));
                _columnsContactBean.put("level", new TableInfo.Column("level", "INTEGER", false, 0, null, 1));
                _columnsContactBean.put("is_frequent_contacts", new TableInfo.Column("is_frequent_contacts", "INTEGER", false, 0, null, 1));
                // Empty foreign-key and index sets mean the live CONTACTBEAN must have neither. An
                // index added only in createAllTables would therefore fail this check.
                HashSet<TableInfo.ForeignKey> _foreignKeysContactBean = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesContactBean = new HashSet<>(0);
                // Bundles the expected name, columns, foreign keys and indices into one
                // description to compare against the file.
                TableInfo _infoContactBean = new TableInfo("CONTACTBEAN", _columnsContactBean, _foreignKeysContactBean, _indicesContactBean);
                TableInfo _existingContactBean = TableInfo.read(_db, "CONTACTBEAN");
                // TableInfo.equals compares table name, columns, foreign keys and indices. A
                // difference in any of them, such as a changed NOT NULL flag or type, makes the
                // open fail here.
                if (!_infoContactBean.equals(_existingContactBean)) {
                    // The message names the table and its entity class and prints both
                    // descriptions, so a failed migration can be diagnosed by comparing Expected
                    // with Found.
                    return new RoomOpenHelper.ValidationResult(false, "CONTACTBEAN(com.oa8000.libcore.roomdb.bean.ContactBean).\n Expected:\n" + _infoContactBean + "\n Found:\n" + _existingContactBean);
                }
                // The thirty columns of ImMessageSet, checked against the CREATE above it column
                // by column.
                HashMap<String, TableInfo.Column> _columnsImMessageSet = new HashMap<>(30);
                // Unlike CONTACTBEAN, this id is nullable in the expected shape, matching the
                // CREATE that omits NOT NULL.
                _columnsImMessageSet.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsImMessageSet.put("last_msg_id", new TableInfo.Column("last_msg_id", "INTEGER", false, 0, null, 1));
                _columnsImMessageSet.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, 1));
                _columnsImMessageSet.put("msg_type", new TableInfo.Column("msg_type", "INTEGER", false, 0, null, 1));
                _columnsImMessageSet.put("msg_content", new TableInfo.Column("msg_content", "TEXT", false, 0, null, 1));
                _columnsImMessageSet.put("from_uid", new TableInfo.Column("from_uid", "TEXT", false, 0, null, 1));
                _columnsImMessageSet.put("read_flg", new TableInfo.Column("read_flg", "INTEGER", false, 0, null, 1));
                _columnsImMessageSet.put("has_at_me", new TableInfo.Column("has_at_me", "INTEGER", false, 0, null, 1));
                _columnsImMessageSet.put("send_time", new TableInfo.Column("send_time", "TEXT", false, 0, null, 1));
                _columnsImMessageSet.put("order_time", new TableInfo.Column("order_time", "TEXT", false, 0, null, 1));
                _columnsImMessageSet.put("update_time", new TableInfo.Column("update_time", "INTEGER", false, 0, null, 1));
                _columnsImMessageSet.put("sim_account", new TableInfo.Column("sim_account", "TEXT", false, 0, null, 1));
                _columnsImMessageSet.put("sim_type", new TableInfo.Column("sim_type", "TEXT", false, 0, null, 1));
                _columnsImMessageSet.put("sim_packet_id", new TableInfo.Column("sim_packet_id", "TEXT", false, 0, null, 1));
                _columnsImMessageSet.put("un_read_num", new TableInfo.Column("un_read_num", "INTEGER", false, 0, null, 1));
                _columnsImMessageSet.put("is_select", new TableInfo.Column("is_select", "INTEGER", false, 0, null, 1));
                _columnsImMessageSet.put("is_default", new TableInfo.Column("is_default", "INTEGER", false, 0, null, 1));
                // The default text 2 here must match DEFAULT 2 in the CREATE statement. The
                // following flag columns pair NOT NULL with the text 0.
                _columnsImMessageSet.put("im_group_type", new TableInfo.Column("im_group_type", "INTEGER", true, 0, "2", 1));
                _columnsImMessageSet.put("is_forbidden", new TableInfo.Column("is_forbidden", "INTEGER", true, 0, "0", 1));
                _columnsImMessageSet.put("is_forbidden_sys", new TableInfo.Column("is_forbidden_sys", "INTEGER", true, 0, "0", 1));
                _columnsImMessageSet.put("is_big_flg", new TableInfo.Column("is_big_flg", "INTEGER", true, 0, "0", 1));
                _columnsImMessageSet.put("group_position", new TableInfo.Column("group_position", "INTEGER", true, 0, "0", 1));
                _columnsImMessageSet.put("security_type", new TableInfo.Column("security_type", "INTEGER", true, 0, "0", 1));
                _columnsImMessageSet.put("is_at", new TableInfo.Column("is_at", "INTEGER", true, 0, "0", 1));
                _columnsImMessageSet.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, 1));
                _columnsImMessageSet.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsImMessageSet.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, 1));
                _columnsImMessageSet.put("no_disturb", new TableInfo.Column("no_disturb", "INTEGER", false, 0, null, 1));
                // on_top is expected NOT NULL with no default, the same as in every table that
                // carries it.
                _columnsImMessageSet.put("on_top", new TableInfo.Column("on_top", "INTEGER", true, 0, null, 1));
                _columnsImMessageSet.put("notify_type", new TableInfo.Column("notify_type", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysImMessageSet = new HashSet<>(0);
                // One expected index, so the live table must have exactly the unique uuid index
                // and no other.
                HashSet<TableInfo.Index> _indicesImMessageSet = new HashSet<>(1);
                // The index is expected to be unique, on the single column uuid, in ascending
                // order. The name must match the CREATE INDEX exactly, because the name is part of
                // the comparison.
                _indicesImMessageSet.add(new TableInfo.Index("index_ImMessageSet_uuid", true, Arrays.asList("uuid"), Arrays.asList("ASC")));
                TableInfo _infoImMessageSet = new TableInfo("ImMessageSet", _columnsImMessageSet, _foreignKeysImMessageSet, _indicesImMessageSet);
                TableInfo _existingImMessageSet = TableInfo.read(_db, "ImMessageSet");
                // A failure here stops validation before ImContact and the later tables are
                // checked.
                if (!_infoImMessageSet.equals(_existingImMessageSet)) {
                    return new RoomOpenHelper.ValidationResult(false, "ImMessageSet(com.oa8000.libcore.roomdb.bean.ImMessageSet).\n Expected:\n" + _infoImMessageSet + "\n Found:\n" + _existingImMessageSet);
                }
                // 37 columns, the widest of the contact-style tables.
                HashMap<String, TableInfo.Column> _columnsImContact = new HashMap<>(37);
                // Nullable primary key, as in most tables here, so inserts may leave the id null
                // and let SQLite assign one.
                _columnsImContact.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsImContact.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, 1));
                _columnsImContact.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, 1));
                _columnsImContact.put("nick_name", new TableInfo.Column("nick_name", "TEXT", false, 0, null, 1));
                _columnsImContact.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
                _columnsImContact.put("tel", new TableInfo.Column("tel", "TEXT", false, 0, null, 1));
                _columnsImContact.put("org_id", new TableInfo.Column("org_id", "TEXT", false, 0, null, 1));
                _columnsImContact.put("org_name", new TableInfo.Column("org_name", "TEXT", false, 0, null, 1));
                _columnsImContact.put("role_id", new TableInfo.Column("role_id", "TEXT", false, 0, null, 1));
                _columnsImContact.put("role_name", new TableInfo.Column("role_name", "TEXT", false, 0, null, 1));
                _columnsImContact.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
                _columnsImContact.put("pin_yin", new TableInfo.Column("pin_yin", "TEXT", false, 0, null, 1));
                _columnsImContact.put("name_remark", new TableInfo.Column("name_remark", "TEXT", false, 0, null, 1));
                _columnsImContact.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
                _columnsImContact.put("letter", new TableInfo.Column("letter", "TEXT", false, 0, null, 1));
                _columnsImContact.put("register_time", new TableInfo.Column("register_time", "TEXT", false, 0, null, 1));
                _columnsImContact.put("sim_account", new TableInfo.Column("sim_account", "TEXT", false, 0, null, 1));
                _columnsImContact.put("person_email", new TableInfo.Column("person_email", "TEXT", false, 0, null, 1));
                _columnsImContact.put("business_email", new TableInfo.Column("business_email", "TEXT", false, 0, null, 1));
                // group_position is nullable yet carries the default text 0. The NOT NULL flag and
                // the default are checked separately, so both must match the CREATE.
                _columnsImContact.put("group_position", new TableInfo.Column("group_position", "INTEGER", false, 0, "0", 1));
                _columnsImContact.put("level", new TableInfo.Column("level", "INTEGER", false, 0, null, 1));
                // chart_flg and the four flags below it expect NOT NULL with the default text
                // false, copied exactly from the CREATE.
                _columnsImContact.put("chart_flg", new TableInfo.Column("chart_flg", "INTEGER", true, 0, "false", 1));
                _columnsImContact.put("is_executive_model", new TableInfo.Column("is_executive_model", "INTEGER", false, 0, null, 1));
                _columnsImContact.put("user_sign", new TableInfo.Column("user_sign", "TEXT", false, 0, null, 1));
                _columnsImContact.put("company_name", new TableInfo.Column("company_name", "TEXT", false, 0, null, 1));
                _columnsImContact.put("name_true", new TableInfo.Column("name_true", "TEXT", false, 0, null, 1));
                // is_external_user_flag expects NOT NULL with the default text false. Changing it
                // to 0 on only one side would break the check, since the default text is compared
                // as it was written.
                _columnsImContact.put("is_external_user_flag", new TableInfo.Column("is_external_user_flag", "INTEGER", true, 0, "false", 1));
                _columnsImContact.put("is_hide_name", new TableInfo.Column("is_hide_name", "INTEGER", true, 0, "false", 1));
                _columnsImContact.put("is_hide_tel", new TableInfo.Column("is_hide_tel", "INTEGER", true, 0, "false", 1));
                _columnsImContact.put("is_forbidden_group_friend", new TableInfo.Column("is_forbidden_group_friend", "INTEGER", true, 0, "false", 1));
                _columnsImContact.put("gnickname", new TableInfo.Column("gnickname", "TEXT", false, 0, null, 1));
                _columnsImContact.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, 1));
                _columnsImContact.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsImContact.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, 1));
                _columnsImContact.put("no_disturb", new TableInfo.Column("no_disturb", "INTEGER", false, 0, null, 1));
                // NOT NULL without a default, so rows must always set on_top.
                _columnsImContact.put("on_top", new TableInfo.Column("on_top", "INTEGER", true, 0, null, 1));
                _columnsImContact.put("notify_type", new TableInfo.Column("notify_type", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysImContact = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesImContact = new HashSet<>(0);
                TableInfo _infoImContact = new TableInfo("ImContact", _columnsImContact, _foreignKeysImContact, _indicesImContact);
                TableInfo _existingImContact = TableInfo.read(_db, "ImContact");
                if (!_infoImContact.equals(_existingImContact)) {
                    return new RoomOpenHelper.ValidationResult(false, "ImContact(com.oa8000.libcore.roomdb.bean.ImContact).\n Expected:\n" + _infoImContact + "\n Found:\n" + _existingImContact);
                }
                // 48 columns. The same list recurs for ImGroupMessage and ImClearMessage below,
                // and each copy must track its own table's CREATE.
                HashMap<String, TableInfo.Column> _columnsImMessage = new HashMap<>(48);
                // Primary key position 1 marks id as the only key column.
                _columnsImMessage.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsImMessage.put("msg_id", new TableInfo.Column("msg_id", "INTEGER", false, 0, null, 1));
                _columnsImMessage.put("oa_msg_id", new TableInfo.Column("oa_msg_id", "TEXT", false, 0, null, 1));
                _columnsImMessage.put("from_id", new TableInfo.Column("from_id", "TEXT", false, 0, null, 1));
                _columnsImMessage.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, 1));
                _columnsImMessage.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsImMessage.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, 1));
                _columnsImMessage.put("msg_content", new TableInfo.Column("msg_content", "TEXT", false, 0, null, 1));
                _columnsImMessage.put("payload", new TableInfo.Column("payload", "TEXT", false, 0, null, 1));
                _columnsImMessage.put("is_sender_flag", new TableInfo.Column("is_sender_flag", "INTEGER", false, 0, null, 1));
                _columnsImMessage.put("contact_type", new TableInfo.Column("contact_type", "INTEGER", false, 0, null, 1));
                _columnsImMessage.put("delivery_state", new TableInfo.Column("delivery_state", "INTEGER", false, 0, null, 1));
                _columnsImMessage.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, 1));
                _columnsImMessage.put("read_flag", new TableInfo.Column("read_flag", "INTEGER", false, 0, null, 1));
                _columnsImMessage.put("other_read_flag", new TableInfo.Column("other_read_flag", "INTEGER", false, 0, null, 1));
                _columnsImMessage.put("file_key", new TableInfo.Column("file_key", "TEXT", false, 0, null, 1));
                _columnsImMessage.put("file_name", new TableInfo.Column("file_name", "TEXT", false, 0, null, 1));
                _columnsImMessage.put("extra_data", new TableInfo.Column("extra_data", "TEXT", false, 0, null, 1));
                _columnsImMessage.put("send_time", new TableInfo.Column("send_time", "TEXT", false, 0, null, 1));
                _columnsImMessage.put("create_time", new TableInfo.Column("create_time", "TEXT", false, 0, null, 1));
                _columnsImMessage.put("is_time_mark", new TableInfo.Column("is_time_mark", "INTEGER", false, 0, null, 1));
                _columnsImMessage.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0, null, 1));
                _columnsImMessage.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0, null, 1));
                _columnsImMessage.put("message_save_timestamp", new TableInfo.Column("message_save_timestamp", "TEXT", false, 0, null, 1));
                _columnsImMessage.put("audio_toword", new TableInfo.Column("audio_toword", "TEXT", false, 0, null, 1));
                _columnsImMessage.put("is_trace_wait", new TableInfo.Column("is_trace_wait", "TEXT", false, 0, null, 1));
                _columnsImMessage.put("sim_account", new TableInfo.Column("sim_account", "TEXT", false, 0, null, 1));
                _columnsImMessage.put("serial_id", new TableInfo.Column("serial_id", "TEXT", false, 0, null, 1));
                _columnsImMessage.put("sim_type", new TableInfo.Column("sim_type", "INTEGER", false, 0, null, 1));
                _columnsImMessage.put("packet_id", new TableInfo.Column("packet_id", "TEXT", false, 0, null, 1));
                _columnsImMessage.put("unread_num", new TableInfo.Column("unread_num", "INTEGER", false, 0, null, 1));
                // is_need_message_list and index_num are the only NOT NULL columns in this layout,
                // and neither has a default.
                _columnsImMessage.put("is_need_message_list", new TableInfo.Column("is_need_message_list", "INTEGER", true, 0, null, 1));
                _columnsImMessage.put("index_num", new TableInfo.Column("index_num", "INTEGER", true, 0, null, 1));
                _columnsImMessage.put("p_readed", new TableInfo.Column("p_readed", "INTEGER", false, 0, null, 1));
                _columnsImMessage.put("p_all", new TableInfo.Column("p_all", "INTEGER", false, 0, null, 1));
                _columnsImMessage.put("reply_info", new TableInfo.Column("reply_info", "TEXT", false, 0, null, 1));
                _columnsImMessage.put("reply_root_msg_id", new TableInfo.Column("reply_root_msg_id", "INTEGER", false, 0, null, 1));
                _columnsImMessage.put("reply_parent_msg_id", new TableInfo.Column("reply_parent_msg_id", "INTEGER", false, 0, null, 1));
                _columnsImMessage.put("alts", new TableInfo.Column("alts", "TEXT", false, 0, null, 1));
                _columnsImMessage.put("domain", new TableInfo.Column("domain", "TEXT", false, 0, null, 1));
                _columnsImMessage.put("update_msg_id", new TableInfo.Column("update_msg_id", "INTEGER", false, 0, null, 1));
                _columnsImMessage.put("group_extra", new TableInfo.Column("group_extra", "TEXT", false, 0, null, 1));
                _columnsImMessage.put("msg_extra", new TableInfo.Column("msg_extra", "TEXT", false, 0, null, 1));
                // is_same is nullable with the default text false. update_flg and is_delete are
                // nullable with the default text 0.
                _columnsImMessage.put("is_same", new TableInfo.Column("is_same", "INTEGER", false, 0, "false", 1));
                _columnsImMessage.put("update_flg", new TableInfo.Column("update_flg", "INTEGER", false, 0, "0", 1));
                _columnsImMessage.put("same_id", new TableInfo.Column("same_id", "TEXT", false, 0, null, 1));
                _columnsImMessage.put("is_delete", new TableInfo.Column("is_delete", "INTEGER", false, 0, "0", 1));
                _columnsImMessage.put("real_sender", new TableInfo.Column("real_sender", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysImMessage = new HashSet<>(0);
                // Two expected indices, so the live ImMessage must have both and nothing more.
                HashSet<TableInfo.Index> _indicesImMessage = new HashSet<>(2);
                // Expected non-unique, with the columns in the order from_id, msg_id. The same
                // columns in a different order would not match.
                _indicesImMessage.add(new TableInfo.Index("index_ImMessage_from_id_msg_id", false, Arrays.asList("from_id", "msg_id"), Arrays.asList("ASC", "ASC")));
                // Expected unique over (uuid, msg_id), both ascending.
                _indicesImMessage.add(new TableInfo.Index("index_ImMessage_uuid_msg_id", true, Arrays.asList("uuid", "msg_id"), Arrays.asList("ASC", "ASC")));
                TableInfo _infoImMessage = new TableInfo("ImMessage", _columnsImMessage, _foreignKeysImMessage, _indicesImMessage);
                TableInfo _existingImMessage = TableInfo.read(_db, "ImMessage");
                if (!_infoImMessage.equals(_existingImMessage)) {
                    return new RoomOpenHelper.ValidationResult(false, "ImMessage(com.oa8000.libcore.roomdb.bean.ImMessage).\n Expected:\n" + _infoImMessage + "\n Found:\n" + _existingImMessage);
                }
                // Same 48-column expectation as ImMessage, applied to the group message table.
                HashMap<String, TableInfo.Column> _columnsImGroupMessage = new HashMap<>(48);
                _columnsImGroupMessage.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsImGroupMessage.put("msg_id", new TableInfo.Column("msg_id", "INTEGER", false, 0, null, 1));
                _columnsImGroupMessage.put("oa_msg_id", new TableInfo.Column("oa_msg_id", "TEXT", false, 0, null, 1));
                _columnsImGroupMessage.put("from_id", new TableInfo.Column("from_id", "TEXT", false, 0, null, 1));
                _columnsImGroupMessage.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, 1));
                _columnsImGroupMessage.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsImGroupMessage.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, 1));
                _columnsImGroupMessage.put("msg_content", new TableInfo.Column("msg_content", "TEXT", false, 0, null, 1));
                _columnsImGroupMessage.put("payload", new TableInfo.Column("payload", "TEXT", false, 0, null, 1));
                _columnsImGroupMessage.put("is_sender_flag", new TableInfo.Column("is_sender_flag", "INTEGER", false, 0, null, 1));
                _columnsImGroupMessage.put("contact_type", new TableInfo.Column("contact_type", "INTEGER", false, 0, null, 1));
                _columnsImGroupMessage.put("delivery_state", new TableInfo.Column("delivery_state", "INTEGER", false, 0, null, 1));
                _columnsImGroupMessage.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, 1));
                _columnsImGroupMessage.put("read_flag", new TableInfo.Column("read_flag", "INTEGER", false, 0, null, 1));
                _columnsImGroupMessage.put("other_read_flag", new TableInfo.Column("other_read_flag", "INTEGER", false, 0, null, 1));
                _columnsImGroupMessage.put("file_key", new TableInfo.Column("file_key", "TEXT", false, 0, null, 1));
                _columnsImGroupMessage.put("file_name", new TableInfo.Column("file_name", "TEXT", false, 0, null, 1));
                _columnsImGroupMessage.put("extra_data", new TableInfo.Column("extra_data", "TEXT", false, 0, null, 1));
                _columnsImGroupMessage.put("send_time", new TableInfo.Column("send_time", "TEXT", false, 0, null, 1));
                _columnsImGroupMessage.put("create_time", new TableInfo.Column("create_time", "TEXT", false, 0, null, 1));
                _columnsImGroupMessage.put("is_time_mark", new TableInfo.Column("is_time_mark", "INTEGER", false, 0, null, 1));
                _columnsImGroupMessage.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0, null, 1));
                _columnsImGroupMessage.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0, null, 1));
                _columnsImGroupMessage.put("message_save_timestamp", new TableInfo.Column("message_save_timestamp", "TEXT", false, 0, null, 1));
                _columnsImGroupMessage.put("audio_toword", new TableInfo.Column("audio_toword", "TEXT", false, 0, null, 1));
                _columnsImGroupMessage.put("is_trace_wait", new TableInfo.Column("is_trace_wait", "TEXT", false, 0, null, 1));
                _columnsImGroupMessage.put("sim_account", new TableInfo.Column("sim_account", "TEXT", false, 0, null, 1));
                _columnsImGroupMessage.put("serial_id", new TableInfo.Column("serial_id", "TEXT", false, 0, null, 1));
                _columnsImGroupMessage.put("sim_type", new TableInfo.Column("sim_type", "INTEGER", false, 0, null, 1));
                _columnsImGroupMessage.put("packet_id", new TableInfo.Column("packet_id", "TEXT", false, 0, null, 1));
                _columnsImGroupMessage.put("unread_num", new TableInfo.Column("unread_num", "INTEGER", false, 0, null, 1));
                _columnsImGroupMessage.put("is_need_message_list", new TableInfo.Column("is_need_message_list", "INTEGER", true, 0, null, 1));
                _columnsImGroupMessage.put("index_num", new TableInfo.Column("index_num", "INTEGER", true, 0, null, 1));
                _columnsImGroupMessage.put("p_readed", new TableInfo.Column("p_readed", "INTEGER", false, 0, null, 1));
                _columnsImGroupMessage.put("p_all", new TableInfo.Column("p_all", "INTEGER", false, 0, null, 1));
                _columnsImGroupMessage.put("reply_info", new TableInfo.Column("reply_info", "TEXT", false, 0, null, 1));
                _columnsImGroupMessage.put("reply_root_msg_id", new TableInfo.Column("reply_root_msg_id", "INTEGER", false, 0, null, 1));
                _columnsImGroupMessage.put("reply_parent_msg_id", new TableInfo.Column("reply_parent_msg_id", "INTEGER", false, 0, null, 1));
                _columnsImGroupMessage.put("alts", new TableInfo.Column("alts", "TEXT", false, 0, null, 1));
                _columnsImGroupMessage.put("domain", new TableInfo.Column("domain", "TEXT", false, 0, null, 1));
                _columnsImGroupMessage.put("update_msg_id", new TableInfo.Column("update_msg_id", "INTEGER", false, 0, null, 1));
                _columnsImGroupMessage.put("group_extra", new TableInfo.Column("group_extra", "TEXT", false, 0, null, 1));
                _columnsImGroupMessage.put("msg_extra", new TableInfo.Column("msg_extra", "TEXT", false, 0, null, 1));
                _columnsImGroupMessage.put("is_same", new TableInfo.Column("is_same", "INTEGER", false, 0, "false", 1));
                _columnsImGroupMessage.put("update_flg", new TableInfo.Column("update_flg", "INTEGER", false, 0, "0", 1));
                _columnsImGroupMessage.put("same_id", new TableInfo.Column("same_id", "TEXT", false, 0, null, 1));
                _columnsImGroupMessage.put("is_delete", new TableInfo.Column("is_delete", "INTEGER", false, 0, "0", 1));
                _columnsImGroupMessage.put("real_sender", new TableInfo.Column("real_sender", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysImGroupMessage = new HashSet<>(0);
                // Only one index is expected, because ImGroupMessage has no from_id index.
                HashSet<TableInfo.Index> _indicesImGroupMessage = new HashSet<>(1);
                // The unique pair index on (uuid, msg_id), named for this table.
                _indicesImGroupMessage.add(new TableInfo.Index("index_ImGroupMessage_uuid_msg_id", true, Arrays.asList("uuid", "msg_id"), Arrays.asList("ASC", "ASC")));
                TableInfo _infoImGroupMessage = new TableInfo("ImGroupMessage", _columnsImGroupMessage, _foreignKeysImGroupMessage, _indicesImGroupMessage);
                TableInfo _existingImGroupMessage = TableInfo.read(_db, "ImGroupMessage");
                if (!_infoImGroupMessage.equals(_existingImGroupMessage)) {
                    return new RoomOpenHelper.ValidationResult(false, "ImGroupMessage(com.oa8000.libcore.roomdb.bean.ImGroupMessage).\n Expected:\n" + _infoImGroupMessage + "\n Found:\n" + _existingImGroupMessage);
                }
                // 24 columns for ImGroup.
                HashMap<String, TableInfo.Column> _columnsImGroup = new HashMap<>(24);
                _columnsImGroup.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsImGroup.put("group_id", new TableInfo.Column("group_id", "TEXT", false, 0, null, 1));
                _columnsImGroup.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                // type is expected NOT NULL with no default, like num and on_top below.
                _columnsImGroup.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsImGroup.put("create_date", new TableInfo.Column("create_date", "INTEGER", false, 0, null, 1));
                // num is NOT NULL without a default, so an insert must always supply it.
                _columnsImGroup.put("num", new TableInfo.Column("num", "INTEGER", true, 0, null, 1));
                _columnsImGroup.put("group_key", new TableInfo.Column("group_key", "TEXT", false, 0, null, 1));
                _columnsImGroup.put("group_members", new TableInfo.Column("group_members", "TEXT", false, 0, null, 1));
                _columnsImGroup.put("sim_group_id", new TableInfo.Column("sim_group_id", "TEXT", false, 0, null, 1));
                _columnsImGroup.put("notice", new TableInfo.Column("notice", "TEXT", false, 0, null, 1));
                _columnsImGroup.put("invite_mode", new TableInfo.Column("invite_mode", "INTEGER", false, 0, null, 1));
                // group_position is nullable without a default in this table, unlike the NOT NULL
                // DEFAULT 0 in the message-set tables.
                _columnsImGroup.put("group_position", new TableInfo.Column("group_position", "INTEGER", false, 0, null, 1));
                _columnsImGroup.put("is_forbidden", new TableInfo.Column("is_forbidden", "INTEGER", true, 0, "0", 1));
                _columnsImGroup.put("is_forbidden_sys", new TableInfo.Column("is_forbidden_sys", "INTEGER", true, 0, "0", 1));
                _columnsImGroup.put("is_big_flg", new TableInfo.Column("is_big_flg", "INTEGER", true, 0, "0", 1));
                _columnsImGroup.put("my_group_nickname", new TableInfo.Column("my_group_nickname", "TEXT", false, 0, null, 1));
                // The two hide flags expect NOT NULL with the default text false.
                _columnsImGroup.put("is_hide_nickname", new TableInfo.Column("is_hide_nickname", "INTEGER", true, 0, "false", 1));
                _columnsImGroup.put("is_hide_group_qr", new TableInfo.Column("is_hide_group_qr", "INTEGER", true, 0, "false", 1));
                _columnsImGroup.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, 1));
                _columnsImGroup.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsImGroup.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, 1));
                _columnsImGroup.put("no_disturb", new TableInfo.Column("no_disturb", "INTEGER", false, 0, null, 1));
                _columnsImGroup.put("on_top", new TableInfo.Column("on_top", "INTEGER", true, 0, null, 1));
                _columnsImGroup.put("notify_type", new TableInfo.Column("notify_type", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysImGroup = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesImGroup = new HashSet<>(1);
                _indicesImGroup.add(new TableInfo.Index("index_ImGroup_uuid", true, Arrays.asList("uuid"), Arrays.asList("ASC")));
                TableInfo _infoImGroup = new TableInfo("ImGroup", _columnsImGroup, _foreignKeysImGroup, _indicesImGroup);
                TableInfo _existingImGroup = TableInfo.read(_db, "ImGroup");
                if (!_infoImGroup.equals(_existingImGroup)) {
                    return new RoomOpenHelper.ValidationResult(false, "ImGroup(com.oa8000.libcore.roomdb.bean.ImGroup).\n Expected:\n" + _infoImGroup + "\n Found:\n" + _existingImGroup);
                }
                // Three columns, the smallest map.
                HashMap<String, TableInfo.Column> _columnsImSystemMessage = new HashMap<>(3);
                // id is notNull true because the CREATE for ImSystemMessage declares it NOT NULL.
                _columnsImSystemMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsImSystemMessage.put("msg_id", new TableInfo.Column("msg_id", "INTEGER", false, 0, null, 1));
                _columnsImSystemMessage.put("oa_msg_id", new TableInfo.Column("oa_msg_id", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysImSystemMessage = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesImSystemMessage = new HashSet<>(0);
                TableInfo _infoImSystemMessage = new TableInfo("ImSystemMessage", _columnsImSystemMessage, _foreignKeysImSystemMessage, _indicesImSystemMessage);
                TableInfo _existingImSystemMessage = TableInfo.read(_db, "ImSystemMessage");
                if (!_infoImSystemMessage.equals(_existingImSystemMessage)) {
                    return new RoomOpenHelper.ValidationResult(false, "ImSystemMessage(com.oa8000.libcore.roomdb.bean.ImSystemMessage).\n Expected:\n" + _infoImSystemMessage + "\n Found:\n" + _existingImSystemMessage);
                }
                // Same column list as ImMessage, now for ImClearMessage.
                HashMap<String, TableInfo.Column> _columnsImClearMessage = new HashMap<>(48);
                _columnsImClearMessage.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsImClearMessage.put("msg_id", new TableInfo.Column("msg_id", "INTEGER", false, 0, null, 1));
                _columnsImClearMessage.put("oa_msg_id", new TableInfo.Column("oa_msg_id", "TEXT", false, 0, null, 1));
                _columnsImClearMessage.put("from_id", new TableInfo.Column("from_id", "TEXT", false, 0, null, 1));
                _columnsImClearMessage.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, 1));
                _columnsImClearMessage.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsImClearMessage.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, 1));
                _columnsImClearMessage.put("msg_content", new TableInfo.Column("msg_content", "TEXT", false, 0, null, 1));
                _columnsImClearMessage.put("payload", new TableInfo.Column("payload", "TEXT", false, 0, null, 1));
                _columnsImClearMessage.put("is_sender_flag", new TableInfo.Column("is_sender_flag", "INTEGER", false, 0, null, 1));
                _columnsImClearMessage.put("contact_type", new TableInfo.Column("contact_type", "INTEGER", false, 0, null, 1));
                _columnsImClearMessage.put("delivery_state", new TableInfo.Column("delivery_state", "INTEGER", false, 0, null, 1));
                _columnsImClearMessage.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, 1));
                _columnsImClearMessage.put("read_flag", new TableInfo.Column("read_flag", "INTEGER", false, 0, null, 1));
                _columnsImClearMessage.put("other_read_flag", new TableInfo.Column("other_read_flag", "INTEGER", false, 0, null, 1));
                _columnsImClearMessage.put("file_key", new TableInfo.Column("file_key", "TEXT", false, 0, null, 1));
                _columnsImClearMessage.put("file_name", new TableInfo.Column("file_name", "TEXT", false, 0, null, 1));
                _columnsImClearMessage.put("extra_data", new TableInfo.Column("extra_data", "TEXT", false, 0, null, 1));
                _columnsImClearMessage.put("send_time", new TableInfo.Column("send_time", "TEXT", false, 0, null, 1));
                _columnsImClearMessage.put("create_time", new TableInfo.Column("create_time", "TEXT", false, 0, null, 1));
                _columnsImClearMessage.put("is_time_mark", new TableInfo.Column("is_time_mark", "INTEGER", false, 0, null, 1));
                _columnsImClearMessage.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0, null, 1));
                _columnsImClearMessage.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0, null, 1));
                _columnsImClearMessage.put("message_save_timestamp", new TableInfo.Column("message_save_timestamp", "TEXT", false, 0, null, 1));
                _columnsImClearMessage.put("audio_toword", new TableInfo.Column("audio_toword", "TEXT", false, 0, null, 1));
                _columnsImClearMessage.put("is_trace_wait", new TableInfo.Column("is_trace_wait", "TEXT", false, 0, null, 1));
                _columnsImClearMessage.put("sim_account", new TableInfo.Column("sim_account", "TEXT", false, 0, null, 1));
                _columnsImClearMessage.put("serial_id", new TableInfo.Column("serial_id", "TEXT", false, 0, null, 1));
                _columnsImClearMessage.put("sim_type", new TableInfo.Column("sim_type", "INTEGER", false, 0, null, 1));
                _columnsImClearMessage.put("packet_id", new TableInfo.Column("packet_id", "TEXT", false, 0, null, 1));
                _columnsImClearMessage.put("unread_num", new TableInfo.Column("unread_num", "INTEGER", false, 0, null, 1));
                _columnsImClearMessage.put("is_need_message_list", new TableInfo.Column("is_need_message_list", "INTEGER", true, 0, null, 1));
                _columnsImClearMessage.put("index_num", new TableInfo.Column("index_num", "INTEGER", true, 0, null, 1));
                _columnsImClearMessage.put("p_readed", new TableInfo.Column("p_readed", "INTEGER", false, 0, null, 1));
                _columnsImClearMessage.put("p_all", new TableInfo.Column("p_all", "INTEGER", false, 0, null, 1));
                _columnsImClearMessage.put("reply_info", new TableInfo.Column("reply_info", "TEXT", false, 0, null, 1));
                _columnsImClearMessage.put("reply_root_msg_id", new TableInfo.Column("reply_root_msg_id", "INTEGER", false, 0, null, 1));
                _columnsImClearMessage.put("reply_parent_msg_id", new TableInfo.Column("reply_parent_msg_id", "INTEGER", false, 0, null, 1));
                _columnsImClearMessage.put("alts", new TableInfo.Column("alts", "TEXT", false, 0, null, 1));
                _columnsImClearMessage.put("domain", new TableInfo.Column("domain", "TEXT", false, 0, null, 1));
                _columnsImClearMessage.put("update_msg_id", new TableInfo.Column("update_msg_id", "INTEGER", false, 0, null, 1));
                _columnsImClearMessage.put("group_extra", new TableInfo.Column("group_extra", "TEXT", false, 0, null, 1));
                _columnsImClearMessage.put("msg_extra", new TableInfo.Column("msg_extra", "TEXT", false, 0, null, 1));
                _columnsImClearMessage.put("is_same", new TableInfo.Column("is_same", "INTEGER", false, 0, "false", 1));
                _columnsImClearMessage.put("update_flg", new TableInfo.Column("update_flg", "INTEGER", false, 0, "0", 1));
                _columnsImClearMessage.put("same_id", new TableInfo.Column("same_id", "TEXT", false, 0, null, 1));
                _columnsImClearMessage.put("is_delete", new TableInfo.Column("is_delete", "INTEGER", false, 0, "0", 1));
                _columnsImClearMessage.put("real_sender", new TableInfo.Column("real_sender", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysImClearMessage = new HashSet<>(0);
                // The empty index set matches the CREATE, which declares no index for
                // ImClearMessage.
                HashSet<TableInfo.Index> _indicesImClearMessage = new HashSet<>(0);
                TableInfo _infoImClearMessage = new TableInfo("ImClearMessage", _columnsImClearMessage, _foreignKeysImClearMessage, _indicesImClearMessage);
                TableInfo _existingImClearMessage = TableInfo.read(_db, "ImClearMessage");
                if (!_infoImClearMessage.equals(_existingImClearMessage)) {
                    return new RoomOpenHelper.ValidationResult(false, "ImClearMessage(com.oa8000.libcore.roomdb.bean.ImClearMessage).\n Expected:\n" + _infoImClearMessage + "\n Found:\n" + _existingImClearMessage);
                }
                // 16 columns for group files.
                HashMap<String, TableInfo.Column> _columnsImGroupFile = new HashMap<>(16);
                _columnsImGroupFile.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsImGroupFile.put("group_id", new TableInfo.Column("group_id", "TEXT", false, 0, null, 1));
                _columnsImGroupFile.put("file_key", new TableInfo.Column("file_key", "TEXT", false, 0, null, 1));
                _columnsImGroupFile.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, 1));
                _columnsImGroupFile.put("owner", new TableInfo.Column("owner", "TEXT", false, 0, null, 1));
                _columnsImGroupFile.put("file_name", new TableInfo.Column("file_name", "TEXT", false, 0, null, 1));
                // The INTEGER columns for length, times, counts, type and operation type are NOT
                // NULL without defaults, as in the CREATE.
                _columnsImGroupFile.put("length", new TableInfo.Column("length", "INTEGER", true, 0, null, 1));
                _columnsImGroupFile.put("upload_time", new TableInfo.Column("upload_time", "INTEGER", true, 0, null, 1));
                _columnsImGroupFile.put("download_num", new TableInfo.Column("download_num", "INTEGER", true, 0, null, 1));
                _columnsImGroupFile.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsImGroupFile.put("file_local_path", new TableInfo.Column("file_local_path", "TEXT", false, 0, null, 1));
                _columnsImGroupFile.put("file_local_name", new TableInfo.Column("file_local_name", "TEXT", false, 0, null, 1));
                _columnsImGroupFile.put("operation_time", new TableInfo.Column("operation_time", "INTEGER", true, 0, null, 1));
                _columnsImGroupFile.put("operation_type", new TableInfo.Column("operation_type", "INTEGER", true, 0, null, 1));
                _columnsImGroupFile.put("operation_uuid", new TableInfo.Column("operation_uuid", "TEXT", false, 0, null, 1));
                _columnsImGroupFile.put("operation_name", new TableInfo.Column("operation_name", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysImGroupFile = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesImGroupFile = new HashSet<>(0);
                TableInfo _infoImGroupFile = new TableInfo("ImGroupFile", _columnsImGroupFile, _foreignKeysImGroupFile, _indicesImGroupFile);
                TableInfo _existingImGroupFile = TableInfo.read(_db, "ImGroupFile");
                if (!_infoImGroupFile.equals(_existingImGroupFile)) {
                    return new RoomOpenHelper.ValidationResult(false, "ImGroupFile(com.oa8000.libcore.roomdb.bean.ImGroupFile).\n Expected:\n" + _infoImGroupFile + "\n Found:\n" + _existingImGroupFile);
                }
                // 9 columns, all nullable, with no indices or foreign keys.
                HashMap<String, TableInfo.Column> _columnsImDraftMessage = new HashMap<>(9);
                _columnsImDraftMessage.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsImDraftMessage.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, 1));
                _columnsImDraftMessage.put("msg_content", new TableInfo.Column("msg_content", "TEXT", false, 0, null, 1));
                _columnsImDraftMessage.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, 1));
                _columnsImDraftMessage.put("sim_account", new TableInfo.Column("sim_account", "TEXT", false, 0, null, 1));
                _columnsImDraftMessage.put("extra_data", new TableInfo.Column("extra_data", "TEXT", false, 0, null, 1));
                _columnsImDraftMessage.put("alts", new TableInfo.Column("alts", "TEXT", false, 0, null, 1));
                _columnsImDraftMessage.put("alt_names", new TableInfo.Column("alt_names", "TEXT", false, 0, null, 1));
                _columnsImDraftMessage.put("reply_msg_id", new TableInfo.Column("reply_msg_id", "INTEGER", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysImDraftMessage = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesImDraftMessage = new HashSet<>(0);
                TableInfo _infoImDraftMessage = new TableInfo("ImDraftMessage", _columnsImDraftMessage, _foreignKeysImDraftMessage, _indicesImDraftMessage);
                TableInfo _existingImDraftMessage = TableInfo.read(_db, "ImDraftMessage");
                if (!_infoImDraftMessage.equals(_existingImDraftMessage)) {
                    return new RoomOpenHelper.ValidationResult(false, "ImDraftMessage(com.oa8000.libcore.roomdb.bean.ImDraftMessage).\n Expected:\n" + _infoImDraftMessage + "\n Found:\n" + _existingImDraftMessage);
                }
                // Mirror of the ImMessageSet expectation, including the default text 2 on
                // im_group_type.
                HashMap<String, TableInfo.Column> _columnsImMessageSetSecurity = new HashMap<>(30);
                _columnsImMessageSetSecurity.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsImMessageSetSecurity.put("last_msg_id", new TableInfo.Column("last_msg_id", "INTEGER", false, 0, null, 1));
                _columnsImMessageSetSecurity.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, 1));
                _columnsImMessageSetSecurity.put("msg_type", new TableInfo.Column("msg_type", "INTEGER", false, 0, null, 1));
                _columnsImMessageSetSecurity.put("msg_content", new TableInfo.Column("msg_content", "TEXT", false, 0, null, 1));
                _columnsImMessageSetSecurity.put("from_uid", new TableInfo.Column("from_uid", "TEXT", false, 0, null, 1));
                _columnsImMessageSetSecurity.put("read_flg", new TableInfo.Column("read_flg", "INTEGER", false, 0, null, 1));
                _columnsImMessageSetSecurity.put("has_at_me", new TableInfo.Column("has_at_me", "INTEGER", false, 0, null, 1));
                _columnsImMessageSetSecurity.put("send_time", new TableInfo.Column("send_time", "TEXT", false, 0, null, 1));
                _columnsImMessageSetSecurity.put("order_time", new TableInfo.Column("order_time", "TEXT", false, 0, null, 1));
                _columnsImMessageSetSecurity.put("update_time", new TableInfo.Column("update_time", "INTEGER", false, 0, null, 1));
                _columnsImMessageSetSecurity.put("sim_account", new TableInfo.Column("sim_account", "TEXT", false, 0, null, 1));
                _columnsImMessageSetSecurity.put("sim_type", new TableInfo.Column("sim_type", "TEXT", false, 0, null, 1));
                _columnsImMessageSetSecurity.put("sim_packet_id", new TableInfo.Column("sim_packet_id", "TEXT", false, 0, null, 1));
                _columnsImMessageSetSecurity.put("un_read_num", new TableInfo.Column("un_read_num", "INTEGER", false, 0, null, 1));
                _columnsImMessageSetSecurity.put("is_select", new TableInfo.Column("is_select", "INTEGER", false, 0, null, 1));
                _columnsImMessageSetSecurity.put("is_default", new TableInfo.Column("is_default", "INTEGER", false, 0, null, 1));
                _columnsImMessageSetSecurity.put("im_group_type", new TableInfo.Column("im_group_type", "INTEGER", true, 0, "2", 1));
                _columnsImMessageSetSecurity.put("is_forbidden", new TableInfo.Column("is_forbidden", "INTEGER", true, 0, "0", 1));
                _columnsImMessageSetSecurity.put("is_forbidden_sys", new TableInfo.Column("is_forbidden_sys", "INTEGER", true, 0, "0", 1));
                _columnsImMessageSetSecurity.put("is_big_flg", new TableInfo.Column("is_big_flg", "INTEGER", true, 0, "0", 1));
                _columnsImMessageSetSecurity.put("group_position", new TableInfo.Column("group_position", "INTEGER", true, 0, "0", 1));
                _columnsImMessageSetSecurity.put("security_type", new TableInfo.Column("security_type", "INTEGER", true, 0, "0", 1));
                _columnsImMessageSetSecurity.put("is_at", new TableInfo.Column("is_at", "INTEGER", true, 0, "0", 1));
                _columnsImMessageSetSecurity.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, 1));
                _columnsImMessageSetSecurity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsImMessageSetSecurity.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, 1));
                _columnsImMessageSetSecurity.put("no_disturb", new TableInfo.Column("no_disturb", "INTEGER", false, 0, null, 1));
                _columnsImMessageSetSecurity.put("on_top", new TableInfo.Column("on_top", "INTEGER", true, 0, null, 1));
                _columnsImMessageSetSecurity.put("notify_type", new TableInfo.Column("notify_type", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysImMessageSetSecurity = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesImMessageSetSecurity = new HashSet<>(1);
                // The unique uuid index for this table, which must carry this table's own index
                // name.
                _indicesImMessageSetSecurity.add(new TableInfo.Index("index_ImMessageSetSecurity_uuid", true, Arrays.asList("uuid"), Arrays.asList("ASC")));
                TableInfo _infoImMessageSetSecurity = new TableInfo("ImMessageSetSecurity", _columnsImMessageSetSecurity, _foreignKeysImMessageSetSecurity, _indicesImMessageSetSecurity);
                TableInfo _existingImMessageSetSecurity = TableInfo.read(_db, "ImMessageSetSecurity");
                if (!_infoImMessageSetSecurity.equals(_existingImMessageSetSecurity)) {
                    return new RoomOpenHelper.ValidationResult(false, "ImMessageSetSecurity(com.oa8000.libcore.roomdb.bean.ImMessageSetSecurity).\n Expected:\n" + _infoImMessageSetSecurity + "\n Found:\n" + _existingImMessageSetSecurity);
                }
                // 9 columns. The key column is _id rather than id.
                HashMap<String, TableInfo.Column> _columnsImGroupManager = new HashMap<>(9);
                // Primary key position 1 on _id. Renaming it to id on only one side would fail the
                // comparison.
                _columnsImGroupManager.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                _columnsImGroupManager.put("group_id", new TableInfo.Column("group_id", "TEXT", false, 0, null, 1));
                _columnsImGroupManager.put("manager_type", new TableInfo.Column("manager_type", "TEXT", false, 0, null, 1));
                // status and flag are expected NOT NULL without defaults.
                _columnsImGroupManager.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                _columnsImGroupManager.put("create_user_id", new TableInfo.Column("create_user_id", "TEXT", false, 0, null, 1));
                _columnsImGroupManager.put("create_time", new TableInfo.Column("create_time", "INTEGER", false, 0, null, 1));
                _columnsImGroupManager.put("update_user_id", new TableInfo.Column("update_user_id", "TEXT", false, 0, null, 1));
                _columnsImGroupManager.put("update_time", new TableInfo.Column("update_time", "INTEGER", false, 0, null, 1));
                _columnsImGroupManager.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysImGroupManager = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesImGroupManager = new HashSet<>(0);
                TableInfo _infoImGroupManager = new TableInfo("ImGroupManager", _columnsImGroupManager, _foreignKeysImGroupManager, _indicesImGroupManager);
                TableInfo _existingImGroupManager = TableInfo.read(_db, "ImGroupManager");
                if (!_infoImGroupManager.equals(_existingImGroupManager)) {
                    return new RoomOpenHelper.ValidationResult(false, "ImGroupManager(com.oa8000.libcore.roomdb.bean.ImGroupManager).\n Expected:\n" + _infoImGroupManager + "\n Found:\n" + _existingImGroupManager);
                }
                // 16 columns, ending with the shared uuid, name, avatar, no_disturb, on_top and
                // notify_type group.
                HashMap<String, TableInfo.Column> _columnsImGroupMember = new HashMap<>(16);
                _columnsImGroupMember.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsImGroupMember.put("group_id", new TableInfo.Column("group_id", "TEXT", false, 0, null, 1));
                _columnsImGroupMember.put("group_position", new TableInfo.Column("group_position", "INTEGER", false, 0, null, 1));
                _columnsImGroupMember.put("gnickname", new TableInfo.Column("gnickname", "TEXT", false, 0, null, 1));
                _columnsImGroupMember.put("name_remark", new TableInfo.Column("name_remark", "TEXT", false, 0, null, 1));
                _columnsImGroupMember.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
                _columnsImGroupMember.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, 1));
                _columnsImGroupMember.put("nick_name", new TableInfo.Column("nick_name", "TEXT", false, 0, null, 1));
                _columnsImGroupMember.put("sim_account", new TableInfo.Column("sim_account", "TEXT", false, 0, null, 1));
                _columnsImGroupMember.put("name_true", new TableInfo.Column("name_true", "TEXT", false, 0, null, 1));
                _columnsImGroupMember.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, 1));
                _columnsImGroupMember.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsImGroupMember.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, 1));
                _columnsImGroupMember.put("no_disturb", new TableInfo.Column("no_disturb", "INTEGER", false, 0, null, 1));
                _columnsImGroupMember.put("on_top", new TableInfo.Column("on_top", "INTEGER", true, 0, null, 1));
                _columnsImGroupMember.put("notify_type", new TableInfo.Column("notify_type", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysImGroupMember = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesImGroupMember = new HashSet<>(1);
                // Expected unique over (group_id, uuid) in that order, matching the CREATE INDEX.
                _indicesImGroupMember.add(new TableInfo.Index("index_ImGroupMember_group_id_uuid", true, Arrays.asList("group_id", "uuid"), Arrays.asList("ASC", "ASC")));
                TableInfo _infoImGroupMember = new TableInfo("ImGroupMember", _columnsImGroupMember, _foreignKeysImGroupMember, _indicesImGroupMember);
                TableInfo _existingImGroupMember = TableInfo.read(_db, "ImGroupMember");
                if (!_infoImGroupMember.equals(_existingImGroupMember)) {
                    return new RoomOpenHelper.ValidationResult(false, "ImGroupMember(com.oa8000.libcore.roomdb.bean.ImGroupMember).\n Expected:\n" + _infoImGroupMember + "\n Found:\n" + _existingImGroupMember);
                }
                // Reached only when all thirteen tables matched, so the open continues to onOpen.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "bab8bfb38dfe1c1b358586382b412725", "6df4f80ea28a2cadcb476b773aeeb511");
        // The helper configuration carries the context, the file name and the RoomOpenHelper
        // callback. With SQLite's open helpers, a null name gives an in-memory database.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        // The factory comes from the configuration, so the builder decides which SQLite
        // implementation backs this database. The delegate above only supplies the schema logic.
        SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        // Returned to RoomDatabase, which uses this helper for every connection it opens.
        return _helper;
    }

    /**
     * Lists the tables whose writes the tracker watches, so observers and live queries on them are
     * refreshed after changes.
     */
    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        // No full-text shadow tables exist, so this map is empty.
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        // No database views are declared, so no view depends on any table here.
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // The thirteen names must match the created tables exactly. A table left off this list
        // would not raise change notifications.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CONTACTBEAN", "ImMessageSet", "ImContact", "ImMessage", "ImGroupMessage", "ImGroup", "ImSystemMessage", "ImClearMessage", "ImGroupFile", "ImDraftMessage", "ImMessageSetSecurity", "ImGroupManager", "ImGroupMember");
    }

    /**
     * Deletes every row of all thirteen tables but keeps their structure, then reclaims file space
     * when it can.
     */
    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Throws when called on the main thread, unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        // Takes the writable connection up front, because the statements below, the checkpoint and
        // the VACUUM all run on it.
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All thirteen deletes share one transaction, so a failure in any of them rolls back
            // the whole clear.
            super.beginTransaction();
            // DELETE without a WHERE clause empties a table but leaves its sqlite_sequence entry
            // in place. Because each table uses AUTOINCREMENT, a table whose largest id was 120
            // hands out 121 to its next insert.
            _db.execSQL("DELETE FROM `CONTACTBEAN`");
            _db.execSQL("DELETE FROM `ImMessageSet`");
            _db.execSQL("DELETE FROM `ImContact`");
            _db.execSQL("DELETE FROM `ImMessage`");
            _db.execSQL("DELETE FROM `ImGroupMessage`");
            _db.execSQL("DELETE FROM `ImGroup`");
            _db.execSQL("DELETE FROM `ImSystemMessage`");
            _db.execSQL("DELETE FROM `ImClearMessage`");
            _db.execSQL("DELETE FROM `ImGroupFile`");
            _db.execSQL("DELETE FROM `ImDraftMessage`");
            _db.execSQL("DELETE FROM `ImMessageSetSecurity`");
            _db.execSQL("DELETE FROM `ImGroupManager`");
            _db.execSQL("DELETE FROM `ImGroupMember`");
            // Marks the transaction to commit. If any delete throws, this is skipped and
            // endTransaction rolls every table back.
            super.setTransactionSuccessful();
        } finally {
            // Runs whether or not the deletes succeeded, either committing or rolling back.
            super.endTransaction();
            // A FULL checkpoint copies write-ahead log pages into the main file, so the VACUUM
            // that follows works on the file's full contents. The cursor is closed at once because
            // its rows are not used.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. This check skips it when the caller is still
            // within an outer transaction, leaving the space unreclaimed until a later call.
            if (!_db.inTransaction()) {
                // Rebuilds the file to release the pages freed by the deletes.
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Maps each DAO interface to the type-converter classes its implementation declares. The
     * library uses this to match converters supplied through the builder to the DAOs that need
     * them.
     */
    @Override // androidx.room.RoomDatabase
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // All thirteen DAOs get an entry, whether or not their list of converters is empty.
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // Each value comes from a static method on the matching implementation class, so adding a
        // DAO needs a new put here as well.
        _typeConvertersMap.put(ContactDao.class, ContactDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ImMessageSetDao.class, ImMessageSetDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ImContactDao.class, ImContactDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ImMessageDao.class, ImMessageDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ImGroupMessageDao.class, ImGroupMessageDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ImGroupDao.class, ImGroupDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ImGroupManagerDao.class, ImGroupManagerDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ImSystemMessageDao.class, ImSystemMessageDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ImClearMessageDao.class, ImClearMessageDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ImGroupFileDao.class, ImGroupFileDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ImDraftMessageDao.class, ImDraftMessageDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ImMessageSetSecurityDao.class, ImMessageSetSecurityDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(ImGroupMemberDao.class, ImGroupMemberDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    /**
     * Returns an empty set, because none of the automatic migrations below takes a spec object.
     */
    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // A fresh empty set is built on each call, so no caller shares it.
        HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    /**
     * The spec map argument is not read here, consistent with the empty set returned above.
     */
    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Sixteen steps, each moving the schema up one version, from 3 to 19. The library strings
        // them together, so a file at version 15 runs 15 to 16, 16 to 17, 17 to 18 and then 18 to
        // 19.
        List<Migration> _autoMigrations = new ArrayList<>();
        // The lowest step starts at version 3.
        _autoMigrations.add(new OaImDatabase_AutoMigration_3_4_Impl());
        _autoMigrations.add(new OaImDatabase_AutoMigration_4_5_Impl());
        _autoMigrations.add(new OaImDatabase_AutoMigration_5_6_Impl());
        _autoMigrations.add(new OaImDatabase_AutoMigration_6_7_Impl());
        _autoMigrations.add(new OaImDatabase_AutoMigration_7_8_Impl());
        _autoMigrations.add(new OaImDatabase_AutoMigration_8_9_Impl());
        _autoMigrations.add(new OaImDatabase_AutoMigration_9_10_Impl());
        _autoMigrations.add(new OaImDatabase_AutoMigration_10_11_Impl());
        _autoMigrations.add(new OaImDatabase_AutoMigration_11_12_Impl());
        _autoMigrations.add(new OaImDatabase_AutoMigration_12_13_Impl());
        _autoMigrations.add(new OaImDatabase_AutoMigration_13_14_Impl());
        _autoMigrations.add(new OaImDatabase_AutoMigration_14_15_Impl());
        _autoMigrations.add(new OaImDatabase_AutoMigration_15_16_Impl());
        _autoMigrations.add(new OaImDatabase_AutoMigration_16_17_Impl());
        _autoMigrations.add(new OaImDatabase_AutoMigration_17_18_Impl());
        // The last step ends at version 19, the version given to the delegate in createOpenHelper.
        // A new schema version needs both a new step here and a higher number there.
        _autoMigrations.add(new OaImDatabase_AutoMigration_18_19_Impl());
        return _autoMigrations;
    }

    /**
     * Double-checked lazy creation. The unlocked read returns a cached DAO without locking, and
     * the locked section builds one only if it is still null.
     */
    @Override // com.oa8000.libcore.roomdb.database.OaImDatabase
    public ContactDao getContactDao() {
        // Fast path: the volatile read lets every call after the first skip the lock.
        if (this._contactDao != null) {
            return this._contactDao;
        }
        // Locks on the database instance, so two threads racing here build only one ContactDao.
        synchronized (this) {
            // Rechecked under the lock because another thread may have set the field between the
            // first read and acquiring the lock.
            if (this._contactDao == null) {
                this._contactDao = new ContactDao_Impl(this);
            }
            return this._contactDao;
        }
    }

    /**
     * Same lazy pattern as getContactDao, caching an ImMessageSetDao_Impl built on this database.
     */
    @Override // com.oa8000.libcore.roomdb.database.OaImDatabase
    public ImMessageSetDao getImMessageSetDao() {
        if (this._imMessageSetDao != null) {
            return this._imMessageSetDao;
        }
        synchronized (this) {
            if (this._imMessageSetDao == null) {
                this._imMessageSetDao = new ImMessageSetDao_Impl(this);
            }
            return this._imMessageSetDao;
        }
    }

    /**
     * Returns the single ImContactDao for this instance, built on first use under the instance
     * lock.
     */
    @Override // com.oa8000.libcore.roomdb.database.OaImDatabase
    public ImContactDao getImContactDao() {
        if (this._imContactDao != null) {
            return this._imContactDao;
        }
        synchronized (this) {
            if (this._imContactDao == null) {
                this._imContactDao = new ImContactDao_Impl(this);
            }
            return this._imContactDao;
        }
    }

    /**
     * Creates the ImMessageDao at most once per database object. Later calls return the cached
     * field without locking.
     */
    @Override // com.oa8000.libcore.roomdb.database.OaImDatabase
    public ImMessageDao getImMessageDao() {
        if (this._imMessageDao != null) {
            return this._imMessageDao;
        }
        synchronized (this) {
            if (this._imMessageDao == null) {
                this._imMessageDao = new ImMessageDao_Impl(this);
            }
            return this._imMessageDao;
        }
    }

    /**
     * The getter name omits the Im prefix, but the field and the implementation are the
     * ImGroupMessage ones.
     */
    @Override // com.oa8000.libcore.roomdb.database.OaImDatabase
    public ImGroupMessageDao getGroupMessageDao() {
        if (this._imGroupMessageDao != null) {
            return this._imGroupMessageDao;
        }
        synchronized (this) {
            if (this._imGroupMessageDao == null) {
                this._imGroupMessageDao = new ImGroupMessageDao_Impl(this);
            }
            return this._imGroupMessageDao;
        }
    }

    /**
     * getGroupDao caches an ImGroupDao_Impl in _imGroupDao with the same check, lock and recheck
     * sequence.
     */
    @Override // com.oa8000.libcore.roomdb.database.OaImDatabase
    public ImGroupDao getGroupDao() {
        if (this._imGroupDao != null) {
            return this._imGroupDao;
        }
        synchronized (this) {
            if (this._imGroupDao == null) {
                this._imGroupDao = new ImGroupDao_Impl(this);
            }
            return this._imGroupDao;
        }
    }

    /**
     * Builds the ImGroupManagerDao on first call. The lock it takes is the same one every other
     * getter here uses, so first-time creations of different DAOs run one at a time.
     */
    @Override // com.oa8000.libcore.roomdb.database.OaImDatabase
    public ImGroupManagerDao getGroupManagerDao() {
        if (this._imGroupManagerDao != null) {
            return this._imGroupManagerDao;
        }
        synchronized (this) {
            if (this._imGroupManagerDao == null) {
                this._imGroupManagerDao = new ImGroupManagerDao_Impl(this);
            }
            return this._imGroupManagerDao;
        }
    }

    /**
     * Returns the cached ImSystemMessageDao, or creates and stores it while holding the instance
     * lock.
     */
    @Override // com.oa8000.libcore.roomdb.database.OaImDatabase
    public ImSystemMessageDao getSystemMessageDao() {
        if (this._imSystemMessageDao != null) {
            return this._imSystemMessageDao;
        }
        synchronized (this) {
            if (this._imSystemMessageDao == null) {
                this._imSystemMessageDao = new ImSystemMessageDao_Impl(this);
            }
            return this._imSystemMessageDao;
        }
    }

    /**
     * Lazily builds the ImClearMessageDao. Each implementation is given this database, so it runs
     * on the same connection and tracker set up in onOpen.
     */
    @Override // com.oa8000.libcore.roomdb.database.OaImDatabase
    public ImClearMessageDao getImClearMessageDao() {
        if (this._imClearMessageDao != null) {
            return this._imClearMessageDao;
        }
        synchronized (this) {
            if (this._imClearMessageDao == null) {
                this._imClearMessageDao = new ImClearMessageDao_Impl(this);
            }
            return this._imClearMessageDao;
        }
    }

    /**
     * Single lazily created ImGroupFileDao per database instance.
     */
    @Override // com.oa8000.libcore.roomdb.database.OaImDatabase
    public ImGroupFileDao getImGroupFileDao() {
        if (this._imGroupFileDao != null) {
            return this._imGroupFileDao;
        }
        synchronized (this) {
            if (this._imGroupFileDao == null) {
                this._imGroupFileDao = new ImGroupFileDao_Impl(this);
            }
            return this._imGroupFileDao;
        }
    }

    /**
     * Same lazy pattern for ImDraftMessageDao, returning the stored field on every call after the
     * first.
     */
    @Override // com.oa8000.libcore.roomdb.database.OaImDatabase
    public ImDraftMessageDao getImDraftMessageDao() {
        if (this._imDraftMessageDao != null) {
            return this._imDraftMessageDao;
        }
        synchronized (this) {
            if (this._imDraftMessageDao == null) {
                this._imDraftMessageDao = new ImDraftMessageDao_Impl(this);
            }
            return this._imDraftMessageDao;
        }
    }

    /**
     * Creates ImMessageSetSecurityDao_Impl once. The volatile write publishes it to threads that
     * take the unlocked fast path.
     */
    @Override // com.oa8000.libcore.roomdb.database.OaImDatabase
    public ImMessageSetSecurityDao getImMessageSetSecurityDao() {
        if (this._imMessageSetSecurityDao != null) {
            return this._imMessageSetSecurityDao;
        }
        synchronized (this) {
            if (this._imMessageSetSecurityDao == null) {
                this._imMessageSetSecurityDao = new ImMessageSetSecurityDao_Impl(this);
            }
            return this._imMessageSetSecurityDao;
        }
    }

    /**
     * Last of the thirteen getters, caching an ImGroupMemberDao built on this database the first
     * time it is asked for.
     */
    @Override // com.oa8000.libcore.roomdb.database.OaImDatabase
    public ImGroupMemberDao getImGroupMemberDao() {
        if (this._imGroupMemberDao != null) {
            return this._imGroupMemberDao;
        }
        synchronized (this) {
            if (this._imGroupMemberDao == null) {
                this._imGroupMemberDao = new ImGroupMemberDao_Impl(this);
            }
            return this._imGroupMemberDao;
        }
    }
}
