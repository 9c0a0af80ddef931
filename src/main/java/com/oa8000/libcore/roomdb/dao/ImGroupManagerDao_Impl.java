/*
 * Implements ImGroupManagerDao on a Room RoomDatabase for the ImGroupManager table. The
 * constructor builds three entity adapters (insert, delete by _id, full-row update) and two shared
 * statements, and each write method runs one of them inside a transaction on __db. The three read
 * methods bind arguments into a pooled RoomSQLiteQuery, walk the Cursor, and map each row either
 * to a new ImGroupManager or to a single string. Every write follows the same order: check the
 * calling context, begin, execute, mark successful, and end in finally, so a thrown exception
 * rolls back the whole call. Nullable wrapper fields are bound as SQL NULL, while status and flag
 * are primitive ints that are bound directly.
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

import com.oa8000.libcore.roomdb.bean.ImGroupManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ImGroupManagerDao_Impl implements ImGroupManagerDao {
  /**
   * Database that every adapter and statement is created against; all transactions in this class
   * begin and end on it.
   */
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR ABORT, so a constraint conflict makes the insert throw instead of replacing the
   * existing row.
   */
  private final EntityInsertionAdapter<ImGroupManager> __insertionAdapterOfImGroupManager;

  private final EntityDeletionOrUpdateAdapter<ImGroupManager> __deletionAdapterOfImGroupManager;

  private final EntityDeletionOrUpdateAdapter<ImGroupManager> __updateAdapterOfImGroupManager;

  /**
   * Shared statements are compiled once and reused; each call must acquire one and release it
   * afterwards, or the shared slot stays taken.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllGroupManagers;

  private final SharedSQLiteStatement __preparedStmtOfUpdateGroupManagerByOne;

  public ImGroupManagerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfImGroupManager = new EntityInsertionAdapter<ImGroupManager>(__db) {
      @Override
      public String createQuery() {
        // The nine placeholders follow this column order, and bind() fills indexes 1 to 9 in the
        // same order, so a column change must update both.
        return "INSERT OR ABORT INTO `ImGroupManager` (`_id`,`group_id`,`manager_type`,`status`,`create_user_id`,`create_time`,`update_user_id`,`update_time`,`flag`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImGroupManager value) {
        // A null value is bound as NULL rather than skipped, so every later field keeps its fixed
        // placeholder index.
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.get_id());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGroupId());
        }
        if (value.getManagerType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getManagerType());
        }
        // status is a primitive int, so it needs no null check and bindLong widens it.
        stmt.bindLong(4, value.getStatus());
        if (value.getCreateUserId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreateUserId());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getCreateTime());
        }
        if (value.getUpdateUserId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUpdateUserId());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getUpdateTime());
        }
        stmt.bindLong(9, value.getFlag());
      }
    };
    this.__deletionAdapterOfImGroupManager = new EntityDeletionOrUpdateAdapter<ImGroupManager>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched only by _id. An entity whose _id is null binds NULL, and `_id = NULL`
        // is never true in SQL, so that entity deletes nothing.
        return "DELETE FROM `ImGroupManager` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImGroupManager value) {
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.get_id());
        }
      }
    };
    this.__updateAdapterOfImGroupManager = new EntityDeletionOrUpdateAdapter<ImGroupManager>(__db) {
      @Override
      public String createQuery() {
        // Rewrites all nine columns of the row found by the WHERE _id, which takes a tenth
        // parameter. An entity with a null _id matches no row.
        return "UPDATE OR ABORT `ImGroupManager` SET `_id` = ?,`group_id` = ?,`manager_type` = ?,`status` = ?,`create_user_id` = ?,`create_time` = ?,`update_user_id` = ?,`update_time` = ?,`flag` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImGroupManager value) {
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.get_id());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGroupId());
        }
        if (value.getManagerType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getManagerType());
        }
        stmt.bindLong(4, value.getStatus());
        if (value.getCreateUserId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreateUserId());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getCreateTime());
        }
        if (value.getUpdateUserId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUpdateUserId());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getUpdateTime());
        }
        stmt.bindLong(9, value.getFlag());
        // Parameter 10 is the WHERE key and reuses the _id bound at index 1, so an update can
        // never move a row to a different _id.
        if (value.get_id() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.get_id());
        }
      }
    };
    this.__preparedStmtOfDeleteAllGroupManagers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM ImGroupManager";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateGroupManagerByOne = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets status on every row that matches both group_id and manager_type. Parameter 1 is the
        // new status, then the group id, then the manager type, and updateGroupManagerByOne binds
        // them in that order.
        final String _query = "UPDATE ImGroupManager SET status = ? WHERE  group_id = ? AND manager_type = ?";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insertGroupManager(ImGroupManager... entities) {
    // Every method here runs this Room context check first, before it touches the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One row id is added per entity, in argument order, so an empty array yields an empty list.
      // If any insert aborts, setTransactionSuccessful is skipped and endTransaction rolls back
      // the earlier inserts from the same call.
      List<Long> _result = __insertionAdapterOfImGroupManager.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteGroupManager(ImGroupManager... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete once per entity inside this one transaction; entities that match no row
      // are simply passed over.
      __deletionAdapterOfImGroupManager.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateGroupManager(ImGroupManager... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is updated by its _id. Missing rows change nothing, and a failure on any
      // entity rolls back the whole batch.
      __updateAdapterOfImGroupManager.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllGroupManagers() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it returns to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllGroupManagers.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllGroupManagers.release(_stmt);
    }
  }

  @Override
  public int updateGroupManagerByOne(String groupId, String managerType, int status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroupManagerByOne.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    if (groupId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, groupId);
    }
    _argIndex = 3;
    if (managerType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, managerType);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateGroupManagerByOne.release(_stmt);
    }
  }

  @Override
  public List<ImGroupManager> searchGroupManagerByGroupId(String groupId) {
    final String _sql = "SELECT * FROM ImGroupManager WHERE group_id = ?";
    // Reserves one bind slot. The query object is released in finally, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    __db.assertNotSuspendingTransaction();
    // Reads run outside an explicit transaction, unlike the write methods.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // if SELECT * lacks a column the entity maps.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfManagerType = CursorUtil.getColumnIndexOrThrow(_cursor, "manager_type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreateUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "create_user_id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "update_user_id");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      // Presized to the row count. No matching rows gives an empty list, never null.
      final List<ImGroupManager> _result = new ArrayList<ImGroupManager>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ImGroupManager _item;
        _item = new ImGroupManager();
        final Long _tmp;
        // Nullable columns are tested with isNull first, so a NULL becomes a null Long or String
        // instead of a default value.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfId);
        }
        _item.set_id(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfGroupId);
        }
        _item.setGroupId(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfManagerType)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfManagerType);
        }
        _item.setManagerType(_tmp_2);
        final int _tmp_3;
        // The entity's status is a primitive int, so the value is read without a null check.
        _tmp_3 = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCreateUserId)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfCreateUserId);
        }
        _item.setCreateUserId(_tmp_4);
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(_tmp_5);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfUpdateUserId)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfUpdateUserId);
        }
        _item.setUpdateUserId(_tmp_6);
        final Long _tmp_7;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        _item.setUpdateTime(_tmp_7);
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfFlag);
        _item.setFlag(_tmp_8);
        // Each row produces a new object, so the returned list shares no instances between calls.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getGroupManagerTypes(String groupId) {
    // Selects only manager_type, so column 0 is read by position. Duplicates and NULL values are
    // kept as separate entries in the list.
    final String _sql = "SELECT manager_type FROM ImGroupManager WHERE group_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ImGroupManager> searchGroupManagerByOne(String groupId, String managerType) {
    // A row must match both arguments. If either argument is null, it binds NULL and the result is
    // empty.
    final String _sql = "SELECT * FROM ImGroupManager WHERE group_id = ? AND manager_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    _argIndex = 2;
    if (managerType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, managerType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfManagerType = CursorUtil.getColumnIndexOrThrow(_cursor, "manager_type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreateUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "create_user_id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "update_user_id");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      // Same mapping as searchGroupManagerByGroupId; the result is empty, not null, when no row
      // matches.
      final List<ImGroupManager> _result = new ArrayList<ImGroupManager>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ImGroupManager _item;
        _item = new ImGroupManager();
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfId);
        }
        _item.set_id(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfGroupId);
        }
        _item.setGroupId(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfManagerType)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfManagerType);
        }
        _item.setManagerType(_tmp_2);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCreateUserId)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfCreateUserId);
        }
        _item.setCreateUserId(_tmp_4);
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(_tmp_5);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfUpdateUserId)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfUpdateUserId);
        }
        _item.setUpdateUserId(_tmp_6);
        final Long _tmp_7;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        _item.setUpdateTime(_tmp_7);
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfFlag);
        _item.setFlag(_tmp_8);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every mapped field is a primitive, a Long or a String, so no
   * type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
