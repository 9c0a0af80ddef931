/*
 * Stores, changes and reads ImGroupFile rows in the ImGroupFile table of a RoomDatabase. The
 * constructor builds three entity adapters and one shared statement. The adapters insert, delete
 * by id and update by id, and the statement deletes by group. Each write runs inside a transaction
 * that commits only if every statement in it succeeds. The three read methods bind their arguments
 * into a pooled RoomSQLiteQuery, resolve the sixteen column indexes once, and copy each cursor row
 * into a new ImGroupFile, newest operation_time first. Every write and read first checks that it
 * is not running inside a suspending Room transaction.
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

import com.oa8000.libcore.roomdb.bean.ImGroupFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ImGroupFileDao_Impl implements ImGroupFileDao {
  /**
   * Database that every adapter and statement below is bound to; its
   * beginTransaction/endTransaction pair wraps each write.
   */
  private final RoomDatabase __db;

  /**
   * Runs one INSERT OR ABORT per entity. A conflict throws, so the caller's transaction is never
   * marked successful, and the rows already inserted in the same call are rolled back too.
   */
  private final EntityInsertionAdapter<ImGroupFile> __insertionAdapterOfImGroupFile;

  /**
   * Deletes by the id column only; all other fields of the passed entity are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<ImGroupFile> __deletionAdapterOfImGroupFile;

  /**
   * Rewrites all sixteen columns of the row whose id matches the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<ImGroupFile> __updateAdapterOfImGroupFile;

  /**
   * One compiled delete-by-group statement reused across calls; every acquire must be paired with
   * a release so the statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllGroupFiles;

  public ImGroupFileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The column order in createQuery fixes the placeholder numbers used in bind, from slot 1 (id)
    // to slot 16 (operation_name). Adding or moving a column means changing both places together.
    this.__insertionAdapterOfImGroupFile = new EntityInsertionAdapter<ImGroupFile>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `ImGroupFile` (`id`,`group_id`,`file_key`,`uuid`,`owner`,`file_name`,`length`,`upload_time`,`download_num`,`type`,`file_local_path`,`file_local_name`,`operation_time`,`operation_type`,`operation_uuid`,`operation_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImGroupFile value) {
        // Boxed and string fields bind SQL NULL when absent, because unboxing a null Long for
        // bindLong would throw NullPointerException.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGroupId());
        }
        if (value.getFileKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFileKey());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUuid());
        }
        if (value.getOwner() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOwner());
        }
        if (value.getFilename() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFilename());
        }
        // Length, upload time, download count and type are primitives on the entity, so they are
        // bound with no null check and always stored as integers.
        stmt.bindLong(7, value.getLength());
        stmt.bindLong(8, value.getUploadTime());
        stmt.bindLong(9, value.getDownloadNum());
        stmt.bindLong(10, value.getType());
        if (value.getFileLocalPath() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFileLocalPath());
        }
        if (value.getFileLocalName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFileLocalName());
        }
        // operation_time and operation_type are likewise primitives and are bound directly as
        // integers.
        stmt.bindLong(13, value.getOperationTime());
        stmt.bindLong(14, value.getOperationType());
        if (value.getOperationUuid() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getOperationUuid());
        }
        if (value.getOperationName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getOperationName());
        }
      }
    };
    // A null id binds NULL, and because `id = NULL` is never true in SQL, such an entity deletes
    // nothing.
    this.__deletionAdapterOfImGroupFile = new EntityDeletionOrUpdateAdapter<ImGroupFile>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ImGroupFile` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImGroupFile value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // The statement has seventeen placeholders. The first sixteen set the new values, and the
    // seventeenth, again the id, selects the row, so id is written back unchanged. An entity whose
    // id matches no row updates nothing and raises no error.
    this.__updateAdapterOfImGroupFile = new EntityDeletionOrUpdateAdapter<ImGroupFile>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ImGroupFile` SET `id` = ?,`group_id` = ?,`file_key` = ?,`uuid` = ?,`owner` = ?,`file_name` = ?,`length` = ?,`upload_time` = ?,`download_num` = ?,`type` = ?,`file_local_path` = ?,`file_local_name` = ?,`operation_time` = ?,`operation_type` = ?,`operation_uuid` = ?,`operation_name` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImGroupFile value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGroupId());
        }
        if (value.getFileKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFileKey());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUuid());
        }
        if (value.getOwner() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOwner());
        }
        if (value.getFilename() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFilename());
        }
        stmt.bindLong(7, value.getLength());
        stmt.bindLong(8, value.getUploadTime());
        stmt.bindLong(9, value.getDownloadNum());
        stmt.bindLong(10, value.getType());
        if (value.getFileLocalPath() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFileLocalPath());
        }
        if (value.getFileLocalName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFileLocalName());
        }
        stmt.bindLong(13, value.getOperationTime());
        stmt.bindLong(14, value.getOperationType());
        if (value.getOperationUuid() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getOperationUuid());
        }
        if (value.getOperationName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getOperationName());
        }
        // Slot 17 feeds the WHERE clause. It carries the same id as slot 1; if the two differed,
        // the matched row would be given a new id.
        if (value.getId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getId());
        }
      }
    };
    // The table name is unquoted and upper case. SQLite compares table names without regard to
    // case, so this reaches the same ImGroupFile table the adapters use.
    this.__preparedStmtOfDeleteAllGroupFiles = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM IMGROUPFILE WHERE group_id = ?";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insertGroupFile(final ImGroupFile... imGroupFiles) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfImGroupFile.insertAndReturnIdsList(imGroupFiles);
      // Reached only if every insert succeeded; otherwise endTransaction rolls back the whole
      // batch.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteGroupFile(final ImGroupFile... imGroupFiles) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfImGroupFile.handleMultiple(imGroupFiles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateGroupFile(final ImGroupFile... imGroupFiles) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfImGroupFile.handleMultiple(imGroupFiles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllGroupFiles(final String groupId) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction starts. The release in the finally block runs
    // even if the delete throws, so the shared statement is never left checked out.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllGroupFiles.acquire();
    int _argIndex = 1;
    if (groupId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, groupId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllGroupFiles.release(_stmt);
    }
  }

  @Override
  public List<ImGroupFile> getGroupFileOne(final Long id) {
    final String _sql = "SELECT * FROM IMGROUPFILE WHERE id = ? ORDER BY operation_time DESC ";
    // Takes a pooled query object sized for one argument; the finally block returns it to the pool
    // after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread; the null argument means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws
      // IllegalArgumentException here rather than letting rows be read from wrong positions.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfFileKey = CursorUtil.getColumnIndexOrThrow(_cursor, "file_key");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
      final int _cursorIndexOfUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_time");
      final int _cursorIndexOfDownloadNum = CursorUtil.getColumnIndexOrThrow(_cursor, "download_num");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfFileLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_local_path");
      final int _cursorIndexOfFileLocalName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_local_name");
      final int _cursorIndexOfOperationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "operation_time");
      final int _cursorIndexOfOperationType = CursorUtil.getColumnIndexOrThrow(_cursor, "operation_type");
      final int _cursorIndexOfOperationUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "operation_uuid");
      final int _cursorIndexOfOperationName = CursorUtil.getColumnIndexOrThrow(_cursor, "operation_name");
      // Sized from getCount so the list does not have to grow while rows are copied.
      final List<ImGroupFile> _result = new ArrayList<ImGroupFile>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ImGroupFile _item;
        _item = new ImGroupFile();
        final Long _tmpId;
        // The boxed id checks isNull first, so a NULL cell stays null on the entity instead of
        // becoming a number.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        _item.setGroupId(_tmpGroupId);
        final String _tmpFileKey;
        if (_cursor.isNull(_cursorIndexOfFileKey)) {
          _tmpFileKey = null;
        } else {
          _tmpFileKey = _cursor.getString(_cursorIndexOfFileKey);
        }
        _item.setFileKey(_tmpFileKey);
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        _item.setUuid(_tmpUuid);
        final String _tmpOwner;
        if (_cursor.isNull(_cursorIndexOfOwner)) {
          _tmpOwner = null;
        } else {
          _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
        }
        _item.setOwner(_tmpOwner);
        final String _tmpFilename;
        if (_cursor.isNull(_cursorIndexOfFilename)) {
          _tmpFilename = null;
        } else {
          _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        }
        _item.setFilename(_tmpFilename);
        // Primitive fields skip the null check; whatever getLong or getInt returns for a NULL cell
        // is stored as is.
        final long _tmpLength;
        _tmpLength = _cursor.getLong(_cursorIndexOfLength);
        _item.setLength(_tmpLength);
        final long _tmpUploadTime;
        _tmpUploadTime = _cursor.getLong(_cursorIndexOfUploadTime);
        _item.setUploadTime(_tmpUploadTime);
        final int _tmpDownloadNum;
        _tmpDownloadNum = _cursor.getInt(_cursorIndexOfDownloadNum);
        _item.setDownloadNum(_tmpDownloadNum);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpFileLocalPath;
        if (_cursor.isNull(_cursorIndexOfFileLocalPath)) {
          _tmpFileLocalPath = null;
        } else {
          _tmpFileLocalPath = _cursor.getString(_cursorIndexOfFileLocalPath);
        }
        _item.setFileLocalPath(_tmpFileLocalPath);
        final String _tmpFileLocalName;
        if (_cursor.isNull(_cursorIndexOfFileLocalName)) {
          _tmpFileLocalName = null;
        } else {
          _tmpFileLocalName = _cursor.getString(_cursorIndexOfFileLocalName);
        }
        _item.setFileLocalName(_tmpFileLocalName);
        final long _tmpOperationTime;
        _tmpOperationTime = _cursor.getLong(_cursorIndexOfOperationTime);
        _item.setOperationTime(_tmpOperationTime);
        final int _tmpOperationType;
        _tmpOperationType = _cursor.getInt(_cursorIndexOfOperationType);
        _item.setOperationType(_tmpOperationType);
        final String _tmpOperationUuid;
        if (_cursor.isNull(_cursorIndexOfOperationUuid)) {
          _tmpOperationUuid = null;
        } else {
          _tmpOperationUuid = _cursor.getString(_cursorIndexOfOperationUuid);
        }
        _item.setOperationUuid(_tmpOperationUuid);
        final String _tmpOperationName;
        if (_cursor.isNull(_cursorIndexOfOperationName)) {
          _tmpOperationName = null;
        } else {
          _tmpOperationName = _cursor.getString(_cursorIndexOfOperationName);
        }
        _item.setOperationName(_tmpOperationName);
        _result.add(_item);
      }
      // The result is an empty list, never null, when nothing matches.
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool; both steps run even
      // when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ImGroupFile> searchGroupFileAll(final String groupId) {
    final String _sql = "SELECT * FROM IMGROUPFILE WHERE group_id = ? ORDER BY operation_time DESC ";
    // Follows the same bind, query and map path as getGroupFileOne, with the group id as the only
    // argument.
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
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfFileKey = CursorUtil.getColumnIndexOrThrow(_cursor, "file_key");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
      final int _cursorIndexOfUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_time");
      final int _cursorIndexOfDownloadNum = CursorUtil.getColumnIndexOrThrow(_cursor, "download_num");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfFileLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_local_path");
      final int _cursorIndexOfFileLocalName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_local_name");
      final int _cursorIndexOfOperationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "operation_time");
      final int _cursorIndexOfOperationType = CursorUtil.getColumnIndexOrThrow(_cursor, "operation_type");
      final int _cursorIndexOfOperationUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "operation_uuid");
      final int _cursorIndexOfOperationName = CursorUtil.getColumnIndexOrThrow(_cursor, "operation_name");
      final List<ImGroupFile> _result = new ArrayList<ImGroupFile>(_cursor.getCount());
      // Each row becomes a fresh ImGroupFile, filled field by field through its setters.
      while(_cursor.moveToNext()) {
        final ImGroupFile _item;
        _item = new ImGroupFile();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        _item.setGroupId(_tmpGroupId);
        final String _tmpFileKey;
        if (_cursor.isNull(_cursorIndexOfFileKey)) {
          _tmpFileKey = null;
        } else {
          _tmpFileKey = _cursor.getString(_cursorIndexOfFileKey);
        }
        _item.setFileKey(_tmpFileKey);
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        _item.setUuid(_tmpUuid);
        final String _tmpOwner;
        if (_cursor.isNull(_cursorIndexOfOwner)) {
          _tmpOwner = null;
        } else {
          _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
        }
        _item.setOwner(_tmpOwner);
        final String _tmpFilename;
        if (_cursor.isNull(_cursorIndexOfFilename)) {
          _tmpFilename = null;
        } else {
          _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        }
        _item.setFilename(_tmpFilename);
        // length and upload_time are read as long, and download_num and type as int, matching the
        // entity's setter types.
        final long _tmpLength;
        _tmpLength = _cursor.getLong(_cursorIndexOfLength);
        _item.setLength(_tmpLength);
        final long _tmpUploadTime;
        _tmpUploadTime = _cursor.getLong(_cursorIndexOfUploadTime);
        _item.setUploadTime(_tmpUploadTime);
        final int _tmpDownloadNum;
        _tmpDownloadNum = _cursor.getInt(_cursorIndexOfDownloadNum);
        _item.setDownloadNum(_tmpDownloadNum);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpFileLocalPath;
        if (_cursor.isNull(_cursorIndexOfFileLocalPath)) {
          _tmpFileLocalPath = null;
        } else {
          _tmpFileLocalPath = _cursor.getString(_cursorIndexOfFileLocalPath);
        }
        _item.setFileLocalPath(_tmpFileLocalPath);
        final String _tmpFileLocalName;
        if (_cursor.isNull(_cursorIndexOfFileLocalName)) {
          _tmpFileLocalName = null;
        } else {
          _tmpFileLocalName = _cursor.getString(_cursorIndexOfFileLocalName);
        }
        _item.setFileLocalName(_tmpFileLocalName);
        final long _tmpOperationTime;
        _tmpOperationTime = _cursor.getLong(_cursorIndexOfOperationTime);
        _item.setOperationTime(_tmpOperationTime);
        final int _tmpOperationType;
        _tmpOperationType = _cursor.getInt(_cursorIndexOfOperationType);
        _item.setOperationType(_tmpOperationType);
        final String _tmpOperationUuid;
        if (_cursor.isNull(_cursorIndexOfOperationUuid)) {
          _tmpOperationUuid = null;
        } else {
          _tmpOperationUuid = _cursor.getString(_cursorIndexOfOperationUuid);
        }
        _item.setOperationUuid(_tmpOperationUuid);
        final String _tmpOperationName;
        if (_cursor.isNull(_cursorIndexOfOperationName)) {
          _tmpOperationName = null;
        } else {
          _tmpOperationName = _cursor.getString(_cursorIndexOfOperationName);
        }
        _item.setOperationName(_tmpOperationName);
        _result.add(_item);
      }
      // Rows keep the ORDER BY operation_time DESC order; rows with equal times have no fixed
      // order relative to each other.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ImGroupFile> searchGroupFiles(final String groupId, final Integer startIndex,
      final Integer endIndex) {
    final String _sql = "SELECT * FROM IMGROUPFILE WHERE group_id = ? ORDER BY operation_time DESC LIMIT ?, ?";
    // Three arguments in placeholder order: group id, offset, count.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    // The argument index is set before each bind so that each value lands on its own placeholder.
    _argIndex = 2;
    if (startIndex == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, startIndex);
    }
    _argIndex = 3;
    if (endIndex == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, endIndex);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfFileKey = CursorUtil.getColumnIndexOrThrow(_cursor, "file_key");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
      final int _cursorIndexOfUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_time");
      final int _cursorIndexOfDownloadNum = CursorUtil.getColumnIndexOrThrow(_cursor, "download_num");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfFileLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_local_path");
      final int _cursorIndexOfFileLocalName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_local_name");
      final int _cursorIndexOfOperationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "operation_time");
      final int _cursorIndexOfOperationType = CursorUtil.getColumnIndexOrThrow(_cursor, "operation_type");
      final int _cursorIndexOfOperationUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "operation_uuid");
      final int _cursorIndexOfOperationName = CursorUtil.getColumnIndexOrThrow(_cursor, "operation_name");
      // When a positive count is bound, the list holds at most endIndex rows.
      final List<ImGroupFile> _result = new ArrayList<ImGroupFile>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ImGroupFile _item;
        _item = new ImGroupFile();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        _item.setGroupId(_tmpGroupId);
        final String _tmpFileKey;
        if (_cursor.isNull(_cursorIndexOfFileKey)) {
          _tmpFileKey = null;
        } else {
          _tmpFileKey = _cursor.getString(_cursorIndexOfFileKey);
        }
        _item.setFileKey(_tmpFileKey);
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        _item.setUuid(_tmpUuid);
        final String _tmpOwner;
        if (_cursor.isNull(_cursorIndexOfOwner)) {
          _tmpOwner = null;
        } else {
          _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
        }
        _item.setOwner(_tmpOwner);
        final String _tmpFilename;
        if (_cursor.isNull(_cursorIndexOfFilename)) {
          _tmpFilename = null;
        } else {
          _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        }
        _item.setFilename(_tmpFilename);
        final long _tmpLength;
        _tmpLength = _cursor.getLong(_cursorIndexOfLength);
        _item.setLength(_tmpLength);
        final long _tmpUploadTime;
        _tmpUploadTime = _cursor.getLong(_cursorIndexOfUploadTime);
        _item.setUploadTime(_tmpUploadTime);
        final int _tmpDownloadNum;
        _tmpDownloadNum = _cursor.getInt(_cursorIndexOfDownloadNum);
        _item.setDownloadNum(_tmpDownloadNum);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpFileLocalPath;
        if (_cursor.isNull(_cursorIndexOfFileLocalPath)) {
          _tmpFileLocalPath = null;
        } else {
          _tmpFileLocalPath = _cursor.getString(_cursorIndexOfFileLocalPath);
        }
        _item.setFileLocalPath(_tmpFileLocalPath);
        final String _tmpFileLocalName;
        if (_cursor.isNull(_cursorIndexOfFileLocalName)) {
          _tmpFileLocalName = null;
        } else {
          _tmpFileLocalName = _cursor.getString(_cursorIndexOfFileLocalName);
        }
        _item.setFileLocalName(_tmpFileLocalName);
        final long _tmpOperationTime;
        _tmpOperationTime = _cursor.getLong(_cursorIndexOfOperationTime);
        _item.setOperationTime(_tmpOperationTime);
        final int _tmpOperationType;
        _tmpOperationType = _cursor.getInt(_cursorIndexOfOperationType);
        _item.setOperationType(_tmpOperationType);
        final String _tmpOperationUuid;
        if (_cursor.isNull(_cursorIndexOfOperationUuid)) {
          _tmpOperationUuid = null;
        } else {
          _tmpOperationUuid = _cursor.getString(_cursorIndexOfOperationUuid);
        }
        _item.setOperationUuid(_tmpOperationUuid);
        final String _tmpOperationName;
        if (_cursor.isNull(_cursorIndexOfOperationName)) {
          _tmpOperationName = null;
        } else {
          _tmpOperationName = _cursor.getString(_cursorIndexOfOperationName);
        }
        _item.setOperationName(_tmpOperationName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists the type converter classes this DAO needs. It is empty because every column maps to a
   * long, int, Long or String without conversion.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
