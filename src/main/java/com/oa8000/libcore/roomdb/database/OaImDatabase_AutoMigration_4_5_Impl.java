/*
 * Moves the schema from version 4 to 5 by rebuilding the message set, contact and group tables.
 * Each rebuild creates a scratch table named `_new_` with the target columns, copies every row
 * across, drops the old table and renames the scratch table into its place. A rebuild lets column
 * definitions and constraints change, which SQLite's ALTER TABLE cannot do in place. All three
 * rebuilds share the one scratch name, so they must run strictly one after another.
 */
package com.oa8000.libcore.roomdb.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
class OaImDatabase_AutoMigration_4_5_Impl extends Migration {
  public OaImDatabase_AutoMigration_4_5_Impl() {
    super(4, 5);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // 重建消息集合表
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `last_msg_id` INTEGER, `msg_type` INTEGER, `msg_content` TEXT, `from_uid` TEXT, `read_flg` INTEGER, `has_at_me` INTEGER, `send_time` TEXT, `order_time` TEXT, `update_time` INTEGER, `sim_account` TEXT, `sim_type` TEXT, `sim_packet_id` TEXT, `un_read_num` INTEGER, `is_select` INTEGER, `is_default` INTEGER, `uuid` TEXT, `name` TEXT, `avatar` TEXT, `no_disturb` INTEGER, `on_top` INTEGER NOT NULL, `notify_type` TEXT)");
    // Columns map by position between the two lists, so both must stay in the same order; copying
    // `id` keeps existing primary keys. A source row with NULL `on_top` breaks the NOT NULL rule
    // and makes the insert fail.
    db.execSQL("INSERT INTO `_new_` (`id`,`last_msg_id`,`msg_type`,`msg_content`,`from_uid`,`read_flg`,`has_at_me`,`send_time`,`order_time`,`update_time`,`sim_account`,`sim_type`,`sim_packet_id`,`un_read_num`,`is_select`,`is_default`,`uuid`,`name`,`avatar`,`no_disturb`,`on_top`,`notify_type`) SELECT `id`,`last_msg_id`,`msg_type`,`msg_content`,`from_uid`,`read_flg`,`has_at_me`,`send_time`,`order_time`,`update_time`,`sim_account`,`sim_type`,`sim_packet_id`,`un_read_num`,`is_select`,`is_default`,`uuid`,`name`,`avatar`,`no_disturb`,`on_top`,`notify_type` FROM `ImMessageSet`");
    // The old table must be dropped before the rename, since the target name has to be free.
    db.execSQL("DROP TABLE `ImMessageSet`");
    db.execSQL("ALTER TABLE `_new_` RENAME TO `ImMessageSet`");

    // 重建联系人表
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `user_id` TEXT, `gender` TEXT, `nick_name` TEXT, `phone` TEXT, `tel` TEXT, `org_id` TEXT, `org_name` TEXT, `status` TEXT, `pin_yin` TEXT, `name_remark` TEXT, `remark` TEXT, `letter` TEXT, `register_time` TEXT, `sim_account` TEXT, `person_email` TEXT, `business_email` TEXT, `group_position` INTEGER DEFAULT 0, `level` INTEGER, `uuid` TEXT, `name` TEXT, `avatar` TEXT, `no_disturb` INTEGER, `on_top` INTEGER NOT NULL, `notify_type` TEXT)");
    // Same positional mapping; `group_position` has DEFAULT 0 in the new table, but the copied
    // value, NULL included, is written as given.
    db.execSQL("INSERT INTO `_new_` (`id`,`user_id`,`gender`,`nick_name`,`phone`,`tel`,`org_id`,`org_name`,`status`,`pin_yin`,`name_remark`,`remark`,`letter`,`register_time`,`sim_account`,`person_email`,`business_email`,`group_position`,`level`,`uuid`,`name`,`avatar`,`no_disturb`,`on_top`,`notify_type`) SELECT `id`,`user_id`,`gender`,`nick_name`,`phone`,`tel`,`org_id`,`org_name`,`status`,`pin_yin`,`name_remark`,`remark`,`letter`,`register_time`,`sim_account`,`person_email`,`business_email`,`group_position`,`level`,`uuid`,`name`,`avatar`,`no_disturb`,`on_top`,`notify_type` FROM `ImContact`");
    db.execSQL("DROP TABLE `ImContact`");
    // After this rename `_new_` is free again, which the next CREATE TABLE IF NOT EXISTS relies
    // on; a leftover table of that name would be reused with the wrong columns.
    db.execSQL("ALTER TABLE `_new_` RENAME TO `ImContact`");

    // 重建群组表
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `group_id` TEXT, `description` TEXT, `type` INTEGER NOT NULL, `create_date` INTEGER, `num` INTEGER NOT NULL, `group_key` TEXT, `group_members` TEXT, `sim_group_id` TEXT, `notice` TEXT, `invite_mode` INTEGER, `uuid` TEXT, `name` TEXT, `avatar` TEXT, `no_disturb` INTEGER, `on_top` INTEGER NOT NULL, `notify_type` TEXT)");
    // `type` and `num` are NOT NULL as well as `on_top`, so old groups need non-null values in all
    // three.
    db.execSQL("INSERT INTO `_new_` (`id`,`group_id`,`description`,`type`,`create_date`,`num`,`group_key`,`group_members`,`sim_group_id`,`notice`,`invite_mode`,`uuid`,`name`,`avatar`,`no_disturb`,`on_top`,`notify_type`) SELECT `id`,`group_id`,`description`,`type`,`create_date`,`num`,`group_key`,`group_members`,`sim_group_id`,`notice`,`invite_mode`,`uuid`,`name`,`avatar`,`no_disturb`,`on_top`,`notify_type` FROM `ImGroup`");
    db.execSQL("DROP TABLE `ImGroup`");
    db.execSQL("ALTER TABLE `_new_` RENAME TO `ImGroup`");
  }
}
