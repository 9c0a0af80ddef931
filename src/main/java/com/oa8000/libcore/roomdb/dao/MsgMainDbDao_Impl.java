/*
 * Stores, updates, removes and reads MsgMainDb rows in the msg_main_db table through Room. The
 * constructor compiles one insert adapter, one update adapter, one delete adapter and a shared
 * delete-all statement, all bound to the same RoomDatabase. The write methods run these inside a
 * transaction that commits only when every row succeeds. Reads run raw SQL, walk the cursor and
 * rebuild each MsgMainDb field by field, turning NULL columns into null strings. The create time
 * is stored as text: ConverterFactory.fromDateToString converts it on the way in and
 * fromStringToDate on the way out, so both conversions must agree on the format.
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

import com.oa8000.libcore.roomdb.bean.MsgMainDb;
import com.oa8000.libcore.roomdb.convertors.ConverterFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class MsgMainDbDao_Impl implements MsgMainDbDao {
  /**
   * Database that every adapter and query in this class is bound to; it also supplies the
   * transactions that wrap each write.
   */
  private final RoomDatabase __db;

  /**
   * Inserts whole entities; its statement and its binder must list the eleven columns in the same
   * order.
   */
  private final EntityInsertionAdapter<MsgMainDb> __insertionAdapterOfMsgMainDb;

  /**
   * Deletes by primary key only; the other fields of the passed entity play no part.
   */
  private final EntityDeletionOrUpdateAdapter<MsgMainDb> __deletionAdapterOfMsgMainDb;

  /**
   * Rewrites all columns of the row whose id matches the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<MsgMainDb> __updateAdapterOfMsgMainDb;

  /**
   * Compiled once and reused by deleteAllMsgMainDb through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMsgMainDb;

  public MsgMainDbDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMsgMainDb = new EntityInsertionAdapter<MsgMainDb>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a conflicting row fail the statement with an exception, and the caller's
        // transaction turns that into a rollback. nullif(?, 0) stores an id of 0 as NULL and any
        // other id as given: id 0 binds NULL, and id 7 binds 7.
        return "INSERT OR ABORT INTO `msg_main_db` (`id`,`custom_msg`,`class_type`,`msg_title`,`msg_content`,`un_read_num`,`is_delete_flag`,`create_time`,`create_time_string`,`chat_id`,`sender_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MsgMainDb value) {
        stmt.bindLong(1, value.getId());
        if (value.getCustomMsg() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCustomMsg());
        }
        if (value.getClassType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getClassType());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContent());
        }
        stmt.bindLong(6, value.getUnReadNum());
        stmt.bindLong(7, value.getIsDeleteFlag());
        // The Date is stored as the converter's text, and this text is what the reads later sort
        // on; a null result from the converter binds NULL.
        final String _tmp = ConverterFactory.fromDateToString(value.getCreateTime());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        if (value.getCreateTimeString() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCreateTimeString());
        }
        if (value.getChatId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getChatId());
        }
        if (value.getSenderId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSenderId());
        }
      }
    };
    this.__deletionAdapterOfMsgMainDb = new EntityDeletionOrUpdateAdapter<MsgMainDb>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so an entity with stale or empty fields still deletes the matching
        // row. An id with no row deletes nothing and raises no error.
        return "DELETE FROM `msg_main_db` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MsgMainDb value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfMsgMainDb = new EntityDeletionOrUpdateAdapter<MsgMainDb>(__db) {
      @Override
      public String createQuery() {
        // Parameter 12 feeds the WHERE clause and parameter 1 the SET list. Both come from getId,
        // so this statement leaves the key unchanged, and an id with no matching row updates
        // nothing.
        return "UPDATE OR ABORT `msg_main_db` SET `id` = ?,`custom_msg` = ?,`class_type` = ?,`msg_title` = ?,`msg_content` = ?,`un_read_num` = ?,`is_delete_flag` = ?,`create_time` = ?,`create_time_string` = ?,`chat_id` = ?,`sender_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MsgMainDb value) {
        stmt.bindLong(1, value.getId());
        if (value.getCustomMsg() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCustomMsg());
        }
        if (value.getClassType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getClassType());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContent());
        }
        stmt.bindLong(6, value.getUnReadNum());
        stmt.bindLong(7, value.getIsDeleteFlag());
        final String _tmp = ConverterFactory.fromDateToString(value.getCreateTime());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        if (value.getCreateTimeString() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCreateTimeString());
        }
        if (value.getChatId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getChatId());
        }
        if (value.getSenderId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSenderId());
        }
        // The twelfth parameter selects the row to update; it must stay last to match the WHERE
        // placeholder.
        stmt.bindLong(12, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllMsgMainDb = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite identifiers ignore case, so MSG_MAIN_DB names the same table as the msg_main_db
        // used by the adapters.
        final String _query = "DELETE FROM MSG_MAIN_DB";
        return _query;
      }
    };
  }

  /**
   * Inserts all given rows in one transaction. If any row aborts, the exception skips
   * setTransactionSuccessful, and endTransaction then rolls back the rows already inserted in this
   * call. An empty array opens and commits an empty transaction.
   */
  @Override
  public void insertMsgMainDb(MsgMainDb... msgMainDbs) {
    // Refuses to run this blocking call inside a suspending Room transaction, before any
    // transaction is opened here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMsgMainDb.insert(msgMainDbs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each entity's row by id in one transaction. The count of deleted rows that
   * handleMultiple returns is discarded, so ids with no row go unnoticed.
   */
  @Override
  public void deleteMsgMainDb(MsgMainDb... msgMainDbs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMsgMainDb.handleMultiple(msgMainDbs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each entity's row by id in one transaction. Entities whose id matches no row are
   * skipped without error, and a conflict aborts and rolls back the whole batch.
   */
  @Override
  public void updateMsgMainDb(MsgMainDb... msgMainDbs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMsgMainDb.handleMultiple(msgMainDbs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllMsgMainDb() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction and handed back in the finally block after the
    // transaction ends, so it is also returned when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMsgMainDb.acquire();
    __db.beginTransaction();
    try {
      // Removes every row whatever its is_delete_flag; the affected-row count is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing lets later calls reuse the same compiled statement.
      __preparedStmtOfDeleteAllMsgMainDb.release(_stmt);
    }
  }

  /**
   * Returns every row, newest first by the stored create_time text; an empty table yields an empty
   * list, not null.
   */
  @Override
  public List<MsgMainDb> getAllMsgMainDb() {
    // The explicit aliased column list fixes the cursor positions 0 to 10 read below, so
    // reordering or inserting a column here shifts every index. DESC places rows with a NULL
    // create_time last, since SQLite ranks NULL lowest. Order among the text values follows the
    // string format written by ConverterFactory.fromDateToString.
    final String _sql = "SELECT `MSG_MAIN_DB`.`id` AS `id`, `MSG_MAIN_DB`.`custom_msg` AS `custom_msg`, `MSG_MAIN_DB`.`class_type` AS `class_type`, `MSG_MAIN_DB`.`msg_title` AS `msg_title`, `MSG_MAIN_DB`.`msg_content` AS `msg_content`, `MSG_MAIN_DB`.`un_read_num` AS `un_read_num`, `MSG_MAIN_DB`.`is_delete_flag` AS `is_delete_flag`, `MSG_MAIN_DB`.`create_time` AS `create_time`, `MSG_MAIN_DB`.`create_time_string` AS `create_time_string`, `MSG_MAIN_DB`.`chat_id` AS `chat_id`, `MSG_MAIN_DB`.`sender_id` AS `sender_id` FROM MSG_MAIN_DB ORDER BY create_time DESC";
    // Zero arguments, because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getCount sizes the list up front to the number of matched rows.
      final List<MsgMainDb> _result = new ArrayList<MsgMainDb>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MsgMainDb _item;
        _item = new MsgMainDb();
        final int _tmpId;
        _tmpId = _cursor.getInt(0);
        _item.setId(_tmpId);
        final String _tmpCustomMsg;
        if (_cursor.isNull(1)) {
          _tmpCustomMsg = null;
        } else {
          _tmpCustomMsg = _cursor.getString(1);
        }
        _item.setCustomMsg(_tmpCustomMsg);
        final String _tmpClassType;
        if (_cursor.isNull(2)) {
          _tmpClassType = null;
        } else {
          _tmpClassType = _cursor.getString(2);
        }
        _item.setClassType(_tmpClassType);
        final String _tmpTitle;
        if (_cursor.isNull(3)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(3);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpContent;
        if (_cursor.isNull(4)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(4);
        }
        _item.setContent(_tmpContent);
        final int _tmpUnReadNum;
        _tmpUnReadNum = _cursor.getInt(5);
        _item.setUnReadNum(_tmpUnReadNum);
        final int _tmpIsDeleteFlag;
        _tmpIsDeleteFlag = _cursor.getInt(6);
        _item.setIsDeleteFlag(_tmpIsDeleteFlag);
        final String _tmp;
        if (_cursor.isNull(7)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(7);
        }
        // fromStringToDate receives null for a NULL column, so what an item's create time becomes
        // in that case is up to the converter.
        _item.setCreateTime(ConverterFactory.fromStringToDate(_tmp));
        final String _tmpCreateTimeString;
        if (_cursor.isNull(8)) {
          _tmpCreateTimeString = null;
        } else {
          _tmpCreateTimeString = _cursor.getString(8);
        }
        _item.setCreateTimeString(_tmpCreateTimeString);
        final String _tmpChatId;
        if (_cursor.isNull(9)) {
          _tmpChatId = null;
        } else {
          _tmpChatId = _cursor.getString(9);
        }
        _item.setChatId(_tmpChatId);
        final String _tmpSenderId;
        if (_cursor.isNull(10)) {
          _tmpSenderId = null;
        } else {
          _tmpSenderId = _cursor.getString(10);
        }
        _item.setSenderId(_tmpSenderId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are both freed on every path, including a failure while
      // mapping a row.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same mapping as getAllMsgMainDb, but it keeps only rows whose is_delete_flag is exactly 0. A
   * flag of 1, any other value, or NULL is excluded.
   */
  @Override
  public List<MsgMainDb> getUnDeleteMsgMainDb() {
    // Column positions again come from the aliased list, so this string and the index-based reads
    // below must change together.
    final String _sql = "SELECT `MSG_MAIN_DB`.`id` AS `id`, `MSG_MAIN_DB`.`custom_msg` AS `custom_msg`, `MSG_MAIN_DB`.`class_type` AS `class_type`, `MSG_MAIN_DB`.`msg_title` AS `msg_title`, `MSG_MAIN_DB`.`msg_content` AS `msg_content`, `MSG_MAIN_DB`.`un_read_num` AS `un_read_num`, `MSG_MAIN_DB`.`is_delete_flag` AS `is_delete_flag`, `MSG_MAIN_DB`.`create_time` AS `create_time`, `MSG_MAIN_DB`.`create_time_string` AS `create_time_string`, `MSG_MAIN_DB`.`chat_id` AS `chat_id`, `MSG_MAIN_DB`.`sender_id` AS `sender_id` FROM MSG_MAIN_DB WHERE is_delete_flag=0 ORDER BY create_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<MsgMainDb> _result = new ArrayList<MsgMainDb>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MsgMainDb _item;
        _item = new MsgMainDb();
        final int _tmpId;
        _tmpId = _cursor.getInt(0);
        _item.setId(_tmpId);
        final String _tmpCustomMsg;
        if (_cursor.isNull(1)) {
          _tmpCustomMsg = null;
        } else {
          _tmpCustomMsg = _cursor.getString(1);
        }
        _item.setCustomMsg(_tmpCustomMsg);
        final String _tmpClassType;
        if (_cursor.isNull(2)) {
          _tmpClassType = null;
        } else {
          _tmpClassType = _cursor.getString(2);
        }
        _item.setClassType(_tmpClassType);
        final String _tmpTitle;
        if (_cursor.isNull(3)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(3);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpContent;
        if (_cursor.isNull(4)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(4);
        }
        _item.setContent(_tmpContent);
        final int _tmpUnReadNum;
        _tmpUnReadNum = _cursor.getInt(5);
        _item.setUnReadNum(_tmpUnReadNum);
        final int _tmpIsDeleteFlag;
        _tmpIsDeleteFlag = _cursor.getInt(6);
        _item.setIsDeleteFlag(_tmpIsDeleteFlag);
        final String _tmp;
        if (_cursor.isNull(7)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(7);
        }
        _item.setCreateTime(ConverterFactory.fromStringToDate(_tmp));
        final String _tmpCreateTimeString;
        if (_cursor.isNull(8)) {
          _tmpCreateTimeString = null;
        } else {
          _tmpCreateTimeString = _cursor.getString(8);
        }
        _item.setCreateTimeString(_tmpCreateTimeString);
        final String _tmpChatId;
        if (_cursor.isNull(9)) {
          _tmpChatId = null;
        } else {
          _tmpChatId = _cursor.getString(9);
        }
        _item.setChatId(_tmpChatId);
        final String _tmpSenderId;
        if (_cursor.isNull(10)) {
          _tmpSenderId = null;
        } else {
          _tmpSenderId = _cursor.getString(10);
        }
        _item.setSenderId(_tmpSenderId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Freed on every path, as in getAllMsgMainDb.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns rows whose class_type equals the argument, in no guaranteed order. A null argument
   * binds NULL, and class_type = NULL is never true in SQL, so the result is an empty list even
   * when rows have a null type.
   */
  @Override
  public List<MsgMainDb> getMsgMainDbByType(String classType) {
    // SELECT * leaves column order to the table, which is why the indices are looked up by name
    // below instead of using fixed positions.
    final String _sql = "SELECT * FROM MSG_MAIN_DB WHERE class_type=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (classType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, classType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the column is absent, so a renamed column fails here before any row
      // is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCustomMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_msg");
      final int _cursorIndexOfClassType = CursorUtil.getColumnIndexOrThrow(_cursor, "class_type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_content");
      final int _cursorIndexOfUnReadNum = CursorUtil.getColumnIndexOrThrow(_cursor, "un_read_num");
      final int _cursorIndexOfIsDeleteFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete_flag");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfCreateTimeString = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time_string");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_id");
      final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
      final List<MsgMainDb> _result = new ArrayList<MsgMainDb>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MsgMainDb _item;
        _item = new MsgMainDb();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCustomMsg;
        if (_cursor.isNull(_cursorIndexOfCustomMsg)) {
          _tmpCustomMsg = null;
        } else {
          _tmpCustomMsg = _cursor.getString(_cursorIndexOfCustomMsg);
        }
        _item.setCustomMsg(_tmpCustomMsg);
        final String _tmpClassType;
        if (_cursor.isNull(_cursorIndexOfClassType)) {
          _tmpClassType = null;
        } else {
          _tmpClassType = _cursor.getString(_cursorIndexOfClassType);
        }
        _item.setClassType(_tmpClassType);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        final int _tmpUnReadNum;
        _tmpUnReadNum = _cursor.getInt(_cursorIndexOfUnReadNum);
        _item.setUnReadNum(_tmpUnReadNum);
        final int _tmpIsDeleteFlag;
        _tmpIsDeleteFlag = _cursor.getInt(_cursorIndexOfIsDeleteFlag);
        _item.setIsDeleteFlag(_tmpIsDeleteFlag);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(ConverterFactory.fromStringToDate(_tmp));
        final String _tmpCreateTimeString;
        if (_cursor.isNull(_cursorIndexOfCreateTimeString)) {
          _tmpCreateTimeString = null;
        } else {
          _tmpCreateTimeString = _cursor.getString(_cursorIndexOfCreateTimeString);
        }
        _item.setCreateTimeString(_tmpCreateTimeString);
        final String _tmpChatId;
        if (_cursor.isNull(_cursorIndexOfChatId)) {
          _tmpChatId = null;
        } else {
          _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
        }
        _item.setChatId(_tmpChatId);
        final String _tmpSenderId;
        if (_cursor.isNull(_cursorIndexOfSenderId)) {
          _tmpSenderId = null;
        } else {
          _tmpSenderId = _cursor.getString(_cursorIndexOfSenderId);
        }
        _item.setSenderId(_tmpSenderId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports no converter classes to Room; ConverterFactory is called directly through its static
   * methods in the binders and readers.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
