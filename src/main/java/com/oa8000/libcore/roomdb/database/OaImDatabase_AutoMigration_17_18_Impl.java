/*
 * Moves the schema from version 17 to 18 by adding an `is_delete` integer column to three message
 * tables.
 */
package com.oa8000.libcore.roomdb.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
class OaImDatabase_AutoMigration_17_18_Impl extends Migration {
  public OaImDatabase_AutoMigration_17_18_Impl() {
    super(17, 18);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // SQLite gives existing rows the column DEFAULT, so every message stored before the upgrade
    // reads 0 here.
    db.execSQL("ALTER TABLE `ImMessage` ADD COLUMN `is_delete` INTEGER DEFAULT 0");
    db.execSQL("ALTER TABLE `ImGroupMessage` ADD COLUMN `is_delete` INTEGER DEFAULT 0");
    db.execSQL("ALTER TABLE `ImClearMessage` ADD COLUMN `is_delete` INTEGER DEFAULT 0");
  }
}
