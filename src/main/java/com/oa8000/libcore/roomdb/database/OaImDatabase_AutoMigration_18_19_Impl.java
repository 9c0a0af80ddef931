/*
 * Moves the schema from version 18 to 19 by adding a nullable `real_sender` text column to the
 * same three message tables.
 */
package com.oa8000.libcore.roomdb.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
class OaImDatabase_AutoMigration_18_19_Impl extends Migration {
    public OaImDatabase_AutoMigration_18_19_Impl() {
        super(18, 19);
    }

    @Override
    public void migrate(@NonNull final SupportSQLiteDatabase db) {
        // Rows written before the upgrade read NULL, so readers must allow a missing sender.
        db.execSQL("ALTER TABLE `ImMessage` ADD COLUMN `real_sender` TEXT DEFAULT NULL");
        db.execSQL("ALTER TABLE `ImGroupMessage` ADD COLUMN `real_sender` TEXT DEFAULT NULL");
        db.execSQL("ALTER TABLE `ImClearMessage` ADD COLUMN `real_sender` TEXT DEFAULT NULL");
    }
}
