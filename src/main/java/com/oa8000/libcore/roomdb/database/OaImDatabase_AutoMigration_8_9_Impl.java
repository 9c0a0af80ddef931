/*
 * Moves the schema from version 8 to 9 by adding status columns to `ImMessageSet` and `ImGroup`
 * and creating the empty `ImGroupFile` table.
 */
package com.oa8000.libcore.roomdb.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
class OaImDatabase_AutoMigration_8_9_Impl extends Migration {
    public OaImDatabase_AutoMigration_8_9_Impl() {
        super(8, 9);
    }

    @Override
    public void migrate(@NonNull final SupportSQLiteDatabase db) {
        // 更新消息集合表
        db.execSQL("ALTER TABLE `ImMessageSet` ADD COLUMN `im_group_type` INTEGER NOT NULL DEFAULT 2");
        // Like the column above, which gives old message sets `im_group_type` 2, each added NOT
        // NULL column needs a non-null DEFAULT in SQLite; old rows here take 0.
        db.execSQL("ALTER TABLE `ImMessageSet` ADD COLUMN `is_forbidden` INTEGER NOT NULL DEFAULT 0");
        db.execSQL("ALTER TABLE `ImMessageSet` ADD COLUMN `is_forbidden_sys` INTEGER NOT NULL DEFAULT 0");
        db.execSQL("ALTER TABLE `ImMessageSet` ADD COLUMN `is_big_flg` INTEGER NOT NULL DEFAULT 0");
        // `group_position` is NOT NULL here, unlike the nullable column of that name added to
        // `ImGroup` in the 7-to-8 step.
        db.execSQL("ALTER TABLE `ImMessageSet` ADD COLUMN `group_position` INTEGER NOT NULL DEFAULT 0");

        // 更新群组表
        db.execSQL("ALTER TABLE `ImGroup` ADD COLUMN `is_forbidden` INTEGER NOT NULL DEFAULT 0");
        // `ImGroup` gets the same three flags, again defaulting to 0.
        db.execSQL("ALTER TABLE `ImGroup` ADD COLUMN `is_forbidden_sys` INTEGER NOT NULL DEFAULT 0");
        db.execSQL("ALTER TABLE `ImGroup` ADD COLUMN `is_big_flg` INTEGER NOT NULL DEFAULT 0");

        // 创建群文件表
        db.execSQL("CREATE TABLE IF NOT EXISTS `ImGroupFile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `group_id` TEXT, `file_key` TEXT, `uuid` TEXT, `owner` TEXT, `file_name` TEXT, `length` INTEGER NOT NULL, `upload_time` INTEGER NOT NULL, `download_num` INTEGER NOT NULL, `type` INTEGER NOT NULL, `file_local_path` TEXT, `file_local_name` TEXT, `operation_time` INTEGER NOT NULL, `operation_type` INTEGER NOT NULL, `operation_uuid` TEXT, `operation_name` TEXT)");
    }
}
