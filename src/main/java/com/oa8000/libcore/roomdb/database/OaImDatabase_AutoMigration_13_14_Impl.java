/*
 * Upgrades the schema from version 13 to 14 by rebuilding five tables: ImMessageSet, ImMessage,
 * ImGroupMessage, ImGroup and ImMessageSetSecurity. Each rebuild creates a scratch table named
 * `_new_` with the target definition and copies every row across by an explicit column list. It
 * then drops the old table, renames `_new_` to the old name and recreates that table's indices.
 * The steps must stay in this order, because all five rebuilds share the single scratch name.
 */
package com.oa8000.libcore.roomdb.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class OaImDatabase_AutoMigration_13_14_Impl extends Migration {
  public OaImDatabase_AutoMigration_13_14_Impl() {
    super(13, 14);
  }

  /**
   * Room runs migrations inside the upgrade transaction, so if any statement below throws, the
   * whole step is rolled back. Room then checks the resulting tables against the schema it expects
   * for version 14, so each definition here has to match its entity exactly.
   */
  @Override
  public void migrate(SupportSQLiteDatabase db) {
    // Each table is rebuilt: copy rows into `_new_`, drop the old table, rename and recreate its indices.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `last_msg_id` INTEGER, `type` INTEGER, `msg_type` INTEGER, `msg_content` TEXT, `from_uid` TEXT, `read_flg` INTEGER, `has_at_me` INTEGER, `send_time` TEXT, `order_time` TEXT, `update_time` INTEGER, `sim_account` TEXT, `sim_type` TEXT, `sim_packet_id` TEXT, `un_read_num` INTEGER, `is_select` INTEGER, `is_default` INTEGER, `im_group_type` INTEGER NOT NULL DEFAULT 2, `is_forbidden` INTEGER NOT NULL DEFAULT 0, `is_forbidden_sys` INTEGER NOT NULL DEFAULT 0, `is_big_flg` INTEGER NOT NULL DEFAULT 0, `group_position` INTEGER NOT NULL DEFAULT 0, `security_type` INTEGER NOT NULL DEFAULT 0, `uuid` TEXT, `name` TEXT, `avatar` TEXT, `no_disturb` INTEGER, `on_top` INTEGER NOT NULL, `notify_type` TEXT)");
    // Every column is named on both sides, so the copy does not depend on column order in the old
    // table, but the SELECT fails if the old table lacks any of them. A DEFAULT in `_new_` only
    // fills columns the INSERT leaves out. Since none are left out, a NULL read from the old table
    // into a NOT NULL column such as `on_top` aborts the statement.
    db.execSQL("INSERT INTO `_new_` (`id`,`last_msg_id`,`type`,`msg_type`,`msg_content`,`from_uid`,`read_flg`,`has_at_me`,`send_time`,`order_time`,`update_time`,`sim_account`,`sim_type`,`sim_packet_id`,`un_read_num`,`is_select`,`is_default`,`im_group_type`,`is_forbidden`,`is_forbidden_sys`,`is_big_flg`,`group_position`,`security_type`,`uuid`,`name`,`avatar`,`no_disturb`,`on_top`,`notify_type`) SELECT `id`,`last_msg_id`,`type`,`msg_type`,`msg_content`,`from_uid`,`read_flg`,`has_at_me`,`send_time`,`order_time`,`update_time`,`sim_account`,`sim_type`,`sim_packet_id`,`un_read_num`,`is_select`,`is_default`,`im_group_type`,`is_forbidden`,`is_forbidden_sys`,`is_big_flg`,`group_position`,`security_type`,`uuid`,`name`,`avatar`,`no_disturb`,`on_top`,`notify_type` FROM `ImMessageSet`");
    // DROP TABLE also drops the table's indices and frees its name, which the rename below needs.
    db.execSQL("DROP TABLE `ImMessageSet`");
    // Renaming frees `_new_`, so the next CREATE TABLE IF NOT EXISTS builds a fresh scratch table.
    // If this step were skipped, that CREATE would silently keep this table and the next INSERT
    // would aim at it.
    db.execSQL("ALTER TABLE `_new_` RENAME TO `ImMessageSet`");
    // Indices are created only after the drop: while the old table exists its index keeps this
    // name, and IF NOT EXISTS would skip the statement. SQLite unique indexes let NULL values
    // repeat, so rows with a NULL uuid never collide. Two copied rows with the same non-null uuid
    // make this statement fail.
    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ImMessageSet_uuid` ON `ImMessageSet` (`uuid`)");
    // ImMessage's new definition already includes `update_msg_id`, which the 12 to 13 step added,
    // so that value is carried over rather than reset.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `msg_id` INTEGER, `oa_msg_id` TEXT, `from_id` TEXT, `uuid` TEXT, `name` TEXT, `type` INTEGER, `msg_content` TEXT, `payload` TEXT, `is_sender_flag` INTEGER, `contact_type` INTEGER, `delivery_state` INTEGER, `status` INTEGER, `read_flag` INTEGER, `other_read_flag` INTEGER, `file_key` TEXT, `file_name` TEXT, `extra_data` TEXT, `send_time` TEXT, `create_time` TEXT, `is_time_mark` INTEGER, `file_path` TEXT, `thumbnail` TEXT, `message_save_timestamp` TEXT, `audio_toword` TEXT, `is_trace_wait` TEXT, `sim_account` TEXT, `serial_id` TEXT, `sim_type` INTEGER, `packet_id` TEXT, `unread_num` INTEGER, `is_need_message_list` INTEGER NOT NULL, `index_num` INTEGER NOT NULL, `p_readed` INTEGER, `p_all` INTEGER, `reply_info` TEXT, `reply_root_msg_id` INTEGER, `reply_parent_msg_id` INTEGER, `alts` TEXT, `domain` TEXT, `update_msg_id` INTEGER)");
    db.execSQL("INSERT INTO `_new_` (`id`,`msg_id`,`oa_msg_id`,`from_id`,`uuid`,`name`,`type`,`msg_content`,`payload`,`is_sender_flag`,`contact_type`,`delivery_state`,`status`,`read_flag`,`other_read_flag`,`file_key`,`file_name`,`extra_data`,`send_time`,`create_time`,`is_time_mark`,`file_path`,`thumbnail`,`message_save_timestamp`,`audio_toword`,`is_trace_wait`,`sim_account`,`serial_id`,`sim_type`,`packet_id`,`unread_num`,`is_need_message_list`,`index_num`,`p_readed`,`p_all`,`reply_info`,`reply_root_msg_id`,`reply_parent_msg_id`,`alts`,`domain`,`update_msg_id`) SELECT `id`,`msg_id`,`oa_msg_id`,`from_id`,`uuid`,`name`,`type`,`msg_content`,`payload`,`is_sender_flag`,`contact_type`,`delivery_state`,`status`,`read_flag`,`other_read_flag`,`file_key`,`file_name`,`extra_data`,`send_time`,`create_time`,`is_time_mark`,`file_path`,`thumbnail`,`message_save_timestamp`,`audio_toword`,`is_trace_wait`,`sim_account`,`serial_id`,`sim_type`,`packet_id`,`unread_num`,`is_need_message_list`,`index_num`,`p_readed`,`p_all`,`reply_info`,`reply_root_msg_id`,`reply_parent_msg_id`,`alts`,`domain`,`update_msg_id` FROM `ImMessage`");
    db.execSQL("DROP TABLE `ImMessage`");
    db.execSQL("ALTER TABLE `_new_` RENAME TO `ImMessage`");
    // Non-unique composite index; by SQLite's leftmost-prefix rule it serves lookups on `from_id`
    // alone or on `from_id` together with `msg_id`.
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_ImMessage_from_id_msg_id` ON `ImMessage` (`from_id`, `msg_id`)");
    // Uniqueness is on the pair: the same uuid may appear with different `msg_id` values. For
    // example, (u1, 5) and (u1, 6) both pass, while a second (u1, 5) fails. A pair containing NULL
    // never counts as a duplicate.
    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ImMessage_uuid_msg_id` ON `ImMessage` (`uuid`, `msg_id`)");
    // ImGroupMessage gets the same column list as ImMessage. The two definitions are written out
    // separately, so a change to one is not applied to the other.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `msg_id` INTEGER, `oa_msg_id` TEXT, `from_id` TEXT, `uuid` TEXT, `name` TEXT, `type` INTEGER, `msg_content` TEXT, `payload` TEXT, `is_sender_flag` INTEGER, `contact_type` INTEGER, `delivery_state` INTEGER, `status` INTEGER, `read_flag` INTEGER, `other_read_flag` INTEGER, `file_key` TEXT, `file_name` TEXT, `extra_data` TEXT, `send_time` TEXT, `create_time` TEXT, `is_time_mark` INTEGER, `file_path` TEXT, `thumbnail` TEXT, `message_save_timestamp` TEXT, `audio_toword` TEXT, `is_trace_wait` TEXT, `sim_account` TEXT, `serial_id` TEXT, `sim_type` INTEGER, `packet_id` TEXT, `unread_num` INTEGER, `is_need_message_list` INTEGER NOT NULL, `index_num` INTEGER NOT NULL, `p_readed` INTEGER, `p_all` INTEGER, `reply_info` TEXT, `reply_root_msg_id` INTEGER, `reply_parent_msg_id` INTEGER, `alts` TEXT, `domain` TEXT, `update_msg_id` INTEGER)");
    db.execSQL("INSERT INTO `_new_` (`id`,`msg_id`,`oa_msg_id`,`from_id`,`uuid`,`name`,`type`,`msg_content`,`payload`,`is_sender_flag`,`contact_type`,`delivery_state`,`status`,`read_flag`,`other_read_flag`,`file_key`,`file_name`,`extra_data`,`send_time`,`create_time`,`is_time_mark`,`file_path`,`thumbnail`,`message_save_timestamp`,`audio_toword`,`is_trace_wait`,`sim_account`,`serial_id`,`sim_type`,`packet_id`,`unread_num`,`is_need_message_list`,`index_num`,`p_readed`,`p_all`,`reply_info`,`reply_root_msg_id`,`reply_parent_msg_id`,`alts`,`domain`,`update_msg_id`) SELECT `id`,`msg_id`,`oa_msg_id`,`from_id`,`uuid`,`name`,`type`,`msg_content`,`payload`,`is_sender_flag`,`contact_type`,`delivery_state`,`status`,`read_flag`,`other_read_flag`,`file_key`,`file_name`,`extra_data`,`send_time`,`create_time`,`is_time_mark`,`file_path`,`thumbnail`,`message_save_timestamp`,`audio_toword`,`is_trace_wait`,`sim_account`,`serial_id`,`sim_type`,`packet_id`,`unread_num`,`is_need_message_list`,`index_num`,`p_readed`,`p_all`,`reply_info`,`reply_root_msg_id`,`reply_parent_msg_id`,`alts`,`domain`,`update_msg_id` FROM `ImGroupMessage`");
    db.execSQL("DROP TABLE `ImGroupMessage`");
    db.execSQL("ALTER TABLE `_new_` RENAME TO `ImGroupMessage`");
    // Unlike ImMessage, only the unique (uuid, msg_id) index is recreated here; ImGroupMessage
    // gets no `from_id` index.
    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ImGroupMessage_uuid_msg_id` ON `ImGroupMessage` (`uuid`, `msg_id`)");
    // ImGroup keeps `my_group_nickname`, `is_hide_nickname` and `is_hide_group_qr` from the 11 to
    // 12 step, with the same `DEFAULT false` they were added with.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `group_id` TEXT, `description` TEXT, `type` INTEGER NOT NULL, `create_date` INTEGER, `num` INTEGER NOT NULL, `group_key` TEXT, `group_members` TEXT, `sim_group_id` TEXT, `notice` TEXT, `invite_mode` INTEGER, `group_position` INTEGER, `is_forbidden` INTEGER NOT NULL DEFAULT 0, `is_forbidden_sys` INTEGER NOT NULL DEFAULT 0, `is_big_flg` INTEGER NOT NULL DEFAULT 0, `my_group_nickname` TEXT, `is_hide_nickname` INTEGER NOT NULL DEFAULT false, `is_hide_group_qr` INTEGER NOT NULL DEFAULT false, `uuid` TEXT, `name` TEXT, `avatar` TEXT, `no_disturb` INTEGER, `on_top` INTEGER NOT NULL, `notify_type` TEXT)");
    db.execSQL("INSERT INTO `_new_` (`id`,`group_id`,`description`,`type`,`create_date`,`num`,`group_key`,`group_members`,`sim_group_id`,`notice`,`invite_mode`,`group_position`,`is_forbidden`,`is_forbidden_sys`,`is_big_flg`,`my_group_nickname`,`is_hide_nickname`,`is_hide_group_qr`,`uuid`,`name`,`avatar`,`no_disturb`,`on_top`,`notify_type`) SELECT `id`,`group_id`,`description`,`type`,`create_date`,`num`,`group_key`,`group_members`,`sim_group_id`,`notice`,`invite_mode`,`group_position`,`is_forbidden`,`is_forbidden_sys`,`is_big_flg`,`my_group_nickname`,`is_hide_nickname`,`is_hide_group_qr`,`uuid`,`name`,`avatar`,`no_disturb`,`on_top`,`notify_type` FROM `ImGroup`");
    db.execSQL("DROP TABLE `ImGroup`");
    db.execSQL("ALTER TABLE `_new_` RENAME TO `ImGroup`");
    // After the copy, a non-null uuid may appear in at most one group row, or index creation
    // fails.
    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ImGroup_uuid` ON `ImGroup` (`uuid`)");
    // ImMessageSetSecurity gets the same definition as ImMessageSet. That includes `im_group_type`
    // defaulting to 2 and the other flags defaulting to 0 for inserts that omit them.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `last_msg_id` INTEGER, `type` INTEGER, `msg_type` INTEGER, `msg_content` TEXT, `from_uid` TEXT, `read_flg` INTEGER, `has_at_me` INTEGER, `send_time` TEXT, `order_time` TEXT, `update_time` INTEGER, `sim_account` TEXT, `sim_type` TEXT, `sim_packet_id` TEXT, `un_read_num` INTEGER, `is_select` INTEGER, `is_default` INTEGER, `im_group_type` INTEGER NOT NULL DEFAULT 2, `is_forbidden` INTEGER NOT NULL DEFAULT 0, `is_forbidden_sys` INTEGER NOT NULL DEFAULT 0, `is_big_flg` INTEGER NOT NULL DEFAULT 0, `group_position` INTEGER NOT NULL DEFAULT 0, `security_type` INTEGER NOT NULL DEFAULT 0, `uuid` TEXT, `name` TEXT, `avatar` TEXT, `no_disturb` INTEGER, `on_top` INTEGER NOT NULL, `notify_type` TEXT)");
    db.execSQL("INSERT INTO `_new_` (`id`,`last_msg_id`,`type`,`msg_type`,`msg_content`,`from_uid`,`read_flg`,`has_at_me`,`send_time`,`order_time`,`update_time`,`sim_account`,`sim_type`,`sim_packet_id`,`un_read_num`,`is_select`,`is_default`,`im_group_type`,`is_forbidden`,`is_forbidden_sys`,`is_big_flg`,`group_position`,`security_type`,`uuid`,`name`,`avatar`,`no_disturb`,`on_top`,`notify_type`) SELECT `id`,`last_msg_id`,`type`,`msg_type`,`msg_content`,`from_uid`,`read_flg`,`has_at_me`,`send_time`,`order_time`,`update_time`,`sim_account`,`sim_type`,`sim_packet_id`,`un_read_num`,`is_select`,`is_default`,`im_group_type`,`is_forbidden`,`is_forbidden_sys`,`is_big_flg`,`group_position`,`security_type`,`uuid`,`name`,`avatar`,`no_disturb`,`on_top`,`notify_type` FROM `ImMessageSetSecurity`");
    db.execSQL("DROP TABLE `ImMessageSetSecurity`");
    db.execSQL("ALTER TABLE `_new_` RENAME TO `ImMessageSetSecurity`");
    // This is the last rebuild; once it runs, no `_new_` table remains.
    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ImMessageSetSecurity_uuid` ON `ImMessageSetSecurity` (`uuid`)");
  }
}
