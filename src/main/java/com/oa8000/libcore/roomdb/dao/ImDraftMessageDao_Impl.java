/*
 * Implements the draft-message data access on top of a RoomDatabase. The constructor prepares
 * adapters for insert, delete by id and update by id, plus one shared statement that deletes every
 * row. Each write runs in its own transaction, which commits only when the operation finishes
 * without an exception. The uuid query binds its argument, reads the cursor into ImDraftMessage
 * objects by column name, then frees the cursor and the pooled statement.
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

import com.oa8000.libcore.roomdb.bean.ImDraftMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ImDraftMessageDao_Impl implements ImDraftMessageDao {
  // Database that every adapter, statement and query in this class runs against.
  private final RoomDatabase __db;

  // Binds the nine entity fields in the same order as the INSERT column list.
  private final EntityInsertionAdapter<ImDraftMessage> __insertionAdapterOfImDraftMessage;

  // Deletes a row by matching only its id.
  private final EntityDeletionOrUpdateAdapter<ImDraftMessage> __deletionAdapterOfImDraftMessage;

  // Rewrites all nine columns of the row whose id matches the entity's id.
  private final EntityDeletionOrUpdateAdapter<ImDraftMessage> __updateAdapterOfImDraftMessage;

  // Single delete-all statement reused through acquire and release rather than compiled on each
  // call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDraftMessage;

  public ImDraftMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Each nullable getter is checked, so null fields go through bindNull and only non-null values
    // reach bindLong or bindString.
    this.__insertionAdapterOfImDraftMessage = new EntityInsertionAdapter<ImDraftMessage>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw. Because setTransactionSuccessful is then
        // skipped, the caller's whole varargs batch is rolled back.
        return "INSERT OR ABORT INTO `ImDraftMessage` (`id`,`uuid`,`msg_content`,`type`,`sim_account`,`extra_data`,`alts`,`alt_names`,`reply_msg_id`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ImDraftMessage entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getUuid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUuid());
        }
        if (entity.getMsgContent() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getMsgContent());
        }
        // The Integer type value is widened to long for binding.
        if (entity.getType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getType());
        }
        if (entity.getSimAccount() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSimAccount());
        }
        if (entity.getExtraData() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getExtraData());
        }
        if (entity.getAlts() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAlts());
        }
        if (entity.getAltNames() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getAltNames());
        }
        if (entity.getReplyMsgId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getReplyMsgId());
        }
      }
    };
    this.__deletionAdapterOfImDraftMessage = new EntityDeletionOrUpdateAdapter<ImDraftMessage>(__db) {
      @Override
      public String createQuery() {
        // An entity with a null id binds NULL, and `id` = NULL is never true, so no row is
        // deleted.
        return "DELETE FROM `ImDraftMessage` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ImDraftMessage entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfImDraftMessage = new EntityDeletionOrUpdateAdapter<ImDraftMessage>(__db) {
      @Override
      public String createQuery() {
        // Ten placeholders are used: nine for SET and a tenth for the WHERE id.
        return "UPDATE OR ABORT `ImDraftMessage` SET `id` = ?,`uuid` = ?,`msg_content` = ?,`type` = ?,`sim_account` = ?,`extra_data` = ?,`alts` = ?,`alt_names` = ?,`reply_msg_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ImDraftMessage entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getUuid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUuid());
        }
        if (entity.getMsgContent() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getMsgContent());
        }
        if (entity.getType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getType());
        }
        if (entity.getSimAccount() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSimAccount());
        }
        if (entity.getExtraData() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getExtraData());
        }
        if (entity.getAlts() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAlts());
        }
        if (entity.getAltNames() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getAltNames());
        }
        if (entity.getReplyMsgId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getReplyMsgId());
        }
        // Parameter 10 repeats the id for the WHERE clause. For id 5 this runs SET `id` = 5, ...
        // WHERE `id` = 5, so the row keeps its key. A null id updates nothing.
        if (entity.getId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAllDraftMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM IMDRAFTMESSAGE";
        return _query;
      }
    };
  }

  // All given entities are inserted in one transaction. If any insert throws, none of them remain.
  @Override
  public void insertDraftMessage(final ImDraftMessage... imDraftMessages) {
    // Throws if called from inside a suspending-transaction context, where blocking database
    // access is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfImDraftMessage.insert(imDraftMessages);
      __db.setTransactionSuccessful();
    } finally {
      // In finally, ending the transaction commits only if it was marked successful; otherwise it
      // rolls back.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDraftMessage(final ImDraftMessage... imDraftMessages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete once per entity. The count of affected rows is discarded.
      __deletionAdapterOfImDraftMessage.handleMultiple(imDraftMessages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDraftMessage(final ImDraftMessage... imDraftMessages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates each entity by id within one transaction. An entity whose id matches no row
      // changes nothing.
      __updateAdapterOfImDraftMessage.handleMultiple(imDraftMessages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllDraftMessage() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction starts. It is released in finally,
    // after endTransaction, so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDraftMessage.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of rows removed, which is ignored here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllDraftMessage.release(_stmt);
    }
  }

  @Override
  public List<ImDraftMessage> queryDraftMessageByUuid(final String uuid) {
    // Each call builds a fresh query because the argument is bound per call.
    final String _sql = "SELECT * FROM IMDRAFTMESSAGE WHERE uuid=?";
    // Takes a pooled query object sized for one bind argument. It goes back to the pool in the
    // finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uuid binds NULL, which equals nothing, so the loop runs zero times and an empty list
    // is returned.
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    __db.assertNotSuspendingTransaction();
    // The false flag asks for no cursor copy, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name, before the loop. getColumnIndexOrThrow fails
      // if the result lacks a column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfMsgContent = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_content");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSimAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_account");
      final int _cursorIndexOfExtraData = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_data");
      final int _cursorIndexOfAlts = CursorUtil.getColumnIndexOrThrow(_cursor, "alts");
      final int _cursorIndexOfAltNames = CursorUtil.getColumnIndexOrThrow(_cursor, "alt_names");
      final int _cursorIndexOfReplyMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_msg_id");
      // The list is pre-sized to the row count, so it never grows during the loop.
      final List<ImDraftMessage> _result = new ArrayList<ImDraftMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ImDraftMessage _item;
        _item = new ImDraftMessage();
        final Long _tmpId;
        // isNull is checked first because getLong returns 0 for a NULL column, which would turn a
        // missing id into 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        _item.setUuid(_tmpUuid);
        final String _tmpMsgContent;
        if (_cursor.isNull(_cursorIndexOfMsgContent)) {
          _tmpMsgContent = null;
        } else {
          _tmpMsgContent = _cursor.getString(_cursorIndexOfMsgContent);
        }
        _item.setMsgContent(_tmpMsgContent);
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          // The type column is read with getInt to fill the Integer field.
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpSimAccount;
        if (_cursor.isNull(_cursorIndexOfSimAccount)) {
          _tmpSimAccount = null;
        } else {
          _tmpSimAccount = _cursor.getString(_cursorIndexOfSimAccount);
        }
        _item.setSimAccount(_tmpSimAccount);
        final String _tmpExtraData;
        if (_cursor.isNull(_cursorIndexOfExtraData)) {
          _tmpExtraData = null;
        } else {
          _tmpExtraData = _cursor.getString(_cursorIndexOfExtraData);
        }
        _item.setExtraData(_tmpExtraData);
        final String _tmpAlts;
        if (_cursor.isNull(_cursorIndexOfAlts)) {
          _tmpAlts = null;
        } else {
          _tmpAlts = _cursor.getString(_cursorIndexOfAlts);
        }
        _item.setAlts(_tmpAlts);
        final String _tmpAltNames;
        if (_cursor.isNull(_cursorIndexOfAltNames)) {
          _tmpAltNames = null;
        } else {
          _tmpAltNames = _cursor.getString(_cursorIndexOfAltNames);
        }
        _item.setAltNames(_tmpAltNames);
        final Long _tmpReplyMsgId;
        if (_cursor.isNull(_cursorIndexOfReplyMsgId)) {
          _tmpReplyMsgId = null;
        } else {
          _tmpReplyMsgId = _cursor.getLong(_cursorIndexOfReplyMsgId);
        }
        _item.setReplyMsgId(_tmpReplyMsgId);
        _result.add(_item);
      }
      // Returns one item per row in cursor order, and never null.
      return _result;
    } finally {
      // The cursor is closed and the statement returned to the pool even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column maps to a Long, Integer or String without a type
  // converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
