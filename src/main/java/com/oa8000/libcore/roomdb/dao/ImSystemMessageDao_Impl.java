/*
 * Implements ImSystemMessageDao on Room. The constructor builds reusable insert and update
 * adapters for the ImSystemMessage table. insert and update run each batch inside one database
 * transaction, and search runs a parameterised select and maps each cursor row back to an
 * ImSystemMessage. All three methods first assert that the caller is not inside a suspending
 * transaction. Statements and cursors are released or closed in finally blocks, so pooled
 * resources are returned even when a query throws.
 */
package com.oa8000.libcore.roomdb.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.oa8000.libcore.roomdb.bean.ImSystemMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ImSystemMessageDao_Impl implements ImSystemMessageDao {
  /**
   * The database that every adapter and query in this class runs against, and whose transactions
   * wrap each write.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ImSystemMessage> __insertionAdapterOfImSystemMessage;

  private final EntityDeletionOrUpdateAdapter<ImSystemMessage> __updateAdapterOfImSystemMessage;

  public ImSystemMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfImSystemMessage = new EntityInsertionAdapter<ImSystemMessage>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns the row id. An entity with id
        // 0 gets a fresh id, while id 7 is written as 7, and any constraint conflict aborts the
        // statement.
        return "INSERT OR ABORT INTO `ImSystemMessage` (`id`,`msg_id`,`oa_msg_id`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImSystemMessage value) {
        stmt.bindLong(1, value.getId());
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
      }
    };
    this.__updateAdapterOfImSystemMessage = new EntityDeletionOrUpdateAdapter<ImSystemMessage>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column, id included, of the row whose id matches. An entity whose id
        // matches no row changes nothing and raises no error.
        return "UPDATE OR ABORT `ImSystemMessage` SET `id` = ?,`msg_id` = ?,`oa_msg_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImSystemMessage value) {
        stmt.bindLong(1, value.getId());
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
        // Position 4 is the WHERE id, so the row is located by the entity's current id.
        stmt.bindLong(4, value.getId());
      }
    };
  }

  @Override
  public List<Long> insert(ImSystemMessage... msg) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Yields one row id per entity, in argument order.
      List<Long> _result = __insertionAdapterOfImSystemMessage.insertAndReturnIdsList(msg);
      // Reached only if every insert succeeded; an exception skips it, so endTransaction rolls
      // back the whole batch.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(ImSystemMessage... msg) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of changed rows from handleMultiple is discarded, so callers cannot tell whether
      // any row matched.
      __updateAdapterOfImSystemMessage.handleMultiple(msg);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ImSystemMessage> search(String oaMsgId) {
    final String _sql = "SELECT * FROM IMSYSTEMMESSAGE where oa_msg_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Binding null makes the condition oa_msg_id = NULL, which SQL never treats as true. A null
    // oaMsgId therefore yields an empty list, not the rows whose oa_msg_id is null.
    if (oaMsgId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, oaMsgId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name because the query selects *; a missing column
      // throws rather than reading a wrong index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfOaMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "oa_msg_id");
      // Pre-sized to the row count; zero rows give an empty, non-null list.
      final List<ImSystemMessage> _result = new ArrayList<ImSystemMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ImSystemMessage _item;
        _item = new ImSystemMessage();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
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
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to Room's pool on every path, including
      // when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed because every column maps to a number or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
