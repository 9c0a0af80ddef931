/*
 * Persists ImMessageSetSecurity objects in the ImMessageSetSecurity table and reads them back, all
 * through the single RoomDatabase handed to the constructor. The constructor prepares four
 * reusable write statements: insert, delete by id, update by id, and delete every row. The write
 * methods run these inside a transaction that commits only when no exception escapes. Each read
 * method binds its SQL, walks a cursor and copies thirty columns into new ImMessageSetSecurity
 * objects, turning stored 1/0 into Booleans and stored time strings into Dates through
 * ConverterFactory. The binders and every read loop must therefore agree on column order and
 * conversions, and one query returns LiveData that reruns whenever the table changes.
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

import com.oa8000.libcore.roomdb.bean.ImMessageSetSecurity;
import com.oa8000.libcore.roomdb.convertors.ConverterFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements ImMessageSetSecurityDao. An instance keeps no row data of its own, only the database
 * handle and the statement helpers built once in the constructor, and each DAO call reuses those
 * same helpers.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ImMessageSetSecurityDao_Impl implements ImMessageSetSecurityDao {
  // Shared by every method. Writes open and close transactions on it, reads run their cursors
  // through it, and the LiveData query registers with its invalidation tracker so that writes to
  // the table trigger a rerun.
  private final RoomDatabase __db;

  // Owns the INSERT text and the code that copies one entity's thirty fields into its
  // placeholders; insertMessageSet hands it the whole varargs array at once.
  private final EntityInsertionAdapter<ImMessageSetSecurity> __insertionAdapterOfImMessageSetSecurity;

  // Deletes by id only. Its bind step reads nothing but the id, so the other fields of an object
  // passed to deleteMessageSet have no effect on which row goes.
  private final EntityDeletionOrUpdateAdapter<ImMessageSetSecurity> __deletionAdapterOfImMessageSetSecurity;

  // Rewrites all thirty columns of the row whose id matches the entity's id; updateMessageSet runs
  // it once per entity.
  private final EntityDeletionOrUpdateAdapter<ImMessageSetSecurity> __updateAdapterOfImMessageSetSecurity;

  // Holds the parameterless DELETE that empties the table. deleteAllMessageSet borrows the
  // compiled statement with acquire and hands it back with release, so repeated calls can reuse
  // it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMessageSet;

  // Only builds the helpers; no SQL is executed here, and each helper is tied to the same database
  // instance as the DAO.
  public ImMessageSetSecurityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The placeholder order is the contract between createQuery and bind: the nth column in the
    // list is filled by bind index n. Adding or moving a column therefore means editing the SQL,
    // this binder, the update binder and every read loop together.
    this.__insertionAdapterOfImMessageSetSecurity = new EntityInsertionAdapter<ImMessageSetSecurity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement with an exception instead of
        // replacing or skipping the row. insertMessageSet lets that exception leave its
        // transaction without marking it successful.
        return "INSERT OR ABORT INTO `ImMessageSetSecurity` (`id`,`last_msg_id`,`type`,`msg_type`,`msg_content`,`from_uid`,`read_flg`,`has_at_me`,`send_time`,`order_time`,`update_time`,`sim_account`,`sim_type`,`sim_packet_id`,`un_read_num`,`is_select`,`is_default`,`im_group_type`,`is_forbidden`,`is_forbidden_sys`,`is_big_flg`,`group_position`,`security_type`,`is_at`,`uuid`,`name`,`avatar`,`no_disturb`,`on_top`,`notify_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one entity into the thirty placeholders. A nullable wrapper field gets bindNull
      // when empty and a typed bind otherwise, while a primitive field is bound directly. Example:
      // an entity with id 5 and a null lastMsgId gets bindLong(1, 5) and bindNull(2).
      @Override
      public void bind(SupportSQLiteStatement stmt, ImMessageSetSecurity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getLastMsgId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getLastMsgId());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getType());
        }
        if (value.getMsgType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getMsgType());
        }
        // Text fields use bindString. A null string becomes SQL NULL rather than an empty string,
        // so it reads back as null in the query loops.
        if (value.getMsgContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMsgContent());
        }
        if (value.getFromUid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFromUid());
        }
        // SQL has no Boolean type, so the Boolean is first mapped to an Integer: true to 1 and
        // false to 0, while null stays null and is bound as NULL. The read loops reverse this by
        // treating any nonzero value as true.
        final Integer _tmp;
        if (value.getReadFlag() == null) {
          _tmp = null;
        } else {
          _tmp = value.getReadFlag() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        // Same three-way mapping for has_at_me at index 8. Keeping null distinct from false lets
        // an unset flag come back from the table as null.
        final Integer _tmp_1;
        if (value.getHasAtMe() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getHasAtMe() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        // Dates are stored as text. ConverterFactory turns the send time into a String, and a null
        // result is bound as NULL. The read loops rebuild the Date with fromStringToDate, so the
        // two converter methods have to stay inverses of each other.
        final String _tmp_2 = ConverterFactory.fromDateToString(value.getSendTime());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        // order_time goes through the same Date-to-String conversion, at index 10.
        final String _tmp_3 = ConverterFactory.fromDateToString(value.getOrderTime());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_3);
        }
        // Unlike the two Date fields above, update_time is a nullable Long bound as an integer, so
        // it needs no converter.
        if (value.getUpdateTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getUpdateTime());
        }
        // Indices 12 to 14 hold sim_account, sim_type and sim_packet_id as text; sim_account is
        // the column that queryRecentMessageSetBySessionId filters on.
        if (value.getSimAccount() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSimAccount());
        }
        if (value.getSimType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSimType());
        }
        if (value.getSimPacketId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSimPacketId());
        }
        // un_read_num is a nullable Integer. A NULL here reads back as a null Integer, not as 0.
        if (value.getUnReadNum() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getUnReadNum());
        }
        // is_select uses the 1/0/NULL Boolean mapping at index 16.
        final Integer _tmp_4;
        if (value.getSelect() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getSelect() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_4);
        }
        // is_default uses the same mapping at index 17.
        final Integer _tmp_5;
        if (value.getDefault() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getDefault() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_5);
        }
        // Indices 18 to 24 come from primitive getters, so these columns get a number from every
        // insert made here, never NULL. The read loops likewise fetch them without an isNull
        // check.
        stmt.bindLong(18, value.getGroupType());
        stmt.bindLong(19, value.getIsForbidden());
        stmt.bindLong(20, value.getIsForbiddenSys());
        stmt.bindLong(21, value.getIsBigFlg());
        stmt.bindLong(22, value.getGroupPosition());
        stmt.bindLong(23, value.getSecurityType());
        stmt.bindLong(24, value.getIsAt());
        // uuid at index 25 is the value matched by queryRecentMessageSetByUuid and
        // queryRecentMessageSetByUserId.
        if (value.getUuid() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getUuid());
        }
        // name at index 26 decides membership in queryRecentMessageSetsNotNull. Binding null here
        // keeps the row out of that query, while an empty string does not.
        if (value.getName() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getName());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getAvatar());
        }
        // no_disturb is a nullable Integer. queryFoldMessageSets selects rows where it equals 2,
        // so a null here keeps the row out of that list.
        if (value.getNoDisturb() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getNoDisturb());
        }
        // on_top is a primitive long with no null branch. It is the first sort key of the recent
        // and chat lists, with the highest value first.
        stmt.bindLong(29, value.getOnTop());
        // notify_type is nullable text at index 30, the last of the thirty columns.
        if (value.getNotifyType() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getNotifyType());
        }
      }
    };
    // The delete statement has a single placeholder, the id, which is bound from the entity being
    // deleted.
    this.__deletionAdapterOfImMessageSetSecurity = new EntityDeletionOrUpdateAdapter<ImMessageSetSecurity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ImMessageSetSecurity` WHERE `id` = ?";
      }

      // Binds only the id. A null id binds NULL, and id = NULL is true for no row in SQL, so such
      // an object deletes nothing.
      @Override
      public void bind(SupportSQLiteStatement stmt, ImMessageSetSecurity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // The UPDATE has thirty-one placeholders. Indices 1 to 30 set every column in the same order
    // as the INSERT, and index 31 is the id in the WHERE clause.
    this.__updateAdapterOfImMessageSetSecurity = new EntityDeletionOrUpdateAdapter<ImMessageSetSecurity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT again turns a constraint violation into an exception. Because id is also in the
        // SET list, the row's id is written back with the same value it was found by.
        return "UPDATE OR ABORT `ImMessageSetSecurity` SET `id` = ?,`last_msg_id` = ?,`type` = ?,`msg_type` = ?,`msg_content` = ?,`from_uid` = ?,`read_flg` = ?,`has_at_me` = ?,`send_time` = ?,`order_time` = ?,`update_time` = ?,`sim_account` = ?,`sim_type` = ?,`sim_packet_id` = ?,`un_read_num` = ?,`is_select` = ?,`is_default` = ?,`im_group_type` = ?,`is_forbidden` = ?,`is_forbidden_sys` = ?,`is_big_flg` = ?,`group_position` = ?,`security_type` = ?,`is_at` = ?,`uuid` = ?,`name` = ?,`avatar` = ?,`no_disturb` = ?,`on_top` = ?,`notify_type` = ? WHERE `id` = ?";
      }

      // The binding for indices 1 to 30 matches the insert binder line for line, so a column
      // change must be made here as well.
      @Override
      public void bind(SupportSQLiteStatement stmt, ImMessageSetSecurity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getLastMsgId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getLastMsgId());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getType());
        }
        if (value.getMsgType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getMsgType());
        }
        if (value.getMsgContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMsgContent());
        }
        if (value.getFromUid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFromUid());
        }
        // Uses the same Boolean-to-1/0 mapping as the insert path, so a row that is inserted and
        // later updated keeps one encoding.
        final Integer _tmp;
        if (value.getReadFlag() == null) {
          _tmp = null;
        } else {
          _tmp = value.getReadFlag() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        final Integer _tmp_1;
        if (value.getHasAtMe() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getHasAtMe() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        // The update path stores dates through the same ConverterFactory call as the insert path.
        final String _tmp_2 = ConverterFactory.fromDateToString(value.getSendTime());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        final String _tmp_3 = ConverterFactory.fromDateToString(value.getOrderTime());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_3);
        }
        if (value.getUpdateTime() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getUpdateTime());
        }
        if (value.getSimAccount() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSimAccount());
        }
        if (value.getSimType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSimType());
        }
        if (value.getSimPacketId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSimPacketId());
        }
        if (value.getUnReadNum() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getUnReadNum());
        }
        final Integer _tmp_4;
        if (value.getSelect() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getSelect() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.getDefault() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getDefault() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_5);
        }
        // Primitive columns 18 to 24 are overwritten on every update with whatever the entity
        // holds. There is no partial update, so a caller must load the current values before
        // changing one of them.
        stmt.bindLong(18, value.getGroupType());
        stmt.bindLong(19, value.getIsForbidden());
        stmt.bindLong(20, value.getIsForbiddenSys());
        stmt.bindLong(21, value.getIsBigFlg());
        stmt.bindLong(22, value.getGroupPosition());
        stmt.bindLong(23, value.getSecurityType());
        stmt.bindLong(24, value.getIsAt());
        if (value.getUuid() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getUuid());
        }
        if (value.getName() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getName());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getAvatar());
        }
        if (value.getNoDisturb() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getNoDisturb());
        }
        // on_top is overwritten from the entity on each update, which can move the row within the
        // lists sorted by on_top.
        stmt.bindLong(29, value.getOnTop());
        if (value.getNotifyType() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getNotifyType());
        }
        // Index 31 is the lookup key, taken from the entity's id. A null id matches no row, so the
        // update then changes nothing and raises no error.
        if (value.getId() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, value.getId());
        }
      }
    };
    // A SharedSQLiteStatement is compiled once and reused; acquire and release in
    // deleteAllMessageSet bracket each use.
    this.__preparedStmtOfDeleteAllMessageSet = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row of the table is removed.
        final String _query = "DELETE FROM ImMessageSetSecurity";
        return _query;
      }
    };
  }

  // Inserts all given entities in one transaction and returns their row ids in argument order.
  // Example: three entities yield a list of three ids; if the second violates a constraint, the
  // exception propagates and the first insert is rolled back too. A call with no entities inserts
  // nothing and returns an empty list.
  @Override
  public List<Long> insertMessageSet(final ImMessageSetSecurity... imMessageSetSecurityArr) {
    // Room's check for this blocking method: it throws if the current thread is inside a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The ids come from SQLite as each row is inserted. The list is returned only after the
      // whole batch has run without an exception.
      List<Long> _result = __insertionAdapterOfImMessageSetSecurity.insertAndReturnIdsList(imMessageSetSecurityArr);
      // Marking success is the last step inside try. An exception thrown earlier skips it, and
      // endTransaction then rolls the batch back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction runs on both paths: it commits when setTransactionSuccessful was reached
      // and rolls back otherwise. Skipping it would leave the transaction open on this database.
      __db.endTransaction();
    }
  }

  // Deletes each given entity by its id inside one transaction. An entity whose id matches no row
  // is passed over silently, and the count of deleted rows is not returned.
  @Override
  public void deleteMessageSet(final ImMessageSetSecurity... imMessageSetSecurityArr) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per entity. An exception on any of them rolls back the
      // deletions already made in this call.
      __deletionAdapterOfImMessageSetSecurity.handleMultiple(imMessageSetSecurityArr);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites each given entity's row, matched by id, inside one transaction. An id that matches no
  // row is ignored, and no count is returned.
  @Override
  public void updateMessageSet(final ImMessageSetSecurity... imMessageSetSecurityArr) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is updated in turn with the same compiled statement. A constraint failure on
      // one aborts the call and rolls back the whole batch.
      __updateAdapterOfImMessageSetSecurity.handleMultiple(imMessageSetSecurityArr);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties the table inside one transaction.
  @Override
  public void deleteAllMessageSet() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released only after it ends.
    // This keeps the compiled statement from being handed to another caller while the delete is
    // using it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMessageSet.acquire();
    __db.beginTransaction();
    try {
      // The number of removed rows returned by executeUpdateDelete is discarded. An already empty
      // table deletes zero rows and still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction in the finally block, so the statement is handed back
      // even when the delete throws.
      __preparedStmtOfDeleteAllMessageSet.release(_stmt);
    }
  }

  // Returns every row, pinned ones first. Rows are ordered by on_top descending, then by send_time
  // descending as stored. Example: rows with on_top 1 and on_top 0 come out with the 1 first
  // whatever their send times; two rows with equal on_top come out with the larger send_time
  // first.
  @Override
  public List<ImMessageSetSecurity> queryRecentMessageSets() {
    // The SELECT names all thirty columns explicitly, so the cursor positions are fixed: position
    // 0 is id and position 29 is notify_type. The loop reads by these literal indices, so the
    // column list and the reads must change together.
    final String _sql = "SELECT `ImMessageSetSecurity`.`id` AS `id`, `ImMessageSetSecurity`.`last_msg_id` AS `last_msg_id`, `ImMessageSetSecurity`.`type` AS `type`, `ImMessageSetSecurity`.`msg_type` AS `msg_type`, `ImMessageSetSecurity`.`msg_content` AS `msg_content`, `ImMessageSetSecurity`.`from_uid` AS `from_uid`, `ImMessageSetSecurity`.`read_flg` AS `read_flg`, `ImMessageSetSecurity`.`has_at_me` AS `has_at_me`, `ImMessageSetSecurity`.`send_time` AS `send_time`, `ImMessageSetSecurity`.`order_time` AS `order_time`, `ImMessageSetSecurity`.`update_time` AS `update_time`, `ImMessageSetSecurity`.`sim_account` AS `sim_account`, `ImMessageSetSecurity`.`sim_type` AS `sim_type`, `ImMessageSetSecurity`.`sim_packet_id` AS `sim_packet_id`, `ImMessageSetSecurity`.`un_read_num` AS `un_read_num`, `ImMessageSetSecurity`.`is_select` AS `is_select`, `ImMessageSetSecurity`.`is_default` AS `is_default`, `ImMessageSetSecurity`.`im_group_type` AS `im_group_type`, `ImMessageSetSecurity`.`is_forbidden` AS `is_forbidden`, `ImMessageSetSecurity`.`is_forbidden_sys` AS `is_forbidden_sys`, `ImMessageSetSecurity`.`is_big_flg` AS `is_big_flg`, `ImMessageSetSecurity`.`group_position` AS `group_position`, `ImMessageSetSecurity`.`security_type` AS `security_type`, `ImMessageSetSecurity`.`is_at` AS `is_at`, `ImMessageSetSecurity`.`uuid` AS `uuid`, `ImMessageSetSecurity`.`name` AS `name`, `ImMessageSetSecurity`.`avatar` AS `avatar`, `ImMessageSetSecurity`.`no_disturb` AS `no_disturb`, `ImMessageSetSecurity`.`on_top` AS `on_top`, `ImMessageSetSecurity`.`notify_type` AS `notify_type` FROM ImMessageSetSecurity ORDER BY on_top DESC,send_time DESC";
    // There are no arguments to bind. The query object comes from Room's pool and goes back with
    // release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false flag reads the cursor directly instead of first copying it into memory. No
    // cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized from the row count. An empty table yields an empty list, not null.
      final List<ImMessageSetSecurity> _result = new ArrayList<ImMessageSetSecurity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ImMessageSetSecurity _item;
        _item = new ImMessageSetSecurity();
        // Each nullable column is tested with isNull before reading, because getLong returns a
        // primitive and cannot express NULL.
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
          // Text columns become null Strings when NULL and the stored text otherwise.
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
        // Reverses the Boolean encoding: NULL becomes null, 0 becomes false and any other value
        // becomes true, so a stored 2 would also read as true.
        final Boolean _tmpReadFlag;
        final Integer _tmp;
        if (_cursor.isNull(6)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(6);
        }
        if (_tmp == null) {
          _tmpReadFlag = null;
        } else {
          _tmpReadFlag = _tmp != 0;
        }
        _item.setReadFlag(_tmpReadFlag);
        final Boolean _tmpHasAtMe;
        final Integer _tmp_1;
        if (_cursor.isNull(7)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(7);
        }
        if (_tmp_1 == null) {
          _tmpHasAtMe = null;
        } else {
          _tmpHasAtMe = _tmp_1 != 0;
        }
        _item.setHasAtMe(_tmpHasAtMe);
        // send_time is read as text, or null, and passed to ConverterFactory.fromStringToDate, the
        // counterpart of the converter used when binding.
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
        // update_time comes back as a nullable Long with no converter, mirroring how it was bound.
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
        // A NULL un_read_num stays null here instead of becoming 0, so callers must handle a null
        // count.
        final Integer _tmpUnReadNum;
        if (_cursor.isNull(14)) {
          _tmpUnReadNum = null;
        } else {
          _tmpUnReadNum = _cursor.getInt(14);
        }
        _item.setUnReadNum(_tmpUnReadNum);
        final Boolean _tmpSelect;
        final Integer _tmp_4;
        if (_cursor.isNull(15)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(15);
        }
        if (_tmp_4 == null) {
          _tmpSelect = null;
        } else {
          _tmpSelect = _tmp_4 != 0;
        }
        _item.setSelect(_tmpSelect);
        final Boolean _tmpDefault;
        final Integer _tmp_5;
        if (_cursor.isNull(16)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(16);
        }
        if (_tmp_5 == null) {
          _tmpDefault = null;
        } else {
          _tmpDefault = _tmp_5 != 0;
        }
        _item.setDefault(_tmpDefault);
        // Positions 17 to 23 are read without an isNull check because the entity stores them as
        // primitives. These are the columns the binders fill from primitive getters.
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
        // name is read at position 25, the column that queryRecentMessageSetsNotNull filters on.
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
        // on_top is read as a long to match the long bound on insert and update.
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
        // Each row gets its own new entity, so the objects in the returned list are distinct from
        // one another.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same as queryRecentMessageSets, but only rows whose name is not NULL. A row with an
  // empty-string name still qualifies, because only NULL is filtered out.
  @Override
  public List<ImMessageSetSecurity> queryRecentMessageSetsNotNull() {
    // The selected columns and their positions are identical to queryRecentMessageSets; only the
    // WHERE clause differs. The fixed indices below therefore read the same fields.
    final String _sql = "SELECT `ImMessageSetSecurity`.`id` AS `id`, `ImMessageSetSecurity`.`last_msg_id` AS `last_msg_id`, `ImMessageSetSecurity`.`type` AS `type`, `ImMessageSetSecurity`.`msg_type` AS `msg_type`, `ImMessageSetSecurity`.`msg_content` AS `msg_content`, `ImMessageSetSecurity`.`from_uid` AS `from_uid`, `ImMessageSetSecurity`.`read_flg` AS `read_flg`, `ImMessageSetSecurity`.`has_at_me` AS `has_at_me`, `ImMessageSetSecurity`.`send_time` AS `send_time`, `ImMessageSetSecurity`.`order_time` AS `order_time`, `ImMessageSetSecurity`.`update_time` AS `update_time`, `ImMessageSetSecurity`.`sim_account` AS `sim_account`, `ImMessageSetSecurity`.`sim_type` AS `sim_type`, `ImMessageSetSecurity`.`sim_packet_id` AS `sim_packet_id`, `ImMessageSetSecurity`.`un_read_num` AS `un_read_num`, `ImMessageSetSecurity`.`is_select` AS `is_select`, `ImMessageSetSecurity`.`is_default` AS `is_default`, `ImMessageSetSecurity`.`im_group_type` AS `im_group_type`, `ImMessageSetSecurity`.`is_forbidden` AS `is_forbidden`, `ImMessageSetSecurity`.`is_forbidden_sys` AS `is_forbidden_sys`, `ImMessageSetSecurity`.`is_big_flg` AS `is_big_flg`, `ImMessageSetSecurity`.`group_position` AS `group_position`, `ImMessageSetSecurity`.`security_type` AS `security_type`, `ImMessageSetSecurity`.`is_at` AS `is_at`, `ImMessageSetSecurity`.`uuid` AS `uuid`, `ImMessageSetSecurity`.`name` AS `name`, `ImMessageSetSecurity`.`avatar` AS `avatar`, `ImMessageSetSecurity`.`no_disturb` AS `no_disturb`, `ImMessageSetSecurity`.`on_top` AS `on_top`, `ImMessageSetSecurity`.`notify_type` AS `notify_type` FROM ImMessageSetSecurity WHERE name IS NOT NULL ORDER BY on_top DESC,send_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // If no row has a name, the result is an empty list.
      final List<ImMessageSetSecurity> _result = new ArrayList<ImMessageSetSecurity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ImMessageSetSecurity _item;
        _item = new ImMessageSetSecurity();
        // Position 0 is id, just as in the unfiltered query.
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
        // Boolean columns read back as in the other loops: nonzero is true, zero is false and NULL
        // is null.
        final Boolean _tmpReadFlag;
        final Integer _tmp;
        if (_cursor.isNull(6)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(6);
        }
        if (_tmp == null) {
          _tmpReadFlag = null;
        } else {
          _tmpReadFlag = _tmp != 0;
        }
        _item.setReadFlag(_tmpReadFlag);
        final Boolean _tmpHasAtMe;
        final Integer _tmp_1;
        if (_cursor.isNull(7)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(7);
        }
        if (_tmp_1 == null) {
          _tmpHasAtMe = null;
        } else {
          _tmpHasAtMe = _tmp_1 != 0;
        }
        _item.setHasAtMe(_tmpHasAtMe);
        // Dates are rebuilt from the stored text through ConverterFactory.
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
        final Boolean _tmpSelect;
        final Integer _tmp_4;
        if (_cursor.isNull(15)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(15);
        }
        if (_tmp_4 == null) {
          _tmpSelect = null;
        } else {
          _tmpSelect = _tmp_4 != 0;
        }
        _item.setSelect(_tmpSelect);
        final Boolean _tmpDefault;
        final Integer _tmp_5;
        if (_cursor.isNull(16)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(16);
        }
        if (_tmp_5 == null) {
          _tmpDefault = null;
        } else {
          _tmpDefault = _tmp_5 != 0;
        }
        _item.setDefault(_tmpDefault);
        // Primitive columns are read by fixed positions 17 through 23 with no null check.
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
          // Every row here has a non-null name, because of the WHERE clause.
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
        // Rows keep the order of ORDER BY: on_top descending first, then send_time descending.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Releases the cursor and the pooled query on every exit, as in the other one-shot reads.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns LiveData over the rows whose uuid equals the argument, which is named userId here. The
  // query runs when the LiveData becomes active and again after each write to ImMessageSetSecurity
  // that Room's invalidation tracker reports, delivering a fresh list each time.
  @Override
  public LiveData<List<ImMessageSetSecurity>> queryRecentMessageSetByUserId(final String userId) {
    // With SELECT *, the column order follows the table definition rather than this code. For that
    // reason, the callable below looks each column up by name rather than by position.
    final String _sql = "SELECT * FROM ImMessageSetSecurity WHERE uuid=?";
    // Takes one argument. Unlike the one-shot queries, this pooled query object stays bound for
    // the whole life of the LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId binds NULL, and uuid = NULL is true for no row, so the LiveData then delivers
    // empty lists.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Observes only the ImMessageSetSecurity table, and false means each run is not wrapped in a
    // transaction. Room calls the callable on its query executor, not on the thread that called
    // this method.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ImMessageSetSecurity"}, false, new Callable<List<ImMessageSetSecurity>>() {
      @Override
      public List<ImMessageSetSecurity> call() throws Exception {
        // Each run opens a new cursor over the same bound statement, so every rerun sees the
        // table's current contents.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved on each run. getColumnIndexOrThrow throws
          // IllegalArgumentException if a named column is missing from the result, instead of
          // reading a wrong position.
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
          // Sized from the match count; when nothing matches, observers receive an empty list.
          final List<ImMessageSetSecurity> _result = new ArrayList<ImMessageSetSecurity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ImMessageSetSecurity _item;
            _item = new ImMessageSetSecurity();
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
            // Boolean columns follow the usual mapping: NULL becomes null, 0 becomes false and
            // anything else becomes true.
            final Boolean _tmpReadFlag;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfReadFlag)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfReadFlag);
            }
            if (_tmp == null) {
              _tmpReadFlag = null;
            } else {
              _tmpReadFlag = _tmp != 0;
            }
            _item.setReadFlag(_tmpReadFlag);
            final Boolean _tmpHasAtMe;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfHasAtMe)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfHasAtMe);
            }
            if (_tmp_1 == null) {
              _tmpHasAtMe = null;
            } else {
              _tmpHasAtMe = _tmp_1 != 0;
            }
            _item.setHasAtMe(_tmpHasAtMe);
            // The send time is rebuilt from its stored text by ConverterFactory.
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
            final Boolean _tmpSelect;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfSelect)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfSelect);
            }
            if (_tmp_4 == null) {
              _tmpSelect = null;
            } else {
              _tmpSelect = _tmp_4 != 0;
            }
            _item.setSelect(_tmpSelect);
            final Boolean _tmpDefault;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDefault)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfDefault);
            }
            if (_tmp_5 == null) {
              _tmpDefault = null;
            } else {
              _tmpDefault = _tmp_5 != 0;
            }
            _item.setDefault(_tmpDefault);
            // The primitive columns are read by their looked-up indexes without a null check.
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
            // uuid equals the bound argument in every returned row.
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
          // The list is delivered to observers. This SQL has no ORDER BY, so rows come in whatever
          // order SQLite returns them.
          return _result;
        } finally {
          // Only the cursor is closed here. The statement stays bound so that the next
          // invalidation can rerun it.
          _cursor.close();
        }
      }

      // The pooled statement is released only when the callable is garbage collected, because the
      // LiveData may rerun the query at any time until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot form of the uuid lookup. It runs at once on the calling thread and returns a list,
  // with no ordering because the SQL has no ORDER BY.
  @Override
  public List<ImMessageSetSecurity> queryRecentMessageSetByUuid(final String uuid) {
    final String _sql = "SELECT * FROM ImMessageSetSecurity WHERE uuid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uuid binds NULL, which matches no row, so an empty list is returned.
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    // The blocking-call check runs before the query executes, as in the other direct reads.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name because SELECT * follows the table's column order.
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
      // Sized from the match count. If several rows share the uuid, each appears as its own
      // entity.
      final List<ImMessageSetSecurity> _result = new ArrayList<ImMessageSetSecurity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ImMessageSetSecurity _item;
        _item = new ImMessageSetSecurity();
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
        // Boolean decoding is the same as in the other loops.
        final Boolean _tmpReadFlag;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfReadFlag)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfReadFlag);
        }
        if (_tmp == null) {
          _tmpReadFlag = null;
        } else {
          _tmpReadFlag = _tmp != 0;
        }
        _item.setReadFlag(_tmpReadFlag);
        final Boolean _tmpHasAtMe;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfHasAtMe)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfHasAtMe);
        }
        if (_tmp_1 == null) {
          _tmpHasAtMe = null;
        } else {
          _tmpHasAtMe = _tmp_1 != 0;
        }
        _item.setHasAtMe(_tmpHasAtMe);
        // Dates are rebuilt through ConverterFactory from the stored text.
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
        final Boolean _tmpSelect;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfSelect)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfSelect);
        }
        if (_tmp_4 == null) {
          _tmpSelect = null;
        } else {
          _tmpSelect = _tmp_4 != 0;
        }
        _item.setSelect(_tmpSelect);
        final Boolean _tmpDefault;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfDefault)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfDefault);
        }
        if (_tmp_5 == null) {
          _tmpDefault = null;
        } else {
          _tmpDefault = _tmp_5 != 0;
        }
        _item.setDefault(_tmpDefault);
        // Primitive fields are filled without an isNull check.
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
      // An unmatched uuid yields an empty list, not null.
      return _result;
    } finally {
      // The cursor and the pooled query are both released here, unlike the LiveData variant, which
      // keeps its query until the callable is finalized.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the rows whose sim_account equals the argument, read once on the calling thread with
  // no ORDER BY.
  @Override
  public List<ImMessageSetSecurity> queryRecentMessageSetBySessionId(final String simAccount) {
    final String _sql = "SELECT * FROM ImMessageSetSecurity WHERE sim_account=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null simAccount binds NULL, and sim_account = NULL matches no row, so the result is empty.
    if (simAccount == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, simAccount);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, as in the other SELECT * queries.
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
      // Sized from the match count; no match gives an empty list.
      final List<ImMessageSetSecurity> _result = new ArrayList<ImMessageSetSecurity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ImMessageSetSecurity _item;
        _item = new ImMessageSetSecurity();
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
        // The Boolean, Date and primitive handling below matches the other read loops field for
        // field.
        final Boolean _tmpReadFlag;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfReadFlag)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfReadFlag);
        }
        if (_tmp == null) {
          _tmpReadFlag = null;
        } else {
          _tmpReadFlag = _tmp != 0;
        }
        _item.setReadFlag(_tmpReadFlag);
        final Boolean _tmpHasAtMe;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfHasAtMe)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfHasAtMe);
        }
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
          // sim_account equals the bound argument in every returned row.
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
        final Boolean _tmpSelect;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfSelect)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfSelect);
        }
        if (_tmp_4 == null) {
          _tmpSelect = null;
        } else {
          _tmpSelect = _tmp_4 != 0;
        }
        _item.setSelect(_tmpSelect);
        final Boolean _tmpDefault;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfDefault)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfDefault);
        }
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
      // The list holds one entity per matching row, in the order SQLite returned them.
      return _result;
    } finally {
      // The cursor and the query are released on every exit.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns rows with msg_type 1 and no_disturb 2, ordered by send_time only, largest first;
  // on_top is not a sort key here. A row where either column is NULL is left out, because a
  // comparison with NULL is not true. Example: a row with msg_type 1 and a null no_disturb is
  // excluded.
  @Override
  public List<ImMessageSetSecurity> queryFoldMessageSets() {
    // Uses the same fixed thirty-column list as the other explicit SELECTs, so positions 0 to 29
    // are read below.
    final String _sql = "SELECT `ImMessageSetSecurity`.`id` AS `id`, `ImMessageSetSecurity`.`last_msg_id` AS `last_msg_id`, `ImMessageSetSecurity`.`type` AS `type`, `ImMessageSetSecurity`.`msg_type` AS `msg_type`, `ImMessageSetSecurity`.`msg_content` AS `msg_content`, `ImMessageSetSecurity`.`from_uid` AS `from_uid`, `ImMessageSetSecurity`.`read_flg` AS `read_flg`, `ImMessageSetSecurity`.`has_at_me` AS `has_at_me`, `ImMessageSetSecurity`.`send_time` AS `send_time`, `ImMessageSetSecurity`.`order_time` AS `order_time`, `ImMessageSetSecurity`.`update_time` AS `update_time`, `ImMessageSetSecurity`.`sim_account` AS `sim_account`, `ImMessageSetSecurity`.`sim_type` AS `sim_type`, `ImMessageSetSecurity`.`sim_packet_id` AS `sim_packet_id`, `ImMessageSetSecurity`.`un_read_num` AS `un_read_num`, `ImMessageSetSecurity`.`is_select` AS `is_select`, `ImMessageSetSecurity`.`is_default` AS `is_default`, `ImMessageSetSecurity`.`im_group_type` AS `im_group_type`, `ImMessageSetSecurity`.`is_forbidden` AS `is_forbidden`, `ImMessageSetSecurity`.`is_forbidden_sys` AS `is_forbidden_sys`, `ImMessageSetSecurity`.`is_big_flg` AS `is_big_flg`, `ImMessageSetSecurity`.`group_position` AS `group_position`, `ImMessageSetSecurity`.`security_type` AS `security_type`, `ImMessageSetSecurity`.`is_at` AS `is_at`, `ImMessageSetSecurity`.`uuid` AS `uuid`, `ImMessageSetSecurity`.`name` AS `name`, `ImMessageSetSecurity`.`avatar` AS `avatar`, `ImMessageSetSecurity`.`no_disturb` AS `no_disturb`, `ImMessageSetSecurity`.`on_top` AS `on_top`, `ImMessageSetSecurity`.`notify_type` AS `notify_type` FROM ImMessageSetSecurity WHERE msg_type = 1 AND no_disturb = 2 ORDER BY send_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // If no row matches both conditions, an empty list comes back.
      final List<ImMessageSetSecurity> _result = new ArrayList<ImMessageSetSecurity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ImMessageSetSecurity _item;
        _item = new ImMessageSetSecurity();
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
          // msg_type is 1 for every row returned here, by the WHERE clause.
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
        final Boolean _tmpReadFlag;
        final Integer _tmp;
        if (_cursor.isNull(6)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(6);
        }
        if (_tmp == null) {
          _tmpReadFlag = null;
        } else {
          _tmpReadFlag = _tmp != 0;
        }
        _item.setReadFlag(_tmpReadFlag);
        final Boolean _tmpHasAtMe;
        final Integer _tmp_1;
        if (_cursor.isNull(7)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(7);
        }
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
        // send_time drives this list's order and is rebuilt as a Date here.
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
        final Boolean _tmpSelect;
        final Integer _tmp_4;
        if (_cursor.isNull(15)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(15);
        }
        if (_tmp_4 == null) {
          _tmpSelect = null;
        } else {
          _tmpSelect = _tmp_4 != 0;
        }
        _item.setSelect(_tmpSelect);
        final Boolean _tmpDefault;
        final Integer _tmp_5;
        if (_cursor.isNull(16)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(16);
        }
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
          // no_disturb is 2 for every row returned here, by the WHERE clause.
          _tmpNoDisturb = _cursor.getInt(27);
        }
        _item.setNoDisturb(_tmpNoDisturb);
        final long _tmpOnTop;
        // on_top is still read into the entity even though this query does not sort by it.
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
      // Rows arrive ordered by send_time descending.
      return _result;
    } finally {
      // The cursor and the pooled query are released on every exit.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns rows whose msg_type is 0 or 1, pinned first and then by send_time descending. A row
  // with any other msg_type, or with a NULL one, is left out; for example, a row with msg_type 2
  // never appears here.
  @Override
  public List<ImMessageSetSecurity> queryChatMessageSets() {
    // The OR needs no parentheses only because it is the sole condition. Adding another condition
    // with AND would require parentheses, since AND binds tighter than OR in SQL.
    final String _sql = "SELECT `ImMessageSetSecurity`.`id` AS `id`, `ImMessageSetSecurity`.`last_msg_id` AS `last_msg_id`, `ImMessageSetSecurity`.`type` AS `type`, `ImMessageSetSecurity`.`msg_type` AS `msg_type`, `ImMessageSetSecurity`.`msg_content` AS `msg_content`, `ImMessageSetSecurity`.`from_uid` AS `from_uid`, `ImMessageSetSecurity`.`read_flg` AS `read_flg`, `ImMessageSetSecurity`.`has_at_me` AS `has_at_me`, `ImMessageSetSecurity`.`send_time` AS `send_time`, `ImMessageSetSecurity`.`order_time` AS `order_time`, `ImMessageSetSecurity`.`update_time` AS `update_time`, `ImMessageSetSecurity`.`sim_account` AS `sim_account`, `ImMessageSetSecurity`.`sim_type` AS `sim_type`, `ImMessageSetSecurity`.`sim_packet_id` AS `sim_packet_id`, `ImMessageSetSecurity`.`un_read_num` AS `un_read_num`, `ImMessageSetSecurity`.`is_select` AS `is_select`, `ImMessageSetSecurity`.`is_default` AS `is_default`, `ImMessageSetSecurity`.`im_group_type` AS `im_group_type`, `ImMessageSetSecurity`.`is_forbidden` AS `is_forbidden`, `ImMessageSetSecurity`.`is_forbidden_sys` AS `is_forbidden_sys`, `ImMessageSetSecurity`.`is_big_flg` AS `is_big_flg`, `ImMessageSetSecurity`.`group_position` AS `group_position`, `ImMessageSetSecurity`.`security_type` AS `security_type`, `ImMessageSetSecurity`.`is_at` AS `is_at`, `ImMessageSetSecurity`.`uuid` AS `uuid`, `ImMessageSetSecurity`.`name` AS `name`, `ImMessageSetSecurity`.`avatar` AS `avatar`, `ImMessageSetSecurity`.`no_disturb` AS `no_disturb`, `ImMessageSetSecurity`.`on_top` AS `on_top`, `ImMessageSetSecurity`.`notify_type` AS `notify_type` FROM ImMessageSetSecurity WHERE msg_type = 0 OR msg_type = 1 ORDER BY on_top DESC,send_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // When no row has msg_type 0 or 1, the result is an empty list.
      final List<ImMessageSetSecurity> _result = new ArrayList<ImMessageSetSecurity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ImMessageSetSecurity _item;
        _item = new ImMessageSetSecurity();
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
          // msg_type is 0 or 1 for every row returned here.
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
        final Boolean _tmpReadFlag;
        final Integer _tmp;
        if (_cursor.isNull(6)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(6);
        }
        if (_tmp == null) {
          _tmpReadFlag = null;
        } else {
          _tmpReadFlag = _tmp != 0;
        }
        _item.setReadFlag(_tmpReadFlag);
        final Boolean _tmpHasAtMe;
        final Integer _tmp_1;
        if (_cursor.isNull(7)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(7);
        }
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
        // The send time is rebuilt from text through ConverterFactory.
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
        final Boolean _tmpSelect;
        final Integer _tmp_4;
        if (_cursor.isNull(15)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(15);
        }
        if (_tmp_4 == null) {
          _tmpSelect = null;
        } else {
          _tmpSelect = _tmp_4 != 0;
        }
        _item.setSelect(_tmpSelect);
        final Boolean _tmpDefault;
        final Integer _tmp_5;
        if (_cursor.isNull(16)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(16);
        }
        if (_tmp_5 == null) {
          _tmpDefault = null;
        } else {
          _tmpDefault = _tmp_5 != 0;
        }
        _item.setDefault(_tmpDefault);
        final int _tmpGroupType;
        // Primitive columns 17 to 23 are read by fixed position.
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
        // on_top is the first sort key of this list.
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
      // Pinned rows come first, then rows by descending send_time.
      return _result;
    } finally {
      // Releases the cursor and the pooled query whether the loop finishes or throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list. This class calls ConverterFactory through static methods, so it asks
  // Room for no converter instances.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
