/*
 * Builds and hands out one Room database for the IM tables, with version upgrades written out as
 * SQL. getDatabase keeps a single shared instance. It rebuilds that instance when none exists,
 * when it has been closed, or when the logged-in user id or server URL differs from the pair it
 * was built for. destroyOaDatabase closes the instance and clears it, so the next getDatabase call
 * starts fresh. Both Migration objects are registered on the builder, and Room runs them in
 * version order when it opens an older file.
 */
package com.oa8000.libcore.roomdb.database;

import android.content.Context;
import android.util.Log;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.Utils;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.roomdb.dao.ContactDao;
import com.oa8000.libcore.roomdb.dao.ImClearMessageDao;
import com.oa8000.libcore.roomdb.dao.ImContactDao;
import com.oa8000.libcore.roomdb.dao.ImDraftMessageDao;
import com.oa8000.libcore.roomdb.dao.ImGroupDao;
import com.oa8000.libcore.roomdb.dao.ImGroupFileDao;
import com.oa8000.libcore.roomdb.dao.ImGroupManagerDao;
import com.oa8000.libcore.roomdb.dao.ImGroupMemberDao;
import com.oa8000.libcore.roomdb.dao.ImGroupMessageDao;
import com.oa8000.libcore.roomdb.dao.ImMessageDao;
import com.oa8000.libcore.roomdb.dao.ImMessageSetDao;
import com.oa8000.libcore.roomdb.dao.ImMessageSetSecurityDao;
import com.oa8000.libcore.roomdb.dao.ImSystemMessageDao;
import com.oa8000.libcore.utils.AppUtils;
import com.oa8000.libcore.utils.StorageUtils;

import java.io.File;

/**
 * About：生成room数据库
 */
public abstract class OaImDatabase extends RoomDatabase {

    /**
     * Shared instance handed to every caller. It is replaced only inside the two synchronized
     * static methods, which both lock on the class, so getDatabase and destroyOaDatabase never
     * interleave.
     */
    private static OaImDatabase INSTANCE;

    /**
     * 为保证开发者切换账号后，底层实例是同一个，需要在切换账号后，重新实例化一个数据库
     */
    private static String curUserId;
    /**
     * Together with curUserId, records the account and server the current INSTANCE was built for.
     * getDatabase compares both against App on each call and rebuilds on any mismatch.
     */
    private static String curImSeverUrl;


    /**
     * Returns the shared instance, building a new one first when needed. App.UserId() and
     * App.ServerUrl() are the receivers of equals here, so both must be non-null whenever this
     * runs.
     */
    public static synchronized OaImDatabase getDatabase(final Context context) {
        // Rebuild cases are: nothing built yet, the instance was closed, or the account or server
        // changed. For example, if the instance was built for user A and App now reports user B,
        // the third check fails and a new instance replaces the old one. A later call while B is
        // still current skips this block. curUserId starts as null, so the very first call also
        // lands here.
        if (INSTANCE == null || !INSTANCE.isOpen() || !App.UserId().equals(curUserId) || !App.ServerUrl().equals(curImSeverUrl)) {
            Context usersContext  = context;
            // When assertValidRequest rejects the passed context, the context from
            // Utils.getContext() is used instead, for both the storage path and the builder.
            boolean isValid = AppUtils.assertValidRequest(context);
            if (!isValid){
                usersContext = Utils.getContext();
            }
            // The name handed to Room is a full path under StorageUtils.getDbCachePath, so the
            // file lives there rather than in the default databases folder. Since dbName is fixed,
            // whether different accounts get different files depends only on what that path
            // returns.
            String fileName = StorageUtils.getDbCachePath(usersContext) + File.separator + dbName;
            // Logs the resolved path at error level on every rebuild.
            Log.e("zzc JcTag====", fileName);
            // Only the application context is passed to Room, so the database does not hold on to
            // the caller's context. Migrations 13 to 14 and 15 to 16 are added by hand. For any
            // upgrade Room has no migration for, fallbackToDestructiveMigration makes it drop and
            // recreate the tables, losing the local data. allowMainThreadQueries lets DAO calls
            // run on the UI thread.
            INSTANCE = Room.databaseBuilder(usersContext.getApplicationContext(),
                    OaImDatabase.class, fileName).addMigrations(MIGRATION_13_14).addMigrations(MIGRATION_15_16).fallbackToDestructiveMigration().allowMainThreadQueries().build();
            // Identity is recorded only after build returns. If build throws, the next call still
            // sees a mismatch and tries again.
            curUserId = App.UserId();
            curImSeverUrl = App.ServerUrl();
        }
        return INSTANCE;
    }


    /**
     * Room generates the bodies of these abstract DAO getters in the class it builds for this
     * database. Each DAO works on the instance it was taken from, so after an account switch DAOs
     * must come from a fresh getDatabase call.
     */
    public abstract ContactDao getContactDao();

    public abstract ImGroupDao getGroupDao();

    public abstract ImContactDao getImContactDao();

    public abstract ImGroupMemberDao getImGroupMemberDao();


    public abstract ImMessageDao getImMessageDao();

    public abstract ImSystemMessageDao getSystemMessageDao();

    public abstract ImGroupMessageDao getGroupMessageDao();

    public abstract ImMessageSetDao getImMessageSetDao();

    public abstract ImMessageSetSecurityDao getImMessageSetSecurityDao();

    /**
     * 获取聊天草稿表
     */
    public abstract ImDraftMessageDao getImDraftMessageDao();

    /**
     * 获取文件表
     */
    public abstract ImGroupFileDao getImGroupFileDao();

    /**
     * 获取清除消息表
     */
    public abstract ImClearMessageDao getImClearMessageDao();

    /**
     * 获取群管理者
     */
    public abstract ImGroupManagerDao getGroupManagerDao();

    /**
     * File name joined to the cache directory in getDatabase. It is not final, so changing it
     * inside the package makes the next rebuild open a different file.
     */
    static String dbName = "oa_im_database.db";


    /**
     * 添加需要手动写迁移文件的文件数据
     */

    static final Migration MIGRATION_13_14 = new Migration(13, 14) {
        // Rebuilds five tables the same way. Each gets a `_new_` copy with the target schema,
        // every row is copied across with matching column lists, the old table is dropped and the
        // copy renamed. Then duplicate rows are deleted and a unique index is added. Duplicates
        // must go first, because CREATE UNIQUE INDEX fails on a table that already breaks it.
        // Every column named in a SELECT must already exist in the version 13 table. After migrate
        // returns, Room checks tables and indices against the entity definitions, so this SQL must
        // match them exactly.
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // ImMessageSet's dedup works like this. The innermost query groups by uuid, and
            // because SQLite fills a bare column next to COUNT from one row of the group, it
            // yields one id per uuid. Every other row sharing that uuid is deleted. Example: ids
            // 3, 7 and 9 with uuid x give cnt 3 and, say, id 3, so 7 and 9 are removed and 3
            // stays. Rows with a null uuid are never removed, and SQLite's unique index lets
            // several nulls coexist.
            database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `_new_ImMessageSet` (`id` INTEGER PRIMARY KEY AUTOINCREMENT," +
                            " `last_msg_id` INTEGER, `type` INTEGER, `msg_type` INTEGER, `msg_content` TEXT," +
                            " `from_uid` TEXT, `read_flg` INTEGER, `has_at_me` INTEGER, `send_time` TEXT," +
                            " `order_time` TEXT, `update_time` INTEGER, `sim_account` TEXT, `sim_type` TEXT," +
                            " `sim_packet_id` TEXT, `un_read_num` INTEGER, `is_select` INTEGER, `is_default` INTEGER," +
                            " `im_group_type` INTEGER NOT NULL DEFAULT 2, `is_forbidden` INTEGER NOT NULL DEFAULT 0, " +
                            "`is_forbidden_sys` INTEGER NOT NULL DEFAULT 0, `is_big_flg` INTEGER NOT NULL DEFAULT 0, " +
                            "`group_position` INTEGER NOT NULL DEFAULT 0, `security_type` INTEGER NOT NULL DEFAULT 0, " +
                            "`uuid` TEXT, `name` TEXT, `avatar` TEXT, `no_disturb` INTEGER, `on_top` INTEGER NOT NULL, `notify_type` TEXT)"
            );

            //将旧表的数据复制新表中
            database.execSQL(
                    "INSERT INTO `_new_ImMessageSet` (`id`,`last_msg_id`,`type`,`msg_type`,`msg_content`,`from_uid`," +
                            "`read_flg`,`has_at_me`,`send_time`,`order_time`,`update_time`,`sim_account`,`sim_type`,`sim_packet_id`," +
                            "`un_read_num`,`is_select`,`is_default`,`im_group_type`,`is_forbidden`,`is_forbidden_sys`,`is_big_flg`," +
                            "`group_position`,`security_type`,`uuid`,`name`,`avatar`,`no_disturb`,`on_top`,`notify_type`) SELECT `id`," +
                            "`last_msg_id`,`type`,`msg_type`,`msg_content`,`from_uid`,`read_flg`,`has_at_me`,`send_time`,`order_time`," +
                            "`update_time`,`sim_account`,`sim_type`,`sim_packet_id`,`un_read_num`,`is_select`,`is_default`," +
                            "`im_group_type`,`is_forbidden`,`is_forbidden_sys`,`is_big_flg`,`group_position`,`security_type`,`uuid`,`name`,`avatar`,`no_disturb`,`on_top`,`notify_type` FROM `ImMessageSet`"
            );

            //删除旧表
            database.execSQL(
                    "DROP TABLE `ImMessageSet`"
            );

            //将新表重命名为旧表的名称
            database.execSQL(
                    "ALTER TABLE `_new_ImMessageSet` RENAME TO `ImMessageSet`"
            );

            //删除重复数据
            database.execSQL(
                    "DELETE FROM `ImMessageSet` WHERE `id` IN ( " +
                            "SELECT `m`.`id` FROM `ImMessageSet` `m` " +
                            "INNER JOIN ( " +
                            "SELECT `id`, `uuid` FROM ( " +
                            "SELECT `id`, `uuid`, COUNT( * ) AS `cnt` FROM `ImMessageSet` GROUP BY `uuid` ) `a` " +
                            "WHERE `a`.`cnt` > 1 AND `uuid` IS NOT NULL ) `b` " +
                            "ON `m`.`uuid` = `b`.`uuid` AND `m`.`id` != `b`.`id` )"
            );

            //为新表中的某个字段建立唯一索引
            database.execSQL(
                    "CREATE UNIQUE INDEX IF NOT EXISTS `index_ImMessageSet_uuid` ON `ImMessageSet` (`uuid`)"
            );


            // ImMessage gets the same rebuild, but duplicates and uniqueness are judged on the
            // pair (uuid, msg_id). A row is removed only when another row has both values equal,
            // and rows where either value is null are kept.
            database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `_new_ImMessage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT," +
                            " `msg_id` INTEGER, `oa_msg_id` TEXT, `from_id` TEXT, `uuid` TEXT, `name` TEXT, " +
                            "`type` INTEGER, `msg_content` TEXT, `payload` TEXT, `is_sender_flag` INTEGER, " +
                            "`contact_type` INTEGER, `delivery_state` INTEGER, `status` INTEGER, `read_flag` INTEGER, " +
                            "`other_read_flag` INTEGER, `file_key` TEXT, `file_name` TEXT, `extra_data` TEXT, `send_time` TEXT, " +
                            "`create_time` TEXT, `is_time_mark` INTEGER, `file_path` TEXT, `thumbnail` TEXT, `message_save_timestamp` TEXT," +
                            " `audio_toword` TEXT, `is_trace_wait` TEXT, `sim_account` TEXT, `serial_id` TEXT, `sim_type` INTEGER, " +
                            "`packet_id` TEXT, `unread_num` INTEGER, `is_need_message_list` INTEGER NOT NULL, `index_num` INTEGER NOT NULL, `p_readed` INTEGER, `p_all` INTEGER, " +
                            "`reply_info` TEXT, `reply_root_msg_id` INTEGER, `reply_parent_msg_id` INTEGER, `alts` TEXT, `domain` TEXT, `update_msg_id` INTEGER)"
            );

            //将旧表的数据复制新表中
            database.execSQL(
                    "INSERT INTO `_new_ImMessage` (`id`,`msg_id`,`oa_msg_id`,`from_id`,`uuid`," +
                            "`name`,`type`,`msg_content`,`payload`,`is_sender_flag`,`contact_type`,`delivery_state`,`status`,`read_flag`," +
                            "`other_read_flag`,`file_key`,`file_name`,`extra_data`,`send_time`,`create_time`,`is_time_mark`,`file_path`," +
                            "`thumbnail`,`message_save_timestamp`,`audio_toword`,`is_trace_wait`,`sim_account`,`serial_id`,`sim_type`," +
                            "`packet_id`,`unread_num`,`is_need_message_list`,`index_num`,`p_readed`,`p_all`,`reply_info`,`reply_root_msg_id`,`reply_parent_msg_id`,`alts`,`domain`,`update_msg_id`)" +
                            " SELECT `id`,`msg_id`,`oa_msg_id`,`from_id`,`uuid`,`name`,`type`,`msg_content`,`payload`,`is_sender_flag`," +
                            "`contact_type`,`delivery_state`,`status`,`read_flag`,`other_read_flag`,`file_key`,`file_name`,`extra_data`," +
                            "`send_time`,`create_time`,`is_time_mark`,`file_path`,`thumbnail`,`message_save_timestamp`,`audio_toword`," +
                            "`is_trace_wait`,`sim_account`,`serial_id`,`sim_type`,`packet_id`,`unread_num`,`is_need_message_list`,`index_num`,`p_readed`,`p_all`,`reply_info`,`reply_root_msg_id`,`reply_parent_msg_id`,`alts`,`domain`,`update_msg_id` FROM `ImMessage`"
            );

            //删除旧表
            database.execSQL(
                    "DROP TABLE `ImMessage`"
            );

            //将新表重命名为旧表的名称
            database.execSQL(
                    "ALTER TABLE `_new_ImMessage` RENAME TO `ImMessage`"
            );

            //删除重复数据
            database.execSQL(
                    "DELETE FROM `ImMessage` WHERE `id` IN ( " +
                            "SELECT `m`.`id` FROM `ImMessage` `m` " +
                            "INNER JOIN ( " +
                            "SELECT `id`, `uuid`, `msg_id` FROM ( " +
                            "SELECT `id`, `uuid`, `msg_id`, COUNT( * ) AS `cnt` FROM `ImMessage` GROUP BY `uuid`, `msg_id` ) `a` " +
                            "WHERE `a`.`cnt` > 1 AND `uuid` IS NOT NULL AND `msg_id` IS NOT NULL ) `b` " +
                            "ON `m`.`uuid` = `b`.`uuid` AND `m`.`msg_id` = `b`.`msg_id` AND `m`.`id` != `b`.`id` )"
            );

            // Plain lookup index on (from_id, msg_id). It does not enforce uniqueness, and like
            // the unique index below it is part of what Room compares after migrate.
            database.execSQL(
                    "CREATE INDEX IF NOT EXISTS `index_ImMessage_from_id_msg_id` ON `ImMessage` (`from_id`, `msg_id`)"
            );

            //为新表中的某两个字段建立唯一索引
            database.execSQL(
                    "CREATE UNIQUE INDEX IF NOT EXISTS `index_ImMessage_uuid_msg_id` ON `ImMessage` (`uuid`, `msg_id`)"
            );


            // ImGroupMessage uses exactly the same columns as ImMessage, with the same (uuid,
            // msg_id) dedup and unique index, but it gets no (from_id, msg_id) index.
            database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `_new_ImGroupMessage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT," +
                            " `msg_id` INTEGER, `oa_msg_id` TEXT, `from_id` TEXT, `uuid` TEXT, `name` TEXT, " +
                            "`type` INTEGER, `msg_content` TEXT, `payload` TEXT, `is_sender_flag` INTEGER, " +
                            "`contact_type` INTEGER, `delivery_state` INTEGER, `status` INTEGER, `read_flag` INTEGER, " +
                            "`other_read_flag` INTEGER, `file_key` TEXT, `file_name` TEXT, `extra_data` TEXT, `send_time` TEXT, " +
                            "`create_time` TEXT, `is_time_mark` INTEGER, `file_path` TEXT, `thumbnail` TEXT, `message_save_timestamp` TEXT," +
                            " `audio_toword` TEXT, `is_trace_wait` TEXT, `sim_account` TEXT, `serial_id` TEXT, `sim_type` INTEGER, " +
                            "`packet_id` TEXT, `unread_num` INTEGER, `is_need_message_list` INTEGER NOT NULL, `index_num` INTEGER NOT NULL, `p_readed` INTEGER, `p_all` INTEGER, " +
                            "`reply_info` TEXT, `reply_root_msg_id` INTEGER, `reply_parent_msg_id` INTEGER, `alts` TEXT, `domain` TEXT, `update_msg_id` INTEGER)"
            );

            //将旧表的数据复制新表中
            database.execSQL(
                    "INSERT INTO `_new_ImGroupMessage` (`id`,`msg_id`,`oa_msg_id`,`from_id`,`uuid`," +
                            "`name`,`type`,`msg_content`,`payload`,`is_sender_flag`,`contact_type`,`delivery_state`,`status`,`read_flag`," +
                            "`other_read_flag`,`file_key`,`file_name`,`extra_data`,`send_time`,`create_time`,`is_time_mark`,`file_path`," +
                            "`thumbnail`,`message_save_timestamp`,`audio_toword`,`is_trace_wait`,`sim_account`,`serial_id`,`sim_type`," +
                            "`packet_id`,`unread_num`,`is_need_message_list`,`index_num`,`p_readed`,`p_all`,`reply_info`,`reply_root_msg_id`,`reply_parent_msg_id`,`alts`,`domain`,`update_msg_id`)" +
                            " SELECT `id`,`msg_id`,`oa_msg_id`,`from_id`,`uuid`,`name`,`type`,`msg_content`,`payload`,`is_sender_flag`," +
                            "`contact_type`,`delivery_state`,`status`,`read_flag`,`other_read_flag`,`file_key`,`file_name`,`extra_data`," +
                            "`send_time`,`create_time`,`is_time_mark`,`file_path`,`thumbnail`,`message_save_timestamp`,`audio_toword`," +
                            "`is_trace_wait`,`sim_account`,`serial_id`,`sim_type`,`packet_id`,`unread_num`,`is_need_message_list`,`index_num`,`p_readed`,`p_all`,`reply_info`,`reply_root_msg_id`,`reply_parent_msg_id`,`alts`,`domain`,`update_msg_id` FROM `ImGroupMessage`"
            );

            //删除旧表
            database.execSQL(
                    "DROP TABLE `ImGroupMessage`"
            );

            //将新表重命名为旧表的名称
            database.execSQL(
                    "ALTER TABLE `_new_ImGroupMessage` RENAME TO `ImGroupMessage`"
            );

            //删除重复数据
            database.execSQL(
                    "DELETE FROM `ImGroupMessage` WHERE `id` IN ( " +
                            "SELECT `m`.`id` FROM `ImGroupMessage` `m` " +
                            "INNER JOIN ( " +
                            "SELECT `id`, `uuid`, `msg_id` FROM ( " +
                            "SELECT `id`, `uuid`, `msg_id`, COUNT( * ) AS `cnt` FROM `ImGroupMessage` GROUP BY `uuid`, `msg_id` ) `a` " +
                            "WHERE `a`.`cnt` > 1 AND `uuid` IS NOT NULL AND `msg_id` IS NOT NULL ) `b` " +
                            "ON `m`.`uuid` = `b`.`uuid` AND `m`.`msg_id` = `b`.`msg_id` AND `m`.`id` != `b`.`id` )"
            );

            //为新表中的某两个字段建立唯一索引
            database.execSQL(
                    "CREATE UNIQUE INDEX IF NOT EXISTS `index_ImGroupMessage_uuid_msg_id` ON `ImGroupMessage` (`uuid`, `msg_id`)"
            );


            // ImGroup is rebuilt and deduplicated on uuid alone, the same way as ImMessageSet, and
            // ends with a unique index on uuid.
            database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `_new_ImGroup` (`id` INTEGER PRIMARY KEY AUTOINCREMENT," +
                            " `group_id` TEXT, `description` TEXT, `type` INTEGER NOT NULL, `create_date` INTEGER, " +
                            "`num` INTEGER NOT NULL, `group_key` TEXT, `group_members` TEXT, `sim_group_id` TEXT, `notice` TEXT, " +
                            "`invite_mode` INTEGER, `group_position` INTEGER, `is_forbidden` INTEGER NOT NULL DEFAULT 0, " +
                            "`is_forbidden_sys` INTEGER NOT NULL DEFAULT 0, `is_big_flg` INTEGER NOT NULL DEFAULT 0, " +
                            "`my_group_nickname` TEXT, `is_hide_nickname` INTEGER NOT NULL DEFAULT false, " +
                            "`is_hide_group_qr` INTEGER NOT NULL DEFAULT false, `uuid` TEXT, `name` TEXT, " +
                            "`avatar` TEXT, `no_disturb` INTEGER, `on_top` INTEGER NOT NULL, `notify_type` TEXT)"
            );

            //将旧表的数据复制新表中
            database.execSQL(
                    "INSERT INTO `_new_ImGroup` (`id`,`group_id`,`description`,`type`,`create_date`,`num`," +
                            "`group_key`,`group_members`,`sim_group_id`,`notice`,`invite_mode`,`group_position`," +
                            "`is_forbidden`,`is_forbidden_sys`,`is_big_flg`,`my_group_nickname`,`is_hide_nickname`," +
                            "`is_hide_group_qr`,`uuid`,`name`,`avatar`,`no_disturb`,`on_top`,`notify_type`) " +
                            "SELECT `id`,`group_id`,`description`,`type`,`create_date`,`num`,`group_key`,`group_members`," +
                            "`sim_group_id`,`notice`,`invite_mode`,`group_position`,`is_forbidden`,`is_forbidden_sys`,`is_big_flg`," +
                            "`my_group_nickname`,`is_hide_nickname`,`is_hide_group_qr`,`uuid`,`name`,`avatar`,`no_disturb`,`on_top`,`notify_type`" +
                            " FROM `ImGroup`"
            );

            //删除旧表
            database.execSQL(
                    "DROP TABLE `ImGroup`"
            );

            //将新表重命名为旧表的名称
            database.execSQL(
                    "ALTER TABLE `_new_ImGroup` RENAME TO `ImGroup`"
            );

            //删除重复数据
            database.execSQL(
                    "DELETE FROM `ImGroup` WHERE `id` IN ( " +
                            "SELECT `m`.`id` FROM `ImGroup` `m` " +
                            "INNER JOIN ( " +
                            "SELECT `id`, `uuid` FROM ( " +
                            "SELECT `id`, `uuid`, COUNT( * ) AS `cnt` FROM `ImGroup` GROUP BY `uuid` ) `a` " +
                            "WHERE `a`.`cnt` > 1 AND `uuid` IS NOT NULL ) `b` " +
                            "ON `m`.`uuid` = `b`.`uuid` AND `m`.`id` != `b`.`id` )"
            );

            //为新表中的某个字段建立唯一索引
            database.execSQL(
                    "CREATE UNIQUE INDEX IF NOT EXISTS `index_ImGroup_uuid` ON `ImGroup` (`uuid`)"
            );


            // ImMessageSetSecurity has the same columns as ImMessageSet and goes through the same
            // uuid dedup. The 10 to 11 migration creates this table, so a file at version 13
            // already has it to copy from.
            database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `_new_ImMessageSetSecurity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT," +
                            " `last_msg_id` INTEGER, `type` INTEGER, `msg_type` INTEGER, `msg_content` TEXT," +
                            " `from_uid` TEXT, `read_flg` INTEGER, `has_at_me` INTEGER, `send_time` TEXT," +
                            " `order_time` TEXT, `update_time` INTEGER, `sim_account` TEXT, `sim_type` TEXT," +
                            " `sim_packet_id` TEXT, `un_read_num` INTEGER, `is_select` INTEGER, `is_default` INTEGER," +
                            " `im_group_type` INTEGER NOT NULL DEFAULT 2, `is_forbidden` INTEGER NOT NULL DEFAULT 0, " +
                            "`is_forbidden_sys` INTEGER NOT NULL DEFAULT 0, `is_big_flg` INTEGER NOT NULL DEFAULT 0, " +
                            "`group_position` INTEGER NOT NULL DEFAULT 0, `security_type` INTEGER NOT NULL DEFAULT 0, " +
                            "`uuid` TEXT, `name` TEXT, `avatar` TEXT, `no_disturb` INTEGER, `on_top` INTEGER NOT NULL, `notify_type` TEXT)"
            );

            //将旧表的数据复制新表中
            database.execSQL(
                    "INSERT INTO `_new_ImMessageSetSecurity` (`id`,`last_msg_id`,`type`,`msg_type`,`msg_content`,`from_uid`," +
                            "`read_flg`,`has_at_me`,`send_time`,`order_time`,`update_time`,`sim_account`,`sim_type`,`sim_packet_id`," +
                            "`un_read_num`,`is_select`,`is_default`,`im_group_type`,`is_forbidden`,`is_forbidden_sys`,`is_big_flg`," +
                            "`group_position`,`security_type`,`uuid`,`name`,`avatar`,`no_disturb`,`on_top`,`notify_type`) SELECT `id`," +
                            "`last_msg_id`,`type`,`msg_type`,`msg_content`,`from_uid`,`read_flg`,`has_at_me`,`send_time`,`order_time`," +
                            "`update_time`,`sim_account`,`sim_type`,`sim_packet_id`,`un_read_num`,`is_select`,`is_default`," +
                            "`im_group_type`,`is_forbidden`,`is_forbidden_sys`,`is_big_flg`,`group_position`,`security_type`,`uuid`,`name`,`avatar`,`no_disturb`,`on_top`,`notify_type` FROM `ImMessageSetSecurity`"
            );

            //删除旧表
            database.execSQL(
                    "DROP TABLE `ImMessageSetSecurity`"
            );

            //将新表重命名为旧表的名称
            database.execSQL(
                    "ALTER TABLE `_new_ImMessageSetSecurity` RENAME TO `ImMessageSetSecurity`"
            );

            //删除重复数据
            database.execSQL(
                    "DELETE FROM `ImMessageSetSecurity` WHERE `id` IN ( " +
                            "SELECT `m`.`id` FROM `ImMessageSetSecurity` `m` " +
                            "INNER JOIN ( " +
                            "SELECT `id`, `uuid` FROM ( " +
                            "SELECT `id`, `uuid`, COUNT( * ) AS `cnt` FROM `ImMessageSetSecurity` GROUP BY `uuid` ) `a` " +
                            "WHERE `a`.`cnt` > 1 AND `uuid` IS NOT NULL ) `b` " +
                            "ON `m`.`uuid` = `b`.`uuid` AND `m`.`id` != `b`.`id` )"
            );

            //为新表中的某个字段建立唯一索引
            database.execSQL(
                    "CREATE UNIQUE INDEX IF NOT EXISTS `index_ImMessageSetSecurity_uuid` ON `ImMessageSetSecurity` (`uuid`) "
            );
        }
    };


    /**
     * Upgrade 15 to 16 leaves table layouts alone and only makes (group_id, uuid) unique in
     * ImGroupMember, first deleting extra rows with the same keep-one-per-group query. Rows with a
     * null uuid are filtered out. Rows with a null group_id never satisfy the join's equality.
     * Both kinds therefore survive, and since the unique index treats nulls as distinct, they do
     * not block it.
     */
    static final Migration MIGRATION_15_16 = new Migration(15, 16) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            //删除重复数据
            database.execSQL(
                    "DELETE FROM `ImGroupMember` WHERE `id` IN ( " +
                            "SELECT `m`.`id` FROM `ImGroupMember` `m` " +
                            "INNER JOIN ( " +
                            "SELECT `id`, `group_id`, `uuid` FROM ( " +
                            "SELECT `id`, `group_id`, `uuid`, COUNT( * ) AS `cnt` FROM `ImGroupMember` GROUP BY `group_id`, `uuid` ) `a` " +
                            "WHERE `a`.`cnt` > 1 AND `uuid` IS NOT NULL ) `b` " +
                            "ON `m`.`group_id` = `b`.`group_id` AND `m`.`uuid` = `b`.`uuid` AND `m`.`id` != `b`.`id` )"
            );

            //建唯一索引
            database.execSQL(
                    "CREATE UNIQUE INDEX IF NOT EXISTS `index_ImGroupMember_group_id_uuid` ON `ImGroupMember` (`group_id`,`uuid`)"
            );
        }

    };

    /**
     * Closes the shared instance if it is open and always clears it, so the next getDatabase call
     * builds a new one even when the account has not changed. It holds the same class lock as
     * getDatabase, so it cannot run while a build is in progress.
     */
    public static synchronized void destroyOaDatabase() {
        if (INSTANCE != null && INSTANCE.isOpen()) {
            INSTANCE.close();
            KLog.e("zzc======", "destroyOaDatabase: 数据库关闭 ");
        }
        INSTANCE = null;
    }

    /**
     * Reports only whether no instance is held. It is true before the first getDatabase call and
     * after destroyOaDatabase; an instance that is closed but still held gives false. It is not
     * synchronized, so it reads the field without the class lock.
     */
    public static boolean isCloseDb() {
        return INSTANCE == null;
    }
}
