/*
 * Moves the schema from version 3 to 4 by adding a nullable `is_frequent_contacts` integer column
 * to `CONTACTBEAN`; existing contacts read NULL there.
 */
package com.oa8000.libcore.roomdb.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
class OaImDatabase_AutoMigration_3_4_Impl extends Migration {
  public OaImDatabase_AutoMigration_3_4_Impl() {
    super(3, 4);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `CONTACTBEAN` ADD COLUMN `is_frequent_contacts` INTEGER DEFAULT NULL");
  }
}
