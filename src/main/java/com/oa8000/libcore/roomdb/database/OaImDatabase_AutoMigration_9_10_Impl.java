/*
 * Moves the schema from version 9 to 10 by creating the empty `ImDraftMessage` table; every column
 * except the autoincrement `id` is nullable.
 */
package com.oa8000.libcore.roomdb.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
class OaImDatabase_AutoMigration_9_10_Impl extends Migration {
    public OaImDatabase_AutoMigration_9_10_Impl() {
        super(9, 10);
    }

    // IF NOT EXISTS skips creation when the table is already there.
    @Override
    public void migrate(@NonNull final SupportSQLiteDatabase db) {
        // 创建 ImDraftMessage 表
        db.execSQL("CREATE TABLE IF NOT EXISTS `ImDraftMessage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `uuid` TEXT, `msg_content` TEXT, `type` INTEGER, `sim_account` TEXT, `extra_data` TEXT, `alts` TEXT, `alt_names` TEXT, `reply_msg_id` INTEGER)");
    }
}
