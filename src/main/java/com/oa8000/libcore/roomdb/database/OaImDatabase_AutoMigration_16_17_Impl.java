/*
 * Upgrades the schema from version 16 to 17 with ADD COLUMN only. `is_at` goes to ImMessageSet and
 * ImMessageSetSecurity, and the same five columns go to each of ImMessage, ImGroupMessage and
 * ImClearMessage. Existing rows read each column's DEFAULT, so no data copy is needed.
 */
package com.oa8000.libcore.roomdb.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class OaImDatabase_AutoMigration_16_17_Impl extends Migration {
  public OaImDatabase_AutoMigration_16_17_Impl() {
    super(16, 17);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    // A NOT NULL column needs the non-null DEFAULT 0 for ADD COLUMN to succeed on a table that
    // already has rows.
    db.execSQL("ALTER TABLE `ImMessageSet` ADD COLUMN `is_at` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `ImMessage` ADD COLUMN `group_extra` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `ImMessage` ADD COLUMN `msg_extra` TEXT DEFAULT NULL");
    // `is_same` stays nullable, but its `DEFAULT false` makes existing rows read 0 rather than
    // NULL. `update_flg` below behaves the same way with 0.
    db.execSQL("ALTER TABLE `ImMessage` ADD COLUMN `is_same` INTEGER DEFAULT false");
    db.execSQL("ALTER TABLE `ImMessage` ADD COLUMN `update_flg` INTEGER DEFAULT 0");
    db.execSQL("ALTER TABLE `ImMessage` ADD COLUMN `same_id` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `ImGroupMessage` ADD COLUMN `group_extra` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `ImGroupMessage` ADD COLUMN `msg_extra` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `ImGroupMessage` ADD COLUMN `is_same` INTEGER DEFAULT false");
    db.execSQL("ALTER TABLE `ImGroupMessage` ADD COLUMN `update_flg` INTEGER DEFAULT 0");
    db.execSQL("ALTER TABLE `ImGroupMessage` ADD COLUMN `same_id` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `ImClearMessage` ADD COLUMN `group_extra` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `ImClearMessage` ADD COLUMN `msg_extra` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `ImClearMessage` ADD COLUMN `is_same` INTEGER DEFAULT false");
    db.execSQL("ALTER TABLE `ImClearMessage` ADD COLUMN `update_flg` INTEGER DEFAULT 0");
    db.execSQL("ALTER TABLE `ImClearMessage` ADD COLUMN `same_id` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `ImMessageSetSecurity` ADD COLUMN `is_at` INTEGER NOT NULL DEFAULT 0");
  }
}
