/*
 * Upgrades the schema from version 11 to 12: it appends columns to ImContact and ImGroup with
 * ALTER TABLE ADD COLUMN and creates the ImGroupManager table. Added columns that are NOT NULL
 * carry a DEFAULT, and existing rows read that default as their value; the other added columns
 * start as NULL.
 */
package com.oa8000.libcore.roomdb.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class OaImDatabase_AutoMigration_11_12_Impl extends Migration {
  public OaImDatabase_AutoMigration_11_12_Impl() {
    // Room applies this step only to a database at version 11, as part of any upgrade path that
    // passes through 12.
    super(11, 12);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    // SQLite rejects ADD COLUMN for a NOT NULL column that lacks a non-null default; `false` is
    // read as the integer 0, so existing contacts get 0 here.
    db.execSQL("ALTER TABLE `ImContact` ADD COLUMN `chart_flg` INTEGER NOT NULL DEFAULT false");
    db.execSQL("ALTER TABLE `ImContact` ADD COLUMN `is_executive_model` INTEGER DEFAULT NULL");
    db.execSQL("ALTER TABLE `ImContact` ADD COLUMN `user_sign` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `ImContact` ADD COLUMN `company_name` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `ImContact` ADD COLUMN `name_true` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `ImContact` ADD COLUMN `is_external_user_flag` INTEGER NOT NULL DEFAULT false");
    db.execSQL("ALTER TABLE `ImContact` ADD COLUMN `is_hide_name` INTEGER NOT NULL DEFAULT false");
    db.execSQL("ALTER TABLE `ImContact` ADD COLUMN `is_hide_tel` INTEGER NOT NULL DEFAULT false");
    db.execSQL("ALTER TABLE `ImContact` ADD COLUMN `is_forbidden_group_friend` INTEGER NOT NULL DEFAULT false");
    db.execSQL("ALTER TABLE `ImContact` ADD COLUMN `gnickname` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `ImGroup` ADD COLUMN `my_group_nickname` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `ImGroup` ADD COLUMN `is_hide_nickname` INTEGER NOT NULL DEFAULT false");
    db.execSQL("ALTER TABLE `ImGroup` ADD COLUMN `is_hide_group_qr` INTEGER NOT NULL DEFAULT false");
    db.execSQL("CREATE TABLE IF NOT EXISTS `ImGroupManager` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `group_id` TEXT, `manager_type` TEXT, `status` INTEGER NOT NULL, `create_user_id` TEXT, `create_time` INTEGER, `update_user_id` TEXT, `update_time` INTEGER, `flag` INTEGER NOT NULL)");
  }
}
