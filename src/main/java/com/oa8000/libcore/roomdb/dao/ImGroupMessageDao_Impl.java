package com.oa8000.libcore.roomdb.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.oa8000.libcore.roomdb.bean.ImGroupMessage;
import com.oa8000.libcore.roomdb.convertors.ConverterFactory;
import java.util.List;

/**
 * Room DAO for the ImGroupMessage table. Each adapter and shared statement is built once here and
 * reused on every call, so the SQL strings below must keep the same column order as their bind
 * code.
 */
public final class ImGroupMessageDao_Impl implements ImGroupMessageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ImGroupMessage> __insertionAdapterOfImGroupMessage;

  private final EntityDeletionOrUpdateAdapter<ImGroupMessage> __deletionAdapterOfImGroupMessage;

  private final EntityDeletionOrUpdateAdapter<ImGroupMessage> __updateAdapterOfImGroupMessage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMessage;

  private final SharedSQLiteStatement __preparedStmtOfSetMessageHasReadByUuid;

  private final SharedSQLiteStatement __preparedStmtOfSetSubMessagesHasReadByMsgId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMessageByUuid;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMessageByMsgId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMessageBySimMsgId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMessageByMsgIdLocal;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMessageBySimMsgIdLocal;

  public ImGroupMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfImGroupMessage = new EntityInsertionAdapter<ImGroupMessage>(__db) {
      @Override
      public String createQuery() {
        // A conflict such as a duplicate primary key aborts this statement with an exception.
        // Inside insertMessage that exception rolls back the whole batch. The 48 placeholders map
        // one-to-one, in order, to the column list, and bind() fills indices 1 to 48 in that same
        // order.
        return "INSERT OR ABORT INTO `ImGroupMessage` (`id`,`msg_id`,`oa_msg_id`,`from_id`,`uuid`,`name`,`type`,`msg_content`,`payload`,`is_sender_flag`,`contact_type`,`delivery_state`,`status`,`read_flag`,`other_read_flag`,`file_key`,`file_name`,`extra_data`,`send_time`,`create_time`,`is_time_mark`,`file_path`,`thumbnail`,`message_save_timestamp`,`audio_toword`,`is_trace_wait`,`sim_account`,`serial_id`,`sim_type`,`packet_id`,`unread_num`,`is_need_message_list`,`index_num`,`p_readed`,`p_all`,`reply_info`,`reply_root_msg_id`,`reply_parent_msg_id`,`alts`,`domain`,`update_msg_id`,`group_extra`,`msg_extra`,`is_same`,`update_flg`,`same_id`,`is_delete`,`real_sender`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImGroupMessage value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getMsgId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getMsgId());
        }
        if (value.getOaMsgId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOaMsgId());
        }
        if (value.getFromId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFromId());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUuid());
        }
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        if (value.getType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getType());
        }
        if (value.getContent() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getContent());
        }
        if (value.getPayload() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPayload());
        }
        if (value.getIsSenderFlag() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getIsSenderFlag());
        }
        if (value.getContactType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getContactType());
        }
        if (value.getDeliveryState() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getDeliveryState());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getStatus());
        }
        if (value.getReadFlag() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getReadFlag());
        }
        if (value.getOtherReadFlag() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getOtherReadFlag());
        }
        if (value.getFileKey() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getFileKey());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getFileName());
        }
        if (value.getExtraData() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getExtraData());
        }
        // Dates are stored as text through ConverterFactory. When the converter returns null, the
        // column gets NULL.
        final String _tmp = ConverterFactory.fromDateToString(value.getSendTime());
        if (_tmp == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp);
        }
        final String _tmp_1 = ConverterFactory.fromDateToString(value.getCreateTime());
        if (_tmp_1 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_1);
        }
        if (value.getIsTimeMark() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getIsTimeMark());
        }
        if (value.filePath == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.filePath);
        }
        if (value.thumbnail == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.thumbnail);
        }
        if (value.getMessageSaveTimestamp() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getMessageSaveTimestamp());
        }
        if (value.getAudioToWord() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getAudioToWord());
        }
        if (value.getIsTraceWait() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getIsTraceWait());
        }
        if (value.getSimAccount() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getSimAccount());
        }
        if (value.getSerialId() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getSerialId());
        }
        if (value.getSimType() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getSimType());
        }
        if (value.getPacketId() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getPacketId());
        }
        if (value.getUnreadNum() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.getUnreadNum());
        }
        // This primitive boolean is stored as 1 or 0, so this column never receives NULL from
        // here.
        final int _tmp_2 = value.isNeedMessageList() ? 1 : 0;
        stmt.bindLong(32, _tmp_2);
        // Bound with no null check, unlike the neighbouring fields.
        stmt.bindLong(33, value.indexNum);
        if (value.getPReaded() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindLong(34, value.getPReaded());
        }
        if (value.getPAll() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, value.getPAll());
        }
        if (value.getReplyInfo() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getReplyInfo());
        }
        if (value.getReplyRootMsgId() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindLong(37, value.getReplyRootMsgId());
        }
        if (value.getReplyParentMsgId() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindLong(38, value.getReplyParentMsgId());
        }
        if (value.getAlts() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getAlts());
        }
        if (value.getDomain() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getDomain());
        }
        if (value.getUpdateMsgId() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindLong(41, value.getUpdateMsgId());
        }
        if (value.getGroupExtra() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getGroupExtra());
        }
        if (value.getMsgExtra() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getMsgExtra());
        }
        // Tri-state mapping: null becomes NULL, true becomes 1, false becomes 0. Readers must
        // treat NULL as distinct from 0.
        final Integer _tmp_3 = value.getSame() == null ? null : (value.getSame() ? 1 : 0);
        if (_tmp_3 == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindLong(44, _tmp_3);
        }
        if (value.getUpdateFlg() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindLong(45, value.getUpdateFlg());
        }
        if (value.getSameId() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getSameId());
        }
        if (value.getIs_delete() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindLong(47, value.getIs_delete());
        }
        if (value.getRealSender() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getRealSender());
        }
      }
    };
    this.__deletionAdapterOfImGroupMessage = new EntityDeletionOrUpdateAdapter<ImGroupMessage>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on id only. A null id binds NULL, and `id = NULL` matches no row in
        // SQL, so an entity without an id deletes nothing.
        return "DELETE FROM `ImGroupMessage` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImGroupMessage value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // Uses the same bind order as the insertion adapter, plus a 49th parameter for the WHERE
    // clause.
    this.__updateAdapterOfImGroupMessage = new EntityDeletionOrUpdateAdapter<ImGroupMessage>(__db) {
      @Override
      public String createQuery() {
        // Every column is overwritten, including id itself. The WHERE clause uses the same id, so
        // the row keeps its key. A null id updates nothing. OR ABORT makes a constraint conflict
        // throw and roll back the surrounding batch.
        return "UPDATE OR ABORT `ImGroupMessage` SET `id` = ?,`msg_id` = ?,`oa_msg_id` = ?,`from_id` = ?,`uuid` = ?,`name` = ?,`type` = ?,`msg_content` = ?,`payload` = ?,`is_sender_flag` = ?,`contact_type` = ?,`delivery_state` = ?,`status` = ?,`read_flag` = ?,`other_read_flag` = ?,`file_key` = ?,`file_name` = ?,`extra_data` = ?,`send_time` = ?,`create_time` = ?,`is_time_mark` = ?,`file_path` = ?,`thumbnail` = ?,`message_save_timestamp` = ?,`audio_toword` = ?,`is_trace_wait` = ?,`sim_account` = ?,`serial_id` = ?,`sim_type` = ?,`packet_id` = ?,`unread_num` = ?,`is_need_message_list` = ?,`index_num` = ?,`p_readed` = ?,`p_all` = ?,`reply_info` = ?,`reply_root_msg_id` = ?,`reply_parent_msg_id` = ?,`alts` = ?,`domain` = ?,`update_msg_id` = ?,`group_extra` = ?,`msg_extra` = ?,`is_same` = ?,`update_flg` = ?,`same_id` = ?,`is_delete` = ?,`real_sender` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImGroupMessage value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getMsgId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getMsgId());
        }
        if (value.getOaMsgId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOaMsgId());
        }
        if (value.getFromId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFromId());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUuid());
        }
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        if (value.getType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getType());
        }
        if (value.getContent() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getContent());
        }
        if (value.getPayload() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPayload());
        }
        if (value.getIsSenderFlag() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getIsSenderFlag());
        }
        if (value.getContactType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getContactType());
        }
        if (value.getDeliveryState() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getDeliveryState());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getStatus());
        }
        if (value.getReadFlag() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getReadFlag());
        }
        if (value.getOtherReadFlag() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getOtherReadFlag());
        }
        if (value.getFileKey() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getFileKey());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getFileName());
        }
        if (value.getExtraData() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getExtraData());
        }
        final String _tmp = ConverterFactory.fromDateToString(value.getSendTime());
        if (_tmp == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp);
        }
        final String _tmp_1 = ConverterFactory.fromDateToString(value.getCreateTime());
        if (_tmp_1 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_1);
        }
        if (value.getIsTimeMark() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getIsTimeMark());
        }
        if (value.filePath == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.filePath);
        }
        if (value.thumbnail == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.thumbnail);
        }
        if (value.getMessageSaveTimestamp() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getMessageSaveTimestamp());
        }
        if (value.getAudioToWord() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getAudioToWord());
        }
        if (value.getIsTraceWait() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getIsTraceWait());
        }
        if (value.getSimAccount() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getSimAccount());
        }
        if (value.getSerialId() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getSerialId());
        }
        if (value.getSimType() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getSimType());
        }
        if (value.getPacketId() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getPacketId());
        }
        if (value.getUnreadNum() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.getUnreadNum());
        }
        final int _tmp_2 = value.isNeedMessageList() ? 1 : 0;
        stmt.bindLong(32, _tmp_2);
        stmt.bindLong(33, value.indexNum);
        if (value.getPReaded() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindLong(34, value.getPReaded());
        }
        if (value.getPAll() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, value.getPAll());
        }
        if (value.getReplyInfo() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getReplyInfo());
        }
        if (value.getReplyRootMsgId() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindLong(37, value.getReplyRootMsgId());
        }
        if (value.getReplyParentMsgId() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindLong(38, value.getReplyParentMsgId());
        }
        if (value.getAlts() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getAlts());
        }
        if (value.getDomain() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getDomain());
        }
        if (value.getUpdateMsgId() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindLong(41, value.getUpdateMsgId());
        }
        if (value.getGroupExtra() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getGroupExtra());
        }
        if (value.getMsgExtra() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getMsgExtra());
        }
        final Integer _tmp_3 = value.getSame() == null ? null : (value.getSame() ? 1 : 0);
        if (_tmp_3 == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindLong(44, _tmp_3);
        }
        if (value.getUpdateFlg() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindLong(45, value.getUpdateFlg());
        }
        if (value.getSameId() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getSameId());
        }
        if (value.getIs_delete() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindLong(47, value.getIs_delete());
        }
        if (value.getRealSender() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getRealSender());
        }
        // The 49th parameter is the WHERE `id` value. It must stay last to match the query string.
        if (value.getId() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindLong(49, value.getId());
        }
      }
    };
    // IMGROUPMESSAGE refers to the same table as `ImGroupMessage`, because SQLite table names are
    // case-insensitive. This removes every row with no filter.
    this.__preparedStmtOfDeleteAllMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM IMGROUPMESSAGE";
        return _query;
      }
    };
    this.__preparedStmtOfSetMessageHasReadByUuid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE IMGROUPMESSAGE SET unread_num = 0 and is_sender_Flag = 1 where uuid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetSubMessagesHasReadByMsgId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only contact_type 0 rows in the given uuid with msg_id strictly below the bound value
        // are flagged. The row with that exact msg_id is excluded, and rows with a NULL msg_id
        // never match.
        final String _query = "UPDATE IMGROUPMESSAGE SET other_read_flag  = 1 WHERE uuid = ? AND contact_type = 0 AND msg_id < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMessageByUuid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM IMGROUPMESSAGE WHERE uuid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMessageByMsgId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both conditions must hold, so a msg_id that belongs to another uuid is left alone. The
        // row is physically removed.
        final String _query = "DELETE FROM IMGROUPMESSAGE WHERE uuid = ? AND msg_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMessageBySimMsgId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same as the msg_id delete, but keyed by packet_id. A NULL packet_id in a row never
        // matches.
        final String _query = "DELETE FROM IMGROUPMESSAGE WHERE uuid = ? AND packet_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMessageByMsgIdLocal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The row is kept and only is_delete is set to 1. Queries that should hide it must filter
        // on is_delete.
        final String _query = "UPDATE IMGROUPMESSAGE SET is_delete = 1 where uuid = ? AND msg_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMessageBySimMsgIdLocal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Soft delete keyed by packet_id. The row stays in the table.
        final String _query = "UPDATE IMGROUPMESSAGE SET is_delete = 1 WHERE uuid = ? AND packet_id=?";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insertMessage(ImGroupMessage... message) {
    // Throws when called from inside a suspending (coroutine) transaction, where this blocking
    // call would not join that transaction.
    __db.assertNotSuspendingTransaction();
    // The whole varargs batch runs in one transaction, so either all rows are inserted or none
    // are.
    __db.beginTransaction();
    try {
      // Returned row ids are in argument order, for example three messages give three ids. An
      // empty call returns an empty list.
      List<Long> _result = __insertionAdapterOfImGroupMessage.insertAndReturnIdsList(message);
      // Without this mark, endTransaction in the finally block rolls back. That is what happens
      // when the adapter throws.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMessage(ImGroupMessage... message) {
    // Same transaction pattern as insertMessage: one failure undoes every delete in the call.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is deleted by its id. Entities with no matching row are skipped without error,
      // and the affected-row count is discarded.
      __deletionAdapterOfImGroupMessage.handleMultiple(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMessage(ImGroupMessage... message) {
    // Same transaction pattern: a failing row rolls back the updates already applied in this call.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is updated by its id. Entities with no matching row change nothing, and the
      // count of updated rows is not returned.
      __updateAdapterOfImGroupMessage.handleMultiple(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
