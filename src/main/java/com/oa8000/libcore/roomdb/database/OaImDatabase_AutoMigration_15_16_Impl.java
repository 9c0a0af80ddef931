/*
 * Upgrades the schema from version 15 to 16 by rebuilding ImGroupMember with the same columns it
 * was created with in the 14 to 15 step. The only schema change is the new unique index on
 * (group_id, uuid).
 */
package com.oa8000.libcore.roomdb.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class OaImDatabase_AutoMigration_15_16_Impl extends Migration {
  public OaImDatabase_AutoMigration_15_16_Impl() {
    super(15, 16);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    // Rebuild ImGroupMember through `_new_` so the unique (group_id, uuid) index can be added.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `group_id` TEXT, `group_position` INTEGER, `gnickname` TEXT, `name_remark` TEXT, `remark` TEXT, `gender` TEXT, `nick_name` TEXT, `sim_account` TEXT, `name_true` TEXT, `uuid` TEXT, `name` TEXT, `avatar` TEXT, `no_disturb` INTEGER, `on_top` INTEGER NOT NULL, `notify_type` TEXT)");
    db.execSQL("INSERT INTO `_new_` (`id`,`group_id`,`group_position`,`gnickname`,`name_remark`,`remark`,`gender`,`nick_name`,`sim_account`,`name_true`,`uuid`,`name`,`avatar`,`no_disturb`,`on_top`,`notify_type`) SELECT `id`,`group_id`,`group_position`,`gnickname`,`name_remark`,`remark`,`gender`,`nick_name`,`sim_account`,`name_true`,`uuid`,`name`,`avatar`,`no_disturb`,`on_top`,`notify_type` FROM `ImGroupMember`");
    // Dropping the old table removes it with its indices and frees the name for the rename.
    db.execSQL("DROP TABLE `ImGroupMember`");
    db.execSQL("ALTER TABLE `_new_` RENAME TO `ImGroupMember`");
    // This fails if two copied members share both a non-null `group_id` and a non-null `uuid`. For
    // example, two rows (g1, u1) collide, while (g1, u1) and (g2, u1) may coexist.
    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ImGroupMember_group_id_uuid` ON `ImGroupMember` (`group_id`, `uuid`)");
  }
}
