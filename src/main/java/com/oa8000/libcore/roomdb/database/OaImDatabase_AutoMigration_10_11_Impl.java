/*
 * Upgrades the IM database from version 10 to 11 by giving ImMessageSet a security_type column and
 * creating ImMessageSetSecurity with the same column layout.
 */
package com.oa8000.libcore.roomdb.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
class OaImDatabase_AutoMigration_10_11_Impl extends Migration {
  public OaImDatabase_AutoMigration_10_11_Impl() {
    super(10, 11);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase database) {
    // SQLite can add a NOT NULL column to a table that already has rows only when a default is
    // given, so every existing row gets 0.
    database.execSQL("ALTER TABLE `ImMessageSet` ADD COLUMN `security_type` INTEGER NOT NULL DEFAULT 0");
    // IF NOT EXISTS leaves an existing table of that name untouched.
    database.execSQL("CREATE TABLE IF NOT EXISTS `ImMessageSetSecurity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `last_msg_id` INTEGER, `type` INTEGER, `msg_type` INTEGER, `msg_content` TEXT, `from_uid` TEXT, `read_flg` INTEGER, `has_at_me` INTEGER, `send_time` TEXT, `order_time` TEXT, `update_time` INTEGER, `sim_account` TEXT, `sim_type` TEXT, `sim_packet_id` TEXT, `un_read_num` INTEGER, `is_select` INTEGER, `is_default` INTEGER, `im_group_type` INTEGER NOT NULL DEFAULT 2, `is_forbidden` INTEGER NOT NULL DEFAULT 0, `is_forbidden_sys` INTEGER NOT NULL DEFAULT 0, `is_big_flg` INTEGER NOT NULL DEFAULT 0, `group_position` INTEGER NOT NULL DEFAULT 0, `security_type` INTEGER NOT NULL DEFAULT 0, `uuid` TEXT, `name` TEXT, `avatar` TEXT, `no_disturb` INTEGER, `on_top` INTEGER NOT NULL, `notify_type` TEXT)");
  }
}
