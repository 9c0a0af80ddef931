/*
 * Stores and reads ImClearMessage rows in the SQLite table `ImClearMessage` through Room, and
 * implements ImClearMessageDao. The constructor builds an insert adapter, a delete-by-id adapter,
 * an update-by-id adapter and a shared table-wide DELETE statement, all tied to one RoomDatabase.
 * Each write method runs its statement inside a transaction that commits only if every row
 * succeeds. The insert and update binders put the entity's 48 properties into positional
 * parameters in one fixed column order that must match their SQL column lists. The uuid query
 * reads the same columns back by name, with dates passed through ConverterFactory in both
 * directions and Boolean values stored as 0 or 1.
 */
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

import com.oa8000.libcore.roomdb.bean.ImClearMessage;
import com.oa8000.libcore.roomdb.convertors.ConverterFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every field is final and set once in the constructor, so the same adapters and shared statement
 * are reused by every call on this instance. All of them run against the single database passed
 * in.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ImClearMessageDao_Impl implements ImClearMessageDao {
  // Database that runs every statement, cursor and transaction in this class; the adapters and
  // shared statement are created against it as well.
  private final RoomDatabase __db;

  // Insert adapter using INSERT OR ABORT, so a row that breaks a table constraint makes SQLite
  // abort the statement and throw, which ends the surrounding transaction without committing.
  private final EntityInsertionAdapter<ImClearMessage> __insertionAdapterOfImClearMessage;

  // Delete adapter that matches rows only on `id`. The other properties of the passed entity are
  // ignored.
  private final EntityDeletionOrUpdateAdapter<ImClearMessage> __deletionAdapterOfImClearMessage;

  // Update adapter that overwrites every column of the row whose `id` equals the entity's id.
  private final EntityDeletionOrUpdateAdapter<ImClearMessage> __updateAdapterOfImClearMessage;

  // Statement that empties the whole table. It is shared and pooled by Room, so every acquire must
  // be paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllImClearMessage;

  // Only fills the fields; none of the adapters runs SQL here. Each adapter's statement is
  // compiled by Room from createQuery when it is first acquired.
  public ImClearMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfImClearMessage = new EntityInsertionAdapter<ImClearMessage>(__db) {
      @Override
      public String createQuery() {
        // There are 48 columns and 48 placeholders, and the position of each column in this list
        // is the parameter index used in bind below (for example `uuid` is 5th, `send_time` is
        // 19th). Adding or moving a column means changing this list, the placeholder count, both
        // binders, the UPDATE text and the cursor reader together.
        return "INSERT OR ABORT INTO `ImClearMessage` (`id`,`msg_id`,`oa_msg_id`,`from_id`,`uuid`,`name`,`type`,`msg_content`,`payload`,`is_sender_flag`,`contact_type`,`delivery_state`,`status`,`read_flag`,`other_read_flag`,`file_key`,`file_name`,`extra_data`,`send_time`,`create_time`,`is_time_mark`,`file_path`,`thumbnail`,`message_save_timestamp`,`audio_toword`,`is_trace_wait`,`sim_account`,`serial_id`,`sim_type`,`packet_id`,`unread_num`,`is_need_message_list`,`index_num`,`p_readed`,`p_all`,`reply_info`,`reply_root_msg_id`,`reply_parent_msg_id`,`alts`,`domain`,`update_msg_id`,`group_extra`,`msg_extra`,`is_same`,`update_flg`,`same_id`,`is_delete`,`real_sender`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImClearMessage value) {
        // The id is bound like every other column, so the caller's id value, or NULL, is what gets
        // written.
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
        // Dates are not stored natively. ConverterFactory turns the Date into a string, and a null
        // result is stored as NULL. The reader passes the stored text back to fromStringToDate, so
        // the two converters must stay inverses of each other.
        final String _tmp = ConverterFactory.fromDateToString(value.getSendTime());
        if (_tmp == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp);
        }
        // Same date-to-string conversion as send time, stored in `create_time`.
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
        // filePath and thumbnail are read as public fields of the entity, not through getters.
        // They are still null-checked like the others.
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
        // needMessageList is a primitive boolean, so this column always receives 1 for true or 0
        // for false, never NULL.
        final int _tmp_2 = value.isNeedMessageList() ? 1 : 0;
        stmt.bindLong(32, _tmp_2);
        // indexNum is bound with no null check because it is read straight from a field and
        // widened to long. The reader assigns it back with getInt.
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
        // Boolean same is stored in three states: null becomes NULL, true becomes 1 and false
        // becomes 0. For example, Boolean.FALSE binds the long 0 to `is_same`.
        final Integer _tmp_3;
        if (value.getSame() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getSame() ? 1 : 0;
        }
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
    // Only the id is bound. If the entity's id is null, the statement becomes `id` = NULL, which
    // matches no row in SQL, so nothing is deleted and no error is raised.
    this.__deletionAdapterOfImClearMessage = new EntityDeletionOrUpdateAdapter<ImClearMessage>(__db) {
      @Override
      public String createQuery() {
        // The single placeholder is filled by bind below from getId().
        return "DELETE FROM `ImClearMessage` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImClearMessage value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // Update adapter whose statement has 49 parameters: 48 SET values plus the WHERE key.
    this.__updateAdapterOfImClearMessage = new EntityDeletionOrUpdateAdapter<ImClearMessage>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten, including `id`, which is set from the same getId() used in
        // the WHERE clause, so a row keeps its id. With OR ABORT, a constraint violation throws
        // and the caller's transaction is not committed.
        return "UPDATE OR ABORT `ImClearMessage` SET `id` = ?,`msg_id` = ?,`oa_msg_id` = ?,`from_id` = ?,`uuid` = ?,`name` = ?,`type` = ?,`msg_content` = ?,`payload` = ?,`is_sender_flag` = ?,`contact_type` = ?,`delivery_state` = ?,`status` = ?,`read_flag` = ?,`other_read_flag` = ?,`file_key` = ?,`file_name` = ?,`extra_data` = ?,`send_time` = ?,`create_time` = ?,`is_time_mark` = ?,`file_path` = ?,`thumbnail` = ?,`message_save_timestamp` = ?,`audio_toword` = ?,`is_trace_wait` = ?,`sim_account` = ?,`serial_id` = ?,`sim_type` = ?,`packet_id` = ?,`unread_num` = ?,`is_need_message_list` = ?,`index_num` = ?,`p_readed` = ?,`p_all` = ?,`reply_info` = ?,`reply_root_msg_id` = ?,`reply_parent_msg_id` = ?,`alts` = ?,`domain` = ?,`update_msg_id` = ?,`group_extra` = ?,`msg_extra` = ?,`is_same` = ?,`update_flg` = ?,`same_id` = ?,`is_delete` = ?,`real_sender` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImClearMessage value) {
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
        final Integer _tmp_3;
        // Same three-state mapping as on insert: null, true and false become NULL, 1 and 0.
        if (value.getSame() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getSame() ? 1 : 0;
        }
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
        // Parameter 49 is the WHERE `id` key. A null id binds NULL, which matches no row, so the
        // update changes nothing.
        if (value.getId() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindLong(49, value.getId());
        }
      }
    };
    // Shared statement built once and reused by deleteAllImClearMessage through acquire and
    // release.
    this.__preparedStmtOfDeleteAllImClearMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite table names are case-insensitive, so IMCLEARMESSAGE names the same table as
        // `ImClearMessage` in the adapters.
        final String _query = "DELETE FROM IMCLEARMESSAGE";
        return _query;
      }
    };
  }

  // Writes all given messages in one transaction. If any insert throws, setTransactionSuccessful
  // is skipped and endTransaction rolls back the earlier rows of the same call. An empty array
  // opens and commits a transaction that changes nothing.
  @Override
  public void insertImClearMessage(ImClearMessage... msg) {
    // Room check that this blocking call is not running inside a coroutine suspending transaction
    // on this thread; it runs before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts the entities one after another with the single acquired insert statement,
      // re-binding it for each entity in array order.
      __insertionAdapterOfImClearMessage.insert(msg);
      // Reached only when every insert returned normally. Without this call, endTransaction
      // discards the changes.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure, so the transaction started above is always closed, and
      // it commits only if it was marked successful.
      __db.endTransaction();
    }
  }

  // Deletes each given message by its id inside one transaction, so either all matching rows go
  // or, on an exception, none do.
  @Override
  public void deleteImClearMessage(ImClearMessage... msg) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete once per entity. The adapter counts affected rows, but this method is
      // void, so a message whose id matches no row is skipped without any signal to the caller.
      __deletionAdapterOfImClearMessage.handleMultiple(msg);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites each given message's row by id inside one transaction. All updates commit together,
  // or none do if one throws.
  @Override
  public void updateImClearMessage(ImClearMessage... msg) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Applies the 49-parameter UPDATE per entity. An entity whose id matches no row leaves the
      // table unchanged and raises no error.
      __updateAdapterOfImClearMessage.handleMultiple(msg);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes every row of the table in one transaction using the pooled shared statement.
  @Override
  public void deleteAllImClearMessage() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released only in the finally
    // block, after endTransaction, so it goes back to the pool even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllImClearMessage.acquire();
    __db.beginTransaction();
    try {
      // Executes the DELETE with no WHERE clause, so all rows are removed. The returned row count
      // is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllImClearMessage.release(_stmt);
    }
  }

  // Returns every message with the given uuid as a new list, ordered by msg_id from highest to
  // lowest.
  @Override
  public List<ImClearMessage> queryImClearMessageByUuid(String uuid) {
    // ORDER BY msg_id DESC puts larger ids first: rows with msg_id 5, 9 and 7 come back as 9, 7,
    // 5. SQLite sorts NULL as the smallest value, so rows whose msg_id is NULL come last.
    final String _sql = "SELECT * FROM IMCLEARMESSAGE WHERE uuid=? ORDER BY msg_id DESC";
    // Gets a pooled query with room for one argument. It is released in the finally block, after
    // the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uuid is bound as NULL. Because uuid = NULL is never true in SQL, that call returns an
    // empty list, not the rows whose uuid is NULL.
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread with no cancellation signal, and without copying the
    // cursor into memory first.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column index is looked up by name once, before the loop. getColumnIndexOrThrow
      // throws if a column is missing, so a table that does not match the entity fails before any
      // object is built.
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
      final int _cursorIndexOfSame = CursorUtil.getColumnIndexOrThrow(_cursor, "is_same");
      final int _cursorIndexOfUpdateFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "update_flg");
      final int _cursorIndexOfSameId = CursorUtil.getColumnIndexOrThrow(_cursor, "same_id");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete");
      final int _cursorIndexOfRealSender = CursorUtil.getColumnIndexOrThrow(_cursor, "real_sender");
      // Sized to the cursor's row count. No matching rows gives an empty list, and the method
      // never returns null.
      final List<ImClearMessage> _result = new ArrayList<ImClearMessage>(_cursor.getCount());
      // Builds one ImClearMessage per row, in the cursor's order, so the list keeps the msg_id
      // DESC ordering.
      while(_cursor.moveToNext()) {
        final ImClearMessage _item;
        // Starts from the no-argument constructor and then sets every mapped column, so fields
        // have the stored values rather than constructor defaults.
        _item = new ImClearMessage();
        final Long _tmpId;
        // Each nullable column is checked with isNull before it is read. Otherwise getLong on a
        // NULL id would hand back a number instead of the null that was stored.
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
          // Integer columns are read with getInt and boxed, so a stored value that needs more than
          // 32 bits does not fit the Integer property.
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
        // The stored text, or null, is passed to ConverterFactory.fromStringToDate, which reverses
        // the conversion used when the row was bound.
        _item.setSendTime(ConverterFactory.fromStringToDate(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreateTime);
        }
        // Same string-to-Date reversal for `create_time`.
        _item.setCreateTime(ConverterFactory.fromStringToDate(_tmp_1));
        final Integer _tmpIsTimeMark;
        if (_cursor.isNull(_cursorIndexOfIsTimeMark)) {
          _tmpIsTimeMark = null;
        } else {
          _tmpIsTimeMark = _cursor.getInt(_cursorIndexOfIsTimeMark);
        }
        _item.setIsTimeMark(_tmpIsTimeMark);
        // filePath and thumbnail are assigned directly to the public fields, matching how the
        // binders read them.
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
        // Decoded with no null check: 0 gives false and any non-zero value gives true, so a stored
        // 1 or 2 both read as true.
        _tmpIsNeedMessageList = _cursor.getInt(_cursorIndexOfIsNeedMessageList) != 0;
        _item.setNeedMessageList(_tmpIsNeedMessageList);
        // Assigned straight to the int field, mirroring the binder, which writes indexNum with no
        // null handling.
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
        // Reply ids are read with getLong into Long, matching the bindLong used for them on insert
        // and update.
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
        // Decodes the three-state `is_same` column: NULL gives null, 0 gives false and any other
        // number gives true, the inverse of the binders' mapping.
        final Boolean _tmpSame;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSame)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfSame);
        }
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
        // Each object is added only after all 48 columns are copied, so the list never holds a
        // half-filled message.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if reading a row throws. Both
      // steps run after the result is computed on the normal path.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list, so Room supplies no converter instances to this DAO. ConverterFactory
  // is used only through its static methods in the binders and the reader.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
