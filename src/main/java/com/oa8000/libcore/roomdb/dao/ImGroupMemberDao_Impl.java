/*
 * Stores, changes and reads group-member records in one SQLite table through Room, mapping the
 * sixteen properties of each ImGroupMember to the columns id through notify_type. The constructor
 * builds four reusable statement holders on the shared RoomDatabase: an insert, a delete by id, a
 * full-row update by id, and a delete of every row with one group_id. Each write method first
 * checks that it is not inside a suspending transaction. It then opens a transaction, runs its
 * statement and marks success before ending, so a failure part way rolls back the whole call. The
 * three searches bind their arguments into a pooled query and copy each cursor row into a new
 * object, and they always close the cursor and release the query in a finally block.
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

import com.oa8000.libcore.roomdb.bean.ImGroupMember;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps no per-call state beyond the statement holders created once in the constructor, and every
 * call goes through the single RoomDatabase passed in.
 */
public final class ImGroupMemberDao_Impl implements ImGroupMemberDao {
    /**
     * The database that compiles every statement here and runs every transaction.
     */
    private final RoomDatabase db;
    /**
     * Deletes one row per entity, matching on the id column alone.
     */
    private final EntityDeletionOrUpdateAdapter<ImGroupMember> __deletionAdapterOfImGroupMember;
    /**
     * Writes all sixteen columns of a new row per entity and reports the row id that SQLite
     * returns for each.
     */
    private final EntityInsertionAdapter<ImGroupMember> __insertionAdapterOfImGroupMember;
    /**
     * Rewrites every column of the row whose id equals the id of the entity.
     */
    private final EntityDeletionOrUpdateAdapter<ImGroupMember> __updateAdapterOfImGroupMember;
    /**
     * One compiled DELETE shared across calls. A caller must acquire it, bind it, run it and
     * release it, in that order, as deleteAllByGroupId does.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllByGroupId;

    /**
     * Only stores the database and builds the adapter objects; no SQL runs here.
     */
    public ImGroupMemberDao_Impl(RoomDatabase __db) {
        this.db = __db;
        this.__insertionAdapterOfImGroupMember = new EntityInsertionAdapter<ImGroupMember>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement stmt, ImGroupMember value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    // The id is narrowed to int and then bound as a long; for example, id 42 binds
                    // as 42.
                    stmt.bindLong(1, value.getId().intValue());
                }
                if (value.getGroupId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getGroupId());
                }
                if (value.getGroupPosition() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getGroupPosition().intValue());
                }
                if (value.getGnickName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getGnickName());
                }
                if (value.getNameRemark() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getNameRemark());
                }
                if (value.getRemark() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getRemark());
                }
                if (value.getGender() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getGender());
                }
                if (value.getNickName() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getNickName());
                }
                if (value.getSimAccount() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getSimAccount());
                }
                if (value.getNameTrue() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getNameTrue());
                }
                if (value.getUuid() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getUuid());
                }
                if (value.getName() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getName());
                }
                if (value.getAvatar() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getAvatar());
                }
                if (value.getNoDisturb() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, value.getNoDisturb().intValue());
                }
                // on_top is bound with no null check, unlike every other column, so getOnTop must
                // yield a value for each entity.
                stmt.bindLong(15, value.getOnTop());
                if (value.getNotifyType() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getNotifyType());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // With OR ABORT, a constraint clash such as a duplicate id makes this statement
                // throw. insertImGroupMember then skips setTransactionSuccessful, so rows already
                // inserted in the same call are rolled back too.
                return "INSERT OR ABORT INTO `ImGroupMember` (`id`,`group_id`,`group_position`,`gnickname`,`name_remark`,`remark`,`gender`,`nick_name`,`sim_account`,`name_true`,`uuid`,`name`,`avatar`,`no_disturb`,`on_top`,`notify_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__deletionAdapterOfImGroupMember = new EntityDeletionOrUpdateAdapter<ImGroupMember>(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement stmt, ImGroupMember value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId().intValue());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM `ImGroupMember` WHERE `id` = ?";
            }
        };
        // Uses the same holder type as the delete adapter, but with a seventeen-placeholder UPDATE
        // statement.
        this.__updateAdapterOfImGroupMember = new EntityDeletionOrUpdateAdapter<ImGroupMember>(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement stmt, ImGroupMember value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId().intValue());
                }
                if (value.getGroupId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getGroupId());
                }
                if (value.getGroupPosition() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getGroupPosition().intValue());
                }
                if (value.getGnickName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getGnickName());
                }
                if (value.getNameRemark() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getNameRemark());
                }
                if (value.getRemark() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getRemark());
                }
                if (value.getGender() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getGender());
                }
                if (value.getNickName() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getNickName());
                }
                if (value.getSimAccount() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getSimAccount());
                }
                if (value.getNameTrue() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getNameTrue());
                }
                if (value.getUuid() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getUuid());
                }
                if (value.getName() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getName());
                }
                if (value.getAvatar() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getAvatar());
                }
                if (value.getNoDisturb() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, value.getNoDisturb().intValue());
                }
                stmt.bindLong(15, value.getOnTop());
                if (value.getNotifyType() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getNotifyType());
                }
                // Example: a member with id 7 binds 7 at position 1 and at position 17, giving SET
                // id = 7 ... WHERE id = 7, so the id itself never changes. A null id matches no
                // row, and nothing is updated.
                if (value.getId() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, value.getId().intValue());
                }
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // With OR ABORT, a constraint clash throws and leaves the transaction of
                // updateImGroupMember unmarked, so earlier rows in the same batch roll back.
                return "UPDATE OR ABORT `ImGroupMember` SET `id` = ?,`group_id` = ?,`group_position` = ?,`gnickname` = ?,`name_remark` = ?,`remark` = ?,`gender` = ?,`nick_name` = ?,`sim_account` = ?,`name_true` = ?,`uuid` = ?,`name` = ?,`avatar` = ?,`no_disturb` = ?,`on_top` = ?,`notify_type` = ? WHERE `id` = ?";
            }
        };
        // Needs no bind override, because the only argument is bound by the caller after acquire.
        this.__preparedStmtOfDeleteAllByGroupId = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // SQLite matches table names without regard to case, so IMGROUPMEMBER names the
                // same table as the `ImGroupMember` used by the adapters.
                return "DELETE FROM IMGROUPMEMBER WHERE group_id = ?";
            }
        };
    }

    @Override // com.oa8000.libcore.roomdb.dao.ImGroupMemberDao
    public List<Long> insertImGroupMember(ImGroupMember... groups) {
        // Room throws here rather than run a blocking write inside a suspending transaction on
        // this thread.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Runs the insert once per member, reusing one compiled statement for the whole array.
            List<Long> listInsertAndReturnIdsList = this.__insertionAdapterOfImGroupMember.insertAndReturnIdsList(groups);
            // Reached only if every insert succeeded; without this mark, endTransaction rolls the
            // batch back.
            this.db.setTransactionSuccessful();
            return listInsertAndReturnIdsList;
        } finally {
            // Runs on success and on exception alike, committing or rolling back as marked.
            this.db.endTransaction();
        }
    }

    @Override // com.oa8000.libcore.roomdb.dao.ImGroupMemberDao
    public void deleteImGroupMember(ImGroupMember... groups) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // A failure on any member throws before the success mark, so no member in the call is
            // deleted.
            this.__deletionAdapterOfImGroupMember.handleMultiple(groups);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override // com.oa8000.libcore.roomdb.dao.ImGroupMemberDao
    public void updateImGroupMember(ImGroupMember... groups) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Binds and runs the update once per member, in argument order.
            this.__updateAdapterOfImGroupMember.handleMultiple(groups);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override // com.oa8000.libcore.roomdb.dao.ImGroupMemberDao
    public void deleteAllByGroupId(String group_id) {
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.__preparedStmtOfDeleteAllByGroupId.acquire();
        // A null group_id binds NULL, and group_id = NULL matches nothing, so no row is deleted.
        if (group_id == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, group_id);
        }
        this.db.beginTransaction();
        try {
            // The number of deleted rows is not passed back to the caller.
            stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            // Hands the statement back to its holder so the next call can reuse it. It sits in the
            // finally block, so an exception during the delete still releases the statement.
            this.__preparedStmtOfDeleteAllByGroupId.release(stmt);
        }
    }

    @Override // com.oa8000.libcore.roomdb.dao.ImGroupMemberDao
    public List<ImGroupMember> searchOneMember(String group_id, String uuid) {
        // acquire takes a query object for two arguments from Room's pool. The finally block
        // returns it with release, after which it must not be used.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM IMGROUPMEMBER WHERE group_id = ? AND uuid = ?", 2);
        if (group_id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, group_id);
        }
        if (uuid == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, uuid);
        }
        // The query itself runs outside any transaction opened by this class.
        this.db.assertNotSuspendingTransaction();
        // false asks Room not to copy the cursor into memory, and null passes no cancellation
        // signal, so the query cannot be cancelled.
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            // Looks up each column index by name once, before the loop. A missing column throws
            // instead of reading the wrong data, and the column order of SELECT * does not matter.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
            int _cursorIndexOfGroupPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "group_position");
            int _cursorIndexOfGnickName = CursorUtil.getColumnIndexOrThrow(_cursor, "gnickname");
            int _cursorIndexOfNameRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "name_remark");
            int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nick_name");
            int _cursorIndexOfSimAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_account");
            int _cursorIndexOfNameTrue = CursorUtil.getColumnIndexOrThrow(_cursor, "name_true");
            int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
            int _cursorIndexOfNoDisturb = CursorUtil.getColumnIndexOrThrow(_cursor, "no_disturb");
            int _cursorIndexOfOnTop = CursorUtil.getColumnIndexOrThrow(_cursor, "on_top");
            int _cursorIndexOfNotifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type");
            // Sized to the row count so the list need not grow. An empty result gives an empty
            // list, never null.
            List<ImGroupMember> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                ImGroupMember _item = new ImGroupMember();
                // Integer columns read NULL back as null rather than 0, so an absent id, position
                // or no_disturb value survives a round trip.
                _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfId)));
                _item.setGroupId(_cursor.isNull(_cursorIndexOfGroupId) ? null : _cursor.getString(_cursorIndexOfGroupId));
                _item.setGroupPosition(_cursor.isNull(_cursorIndexOfGroupPosition) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfGroupPosition)));
                _item.setGnickName(_cursor.isNull(_cursorIndexOfGnickName) ? null : _cursor.getString(_cursorIndexOfGnickName));
                _item.setNameRemark(_cursor.isNull(_cursorIndexOfNameRemark) ? null : _cursor.getString(_cursorIndexOfNameRemark));
                _item.setRemark(_cursor.isNull(_cursorIndexOfRemark) ? null : _cursor.getString(_cursorIndexOfRemark));
                _item.setGender(_cursor.isNull(_cursorIndexOfGender) ? null : _cursor.getString(_cursorIndexOfGender));
                _item.setNickName(_cursor.isNull(_cursorIndexOfNickName) ? null : _cursor.getString(_cursorIndexOfNickName));
                _item.setSimAccount(_cursor.isNull(_cursorIndexOfSimAccount) ? null : _cursor.getString(_cursorIndexOfSimAccount));
                _item.setNameTrue(_cursor.isNull(_cursorIndexOfNameTrue) ? null : _cursor.getString(_cursorIndexOfNameTrue));
                _item.setUuid(_cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid));
                _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
                _item.setAvatar(_cursor.isNull(_cursorIndexOfAvatar) ? null : _cursor.getString(_cursorIndexOfAvatar));
                _item.setNoDisturb(_cursor.isNull(_cursorIndexOfNoDisturb) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfNoDisturb)));
                // on_top has no isNull check, unlike the other columns. Its value comes straight
                // from getLong, so it is never set to null.
                _item.setOnTop(_cursor.getLong(_cursorIndexOfOnTop));
                _item.setNotifyType(_cursor.isNull(_cursorIndexOfNotifyType) ? null : _cursor.getString(_cursorIndexOfNotifyType));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closes the cursor before releasing the query, on success or failure.
            _cursor.close();
            _statement.release();
        }
    }

    @Override // com.oa8000.libcore.roomdb.dao.ImGroupMemberDao
    public List<ImGroupMember> searchMemberByGroupId(String group_id) {
        // A single-argument query taken from the pool; the finally block below releases it.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM IMGROUPMEMBER WHERE group_id = ?", 1);
        if (group_id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, group_id);
        }
        this.db.assertNotSuspendingTransaction();
        // Same cursor handling as in searchOneMember: the cursor is not copied and cannot be
        // cancelled.
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
            int _cursorIndexOfGroupPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "group_position");
            int _cursorIndexOfGnickName = CursorUtil.getColumnIndexOrThrow(_cursor, "gnickname");
            int _cursorIndexOfNameRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "name_remark");
            int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nick_name");
            int _cursorIndexOfSimAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_account");
            int _cursorIndexOfNameTrue = CursorUtil.getColumnIndexOrThrow(_cursor, "name_true");
            int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
            int _cursorIndexOfNoDisturb = CursorUtil.getColumnIndexOrThrow(_cursor, "no_disturb");
            int _cursorIndexOfOnTop = CursorUtil.getColumnIndexOrThrow(_cursor, "on_top");
            int _cursorIndexOfNotifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type");
            // Each row becomes a fresh ImGroupMember, so callers may change the returned objects
            // without touching the stored rows.
            List<ImGroupMember> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                ImGroupMember _item = new ImGroupMember();
                _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfId)));
                _item.setGroupId(_cursor.isNull(_cursorIndexOfGroupId) ? null : _cursor.getString(_cursorIndexOfGroupId));
                _item.setGroupPosition(_cursor.isNull(_cursorIndexOfGroupPosition) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfGroupPosition)));
                _item.setGnickName(_cursor.isNull(_cursorIndexOfGnickName) ? null : _cursor.getString(_cursorIndexOfGnickName));
                _item.setNameRemark(_cursor.isNull(_cursorIndexOfNameRemark) ? null : _cursor.getString(_cursorIndexOfNameRemark));
                _item.setRemark(_cursor.isNull(_cursorIndexOfRemark) ? null : _cursor.getString(_cursorIndexOfRemark));
                _item.setGender(_cursor.isNull(_cursorIndexOfGender) ? null : _cursor.getString(_cursorIndexOfGender));
                _item.setNickName(_cursor.isNull(_cursorIndexOfNickName) ? null : _cursor.getString(_cursorIndexOfNickName));
                _item.setSimAccount(_cursor.isNull(_cursorIndexOfSimAccount) ? null : _cursor.getString(_cursorIndexOfSimAccount));
                _item.setNameTrue(_cursor.isNull(_cursorIndexOfNameTrue) ? null : _cursor.getString(_cursorIndexOfNameTrue));
                _item.setUuid(_cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid));
                _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
                _item.setAvatar(_cursor.isNull(_cursorIndexOfAvatar) ? null : _cursor.getString(_cursorIndexOfAvatar));
                _item.setNoDisturb(_cursor.isNull(_cursorIndexOfNoDisturb) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfNoDisturb)));
                _item.setOnTop(_cursor.getLong(_cursorIndexOfOnTop));
                _item.setNotifyType(_cursor.isNull(_cursorIndexOfNotifyType) ? null : _cursor.getString(_cursorIndexOfNotifyType));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query happen here even when a column lookup
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override // com.oa8000.libcore.roomdb.dao.ImGroupMemberDao
    public List<ImGroupMember> searchOneMemberBySimAccount(String group_id, String sim_account) {
        // Binds group_id first, then sim_account, in the order of the placeholders.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM IMGROUPMEMBER WHERE group_id = ? AND sim_account = ?", 2);
        if (group_id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, group_id);
        }
        if (sim_account == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, sim_account);
        }
        // The same thread check as the writes, made just before the read.
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
            int _cursorIndexOfGroupPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "group_position");
            int _cursorIndexOfGnickName = CursorUtil.getColumnIndexOrThrow(_cursor, "gnickname");
            int _cursorIndexOfNameRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "name_remark");
            int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nick_name");
            int _cursorIndexOfSimAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_account");
            int _cursorIndexOfNameTrue = CursorUtil.getColumnIndexOrThrow(_cursor, "name_true");
            int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
            int _cursorIndexOfNoDisturb = CursorUtil.getColumnIndexOrThrow(_cursor, "no_disturb");
            int _cursorIndexOfOnTop = CursorUtil.getColumnIndexOrThrow(_cursor, "on_top");
            int _cursorIndexOfNotifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type");
            List<ImGroupMember> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                ImGroupMember _item = new ImGroupMember();
                _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfId)));
                _item.setGroupId(_cursor.isNull(_cursorIndexOfGroupId) ? null : _cursor.getString(_cursorIndexOfGroupId));
                _item.setGroupPosition(_cursor.isNull(_cursorIndexOfGroupPosition) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfGroupPosition)));
                _item.setGnickName(_cursor.isNull(_cursorIndexOfGnickName) ? null : _cursor.getString(_cursorIndexOfGnickName));
                _item.setNameRemark(_cursor.isNull(_cursorIndexOfNameRemark) ? null : _cursor.getString(_cursorIndexOfNameRemark));
                _item.setRemark(_cursor.isNull(_cursorIndexOfRemark) ? null : _cursor.getString(_cursorIndexOfRemark));
                _item.setGender(_cursor.isNull(_cursorIndexOfGender) ? null : _cursor.getString(_cursorIndexOfGender));
                _item.setNickName(_cursor.isNull(_cursorIndexOfNickName) ? null : _cursor.getString(_cursorIndexOfNickName));
                _item.setSimAccount(_cursor.isNull(_cursorIndexOfSimAccount) ? null : _cursor.getString(_cursorIndexOfSimAccount));
                _item.setNameTrue(_cursor.isNull(_cursorIndexOfNameTrue) ? null : _cursor.getString(_cursorIndexOfNameTrue));
                _item.setUuid(_cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid));
                _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
                _item.setAvatar(_cursor.isNull(_cursorIndexOfAvatar) ? null : _cursor.getString(_cursorIndexOfAvatar));
                _item.setNoDisturb(_cursor.isNull(_cursorIndexOfNoDisturb) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfNoDisturb)));
                _item.setOnTop(_cursor.getLong(_cursorIndexOfOnTop));
                _item.setNotifyType(_cursor.isNull(_cursorIndexOfNotifyType) ? null : _cursor.getString(_cursorIndexOfNotifyType));
                _result.add(_item);
            }
            // The list holds one object per matching row, or is empty when none match.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns an empty list because every column is bound and read as a plain string or integer,
     * with no type converter between the stored values and the object fields.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
