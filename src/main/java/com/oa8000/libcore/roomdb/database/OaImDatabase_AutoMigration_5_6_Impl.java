/*
 * Moves the schema from version 5 to 6 by adding the `ImClearMessage` table; no rows are copied
 * into it, so it starts empty.
 */
package com.oa8000.libcore.roomdb.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings({"unchecked", "deprecation"})
class OaImDatabase_AutoMigration_5_6_Impl extends Migration {
  public OaImDatabase_AutoMigration_5_6_Impl() {
    super(5, 6);
  }

  // IF NOT EXISTS turns the step into a no-op when the table is already present, leaving its
  // columns as they were. `is_need_message_list` and `index_num` are NOT NULL with no default, so
  // every later insert must supply them.
  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // 创建 ImClearMessage 表
    db.execSQL("CREATE TABLE IF NOT EXISTS `ImClearMessage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `msg_id` INTEGER, `oa_msg_id` TEXT, `from_id` TEXT, `uuid` TEXT, `name` TEXT, `type` INTEGER, `msg_content` TEXT, `payload` TEXT, `is_sender_flag` INTEGER, `contact_type` INTEGER, `delivery_state` INTEGER, `status` INTEGER, `read_flag` INTEGER, `other_read_flag` INTEGER, `file_key` TEXT, `file_name` TEXT, `extra_data` TEXT, `send_time` TEXT, `create_time` TEXT, `is_time_mark` INTEGER, `file_path` TEXT, `thumbnail` TEXT, `message_save_timestamp` TEXT, `audio_toword` TEXT, `is_trace_wait` TEXT, `sim_account` TEXT, `serial_id` TEXT, `sim_type` INTEGER, `packet_id` TEXT, `unread_num` INTEGER, `is_need_message_list` INTEGER NOT NULL, `index_num` INTEGER NOT NULL, `p_readed` INTEGER, `p_all` INTEGER, `reply_info` TEXT, `reply_root_msg_id` INTEGER, `reply_parent_msg_id` INTEGER, `alts` TEXT, `domain` TEXT)");
  }
}
