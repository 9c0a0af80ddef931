/*
 * Moves the schema from version 7 to 8 by adding role columns to `ImContact` and a
 * `group_position` column to `ImGroup`, all nullable.
 */
package com.oa8000.libcore.roomdb.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
class OaImDatabase_AutoMigration_7_8_Impl extends Migration {
    public OaImDatabase_AutoMigration_7_8_Impl() {
        super(7, 8);
    }

    @Override
    public void migrate(@NonNull final SupportSQLiteDatabase db) {
        // 扩展联系人表
        db.execSQL("ALTER TABLE `ImContact` ADD COLUMN `role_id` TEXT DEFAULT NULL");
        // Each ALTER adds one column, as SQLite allows only one per statement; old rows read NULL.
        db.execSQL("ALTER TABLE `ImContact` ADD COLUMN `role_name` TEXT DEFAULT NULL");

        // 扩展群组表
        db.execSQL("ALTER TABLE `ImGroup` ADD COLUMN `group_position` INTEGER DEFAULT NULL");
    }
}
