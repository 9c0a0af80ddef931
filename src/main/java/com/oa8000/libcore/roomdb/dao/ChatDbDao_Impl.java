/*
 * Implements ChatDbDao on top of a RoomDatabase, mapping each ChatDb property to a column of the
 * ChatDb table and back. The constructor prepares every write statement once: entity adapters for
 * whole-row insert, update and delete, and shared statements for the by-column deletes and
 * updates. Each write method opens its own transaction, runs its statement and marks success, so a
 * thrown exception rolls the change back. Each read method binds its arguments into a pooled query
 * and copies every cursor row through __entityCursorConverter_ChatDb. It always closes the cursor
 * and releases the query in finally. Queries and writes run synchronously on the calling thread.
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

import com.oa8000.libcore.roomdb.bean.ChatDb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the ChatDb table of OaDatabase.
 */
public final class ChatDbDao_Impl implements ChatDbDao {
  /**
   * The database every statement and query runs against; it owns the connection and the
   * transaction state that the write methods begin and end.
   */
  private final RoomDatabase __db;

  /**
   * Whole-row insert used by insertChatDb; its SQL and its binding order are both defined in the
   * constructor.
   */
  private final EntityInsertionAdapter<ChatDb> __insertionAdapterOfChatDb;

  /**
   * Deletes a row matched only by id; every other field of the passed ChatDb is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<ChatDb> __deletionAdapterOfChatDb;

  /**
   * Rewrites all 27 columns of the row whose id matches the passed ChatDb's id.
   */
  private final EntityDeletionOrUpdateAdapter<ChatDb> __updateAdapterOfChatDb;

  /**
   * Shared statements are reused across calls: each method acquires one, binds it, executes it and
   * releases it, so a later call can reuse the same prepared statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllChatDb;

  /**
   * Deletes by client_id, not by the id key.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteChatDbByMsgId;

  /**
   * Sets msg_read on rows with a given client_id.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateReadStateByMsgId;

  /**
   * Sets reserve3 on rows with a given client_id.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateReserve3ByMsgId;

  /**
   * Only creates the SQL-producing objects; no database work happens here, so constructing the DAO
   * touches no table.
   */
  public ChatDbDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatDb = new EntityInsertionAdapter<ChatDb>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a new row that collides with an existing one on a unique or
        // primary key makes SQLite delete the old row and insert this one. Inserting a ChatDb
        // whose key is already stored therefore overwrites it instead of failing. The 27
        // placeholders are bound by position in bind(), so the column list here and the index
        // order there must change together.
        return "INSERT OR REPLACE INTO `ChatDb` (`id`,`client_id`,`sender`,`sender_name`,`receiver`,`receiver_name`,`receiver_state`,`message`,`html_message`,`message_id`,`msg_type`,`msg_read`,`converse_id`,`group_type`,`client_time`,`client_time_long`,`img_path`,`voice_path`,`voice_length`,`download_path`,`chat_latitude`,`reserve1`,`reserve2`,`reserve3`,`reserve4`,`reserve5`,`uncheck_num`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatDb value) {
        // Each nullable property is bound as SQL NULL rather than skipped, because every
        // placeholder needs a value; index n always matches the n-th column listed in createQuery.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          // id is the only property bound as a number; the other 26 values, including
          // client_time_long, are bound as strings.
          stmt.bindLong(1, value.getId());
        }
        if (value.getClientId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getClientId());
        }
        if (value.getSender() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSender());
        }
        if (value.getSenderName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSenderName());
        }
        if (value.getReceiver() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getReceiver());
        }
        if (value.getReceiverName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getReceiverName());
        }
        if (value.getReceiverState() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getReceiverState());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMessage());
        }
        if (value.getHtmlMessage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getHtmlMessage());
        }
        if (value.getMessageId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMessageId());
        }
        // getType fills msg_type, not a column named after the property. The same renaming holds
        // for getReadState to msg_read, getGroupId to converse_id, getChatTime to client_time and
        // getCreateTime to client_time_long.
        if (value.getType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getType());
        }
        if (value.getReadState() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getReadState());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getGroupId());
        }
        if (value.getGroupType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getGroupType());
        }
        if (value.getChatTime() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getChatTime());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCreateTime());
        }
        if (value.getImgPath() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getImgPath());
        }
        if (value.getVoicePath() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getVoicePath());
        }
        if (value.getVoiceLength() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getVoiceLength());
        }
        if (value.getDownLoadPath() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDownLoadPath());
        }
        if (value.getChatLatitude() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getChatLatitude());
        }
        if (value.getReserve1() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getReserve1());
        }
        if (value.getReserve2() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getReserve2());
        }
        if (value.getReserve3() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getReserve3());
        }
        if (value.getReserve4() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getReserve4());
        }
        if (value.getReserve5() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getReserve5());
        }
        // Last of the 27 bindings. Adding a column means adding a placeholder to createQuery and a
        // binding here with the next index.
        if (value.getUncheckNum() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getUncheckNum());
        }
      }
    };
    this.__deletionAdapterOfChatDb = new EntityDeletionOrUpdateAdapter<ChatDb>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone. An entity whose id is null binds NULL, and since id = NULL is never
        // true in SQL, that delete removes nothing.
        return "DELETE FROM `ChatDb` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatDb value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfChatDb = new EntityDeletionOrUpdateAdapter<ChatDb>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR REPLACE sets every column, including id itself, from the entity. If the new
        // values clash with another row on a unique constraint, SQLite removes that other row
        // instead of failing the update.
        return "UPDATE OR REPLACE `ChatDb` SET `id` = ?,`client_id` = ?,`sender` = ?,`sender_name` = ?,`receiver` = ?,`receiver_name` = ?,`receiver_state` = ?,`message` = ?,`html_message` = ?,`message_id` = ?,`msg_type` = ?,`msg_read` = ?,`converse_id` = ?,`group_type` = ?,`client_time` = ?,`client_time_long` = ?,`img_path` = ?,`voice_path` = ?,`voice_length` = ?,`download_path` = ?,`chat_latitude` = ?,`reserve1` = ?,`reserve2` = ?,`reserve3` = ?,`reserve4` = ?,`reserve5` = ?,`uncheck_num` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatDb value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getClientId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getClientId());
        }
        if (value.getSender() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSender());
        }
        if (value.getSenderName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSenderName());
        }
        if (value.getReceiver() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getReceiver());
        }
        if (value.getReceiverName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getReceiverName());
        }
        if (value.getReceiverState() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getReceiverState());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMessage());
        }
        if (value.getHtmlMessage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getHtmlMessage());
        }
        if (value.getMessageId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMessageId());
        }
        if (value.getType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getType());
        }
        if (value.getReadState() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getReadState());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getGroupId());
        }
        if (value.getGroupType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getGroupType());
        }
        if (value.getChatTime() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getChatTime());
        }
        if (value.getCreateTime() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCreateTime());
        }
        if (value.getImgPath() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getImgPath());
        }
        if (value.getVoicePath() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getVoicePath());
        }
        if (value.getVoiceLength() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getVoiceLength());
        }
        if (value.getDownLoadPath() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDownLoadPath());
        }
        if (value.getChatLatitude() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getChatLatitude());
        }
        if (value.getReserve1() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getReserve1());
        }
        if (value.getReserve2() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getReserve2());
        }
        if (value.getReserve3() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getReserve3());
        }
        if (value.getReserve4() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getReserve4());
        }
        if (value.getReserve5() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getReserve5());
        }
        if (value.getUncheckNum() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getUncheckNum());
        }
        // Parameter 28 repeats the id for the WHERE clause, so the row is found by its id and
        // rewritten with that same id. A null id matches no row, and the update changes nothing.
        if (value.getId() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getId());
        }
      }
    };
    // No WHERE clause, so executing it removes every row of ChatDb.
    this.__preparedStmtOfDeleteAllChatDb = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM ChatDb";
      }
    };
    this.__preparedStmtOfDeleteChatDbByMsgId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM ChatDb WHERE client_id = ?";
      }
    };
    this.__preparedStmtOfUpdateReadStateByMsgId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE ChatDb SET msg_read = ? WHERE client_id = ?";
      }
    };
    this.__preparedStmtOfUpdateReserve3ByMsgId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE ChatDb SET reserve3 = ? WHERE client_id = ?";
      }
    };
  }

  /**
   * Inserts all given entities in one transaction. If any insert throws, endTransaction runs
   * without the success mark, and the rows already inserted by the same call are rolled back too.
   * An empty array opens and commits a transaction that changes nothing.
   */
  @Override
  public void insertChatDb(final ChatDb... chatDbs) {
    // Room's check, done before any statement runs, that this blocking call is not made from
    // inside a suspending transaction; it throws if it is.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatDb.insert(chatDbs);
      // Must come after the last statement: endTransaction commits only when this mark is set and
      // otherwise rolls back.
      __db.setTransactionSuccessful();
    } finally {
      // In finally, so the transaction is closed on both success and exception.
      __db.endTransaction();
    }
  }

  @Override
  public void updateChatDb(final ChatDb... chatDbs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the UPDATE once per entity and returns the number of changed rows,
      // which this method drops. An entity with no matching id is passed over without any signal.
      __updateAdapterOfChatDb.handleMultiple(chatDbs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteChatDb(final ChatDb... chatDbs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each entity by id in turn. The row count is dropped, so callers cannot tell
      // whether any row existed.
      __deletionAdapterOfChatDb.handleMultiple(chatDbs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every row in whatever order SQLite yields them, since the query has no ORDER BY. An
   * empty table gives an empty list, never null.
   */
  @Override
  public List<ChatDb> getAllChatDb() {
    final String _sql = "SELECT * FROM ChatDb";
    // Pooled query with zero arguments; it is released in finally so it goes back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized from the row count so the list does not regrow while rows are added.
      final List<ChatDb> _result = new ArrayList<ChatDb>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_ChatDb(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAllChatDb() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction begins and released in finally after it ends, so the shared
    // statement is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllChatDb.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllChatDb.release(_stmt);
    }
  }

  /**
   * Returns every row whose client_id equals the argument. The list may hold several rows or none,
   * and a null clientId binds NULL and matches nothing.
   */
  @Override
  public List<ChatDb> queryOneByClientId(String clientId) {
    final String _sql = "SELECT * FROM ChatDb WHERE client_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (clientId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, clientId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ChatDb> _result = new ArrayList<ChatDb>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_ChatDb(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes every row whose client_id equals clientId; the message_id column plays no part. A null
   * clientId deletes nothing, because client_id = NULL is never true.
   */
  @Override
  public void deleteChatDbByMsgId(String clientId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChatDbByMsgId.acquire();
    if (clientId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, clientId);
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

  /**
   * Sets msg_read to readStatus on every row with this client_id. The SQL puts the new value first
   * and the key second, so readStatus is bound to 1 and clientId to 2, the reverse of the
   * parameter order.
   */
  @Override
  public void updateReadStateByMsgId(String clientId, String readStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReadStateByMsgId.acquire();
    // A null readStatus writes SQL NULL into msg_read rather than leaving the column unchanged.
    if (readStatus == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, readStatus);
    }
    if (clientId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, clientId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateReadStateByMsgId.release(_stmt);
    }
  }

  /**
   * Pages through one conversation newest first. It takes rows whose converse_id equals
   * converseId, sorts them by client_time_long descending, skips offset rows and returns at most
   * limit rows. For example, limit 20 and offset 40 return the 41st to 60th newest rows. An offset
   * past the end returns an empty list.
   */
  @Override
  public List<ChatDb> getChatDbMsgList(String converseId, int limit, int offset) {
    final String _sql = "SELECT * FROM ChatDb WHERE converse_id = ? ORDER BY client_time_long DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (converseId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, converseId);
    }
    // limit and offset are bound as integers; in SQLite a negative LIMIT means no upper bound.
    _statement.bindLong(2, limit);
    _statement.bindLong(3, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ChatDb> _result = new ArrayList<ChatDb>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_ChatDb(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same paging as the three-argument overload, narrowed to rows whose client_time lies between
   * startTime and endTime, with both ends included.
   */
  @Override
  public List<ChatDb> getChatDbMsgList(String converseId, String startTime, String endTime, int limit, int offset) {
    // client_time is compared to the bound strings as text, so the range follows time order only
    // if stored values and arguments share one format whose text order is time order. The page
    // itself is still ordered by client_time_long, not client_time.
    final String _sql = "SELECT * FROM ChatDb WHERE converse_id = ? AND client_time >= ? AND client_time <= ? ORDER BY client_time_long DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    if (converseId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, converseId);
    }
    // A null bound here or for endTime makes the comparison unknown for every row, so the query
    // returns an empty list.
    if (startTime == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, startTime);
    }
    if (endTime == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, endTime);
    }
    _statement.bindLong(4, limit);
    _statement.bindLong(5, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ChatDb> _result = new ArrayList<ChatDb>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_ChatDb(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds rows of one conversation that have this client_id and msg_type 1. Both keys must match,
   * and a null in either returns an empty list.
   */
  @Override
  public List<ChatDb> queryMessageImage(String converseId, String msgId) {
    final String _sql = "SELECT * FROM ChatDb WHERE converse_id = ? AND client_id = ? AND msg_type = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (converseId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, converseId);
    }
    if (msgId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, msgId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ChatDb> _result = new ArrayList<ChatDb>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_ChatDb(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists every msg_type 1 row of the conversation oldest first, by client_time ascending. The
   * paging queries instead order by client_time_long descending.
   */
  @Override
  public List<ChatDb> queryMessageImage(String converseId) {
    final String _sql = "SELECT * FROM ChatDb WHERE converse_id = ? AND msg_type = 1 ORDER BY client_time ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (converseId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, converseId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ChatDb> _result = new ArrayList<ChatDb>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_ChatDb(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts the rows that the five-argument getChatDbMsgList pages through for the same
   * conversation and range, so a caller can work out how many pages exist. For example, 45 rows
   * with limit 20 give pages at offsets 0, 20 and 40.
   */
  @Override
  public int queryCount(String converseId, String startTime, String endTime) {
    final String _sql = "SELECT count(*) FROM ChatDb WHERE converse_id = ? AND client_time >= ? AND client_time <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (converseId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, converseId);
    }
    if (startTime == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, startTime);
    }
    if (endTime == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, endTime);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) always yields exactly one row, so the 0 fallback only guards a cursor with no
      // rows. A conversation with no matches still returns 0, through getInt.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts all rows of one conversation regardless of time; a null converseId counts 0.
   */
  @Override
  public int queryCount(String converseId) {
    final String _sql = "SELECT count(*) FROM ChatDb WHERE converse_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (converseId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, converseId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the same query as queryOneByClientId and returns the same list of all rows with this
   * client_id.
   */
  @Override
  public List<ChatDb> getChatDbByMsgId(String clientId) {
    final String _sql = "SELECT * FROM ChatDb WHERE client_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (clientId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, clientId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ChatDb> _result = new ArrayList<ChatDb>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_ChatDb(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Writes reserve3 on every row with this client_id and leaves other columns alone, unlike
   * updateChatDb's full-row rewrite. As in updateReadStateByMsgId, the new value is bound first
   * and the key second.
   */
  @Override
  public void updateReserve3ByMsgId(String clientId, String reserve3) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReserve3ByMsgId.acquire();
    if (reserve3 == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, reserve3);
    }
    if (clientId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, clientId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateReserve3ByMsgId.release(_stmt);
    }
  }

  /**
   * Builds one ChatDb from the cursor's current row; the caller positions the cursor. Each column
   * is looked up by name, so the mapping works for SELECT * whatever the column order. A column
   * absent from the result (index -1) leaves that property at the value a new ChatDb has.
   */
  private ChatDb __entityCursorConverter_ChatDb(Cursor _cursor) {
    final ChatDb _entity = new ChatDb();
    final int _cursorIndexOfId = _cursor.getColumnIndex("id");
    if (_cursorIndexOfId != -1) {
      // isNull is checked first so that SQL NULL becomes Java null, where getInt alone would give
      // 0. id is read as an int, the only property not read as a string.
      _entity.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId));
    }
    final int _cursorIndexOfClientId = _cursor.getColumnIndex("client_id");
    if (_cursorIndexOfClientId != -1) {
      _entity.setClientId(_cursor.isNull(_cursorIndexOfClientId) ? null : _cursor.getString(_cursorIndexOfClientId));
    }
    final int _cursorIndexOfSender = _cursor.getColumnIndex("sender");
    if (_cursorIndexOfSender != -1) {
      _entity.setSender(_cursor.isNull(_cursorIndexOfSender) ? null : _cursor.getString(_cursorIndexOfSender));
    }
    final int _cursorIndexOfSenderName = _cursor.getColumnIndex("sender_name");
    if (_cursorIndexOfSenderName != -1) {
      _entity.setSenderName(_cursor.isNull(_cursorIndexOfSenderName) ? null : _cursor.getString(_cursorIndexOfSenderName));
    }
    final int _cursorIndexOfReceiver = _cursor.getColumnIndex("receiver");
    if (_cursorIndexOfReceiver != -1) {
      _entity.setReceiver(_cursor.isNull(_cursorIndexOfReceiver) ? null : _cursor.getString(_cursorIndexOfReceiver));
    }
    final int _cursorIndexOfReceiverName = _cursor.getColumnIndex("receiver_name");
    if (_cursorIndexOfReceiverName != -1) {
      _entity.setReceiverName(_cursor.isNull(_cursorIndexOfReceiverName) ? null : _cursor.getString(_cursorIndexOfReceiverName));
    }
    final int _cursorIndexOfReceiverState = _cursor.getColumnIndex("receiver_state");
    if (_cursorIndexOfReceiverState != -1) {
      _entity.setReceiverState(_cursor.isNull(_cursorIndexOfReceiverState) ? null : _cursor.getString(_cursorIndexOfReceiverState));
    }
    final int _cursorIndexOfMessage = _cursor.getColumnIndex("message");
    if (_cursorIndexOfMessage != -1) {
      _entity.setMessage(_cursor.isNull(_cursorIndexOfMessage) ? null : _cursor.getString(_cursorIndexOfMessage));
    }
    final int _cursorIndexOfHtmlMessage = _cursor.getColumnIndex("html_message");
    if (_cursorIndexOfHtmlMessage != -1) {
      _entity.setHtmlMessage(_cursor.isNull(_cursorIndexOfHtmlMessage) ? null : _cursor.getString(_cursorIndexOfHtmlMessage));
    }
    final int _cursorIndexOfMessageId = _cursor.getColumnIndex("message_id");
    if (_cursorIndexOfMessageId != -1) {
      _entity.setMessageId(_cursor.isNull(_cursorIndexOfMessageId) ? null : _cursor.getString(_cursorIndexOfMessageId));
    }
    final int _cursorIndexOfType = _cursor.getColumnIndex("msg_type");
    if (_cursorIndexOfType != -1) {
      _entity.setType(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType));
    }
    final int _cursorIndexOfReadState = _cursor.getColumnIndex("msg_read");
    if (_cursorIndexOfReadState != -1) {
      _entity.setReadState(_cursor.isNull(_cursorIndexOfReadState) ? null : _cursor.getString(_cursorIndexOfReadState));
    }
    // converse_id feeds setGroupId, mirroring the renaming used when binding. The column names
    // here must stay in step with the binding lists in the constructor.
    final int _cursorIndexOfGroupId = _cursor.getColumnIndex("converse_id");
    if (_cursorIndexOfGroupId != -1) {
      _entity.setGroupId(_cursor.isNull(_cursorIndexOfGroupId) ? null : _cursor.getString(_cursorIndexOfGroupId));
    }
    final int _cursorIndexOfGroupType = _cursor.getColumnIndex("group_type");
    if (_cursorIndexOfGroupType != -1) {
      _entity.setGroupType(_cursor.isNull(_cursorIndexOfGroupType) ? null : _cursor.getString(_cursorIndexOfGroupType));
    }
    final int _cursorIndexOfChatTime = _cursor.getColumnIndex("client_time");
    if (_cursorIndexOfChatTime != -1) {
      _entity.setChatTime(_cursor.isNull(_cursorIndexOfChatTime) ? null : _cursor.getString(_cursorIndexOfChatTime));
    }
    // client_time_long is read back with getString, the same type it was bound as.
    final int _cursorIndexOfCreateTime = _cursor.getColumnIndex("client_time_long");
    if (_cursorIndexOfCreateTime != -1) {
      _entity.setCreateTime(_cursor.isNull(_cursorIndexOfCreateTime) ? null : _cursor.getString(_cursorIndexOfCreateTime));
    }
    final int _cursorIndexOfImgPath = _cursor.getColumnIndex("img_path");
    if (_cursorIndexOfImgPath != -1) {
      _entity.setImgPath(_cursor.isNull(_cursorIndexOfImgPath) ? null : _cursor.getString(_cursorIndexOfImgPath));
    }
    final int _cursorIndexOfVoicePath = _cursor.getColumnIndex("voice_path");
    if (_cursorIndexOfVoicePath != -1) {
      _entity.setVoicePath(_cursor.isNull(_cursorIndexOfVoicePath) ? null : _cursor.getString(_cursorIndexOfVoicePath));
    }
    final int _cursorIndexOfVoiceLength = _cursor.getColumnIndex("voice_length");
    if (_cursorIndexOfVoiceLength != -1) {
      _entity.setVoiceLength(_cursor.isNull(_cursorIndexOfVoiceLength) ? null : _cursor.getString(_cursorIndexOfVoiceLength));
    }
    final int _cursorIndexOfDownLoadPath = _cursor.getColumnIndex("download_path");
    if (_cursorIndexOfDownLoadPath != -1) {
      _entity.setDownLoadPath(_cursor.isNull(_cursorIndexOfDownLoadPath) ? null : _cursor.getString(_cursorIndexOfDownLoadPath));
    }
    final int _cursorIndexOfChatLatitude = _cursor.getColumnIndex("chat_latitude");
    if (_cursorIndexOfChatLatitude != -1) {
      _entity.setChatLatitude(_cursor.isNull(_cursorIndexOfChatLatitude) ? null : _cursor.getString(_cursorIndexOfChatLatitude));
    }
    final int _cursorIndexOfReserve1 = _cursor.getColumnIndex("reserve1");
    if (_cursorIndexOfReserve1 != -1) {
      _entity.setReserve1(_cursor.isNull(_cursorIndexOfReserve1) ? null : _cursor.getString(_cursorIndexOfReserve1));
    }
    final int _cursorIndexOfReserve2 = _cursor.getColumnIndex("reserve2");
    if (_cursorIndexOfReserve2 != -1) {
      _entity.setReserve2(_cursor.isNull(_cursorIndexOfReserve2) ? null : _cursor.getString(_cursorIndexOfReserve2));
    }
    final int _cursorIndexOfReserve3 = _cursor.getColumnIndex("reserve3");
    if (_cursorIndexOfReserve3 != -1) {
      _entity.setReserve3(_cursor.isNull(_cursorIndexOfReserve3) ? null : _cursor.getString(_cursorIndexOfReserve3));
    }
    final int _cursorIndexOfReserve4 = _cursor.getColumnIndex("reserve4");
    if (_cursorIndexOfReserve4 != -1) {
      _entity.setReserve4(_cursor.isNull(_cursorIndexOfReserve4) ? null : _cursor.getString(_cursorIndexOfReserve4));
    }
    final int _cursorIndexOfReserve5 = _cursor.getColumnIndex("reserve5");
    if (_cursorIndexOfReserve5 != -1) {
      _entity.setReserve5(_cursor.isNull(_cursorIndexOfReserve5) ? null : _cursor.getString(_cursorIndexOfReserve5));
    }
    final int _cursorIndexOfUncheckNum = _cursor.getColumnIndex("uncheck_num");
    if (_cursorIndexOfUncheckNum != -1) {
      _entity.setUncheckNum(_cursor.isNull(_cursorIndexOfUncheckNum) ? null : _cursor.getString(_cursorIndexOfUncheckNum));
    }
    return _entity;
  }

  /**
   * No type converters are used by this DAO, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
