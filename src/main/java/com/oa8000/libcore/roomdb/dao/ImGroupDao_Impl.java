/*
 * Stores, changes and reads ImGroup rows in a Room-managed SQLite table, implementing ImGroupDao
 * over the one RoomDatabase passed to the constructor. The constructor builds five reusable
 * statements: entity adapters for insert, delete-by-id and full-row update, plus two fixed
 * statements that clear the table or rename rows by uuid. Write methods bind entity fields or
 * arguments to these statements and run them inside a transaction that commits only when no
 * exception escapes. Read methods bind their arguments to a pooled query, walk the cursor row by
 * row and copy each column into a new ImGroup through its setters. Each read method closes its
 * cursor and releases its query in a finally block.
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

import com.oa8000.libcore.roomdb.bean.ImGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each overriding method first calls assertNotSuspendingTransaction, so each is a blocking call on
 * the caller's thread. Column positions 1 to 24 in the insert and update binders must follow the
 * column lists in their SQL strings. Adding a field to ImGroup means changing the SQL text, both
 * binders and all six cursor-to-ImGroup mappers together.
 */
public final class ImGroupDao_Impl implements ImGroupDao {
  /**
   * The one database that every adapter, shared statement and query in this class runs against; it
   * is also used to begin and end each transaction.
   */
  private final RoomDatabase __db;

  /**
   * Compiles the 24-column INSERT on first use and reuses it; binding maps each ImGroup field to
   * its placeholder in the column order of the SQL string.
   */
  private final EntityInsertionAdapter<ImGroup> __insertionAdapterOfImGroup;

  /**
   * Deletes by the id column alone, so every other field of the passed ImGroup is ignored when a
   * row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<ImGroup> __deletionAdapterOfImGroup;

  /**
   * Rewrites all 24 columns of the row whose id matches the entity's id, taking the 25th
   * placeholder from that same id.
   */
  private final EntityDeletionOrUpdateAdapter<ImGroup> __updateAdapterOfImGroup;

  /**
   * Holds the parameterless DELETE that empties the table; being shared, repeated calls reuse one
   * compiled statement while it is not in use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllGroups;

  /**
   * Holds the two-placeholder rename statement; callers must acquire it, bind both arguments, run
   * it and release it, in that order.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateGroupName;

  public ImGroupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter's base class calls createQuery to compile the statement, then calls bind for
    // each entity before executing it.
    this.__insertionAdapterOfImGroup = new EntityInsertionAdapter<ImGroup>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict, such as a second row with an id already present,
        // throw and undo this statement. insertGroup runs inside a transaction that then never
        // gets marked successful, so rows inserted earlier in the same call are rolled back too.
        return "INSERT OR ABORT INTO `ImGroup` (`id`,`group_id`,`description`,`type`,`create_date`,`num`,`group_key`,`group_members`,`sim_group_id`,`notice`,`invite_mode`,`group_position`,`is_forbidden`,`is_forbidden_sys`,`is_big_flg`,`my_group_nickname`,`is_hide_nickname`,`is_hide_group_qr`,`uuid`,`name`,`avatar`,`no_disturb`,`on_top`,`notify_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholders are 1-based and follow the column list above: position 1 is id, 2 is
      // group_id, and so on up to 24 for notify_type. Nullable wrapper fields go through a null
      // check, so a missing value becomes SQL NULL instead of an unboxing NullPointerException.
      @Override
      public void bind(SupportSQLiteStatement stmt, ImGroup value) {
        // A null id is bound as NULL rather than skipped, so the placeholder count stays at 24
        // either way.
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
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        // type and num are bound directly with no null check, so they are never NULL in rows this
        // adapter writes.
        stmt.bindLong(4, value.getType());
        if (value.getCreateDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getCreateDate());
        }
        stmt.bindLong(6, value.getNum());
        if (value.getGroupKey() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGroupKey());
        }
        if (value.getGroupMembers() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getGroupMembers());
        }
        if (value.getSimGroupId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSimGroupId());
        }
        if (value.getNotice() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNotice());
        }
        if (value.getInviteMode() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getInviteMode());
        }
        if (value.getGroupPosition() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getGroupPosition());
        }
        // is_forbidden, is_forbidden_sys and is_big_flg are written as the int values the getters
        // return. The two hide flags below start out as booleans instead.
        stmt.bindLong(13, value.getIsForbidden());
        stmt.bindLong(14, value.getIsForbiddenSys());
        stmt.bindLong(15, value.getIsBigFlg());
        if (value.getMyGroupNickname() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getMyGroupNickname());
        }
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false; the
        // readers turn any non-zero value back into true.
        final int _tmp;
        _tmp = value.isHideNickname() ? 1 : 0;
        stmt.bindLong(17, _tmp);
        final int _tmp_1;
        // isHideGroupER is written to the is_hide_group_qr column at position 18, and the readers
        // fill it back through setHideGroupER from that same column.
        _tmp_1 = value.isHideGroupER() ? 1 : 0;
        stmt.bindLong(18, _tmp_1);
        if (value.getUuid() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getUuid());
        }
        if (value.getName() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getName());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getAvatar());
        }
        if (value.getNoDisturb() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getNoDisturb());
        }
        // on_top is bound as a long with no null check; every reader reads it back with getLong.
        stmt.bindLong(23, value.getOnTop());
        if (value.getNotifyType() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getNotifyType());
        }
      }
    };
    // handleMultiple binds and runs this statement for each entity it is given, in turn; only
    // getId is consulted.
    this.__deletionAdapterOfImGroup = new EntityDeletionOrUpdateAdapter<ImGroup>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ImGroup` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImGroup value) {
        // In SQL, id = NULL is never true, so an entity whose id is null deletes nothing and
        // raises no error.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // Uses the same binding layout as the insertion adapter for positions 1 to 24 and adds the key
    // for the WHERE clause at position 25.
    this.__updateAdapterOfImGroup = new EntityDeletionOrUpdateAdapter<ImGroup>(__db) {
      @Override
      public String createQuery() {
        // id appears both in SET and in WHERE and is bound to the same value, so a row's key never
        // changes here. OR ABORT throws if the new values break a constraint.
        return "UPDATE OR ABORT `ImGroup` SET `id` = ?,`group_id` = ?,`description` = ?,`type` = ?,`create_date` = ?,`num` = ?,`group_key` = ?,`group_members` = ?,`sim_group_id` = ?,`notice` = ?,`invite_mode` = ?,`group_position` = ?,`is_forbidden` = ?,`is_forbidden_sys` = ?,`is_big_flg` = ?,`my_group_nickname` = ?,`is_hide_nickname` = ?,`is_hide_group_qr` = ?,`uuid` = ?,`name` = ?,`avatar` = ?,`no_disturb` = ?,`on_top` = ?,`notify_type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImGroup value) {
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
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        stmt.bindLong(4, value.getType());
        if (value.getCreateDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getCreateDate());
        }
        stmt.bindLong(6, value.getNum());
        if (value.getGroupKey() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGroupKey());
        }
        if (value.getGroupMembers() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getGroupMembers());
        }
        if (value.getSimGroupId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSimGroupId());
        }
        if (value.getNotice() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNotice());
        }
        if (value.getInviteMode() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getInviteMode());
        }
        if (value.getGroupPosition() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getGroupPosition());
        }
        stmt.bindLong(13, value.getIsForbidden());
        stmt.bindLong(14, value.getIsForbiddenSys());
        stmt.bindLong(15, value.getIsBigFlg());
        if (value.getMyGroupNickname() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getMyGroupNickname());
        }
        // The update writes the hide flags as 1 or 0 exactly as the insert does, so a row read
        // back after either holds the same values.
        final int _tmp;
        _tmp = value.isHideNickname() ? 1 : 0;
        stmt.bindLong(17, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isHideGroupER() ? 1 : 0;
        stmt.bindLong(18, _tmp_1);
        if (value.getUuid() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getUuid());
        }
        if (value.getName() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getName());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getAvatar());
        }
        if (value.getNoDisturb() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getNoDisturb());
        }
        stmt.bindLong(23, value.getOnTop());
        if (value.getNotifyType() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getNotifyType());
        }
        // Position 25 selects the row to change; a null id matches no row, leaving the table
        // untouched.
        if (value.getId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getId());
        }
      }
    };
    // A SharedSQLiteStatement compiles its SQL on the first acquire and hands back the same
    // compiled statement on later calls while it is free.
    this.__preparedStmtOfDeleteAllGroups = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row of the table is removed.
        final String _query = "DELETE FROM IMGROUP";
        return _query;
      }
    };
    // Placeholder 1 is the new name and placeholder 2 is the uuid to match, the reverse of the
    // argument order of updateGroupName.
    this.__preparedStmtOfUpdateGroupName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite matches table names without regard to case, so IMGROUP here names the same table
        // as ImGroup in the adapters. Every row with the given uuid is renamed, whether that is
        // none, one or several.
        final String _query = "UPDATE IMGROUP SET name = ? WHERE uuid = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts all given groups in one transaction and returns one row id per group, in argument
   * order. An empty array inserts nothing and returns an empty list.
   */
  @Override
  public List<Long> insertGroup(final ImGroup... groups) {
    // Room's guard against running this blocking call from a coroutine context inherited from a
    // suspending transaction; it throws before any statement is touched.
    __db.assertNotSuspendingTransaction();
    // Wrapping the whole batch in one transaction makes the inserts all-or-nothing: if any row
    // fails, none of the earlier rows from this call remain.
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfImGroup.insertAndReturnIdsList(groups);
      // Must run after the last insert and before the finally block; without it, endTransaction
      // rolls the batch back even though nothing threw.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both paths. It commits when the transaction was marked successful, otherwise it
      // rolls back while the exception propagates.
      __db.endTransaction();
    }
  }

  /**
   * Removes the rows whose id matches each given group, all in one transaction; groups with
   * unmatched or null ids are skipped silently.
   */
  @Override
  public void deleteGroup(final ImGroup... groups) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per entity, so a failure part-way through makes the
      // rollback undo the deletes already done in this call.
      __deletionAdapterOfImGroup.handleMultiple(groups);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites each matching row with every field of the given group, in one transaction; a group
   * whose id matches no row changes nothing.
   */
  @Override
  public void updateGroup(final ImGroup... groups) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rows are updated one entity at a time in argument order; if two groups share an id, the
      // values of the later one are what remain.
      __updateAdapterOfImGroup.handleMultiple(groups);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the table inside a transaction; the number of deleted rows is not returned.
   */
  @Override
  public void deleteAllGroups() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction begins and released only after it
    // ends, so no other caller reuses it while this one runs.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllGroups.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, which this method drops.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction in the finally block, so the statement is handed back
      // even when the delete throws.
      __preparedStmtOfDeleteAllGroups.release(_stmt);
    }
  }

  /**
   * Sets name on every row whose uuid equals the given uuid, in one transaction. A null name
   * stores NULL, and a null uuid matches no row because uuid = NULL is never true.
   */
  @Override
  public void updateGroupName(final String uuid, final String name) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroupName.acquire();
    // Index 1 takes name and index 2 takes uuid, following the placeholder order in the SQL rather
    // than the parameter order of this method.
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (uuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uuid);
    }
    __db.beginTransaction();
    try {
      // The bindings are already in place, so only execution happens inside the transaction; the
      // count of renamed rows is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Handing the statement back lets the next caller acquire the same compiled statement; that
      // caller rebinds both placeholders before running it.
      __preparedStmtOfUpdateGroupName.release(_stmt);
    }
  }

  /**
   * Returns every group whose uuid equals the argument, each as a new ImGroup. No matching row
   * gives an empty list, and so does a null uuid, since uuid = NULL matches nothing.
   */
  @Override
  public List<ImGroup> searchGroups(final String uuid) {
    final String _sql = "SELECT * FROM IMGROUP WHERE uuid = ?";
    // RoomSQLiteQuery.acquire takes a pooled query object with one argument slot; it must be
    // handed back with release once the cursor is done, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    __db.assertNotSuspendingTransaction();
    // The false argument keeps the cursor as SQLite returns it instead of copying it into memory
    // first, and null means the query has no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, since SELECT * leaves their
      // order to the table definition. A missing column throws IllegalArgumentException here
      // instead of a wrong field being read later.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
      final int _cursorIndexOfGroupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "group_key");
      final int _cursorIndexOfGroupMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "group_members");
      final int _cursorIndexOfSimGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_group_id");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfInviteMode = CursorUtil.getColumnIndexOrThrow(_cursor, "invite_mode");
      final int _cursorIndexOfGroupPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "group_position");
      final int _cursorIndexOfIsForbidden = CursorUtil.getColumnIndexOrThrow(_cursor, "is_forbidden");
      final int _cursorIndexOfIsForbiddenSys = CursorUtil.getColumnIndexOrThrow(_cursor, "is_forbidden_sys");
      final int _cursorIndexOfIsBigFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "is_big_flg");
      final int _cursorIndexOfMyGroupNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "my_group_nickname");
      final int _cursorIndexOfHideNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hide_nickname");
      final int _cursorIndexOfHideGroupER = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hide_group_qr");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfNoDisturb = CursorUtil.getColumnIndexOrThrow(_cursor, "no_disturb");
      final int _cursorIndexOfOnTop = CursorUtil.getColumnIndexOrThrow(_cursor, "on_top");
      final int _cursorIndexOfNotifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type");
      // getCount sizes the list to the number of rows, so it does not need to grow while it fills.
      final List<ImGroup> _result = new ArrayList<ImGroup>(_cursor.getCount());
      // Rows arrive in whatever order SQLite yields them, because the SQL has no ORDER BY.
      while(_cursor.moveToNext()) {
        final ImGroup _item;
        _item = new ImGroup();
        final Long _tmpId;
        // isNull is checked before reading, so a NULL column yields a null Long instead of going
        // through getLong.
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
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final int _tmpType;
        // type is read with getInt and no null check, matching the unchecked bind on the write
        // side.
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final Long _tmpCreateDate;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmpCreateDate = null;
        } else {
          _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
        }
        _item.setCreateDate(_tmpCreateDate);
        final int _tmpNum;
        _tmpNum = _cursor.getInt(_cursorIndexOfNum);
        _item.setNum(_tmpNum);
        final String _tmpGroupKey;
        if (_cursor.isNull(_cursorIndexOfGroupKey)) {
          _tmpGroupKey = null;
        } else {
          _tmpGroupKey = _cursor.getString(_cursorIndexOfGroupKey);
        }
        _item.setGroupKey(_tmpGroupKey);
        final String _tmpGroupMembers;
        if (_cursor.isNull(_cursorIndexOfGroupMembers)) {
          _tmpGroupMembers = null;
        } else {
          _tmpGroupMembers = _cursor.getString(_cursorIndexOfGroupMembers);
        }
        _item.setGroupMembers(_tmpGroupMembers);
        final String _tmpSimGroupId;
        if (_cursor.isNull(_cursorIndexOfSimGroupId)) {
          _tmpSimGroupId = null;
        } else {
          _tmpSimGroupId = _cursor.getString(_cursorIndexOfSimGroupId);
        }
        _item.setSimGroupId(_tmpSimGroupId);
        final String _tmpNotice;
        if (_cursor.isNull(_cursorIndexOfNotice)) {
          _tmpNotice = null;
        } else {
          _tmpNotice = _cursor.getString(_cursorIndexOfNotice);
        }
        _item.setNotice(_tmpNotice);
        // invite_mode is read into an Integer after an isNull check, so a NULL stored by the
        // adapters comes back as null.
        final Integer _tmpInviteMode;
        if (_cursor.isNull(_cursorIndexOfInviteMode)) {
          _tmpInviteMode = null;
        } else {
          _tmpInviteMode = _cursor.getInt(_cursorIndexOfInviteMode);
        }
        _item.setInviteMode(_tmpInviteMode);
        final Integer _tmpGroupPosition;
        if (_cursor.isNull(_cursorIndexOfGroupPosition)) {
          _tmpGroupPosition = null;
        } else {
          _tmpGroupPosition = _cursor.getInt(_cursorIndexOfGroupPosition);
        }
        _item.setGroupPosition(_tmpGroupPosition);
        final int _tmpIsForbidden;
        _tmpIsForbidden = _cursor.getInt(_cursorIndexOfIsForbidden);
        _item.setIsForbidden(_tmpIsForbidden);
        final int _tmpIsForbiddenSys;
        _tmpIsForbiddenSys = _cursor.getInt(_cursorIndexOfIsForbiddenSys);
        _item.setIsForbiddenSys(_tmpIsForbiddenSys);
        final int _tmpIsBigFlg;
        _tmpIsBigFlg = _cursor.getInt(_cursorIndexOfIsBigFlg);
        _item.setIsBigFlg(_tmpIsBigFlg);
        final String _tmpMyGroupNickname;
        if (_cursor.isNull(_cursorIndexOfMyGroupNickname)) {
          _tmpMyGroupNickname = null;
        } else {
          _tmpMyGroupNickname = _cursor.getString(_cursorIndexOfMyGroupNickname);
        }
        _item.setMyGroupNickname(_tmpMyGroupNickname);
        final boolean _tmpHideNickname;
        // The stored flag is read as an int and compared with 0, so 1 and any other non-zero
        // value, such as 2, become true.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHideNickname);
        _tmpHideNickname = _tmp != 0;
        _item.setHideNickname(_tmpHideNickname);
        final boolean _tmpHideGroupER;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHideGroupER);
        _tmpHideGroupER = _tmp_1 != 0;
        _item.setHideGroupER(_tmpHideGroupER);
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
        // on_top is read with getLong, unlike the int columns around it, and is held in a long.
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
      // The list holds one new ImGroup per row, each with all 24 fields set from that row.
      return _result;
    } finally {
      // Both steps run even when mapping a row throws, so neither the cursor nor the pooled query
      // is left open.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every group whose sim_group_id equals the argument, mapped the same way as
   * searchGroups; a null argument gives an empty list.
   */
  @Override
  public List<ImGroup> searchGroupsBySimGroupId(final String simGroupId) {
    final String _sql = "SELECT * FROM IMGROUP WHERE sim_group_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (simGroupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, simGroupId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
      final int _cursorIndexOfGroupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "group_key");
      final int _cursorIndexOfGroupMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "group_members");
      final int _cursorIndexOfSimGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_group_id");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfInviteMode = CursorUtil.getColumnIndexOrThrow(_cursor, "invite_mode");
      final int _cursorIndexOfGroupPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "group_position");
      final int _cursorIndexOfIsForbidden = CursorUtil.getColumnIndexOrThrow(_cursor, "is_forbidden");
      final int _cursorIndexOfIsForbiddenSys = CursorUtil.getColumnIndexOrThrow(_cursor, "is_forbidden_sys");
      final int _cursorIndexOfIsBigFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "is_big_flg");
      final int _cursorIndexOfMyGroupNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "my_group_nickname");
      final int _cursorIndexOfHideNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hide_nickname");
      final int _cursorIndexOfHideGroupER = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hide_group_qr");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfNoDisturb = CursorUtil.getColumnIndexOrThrow(_cursor, "no_disturb");
      final int _cursorIndexOfOnTop = CursorUtil.getColumnIndexOrThrow(_cursor, "on_top");
      final int _cursorIndexOfNotifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type");
      final List<ImGroup> _result = new ArrayList<ImGroup>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ImGroup _item;
        _item = new ImGroup();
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
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final Long _tmpCreateDate;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmpCreateDate = null;
        } else {
          _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
        }
        _item.setCreateDate(_tmpCreateDate);
        final int _tmpNum;
        _tmpNum = _cursor.getInt(_cursorIndexOfNum);
        _item.setNum(_tmpNum);
        final String _tmpGroupKey;
        if (_cursor.isNull(_cursorIndexOfGroupKey)) {
          _tmpGroupKey = null;
        } else {
          _tmpGroupKey = _cursor.getString(_cursorIndexOfGroupKey);
        }
        _item.setGroupKey(_tmpGroupKey);
        final String _tmpGroupMembers;
        if (_cursor.isNull(_cursorIndexOfGroupMembers)) {
          _tmpGroupMembers = null;
        } else {
          _tmpGroupMembers = _cursor.getString(_cursorIndexOfGroupMembers);
        }
        _item.setGroupMembers(_tmpGroupMembers);
        final String _tmpSimGroupId;
        if (_cursor.isNull(_cursorIndexOfSimGroupId)) {
          _tmpSimGroupId = null;
        } else {
          _tmpSimGroupId = _cursor.getString(_cursorIndexOfSimGroupId);
        }
        _item.setSimGroupId(_tmpSimGroupId);
        final String _tmpNotice;
        if (_cursor.isNull(_cursorIndexOfNotice)) {
          _tmpNotice = null;
        } else {
          _tmpNotice = _cursor.getString(_cursorIndexOfNotice);
        }
        _item.setNotice(_tmpNotice);
        // invite_mode, group_position and no_disturb are the nullable integer columns and are read
        // into Integer objects; the other integer columns are read without a null check.
        final Integer _tmpInviteMode;
        if (_cursor.isNull(_cursorIndexOfInviteMode)) {
          _tmpInviteMode = null;
        } else {
          _tmpInviteMode = _cursor.getInt(_cursorIndexOfInviteMode);
        }
        _item.setInviteMode(_tmpInviteMode);
        final Integer _tmpGroupPosition;
        if (_cursor.isNull(_cursorIndexOfGroupPosition)) {
          _tmpGroupPosition = null;
        } else {
          _tmpGroupPosition = _cursor.getInt(_cursorIndexOfGroupPosition);
        }
        _item.setGroupPosition(_tmpGroupPosition);
        final int _tmpIsForbidden;
        _tmpIsForbidden = _cursor.getInt(_cursorIndexOfIsForbidden);
        _item.setIsForbidden(_tmpIsForbidden);
        final int _tmpIsForbiddenSys;
        _tmpIsForbiddenSys = _cursor.getInt(_cursorIndexOfIsForbiddenSys);
        _item.setIsForbiddenSys(_tmpIsForbiddenSys);
        final int _tmpIsBigFlg;
        _tmpIsBigFlg = _cursor.getInt(_cursorIndexOfIsBigFlg);
        _item.setIsBigFlg(_tmpIsBigFlg);
        final String _tmpMyGroupNickname;
        if (_cursor.isNull(_cursorIndexOfMyGroupNickname)) {
          _tmpMyGroupNickname = null;
        } else {
          _tmpMyGroupNickname = _cursor.getString(_cursorIndexOfMyGroupNickname);
        }
        _item.setMyGroupNickname(_tmpMyGroupNickname);
        final boolean _tmpHideNickname;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHideNickname);
        _tmpHideNickname = _tmp != 0;
        _item.setHideNickname(_tmpHideNickname);
        final boolean _tmpHideGroupER;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHideGroupER);
        _tmpHideGroupER = _tmp_1 != 0;
        _item.setHideGroupER(_tmpHideGroupER);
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
      _statement.release();
    }
  }

  /**
   * Returns every row of the table as ImGroup objects, or an empty list when the table is empty.
   */
  @Override
  public List<ImGroup> searchAll() {
    // Columns are listed and aliased in a fixed order, so the loop below reads them by position 0
    // to 23 instead of looking names up. The order here and the indices there must change
    // together.
    final String _sql = "SELECT `IMGROUP`.`id` AS `id`, `IMGROUP`.`group_id` AS `group_id`, `IMGROUP`.`description` AS `description`, `IMGROUP`.`type` AS `type`, `IMGROUP`.`create_date` AS `create_date`, `IMGROUP`.`num` AS `num`, `IMGROUP`.`group_key` AS `group_key`, `IMGROUP`.`group_members` AS `group_members`, `IMGROUP`.`sim_group_id` AS `sim_group_id`, `IMGROUP`.`notice` AS `notice`, `IMGROUP`.`invite_mode` AS `invite_mode`, `IMGROUP`.`group_position` AS `group_position`, `IMGROUP`.`is_forbidden` AS `is_forbidden`, `IMGROUP`.`is_forbidden_sys` AS `is_forbidden_sys`, `IMGROUP`.`is_big_flg` AS `is_big_flg`, `IMGROUP`.`my_group_nickname` AS `my_group_nickname`, `IMGROUP`.`is_hide_nickname` AS `is_hide_nickname`, `IMGROUP`.`is_hide_group_qr` AS `is_hide_group_qr`, `IMGROUP`.`uuid` AS `uuid`, `IMGROUP`.`name` AS `name`, `IMGROUP`.`avatar` AS `avatar`, `IMGROUP`.`no_disturb` AS `no_disturb`, `IMGROUP`.`on_top` AS `on_top`, `IMGROUP`.`notify_type` AS `notify_type` FROM IMGROUP";
    // There are zero argument slots because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ImGroup> _result = new ArrayList<ImGroup>(_cursor.getCount());
      // An empty table skips the loop entirely and returns the empty list.
      while(_cursor.moveToNext()) {
        final ImGroup _item;
        _item = new ImGroup();
        final Long _tmpId;
        // Index 0 is id, the first column in the SELECT list; each following index steps one
        // column along that list, up to 23 for notify_type.
        if (_cursor.isNull(0)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(0);
        }
        _item.setId(_tmpId);
        final String _tmpGroupId;
        if (_cursor.isNull(1)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(1);
        }
        _item.setGroupId(_tmpGroupId);
        final String _tmpDescription;
        if (_cursor.isNull(2)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(2);
        }
        _item.setDescription(_tmpDescription);
        final int _tmpType;
        _tmpType = _cursor.getInt(3);
        _item.setType(_tmpType);
        final Long _tmpCreateDate;
        if (_cursor.isNull(4)) {
          _tmpCreateDate = null;
        } else {
          _tmpCreateDate = _cursor.getLong(4);
        }
        _item.setCreateDate(_tmpCreateDate);
        final int _tmpNum;
        _tmpNum = _cursor.getInt(5);
        _item.setNum(_tmpNum);
        final String _tmpGroupKey;
        if (_cursor.isNull(6)) {
          _tmpGroupKey = null;
        } else {
          _tmpGroupKey = _cursor.getString(6);
        }
        _item.setGroupKey(_tmpGroupKey);
        final String _tmpGroupMembers;
        if (_cursor.isNull(7)) {
          _tmpGroupMembers = null;
        } else {
          _tmpGroupMembers = _cursor.getString(7);
        }
        _item.setGroupMembers(_tmpGroupMembers);
        final String _tmpSimGroupId;
        if (_cursor.isNull(8)) {
          _tmpSimGroupId = null;
        } else {
          _tmpSimGroupId = _cursor.getString(8);
        }
        _item.setSimGroupId(_tmpSimGroupId);
        final String _tmpNotice;
        if (_cursor.isNull(9)) {
          _tmpNotice = null;
        } else {
          _tmpNotice = _cursor.getString(9);
        }
        _item.setNotice(_tmpNotice);
        final Integer _tmpInviteMode;
        if (_cursor.isNull(10)) {
          _tmpInviteMode = null;
        } else {
          _tmpInviteMode = _cursor.getInt(10);
        }
        _item.setInviteMode(_tmpInviteMode);
        final Integer _tmpGroupPosition;
        if (_cursor.isNull(11)) {
          _tmpGroupPosition = null;
        } else {
          _tmpGroupPosition = _cursor.getInt(11);
        }
        _item.setGroupPosition(_tmpGroupPosition);
        final int _tmpIsForbidden;
        _tmpIsForbidden = _cursor.getInt(12);
        _item.setIsForbidden(_tmpIsForbidden);
        final int _tmpIsForbiddenSys;
        _tmpIsForbiddenSys = _cursor.getInt(13);
        _item.setIsForbiddenSys(_tmpIsForbiddenSys);
        final int _tmpIsBigFlg;
        _tmpIsBigFlg = _cursor.getInt(14);
        _item.setIsBigFlg(_tmpIsBigFlg);
        final String _tmpMyGroupNickname;
        if (_cursor.isNull(15)) {
          _tmpMyGroupNickname = null;
        } else {
          _tmpMyGroupNickname = _cursor.getString(15);
        }
        _item.setMyGroupNickname(_tmpMyGroupNickname);
        final boolean _tmpHideNickname;
        final int _tmp;
        // Index 16 is is_hide_nickname and index 17 below is is_hide_group_qr; for both, a
        // non-zero value becomes true.
        _tmp = _cursor.getInt(16);
        _tmpHideNickname = _tmp != 0;
        _item.setHideNickname(_tmpHideNickname);
        final boolean _tmpHideGroupER;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(17);
        _tmpHideGroupER = _tmp_1 != 0;
        _item.setHideGroupER(_tmpHideGroupER);
        final String _tmpUuid;
        if (_cursor.isNull(18)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(18);
        }
        _item.setUuid(_tmpUuid);
        final String _tmpName;
        if (_cursor.isNull(19)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(19);
        }
        _item.setName(_tmpName);
        final String _tmpAvatar;
        if (_cursor.isNull(20)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(20);
        }
        _item.setAvatar(_tmpAvatar);
        final Integer _tmpNoDisturb;
        if (_cursor.isNull(21)) {
          _tmpNoDisturb = null;
        } else {
          _tmpNoDisturb = _cursor.getInt(21);
        }
        _item.setNoDisturb(_tmpNoDisturb);
        final long _tmpOnTop;
        // Index 22 is on_top, read as a long like in the name-indexed readers.
        _tmpOnTop = _cursor.getLong(22);
        _item.setOnTop(_tmpOnTop);
        final String _tmpNotifyType;
        if (_cursor.isNull(23)) {
          _tmpNotifyType = null;
        } else {
          _tmpNotifyType = _cursor.getString(23);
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

  /**
   * Returns the uuid column of every row, one entry per row. Duplicates stay and a NULL uuid gives
   * a null entry, so three rows with uuids a, a and NULL yield [a, a, null] in SQLite's row order.
   */
  @Override
  public List<String> searchAllUuid() {
    final String _sql = "SELECT uuid FROM IMGROUP";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // The only column is at index 0, so no name lookup is needed.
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

  /**
   * 根据名字模糊搜索
   */
  @Override
  public List<ImGroup> fuzzySearchByName(final String name, final Integer start,
      final Integer end) {
    // The argument is wrapped in % on both sides, so ab matches xaby. SQLite's LIKE ignores ASCII
    // case by default, and a % or _ inside the argument also acts as a wildcard since there is no
    // ESCAPE clause. A null name makes the pattern NULL, which matches no row. LIMIT a, b skips a
    // rows and then returns at most b, so start 20 and end 10 give matching rows 21 to 30.
    final String _sql = "SELECT * FROM IMGROUP WHERE name LIKE '%' || ? || '%' LIMIT ?, ?";
    // Three argument slots: the search text, then the two LIMIT values.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // start fills the offset of LIMIT; start 0 begins at the first matching row.
    _argIndex = 2;
    if (start == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, start);
    }
    // end fills the second LIMIT value, which SQLite treats as a row count rather than a position:
    // end 10 returns at most ten rows, whatever start is.
    _argIndex = 3;
    if (end == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, end);
    }
    __db.assertNotSuspendingTransaction();
    // The read runs inside a transaction, so all the rows the cursor loads come from one database
    // state even if it fetches them in several windows.
    __db.beginTransaction();
    try {
      // The cursor is opened inside the outer try, so endTransaction still runs if the query
      // itself throws.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
        final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
        final int _cursorIndexOfGroupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "group_key");
        final int _cursorIndexOfGroupMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "group_members");
        final int _cursorIndexOfSimGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_group_id");
        final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
        final int _cursorIndexOfInviteMode = CursorUtil.getColumnIndexOrThrow(_cursor, "invite_mode");
        final int _cursorIndexOfGroupPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "group_position");
        final int _cursorIndexOfIsForbidden = CursorUtil.getColumnIndexOrThrow(_cursor, "is_forbidden");
        final int _cursorIndexOfIsForbiddenSys = CursorUtil.getColumnIndexOrThrow(_cursor, "is_forbidden_sys");
        final int _cursorIndexOfIsBigFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "is_big_flg");
        final int _cursorIndexOfMyGroupNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "my_group_nickname");
        final int _cursorIndexOfHideNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hide_nickname");
        final int _cursorIndexOfHideGroupER = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hide_group_qr");
        final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
        final int _cursorIndexOfNoDisturb = CursorUtil.getColumnIndexOrThrow(_cursor, "no_disturb");
        final int _cursorIndexOfOnTop = CursorUtil.getColumnIndexOrThrow(_cursor, "on_top");
        final int _cursorIndexOfNotifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type");
        final List<ImGroup> _result = new ArrayList<ImGroup>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ImGroup _item;
          _item = new ImGroup();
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
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          _item.setDescription(_tmpDescription);
          final int _tmpType;
          _tmpType = _cursor.getInt(_cursorIndexOfType);
          _item.setType(_tmpType);
          final Long _tmpCreateDate;
          if (_cursor.isNull(_cursorIndexOfCreateDate)) {
            _tmpCreateDate = null;
          } else {
            _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
          }
          _item.setCreateDate(_tmpCreateDate);
          final int _tmpNum;
          _tmpNum = _cursor.getInt(_cursorIndexOfNum);
          _item.setNum(_tmpNum);
          final String _tmpGroupKey;
          if (_cursor.isNull(_cursorIndexOfGroupKey)) {
            _tmpGroupKey = null;
          } else {
            _tmpGroupKey = _cursor.getString(_cursorIndexOfGroupKey);
          }
          _item.setGroupKey(_tmpGroupKey);
          final String _tmpGroupMembers;
          if (_cursor.isNull(_cursorIndexOfGroupMembers)) {
            _tmpGroupMembers = null;
          } else {
            _tmpGroupMembers = _cursor.getString(_cursorIndexOfGroupMembers);
          }
          _item.setGroupMembers(_tmpGroupMembers);
          final String _tmpSimGroupId;
          if (_cursor.isNull(_cursorIndexOfSimGroupId)) {
            _tmpSimGroupId = null;
          } else {
            _tmpSimGroupId = _cursor.getString(_cursorIndexOfSimGroupId);
          }
          _item.setSimGroupId(_tmpSimGroupId);
          final String _tmpNotice;
          if (_cursor.isNull(_cursorIndexOfNotice)) {
            _tmpNotice = null;
          } else {
            _tmpNotice = _cursor.getString(_cursorIndexOfNotice);
          }
          _item.setNotice(_tmpNotice);
          final Integer _tmpInviteMode;
          if (_cursor.isNull(_cursorIndexOfInviteMode)) {
            _tmpInviteMode = null;
          } else {
            _tmpInviteMode = _cursor.getInt(_cursorIndexOfInviteMode);
          }
          _item.setInviteMode(_tmpInviteMode);
          final Integer _tmpGroupPosition;
          if (_cursor.isNull(_cursorIndexOfGroupPosition)) {
            _tmpGroupPosition = null;
          } else {
            _tmpGroupPosition = _cursor.getInt(_cursorIndexOfGroupPosition);
          }
          _item.setGroupPosition(_tmpGroupPosition);
          final int _tmpIsForbidden;
          _tmpIsForbidden = _cursor.getInt(_cursorIndexOfIsForbidden);
          _item.setIsForbidden(_tmpIsForbidden);
          final int _tmpIsForbiddenSys;
          _tmpIsForbiddenSys = _cursor.getInt(_cursorIndexOfIsForbiddenSys);
          _item.setIsForbiddenSys(_tmpIsForbiddenSys);
          final int _tmpIsBigFlg;
          _tmpIsBigFlg = _cursor.getInt(_cursorIndexOfIsBigFlg);
          _item.setIsBigFlg(_tmpIsBigFlg);
          final String _tmpMyGroupNickname;
          if (_cursor.isNull(_cursorIndexOfMyGroupNickname)) {
            _tmpMyGroupNickname = null;
          } else {
            _tmpMyGroupNickname = _cursor.getString(_cursorIndexOfMyGroupNickname);
          }
          _item.setMyGroupNickname(_tmpMyGroupNickname);
          final boolean _tmpHideNickname;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfHideNickname);
          _tmpHideNickname = _tmp != 0;
          _item.setHideNickname(_tmpHideNickname);
          final boolean _tmpHideGroupER;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfHideGroupER);
          _tmpHideGroupER = _tmp_1 != 0;
          _item.setHideGroupER(_tmpHideGroupER);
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
        // Marked successful only after every row is mapped. If mapping throws, the transaction
        // ends without the mark, which for a read changes no data.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // The cursor and query are released before the transaction ends, because the inner finally
        // runs before the outer one.
        _statement.release();
      }
    } finally {
      // Ends the read transaction on every path, including when the column lookups throw.
      __db.endTransaction();
    }
  }

  /**
   * Uses the same substring match as fuzzySearchByName but with no LIMIT, so every group whose
   * name contains the argument is returned; a null argument returns an empty list.
   */
  @Override
  public List<ImGroup> fuzzySearchAllByName(final String name) {
    // '%' || ? || '%' builds the pattern in SQL, so the argument team becomes %team% and matches
    // my team 2.
    final String _sql = "SELECT * FROM IMGROUP WHERE name LIKE '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    // As in fuzzySearchByName, the rows are read inside a transaction that is marked successful
    // only once the whole list is built.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
        final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
        final int _cursorIndexOfGroupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "group_key");
        final int _cursorIndexOfGroupMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "group_members");
        final int _cursorIndexOfSimGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_group_id");
        final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
        final int _cursorIndexOfInviteMode = CursorUtil.getColumnIndexOrThrow(_cursor, "invite_mode");
        final int _cursorIndexOfGroupPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "group_position");
        final int _cursorIndexOfIsForbidden = CursorUtil.getColumnIndexOrThrow(_cursor, "is_forbidden");
        final int _cursorIndexOfIsForbiddenSys = CursorUtil.getColumnIndexOrThrow(_cursor, "is_forbidden_sys");
        final int _cursorIndexOfIsBigFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "is_big_flg");
        final int _cursorIndexOfMyGroupNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "my_group_nickname");
        final int _cursorIndexOfHideNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hide_nickname");
        final int _cursorIndexOfHideGroupER = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hide_group_qr");
        final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
        final int _cursorIndexOfNoDisturb = CursorUtil.getColumnIndexOrThrow(_cursor, "no_disturb");
        final int _cursorIndexOfOnTop = CursorUtil.getColumnIndexOrThrow(_cursor, "on_top");
        final int _cursorIndexOfNotifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type");
        final List<ImGroup> _result = new ArrayList<ImGroup>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ImGroup _item;
          _item = new ImGroup();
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
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          _item.setDescription(_tmpDescription);
          final int _tmpType;
          _tmpType = _cursor.getInt(_cursorIndexOfType);
          _item.setType(_tmpType);
          final Long _tmpCreateDate;
          if (_cursor.isNull(_cursorIndexOfCreateDate)) {
            _tmpCreateDate = null;
          } else {
            _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
          }
          _item.setCreateDate(_tmpCreateDate);
          final int _tmpNum;
          _tmpNum = _cursor.getInt(_cursorIndexOfNum);
          _item.setNum(_tmpNum);
          final String _tmpGroupKey;
          if (_cursor.isNull(_cursorIndexOfGroupKey)) {
            _tmpGroupKey = null;
          } else {
            _tmpGroupKey = _cursor.getString(_cursorIndexOfGroupKey);
          }
          _item.setGroupKey(_tmpGroupKey);
          final String _tmpGroupMembers;
          if (_cursor.isNull(_cursorIndexOfGroupMembers)) {
            _tmpGroupMembers = null;
          } else {
            _tmpGroupMembers = _cursor.getString(_cursorIndexOfGroupMembers);
          }
          _item.setGroupMembers(_tmpGroupMembers);
          final String _tmpSimGroupId;
          if (_cursor.isNull(_cursorIndexOfSimGroupId)) {
            _tmpSimGroupId = null;
          } else {
            _tmpSimGroupId = _cursor.getString(_cursorIndexOfSimGroupId);
          }
          _item.setSimGroupId(_tmpSimGroupId);
          final String _tmpNotice;
          if (_cursor.isNull(_cursorIndexOfNotice)) {
            _tmpNotice = null;
          } else {
            _tmpNotice = _cursor.getString(_cursorIndexOfNotice);
          }
          _item.setNotice(_tmpNotice);
          final Integer _tmpInviteMode;
          if (_cursor.isNull(_cursorIndexOfInviteMode)) {
            _tmpInviteMode = null;
          } else {
            _tmpInviteMode = _cursor.getInt(_cursorIndexOfInviteMode);
          }
          _item.setInviteMode(_tmpInviteMode);
          final Integer _tmpGroupPosition;
          if (_cursor.isNull(_cursorIndexOfGroupPosition)) {
            _tmpGroupPosition = null;
          } else {
            _tmpGroupPosition = _cursor.getInt(_cursorIndexOfGroupPosition);
          }
          _item.setGroupPosition(_tmpGroupPosition);
          final int _tmpIsForbidden;
          _tmpIsForbidden = _cursor.getInt(_cursorIndexOfIsForbidden);
          _item.setIsForbidden(_tmpIsForbidden);
          final int _tmpIsForbiddenSys;
          _tmpIsForbiddenSys = _cursor.getInt(_cursorIndexOfIsForbiddenSys);
          _item.setIsForbiddenSys(_tmpIsForbiddenSys);
          final int _tmpIsBigFlg;
          _tmpIsBigFlg = _cursor.getInt(_cursorIndexOfIsBigFlg);
          _item.setIsBigFlg(_tmpIsBigFlg);
          final String _tmpMyGroupNickname;
          if (_cursor.isNull(_cursorIndexOfMyGroupNickname)) {
            _tmpMyGroupNickname = null;
          } else {
            _tmpMyGroupNickname = _cursor.getString(_cursorIndexOfMyGroupNickname);
          }
          _item.setMyGroupNickname(_tmpMyGroupNickname);
          final boolean _tmpHideNickname;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfHideNickname);
          _tmpHideNickname = _tmp != 0;
          _item.setHideNickname(_tmpHideNickname);
          final boolean _tmpHideGroupER;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfHideGroupER);
          _tmpHideGroupER = _tmp_1 != 0;
          _item.setHideGroupER(_tmpHideGroupER);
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
        // Set just before returning, inside the cursor's try, so it is skipped when any row fails
        // to map.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Looks groups up by comparing sessionId with sim_group_id. It returns the same rows as
   * searchGroupsBySimGroupId for the same string, mapped the same way, without a transaction.
   */
  @Override
  public List<ImGroup> queryImGroupBySessionId(final String sessionId) {
    // sim_group_id=? is the same equality test as the spaced form in searchGroupsBySimGroupId; a
    // null sessionId matches no row.
    final String _sql = "SELECT * FROM IMGROUP WHERE sim_group_id=?";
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
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
      final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
      final int _cursorIndexOfGroupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "group_key");
      final int _cursorIndexOfGroupMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "group_members");
      final int _cursorIndexOfSimGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_group_id");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfInviteMode = CursorUtil.getColumnIndexOrThrow(_cursor, "invite_mode");
      final int _cursorIndexOfGroupPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "group_position");
      final int _cursorIndexOfIsForbidden = CursorUtil.getColumnIndexOrThrow(_cursor, "is_forbidden");
      final int _cursorIndexOfIsForbiddenSys = CursorUtil.getColumnIndexOrThrow(_cursor, "is_forbidden_sys");
      final int _cursorIndexOfIsBigFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "is_big_flg");
      final int _cursorIndexOfMyGroupNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "my_group_nickname");
      final int _cursorIndexOfHideNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hide_nickname");
      final int _cursorIndexOfHideGroupER = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hide_group_qr");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfNoDisturb = CursorUtil.getColumnIndexOrThrow(_cursor, "no_disturb");
      final int _cursorIndexOfOnTop = CursorUtil.getColumnIndexOrThrow(_cursor, "on_top");
      final int _cursorIndexOfNotifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type");
      final List<ImGroup> _result = new ArrayList<ImGroup>(_cursor.getCount());
      // Each matching row yields its own ImGroup with no de-duplication, so two rows sharing a
      // sim_group_id both appear in the list.
      while(_cursor.moveToNext()) {
        final ImGroup _item;
        _item = new ImGroup();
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
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final Long _tmpCreateDate;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmpCreateDate = null;
        } else {
          _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
        }
        _item.setCreateDate(_tmpCreateDate);
        final int _tmpNum;
        _tmpNum = _cursor.getInt(_cursorIndexOfNum);
        _item.setNum(_tmpNum);
        final String _tmpGroupKey;
        if (_cursor.isNull(_cursorIndexOfGroupKey)) {
          _tmpGroupKey = null;
        } else {
          _tmpGroupKey = _cursor.getString(_cursorIndexOfGroupKey);
        }
        _item.setGroupKey(_tmpGroupKey);
        final String _tmpGroupMembers;
        if (_cursor.isNull(_cursorIndexOfGroupMembers)) {
          _tmpGroupMembers = null;
        } else {
          _tmpGroupMembers = _cursor.getString(_cursorIndexOfGroupMembers);
        }
        _item.setGroupMembers(_tmpGroupMembers);
        final String _tmpSimGroupId;
        if (_cursor.isNull(_cursorIndexOfSimGroupId)) {
          _tmpSimGroupId = null;
        } else {
          _tmpSimGroupId = _cursor.getString(_cursorIndexOfSimGroupId);
        }
        _item.setSimGroupId(_tmpSimGroupId);
        final String _tmpNotice;
        if (_cursor.isNull(_cursorIndexOfNotice)) {
          _tmpNotice = null;
        } else {
          _tmpNotice = _cursor.getString(_cursorIndexOfNotice);
        }
        _item.setNotice(_tmpNotice);
        final Integer _tmpInviteMode;
        if (_cursor.isNull(_cursorIndexOfInviteMode)) {
          _tmpInviteMode = null;
        } else {
          _tmpInviteMode = _cursor.getInt(_cursorIndexOfInviteMode);
        }
        _item.setInviteMode(_tmpInviteMode);
        final Integer _tmpGroupPosition;
        if (_cursor.isNull(_cursorIndexOfGroupPosition)) {
          _tmpGroupPosition = null;
        } else {
          _tmpGroupPosition = _cursor.getInt(_cursorIndexOfGroupPosition);
        }
        _item.setGroupPosition(_tmpGroupPosition);
        final int _tmpIsForbidden;
        _tmpIsForbidden = _cursor.getInt(_cursorIndexOfIsForbidden);
        _item.setIsForbidden(_tmpIsForbidden);
        final int _tmpIsForbiddenSys;
        _tmpIsForbiddenSys = _cursor.getInt(_cursorIndexOfIsForbiddenSys);
        _item.setIsForbiddenSys(_tmpIsForbiddenSys);
        final int _tmpIsBigFlg;
        _tmpIsBigFlg = _cursor.getInt(_cursorIndexOfIsBigFlg);
        _item.setIsBigFlg(_tmpIsBigFlg);
        final String _tmpMyGroupNickname;
        if (_cursor.isNull(_cursorIndexOfMyGroupNickname)) {
          _tmpMyGroupNickname = null;
        } else {
          _tmpMyGroupNickname = _cursor.getString(_cursorIndexOfMyGroupNickname);
        }
        _item.setMyGroupNickname(_tmpMyGroupNickname);
        final boolean _tmpHideNickname;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHideNickname);
        _tmpHideNickname = _tmp != 0;
        _item.setHideNickname(_tmpHideNickname);
        final boolean _tmpHideGroupER;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHideGroupER);
        _tmpHideGroupER = _tmp_1 != 0;
        _item.setHideGroupER(_tmpHideGroupER);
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
      // Each ImGroup in the list is a fresh object; changing it leaves the table as it is until
      // the object is passed to updateGroup.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports that this DAO needs no type converter classes, as every column maps directly to a
   * String, a number or a 0/1 flag.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
