/*
 * Stores and reads ChatNewDb rows through Room. The constructor builds an insert adapter, an
 * update adapter and a delete adapter, plus two reusable delete statements, all against one
 * RoomDatabase, and the DAO methods run them. Every write runs inside its own transaction, so a
 * varargs batch is either committed whole or rolled back. Reads take a pooled RoomSQLiteQuery,
 * bind their arguments by position, walk the cursor and turn each row into a ChatNewDb through one
 * private converter. The column list in each SQL string fixes the parameter positions, so changing
 * a column means editing the SQL, every bind index and the converter together.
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

import com.oa8000.libcore.roomdb.bean.ChatNewDb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the ChatNewDb table of OaDatabase.
 */
public final class ChatNewDbDao_Impl implements ChatNewDbDao {
  /**
   * The database every adapter, shared statement and query below is created against, so all reads
   * and writes of this DAO go through its connection and its transaction state.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ChatNewDb> __insertionAdapterOfChatNewDb;

  private final EntityDeletionOrUpdateAdapter<ChatNewDb> __deletionAdapterOfChatNewDb;

  private final EntityDeletionOrUpdateAdapter<ChatNewDb> __updateAdapterOfChatNewDb;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllChatNewDb;

  private final SharedSQLiteStatement __preparedStmtOfDeleteChatDbByMsgId;

  public ChatNewDbDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE: when a new row collides with an existing one on a primary-key or unique
    // constraint, SQLite deletes the old row and writes this one. Re-inserting a ChatNewDb with
    // the same key therefore overwrites it instead of throwing.
    this.__insertionAdapterOfChatNewDb = new EntityInsertionAdapter<ChatNewDb>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ChatNewDb` (`id`,`converse_id`,`user_id`,`sender`,`sender_name`,`group_id`,`group_name`,`group_type`,`type_flg`,`content`,`image_path`,`last_send_time`,`create_time`,`update_time`,`uncheck_num`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatNewDb value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          // id is the only numeric column written here; the other fourteen are written as text,
          // uncheck_num included.
          stmt.bindLong(1, value.getId());
        }
        if (value.getMessageId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMessageId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserId());
        }
        if (value.getSender() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSender());
        }
        if (value.getSenderName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSenderName());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getGroupId());
        }
        if (value.getGroupName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGroupName());
        }
        if (value.getGroupType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getGroupType());
        }
        if (value.getTypeFlg() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTypeFlg());
        }
        if (value.getContent() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getContent());
        }
        if (value.getImagePath() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getImagePath());
        }
        if (value.getSendTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSendTime());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCreateTime());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUpdateTime());
        }
        if (value.getUncheckNum() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUncheckNum());
        }
      }
    };
    // Deletes by id alone, so only getId of each entity is read and its other fields may differ
    // from the stored row. An entity with a null id binds NULL, and `id = NULL` is never true, so
    // it deletes nothing.
    this.__deletionAdapterOfChatNewDb = new EntityDeletionOrUpdateAdapter<ChatNewDb>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ChatNewDb` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatNewDb value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // UPDATE OR REPLACE, located by id: all fifteen columns are rewritten from the entity. If the
    // new values collide with another row's unique key, that other row is removed instead of the
    // update failing.
    this.__updateAdapterOfChatNewDb = new EntityDeletionOrUpdateAdapter<ChatNewDb>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `ChatNewDb` SET `id` = ?,`converse_id` = ?,`user_id` = ?,`sender` = ?,`sender_name` = ?,`group_id` = ?,`group_name` = ?,`group_type` = ?,`type_flg` = ?,`content` = ?,`image_path` = ?,`last_send_time` = ?,`create_time` = ?,`update_time` = ?,`uncheck_num` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatNewDb value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getMessageId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMessageId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserId());
        }
        if (value.getSender() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSender());
        }
        if (value.getSenderName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSenderName());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getGroupId());
        }
        if (value.getGroupName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGroupName());
        }
        if (value.getGroupType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getGroupType());
        }
        if (value.getTypeFlg() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTypeFlg());
        }
        if (value.getContent() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getContent());
        }
        if (value.getImagePath() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getImagePath());
        }
        if (value.getSendTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSendTime());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCreateTime());
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUpdateTime());
        }
        if (value.getUncheckNum() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUncheckNum());
        }
        // Position 16 feeds the WHERE clause with the same id as position 1, so an update rewrites
        // the row in place and never moves it to another id.
        if (value.getId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getId());
        }
      }
    };
    // A SharedSQLiteStatement keeps one compiled statement for reuse. acquire hands it out when it
    // is free, and each caller must release it afterwards so the next call can take it again.
    this.__preparedStmtOfDeleteAllChatNewDb = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM ChatNewDb";
      }
    };
    // Removes every row whose converse_id equals the bound value. A null argument binds NULL,
    // which matches no row.
    this.__preparedStmtOfDeleteChatDbByMsgId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM ChatNewDb WHERE converse_id = ?";
      }
    };
  }

  @Override
  public void insertChatNewDb(final ChatNewDb... chatNewDbs) {
    // Guards this blocking call from running while a suspending Room transaction is active.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and executes the insert once per entity in argument order. An empty varargs array
      // inserts nothing and still commits an empty transaction.
      __insertionAdapterOfChatNewDb.insert(chatNewDbs);
      // Reached only if every insert succeeded. If one throws, this line is skipped and
      // endTransaction in finally rolls back the whole batch.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateChatNewDb(final ChatNewDb... chatNewDbs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the update once per entity and discards the total count of changed rows. An entity
      // whose id matches no row changes nothing and raises no error.
      __updateAdapterOfChatNewDb.handleMultiple(chatNewDbs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteChatNewDb(final ChatNewDb... chatNewDbs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes one row per entity by id within the same transaction. Entities without a stored
      // match are skipped silently.
      __deletionAdapterOfChatNewDb.handleMultiple(chatNewDbs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ChatNewDb> getAllChatNewDb() {
    final String _sql = "SELECT * FROM ChatNewDb";
    // Zero arguments are reserved because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false flag asks DBUtil not to copy the cursor first, and the null means the read cannot
    // be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getCount sizes the list up front. An empty table yields an empty list, never null, and
      // rows come in whatever order SQLite returns them.
      final List<ChatNewDb> _result = new ArrayList<ChatNewDb>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_ChatNewDb(_cursor));
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to Room's pool. Both happen in
      // finally so a failure inside the converter still frees them.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAllChatNewDb() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction opens and returned only after endTransaction,
    // so the shared slot is never left checked out.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllChatNewDb.acquire();
    __db.beginTransaction();
    try {
      // Empties the whole table in one statement inside the transaction.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllChatNewDb.release(_stmt);
    }
  }

  @Override
  public void deleteChatDbByMsgId(String converseId) {
    __db.assertNotSuspendingTransaction();
    // Parameters bound on a shared statement stay until they are rebound, so every call binds slot
    // 1 afresh before executing.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChatDbByMsgId.acquire();
    if (converseId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, converseId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteChatDbByMsgId.release(_stmt);
    }
  }

  @Override
  public List<ChatNewDb> queryOneById(String converseId) {
    // Returns every row with this converse_id, not just one, in no set order because the SQL has
    // no ORDER BY. A null argument gives an empty list.
    final String _sql = "SELECT * FROM ChatNewDb WHERE converse_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (converseId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, converseId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ChatNewDb> _result = new ArrayList<ChatNewDb>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_ChatNewDb(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ChatNewDb> getChatNewDbListByUserId(String userId) {
    // The argument is compared with converse_id. Rows come back largest last_send_time first; as
    // that column is written as text, the comparison is character by character whenever the stored
    // value is text.
    final String _sql = "SELECT * FROM ChatNewDb WHERE converse_id = ? ORDER BY last_send_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (userId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ChatNewDb> _result = new ArrayList<ChatNewDb>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_ChatNewDb(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ChatNewDb> getChatNewDbListByGroupId(String groupId) {
    // Uses the same SQL text as getChatNewDbListByUserId, so the two return the same list for the
    // same argument.
    final String _sql = "SELECT * FROM ChatNewDb WHERE converse_id = ? ORDER BY last_send_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (groupId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, groupId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ChatNewDb> _result = new ArrayList<ChatNewDb>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_ChatNewDb(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks each column up by name, so it works for any SELECT * column order. getColumnIndex
   * returns -1 when a column is absent from the result, and that field then keeps the value a new
   * ChatNewDb starts with.
   */
  private ChatNewDb __entityCursorConverter_ChatNewDb(Cursor _cursor) {
    final ChatNewDb _entity = new ChatNewDb();
    final int _cursorIndexOfId = _cursor.getColumnIndex("id");
    if (_cursorIndexOfId != -1) {
      // NULL stays null. Otherwise id is read with getInt and boxed, although it is bound with
      // bindLong on the way in.
      _entity.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId));
    }
    final int _cursorIndexOfMessageId = _cursor.getColumnIndex("converse_id");
    if (_cursorIndexOfMessageId != -1) {
      // converse_id lands in the messageId property, mirroring position 2 of the insert and update
      // bindings.
      _entity.setMessageId(_cursor.isNull(_cursorIndexOfMessageId) ? null : _cursor.getString(_cursorIndexOfMessageId));
    }
    final int _cursorIndexOfUserId = _cursor.getColumnIndex("user_id");
    if (_cursorIndexOfUserId != -1) {
      _entity.setUserId(_cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId));
    }
    final int _cursorIndexOfSender = _cursor.getColumnIndex("sender");
    if (_cursorIndexOfSender != -1) {
      _entity.setSender(_cursor.isNull(_cursorIndexOfSender) ? null : _cursor.getString(_cursorIndexOfSender));
    }
    final int _cursorIndexOfSenderName = _cursor.getColumnIndex("sender_name");
    if (_cursorIndexOfSenderName != -1) {
      _entity.setSenderName(_cursor.isNull(_cursorIndexOfSenderName) ? null : _cursor.getString(_cursorIndexOfSenderName));
    }
    final int _cursorIndexOfGroupId = _cursor.getColumnIndex("group_id");
    if (_cursorIndexOfGroupId != -1) {
      _entity.setGroupId(_cursor.isNull(_cursorIndexOfGroupId) ? null : _cursor.getString(_cursorIndexOfGroupId));
    }
    final int _cursorIndexOfGroupName = _cursor.getColumnIndex("group_name");
    if (_cursorIndexOfGroupName != -1) {
      _entity.setGroupName(_cursor.isNull(_cursorIndexOfGroupName) ? null : _cursor.getString(_cursorIndexOfGroupName));
    }
    final int _cursorIndexOfGroupType = _cursor.getColumnIndex("group_type");
    if (_cursorIndexOfGroupType != -1) {
      _entity.setGroupType(_cursor.isNull(_cursorIndexOfGroupType) ? null : _cursor.getString(_cursorIndexOfGroupType));
    }
    final int _cursorIndexOfTypeFlg = _cursor.getColumnIndex("type_flg");
    if (_cursorIndexOfTypeFlg != -1) {
      _entity.setTypeFlg(_cursor.isNull(_cursorIndexOfTypeFlg) ? null : _cursor.getString(_cursorIndexOfTypeFlg));
    }
    final int _cursorIndexOfContent = _cursor.getColumnIndex("content");
    if (_cursorIndexOfContent != -1) {
      _entity.setContent(_cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent));
    }
    final int _cursorIndexOfImagePath = _cursor.getColumnIndex("image_path");
    if (_cursorIndexOfImagePath != -1) {
      _entity.setImagePath(_cursor.isNull(_cursorIndexOfImagePath) ? null : _cursor.getString(_cursorIndexOfImagePath));
    }
    final int _cursorIndexOfSendTime = _cursor.getColumnIndex("last_send_time");
    if (_cursorIndexOfSendTime != -1) {
      _entity.setSendTime(_cursor.isNull(_cursorIndexOfSendTime) ? null : _cursor.getString(_cursorIndexOfSendTime));
    }
    final int _cursorIndexOfCreateTime = _cursor.getColumnIndex("create_time");
    if (_cursorIndexOfCreateTime != -1) {
      _entity.setCreateTime(_cursor.isNull(_cursorIndexOfCreateTime) ? null : _cursor.getString(_cursorIndexOfCreateTime));
    }
    final int _cursorIndexOfUpdateTime = _cursor.getColumnIndex("update_time");
    if (_cursorIndexOfUpdateTime != -1) {
      _entity.setUpdateTime(_cursor.isNull(_cursorIndexOfUpdateTime) ? null : _cursor.getString(_cursorIndexOfUpdateTime));
    }
    final int _cursorIndexOfUncheckNum = _cursor.getColumnIndex("uncheck_num");
    if (_cursorIndexOfUncheckNum != -1) {
      _entity.setUncheckNum(_cursor.isNull(_cursorIndexOfUncheckNum) ? null : _cursor.getString(_cursorIndexOfUncheckNum));
    }
    return _entity;
  }

  /**
   * Returns an empty list because no TypeConverter class is involved in mapping this entity.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
