/*
 * Upgrades the schema from version 14 to 15 by creating only the ImGroupMember table, with an
 * autoincrementing `id` and a NOT NULL `on_top`; IF NOT EXISTS leaves an already present table
 * unchanged.
 */
package com.oa8000.libcore.roomdb.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class OaImDatabase_AutoMigration_14_15_Impl extends Migration {
  public OaImDatabase_AutoMigration_14_15_Impl() {
    super(14, 15);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `ImGroupMember` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `group_id` TEXT, `group_position` INTEGER, `gnickname` TEXT, `name_remark` TEXT, `remark` TEXT, `gender` TEXT, `nick_name` TEXT, `sim_account` TEXT, `name_true` TEXT, `uuid` TEXT, `name` TEXT, `avatar` TEXT, `no_disturb` INTEGER, `on_top` INTEGER NOT NULL, `notify_type` TEXT)");
  }
}
