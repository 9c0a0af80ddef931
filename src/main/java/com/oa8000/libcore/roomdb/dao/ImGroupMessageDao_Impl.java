package com.oa8000.libcore.roomdb.dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.oa8000.libcore.roomdb.bean.ImGroupMessage;
import com.oa8000.libcore.roomdb.bean.ImMessage;
import com.oa8000.libcore.roomdb.bean.ImSearchChatRecordBean;
import com.oa8000.libcore.roomdb.convertors.ConverterFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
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

  @Override
  public void deleteAllMessage() {
    // Room throws here if a suspending transaction is active, because this blocking call could not
    // take part in it.
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts. Everything after this point sits
    // inside try/finally so the statement is always released.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMessage.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // This runs only after the update returns. If executeUpdateDelete throws, endTransaction
      // rolls the change back instead of committing.
      __db.setTransactionSuccessful();
    } finally {
      // The transaction is ended before the statement is released, so the statement is not handed
      // to another caller while it still belongs to an open transaction.
      __db.endTransaction();
      __preparedStmtOfDeleteAllMessage.release(_stmt);
    }
  }

  @Override
  public void setMessageHasReadByUuid(String uuid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetMessageHasReadByUuid.acquire();
    // A null uuid is bound as SQL NULL rather than rejected, so the call still runs.
    if (uuid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, uuid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetMessageHasReadByUuid.release(_stmt);
    }
  }

  @Override
  public void setSubMessagesHasReadByMsgId(String uuid, Long oaMsgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetSubMessagesHasReadByMsgId.acquire();
    // Positions 1 and 2 follow the order of the placeholders in this statement's SQL. Swapping the
    // two binds would match on the wrong columns.
    if (uuid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, uuid);
    }
    if (oaMsgId == null) {
      _stmt.bindNull(2);
    } else {
      // oaMsgId is a Long here and is bound as an integer. In searchAiCardCandidates the value
      // compared with oa_msg_id is bound as a string.
      _stmt.bindLong(2, oaMsgId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetSubMessagesHasReadByMsgId.release(_stmt);
    }
  }

  @Override
  public void deleteMessageByUuid(String uuid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessageByUuid.acquire();
    if (uuid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, uuid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMessageByUuid.release(_stmt);
    }
  }

  @Override
  public void deleteMessageByMsgId(String uuid, Long msgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessageByMsgId.acquire();
    if (uuid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, uuid);
    }
    if (msgId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindLong(2, msgId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMessageByMsgId.release(_stmt);
    }
  }

  @Override
  public void deleteMessageBySimMsgId(String uuid, String simMsgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessageBySimMsgId.acquire();
    if (uuid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, uuid);
    }
    if (simMsgId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, simMsgId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMessageBySimMsgId.release(_stmt);
    }
  }

  @Override
  public void deleteMessageByMsgIdLocal(String uuid, Long msgId) {
    __db.assertNotSuspendingTransaction();
    // This uses its own shared statement, separate from deleteMessageByMsgId, even though the
    // bindings are identical.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessageByMsgIdLocal.acquire();
    if (uuid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, uuid);
    }
    if (msgId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindLong(2, msgId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMessageByMsgIdLocal.release(_stmt);
    }
  }

  @Override
  public void deleteMessageBySimMsgIdLocal(String uuid, String simMsgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessageBySimMsgIdLocal.acquire();
    if (uuid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, uuid);
    }
    if (simMsgId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, simMsgId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMessageBySimMsgIdLocal.release(_stmt);
    }
  }

  /**
   * Returns the type-50 rows of one uuid whose oa_msg_id equals currentOaMsgId or whose extra_data
   * contains currentSimMsgId anywhere as a substring. Rows are ordered by msg_id, oldest first. If
   * no row matches, the result is an empty list, never null.
   */
  @Override
  public List<ImGroupMessage> searchAiCardCandidates(String uuid, String currentOaMsgId,
      String currentSimMsgId) {
    // In SQL, NULL never equals anything. A null uuid or currentOaMsgId therefore matches no row
    // on that term. A null currentSimMsgId makes instr() yield NULL, so that branch of the OR is
    // never true.
    final String _sql = "SELECT * FROM IMGROUPMESSAGE WHERE uuid=? AND type=50 AND (oa_msg_id=? OR instr(extra_data, ?)>0) ORDER BY msg_id ASC";
    // The 3 must equal the number of placeholders in _sql. The query object comes from a shared
    // pool and goes back to it in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    // Each index is set explicitly so the bind positions stay tied to the placeholder order in
    // _sql.
    _argIndex = 2;
    if (currentOaMsgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentOaMsgId);
    }
    _argIndex = 3;
    if (currentSimMsgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentSimMsgId);
    }
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory, and null means no cancellation signal is
    // used. The cursor must therefore stay open while rows are read and is closed only in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up once, before the loop. Because the query uses SELECT *, any
      // of these names missing from the table makes getColumnIndexOrThrow throw before a single
      // row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfOaMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "oa_msg_id");
      final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_id");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_content");
      final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
      final int _cursorIndexOfIsSenderFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sender_flag");
      final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_type");
      final int _cursorIndexOfDeliveryState = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_state");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfReadFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "read_flag");
      final int _cursorIndexOfOtherReadFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "other_read_flag");
      final int _cursorIndexOfFileKey = CursorUtil.getColumnIndexOrThrow(_cursor, "file_key");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfExtraData = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_data");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "send_time");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfIsTimeMark = CursorUtil.getColumnIndexOrThrow(_cursor, "is_time_mark");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      final int _cursorIndexOfMessageSaveTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "message_save_timestamp");
      final int _cursorIndexOfAudioToWord = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_toword");
      final int _cursorIndexOfIsTraceWait = CursorUtil.getColumnIndexOrThrow(_cursor, "is_trace_wait");
      final int _cursorIndexOfSimAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_account");
      final int _cursorIndexOfSerialId = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_id");
      final int _cursorIndexOfSimType = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_type");
      final int _cursorIndexOfPacketId = CursorUtil.getColumnIndexOrThrow(_cursor, "packet_id");
      final int _cursorIndexOfUnreadNum = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_num");
      final int _cursorIndexOfNeedMessageList = CursorUtil.getColumnIndexOrThrow(_cursor, "is_need_message_list");
      final int _cursorIndexOfIndexNum = CursorUtil.getColumnIndexOrThrow(_cursor, "index_num");
      final int _cursorIndexOfPReaded = CursorUtil.getColumnIndexOrThrow(_cursor, "p_readed");
      final int _cursorIndexOfPAll = CursorUtil.getColumnIndexOrThrow(_cursor, "p_all");
      final int _cursorIndexOfReplyInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_info");
      final int _cursorIndexOfReplyRootMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_root_msg_id");
      final int _cursorIndexOfReplyParentMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_parent_msg_id");
      final int _cursorIndexOfAlts = CursorUtil.getColumnIndexOrThrow(_cursor, "alts");
      final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
      final int _cursorIndexOfUpdateMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "update_msg_id");
      final int _cursorIndexOfGroupExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "group_extra");
      final int _cursorIndexOfMsgExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_extra");
      final int _cursorIndexOfSame = CursorUtil.getColumnIndexOrThrow(_cursor, "is_same");
      final int _cursorIndexOfUpdateFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "update_flg");
      final int _cursorIndexOfSameId = CursorUtil.getColumnIndexOrThrow(_cursor, "same_id");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
      final int _cursorIndexOfRealSender = CursorUtil.getColumnIndexOrThrow(_cursor, "real_sender");
      // The list is sized to the row count up front to avoid growing it during the loop.
      final List<ImGroupMessage> _result = new ArrayList<ImGroupMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ImGroupMessage _item = new ImGroupMessage();
        final Long _tmpId;
        // isNull is checked first because getLong and getInt return 0 for a NULL column. Without
        // the check, a NULL would be indistinguishable from a real zero.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Long _tmpMsgId;
        if (_cursor.isNull(_cursorIndexOfMsgId)) {
          _tmpMsgId = null;
        } else {
          _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
        }
        _item.setMsgId(_tmpMsgId);
        final String _tmpOaMsgId;
        if (_cursor.isNull(_cursorIndexOfOaMsgId)) {
          _tmpOaMsgId = null;
        } else {
          _tmpOaMsgId = _cursor.getString(_cursorIndexOfOaMsgId);
        }
        _item.setOaMsgId(_tmpOaMsgId);
        final String _tmpFromId;
        if (_cursor.isNull(_cursorIndexOfFromId)) {
          _tmpFromId = null;
        } else {
          _tmpFromId = _cursor.getString(_cursorIndexOfFromId);
        }
        _item.setFromId(_tmpFromId);
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        _item.setUuid(_tmpUuid);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        final String _tmpPayload;
        if (_cursor.isNull(_cursorIndexOfPayload)) {
          _tmpPayload = null;
        } else {
          _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
        }
        _item.setPayload(_tmpPayload);
        final Integer _tmpIsSenderFlag;
        if (_cursor.isNull(_cursorIndexOfIsSenderFlag)) {
          _tmpIsSenderFlag = null;
        } else {
          _tmpIsSenderFlag = _cursor.getInt(_cursorIndexOfIsSenderFlag);
        }
        _item.setIsSenderFlag(_tmpIsSenderFlag);
        final Integer _tmpContactType;
        if (_cursor.isNull(_cursorIndexOfContactType)) {
          _tmpContactType = null;
        } else {
          _tmpContactType = _cursor.getInt(_cursorIndexOfContactType);
        }
        _item.setContactType(_tmpContactType);
        final Integer _tmpDeliveryState;
        if (_cursor.isNull(_cursorIndexOfDeliveryState)) {
          _tmpDeliveryState = null;
        } else {
          _tmpDeliveryState = _cursor.getInt(_cursorIndexOfDeliveryState);
        }
        _item.setDeliveryState(_tmpDeliveryState);
        final Integer _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final Integer _tmpReadFlag;
        if (_cursor.isNull(_cursorIndexOfReadFlag)) {
          _tmpReadFlag = null;
        } else {
          _tmpReadFlag = _cursor.getInt(_cursorIndexOfReadFlag);
        }
        _item.setReadFlag(_tmpReadFlag);
        final Integer _tmpOtherReadFlag;
        if (_cursor.isNull(_cursorIndexOfOtherReadFlag)) {
          _tmpOtherReadFlag = null;
        } else {
          _tmpOtherReadFlag = _cursor.getInt(_cursorIndexOfOtherReadFlag);
        }
        _item.setOtherReadFlag(_tmpOtherReadFlag);
        final String _tmpFileKey;
        if (_cursor.isNull(_cursorIndexOfFileKey)) {
          _tmpFileKey = null;
        } else {
          _tmpFileKey = _cursor.getString(_cursorIndexOfFileKey);
        }
        _item.setFileKey(_tmpFileKey);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _item.setFileName(_tmpFileName);
        final String _tmpExtraData;
        if (_cursor.isNull(_cursorIndexOfExtraData)) {
          _tmpExtraData = null;
        } else {
          _tmpExtraData = _cursor.getString(_cursorIndexOfExtraData);
        }
        _item.setExtraData(_tmpExtraData);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSendTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSendTime);
        }
        // send_time is stored as text. The raw string, or null, is passed to
        // ConverterFactory.fromStringToDate, and whatever that returns is stored.
        _item.setSendTime(ConverterFactory.fromStringToDate(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(ConverterFactory.fromStringToDate(_tmp_1));
        final Integer _tmpIsTimeMark;
        if (_cursor.isNull(_cursorIndexOfIsTimeMark)) {
          _tmpIsTimeMark = null;
        } else {
          _tmpIsTimeMark = _cursor.getInt(_cursorIndexOfIsTimeMark);
        }
        _item.setIsTimeMark(_tmpIsTimeMark);
        // filePath and thumbnail are assigned directly as fields, not through setters.
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _item.filePath = null;
        } else {
          _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
          _item.thumbnail = null;
        } else {
          _item.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        }
        final String _tmpMessageSaveTimestamp;
        if (_cursor.isNull(_cursorIndexOfMessageSaveTimestamp)) {
          _tmpMessageSaveTimestamp = null;
        } else {
          _tmpMessageSaveTimestamp = _cursor.getString(_cursorIndexOfMessageSaveTimestamp);
        }
        _item.setMessageSaveTimestamp(_tmpMessageSaveTimestamp);
        final String _tmpAudioToWord;
        if (_cursor.isNull(_cursorIndexOfAudioToWord)) {
          _tmpAudioToWord = null;
        } else {
          _tmpAudioToWord = _cursor.getString(_cursorIndexOfAudioToWord);
        }
        _item.setAudioToWord(_tmpAudioToWord);
        final String _tmpIsTraceWait;
        if (_cursor.isNull(_cursorIndexOfIsTraceWait)) {
          _tmpIsTraceWait = null;
        } else {
          _tmpIsTraceWait = _cursor.getString(_cursorIndexOfIsTraceWait);
        }
        _item.setIsTraceWait(_tmpIsTraceWait);
        final String _tmpSimAccount;
        if (_cursor.isNull(_cursorIndexOfSimAccount)) {
          _tmpSimAccount = null;
        } else {
          _tmpSimAccount = _cursor.getString(_cursorIndexOfSimAccount);
        }
        _item.setSimAccount(_tmpSimAccount);
        final String _tmpSerialId;
        if (_cursor.isNull(_cursorIndexOfSerialId)) {
          _tmpSerialId = null;
        } else {
          _tmpSerialId = _cursor.getString(_cursorIndexOfSerialId);
        }
        _item.setSerialId(_tmpSerialId);
        final Integer _tmpSimType;
        if (_cursor.isNull(_cursorIndexOfSimType)) {
          _tmpSimType = null;
        } else {
          _tmpSimType = _cursor.getInt(_cursorIndexOfSimType);
        }
        _item.setSimType(_tmpSimType);
        final String _tmpPacketId;
        if (_cursor.isNull(_cursorIndexOfPacketId)) {
          _tmpPacketId = null;
        } else {
          _tmpPacketId = _cursor.getString(_cursorIndexOfPacketId);
        }
        _item.setPacketId(_tmpPacketId);
        final Integer _tmpUnreadNum;
        if (_cursor.isNull(_cursorIndexOfUnreadNum)) {
          _tmpUnreadNum = null;
        } else {
          _tmpUnreadNum = _cursor.getInt(_cursorIndexOfUnreadNum);
        }
        _item.setUnreadNum(_tmpUnreadNum);
        // This column is read without a null check. A NULL value gives getInt 0, so it becomes
        // false.
        _item.setNeedMessageList(_cursor.getInt(_cursorIndexOfNeedMessageList) != 0);
        // Like the line above, a NULL index_num is read as 0 rather than null.
        _item.indexNum = _cursor.getInt(_cursorIndexOfIndexNum);
        final Integer _tmpPReaded;
        if (_cursor.isNull(_cursorIndexOfPReaded)) {
          _tmpPReaded = null;
        } else {
          _tmpPReaded = _cursor.getInt(_cursorIndexOfPReaded);
        }
        _item.setPReaded(_tmpPReaded);
        final Integer _tmpPAll;
        if (_cursor.isNull(_cursorIndexOfPAll)) {
          _tmpPAll = null;
        } else {
          _tmpPAll = _cursor.getInt(_cursorIndexOfPAll);
        }
        _item.setPAll(_tmpPAll);
        final String _tmpReplyInfo;
        if (_cursor.isNull(_cursorIndexOfReplyInfo)) {
          _tmpReplyInfo = null;
        } else {
          _tmpReplyInfo = _cursor.getString(_cursorIndexOfReplyInfo);
        }
        _item.setReplyInfo(_tmpReplyInfo);
        final Long _tmpReplyRootMsgId;
        if (_cursor.isNull(_cursorIndexOfReplyRootMsgId)) {
          _tmpReplyRootMsgId = null;
        } else {
          _tmpReplyRootMsgId = _cursor.getLong(_cursorIndexOfReplyRootMsgId);
        }
        _item.setReplyRootMsgId(_tmpReplyRootMsgId);
        final Long _tmpReplyParentMsgId;
        if (_cursor.isNull(_cursorIndexOfReplyParentMsgId)) {
          _tmpReplyParentMsgId = null;
        } else {
          _tmpReplyParentMsgId = _cursor.getLong(_cursorIndexOfReplyParentMsgId);
        }
        _item.setReplyParentMsgId(_tmpReplyParentMsgId);
        final String _tmpAlts;
        if (_cursor.isNull(_cursorIndexOfAlts)) {
          _tmpAlts = null;
        } else {
          _tmpAlts = _cursor.getString(_cursorIndexOfAlts);
        }
        _item.setAlts(_tmpAlts);
        final String _tmpDomain;
        if (_cursor.isNull(_cursorIndexOfDomain)) {
          _tmpDomain = null;
        } else {
          _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
        }
        _item.setDomain(_tmpDomain);
        final Long _tmpUpdateMsgId;
        if (_cursor.isNull(_cursorIndexOfUpdateMsgId)) {
          _tmpUpdateMsgId = null;
        } else {
          _tmpUpdateMsgId = _cursor.getLong(_cursorIndexOfUpdateMsgId);
        }
        _item.setUpdateMsgId(_tmpUpdateMsgId);
        final String _tmpGroupExtra;
        if (_cursor.isNull(_cursorIndexOfGroupExtra)) {
          _tmpGroupExtra = null;
        } else {
          _tmpGroupExtra = _cursor.getString(_cursorIndexOfGroupExtra);
        }
        _item.setGroupExtra(_tmpGroupExtra);
        final String _tmpMsgExtra;
        if (_cursor.isNull(_cursorIndexOfMsgExtra)) {
          _tmpMsgExtra = null;
        } else {
          _tmpMsgExtra = _cursor.getString(_cursorIndexOfMsgExtra);
        }
        _item.setMsgExtra(_tmpMsgExtra);
        // is_same keeps three states: NULL stays null, 0 becomes false, and any other value
        // becomes true. For example, a stored value of 2 gives true.
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSame)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfSame);
        }
        final Boolean _tmpSame;
        if (_tmp_2 == null) {
          _tmpSame = null;
        } else {
          _tmpSame = _tmp_2 != 0;
        }
        _item.setSame(_tmpSame);
        final Integer _tmpUpdateFlg;
        if (_cursor.isNull(_cursorIndexOfUpdateFlg)) {
          _tmpUpdateFlg = null;
        } else {
          _tmpUpdateFlg = _cursor.getInt(_cursorIndexOfUpdateFlg);
        }
        _item.setUpdateFlg(_tmpUpdateFlg);
        final String _tmpSameId;
        if (_cursor.isNull(_cursorIndexOfSameId)) {
          _tmpSameId = null;
        } else {
          _tmpSameId = _cursor.getString(_cursorIndexOfSameId);
        }
        _item.setSameId(_tmpSameId);
        // The setter keeps its underscore name; it stores the nullable is_delete value as is.
        final Integer _tmpIs_delete;
        if (_cursor.isNull(_cursorIndexOfIsDelete)) {
          _tmpIs_delete = null;
        } else {
          _tmpIs_delete = _cursor.getInt(_cursorIndexOfIsDelete);
        }
        _item.setIs_delete(_tmpIs_delete);
        final String _tmpRealSender;
        if (_cursor.isNull(_cursorIndexOfRealSender)) {
          _tmpRealSender = null;
        } else {
          _tmpRealSender = _cursor.getString(_cursorIndexOfRealSender);
        }
        _item.setRealSender(_tmpRealSender);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool. Both happen even when
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Reads the group messages of a uuid whose content contains the keyword, newest first, one page at a time.
  @Override
  public List<ImGroupMessage> searchMessages(final String uuid, String keyword, final Integer start,
      final Integer limit) {
    // A keyword of null makes the whole LIKE pattern NULL, so no row matches. A uuid of null also
    // matches nothing, because uuid=NULL is never true in SQL. The keyword is bound, not spliced
    // into the SQL, yet any % or _ it holds still act as LIKE wildcards.
    final String _sql = "SELECT * FROM IMGROUPMESSAGE WHERE (is_delete = 0 OR is_delete is null) AND uuid=? AND msg_content LIKE '%' || ? || '%' ORDER BY msg_id DESC LIMIT ?, ?";
    // The argument count of 4 must match the number of ? placeholders in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // Binding indexes start at 1 and follow the order of the placeholders: uuid, keyword, offset,
    // page size.
    int _argIndex = 1;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    _argIndex = 2;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 3;
    if (start == null) {
      _statement.bindNull(_argIndex);
    } else {
      // start and limit are bound as longs, so a null Integer becomes SQL NULL rather than 0.
      _statement.bindLong(_argIndex, start);
    }
    _argIndex = 4;
    if (limit == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, limit);
    }
    // Room throws here if this blocking call is made inside a suspending transaction on this
    // thread.
    __db.assertNotSuspendingTransaction();
    // The query and the walk over the cursor share one transaction. This keeps every row of the
    // page from the same snapshot even if the cursor window is refilled while rows are read.
    __db.beginTransaction();
    try {
      // The cursor is read in place without copying. No cancellation signal is passed, so the
      // query cannot be cancelled midway.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column indexes are looked up once, before the loop. A missing column throws here, so a
        // schema without any of these names fails on the first call.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
        final int _cursorIndexOfOaMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "oa_msg_id");
        final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_id");
        final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_content");
        final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
        final int _cursorIndexOfIsSenderFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sender_flag");
        final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_type");
        final int _cursorIndexOfDeliveryState = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_state");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfReadFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "read_flag");
        final int _cursorIndexOfOtherReadFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "other_read_flag");
        final int _cursorIndexOfFileKey = CursorUtil.getColumnIndexOrThrow(_cursor, "file_key");
        final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
        final int _cursorIndexOfExtraData = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_data");
        final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "send_time");
        final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
        final int _cursorIndexOfIsTimeMark = CursorUtil.getColumnIndexOrThrow(_cursor, "is_time_mark");
        final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
        final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
        final int _cursorIndexOfMessageSaveTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "message_save_timestamp");
        final int _cursorIndexOfAudioToWord = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_toword");
        final int _cursorIndexOfIsTraceWait = CursorUtil.getColumnIndexOrThrow(_cursor, "is_trace_wait");
        final int _cursorIndexOfSimAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_account");
        final int _cursorIndexOfSerialId = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_id");
        final int _cursorIndexOfSimType = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_type");
        final int _cursorIndexOfPacketId = CursorUtil.getColumnIndexOrThrow(_cursor, "packet_id");
        final int _cursorIndexOfUnreadNum = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_num");
        final int _cursorIndexOfIsNeedMessageList = CursorUtil.getColumnIndexOrThrow(_cursor, "is_need_message_list");
        final int _cursorIndexOfIndexNum = CursorUtil.getColumnIndexOrThrow(_cursor, "index_num");
        final int _cursorIndexOfPReaded = CursorUtil.getColumnIndexOrThrow(_cursor, "p_readed");
        final int _cursorIndexOfPAll = CursorUtil.getColumnIndexOrThrow(_cursor, "p_all");
        final int _cursorIndexOfReplyInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_info");
        final int _cursorIndexOfReplyRootMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_root_msg_id");
        final int _cursorIndexOfReplyParentMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_parent_msg_id");
        final int _cursorIndexOfAlts = CursorUtil.getColumnIndexOrThrow(_cursor, "alts");
        final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
        final int _cursorIndexOfUpdateMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "update_msg_id");
        final int _cursorIndexOfGroupExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "group_extra");
        final int _cursorIndexOfMsgExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_extra");
        final int _cursorIndexOfIsSame = CursorUtil.getColumnIndexOrThrow(_cursor, "is_same");
        final int _cursorIndexOfUpdateFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "update_flg");
        final int _cursorIndexOfSameId = CursorUtil.getColumnIndexOrThrow(_cursor, "same_id");
        final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
        final int _cursorIndexOfRealSender = CursorUtil.getColumnIndexOrThrow(_cursor, "real_sender");
        // The list is sized from the row count. When nothing matches, an empty list is returned,
        // never null.
        final List<ImGroupMessage> _result = new ArrayList<ImGroupMessage>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ImGroupMessage _item;
          _item = new ImGroupMessage();
          final Long _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          _item.setId(_tmpId);
          // Each nullable column is read only after checking isNull. getLong or getInt on a NULL
          // would quietly give 0 instead of null.
          final Long _tmpMsgId;
          if (_cursor.isNull(_cursorIndexOfMsgId)) {
            _tmpMsgId = null;
          } else {
            _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
          }
          _item.setMsgId(_tmpMsgId);
          final String _tmpOaMsgId;
          if (_cursor.isNull(_cursorIndexOfOaMsgId)) {
            _tmpOaMsgId = null;
          } else {
            _tmpOaMsgId = _cursor.getString(_cursorIndexOfOaMsgId);
          }
          _item.setOaMsgId(_tmpOaMsgId);
          final String _tmpFromId;
          if (_cursor.isNull(_cursorIndexOfFromId)) {
            _tmpFromId = null;
          } else {
            _tmpFromId = _cursor.getString(_cursorIndexOfFromId);
          }
          _item.setFromId(_tmpFromId);
          final String _tmpUuid;
          if (_cursor.isNull(_cursorIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
          }
          _item.setUuid(_tmpUuid);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          _item.setName(_tmpName);
          final Integer _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getInt(_cursorIndexOfType);
          }
          _item.setType(_tmpType);
          final String _tmpContent;
          if (_cursor.isNull(_cursorIndexOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
          }
          _item.setContent(_tmpContent);
          final String _tmpPayload;
          if (_cursor.isNull(_cursorIndexOfPayload)) {
            _tmpPayload = null;
          } else {
            _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
          }
          _item.setPayload(_tmpPayload);
          final Integer _tmpIsSenderFlag;
          if (_cursor.isNull(_cursorIndexOfIsSenderFlag)) {
            _tmpIsSenderFlag = null;
          } else {
            _tmpIsSenderFlag = _cursor.getInt(_cursorIndexOfIsSenderFlag);
          }
          _item.setIsSenderFlag(_tmpIsSenderFlag);
          final Integer _tmpContactType;
          if (_cursor.isNull(_cursorIndexOfContactType)) {
            _tmpContactType = null;
          } else {
            _tmpContactType = _cursor.getInt(_cursorIndexOfContactType);
          }
          _item.setContactType(_tmpContactType);
          final Integer _tmpDeliveryState;
          if (_cursor.isNull(_cursorIndexOfDeliveryState)) {
            _tmpDeliveryState = null;
          } else {
            _tmpDeliveryState = _cursor.getInt(_cursorIndexOfDeliveryState);
          }
          _item.setDeliveryState(_tmpDeliveryState);
          final Integer _tmpStatus;
          if (_cursor.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
          }
          _item.setStatus(_tmpStatus);
          final Integer _tmpReadFlag;
          if (_cursor.isNull(_cursorIndexOfReadFlag)) {
            _tmpReadFlag = null;
          } else {
            _tmpReadFlag = _cursor.getInt(_cursorIndexOfReadFlag);
          }
          _item.setReadFlag(_tmpReadFlag);
          final Integer _tmpOtherReadFlag;
          if (_cursor.isNull(_cursorIndexOfOtherReadFlag)) {
            _tmpOtherReadFlag = null;
          } else {
            _tmpOtherReadFlag = _cursor.getInt(_cursorIndexOfOtherReadFlag);
          }
          _item.setOtherReadFlag(_tmpOtherReadFlag);
          final String _tmpFileKey;
          if (_cursor.isNull(_cursorIndexOfFileKey)) {
            _tmpFileKey = null;
          } else {
            _tmpFileKey = _cursor.getString(_cursorIndexOfFileKey);
          }
          _item.setFileKey(_tmpFileKey);
          final String _tmpFileName;
          if (_cursor.isNull(_cursorIndexOfFileName)) {
            _tmpFileName = null;
          } else {
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
          }
          _item.setFileName(_tmpFileName);
          final String _tmpExtraData;
          if (_cursor.isNull(_cursorIndexOfExtraData)) {
            _tmpExtraData = null;
          } else {
            _tmpExtraData = _cursor.getString(_cursorIndexOfExtraData);
          }
          _item.setExtraData(_tmpExtraData);
          final String _tmpSendTime;
          if (_cursor.isNull(_cursorIndexOfSendTime)) {
            _tmpSendTime = null;
          } else {
            _tmpSendTime = _cursor.getString(_cursorIndexOfSendTime);
          }
          // send_time is stored as text and turned into a date by ConverterFactory. Changing the
          // stored format requires changing that converter to match.
          _item.setSendTime(ConverterFactory.fromStringToDate(_tmpSendTime));
          final String _tmpCreateTime;
          if (_cursor.isNull(_cursorIndexOfCreateTime)) {
            _tmpCreateTime = null;
          } else {
            _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
          }
          _item.setCreateTime(ConverterFactory.fromStringToDate(_tmpCreateTime));
          final Integer _tmpIsTimeMark;
          if (_cursor.isNull(_cursorIndexOfIsTimeMark)) {
            _tmpIsTimeMark = null;
          } else {
            _tmpIsTimeMark = _cursor.getInt(_cursorIndexOfIsTimeMark);
          }
          _item.setIsTimeMark(_tmpIsTimeMark);
          // filePath and thumbnail are assigned straight to fields, so any logic in their setters
          // is skipped.
          if (_cursor.isNull(_cursorIndexOfFilePath)) {
            _item.filePath = null;
          } else {
            _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
          }
          if (_cursor.isNull(_cursorIndexOfThumbnail)) {
            _item.thumbnail = null;
          } else {
            _item.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
          }
          final String _tmpMessageSaveTimestamp;
          if (_cursor.isNull(_cursorIndexOfMessageSaveTimestamp)) {
            _tmpMessageSaveTimestamp = null;
          } else {
            _tmpMessageSaveTimestamp = _cursor.getString(_cursorIndexOfMessageSaveTimestamp);
          }
          _item.setMessageSaveTimestamp(_tmpMessageSaveTimestamp);
          final String _tmpAudioToWord;
          if (_cursor.isNull(_cursorIndexOfAudioToWord)) {
            _tmpAudioToWord = null;
          } else {
            _tmpAudioToWord = _cursor.getString(_cursorIndexOfAudioToWord);
          }
          _item.setAudioToWord(_tmpAudioToWord);
          final String _tmpIsTraceWait;
          if (_cursor.isNull(_cursorIndexOfIsTraceWait)) {
            _tmpIsTraceWait = null;
          } else {
            _tmpIsTraceWait = _cursor.getString(_cursorIndexOfIsTraceWait);
          }
          _item.setIsTraceWait(_tmpIsTraceWait);
          final String _tmpSimAccount;
          if (_cursor.isNull(_cursorIndexOfSimAccount)) {
            _tmpSimAccount = null;
          } else {
            _tmpSimAccount = _cursor.getString(_cursorIndexOfSimAccount);
          }
          _item.setSimAccount(_tmpSimAccount);
          final String _tmpSerialId;
          if (_cursor.isNull(_cursorIndexOfSerialId)) {
            _tmpSerialId = null;
          } else {
            _tmpSerialId = _cursor.getString(_cursorIndexOfSerialId);
          }
          _item.setSerialId(_tmpSerialId);
          final Integer _tmpSimType;
          if (_cursor.isNull(_cursorIndexOfSimType)) {
            _tmpSimType = null;
          } else {
            _tmpSimType = _cursor.getInt(_cursorIndexOfSimType);
          }
          _item.setSimType(_tmpSimType);
          final String _tmpPacketId;
          if (_cursor.isNull(_cursorIndexOfPacketId)) {
            _tmpPacketId = null;
          } else {
            _tmpPacketId = _cursor.getString(_cursorIndexOfPacketId);
          }
          _item.setPacketId(_tmpPacketId);
          final Integer _tmpUnreadNum;
          if (_cursor.isNull(_cursorIndexOfUnreadNum)) {
            _tmpUnreadNum = null;
          } else {
            _tmpUnreadNum = _cursor.getInt(_cursorIndexOfUnreadNum);
          }
          _item.setUnreadNum(_tmpUnreadNum);
          // These two columns are read with no null check. A NULL in either reads as 0, which
          // becomes false and 0.
          _item.setNeedMessageList(_cursor.getInt(_cursorIndexOfIsNeedMessageList) != 0);
          _item.indexNum = _cursor.getInt(_cursorIndexOfIndexNum);
          final Integer _tmpPReaded;
          if (_cursor.isNull(_cursorIndexOfPReaded)) {
            _tmpPReaded = null;
          } else {
            _tmpPReaded = _cursor.getInt(_cursorIndexOfPReaded);
          }
          _item.setPReaded(_tmpPReaded);
          final Integer _tmpPAll;
          if (_cursor.isNull(_cursorIndexOfPAll)) {
            _tmpPAll = null;
          } else {
            _tmpPAll = _cursor.getInt(_cursorIndexOfPAll);
          }
          _item.setPAll(_tmpPAll);
          final String _tmpReplyInfo;
          if (_cursor.isNull(_cursorIndexOfReplyInfo)) {
            _tmpReplyInfo = null;
          } else {
            _tmpReplyInfo = _cursor.getString(_cursorIndexOfReplyInfo);
          }
          _item.setReplyInfo(_tmpReplyInfo);
          final Long _tmpReplyRootMsgId;
          if (_cursor.isNull(_cursorIndexOfReplyRootMsgId)) {
            _tmpReplyRootMsgId = null;
          } else {
            _tmpReplyRootMsgId = _cursor.getLong(_cursorIndexOfReplyRootMsgId);
          }
          _item.setReplyRootMsgId(_tmpReplyRootMsgId);
          final Long _tmpReplyParentMsgId;
          if (_cursor.isNull(_cursorIndexOfReplyParentMsgId)) {
            _tmpReplyParentMsgId = null;
          } else {
            _tmpReplyParentMsgId = _cursor.getLong(_cursorIndexOfReplyParentMsgId);
          }
          _item.setReplyParentMsgId(_tmpReplyParentMsgId);
          final String _tmpAlts;
          if (_cursor.isNull(_cursorIndexOfAlts)) {
            _tmpAlts = null;
          } else {
            _tmpAlts = _cursor.getString(_cursorIndexOfAlts);
          }
          _item.setAlts(_tmpAlts);
          final String _tmpDomain;
          if (_cursor.isNull(_cursorIndexOfDomain)) {
            _tmpDomain = null;
          } else {
            _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
          }
          _item.setDomain(_tmpDomain);
          final Long _tmpUpdateMsgId;
          if (_cursor.isNull(_cursorIndexOfUpdateMsgId)) {
            _tmpUpdateMsgId = null;
          } else {
            _tmpUpdateMsgId = _cursor.getLong(_cursorIndexOfUpdateMsgId);
          }
          _item.setUpdateMsgId(_tmpUpdateMsgId);
          final String _tmpGroupExtra;
          if (_cursor.isNull(_cursorIndexOfGroupExtra)) {
            _tmpGroupExtra = null;
          } else {
            _tmpGroupExtra = _cursor.getString(_cursorIndexOfGroupExtra);
          }
          _item.setGroupExtra(_tmpGroupExtra);
          final String _tmpMsgExtra;
          if (_cursor.isNull(_cursorIndexOfMsgExtra)) {
            _tmpMsgExtra = null;
          } else {
            _tmpMsgExtra = _cursor.getString(_cursorIndexOfMsgExtra);
          }
          _item.setMsgExtra(_tmpMsgExtra);
          final Integer _tmpIsSame;
          if (_cursor.isNull(_cursorIndexOfIsSame)) {
            _tmpIsSame = null;
          } else {
            _tmpIsSame = _cursor.getInt(_cursorIndexOfIsSame);
          }
          // is_same keeps three states: NULL stays null, 0 becomes false and any other value
          // becomes true, so 2 reads as true.
          final Boolean _tmpSame;
          if(_tmpIsSame == null) {
            _tmpSame = null;
          } else {
            _tmpSame = _tmpIsSame != 0;
          }
          _item.setSame(_tmpSame);
          final Integer _tmpUpdateFlg;
          if (_cursor.isNull(_cursorIndexOfUpdateFlg)) {
            _tmpUpdateFlg = null;
          } else {
            _tmpUpdateFlg = _cursor.getInt(_cursorIndexOfUpdateFlg);
          }
          _item.setUpdateFlg(_tmpUpdateFlg);
          final String _tmpSameId;
          if (_cursor.isNull(_cursorIndexOfSameId)) {
            _tmpSameId = null;
          } else {
            _tmpSameId = _cursor.getString(_cursorIndexOfSameId);
          }
          _item.setSameId(_tmpSameId);
          final Integer _tmpIsDelete;
          if (_cursor.isNull(_cursorIndexOfIsDelete)) {
            _tmpIsDelete = null;
          } else {
            _tmpIsDelete = _cursor.getInt(_cursorIndexOfIsDelete);
          }
          // Because of the WHERE clause, this is only ever 0 or null for rows returned here.
          _item.setIs_delete(_tmpIsDelete);
          final String _tmpRealSender;
          if (_cursor.isNull(_cursorIndexOfRealSender)) {
            _tmpRealSender = null;
          } else {
            _tmpRealSender = _cursor.getString(_cursorIndexOfRealSender);
          }
          _item.setRealSender(_tmpRealSender);
          _result.add(_item);
        }
        // This is reached only after every row is mapped. If mapping throws, endTransaction ends
        // the transaction without marking it successful.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed before the statement is released. After release the statement goes
        // back to RoomSQLiteQuery's shared pool and must not be touched.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // This runs after the inner finally, so the cursor is always closed before the transaction
      // ends.
      __db.endTransaction();
    }
  }

  @Override
  public List<ImGroupMessage> searchMessages(String userId, Integer topLimit, Integer selectLimit) {
    // SQLite reads "LIMIT a, b" as offset a and count b. So topLimit rows are skipped and at most
    // selectLimit rows are returned. For example, topLimit 20 with selectLimit 10 gives the 21st
    // to 30th rows by msg_id, highest first. A row whose is_delete is NULL counts as not deleted.
    // In a descending order SQLite sorts NULL msg_id values last.
    final String _sql = "SELECT * FROM IMGROUPMESSAGE WHERE (is_delete = 0 OR is_delete is null) AND uuid=? ORDER BY msg_id DESC LIMIT ?, ?";
    // The statement comes from a shared pool. It must be released in the finally block below, or
    // it is never returned to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null userId binds SQL NULL, and "uuid = NULL" is never true, so the query then returns an
    // empty list.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The three placeholders are numbered from 1 in the order they appear in the SQL: uuid,
    // offset, count.
    _argIndex = 2;
    if (topLimit == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, topLimit);
    }
    _argIndex = 3;
    if (selectLimit == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, selectLimit);
    }
    // Blocking reads are not allowed inside a suspending transaction on the same thread. This
    // check fails fast instead of deadlocking.
    __db.assertNotSuspendingTransaction();
    // The read runs inside a transaction, so the cursor sees one consistent snapshot even if it is
    // refilled window by window while the rows are read.
    __db.beginTransaction();
    try {
      // The false flag means the cursor is used directly, without copying, and null means no
      // cancellation signal. The cursor must be fully read before the transaction ends.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Each column index is looked up once, before the loop. A column missing from the table
        // throws here, before any row is mapped.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
        final int _cursorIndexOfOaMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "oa_msg_id");
        final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_id");
        final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_content");
        final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
        final int _cursorIndexOfIsSenderFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sender_flag");
        final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_type");
        final int _cursorIndexOfDeliveryState = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_state");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfReadFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "read_flag");
        final int _cursorIndexOfOtherReadFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "other_read_flag");
        final int _cursorIndexOfFileKey = CursorUtil.getColumnIndexOrThrow(_cursor, "file_key");
        final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
        final int _cursorIndexOfExtraData = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_data");
        final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "send_time");
        final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
        final int _cursorIndexOfIsTimeMark = CursorUtil.getColumnIndexOrThrow(_cursor, "is_time_mark");
        final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
        final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
        final int _cursorIndexOfMessageSaveTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "message_save_timestamp");
        final int _cursorIndexOfAudioToword = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_toword");
        final int _cursorIndexOfIsTraceWait = CursorUtil.getColumnIndexOrThrow(_cursor, "is_trace_wait");
        final int _cursorIndexOfSimAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_account");
        final int _cursorIndexOfSerialId = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_id");
        final int _cursorIndexOfSimType = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_type");
        final int _cursorIndexOfPacketId = CursorUtil.getColumnIndexOrThrow(_cursor, "packet_id");
        final int _cursorIndexOfUnreadNum = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_num");
        final int _cursorIndexOfIsNeedMessageList = CursorUtil.getColumnIndexOrThrow(_cursor, "is_need_message_list");
        final int _cursorIndexOfIndexNum = CursorUtil.getColumnIndexOrThrow(_cursor, "index_num");
        final int _cursorIndexOfPReaded = CursorUtil.getColumnIndexOrThrow(_cursor, "p_readed");
        final int _cursorIndexOfPAll = CursorUtil.getColumnIndexOrThrow(_cursor, "p_all");
        final int _cursorIndexOfReplyInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_info");
        final int _cursorIndexOfReplyRootMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_root_msg_id");
        final int _cursorIndexOfReplyParentMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_parent_msg_id");
        final int _cursorIndexOfAlts = CursorUtil.getColumnIndexOrThrow(_cursor, "alts");
        final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
        final int _cursorIndexOfUpdateMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "update_msg_id");
        final int _cursorIndexOfGroupExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "group_extra");
        final int _cursorIndexOfMsgExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_extra");
        final int _cursorIndexOfIsSame = CursorUtil.getColumnIndexOrThrow(_cursor, "is_same");
        final int _cursorIndexOfUpdateFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "update_flg");
        final int _cursorIndexOfSameId = CursorUtil.getColumnIndexOrThrow(_cursor, "same_id");
        final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
        final int _cursorIndexOfRealSender = CursorUtil.getColumnIndexOrThrow(_cursor, "real_sender");
        // The list is sized from the row count, so an empty result gives an empty list, never
        // null.
        final List<ImGroupMessage> _result = new ArrayList<ImGroupMessage>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ImGroupMessage _item;
          _item = new ImGroupMessage();
          // Each nullable column is checked with isNull first. That way SQL NULL becomes Java null
          // instead of the 0 that getInt or getLong would return.
          final Long _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          _item.setId(_tmpId);
          final Long _tmpMsgId;
          if (_cursor.isNull(_cursorIndexOfMsgId)) {
            _tmpMsgId = null;
          } else {
            _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
          }
          _item.setMsgId(_tmpMsgId);
          final String _tmpOaMsgId;
          if (_cursor.isNull(_cursorIndexOfOaMsgId)) {
            _tmpOaMsgId = null;
          } else {
            _tmpOaMsgId = _cursor.getString(_cursorIndexOfOaMsgId);
          }
          _item.setOaMsgId(_tmpOaMsgId);
          final String _tmpFromId;
          if (_cursor.isNull(_cursorIndexOfFromId)) {
            _tmpFromId = null;
          } else {
            _tmpFromId = _cursor.getString(_cursorIndexOfFromId);
          }
          _item.setFromId(_tmpFromId);
          final String _tmpUuid;
          if (_cursor.isNull(_cursorIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
          }
          _item.setUuid(_tmpUuid);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          _item.setName(_tmpName);
          final Integer _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getInt(_cursorIndexOfType);
          }
          _item.setType(_tmpType);
          final String _tmpContent;
          if (_cursor.isNull(_cursorIndexOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
          }
          _item.setContent(_tmpContent);
          final String _tmpPayload;
          if (_cursor.isNull(_cursorIndexOfPayload)) {
            _tmpPayload = null;
          } else {
            _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
          }
          _item.setPayload(_tmpPayload);
          final Integer _tmpIsSenderFlag;
          if (_cursor.isNull(_cursorIndexOfIsSenderFlag)) {
            _tmpIsSenderFlag = null;
          } else {
            _tmpIsSenderFlag = _cursor.getInt(_cursorIndexOfIsSenderFlag);
          }
          _item.setIsSenderFlag(_tmpIsSenderFlag);
          final Integer _tmpContactType;
          if (_cursor.isNull(_cursorIndexOfContactType)) {
            _tmpContactType = null;
          } else {
            _tmpContactType = _cursor.getInt(_cursorIndexOfContactType);
          }
          _item.setContactType(_tmpContactType);
          final Integer _tmpDeliveryState;
          if (_cursor.isNull(_cursorIndexOfDeliveryState)) {
            _tmpDeliveryState = null;
          } else {
            _tmpDeliveryState = _cursor.getInt(_cursorIndexOfDeliveryState);
          }
          _item.setDeliveryState(_tmpDeliveryState);
          final Integer _tmpStatus;
          if (_cursor.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
          }
          _item.setStatus(_tmpStatus);
          final Integer _tmpReadFlag;
          if (_cursor.isNull(_cursorIndexOfReadFlag)) {
            _tmpReadFlag = null;
          } else {
            _tmpReadFlag = _cursor.getInt(_cursorIndexOfReadFlag);
          }
          _item.setReadFlag(_tmpReadFlag);
          final Integer _tmpOtherReadFlag;
          if (_cursor.isNull(_cursorIndexOfOtherReadFlag)) {
            _tmpOtherReadFlag = null;
          } else {
            _tmpOtherReadFlag = _cursor.getInt(_cursorIndexOfOtherReadFlag);
          }
          _item.setOtherReadFlag(_tmpOtherReadFlag);
          final String _tmpFileKey;
          if (_cursor.isNull(_cursorIndexOfFileKey)) {
            _tmpFileKey = null;
          } else {
            _tmpFileKey = _cursor.getString(_cursorIndexOfFileKey);
          }
          _item.setFileKey(_tmpFileKey);
          final String _tmpFileName;
          if (_cursor.isNull(_cursorIndexOfFileName)) {
            _tmpFileName = null;
          } else {
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
          }
          _item.setFileName(_tmpFileName);
          final String _tmpExtraData;
          if (_cursor.isNull(_cursorIndexOfExtraData)) {
            _tmpExtraData = null;
          } else {
            _tmpExtraData = _cursor.getString(_cursorIndexOfExtraData);
          }
          _item.setExtraData(_tmpExtraData);
          // send_time and create_time are stored as text and turned into dates by
          // ConverterFactory. A NULL column passes null to the converter.
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfSendTime)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfSendTime);
          }
          _item.setSendTime(ConverterFactory.fromStringToDate(_tmp));
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfCreateTime)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfCreateTime);
          }
          _item.setCreateTime(ConverterFactory.fromStringToDate(_tmp_1));
          final Integer _tmpIsTimeMark;
          if (_cursor.isNull(_cursorIndexOfIsTimeMark)) {
            _tmpIsTimeMark = null;
          } else {
            _tmpIsTimeMark = _cursor.getInt(_cursorIndexOfIsTimeMark);
          }
          _item.setIsTimeMark(_tmpIsTimeMark);
          // filePath and thumbnail are written straight to fields, not through setters.
          if (_cursor.isNull(_cursorIndexOfFilePath)) {
            _item.filePath = null;
          } else {
            _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
          }
          if (_cursor.isNull(_cursorIndexOfThumbnail)) {
            _item.thumbnail = null;
          } else {
            _item.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
          }
          final String _tmpMessageSaveTimestamp;
          if (_cursor.isNull(_cursorIndexOfMessageSaveTimestamp)) {
            _tmpMessageSaveTimestamp = null;
          } else {
            _tmpMessageSaveTimestamp = _cursor.getString(_cursorIndexOfMessageSaveTimestamp);
          }
          _item.setMessageSaveTimestamp(_tmpMessageSaveTimestamp);
          final String _tmpAudioToword;
          if (_cursor.isNull(_cursorIndexOfAudioToword)) {
            _tmpAudioToword = null;
          } else {
            _tmpAudioToword = _cursor.getString(_cursorIndexOfAudioToword);
          }
          _item.setAudioToWord(_tmpAudioToword);
          final String _tmpIsTraceWait;
          if (_cursor.isNull(_cursorIndexOfIsTraceWait)) {
            _tmpIsTraceWait = null;
          } else {
            _tmpIsTraceWait = _cursor.getString(_cursorIndexOfIsTraceWait);
          }
          _item.setIsTraceWait(_tmpIsTraceWait);
          final String _tmpSimAccount;
          if (_cursor.isNull(_cursorIndexOfSimAccount)) {
            _tmpSimAccount = null;
          } else {
            _tmpSimAccount = _cursor.getString(_cursorIndexOfSimAccount);
          }
          _item.setSimAccount(_tmpSimAccount);
          final String _tmpSerialId;
          if (_cursor.isNull(_cursorIndexOfSerialId)) {
            _tmpSerialId = null;
          } else {
            _tmpSerialId = _cursor.getString(_cursorIndexOfSerialId);
          }
          _item.setSerialId(_tmpSerialId);
          final Integer _tmpSimType;
          if (_cursor.isNull(_cursorIndexOfSimType)) {
            _tmpSimType = null;
          } else {
            _tmpSimType = _cursor.getInt(_cursorIndexOfSimType);
          }
          _item.setSimType(_tmpSimType);
          final String _tmpPacketId;
          if (_cursor.isNull(_cursorIndexOfPacketId)) {
            _tmpPacketId = null;
          } else {
            _tmpPacketId = _cursor.getString(_cursorIndexOfPacketId);
          }
          _item.setPacketId(_tmpPacketId);
          final Integer _tmpUnreadNum;
          if (_cursor.isNull(_cursorIndexOfUnreadNum)) {
            _tmpUnreadNum = null;
          } else {
            _tmpUnreadNum = _cursor.getInt(_cursorIndexOfUnreadNum);
          }
          _item.setUnreadNum(_tmpUnreadNum);
          // This column is read without a NULL check. A NULL value reads as 0, which becomes
          // false. Any nonzero value becomes true.
          final boolean _tmpIsNeedMessageList;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsNeedMessageList);
          _tmpIsNeedMessageList = _tmp_2 != 0;
          _item.setNeedMessageList(_tmpIsNeedMessageList);
          // index_num is also read without a NULL check, so NULL becomes 0.
          _item.indexNum = _cursor.getInt(_cursorIndexOfIndexNum);
          final Integer _tmpPReaded;
          if (_cursor.isNull(_cursorIndexOfPReaded)) {
            _tmpPReaded = null;
          } else {
            _tmpPReaded = _cursor.getInt(_cursorIndexOfPReaded);
          }
          _item.setPReaded(_tmpPReaded);
          final Integer _tmpPAll;
          if (_cursor.isNull(_cursorIndexOfPAll)) {
            _tmpPAll = null;
          } else {
            _tmpPAll = _cursor.getInt(_cursorIndexOfPAll);
          }
          _item.setPAll(_tmpPAll);
          final String _tmpReplyInfo;
          if (_cursor.isNull(_cursorIndexOfReplyInfo)) {
            _tmpReplyInfo = null;
          } else {
            _tmpReplyInfo = _cursor.getString(_cursorIndexOfReplyInfo);
          }
          _item.setReplyInfo(_tmpReplyInfo);
          final Long _tmpReplyRootMsgId;
          if (_cursor.isNull(_cursorIndexOfReplyRootMsgId)) {
            _tmpReplyRootMsgId = null;
          } else {
            _tmpReplyRootMsgId = _cursor.getLong(_cursorIndexOfReplyRootMsgId);
          }
          _item.setReplyRootMsgId(_tmpReplyRootMsgId);
          final Long _tmpReplyParentMsgId;
          if (_cursor.isNull(_cursorIndexOfReplyParentMsgId)) {
            _tmpReplyParentMsgId = null;
          } else {
            _tmpReplyParentMsgId = _cursor.getLong(_cursorIndexOfReplyParentMsgId);
          }
          _item.setReplyParentMsgId(_tmpReplyParentMsgId);
          final String _tmpAlts;
          if (_cursor.isNull(_cursorIndexOfAlts)) {
            _tmpAlts = null;
          } else {
            _tmpAlts = _cursor.getString(_cursorIndexOfAlts);
          }
          _item.setAlts(_tmpAlts);
          final String _tmpDomain;
          if (_cursor.isNull(_cursorIndexOfDomain)) {
            _tmpDomain = null;
          } else {
            _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
          }
          _item.setDomain(_tmpDomain);
          final Long _tmpUpdateMsgId;
          if (_cursor.isNull(_cursorIndexOfUpdateMsgId)) {
            _tmpUpdateMsgId = null;
          } else {
            _tmpUpdateMsgId = _cursor.getLong(_cursorIndexOfUpdateMsgId);
          }
          _item.setUpdateMsgId(_tmpUpdateMsgId);
          final String _tmpGroupExtra;
          if (_cursor.isNull(_cursorIndexOfGroupExtra)) {
            _tmpGroupExtra = null;
          } else {
            _tmpGroupExtra = _cursor.getString(_cursorIndexOfGroupExtra);
          }
          _item.setGroupExtra(_tmpGroupExtra);
          final String _tmpMsgExtra;
          if (_cursor.isNull(_cursorIndexOfMsgExtra)) {
            _tmpMsgExtra = null;
          } else {
            _tmpMsgExtra = _cursor.getString(_cursorIndexOfMsgExtra);
          }
          _item.setMsgExtra(_tmpMsgExtra);
          // is_same keeps three states. NULL stays null, 0 becomes false, and any other number
          // becomes true.
          final Boolean _tmpIsSame;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfIsSame)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsSame);
          }
          _tmpIsSame = _tmp_3 == null ? null : _tmp_3 != 0;
          _item.setSame(_tmpIsSame);
          final Integer _tmpUpdateFlg;
          if (_cursor.isNull(_cursorIndexOfUpdateFlg)) {
            _tmpUpdateFlg = null;
          } else {
            _tmpUpdateFlg = _cursor.getInt(_cursorIndexOfUpdateFlg);
          }
          _item.setUpdateFlg(_tmpUpdateFlg);
          final String _tmpSameId;
          if (_cursor.isNull(_cursorIndexOfSameId)) {
            _tmpSameId = null;
          } else {
            _tmpSameId = _cursor.getString(_cursorIndexOfSameId);
          }
          _item.setSameId(_tmpSameId);
          // is_delete is copied as stored. Rows the WHERE clause lets through hold either 0 or
          // NULL here.
          final Integer _tmpIs_delete;
          if (_cursor.isNull(_cursorIndexOfIsDelete)) {
            _tmpIs_delete = null;
          } else {
            _tmpIs_delete = _cursor.getInt(_cursorIndexOfIsDelete);
          }
          _item.setIs_delete(_tmpIs_delete);
          final String _tmpRealSender;
          if (_cursor.isNull(_cursorIndexOfRealSender)) {
            _tmpRealSender = null;
          } else {
            _tmpRealSender = _cursor.getString(_cursorIndexOfRealSender);
          }
          _item.setRealSender(_tmpRealSender);
          _result.add(_item);
        }
        // The transaction is marked successful only after every row has been mapped. If an
        // exception is thrown earlier, endTransaction rolls back, which for this read changes
        // nothing.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the statement released before the transaction ends. This runs
        // even when mapping throws.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // endTransaction runs on every path, so the database is never left holding an open
      // transaction.
      __db.endTransaction();
    }
  }

    /**
     * Returns up to limit live messages of one conversation whose msg_id is strictly below msgId,
     * newest first. For example, msgId 1000 and limit 20 give at most 20 rows with msg_id 999 and
     * below, in descending order. Passing the smallest msg_id of that page as the next msgId
     * fetches the following page without repeating a row. A null uuid or msgId binds SQL NULL, and
     * a comparison with NULL is never true, so the result is then an empty list rather than an
     * error.
     */
    @Override
    public List<ImGroupMessage> searchMessages(String uuid, Long msgId, Integer limit) {
        // A row counts as live when is_delete is 0 or NULL, so rows written before the flag was
        // set still appear. The strict "<" excludes the anchor message itself and any row with a
        // NULL msg_id. In SQLite a LIMIT of 0 returns nothing and a negative LIMIT removes the
        // bound.
        final String _sql = "SELECT * FROM IMGROUPMESSAGE WHERE (is_delete = 0 OR is_delete is null) AND uuid=? AND msg_id < ? ORDER BY msg_id DESC LIMIT ?";
        // Must equal the number of "?" placeholders in the SQL above. The statement is taken from
        // a shared pool sized by this count.
        final int _argCount = 3 ;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // Bind indices are 1-based and follow the order of the "?" marks: uuid, msgId, limit.
        // Reordering the SQL means reordering these blocks too.
        int _argIndex = 1;
        if (uuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uuid);
        }
        _argIndex = 2;
        if (msgId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, msgId);
        }
        _argIndex = 3;
        if (limit == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, limit);
        }
        // Room refuses this blocking call while a suspending transaction is active, because mixing
        // the two on one connection could deadlock.
        __db.assertNotSuspendingTransaction();
        // The read runs in a transaction so that every row comes from one consistent state.
        // Without it, a cursor filled in several windows could see writes made between the
        // windows.
        __db.beginTransaction();
        try {
            // false means the cursor is not copied into memory first. null means the query cannot
            // be cancelled.
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                // Column positions are resolved once, before the loop, and not per row. A renamed
                // or dropped column fails here with an exception instead of returning misread
                // data.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
                final int _cursorIndexOfOaMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "oa_msg_id");
                final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_id");
                final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                // The column is named msg_content, while the entity property is content.
                final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_content");
                final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
                final int _cursorIndexOfIsSenderFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sender_flag");
                final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_type");
                final int _cursorIndexOfDeliveryState = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_state");
                final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                final int _cursorIndexOfReadFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "read_flag");
                final int _cursorIndexOfOtherReadFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "other_read_flag");
                final int _cursorIndexOfFileKey = CursorUtil.getColumnIndexOrThrow(_cursor, "file_key");
                final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
                final int _cursorIndexOfExtraData = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_data");
                final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "send_time");
                final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
                final int _cursorIndexOfIsTimeMark = CursorUtil.getColumnIndexOrThrow(_cursor, "is_time_mark");
                final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
                final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
                final int _cursorIndexOfMessageSaveTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "message_save_timestamp");
                final int _cursorIndexOfAudioToword = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_toword");
                final int _cursorIndexOfIsTraceWait = CursorUtil.getColumnIndexOrThrow(_cursor, "is_trace_wait");
                final int _cursorIndexOfSimAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_account");
                final int _cursorIndexOfSerialId = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_id");
                final int _cursorIndexOfSimType = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_type");
                final int _cursorIndexOfPacketId = CursorUtil.getColumnIndexOrThrow(_cursor, "packet_id");
                final int _cursorIndexOfUnreadNum = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_num");
                final int _cursorIndexOfIsNeedMessageList = CursorUtil.getColumnIndexOrThrow(_cursor, "is_need_message_list");
                final int _cursorIndexOfIndexNum = CursorUtil.getColumnIndexOrThrow(_cursor, "index_num");
                final int _cursorIndexOfPReaded = CursorUtil.getColumnIndexOrThrow(_cursor, "p_readed");
                final int _cursorIndexOfPAll = CursorUtil.getColumnIndexOrThrow(_cursor, "p_all");
                final int _cursorIndexOfReplyInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_info");
                final int _cursorIndexOfReplyRootMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_root_msg_id");
                final int _cursorIndexOfReplyParentMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_parent_msg_id");
                final int _cursorIndexOfAlts = CursorUtil.getColumnIndexOrThrow(_cursor, "alts");
                final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
                final int _cursorIndexOfUpdateMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "update_msg_id");
                final int _cursorIndexOfGroupExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "group_extra");
                final int _cursorIndexOfMsgExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_extra");
                final int _cursorIndexOfIsSame = CursorUtil.getColumnIndexOrThrow(_cursor, "is_same");
                final int _cursorIndexOfUpdateFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "update_flg");
                final int _cursorIndexOfSameId = CursorUtil.getColumnIndexOrThrow(_cursor, "same_id");
                final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
                final int _cursorIndexOfRealSender = CursorUtil.getColumnIndexOrThrow(_cursor, "real_sender");
                // The list is pre-sized to the row count, so an empty result allocates an empty
                // list and never returns null.
                final List<ImGroupMessage> _result = new ArrayList<ImGroupMessage>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final ImGroupMessage _item;
                    _item = new ImGroupMessage();
                    final Long _tmpId;
                    // Every nullable column follows the same pattern of checking isNull before
                    // reading. A plain getInt or getLong on a NULL cell would yield 0 and lose the
                    // difference between "unset" and zero.
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                    }
                    _item.setId(_tmpId);
                    final Long _tmpMsgId;
                    if (_cursor.isNull(_cursorIndexOfMsgId)) {
                        _tmpMsgId = null;
                    } else {
                        // Because of the "<" filter this value is never null in returned rows.
                        _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
                    }
                    _item.setMsgId(_tmpMsgId);
                    final String _tmpOaMsgId;
                    if (_cursor.isNull(_cursorIndexOfOaMsgId)) {
                        _tmpOaMsgId = null;
                    } else {
                        _tmpOaMsgId = _cursor.getString(_cursorIndexOfOaMsgId);
                    }
                    _item.setOaMsgId(_tmpOaMsgId);
                    final String _tmpFromId;
                    if (_cursor.isNull(_cursorIndexOfFromId)) {
                        _tmpFromId = null;
                    } else {
                        _tmpFromId = _cursor.getString(_cursorIndexOfFromId);
                    }
                    _item.setFromId(_tmpFromId);
                    final String _tmpUuid;
                    if (_cursor.isNull(_cursorIndexOfUuid)) {
                        _tmpUuid = null;
                    } else {
                        // Always equal to the uuid argument, since the WHERE clause matches on it.
                        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                    }
                    _item.setUuid(_tmpUuid);
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    _item.setName(_tmpName);
                    final Integer _tmpType;
                    if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmpType = null;
                    } else {
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                    }
                    _item.setType(_tmpType);
                    final String _tmpContent;
                    if (_cursor.isNull(_cursorIndexOfContent)) {
                        _tmpContent = null;
                    } else {
                        _tmpContent = _cursor.getString(_cursorIndexOfContent);
                    }
                    _item.setContent(_tmpContent);
                    final String _tmpPayload;
                    if (_cursor.isNull(_cursorIndexOfPayload)) {
                        _tmpPayload = null;
                    } else {
                        _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
                    }
                    _item.setPayload(_tmpPayload);
                    final Integer _tmpIsSenderFlag;
                    if (_cursor.isNull(_cursorIndexOfIsSenderFlag)) {
                        _tmpIsSenderFlag = null;
                    } else {
                        _tmpIsSenderFlag = _cursor.getInt(_cursorIndexOfIsSenderFlag);
                    }
                    _item.setIsSenderFlag(_tmpIsSenderFlag);
                    final Integer _tmpContactType;
                    if (_cursor.isNull(_cursorIndexOfContactType)) {
                        _tmpContactType = null;
                    } else {
                        _tmpContactType = _cursor.getInt(_cursorIndexOfContactType);
                    }
                    _item.setContactType(_tmpContactType);
                    final Integer _tmpDeliveryState;
                    if (_cursor.isNull(_cursorIndexOfDeliveryState)) {
                        _tmpDeliveryState = null;
                    } else {
                        _tmpDeliveryState = _cursor.getInt(_cursorIndexOfDeliveryState);
                    }
                    _item.setDeliveryState(_tmpDeliveryState);
                    final Integer _tmpStatus;
                    if (_cursor.isNull(_cursorIndexOfStatus)) {
                        _tmpStatus = null;
                    } else {
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                    }
                    _item.setStatus(_tmpStatus);
                    final Integer _tmpReadFlag;
                    if (_cursor.isNull(_cursorIndexOfReadFlag)) {
                        _tmpReadFlag = null;
                    } else {
                        _tmpReadFlag = _cursor.getInt(_cursorIndexOfReadFlag);
                    }
                    _item.setReadFlag(_tmpReadFlag);
                    final Integer _tmpOtherReadFlag;
                    if (_cursor.isNull(_cursorIndexOfOtherReadFlag)) {
                        _tmpOtherReadFlag = null;
                    } else {
                        _tmpOtherReadFlag = _cursor.getInt(_cursorIndexOfOtherReadFlag);
                    }
                    _item.setOtherReadFlag(_tmpOtherReadFlag);
                    final String _tmpFileKey;
                    if (_cursor.isNull(_cursorIndexOfFileKey)) {
                        _tmpFileKey = null;
                    } else {
                        _tmpFileKey = _cursor.getString(_cursorIndexOfFileKey);
                    }
                    _item.setFileKey(_tmpFileKey);
                    final String _tmpFileName;
                    if (_cursor.isNull(_cursorIndexOfFileName)) {
                        _tmpFileName = null;
                    } else {
                        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                    }
                    _item.setFileName(_tmpFileName);
                    final String _tmpExtraData;
                    if (_cursor.isNull(_cursorIndexOfExtraData)) {
                        _tmpExtraData = null;
                    } else {
                        _tmpExtraData = _cursor.getString(_cursorIndexOfExtraData);
                    }
                    _item.setExtraData(_tmpExtraData);
                    // Dates are stored as text and converted by ConverterFactory. A NULL cell is
                    // passed on as a null string, and the converter decides the resulting Date.
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfSendTime)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfSendTime);
                    }
                    final Date _tmpSendTime;
                    _tmpSendTime = ConverterFactory.fromStringToDate(_tmp);
                    _item.setSendTime(_tmpSendTime);
                    final String _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfCreateTime);
                    }
                    final Date _tmpCreateTime;
                    _tmpCreateTime = ConverterFactory.fromStringToDate(_tmp_1);
                    _item.setCreateTime(_tmpCreateTime);
                    final Integer _tmpIsTimeMark;
                    if (_cursor.isNull(_cursorIndexOfIsTimeMark)) {
                        _tmpIsTimeMark = null;
                    } else {
                        _tmpIsTimeMark = _cursor.getInt(_cursorIndexOfIsTimeMark);
                    }
                    _item.setIsTimeMark(_tmpIsTimeMark);
                    // filePath and thumbnail are written straight to public fields, not through
                    // setters, so any logic in a setter is not applied to them.
                    if (_cursor.isNull(_cursorIndexOfFilePath)) {
                        _item.filePath = null;
                    } else {
                        _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
                    }
                    if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                        _item.thumbnail = null;
                    } else {
                        _item.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                    }
                    final String _tmpMessageSaveTimestamp;
                    if (_cursor.isNull(_cursorIndexOfMessageSaveTimestamp)) {
                        _tmpMessageSaveTimestamp = null;
                    } else {
                        _tmpMessageSaveTimestamp = _cursor.getString(_cursorIndexOfMessageSaveTimestamp);
                    }
                    _item.setMessageSaveTimestamp(_tmpMessageSaveTimestamp);
                    final String _tmpAudioToWord;
                    if (_cursor.isNull(_cursorIndexOfAudioToword)) {
                        _tmpAudioToWord = null;
                    } else {
                        _tmpAudioToWord = _cursor.getString(_cursorIndexOfAudioToword);
                    }
                    _item.setAudioToWord(_tmpAudioToWord);
                    final String _tmpIsTraceWait;
                    if (_cursor.isNull(_cursorIndexOfIsTraceWait)) {
                        _tmpIsTraceWait = null;
                    } else {
                        _tmpIsTraceWait = _cursor.getString(_cursorIndexOfIsTraceWait);
                    }
                    _item.setIsTraceWait(_tmpIsTraceWait);
                    final String _tmpSimAccount;
                    if (_cursor.isNull(_cursorIndexOfSimAccount)) {
                        _tmpSimAccount = null;
                    } else {
                        _tmpSimAccount = _cursor.getString(_cursorIndexOfSimAccount);
                    }
                    _item.setSimAccount(_tmpSimAccount);
                    final String _tmpSerialId;
                    if (_cursor.isNull(_cursorIndexOfSerialId)) {
                        _tmpSerialId = null;
                    } else {
                        _tmpSerialId = _cursor.getString(_cursorIndexOfSerialId);
                    }
                    _item.setSerialId(_tmpSerialId);
                    final Integer _tmpSimType;
                    if (_cursor.isNull(_cursorIndexOfSimType)) {
                        _tmpSimType = null;
                    } else {
                        _tmpSimType = _cursor.getInt(_cursorIndexOfSimType);
                    }
                    _item.setSimType(_tmpSimType);
                    final String _tmpPacketId;
                    if (_cursor.isNull(_cursorIndexOfPacketId)) {
                        _tmpPacketId = null;
                    } else {
                        _tmpPacketId = _cursor.getString(_cursorIndexOfPacketId);
                    }
                    _item.setPacketId(_tmpPacketId);
                    final Integer _tmpUnreadNum;
                    if (_cursor.isNull(_cursorIndexOfUnreadNum)) {
                        _tmpUnreadNum = null;
                    } else {
                        _tmpUnreadNum = _cursor.getInt(_cursorIndexOfUnreadNum);
                    }
                    _item.setUnreadNum(_tmpUnreadNum);
                    // This flag is a primitive boolean with no null check. A NULL cell reads as 0
                    // and becomes false, and any non-zero value becomes true.
                    final boolean _tmpIsNeedMessageList;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfIsNeedMessageList);
                    _tmpIsNeedMessageList = _tmp_2 != 0;
                    _item.setNeedMessageList(_tmpIsNeedMessageList);
                    // Primitive int with no null check, so a NULL index_num arrives as 0.
                    final int _tmpIndexNum;
                    _tmpIndexNum = _cursor.getInt(_cursorIndexOfIndexNum);
                    _item.indexNum = _tmpIndexNum;
                    final Integer _tmpPReaded;
                    if (_cursor.isNull(_cursorIndexOfPReaded)) {
                        _tmpPReaded = null;
                    } else {
                        _tmpPReaded = _cursor.getInt(_cursorIndexOfPReaded);
                    }
                    _item.setPReaded(_tmpPReaded);
                    final Integer _tmpPAll;
                    if (_cursor.isNull(_cursorIndexOfPAll)) {
                        _tmpPAll = null;
                    } else {
                        _tmpPAll = _cursor.getInt(_cursorIndexOfPAll);
                    }
                    _item.setPAll(_tmpPAll);
                    final String _tmpReplyInfo;
                    if (_cursor.isNull(_cursorIndexOfReplyInfo)) {
                        _tmpReplyInfo = null;
                    } else {
                        _tmpReplyInfo = _cursor.getString(_cursorIndexOfReplyInfo);
                    }
                    _item.setReplyInfo(_tmpReplyInfo);
                    final Long _tmpReplyRootMsgId;
                    if (_cursor.isNull(_cursorIndexOfReplyRootMsgId)) {
                        _tmpReplyRootMsgId = null;
                    } else {
                        _tmpReplyRootMsgId = _cursor.getLong(_cursorIndexOfReplyRootMsgId);
                    }
                    _item.setReplyRootMsgId(_tmpReplyRootMsgId);
                    final Long _tmpReplyParentMsgId;
                    if (_cursor.isNull(_cursorIndexOfReplyParentMsgId)) {
                        _tmpReplyParentMsgId = null;
                    } else {
                        _tmpReplyParentMsgId = _cursor.getLong(_cursorIndexOfReplyParentMsgId);
                    }
                    _item.setReplyParentMsgId(_tmpReplyParentMsgId);
                    final String _tmpAlts;
                    if (_cursor.isNull(_cursorIndexOfAlts)) {
                        _tmpAlts = null;
                    } else {
                        _tmpAlts = _cursor.getString(_cursorIndexOfAlts);
                    }
                    _item.setAlts(_tmpAlts);
                    final String _tmpDomain;
                    if (_cursor.isNull(_cursorIndexOfDomain)) {
                        _tmpDomain = null;
                    } else {
                        _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
                    }
                    _item.setDomain(_tmpDomain);
                    final Long _tmpUpdateMsgId;
                    if (_cursor.isNull(_cursorIndexOfUpdateMsgId)) {
                        _tmpUpdateMsgId = null;
                    } else {
                        _tmpUpdateMsgId = _cursor.getLong(_cursorIndexOfUpdateMsgId);
                    }
                    _item.setUpdateMsgId(_tmpUpdateMsgId);
                    final String _tmpGroupExtra;
                    if (_cursor.isNull(_cursorIndexOfGroupExtra)) {
                        _tmpGroupExtra = null;
                    } else {
                        _tmpGroupExtra = _cursor.getString(_cursorIndexOfGroupExtra);
                    }
                    _item.setGroupExtra(_tmpGroupExtra);
                    final String _tmpMsgExtra;
                    if (_cursor.isNull(_cursorIndexOfMsgExtra)) {
                        _tmpMsgExtra = null;
                    } else {
                        _tmpMsgExtra = _cursor.getString(_cursorIndexOfMsgExtra);
                    }
                    _item.setMsgExtra(_tmpMsgExtra);
                    // Three-state value: NULL stays null, 0 becomes false, and any other integer
                    // becomes true.
                    final Boolean _tmpIsSame;
                    final Integer _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfIsSame)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsSame);
                    }
                    if (_tmp_3 == null) {
                        _tmpIsSame = null;
                    } else {
                        _tmpIsSame = _tmp_3 != 0;
                    }
                    _item.setSame(_tmpIsSame);
                    final Integer _tmpUpdateFlg;
                    if (_cursor.isNull(_cursorIndexOfUpdateFlg)) {
                        _tmpUpdateFlg = null;
                    } else {
                        _tmpUpdateFlg = _cursor.getInt(_cursorIndexOfUpdateFlg);
                    }
                    _item.setUpdateFlg(_tmpUpdateFlg);
                    final String _tmpSameId;
                    if (_cursor.isNull(_cursorIndexOfSameId)) {
                        _tmpSameId = null;
                    } else {
                        _tmpSameId = _cursor.getString(_cursorIndexOfSameId);
                    }
                    _item.setSameId(_tmpSameId);
                    // Because of the WHERE filter, only 0 or null can appear here.
                    final Integer _tmpIs_delete;
                    if (_cursor.isNull(_cursorIndexOfIsDelete)) {
                        _tmpIs_delete = null;
                    } else {
                        _tmpIs_delete = _cursor.getInt(_cursorIndexOfIsDelete);
                    }
                    _item.setIs_delete(_tmpIs_delete);
                    final String _tmpRealSender;
                    if (_cursor.isNull(_cursorIndexOfRealSender)) {
                        _tmpRealSender = null;
                    } else {
                        _tmpRealSender = _cursor.getString(_cursorIndexOfRealSender);
                    }
                    _item.setRealSender(_tmpRealSender);
                    _result.add(_item);
                }
                // The transaction is marked successful only after every row has been mapped. If
                // mapping throws, endTransaction rolls back instead of committing.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                // The cursor is closed and the statement is returned to its pool before the
                // transaction ends. Releasing the statement twice or using it afterwards is not
                // allowed.
                _cursor.close();
                _statement.release();
            }
        } finally {
            // Always runs, even when the query or the mapping throws, so the connection is never
            // left inside an open transaction.
            __db.endTransaction();
        }
    }

    // Returns one page of a conversation's messages of one type whose text contains the given
    // content, newest msg_id first. Rows with is_delete equal to 0 or NULL count as not deleted
    // and are included. Rows with any other is_delete value are excluded.
    @Override
    public List<ImGroupMessage> searchMessagesByType(String uuid, String content, Integer type, Integer startIndex, Integer pageSize) {
        // Placeholders are bound in SQL order: uuid, type, content, offset, count. This differs
        // from the parameter order, where content comes before type. LIMIT a, b in SQLite means
        // skip a rows, then return at most b. With startIndex 20 and pageSize 10, the call returns
        // the 21st to 30th matches, newest msg_id first.
        final String _sql = "SELECT * FROM IMGROUPMESSAGE WHERE (is_delete = 0 OR is_delete is null) AND uuid=? AND type=? AND msg_content LIKE '%' || ? || '%' ORDER BY msg_id DESC LIMIT ?, ?";
        // The argument count 5 must equal the number of ? in _sql. Adding a placeholder means
        // raising this number and adding a matching bind.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        // Bind indexes are 1-based, as SQLite requires.
        int _argIndex = 1;
        // A null uuid binds NULL, and uuid = NULL is never true in SQL. The result is then always
        // empty, not unfiltered.
        if (uuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uuid);
        }
        _argIndex = 2;
        // The same applies to type: a null type binds NULL and no row can match.
        if (type == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, type);
        }
        // Content goes into the third placeholder even though it is the second parameter. Moving
        // it would silently swap the type filter and the text filter. In SQLite, NULL || '%' is
        // NULL and LIKE NULL matches nothing, so a null content returns an empty list, not every
        // message. An empty content becomes '%%' and matches every non-null msg_content. Any % or
        // _ inside content keeps its LIKE meaning.
        _argIndex = 3;
        if (content == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, content);
        }
        _argIndex = 4;
        // A null startIndex binds NULL as the offset.
        if (startIndex == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, startIndex);
        }
        // SQLite treats a negative LIMIT count as no upper bound. A pageSize of -1 therefore
        // returns every match from startIndex onward.
        _argIndex = 5;
        if (pageSize == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, pageSize);
        }
        // Room checks here that this blocking call is not made from inside a suspending
        // transaction.
        __db.assertNotSuspendingTransaction();
        // The query and every row read run inside one transaction. The cursor may fill its window
        // in several passes, and the transaction keeps getCount and the rows from one consistent
        // state of the table.
        __db.beginTransaction();
        try {
            // false means the cursor is read in place, not copied into memory first. No
            // cancellation signal is passed.
            Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                // Every column index is resolved once, before the loop. A missing column throws
                // here, before any row is built.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
                final int _cursorIndexOfOaMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "oa_msg_id");
                final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_id");
                final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_content");
                final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
                final int _cursorIndexOfIsSenderFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sender_flag");
                final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_type");
                final int _cursorIndexOfDeliveryState = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_state");
                final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                final int _cursorIndexOfReadFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "read_flag");
                final int _cursorIndexOfOtherReadFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "other_read_flag");
                final int _cursorIndexOfFileKey = CursorUtil.getColumnIndexOrThrow(_cursor, "file_key");
                final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
                final int _cursorIndexOfExtraData = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_data");
                final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "send_time");
                final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
                final int _cursorIndexOfIsTimeMark = CursorUtil.getColumnIndexOrThrow(_cursor, "is_time_mark");
                final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
                final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
                final int _cursorIndexOfMessageSaveTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "message_save_timestamp");
                final int _cursorIndexOfAudioToWord = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_toword");
                final int _cursorIndexOfIsTraceWait = CursorUtil.getColumnIndexOrThrow(_cursor, "is_trace_wait");
                final int _cursorIndexOfSimAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_account");
                final int _cursorIndexOfSerialId = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_id");
                final int _cursorIndexOfSimType = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_type");
                final int _cursorIndexOfPacketId = CursorUtil.getColumnIndexOrThrow(_cursor, "packet_id");
                final int _cursorIndexOfUnreadNum = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_num");
                final int _cursorIndexOfIsNeedMessageList = CursorUtil.getColumnIndexOrThrow(_cursor, "is_need_message_list");
                final int _cursorIndexOfIndexNum = CursorUtil.getColumnIndexOrThrow(_cursor, "index_num");
                final int _cursorIndexOfPReaded = CursorUtil.getColumnIndexOrThrow(_cursor, "p_readed");
                final int _cursorIndexOfPAll = CursorUtil.getColumnIndexOrThrow(_cursor, "p_all");
                final int _cursorIndexOfReplyInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_info");
                final int _cursorIndexOfReplyRootMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_root_msg_id");
                final int _cursorIndexOfReplyParentMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_parent_msg_id");
                final int _cursorIndexOfAlts = CursorUtil.getColumnIndexOrThrow(_cursor, "alts");
                final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
                final int _cursorIndexOfUpdateMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "update_msg_id");
                final int _cursorIndexOfGroupExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "group_extra");
                final int _cursorIndexOfMsgExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_extra");
                final int _cursorIndexOfIsSame = CursorUtil.getColumnIndexOrThrow(_cursor, "is_same");
                final int _cursorIndexOfUpdateFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "update_flg");
                final int _cursorIndexOfSameId = CursorUtil.getColumnIndexOrThrow(_cursor, "same_id");
                final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
                final int _cursorIndexOfRealSender = CursorUtil.getColumnIndexOrThrow(_cursor, "real_sender");
                // The list is sized from the row count. No match gives an empty list, never null.
                final List<ImGroupMessage> _result = new ArrayList<ImGroupMessage>(_cursor.getCount());
                // Each nullable column is checked with isNull first, so SQL NULL becomes a Java
                // null rather than 0 or an empty string.
                while (_cursor.moveToNext()) {
                    final ImGroupMessage _item;
                    _item = new ImGroupMessage();
                    final Long _tmpId;
                    // A NULL id stays null on the item rather than becoming 0.
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                    }
                    _item.setId(_tmpId);
                    // msg_id is the sort key. Rows whose msg_id is NULL are still returned and
                    // keep a null msgId.
                    final Long _tmpMsgId;
                    if (_cursor.isNull(_cursorIndexOfMsgId)) {
                        _tmpMsgId = null;
                    } else {
                        _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
                    }
                    _item.setMsgId(_tmpMsgId);
                    final String _tmpOaMsgId;
                    if (_cursor.isNull(_cursorIndexOfOaMsgId)) {
                        _tmpOaMsgId = null;
                    } else {
                        _tmpOaMsgId = _cursor.getString(_cursorIndexOfOaMsgId);
                    }
                    _item.setOaMsgId(_tmpOaMsgId);
                    final String _tmpFromId;
                    if (_cursor.isNull(_cursorIndexOfFromId)) {
                        _tmpFromId = null;
                    } else {
                        _tmpFromId = _cursor.getString(_cursorIndexOfFromId);
                    }
                    _item.setFromId(_tmpFromId);
                    final String _tmpUuid;
                    if (_cursor.isNull(_cursorIndexOfUuid)) {
                        _tmpUuid = null;
                    } else {
                        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                    }
                    _item.setUuid(_tmpUuid);
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    _item.setName(_tmpName);
                    final Integer _tmpType;
                    if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmpType = null;
                    } else {
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                    }
                    _item.setType(_tmpType);
                    final String _tmpContent;
                    if (_cursor.isNull(_cursorIndexOfContent)) {
                        _tmpContent = null;
                    } else {
                        _tmpContent = _cursor.getString(_cursorIndexOfContent);
                    }
                    _item.setContent(_tmpContent);
                    final String _tmpPayload;
                    if (_cursor.isNull(_cursorIndexOfPayload)) {
                        _tmpPayload = null;
                    } else {
                        _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
                    }
                    _item.setPayload(_tmpPayload);
                    final Integer _tmpIsSenderFlag;
                    if (_cursor.isNull(_cursorIndexOfIsSenderFlag)) {
                        _tmpIsSenderFlag = null;
                    } else {
                        _tmpIsSenderFlag = _cursor.getInt(_cursorIndexOfIsSenderFlag);
                    }
                    _item.setIsSenderFlag(_tmpIsSenderFlag);
                    final Integer _tmpContactType;
                    if (_cursor.isNull(_cursorIndexOfContactType)) {
                        _tmpContactType = null;
                    } else {
                        _tmpContactType = _cursor.getInt(_cursorIndexOfContactType);
                    }
                    _item.setContactType(_tmpContactType);
                    final Integer _tmpDeliveryState;
                    if (_cursor.isNull(_cursorIndexOfDeliveryState)) {
                        _tmpDeliveryState = null;
                    } else {
                        _tmpDeliveryState = _cursor.getInt(_cursorIndexOfDeliveryState);
                    }
                    _item.setDeliveryState(_tmpDeliveryState);
                    final Integer _tmpStatus;
                    if (_cursor.isNull(_cursorIndexOfStatus)) {
                        _tmpStatus = null;
                    } else {
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                    }
                    _item.setStatus(_tmpStatus);
                    final Integer _tmpReadFlag;
                    if (_cursor.isNull(_cursorIndexOfReadFlag)) {
                        _tmpReadFlag = null;
                    } else {
                        _tmpReadFlag = _cursor.getInt(_cursorIndexOfReadFlag);
                    }
                    _item.setReadFlag(_tmpReadFlag);
                    final Integer _tmpOtherReadFlag;
                    if (_cursor.isNull(_cursorIndexOfOtherReadFlag)) {
                        _tmpOtherReadFlag = null;
                    } else {
                        _tmpOtherReadFlag = _cursor.getInt(_cursorIndexOfOtherReadFlag);
                    }
                    _item.setOtherReadFlag(_tmpOtherReadFlag);
                    final String _tmpFileKey;
                    if (_cursor.isNull(_cursorIndexOfFileKey)) {
                        _tmpFileKey = null;
                    } else {
                        _tmpFileKey = _cursor.getString(_cursorIndexOfFileKey);
                    }
                    _item.setFileKey(_tmpFileKey);
                    final String _tmpFileName;
                    if (_cursor.isNull(_cursorIndexOfFileName)) {
                        _tmpFileName = null;
                    } else {
                        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                    }
                    _item.setFileName(_tmpFileName);
                    final String _tmpExtraData;
                    if (_cursor.isNull(_cursorIndexOfExtraData)) {
                        _tmpExtraData = null;
                    } else {
                        _tmpExtraData = _cursor.getString(_cursorIndexOfExtraData);
                    }
                    _item.setExtraData(_tmpExtraData);
                    // send_time is stored as text and turned into a date by ConverterFactory. The
                    // raw string, null included, is passed through unchanged.
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfSendTime)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfSendTime);
                    }
                    _item.setSendTime(ConverterFactory.fromStringToDate(_tmp));
                    // create_time goes through the same text-to-date converter as send_time.
                    final String _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfCreateTime);
                    }
                    _item.setCreateTime(ConverterFactory.fromStringToDate(_tmp_1));
                    final Integer _tmpIsTimeMark;
                    if (_cursor.isNull(_cursorIndexOfIsTimeMark)) {
                        _tmpIsTimeMark = null;
                    } else {
                        _tmpIsTimeMark = _cursor.getInt(_cursorIndexOfIsTimeMark);
                    }
                    _item.setIsTimeMark(_tmpIsTimeMark);
                    // filePath and thumbnail are assigned as fields directly, not through setters.
                    if (_cursor.isNull(_cursorIndexOfFilePath)) {
                        _item.filePath = null;
                    } else {
                        _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
                    }
                    if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                        _item.thumbnail = null;
                    } else {
                        _item.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                    }
                    final String _tmpMessageSaveTimestamp;
                    if (_cursor.isNull(_cursorIndexOfMessageSaveTimestamp)) {
                        _tmpMessageSaveTimestamp = null;
                    } else {
                        _tmpMessageSaveTimestamp = _cursor.getString(_cursorIndexOfMessageSaveTimestamp);
                    }
                    _item.setMessageSaveTimestamp(_tmpMessageSaveTimestamp);
                    final String _tmpAudioToWord;
                    if (_cursor.isNull(_cursorIndexOfAudioToWord)) {
                        _tmpAudioToWord = null;
                    } else {
                        _tmpAudioToWord = _cursor.getString(_cursorIndexOfAudioToWord);
                    }
                    _item.setAudioToWord(_tmpAudioToWord);
                    final String _tmpIsTraceWait;
                    if (_cursor.isNull(_cursorIndexOfIsTraceWait)) {
                        _tmpIsTraceWait = null;
                    } else {
                        _tmpIsTraceWait = _cursor.getString(_cursorIndexOfIsTraceWait);
                    }
                    _item.setIsTraceWait(_tmpIsTraceWait);
                    final String _tmpSimAccount;
                    if (_cursor.isNull(_cursorIndexOfSimAccount)) {
                        _tmpSimAccount = null;
                    } else {
                        _tmpSimAccount = _cursor.getString(_cursorIndexOfSimAccount);
                    }
                    _item.setSimAccount(_tmpSimAccount);
                    final String _tmpSerialId;
                    if (_cursor.isNull(_cursorIndexOfSerialId)) {
                        _tmpSerialId = null;
                    } else {
                        _tmpSerialId = _cursor.getString(_cursorIndexOfSerialId);
                    }
                    _item.setSerialId(_tmpSerialId);
                    final Integer _tmpSimType;
                    if (_cursor.isNull(_cursorIndexOfSimType)) {
                        _tmpSimType = null;
                    } else {
                        _tmpSimType = _cursor.getInt(_cursorIndexOfSimType);
                    }
                    _item.setSimType(_tmpSimType);
                    final String _tmpPacketId;
                    if (_cursor.isNull(_cursorIndexOfPacketId)) {
                        _tmpPacketId = null;
                    } else {
                        _tmpPacketId = _cursor.getString(_cursorIndexOfPacketId);
                    }
                    _item.setPacketId(_tmpPacketId);
                    final Integer _tmpUnreadNum;
                    if (_cursor.isNull(_cursorIndexOfUnreadNum)) {
                        _tmpUnreadNum = null;
                    } else {
                        _tmpUnreadNum = _cursor.getInt(_cursorIndexOfUnreadNum);
                    }
                    _item.setUnreadNum(_tmpUnreadNum);
                    // is_need_message_list is read without an isNull check. On Android a NULL
                    // column reads as 0 through getInt, so it becomes false and never null.
                    final boolean _tmpIsNeedMessageList;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfIsNeedMessageList);
                    _tmpIsNeedMessageList = _tmp_2 != 0;
                    _item.setNeedMessageList(_tmpIsNeedMessageList);
                    // indexNum is also read without an isNull check, so a NULL index_num arrives
                    // as 0.
                    _item.indexNum = _cursor.getInt(_cursorIndexOfIndexNum);
                    final Integer _tmpPReaded;
                    if (_cursor.isNull(_cursorIndexOfPReaded)) {
                        _tmpPReaded = null;
                    } else {
                        _tmpPReaded = _cursor.getInt(_cursorIndexOfPReaded);
                    }
                    _item.setPReaded(_tmpPReaded);
                    final Integer _tmpPAll;
                    if (_cursor.isNull(_cursorIndexOfPAll)) {
                        _tmpPAll = null;
                    } else {
                        _tmpPAll = _cursor.getInt(_cursorIndexOfPAll);
                    }
                    _item.setPAll(_tmpPAll);
                    final String _tmpReplyInfo;
                    if (_cursor.isNull(_cursorIndexOfReplyInfo)) {
                        _tmpReplyInfo = null;
                    } else {
                        _tmpReplyInfo = _cursor.getString(_cursorIndexOfReplyInfo);
                    }
                    _item.setReplyInfo(_tmpReplyInfo);
                    final Long _tmpReplyRootMsgId;
                    if (_cursor.isNull(_cursorIndexOfReplyRootMsgId)) {
                        _tmpReplyRootMsgId = null;
                    } else {
                        _tmpReplyRootMsgId = _cursor.getLong(_cursorIndexOfReplyRootMsgId);
                    }
                    _item.setReplyRootMsgId(_tmpReplyRootMsgId);
                    final Long _tmpReplyParentMsgId;
                    if (_cursor.isNull(_cursorIndexOfReplyParentMsgId)) {
                        _tmpReplyParentMsgId = null;
                    } else {
                        _tmpReplyParentMsgId = _cursor.getLong(_cursorIndexOfReplyParentMsgId);
                    }
                    _item.setReplyParentMsgId(_tmpReplyParentMsgId);
                    final String _tmpAlts;
                    if (_cursor.isNull(_cursorIndexOfAlts)) {
                        _tmpAlts = null;
                    } else {
                        _tmpAlts = _cursor.getString(_cursorIndexOfAlts);
                    }
                    _item.setAlts(_tmpAlts);
                    final String _tmpDomain;
                    if (_cursor.isNull(_cursorIndexOfDomain)) {
                        _tmpDomain = null;
                    } else {
                        _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
                    }
                    _item.setDomain(_tmpDomain);
                    final Long _tmpUpdateMsgId;
                    if (_cursor.isNull(_cursorIndexOfUpdateMsgId)) {
                        _tmpUpdateMsgId = null;
                    } else {
                        _tmpUpdateMsgId = _cursor.getLong(_cursorIndexOfUpdateMsgId);
                    }
                    _item.setUpdateMsgId(_tmpUpdateMsgId);
                    final String _tmpGroupExtra;
                    if (_cursor.isNull(_cursorIndexOfGroupExtra)) {
                        _tmpGroupExtra = null;
                    } else {
                        _tmpGroupExtra = _cursor.getString(_cursorIndexOfGroupExtra);
                    }
                    _item.setGroupExtra(_tmpGroupExtra);
                    final String _tmpMsgExtra;
                    if (_cursor.isNull(_cursorIndexOfMsgExtra)) {
                        _tmpMsgExtra = null;
                    } else {
                        _tmpMsgExtra = _cursor.getString(_cursorIndexOfMsgExtra);
                    }
                    _item.setMsgExtra(_tmpMsgExtra);
                    // is_same keeps three states. NULL stays null, 0 becomes false, and any other
                    // value, such as 2, becomes true.
                    final Boolean _tmpIsSame;
                    final Integer _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfIsSame)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsSame);
                    }
                    if (_tmp_3 == null) {
                        _tmpIsSame = null;
                    } else {
                        _tmpIsSame = _tmp_3 != 0;
                    }
                    _item.setSame(_tmpIsSame);
                    final Integer _tmpUpdateFlg;
                    if (_cursor.isNull(_cursorIndexOfUpdateFlg)) {
                        _tmpUpdateFlg = null;
                    } else {
                        _tmpUpdateFlg = _cursor.getInt(_cursorIndexOfUpdateFlg);
                    }
                    _item.setUpdateFlg(_tmpUpdateFlg);
                    final String _tmpSameId;
                    if (_cursor.isNull(_cursorIndexOfSameId)) {
                        _tmpSameId = null;
                    } else {
                        _tmpSameId = _cursor.getString(_cursorIndexOfSameId);
                    }
                    _item.setSameId(_tmpSameId);
                    // Because of the WHERE clause, every returned row has is_delete equal to 0 or
                    // null.
                    final Integer _tmpIs_delete;
                    if (_cursor.isNull(_cursorIndexOfIsDelete)) {
                        _tmpIs_delete = null;
                    } else {
                        _tmpIs_delete = _cursor.getInt(_cursorIndexOfIsDelete);
                    }
                    _item.setIs_delete(_tmpIs_delete);
                    final String _tmpRealSender;
                    if (_cursor.isNull(_cursorIndexOfRealSender)) {
                        _tmpRealSender = null;
                    } else {
                        _tmpRealSender = _cursor.getString(_cursorIndexOfRealSender);
                    }
                    _item.setRealSender(_tmpRealSender);
                    _result.add(_item);
                }
                // Success is marked only after every row is mapped. A failure while reading ends
                // the transaction without it.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                // The cursor is closed and the statement returned to Room's pool even when mapping
                // throws. _statement must not be touched after release.
                _cursor.close();
                _statement.release();
            }
        } finally {
            // This runs after the inner finally, so the cursor is already closed and the statement
            // released when the transaction ends.
            __db.endTransaction();
        }
    }

    // Searches group messages of one uuid with either of two types whose content contains the keyword;
    // "LIMIT ?, ?" takes the offset first and the row count second.
    @Override
    public List<ImGroupMessage> searchMessagesByTypeOrType(String uuid, String query, Integer type1, Integer type2, Integer offset, Integer limit) {
        // A null keyword makes the concatenated pattern NULL, so LIKE matches nothing and the
        // result is empty. A null type1 or type2 likewise never equals any row's type. Any % or _
        // inside the keyword is not escaped, so it acts as a LIKE wildcard. Rows whose is_delete
        // is NULL count as not deleted, the same as 0.
        final String _sql = "SELECT * FROM IMGROUPMESSAGE WHERE (is_delete = 0 OR is_delete is null) AND uuid=? AND (type=? OR type=?) AND msg_content LIKE '%' || ? || '%' ORDER BY msg_id DESC LIMIT ?, ?";
        // The argument count of 6 must equal the number of ? placeholders in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
        // Placeholders are bound in the order they appear in the SQL, not in parameter order. The
        // keyword is the second method argument but the fourth placeholder. Reordering the SQL
        // means rebinding every index below.
        int _argIndex = 1;
        if (uuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uuid);
        }
        _argIndex = 2;
        if (type1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, type1);
        }
        _argIndex = 3;
        if (type2 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, type2);
        }
        _argIndex = 4;
        if (query == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, query);
        }
        // Offset and row count come last because LIMIT is the final clause. With msg_id DESC,
        // offset 20 and limit 20 return the 21st to 40th newest matching messages.
        _argIndex = 5;
        if (offset == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, offset);
        }
        _argIndex = 6;
        if (limit == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, limit);
        }
        // This throws if the calling thread is inside a suspending transaction. This blocking call
        // must not run on that path.
        __db.assertNotSuspendingTransaction();
        // The read runs inside a transaction. The outer finally always ends it, so an exception
        // while mapping rows cannot leave the transaction open.
        __db.beginTransaction();
        try {
            // This queries the open database through the pooled statement.
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                // Column indexes are resolved once, before the loop. A column missing from
                // IMGROUPMESSAGE makes the lookup throw here, before any row is built. Renaming a
                // column in the entity without updating these names fails at this point.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
                final int _cursorIndexOfOaMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "oa_msg_id");
                final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_id");
                final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_content");
                final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
                final int _cursorIndexOfIsSenderFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sender_flag");
                final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_type");
                final int _cursorIndexOfDeliveryState = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_state");
                final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                final int _cursorIndexOfReadFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "read_flag");
                final int _cursorIndexOfOtherReadFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "other_read_flag");
                final int _cursorIndexOfFileKey = CursorUtil.getColumnIndexOrThrow(_cursor, "file_key");
                final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
                final int _cursorIndexOfExtraData = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_data");
                final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "send_time");
                final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
                final int _cursorIndexOfIsTimeMark = CursorUtil.getColumnIndexOrThrow(_cursor, "is_time_mark");
                final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
                final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
                final int _cursorIndexOfMessageSaveTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "message_save_timestamp");
                final int _cursorIndexOfAudioToWord = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_toword");
                final int _cursorIndexOfIsTraceWait = CursorUtil.getColumnIndexOrThrow(_cursor, "is_trace_wait");
                final int _cursorIndexOfSimAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_account");
                final int _cursorIndexOfSerialId = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_id");
                final int _cursorIndexOfSimType = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_type");
                final int _cursorIndexOfPacketId = CursorUtil.getColumnIndexOrThrow(_cursor, "packet_id");
                final int _cursorIndexOfUnreadNum = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_num");
                final int _cursorIndexOfNeedMessageList = CursorUtil.getColumnIndexOrThrow(_cursor, "is_need_message_list");
                final int _cursorIndexOfIndexNum = CursorUtil.getColumnIndexOrThrow(_cursor, "index_num");
                final int _cursorIndexOfPReaded = CursorUtil.getColumnIndexOrThrow(_cursor, "p_readed");
                final int _cursorIndexOfPAll = CursorUtil.getColumnIndexOrThrow(_cursor, "p_all");
                final int _cursorIndexOfReplyInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_info");
                final int _cursorIndexOfReplyRootMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_root_msg_id");
                final int _cursorIndexOfReplyPartentMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_parent_msg_id");
                final int _cursorIndexOfAlts = CursorUtil.getColumnIndexOrThrow(_cursor, "alts");
                final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
                final int _cursorIndexOfUpdateMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "update_msg_id");
                final int _cursorIndexOfGroupExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "group_extra");
                final int _cursorIndexOfMsgExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_extra");
                final int _cursorIndexOfIsSame = CursorUtil.getColumnIndexOrThrow(_cursor, "is_same");
                final int _cursorIndexOfUpdateFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "update_flg");
                final int _cursorIndexOfSameId = CursorUtil.getColumnIndexOrThrow(_cursor, "same_id");
                final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
                final int _cursorIndexOfRealSender = CursorUtil.getColumnIndexOrThrow(_cursor, "real_sender");
                // The list is sized from the cursor's row count, which is at most the bound limit.
                // An empty match yields an empty list, never null.
                final List<ImGroupMessage> _result = new ArrayList<ImGroupMessage>(_cursor.getCount());
                // Each row becomes a new ImGroupMessage. Every nullable column is checked with
                // isNull first, so SQL NULL arrives as a Java null rather than 0 or an empty
                // string.
                while (_cursor.moveToNext()) {
                    final ImGroupMessage _item;
                    _item = new ImGroupMessage();
                    // id and msg_id are both Long. The result is ordered by msg_id, not by id.
                    final Long _tmpId;
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                    }
                    _item.setId(_tmpId);
                    final Long _tmpMsgId;
                    if (_cursor.isNull(_cursorIndexOfMsgId)) {
                        _tmpMsgId = null;
                    } else {
                        _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
                    }
                    _item.setMsgId(_tmpMsgId);
                    final String _tmpOaMsgId;
                    if (_cursor.isNull(_cursorIndexOfOaMsgId)) {
                        _tmpOaMsgId = null;
                    } else {
                        _tmpOaMsgId = _cursor.getString(_cursorIndexOfOaMsgId);
                    }
                    _item.setOaMsgId(_tmpOaMsgId);
                    final String _tmpFromId;
                    if (_cursor.isNull(_cursorIndexOfFromId)) {
                        _tmpFromId = null;
                    } else {
                        _tmpFromId = _cursor.getString(_cursorIndexOfFromId);
                    }
                    _item.setFromId(_tmpFromId);
                    final String _tmpUuid;
                    if (_cursor.isNull(_cursorIndexOfUuid)) {
                        _tmpUuid = null;
                    } else {
                        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                    }
                    _item.setUuid(_tmpUuid);
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    _item.setName(_tmpName);
                    // type is mapped from the same column the query filters on. Each returned
                    // message's type equals type1 or type2.
                    final Integer _tmpType;
                    if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmpType = null;
                    } else {
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                    }
                    _item.setType(_tmpType);
                    // msg_content is the column the keyword is matched against, and it reaches
                    // setContent unchanged.
                    final String _tmpContent;
                    if (_cursor.isNull(_cursorIndexOfContent)) {
                        _tmpContent = null;
                    } else {
                        _tmpContent = _cursor.getString(_cursorIndexOfContent);
                    }
                    _item.setContent(_tmpContent);
                    final String _tmpPayload;
                    if (_cursor.isNull(_cursorIndexOfPayload)) {
                        _tmpPayload = null;
                    } else {
                        _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
                    }
                    _item.setPayload(_tmpPayload);
                    // Integer flag columns keep null separate from 0, so an unset flag does not
                    // read as false.
                    final Integer _tmpIsSenderFlag;
                    if (_cursor.isNull(_cursorIndexOfIsSenderFlag)) {
                        _tmpIsSenderFlag = null;
                    } else {
                        _tmpIsSenderFlag = _cursor.getInt(_cursorIndexOfIsSenderFlag);
                    }
                    _item.setIsSenderFlag(_tmpIsSenderFlag);
                    final Integer _tmpContactType;
                    if (_cursor.isNull(_cursorIndexOfContactType)) {
                        _tmpContactType = null;
                    } else {
                        _tmpContactType = _cursor.getInt(_cursorIndexOfContactType);
                    }
                    _item.setContactType(_tmpContactType);
                    final Integer _tmpDeliveryState;
                    if (_cursor.isNull(_cursorIndexOfDeliveryState)) {
                        _tmpDeliveryState = null;
                    } else {
                        _tmpDeliveryState = _cursor.getInt(_cursorIndexOfDeliveryState);
                    }
                    _item.setDeliveryState(_tmpDeliveryState);
                    final Integer _tmpStatus;
                    if (_cursor.isNull(_cursorIndexOfStatus)) {
                        _tmpStatus = null;
                    } else {
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                    }
                    _item.setStatus(_tmpStatus);
                    final Integer _tmpReadFlag;
                    if (_cursor.isNull(_cursorIndexOfReadFlag)) {
                        _tmpReadFlag = null;
                    } else {
                        _tmpReadFlag = _cursor.getInt(_cursorIndexOfReadFlag);
                    }
                    _item.setReadFlag(_tmpReadFlag);
                    final Integer _tmpOtherReadFlag;
                    if (_cursor.isNull(_cursorIndexOfOtherReadFlag)) {
                        _tmpOtherReadFlag = null;
                    } else {
                        _tmpOtherReadFlag = _cursor.getInt(_cursorIndexOfOtherReadFlag);
                    }
                    _item.setOtherReadFlag(_tmpOtherReadFlag);
                    final String _tmpFileKey;
                    if (_cursor.isNull(_cursorIndexOfFileKey)) {
                        _tmpFileKey = null;
                    } else {
                        _tmpFileKey = _cursor.getString(_cursorIndexOfFileKey);
                    }
                    _item.setFileKey(_tmpFileKey);
                    final String _tmpFileName;
                    if (_cursor.isNull(_cursorIndexOfFileName)) {
                        _tmpFileName = null;
                    } else {
                        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                    }
                    _item.setFileName(_tmpFileName);
                    final String _tmpExtraData;
                    if (_cursor.isNull(_cursorIndexOfExtraData)) {
                        _tmpExtraData = null;
                    } else {
                        _tmpExtraData = _cursor.getString(_cursorIndexOfExtraData);
                    }
                    _item.setExtraData(_tmpExtraData);
                    // send_time is stored as text and turned into a Date by ConverterFactory. A
                    // NULL column passes null into the converter.
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfSendTime)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfSendTime);
                    }
                    final Date _tmpSendTime = ConverterFactory.fromStringToDate(_tmp);
                    _item.setSendTime(_tmpSendTime);
                    // create_time follows the same text-to-Date path as send_time, with its own
                    // temporary so the two values cannot mix.
                    final String _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfCreateTime);
                    }
                    final Date _tmpCreateTime = ConverterFactory.fromStringToDate(_tmp_1);
                    _item.setCreateTime(_tmpCreateTime);
                    final Integer _tmpIsTimeMark;
                    if (_cursor.isNull(_cursorIndexOfIsTimeMark)) {
                        _tmpIsTimeMark = null;
                    } else {
                        _tmpIsTimeMark = _cursor.getInt(_cursorIndexOfIsTimeMark);
                    }
                    _item.setIsTimeMark(_tmpIsTimeMark);
                    // filePath and thumbnail are written to the fields directly, without setters.
                    // Any logic a setter might hold does not run for them.
                    if (_cursor.isNull(_cursorIndexOfFilePath)) {
                        _item.filePath = null;
                    } else {
                        _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
                    }
                    if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                        _item.thumbnail = null;
                    } else {
                        _item.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                    }
                    final String _tmpMessageSaveTimestamp;
                    if (_cursor.isNull(_cursorIndexOfMessageSaveTimestamp)) {
                        _tmpMessageSaveTimestamp = null;
                    } else {
                        _tmpMessageSaveTimestamp = _cursor.getString(_cursorIndexOfMessageSaveTimestamp);
                    }
                    _item.setMessageSaveTimestamp(_tmpMessageSaveTimestamp);
                    final String _tmpAudioToWord;
                    if (_cursor.isNull(_cursorIndexOfAudioToWord)) {
                        _tmpAudioToWord = null;
                    } else {
                        _tmpAudioToWord = _cursor.getString(_cursorIndexOfAudioToWord);
                    }
                    _item.setAudioToWord(_tmpAudioToWord);
                    final String _tmpIsTraceWait;
                    if (_cursor.isNull(_cursorIndexOfIsTraceWait)) {
                        _tmpIsTraceWait = null;
                    } else {
                        _tmpIsTraceWait = _cursor.getString(_cursorIndexOfIsTraceWait);
                    }
                    _item.setIsTraceWait(_tmpIsTraceWait);
                    final String _tmpSimAccount;
                    if (_cursor.isNull(_cursorIndexOfSimAccount)) {
                        _tmpSimAccount = null;
                    } else {
                        _tmpSimAccount = _cursor.getString(_cursorIndexOfSimAccount);
                    }
                    _item.setSimAccount(_tmpSimAccount);
                    final String _tmpSerialId;
                    if (_cursor.isNull(_cursorIndexOfSerialId)) {
                        _tmpSerialId = null;
                    } else {
                        _tmpSerialId = _cursor.getString(_cursorIndexOfSerialId);
                    }
                    _item.setSerialId(_tmpSerialId);
                    final Integer _tmpSimType;
                    if (_cursor.isNull(_cursorIndexOfSimType)) {
                        _tmpSimType = null;
                    } else {
                        _tmpSimType = _cursor.getInt(_cursorIndexOfSimType);
                    }
                    _item.setSimType(_tmpSimType);
                    final String _tmpPacketId;
                    if (_cursor.isNull(_cursorIndexOfPacketId)) {
                        _tmpPacketId = null;
                    } else {
                        _tmpPacketId = _cursor.getString(_cursorIndexOfPacketId);
                    }
                    _item.setPacketId(_tmpPacketId);
                    final Integer _tmpUnreadNum;
                    if (_cursor.isNull(_cursorIndexOfUnreadNum)) {
                        _tmpUnreadNum = null;
                    } else {
                        _tmpUnreadNum = _cursor.getInt(_cursorIndexOfUnreadNum);
                    }
                    _item.setUnreadNum(_tmpUnreadNum);
                    // Unlike the nullable columns, is_need_message_list is read with no isNull
                    // check into a primitive boolean. Any nonzero stored value gives true.
                    final boolean _tmpIsNeedMessageList;
                    _tmpIsNeedMessageList = _cursor.getInt(_cursorIndexOfNeedMessageList) != 0;
                    _item.setNeedMessageList(_tmpIsNeedMessageList);
                    // index_num is read straight into a primitive int field with no null check. It
                    // cannot carry a null the way the Integer columns do.
                    _item.indexNum = _cursor.getInt(_cursorIndexOfIndexNum);
                    final Integer _tmpPReaded;
                    if (_cursor.isNull(_cursorIndexOfPReaded)) {
                        _tmpPReaded = null;
                    } else {
                        _tmpPReaded = _cursor.getInt(_cursorIndexOfPReaded);
                    }
                    _item.setPReaded(_tmpPReaded);
                    final Integer _tmpPAll;
                    if (_cursor.isNull(_cursorIndexOfPAll)) {
                        _tmpPAll = null;
                    } else {
                        _tmpPAll = _cursor.getInt(_cursorIndexOfPAll);
                    }
                    _item.setPAll(_tmpPAll);
                    final String _tmpReplyInfo;
                    if (_cursor.isNull(_cursorIndexOfReplyInfo)) {
                        _tmpReplyInfo = null;
                    } else {
                        _tmpReplyInfo = _cursor.getString(_cursorIndexOfReplyInfo);
                    }
                    _item.setReplyInfo(_tmpReplyInfo);
                    // The reply root, reply parent and update message ids are Long, so NULL stays
                    // distinguishable from 0.
                    final Long _tmpReplyRootMsgId;
                    if (_cursor.isNull(_cursorIndexOfReplyRootMsgId)) {
                        _tmpReplyRootMsgId = null;
                    } else {
                        _tmpReplyRootMsgId = _cursor.getLong(_cursorIndexOfReplyRootMsgId);
                    }
                    _item.setReplyRootMsgId(_tmpReplyRootMsgId);
                    // The reply_parent_msg_id column is stored through setReplyParentMsgId.
                    final Long _tmpReplyPartentMsgId;
                    if (_cursor.isNull(_cursorIndexOfReplyPartentMsgId)) {
                        _tmpReplyPartentMsgId = null;
                    } else {
                        _tmpReplyPartentMsgId = _cursor.getLong(_cursorIndexOfReplyPartentMsgId);
                    }
                    _item.setReplyParentMsgId(_tmpReplyPartentMsgId);
                    final String _tmpAlts;
                    if (_cursor.isNull(_cursorIndexOfAlts)) {
                        _tmpAlts = null;
                    } else {
                        _tmpAlts = _cursor.getString(_cursorIndexOfAlts);
                    }
                    _item.setAlts(_tmpAlts);
                    final String _tmpDomain;
                    if (_cursor.isNull(_cursorIndexOfDomain)) {
                        _tmpDomain = null;
                    } else {
                        _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
                    }
                    _item.setDomain(_tmpDomain);
                    final Long _tmpUpdateMsgId;
                    if (_cursor.isNull(_cursorIndexOfUpdateMsgId)) {
                        _tmpUpdateMsgId = null;
                    } else {
                        _tmpUpdateMsgId = _cursor.getLong(_cursorIndexOfUpdateMsgId);
                    }
                    _item.setUpdateMsgId(_tmpUpdateMsgId);
                    final String _tmpGroupExtra;
                    if (_cursor.isNull(_cursorIndexOfGroupExtra)) {
                        _tmpGroupExtra = null;
                    } else {
                        _tmpGroupExtra = _cursor.getString(_cursorIndexOfGroupExtra);
                    }
                    _item.setGroupExtra(_tmpGroupExtra);
                    final String _tmpMsgExtra;
                    if (_cursor.isNull(_cursorIndexOfMsgExtra)) {
                        _tmpMsgExtra = null;
                    } else {
                        _tmpMsgExtra = _cursor.getString(_cursorIndexOfMsgExtra);
                    }
                    _item.setMsgExtra(_tmpMsgExtra);
                    // is_same keeps three states. NULL stays null, 0 becomes false, and any other
                    // value (1, 2, -1) becomes true.
                    final Integer _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfIsSame)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSame);
                    }
                    final Boolean _tmpIsSame;
                    if (_tmp_2 == null) {
                        _tmpIsSame = null;
                    } else {
                        _tmpIsSame = _tmp_2 != 0;
                    }
                    _item.setSame(_tmpIsSame);
                    final Integer _tmpUpdateFlg;
                    if (_cursor.isNull(_cursorIndexOfUpdateFlg)) {
                        _tmpUpdateFlg = null;
                    } else {
                        _tmpUpdateFlg = _cursor.getInt(_cursorIndexOfUpdateFlg);
                    }
                    _item.setUpdateFlg(_tmpUpdateFlg);
                    final String _tmpSameId;
                    if (_cursor.isNull(_cursorIndexOfSameId)) {
                        _tmpSameId = null;
                    } else {
                        _tmpSameId = _cursor.getString(_cursorIndexOfSameId);
                    }
                    _item.setSameId(_tmpSameId);
                    // is_delete is copied as read. Rows returned here only ever hold 0 or null,
                    // because the WHERE clause removes every other value.
                    final Integer _tmpIs_delete;
                    if (_cursor.isNull(_cursorIndexOfIsDelete)) {
                        _tmpIs_delete = null;
                    } else {
                        _tmpIs_delete = _cursor.getInt(_cursorIndexOfIsDelete);
                    }
                    _item.setIs_delete(_tmpIs_delete);
                    final String _tmpRealSender;
                    if (_cursor.isNull(_cursorIndexOfRealSender)) {
                        _tmpRealSender = null;
                    } else {
                        _tmpRealSender = _cursor.getString(_cursorIndexOfRealSender);
                    }
                    _item.setRealSender(_tmpRealSender);
                    _result.add(_item);
                }
                // Success is marked only after every row has been mapped. If any getter or
                // converter throws, endTransaction rolls back instead. For this read-only query
                // that only affects the transaction, not stored data.
                __db.setTransactionSuccessful();
                // Returning here still runs both finally blocks. The cursor and statement are
                // released before the transaction ends.
                return _result;
            } finally {
                // The cursor is closed before the statement is released. The statement goes back
                // to a shared pool and must not be touched after release.
                _cursor.close();
                _statement.release();
            }
        } finally {
            // This runs even when the query or column lookup throws, after the cursor and
            // statement have been released.
            __db.endTransaction();
        }
    }

    @Override
    public List<ImGroupMessage> searchMessagesByImageAndVideo(String uuid, Integer page, Integer size) {
        // LIMIT takes the offset first and the row count second, so page is used as a row offset,
        // not a page number. For example, page 20 with size 10 returns the 21st to 30th matching
        // rows. The offset is applied after filtering and ordering. A NULL is_delete counts as not
        // deleted; is_delete = 0 alone would drop those rows, because NULL = 0 is not true in SQL.
        // Rows with a NULL msg_id sort last under DESC in SQLite.
        final String _sql = "SELECT * FROM IMGROUPMESSAGE WHERE (is_delete = 0 OR is_delete is null) AND uuid=? AND (type=2 OR type=6) ORDER BY msg_id DESC LIMIT ?, ?";
        // The 3 must match the number of ? placeholders in _sql. The statement comes from a pool
        // and has to be released once the cursor is finished with.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // A null uuid binds SQL NULL, and uuid = NULL is never true, so the result is then always
        // an empty list.
        if (uuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uuid);
        }
        // Bind indexes are 1-based and follow the order of the placeholders: uuid, then the
        // offset, then the row count.
        _argIndex = 2;
        // A null page or size is bound as SQL NULL rather than being replaced by a default.
        if (page == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, page);
        }
        _argIndex = 3;
        if (size == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, size);
        }
        // Throws if a suspending transaction is active, since this blocking read must not run
        // inside one.
        __db.assertNotSuspendingTransaction();
        // The read runs inside a transaction so that all rows come from one consistent state of
        // the table, even if the cursor fills its window more than once while iterating.
        __db.beginTransaction();
        try {
            // false means the cursor is read in place and not copied into memory; null means the
            // query has no cancellation signal.
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                // Every index is looked up before any row is read, so a column missing from the
                // table throws here even when the query matches no rows. SELECT * ties this list
                // to the table schema: a renamed or dropped column must be changed here too.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
                final int _cursorIndexOfOaMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "oa_msg_id");
                final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_id");
                final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_content");
                final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
                final int _cursorIndexOfIsSenderFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sender_flag");
                final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_type");
                final int _cursorIndexOfDeliveryState = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_state");
                final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                final int _cursorIndexOfReadFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "read_flag");
                final int _cursorIndexOfOtherReadFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "other_read_flag");
                final int _cursorIndexOfFileKey = CursorUtil.getColumnIndexOrThrow(_cursor, "file_key");
                final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
                final int _cursorIndexOfExtraData = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_data");
                final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "send_time");
                final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
                final int _cursorIndexOfIsTimeMark = CursorUtil.getColumnIndexOrThrow(_cursor, "is_time_mark");
                final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
                final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
                final int _cursorIndexOfMessageSaveTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "message_save_timestamp");
                final int _cursorIndexOfAudioToWord = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_toword");
                final int _cursorIndexOfIsTraceWait = CursorUtil.getColumnIndexOrThrow(_cursor, "is_trace_wait");
                final int _cursorIndexOfSimAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_account");
                final int _cursorIndexOfSerialId = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_id");
                final int _cursorIndexOfSimType = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_type");
                final int _cursorIndexOfPacketId = CursorUtil.getColumnIndexOrThrow(_cursor, "packet_id");
                final int _cursorIndexOfUnreadNum = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_num");
                final int _cursorIndexOfIsNeedMessageList = CursorUtil.getColumnIndexOrThrow(_cursor, "is_need_message_list");
                final int _cursorIndexOfIndexNum = CursorUtil.getColumnIndexOrThrow(_cursor, "index_num");
                final int _cursorIndexOfPReaded = CursorUtil.getColumnIndexOrThrow(_cursor, "p_readed");
                final int _cursorIndexOfPAll = CursorUtil.getColumnIndexOrThrow(_cursor, "p_all");
                final int _cursorIndexOfReplyInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_info");
                final int _cursorIndexOfReplyRootMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_root_msg_id");
                final int _cursorIndexOfReplyParentMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_parent_msg_id");
                final int _cursorIndexOfAlts = CursorUtil.getColumnIndexOrThrow(_cursor, "alts");
                final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
                final int _cursorIndexOfUpdateMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "update_msg_id");
                final int _cursorIndexOfGroupExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "group_extra");
                final int _cursorIndexOfMsgExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_extra");
                final int _cursorIndexOfIsSame = CursorUtil.getColumnIndexOrThrow(_cursor, "is_same");
                final int _cursorIndexOfUpdateFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "update_flg");
                final int _cursorIndexOfSameId = CursorUtil.getColumnIndexOrThrow(_cursor, "same_id");
                final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
                final int _cursorIndexOfRealSender = CursorUtil.getColumnIndexOrThrow(_cursor, "real_sender");
                // Sizing the list to the row count avoids regrowth. getCount may make the cursor
                // step through the whole result once before the loop starts.
                final List<ImGroupMessage> _result = new ArrayList<ImGroupMessage>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final ImGroupMessage _item;
                    _item = new ImGroupMessage();
                    final Long _tmpId;
                    // Each nullable column is checked before reading, because getInt, getLong and
                    // getString would turn NULL into 0 or null without telling them apart from a
                    // stored value.
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                    }
                    _item.setId(_tmpId);
                    final Long _tmpMsgId;
                    if (_cursor.isNull(_cursorIndexOfMsgId)) {
                        _tmpMsgId = null;
                    } else {
                        _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
                    }
                    _item.setMsgId(_tmpMsgId);
                    final String _tmpOaMsgId;
                    if (_cursor.isNull(_cursorIndexOfOaMsgId)) {
                        _tmpOaMsgId = null;
                    } else {
                        _tmpOaMsgId = _cursor.getString(_cursorIndexOfOaMsgId);
                    }
                    _item.setOaMsgId(_tmpOaMsgId);
                    final String _tmpFromId;
                    if (_cursor.isNull(_cursorIndexOfFromId)) {
                        _tmpFromId = null;
                    } else {
                        _tmpFromId = _cursor.getString(_cursorIndexOfFromId);
                    }
                    _item.setFromId(_tmpFromId);
                    final String _tmpUuid;
                    if (_cursor.isNull(_cursorIndexOfUuid)) {
                        _tmpUuid = null;
                    } else {
                        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                    }
                    _item.setUuid(_tmpUuid);
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    _item.setName(_tmpName);
                    final Integer _tmpType;
                    if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmpType = null;
                    } else {
                        // Because of the type filter in the query, this is always 2 or 6 for rows
                        // returned here.
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                    }
                    _item.setType(_tmpType);
                    final String _tmpContent;
                    if (_cursor.isNull(_cursorIndexOfContent)) {
                        _tmpContent = null;
                    } else {
                        _tmpContent = _cursor.getString(_cursorIndexOfContent);
                    }
                    _item.setContent(_tmpContent);
                    final String _tmpPayload;
                    if (_cursor.isNull(_cursorIndexOfPayload)) {
                        _tmpPayload = null;
                    } else {
                        _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
                    }
                    _item.setPayload(_tmpPayload);
                    final Integer _tmpIsSenderFlag;
                    if (_cursor.isNull(_cursorIndexOfIsSenderFlag)) {
                        _tmpIsSenderFlag = null;
                    } else {
                        _tmpIsSenderFlag = _cursor.getInt(_cursorIndexOfIsSenderFlag);
                    }
                    _item.setIsSenderFlag(_tmpIsSenderFlag);
                    final Integer _tmpContactType;
                    if (_cursor.isNull(_cursorIndexOfContactType)) {
                        _tmpContactType = null;
                    } else {
                        _tmpContactType = _cursor.getInt(_cursorIndexOfContactType);
                    }
                    _item.setContactType(_tmpContactType);
                    final Integer _tmpDeliveryState;
                    if (_cursor.isNull(_cursorIndexOfDeliveryState)) {
                        _tmpDeliveryState = null;
                    } else {
                        _tmpDeliveryState = _cursor.getInt(_cursorIndexOfDeliveryState);
                    }
                    _item.setDeliveryState(_tmpDeliveryState);
                    final Integer _tmpStatus;
                    if (_cursor.isNull(_cursorIndexOfStatus)) {
                        _tmpStatus = null;
                    } else {
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                    }
                    _item.setStatus(_tmpStatus);
                    final Integer _tmpReadFlag;
                    if (_cursor.isNull(_cursorIndexOfReadFlag)) {
                        _tmpReadFlag = null;
                    } else {
                        _tmpReadFlag = _cursor.getInt(_cursorIndexOfReadFlag);
                    }
                    _item.setReadFlag(_tmpReadFlag);
                    final Integer _tmpOtherReadFlag;
                    if (_cursor.isNull(_cursorIndexOfOtherReadFlag)) {
                        _tmpOtherReadFlag = null;
                    } else {
                        _tmpOtherReadFlag = _cursor.getInt(_cursorIndexOfOtherReadFlag);
                    }
                    _item.setOtherReadFlag(_tmpOtherReadFlag);
                    final String _tmpFileKey;
                    if (_cursor.isNull(_cursorIndexOfFileKey)) {
                        _tmpFileKey = null;
                    } else {
                        _tmpFileKey = _cursor.getString(_cursorIndexOfFileKey);
                    }
                    _item.setFileKey(_tmpFileKey);
                    final String _tmpFileName;
                    if (_cursor.isNull(_cursorIndexOfFileName)) {
                        _tmpFileName = null;
                    } else {
                        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                    }
                    _item.setFileName(_tmpFileName);
                    final String _tmpExtraData;
                    if (_cursor.isNull(_cursorIndexOfExtraData)) {
                        _tmpExtraData = null;
                    } else {
                        _tmpExtraData = _cursor.getString(_cursorIndexOfExtraData);
                    }
                    _item.setExtraData(_tmpExtraData);
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfSendTime)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfSendTime);
                    }
                    // send_time and create_time are stored as text and turned into Date by the
                    // shared converter. A NULL column is passed on to the converter as null.
                    final Date _tmpSendTime = ConverterFactory.fromStringToDate(_tmp);
                    _item.setSendTime(_tmpSendTime);
                    final String _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfCreateTime);
                    }
                    final Date _tmpCreateTime = ConverterFactory.fromStringToDate(_tmp_1);
                    _item.setCreateTime(_tmpCreateTime);
                    final Integer _tmpIsTimeMark;
                    if (_cursor.isNull(_cursorIndexOfIsTimeMark)) {
                        _tmpIsTimeMark = null;
                    } else {
                        _tmpIsTimeMark = _cursor.getInt(_cursorIndexOfIsTimeMark);
                    }
                    _item.setIsTimeMark(_tmpIsTimeMark);
                    final String _tmpFilePath;
                    if (_cursor.isNull(_cursorIndexOfFilePath)) {
                        _tmpFilePath = null;
                    } else {
                        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                    }
                    // filePath and thumbnail are assigned through the object's fields directly,
                    // while the other columns go through setters.
                    _item.filePath = _tmpFilePath;
                    final String _tmpThumbnail;
                    if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                        _tmpThumbnail = null;
                    } else {
                        _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                    }
                    _item.thumbnail = _tmpThumbnail;
                    final String _tmpMessageSaveTimestamp;
                    if (_cursor.isNull(_cursorIndexOfMessageSaveTimestamp)) {
                        _tmpMessageSaveTimestamp = null;
                    } else {
                        _tmpMessageSaveTimestamp = _cursor.getString(_cursorIndexOfMessageSaveTimestamp);
                    }
                    _item.setMessageSaveTimestamp(_tmpMessageSaveTimestamp);
                    final String _tmpAudioToWord;
                    if (_cursor.isNull(_cursorIndexOfAudioToWord)) {
                        _tmpAudioToWord = null;
                    } else {
                        _tmpAudioToWord = _cursor.getString(_cursorIndexOfAudioToWord);
                    }
                    _item.setAudioToWord(_tmpAudioToWord);
                    final String _tmpIsTraceWait;
                    if (_cursor.isNull(_cursorIndexOfIsTraceWait)) {
                        _tmpIsTraceWait = null;
                    } else {
                        _tmpIsTraceWait = _cursor.getString(_cursorIndexOfIsTraceWait);
                    }
                    _item.setIsTraceWait(_tmpIsTraceWait);
                    final String _tmpSimAccount;
                    if (_cursor.isNull(_cursorIndexOfSimAccount)) {
                        _tmpSimAccount = null;
                    } else {
                        _tmpSimAccount = _cursor.getString(_cursorIndexOfSimAccount);
                    }
                    _item.setSimAccount(_tmpSimAccount);
                    final String _tmpSerialId;
                    if (_cursor.isNull(_cursorIndexOfSerialId)) {
                        _tmpSerialId = null;
                    } else {
                        _tmpSerialId = _cursor.getString(_cursorIndexOfSerialId);
                    }
                    _item.setSerialId(_tmpSerialId);
                    final Integer _tmpSimType;
                    if (_cursor.isNull(_cursorIndexOfSimType)) {
                        _tmpSimType = null;
                    } else {
                        _tmpSimType = _cursor.getInt(_cursorIndexOfSimType);
                    }
                    _item.setSimType(_tmpSimType);
                    final String _tmpPacketId;
                    if (_cursor.isNull(_cursorIndexOfPacketId)) {
                        _tmpPacketId = null;
                    } else {
                        _tmpPacketId = _cursor.getString(_cursorIndexOfPacketId);
                    }
                    _item.setPacketId(_tmpPacketId);
                    final Integer _tmpUnreadNum;
                    if (_cursor.isNull(_cursorIndexOfUnreadNum)) {
                        _tmpUnreadNum = null;
                    } else {
                        _tmpUnreadNum = _cursor.getInt(_cursorIndexOfUnreadNum);
                    }
                    _item.setUnreadNum(_tmpUnreadNum);
                    final boolean _tmpIsNeedMessageList;
                    final int _tmp_2;
                    // No null check is made for this column. A NULL reads as 0 from the cursor and
                    // therefore becomes false.
                    _tmp_2 = _cursor.getInt(_cursorIndexOfIsNeedMessageList);
                    _tmpIsNeedMessageList = _tmp_2 != 0;
                    _item.setNeedMessageList(_tmpIsNeedMessageList);
                    final int _tmpIndexNum;
                    // indexNum is a primitive int, so a NULL in index_num is read as 0 rather than
                    // null.
                    _tmpIndexNum = _cursor.getInt(_cursorIndexOfIndexNum);
                    _item.indexNum = _tmpIndexNum;
                    final Integer _tmpPReaded;
                    if (_cursor.isNull(_cursorIndexOfPReaded)) {
                        _tmpPReaded = null;
                    } else {
                        _tmpPReaded = _cursor.getInt(_cursorIndexOfPReaded);
                    }
                    _item.setPReaded(_tmpPReaded);
                    final Integer _tmpPAll;
                    if (_cursor.isNull(_cursorIndexOfPAll)) {
                        _tmpPAll = null;
                    } else {
                        _tmpPAll = _cursor.getInt(_cursorIndexOfPAll);
                    }
                    _item.setPAll(_tmpPAll);
                    final String _tmpReplyInfo;
                    if (_cursor.isNull(_cursorIndexOfReplyInfo)) {
                        _tmpReplyInfo = null;
                    } else {
                        _tmpReplyInfo = _cursor.getString(_cursorIndexOfReplyInfo);
                    }
                    _item.setReplyInfo(_tmpReplyInfo);
                    final Long _tmpReplyRootMsgId;
                    if (_cursor.isNull(_cursorIndexOfReplyRootMsgId)) {
                        _tmpReplyRootMsgId = null;
                    } else {
                        _tmpReplyRootMsgId = _cursor.getLong(_cursorIndexOfReplyRootMsgId);
                    }
                    _item.setReplyRootMsgId(_tmpReplyRootMsgId);
                    final Long _tmpReplyParentMsgId;
                    if (_cursor.isNull(_cursorIndexOfReplyParentMsgId)) {
                        _tmpReplyParentMsgId = null;
                    } else {
                        _tmpReplyParentMsgId = _cursor.getLong(_cursorIndexOfReplyParentMsgId);
                    }
                    _item.setReplyParentMsgId(_tmpReplyParentMsgId);
                    final String _tmpAlts;
                    if (_cursor.isNull(_cursorIndexOfAlts)) {
                        _tmpAlts = null;
                    } else {
                        _tmpAlts = _cursor.getString(_cursorIndexOfAlts);
                    }
                    _item.setAlts(_tmpAlts);
                    final String _tmpDomain;
                    if (_cursor.isNull(_cursorIndexOfDomain)) {
                        _tmpDomain = null;
                    } else {
                        _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
                    }
                    _item.setDomain(_tmpDomain);
                    final Long _tmpUpdateMsgId;
                    if (_cursor.isNull(_cursorIndexOfUpdateMsgId)) {
                        _tmpUpdateMsgId = null;
                    } else {
                        _tmpUpdateMsgId = _cursor.getLong(_cursorIndexOfUpdateMsgId);
                    }
                    _item.setUpdateMsgId(_tmpUpdateMsgId);
                    final String _tmpGroupExtra;
                    if (_cursor.isNull(_cursorIndexOfGroupExtra)) {
                        _tmpGroupExtra = null;
                    } else {
                        _tmpGroupExtra = _cursor.getString(_cursorIndexOfGroupExtra);
                    }
                    _item.setGroupExtra(_tmpGroupExtra);
                    final String _tmpMsgExtra;
                    if (_cursor.isNull(_cursorIndexOfMsgExtra)) {
                        _tmpMsgExtra = null;
                    } else {
                        _tmpMsgExtra = _cursor.getString(_cursorIndexOfMsgExtra);
                    }
                    _item.setMsgExtra(_tmpMsgExtra);
                    // is_same keeps three states: NULL stays null, 0 becomes false and any other
                    // value becomes true. For example, a stored 2 reads as true.
                    final Integer _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfIsSame)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsSame);
                    }
                    final Boolean _tmpIsSame;
                    if (_tmp_3 == null) {
                        _tmpIsSame = null;
                    } else {
                        _tmpIsSame = _tmp_3 != 0;
                    }
                    _item.setSame(_tmpIsSame);
                    final Integer _tmpUpdateFlg;
                    if (_cursor.isNull(_cursorIndexOfUpdateFlg)) {
                        _tmpUpdateFlg = null;
                    } else {
                        _tmpUpdateFlg = _cursor.getInt(_cursorIndexOfUpdateFlg);
                    }
                    _item.setUpdateFlg(_tmpUpdateFlg);
                    final String _tmpSameId;
                    if (_cursor.isNull(_cursorIndexOfSameId)) {
                        _tmpSameId = null;
                    } else {
                        _tmpSameId = _cursor.getString(_cursorIndexOfSameId);
                    }
                    _item.setSameId(_tmpSameId);
                    // The WHERE clause guarantees is_delete is 0 or NULL in every returned row, so
                    // this field is only ever 0 or null here.
                    final Integer _tmpIs_delete;
                    if (_cursor.isNull(_cursorIndexOfIsDelete)) {
                        _tmpIs_delete = null;
                    } else {
                        _tmpIs_delete = _cursor.getInt(_cursorIndexOfIsDelete);
                    }
                    _item.setIs_delete(_tmpIs_delete);
                    final String _tmpRealSender;
                    if (_cursor.isNull(_cursorIndexOfRealSender)) {
                        _tmpRealSender = null;
                    } else {
                        _tmpRealSender = _cursor.getString(_cursorIndexOfRealSender);
                    }
                    _item.setRealSender(_tmpRealSender);
                    _result.add(_item);
                }
                // Reached only after every row has been mapped. If mapping throws, the transaction
                // ends without being marked successful.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                // The cursor is closed and the statement returned to its pool before the outer
                // finally ends the transaction. The statement must not be used after release.
                _cursor.close();
                _statement.release();
            }
        } finally {
            // Runs on every path, including exceptions, so the transaction begun above is always
            // ended on this thread.
            __db.endTransaction();
        }
    }

    /**
     * Looks up the group messages with the given message id that are not marked as deleted
     * and maps each returned row onto an ImGroupMessage.
     */
    @Override
    public List<ImGroupMessage> searchMessagesByMsgId(Long msgId) {
        // Rows with is_delete NULL count as not deleted, just like 0, so rows written before that
        // column held a value still match. Any other is_delete value, such as 1 or 2, is excluded.
        // Because SQL never treats msg_id = NULL as true, a null msgId yields an empty list rather
        // than rows with a missing msg_id.
        final String _sql = "SELECT * FROM IMGROUPMESSAGE WHERE (is_delete = 0 OR is_delete is null) AND msg_id=?";
        // The statement comes from Room's shared pool, sized for one argument; it must reach
        // release() in the inner finally or the pooled instance is never returned.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // SQLite bind positions start at 1, not 0.
        int _argIndex = 1;
        if (msgId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, msgId);
        }
        // Fails fast if this blocking call runs inside a coroutine-based Room transaction, where a
        // second blocking transaction on this thread is not allowed.
        __db.assertNotSuspendingTransaction();
        // The read is wrapped in a transaction so all rows, and the row count used for sizing,
        // come from one consistent view of the table even while other threads write.
        __db.beginTransaction();
        try {
            // No cancellation signal is passed, so the query runs until the cursor is filled or an
            // exception is thrown.
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                // Each lookup throws IllegalArgumentException if the column is absent from the
                // result. Since the query is SELECT *, a table that lacks any one of these columns
                // fails here, before any row is mapped. Indexes are resolved once, outside the row
                // loop.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
                final int _cursorIndexOfOaMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "oa_msg_id");
                final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_id");
                final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_content");
                final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
                final int _cursorIndexOfIsSenderFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sender_flag");
                final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_type");
                final int _cursorIndexOfDeliveryState = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_state");
                final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                final int _cursorIndexOfReadFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "read_flag");
                final int _cursorIndexOfOtherReadFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "other_read_flag");
                final int _cursorIndexOfFileKey = CursorUtil.getColumnIndexOrThrow(_cursor, "file_key");
                final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
                final int _cursorIndexOfExtraData = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_data");
                final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "send_time");
                final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
                final int _cursorIndexOfIsTimeMark = CursorUtil.getColumnIndexOrThrow(_cursor, "is_time_mark");
                final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
                final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
                final int _cursorIndexOfMsgSaveTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "message_save_timestamp");
                final int _cursorIndexOfAudioToWord = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_toword");
                final int _cursorIndexOfIsTraceWait = CursorUtil.getColumnIndexOrThrow(_cursor, "is_trace_wait");
                final int _cursorIndexOfSimAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_account");
                final int _cursorIndexOfSerialId = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_id");
                final int _cursorIndexOfSimType = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_type");
                final int _cursorIndexOfPacketId = CursorUtil.getColumnIndexOrThrow(_cursor, "packet_id");
                final int _cursorIndexOfUnreadNum = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_num");
                final int _cursorIndexOfIsNeedMessageList = CursorUtil.getColumnIndexOrThrow(_cursor, "is_need_message_list");
                final int _cursorIndexOfIndexNum = CursorUtil.getColumnIndexOrThrow(_cursor, "index_num");
                final int _cursorIndexOfPReaded = CursorUtil.getColumnIndexOrThrow(_cursor, "p_readed");
                final int _cursorIndexOfPAll = CursorUtil.getColumnIndexOrThrow(_cursor, "p_all");
                final int _cursorIndexOfReplyInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_info");
                final int _cursorIndexOfReplyRootMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_root_msg_id");
                final int _cursorIndexOfReplyParentMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_parent_msg_id");
                final int _cursorIndexOfAlts = CursorUtil.getColumnIndexOrThrow(_cursor, "alts");
                final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
                final int _cursorIndexOfUpdateMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "update_msg_id");
                final int _cursorIndexOfGroupExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "group_extra");
                final int _cursorIndexOfMsgExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_extra");
                final int _cursorIndexOfIsSame = CursorUtil.getColumnIndexOrThrow(_cursor, "is_same");
                final int _cursorIndexOfUpdateFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "update_flg");
                final int _cursorIndexOfSameId = CursorUtil.getColumnIndexOrThrow(_cursor, "same_id");
                final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
                final int _cursorIndexOfRealSender = CursorUtil.getColumnIndexOrThrow(_cursor, "real_sender");
                // Capacity is the row count, so the list never grows while filling; an empty
                // result gives an empty list, never null.
                final List<ImGroupMessage> _result = new ArrayList<ImGroupMessage>(_cursor.getCount());
                // Rows are taken in whatever order SQLite returns them, as the query has no ORDER
                // BY.
                while(_cursor.moveToNext()) {
                    final ImGroupMessage _item = new ImGroupMessage();
                    final Long _tmpId;
                    // Every nullable column follows the same pattern: test isNull first so SQL
                    // NULL becomes a Java null instead of a default like 0 or an empty string.
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                    }
                    _item.setId(_tmpId);
                    final Long _tmpMsgId;
                    if (_cursor.isNull(_cursorIndexOfMsgId)) {
                        _tmpMsgId = null;
                    } else {
                        _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
                    }
                    _item.setMsgId(_tmpMsgId);
                    final String _tmpOaMsgId;
                    if (_cursor.isNull(_cursorIndexOfOaMsgId)) {
                        _tmpOaMsgId = null;
                    } else {
                        _tmpOaMsgId = _cursor.getString(_cursorIndexOfOaMsgId);
                    }
                    _item.setOaMsgId(_tmpOaMsgId);
                    final String _tmpFromId;
                    if (_cursor.isNull(_cursorIndexOfFromId)) {
                        _tmpFromId = null;
                    } else {
                        _tmpFromId = _cursor.getString(_cursorIndexOfFromId);
                    }
                    _item.setFromId(_tmpFromId);
                    final String _tmpUuid;
                    if (_cursor.isNull(_cursorIndexOfUuid)) {
                        _tmpUuid = null;
                    } else {
                        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                    }
                    _item.setUuid(_tmpUuid);
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    _item.setName(_tmpName);
                    final Integer _tmpType;
                    if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmpType = null;
                    } else {
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                    }
                    _item.setType(_tmpType);
                    final String _tmpContent;
                    if (_cursor.isNull(_cursorIndexOfContent)) {
                        _tmpContent = null;
                    } else {
                        _tmpContent = _cursor.getString(_cursorIndexOfContent);
                    }
                    _item.setContent(_tmpContent);
                    final String _tmpPayload;
                    if (_cursor.isNull(_cursorIndexOfPayload)) {
                        _tmpPayload = null;
                    } else {
                        _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
                    }
                    _item.setPayload(_tmpPayload);
                    final Integer _tmpIsSenderFlag;
                    if (_cursor.isNull(_cursorIndexOfIsSenderFlag)) {
                        _tmpIsSenderFlag = null;
                    } else {
                        _tmpIsSenderFlag = _cursor.getInt(_cursorIndexOfIsSenderFlag);
                    }
                    _item.setIsSenderFlag(_tmpIsSenderFlag);
                    final Integer _tmpContactType;
                    if (_cursor.isNull(_cursorIndexOfContactType)) {
                        _tmpContactType = null;
                    } else {
                        _tmpContactType = _cursor.getInt(_cursorIndexOfContactType);
                    }
                    _item.setContactType(_tmpContactType);
                    final Integer _tmpDeliveryState;
                    if (_cursor.isNull(_cursorIndexOfDeliveryState)) {
                        _tmpDeliveryState = null;
                    } else {
                        _tmpDeliveryState = _cursor.getInt(_cursorIndexOfDeliveryState);
                    }
                    _item.setDeliveryState(_tmpDeliveryState);
                    final Integer _tmpStatus;
                    if (_cursor.isNull(_cursorIndexOfStatus)) {
                        _tmpStatus = null;
                    } else {
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                    }
                    _item.setStatus(_tmpStatus);
                    final Integer _tmpReadFlag;
                    if (_cursor.isNull(_cursorIndexOfReadFlag)) {
                        _tmpReadFlag = null;
                    } else {
                        _tmpReadFlag = _cursor.getInt(_cursorIndexOfReadFlag);
                    }
                    _item.setReadFlag(_tmpReadFlag);
                    final Integer _tmpOtherReadFlag;
                    if (_cursor.isNull(_cursorIndexOfOtherReadFlag)) {
                        _tmpOtherReadFlag = null;
                    } else {
                        _tmpOtherReadFlag = _cursor.getInt(_cursorIndexOfOtherReadFlag);
                    }
                    _item.setOtherReadFlag(_tmpOtherReadFlag);
                    final String _tmpFileKey;
                    if (_cursor.isNull(_cursorIndexOfFileKey)) {
                        _tmpFileKey = null;
                    } else {
                        _tmpFileKey = _cursor.getString(_cursorIndexOfFileKey);
                    }
                    _item.setFileKey(_tmpFileKey);
                    final String _tmpFileName;
                    if (_cursor.isNull(_cursorIndexOfFileName)) {
                        _tmpFileName = null;
                    } else {
                        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                    }
                    _item.setFileName(_tmpFileName);
                    final String _tmpExtraData;
                    if (_cursor.isNull(_cursorIndexOfExtraData)) {
                        _tmpExtraData = null;
                    } else {
                        _tmpExtraData = _cursor.getString(_cursorIndexOfExtraData);
                    }
                    _item.setExtraData(_tmpExtraData);
                    // send_time and create_time are stored as text and turned into dates by
                    // ConverterFactory; whatever it returns for a null or unparseable string is
                    // what the item receives.
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfSendTime)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfSendTime);
                    }
                    _item.setSendTime(ConverterFactory.fromStringToDate(_tmp));
                    final String _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfCreateTime);
                    }
                    _item.setCreateTime(ConverterFactory.fromStringToDate(_tmp_1));
                    final Integer _tmpIsTimeMark;
                    if (_cursor.isNull(_cursorIndexOfIsTimeMark)) {
                        _tmpIsTimeMark = null;
                    } else {
                        _tmpIsTimeMark = _cursor.getInt(_cursorIndexOfIsTimeMark);
                    }
                    _item.setIsTimeMark(_tmpIsTimeMark);
                    // filePath and thumbnail are written straight to fields instead of through
                    // setters, so any logic a setter might add does not run for them.
                    if (_cursor.isNull(_cursorIndexOfFilePath)) {
                        _item.filePath = null;
                    } else {
                        _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
                    }
                    if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                        _item.thumbnail = null;
                    } else {
                        _item.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                    }
                    final String _tmpMessageSaveTimestamp;
                    if (_cursor.isNull(_cursorIndexOfMsgSaveTimestamp)) {
                        _tmpMessageSaveTimestamp = null;
                    } else {
                        _tmpMessageSaveTimestamp = _cursor.getString(_cursorIndexOfMsgSaveTimestamp);
                    }
                    _item.setMessageSaveTimestamp(_tmpMessageSaveTimestamp);
                    final String _tmpAudioToWord;
                    if (_cursor.isNull(_cursorIndexOfAudioToWord)) {
                        _tmpAudioToWord = null;
                    } else {
                        _tmpAudioToWord = _cursor.getString(_cursorIndexOfAudioToWord);
                    }
                    _item.setAudioToWord(_tmpAudioToWord);
                    final String _tmpIsTraceWait;
                    if (_cursor.isNull(_cursorIndexOfIsTraceWait)) {
                        _tmpIsTraceWait = null;
                    } else {
                        _tmpIsTraceWait = _cursor.getString(_cursorIndexOfIsTraceWait);
                    }
                    _item.setIsTraceWait(_tmpIsTraceWait);
                    final String _tmpSimAccount;
                    if (_cursor.isNull(_cursorIndexOfSimAccount)) {
                        _tmpSimAccount = null;
                    } else {
                        _tmpSimAccount = _cursor.getString(_cursorIndexOfSimAccount);
                    }
                    _item.setSimAccount(_tmpSimAccount);
                    final String _tmpSerialId;
                    if (_cursor.isNull(_cursorIndexOfSerialId)) {
                        _tmpSerialId = null;
                    } else {
                        _tmpSerialId = _cursor.getString(_cursorIndexOfSerialId);
                    }
                    _item.setSerialId(_tmpSerialId);
                    final Integer _tmpSimType;
                    if (_cursor.isNull(_cursorIndexOfSimType)) {
                        _tmpSimType = null;
                    } else {
                        _tmpSimType = _cursor.getInt(_cursorIndexOfSimType);
                    }
                    _item.setSimType(_tmpSimType);
                    final String _tmpPacketId;
                    if (_cursor.isNull(_cursorIndexOfPacketId)) {
                        _tmpPacketId = null;
                    } else {
                        _tmpPacketId = _cursor.getString(_cursorIndexOfPacketId);
                    }
                    _item.setPacketId(_tmpPacketId);
                    final Integer _tmpUnreadNum;
                    if (_cursor.isNull(_cursorIndexOfUnreadNum)) {
                        _tmpUnreadNum = null;
                    } else {
                        _tmpUnreadNum = _cursor.getInt(_cursorIndexOfUnreadNum);
                    }
                    _item.setUnreadNum(_tmpUnreadNum);
                    // There is no isNull check for is_need_message_list, so the column is treated
                    // as never NULL. Any nonzero stored value maps to true: 1 gives true, and so
                    // does 2 or -1.
                    final boolean _tmpIsNeedMessageList;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfIsNeedMessageList);
                    _tmpIsNeedMessageList = _tmp_2 != 0;
                    _item.setNeedMessageList(_tmpIsNeedMessageList);
                    // indexNum is a plain int read with no null check, unlike the boxed fields
                    // around it.
                    _item.indexNum = _cursor.getInt(_cursorIndexOfIndexNum);
                    final Integer _tmpPReaded;
                    if (_cursor.isNull(_cursorIndexOfPReaded)) {
                        _tmpPReaded = null;
                    } else {
                        _tmpPReaded = _cursor.getInt(_cursorIndexOfPReaded);
                    }
                    _item.setPReaded(_tmpPReaded);
                    final Integer _tmpPAll;
                    if (_cursor.isNull(_cursorIndexOfPAll)) {
                        _tmpPAll = null;
                    } else {
                        _tmpPAll = _cursor.getInt(_cursorIndexOfPAll);
                    }
                    _item.setPAll(_tmpPAll);
                    final String _tmpReplyInfo;
                    if (_cursor.isNull(_cursorIndexOfReplyInfo)) {
                        _tmpReplyInfo = null;
                    } else {
                        _tmpReplyInfo = _cursor.getString(_cursorIndexOfReplyInfo);
                    }
                    _item.setReplyInfo(_tmpReplyInfo);
                    final Long _tmpReplyRootMsgId;
                    if (_cursor.isNull(_cursorIndexOfReplyRootMsgId)) {
                        _tmpReplyRootMsgId = null;
                    } else {
                        _tmpReplyRootMsgId = _cursor.getLong(_cursorIndexOfReplyRootMsgId);
                    }
                    _item.setReplyRootMsgId(_tmpReplyRootMsgId);
                    final Long _tmpReplyParentMsgId;
                    if (_cursor.isNull(_cursorIndexOfReplyParentMsgId)) {
                        _tmpReplyParentMsgId = null;
                    } else {
                        _tmpReplyParentMsgId = _cursor.getLong(_cursorIndexOfReplyParentMsgId);
                    }
                    _item.setReplyParentMsgId(_tmpReplyParentMsgId);
                    final String _tmpAlts;
                    if (_cursor.isNull(_cursorIndexOfAlts)) {
                        _tmpAlts = null;
                    } else {
                        _tmpAlts = _cursor.getString(_cursorIndexOfAlts);
                    }
                    _item.setAlts(_tmpAlts);
                    final String _tmpDomain;
                    if (_cursor.isNull(_cursorIndexOfDomain)) {
                        _tmpDomain = null;
                    } else {
                        _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
                    }
                    _item.setDomain(_tmpDomain);
                    final Long _tmpUpdateMsgId;
                    if (_cursor.isNull(_cursorIndexOfUpdateMsgId)) {
                        _tmpUpdateMsgId = null;
                    } else {
                        _tmpUpdateMsgId = _cursor.getLong(_cursorIndexOfUpdateMsgId);
                    }
                    _item.setUpdateMsgId(_tmpUpdateMsgId);
                    final String _tmpGroupExtra;
                    if (_cursor.isNull(_cursorIndexOfGroupExtra)) {
                        _tmpGroupExtra = null;
                    } else {
                        _tmpGroupExtra = _cursor.getString(_cursorIndexOfGroupExtra);
                    }
                    _item.setGroupExtra(_tmpGroupExtra);
                    final String _tmpMsgExtra;
                    if (_cursor.isNull(_cursorIndexOfMsgExtra)) {
                        _tmpMsgExtra = null;
                    } else {
                        _tmpMsgExtra = _cursor.getString(_cursorIndexOfMsgExtra);
                    }
                    _item.setMsgExtra(_tmpMsgExtra);
                    // is_same keeps three states. NULL stays null, 0 becomes false, and any other
                    // integer becomes true; for example, 5 maps to true. Callers must handle null
                    // as a separate case from false.
                    final Integer _tmpIsSame;
                    if (_cursor.isNull(_cursorIndexOfIsSame)) {
                        _tmpIsSame = null;
                    } else {
                        _tmpIsSame = _cursor.getInt(_cursorIndexOfIsSame);
                    }
                    final Boolean _tmpIsSame_1;
                    if (_tmpIsSame == null) {
                        _tmpIsSame_1 = null;
                    } else {
                        _tmpIsSame_1 = _tmpIsSame != 0;
                    }
                    _item.setSame(_tmpIsSame_1);
                    final Integer _tmpUpdateFlg;
                    if (_cursor.isNull(_cursorIndexOfUpdateFlg)) {
                        _tmpUpdateFlg = null;
                    } else {
                        _tmpUpdateFlg = _cursor.getInt(_cursorIndexOfUpdateFlg);
                    }
                    _item.setUpdateFlg(_tmpUpdateFlg);
                    final String _tmpSameId;
                    if (_cursor.isNull(_cursorIndexOfSameId)) {
                        _tmpSameId = null;
                    } else {
                        _tmpSameId = _cursor.getString(_cursorIndexOfSameId);
                    }
                    _item.setSameId(_tmpSameId);
                    // Because of the WHERE clause, only 0 or null can be read back here.
                    final Integer _tmpIs_delete;
                    if (_cursor.isNull(_cursorIndexOfIsDelete)) {
                        _tmpIs_delete = null;
                    } else {
                        _tmpIs_delete = _cursor.getInt(_cursorIndexOfIsDelete);
                    }
                    _item.setIs_delete(_tmpIs_delete);
                    final String _tmpRealSender;
                    if (_cursor.isNull(_cursorIndexOfRealSender)) {
                        _tmpRealSender = null;
                    } else {
                        _tmpRealSender = _cursor.getString(_cursorIndexOfRealSender);
                    }
                    _item.setRealSender(_tmpRealSender);
                    // Each row yields a new ImGroupMessage; no instance is shared between rows or
                    // with other calls.
                    _result.add(_item);
                }
                // This is reached only after every row has been mapped. If any getter or converter
                // throws, endTransaction runs without it and the exception reaches the caller with
                // no partial list.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                // The cursor is closed and the statement released before the transaction ends, on
                // both the success and the exception path.
                _cursor.close();
                // After release() the pooled statement may be handed to another query, so it must
                // not be touched again here.
                _statement.release();
            }
        } finally {
            // This always runs, even when the query or mapping throws, so the transaction opened
            // above is never left open on this thread.
            __db.endTransaction();
        }
    }

  @Override
  public List<ImGroupMessage> searchMessagesByMsgId(String uuid, Long msgId) {
    // A NULL is_delete counts as not deleted, so rows saved before the flag was set stay visible.
    // The bound is inclusive, so the message with msgId itself is included.
    final String _sql = "SELECT * FROM IMGROUPMESSAGE WHERE (is_delete = 0 OR is_delete is null) AND uuid=? AND msg_id >= ? ORDER BY msg_id DESC";
    // The argument count 2 must equal the number of placeholders. The statement comes from a
    // shared pool and must be released once, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Bind indices are 1-based and follow placeholder order: uuid first, msg_id second.
    int _argIndex = 1;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    _argIndex = 2;
    if (msgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, msgId);
    }
    // Fails fast when called inside a suspending Room transaction, where this blocking call must
    // not run.
    __db.assertNotSuspendingTransaction();
    // The read runs inside a transaction so that getCount and every cursor window see the same
    // data, even while other writers are active.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Each column index is looked up once, before the loop. A renamed or dropped column throws
        // here, before any row is built.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
        final int _cursorIndexOfOaMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "oa_msg_id");
        final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_id");
        final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_content");
        final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
        final int _cursorIndexOfIsSenderFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sender_flag");
        final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_type");
        final int _cursorIndexOfDeliveryState = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_state");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfReadFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "read_flag");
        final int _cursorIndexOfOtherReadFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "other_read_flag");
        final int _cursorIndexOfFileKey = CursorUtil.getColumnIndexOrThrow(_cursor, "file_key");
        final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
        final int _cursorIndexOfExtraData = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_data");
        final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "send_time");
        final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
        final int _cursorIndexOfIsTimeMark = CursorUtil.getColumnIndexOrThrow(_cursor, "is_time_mark");
        final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
        final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
        final int _cursorIndexOfMessageSaveTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "message_save_timestamp");
        final int _cursorIndexOfAudioToWord = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_toword");
        final int _cursorIndexOfIsTraceWait = CursorUtil.getColumnIndexOrThrow(_cursor, "is_trace_wait");
        final int _cursorIndexOfSimAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_account");
        final int _cursorIndexOfSerialId = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_id");
        final int _cursorIndexOfSimType = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_type");
        final int _cursorIndexOfPacketId = CursorUtil.getColumnIndexOrThrow(_cursor, "packet_id");
        final int _cursorIndexOfUnreadNum = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_num");
        final int _cursorIndexOfIsNeedMessageList = CursorUtil.getColumnIndexOrThrow(_cursor, "is_need_message_list");
        final int _cursorIndexOfIndexNum = CursorUtil.getColumnIndexOrThrow(_cursor, "index_num");
        final int _cursorIndexOfPReaded = CursorUtil.getColumnIndexOrThrow(_cursor, "p_readed");
        final int _cursorIndexOfPAll = CursorUtil.getColumnIndexOrThrow(_cursor, "p_all");
        final int _cursorIndexOfReplyInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_info");
        final int _cursorIndexOfReplyRootMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_root_msg_id");
        final int _cursorIndexOfReplyParentMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_parent_msg_id");
        final int _cursorIndexOfAlts = CursorUtil.getColumnIndexOrThrow(_cursor, "alts");
        final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
        final int _cursorIndexOfUpdateMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "update_msg_id");
        final int _cursorIndexOfGroupExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "group_extra");
        final int _cursorIndexOfMsgExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_extra");
        final int _cursorIndexOfIsSame = CursorUtil.getColumnIndexOrThrow(_cursor, "is_same");
        final int _cursorIndexOfUpdateFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "update_flg");
        final int _cursorIndexOfSameId = CursorUtil.getColumnIndexOrThrow(_cursor, "same_id");
        final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
        final int _cursorIndexOfRealSender = CursorUtil.getColumnIndexOrThrow(_cursor, "real_sender");
        // The list is presized from getCount. An empty result gives an empty list, never null.
        final List<ImGroupMessage> _result = new ArrayList<ImGroupMessage>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ImGroupMessage _item;
          _item = new ImGroupMessage();
          // Nullable columns are checked with isNull first, because getLong or getInt on NULL
          // would give 0 and turn "absent" into a real value.
          final Long _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          _item.setId(_tmpId);
          final Long _tmpMsgId;
          if (_cursor.isNull(_cursorIndexOfMsgId)) {
            _tmpMsgId = null;
          } else {
            _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
          }
          _item.setMsgId(_tmpMsgId);
          final String _tmpOaMsgId;
          if (_cursor.isNull(_cursorIndexOfOaMsgId)) {
            _tmpOaMsgId = null;
          } else {
            _tmpOaMsgId = _cursor.getString(_cursorIndexOfOaMsgId);
          }
          _item.setOaMsgId(_tmpOaMsgId);
          final String _tmpFromId;
          if (_cursor.isNull(_cursorIndexOfFromId)) {
            _tmpFromId = null;
          } else {
            _tmpFromId = _cursor.getString(_cursorIndexOfFromId);
          }
          _item.setFromId(_tmpFromId);
          final String _tmpUuid;
          if (_cursor.isNull(_cursorIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
          }
          _item.setUuid(_tmpUuid);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          _item.setName(_tmpName);
          final Integer _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getInt(_cursorIndexOfType);
          }
          _item.setType(_tmpType);
          final String _tmpContent;
          if (_cursor.isNull(_cursorIndexOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
          }
          _item.setContent(_tmpContent);
          final String _tmpPayload;
          if (_cursor.isNull(_cursorIndexOfPayload)) {
            _tmpPayload = null;
          } else {
            _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
          }
          _item.setPayload(_tmpPayload);
          final Integer _tmpIsSenderFlag;
          if (_cursor.isNull(_cursorIndexOfIsSenderFlag)) {
            _tmpIsSenderFlag = null;
          } else {
            _tmpIsSenderFlag = _cursor.getInt(_cursorIndexOfIsSenderFlag);
          }
          _item.setIsSenderFlag(_tmpIsSenderFlag);
          final Integer _tmpContactType;
          if (_cursor.isNull(_cursorIndexOfContactType)) {
            _tmpContactType = null;
          } else {
            _tmpContactType = _cursor.getInt(_cursorIndexOfContactType);
          }
          _item.setContactType(_tmpContactType);
          final Integer _tmpDeliveryState;
          if (_cursor.isNull(_cursorIndexOfDeliveryState)) {
            _tmpDeliveryState = null;
          } else {
            _tmpDeliveryState = _cursor.getInt(_cursorIndexOfDeliveryState);
          }
          _item.setDeliveryState(_tmpDeliveryState);
          final Integer _tmpStatus;
          if (_cursor.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
          }
          _item.setStatus(_tmpStatus);
          final Integer _tmpReadFlag;
          if (_cursor.isNull(_cursorIndexOfReadFlag)) {
            _tmpReadFlag = null;
          } else {
            _tmpReadFlag = _cursor.getInt(_cursorIndexOfReadFlag);
          }
          _item.setReadFlag(_tmpReadFlag);
          final Integer _tmpOtherReadFlag;
          if (_cursor.isNull(_cursorIndexOfOtherReadFlag)) {
            _tmpOtherReadFlag = null;
          } else {
            _tmpOtherReadFlag = _cursor.getInt(_cursorIndexOfOtherReadFlag);
          }
          _item.setOtherReadFlag(_tmpOtherReadFlag);
          final String _tmpFileKey;
          if (_cursor.isNull(_cursorIndexOfFileKey)) {
            _tmpFileKey = null;
          } else {
            _tmpFileKey = _cursor.getString(_cursorIndexOfFileKey);
          }
          _item.setFileKey(_tmpFileKey);
          final String _tmpFileName;
          if (_cursor.isNull(_cursorIndexOfFileName)) {
            _tmpFileName = null;
          } else {
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
          }
          _item.setFileName(_tmpFileName);
          final String _tmpExtraData;
          if (_cursor.isNull(_cursorIndexOfExtraData)) {
            _tmpExtraData = null;
          } else {
            _tmpExtraData = _cursor.getString(_cursorIndexOfExtraData);
          }
          _item.setExtraData(_tmpExtraData);
          // send_time is stored as text and turned into a Date by ConverterFactory. A NULL column
          // is passed on to the converter as null.
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfSendTime)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfSendTime);
          }
          final Date _tmpSendTime;
          _tmpSendTime = ConverterFactory.fromStringToDate(_tmp);
          _item.setSendTime(_tmpSendTime);
          // create_time uses the same text-to-Date conversion as send_time.
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfCreateTime)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfCreateTime);
          }
          final Date _tmpCreateTime;
          _tmpCreateTime = ConverterFactory.fromStringToDate(_tmp_1);
          _item.setCreateTime(_tmpCreateTime);
          final Integer _tmpIsTimeMark;
          if (_cursor.isNull(_cursorIndexOfIsTimeMark)) {
            _tmpIsTimeMark = null;
          } else {
            _tmpIsTimeMark = _cursor.getInt(_cursorIndexOfIsTimeMark);
          }
          _item.setIsTimeMark(_tmpIsTimeMark);
          // filePath and thumbnail are assigned straight to the fields rather than through
          // setters.
          if (_cursor.isNull(_cursorIndexOfFilePath)) {
            _item.filePath = null;
          } else {
            _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
          }
          if (_cursor.isNull(_cursorIndexOfThumbnail)) {
            _item.thumbnail = null;
          } else {
            _item.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
          }
          final String _tmpMessageSaveTimestamp;
          if (_cursor.isNull(_cursorIndexOfMessageSaveTimestamp)) {
            _tmpMessageSaveTimestamp = null;
          } else {
            _tmpMessageSaveTimestamp = _cursor.getString(_cursorIndexOfMessageSaveTimestamp);
          }
          _item.setMessageSaveTimestamp(_tmpMessageSaveTimestamp);
          final String _tmpAudioToWord;
          if (_cursor.isNull(_cursorIndexOfAudioToWord)) {
            _tmpAudioToWord = null;
          } else {
            _tmpAudioToWord = _cursor.getString(_cursorIndexOfAudioToWord);
          }
          _item.setAudioToWord(_tmpAudioToWord);
          final String _tmpIsTraceWait;
          if (_cursor.isNull(_cursorIndexOfIsTraceWait)) {
            _tmpIsTraceWait = null;
          } else {
            _tmpIsTraceWait = _cursor.getString(_cursorIndexOfIsTraceWait);
          }
          _item.setIsTraceWait(_tmpIsTraceWait);
          final String _tmpSimAccount;
          if (_cursor.isNull(_cursorIndexOfSimAccount)) {
            _tmpSimAccount = null;
          } else {
            _tmpSimAccount = _cursor.getString(_cursorIndexOfSimAccount);
          }
          _item.setSimAccount(_tmpSimAccount);
          final String _tmpSerialId;
          if (_cursor.isNull(_cursorIndexOfSerialId)) {
            _tmpSerialId = null;
          } else {
            _tmpSerialId = _cursor.getString(_cursorIndexOfSerialId);
          }
          _item.setSerialId(_tmpSerialId);
          final Integer _tmpSimType;
          if (_cursor.isNull(_cursorIndexOfSimType)) {
            _tmpSimType = null;
          } else {
            _tmpSimType = _cursor.getInt(_cursorIndexOfSimType);
          }
          _item.setSimType(_tmpSimType);
          final String _tmpPacketId;
          if (_cursor.isNull(_cursorIndexOfPacketId)) {
            _tmpPacketId = null;
          } else {
            _tmpPacketId = _cursor.getString(_cursorIndexOfPacketId);
          }
          _item.setPacketId(_tmpPacketId);
          final Integer _tmpUnreadNum;
          if (_cursor.isNull(_cursorIndexOfUnreadNum)) {
            _tmpUnreadNum = null;
          } else {
            _tmpUnreadNum = _cursor.getInt(_cursorIndexOfUnreadNum);
          }
          _item.setUnreadNum(_tmpUnreadNum);
          // is_need_message_list maps to a primitive boolean with no NULL check. On SQLite
          // cursors, getInt on NULL yields 0, so NULL reads as false. Any nonzero value reads as
          // true.
          final boolean _tmpIsNeedMessageList;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsNeedMessageList);
          _tmpIsNeedMessageList = _tmp_2 != 0;
          _item.setNeedMessageList(_tmpIsNeedMessageList);
          // indexNum is a primitive int read without a NULL check, so a NULL column becomes 0.
          _item.indexNum = _cursor.getInt(_cursorIndexOfIndexNum);
          final Integer _tmpPReaded;
          if (_cursor.isNull(_cursorIndexOfPReaded)) {
            _tmpPReaded = null;
          } else {
            _tmpPReaded = _cursor.getInt(_cursorIndexOfPReaded);
          }
          _item.setPReaded(_tmpPReaded);
          final Integer _tmpPAll;
          if (_cursor.isNull(_cursorIndexOfPAll)) {
            _tmpPAll = null;
          } else {
            _tmpPAll = _cursor.getInt(_cursorIndexOfPAll);
          }
          _item.setPAll(_tmpPAll);
          final String _tmpReplyInfo;
          if (_cursor.isNull(_cursorIndexOfReplyInfo)) {
            _tmpReplyInfo = null;
          } else {
            _tmpReplyInfo = _cursor.getString(_cursorIndexOfReplyInfo);
          }
          _item.setReplyInfo(_tmpReplyInfo);
          final Long _tmpReplyRootMsgId;
          if (_cursor.isNull(_cursorIndexOfReplyRootMsgId)) {
            _tmpReplyRootMsgId = null;
          } else {
            _tmpReplyRootMsgId = _cursor.getLong(_cursorIndexOfReplyRootMsgId);
          }
          _item.setReplyRootMsgId(_tmpReplyRootMsgId);
          final Long _tmpReplyParentMsgId;
          if (_cursor.isNull(_cursorIndexOfReplyParentMsgId)) {
            _tmpReplyParentMsgId = null;
          } else {
            _tmpReplyParentMsgId = _cursor.getLong(_cursorIndexOfReplyParentMsgId);
          }
          _item.setReplyParentMsgId(_tmpReplyParentMsgId);
          final String _tmpAlts;
          if (_cursor.isNull(_cursorIndexOfAlts)) {
            _tmpAlts = null;
          } else {
            _tmpAlts = _cursor.getString(_cursorIndexOfAlts);
          }
          _item.setAlts(_tmpAlts);
          final String _tmpDomain;
          if (_cursor.isNull(_cursorIndexOfDomain)) {
            _tmpDomain = null;
          } else {
            _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
          }
          _item.setDomain(_tmpDomain);
          final Long _tmpUpdateMsgId;
          if (_cursor.isNull(_cursorIndexOfUpdateMsgId)) {
            _tmpUpdateMsgId = null;
          } else {
            _tmpUpdateMsgId = _cursor.getLong(_cursorIndexOfUpdateMsgId);
          }
          _item.setUpdateMsgId(_tmpUpdateMsgId);
          final String _tmpGroupExtra;
          if (_cursor.isNull(_cursorIndexOfGroupExtra)) {
            _tmpGroupExtra = null;
          } else {
            _tmpGroupExtra = _cursor.getString(_cursorIndexOfGroupExtra);
          }
          _item.setGroupExtra(_tmpGroupExtra);
          final String _tmpMsgExtra;
          if (_cursor.isNull(_cursorIndexOfMsgExtra)) {
            _tmpMsgExtra = null;
          } else {
            _tmpMsgExtra = _cursor.getString(_cursorIndexOfMsgExtra);
          }
          _item.setMsgExtra(_tmpMsgExtra);
          final Integer _tmpIsSame;
          if (_cursor.isNull(_cursorIndexOfIsSame)) {
            _tmpIsSame = null;
          } else {
            _tmpIsSame = _cursor.getInt(_cursorIndexOfIsSame);
          }
          // is_same keeps three states: NULL stays null, 0 becomes false, and any other number,
          // such as 2, becomes true.
          final Boolean _tmpIsSame_1;
          if (_tmpIsSame == null) {
            _tmpIsSame_1 = null;
          } else {
            _tmpIsSame_1 = _tmpIsSame != 0;
          }
          _item.setSame(_tmpIsSame_1);
          final Integer _tmpUpdateFlg;
          if (_cursor.isNull(_cursorIndexOfUpdateFlg)) {
            _tmpUpdateFlg = null;
          } else {
            _tmpUpdateFlg = _cursor.getInt(_cursorIndexOfUpdateFlg);
          }
          _item.setUpdateFlg(_tmpUpdateFlg);
          final String _tmpSameId;
          if (_cursor.isNull(_cursorIndexOfSameId)) {
            _tmpSameId = null;
          } else {
            _tmpSameId = _cursor.getString(_cursorIndexOfSameId);
          }
          _item.setSameId(_tmpSameId);
          // is_delete is copied as stored. The WHERE clause already limits it to 0 or NULL for
          // every row returned.
          final Integer _tmpIs_delete;
          if (_cursor.isNull(_cursorIndexOfIsDelete)) {
            _tmpIs_delete = null;
          } else {
            _tmpIs_delete = _cursor.getInt(_cursorIndexOfIsDelete);
          }
          _item.setIs_delete(_tmpIs_delete);
          final String _tmpRealSender;
          if (_cursor.isNull(_cursorIndexOfRealSender)) {
            _tmpRealSender = null;
          } else {
            _tmpRealSender = _cursor.getString(_cursorIndexOfRealSender);
          }
          _item.setRealSender(_tmpRealSender);
          _result.add(_item);
        }
        // Marked successful only after every row is mapped. If mapping throws, this is skipped and
        // the transaction is ended without success. Leaving this out would roll back an enclosing
        // transaction, because a nested transaction that ends unmarked fails the outer one.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the statement returned to the pool before the transaction ends,
        // on both the normal path and the exception path.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Always runs, so the transaction is ended even when the query or the column lookups throw.
      __db.endTransaction();
    }
  }

  /**
   * Finds the group messages that are not deleted and match the given uuid and message id,
   * mapping each returned row into an ImGroupMessage.
   */
  @Override
  public List<ImGroupMessage> searchMessagesByUuidAndMsgId(final String uuid, final Long msgId) {
    try {
      // The soft-delete filter treats NULL as not deleted, so rows written before is_delete was
      // ever set still match. Because the other two conditions use "=", a null uuid or msgId is
      // bound as NULL, which never equals anything in SQL, so such a call always returns an empty
      // list. There is no ORDER BY, so callers must not rely on the order of the rows.
      final String _sql = "SELECT * FROM IMGROUPMESSAGE WHERE (is_delete = 0 OR is_delete is null) AND uuid=? AND msg_id=?";
      // The argument count 2 must match the two placeholders in the SQL. The statement comes from
      // a shared pool and has to be released afterwards.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      // SQLite binding indexes start at 1, so uuid fills the first "?" and msgId the second.
      int _argIndex = 1;
      if (uuid == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, uuid);
      }
      _argIndex = 2;
      if (msgId == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, msgId);
      }
      // Room rejects this blocking call when it is made from inside a suspending transaction,
      // before any transaction is opened here.
      __db.assertNotSuspendingTransaction();

      // The read runs inside a transaction so that every row comes from one consistent state of
      // the table, even when the cursor fetches rows in several windows. Nothing is written, so
      // commit versus rollback changes no data.
      __db.beginTransaction();
      try {
        // false asks for the cursor not to be copied into memory, and null means the query has no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each index is looked up once by name, before the loop, so SELECT * does not tie the
          // code to column order. getColumnIndexOrThrow fails here if the table lacks any of these
          // columns, before a single row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
          final int _cursorIndexOfOaMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "oa_msg_id");
          final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_id");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_content");
          final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
          final int _cursorIndexOfIsSenderFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sender_flag");
          final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_type");
          final int _cursorIndexOfDeliveryState = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_state");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfReadFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "read_flag");
          final int _cursorIndexOfOtherReadFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "other_read_flag");
          final int _cursorIndexOfFileKey = CursorUtil.getColumnIndexOrThrow(_cursor, "file_key");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
          final int _cursorIndexOfExtraData = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_data");
          final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "send_time");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfIsTimeMark = CursorUtil.getColumnIndexOrThrow(_cursor, "is_time_mark");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfMessageSaveTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "message_save_timestamp");
          final int _cursorIndexOfAudioToword = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_toword");
          final int _cursorIndexOfIsTraceWait = CursorUtil.getColumnIndexOrThrow(_cursor, "is_trace_wait");
          final int _cursorIndexOfSimAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_account");
          final int _cursorIndexOfSerialId = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_id");
          final int _cursorIndexOfSimType = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_type");
          final int _cursorIndexOfPacketId = CursorUtil.getColumnIndexOrThrow(_cursor, "packet_id");
          final int _cursorIndexOfUnreadNum = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_num");
          final int _cursorIndexOfIsNeedMessageList = CursorUtil.getColumnIndexOrThrow(_cursor, "is_need_message_list");
          final int _cursorIndexOfIndexNum = CursorUtil.getColumnIndexOrThrow(_cursor, "index_num");
          final int _cursorIndexOfPReaded = CursorUtil.getColumnIndexOrThrow(_cursor, "p_readed");
          final int _cursorIndexOfPAll = CursorUtil.getColumnIndexOrThrow(_cursor, "p_all");
          final int _cursorIndexOfReplyInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_info");
          final int _cursorIndexOfReplyRootMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_root_msg_id");
          final int _cursorIndexOfReplyParentMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_parent_msg_id");
          final int _cursorIndexOfAlts = CursorUtil.getColumnIndexOrThrow(_cursor, "alts");
          final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
          final int _cursorIndexOfUpdateMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "update_msg_id");
          final int _cursorIndexOfGroupExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "group_extra");
          final int _cursorIndexOfMsgExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_extra");
          final int _cursorIndexOfIsSame = CursorUtil.getColumnIndexOrThrow(_cursor, "is_same");
          final int _cursorIndexOfUpdateFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "update_flg");
          final int _cursorIndexOfSameId = CursorUtil.getColumnIndexOrThrow(_cursor, "same_id");
          final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
          final int _cursorIndexOfRealSender = CursorUtil.getColumnIndexOrThrow(_cursor, "real_sender");
          // The list is sized from the row count. When no row matches, an empty list is returned,
          // never null.
          final List<ImGroupMessage> _result = new ArrayList<ImGroupMessage>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ImGroupMessage _item = new ImGroupMessage();
            final Long _tmpId;
            // Nullable columns are checked with isNull first, because getLong and getInt would
            // turn NULL into 0 and make a missing id look like id 0.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final Long _tmpMsgId;
            if (_cursor.isNull(_cursorIndexOfMsgId)) {
              _tmpMsgId = null;
            } else {
              _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
            }
            _item.setMsgId(_tmpMsgId);
            final String _tmpOaMsgId;
            if (_cursor.isNull(_cursorIndexOfOaMsgId)) {
              _tmpOaMsgId = null;
            } else {
              _tmpOaMsgId = _cursor.getString(_cursorIndexOfOaMsgId);
            }
            _item.setOaMsgId(_tmpOaMsgId);
            final String _tmpFromId;
            if (_cursor.isNull(_cursorIndexOfFromId)) {
              _tmpFromId = null;
            } else {
              _tmpFromId = _cursor.getString(_cursorIndexOfFromId);
            }
            _item.setFromId(_tmpFromId);
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            _item.setUuid(_tmpUuid);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            _item.setContent(_tmpContent);
            final String _tmpPayload;
            if (_cursor.isNull(_cursorIndexOfPayload)) {
              _tmpPayload = null;
            } else {
              _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
            }
            _item.setPayload(_tmpPayload);
            final Integer _tmpIsSenderFlag;
            if (_cursor.isNull(_cursorIndexOfIsSenderFlag)) {
              _tmpIsSenderFlag = null;
            } else {
              _tmpIsSenderFlag = _cursor.getInt(_cursorIndexOfIsSenderFlag);
            }
            _item.setIsSenderFlag(_tmpIsSenderFlag);
            final Integer _tmpContactType;
            if (_cursor.isNull(_cursorIndexOfContactType)) {
              _tmpContactType = null;
            } else {
              _tmpContactType = _cursor.getInt(_cursorIndexOfContactType);
            }
            _item.setContactType(_tmpContactType);
            final Integer _tmpDeliveryState;
            if (_cursor.isNull(_cursorIndexOfDeliveryState)) {
              _tmpDeliveryState = null;
            } else {
              _tmpDeliveryState = _cursor.getInt(_cursorIndexOfDeliveryState);
            }
            _item.setDeliveryState(_tmpDeliveryState);
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            _item.setStatus(_tmpStatus);
            final Integer _tmpReadFlag;
            if (_cursor.isNull(_cursorIndexOfReadFlag)) {
              _tmpReadFlag = null;
            } else {
              _tmpReadFlag = _cursor.getInt(_cursorIndexOfReadFlag);
            }
            _item.setReadFlag(_tmpReadFlag);
            final Integer _tmpOtherReadFlag;
            if (_cursor.isNull(_cursorIndexOfOtherReadFlag)) {
              _tmpOtherReadFlag = null;
            } else {
              _tmpOtherReadFlag = _cursor.getInt(_cursorIndexOfOtherReadFlag);
            }
            _item.setOtherReadFlag(_tmpOtherReadFlag);
            final String _tmpFileKey;
            if (_cursor.isNull(_cursorIndexOfFileKey)) {
              _tmpFileKey = null;
            } else {
              _tmpFileKey = _cursor.getString(_cursorIndexOfFileKey);
            }
            _item.setFileKey(_tmpFileKey);
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            _item.setFileName(_tmpFileName);
            final String _tmpExtraData;
            if (_cursor.isNull(_cursorIndexOfExtraData)) {
              _tmpExtraData = null;
            } else {
              _tmpExtraData = _cursor.getString(_cursorIndexOfExtraData);
            }
            _item.setExtraData(_tmpExtraData);
            final String _tmpSendTime;
            if (_cursor.isNull(_cursorIndexOfSendTime)) {
              _tmpSendTime = null;
            } else {
              _tmpSendTime = _cursor.getString(_cursorIndexOfSendTime);
            }
            final java.util.Date _tmpSendTimeDate;
            // Dates are stored as text and converted by ConverterFactory. A NULL column is passed
            // to the converter as null rather than skipped, so the converter's result for null is
            // what the item receives.
            _tmpSendTimeDate = ConverterFactory.fromStringToDate(_tmpSendTime);
            _item.setSendTime(_tmpSendTimeDate);
            final String _tmpCreateTime;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmpCreateTime = null;
            } else {
              _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
            }
            final java.util.Date _tmpCreateTimeDate;
            _tmpCreateTimeDate = ConverterFactory.fromStringToDate(_tmpCreateTime);
            _item.setCreateTime(_tmpCreateTimeDate);
            final Integer _tmpIsTimeMark;
            if (_cursor.isNull(_cursorIndexOfIsTimeMark)) {
              _tmpIsTimeMark = null;
            } else {
              _tmpIsTimeMark = _cursor.getInt(_cursorIndexOfIsTimeMark);
            }
            _item.setIsTimeMark(_tmpIsTimeMark);
            // filePath and thumbnail are assigned as fields rather than through setters. A rename
            // of either field must be matched here.
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _item.filePath = null;
            } else {
              _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _item.thumbnail = null;
            } else {
              _item.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            final String _tmpMessageSaveTimestamp;
            if (_cursor.isNull(_cursorIndexOfMessageSaveTimestamp)) {
              _tmpMessageSaveTimestamp = null;
            } else {
              _tmpMessageSaveTimestamp = _cursor.getString(_cursorIndexOfMessageSaveTimestamp);
            }
            _item.setMessageSaveTimestamp(_tmpMessageSaveTimestamp);
            final String _tmpAudioToWord;
            if (_cursor.isNull(_cursorIndexOfAudioToword)) {
              _tmpAudioToWord = null;
            } else {
              _tmpAudioToWord = _cursor.getString(_cursorIndexOfAudioToword);
            }
            _item.setAudioToWord(_tmpAudioToWord);
            final String _tmpIsTraceWait;
            if (_cursor.isNull(_cursorIndexOfIsTraceWait)) {
              _tmpIsTraceWait = null;
            } else {
              _tmpIsTraceWait = _cursor.getString(_cursorIndexOfIsTraceWait);
            }
            _item.setIsTraceWait(_tmpIsTraceWait);
            final String _tmpSimAccount;
            if (_cursor.isNull(_cursorIndexOfSimAccount)) {
              _tmpSimAccount = null;
            } else {
              _tmpSimAccount = _cursor.getString(_cursorIndexOfSimAccount);
            }
            _item.setSimAccount(_tmpSimAccount);
            final String _tmpSerialId;
            if (_cursor.isNull(_cursorIndexOfSerialId)) {
              _tmpSerialId = null;
            } else {
              _tmpSerialId = _cursor.getString(_cursorIndexOfSerialId);
            }
            _item.setSerialId(_tmpSerialId);
            final Integer _tmpSimType;
            if (_cursor.isNull(_cursorIndexOfSimType)) {
              _tmpSimType = null;
            } else {
              _tmpSimType = _cursor.getInt(_cursorIndexOfSimType);
            }
            _item.setSimType(_tmpSimType);
            final String _tmpPacketId;
            if (_cursor.isNull(_cursorIndexOfPacketId)) {
              _tmpPacketId = null;
            } else {
              _tmpPacketId = _cursor.getString(_cursorIndexOfPacketId);
            }
            _item.setPacketId(_tmpPacketId);
            final Integer _tmpUnreadNum;
            if (_cursor.isNull(_cursorIndexOfUnreadNum)) {
              _tmpUnreadNum = null;
            } else {
              _tmpUnreadNum = _cursor.getInt(_cursorIndexOfUnreadNum);
            }
            _item.setUnreadNum(_tmpUnreadNum);
            final boolean _tmpIsNeedMessageList;
            // This column is read without a NULL check. SQLite's getInt returns 0 for NULL, so a
            // NULL is_need_message_list becomes false rather than failing.
            _tmpIsNeedMessageList = _cursor.getInt(_cursorIndexOfIsNeedMessageList) != 0;
            _item.setNeedMessageList(_tmpIsNeedMessageList);
            final int _tmpIndexNum;
            // Like is_need_message_list, a NULL index_num is read as 0 because the field is a
            // primitive int and has no null state.
            _tmpIndexNum = _cursor.getInt(_cursorIndexOfIndexNum);
            _item.indexNum = _tmpIndexNum;
            final Integer _tmpPReaded;
            if (_cursor.isNull(_cursorIndexOfPReaded)) {
              _tmpPReaded = null;
            } else {
              _tmpPReaded = _cursor.getInt(_cursorIndexOfPReaded);
            }
            _item.setPReaded(_tmpPReaded);
            final Integer _tmpPAll;
            if (_cursor.isNull(_cursorIndexOfPAll)) {
              _tmpPAll = null;
            } else {
              _tmpPAll = _cursor.getInt(_cursorIndexOfPAll);
            }
            _item.setPAll(_tmpPAll);
            final String _tmpReplyInfo;
            if (_cursor.isNull(_cursorIndexOfReplyInfo)) {
              _tmpReplyInfo = null;
            } else {
              _tmpReplyInfo = _cursor.getString(_cursorIndexOfReplyInfo);
            }
            _item.setReplyInfo(_tmpReplyInfo);
            final Long _tmpReplyRootMsgId;
            if (_cursor.isNull(_cursorIndexOfReplyRootMsgId)) {
              _tmpReplyRootMsgId = null;
            } else {
              _tmpReplyRootMsgId = _cursor.getLong(_cursorIndexOfReplyRootMsgId);
            }
            _item.setReplyRootMsgId(_tmpReplyRootMsgId);
            final Long _tmpReplyParentMsgId;
            if (_cursor.isNull(_cursorIndexOfReplyParentMsgId)) {
              _tmpReplyParentMsgId = null;
            } else {
              _tmpReplyParentMsgId = _cursor.getLong(_cursorIndexOfReplyParentMsgId);
            }
            _item.setReplyParentMsgId(_tmpReplyParentMsgId);
            final String _tmpAlts;
            if (_cursor.isNull(_cursorIndexOfAlts)) {
              _tmpAlts = null;
            } else {
              _tmpAlts = _cursor.getString(_cursorIndexOfAlts);
            }
            _item.setAlts(_tmpAlts);
            final String _tmpDomain;
            if (_cursor.isNull(_cursorIndexOfDomain)) {
              _tmpDomain = null;
            } else {
              _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
            }
            _item.setDomain(_tmpDomain);
            final Long _tmpUpdateMsgId;
            if (_cursor.isNull(_cursorIndexOfUpdateMsgId)) {
              _tmpUpdateMsgId = null;
            } else {
              _tmpUpdateMsgId = _cursor.getLong(_cursorIndexOfUpdateMsgId);
            }
            _item.setUpdateMsgId(_tmpUpdateMsgId);
            final String _tmpGroupExtra;
            if (_cursor.isNull(_cursorIndexOfGroupExtra)) {
              _tmpGroupExtra = null;
            } else {
              _tmpGroupExtra = _cursor.getString(_cursorIndexOfGroupExtra);
            }
            _item.setGroupExtra(_tmpGroupExtra);
            final String _tmpMsgExtra;
            if (_cursor.isNull(_cursorIndexOfMsgExtra)) {
              _tmpMsgExtra = null;
            } else {
              _tmpMsgExtra = _cursor.getString(_cursorIndexOfMsgExtra);
            }
            _item.setMsgExtra(_tmpMsgExtra);
            final Integer _tmpIsSameValue;
            if (_cursor.isNull(_cursorIndexOfIsSame)) {
              _tmpIsSameValue = null;
            } else {
              _tmpIsSameValue = _cursor.getInt(_cursorIndexOfIsSame);
            }
            final Boolean _tmpIsSame;
            // is_same keeps three states. NULL stays null, 0 becomes false, and any other integer
            // becomes true, so both 1 and 2 read as true.
            if(_tmpIsSameValue == null) {
              _tmpIsSame = null;
            } else {
              _tmpIsSame = _tmpIsSameValue != 0;
            }
            _item.setSame(_tmpIsSame);
            final Integer _tmpUpdateFlg;
            if (_cursor.isNull(_cursorIndexOfUpdateFlg)) {
              _tmpUpdateFlg = null;
            } else {
              _tmpUpdateFlg = _cursor.getInt(_cursorIndexOfUpdateFlg);
            }
            _item.setUpdateFlg(_tmpUpdateFlg);
            final String _tmpSameId;
            if (_cursor.isNull(_cursorIndexOfSameId)) {
              _tmpSameId = null;
            } else {
              _tmpSameId = _cursor.getString(_cursorIndexOfSameId);
            }
            _item.setSameId(_tmpSameId);
            // Because of the WHERE clause, this value is only ever 0 or null in rows returned
            // here. A row with is_delete = 1 never reaches this point.
            final Integer _tmpIs_delete;
            if (_cursor.isNull(_cursorIndexOfIsDelete)) {
              _tmpIs_delete = null;
            } else {
              _tmpIs_delete = _cursor.getInt(_cursorIndexOfIsDelete);
            }
            _item.setIs_delete(_tmpIs_delete);
            final String _tmpRealSender;
            if (_cursor.isNull(_cursorIndexOfRealSender)) {
              _tmpRealSender = null;
            } else {
              _tmpRealSender = _cursor.getString(_cursorIndexOfRealSender);
            }
            _item.setRealSender(_tmpRealSender);
            _result.add(_item);
          }
          // Success is marked only after every row has been mapped. If any mapping step throws,
          // endTransaction ends the transaction without this mark.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // The cursor is closed and the statement handed back before endTransaction runs in the
          // outer finally. This happens on both the return path and the exception path.
          _cursor.close();
          _statement.release();
        }
      } finally {
        __db.endTransaction();
      }
    } catch (Throwable _throwable) {
      // Any failure, from binding through mapping, is caught here and the result of rethrow$ is
      // thrown to the caller.
      throw rethrow$(_throwable);
    }
  }

	@Override
	public List<ImGroupMessage> searchMessagesByUuidAndMsgIdFromAll(java.lang.String uuid, java.lang.Long msgId) {
		// Returns every row whose uuid and msg_id both match, newest serial_id first. An empty
		// list is returned when nothing matches; null is never returned. Because the query uses
		// "=", a null uuid or msgId binds SQL NULL, which equals nothing, so either argument being
		// null always yields an empty list.
		final String _sql = "SELECT * FROM IMGROUPMESSAGE WHERE uuid=? AND msg_id=? ORDER BY serial_id DESC";
		// The argument count of 2 must match the number of "?" placeholders in _sql. The statement
		// comes from a shared pool and is handed back in the inner finally, so it must not be used
		// after that point.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
		// Bind positions are 1-based: 1 is uuid and 2 is msgId, in the order the placeholders
		// appear in _sql.
		int _argIndex = 1;
		if (uuid == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, uuid);
		}
		_argIndex = 2;
		if (msgId == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindLong(_argIndex, msgId);
		}
		// This throws if the caller is inside a suspending transaction, where a blocking query on
		// this thread would run outside that transaction.
		__db.assertNotSuspendingTransaction();
		// The read runs in a transaction so that every row comes from one consistent snapshot.
		// Without it, a concurrent write could change the table while a large result is paged
		// through several cursor windows.
		__db.beginTransaction();
		try {
			// The cursor is read directly without being copied, and the query cannot be cancelled.
			final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
			try {
				// Every column index is looked up once, before the loop, rather than for each row.
				// getColumnIndexOrThrow throws if a column is missing, so renaming or dropping any
				// of these columns fails here instead of silently leaving the field null.
				final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
				final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
				final int _cursorIndexOfOaMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "oa_msg_id");
				final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_id");
				final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
				final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
				final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
				final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_content");
				final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
				final int _cursorIndexOfIsSenderFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sender_flag");
				final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_type");
				final int _cursorIndexOfDeliveryState = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_state");
				final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
				final int _cursorIndexOfReadFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "read_flag");
				final int _cursorIndexOfOtherReadFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "other_read_flag");
				final int _cursorIndexOfFileKey = CursorUtil.getColumnIndexOrThrow(_cursor, "file_key");
				final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
				final int _cursorIndexOfExtraData = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_data");
				final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "send_time");
				final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
				final int _cursorIndexOfIsTimeMark = CursorUtil.getColumnIndexOrThrow(_cursor, "is_time_mark");
				final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
				final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
				final int _cursorIndexOfMessageSaveTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "message_save_timestamp");
				final int _cursorIndexOfAudioToWord = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_toword");
				final int _cursorIndexOfIsTraceWait = CursorUtil.getColumnIndexOrThrow(_cursor, "is_trace_wait");
				final int _cursorIndexOfSimAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_account");
				final int _cursorIndexOfSerialId = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_id");
				final int _cursorIndexOfSimType = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_type");
				final int _cursorIndexOfPacketId = CursorUtil.getColumnIndexOrThrow(_cursor, "packet_id");
				final int _cursorIndexOfUnreadNum = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_num");
				final int _cursorIndexOfIsNeedMessageList = CursorUtil.getColumnIndexOrThrow(_cursor, "is_need_message_list");
				final int _cursorIndexOfIndexNum = CursorUtil.getColumnIndexOrThrow(_cursor, "index_num");
				final int _cursorIndexOfPReaded = CursorUtil.getColumnIndexOrThrow(_cursor, "p_readed");
				final int _cursorIndexOfPAll = CursorUtil.getColumnIndexOrThrow(_cursor, "p_all");
				final int _cursorIndexOfReplyInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_info");
				final int _cursorIndexOfReplyRootMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_root_msg_id");
				final int _cursorIndexOfReplyParentMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_parent_msg_id");
				final int _cursorIndexOfAlts = CursorUtil.getColumnIndexOrThrow(_cursor, "alts");
				final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
				final int _cursorIndexOfUpdateMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "update_msg_id");
				final int _cursorIndexOfGroupExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "group_extra");
				final int _cursorIndexOfMsgExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_extra");
				final int _cursorIndexOfIsSame = CursorUtil.getColumnIndexOrThrow(_cursor, "is_same");
				final int _cursorIndexOfUpdateFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "update_flg");
				final int _cursorIndexOfSameId = CursorUtil.getColumnIndexOrThrow(_cursor, "same_id");
				final int _cursorIndexOfIs_delete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
				final int _cursorIndexOfRealSender = CursorUtil.getColumnIndexOrThrow(_cursor, "real_sender");
				// getCount only presizes the list. A query with no matching rows skips the loop
				// and returns an empty list.
				final List<ImGroupMessage> _result = new ArrayList<ImGroupMessage>(_cursor.getCount());
				while(_cursor.moveToNext()) {
					final ImGroupMessage _item;
					_item = new ImGroupMessage();
					final Long _tmpId;
					// The isNull check comes first because getLong returns 0 for a NULL cell.
					// Without it, a NULL id would become 0L instead of null.
					if (_cursor.isNull(_cursorIndexOfId)) {
						_tmpId = null;
					} else {
						_tmpId = _cursor.getLong(_cursorIndexOfId);
					}
					_item.setId(_tmpId);
					final Long _tmpMsgId;
					if (_cursor.isNull(_cursorIndexOfMsgId)) {
						_tmpMsgId = null;
					} else {
						_tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
					}
					_item.setMsgId(_tmpMsgId);
					final String _tmpOaMsgId;
					if (_cursor.isNull(_cursorIndexOfOaMsgId)) {
						_tmpOaMsgId = null;
					} else {
						_tmpOaMsgId = _cursor.getString(_cursorIndexOfOaMsgId);
					}
					_item.setOaMsgId(_tmpOaMsgId);
					final String _tmpFromId;
					if (_cursor.isNull(_cursorIndexOfFromId)) {
						_tmpFromId = null;
					} else {
						_tmpFromId = _cursor.getString(_cursorIndexOfFromId);
					}
					_item.setFromId(_tmpFromId);
					final String _tmpUuid;
					if (_cursor.isNull(_cursorIndexOfUuid)) {
						_tmpUuid = null;
					} else {
						_tmpUuid = _cursor.getString(_cursorIndexOfUuid);
					}
					_item.setUuid(_tmpUuid);
					final String _tmpName;
					if (_cursor.isNull(_cursorIndexOfName)) {
						_tmpName = null;
					} else {
						_tmpName = _cursor.getString(_cursorIndexOfName);
					}
					_item.setName(_tmpName);
					final Integer _tmpType;
					if (_cursor.isNull(_cursorIndexOfType)) {
						_tmpType = null;
					} else {
						_tmpType = _cursor.getInt(_cursorIndexOfType);
					}
					_item.setType(_tmpType);
					final String _tmpContent;
					if (_cursor.isNull(_cursorIndexOfContent)) {
						_tmpContent = null;
					} else {
						_tmpContent = _cursor.getString(_cursorIndexOfContent);
					}
					_item.setContent(_tmpContent);
					final String _tmpPayload;
					if (_cursor.isNull(_cursorIndexOfPayload)) {
						_tmpPayload = null;
					} else {
						_tmpPayload = _cursor.getString(_cursorIndexOfPayload);
					}
					_item.setPayload(_tmpPayload);
					final Integer _tmpIsSenderFlag;
					if (_cursor.isNull(_cursorIndexOfIsSenderFlag)) {
						_tmpIsSenderFlag = null;
					} else {
						_tmpIsSenderFlag = _cursor.getInt(_cursorIndexOfIsSenderFlag);
					}
					_item.setIsSenderFlag(_tmpIsSenderFlag);
					final Integer _tmpContactType;
					if (_cursor.isNull(_cursorIndexOfContactType)) {
						_tmpContactType = null;
					} else {
						_tmpContactType = _cursor.getInt(_cursorIndexOfContactType);
					}
					_item.setContactType(_tmpContactType);
					final Integer _tmpDeliveryState;
					if (_cursor.isNull(_cursorIndexOfDeliveryState)) {
						_tmpDeliveryState = null;
					} else {
						_tmpDeliveryState = _cursor.getInt(_cursorIndexOfDeliveryState);
					}
					_item.setDeliveryState(_tmpDeliveryState);
					final Integer _tmpStatus;
					if (_cursor.isNull(_cursorIndexOfStatus)) {
						_tmpStatus = null;
					} else {
						_tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
					}
					_item.setStatus(_tmpStatus);
					final Integer _tmpReadFlag;
					if (_cursor.isNull(_cursorIndexOfReadFlag)) {
						_tmpReadFlag = null;
					} else {
						_tmpReadFlag = _cursor.getInt(_cursorIndexOfReadFlag);
					}
					_item.setReadFlag(_tmpReadFlag);
					final Integer _tmpOtherReadFlag;
					if (_cursor.isNull(_cursorIndexOfOtherReadFlag)) {
						_tmpOtherReadFlag = null;
					} else {
						_tmpOtherReadFlag = _cursor.getInt(_cursorIndexOfOtherReadFlag);
					}
					_item.setOtherReadFlag(_tmpOtherReadFlag);
					final String _tmpFileKey;
					if (_cursor.isNull(_cursorIndexOfFileKey)) {
						_tmpFileKey = null;
					} else {
						_tmpFileKey = _cursor.getString(_cursorIndexOfFileKey);
					}
					_item.setFileKey(_tmpFileKey);
					final String _tmpFileName;
					if (_cursor.isNull(_cursorIndexOfFileName)) {
						_tmpFileName = null;
					} else {
						_tmpFileName = _cursor.getString(_cursorIndexOfFileName);
					}
					_item.setFileName(_tmpFileName);
					final String _tmpExtraData;
					if (_cursor.isNull(_cursorIndexOfExtraData)) {
						_tmpExtraData = null;
					} else {
						_tmpExtraData = _cursor.getString(_cursorIndexOfExtraData);
					}
					_item.setExtraData(_tmpExtraData);
					final String _tmpSendTime;
					if (_cursor.isNull(_cursorIndexOfSendTime)) {
						_tmpSendTime = null;
					} else {
						_tmpSendTime = _cursor.getString(_cursorIndexOfSendTime);
					}
					// send_time is stored as text and turned into a date by ConverterFactory. A
					// NULL column passes null into the converter.
					_item.setSendTime(ConverterFactory.fromStringToDate(_tmpSendTime));
					final String _tmpCreateTime;
					if (_cursor.isNull(_cursorIndexOfCreateTime)) {
						_tmpCreateTime = null;
					} else {
						_tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
					}
					_item.setCreateTime(ConverterFactory.fromStringToDate(_tmpCreateTime));
					final Integer _tmpIsTimeMark;
					if (_cursor.isNull(_cursorIndexOfIsTimeMark)) {
						_tmpIsTimeMark = null;
					} else {
						_tmpIsTimeMark = _cursor.getInt(_cursorIndexOfIsTimeMark);
					}
					_item.setIsTimeMark(_tmpIsTimeMark);
					// filePath and thumbnail are assigned directly to fields instead of through
					// setters.
					if (_cursor.isNull(_cursorIndexOfFilePath)) {
						_item.filePath = null;
					} else {
						_item.filePath = _cursor.getString(_cursorIndexOfFilePath);
					}
					if (_cursor.isNull(_cursorIndexOfThumbnail)) {
						_item.thumbnail = null;
					} else {
						_item.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
					}
					final String _tmpMessageSaveTimestamp;
					if (_cursor.isNull(_cursorIndexOfMessageSaveTimestamp)) {
						_tmpMessageSaveTimestamp = null;
					} else {
						_tmpMessageSaveTimestamp = _cursor.getString(_cursorIndexOfMessageSaveTimestamp);
					}
					_item.setMessageSaveTimestamp(_tmpMessageSaveTimestamp);
					final String _tmpAudioToWord;
					if (_cursor.isNull(_cursorIndexOfAudioToWord)) {
						_tmpAudioToWord = null;
					} else {
						_tmpAudioToWord = _cursor.getString(_cursorIndexOfAudioToWord);
					}
					_item.setAudioToWord(_tmpAudioToWord);
					final String _tmpIsTraceWait;
					if (_cursor.isNull(_cursorIndexOfIsTraceWait)) {
						_tmpIsTraceWait = null;
					} else {
						_tmpIsTraceWait = _cursor.getString(_cursorIndexOfIsTraceWait);
					}
					_item.setIsTraceWait(_tmpIsTraceWait);
					final String _tmpSimAccount;
					if (_cursor.isNull(_cursorIndexOfSimAccount)) {
						_tmpSimAccount = null;
					} else {
						_tmpSimAccount = _cursor.getString(_cursorIndexOfSimAccount);
					}
					_item.setSimAccount(_tmpSimAccount);
					final String _tmpSerialId;
					if (_cursor.isNull(_cursorIndexOfSerialId)) {
						_tmpSerialId = null;
					} else {
						// serial_id is read as a String, so the DESC ordering follows SQLite's
						// comparison of the stored values, not the order of a Java number.
						_tmpSerialId = _cursor.getString(_cursorIndexOfSerialId);
					}
					_item.setSerialId(_tmpSerialId);
					final Integer _tmpSimType;
					if (_cursor.isNull(_cursorIndexOfSimType)) {
						_tmpSimType = null;
					} else {
						_tmpSimType = _cursor.getInt(_cursorIndexOfSimType);
					}
					_item.setSimType(_tmpSimType);
					final String _tmpPacketId;
					if (_cursor.isNull(_cursorIndexOfPacketId)) {
						_tmpPacketId = null;
					} else {
						_tmpPacketId = _cursor.getString(_cursorIndexOfPacketId);
					}
					_item.setPacketId(_tmpPacketId);
					final Integer _tmpUnreadNum;
					if (_cursor.isNull(_cursorIndexOfUnreadNum)) {
						_tmpUnreadNum = null;
					} else {
						_tmpUnreadNum = _cursor.getInt(_cursorIndexOfUnreadNum);
					}
					_item.setUnreadNum(_tmpUnreadNum);
					// This column is read without a NULL check. A NULL cell comes back from getInt
					// as 0 and maps to false, so null is never passed to setNeedMessageList.
					final int _tmpIsNeedMessageList;
					_tmpIsNeedMessageList = _cursor.getInt(_cursorIndexOfIsNeedMessageList);
					_item.setNeedMessageList(_tmpIsNeedMessageList != 0);
					// index_num also has no NULL check, so a NULL cell becomes 0.
					_item.indexNum = _cursor.getInt(_cursorIndexOfIndexNum);
					final Integer _tmpPReaded;
					if (_cursor.isNull(_cursorIndexOfPReaded)) {
						_tmpPReaded = null;
					} else {
						_tmpPReaded = _cursor.getInt(_cursorIndexOfPReaded);
					}
					_item.setPReaded(_tmpPReaded);
					final Integer _tmpPAll;
					if (_cursor.isNull(_cursorIndexOfPAll)) {
						_tmpPAll = null;
					} else {
						_tmpPAll = _cursor.getInt(_cursorIndexOfPAll);
					}
					_item.setPAll(_tmpPAll);
					final String _tmpReplyInfo;
					if (_cursor.isNull(_cursorIndexOfReplyInfo)) {
						_tmpReplyInfo = null;
					} else {
						_tmpReplyInfo = _cursor.getString(_cursorIndexOfReplyInfo);
					}
					_item.setReplyInfo(_tmpReplyInfo);
					final Long _tmpReplyRootMsgId;
					if (_cursor.isNull(_cursorIndexOfReplyRootMsgId)) {
						_tmpReplyRootMsgId = null;
					} else {
						_tmpReplyRootMsgId = _cursor.getLong(_cursorIndexOfReplyRootMsgId);
					}
					_item.setReplyRootMsgId(_tmpReplyRootMsgId);
					final Long _tmpReplyParentMsgId;
					if (_cursor.isNull(_cursorIndexOfReplyParentMsgId)) {
						_tmpReplyParentMsgId = null;
					} else {
						_tmpReplyParentMsgId = _cursor.getLong(_cursorIndexOfReplyParentMsgId);
					}
					_item.setReplyParentMsgId(_tmpReplyParentMsgId);
					final String _tmpAlts;
					if (_cursor.isNull(_cursorIndexOfAlts)) {
						_tmpAlts = null;
					} else {
						_tmpAlts = _cursor.getString(_cursorIndexOfAlts);
					}
					_item.setAlts(_tmpAlts);
					final String _tmpDomain;
					if (_cursor.isNull(_cursorIndexOfDomain)) {
						_tmpDomain = null;
					} else {
						_tmpDomain = _cursor.getString(_cursorIndexOfDomain);
					}
					_item.setDomain(_tmpDomain);
					final Long _tmpUpdateMsgId;
					if (_cursor.isNull(_cursorIndexOfUpdateMsgId)) {
						_tmpUpdateMsgId = null;
					} else {
						_tmpUpdateMsgId = _cursor.getLong(_cursorIndexOfUpdateMsgId);
					}
					_item.setUpdateMsgId(_tmpUpdateMsgId);
					final String _tmpGroupExtra;
					if (_cursor.isNull(_cursorIndexOfGroupExtra)) {
						_tmpGroupExtra = null;
					} else {
						_tmpGroupExtra = _cursor.getString(_cursorIndexOfGroupExtra);
					}
					_item.setGroupExtra(_tmpGroupExtra);
					final String _tmpMsgExtra;
					if (_cursor.isNull(_cursorIndexOfMsgExtra)) {
						_tmpMsgExtra = null;
					} else {
						_tmpMsgExtra = _cursor.getString(_cursorIndexOfMsgExtra);
					}
					_item.setMsgExtra(_tmpMsgExtra);
					final Integer _tmpIsSame;
					if (_cursor.isNull(_cursorIndexOfIsSame)) {
						_tmpIsSame = null;
					} else {
						_tmpIsSame = _cursor.getInt(_cursorIndexOfIsSame);
					}
					// This keeps three states: NULL stays null, 0 becomes false, and any other
					// value (for example 1 or 2) becomes true.
					final Boolean _tmpIsSame_1;
					if (_tmpIsSame == null) {
						_tmpIsSame_1 = null;
					} else {
						_tmpIsSame_1 = _tmpIsSame != 0;
					}
					_item.setSame(_tmpIsSame_1);
					final Integer _tmpUpdateFlg;
					if (_cursor.isNull(_cursorIndexOfUpdateFlg)) {
						_tmpUpdateFlg = null;
					} else {
						_tmpUpdateFlg = _cursor.getInt(_cursorIndexOfUpdateFlg);
					}
					_item.setUpdateFlg(_tmpUpdateFlg);
					final String _tmpSameId;
					if (_cursor.isNull(_cursorIndexOfSameId)) {
						_tmpSameId = null;
					} else {
						_tmpSameId = _cursor.getString(_cursorIndexOfSameId);
					}
					_item.setSameId(_tmpSameId);
					final Integer _tmpIs_delete;
					if (_cursor.isNull(_cursorIndexOfIs_delete)) {
						_tmpIs_delete = null;
					} else {
						_tmpIs_delete = _cursor.getInt(_cursorIndexOfIs_delete);
					}
					_item.setIs_delete(_tmpIs_delete);
					final String _tmpRealSender;
					if (_cursor.isNull(_cursorIndexOfRealSender)) {
						_tmpRealSender = null;
					} else {
						_tmpRealSender = _cursor.getString(_cursorIndexOfRealSender);
					}
					_item.setRealSender(_tmpRealSender);
					_result.add(_item);
				}
				// The transaction is marked successful only after every row has mapped. If any
				// getter or converter throws, endTransaction runs without this mark and the
				// transaction is rolled back.
				__db.setTransactionSuccessful();
				return _result;
			} finally {
				// The cursor is closed and the statement released before endTransaction runs in
				// the outer finally. This frees them even when mapping throws.
				_cursor.close();
				_statement.release();
			}
		} finally {
			__db.endTransaction();
		}
	}

	//endregion

  /**
   * Returns every message whose packet_id equals the argument and that is not soft-deleted. No
   * match gives an empty list, never null.
   */
  @Override
  public List<ImGroupMessage> searchMessagesByPacketId(String packetId) {
    // A row with is_delete NULL counts as not deleted. In SQL, "is_delete = 0" is not true for
    // NULL, so the explicit "is null" branch is what keeps those rows.
    final String _sql = "SELECT * FROM IMGROUPMESSAGE WHERE (is_delete = 0 OR is_delete is null) AND packet_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null packetId is bound as SQL NULL. Since "packet_id = NULL" is never true, a null
    // argument returns an empty list rather than the rows whose packet_id is NULL.
    if (packetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packetId);
    }
    // Blocking query. This guards against calling it from inside a coroutine-based Room
    // transaction.
    __db.assertNotSuspendingTransaction();
    // The whole read, including stepping through every row, runs inside one transaction, so all
    // rows come from a single consistent view of the table.
    __db.beginTransaction();
    try {
      // false means the cursor is not copied into memory first; null means no cancellation signal,
      // so the query cannot be cancelled from outside.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are looked up once, before the loop. If any name is missing from the
        // result, this throws before any row is read, so a schema that lacks a column fails the
        // whole call instead of returning partial objects.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
        final int _cursorIndexOfOaMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "oa_msg_id");
        final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_id");
        final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_content");
        final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
        final int _cursorIndexOfIsSenderFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sender_flag");
        final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_type");
        final int _cursorIndexOfDeliveryState = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_state");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfReadFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "read_flag");
        final int _cursorIndexOfOtherReadFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "other_read_flag");
        final int _cursorIndexOfFileKey = CursorUtil.getColumnIndexOrThrow(_cursor, "file_key");
        final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
        final int _cursorIndexOfExtraData = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_data");
        final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "send_time");
        final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
        final int _cursorIndexOfIsTimeMark = CursorUtil.getColumnIndexOrThrow(_cursor, "is_time_mark");
        final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
        final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
        final int _cursorIndexOfMessageSaveTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "message_save_timestamp");
        final int _cursorIndexOfAudioToWord = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_toword");
        final int _cursorIndexOfIsTraceWait = CursorUtil.getColumnIndexOrThrow(_cursor, "is_trace_wait");
        final int _cursorIndexOfSimAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_account");
        final int _cursorIndexOfSerialId = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_id");
        final int _cursorIndexOfSimType = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_type");
        final int _cursorIndexOfPacketId = CursorUtil.getColumnIndexOrThrow(_cursor, "packet_id");
        final int _cursorIndexOfUnreadNum = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_num");
        final int _cursorIndexOfNeedMessageList = CursorUtil.getColumnIndexOrThrow(_cursor, "is_need_message_list");
        final int _cursorIndexOfIndexNum = CursorUtil.getColumnIndexOrThrow(_cursor, "index_num");
        final int _cursorIndexOfPReaded = CursorUtil.getColumnIndexOrThrow(_cursor, "p_readed");
        final int _cursorIndexOfPAll = CursorUtil.getColumnIndexOrThrow(_cursor, "p_all");
        final int _cursorIndexOfReplyInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_info");
        final int _cursorIndexOfReplyRootMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_root_msg_id");
        final int _cursorIndexOfReplyParentMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_parent_msg_id");
        final int _cursorIndexOfAlts = CursorUtil.getColumnIndexOrThrow(_cursor, "alts");
        final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
        final int _cursorIndexOfUpdateMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "update_msg_id");
        final int _cursorIndexOfGroupExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "group_extra");
        final int _cursorIndexOfMsgExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_extra");
        final int _cursorIndexOfSame = CursorUtil.getColumnIndexOrThrow(_cursor, "is_same");
        final int _cursorIndexOfUpdateFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "update_flg");
        final int _cursorIndexOfSameId = CursorUtil.getColumnIndexOrThrow(_cursor, "same_id");
        final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
        final int _cursorIndexOfRealSender = CursorUtil.getColumnIndexOrThrow(_cursor, "real_sender");
        // The list is presized to the row count. An empty cursor yields an empty list.
        final List<ImGroupMessage> _result = new ArrayList<ImGroupMessage>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ImGroupMessage _item;
          _item = new ImGroupMessage();
          final Long _tmpId;
          // Nullable columns are checked with isNull first, because getLong and getInt return 0
          // for NULL. Without the check, a stored NULL would come back as 0.
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          _item.setId(_tmpId);
          final Long _tmpMsgId;
          if (_cursor.isNull(_cursorIndexOfMsgId)) {
            _tmpMsgId = null;
          } else {
            _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
          }
          _item.setMsgId(_tmpMsgId);
          final String _tmpOaMsgId;
          if (_cursor.isNull(_cursorIndexOfOaMsgId)) {
            _tmpOaMsgId = null;
          } else {
            _tmpOaMsgId = _cursor.getString(_cursorIndexOfOaMsgId);
          }
          _item.setOaMsgId(_tmpOaMsgId);
          final String _tmpFromId;
          if (_cursor.isNull(_cursorIndexOfFromId)) {
            _tmpFromId = null;
          } else {
            _tmpFromId = _cursor.getString(_cursorIndexOfFromId);
          }
          _item.setFromId(_tmpFromId);
          final String _tmpUuid;
          if (_cursor.isNull(_cursorIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
          }
          _item.setUuid(_tmpUuid);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          _item.setName(_tmpName);
          final Integer _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getInt(_cursorIndexOfType);
          }
          _item.setType(_tmpType);
          final String _tmpContent;
          if (_cursor.isNull(_cursorIndexOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
          }
          _item.setContent(_tmpContent);
          final String _tmpPayload;
          if (_cursor.isNull(_cursorIndexOfPayload)) {
            _tmpPayload = null;
          } else {
            _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
          }
          _item.setPayload(_tmpPayload);
          final Integer _tmpIsSenderFlag;
          if (_cursor.isNull(_cursorIndexOfIsSenderFlag)) {
            _tmpIsSenderFlag = null;
          } else {
            _tmpIsSenderFlag = _cursor.getInt(_cursorIndexOfIsSenderFlag);
          }
          _item.setIsSenderFlag(_tmpIsSenderFlag);
          final Integer _tmpContactType;
          if (_cursor.isNull(_cursorIndexOfContactType)) {
            _tmpContactType = null;
          } else {
            _tmpContactType = _cursor.getInt(_cursorIndexOfContactType);
          }
          _item.setContactType(_tmpContactType);
          final Integer _tmpDeliveryState;
          if (_cursor.isNull(_cursorIndexOfDeliveryState)) {
            _tmpDeliveryState = null;
          } else {
            _tmpDeliveryState = _cursor.getInt(_cursorIndexOfDeliveryState);
          }
          _item.setDeliveryState(_tmpDeliveryState);
          final Integer _tmpStatus;
          if (_cursor.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
          }
          _item.setStatus(_tmpStatus);
          final Integer _tmpReadFlag;
          if (_cursor.isNull(_cursorIndexOfReadFlag)) {
            _tmpReadFlag = null;
          } else {
            _tmpReadFlag = _cursor.getInt(_cursorIndexOfReadFlag);
          }
          _item.setReadFlag(_tmpReadFlag);
          final Integer _tmpOtherReadFlag;
          if (_cursor.isNull(_cursorIndexOfOtherReadFlag)) {
            _tmpOtherReadFlag = null;
          } else {
            _tmpOtherReadFlag = _cursor.getInt(_cursorIndexOfOtherReadFlag);
          }
          _item.setOtherReadFlag(_tmpOtherReadFlag);
          final String _tmpFileKey;
          if (_cursor.isNull(_cursorIndexOfFileKey)) {
            _tmpFileKey = null;
          } else {
            _tmpFileKey = _cursor.getString(_cursorIndexOfFileKey);
          }
          _item.setFileKey(_tmpFileKey);
          final String _tmpFileName;
          if (_cursor.isNull(_cursorIndexOfFileName)) {
            _tmpFileName = null;
          } else {
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
          }
          _item.setFileName(_tmpFileName);
          final String _tmpExtraData;
          if (_cursor.isNull(_cursorIndexOfExtraData)) {
            _tmpExtraData = null;
          } else {
            _tmpExtraData = _cursor.getString(_cursorIndexOfExtraData);
          }
          _item.setExtraData(_tmpExtraData);
          // send_time and create_time are stored as text and turned into Date by ConverterFactory.
          // A NULL column passes null into the converter, and whatever it returns is stored.
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfSendTime)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfSendTime);
          }
          final Date _tmpSendTime = ConverterFactory.fromStringToDate(_tmp);
          _item.setSendTime(_tmpSendTime);
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfCreateTime)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfCreateTime);
          }
          final Date _tmpCreateTime = ConverterFactory.fromStringToDate(_tmp_1);
          _item.setCreateTime(_tmpCreateTime);
          final Integer _tmpIsTimeMark;
          if (_cursor.isNull(_cursorIndexOfIsTimeMark)) {
            _tmpIsTimeMark = null;
          } else {
            _tmpIsTimeMark = _cursor.getInt(_cursorIndexOfIsTimeMark);
          }
          _item.setIsTimeMark(_tmpIsTimeMark);
          // filePath and thumbnail are written straight to fields instead of through setters. Any
          // logic a setter might add does not run for these two.
          if (_cursor.isNull(_cursorIndexOfFilePath)) {
            _item.filePath = null;
          } else {
            _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
          }
          if (_cursor.isNull(_cursorIndexOfThumbnail)) {
            _item.thumbnail = null;
          } else {
            _item.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
          }
          final String _tmpMessageSaveTimestamp;
          if (_cursor.isNull(_cursorIndexOfMessageSaveTimestamp)) {
            _tmpMessageSaveTimestamp = null;
          } else {
            _tmpMessageSaveTimestamp = _cursor.getString(_cursorIndexOfMessageSaveTimestamp);
          }
          _item.setMessageSaveTimestamp(_tmpMessageSaveTimestamp);
          final String _tmpAudioToWord;
          if (_cursor.isNull(_cursorIndexOfAudioToWord)) {
            _tmpAudioToWord = null;
          } else {
            _tmpAudioToWord = _cursor.getString(_cursorIndexOfAudioToWord);
          }
          _item.setAudioToWord(_tmpAudioToWord);
          final String _tmpIsTraceWait;
          if (_cursor.isNull(_cursorIndexOfIsTraceWait)) {
            _tmpIsTraceWait = null;
          } else {
            _tmpIsTraceWait = _cursor.getString(_cursorIndexOfIsTraceWait);
          }
          _item.setIsTraceWait(_tmpIsTraceWait);
          final String _tmpSimAccount;
          if (_cursor.isNull(_cursorIndexOfSimAccount)) {
            _tmpSimAccount = null;
          } else {
            _tmpSimAccount = _cursor.getString(_cursorIndexOfSimAccount);
          }
          _item.setSimAccount(_tmpSimAccount);
          final String _tmpSerialId;
          if (_cursor.isNull(_cursorIndexOfSerialId)) {
            _tmpSerialId = null;
          } else {
            _tmpSerialId = _cursor.getString(_cursorIndexOfSerialId);
          }
          _item.setSerialId(_tmpSerialId);
          final Integer _tmpSimType;
          if (_cursor.isNull(_cursorIndexOfSimType)) {
            _tmpSimType = null;
          } else {
            _tmpSimType = _cursor.getInt(_cursorIndexOfSimType);
          }
          _item.setSimType(_tmpSimType);
          final String _tmpPacketId;
          if (_cursor.isNull(_cursorIndexOfPacketId)) {
            _tmpPacketId = null;
          } else {
            _tmpPacketId = _cursor.getString(_cursorIndexOfPacketId);
          }
          _item.setPacketId(_tmpPacketId);
          final Integer _tmpUnreadNum;
          if (_cursor.isNull(_cursorIndexOfUnreadNum)) {
            _tmpUnreadNum = null;
          } else {
            _tmpUnreadNum = _cursor.getInt(_cursorIndexOfUnreadNum);
          }
          _item.setUnreadNum(_tmpUnreadNum);
          // is_need_message_list is read without a NULL check into a primitive boolean. A NULL
          // column therefore becomes false, and any nonzero value becomes true.
          final boolean _tmpNeedMessageList;
          _tmpNeedMessageList = _cursor.getInt(_cursorIndexOfNeedMessageList) != 0;
          _item.setNeedMessageList(_tmpNeedMessageList);
          // index_num is read into an int with no NULL check, so a NULL column becomes 0.
          _item.indexNum = _cursor.getInt(_cursorIndexOfIndexNum);
          final Integer _tmpPReaded;
          if (_cursor.isNull(_cursorIndexOfPReaded)) {
            _tmpPReaded = null;
          } else {
            _tmpPReaded = _cursor.getInt(_cursorIndexOfPReaded);
          }
          _item.setPReaded(_tmpPReaded);
          final Integer _tmpPAll;
          if (_cursor.isNull(_cursorIndexOfPAll)) {
            _tmpPAll = null;
          } else {
            _tmpPAll = _cursor.getInt(_cursorIndexOfPAll);
          }
          _item.setPAll(_tmpPAll);
          final String _tmpReplyInfo;
          if (_cursor.isNull(_cursorIndexOfReplyInfo)) {
            _tmpReplyInfo = null;
          } else {
            _tmpReplyInfo = _cursor.getString(_cursorIndexOfReplyInfo);
          }
          _item.setReplyInfo(_tmpReplyInfo);
          final Long _tmpReplyRootMsgId;
          if (_cursor.isNull(_cursorIndexOfReplyRootMsgId)) {
            _tmpReplyRootMsgId = null;
          } else {
            _tmpReplyRootMsgId = _cursor.getLong(_cursorIndexOfReplyRootMsgId);
          }
          _item.setReplyRootMsgId(_tmpReplyRootMsgId);
          final Long _tmpReplyParentMsgId;
          if (_cursor.isNull(_cursorIndexOfReplyParentMsgId)) {
            _tmpReplyParentMsgId = null;
          } else {
            _tmpReplyParentMsgId = _cursor.getLong(_cursorIndexOfReplyParentMsgId);
          }
          _item.setReplyParentMsgId(_tmpReplyParentMsgId);
          final String _tmpAlts;
          if (_cursor.isNull(_cursorIndexOfAlts)) {
            _tmpAlts = null;
          } else {
            _tmpAlts = _cursor.getString(_cursorIndexOfAlts);
          }
          _item.setAlts(_tmpAlts);
          final String _tmpDomain;
          if (_cursor.isNull(_cursorIndexOfDomain)) {
            _tmpDomain = null;
          } else {
            _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
          }
          _item.setDomain(_tmpDomain);
          final Long _tmpUpdateMsgId;
          if (_cursor.isNull(_cursorIndexOfUpdateMsgId)) {
            _tmpUpdateMsgId = null;
          } else {
            _tmpUpdateMsgId = _cursor.getLong(_cursorIndexOfUpdateMsgId);
          }
          _item.setUpdateMsgId(_tmpUpdateMsgId);
          final String _tmpGroupExtra;
          if (_cursor.isNull(_cursorIndexOfGroupExtra)) {
            _tmpGroupExtra = null;
          } else {
            _tmpGroupExtra = _cursor.getString(_cursorIndexOfGroupExtra);
          }
          _item.setGroupExtra(_tmpGroupExtra);
          final String _tmpMsgExtra;
          if (_cursor.isNull(_cursorIndexOfMsgExtra)) {
            _tmpMsgExtra = null;
          } else {
            _tmpMsgExtra = _cursor.getString(_cursorIndexOfMsgExtra);
          }
          _item.setMsgExtra(_tmpMsgExtra);
          final Integer _tmpSame;
          if (_cursor.isNull(_cursorIndexOfSame)) {
            _tmpSame = null;
          } else {
            _tmpSame = _cursor.getInt(_cursorIndexOfSame);
          }
          // is_same keeps three states. NULL stays null, 0 becomes false, and any other number
          // becomes true (for example 2 gives true).
          final Boolean _tmpSame_1;
          if (_tmpSame == null) {
            _tmpSame_1 = null;
          } else {
            _tmpSame_1 = _tmpSame != 0;
          }
          _item.setSame(_tmpSame_1);
          final Integer _tmpUpdateFlg;
          if (_cursor.isNull(_cursorIndexOfUpdateFlg)) {
            _tmpUpdateFlg = null;
          } else {
            _tmpUpdateFlg = _cursor.getInt(_cursorIndexOfUpdateFlg);
          }
          _item.setUpdateFlg(_tmpUpdateFlg);
          final String _tmpSameId;
          if (_cursor.isNull(_cursorIndexOfSameId)) {
            _tmpSameId = null;
          } else {
            _tmpSameId = _cursor.getString(_cursorIndexOfSameId);
          }
          _item.setSameId(_tmpSameId);
          // The WHERE clause admits only rows with is_delete 0 or NULL, so this value is always 0
          // or null here.
          final Integer _tmpIs_delete;
          if (_cursor.isNull(_cursorIndexOfIsDelete)) {
            _tmpIs_delete = null;
          } else {
            _tmpIs_delete = _cursor.getInt(_cursorIndexOfIsDelete);
          }
          _item.setIs_delete(_tmpIs_delete);
          final String _tmpRealSender;
          if (_cursor.isNull(_cursorIndexOfRealSender)) {
            _tmpRealSender = null;
          } else {
            _tmpRealSender = _cursor.getString(_cursorIndexOfRealSender);
          }
          _item.setRealSender(_tmpRealSender);
          _result.add(_item);
        }
        // The transaction is marked successful only after every row is mapped. If mapping throws,
        // endTransaction runs without this mark and the transaction is rolled back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the statement released before the outer finally ends the
        // transaction. This order holds on both the success path and the exception path.
        _cursor.close();
        // The statement goes back to Room's shared pool and must not be touched after this.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ImGroupMessage> searchMessagesByPacketId(String uuid, String packetId) {
    // Deleted rows are filtered out, and a NULL is_delete counts as not deleted. The uuid and
    // packet_id tests use "=", so a NULL argument or NULL column never matches and such rows are
    // never returned.
    final String _sql = "SELECT * FROM IMGROUPMESSAGE WHERE (is_delete = 0 OR is_delete is null) AND uuid=? AND packet_id=?";
    // The argument count of 2 must match the number of '?' placeholders in the SQL. The statement
    // comes from a shared pool, so it must be released once the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Bind indexes start at 1 and follow the order of the placeholders: 1 is uuid and 2 is
    // packet_id.
    int _argIndex = 1;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    _argIndex = 2;
    if (packetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packetId);
    }
    // Fails fast when this blocking call runs inside a suspending transaction, so the two kinds of
    // transaction are not mixed on one connection.
    __db.assertNotSuspendingTransaction();
    // The read runs inside a transaction so that all rows come from one consistent state, even if
    // the cursor loads them in several windows.
    __db.beginTransaction();
    try {
      // No cancellation signal is passed, so once started the query cannot be cancelled from
      // outside.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Every column index is resolved once, before the loop. A missing column throws here, so
        // each name must match the table schema exactly.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
        final int _cursorIndexOfOaMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "oa_msg_id");
        final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_id");
        final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_content");
        final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
        final int _cursorIndexOfIsSenderFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sender_flag");
        final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_type");
        final int _cursorIndexOfDeliveryState = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_state");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfReadFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "read_flag");
        final int _cursorIndexOfOtherReadFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "other_read_flag");
        final int _cursorIndexOfFileKey = CursorUtil.getColumnIndexOrThrow(_cursor, "file_key");
        final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
        final int _cursorIndexOfExtraData = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_data");
        final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "send_time");
        final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
        final int _cursorIndexOfIsTimeMark = CursorUtil.getColumnIndexOrThrow(_cursor, "is_time_mark");
        final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
        final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
        final int _cursorIndexOfMessageSaveTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "message_save_timestamp");
        final int _cursorIndexOfAudioToword = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_toword");
        final int _cursorIndexOfIsTraceWait = CursorUtil.getColumnIndexOrThrow(_cursor, "is_trace_wait");
        final int _cursorIndexOfSimAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_account");
        final int _cursorIndexOfSerialId = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_id");
        final int _cursorIndexOfSimType = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_type");
        final int _cursorIndexOfPacketId = CursorUtil.getColumnIndexOrThrow(_cursor, "packet_id");
        final int _cursorIndexOfUnreadNum = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_num");
        final int _cursorIndexOfNeedMessageList = CursorUtil.getColumnIndexOrThrow(_cursor, "is_need_message_list");
        final int _cursorIndexOfIndexNum = CursorUtil.getColumnIndexOrThrow(_cursor, "index_num");
        final int _cursorIndexOfPReaded = CursorUtil.getColumnIndexOrThrow(_cursor, "p_readed");
        final int _cursorIndexOfPAll = CursorUtil.getColumnIndexOrThrow(_cursor, "p_all");
        final int _cursorIndexOfReplyInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_info");
        final int _cursorIndexOfReplyRootMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_root_msg_id");
        final int _cursorIndexOfReplyParentMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_parent_msg_id");
        final int _cursorIndexOfAlts = CursorUtil.getColumnIndexOrThrow(_cursor, "alts");
        final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
        final int _cursorIndexOfUpdateMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "update_msg_id");
        final int _cursorIndexOfGroupExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "group_extra");
        final int _cursorIndexOfMsgExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_extra");
        final int _cursorIndexOfIsSame = CursorUtil.getColumnIndexOrThrow(_cursor, "is_same");
        final int _cursorIndexOfUpdateFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "update_flg");
        final int _cursorIndexOfSameId = CursorUtil.getColumnIndexOrThrow(_cursor, "same_id");
        final int _cursorIndexOfIs_delete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
        final int _cursorIndexOfRealSender = CursorUtil.getColumnIndexOrThrow(_cursor, "real_sender");
        // The list is sized to the row count, so an empty cursor yields an empty list.
        final List<ImGroupMessage> _result = new ArrayList<ImGroupMessage>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ImGroupMessage _item;
          _item = new ImGroupMessage();
          final Long _tmpId;
          // Numeric columns mapped to boxed types check isNull first, because getLong and getInt
          // would turn NULL into 0.
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          _item.setId(_tmpId);
          final Long _tmpMsgId;
          if (_cursor.isNull(_cursorIndexOfMsgId)) {
            _tmpMsgId = null;
          } else {
            _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
          }
          _item.setMsgId(_tmpMsgId);
          final String _tmpOaMsgId;
          if (_cursor.isNull(_cursorIndexOfOaMsgId)) {
            _tmpOaMsgId = null;
          } else {
            _tmpOaMsgId = _cursor.getString(_cursorIndexOfOaMsgId);
          }
          _item.setOaMsgId(_tmpOaMsgId);
          final String _tmpFromId;
          if (_cursor.isNull(_cursorIndexOfFromId)) {
            _tmpFromId = null;
          } else {
            _tmpFromId = _cursor.getString(_cursorIndexOfFromId);
          }
          _item.setFromId(_tmpFromId);
          final String _tmpUuid;
          if (_cursor.isNull(_cursorIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
          }
          _item.setUuid(_tmpUuid);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          _item.setName(_tmpName);
          final Integer _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getInt(_cursorIndexOfType);
          }
          _item.setType(_tmpType);
          final String _tmpContent;
          if (_cursor.isNull(_cursorIndexOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
          }
          _item.setContent(_tmpContent);
          final String _tmpPayload;
          if (_cursor.isNull(_cursorIndexOfPayload)) {
            _tmpPayload = null;
          } else {
            _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
          }
          _item.setPayload(_tmpPayload);
          final Integer _tmpIsSenderFlag;
          if (_cursor.isNull(_cursorIndexOfIsSenderFlag)) {
            _tmpIsSenderFlag = null;
          } else {
            _tmpIsSenderFlag = _cursor.getInt(_cursorIndexOfIsSenderFlag);
          }
          _item.setIsSenderFlag(_tmpIsSenderFlag);
          final Integer _tmpContactType;
          if (_cursor.isNull(_cursorIndexOfContactType)) {
            _tmpContactType = null;
          } else {
            _tmpContactType = _cursor.getInt(_cursorIndexOfContactType);
          }
          _item.setContactType(_tmpContactType);
          final Integer _tmpDeliveryState;
          if (_cursor.isNull(_cursorIndexOfDeliveryState)) {
            _tmpDeliveryState = null;
          } else {
            _tmpDeliveryState = _cursor.getInt(_cursorIndexOfDeliveryState);
          }
          _item.setDeliveryState(_tmpDeliveryState);
          final Integer _tmpStatus;
          if (_cursor.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
          }
          _item.setStatus(_tmpStatus);
          final Integer _tmpReadFlag;
          if (_cursor.isNull(_cursorIndexOfReadFlag)) {
            _tmpReadFlag = null;
          } else {
            _tmpReadFlag = _cursor.getInt(_cursorIndexOfReadFlag);
          }
          _item.setReadFlag(_tmpReadFlag);
          final Integer _tmpOtherReadFlag;
          if (_cursor.isNull(_cursorIndexOfOtherReadFlag)) {
            _tmpOtherReadFlag = null;
          } else {
            _tmpOtherReadFlag = _cursor.getInt(_cursorIndexOfOtherReadFlag);
          }
          _item.setOtherReadFlag(_tmpOtherReadFlag);
          final String _tmpFileKey;
          if (_cursor.isNull(_cursorIndexOfFileKey)) {
            _tmpFileKey = null;
          } else {
            _tmpFileKey = _cursor.getString(_cursorIndexOfFileKey);
          }
          _item.setFileKey(_tmpFileKey);
          final String _tmpFileName;
          if (_cursor.isNull(_cursorIndexOfFileName)) {
            _tmpFileName = null;
          } else {
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
          }
          _item.setFileName(_tmpFileName);
          final String _tmpExtraData;
          if (_cursor.isNull(_cursorIndexOfExtraData)) {
            _tmpExtraData = null;
          } else {
            _tmpExtraData = _cursor.getString(_cursorIndexOfExtraData);
          }
          _item.setExtraData(_tmpExtraData);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfSendTime)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfSendTime);
          }
          // The stored text, null included, goes straight to the converter. How an unparsable or
          // null value becomes a date depends on ConverterFactory.fromStringToDate.
          _item.setSendTime(ConverterFactory.fromStringToDate(_tmp));
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfCreateTime)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfCreateTime);
          }
          // create_time follows the same string-to-date path as send_time.
          _item.setCreateTime(ConverterFactory.fromStringToDate(_tmp_1));
          final Integer _tmpIsTimeMark;
          if (_cursor.isNull(_cursorIndexOfIsTimeMark)) {
            _tmpIsTimeMark = null;
          } else {
            _tmpIsTimeMark = _cursor.getInt(_cursorIndexOfIsTimeMark);
          }
          _item.setIsTimeMark(_tmpIsTimeMark);
          // filePath and thumbnail are written directly to the fields instead of through setters.
          if (_cursor.isNull(_cursorIndexOfFilePath)) {
            _item.filePath = null;
          } else {
            _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
          }
          if (_cursor.isNull(_cursorIndexOfThumbnail)) {
            _item.thumbnail = null;
          } else {
            _item.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
          }
          final String _tmpMessageSaveTimestamp;
          if (_cursor.isNull(_cursorIndexOfMessageSaveTimestamp)) {
            _tmpMessageSaveTimestamp = null;
          } else {
            _tmpMessageSaveTimestamp = _cursor.getString(_cursorIndexOfMessageSaveTimestamp);
          }
          _item.setMessageSaveTimestamp(_tmpMessageSaveTimestamp);
          final String _tmpAudioToWord;
          if (_cursor.isNull(_cursorIndexOfAudioToword)) {
            _tmpAudioToWord = null;
          } else {
            _tmpAudioToWord = _cursor.getString(_cursorIndexOfAudioToword);
          }
          _item.setAudioToWord(_tmpAudioToWord);
          final String _tmpIsTraceWait;
          if (_cursor.isNull(_cursorIndexOfIsTraceWait)) {
            _tmpIsTraceWait = null;
          } else {
            _tmpIsTraceWait = _cursor.getString(_cursorIndexOfIsTraceWait);
          }
          _item.setIsTraceWait(_tmpIsTraceWait);
          final String _tmpSimAccount;
          if (_cursor.isNull(_cursorIndexOfSimAccount)) {
            _tmpSimAccount = null;
          } else {
            _tmpSimAccount = _cursor.getString(_cursorIndexOfSimAccount);
          }
          _item.setSimAccount(_tmpSimAccount);
          final String _tmpSerialId;
          if (_cursor.isNull(_cursorIndexOfSerialId)) {
            _tmpSerialId = null;
          } else {
            _tmpSerialId = _cursor.getString(_cursorIndexOfSerialId);
          }
          _item.setSerialId(_tmpSerialId);
          final Integer _tmpSimType;
          if (_cursor.isNull(_cursorIndexOfSimType)) {
            _tmpSimType = null;
          } else {
            _tmpSimType = _cursor.getInt(_cursorIndexOfSimType);
          }
          _item.setSimType(_tmpSimType);
          final String _tmpPacketId;
          if (_cursor.isNull(_cursorIndexOfPacketId)) {
            _tmpPacketId = null;
          } else {
            _tmpPacketId = _cursor.getString(_cursorIndexOfPacketId);
          }
          _item.setPacketId(_tmpPacketId);
          final Integer _tmpUnreadNum;
          if (_cursor.isNull(_cursorIndexOfUnreadNum)) {
            _tmpUnreadNum = null;
          } else {
            _tmpUnreadNum = _cursor.getInt(_cursorIndexOfUnreadNum);
          }
          _item.setUnreadNum(_tmpUnreadNum);
          final boolean _tmpIsNeedMessageList;
          // This column has no null check, so a NULL value reads as 0 and becomes false. Any
          // non-zero value, for example 2, becomes true.
          _tmpIsNeedMessageList = _cursor.getInt(_cursorIndexOfNeedMessageList) != 0;
          _item.setNeedMessageList(_tmpIsNeedMessageList);
          // indexNum is a primitive int, so a NULL index_num silently becomes 0 rather than null.
          _item.indexNum = _cursor.getInt(_cursorIndexOfIndexNum);
          final Integer _tmpPReaded;
          if (_cursor.isNull(_cursorIndexOfPReaded)) {
            _tmpPReaded = null;
          } else {
            _tmpPReaded = _cursor.getInt(_cursorIndexOfPReaded);
          }
          _item.setPReaded(_tmpPReaded);
          final Integer _tmpPAll;
          if (_cursor.isNull(_cursorIndexOfPAll)) {
            _tmpPAll = null;
          } else {
            _tmpPAll = _cursor.getInt(_cursorIndexOfPAll);
          }
          _item.setPAll(_tmpPAll);
          final String _tmpReplyInfo;
          if (_cursor.isNull(_cursorIndexOfReplyInfo)) {
            _tmpReplyInfo = null;
          } else {
            _tmpReplyInfo = _cursor.getString(_cursorIndexOfReplyInfo);
          }
          _item.setReplyInfo(_tmpReplyInfo);
          final Long _tmpReplyRootMsgId;
          if (_cursor.isNull(_cursorIndexOfReplyRootMsgId)) {
            _tmpReplyRootMsgId = null;
          } else {
            _tmpReplyRootMsgId = _cursor.getLong(_cursorIndexOfReplyRootMsgId);
          }
          _item.setReplyRootMsgId(_tmpReplyRootMsgId);
          final Long _tmpReplyParentMsgId;
          if (_cursor.isNull(_cursorIndexOfReplyParentMsgId)) {
            _tmpReplyParentMsgId = null;
          } else {
            _tmpReplyParentMsgId = _cursor.getLong(_cursorIndexOfReplyParentMsgId);
          }
          _item.setReplyParentMsgId(_tmpReplyParentMsgId);
          final String _tmpAlts;
          if (_cursor.isNull(_cursorIndexOfAlts)) {
            _tmpAlts = null;
          } else {
            _tmpAlts = _cursor.getString(_cursorIndexOfAlts);
          }
          _item.setAlts(_tmpAlts);
          final String _tmpDomain;
          if (_cursor.isNull(_cursorIndexOfDomain)) {
            _tmpDomain = null;
          } else {
            _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
          }
          _item.setDomain(_tmpDomain);
          final Long _tmpUpdateMsgId;
          if (_cursor.isNull(_cursorIndexOfUpdateMsgId)) {
            _tmpUpdateMsgId = null;
          } else {
            _tmpUpdateMsgId = _cursor.getLong(_cursorIndexOfUpdateMsgId);
          }
          _item.setUpdateMsgId(_tmpUpdateMsgId);
          final String _tmpGroupExtra;
          if (_cursor.isNull(_cursorIndexOfGroupExtra)) {
            _tmpGroupExtra = null;
          } else {
            _tmpGroupExtra = _cursor.getString(_cursorIndexOfGroupExtra);
          }
          _item.setGroupExtra(_tmpGroupExtra);
          final String _tmpMsgExtra;
          if (_cursor.isNull(_cursorIndexOfMsgExtra)) {
            _tmpMsgExtra = null;
          } else {
            _tmpMsgExtra = _cursor.getString(_cursorIndexOfMsgExtra);
          }
          _item.setMsgExtra(_tmpMsgExtra);
          final Integer _tmpIsSame;
          if (_cursor.isNull(_cursorIndexOfIsSame)) {
            _tmpIsSame = null;
          } else {
            _tmpIsSame = _cursor.getInt(_cursorIndexOfIsSame);
          }
          // The nullable integer becomes a nullable Boolean, which keeps three states. NULL stays
          // null, 0 becomes false, and any other value, for example 5, becomes true.
          final Boolean _tmpSame;
          if (_tmpIsSame == null) {
            _tmpSame = null;
          } else {
            _tmpSame = _tmpIsSame != 0;
          }
          _item.setSame(_tmpSame);
          final Integer _tmpUpdateFlg;
          if (_cursor.isNull(_cursorIndexOfUpdateFlg)) {
            _tmpUpdateFlg = null;
          } else {
            _tmpUpdateFlg = _cursor.getInt(_cursorIndexOfUpdateFlg);
          }
          _item.setUpdateFlg(_tmpUpdateFlg);
          final String _tmpSameId;
          if (_cursor.isNull(_cursorIndexOfSameId)) {
            _tmpSameId = null;
          } else {
            _tmpSameId = _cursor.getString(_cursorIndexOfSameId);
          }
          _item.setSameId(_tmpSameId);
          final Integer _tmpIs_delete;
          if (_cursor.isNull(_cursorIndexOfIs_delete)) {
            _tmpIs_delete = null;
          } else {
            _tmpIs_delete = _cursor.getInt(_cursorIndexOfIs_delete);
          }
          // Because of the WHERE clause, this value is always 0 or null for rows returned here.
          _item.setIs_delete(_tmpIs_delete);
          final String _tmpRealSender;
          if (_cursor.isNull(_cursorIndexOfRealSender)) {
            _tmpRealSender = null;
          } else {
            _tmpRealSender = _cursor.getString(_cursorIndexOfRealSender);
          }
          _item.setRealSender(_tmpRealSender);
          _result.add(_item);
        }
        // The transaction is marked successful only after every row has been mapped. An exception
        // during mapping skips this line.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed before the statement goes back to the pool. Neither may be used
        // after this point.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // This runs even when the query or the mapping throws, so the transaction is always ended
      // and the connection is not left holding it.
      __db.endTransaction();
    }
  }

  /**
   * Returns the undeleted messages of the given uuid whose packet_id or same_id matches,
   * newest msg_id first.
   */
  @Override
  public List<ImGroupMessage> searchMessagesBySameId(String uuid, String packetId, String sameId) {
    // Binding null for any argument makes its comparison NULL in SQL, so it never matches: a null
    // uuid always yields an empty list, and a null packetId leaves only the same_id test able to
    // match. A NULL is_delete counts as not deleted. In the DESC order, rows with a NULL msg_id
    // come last, since SQLite sorts NULL below every value.
    final String _sql = "SELECT * FROM IMGROUPMESSAGE WHERE (is_delete = 0 OR is_delete is null) AND uuid=? AND (packet_id=? OR same_id=?) ORDER BY msg_id DESC";
    // The argument count must equal the number of placeholders in the query; the bindings below
    // fill slots 1 to 3 in placeholder order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    _argIndex = 2;
    if (packetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packetId);
    }
    _argIndex = 3;
    if (sameId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sameId);
    }
    // Blocking queries are refused while a suspending transaction holds the database, so this
    // check runs before the transaction is opened.
    __db.assertNotSuspendingTransaction();
    // All rows are read inside one transaction so they come from a consistent state, even if the
    // cursor fills its window in several batches.
    __db.beginTransaction();
    try {
      // The cursor is not copied and no cancellation signal is passed, so the query cannot be
      // cancelled once started.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Columns are looked up by name, so their order in the table does not matter. A missing
        // column throws here, before any row is read.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
        final int _cursorIndexOfOaMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "oa_msg_id");
        final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_id");
        final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_content");
        final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
        final int _cursorIndexOfIsSenderFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sender_flag");
        final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_type");
        final int _cursorIndexOfDeliveryState = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_state");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfReadFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "read_flag");
        final int _cursorIndexOfOtherReadFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "other_read_flag");
        final int _cursorIndexOfFileKey = CursorUtil.getColumnIndexOrThrow(_cursor, "file_key");
        final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
        final int _cursorIndexOfExtraData = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_data");
        final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "send_time");
        final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
        final int _cursorIndexOfIsTimeMark = CursorUtil.getColumnIndexOrThrow(_cursor, "is_time_mark");
        final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
        final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
        final int _cursorIndexOfMessageSaveTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "message_save_timestamp");
        final int _cursorIndexOfAudioToWord = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_toword");
        final int _cursorIndexOfIsTraceWait = CursorUtil.getColumnIndexOrThrow(_cursor, "is_trace_wait");
        final int _cursorIndexOfSimAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_account");
        final int _cursorIndexOfSerialId = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_id");
        final int _cursorIndexOfSimType = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_type");
        final int _cursorIndexOfPacketId = CursorUtil.getColumnIndexOrThrow(_cursor, "packet_id");
        final int _cursorIndexOfUnreadNum = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_num");
        final int _cursorIndexOfIsNeedMessageList = CursorUtil.getColumnIndexOrThrow(_cursor, "is_need_message_list");
        final int _cursorIndexOfIndexNum = CursorUtil.getColumnIndexOrThrow(_cursor, "index_num");
        final int _cursorIndexOfPReaded = CursorUtil.getColumnIndexOrThrow(_cursor, "p_readed");
        final int _cursorIndexOfPAll = CursorUtil.getColumnIndexOrThrow(_cursor, "p_all");
        final int _cursorIndexOfReplyInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_info");
        final int _cursorIndexOfReplyRootMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_root_msg_id");
        final int _cursorIndexOfReplyParentMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_parent_msg_id");
        final int _cursorIndexOfAlts = CursorUtil.getColumnIndexOrThrow(_cursor, "alts");
        final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
        final int _cursorIndexOfUpdateMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "update_msg_id");
        final int _cursorIndexOfGroupExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "group_extra");
        final int _cursorIndexOfMsgExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_extra");
        final int _cursorIndexOfIsSame = CursorUtil.getColumnIndexOrThrow(_cursor, "is_same");
        final int _cursorIndexOfUpdateFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "update_flg");
        final int _cursorIndexOfSameId = CursorUtil.getColumnIndexOrThrow(_cursor, "same_id");
        final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
        final int _cursorIndexOfRealSender = CursorUtil.getColumnIndexOrThrow(_cursor, "real_sender");
        // Presizing to the row count avoids regrowing the list. A query with no matches returns an
        // empty list, never null.
        final List<ImGroupMessage> _result = new ArrayList<ImGroupMessage>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ImGroupMessage _item;
          _item = new ImGroupMessage();
          final Long _tmpId;
          // Checking isNull first keeps a NULL column as null rather than letting the cursor turn
          // it into 0. Every nullable column below follows the same rule.
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          _item.setId(_tmpId);
          final Long _tmpMsgId;
          if (_cursor.isNull(_cursorIndexOfMsgId)) {
            _tmpMsgId = null;
          } else {
            _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
          }
          _item.setMsgId(_tmpMsgId);
          final String _tmpOaMsgId;
          if (_cursor.isNull(_cursorIndexOfOaMsgId)) {
            _tmpOaMsgId = null;
          } else {
            _tmpOaMsgId = _cursor.getString(_cursorIndexOfOaMsgId);
          }
          _item.setOaMsgId(_tmpOaMsgId);
          final String _tmpFromId;
          if (_cursor.isNull(_cursorIndexOfFromId)) {
            _tmpFromId = null;
          } else {
            _tmpFromId = _cursor.getString(_cursorIndexOfFromId);
          }
          _item.setFromId(_tmpFromId);
          final String _tmpUuid;
          if (_cursor.isNull(_cursorIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
          }
          _item.setUuid(_tmpUuid);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          _item.setName(_tmpName);
          final Integer _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getInt(_cursorIndexOfType);
          }
          _item.setType(_tmpType);
          final String _tmpContent;
          if (_cursor.isNull(_cursorIndexOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
          }
          _item.setContent(_tmpContent);
          final String _tmpPayload;
          if (_cursor.isNull(_cursorIndexOfPayload)) {
            _tmpPayload = null;
          } else {
            _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
          }
          _item.setPayload(_tmpPayload);
          final Integer _tmpIsSenderFlag;
          if (_cursor.isNull(_cursorIndexOfIsSenderFlag)) {
            _tmpIsSenderFlag = null;
          } else {
            _tmpIsSenderFlag = _cursor.getInt(_cursorIndexOfIsSenderFlag);
          }
          _item.setIsSenderFlag(_tmpIsSenderFlag);
          final Integer _tmpContactType;
          if (_cursor.isNull(_cursorIndexOfContactType)) {
            _tmpContactType = null;
          } else {
            _tmpContactType = _cursor.getInt(_cursorIndexOfContactType);
          }
          _item.setContactType(_tmpContactType);
          final Integer _tmpDeliveryState;
          if (_cursor.isNull(_cursorIndexOfDeliveryState)) {
            _tmpDeliveryState = null;
          } else {
            _tmpDeliveryState = _cursor.getInt(_cursorIndexOfDeliveryState);
          }
          _item.setDeliveryState(_tmpDeliveryState);
          final Integer _tmpStatus;
          if (_cursor.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
          }
          _item.setStatus(_tmpStatus);
          final Integer _tmpReadFlag;
          if (_cursor.isNull(_cursorIndexOfReadFlag)) {
            _tmpReadFlag = null;
          } else {
            _tmpReadFlag = _cursor.getInt(_cursorIndexOfReadFlag);
          }
          _item.setReadFlag(_tmpReadFlag);
          final Integer _tmpOtherReadFlag;
          if (_cursor.isNull(_cursorIndexOfOtherReadFlag)) {
            _tmpOtherReadFlag = null;
          } else {
            _tmpOtherReadFlag = _cursor.getInt(_cursorIndexOfOtherReadFlag);
          }
          _item.setOtherReadFlag(_tmpOtherReadFlag);
          final String _tmpFileKey;
          if (_cursor.isNull(_cursorIndexOfFileKey)) {
            _tmpFileKey = null;
          } else {
            _tmpFileKey = _cursor.getString(_cursorIndexOfFileKey);
          }
          _item.setFileKey(_tmpFileKey);
          final String _tmpFileName;
          if (_cursor.isNull(_cursorIndexOfFileName)) {
            _tmpFileName = null;
          } else {
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
          }
          _item.setFileName(_tmpFileName);
          final String _tmpExtraData;
          if (_cursor.isNull(_cursorIndexOfExtraData)) {
            _tmpExtraData = null;
          } else {
            _tmpExtraData = _cursor.getString(_cursorIndexOfExtraData);
          }
          _item.setExtraData(_tmpExtraData);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfSendTime)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfSendTime);
          }
          // send_time is stored as text and turned into a date by the converter. A NULL column
          // reaches the converter as null.
          _item.setSendTime(ConverterFactory.fromStringToDate(_tmp));
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfCreateTime)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfCreateTime);
          }
          _item.setCreateTime(ConverterFactory.fromStringToDate(_tmp_1));
          final Integer _tmpIsTimeMark;
          if (_cursor.isNull(_cursorIndexOfIsTimeMark)) {
            _tmpIsTimeMark = null;
          } else {
            _tmpIsTimeMark = _cursor.getInt(_cursorIndexOfIsTimeMark);
          }
          _item.setIsTimeMark(_tmpIsTimeMark);
          // filePath and thumbnail are assigned straight to fields rather than through setters.
          if (_cursor.isNull(_cursorIndexOfFilePath)) {
            _item.filePath = null;
          } else {
            _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
          }
          if (_cursor.isNull(_cursorIndexOfThumbnail)) {
            _item.thumbnail = null;
          } else {
            _item.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
          }
          final String _tmpMessageSaveTimestamp;
          if (_cursor.isNull(_cursorIndexOfMessageSaveTimestamp)) {
            _tmpMessageSaveTimestamp = null;
          } else {
            _tmpMessageSaveTimestamp = _cursor.getString(_cursorIndexOfMessageSaveTimestamp);
          }
          _item.setMessageSaveTimestamp(_tmpMessageSaveTimestamp);
          final String _tmpAudioToWord;
          if (_cursor.isNull(_cursorIndexOfAudioToWord)) {
            _tmpAudioToWord = null;
          } else {
            _tmpAudioToWord = _cursor.getString(_cursorIndexOfAudioToWord);
          }
          _item.setAudioToWord(_tmpAudioToWord);
          final String _tmpIsTraceWait;
          if (_cursor.isNull(_cursorIndexOfIsTraceWait)) {
            _tmpIsTraceWait = null;
          } else {
            _tmpIsTraceWait = _cursor.getString(_cursorIndexOfIsTraceWait);
          }
          _item.setIsTraceWait(_tmpIsTraceWait);
          final String _tmpSimAccount;
          if (_cursor.isNull(_cursorIndexOfSimAccount)) {
            _tmpSimAccount = null;
          } else {
            _tmpSimAccount = _cursor.getString(_cursorIndexOfSimAccount);
          }
          _item.setSimAccount(_tmpSimAccount);
          final String _tmpSerialId;
          if (_cursor.isNull(_cursorIndexOfSerialId)) {
            _tmpSerialId = null;
          } else {
            _tmpSerialId = _cursor.getString(_cursorIndexOfSerialId);
          }
          _item.setSerialId(_tmpSerialId);
          final Integer _tmpSimType;
          if (_cursor.isNull(_cursorIndexOfSimType)) {
            _tmpSimType = null;
          } else {
            _tmpSimType = _cursor.getInt(_cursorIndexOfSimType);
          }
          _item.setSimType(_tmpSimType);
          final String _tmpPacketId;
          if (_cursor.isNull(_cursorIndexOfPacketId)) {
            _tmpPacketId = null;
          } else {
            _tmpPacketId = _cursor.getString(_cursorIndexOfPacketId);
          }
          _item.setPacketId(_tmpPacketId);
          final Integer _tmpUnreadNum;
          if (_cursor.isNull(_cursorIndexOfUnreadNum)) {
            _tmpUnreadNum = null;
          } else {
            _tmpUnreadNum = _cursor.getInt(_cursorIndexOfUnreadNum);
          }
          _item.setUnreadNum(_tmpUnreadNum);
          final boolean _tmpIsNeedMessageList;
          final int _tmp_2;
          // This column is read without a null check because the target is a primitive boolean. A
          // NULL value reads as 0 and becomes false, and any nonzero value becomes true, so 2
          // gives true.
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsNeedMessageList);
          _tmpIsNeedMessageList = _tmp_2 != 0;
          _item.setNeedMessageList(_tmpIsNeedMessageList);
          // indexNum is a primitive int, so a NULL column arrives as 0 and cannot be told apart
          // from a stored 0.
          _item.indexNum = _cursor.getInt(_cursorIndexOfIndexNum);
          final Integer _tmpPReaded;
          if (_cursor.isNull(_cursorIndexOfPReaded)) {
            _tmpPReaded = null;
          } else {
            _tmpPReaded = _cursor.getInt(_cursorIndexOfPReaded);
          }
          _item.setPReaded(_tmpPReaded);
          final Integer _tmpPAll;
          if (_cursor.isNull(_cursorIndexOfPAll)) {
            _tmpPAll = null;
          } else {
            _tmpPAll = _cursor.getInt(_cursorIndexOfPAll);
          }
          _item.setPAll(_tmpPAll);
          final String _tmpReplyInfo;
          if (_cursor.isNull(_cursorIndexOfReplyInfo)) {
            _tmpReplyInfo = null;
          } else {
            _tmpReplyInfo = _cursor.getString(_cursorIndexOfReplyInfo);
          }
          _item.setReplyInfo(_tmpReplyInfo);
          final Long _tmpReplyRootMsgId;
          if (_cursor.isNull(_cursorIndexOfReplyRootMsgId)) {
            _tmpReplyRootMsgId = null;
          } else {
            _tmpReplyRootMsgId = _cursor.getLong(_cursorIndexOfReplyRootMsgId);
          }
          _item.setReplyRootMsgId(_tmpReplyRootMsgId);
          final Long _tmpReplyParentMsgId;
          if (_cursor.isNull(_cursorIndexOfReplyParentMsgId)) {
            _tmpReplyParentMsgId = null;
          } else {
            _tmpReplyParentMsgId = _cursor.getLong(_cursorIndexOfReplyParentMsgId);
          }
          _item.setReplyParentMsgId(_tmpReplyParentMsgId);
          final String _tmpAlts;
          if (_cursor.isNull(_cursorIndexOfAlts)) {
            _tmpAlts = null;
          } else {
            _tmpAlts = _cursor.getString(_cursorIndexOfAlts);
          }
          _item.setAlts(_tmpAlts);
          final String _tmpDomain;
          if (_cursor.isNull(_cursorIndexOfDomain)) {
            _tmpDomain = null;
          } else {
            _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
          }
          _item.setDomain(_tmpDomain);
          final Long _tmpUpdateMsgId;
          if (_cursor.isNull(_cursorIndexOfUpdateMsgId)) {
            _tmpUpdateMsgId = null;
          } else {
            _tmpUpdateMsgId = _cursor.getLong(_cursorIndexOfUpdateMsgId);
          }
          _item.setUpdateMsgId(_tmpUpdateMsgId);
          final String _tmpGroupExtra;
          if (_cursor.isNull(_cursorIndexOfGroupExtra)) {
            _tmpGroupExtra = null;
          } else {
            _tmpGroupExtra = _cursor.getString(_cursorIndexOfGroupExtra);
          }
          _item.setGroupExtra(_tmpGroupExtra);
          final String _tmpMsgExtra;
          if (_cursor.isNull(_cursorIndexOfMsgExtra)) {
            _tmpMsgExtra = null;
          } else {
            _tmpMsgExtra = _cursor.getString(_cursorIndexOfMsgExtra);
          }
          _item.setMsgExtra(_tmpMsgExtra);
          final Boolean _tmpIsSame;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfIsSame)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsSame);
          }
          // is_same keeps three states: NULL gives null, 0 gives false, and any other value gives
          // true, so -1 gives true.
          if (_tmp_3 == null) {
            _tmpIsSame = null;
          } else {
            _tmpIsSame = _tmp_3 != 0;
          }
          _item.setSame(_tmpIsSame);
          final Integer _tmpUpdateFlg;
          if (_cursor.isNull(_cursorIndexOfUpdateFlg)) {
            _tmpUpdateFlg = null;
          } else {
            _tmpUpdateFlg = _cursor.getInt(_cursorIndexOfUpdateFlg);
          }
          _item.setUpdateFlg(_tmpUpdateFlg);
          final String _tmpSameId;
          if (_cursor.isNull(_cursorIndexOfSameId)) {
            _tmpSameId = null;
          } else {
            _tmpSameId = _cursor.getString(_cursorIndexOfSameId);
          }
          _item.setSameId(_tmpSameId);
          final Integer _tmpIs_delete;
          if (_cursor.isNull(_cursorIndexOfIsDelete)) {
            _tmpIs_delete = null;
          } else {
            _tmpIs_delete = _cursor.getInt(_cursorIndexOfIsDelete);
          }
          // Because of the WHERE clause, this value is only ever 0 or null for rows returned here.
          _item.setIs_delete(_tmpIs_delete);
          final String _tmpRealSender;
          if (_cursor.isNull(_cursorIndexOfRealSender)) {
            _tmpRealSender = null;
          } else {
            _tmpRealSender = _cursor.getString(_cursorIndexOfRealSender);
          }
          _item.setRealSender(_tmpRealSender);
          _result.add(_item);
        }
        // The transaction is marked successful only after every row has been mapped. An exception
        // during mapping skips this line, and endTransaction then rolls back. Nothing is written,
        // so no data changes either way.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the statement is returned to its pool before the transaction
        // ends. The statement must not be touched after release, since the pool may hand it to
        // another query.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // This runs even when the query or a column lookup throws, so the transaction is never left
      // open on this thread.
      __db.endTransaction();
    }
  }

  /**
   * Returns the messages in group groupId whose reply_parent_msg_id equals replyParentMsgId,
   * oldest msg_id first. Rows flagged deleted and rows of type 9 are left out. An empty list,
   * never null, comes back when nothing matches.
   */
  @Override
  public List<ImGroupMessage> searchReplyMessagesByRPMsgId(final String groupId,
      final Long replyParentMsgId) {
    // A row counts as not deleted when is_delete is 0 or NULL, so both values must be kept as
    // meaning "live". Comparing with "=" never matches NULL in SQL, so a null groupId or
    // replyParentMsgId yields an empty list rather than every row.
    final String _sql = "SELECT * FROM IMGROUPMESSAGE WHERE (is_delete = 0 OR is_delete is null) AND uuid=? AND reply_parent_msg_id=? AND type != 9 ORDER BY msg_id ASC";
    // The count of 2 must equal the number of "?" placeholders in _sql. Adding a condition means
    // raising it and binding the new index.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // SQLite bind indexes start at 1: index 1 is uuid and index 2 is reply_parent_msg_id, in the
    // order they appear in _sql.
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    _argIndex = 2;
    if (replyParentMsgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, replyParentMsgId);
    }
    // Room checks that this blocking call is allowed on the current thread before opening its own
    // transaction.
    __db.assertNotSuspendingTransaction();
    // The reads run in a transaction so the column lookup and every row come from one consistent
    // view of the table. Nothing is written, so ending without success only discards the read.
    __db.beginTransaction();
    try {
      // false means the cursor is used as returned, without being copied first. null means the
      // query cannot be cancelled.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // SELECT * gives no fixed column order, so each index is found by name. A renamed or
        // dropped column makes this throw before any row is read.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
        final int _cursorIndexOfOaMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "oa_msg_id");
        final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_id");
        final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_content");
        final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
        final int _cursorIndexOfIsSenderFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sender_flag");
        final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_type");
        final int _cursorIndexOfDeliveryState = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_state");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfReadFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "read_flag");
        final int _cursorIndexOfOtherReadFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "other_read_flag");
        final int _cursorIndexOfFileKey = CursorUtil.getColumnIndexOrThrow(_cursor, "file_key");
        final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
        final int _cursorIndexOfExtraData = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_data");
        final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "send_time");
        final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
        final int _cursorIndexOfIsTimeMark = CursorUtil.getColumnIndexOrThrow(_cursor, "is_time_mark");
        final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
        final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
        final int _cursorIndexOfMessageSaveTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "message_save_timestamp");
        final int _cursorIndexOfAudioToWord = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_toword");
        final int _cursorIndexOfIsTraceWait = CursorUtil.getColumnIndexOrThrow(_cursor, "is_trace_wait");
        final int _cursorIndexOfSimAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_account");
        final int _cursorIndexOfSerialId = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_id");
        final int _cursorIndexOfSimType = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_type");
        final int _cursorIndexOfPacketId = CursorUtil.getColumnIndexOrThrow(_cursor, "packet_id");
        final int _cursorIndexOfUnreadNum = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_num");
        final int _cursorIndexOfNeedMessageList = CursorUtil.getColumnIndexOrThrow(_cursor, "is_need_message_list");
        final int _cursorIndexOfIndexNum = CursorUtil.getColumnIndexOrThrow(_cursor, "index_num");
        final int _cursorIndexOfPReaded = CursorUtil.getColumnIndexOrThrow(_cursor, "p_readed");
        final int _cursorIndexOfPAll = CursorUtil.getColumnIndexOrThrow(_cursor, "p_all");
        final int _cursorIndexOfReplyInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_info");
        final int _cursorIndexOfReplyRootMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_root_msg_id");
        final int _cursorIndexOfReplyParentMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_parent_msg_id");
        final int _cursorIndexOfAlts = CursorUtil.getColumnIndexOrThrow(_cursor, "alts");
        final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
        final int _cursorIndexOfUpdateMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "update_msg_id");
        final int _cursorIndexOfGroupExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "group_extra");
        final int _cursorIndexOfMsgExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_extra");
        final int _cursorIndexOfIsSame = CursorUtil.getColumnIndexOrThrow(_cursor, "is_same");
        final int _cursorIndexOfUpdateFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "update_flg");
        final int _cursorIndexOfSameId = CursorUtil.getColumnIndexOrThrow(_cursor, "same_id");
        final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
        final int _cursorIndexOfRealSender = CursorUtil.getColumnIndexOrThrow(_cursor, "real_sender");
        // Sized from the row count up front so the list does not grow while the rows are added.
        final List<ImGroupMessage> _result = new ArrayList<ImGroupMessage>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ImGroupMessage _item;
          _item = new ImGroupMessage();
          final Long _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          _item.setId(_tmpId);
          final Long _tmpMsgId;
          if (_cursor.isNull(_cursorIndexOfMsgId)) {
            _tmpMsgId = null;
          } else {
            _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
          }
          _item.setMsgId(_tmpMsgId);
          final String _tmpOaMsgId;
          if (_cursor.isNull(_cursorIndexOfOaMsgId)) {
            _tmpOaMsgId = null;
          } else {
            _tmpOaMsgId = _cursor.getString(_cursorIndexOfOaMsgId);
          }
          _item.setOaMsgId(_tmpOaMsgId);
          final String _tmpFromId;
          if (_cursor.isNull(_cursorIndexOfFromId)) {
            _tmpFromId = null;
          } else {
            _tmpFromId = _cursor.getString(_cursorIndexOfFromId);
          }
          _item.setFromId(_tmpFromId);
          final String _tmpUuid;
          if (_cursor.isNull(_cursorIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
          }
          _item.setUuid(_tmpUuid);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          _item.setName(_tmpName);
          final Integer _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getInt(_cursorIndexOfType);
          }
          _item.setType(_tmpType);
          final String _tmpContent;
          if (_cursor.isNull(_cursorIndexOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
          }
          _item.setContent(_tmpContent);
          final String _tmpPayload;
          if (_cursor.isNull(_cursorIndexOfPayload)) {
            _tmpPayload = null;
          } else {
            _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
          }
          _item.setPayload(_tmpPayload);
          final Integer _tmpIsSenderFlag;
          if (_cursor.isNull(_cursorIndexOfIsSenderFlag)) {
            _tmpIsSenderFlag = null;
          } else {
            _tmpIsSenderFlag = _cursor.getInt(_cursorIndexOfIsSenderFlag);
          }
          _item.setIsSenderFlag(_tmpIsSenderFlag);
          final Integer _tmpContactType;
          if (_cursor.isNull(_cursorIndexOfContactType)) {
            _tmpContactType = null;
          } else {
            _tmpContactType = _cursor.getInt(_cursorIndexOfContactType);
          }
          _item.setContactType(_tmpContactType);
          final Integer _tmpDeliveryState;
          if (_cursor.isNull(_cursorIndexOfDeliveryState)) {
            _tmpDeliveryState = null;
          } else {
            _tmpDeliveryState = _cursor.getInt(_cursorIndexOfDeliveryState);
          }
          _item.setDeliveryState(_tmpDeliveryState);
          final Integer _tmpStatus;
          if (_cursor.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
          }
          _item.setStatus(_tmpStatus);
          final Integer _tmpReadFlag;
          if (_cursor.isNull(_cursorIndexOfReadFlag)) {
            _tmpReadFlag = null;
          } else {
            _tmpReadFlag = _cursor.getInt(_cursorIndexOfReadFlag);
          }
          _item.setReadFlag(_tmpReadFlag);
          final Integer _tmpOtherReadFlag;
          if (_cursor.isNull(_cursorIndexOfOtherReadFlag)) {
            _tmpOtherReadFlag = null;
          } else {
            _tmpOtherReadFlag = _cursor.getInt(_cursorIndexOfOtherReadFlag);
          }
          _item.setOtherReadFlag(_tmpOtherReadFlag);
          final String _tmpFileKey;
          if (_cursor.isNull(_cursorIndexOfFileKey)) {
            _tmpFileKey = null;
          } else {
            _tmpFileKey = _cursor.getString(_cursorIndexOfFileKey);
          }
          _item.setFileKey(_tmpFileKey);
          final String _tmpFileName;
          if (_cursor.isNull(_cursorIndexOfFileName)) {
            _tmpFileName = null;
          } else {
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
          }
          _item.setFileName(_tmpFileName);
          final String _tmpExtraData;
          if (_cursor.isNull(_cursorIndexOfExtraData)) {
            _tmpExtraData = null;
          } else {
            _tmpExtraData = _cursor.getString(_cursorIndexOfExtraData);
          }
          _item.setExtraData(_tmpExtraData);
          // send_time is stored as text and turned into a Date by ConverterFactory. The column and
          // the converter must agree on the text format. A NULL column is passed to the converter
          // as null.
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfSendTime)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfSendTime);
          }
          final Date _tmpSendTime;
          _tmpSendTime = ConverterFactory.fromStringToDate(_tmp);
          _item.setSendTime(_tmpSendTime);
          // create_time follows the same text-to-Date rule as send_time.
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfCreateTime)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfCreateTime);
          }
          final Date _tmpCreateTime;
          _tmpCreateTime = ConverterFactory.fromStringToDate(_tmp_1);
          _item.setCreateTime(_tmpCreateTime);
          final Integer _tmpIsTimeMark;
          if (_cursor.isNull(_cursorIndexOfIsTimeMark)) {
            _tmpIsTimeMark = null;
          } else {
            _tmpIsTimeMark = _cursor.getInt(_cursorIndexOfIsTimeMark);
          }
          _item.setIsTimeMark(_tmpIsTimeMark);
          // filePath and thumbnail are assigned straight to fields, not through setters, so any
          // logic in a setter is not applied here.
          if (_cursor.isNull(_cursorIndexOfFilePath)) {
            _item.filePath = null;
          } else {
            _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
          }
          if (_cursor.isNull(_cursorIndexOfThumbnail)) {
            _item.thumbnail = null;
          } else {
            _item.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
          }
          final String _tmpMessageSaveTimestamp;
          if (_cursor.isNull(_cursorIndexOfMessageSaveTimestamp)) {
            _tmpMessageSaveTimestamp = null;
          } else {
            _tmpMessageSaveTimestamp = _cursor.getString(_cursorIndexOfMessageSaveTimestamp);
          }
          _item.setMessageSaveTimestamp(_tmpMessageSaveTimestamp);
          final String _tmpAudioToWord;
          if (_cursor.isNull(_cursorIndexOfAudioToWord)) {
            _tmpAudioToWord = null;
          } else {
            _tmpAudioToWord = _cursor.getString(_cursorIndexOfAudioToWord);
          }
          _item.setAudioToWord(_tmpAudioToWord);
          final String _tmpIsTraceWait;
          if (_cursor.isNull(_cursorIndexOfIsTraceWait)) {
            _tmpIsTraceWait = null;
          } else {
            _tmpIsTraceWait = _cursor.getString(_cursorIndexOfIsTraceWait);
          }
          _item.setIsTraceWait(_tmpIsTraceWait);
          final String _tmpSimAccount;
          if (_cursor.isNull(_cursorIndexOfSimAccount)) {
            _tmpSimAccount = null;
          } else {
            _tmpSimAccount = _cursor.getString(_cursorIndexOfSimAccount);
          }
          _item.setSimAccount(_tmpSimAccount);
          final String _tmpSerialId;
          if (_cursor.isNull(_cursorIndexOfSerialId)) {
            _tmpSerialId = null;
          } else {
            _tmpSerialId = _cursor.getString(_cursorIndexOfSerialId);
          }
          _item.setSerialId(_tmpSerialId);
          final Integer _tmpSimType;
          if (_cursor.isNull(_cursorIndexOfSimType)) {
            _tmpSimType = null;
          } else {
            _tmpSimType = _cursor.getInt(_cursorIndexOfSimType);
          }
          _item.setSimType(_tmpSimType);
          final String _tmpPacketId;
          if (_cursor.isNull(_cursorIndexOfPacketId)) {
            _tmpPacketId = null;
          } else {
            _tmpPacketId = _cursor.getString(_cursorIndexOfPacketId);
          }
          _item.setPacketId(_tmpPacketId);
          final Integer _tmpUnreadNum;
          if (_cursor.isNull(_cursorIndexOfUnreadNum)) {
            _tmpUnreadNum = null;
          } else {
            _tmpUnreadNum = _cursor.getInt(_cursorIndexOfUnreadNum);
          }
          _item.setUnreadNum(_tmpUnreadNum);
          // is_need_message_list is read with no null check and kept as a primitive boolean. Any
          // nonzero value is true, e.g. 1 or 2 gives true and 0 gives false. A NULL here cannot
          // come back as null.
          final boolean _tmpIsNeedMessageList;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfNeedMessageList);
          _tmpIsNeedMessageList = _tmp_2 != 0;
          _item.setNeedMessageList(_tmpIsNeedMessageList);
          // index_num is also read as a primitive with no null check, so the entity never sees
          // null for it.
          _item.indexNum = _cursor.getInt(_cursorIndexOfIndexNum);
          final Integer _tmpPReaded;
          if (_cursor.isNull(_cursorIndexOfPReaded)) {
            _tmpPReaded = null;
          } else {
            _tmpPReaded = _cursor.getInt(_cursorIndexOfPReaded);
          }
          _item.setPReaded(_tmpPReaded);
          final Integer _tmpPAll;
          if (_cursor.isNull(_cursorIndexOfPAll)) {
            _tmpPAll = null;
          } else {
            _tmpPAll = _cursor.getInt(_cursorIndexOfPAll);
          }
          _item.setPAll(_tmpPAll);
          final String _tmpReplyInfo;
          if (_cursor.isNull(_cursorIndexOfReplyInfo)) {
            _tmpReplyInfo = null;
          } else {
            _tmpReplyInfo = _cursor.getString(_cursorIndexOfReplyInfo);
          }
          _item.setReplyInfo(_tmpReplyInfo);
          final Long _tmpReplyRootMsgId;
          if (_cursor.isNull(_cursorIndexOfReplyRootMsgId)) {
            _tmpReplyRootMsgId = null;
          } else {
            _tmpReplyRootMsgId = _cursor.getLong(_cursorIndexOfReplyRootMsgId);
          }
          _item.setReplyRootMsgId(_tmpReplyRootMsgId);
          final Long _tmpReplyParentMsgId;
          if (_cursor.isNull(_cursorIndexOfReplyParentMsgId)) {
            _tmpReplyParentMsgId = null;
          } else {
            _tmpReplyParentMsgId = _cursor.getLong(_cursorIndexOfReplyParentMsgId);
          }
          _item.setReplyParentMsgId(_tmpReplyParentMsgId);
          final String _tmpAlts;
          if (_cursor.isNull(_cursorIndexOfAlts)) {
            _tmpAlts = null;
          } else {
            _tmpAlts = _cursor.getString(_cursorIndexOfAlts);
          }
          _item.setAlts(_tmpAlts);
          final String _tmpDomain;
          if (_cursor.isNull(_cursorIndexOfDomain)) {
            _tmpDomain = null;
          } else {
            _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
          }
          _item.setDomain(_tmpDomain);
          final Long _tmpUpdateMsgId;
          if (_cursor.isNull(_cursorIndexOfUpdateMsgId)) {
            _tmpUpdateMsgId = null;
          } else {
            _tmpUpdateMsgId = _cursor.getLong(_cursorIndexOfUpdateMsgId);
          }
          _item.setUpdateMsgId(_tmpUpdateMsgId);
          final String _tmpGroupExtra;
          if (_cursor.isNull(_cursorIndexOfGroupExtra)) {
            _tmpGroupExtra = null;
          } else {
            _tmpGroupExtra = _cursor.getString(_cursorIndexOfGroupExtra);
          }
          _item.setGroupExtra(_tmpGroupExtra);
          final String _tmpMsgExtra;
          if (_cursor.isNull(_cursorIndexOfMsgExtra)) {
            _tmpMsgExtra = null;
          } else {
            _tmpMsgExtra = _cursor.getString(_cursorIndexOfMsgExtra);
          }
          _item.setMsgExtra(_tmpMsgExtra);
          final Integer _tmpIsSame;
          if (_cursor.isNull(_cursorIndexOfIsSame)) {
            _tmpIsSame = null;
          } else {
            _tmpIsSame = _cursor.getInt(_cursorIndexOfIsSame);
          }
          // is_same keeps three states: NULL stays null, 0 becomes false, and any other value
          // becomes true. For example, 2 gives true.
          final Boolean _tmpIsSame_1;
          if (_tmpIsSame == null) {
            _tmpIsSame_1 = null;
          } else {
            _tmpIsSame_1 = _tmpIsSame != 0;
          }
          _item.setSame(_tmpIsSame_1);
          final Integer _tmpUpdateFlg;
          if (_cursor.isNull(_cursorIndexOfUpdateFlg)) {
            _tmpUpdateFlg = null;
          } else {
            _tmpUpdateFlg = _cursor.getInt(_cursorIndexOfUpdateFlg);
          }
          _item.setUpdateFlg(_tmpUpdateFlg);
          final String _tmpSameId;
          if (_cursor.isNull(_cursorIndexOfSameId)) {
            _tmpSameId = null;
          } else {
            _tmpSameId = _cursor.getString(_cursorIndexOfSameId);
          }
          _item.setSameId(_tmpSameId);
          // is_delete is copied back unchanged. The WHERE clause already limits it to 0 or NULL
          // for rows returned here.
          final Integer _tmpIs_delete;
          if (_cursor.isNull(_cursorIndexOfIsDelete)) {
            _tmpIs_delete = null;
          } else {
            _tmpIs_delete = _cursor.getInt(_cursorIndexOfIsDelete);
          }
          _item.setIs_delete(_tmpIs_delete);
          final String _tmpRealSender;
          if (_cursor.isNull(_cursorIndexOfRealSender)) {
            _tmpRealSender = null;
          } else {
            _tmpRealSender = _cursor.getString(_cursorIndexOfRealSender);
          }
          _item.setRealSender(_tmpRealSender);
          _result.add(_item);
        }
        // This is marked successful only after every row has been mapped. An exception while
        // reading skips it, and endTransaction then rolls back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed even when mapping throws, so the underlying query resources are not
        // held open.
        _cursor.close();
        // Release hands the statement back to Room's shared pool, so _statement must not be
        // touched after this line.
        _statement.release();
      }
    } finally {
      // This runs after the inner finally, so the transaction ends only once the cursor is closed
      // and the statement released.
      __db.endTransaction();
    }
  }

  // Returns the newest live message of one conversation with the given sim type, as a list of zero
  // or one element.
  @Override
  public List<ImMessage> searchSimTypeMessages(String oaUuid, Integer simType) {
    // Null is_delete counts as not deleted. Rows without a serial_id are skipped. ORDER BY msg_id
    // DESC with LIMIT 0, 1 keeps only the row with the highest msg_id.
    final String _sql = "SELECT * FROM IMGROUPMESSAGE WHERE (is_delete = 0 OR is_delete is null) AND uuid = ? AND sim_type=? AND serial_id NOT NULL ORDER BY msg_id DESC LIMIT 0, 1";
    // The count of 2 must match the number of placeholders in the SQL above.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Binding null makes "uuid = ?" compare against NULL, which is never true in SQL, so a null
    // oaUuid always gives an empty list.
    if (oaUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, oaUuid);
    }
    _argIndex = 2;
    // As with uuid, a null simType matches no row rather than rows whose sim_type is null.
    if (simType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, simType);
    }
    // Fails fast if this blocking call is made inside a coroutine-based Room transaction on this
    // thread.
    __db.assertNotSuspendingTransaction();
    // The read runs inside a transaction. It is marked successful only after every row is mapped,
    // and the outer finally always ends it, even when mapping throws.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are looked up by name once, before the loop. A column missing from the
        // table throws here instead of giving wrong values later.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
        final int _cursorIndexOfOaMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "oa_msg_id");
        final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_id");
        final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfMsgContent = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_content");
        final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
        final int _cursorIndexOfIsSenderFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sender_flag");
        final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_type");
        final int _cursorIndexOfDeliveryState = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_state");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfReadFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "read_flag");
        final int _cursorIndexOfOtherReadFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "other_read_flag");
        final int _cursorIndexOfFileKey = CursorUtil.getColumnIndexOrThrow(_cursor, "file_key");
        final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
        final int _cursorIndexOfExtraData = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_data");
        final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "send_time");
        final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
        final int _cursorIndexOfIsTimeMark = CursorUtil.getColumnIndexOrThrow(_cursor, "is_time_mark");
        final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
        final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
        final int _cursorIndexOfMessageSaveTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "message_save_timestamp");
        final int _cursorIndexOfAudioToWord = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_toword");
        final int _cursorIndexOfIsTraceWait = CursorUtil.getColumnIndexOrThrow(_cursor, "is_trace_wait");
        final int _cursorIndexOfSimAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_account");
        final int _cursorIndexOfSerialId = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_id");
        final int _cursorIndexOfSimType = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_type");
        final int _cursorIndexOfPacketId = CursorUtil.getColumnIndexOrThrow(_cursor, "packet_id");
        final int _cursorIndexOfUnreadNum = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_num");
        final int _cursorIndexOfIsNeedMessageList = CursorUtil.getColumnIndexOrThrow(_cursor, "is_need_message_list");
        final int _cursorIndexOfIndexNum = CursorUtil.getColumnIndexOrThrow(_cursor, "index_num");
        final int _cursorIndexOfPReaded = CursorUtil.getColumnIndexOrThrow(_cursor, "p_readed");
        final int _cursorIndexOfPAll = CursorUtil.getColumnIndexOrThrow(_cursor, "p_all");
        final int _cursorIndexOfReplyInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_info");
        final int _cursorIndexOfReplyRootMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_root_msg_id");
        final int _cursorIndexOfReplyParentMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_parent_msg_id");
        final int _cursorIndexOfAlts = CursorUtil.getColumnIndexOrThrow(_cursor, "alts");
        final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
        final int _cursorIndexOfUpdateMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "update_msg_id");
        final int _cursorIndexOfGroupExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "group_extra");
        final int _cursorIndexOfMsgExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_extra");
        final int _cursorIndexOfSame = CursorUtil.getColumnIndexOrThrow(_cursor, "is_same");
        final int _cursorIndexOfUpdateFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "update_flg");
        final int _cursorIndexOfSameId = CursorUtil.getColumnIndexOrThrow(_cursor, "same_id");
        final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
        final int _cursorIndexOfRealSender = CursorUtil.getColumnIndexOrThrow(_cursor, "real_sender");
        // Sized from the row count, which is at most 1 here because of the LIMIT.
        final List<ImMessage> _result = new ArrayList<ImMessage>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ImMessage _item;
          _item = new ImMessage();
          final Long _tmpId;
          // Every nullable column follows the same pattern: check isNull first, because getLong or
          // getInt on a NULL cell cannot be told apart from a stored 0.
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          _item.setId(_tmpId);
          final Long _tmpMsgId;
          if (_cursor.isNull(_cursorIndexOfMsgId)) {
            _tmpMsgId = null;
          } else {
            _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
          }
          _item.setMsgId(_tmpMsgId);
          final String _tmpOaMsgId;
          if (_cursor.isNull(_cursorIndexOfOaMsgId)) {
            _tmpOaMsgId = null;
          } else {
            _tmpOaMsgId = _cursor.getString(_cursorIndexOfOaMsgId);
          }
          _item.setOaMsgId(_tmpOaMsgId);
          final String _tmpFromId;
          if (_cursor.isNull(_cursorIndexOfFromId)) {
            _tmpFromId = null;
          } else {
            _tmpFromId = _cursor.getString(_cursorIndexOfFromId);
          }
          _item.setFromId(_tmpFromId);
          final String _tmpUuid;
          if (_cursor.isNull(_cursorIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
          }
          _item.setUuid(_tmpUuid);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          _item.setName(_tmpName);
          final Integer _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getInt(_cursorIndexOfType);
          }
          _item.setType(_tmpType);
          final String _tmpContent;
          if (_cursor.isNull(_cursorIndexOfMsgContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = _cursor.getString(_cursorIndexOfMsgContent);
          }
          _item.setContent(_tmpContent);
          final String _tmpPayload;
          if (_cursor.isNull(_cursorIndexOfPayload)) {
            _tmpPayload = null;
          } else {
            _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
          }
          _item.setPayload(_tmpPayload);
          final Integer _tmpIsSenderFlag;
          if (_cursor.isNull(_cursorIndexOfIsSenderFlag)) {
            _tmpIsSenderFlag = null;
          } else {
            _tmpIsSenderFlag = _cursor.getInt(_cursorIndexOfIsSenderFlag);
          }
          _item.setIsSenderFlag(_tmpIsSenderFlag);
          final Integer _tmpContactType;
          if (_cursor.isNull(_cursorIndexOfContactType)) {
            _tmpContactType = null;
          } else {
            _tmpContactType = _cursor.getInt(_cursorIndexOfContactType);
          }
          _item.setContactType(_tmpContactType);
          final Integer _tmpDeliveryState;
          if (_cursor.isNull(_cursorIndexOfDeliveryState)) {
            _tmpDeliveryState = null;
          } else {
            _tmpDeliveryState = _cursor.getInt(_cursorIndexOfDeliveryState);
          }
          _item.setDeliveryState(_tmpDeliveryState);
          final Integer _tmpStatus;
          if (_cursor.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
          }
          _item.setStatus(_tmpStatus);
          final Integer _tmpReadFlag;
          if (_cursor.isNull(_cursorIndexOfReadFlag)) {
            _tmpReadFlag = null;
          } else {
            _tmpReadFlag = _cursor.getInt(_cursorIndexOfReadFlag);
          }
          _item.setReadFlag(_tmpReadFlag);
          final Integer _tmpOtherReadFlag;
          if (_cursor.isNull(_cursorIndexOfOtherReadFlag)) {
            _tmpOtherReadFlag = null;
          } else {
            _tmpOtherReadFlag = _cursor.getInt(_cursorIndexOfOtherReadFlag);
          }
          _item.setOtherReadFlag(_tmpOtherReadFlag);
          final String _tmpFileKey;
          if (_cursor.isNull(_cursorIndexOfFileKey)) {
            _tmpFileKey = null;
          } else {
            _tmpFileKey = _cursor.getString(_cursorIndexOfFileKey);
          }
          _item.setFileKey(_tmpFileKey);
          final String _tmpFileName;
          if (_cursor.isNull(_cursorIndexOfFileName)) {
            _tmpFileName = null;
          } else {
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
          }
          _item.setFileName(_tmpFileName);
          final String _tmpExtraData;
          if (_cursor.isNull(_cursorIndexOfExtraData)) {
            _tmpExtraData = null;
          } else {
            _tmpExtraData = _cursor.getString(_cursorIndexOfExtraData);
          }
          _item.setExtraData(_tmpExtraData);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfSendTime)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfSendTime);
          }
          // Dates are stored as text and parsed by ConverterFactory. Null handling is left to that
          // converter.
          final Date _tmpSendTime = ConverterFactory.fromStringToDate(_tmp);
          _item.setSendTime(_tmpSendTime);
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfCreateTime)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfCreateTime);
          }
          final Date _tmpCreateTime = ConverterFactory.fromStringToDate(_tmp_1);
          _item.setCreateTime(_tmpCreateTime);
          final Integer _tmpIsTimeMark;
          if (_cursor.isNull(_cursorIndexOfIsTimeMark)) {
            _tmpIsTimeMark = null;
          } else {
            _tmpIsTimeMark = _cursor.getInt(_cursorIndexOfIsTimeMark);
          }
          _item.setIsTimeMark(_tmpIsTimeMark);
          // filePath and thumbnail are written straight to the fields rather than through setters.
          if (_cursor.isNull(_cursorIndexOfFilePath)) {
            _item.filePath = null;
          } else {
            _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
          }
          if (_cursor.isNull(_cursorIndexOfThumbnail)) {
            _item.thumbnail = null;
          } else {
            _item.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
          }
          final String _tmpMessageSaveTimestamp;
          if (_cursor.isNull(_cursorIndexOfMessageSaveTimestamp)) {
            _tmpMessageSaveTimestamp = null;
          } else {
            _tmpMessageSaveTimestamp = _cursor.getString(_cursorIndexOfMessageSaveTimestamp);
          }
          _item.setMessageSaveTimestamp(_tmpMessageSaveTimestamp);
          final String _tmpAudioToWord;
          if (_cursor.isNull(_cursorIndexOfAudioToWord)) {
            _tmpAudioToWord = null;
          } else {
            _tmpAudioToWord = _cursor.getString(_cursorIndexOfAudioToWord);
          }
          _item.setAudioToWord(_tmpAudioToWord);
          final String _tmpIsTraceWait;
          if (_cursor.isNull(_cursorIndexOfIsTraceWait)) {
            _tmpIsTraceWait = null;
          } else {
            _tmpIsTraceWait = _cursor.getString(_cursorIndexOfIsTraceWait);
          }
          _item.setIsTraceWait(_tmpIsTraceWait);
          final String _tmpSimAccount;
          if (_cursor.isNull(_cursorIndexOfSimAccount)) {
            _tmpSimAccount = null;
          } else {
            _tmpSimAccount = _cursor.getString(_cursorIndexOfSimAccount);
          }
          _item.setSimAccount(_tmpSimAccount);
          final String _tmpSerialId;
          if (_cursor.isNull(_cursorIndexOfSerialId)) {
            _tmpSerialId = null;
          } else {
            _tmpSerialId = _cursor.getString(_cursorIndexOfSerialId);
          }
          _item.setSerialId(_tmpSerialId);
          final Integer _tmpSimType;
          if (_cursor.isNull(_cursorIndexOfSimType)) {
            _tmpSimType = null;
          } else {
            _tmpSimType = _cursor.getInt(_cursorIndexOfSimType);
          }
          _item.setSimType(_tmpSimType);
          final String _tmpPacketId;
          if (_cursor.isNull(_cursorIndexOfPacketId)) {
            _tmpPacketId = null;
          } else {
            _tmpPacketId = _cursor.getString(_cursorIndexOfPacketId);
          }
          _item.setPacketId(_tmpPacketId);
          final Integer _tmpUnreadNum;
          if (_cursor.isNull(_cursorIndexOfUnreadNum)) {
            _tmpUnreadNum = null;
          } else {
            _tmpUnreadNum = _cursor.getInt(_cursorIndexOfUnreadNum);
          }
          _item.setUnreadNum(_tmpUnreadNum);
          // is_need_message_list and index_num are read without a null check, so those columns are
          // expected to hold a value in every row. Any nonzero value maps to true.
          final boolean _tmpIsNeedMessageList;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsNeedMessageList);
          _tmpIsNeedMessageList = _tmp_2 != 0;
          _item.setNeedMessageList(_tmpIsNeedMessageList);
          _item.indexNum = _cursor.getInt(_cursorIndexOfIndexNum);
          final Integer _tmpPReaded;
          if (_cursor.isNull(_cursorIndexOfPReaded)) {
            _tmpPReaded = null;
          } else {
            _tmpPReaded = _cursor.getInt(_cursorIndexOfPReaded);
          }
          _item.setPReaded(_tmpPReaded);
          final Integer _tmpPAll;
          if (_cursor.isNull(_cursorIndexOfPAll)) {
            _tmpPAll = null;
          } else {
            _tmpPAll = _cursor.getInt(_cursorIndexOfPAll);
          }
          _item.setPAll(_tmpPAll);
          final String _tmpReplyInfo;
          if (_cursor.isNull(_cursorIndexOfReplyInfo)) {
            _tmpReplyInfo = null;
          } else {
            _tmpReplyInfo = _cursor.getString(_cursorIndexOfReplyInfo);
          }
          _item.setReplyInfo(_tmpReplyInfo);
          final Long _tmpReplyRootMsgId;
          if (_cursor.isNull(_cursorIndexOfReplyRootMsgId)) {
            _tmpReplyRootMsgId = null;
          } else {
            _tmpReplyRootMsgId = _cursor.getLong(_cursorIndexOfReplyRootMsgId);
          }
          _item.setReplyRootMsgId(_tmpReplyRootMsgId);
          final Long _tmpReplyParentMsgId;
          if (_cursor.isNull(_cursorIndexOfReplyParentMsgId)) {
            _tmpReplyParentMsgId = null;
          } else {
            _tmpReplyParentMsgId = _cursor.getLong(_cursorIndexOfReplyParentMsgId);
          }
          _item.setReplyParentMsgId(_tmpReplyParentMsgId);
          final String _tmpAlts;
          if (_cursor.isNull(_cursorIndexOfAlts)) {
            _tmpAlts = null;
          } else {
            _tmpAlts = _cursor.getString(_cursorIndexOfAlts);
          }
          _item.setAlts(_tmpAlts);
          final String _tmpDomain;
          if (_cursor.isNull(_cursorIndexOfDomain)) {
            _tmpDomain = null;
          } else {
            _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
          }
          _item.setDomain(_tmpDomain);
          final Long _tmpUpdateMsgId;
          if (_cursor.isNull(_cursorIndexOfUpdateMsgId)) {
            _tmpUpdateMsgId = null;
          } else {
            _tmpUpdateMsgId = _cursor.getLong(_cursorIndexOfUpdateMsgId);
          }
          _item.setUpdateMsgId(_tmpUpdateMsgId);
          final String _tmpGroupExtra;
          if (_cursor.isNull(_cursorIndexOfGroupExtra)) {
            _tmpGroupExtra = null;
          } else {
            _tmpGroupExtra = _cursor.getString(_cursorIndexOfGroupExtra);
          }
          _item.setGroupExtra(_tmpGroupExtra);
          final String _tmpMsgExtra;
          if (_cursor.isNull(_cursorIndexOfMsgExtra)) {
            _tmpMsgExtra = null;
          } else {
            _tmpMsgExtra = _cursor.getString(_cursorIndexOfMsgExtra);
          }
          _item.setMsgExtra(_tmpMsgExtra);
          // is_same keeps three states: NULL stays null, 0 becomes false, and any other integer
          // becomes true (for example 2 gives true).
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfSame)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfSame);
          }
          final Boolean _tmpIsSame;
          if(_tmp_3 == null) {
          	_tmpIsSame = null;
          } else {
          _tmpIsSame = _tmp_3 != 0;
          }
          _item.setSame(_tmpIsSame);
          final Integer _tmpUpdateFlg;
          if (_cursor.isNull(_cursorIndexOfUpdateFlg)) {
            _tmpUpdateFlg = null;
          } else {
            _tmpUpdateFlg = _cursor.getInt(_cursorIndexOfUpdateFlg);
          }
          _item.setUpdateFlg(_tmpUpdateFlg);
          final String _tmpSameId;
          if (_cursor.isNull(_cursorIndexOfSameId)) {
            _tmpSameId = null;
          } else {
            _tmpSameId = _cursor.getString(_cursorIndexOfSameId);
          }
          _item.setSameId(_tmpSameId);
          final Integer _tmpIs_delete;
          if (_cursor.isNull(_cursorIndexOfIsDelete)) {
            _tmpIs_delete = null;
          } else {
            _tmpIs_delete = _cursor.getInt(_cursorIndexOfIsDelete);
          }
          _item.setIs_delete(_tmpIs_delete);
          final String _tmpRealSender;
          if (_cursor.isNull(_cursorIndexOfRealSender)) {
            _tmpRealSender = null;
          } else {
            _tmpRealSender = _cursor.getString(_cursorIndexOfRealSender);
          }
          _item.setRealSender(_tmpRealSender);
          _result.add(_item);
        }
        // Reached only when the loop finishes without an exception, so a failed mapping leaves the
        // transaction unmarked.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed before the statement goes back to Room's pool, and both happen even
        // if mapping fails.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Searches group messages whose content contains the given text. It returns one row per group
  // that has a match, carrying the group's uuid, name, avatar, match count and a message id.
  @Override
  public List<ImSearchChatRecordBean> fuzzySearchMessages(String content, Integer type,
      Integer limit, Integer Offset) {
    // The comma join with the uuid equality keeps only messages whose uuid exists in ImGroup. LIKE
    // with the text between two % signs is a substring match. In SQLite it is case-insensitive
    // only for ASCII, and any % or _ inside content acts as a wildcard. Since msg_Id is neither
    // grouped nor aggregated, SQLite takes it from one of the group's matching rows, and ORDER BY
    // sorts the groups by that value.
    final String _sql = "SELECT ImGroup.uuid, ImGroup.name, ImGroup.avatar, COUNT(*) as count, msg_Id as msgId FROM IMGROUPMESSAGE,ImGroup WHERE ImGroupMessage.uuid = ImGroup.uuid AND msg_content LIKE '%' || ? || '%' AND ImGroupMessage.type=? AND (is_delete = 0 OR is_delete is null) GROUP BY ImGroup.uuid ORDER BY msg_id DESC LIMIT ? OFFSET ?";
    // Four placeholders, bound in order: content, type, then the two LIMIT values.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // A null content makes the whole pattern NULL, so nothing matches. An empty string makes the
    // pattern '%%', which matches every non-null msg_content.
    if (content == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, content);
    }
    _argIndex = 2;
    // A null type matches no row, because "type = NULL" is never true.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, type);
    }
    // limit is bound to the first LIMIT placeholder and Offset to the second, in the same order as
    // the parameters.
    _argIndex = 3;
    if (limit == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, limit);
    }
    _argIndex = 4;
    if (Offset == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, Offset);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Columns are read by position 0 to 4, so the order of the SELECT list must stay uuid,
        // name, avatar, count, msgId.
        final List<ImSearchChatRecordBean> _result = new ArrayList<ImSearchChatRecordBean>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ImSearchChatRecordBean _item;
          _item = new ImSearchChatRecordBean();
          final String _tmpUuid;
          if (_cursor.isNull(0)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _cursor.getString(0);
          }
          _item.setUuid(_tmpUuid);
          final String _tmpName;
          if (_cursor.isNull(1)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(1);
          }
          _item.setName(_tmpName);
          final String _tmpAvatar;
          if (_cursor.isNull(2)) {
            _tmpAvatar = null;
          } else {
            _tmpAvatar = _cursor.getString(2);
          }
          _item.setAvatar(_tmpAvatar);
          final String _tmpCount;
          // COUNT(*) is an integer, but it is read as text, so a group with 3 matches gives the
          // string "3". COUNT(*) is never NULL here, because each group has at least one row.
          if (_cursor.isNull(3)) {
            _tmpCount = null;
          } else {
            _tmpCount = _cursor.getString(3);
          }
          _item.setCount(_tmpCount);
          final Long _tmpMsgId;
          if (_cursor.isNull(4)) {
            _tmpMsgId = null;
          } else {
            _tmpMsgId = _cursor.getLong(4);
          }
          _item.setMsgId(_tmpMsgId);
          _result.add(_item);
        }
        // As above, the transaction is marked successful only after every row is mapped. Otherwise
        // endTransaction rolls it back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Returns up to pagNum messages of one type at or before msgId and up to pagNum at or after it,
  // as one list in ascending msg_id order. If a message with exactly msgId exists, both halves
  // match it, so the result holds at most 2 * pagNum - 1 rows. For example, pagNum 10 gives at
  // most 19 rows. Rows whose is_delete is NULL count as not deleted. If uuid, msgId or msgType is
  // null, the comparison with NULL is never true and the list is empty.
  @Override
  public List<ImGroupMessage> searchBeforeAndAfterMsgByType(final String uuid,
      final Long msgId, final Integer msgType, final Integer pagNum) {
    // UNION rather than UNION ALL drops rows that are identical in every column, so the anchor
    // message found by both halves appears once. Each half needs its own inner ORDER BY so that
    // LIMIT keeps the rows nearest msgId, not arbitrary ones. The outer ORDER BY then merges the
    // descending half and the ascending half into a single ascending list. In SQLite a negative
    // LIMIT removes the bound, so a negative pagNum returns every matching row on both sides.
    final String _sql = "SELECT * FROM (SELECT * FROM IMGROUPMESSAGE WHERE (is_delete = 0 OR is_delete is null) AND uuid = ? AND msg_id <= ? AND type = ? ORDER BY msg_id DESC LIMIT ?) UNION SELECT * FROM (SELECT * FROM IMGROUPMESSAGE WHERE (is_delete = 0 OR is_delete is null) AND uuid = ? AND msg_id >= ? AND type = ? ORDER BY msg_id ASC LIMIT ?) ORDER BY msg_id ASC ";
    // The query has 8 placeholders: the same four arguments are bound twice, positions 1 to 4 for
    // the first half and 5 to 8 for the second. If the SQL changes, this count and the bind
    // positions must change with it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    // Bind order must follow placeholder order in the SQL: uuid, msg_id, type, LIMIT.
    int _argIndex = 1;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    _argIndex = 2;
    if (msgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, msgId);
    }
    _argIndex = 3;
    if (msgType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, msgType);
    }
    _argIndex = 4;
    if (pagNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, pagNum);
    }
    // The second half repeats the same four values, so both windows are centred on the same
    // conversation, anchor and type.
    _argIndex = 5;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    _argIndex = 6;
    if (msgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, msgId);
    }
    _argIndex = 7;
    if (msgType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, msgType);
    }
    _argIndex = 8;
    if (pagNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, pagNum);
    }
    // Room's guard that throws if this blocking call is made while a suspending transaction is
    // open.
    __db.assertNotSuspendingTransaction();
    // Both halves of the UNION and the row mapping run in one transaction, so they read a single
    // consistent snapshot even if another thread is writing messages.
    __db.beginTransaction();
    try {
      // Only a database read happens here, so rolling back on failure loses no data.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column indexes are looked up once, before the loop. A column missing from the table
        // makes this throw before any row is mapped. SELECT * through the UNION keeps the table's
        // column names, so lookup by name works.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
        final int _cursorIndexOfOaMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "oa_msg_id");
        final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_id");
        final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_content");
        final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
        final int _cursorIndexOfIsSenderFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sender_flag");
        final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_type");
        final int _cursorIndexOfDeliveryState = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_state");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfReadFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "read_flag");
        final int _cursorIndexOfOtherReadFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "other_read_flag");
        final int _cursorIndexOfFileKey = CursorUtil.getColumnIndexOrThrow(_cursor, "file_key");
        final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
        final int _cursorIndexOfExtraData = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_data");
        final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "send_time");
        final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
        final int _cursorIndexOfIsTimeMark = CursorUtil.getColumnIndexOrThrow(_cursor, "is_time_mark");
        final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
        final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
        final int _cursorIndexOfMessageSaveTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "message_save_timestamp");
        final int _cursorIndexOfAudioToWord = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_toword");
        final int _cursorIndexOfIsTraceWait = CursorUtil.getColumnIndexOrThrow(_cursor, "is_trace_wait");
        final int _cursorIndexOfSimAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_account");
        final int _cursorIndexOfSerialId = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_id");
        final int _cursorIndexOfSimType = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_type");
        final int _cursorIndexOfPacketId = CursorUtil.getColumnIndexOrThrow(_cursor, "packet_id");
        final int _cursorIndexOfUnreadNum = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_num");
        final int _cursorIndexOfIsNeedMessageList = CursorUtil.getColumnIndexOrThrow(_cursor, "is_need_message_list");
        final int _cursorIndexOfIndexNum = CursorUtil.getColumnIndexOrThrow(_cursor, "index_num");
        final int _cursorIndexOfPReaded = CursorUtil.getColumnIndexOrThrow(_cursor, "p_readed");
        final int _cursorIndexOfPAll = CursorUtil.getColumnIndexOrThrow(_cursor, "p_all");
        final int _cursorIndexOfReplyInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_info");
        final int _cursorIndexOfReplyRootMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_root_msg_id");
        final int _cursorIndexOfReplyParentMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_parent_msg_id");
        final int _cursorIndexOfAlts = CursorUtil.getColumnIndexOrThrow(_cursor, "alts");
        final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
        final int _cursorIndexOfUpdateMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "update_msg_id");
        final int _cursorIndexOfGroupExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "group_extra");
        final int _cursorIndexOfMsgExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_extra");
        final int _cursorIndexOfIsSame = CursorUtil.getColumnIndexOrThrow(_cursor, "is_same");
        final int _cursorIndexOfUpdateFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "update_flg");
        final int _cursorIndexOfSameId = CursorUtil.getColumnIndexOrThrow(_cursor, "same_id");
        final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
        final int _cursorIndexOfRealSender = CursorUtil.getColumnIndexOrThrow(_cursor, "real_sender");
        // The cursor's row count is used only to size the list in advance.
        final List<ImGroupMessage> _result = new ArrayList<ImGroupMessage>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ImGroupMessage _item;
          _item = new ImGroupMessage();
          final Long _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          _item.setId(_tmpId);
          final Long _tmpMsgId;
          if (_cursor.isNull(_cursorIndexOfMsgId)) {
            _tmpMsgId = null;
          } else {
            _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
          }
          _item.setMsgId(_tmpMsgId);
          final String _tmpOaMsgId;
          if (_cursor.isNull(_cursorIndexOfOaMsgId)) {
            _tmpOaMsgId = null;
          } else {
            _tmpOaMsgId = _cursor.getString(_cursorIndexOfOaMsgId);
          }
          _item.setOaMsgId(_tmpOaMsgId);
          final String _tmpFromId;
          if (_cursor.isNull(_cursorIndexOfFromId)) {
            _tmpFromId = null;
          } else {
            _tmpFromId = _cursor.getString(_cursorIndexOfFromId);
          }
          _item.setFromId(_tmpFromId);
          final String _tmpUuid;
          if (_cursor.isNull(_cursorIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
          }
          _item.setUuid(_tmpUuid);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          _item.setName(_tmpName);
          final Integer _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getInt(_cursorIndexOfType);
          }
          _item.setType(_tmpType);
          final String _tmpContent;
          if (_cursor.isNull(_cursorIndexOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
          }
          _item.setContent(_tmpContent);
          final String _tmpPayload;
          if (_cursor.isNull(_cursorIndexOfPayload)) {
            _tmpPayload = null;
          } else {
            _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
          }
          _item.setPayload(_tmpPayload);
          final Integer _tmpIsSenderFlag;
          if (_cursor.isNull(_cursorIndexOfIsSenderFlag)) {
            _tmpIsSenderFlag = null;
          } else {
            _tmpIsSenderFlag = _cursor.getInt(_cursorIndexOfIsSenderFlag);
          }
          _item.setIsSenderFlag(_tmpIsSenderFlag);
          final Integer _tmpContactType;
          if (_cursor.isNull(_cursorIndexOfContactType)) {
            _tmpContactType = null;
          } else {
            _tmpContactType = _cursor.getInt(_cursorIndexOfContactType);
          }
          _item.setContactType(_tmpContactType);
          final Integer _tmpDeliveryState;
          if (_cursor.isNull(_cursorIndexOfDeliveryState)) {
            _tmpDeliveryState = null;
          } else {
            _tmpDeliveryState = _cursor.getInt(_cursorIndexOfDeliveryState);
          }
          _item.setDeliveryState(_tmpDeliveryState);
          final Integer _tmpStatus;
          if (_cursor.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
          }
          _item.setStatus(_tmpStatus);
          final Integer _tmpReadFlag;
          if (_cursor.isNull(_cursorIndexOfReadFlag)) {
            _tmpReadFlag = null;
          } else {
            _tmpReadFlag = _cursor.getInt(_cursorIndexOfReadFlag);
          }
          _item.setReadFlag(_tmpReadFlag);
          final Integer _tmpOtherReadFlag;
          if (_cursor.isNull(_cursorIndexOfOtherReadFlag)) {
            _tmpOtherReadFlag = null;
          } else {
            _tmpOtherReadFlag = _cursor.getInt(_cursorIndexOfOtherReadFlag);
          }
          _item.setOtherReadFlag(_tmpOtherReadFlag);
          final String _tmpFileKey;
          if (_cursor.isNull(_cursorIndexOfFileKey)) {
            _tmpFileKey = null;
          } else {
            _tmpFileKey = _cursor.getString(_cursorIndexOfFileKey);
          }
          _item.setFileKey(_tmpFileKey);
          final String _tmpFileName;
          if (_cursor.isNull(_cursorIndexOfFileName)) {
            _tmpFileName = null;
          } else {
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
          }
          _item.setFileName(_tmpFileName);
          final String _tmpExtraData;
          if (_cursor.isNull(_cursorIndexOfExtraData)) {
            _tmpExtraData = null;
          } else {
            _tmpExtraData = _cursor.getString(_cursorIndexOfExtraData);
          }
          _item.setExtraData(_tmpExtraData);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfSendTime)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfSendTime);
          }
          // send_time and create_time are stored as text and turned into dates by
          // ConverterFactory. A NULL column reaches the converter as null.
          _item.setSendTime(ConverterFactory.fromStringToDate(_tmp));
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfCreateTime)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfCreateTime);
          }
          _item.setCreateTime(ConverterFactory.fromStringToDate(_tmp_1));
          final Integer _tmpIsTimeMark;
          if (_cursor.isNull(_cursorIndexOfIsTimeMark)) {
            _tmpIsTimeMark = null;
          } else {
            _tmpIsTimeMark = _cursor.getInt(_cursorIndexOfIsTimeMark);
          }
          _item.setIsTimeMark(_tmpIsTimeMark);
          // filePath and thumbnail are assigned to the fields directly, not through setters.
          if (_cursor.isNull(_cursorIndexOfFilePath)) {
            _item.filePath = null;
          } else {
            _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
          }
          if (_cursor.isNull(_cursorIndexOfThumbnail)) {
            _item.thumbnail = null;
          } else {
            _item.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
          }
          final String _tmpMessageSaveTimestamp;
          if (_cursor.isNull(_cursorIndexOfMessageSaveTimestamp)) {
            _tmpMessageSaveTimestamp = null;
          } else {
            _tmpMessageSaveTimestamp = _cursor.getString(_cursorIndexOfMessageSaveTimestamp);
          }
          _item.setMessageSaveTimestamp(_tmpMessageSaveTimestamp);
          final String _tmpAudioToWord;
          if (_cursor.isNull(_cursorIndexOfAudioToWord)) {
            _tmpAudioToWord = null;
          } else {
            _tmpAudioToWord = _cursor.getString(_cursorIndexOfAudioToWord);
          }
          _item.setAudioToWord(_tmpAudioToWord);
          final String _tmpIsTraceWait;
          if (_cursor.isNull(_cursorIndexOfIsTraceWait)) {
            _tmpIsTraceWait = null;
          } else {
            _tmpIsTraceWait = _cursor.getString(_cursorIndexOfIsTraceWait);
          }
          _item.setIsTraceWait(_tmpIsTraceWait);
          final String _tmpSimAccount;
          if (_cursor.isNull(_cursorIndexOfSimAccount)) {
            _tmpSimAccount = null;
          } else {
            _tmpSimAccount = _cursor.getString(_cursorIndexOfSimAccount);
          }
          _item.setSimAccount(_tmpSimAccount);
          final String _tmpSerialId;
          if (_cursor.isNull(_cursorIndexOfSerialId)) {
            _tmpSerialId = null;
          } else {
            _tmpSerialId = _cursor.getString(_cursorIndexOfSerialId);
          }
          _item.setSerialId(_tmpSerialId);
          final Integer _tmpSimType;
          if (_cursor.isNull(_cursorIndexOfSimType)) {
            _tmpSimType = null;
          } else {
            _tmpSimType = _cursor.getInt(_cursorIndexOfSimType);
          }
          _item.setSimType(_tmpSimType);
          final String _tmpPacketId;
          if (_cursor.isNull(_cursorIndexOfPacketId)) {
            _tmpPacketId = null;
          } else {
            _tmpPacketId = _cursor.getString(_cursorIndexOfPacketId);
          }
          _item.setPacketId(_tmpPacketId);
          final Integer _tmpUnreadNum;
          if (_cursor.isNull(_cursorIndexOfUnreadNum)) {
            _tmpUnreadNum = null;
          } else {
            _tmpUnreadNum = _cursor.getInt(_cursorIndexOfUnreadNum);
          }
          _item.setUnreadNum(_tmpUnreadNum);
          // is_need_message_list and index_num are read without a null check. A NULL in either
          // column reads as 0, which gives false or 0.
          final boolean _tmpIsNeedMessageList;
          _tmpIsNeedMessageList = _cursor.getInt(_cursorIndexOfIsNeedMessageList) != 0;
          _item.setNeedMessageList(_tmpIsNeedMessageList);
          _item.indexNum = _cursor.getInt(_cursorIndexOfIndexNum);
          final Integer _tmpPReaded;
          if (_cursor.isNull(_cursorIndexOfPReaded)) {
            _tmpPReaded = null;
          } else {
            _tmpPReaded = _cursor.getInt(_cursorIndexOfPReaded);
          }
          _item.setPReaded(_tmpPReaded);
          final Integer _tmpPAll;
          if (_cursor.isNull(_cursorIndexOfPAll)) {
            _tmpPAll = null;
          } else {
            _tmpPAll = _cursor.getInt(_cursorIndexOfPAll);
          }
          _item.setPAll(_tmpPAll);
          final String _tmpReplyInfo;
          if (_cursor.isNull(_cursorIndexOfReplyInfo)) {
            _tmpReplyInfo = null;
          } else {
            _tmpReplyInfo = _cursor.getString(_cursorIndexOfReplyInfo);
          }
          _item.setReplyInfo(_tmpReplyInfo);
          final Long _tmpReplyRootMsgId;
          if (_cursor.isNull(_cursorIndexOfReplyRootMsgId)) {
            _tmpReplyRootMsgId = null;
          } else {
            _tmpReplyRootMsgId = _cursor.getLong(_cursorIndexOfReplyRootMsgId);
          }
          _item.setReplyRootMsgId(_tmpReplyRootMsgId);
          final Long _tmpReplyParentMsgId;
          if (_cursor.isNull(_cursorIndexOfReplyParentMsgId)) {
            _tmpReplyParentMsgId = null;
          } else {
            _tmpReplyParentMsgId = _cursor.getLong(_cursorIndexOfReplyParentMsgId);
          }
          _item.setReplyParentMsgId(_tmpReplyParentMsgId);
          final String _tmpAlts;
          if (_cursor.isNull(_cursorIndexOfAlts)) {
            _tmpAlts = null;
          } else {
            _tmpAlts = _cursor.getString(_cursorIndexOfAlts);
          }
          _item.setAlts(_tmpAlts);
          final String _tmpDomain;
          if (_cursor.isNull(_cursorIndexOfDomain)) {
            _tmpDomain = null;
          } else {
            _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
          }
          _item.setDomain(_tmpDomain);
          final Long _tmpUpdateMsgId;
          if (_cursor.isNull(_cursorIndexOfUpdateMsgId)) {
            _tmpUpdateMsgId = null;
          } else {
            _tmpUpdateMsgId = _cursor.getLong(_cursorIndexOfUpdateMsgId);
          }
          _item.setUpdateMsgId(_tmpUpdateMsgId);
          final String _tmpGroupExtra;
          if (_cursor.isNull(_cursorIndexOfGroupExtra)) {
            _tmpGroupExtra = null;
          } else {
            _tmpGroupExtra = _cursor.getString(_cursorIndexOfGroupExtra);
          }
          _item.setGroupExtra(_tmpGroupExtra);
          final String _tmpMsgExtra;
          if (_cursor.isNull(_cursorIndexOfMsgExtra)) {
            _tmpMsgExtra = null;
          } else {
            _tmpMsgExtra = _cursor.getString(_cursorIndexOfMsgExtra);
          }
          _item.setMsgExtra(_tmpMsgExtra);
          // is_same is stored as an integer but exposed as a Boolean. NULL stays null, 0 becomes
          // false and any other value becomes true.
          final Integer _tmpIsSame;
          if (_cursor.isNull(_cursorIndexOfIsSame)) {
            _tmpIsSame = null;
          } else {
            _tmpIsSame = _cursor.getInt(_cursorIndexOfIsSame);
          }
          final Boolean _tmpIs_same;
          if (_tmpIsSame == null) {
            _tmpIs_same = null;
          } else {
            _tmpIs_same = _tmpIsSame != 0;
          }
          _item.setSame(_tmpIs_same);
          final Integer _tmpUpdateFlg;
          if (_cursor.isNull(_cursorIndexOfUpdateFlg)) {
            _tmpUpdateFlg = null;
          } else {
            _tmpUpdateFlg = _cursor.getInt(_cursorIndexOfUpdateFlg);
          }
          _item.setUpdateFlg(_tmpUpdateFlg);
          final String _tmpSameId;
          if (_cursor.isNull(_cursorIndexOfSameId)) {
            _tmpSameId = null;
          } else {
            _tmpSameId = _cursor.getString(_cursorIndexOfSameId);
          }
          _item.setSameId(_tmpSameId);
          final Integer _tmpIs_delete;
          if (_cursor.isNull(_cursorIndexOfIsDelete)) {
            _tmpIs_delete = null;
          } else {
            _tmpIs_delete = _cursor.getInt(_cursorIndexOfIsDelete);
          }
          _item.setIs_delete(_tmpIs_delete);
          final String _tmpRealSender;
          if (_cursor.isNull(_cursorIndexOfRealSender)) {
            _tmpRealSender = null;
          } else {
            _tmpRealSender = _cursor.getString(_cursorIndexOfRealSender);
          }
          _item.setRealSender(_tmpRealSender);
          _result.add(_item);
        }
        // The transaction is marked successful only after every row has been mapped. An exception
        // during mapping skips this line, and endTransaction then rolls back.
        __db.setTransactionSuccessful();
        // The finally blocks still run after this return: first the cursor and statement are
        // freed, then the transaction ends.
        return _result;
      } finally {
        // The cursor is closed and the statement returned to Room's pool before the transaction
        // ends. The statement must not be used after release.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the newest non-deleted message for the conversation keyed by uuid, as a list of at
   * most one element. It returns an empty list when nothing matches.
   */
  @Override
  public List<ImMessage> searchLastMessage(final String uuid) {
    // A NULL is_delete counts as not deleted, so only rows with a nonzero is_delete are excluded.
    // ORDER BY msg_id DESC with LIMIT 0, 1 keeps only the row with the highest msg_id. SQLite
    // sorts NULL below every number, so a row with a NULL msg_id is picked only if no other row
    // matches.
    final String _sql = "SELECT * FROM IMGROUPMESSAGE WHERE (is_delete = 0 OR is_delete is null) AND uuid = ? ORDER BY msg_id DESC LIMIT 0, 1";
    // The argument count of 1 must equal the number of ? placeholders in _sql. The statement comes
    // from a shared pool and is handed back by release() in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uuid is bound as SQL NULL. "uuid = NULL" is never true in SQL, so a null argument
    // always yields an empty list rather than rows whose uuid is NULL.
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    // This fails fast if the call is made while a suspending transaction is open, instead of
    // blocking inside it.
    __db.assertNotSuspendingTransaction();
    // The whole read, including mapping every row, runs in one transaction. If mapping throws,
    // setTransactionSuccessful is skipped and endTransaction ends the transaction without marking
    // it successful.
    __db.beginTransaction();
    try {
      // Passing false keeps the cursor as returned instead of copying it, and the null signal
      // means the query cannot be cancelled.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Each lookup throws IllegalArgumentException if the column is absent, so renaming or
        // dropping any of these columns fails this query at runtime. Indexes are resolved by name
        // once, before the loop, so the column order of SELECT * does not matter.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
        final int _cursorIndexOfOaMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "oa_msg_id");
        final int _cursorIndexOfFromId = CursorUtil.getColumnIndexOrThrow(_cursor, "from_id");
        final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_content");
        final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
        final int _cursorIndexOfIsSenderFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sender_flag");
        final int _cursorIndexOfContactType = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_type");
        final int _cursorIndexOfDeliveryState = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_state");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfReadFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "read_flag");
        final int _cursorIndexOfOtherReadFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "other_read_flag");
        final int _cursorIndexOfFileKey = CursorUtil.getColumnIndexOrThrow(_cursor, "file_key");
        final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
        final int _cursorIndexOfExtraData = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_data");
        final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "send_time");
        final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
        final int _cursorIndexOfIsTimeMark = CursorUtil.getColumnIndexOrThrow(_cursor, "is_time_mark");
        final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
        final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
        final int _cursorIndexOfMessageSaveTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "message_save_timestamp");
        final int _cursorIndexOfAudioToWord = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_toword");
        final int _cursorIndexOfIsTraceWait = CursorUtil.getColumnIndexOrThrow(_cursor, "is_trace_wait");
        final int _cursorIndexOfSimAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_account");
        final int _cursorIndexOfSerialId = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_id");
        final int _cursorIndexOfSimType = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_type");
        final int _cursorIndexOfPacketId = CursorUtil.getColumnIndexOrThrow(_cursor, "packet_id");
        final int _cursorIndexOfUnreadNum = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_num");
        final int _cursorIndexOfIsNeedMessageList = CursorUtil.getColumnIndexOrThrow(_cursor, "is_need_message_list");
        final int _cursorIndexOfIndexNum = CursorUtil.getColumnIndexOrThrow(_cursor, "index_num");
        final int _cursorIndexOfPReaded = CursorUtil.getColumnIndexOrThrow(_cursor, "p_readed");
        final int _cursorIndexOfPAll = CursorUtil.getColumnIndexOrThrow(_cursor, "p_all");
        final int _cursorIndexOfReplyInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_info");
        final int _cursorIndexOfReplyRootMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_root_msg_id");
        final int _cursorIndexOfReplyParentMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_parent_msg_id");
        final int _cursorIndexOfAlts = CursorUtil.getColumnIndexOrThrow(_cursor, "alts");
        final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
        final int _cursorIndexOfUpdateMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "update_msg_id");
        final int _cursorIndexOfGroupExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "group_extra");
        final int _cursorIndexOfMsgExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_extra");
        final int _cursorIndexOfIsSame = CursorUtil.getColumnIndexOrThrow(_cursor, "is_same");
        final int _cursorIndexOfUpdateFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "update_flg");
        final int _cursorIndexOfSameId = CursorUtil.getColumnIndexOrThrow(_cursor, "same_id");
        final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
        final int _cursorIndexOfRealSender = CursorUtil.getColumnIndexOrThrow(_cursor, "real_sender");
        // Given the LIMIT, this list holds zero or one element.
        final List<ImMessage> _result = new ArrayList<ImMessage>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ImMessage _item;
          _item = new ImMessage();
          // Nullable columns map to boxed types, so SQL NULL stays null instead of becoming 0.
          final Long _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getLong(_cursorIndexOfId);
          }
          _item.setId(_tmpId);
          final Long _tmpMsgId;
          if (_cursor.isNull(_cursorIndexOfMsgId)) {
            _tmpMsgId = null;
          } else {
            _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId);
          }
          _item.setMsgId(_tmpMsgId);
          final String _tmpOaMsgId;
          if (_cursor.isNull(_cursorIndexOfOaMsgId)) {
            _tmpOaMsgId = null;
          } else {
            _tmpOaMsgId = _cursor.getString(_cursorIndexOfOaMsgId);
          }
          _item.setOaMsgId(_tmpOaMsgId);
          final String _tmpFromId;
          if (_cursor.isNull(_cursorIndexOfFromId)) {
            _tmpFromId = null;
          } else {
            _tmpFromId = _cursor.getString(_cursorIndexOfFromId);
          }
          _item.setFromId(_tmpFromId);
          final String _tmpUuid;
          if (_cursor.isNull(_cursorIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
          }
          _item.setUuid(_tmpUuid);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          _item.setName(_tmpName);
          final Integer _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getInt(_cursorIndexOfType);
          }
          _item.setType(_tmpType);
          final String _tmpContent;
          if (_cursor.isNull(_cursorIndexOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
          }
          _item.setContent(_tmpContent);
          final String _tmpPayload;
          if (_cursor.isNull(_cursorIndexOfPayload)) {
            _tmpPayload = null;
          } else {
            _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
          }
          _item.setPayload(_tmpPayload);
          final Integer _tmpIsSenderFlag;
          if (_cursor.isNull(_cursorIndexOfIsSenderFlag)) {
            _tmpIsSenderFlag = null;
          } else {
            _tmpIsSenderFlag = _cursor.getInt(_cursorIndexOfIsSenderFlag);
          }
          _item.setIsSenderFlag(_tmpIsSenderFlag);
          final Integer _tmpContactType;
          if (_cursor.isNull(_cursorIndexOfContactType)) {
            _tmpContactType = null;
          } else {
            _tmpContactType = _cursor.getInt(_cursorIndexOfContactType);
          }
          _item.setContactType(_tmpContactType);
          final Integer _tmpDeliveryState;
          if (_cursor.isNull(_cursorIndexOfDeliveryState)) {
            _tmpDeliveryState = null;
          } else {
            _tmpDeliveryState = _cursor.getInt(_cursorIndexOfDeliveryState);
          }
          _item.setDeliveryState(_tmpDeliveryState);
          final Integer _tmpStatus;
          if (_cursor.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
          }
          _item.setStatus(_tmpStatus);
          final Integer _tmpReadFlag;
          if (_cursor.isNull(_cursorIndexOfReadFlag)) {
            _tmpReadFlag = null;
          } else {
            _tmpReadFlag = _cursor.getInt(_cursorIndexOfReadFlag);
          }
          _item.setReadFlag(_tmpReadFlag);
          final Integer _tmpOtherReadFlag;
          if (_cursor.isNull(_cursorIndexOfOtherReadFlag)) {
            _tmpOtherReadFlag = null;
          } else {
            _tmpOtherReadFlag = _cursor.getInt(_cursorIndexOfOtherReadFlag);
          }
          _item.setOtherReadFlag(_tmpOtherReadFlag);
          final String _tmpFileKey;
          if (_cursor.isNull(_cursorIndexOfFileKey)) {
            _tmpFileKey = null;
          } else {
            _tmpFileKey = _cursor.getString(_cursorIndexOfFileKey);
          }
          _item.setFileKey(_tmpFileKey);
          final String _tmpFileName;
          if (_cursor.isNull(_cursorIndexOfFileName)) {
            _tmpFileName = null;
          } else {
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
          }
          _item.setFileName(_tmpFileName);
          final String _tmpExtraData;
          if (_cursor.isNull(_cursorIndexOfExtraData)) {
            _tmpExtraData = null;
          } else {
            _tmpExtraData = _cursor.getString(_cursorIndexOfExtraData);
          }
          _item.setExtraData(_tmpExtraData);
          // send_time is stored as text and turned into a date by
          // ConverterFactory.fromStringToDate. The stored format must be one that converter
          // accepts. The same applies to create_time below.
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfSendTime)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfSendTime);
          }
          _item.setSendTime(ConverterFactory.fromStringToDate(_tmp));
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfCreateTime)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfCreateTime);
          }
          _item.setCreateTime(ConverterFactory.fromStringToDate(_tmp_1));
          final Integer _tmpIsTimeMark;
          if (_cursor.isNull(_cursorIndexOfIsTimeMark)) {
            _tmpIsTimeMark = null;
          } else {
            _tmpIsTimeMark = _cursor.getInt(_cursorIndexOfIsTimeMark);
          }
          _item.setIsTimeMark(_tmpIsTimeMark);
          // filePath and thumbnail are written straight to public fields rather than through
          // setters.
          if (_cursor.isNull(_cursorIndexOfFilePath)) {
            _item.filePath = null;
          } else {
            _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
          }
          if (_cursor.isNull(_cursorIndexOfThumbnail)) {
            _item.thumbnail = null;
          } else {
            _item.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
          }
          final String _tmpMessageSaveTimestamp;
          if (_cursor.isNull(_cursorIndexOfMessageSaveTimestamp)) {
            _tmpMessageSaveTimestamp = null;
          } else {
            _tmpMessageSaveTimestamp = _cursor.getString(_cursorIndexOfMessageSaveTimestamp);
          }
          _item.setMessageSaveTimestamp(_tmpMessageSaveTimestamp);
          final String _tmpAudioToWord;
          if (_cursor.isNull(_cursorIndexOfAudioToWord)) {
            _tmpAudioToWord = null;
          } else {
            _tmpAudioToWord = _cursor.getString(_cursorIndexOfAudioToWord);
          }
          _item.setAudioToWord(_tmpAudioToWord);
          final String _tmpIsTraceWait;
          if (_cursor.isNull(_cursorIndexOfIsTraceWait)) {
            _tmpIsTraceWait = null;
          } else {
            _tmpIsTraceWait = _cursor.getString(_cursorIndexOfIsTraceWait);
          }
          _item.setIsTraceWait(_tmpIsTraceWait);
          final String _tmpSimAccount;
          if (_cursor.isNull(_cursorIndexOfSimAccount)) {
            _tmpSimAccount = null;
          } else {
            _tmpSimAccount = _cursor.getString(_cursorIndexOfSimAccount);
          }
          _item.setSimAccount(_tmpSimAccount);
          final String _tmpSerialId;
          if (_cursor.isNull(_cursorIndexOfSerialId)) {
            _tmpSerialId = null;
          } else {
            _tmpSerialId = _cursor.getString(_cursorIndexOfSerialId);
          }
          _item.setSerialId(_tmpSerialId);
          final Integer _tmpSimType;
          if (_cursor.isNull(_cursorIndexOfSimType)) {
            _tmpSimType = null;
          } else {
            _tmpSimType = _cursor.getInt(_cursorIndexOfSimType);
          }
          _item.setSimType(_tmpSimType);
          final String _tmpPacketId;
          if (_cursor.isNull(_cursorIndexOfPacketId)) {
            _tmpPacketId = null;
          } else {
            _tmpPacketId = _cursor.getString(_cursorIndexOfPacketId);
          }
          _item.setPacketId(_tmpPacketId);
          final Integer _tmpUnreadNum;
          if (_cursor.isNull(_cursorIndexOfUnreadNum)) {
            _tmpUnreadNum = null;
          } else {
            _tmpUnreadNum = _cursor.getInt(_cursorIndexOfUnreadNum);
          }
          _item.setUnreadNum(_tmpUnreadNum);
          // is_need_message_list is read without a NULL check. Android's cursor returns 0 for a
          // NULL integer, so NULL maps to false, and any nonzero value maps to true.
          final boolean _tmpIsNeedMessageList;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsNeedMessageList);
          _tmpIsNeedMessageList = _tmp_2 != 0;
          _item.setNeedMessageList(_tmpIsNeedMessageList);
          // index_num also has no NULL check, so a NULL here arrives as 0.
          _item.indexNum = _cursor.getInt(_cursorIndexOfIndexNum);
          final Integer _tmpPReaded;
          if (_cursor.isNull(_cursorIndexOfPReaded)) {
            _tmpPReaded = null;
          } else {
            _tmpPReaded = _cursor.getInt(_cursorIndexOfPReaded);
          }
          _item.setPReaded(_tmpPReaded);
          final Integer _tmpPAll;
          if (_cursor.isNull(_cursorIndexOfPAll)) {
            _tmpPAll = null;
          } else {
            _tmpPAll = _cursor.getInt(_cursorIndexOfPAll);
          }
          _item.setPAll(_tmpPAll);
          final String _tmpReplyInfo;
          if (_cursor.isNull(_cursorIndexOfReplyInfo)) {
            _tmpReplyInfo = null;
          } else {
            _tmpReplyInfo = _cursor.getString(_cursorIndexOfReplyInfo);
          }
          _item.setReplyInfo(_tmpReplyInfo);
          final Long _tmpReplyRootMsgId;
          if (_cursor.isNull(_cursorIndexOfReplyRootMsgId)) {
            _tmpReplyRootMsgId = null;
          } else {
            _tmpReplyRootMsgId = _cursor.getLong(_cursorIndexOfReplyRootMsgId);
          }
          _item.setReplyRootMsgId(_tmpReplyRootMsgId);
          final Long _tmpReplyParentMsgId;
          if (_cursor.isNull(_cursorIndexOfReplyParentMsgId)) {
            _tmpReplyParentMsgId = null;
          } else {
            _tmpReplyParentMsgId = _cursor.getLong(_cursorIndexOfReplyParentMsgId);
          }
          _item.setReplyParentMsgId(_tmpReplyParentMsgId);
          final String _tmpAlts;
          if (_cursor.isNull(_cursorIndexOfAlts)) {
            _tmpAlts = null;
          } else {
            _tmpAlts = _cursor.getString(_cursorIndexOfAlts);
          }
          _item.setAlts(_tmpAlts);
          final String _tmpDomain;
          if (_cursor.isNull(_cursorIndexOfDomain)) {
            _tmpDomain = null;
          } else {
            _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
          }
          _item.setDomain(_tmpDomain);
          final Long _tmpUpdateMsgId;
          if (_cursor.isNull(_cursorIndexOfUpdateMsgId)) {
            _tmpUpdateMsgId = null;
          } else {
            _tmpUpdateMsgId = _cursor.getLong(_cursorIndexOfUpdateMsgId);
          }
          _item.setUpdateMsgId(_tmpUpdateMsgId);
          final String _tmpGroupExtra;
          if (_cursor.isNull(_cursorIndexOfGroupExtra)) {
            _tmpGroupExtra = null;
          } else {
            _tmpGroupExtra = _cursor.getString(_cursorIndexOfGroupExtra);
          }
          _item.setGroupExtra(_tmpGroupExtra);
          final String _tmpMsgExtra;
          if (_cursor.isNull(_cursorIndexOfMsgExtra)) {
            _tmpMsgExtra = null;
          } else {
            _tmpMsgExtra = _cursor.getString(_cursorIndexOfMsgExtra);
          }
          _item.setMsgExtra(_tmpMsgExtra);
          // is_same keeps three states: NULL stays null, 0 becomes false, and any other value
          // becomes true. For example, a stored 2 reads back as true.
          final Boolean _tmpIsSame;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfIsSame)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsSame);
          }
          if (_tmp_3 == null) {
            _tmpIsSame = null;
          } else {
            _tmpIsSame = _tmp_3 != 0;
          }
          _item.setSame(_tmpIsSame);
          final Integer _tmpUpdateFlg;
          if (_cursor.isNull(_cursorIndexOfUpdateFlg)) {
            _tmpUpdateFlg = null;
          } else {
            _tmpUpdateFlg = _cursor.getInt(_cursorIndexOfUpdateFlg);
          }
          _item.setUpdateFlg(_tmpUpdateFlg);
          final String _tmpSameId;
          if (_cursor.isNull(_cursorIndexOfSameId)) {
            _tmpSameId = null;
          } else {
            _tmpSameId = _cursor.getString(_cursorIndexOfSameId);
          }
          _item.setSameId(_tmpSameId);
          // Because of the WHERE clause, the value read here is always 0 or null.
          final Integer _tmpIs_delete;
          if (_cursor.isNull(_cursorIndexOfIsDelete)) {
            _tmpIs_delete = null;
          } else {
            _tmpIs_delete = _cursor.getInt(_cursorIndexOfIsDelete);
          }
          _item.setIs_delete(_tmpIs_delete);
          final String _tmpRealSender;
          if (_cursor.isNull(_cursorIndexOfRealSender)) {
            _tmpRealSender = null;
          } else {
            _tmpRealSender = _cursor.getString(_cursorIndexOfRealSender);
          }
          _item.setRealSender(_tmpRealSender);
          _result.add(_item);
        }
        // The transaction is marked successful only after every row has been mapped and added.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed before the pooled statement is released. The transaction ends
        // afterwards in the outer finally, once the cursor is already closed.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * No injected type converters are needed. ConverterFactory is called directly as static methods,
   * so this list is empty.
   */
  /**
   * Hands a caught failure on unchanged when it is unchecked; a checked one is wrapped.
   */
  private static RuntimeException rethrow$(Throwable throwable) {
    if (throwable instanceof Error) {
      throw (Error) throwable;
    }
    if (throwable instanceof RuntimeException) {
      return (RuntimeException) throwable;
    }
    return new RuntimeException(throwable);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
