/*
 * Upgrades the schema from version 12 to 13 by adding a nullable integer `update_msg_id` to
 * ImMessage, ImGroupMessage and ImClearMessage; rows already stored read NULL in it.
 */
package com.oa8000.libcore.roomdb.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class OaImDatabase_AutoMigration_12_13_Impl extends Migration {
  public OaImDatabase_AutoMigration_12_13_Impl() {
    super(12, 13);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `ImMessage` ADD COLUMN `update_msg_id` INTEGER DEFAULT NULL");
    db.execSQL("ALTER TABLE `ImGroupMessage` ADD COLUMN `update_msg_id` INTEGER DEFAULT NULL");
    db.execSQL("ALTER TABLE `ImClearMessage` ADD COLUMN `update_msg_id` INTEGER DEFAULT NULL");
  }
}
