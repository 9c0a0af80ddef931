/*
 * Stores and queries ImMessage rows through Room, and runs keyword searches that also cover
 * IMGROUPMESSAGE, joined with ImContact and ImGroup. The constructor builds insert, update and
 * delete adapters plus eight reusable statements against one RoomDatabase; each write runs in its
 * own transaction and returns any shared statement in finally. Reads take a pooled query and bind
 * arguments by position. Each row is mapped either by column name into ImMessage, or by fixed
 * position into ImSearchChatRecordBean for search summaries. Rows with is_delete = 1 are
 * soft-deleted: most reads filter them out, while the hard deletes remove rows outright.
 */
package com.oa8000.libcore.roomdb.dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.oa8000.libcore.roomdb.bean.ImMessage;
import com.oa8000.libcore.roomdb.bean.ImSearchChatRecordBean;
import com.oa8000.libcore.roomdb.convertors.ConverterFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the ImMessage table (one-to-one chats), with the same queries as its group sibling ImGroupMessageDao_Impl plus the searches across both chat kinds.
 */
public final class ImMessageDao_Impl implements ImMessageDao {
  /**
   * The database every adapter, shared statement and query of this DAO is created against. Writes
   * and reads therefore share its connection and its transaction state.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ImMessage> __insertionAdapterOfImMessage;

  private final EntityDeletionOrUpdateAdapter<ImMessage> __deletionAdapterOfImMessage;

  private final EntityDeletionOrUpdateAdapter<ImMessage> __updateAdapterOfImMessage;

  /**
   * The eight shared statements below are each compiled once and reused across calls. They are
   * taken with acquire and must be handed back with release, which every write method does in
   * finally.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteMessageByUuid;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMessageByMsgId;

  /**
   * Soft-delete counterpart of the msg_id delete: it flips is_delete to 1 and leaves the row in
   * the table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteMessageByMsgIdLocal;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMessageBySimMsgId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMessageBySimMsgIdLocal;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMessage;

  private final SharedSQLiteStatement __preparedStmtOfSetMessageHasReadByUuid;

  private final SharedSQLiteStatement __preparedStmtOfSetSubMessagesHasReadByMsgId;

  public ImMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR ABORT: a row that breaks a primary-key or unique constraint makes the statement
    // throw instead of replacing the stored row. Inside insertMessage's transaction, that undoes
    // every row of the batch.
    this.__insertionAdapterOfImMessage = new EntityInsertionAdapter<ImMessage>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `ImMessage` (`id`,`msg_id`,`oa_msg_id`,`from_id`,`uuid`,`name`,`type`,`msg_content`,`payload`,`is_sender_flag`,`contact_type`,`delivery_state`,`status`,`read_flag`,`other_read_flag`,`file_key`,`file_name`,`extra_data`,`send_time`,`create_time`,`is_time_mark`,`file_path`,`thumbnail`,`message_save_timestamp`,`audio_toword`,`is_trace_wait`,`sim_account`,`serial_id`,`sim_type`,`packet_id`,`unread_num`,`is_need_message_list`,`index_num`,`p_readed`,`p_all`,`reply_info`,`reply_root_msg_id`,`reply_parent_msg_id`,`alts`,`domain`,`update_msg_id`,`group_extra`,`msg_extra`,`is_same`,`update_flg`,`same_id`,`is_delete`,`real_sender`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImMessage value) {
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
        // send_time and create_time are written as strings made by
        // ConverterFactory.fromDateToString. A null from the converter is stored as NULL. The
        // reader applies fromStringToDate to the same two columns, so both directions must agree
        // on the text format.
        final String _tmp19 = ConverterFactory.fromDateToString(value.getSendTime());
        if (_tmp19 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp19);
        }
        final String _tmp20 = ConverterFactory.fromDateToString(value.getCreateTime());
        if (_tmp20 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp20);
        }
        if (value.getIsTimeMark() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getIsTimeMark());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getFilePath());
        }
        if (value.getThumbnail() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getThumbnail());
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
        // These two positions take no NULL branch. The list flag is stored as 1 or 0, and
        // index_num is bound straight from getIndexNum.
        stmt.bindLong(32, value.isNeedMessageList() ? 1 : 0);
        stmt.bindLong(33, value.getIndexNum());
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
        if (value.getSame() == null) {
          stmt.bindNull(44);
        } else {
          // The Boolean same flag becomes 1 or 0, and a null Boolean is stored as NULL.
          stmt.bindLong(44, value.getSame() ? 1 : 0);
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
    // Deletes by id only, so only getId of each entity is read. An entity with a null id binds
    // NULL and removes nothing, since `id = NULL` is never true.
    this.__deletionAdapterOfImMessage = new EntityDeletionOrUpdateAdapter<ImMessage>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ImMessage` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImMessage value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // UPDATE OR ABORT, located by id: all 48 columns are rewritten from the entity. If the new
    // values break a unique constraint, the statement throws instead of changing the row.
    this.__updateAdapterOfImMessage = new EntityDeletionOrUpdateAdapter<ImMessage>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ImMessage` SET `id` = ?,`msg_id` = ?,`oa_msg_id` = ?,`from_id` = ?,`uuid` = ?,`name` = ?,`type` = ?,`msg_content` = ?,`payload` = ?,`is_sender_flag` = ?,`contact_type` = ?,`delivery_state` = ?,`status` = ?,`read_flag` = ?,`other_read_flag` = ?,`file_key` = ?,`file_name` = ?,`extra_data` = ?,`send_time` = ?,`create_time` = ?,`is_time_mark` = ?,`file_path` = ?,`thumbnail` = ?,`message_save_timestamp` = ?,`audio_toword` = ?,`is_trace_wait` = ?,`sim_account` = ?,`serial_id` = ?,`sim_type` = ?,`packet_id` = ?,`unread_num` = ?,`is_need_message_list` = ?,`index_num` = ?,`p_readed` = ?,`p_all` = ?,`reply_info` = ?,`reply_root_msg_id` = ?,`reply_parent_msg_id` = ?,`alts` = ?,`domain` = ?,`update_msg_id` = ?,`group_extra` = ?,`msg_extra` = ?,`is_same` = ?,`update_flg` = ?,`same_id` = ?,`is_delete` = ?,`real_sender` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImMessage value) {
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
        final String _tmp19 = ConverterFactory.fromDateToString(value.getSendTime());
        if (_tmp19 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp19);
        }
        final String _tmp20 = ConverterFactory.fromDateToString(value.getCreateTime());
        if (_tmp20 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp20);
        }
        if (value.getIsTimeMark() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getIsTimeMark());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getFilePath());
        }
        if (value.getThumbnail() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getThumbnail());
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
        stmt.bindLong(32, value.isNeedMessageList() ? 1 : 0);
        stmt.bindLong(33, value.getIndexNum());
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
        if (value.getSame() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindLong(44, value.getSame() ? 1 : 0);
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
        // Position 49 repeats the id for the WHERE clause, so each entity rewrites the row that
        // carries its own id.
        if (value.getId() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindLong(49, value.getId());
        }
      }
    };
    // Removes every message of one conversation. IMMESSAGE in capitals names the same table as
    // `ImMessage` because SQLite table names ignore case.
    this.__preparedStmtOfDeleteMessageByUuid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM IMMESSAGE WHERE uuid = ?";
      }
    };
    // Hard delete of one message, matched on both the conversation uuid and msg_id. A NULL in
    // either slot matches nothing.
    this.__preparedStmtOfDeleteMessageByMsgId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM IMMESSAGE WHERE uuid = ? AND msg_id=?";
      }
    };
    // Soft delete: sets is_delete to 1 for the matched row. Reads that keep only is_delete 0 or
    // NULL then skip it, while queries without that filter still see it.
    this.__preparedStmtOfDeleteMessageByMsgIdLocal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE IMMESSAGE SET is_delete = 1 where uuid = ? AND msg_id=?";
      }
    };
    // Same as the msg_id delete, but the row is found by packet_id within the conversation.
    this.__preparedStmtOfDeleteMessageBySimMsgId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM IMMESSAGE WHERE uuid = ? AND packet_id=?";
      }
    };
    // Soft delete by packet_id, keeping the row in the table with is_delete set to 1.
    this.__preparedStmtOfDeleteMessageBySimMsgIdLocal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE IMMESSAGE SET is_delete = 1 WHERE uuid = ? AND packet_id=?";
      }
    };
    // Empties the table in one statement, soft-deleted rows included.
    this.__preparedStmtOfDeleteAllMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM IMMESSAGE";
      }
    };
    this.__preparedStmtOfSetMessageHasReadByUuid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE IMMESSAGE SET unread_num = 0 and is_sender_Flag = 1 where uuid = ?";
      }
    };
    // Sets other_read_flag on rows of the conversation whose contact_type is 0 and whose msg_id is
    // strictly below the bound. With msgId 100, message 99 is flagged but message 100 is not.
    this.__preparedStmtOfSetSubMessagesHasReadByMsgId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE IMMESSAGE SET other_read_flag  = 1 WHERE uuid = ? AND contact_type = 0 AND msg_id < ?";
      }
    };
  }

  @Override
  public List<Long> insertMessage(final ImMessage... message) {
    // Guards this blocking call from running while a suspending Room transaction is active.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The new row ids come back in argument order, one per entity. If any insert aborts, the
      // exception leaves before setTransactionSuccessful, nothing is committed and no list is
      // returned.
      final List<Long> _result = __insertionAdapterOfImMessage.insertAndReturnIdsList(message);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Without setTransactionSuccessful having run, endTransaction rolls back every insert made
      // so far.
      __db.endTransaction();
    }
  }

  @Override
  public void updateMessage(final ImMessage... message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the update once per entity and discards the count of changed rows. An id that matches
      // no row changes nothing and raises no error.
      __updateAdapterOfImMessage.handleMultiple(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMessage(final ImMessage... message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One delete per entity by id, all in one transaction. A failure part way through rolls back
      // the earlier deletes.
      __deletionAdapterOfImMessage.handleMultiple(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMessageByUuid(String uuid) {
    __db.assertNotSuspendingTransaction();
    // Taken before the transaction opens and returned after it ends. Slot 1 is bound on every call
    // because a shared statement keeps its last bindings.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessageByUuid.acquire();
    if (uuid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, uuid);
    }
    __db.beginTransaction();
    try {
      // Runs once and removes all rows with this uuid. A null uuid binds NULL and removes nothing.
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
    // msgId is a Long, so null binds NULL and the statement matches no row.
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
  public void deleteMessageByMsgIdLocal(String uuid, Long msgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessageByMsgIdLocal.acquire();
    if (uuid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, uuid);
    }
    // Same bindings as the hard delete, so both variants find the same row. This one only flips
    // is_delete.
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
  public void deleteMessageBySimMsgId(String uuid, String simMsgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessageBySimMsgId.acquire();
    if (uuid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, uuid);
    }
    // The simMsgId argument is compared with the packet_id column.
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
  public void deleteMessageBySimMsgIdLocal(String uuid, String simMsgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessageBySimMsgIdLocal.acquire();
    if (uuid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, uuid);
    }
    // Same uuid and packet_id match as the hard delete, but the row is kept and marked with
    // is_delete 1.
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

  @Override
  public void deleteAllMessage() {
    __db.assertNotSuspendingTransaction();
    // Taken before the transaction and returned in finally after endTransaction, like every
    // shared-statement write here.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMessage.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllMessage.release(_stmt);
    }
  }

  @Override
  public List<ImMessage> searchLastMessage(String uuid) {
    // LIMIT 0, 1 means offset 0 and one row. The list holds the visible message with the highest
    // msg_id, or is empty when the conversation has none. NULL msg_id values sort lowest in
    // SQLite, so they come last here.
    final String _sql = "SELECT * FROM IMMESSAGE WHERE (is_delete = 0 OR is_delete is null) AND uuid = ? ORDER BY msg_id DESC LIMIT 0, 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (uuid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uuid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized from getCount; each row is mapped by the name-based converter, and an empty result
      // gives an empty list, never null.
      final List<ImMessage> _result = new ArrayList<ImMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_ImMessage(_cursor));
      }
      return _result;
    } finally {
      // Closed and released in finally so a failing conversion still frees the cursor and returns
      // the query to Room's pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void setMessageHasReadByUuid(String uuid) {
    __db.assertNotSuspendingTransaction();
    // Rows of the conversation keyed by uuid are updated; a null uuid updates nothing. The
    // statement goes back to its shared slot in finally even if the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetMessageHasReadByUuid.acquire();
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
  public void setSubMessagesHasReadByMsgId(String uuid, Long msgId) {
    __db.assertNotSuspendingTransaction();
    // Two slots: the conversation uuid first, then the msg_id upper bound.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetSubMessagesHasReadByMsgId.acquire();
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
      __preparedStmtOfSetSubMessagesHasReadByMsgId.release(_stmt);
    }
  }

  @Override
  public List<ImMessage> searchReplyMessagesByRPMsgId(String uuid, Long rpMsgId) {
    // type != 9 also drops rows whose type is NULL, because a comparison with NULL is never true.
    // The replies come oldest first by msg_id.
    final String _sql = "SELECT * FROM IMMESSAGE WHERE (is_delete = 0 OR is_delete is null) AND uuid=? AND reply_parent_msg_id=? AND type != 9 ORDER BY msg_id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (uuid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uuid);
    }
    if (rpMsgId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindLong(2, rpMsgId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ImMessage> _result = new ArrayList<ImMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_ImMessage(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ImMessage> searchMessagesBySameId(String uuid, String packetId, String sameId) {
    // Matches rows sharing either the packet id or the same id. A null for one argument only
    // disables that side of the OR, and results run newest first.
    final String _sql = "SELECT * FROM IMMESSAGE WHERE (is_delete = 0 OR is_delete is null) AND uuid=? AND (packet_id=? OR same_id=?) ORDER BY msg_id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (uuid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uuid);
    }
    if (packetId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, packetId);
    }
    if (sameId == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, sameId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ImMessage> _result = new ArrayList<ImMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_ImMessage(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ImMessage> searchMessagesByMsgId(Long msgId) {
    // No uuid filter: the msg_id is looked up across every conversation in the table, so several
    // rows may come back.
    final String _sql = "SELECT * FROM IMMESSAGE WHERE (is_delete = 0 OR is_delete is null) AND msg_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (msgId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, msgId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ImMessage> _result = new ArrayList<ImMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_ImMessage(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ImMessage> searchMessagesByMsgId(String uuid, Long msgId) {
    // Returns msg_id values at or above the bound, newest first. With msgId 40, the list runs from
    // the highest msg_id down to 40 itself.
    final String _sql = "SELECT * FROM IMMESSAGE WHERE (is_delete = 0 OR is_delete is null) AND uuid=? AND msg_id >= ? ORDER BY msg_id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (uuid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uuid);
    }
    if (msgId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindLong(2, msgId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ImMessage> _result = new ArrayList<ImMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_ImMessage(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ImMessage> searchMessagesByOaMsgId(String oaMsgId) {
    // Looks across all conversations by oa_msg_id and skips soft-deleted rows. The order is
    // whatever SQLite returns.
    final String _sql = "SELECT * FROM IMMESSAGE WHERE (is_delete = 0 OR is_delete is null) AND oa_msg_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (oaMsgId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, oaMsgId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ImMessage> _result = new ArrayList<ImMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_ImMessage(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ImMessage> searchMessagesByMsgId(String uuid, Long msgId, Integer limit) {
    // Backward page before msgId. With msgId 50 and limit 20, it returns up to 20 rows with msg_id
    // 49 downward, newest first. Passing the last row's msg_id back in fetches the next older
    // page, and a negative limit means no limit in SQLite.
    final String _sql = "SELECT * FROM IMMESSAGE WHERE (is_delete = 0 OR is_delete is null) AND uuid=? AND msg_id < ? ORDER BY msg_id DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (uuid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uuid);
    }
    if (msgId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindLong(2, msgId);
    }
    if (limit == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindLong(3, limit);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ImMessage> _result = new ArrayList<ImMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_ImMessage(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ImMessage> searchMessagesByUuidAndMsgId(String uuid, Long msgId) {
    // Exact uuid and msg_id match among visible rows. The list is empty when the message is absent
    // or soft-deleted.
    final String _sql = "SELECT * FROM IMMESSAGE WHERE (is_delete = 0 OR is_delete is null) AND uuid=? AND msg_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (uuid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uuid);
    }
    if (msgId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindLong(2, msgId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ImMessage> _result = new ArrayList<ImMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_ImMessage(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ImMessage> searchMessagesByUuidAndMsgIdAll(String uuid, Long msgId) {
    // Unlike searchMessagesByUuidAndMsgId, this has no is_delete filter, so soft-deleted rows are
    // returned too. They are ordered by serial_id descending.
    final String _sql = "SELECT * FROM IMMESSAGE WHERE uuid=? AND msg_id=? ORDER BY serial_id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (uuid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uuid);
    }
    if (msgId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindLong(2, msgId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ImMessage> _result = new ArrayList<ImMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_ImMessage(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ImMessage> searchBeforeAndAfterMsgByType(String uuid, Long msgId, Integer msgType, Integer limit) {
    // The two halves take up to limit rows of the given type at or before msgId (nearest first)
    // and at or after it. UNION merges them and drops exact duplicates, then the whole result is
    // sorted ascending. With limit 5 and the anchor of that type, the anchor is counted in both
    // halves but returned once, so at most 9 rows come back.
    final String _sql = "SELECT * FROM (SELECT * FROM IMMESSAGE WHERE (is_delete = 0 OR is_delete is null) AND uuid = ? AND msg_id <= ? AND type = ? ORDER BY msg_id DESC LIMIT ?) UNION SELECT * FROM (SELECT * FROM IMMESSAGE WHERE (is_delete = 0 OR is_delete is null) AND uuid = ? AND msg_id >= ? AND type = ? ORDER BY msg_id ASC LIMIT ?) ORDER BY msg_id ASC";
    // Eight slots: uuid, msgId, msgType and limit are bound once for each half, at positions 1 to
    // 4 and again at 5 to 8.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    if (uuid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uuid);
    }
    if (msgId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindLong(2, msgId);
    }
    if (msgType == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindLong(3, msgType);
    }
    if (limit == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindLong(4, limit);
    }
    if (uuid == null) {
      _statement.bindNull(5);
    } else {
      _statement.bindString(5, uuid);
    }
    if (msgId == null) {
      _statement.bindNull(6);
    } else {
      _statement.bindLong(6, msgId);
    }
    if (msgType == null) {
      _statement.bindNull(7);
    } else {
      _statement.bindLong(7, msgType);
    }
    if (limit == null) {
      _statement.bindNull(8);
    } else {
      _statement.bindLong(8, limit);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ImMessage> _result = new ArrayList<ImMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_ImMessage(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ImMessage> searchMessagesByImageAndVideo(String uuid, Integer page, Integer size) {
    // LIMIT a, b means skip a rows, then return b, so page is used as a row offset. With page 20
    // and size 10, rows 21 to 30 of the newest-first list come back. Only types 2 and 6 are kept.
    final String _sql = "SELECT * FROM IMMESSAGE WHERE (is_delete = 0 OR is_delete is null) AND uuid=? AND (type=2 OR type=6) ORDER BY msg_id DESC LIMIT ?, ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (uuid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uuid);
    }
    if (page == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindLong(2, page);
    }
    if (size == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindLong(3, size);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ImMessage> _result = new ArrayList<ImMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_ImMessage(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ImMessage> searchMessages(String uuid, String keyword, Integer start, Integer limit) {
    // The keyword is wrapped as '%' || keyword || '%', so any msg_content containing it matches;
    // SQLite's LIKE ignores case for ASCII letters only. A % or _ inside the keyword acts as a
    // wildcard, and a null keyword makes the pattern NULL, so nothing matches.
    final String _sql = "SELECT * FROM IMMESSAGE WHERE (is_delete = 0 OR is_delete is null) AND uuid=? AND msg_content LIKE '%' || ? || '%' ORDER BY msg_id DESC LIMIT ?, ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    if (uuid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uuid);
    }
    if (keyword == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, keyword);
    }
    if (start == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindLong(3, start);
    }
    if (limit == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindLong(4, limit);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ImMessage> _result = new ArrayList<ImMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_ImMessage(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ImMessage> searchMessagesByType(String uuid, String content, Integer type, Integer startIndex, Integer pageSize) {
    // The SQL order is uuid, type, content, which differs from the method's parameter order. That
    // is why content binds at position 3 and type at position 2.
    final String _sql = "SELECT * FROM IMMESSAGE WHERE (is_delete = 0 OR is_delete is null) AND uuid=? AND type=? AND msg_content LIKE '%' || ? || '%' ORDER BY msg_id DESC LIMIT ?, ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    if (uuid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uuid);
    }
    if (type == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindLong(2, type);
    }
    // Null content turns the LIKE pattern into NULL, so the query returns no rows.
    if (content == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, content);
    }
    if (startIndex == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindLong(4, startIndex);
    }
    if (pageSize == null) {
      _statement.bindNull(5);
    } else {
      _statement.bindLong(5, pageSize);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ImMessage> _result = new ArrayList<ImMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_ImMessage(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ImMessage> searchMessagesByTypeOrType(String uuid, String query, Integer type1, Integer type2, Integer offset, Integer limit) {
    // Slots are uuid, type1, type2, query, offset and limit in that order. Either type matches,
    // and the keyword must appear inside msg_content.
    final String _sql = "SELECT * FROM IMMESSAGE WHERE (is_delete = 0 OR is_delete is null) AND uuid=? AND (type=? OR type=?) AND msg_content LIKE '%' || ? || '%' ORDER BY msg_id DESC LIMIT ?, ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    if (uuid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uuid);
    }
    if (type1 == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindLong(2, type1);
    }
    if (type2 == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindLong(3, type2);
    }
    if (query == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindString(4, query);
    }
    if (offset == null) {
      _statement.bindNull(5);
    } else {
      _statement.bindLong(5, offset);
    }
    if (limit == null) {
      _statement.bindNull(6);
    } else {
      _statement.bindLong(6, limit);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ImMessage> _result = new ArrayList<ImMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_ImMessage(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ImMessage> searchMessages(String uuid, Integer topLimit, Integer selectLimit) {
    // topLimit rows are skipped, then up to selectLimit are returned, newest first. With 20 and
    // 20, rows 21 to 40 of the conversation come back.
    final String _sql = "SELECT * FROM IMMESSAGE WHERE (is_delete = 0 OR is_delete is null) AND uuid=? ORDER BY msg_id DESC LIMIT ?, ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (uuid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uuid);
    }
    if (topLimit == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindLong(2, topLimit);
    }
    if (selectLimit == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindLong(3, selectLimit);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ImMessage> _result = new ArrayList<ImMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_ImMessage(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ImMessage> searchAiCardCandidates(String uuid, String currentOaMsgId, String currentSimMsgId) {
    // instr gives the 1-based position of currentSimMsgId inside extra_data, so > 0 means
    // extra_data contains it. A NULL on either side yields NULL, and that half of the OR fails.
    // There is no is_delete filter here, and rows come oldest first.
    final String _sql = "SELECT * FROM IMMESSAGE WHERE uuid=? AND type=50 AND (oa_msg_id=? OR instr(extra_data, ?)>0) ORDER BY msg_id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (uuid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uuid);
    }
    if (currentOaMsgId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, currentOaMsgId);
    }
    if (currentSimMsgId == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, currentSimMsgId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ImMessage> _result = new ArrayList<ImMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_ImMessage(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ImMessage> searchMessagesByPacketId(String uuid, String packetId) {
    // Packet-id lookup limited to one conversation and to visible rows. The order is whatever
    // SQLite returns.
    final String _sql = "SELECT * FROM IMMESSAGE WHERE (is_delete = 0 OR is_delete is null) AND uuid=? AND packet_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (uuid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uuid);
    }
    if (packetId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, packetId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ImMessage> _result = new ArrayList<ImMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_ImMessage(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ImMessage> searchMessagesByPacketId(String packetId) {
    // Same packet-id match across every conversation, for when the uuid is not known.
    final String _sql = "SELECT * FROM IMMESSAGE WHERE (is_delete = 0 OR is_delete is null) AND packet_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (packetId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, packetId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ImMessage> _result = new ArrayList<ImMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_ImMessage(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ImMessage> searchSimTypeMessages(String uuid, Integer simType) {
    // serial_id NOT NULL is SQLite's postfix form of IS NOT NULL. The list holds at most the
    // newest visible row of this sim_type that carries a serial id.
    final String _sql = "SELECT * FROM IMMESSAGE WHERE (is_delete = 0 OR is_delete is null) AND uuid = ? AND sim_type=? AND serial_id NOT NULL ORDER BY msg_id DESC LIMIT 0, 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (uuid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uuid);
    }
    if (simType == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindLong(2, simType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ImMessage> _result = new ArrayList<ImMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_ImMessage(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ImMessage> searchMessagesLikeExtra(String uuid, String extra, Integer pageNo, Integer pageSize) {
    // pageNo counts from 1: the offset is (pageNo - 1) * pageSize. With pageNo 3 and pageSize 20,
    // 40 rows are skipped and up to 20 returned. A negative offset, for example from pageNo 0, is
    // treated as 0 by SQLite.
    final String _sql = "SELECT * FROM IMMESSAGE WHERE (is_delete = 0 OR is_delete is null) AND uuid=? AND extra_data LIKE '%' || ? || '%' ORDER BY msg_id DESC LIMIT (? - 1) * ?, ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    if (uuid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uuid);
    }
    if (extra == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, extra);
    }
    if (pageNo == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindLong(3, pageNo);
    }
    if (pageSize == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindLong(4, pageSize);
    }
    // pageSize fills both the multiplier in the offset and the row count, so it is bound twice, at
    // positions 4 and 5.
    if (pageSize == null) {
      _statement.bindNull(5);
    } else {
      _statement.bindLong(5, pageSize);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ImMessage> _result = new ArrayList<ImMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_ImMessage(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ImMessage> searchMessagesLikeExtraByMsgId(String uuid, String extra, Long msgId, Integer pageSize) {
    // Backward paging by msg_id among rows whose extra_data contains the text. Passing the last
    // msg_id of one page in returns the next older page of up to pageSize rows.
    final String _sql = "SELECT * FROM IMMESSAGE WHERE (is_delete = 0 OR is_delete is null) AND uuid=? AND extra_data LIKE '%' || ? || '%' AND msg_id < ? ORDER BY msg_id DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    if (uuid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uuid);
    }
    if (extra == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, extra);
    }
    if (msgId == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindLong(3, msgId);
    }
    if (pageSize == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindLong(4, pageSize);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ImMessage> _result = new ArrayList<ImMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_ImMessage(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ImSearchChatRecordBean> fuzzySearchUnionAllByMsgType(String keyword, Integer msgType) {
    // Each half joins messages to their contact or group by uuid, so messages without a matching
    // ImContact or ImGroup row are left out. It then yields one row per conversation with the
    // count of matching visible messages and the highest msg_id. UNION ALL keeps both halves
    // without removing duplicates, and the outer query sorts by that msg_id, newest first.
    final String _sql = "SELECT * FROM (SELECT ImContact.uuid AS uuid, ImContact.name AS name, ImContact.avatar AS avatar, COUNT(*) AS count, MAX(ImMessage.msg_id) AS msgId FROM IMMESSAGE, ImContact WHERE ImMessage.uuid = ImContact.uuid AND ImMessage.msg_content LIKE '%' || ? || '%' AND (ImMessage.is_delete = 0 OR ImMessage.is_delete is null) AND ImMessage.type = ? GROUP BY ImContact.uuid UNION ALL SELECT ImGroup.uuid, ImGroup.name, ImGroup.avatar, COUNT(*), MAX(ImGroupMessage.msg_id) FROM IMGROUPMESSAGE, ImGroup WHERE ImGroupMessage.uuid = ImGroup.uuid AND ImGroupMessage.msg_content LIKE '%' || ? || '%' AND (ImGroupMessage.is_delete = 0 OR ImGroupMessage.is_delete is null) AND ImGroupMessage.type = ? GROUP BY ImGroup.uuid) ORDER BY msgId DESC";
    // Four slots in order: keyword and type for the one-to-one half, then keyword and type again
    // for the group half.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    if (keyword == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, keyword);
    }
    if (msgType == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindLong(2, msgType);
    }
    if (keyword == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, keyword);
    }
    if (msgType == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindLong(4, msgType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ImSearchChatRecordBean> _result = new ArrayList<ImSearchChatRecordBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ImSearchChatRecordBean _item = new ImSearchChatRecordBean();
        // Columns are read by position 0 to 4 in the order uuid, name, avatar, count, msgId, which
        // the outer SELECT * takes from the first half's aliases. Reordering either half's select
        // list would shift these reads.
        _item.setUuid(_cursor.isNull(0) ? null : _cursor.getString(0));
        _item.setName(_cursor.isNull(1) ? null : _cursor.getString(1));
        _item.setAvatar(_cursor.isNull(2) ? null : _cursor.getString(2));
        // COUNT is an integer in SQLite but is read with getString, so a contact with 3 matches
        // yields count "3". The msgId beside it holds that contact's highest matching msg_id, for
        // example 120.
        _item.setCount(_cursor.isNull(3) ? null : _cursor.getString(3));
        _item.setMsgId(_cursor.isNull(4) ? null : _cursor.getLong(4));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ImSearchChatRecordBean> fuzzySearchUnionLimitByMsgType(String keyword, Integer msgType, Integer pageNo, Integer pageSize) {
    // The LIMIT applies to the merged, sorted list rather than to each half. Page 2 with size 10
    // skips the first 10 conversations, whether one-to-one or group, and returns the next 10.
    final String _sql = "SELECT * FROM (SELECT ImContact.uuid AS uuid, ImContact.name AS name, ImContact.avatar AS avatar, COUNT(*) AS count, MAX(ImMessage.msg_id) AS msgId FROM IMMESSAGE, ImContact WHERE ImMessage.uuid = ImContact.uuid AND ImMessage.msg_content LIKE '%' || ? || '%' AND (ImMessage.is_delete = 0 OR ImMessage.is_delete is null) AND ImMessage.type = ? GROUP BY ImContact.uuid UNION ALL SELECT ImGroup.uuid, ImGroup.name, ImGroup.avatar, COUNT(*), MAX(ImGroupMessage.msg_id) FROM IMGROUPMESSAGE, ImGroup WHERE ImGroupMessage.uuid = ImGroup.uuid AND ImGroupMessage.msg_content LIKE '%' || ? || '%' AND (ImGroupMessage.is_delete = 0 OR ImGroupMessage.is_delete is null) AND ImGroupMessage.type = ? GROUP BY ImGroup.uuid) ORDER BY msgId DESC LIMIT (? - 1) * ?, ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    if (keyword == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, keyword);
    }
    if (msgType == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindLong(2, msgType);
    }
    if (keyword == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, keyword);
    }
    if (msgType == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindLong(4, msgType);
    }
    if (pageNo == null) {
      _statement.bindNull(5);
    } else {
      _statement.bindLong(5, pageNo);
    }
    if (pageSize == null) {
      _statement.bindNull(6);
    } else {
      _statement.bindLong(6, pageSize);
    }
    // pageSize is bound twice, as the offset multiplier at position 6 and as the row count at
    // position 7.
    if (pageSize == null) {
      _statement.bindNull(7);
    } else {
      _statement.bindLong(7, pageSize);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ImSearchChatRecordBean> _result = new ArrayList<ImSearchChatRecordBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ImSearchChatRecordBean _item = new ImSearchChatRecordBean();
        _item.setUuid(_cursor.isNull(0) ? null : _cursor.getString(0));
        _item.setName(_cursor.isNull(1) ? null : _cursor.getString(1));
        _item.setAvatar(_cursor.isNull(2) ? null : _cursor.getString(2));
        _item.setCount(_cursor.isNull(3) ? null : _cursor.getString(3));
        _item.setMsgId(_cursor.isNull(4) ? null : _cursor.getLong(4));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ImSearchChatRecordBean> fuzzySearchUnionAll(String keyword) {
    // Same merge as fuzzySearchUnionAllByMsgType but without a type filter, so the keyword is
    // matched in messages of any type. Only two slots are needed, the keyword once per half.
    final String _sql = "SELECT * FROM (SELECT ImContact.uuid AS uuid, ImContact.name AS name, ImContact.avatar AS avatar, COUNT(*) AS count, MAX(ImMessage.msg_id) AS msgId FROM IMMESSAGE, ImContact WHERE ImMessage.uuid = ImContact.uuid AND ImMessage.msg_content LIKE '%' || ? || '%' AND (ImMessage.is_delete = 0 OR ImMessage.is_delete is null) GROUP BY ImContact.uuid UNION ALL SELECT ImGroup.uuid, ImGroup.name, ImGroup.avatar, COUNT(*), MAX(ImGroupMessage.msg_id) FROM IMGROUPMESSAGE, ImGroup WHERE ImGroupMessage.uuid = ImGroup.uuid AND ImGroupMessage.msg_content LIKE '%' || ? || '%' AND (ImGroupMessage.is_delete = 0 OR ImGroupMessage.is_delete is null) GROUP BY ImGroup.uuid) ORDER BY msgId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (keyword == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, keyword);
    }
    if (keyword == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, keyword);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ImSearchChatRecordBean> _result = new ArrayList<ImSearchChatRecordBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ImSearchChatRecordBean _item = new ImSearchChatRecordBean();
        _item.setUuid(_cursor.isNull(0) ? null : _cursor.getString(0));
        _item.setName(_cursor.isNull(1) ? null : _cursor.getString(1));
        _item.setAvatar(_cursor.isNull(2) ? null : _cursor.getString(2));
        _item.setCount(_cursor.isNull(3) ? null : _cursor.getString(3));
        _item.setMsgId(_cursor.isNull(4) ? null : _cursor.getLong(4));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ImSearchChatRecordBean> fuzzySearchUnionLimit(String keyword, Integer pageNo, Integer pageSize) {
    // Unfiltered-type version with paging. The last three slots are pageNo, pageSize and pageSize,
    // giving an offset of (pageNo - 1) * pageSize on the merged list.
    final String _sql = "SELECT * FROM (SELECT ImContact.uuid AS uuid, ImContact.name AS name, ImContact.avatar AS avatar, COUNT(*) AS count, MAX(ImMessage.msg_id) AS msgId FROM IMMESSAGE, ImContact WHERE ImMessage.uuid = ImContact.uuid AND ImMessage.msg_content LIKE '%' || ? || '%' AND (ImMessage.is_delete = 0 OR ImMessage.is_delete is null) GROUP BY ImContact.uuid UNION ALL SELECT ImGroup.uuid, ImGroup.name, ImGroup.avatar, COUNT(*), MAX(ImGroupMessage.msg_id) FROM IMGROUPMESSAGE, ImGroup WHERE ImGroupMessage.uuid = ImGroup.uuid AND ImGroupMessage.msg_content LIKE '%' || ? || '%' AND (ImGroupMessage.is_delete = 0 OR ImGroupMessage.is_delete is null) GROUP BY ImGroup.uuid) ORDER BY msgId DESC LIMIT (? - 1) * ?, ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    if (keyword == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, keyword);
    }
    if (keyword == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, keyword);
    }
    if (pageNo == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindLong(3, pageNo);
    }
    if (pageSize == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindLong(4, pageSize);
    }
    if (pageSize == null) {
      _statement.bindNull(5);
    } else {
      _statement.bindLong(5, pageSize);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ImSearchChatRecordBean> _result = new ArrayList<ImSearchChatRecordBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ImSearchChatRecordBean _item = new ImSearchChatRecordBean();
        _item.setUuid(_cursor.isNull(0) ? null : _cursor.getString(0));
        _item.setName(_cursor.isNull(1) ? null : _cursor.getString(1));
        _item.setAvatar(_cursor.isNull(2) ? null : _cursor.getString(2));
        _item.setCount(_cursor.isNull(3) ? null : _cursor.getString(3));
        _item.setMsgId(_cursor.isNull(4) ? null : _cursor.getLong(4));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ImSearchChatRecordBean> fuzzySearchMessages(String content, Integer type, Integer limit, Integer offset) {
    // Covers one-to-one messages joined with ImContact only, one row per contact. Here LIMIT ?
    // OFFSET ? takes the count first and the skip second, the reverse of the LIMIT a, b form used
    // elsewhere. The argument order limit, offset follows that.
    final String _sql = "SELECT ImContact.uuid, ImContact.name, ImContact.avatar, COUNT(*) as count, msg_Id as msgId FROM IMMESSAGE,ImContact WHERE ImMessage.uuid = ImContact.uuid AND msg_content LIKE '%' || ? || '%' AND ImMessage.type=? AND (is_delete = 0 OR is_delete is null) GROUP BY ImContact.uuid ORDER BY msg_id DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    if (content == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, content);
    }
    if (type == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindLong(2, type);
    }
    if (limit == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindLong(3, limit);
    }
    if (offset == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindLong(4, offset);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ImSearchChatRecordBean> _result = new ArrayList<ImSearchChatRecordBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ImSearchChatRecordBean _item = new ImSearchChatRecordBean();
        // Reads by position, so the select list order uuid, name, avatar, count, msgId must stay
        // as written for these five reads to stay correct.
        _item.setUuid(_cursor.isNull(0) ? null : _cursor.getString(0));
        _item.setName(_cursor.isNull(1) ? null : _cursor.getString(1));
        _item.setAvatar(_cursor.isNull(2) ? null : _cursor.getString(2));
        _item.setCount(_cursor.isNull(3) ? null : _cursor.getString(3));
        _item.setMsgId(_cursor.isNull(4) ? null : _cursor.getLong(4));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks each column up by name, so it serves SELECT * results in any column order, including
   * both halves of searchBeforeAndAfterMsgByType. A column missing from the cursor gives -1, and
   * that field keeps the value a new ImMessage starts with.
   */
  private ImMessage __entityCursorConverter_ImMessage(Cursor _cursor) {
    final ImMessage _entity = new ImMessage();
    final int _cursorIndexOfId = _cursor.getColumnIndex("id");
    if (_cursorIndexOfId != -1) {
      _entity.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getLong(_cursorIndexOfId));
    }
    final int _cursorIndexOfMsgId = _cursor.getColumnIndex("msg_id");
    if (_cursorIndexOfMsgId != -1) {
      _entity.setMsgId(_cursor.isNull(_cursorIndexOfMsgId) ? null : _cursor.getLong(_cursorIndexOfMsgId));
    }
    final int _cursorIndexOfOaMsgId = _cursor.getColumnIndex("oa_msg_id");
    if (_cursorIndexOfOaMsgId != -1) {
      _entity.setOaMsgId(_cursor.isNull(_cursorIndexOfOaMsgId) ? null : _cursor.getString(_cursorIndexOfOaMsgId));
    }
    final int _cursorIndexOfFromId = _cursor.getColumnIndex("from_id");
    if (_cursorIndexOfFromId != -1) {
      _entity.setFromId(_cursor.isNull(_cursorIndexOfFromId) ? null : _cursor.getString(_cursorIndexOfFromId));
    }
    final int _cursorIndexOfUuid = _cursor.getColumnIndex("uuid");
    if (_cursorIndexOfUuid != -1) {
      _entity.setUuid(_cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid));
    }
    final int _cursorIndexOfName = _cursor.getColumnIndex("name");
    if (_cursorIndexOfName != -1) {
      _entity.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
    }
    final int _cursorIndexOfType = _cursor.getColumnIndex("type");
    if (_cursorIndexOfType != -1) {
      _entity.setType(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getInt(_cursorIndexOfType));
    }
    final int _cursorIndexOfContent = _cursor.getColumnIndex("msg_content");
    if (_cursorIndexOfContent != -1) {
      _entity.setContent(_cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent));
    }
    final int _cursorIndexOfPayload = _cursor.getColumnIndex("payload");
    if (_cursorIndexOfPayload != -1) {
      _entity.setPayload(_cursor.isNull(_cursorIndexOfPayload) ? null : _cursor.getString(_cursorIndexOfPayload));
    }
    final int _cursorIndexOfIsSenderFlag = _cursor.getColumnIndex("is_sender_flag");
    if (_cursorIndexOfIsSenderFlag != -1) {
      _entity.setIsSenderFlag(_cursor.isNull(_cursorIndexOfIsSenderFlag) ? null : _cursor.getInt(_cursorIndexOfIsSenderFlag));
    }
    final int _cursorIndexOfContactType = _cursor.getColumnIndex("contact_type");
    if (_cursorIndexOfContactType != -1) {
      _entity.setContactType(_cursor.isNull(_cursorIndexOfContactType) ? null : _cursor.getInt(_cursorIndexOfContactType));
    }
    final int _cursorIndexOfDeliveryState = _cursor.getColumnIndex("delivery_state");
    if (_cursorIndexOfDeliveryState != -1) {
      _entity.setDeliveryState(_cursor.isNull(_cursorIndexOfDeliveryState) ? null : _cursor.getInt(_cursorIndexOfDeliveryState));
    }
    final int _cursorIndexOfStatus = _cursor.getColumnIndex("status");
    if (_cursorIndexOfStatus != -1) {
      _entity.setStatus(_cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getInt(_cursorIndexOfStatus));
    }
    final int _cursorIndexOfReadFlag = _cursor.getColumnIndex("read_flag");
    if (_cursorIndexOfReadFlag != -1) {
      _entity.setReadFlag(_cursor.isNull(_cursorIndexOfReadFlag) ? null : _cursor.getInt(_cursorIndexOfReadFlag));
    }
    final int _cursorIndexOfOtherReadFlag = _cursor.getColumnIndex("other_read_flag");
    if (_cursorIndexOfOtherReadFlag != -1) {
      _entity.setOtherReadFlag(_cursor.isNull(_cursorIndexOfOtherReadFlag) ? null : _cursor.getInt(_cursorIndexOfOtherReadFlag));
    }
    final int _cursorIndexOfFileKey = _cursor.getColumnIndex("file_key");
    if (_cursorIndexOfFileKey != -1) {
      _entity.setFileKey(_cursor.isNull(_cursorIndexOfFileKey) ? null : _cursor.getString(_cursorIndexOfFileKey));
    }
    final int _cursorIndexOfFileName = _cursor.getColumnIndex("file_name");
    if (_cursorIndexOfFileName != -1) {
      _entity.setFileName(_cursor.isNull(_cursorIndexOfFileName) ? null : _cursor.getString(_cursorIndexOfFileName));
    }
    final int _cursorIndexOfExtraData = _cursor.getColumnIndex("extra_data");
    if (_cursorIndexOfExtraData != -1) {
      _entity.setExtraData(_cursor.isNull(_cursorIndexOfExtraData) ? null : _cursor.getString(_cursorIndexOfExtraData));
    }
    final int _cursorIndexOfSendTime = _cursor.getColumnIndex("send_time");
    if (_cursorIndexOfSendTime != -1) {
      // The stored text, or null for SQL NULL, goes through ConverterFactory.fromStringToDate.
      // This is the reverse of the fromDateToString call used when binding.
      _entity.setSendTime(ConverterFactory.fromStringToDate(_cursor.isNull(_cursorIndexOfSendTime) ? null : _cursor.getString(_cursorIndexOfSendTime)));
    }
    final int _cursorIndexOfCreateTime = _cursor.getColumnIndex("create_time");
    if (_cursorIndexOfCreateTime != -1) {
      _entity.setCreateTime(ConverterFactory.fromStringToDate(_cursor.isNull(_cursorIndexOfCreateTime) ? null : _cursor.getString(_cursorIndexOfCreateTime)));
    }
    final int _cursorIndexOfIsTimeMark = _cursor.getColumnIndex("is_time_mark");
    if (_cursorIndexOfIsTimeMark != -1) {
      _entity.setIsTimeMark(_cursor.isNull(_cursorIndexOfIsTimeMark) ? null : _cursor.getInt(_cursorIndexOfIsTimeMark));
    }
    final int _cursorIndexOfFilePath = _cursor.getColumnIndex("file_path");
    if (_cursorIndexOfFilePath != -1) {
      _entity.setFilePath(_cursor.isNull(_cursorIndexOfFilePath) ? null : _cursor.getString(_cursorIndexOfFilePath));
    }
    final int _cursorIndexOfThumbnail = _cursor.getColumnIndex("thumbnail");
    if (_cursorIndexOfThumbnail != -1) {
      _entity.setThumbnail(_cursor.isNull(_cursorIndexOfThumbnail) ? null : _cursor.getString(_cursorIndexOfThumbnail));
    }
    final int _cursorIndexOfMessageSaveTimestamp = _cursor.getColumnIndex("message_save_timestamp");
    if (_cursorIndexOfMessageSaveTimestamp != -1) {
      _entity.setMessageSaveTimestamp(_cursor.isNull(_cursorIndexOfMessageSaveTimestamp) ? null : _cursor.getString(_cursorIndexOfMessageSaveTimestamp));
    }
    final int _cursorIndexOfAudioToWord = _cursor.getColumnIndex("audio_toword");
    if (_cursorIndexOfAudioToWord != -1) {
      _entity.setAudioToWord(_cursor.isNull(_cursorIndexOfAudioToWord) ? null : _cursor.getString(_cursorIndexOfAudioToWord));
    }
    final int _cursorIndexOfIsTraceWait = _cursor.getColumnIndex("is_trace_wait");
    if (_cursorIndexOfIsTraceWait != -1) {
      _entity.setIsTraceWait(_cursor.isNull(_cursorIndexOfIsTraceWait) ? null : _cursor.getString(_cursorIndexOfIsTraceWait));
    }
    final int _cursorIndexOfSimAccount = _cursor.getColumnIndex("sim_account");
    if (_cursorIndexOfSimAccount != -1) {
      _entity.setSimAccount(_cursor.isNull(_cursorIndexOfSimAccount) ? null : _cursor.getString(_cursorIndexOfSimAccount));
    }
    final int _cursorIndexOfSerialId = _cursor.getColumnIndex("serial_id");
    if (_cursorIndexOfSerialId != -1) {
      _entity.setSerialId(_cursor.isNull(_cursorIndexOfSerialId) ? null : _cursor.getString(_cursorIndexOfSerialId));
    }
    final int _cursorIndexOfSimType = _cursor.getColumnIndex("sim_type");
    if (_cursorIndexOfSimType != -1) {
      _entity.setSimType(_cursor.isNull(_cursorIndexOfSimType) ? null : _cursor.getInt(_cursorIndexOfSimType));
    }
    final int _cursorIndexOfPacketId = _cursor.getColumnIndex("packet_id");
    if (_cursorIndexOfPacketId != -1) {
      _entity.setPacketId(_cursor.isNull(_cursorIndexOfPacketId) ? null : _cursor.getString(_cursorIndexOfPacketId));
    }
    final int _cursorIndexOfUnreadNum = _cursor.getColumnIndex("unread_num");
    if (_cursorIndexOfUnreadNum != -1) {
      _entity.setUnreadNum(_cursor.isNull(_cursorIndexOfUnreadNum) ? null : _cursor.getInt(_cursorIndexOfUnreadNum));
    }
    final int _cursorIndexOfNeedMessageList = _cursor.getColumnIndex("is_need_message_list");
    if (_cursorIndexOfNeedMessageList != -1) {
      // There is no isNull check here. The flag is true for any non-zero value, and a row read
      // back gets the value stored as 1 or 0 on insert.
      _entity.setNeedMessageList(_cursor.getInt(_cursorIndexOfNeedMessageList) != 0);
    }
    final int _cursorIndexOfIndexNum = _cursor.getColumnIndex("index_num");
    if (_cursorIndexOfIndexNum != -1) {
      // index_num is read straight into the property with no null branch, matching how it is bound
      // without one.
      _entity.setIndexNum(_cursor.getInt(_cursorIndexOfIndexNum));
    }
    final int _cursorIndexOfPReaded = _cursor.getColumnIndex("p_readed");
    if (_cursorIndexOfPReaded != -1) {
      _entity.setPReaded(_cursor.isNull(_cursorIndexOfPReaded) ? null : _cursor.getInt(_cursorIndexOfPReaded));
    }
    final int _cursorIndexOfPAll = _cursor.getColumnIndex("p_all");
    if (_cursorIndexOfPAll != -1) {
      _entity.setPAll(_cursor.isNull(_cursorIndexOfPAll) ? null : _cursor.getInt(_cursorIndexOfPAll));
    }
    final int _cursorIndexOfReplyInfo = _cursor.getColumnIndex("reply_info");
    if (_cursorIndexOfReplyInfo != -1) {
      _entity.setReplyInfo(_cursor.isNull(_cursorIndexOfReplyInfo) ? null : _cursor.getString(_cursorIndexOfReplyInfo));
    }
    final int _cursorIndexOfReplyRootMsgId = _cursor.getColumnIndex("reply_root_msg_id");
    if (_cursorIndexOfReplyRootMsgId != -1) {
      _entity.setReplyRootMsgId(_cursor.isNull(_cursorIndexOfReplyRootMsgId) ? null : _cursor.getLong(_cursorIndexOfReplyRootMsgId));
    }
    final int _cursorIndexOfReplyParentMsgId = _cursor.getColumnIndex("reply_parent_msg_id");
    if (_cursorIndexOfReplyParentMsgId != -1) {
      _entity.setReplyParentMsgId(_cursor.isNull(_cursorIndexOfReplyParentMsgId) ? null : _cursor.getLong(_cursorIndexOfReplyParentMsgId));
    }
    final int _cursorIndexOfAlts = _cursor.getColumnIndex("alts");
    if (_cursorIndexOfAlts != -1) {
      _entity.setAlts(_cursor.isNull(_cursorIndexOfAlts) ? null : _cursor.getString(_cursorIndexOfAlts));
    }
    final int _cursorIndexOfDomain = _cursor.getColumnIndex("domain");
    if (_cursorIndexOfDomain != -1) {
      _entity.setDomain(_cursor.isNull(_cursorIndexOfDomain) ? null : _cursor.getString(_cursorIndexOfDomain));
    }
    final int _cursorIndexOfUpdateMsgId = _cursor.getColumnIndex("update_msg_id");
    if (_cursorIndexOfUpdateMsgId != -1) {
      _entity.setUpdateMsgId(_cursor.isNull(_cursorIndexOfUpdateMsgId) ? null : _cursor.getLong(_cursorIndexOfUpdateMsgId));
    }
    final int _cursorIndexOfGroupExtra = _cursor.getColumnIndex("group_extra");
    if (_cursorIndexOfGroupExtra != -1) {
      _entity.setGroupExtra(_cursor.isNull(_cursorIndexOfGroupExtra) ? null : _cursor.getString(_cursorIndexOfGroupExtra));
    }
    final int _cursorIndexOfMsgExtra = _cursor.getColumnIndex("msg_extra");
    if (_cursorIndexOfMsgExtra != -1) {
      _entity.setMsgExtra(_cursor.isNull(_cursorIndexOfMsgExtra) ? null : _cursor.getString(_cursorIndexOfMsgExtra));
    }
    final int _cursorIndexOfSame = _cursor.getColumnIndex("is_same");
    if (_cursorIndexOfSame != -1) {
      // A NULL becomes a null Boolean; otherwise any non-zero integer reads as true.
      _entity.setSame(_cursor.isNull(_cursorIndexOfSame) ? null : _cursor.getInt(_cursorIndexOfSame) != 0);
    }
    final int _cursorIndexOfUpdateFlg = _cursor.getColumnIndex("update_flg");
    if (_cursorIndexOfUpdateFlg != -1) {
      _entity.setUpdateFlg(_cursor.isNull(_cursorIndexOfUpdateFlg) ? null : _cursor.getInt(_cursorIndexOfUpdateFlg));
    }
    final int _cursorIndexOfSameId = _cursor.getColumnIndex("same_id");
    if (_cursorIndexOfSameId != -1) {
      _entity.setSameId(_cursor.isNull(_cursorIndexOfSameId) ? null : _cursor.getString(_cursorIndexOfSameId));
    }
    final int _cursorIndexOfIsdelete = _cursor.getColumnIndex("is_delete");
    if (_cursorIndexOfIsdelete != -1) {
      // The soft-delete marker is returned as stored, so callers using queries without the
      // is_delete filter can check it themselves.
      _entity.setIs_delete(_cursor.isNull(_cursorIndexOfIsdelete) ? null : _cursor.getInt(_cursorIndexOfIsdelete));
    }
    final int _cursorIndexOfRealSender = _cursor.getColumnIndex("real_sender");
    if (_cursorIndexOfRealSender != -1) {
      _entity.setRealSender(_cursor.isNull(_cursorIndexOfRealSender) ? null : _cursor.getString(_cursorIndexOfRealSender));
    }
    return _entity;
  }

  /**
   * Empty because the date conversions call ConverterFactory's static methods directly, so no
   * converter class has to be supplied.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
