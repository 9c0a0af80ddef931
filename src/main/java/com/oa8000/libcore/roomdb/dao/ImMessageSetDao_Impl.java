/*
 * Maps rows of the ImMessageSet table to ImMessageSet objects and back through Room. The
 * constructor builds five statement holders on one RoomDatabase: an insert adapter, a delete-by-id
 * adapter, an update adapter and two reusable DELETE statements. Each write method runs its
 * statement inside its own transaction on that database. Each read method binds a RoomSQLiteQuery,
 * runs it through DBUtil.query and copies every cursor row into a new ImMessageSet column by
 * column, turning 0/1 integers into Booleans and stored date text into Date through
 * ConverterFactory. One read returns LiveData that reruns the same query whenever Room reports a
 * change to the IMMESSAGESET table.
 */
package com.oa8000.libcore.roomdb.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.oa8000.libcore.roomdb.bean.ImMessageSet;
import com.oa8000.libcore.roomdb.convertors.ConverterFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements ImMessageSetDao over a single RoomDatabase handed to the constructor. Every adapter,
 * shared statement and query below goes through that same instance, so transactions, statement
 * reuse and change tracking all belong to that one database. The class holds no row data of its
 * own; every read builds new ImMessageSet objects, and every write takes its values from the
 * entities passed in at the time of the call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ImMessageSetDao_Impl implements ImMessageSetDao {
  // Database every statement runs on. The write methods begin and end their transactions on it,
  // the read methods pass it to DBUtil.query, and the LiveData query registers with its
  // invalidation tracker. Because the adapters were also created with this instance, replacing it
  // after construction would split reads and writes across two databases.
  private final RoomDatabase __db;

  // Insert holder built once and reused by every insertMessageSet call. Its bind method fills all
  // 30 placeholders of the INSERT from one entity, so a single compiled statement serves each
  // element of the varargs array in turn.
  private final EntityInsertionAdapter<ImMessageSet> __insertionAdapterOfImMessageSet;

  // Delete holder whose statement matches rows by id alone. Every other field of the entity passed
  // to deleteMessageSet is ignored when choosing which row to remove.
  private final EntityDeletionOrUpdateAdapter<ImMessageSet> __deletionAdapterOfImMessageSet;

  // Update holder that rewrites all 30 columns of the row whose id matches the entity's id. It
  // uses 31 placeholders because the id is bound a second time for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<ImMessageSet> __updateAdapterOfImMessageSet;

  // Reusable DELETE statement without arguments, shared across calls to deleteAllMessageSet. Each
  // call acquires it, runs it and hands it back.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMessageSet;

  // Reusable DELETE statement with one placeholder for the uuid. deleteMessageByUuid acquires it,
  // binds the argument, runs it and releases it on every call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteMessageByUuid;

  // Only wires up the statement holders; no SQL runs while the object is being built. Each holder
  // keeps the database reference so it can compile and run its statement later, when a DAO method
  // first uses it.
  public ImMessageSetDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfImMessageSet = new EntityInsertionAdapter<ImMessageSet>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT lists 30 columns and 30 placeholders. On a constraint conflict SQLite
        // aborts this one statement and Room throws. insertMessageSet has not yet marked its
        // transaction successful at that point, so every row the same call already inserted is
        // rolled back as well.
        return "INSERT OR ABORT INTO `ImMessageSet` (`id`,`last_msg_id`,`type`,`msg_type`,`msg_content`,`from_uid`,`read_flg`,`has_at_me`,`send_time`,`order_time`,`update_time`,`sim_account`,`sim_type`,`sim_packet_id`,`un_read_num`,`is_select`,`is_default`,`im_group_type`,`is_forbidden`,`is_forbidden_sys`,`is_big_flg`,`group_position`,`security_type`,`is_at`,`uuid`,`name`,`avatar`,`no_disturb`,`on_top`,`notify_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement __stmt, ImMessageSet value) {
        if (value.getId() == null) {
          __stmt.bindNull(1);
        } else {
          // The getter returns a boxed Long that was checked for null just above, so it is unboxed
          // only on this branch. Reading it here without that check would throw when the id is
          // absent.
          __stmt.bindLong(1, value.getId());
        }
        if (value.getLastMsgId() == null) {
          __stmt.bindNull(2);
        } else {
          __stmt.bindLong(2, value.getLastMsgId());
        }
        if (value.getType() == null) {
          __stmt.bindNull(3);
        } else {
          __stmt.bindLong(3, value.getType());
        }
        if (value.getMsgType() == null) {
          __stmt.bindNull(4);
        } else {
          __stmt.bindLong(4, value.getMsgType());
        }
        if (value.getMsgContent() == null) {
          __stmt.bindNull(5);
        } else {
          __stmt.bindString(5, value.getMsgContent());
        }
        if (value.getFromUid() == null) {
          __stmt.bindNull(6);
        } else {
          __stmt.bindString(6, value.getFromUid());
        }
        // Nullable Booleans become integers in two steps: first to an Integer that keeps null,
        // then to a NULL or long binding. For example, TRUE binds 1, FALSE binds 0, and null binds
        // NULL. The read methods reverse this by treating any nonzero value as true.
        final Integer _tmp;
        if (value.getReadFlag() == null) {
          _tmp = null;
        } else {
          _tmp = value.getReadFlag() ? 1 : 0;
        }
        if (_tmp == null) {
          __stmt.bindNull(7);
        } else {
          __stmt.bindLong(7, _tmp);
        }
        final Integer _tmp_1;
        if (value.getHasAtMe() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getHasAtMe() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          __stmt.bindNull(8);
        } else {
          __stmt.bindLong(8, _tmp_1);
        }
        // send_time is stored as the text ConverterFactory produces from the Date. When that
        // method returns null, for instance for a missing Date, the column gets NULL. The queries
        // that sort by send_time therefore compare this stored text, not a numeric timestamp.
        final String _tmp_2 = ConverterFactory.fromDateToString(value.getSendTime());
        if (_tmp_2 == null) {
          __stmt.bindNull(9);
        } else {
          __stmt.bindString(9, _tmp_2);
        }
        // order_time goes through the same Date-to-text conversion as send_time, and a null result
        // is written as NULL in the same way.
        final String _tmp_3 = ConverterFactory.fromDateToString(value.getOrderTime());
        if (_tmp_3 == null) {
          __stmt.bindNull(10);
        } else {
          __stmt.bindString(10, _tmp_3);
        }
        // update_time is kept as a plain integer straight from the Long getter; no conversion is
        // applied, unlike the two Date columns above.
        if (value.getUpdateTime() == null) {
          __stmt.bindNull(11);
        } else {
          __stmt.bindLong(11, value.getUpdateTime());
        }
        if (value.getSimAccount() == null) {
          __stmt.bindNull(12);
        } else {
          __stmt.bindString(12, value.getSimAccount());
        }
        if (value.getSimType() == null) {
          __stmt.bindNull(13);
        } else {
          __stmt.bindString(13, value.getSimType());
        }
        if (value.getSimPacketId() == null) {
          __stmt.bindNull(14);
        } else {
          __stmt.bindString(14, value.getSimPacketId());
        }
        // un_read_num is an Integer that may be null. A null count is stored as NULL, not as 0, so
        // it comes back null on read.
        if (value.getUnReadNum() == null) {
          __stmt.bindNull(15);
        } else {
          __stmt.bindLong(15, value.getUnReadNum());
        }
        final Integer _tmp_4;
        if (value.getSelect() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getSelect() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          __stmt.bindNull(16);
        } else {
          __stmt.bindLong(16, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.getDefault() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getDefault() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          __stmt.bindNull(17);
        } else {
          __stmt.bindLong(17, _tmp_5);
        }
        // Positions 18 to 24 come from getters with primitive results, so they are bound directly
        // with no NULL branch. These seven columns always receive a number from this adapter.
        __stmt.bindLong(18, value.getGroupType());
        __stmt.bindLong(19, value.getIsForbidden());
        __stmt.bindLong(20, value.getIsForbiddenSys());
        __stmt.bindLong(21, value.getIsBigFlg());
        __stmt.bindLong(22, value.getGroupPosition());
        __stmt.bindLong(23, value.getSecurityType());
        __stmt.bindLong(24, value.getIsAt());
        if (value.getUuid() == null) {
          __stmt.bindNull(25);
        } else {
          __stmt.bindString(25, value.getUuid());
        }
        if (value.getName() == null) {
          __stmt.bindNull(26);
        } else {
          __stmt.bindString(26, value.getName());
        }
        if (value.getAvatar() == null) {
          __stmt.bindNull(27);
        } else {
          __stmt.bindString(27, value.getAvatar());
        }
        // no_disturb is the one nullable integer among the later columns. A null is written as
        // NULL, and such a row can never meet the no_disturb = 2 filter used by
        // queryFoldMessageSets.
        if (value.getNoDisturb() == null) {
          __stmt.bindNull(28);
        } else {
          __stmt.bindLong(28, value.getNoDisturb());
        }
        // on_top is bound from a primitive and always holds a number. The recent and chat queries
        // sort on it first, so rows with larger values are listed ahead of the rest.
        __stmt.bindLong(29, value.getOnTop());
        if (value.getNotifyType() == null) {
          __stmt.bindNull(30);
        } else {
          __stmt.bindString(30, value.getNotifyType());
        }
      }
    };
    // Delete adapter for deleteMessageSet. Only position 1 is bound, from the entity's id. An
    // entity whose id is null binds NULL, and `id` = NULL is never true in SQL, so nothing is
    // deleted for it.
    this.__deletionAdapterOfImMessageSet = new EntityDeletionOrUpdateAdapter<ImMessageSet>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ImMessageSet` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement __stmt, ImMessageSet value) {
        // The same null test as in the insert adapter keeps a missing id from being unboxed.
        if (value.getId() == null) {
          __stmt.bindNull(1);
        } else {
          __stmt.bindLong(1, value.getId());
        }
      }
    };
    // Update adapter for updateMessageSet. UPDATE OR ABORT writes all 30 columns, including id set
    // to its own value. On a constraint conflict this statement is aborted and the exception ends
    // the surrounding transaction without committing it.
    this.__updateAdapterOfImMessageSet = new EntityDeletionOrUpdateAdapter<ImMessageSet>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ImMessageSet` SET `id` = ?,`last_msg_id` = ?,`type` = ?,`msg_type` = ?,`msg_content` = ?,`from_uid` = ?,`read_flg` = ?,`has_at_me` = ?,`send_time` = ?,`order_time` = ?,`update_time` = ?,`sim_account` = ?,`sim_type` = ?,`sim_packet_id` = ?,`un_read_num` = ?,`is_select` = ?,`is_default` = ?,`im_group_type` = ?,`is_forbidden` = ?,`is_forbidden_sys` = ?,`is_big_flg` = ?,`group_position` = ?,`security_type` = ?,`is_at` = ?,`uuid` = ?,`name` = ?,`avatar` = ?,`no_disturb` = ?,`on_top` = ?,`notify_type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement __stmt, ImMessageSet value) {
        // Positions 1 to 30 mirror the insert adapter exactly. A change to the column list has to
        // be made in both createQuery strings and in both bind methods.
        if (value.getId() == null) {
          __stmt.bindNull(1);
        } else {
          __stmt.bindLong(1, value.getId());
        }
        if (value.getLastMsgId() == null) {
          __stmt.bindNull(2);
        } else {
          __stmt.bindLong(2, value.getLastMsgId());
        }
        if (value.getType() == null) {
          __stmt.bindNull(3);
        } else {
          __stmt.bindLong(3, value.getType());
        }
        if (value.getMsgType() == null) {
          __stmt.bindNull(4);
        } else {
          __stmt.bindLong(4, value.getMsgType());
        }
        if (value.getMsgContent() == null) {
          __stmt.bindNull(5);
        } else {
          __stmt.bindString(5, value.getMsgContent());
        }
        if (value.getFromUid() == null) {
          __stmt.bindNull(6);
        } else {
          __stmt.bindString(6, value.getFromUid());
        }
        final Integer _tmp;
        if (value.getReadFlag() == null) {
          _tmp = null;
        } else {
          _tmp = value.getReadFlag() ? 1 : 0;
        }
        if (_tmp == null) {
          __stmt.bindNull(7);
        } else {
          __stmt.bindLong(7, _tmp);
        }
        final Integer _tmp_1;
        if (value.getHasAtMe() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getHasAtMe() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          __stmt.bindNull(8);
        } else {
          __stmt.bindLong(8, _tmp_1);
        }
        final String _tmp_2 = ConverterFactory.fromDateToString(value.getSendTime());
        if (_tmp_2 == null) {
          __stmt.bindNull(9);
        } else {
          __stmt.bindString(9, _tmp_2);
        }
        final String _tmp_3 = ConverterFactory.fromDateToString(value.getOrderTime());
        if (_tmp_3 == null) {
          __stmt.bindNull(10);
        } else {
          __stmt.bindString(10, _tmp_3);
        }
        if (value.getUpdateTime() == null) {
          __stmt.bindNull(11);
        } else {
          __stmt.bindLong(11, value.getUpdateTime());
        }
        if (value.getSimAccount() == null) {
          __stmt.bindNull(12);
        } else {
          __stmt.bindString(12, value.getSimAccount());
        }
        if (value.getSimType() == null) {
          __stmt.bindNull(13);
        } else {
          __stmt.bindString(13, value.getSimType());
        }
        if (value.getSimPacketId() == null) {
          __stmt.bindNull(14);
        } else {
          __stmt.bindString(14, value.getSimPacketId());
        }
        if (value.getUnReadNum() == null) {
          __stmt.bindNull(15);
        } else {
          __stmt.bindLong(15, value.getUnReadNum());
        }
        final Integer _tmp_4;
        if (value.getSelect() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getSelect() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          __stmt.bindNull(16);
        } else {
          __stmt.bindLong(16, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.getDefault() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getDefault() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          __stmt.bindNull(17);
        } else {
          __stmt.bindLong(17, _tmp_5);
        }
        __stmt.bindLong(18, value.getGroupType());
        __stmt.bindLong(19, value.getIsForbidden());
        __stmt.bindLong(20, value.getIsForbiddenSys());
        __stmt.bindLong(21, value.getIsBigFlg());
        __stmt.bindLong(22, value.getGroupPosition());
        __stmt.bindLong(23, value.getSecurityType());
        __stmt.bindLong(24, value.getIsAt());
        if (value.getUuid() == null) {
          __stmt.bindNull(25);
        } else {
          __stmt.bindString(25, value.getUuid());
        }
        if (value.getName() == null) {
          __stmt.bindNull(26);
        } else {
          __stmt.bindString(26, value.getName());
        }
        if (value.getAvatar() == null) {
          __stmt.bindNull(27);
        } else {
          __stmt.bindString(27, value.getAvatar());
        }
        if (value.getNoDisturb() == null) {
          __stmt.bindNull(28);
        } else {
          __stmt.bindLong(28, value.getNoDisturb());
        }
        __stmt.bindLong(29, value.getOnTop());
        if (value.getNotifyType() == null) {
          __stmt.bindNull(30);
        } else {
          __stmt.bindString(30, value.getNotifyType());
        }
        // Position 31 feeds the WHERE clause. For example, an entity with id 7 runs SET `id` = 7,
        // ... WHERE `id` = 7 and rewrites only row 7. A null id matches no row, so the update
        // changes nothing and raises no error.
        if (value.getId() == null) {
          __stmt.bindNull(31);
        } else {
          __stmt.bindLong(31, value.getId());
        }
      }
    };
    // Removes every row from the table. SQLite resolves table names without regard to case, so
    // IMMESSAGESET here refers to the same table as `ImMessageSet` in the adapters.
    this.__preparedStmtOfDeleteAllMessageSet = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM IMMESSAGESET";
        return _query;
      }
    };
    // Deletes by the uuid column. This can remove several rows at once if more than one row has
    // the same uuid.
    this.__preparedStmtOfDeleteMessageByUuid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM IMMESSAGESET WHERE uuid = ?";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insertMessageSet(final ImMessageSet... slideShows) {
    // Room's guard against running this blocking call from inside a suspending transaction that
    // the calling thread does not own. The same check comes first in every blocking method of this
    // class.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes the statement once per entity and collects each returned
      // row id into the list.
      List<Long> _result = __insertionAdapterOfImMessageSet.insertAndReturnIdsList(slideShows);
      // A transaction is committed only when it is marked successful before endTransaction. If an
      // exception is thrown before this line, endTransaction in the finally block rolls back
      // everything done inside the try.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both success and failure, so the transaction opened above is always closed on this
      // thread.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMessageSet(final ImMessageSet... slideShows) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the delete once per array element. Duplicate entities are
      // allowed: the second delete of the same id simply finds nothing to remove.
      __deletionAdapterOfImMessageSet.handleMultiple(slideShows);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMessageSet(final ImMessageSet... slideShows) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfImMessageSet.handleMultiple(slideShows);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllMessageSet() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMessageSet.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the count of removed rows, but this method discards it and
      // returns nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction returns the statement to its holder, so the next acquire
      // can hand out the same compiled statement instead of compiling a new one.
      __preparedStmtOfDeleteAllMessageSet.release(_stmt);
    }
  }

  @Override
  public void deleteMessageByUuid(final String uuid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessageByUuid.acquire();
    int _argIndex = 1;
    // A null uuid binds NULL, and uuid = NULL never matches in SQL, so calling this with null
    // deletes no rows at all.
    if (uuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uuid);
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
  public List<ImMessageSet> queryRecentMessageSets() {
    // Every column is named with an alias in a fixed order, so the loop below can read by
    // positions 0 to 29 without looking up indexes. The ORDER BY on send_time compares the stored
    // date text.
    final String _sql = "SELECT `IMMESSAGESET`.`id` AS `id`, `IMMESSAGESET`.`last_msg_id` AS `last_msg_id`, `IMMESSAGESET`.`type` AS `type`, `IMMESSAGESET`.`msg_type` AS `msg_type`, `IMMESSAGESET`.`msg_content` AS `msg_content`, `IMMESSAGESET`.`from_uid` AS `from_uid`, `IMMESSAGESET`.`read_flg` AS `read_flg`, `IMMESSAGESET`.`has_at_me` AS `has_at_me`, `IMMESSAGESET`.`send_time` AS `send_time`, `IMMESSAGESET`.`order_time` AS `order_time`, `IMMESSAGESET`.`update_time` AS `update_time`, `IMMESSAGESET`.`sim_account` AS `sim_account`, `IMMESSAGESET`.`sim_type` AS `sim_type`, `IMMESSAGESET`.`sim_packet_id` AS `sim_packet_id`, `IMMESSAGESET`.`un_read_num` AS `un_read_num`, `IMMESSAGESET`.`is_select` AS `is_select`, `IMMESSAGESET`.`is_default` AS `is_default`, `IMMESSAGESET`.`im_group_type` AS `im_group_type`, `IMMESSAGESET`.`is_forbidden` AS `is_forbidden`, `IMMESSAGESET`.`is_forbidden_sys` AS `is_forbidden_sys`, `IMMESSAGESET`.`is_big_flg` AS `is_big_flg`, `IMMESSAGESET`.`group_position` AS `group_position`, `IMMESSAGESET`.`security_type` AS `security_type`, `IMMESSAGESET`.`is_at` AS `is_at`, `IMMESSAGESET`.`uuid` AS `uuid`, `IMMESSAGESET`.`name` AS `name`, `IMMESSAGESET`.`avatar` AS `avatar`, `IMMESSAGESET`.`no_disturb` AS `no_disturb`, `IMMESSAGESET`.`on_top` AS `on_top`, `IMMESSAGESET`.`notify_type` AS `notify_type` FROM IMMESSAGESET WHERE msg_type < 2  ORDER BY on_top DESC,send_time DESC";
    // The second argument is the count of bound parameters, zero here since the SQL has no
    // placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query on __db and returns the cursor directly, without copying it first and without
    // a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized from the row count up front, so adding the items never grows it. When no
      // row matches, an empty list is returned, never null.
      final List<ImMessageSet> _result = new ArrayList<ImMessageSet>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ImMessageSet _item;
        _item = new ImMessageSet();
        // Position 0 is id because of the column order in the SELECT. Every boxed field is checked
        // with isNull first, so a NULL column leaves the matching property null rather than 0.
        final Long _tmpId;
        if (_cursor.isNull(0)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(0);
        }
        _item.setId(_tmpId);
        final Long _tmpLastMsgId;
        if (_cursor.isNull(1)) {
          _tmpLastMsgId = null;
        } else {
          _tmpLastMsgId = _cursor.getLong(1);
        }
        _item.setLastMsgId(_tmpLastMsgId);
        final Integer _tmpType;
        if (_cursor.isNull(2)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(2);
        }
        _item.setType(_tmpType);
        final Integer _tmpMsgType;
        if (_cursor.isNull(3)) {
          _tmpMsgType = null;
        } else {
          _tmpMsgType = _cursor.getInt(3);
        }
        _item.setMsgType(_tmpMsgType);
        final String _tmpMsgContent;
        if (_cursor.isNull(4)) {
          _tmpMsgContent = null;
        } else {
          _tmpMsgContent = _cursor.getString(4);
        }
        _item.setMsgContent(_tmpMsgContent);
        final String _tmpFromUid;
        if (_cursor.isNull(5)) {
          _tmpFromUid = null;
        } else {
          _tmpFromUid = _cursor.getString(5);
        }
        _item.setFromUid(_tmpFromUid);
        // Position 6 holds read_flg. A NULL stays null, and any other integer turns into true when
        // nonzero. For example, 0 gives false, while 1 and 2 both give true.
        final Integer _tmp;
        if (_cursor.isNull(6)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(6);
        }
        final Boolean _tmpReadFlag;
        if (_tmp == null) {
          _tmpReadFlag = null;
        } else {
          _tmpReadFlag = _tmp != 0;
        }
        _item.setReadFlag(_tmpReadFlag);
        final Integer _tmp_1;
        if (_cursor.isNull(7)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(7);
        }
        final Boolean _tmpHasAtMe;
        if (_tmp_1 == null) {
          _tmpHasAtMe = null;
        } else {
          _tmpHasAtMe = _tmp_1 != 0;
        }
        _item.setHasAtMe(_tmpHasAtMe);
        // send_time text is read as a String, or null for a NULL column, and
        // ConverterFactory.fromStringToDate turns it back into the Date that was stored.
        final Date _tmpSendTime;
        final String _tmp_2;
        if (_cursor.isNull(8)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(8);
        }
        _tmpSendTime = ConverterFactory.fromStringToDate(_tmp_2);
        _item.setSendTime(_tmpSendTime);
        final Date _tmpOrderTime;
        final String _tmp_3;
        if (_cursor.isNull(9)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(9);
        }
        _tmpOrderTime = ConverterFactory.fromStringToDate(_tmp_3);
        _item.setOrderTime(_tmpOrderTime);
        final Long _tmpUpdateTime;
        if (_cursor.isNull(10)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getLong(10);
        }
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpSimAccount;
        if (_cursor.isNull(11)) {
          _tmpSimAccount = null;
        } else {
          _tmpSimAccount = _cursor.getString(11);
        }
        _item.setSimAccount(_tmpSimAccount);
        final String _tmpSimType;
        if (_cursor.isNull(12)) {
          _tmpSimType = null;
        } else {
          _tmpSimType = _cursor.getString(12);
        }
        _item.setSimType(_tmpSimType);
        final String _tmpSimPacketId;
        if (_cursor.isNull(13)) {
          _tmpSimPacketId = null;
        } else {
          _tmpSimPacketId = _cursor.getString(13);
        }
        _item.setSimPacketId(_tmpSimPacketId);
        final Integer _tmpUnReadNum;
        if (_cursor.isNull(14)) {
          _tmpUnReadNum = null;
        } else {
          _tmpUnReadNum = _cursor.getInt(14);
        }
        _item.setUnReadNum(_tmpUnReadNum);
        final Integer _tmp_4;
        if (_cursor.isNull(15)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(15);
        }
        final Boolean _tmpSelect;
        if (_tmp_4 == null) {
          _tmpSelect = null;
        } else {
          _tmpSelect = _tmp_4 != 0;
        }
        _item.setSelect(_tmpSelect);
        final Integer _tmp_5;
        if (_cursor.isNull(16)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(16);
        }
        final Boolean _tmpDefault;
        if (_tmp_5 == null) {
          _tmpDefault = null;
        } else {
          _tmpDefault = _tmp_5 != 0;
        }
        _item.setDefault(_tmpDefault);
        // Positions 17 to 23 go into primitive setters, so they are read with getInt and have no
        // null branch, matching how the adapters always bind them.
        final int _tmpGroupType;
        _tmpGroupType = _cursor.getInt(17);
        _item.setGroupType(_tmpGroupType);
        final int _tmpIsForbidden;
        _tmpIsForbidden = _cursor.getInt(18);
        _item.setIsForbidden(_tmpIsForbidden);
        final int _tmpIsForbiddenSys;
        _tmpIsForbiddenSys = _cursor.getInt(19);
        _item.setIsForbiddenSys(_tmpIsForbiddenSys);
        final int _tmpIsBigFlg;
        _tmpIsBigFlg = _cursor.getInt(20);
        _item.setIsBigFlg(_tmpIsBigFlg);
        final int _tmpGroupPosition;
        _tmpGroupPosition = _cursor.getInt(21);
        _item.setGroupPosition(_tmpGroupPosition);
        final int _tmpSecurityType;
        _tmpSecurityType = _cursor.getInt(22);
        _item.setSecurityType(_tmpSecurityType);
        final int _tmpIsAt;
        _tmpIsAt = _cursor.getInt(23);
        _item.setIsAt(_tmpIsAt);
        final String _tmpUuid;
        if (_cursor.isNull(24)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(24);
        }
        _item.setUuid(_tmpUuid);
        final String _tmpName;
        if (_cursor.isNull(25)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(25);
        }
        _item.setName(_tmpName);
        final String _tmpAvatar;
        if (_cursor.isNull(26)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(26);
        }
        _item.setAvatar(_tmpAvatar);
        final Integer _tmpNoDisturb;
        if (_cursor.isNull(27)) {
          _tmpNoDisturb = null;
        } else {
          _tmpNoDisturb = _cursor.getInt(27);
        }
        _item.setNoDisturb(_tmpNoDisturb);
        // on_top is read as a long, matching the long binding used by the insert and update
        // adapters.
        final long _tmpOnTop;
        _tmpOnTop = _cursor.getLong(28);
        _item.setOnTop(_tmpOnTop);
        final String _tmpNotifyType;
        if (_cursor.isNull(29)) {
          _tmpNotifyType = null;
        } else {
          _tmpNotifyType = _cursor.getString(29);
        }
        _item.setNotifyType(_tmpNotifyType);
        _result.add(_item);
      }
      // The list holds one new ImMessageSet per row, in the order set by ORDER BY.
      return _result;
    } finally {
      // The cursor is closed before the query object is released back to Room's shared pool. This
      // runs on both success and failure, so neither one is left open after the method returns.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ImMessageSet> queryRecentMessageSetsNotNull() {
    // The aliased column list is identical to the one in queryRecentMessageSets, so the fixed
    // positions read below mean the same columns.
    final String _sql = "SELECT `IMMESSAGESET`.`id` AS `id`, `IMMESSAGESET`.`last_msg_id` AS `last_msg_id`, `IMMESSAGESET`.`type` AS `type`, `IMMESSAGESET`.`msg_type` AS `msg_type`, `IMMESSAGESET`.`msg_content` AS `msg_content`, `IMMESSAGESET`.`from_uid` AS `from_uid`, `IMMESSAGESET`.`read_flg` AS `read_flg`, `IMMESSAGESET`.`has_at_me` AS `has_at_me`, `IMMESSAGESET`.`send_time` AS `send_time`, `IMMESSAGESET`.`order_time` AS `order_time`, `IMMESSAGESET`.`update_time` AS `update_time`, `IMMESSAGESET`.`sim_account` AS `sim_account`, `IMMESSAGESET`.`sim_type` AS `sim_type`, `IMMESSAGESET`.`sim_packet_id` AS `sim_packet_id`, `IMMESSAGESET`.`un_read_num` AS `un_read_num`, `IMMESSAGESET`.`is_select` AS `is_select`, `IMMESSAGESET`.`is_default` AS `is_default`, `IMMESSAGESET`.`im_group_type` AS `im_group_type`, `IMMESSAGESET`.`is_forbidden` AS `is_forbidden`, `IMMESSAGESET`.`is_forbidden_sys` AS `is_forbidden_sys`, `IMMESSAGESET`.`is_big_flg` AS `is_big_flg`, `IMMESSAGESET`.`group_position` AS `group_position`, `IMMESSAGESET`.`security_type` AS `security_type`, `IMMESSAGESET`.`is_at` AS `is_at`, `IMMESSAGESET`.`uuid` AS `uuid`, `IMMESSAGESET`.`name` AS `name`, `IMMESSAGESET`.`avatar` AS `avatar`, `IMMESSAGESET`.`no_disturb` AS `no_disturb`, `IMMESSAGESET`.`on_top` AS `on_top`, `IMMESSAGESET`.`notify_type` AS `notify_type` FROM IMMESSAGESET WHERE name IS NOT NULL AND msg_type < 2 ORDER BY on_top DESC,send_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The mapping in this loop is the same as in queryRecentMessageSets, column by column, down
      // to the Boolean and Date conversions.
      final List<ImMessageSet> _result = new ArrayList<ImMessageSet>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ImMessageSet _item;
        _item = new ImMessageSet();
        final Long _tmpId;
        if (_cursor.isNull(0)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(0);
        }
        _item.setId(_tmpId);
        final Long _tmpLastMsgId;
        if (_cursor.isNull(1)) {
          // last_msg_id is a nullable Long at position 1 and is read with the same isNull guard as
          // id.
          _tmpLastMsgId = null;
        } else {
          _tmpLastMsgId = _cursor.getLong(1);
        }
        _item.setLastMsgId(_tmpLastMsgId);
        final Integer _tmpType;
        if (_cursor.isNull(2)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(2);
        }
        _item.setType(_tmpType);
        final Integer _tmpMsgType;
        if (_cursor.isNull(3)) {
          _tmpMsgType = null;
        } else {
          _tmpMsgType = _cursor.getInt(3);
        }
        _item.setMsgType(_tmpMsgType);
        final String _tmpMsgContent;
        if (_cursor.isNull(4)) {
          _tmpMsgContent = null;
        } else {
          _tmpMsgContent = _cursor.getString(4);
        }
        _item.setMsgContent(_tmpMsgContent);
        final String _tmpFromUid;
        if (_cursor.isNull(5)) {
          _tmpFromUid = null;
        } else {
          _tmpFromUid = _cursor.getString(5);
        }
        _item.setFromUid(_tmpFromUid);
        final Integer _tmp;
        if (_cursor.isNull(6)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(6);
        }
        final Boolean _tmpReadFlag;
        if (_tmp == null) {
          _tmpReadFlag = null;
        } else {
          _tmpReadFlag = _tmp != 0;
        }
        _item.setReadFlag(_tmpReadFlag);
        final Integer _tmp_1;
        if (_cursor.isNull(7)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(7);
        }
        final Boolean _tmpHasAtMe;
        if (_tmp_1 == null) {
          _tmpHasAtMe = null;
        } else {
          _tmpHasAtMe = _tmp_1 != 0;
        }
        _item.setHasAtMe(_tmpHasAtMe);
        final Date _tmpSendTime;
        final String _tmp_2;
        if (_cursor.isNull(8)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(8);
        }
        _tmpSendTime = ConverterFactory.fromStringToDate(_tmp_2);
        _item.setSendTime(_tmpSendTime);
        final Date _tmpOrderTime;
        final String _tmp_3;
        if (_cursor.isNull(9)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(9);
        }
        _tmpOrderTime = ConverterFactory.fromStringToDate(_tmp_3);
        _item.setOrderTime(_tmpOrderTime);
        final Long _tmpUpdateTime;
        if (_cursor.isNull(10)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getLong(10);
        }
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpSimAccount;
        if (_cursor.isNull(11)) {
          _tmpSimAccount = null;
        } else {
          _tmpSimAccount = _cursor.getString(11);
        }
        _item.setSimAccount(_tmpSimAccount);
        final String _tmpSimType;
        if (_cursor.isNull(12)) {
          _tmpSimType = null;
        } else {
          _tmpSimType = _cursor.getString(12);
        }
        _item.setSimType(_tmpSimType);
        final String _tmpSimPacketId;
        if (_cursor.isNull(13)) {
          _tmpSimPacketId = null;
        } else {
          _tmpSimPacketId = _cursor.getString(13);
        }
        _item.setSimPacketId(_tmpSimPacketId);
        final Integer _tmpUnReadNum;
        if (_cursor.isNull(14)) {
          _tmpUnReadNum = null;
        } else {
          _tmpUnReadNum = _cursor.getInt(14);
        }
        _item.setUnReadNum(_tmpUnReadNum);
        final Integer _tmp_4;
        if (_cursor.isNull(15)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(15);
        }
        final Boolean _tmpSelect;
        if (_tmp_4 == null) {
          _tmpSelect = null;
        } else {
          _tmpSelect = _tmp_4 != 0;
        }
        _item.setSelect(_tmpSelect);
        final Integer _tmp_5;
        if (_cursor.isNull(16)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(16);
        }
        final Boolean _tmpDefault;
        if (_tmp_5 == null) {
          _tmpDefault = null;
        } else {
          _tmpDefault = _tmp_5 != 0;
        }
        _item.setDefault(_tmpDefault);
        final int _tmpGroupType;
        _tmpGroupType = _cursor.getInt(17);
        _item.setGroupType(_tmpGroupType);
        final int _tmpIsForbidden;
        _tmpIsForbidden = _cursor.getInt(18);
        _item.setIsForbidden(_tmpIsForbidden);
        final int _tmpIsForbiddenSys;
        _tmpIsForbiddenSys = _cursor.getInt(19);
        _item.setIsForbiddenSys(_tmpIsForbiddenSys);
        final int _tmpIsBigFlg;
        _tmpIsBigFlg = _cursor.getInt(20);
        _item.setIsBigFlg(_tmpIsBigFlg);
        final int _tmpGroupPosition;
        _tmpGroupPosition = _cursor.getInt(21);
        _item.setGroupPosition(_tmpGroupPosition);
        final int _tmpSecurityType;
        _tmpSecurityType = _cursor.getInt(22);
        _item.setSecurityType(_tmpSecurityType);
        final int _tmpIsAt;
        _tmpIsAt = _cursor.getInt(23);
        _item.setIsAt(_tmpIsAt);
        final String _tmpUuid;
        if (_cursor.isNull(24)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(24);
        }
        _item.setUuid(_tmpUuid);
        final String _tmpName;
        if (_cursor.isNull(25)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(25);
        }
        _item.setName(_tmpName);
        final String _tmpAvatar;
        if (_cursor.isNull(26)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(26);
        }
        _item.setAvatar(_tmpAvatar);
        final Integer _tmpNoDisturb;
        if (_cursor.isNull(27)) {
          _tmpNoDisturb = null;
        } else {
          _tmpNoDisturb = _cursor.getInt(27);
        }
        _item.setNoDisturb(_tmpNoDisturb);
        final long _tmpOnTop;
        _tmpOnTop = _cursor.getLong(28);
        _item.setOnTop(_tmpOnTop);
        final String _tmpNotifyType;
        if (_cursor.isNull(29)) {
          _tmpNotifyType = null;
        } else {
          _tmpNotifyType = _cursor.getString(29);
        }
        _item.setNotifyType(_tmpNotifyType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released on every exit from the try block.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<ImMessageSet>> queryRecentMessageSetByUserId(final String uuid) {
    final String _sql = "SELECT * FROM IMMESSAGESET WHERE uuid=?";
    // One placeholder is declared here. It is filled right away and never rebound, so the LiveData
    // always reflects this one uuid.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    // Observes the IMMESSAGESET table, so any write to it through this database triggers a new
    // run. The false flag means call() is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"IMMESSAGESET"}, false, new Callable<List<ImMessageSet>>() {
      @Override
      public List<ImMessageSet> call() throws Exception {
        // There is no assertNotSuspendingTransaction here, since Room runs call() on its own
        // executor rather than on the caller's thread. Only the cursor is closed after each run;
        // the statement has to survive for the next one.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // SELECT * gives no fixed column order, so each index is looked up by name once per run.
          // getColumnIndexOrThrow throws if the table lacks one of these columns, which surfaces
          // schema mismatches on the first run.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLastMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_msg_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
          final int _cursorIndexOfMsgContent = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_content");
          final int _cursorIndexOfFromUid = CursorUtil.getColumnIndexOrThrow(_cursor, "from_uid");
          final int _cursorIndexOfReadFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "read_flg");
          final int _cursorIndexOfHasAtMe = CursorUtil.getColumnIndexOrThrow(_cursor, "has_at_me");
          final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "send_time");
          final int _cursorIndexOfOrderTime = CursorUtil.getColumnIndexOrThrow(_cursor, "order_time");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
          final int _cursorIndexOfSimAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_account");
          final int _cursorIndexOfSimType = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_type");
          final int _cursorIndexOfSimPacketId = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_packet_id");
          final int _cursorIndexOfUnReadNum = CursorUtil.getColumnIndexOrThrow(_cursor, "un_read_num");
          final int _cursorIndexOfSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "is_select");
          final int _cursorIndexOfDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
          final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "im_group_type");
          final int _cursorIndexOfIsForbidden = CursorUtil.getColumnIndexOrThrow(_cursor, "is_forbidden");
          final int _cursorIndexOfIsForbiddenSys = CursorUtil.getColumnIndexOrThrow(_cursor, "is_forbidden_sys");
          final int _cursorIndexOfIsBigFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "is_big_flg");
          final int _cursorIndexOfGroupPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "group_position");
          final int _cursorIndexOfSecurityType = CursorUtil.getColumnIndexOrThrow(_cursor, "security_type");
          final int _cursorIndexOfIsAt = CursorUtil.getColumnIndexOrThrow(_cursor, "is_at");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfNoDisturb = CursorUtil.getColumnIndexOrThrow(_cursor, "no_disturb");
          final int _cursorIndexOfOnTop = CursorUtil.getColumnIndexOrThrow(_cursor, "on_top");
          final int _cursorIndexOfNotifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type");
          // From here on each row is mapped exactly as in the other queries, but through the
          // looked-up indexes instead of fixed positions.
          final List<ImMessageSet> _result = new ArrayList<ImMessageSet>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ImMessageSet _item;
            _item = new ImMessageSet();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final Long _tmpLastMsgId;
            if (_cursor.isNull(_cursorIndexOfLastMsgId)) {
              _tmpLastMsgId = null;
            } else {
              _tmpLastMsgId = _cursor.getLong(_cursorIndexOfLastMsgId);
            }
            _item.setLastMsgId(_tmpLastMsgId);
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
            final Integer _tmpMsgType;
            if (_cursor.isNull(_cursorIndexOfMsgType)) {
              _tmpMsgType = null;
            } else {
              _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
            }
            _item.setMsgType(_tmpMsgType);
            final String _tmpMsgContent;
            if (_cursor.isNull(_cursorIndexOfMsgContent)) {
              _tmpMsgContent = null;
            } else {
              _tmpMsgContent = _cursor.getString(_cursorIndexOfMsgContent);
            }
            _item.setMsgContent(_tmpMsgContent);
            final String _tmpFromUid;
            if (_cursor.isNull(_cursorIndexOfFromUid)) {
              _tmpFromUid = null;
            } else {
              _tmpFromUid = _cursor.getString(_cursorIndexOfFromUid);
            }
            _item.setFromUid(_tmpFromUid);
            // read_flg uses the same Integer-then-Boolean steps as the fixed-position queries:
            // NULL stays null, and nonzero becomes true.
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfReadFlag)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfReadFlag);
            }
            final Boolean _tmpReadFlag;
            if (_tmp == null) {
              _tmpReadFlag = null;
            } else {
              _tmpReadFlag = _tmp != 0;
            }
            _item.setReadFlag(_tmpReadFlag);
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfHasAtMe)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfHasAtMe);
            }
            final Boolean _tmpHasAtMe;
            if (_tmp_1 == null) {
              _tmpHasAtMe = null;
            } else {
              _tmpHasAtMe = _tmp_1 != 0;
            }
            _item.setHasAtMe(_tmpHasAtMe);
            final Date _tmpSendTime;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSendTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfSendTime);
            }
            _tmpSendTime = ConverterFactory.fromStringToDate(_tmp_2);
            _item.setSendTime(_tmpSendTime);
            final Date _tmpOrderTime;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfOrderTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfOrderTime);
            }
            _tmpOrderTime = ConverterFactory.fromStringToDate(_tmp_3);
            _item.setOrderTime(_tmpOrderTime);
            final Long _tmpUpdateTime;
            if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
              _tmpUpdateTime = null;
            } else {
              _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            }
            _item.setUpdateTime(_tmpUpdateTime);
            final String _tmpSimAccount;
            if (_cursor.isNull(_cursorIndexOfSimAccount)) {
              _tmpSimAccount = null;
            } else {
              _tmpSimAccount = _cursor.getString(_cursorIndexOfSimAccount);
            }
            _item.setSimAccount(_tmpSimAccount);
            final String _tmpSimType;
            if (_cursor.isNull(_cursorIndexOfSimType)) {
              _tmpSimType = null;
            } else {
              _tmpSimType = _cursor.getString(_cursorIndexOfSimType);
            }
            _item.setSimType(_tmpSimType);
            final String _tmpSimPacketId;
            if (_cursor.isNull(_cursorIndexOfSimPacketId)) {
              _tmpSimPacketId = null;
            } else {
              _tmpSimPacketId = _cursor.getString(_cursorIndexOfSimPacketId);
            }
            _item.setSimPacketId(_tmpSimPacketId);
            final Integer _tmpUnReadNum;
            if (_cursor.isNull(_cursorIndexOfUnReadNum)) {
              _tmpUnReadNum = null;
            } else {
              _tmpUnReadNum = _cursor.getInt(_cursorIndexOfUnReadNum);
            }
            _item.setUnReadNum(_tmpUnReadNum);
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfSelect)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfSelect);
            }
            final Boolean _tmpSelect;
            if (_tmp_4 == null) {
              _tmpSelect = null;
            } else {
              _tmpSelect = _tmp_4 != 0;
            }
            _item.setSelect(_tmpSelect);
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDefault)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfDefault);
            }
            final Boolean _tmpDefault;
            if (_tmp_5 == null) {
              _tmpDefault = null;
            } else {
              _tmpDefault = _tmp_5 != 0;
            }
            _item.setDefault(_tmpDefault);
            final int _tmpGroupType;
            _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
            _item.setGroupType(_tmpGroupType);
            final int _tmpIsForbidden;
            _tmpIsForbidden = _cursor.getInt(_cursorIndexOfIsForbidden);
            _item.setIsForbidden(_tmpIsForbidden);
            final int _tmpIsForbiddenSys;
            _tmpIsForbiddenSys = _cursor.getInt(_cursorIndexOfIsForbiddenSys);
            _item.setIsForbiddenSys(_tmpIsForbiddenSys);
            final int _tmpIsBigFlg;
            _tmpIsBigFlg = _cursor.getInt(_cursorIndexOfIsBigFlg);
            _item.setIsBigFlg(_tmpIsBigFlg);
            final int _tmpGroupPosition;
            _tmpGroupPosition = _cursor.getInt(_cursorIndexOfGroupPosition);
            _item.setGroupPosition(_tmpGroupPosition);
            final int _tmpSecurityType;
            _tmpSecurityType = _cursor.getInt(_cursorIndexOfSecurityType);
            _item.setSecurityType(_tmpSecurityType);
            final int _tmpIsAt;
            _tmpIsAt = _cursor.getInt(_cursorIndexOfIsAt);
            _item.setIsAt(_tmpIsAt);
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
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            _item.setAvatar(_tmpAvatar);
            final Integer _tmpNoDisturb;
            if (_cursor.isNull(_cursorIndexOfNoDisturb)) {
              _tmpNoDisturb = null;
            } else {
              _tmpNoDisturb = _cursor.getInt(_cursorIndexOfNoDisturb);
            }
            _item.setNoDisturb(_tmpNoDisturb);
            final long _tmpOnTop;
            _tmpOnTop = _cursor.getLong(_cursorIndexOfOnTop);
            _item.setOnTop(_tmpOnTop);
            final String _tmpNotifyType;
            if (_cursor.isNull(_cursorIndexOfNotifyType)) {
              _tmpNotifyType = null;
            } else {
              _tmpNotifyType = _cursor.getString(_cursorIndexOfNotifyType);
            }
            _item.setNotifyType(_tmpNotifyType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is shared by every run of call(), so it is released only when this
        // callable object is finalized by the garbage collector, not after each query.
        _statement.release();
      }
    });
  }

  @Override
  public List<ImMessageSet> queryRecentMessageSetByUuid(final String uuid) {
    final String _sql = "SELECT * FROM IMMESSAGESET WHERE uuid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uuid binds NULL, and no row matches uuid = NULL, so the result is an empty list.
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name because SELECT * does not fix their positions. A
      // missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLastMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_msg_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
      final int _cursorIndexOfMsgContent = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_content");
      final int _cursorIndexOfFromUid = CursorUtil.getColumnIndexOrThrow(_cursor, "from_uid");
      final int _cursorIndexOfReadFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "read_flg");
      final int _cursorIndexOfHasAtMe = CursorUtil.getColumnIndexOrThrow(_cursor, "has_at_me");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "send_time");
      final int _cursorIndexOfOrderTime = CursorUtil.getColumnIndexOrThrow(_cursor, "order_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfSimAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_account");
      final int _cursorIndexOfSimType = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_type");
      final int _cursorIndexOfSimPacketId = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_packet_id");
      final int _cursorIndexOfUnReadNum = CursorUtil.getColumnIndexOrThrow(_cursor, "un_read_num");
      final int _cursorIndexOfSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "is_select");
      final int _cursorIndexOfDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
      final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "im_group_type");
      final int _cursorIndexOfIsForbidden = CursorUtil.getColumnIndexOrThrow(_cursor, "is_forbidden");
      final int _cursorIndexOfIsForbiddenSys = CursorUtil.getColumnIndexOrThrow(_cursor, "is_forbidden_sys");
      final int _cursorIndexOfIsBigFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "is_big_flg");
      final int _cursorIndexOfGroupPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "group_position");
      final int _cursorIndexOfSecurityType = CursorUtil.getColumnIndexOrThrow(_cursor, "security_type");
      final int _cursorIndexOfIsAt = CursorUtil.getColumnIndexOrThrow(_cursor, "is_at");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfNoDisturb = CursorUtil.getColumnIndexOrThrow(_cursor, "no_disturb");
      final int _cursorIndexOfOnTop = CursorUtil.getColumnIndexOrThrow(_cursor, "on_top");
      final int _cursorIndexOfNotifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type");
      // Sized to the cursor's row count. With no matching uuid the loop never runs and an empty
      // list is returned.
      final List<ImMessageSet> _result = new ArrayList<ImMessageSet>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ImMessageSet _item;
        _item = new ImMessageSet();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Long _tmpLastMsgId;
        if (_cursor.isNull(_cursorIndexOfLastMsgId)) {
          _tmpLastMsgId = null;
        } else {
          _tmpLastMsgId = _cursor.getLong(_cursorIndexOfLastMsgId);
        }
        _item.setLastMsgId(_tmpLastMsgId);
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final Integer _tmpMsgType;
        if (_cursor.isNull(_cursorIndexOfMsgType)) {
          _tmpMsgType = null;
        } else {
          _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
        }
        _item.setMsgType(_tmpMsgType);
        final String _tmpMsgContent;
        if (_cursor.isNull(_cursorIndexOfMsgContent)) {
          _tmpMsgContent = null;
        } else {
          _tmpMsgContent = _cursor.getString(_cursorIndexOfMsgContent);
        }
        _item.setMsgContent(_tmpMsgContent);
        final String _tmpFromUid;
        if (_cursor.isNull(_cursorIndexOfFromUid)) {
          _tmpFromUid = null;
        } else {
          _tmpFromUid = _cursor.getString(_cursorIndexOfFromUid);
        }
        _item.setFromUid(_tmpFromUid);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfReadFlag)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfReadFlag);
        }
        final Boolean _tmpReadFlag;
        if (_tmp == null) {
          _tmpReadFlag = null;
        } else {
          _tmpReadFlag = _tmp != 0;
        }
        _item.setReadFlag(_tmpReadFlag);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfHasAtMe)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfHasAtMe);
        }
        final Boolean _tmpHasAtMe;
        if (_tmp_1 == null) {
          _tmpHasAtMe = null;
        } else {
          _tmpHasAtMe = _tmp_1 != 0;
        }
        _item.setHasAtMe(_tmpHasAtMe);
        final Date _tmpSendTime;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSendTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSendTime);
        }
        _tmpSendTime = ConverterFactory.fromStringToDate(_tmp_2);
        _item.setSendTime(_tmpSendTime);
        final Date _tmpOrderTime;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfOrderTime)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfOrderTime);
        }
        _tmpOrderTime = ConverterFactory.fromStringToDate(_tmp_3);
        _item.setOrderTime(_tmpOrderTime);
        final Long _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpSimAccount;
        if (_cursor.isNull(_cursorIndexOfSimAccount)) {
          _tmpSimAccount = null;
        } else {
          _tmpSimAccount = _cursor.getString(_cursorIndexOfSimAccount);
        }
        _item.setSimAccount(_tmpSimAccount);
        final String _tmpSimType;
        if (_cursor.isNull(_cursorIndexOfSimType)) {
          _tmpSimType = null;
        } else {
          _tmpSimType = _cursor.getString(_cursorIndexOfSimType);
        }
        _item.setSimType(_tmpSimType);
        final String _tmpSimPacketId;
        if (_cursor.isNull(_cursorIndexOfSimPacketId)) {
          _tmpSimPacketId = null;
        } else {
          _tmpSimPacketId = _cursor.getString(_cursorIndexOfSimPacketId);
        }
        _item.setSimPacketId(_tmpSimPacketId);
        final Integer _tmpUnReadNum;
        if (_cursor.isNull(_cursorIndexOfUnReadNum)) {
          _tmpUnReadNum = null;
        } else {
          _tmpUnReadNum = _cursor.getInt(_cursorIndexOfUnReadNum);
        }
        _item.setUnReadNum(_tmpUnReadNum);
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfSelect)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfSelect);
        }
        final Boolean _tmpSelect;
        if (_tmp_4 == null) {
          _tmpSelect = null;
        } else {
          _tmpSelect = _tmp_4 != 0;
        }
        _item.setSelect(_tmpSelect);
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfDefault)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfDefault);
        }
        final Boolean _tmpDefault;
        if (_tmp_5 == null) {
          _tmpDefault = null;
        } else {
          _tmpDefault = _tmp_5 != 0;
        }
        _item.setDefault(_tmpDefault);
        final int _tmpGroupType;
        _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
        _item.setGroupType(_tmpGroupType);
        final int _tmpIsForbidden;
        _tmpIsForbidden = _cursor.getInt(_cursorIndexOfIsForbidden);
        _item.setIsForbidden(_tmpIsForbidden);
        final int _tmpIsForbiddenSys;
        _tmpIsForbiddenSys = _cursor.getInt(_cursorIndexOfIsForbiddenSys);
        _item.setIsForbiddenSys(_tmpIsForbiddenSys);
        final int _tmpIsBigFlg;
        _tmpIsBigFlg = _cursor.getInt(_cursorIndexOfIsBigFlg);
        _item.setIsBigFlg(_tmpIsBigFlg);
        final int _tmpGroupPosition;
        _tmpGroupPosition = _cursor.getInt(_cursorIndexOfGroupPosition);
        _item.setGroupPosition(_tmpGroupPosition);
        final int _tmpSecurityType;
        _tmpSecurityType = _cursor.getInt(_cursorIndexOfSecurityType);
        _item.setSecurityType(_tmpSecurityType);
        final int _tmpIsAt;
        _tmpIsAt = _cursor.getInt(_cursorIndexOfIsAt);
        _item.setIsAt(_tmpIsAt);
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
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        _item.setAvatar(_tmpAvatar);
        final Integer _tmpNoDisturb;
        if (_cursor.isNull(_cursorIndexOfNoDisturb)) {
          _tmpNoDisturb = null;
        } else {
          _tmpNoDisturb = _cursor.getInt(_cursorIndexOfNoDisturb);
        }
        _item.setNoDisturb(_tmpNoDisturb);
        final long _tmpOnTop;
        _tmpOnTop = _cursor.getLong(_cursorIndexOfOnTop);
        _item.setOnTop(_tmpOnTop);
        final String _tmpNotifyType;
        if (_cursor.isNull(_cursorIndexOfNotifyType)) {
          _tmpNotifyType = null;
        } else {
          _tmpNotifyType = _cursor.getString(_cursorIndexOfNotifyType);
        }
        _item.setNotifyType(_tmpNotifyType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and releases the query whether mapping finished normally or threw.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ImMessageSet> queryRecentMessageSetBySessionId(final String sessionId) {
    final String _sql = "SELECT * FROM IMMESSAGESET WHERE sim_account=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are again resolved by column name, since SELECT * is used here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLastMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_msg_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_type");
      final int _cursorIndexOfMsgContent = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_content");
      final int _cursorIndexOfFromUid = CursorUtil.getColumnIndexOrThrow(_cursor, "from_uid");
      final int _cursorIndexOfReadFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "read_flg");
      final int _cursorIndexOfHasAtMe = CursorUtil.getColumnIndexOrThrow(_cursor, "has_at_me");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "send_time");
      final int _cursorIndexOfOrderTime = CursorUtil.getColumnIndexOrThrow(_cursor, "order_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final int _cursorIndexOfSimAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_account");
      final int _cursorIndexOfSimType = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_type");
      final int _cursorIndexOfSimPacketId = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_packet_id");
      final int _cursorIndexOfUnReadNum = CursorUtil.getColumnIndexOrThrow(_cursor, "un_read_num");
      final int _cursorIndexOfSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "is_select");
      final int _cursorIndexOfDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
      final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "im_group_type");
      final int _cursorIndexOfIsForbidden = CursorUtil.getColumnIndexOrThrow(_cursor, "is_forbidden");
      final int _cursorIndexOfIsForbiddenSys = CursorUtil.getColumnIndexOrThrow(_cursor, "is_forbidden_sys");
      final int _cursorIndexOfIsBigFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "is_big_flg");
      final int _cursorIndexOfGroupPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "group_position");
      final int _cursorIndexOfSecurityType = CursorUtil.getColumnIndexOrThrow(_cursor, "security_type");
      final int _cursorIndexOfIsAt = CursorUtil.getColumnIndexOrThrow(_cursor, "is_at");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfNoDisturb = CursorUtil.getColumnIndexOrThrow(_cursor, "no_disturb");
      final int _cursorIndexOfOnTop = CursorUtil.getColumnIndexOrThrow(_cursor, "on_top");
      final int _cursorIndexOfNotifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type");
      final List<ImMessageSet> _result = new ArrayList<ImMessageSet>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // The mapping that follows matches the other queries field by field; only the local
        // variable names carry different suffixes.
        final ImMessageSet _item_1;
        _item_1 = new ImMessageSet();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item_1.setId(_tmpId);
        final Long _tmpLastMsgId;
        if (_cursor.isNull(_cursorIndexOfLastMsgId)) {
          _tmpLastMsgId = null;
        } else {
          _tmpLastMsgId = _cursor.getLong(_cursorIndexOfLastMsgId);
        }
        _item_1.setLastMsgId(_tmpLastMsgId);
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        _item_1.setType(_tmpType);
        final Integer _tmpMsgType;
        if (_cursor.isNull(_cursorIndexOfMsgType)) {
          _tmpMsgType = null;
        } else {
          _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
        }
        _item_1.setMsgType(_tmpMsgType);
        final String _tmpMsgContent;
        if (_cursor.isNull(_cursorIndexOfMsgContent)) {
          _tmpMsgContent = null;
        } else {
          _tmpMsgContent = _cursor.getString(_cursorIndexOfMsgContent);
        }
        _item_1.setMsgContent(_tmpMsgContent);
        final String _tmpFromUid;
        if (_cursor.isNull(_cursorIndexOfFromUid)) {
          _tmpFromUid = null;
        } else {
          _tmpFromUid = _cursor.getString(_cursorIndexOfFromUid);
        }
        _item_1.setFromUid(_tmpFromUid);
        // read_flg goes through the same steps as elsewhere: NULL gives null, 0 gives false, and
        // any other value gives true.
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfReadFlag)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfReadFlag);
        }
        final Boolean _tmpReadFlag;
        if (_tmp_1 == null) {
          _tmpReadFlag = null;
        } else {
          _tmpReadFlag = _tmp_1 != 0;
        }
        _item_1.setReadFlag(_tmpReadFlag);
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfHasAtMe)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfHasAtMe);
        }
        final Boolean _tmpHasAtMe;
        if (_tmp_2 == null) {
          _tmpHasAtMe = null;
        } else {
          _tmpHasAtMe = _tmp_2 != 0;
        }
        _item_1.setHasAtMe(_tmpHasAtMe);
        final Date _tmpSendTime;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfSendTime)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfSendTime);
        }
        _tmpSendTime = ConverterFactory.fromStringToDate(_tmp_3);
        _item_1.setSendTime(_tmpSendTime);
        final Date _tmpOrderTime;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfOrderTime)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfOrderTime);
        }
        _tmpOrderTime = ConverterFactory.fromStringToDate(_tmp_4);
        _item_1.setOrderTime(_tmpOrderTime);
        final Long _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        _item_1.setUpdateTime(_tmpUpdateTime);
        final String _tmpSimAccount;
        if (_cursor.isNull(_cursorIndexOfSimAccount)) {
          _tmpSimAccount = null;
        } else {
          _tmpSimAccount = _cursor.getString(_cursorIndexOfSimAccount);
        }
        _item_1.setSimAccount(_tmpSimAccount);
        final String _tmpSimType;
        if (_cursor.isNull(_cursorIndexOfSimType)) {
          _tmpSimType = null;
        } else {
          _tmpSimType = _cursor.getString(_cursorIndexOfSimType);
        }
        _item_1.setSimType(_tmpSimType);
        final String _tmpSimPacketId;
        if (_cursor.isNull(_cursorIndexOfSimPacketId)) {
          _tmpSimPacketId = null;
        } else {
          _tmpSimPacketId = _cursor.getString(_cursorIndexOfSimPacketId);
        }
        _item_1.setSimPacketId(_tmpSimPacketId);
        final Integer _tmpUnReadNum;
        if (_cursor.isNull(_cursorIndexOfUnReadNum)) {
          _tmpUnReadNum = null;
        } else {
          _tmpUnReadNum = _cursor.getInt(_cursorIndexOfUnReadNum);
        }
        _item_1.setUnReadNum(_tmpUnReadNum);
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfSelect)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfSelect);
        }
        final Boolean _tmpSelect;
        if (_tmp_5 == null) {
          _tmpSelect = null;
        } else {
          _tmpSelect = _tmp_5 != 0;
        }
        _item_1.setSelect(_tmpSelect);
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfDefault)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfDefault);
        }
        final Boolean _tmpDefault;
        if (_tmp_6 == null) {
          _tmpDefault = null;
        } else {
          _tmpDefault = _tmp_6 != 0;
        }
        _item_1.setDefault(_tmpDefault);
        final int _tmpGroupType;
        _tmpGroupType = _cursor.getInt(_cursorIndexOfGroupType);
        _item_1.setGroupType(_tmpGroupType);
        final int _tmpIsForbidden;
        _tmpIsForbidden = _cursor.getInt(_cursorIndexOfIsForbidden);
        _item_1.setIsForbidden(_tmpIsForbidden);
        final int _tmpIsForbiddenSys;
        _tmpIsForbiddenSys = _cursor.getInt(_cursorIndexOfIsForbiddenSys);
        _item_1.setIsForbiddenSys(_tmpIsForbiddenSys);
        final int _tmpIsBigFlg;
        _tmpIsBigFlg = _cursor.getInt(_cursorIndexOfIsBigFlg);
        _item_1.setIsBigFlg(_tmpIsBigFlg);
        final int _tmpGroupPosition;
        _tmpGroupPosition = _cursor.getInt(_cursorIndexOfGroupPosition);
        _item_1.setGroupPosition(_tmpGroupPosition);
        final int _tmpSecurityType;
        _tmpSecurityType = _cursor.getInt(_cursorIndexOfSecurityType);
        _item_1.setSecurityType(_tmpSecurityType);
        final int _tmpIsAt;
        _tmpIsAt = _cursor.getInt(_cursorIndexOfIsAt);
        _item_1.setIsAt(_tmpIsAt);
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        _item_1.setUuid(_tmpUuid);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item_1.setName(_tmpName);
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        _item_1.setAvatar(_tmpAvatar);
        final Integer _tmpNoDisturb;
        if (_cursor.isNull(_cursorIndexOfNoDisturb)) {
          _tmpNoDisturb = null;
        } else {
          _tmpNoDisturb = _cursor.getInt(_cursorIndexOfNoDisturb);
        }
        _item_1.setNoDisturb(_tmpNoDisturb);
        final long _tmpOnTop;
        _tmpOnTop = _cursor.getLong(_cursorIndexOfOnTop);
        _item_1.setOnTop(_tmpOnTop);
        final String _tmpNotifyType;
        if (_cursor.isNull(_cursorIndexOfNotifyType)) {
          _tmpNotifyType = null;
        } else {
          _tmpNotifyType = _cursor.getString(_cursorIndexOfNotifyType);
        }
        _item_1.setNotifyType(_tmpNotifyType);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released on every exit path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ImMessageSet> queryFoldMessageSets() {
    // The column aliases repeat the fixed order used in queryRecentMessageSets, so the positions 0
    // to 29 read below line up the same way.
    final String _sql = "SELECT `IMMESSAGESET`.`id` AS `id`, `IMMESSAGESET`.`last_msg_id` AS `last_msg_id`, `IMMESSAGESET`.`type` AS `type`, `IMMESSAGESET`.`msg_type` AS `msg_type`, `IMMESSAGESET`.`msg_content` AS `msg_content`, `IMMESSAGESET`.`from_uid` AS `from_uid`, `IMMESSAGESET`.`read_flg` AS `read_flg`, `IMMESSAGESET`.`has_at_me` AS `has_at_me`, `IMMESSAGESET`.`send_time` AS `send_time`, `IMMESSAGESET`.`order_time` AS `order_time`, `IMMESSAGESET`.`update_time` AS `update_time`, `IMMESSAGESET`.`sim_account` AS `sim_account`, `IMMESSAGESET`.`sim_type` AS `sim_type`, `IMMESSAGESET`.`sim_packet_id` AS `sim_packet_id`, `IMMESSAGESET`.`un_read_num` AS `un_read_num`, `IMMESSAGESET`.`is_select` AS `is_select`, `IMMESSAGESET`.`is_default` AS `is_default`, `IMMESSAGESET`.`im_group_type` AS `im_group_type`, `IMMESSAGESET`.`is_forbidden` AS `is_forbidden`, `IMMESSAGESET`.`is_forbidden_sys` AS `is_forbidden_sys`, `IMMESSAGESET`.`is_big_flg` AS `is_big_flg`, `IMMESSAGESET`.`group_position` AS `group_position`, `IMMESSAGESET`.`security_type` AS `security_type`, `IMMESSAGESET`.`is_at` AS `is_at`, `IMMESSAGESET`.`uuid` AS `uuid`, `IMMESSAGESET`.`name` AS `name`, `IMMESSAGESET`.`avatar` AS `avatar`, `IMMESSAGESET`.`no_disturb` AS `no_disturb`, `IMMESSAGESET`.`on_top` AS `on_top`, `IMMESSAGESET`.`notify_type` AS `notify_type` FROM IMMESSAGESET WHERE msg_type = 1 AND no_disturb = 2 ORDER BY send_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // An empty list is returned when no row meets both conditions.
      final List<ImMessageSet> _result = new ArrayList<ImMessageSet>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ImMessageSet _item;
        _item = new ImMessageSet();
        final Long _tmpId;
        if (_cursor.isNull(0)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(0);
        }
        _item.setId(_tmpId);
        final Long _tmpLastMsgId;
        if (_cursor.isNull(1)) {
          _tmpLastMsgId = null;
        } else {
          _tmpLastMsgId = _cursor.getLong(1);
        }
        _item.setLastMsgId(_tmpLastMsgId);
        final Integer _tmpType;
        if (_cursor.isNull(2)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(2);
        }
        _item.setType(_tmpType);
        final Integer _tmpMsgType;
        if (_cursor.isNull(3)) {
          _tmpMsgType = null;
        } else {
          _tmpMsgType = _cursor.getInt(3);
        }
        _item.setMsgType(_tmpMsgType);
        final String _tmpMsgContent;
        if (_cursor.isNull(4)) {
          _tmpMsgContent = null;
        } else {
          _tmpMsgContent = _cursor.getString(4);
        }
        _item.setMsgContent(_tmpMsgContent);
        final String _tmpFromUid;
        if (_cursor.isNull(5)) {
          _tmpFromUid = null;
        } else {
          _tmpFromUid = _cursor.getString(5);
        }
        _item.setFromUid(_tmpFromUid);
        final Integer _tmp;
        if (_cursor.isNull(6)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(6);
        }
        final Boolean _tmpReadFlag;
        if (_tmp == null) {
          _tmpReadFlag = null;
        } else {
          _tmpReadFlag = _tmp != 0;
        }
        _item.setReadFlag(_tmpReadFlag);
        final Integer _tmp_1;
        if (_cursor.isNull(7)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(7);
        }
        final Boolean _tmpHasAtMe;
        if (_tmp_1 == null) {
          _tmpHasAtMe = null;
        } else {
          _tmpHasAtMe = _tmp_1 != 0;
        }
        _item.setHasAtMe(_tmpHasAtMe);
        final Date _tmpSendTime;
        final String _tmp_2;
        if (_cursor.isNull(8)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(8);
        }
        _tmpSendTime = ConverterFactory.fromStringToDate(_tmp_2);
        _item.setSendTime(_tmpSendTime);
        final Date _tmpOrderTime;
        final String _tmp_3;
        if (_cursor.isNull(9)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(9);
        }
        _tmpOrderTime = ConverterFactory.fromStringToDate(_tmp_3);
        _item.setOrderTime(_tmpOrderTime);
        final Long _tmpUpdateTime;
        if (_cursor.isNull(10)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getLong(10);
        }
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpSimAccount;
        if (_cursor.isNull(11)) {
          _tmpSimAccount = null;
        } else {
          _tmpSimAccount = _cursor.getString(11);
        }
        _item.setSimAccount(_tmpSimAccount);
        final String _tmpSimType;
        if (_cursor.isNull(12)) {
          _tmpSimType = null;
        } else {
          _tmpSimType = _cursor.getString(12);
        }
        _item.setSimType(_tmpSimType);
        final String _tmpSimPacketId;
        if (_cursor.isNull(13)) {
          _tmpSimPacketId = null;
        } else {
          _tmpSimPacketId = _cursor.getString(13);
        }
        _item.setSimPacketId(_tmpSimPacketId);
        final Integer _tmpUnReadNum;
        if (_cursor.isNull(14)) {
          _tmpUnReadNum = null;
        } else {
          _tmpUnReadNum = _cursor.getInt(14);
        }
        _item.setUnReadNum(_tmpUnReadNum);
        final Integer _tmp_4;
        if (_cursor.isNull(15)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(15);
        }
        final Boolean _tmpSelect;
        if (_tmp_4 == null) {
          _tmpSelect = null;
        } else {
          _tmpSelect = _tmp_4 != 0;
        }
        _item.setSelect(_tmpSelect);
        final Integer _tmp_5;
        if (_cursor.isNull(16)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(16);
        }
        final Boolean _tmpDefault;
        if (_tmp_5 == null) {
          _tmpDefault = null;
        } else {
          _tmpDefault = _tmp_5 != 0;
        }
        _item.setDefault(_tmpDefault);
        final int _tmpGroupType;
        _tmpGroupType = _cursor.getInt(17);
        _item.setGroupType(_tmpGroupType);
        final int _tmpIsForbidden;
        _tmpIsForbidden = _cursor.getInt(18);
        _item.setIsForbidden(_tmpIsForbidden);
        final int _tmpIsForbiddenSys;
        _tmpIsForbiddenSys = _cursor.getInt(19);
        _item.setIsForbiddenSys(_tmpIsForbiddenSys);
        final int _tmpIsBigFlg;
        _tmpIsBigFlg = _cursor.getInt(20);
        _item.setIsBigFlg(_tmpIsBigFlg);
        final int _tmpGroupPosition;
        _tmpGroupPosition = _cursor.getInt(21);
        _item.setGroupPosition(_tmpGroupPosition);
        final int _tmpSecurityType;
        _tmpSecurityType = _cursor.getInt(22);
        _item.setSecurityType(_tmpSecurityType);
        final int _tmpIsAt;
        _tmpIsAt = _cursor.getInt(23);
        _item.setIsAt(_tmpIsAt);
        final String _tmpUuid;
        if (_cursor.isNull(24)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(24);
        }
        _item.setUuid(_tmpUuid);
        final String _tmpName;
        if (_cursor.isNull(25)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(25);
        }
        _item.setName(_tmpName);
        final String _tmpAvatar;
        if (_cursor.isNull(26)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(26);
        }
        _item.setAvatar(_tmpAvatar);
        final Integer _tmpNoDisturb;
        if (_cursor.isNull(27)) {
          _tmpNoDisturb = null;
        } else {
          _tmpNoDisturb = _cursor.getInt(27);
        }
        // no_disturb is read back as a nullable Integer. For rows returned by this query it is
        // always 2, because of the WHERE clause.
        _item.setNoDisturb(_tmpNoDisturb);
        final long _tmpOnTop;
        _tmpOnTop = _cursor.getLong(28);
        _item.setOnTop(_tmpOnTop);
        final String _tmpNotifyType;
        if (_cursor.isNull(29)) {
          _tmpNotifyType = null;
        } else {
          _tmpNotifyType = _cursor.getString(29);
        }
        _item.setNotifyType(_tmpNotifyType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ImMessageSet> queryChatMessageSets() {
    // Same aliased column order again, which is what allows the fixed index reads in the loop
    // below.
    final String _sql = "SELECT `IMMESSAGESET`.`id` AS `id`, `IMMESSAGESET`.`last_msg_id` AS `last_msg_id`, `IMMESSAGESET`.`type` AS `type`, `IMMESSAGESET`.`msg_type` AS `msg_type`, `IMMESSAGESET`.`msg_content` AS `msg_content`, `IMMESSAGESET`.`from_uid` AS `from_uid`, `IMMESSAGESET`.`read_flg` AS `read_flg`, `IMMESSAGESET`.`has_at_me` AS `has_at_me`, `IMMESSAGESET`.`send_time` AS `send_time`, `IMMESSAGESET`.`order_time` AS `order_time`, `IMMESSAGESET`.`update_time` AS `update_time`, `IMMESSAGESET`.`sim_account` AS `sim_account`, `IMMESSAGESET`.`sim_type` AS `sim_type`, `IMMESSAGESET`.`sim_packet_id` AS `sim_packet_id`, `IMMESSAGESET`.`un_read_num` AS `un_read_num`, `IMMESSAGESET`.`is_select` AS `is_select`, `IMMESSAGESET`.`is_default` AS `is_default`, `IMMESSAGESET`.`im_group_type` AS `im_group_type`, `IMMESSAGESET`.`is_forbidden` AS `is_forbidden`, `IMMESSAGESET`.`is_forbidden_sys` AS `is_forbidden_sys`, `IMMESSAGESET`.`is_big_flg` AS `is_big_flg`, `IMMESSAGESET`.`group_position` AS `group_position`, `IMMESSAGESET`.`security_type` AS `security_type`, `IMMESSAGESET`.`is_at` AS `is_at`, `IMMESSAGESET`.`uuid` AS `uuid`, `IMMESSAGESET`.`name` AS `name`, `IMMESSAGESET`.`avatar` AS `avatar`, `IMMESSAGESET`.`no_disturb` AS `no_disturb`, `IMMESSAGESET`.`on_top` AS `on_top`, `IMMESSAGESET`.`notify_type` AS `notify_type` FROM IMMESSAGESET WHERE msg_type = 0 OR msg_type = 1 ORDER BY on_top DESC,send_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized from getCount, and returned empty rather than null when there are no chat rows.
      final List<ImMessageSet> _result = new ArrayList<ImMessageSet>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ImMessageSet _item;
        _item = new ImMessageSet();
        final Long _tmpId;
        if (_cursor.isNull(0)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(0);
        }
        _item.setId(_tmpId);
        final Long _tmpLastMsgId;
        if (_cursor.isNull(1)) {
          _tmpLastMsgId = null;
        } else {
          _tmpLastMsgId = _cursor.getLong(1);
        }
        _item.setLastMsgId(_tmpLastMsgId);
        final Integer _tmpType;
        if (_cursor.isNull(2)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(2);
        }
        _item.setType(_tmpType);
        final Integer _tmpMsgType;
        if (_cursor.isNull(3)) {
          _tmpMsgType = null;
        } else {
          _tmpMsgType = _cursor.getInt(3);
        }
        _item.setMsgType(_tmpMsgType);
        final String _tmpMsgContent;
        if (_cursor.isNull(4)) {
          _tmpMsgContent = null;
        } else {
          _tmpMsgContent = _cursor.getString(4);
        }
        _item.setMsgContent(_tmpMsgContent);
        final String _tmpFromUid;
        if (_cursor.isNull(5)) {
          _tmpFromUid = null;
        } else {
          _tmpFromUid = _cursor.getString(5);
        }
        _item.setFromUid(_tmpFromUid);
        final Integer _tmp;
        if (_cursor.isNull(6)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(6);
        }
        final Boolean _tmpReadFlag;
        if (_tmp == null) {
          _tmpReadFlag = null;
        } else {
          _tmpReadFlag = _tmp != 0;
        }
        _item.setReadFlag(_tmpReadFlag);
        final Integer _tmp_1;
        if (_cursor.isNull(7)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(7);
        }
        final Boolean _tmpHasAtMe;
        if (_tmp_1 == null) {
          _tmpHasAtMe = null;
        } else {
          _tmpHasAtMe = _tmp_1 != 0;
        }
        _item.setHasAtMe(_tmpHasAtMe);
        final Date _tmpSendTime;
        final String _tmp_2;
        if (_cursor.isNull(8)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(8);
        }
        _tmpSendTime = ConverterFactory.fromStringToDate(_tmp_2);
        _item.setSendTime(_tmpSendTime);
        final Date _tmpOrderTime;
        final String _tmp_3;
        if (_cursor.isNull(9)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(9);
        }
        _tmpOrderTime = ConverterFactory.fromStringToDate(_tmp_3);
        _item.setOrderTime(_tmpOrderTime);
        final Long _tmpUpdateTime;
        if (_cursor.isNull(10)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getLong(10);
        }
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpSimAccount;
        if (_cursor.isNull(11)) {
          _tmpSimAccount = null;
        } else {
          _tmpSimAccount = _cursor.getString(11);
        }
        _item.setSimAccount(_tmpSimAccount);
        final String _tmpSimType;
        if (_cursor.isNull(12)) {
          _tmpSimType = null;
        } else {
          _tmpSimType = _cursor.getString(12);
        }
        _item.setSimType(_tmpSimType);
        final String _tmpSimPacketId;
        if (_cursor.isNull(13)) {
          _tmpSimPacketId = null;
        } else {
          _tmpSimPacketId = _cursor.getString(13);
        }
        _item.setSimPacketId(_tmpSimPacketId);
        final Integer _tmpUnReadNum;
        if (_cursor.isNull(14)) {
          _tmpUnReadNum = null;
        } else {
          _tmpUnReadNum = _cursor.getInt(14);
        }
        _item.setUnReadNum(_tmpUnReadNum);
        final Integer _tmp_4;
        if (_cursor.isNull(15)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(15);
        }
        final Boolean _tmpSelect;
        if (_tmp_4 == null) {
          _tmpSelect = null;
        } else {
          _tmpSelect = _tmp_4 != 0;
        }
        _item.setSelect(_tmpSelect);
        final Integer _tmp_5;
        if (_cursor.isNull(16)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(16);
        }
        final Boolean _tmpDefault;
        if (_tmp_5 == null) {
          _tmpDefault = null;
        } else {
          _tmpDefault = _tmp_5 != 0;
        }
        _item.setDefault(_tmpDefault);
        final int _tmpGroupType;
        _tmpGroupType = _cursor.getInt(17);
        _item.setGroupType(_tmpGroupType);
        final int _tmpIsForbidden;
        _tmpIsForbidden = _cursor.getInt(18);
        _item.setIsForbidden(_tmpIsForbidden);
        final int _tmpIsForbiddenSys;
        _tmpIsForbiddenSys = _cursor.getInt(19);
        _item.setIsForbiddenSys(_tmpIsForbiddenSys);
        final int _tmpIsBigFlg;
        _tmpIsBigFlg = _cursor.getInt(20);
        _item.setIsBigFlg(_tmpIsBigFlg);
        final int _tmpGroupPosition;
        _tmpGroupPosition = _cursor.getInt(21);
        _item.setGroupPosition(_tmpGroupPosition);
        final int _tmpSecurityType;
        _tmpSecurityType = _cursor.getInt(22);
        _item.setSecurityType(_tmpSecurityType);
        final int _tmpIsAt;
        _tmpIsAt = _cursor.getInt(23);
        _item.setIsAt(_tmpIsAt);
        final String _tmpUuid;
        if (_cursor.isNull(24)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(24);
        }
        _item.setUuid(_tmpUuid);
        final String _tmpName;
        if (_cursor.isNull(25)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(25);
        }
        _item.setName(_tmpName);
        final String _tmpAvatar;
        if (_cursor.isNull(26)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(26);
        }
        _item.setAvatar(_tmpAvatar);
        final Integer _tmpNoDisturb;
        if (_cursor.isNull(27)) {
          _tmpNoDisturb = null;
        } else {
          _tmpNoDisturb = _cursor.getInt(27);
        }
        _item.setNoDisturb(_tmpNoDisturb);
        final long _tmpOnTop;
        _tmpOnTop = _cursor.getLong(28);
        _item.setOnTop(_tmpOnTop);
        final String _tmpNotifyType;
        if (_cursor.isNull(29)) {
          _tmpNotifyType = null;
        } else {
          _tmpNotifyType = _cursor.getString(29);
        }
        _item.setNotifyType(_tmpNotifyType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and releases the query on every exit path, as in the other blocking
      // reads.
      _cursor.close();
      _statement.release();
    }
  }

  // Reports no converter classes for Room to provide to this DAO. The ConverterFactory date
  // methods used above are called statically, so no converter instance has to be supplied.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
