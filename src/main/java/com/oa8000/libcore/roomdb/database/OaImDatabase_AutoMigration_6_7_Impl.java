/*
 * Moves the schema from version 6 to 7 by adding a nullable `type` integer column to
 * `ImMessageSet`.
 */
package com.oa8000.libcore.roomdb.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
class OaImDatabase_AutoMigration_6_7_Impl extends Migration {
  public OaImDatabase_AutoMigration_6_7_Impl() {
    super(6, 7);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // Existing message sets read NULL for it.
    db.execSQL("ALTER TABLE `ImMessageSet` ADD COLUMN `type` INTEGER DEFAULT NULL");
  }
}
