/*
 * Stores and loads ImContact objects in the ImContact table through one RoomDatabase handle,
 * implementing the ImContactDao contract. Writes go through three entity adapters (insert, delete
 * by id, full-row update by id) and one shared statement that empties the table. Each write method
 * wraps its work in its own transaction on that handle, so a batch either commits as a whole or is
 * rolled back. Reads borrow a pooled query object, bind their arguments, walk a cursor and copy
 * each row into a new ImContact, then close the cursor and release the query in a finally block.
 * The bind positions 1 to 37 in the insert and update adapters, and the fixed indexes 0 to 36 in
 * getAllContacts, must stay in step with the column lists in their SQL strings.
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

import com.oa8000.libcore.roomdb.bean.ImContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every method works on the single RoomDatabase passed to the constructor; the adapters and the
 * shared delete statement are built around that same database, so they all run on its transaction
 * state. The class keeps no per-call state of its own: everything beyond these final fields is
 * local to a method call.
 */
public final class ImContactDao_Impl implements ImContactDao {
    /**
     * Database handle behind every transaction call, suspension check and query below. The
     * adapters receive the same object in the constructor, so the statements they run join
     * whatever transaction the DAO method has open on it.
     */
    private final RoomDatabase __db;
    /**
     * Runs the INSERT OR ABORT statement once for each contact passed to insertContacts, binding
     * all 37 columns of that contact before each run.
     */
    private final EntityInsertionAdapter<ImContact> __insertionAdapterOfImContact;
    /**
     * Uses only the id of the passed contact to pick the row; every other field of the object is
     * ignored, so a contact with just its id filled in is enough to delete a row.
     */
    private final EntityDeletionOrUpdateAdapter<ImContact> __deletionAdapterOfImContact;
    /**
     * Rewrites every one of the 37 columns of the row whose id matches the contact's id. Fields
     * left null on the passed object are written as NULL rather than keeping their stored values,
     * so callers must pass a fully filled contact to avoid clearing data.
     */
    private final EntityDeletionOrUpdateAdapter<ImContact> __updateAdapterOfImContact;
    /**
     * One compiled DELETE with no WHERE clause, borrowed by deleteAllContacts and handed back
     * after each call so later calls can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllContacts;

    /**
     * Builds the four write helpers around the same database. Nothing here runs SQL against the
     * table; the helpers only supply their SQL text and binding rules, and the statements execute
     * when a DAO method uses them.
     */
    public ImContactDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Insert helper: createQuery supplies the SQL and bind fills its placeholders from one
        // contact; both must list the columns in the same order.
        this.__insertionAdapterOfImContact = new EntityInsertionAdapter<ImContact>(__db) {
            @Override
            public String createQuery() {
                // The 37 placeholders follow the column list one to one, so placeholder n is
                // filled by the bind call with index n below. OR ABORT makes a constraint
                // conflict, such as a repeated unique key, fail the statement with an exception
                // instead of replacing or skipping the row; insertContacts then rolls back the
                // whole batch.
                return "INSERT OR ABORT INTO `ImContact` (`id`,`user_id`,`gender`,`nick_name`,`phone`,`tel`,`org_id`,`org_name`,`role_id`,`role_name`,`status`,`pin_yin`,`name_remark`,`remark`,`letter`,`register_time`,`sim_account`,`person_email`,`business_email`,`group_position`,`level`,`chart_flg`,`is_executive_model`,`user_sign`,`company_name`,`name_true`,`is_external_user_flag`,`is_hide_name`,`is_hide_tel`,`is_forbidden_group_friend`,`gnickname`,`uuid`,`name`,`avatar`,`no_disturb`,`on_top`,`notify_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds one contact into the 37 placeholders. Position numbers are 1-based, as SQLite
            // requires, and each one must match the column at the same place in createQuery.
            @Override
            public void bind(SupportSQLiteStatement statement, ImContact value) {
                // Nullable wrapper fields bind SQL NULL when absent instead of a default value. A
                // present id is narrowed with intValue and passed to bindLong, which widens it
                // back, so the stored number equals the Integer; for example id 42 is stored as
                // 42.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId().intValue());
                }
                // From here to position 19 every column is a nullable string: null binds NULL and
                // any other value, including an empty string, is stored as given.
                if (value.getUserId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getUserId());
                }
                if (value.getGender() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getGender());
                }
                if (value.getNickName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getNickName());
                }
                if (value.getPhone() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getPhone());
                }
                if (value.getTel() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getTel());
                }
                if (value.getOrgId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getOrgId());
                }
                if (value.getOrgName() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getOrgName());
                }
                if (value.getRoleId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getRoleId());
                }
                if (value.getRoleName() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getRoleName());
                }
                if (value.getStatus() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getStatus());
                }
                if (value.getPinYin() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getPinYin());
                }
                if (value.getNameRemark() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getNameRemark());
                }
                if (value.getRemark() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getRemark());
                }
                if (value.getLetter() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getLetter());
                }
                if (value.getRegisterTime() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getRegisterTime());
                }
                if (value.getSimAccount() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getSimAccount());
                }
                if (value.getPersonEmail() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getPersonEmail());
                }
                if (value.getBusinessEmail() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, value.getBusinessEmail());
                }
                // group_position and level are Integer fields stored as numbers: a value such as 3
                // is bound with bindLong, and a null wrapper stores NULL rather than 0.
                if (value.getGroupPosition() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindLong(20, value.getGroupPosition().intValue());
                }
                if (value.getLevel() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, value.getLevel().intValue());
                }
                // chart_flg is bound without a null check as 1 for true and 0 for false, so this
                // column never receives NULL from this adapter; the readers turn any nonzero value
                // back into true.
                statement.bindLong(22, value.isChartFlg() ? 1L : 0L);
                // is_executive_model is an Integer, not a flag: a null wrapper stores NULL and any
                // other number is stored as it is, so values other than 0 and 1 survive a round
                // trip.
                if (value.getIsExecutiveModel() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, value.getIsExecutiveModel().intValue());
                }
                // Positions 24 to 26 are nullable strings again, bound as NULL when the getter
                // returns null.
                if (value.getUserSign() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, value.getUserSign());
                }
                if (value.getCompanyName() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, value.getCompanyName());
                }
                if (value.getNameTrue() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, value.getNameTrue());
                }
                // Positions 27 to 30 are the four boolean flags, each stored as 1 or 0 with no
                // null branch. The readers map these four columns back through scratch variables
                // but with the same nonzero test.
                statement.bindLong(27, value.isExternalUserFlag() ? 1L : 0L);
                statement.bindLong(28, value.isHideName() ? 1L : 0L);
                statement.bindLong(29, value.isHideTel() ? 1L : 0L);
                statement.bindLong(30, value.isForbiddenGroupFriend() ? 1L : 0L);
                // Positions 31 to 34 are nullable strings; uuid at 32 is the column
                // getContactByUuid and getContactNameByUuid later filter on.
                if (value.getGnickname() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, value.getGnickname());
                }
                if (value.getUuid() == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, value.getUuid());
                }
                if (value.getName() == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindString(33, value.getName());
                }
                if (value.getAvatar() == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindString(34, value.getAvatar());
                }
                // no_disturb is a nullable Integer, so it can store NULL, unlike on_top just after
                // it.
                if (value.getNoDisturb() == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindLong(35, value.getNoDisturb().intValue());
                }
                // on_top is passed straight to bindLong with no null branch, so this statement
                // never writes NULL into that column; the readers likewise read it with getLong
                // and no isNull check.
                statement.bindLong(36, value.getOnTop());
                // notify_type is the last column, position 37; adding a column after it means
                // adding a placeholder to the SQL and a bind call here with position 38.
                if (value.getNotifyType() == null) {
                    statement.bindNull(37);
                } else {
                    statement.bindString(37, value.getNotifyType());
                }
            }
        };
        // Delete helper: binds only the id, so the row is found by its key alone.
        this.__deletionAdapterOfImContact = new EntityDeletionOrUpdateAdapter<ImContact>(__db) {
            @Override
            public String createQuery() {
                // A contact whose id is null binds NULL here, and because `id = NULL` is never
                // true in SQL, nothing is deleted for it and no error is raised.
                return "DELETE FROM `ImContact` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ImContact value) {
                // Only placeholder 1 exists in this statement, so binding stops after the id.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId().intValue());
                }
            }
        };
        // Update helper: binds the full column set plus the id again for the WHERE clause.
        this.__updateAdapterOfImContact = new EntityDeletionOrUpdateAdapter<ImContact>(__db) {
            @Override
            public String createQuery() {
                // 38 placeholders: 37 in the SET list, in the same order as the insert statement,
                // and one for WHERE. Setting id to the same value it is matched on leaves the key
                // unchanged. OR ABORT turns a constraint conflict into an exception, which makes
                // updateContacts roll back every row of its batch.
                return "UPDATE OR ABORT `ImContact` SET `id` = ?,`user_id` = ?,`gender` = ?,`nick_name` = ?,`phone` = ?,`tel` = ?,`org_id` = ?,`org_name` = ?,`role_id` = ?,`role_name` = ?,`status` = ?,`pin_yin` = ?,`name_remark` = ?,`remark` = ?,`letter` = ?,`register_time` = ?,`sim_account` = ?,`person_email` = ?,`business_email` = ?,`group_position` = ?,`level` = ?,`chart_flg` = ?,`is_executive_model` = ?,`user_sign` = ?,`company_name` = ?,`name_true` = ?,`is_external_user_flag` = ?,`is_hide_name` = ?,`is_hide_tel` = ?,`is_forbidden_group_friend` = ?,`gnickname` = ?,`uuid` = ?,`name` = ?,`avatar` = ?,`no_disturb` = ?,`on_top` = ?,`notify_type` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ImContact value) {
                // Positions 1 to 37 repeat the insert adapter's bind exactly; a change to the
                // column set in one place must be copied to the other adapter, to the three SQL
                // strings and to the readers.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId().intValue());
                }
                if (value.getUserId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getUserId());
                }
                if (value.getGender() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getGender());
                }
                if (value.getNickName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getNickName());
                }
                if (value.getPhone() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getPhone());
                }
                if (value.getTel() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getTel());
                }
                if (value.getOrgId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getOrgId());
                }
                if (value.getOrgName() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getOrgName());
                }
                if (value.getRoleId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getRoleId());
                }
                if (value.getRoleName() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getRoleName());
                }
                if (value.getStatus() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getStatus());
                }
                if (value.getPinYin() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getPinYin());
                }
                if (value.getNameRemark() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getNameRemark());
                }
                if (value.getRemark() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getRemark());
                }
                if (value.getLetter() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getLetter());
                }
                if (value.getRegisterTime() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getRegisterTime());
                }
                if (value.getSimAccount() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getSimAccount());
                }
                if (value.getPersonEmail() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getPersonEmail());
                }
                if (value.getBusinessEmail() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, value.getBusinessEmail());
                }
                if (value.getGroupPosition() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindLong(20, value.getGroupPosition().intValue());
                }
                if (value.getLevel() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, value.getLevel().intValue());
                }
                // Same 1/0 encoding as in the insert adapter, so an update never stores NULL in
                // chart_flg.
                statement.bindLong(22, value.isChartFlg() ? 1L : 0L);
                if (value.getIsExecutiveModel() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, value.getIsExecutiveModel().intValue());
                }
                if (value.getUserSign() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, value.getUserSign());
                }
                if (value.getCompanyName() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, value.getCompanyName());
                }
                if (value.getNameTrue() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, value.getNameTrue());
                }
                // The four flags again go in as 1 or 0; an update therefore overwrites any earlier
                // stored value with one of these two.
                statement.bindLong(27, value.isExternalUserFlag() ? 1L : 0L);
                statement.bindLong(28, value.isHideName() ? 1L : 0L);
                statement.bindLong(29, value.isHideTel() ? 1L : 0L);
                statement.bindLong(30, value.isForbiddenGroupFriend() ? 1L : 0L);
                if (value.getGnickname() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, value.getGnickname());
                }
                if (value.getUuid() == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, value.getUuid());
                }
                if (value.getName() == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindString(33, value.getName());
                }
                if (value.getAvatar() == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindString(34, value.getAvatar());
                }
                if (value.getNoDisturb() == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindLong(35, value.getNoDisturb().intValue());
                }
                // on_top again gets a plain number, never NULL.
                statement.bindLong(36, value.getOnTop());
                if (value.getNotifyType() == null) {
                    statement.bindNull(37);
                } else {
                    statement.bindString(37, value.getNotifyType());
                }
                // Position 38 feeds the WHERE clause and repeats the id bound at position 1. A
                // null id makes the WHERE match no row, so that contact is silently not updated
                // while the rest of the batch goes ahead.
                if (value.getId() == null) {
                    statement.bindNull(38);
                } else {
                    statement.bindLong(38, value.getId().intValue());
                }
            }
        };
        // Shared statement for emptying the table; it has no placeholders, so it needs no bind
        // step.
        this.__preparedStmtOfDeleteAllContacts = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row goes. The table is named in capitals here and in
                // the queries; SQLite matches table names without regard to case, so this is the
                // same table as `ImContact` in the adapters.
                return "DELETE FROM IMCONTACT";
            }
        };
    }

    /**
     * Inserts every given contact inside one transaction. If any insert throws,
     * setTransactionSuccessful is skipped and endTransaction rolls back, so none of the contacts
     * from this call remain stored. An empty array opens and commits a transaction that writes
     * nothing.
     */
    @Override
    public void insertContacts(ImContact... contact) {
        // Throws if the current thread is inside one of Room's suspending transactions, so this
        // blocking path is not mixed with one.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Runs the insert statement once per array element, in array order, all within the
            // transaction opened just above.
            this.__insertionAdapterOfImContact.insert(contact);
            // Reached only when every insert returned normally; marking success earlier would
            // commit a partial batch.
            this.__db.setTransactionSuccessful();
        } finally {
            // Runs on success and failure alike: commits when the transaction was marked
            // successful, otherwise rolls back, and the original exception still propagates.
            this.__db.endTransaction();
        }
    }

    /**
     * Deletes each given contact by its id in one transaction. Contacts whose id is null or not
     * present in the table delete nothing, and the count of removed rows that handleMultiple
     * returns is discarded, so the caller cannot tell how many rows went.
     */
    @Override
    public void deleteContacts(ImContact... contact) {
        // Same suspending-transaction check as in insertContacts.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Binds and runs the delete statement once per element; a failure part way through
            // rolls back the deletions already made in this call.
            this.__deletionAdapterOfImContact.handleMultiple(contact);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Updates each given contact by id in one transaction. A contact whose id matches no row
     * changes nothing, and the number of updated rows returned by handleMultiple is dropped.
     * Because the adapter writes every column, the passed objects replace the stored rows
     * entirely.
     */
    @Override
    public void updateContacts(ImContact... contact) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Binds all 38 positions and runs the update once per element; any thrown conflict
            // ends the loop and, through the finally block, rolls back the earlier updates in this
            // call.
            this.__updateAdapterOfImContact.handleMultiple(contact);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Empties the table in its own transaction using the shared compiled statement; an already
     * empty table just removes zero rows and commits.
     */
    @Override
    public void deleteAllContacts() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is borrowed before the transaction starts and returned in the finally
        // block only after endTransaction, so it goes back to the shared holder on both success
        // and failure. Forgetting the release would leave it marked as in use, making later calls
        // compile a fresh one.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAllContacts.acquire();
        this.__db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of removed rows, which this method does not
            // pass on.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Release comes after endTransaction so the statement is not handed back while the
            // transaction that used it is still open.
            this.__preparedStmtOfDeleteAllContacts.release(_stmt);
        }
    }

    /**
     * Returns every contact, highest id first. Unlike the other full-row readers, its SELECT names
     * all 37 columns with aliases, so it reads by fixed positions 0 to 36 instead of looking
     * indexes up by name; reordering that list means renumbering every getter below. An empty
     * table gives an empty list, not null.
     */
    @Override
    public List<ImContact> getAllContacts() {
        // Scratch flags for the four boolean columns, declared once and overwritten on every row
        // before they are read.
        boolean _tmpIsExternalUserFlag;
        boolean _tmpIsHideName;
        boolean _tmpIsHideTel;
        boolean _tmpIsForbiddenGroupFriend;
        // The second argument, 0, is the number of bound arguments, since this query has no
        // placeholders. ORDER BY ID DESC puts larger ids first: rows with ids 3, 7 and 5 come back
        // as 7, 5, 3.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `IMCONTACT`.`id` AS `id`, `IMCONTACT`.`user_id` AS `user_id`, `IMCONTACT`.`gender` AS `gender`, `IMCONTACT`.`nick_name` AS `nick_name`, `IMCONTACT`.`phone` AS `phone`, `IMCONTACT`.`tel` AS `tel`, `IMCONTACT`.`org_id` AS `org_id`, `IMCONTACT`.`org_name` AS `org_name`, `IMCONTACT`.`role_id` AS `role_id`, `IMCONTACT`.`role_name` AS `role_name`, `IMCONTACT`.`status` AS `status`, `IMCONTACT`.`pin_yin` AS `pin_yin`, `IMCONTACT`.`name_remark` AS `name_remark`, `IMCONTACT`.`remark` AS `remark`, `IMCONTACT`.`letter` AS `letter`, `IMCONTACT`.`register_time` AS `register_time`, `IMCONTACT`.`sim_account` AS `sim_account`, `IMCONTACT`.`person_email` AS `person_email`, `IMCONTACT`.`business_email` AS `business_email`, `IMCONTACT`.`group_position` AS `group_position`, `IMCONTACT`.`level` AS `level`, `IMCONTACT`.`chart_flg` AS `chart_flg`, `IMCONTACT`.`is_executive_model` AS `is_executive_model`, `IMCONTACT`.`user_sign` AS `user_sign`, `IMCONTACT`.`company_name` AS `company_name`, `IMCONTACT`.`name_true` AS `name_true`, `IMCONTACT`.`is_external_user_flag` AS `is_external_user_flag`, `IMCONTACT`.`is_hide_name` AS `is_hide_name`, `IMCONTACT`.`is_hide_tel` AS `is_hide_tel`, `IMCONTACT`.`is_forbidden_group_friend` AS `is_forbidden_group_friend`, `IMCONTACT`.`gnickname` AS `gnickname`, `IMCONTACT`.`uuid` AS `uuid`, `IMCONTACT`.`name` AS `name`, `IMCONTACT`.`avatar` AS `avatar`, `IMCONTACT`.`no_disturb` AS `no_disturb`, `IMCONTACT`.`on_top` AS `on_top`, `IMCONTACT`.`notify_type` AS `notify_type` FROM IMCONTACT ORDER BY ID DESC", 0);
        this.__db.assertNotSuspendingTransaction();
        // The cursor is opened before the try, so the finally block below only ever closes a
        // cursor that exists.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // getCount sizes the list to the number of matched rows up front, so adding the items
            // never has to grow it.
            List<ImContact> _result = new ArrayList<>(_cursor.getCount());
            // The cursor starts before the first row, so the first moveToNext lands on row one and
            // the call returns false once rows run out; with no rows the body never runs.
            while (_cursor.moveToNext()) {
                ImContact _item = new ImContact();
                // Index 0 is id, the first column in the SELECT. isNull is checked before getInt
                // because getInt has no way to return null; without the check a NULL id would come
                // back as a number.
                _item.setId(_cursor.isNull(0) ? null : Integer.valueOf(_cursor.getInt(0)));
                // Indexes 1 to 18 follow the SELECT's order of string columns; each NULL becomes
                // null on the object, and an empty string stays an empty string.
                _item.setUserId(_cursor.isNull(1) ? null : _cursor.getString(1));
                _item.setGender(_cursor.isNull(2) ? null : _cursor.getString(2));
                _item.setNickName(_cursor.isNull(3) ? null : _cursor.getString(3));
                _item.setPhone(_cursor.isNull(4) ? null : _cursor.getString(4));
                _item.setTel(_cursor.isNull(5) ? null : _cursor.getString(5));
                _item.setOrgId(_cursor.isNull(6) ? null : _cursor.getString(6));
                _item.setOrgName(_cursor.isNull(7) ? null : _cursor.getString(7));
                _item.setRoleId(_cursor.isNull(8) ? null : _cursor.getString(8));
                _item.setRoleName(_cursor.isNull(9) ? null : _cursor.getString(9));
                _item.setStatus(_cursor.isNull(10) ? null : _cursor.getString(10));
                _item.setPinYin(_cursor.isNull(11) ? null : _cursor.getString(11));
                _item.setNameRemark(_cursor.isNull(12) ? null : _cursor.getString(12));
                _item.setRemark(_cursor.isNull(13) ? null : _cursor.getString(13));
                _item.setLetter(_cursor.isNull(14) ? null : _cursor.getString(14));
                _item.setRegisterTime(_cursor.isNull(15) ? null : _cursor.getString(15));
                _item.setSimAccount(_cursor.isNull(16) ? null : _cursor.getString(16));
                _item.setPersonEmail(_cursor.isNull(17) ? null : _cursor.getString(17));
                _item.setBusinessEmail(_cursor.isNull(18) ? null : _cursor.getString(18));
                // Indexes 19 and 20 are the Integer columns group_position and level; NULL maps to
                // null rather than 0.
                _item.setGroupPosition(_cursor.isNull(19) ? null : Integer.valueOf(_cursor.getInt(19)));
                _item.setLevel(_cursor.isNull(20) ? null : Integer.valueOf(_cursor.getInt(20)));
                // chart_flg at index 21 is read without an isNull check and turned into a boolean
                // by comparing with 0, so a stored 1, or any other nonzero value such as 2, reads
                // as true.
                _item.setChartFlg(_cursor.getInt(21) != 0);
                // is_executive_model at index 22 keeps its number: NULL stays null and a stored 2
                // stays 2.
                _item.setIsExecutiveModel(_cursor.isNull(22) ? null : Integer.valueOf(_cursor.getInt(22)));
                _item.setUserSign(_cursor.isNull(23) ? null : _cursor.getString(23));
                _item.setCompanyName(_cursor.isNull(24) ? null : _cursor.getString(24));
                _item.setNameTrue(_cursor.isNull(25) ? null : _cursor.getString(25));
                // Indexes 26 to 29 hold the four 1/0 flags. Each becomes true for nonzero and
                // false for zero, staged in its scratch variable and then set on the item.
                if (_cursor.getInt(26) != 0) {
                    _tmpIsExternalUserFlag = true;
                } else {
                    _tmpIsExternalUserFlag = false;
                }
                _item.setExternalUserFlag(_tmpIsExternalUserFlag);
                if (_cursor.getInt(27) != 0) {
                    _tmpIsHideName = true;
                } else {
                    _tmpIsHideName = false;
                }
                _item.setHideName(_tmpIsHideName);
                if (_cursor.getInt(28) != 0) {
                    _tmpIsHideTel = true;
                } else {
                    _tmpIsHideTel = false;
                }
                _item.setHideTel(_tmpIsHideTel);
                if (_cursor.getInt(29) != 0) {
                    _tmpIsForbiddenGroupFriend = true;
                } else {
                    _tmpIsForbiddenGroupFriend = false;
                }
                _item.setForbiddenGroupFriend(_tmpIsForbiddenGroupFriend);
                // Indexes 30 to 33 are nullable strings, in the order gnickname, uuid, name,
                // avatar.
                _item.setGnickname(_cursor.isNull(30) ? null : _cursor.getString(30));
                _item.setUuid(_cursor.isNull(31) ? null : _cursor.getString(31));
                _item.setName(_cursor.isNull(32) ? null : _cursor.getString(32));
                _item.setAvatar(_cursor.isNull(33) ? null : _cursor.getString(33));
                // no_disturb at index 34 is nullable and keeps NULL as null.
                _item.setNoDisturb(_cursor.isNull(34) ? null : Integer.valueOf(_cursor.getInt(34)));
                // on_top at index 35 is read with getLong and no isNull check, matching the
                // adapters, which always bind a number there.
                _item.setOnTop(_cursor.getLong(35));
                _item.setNotifyType(_cursor.isNull(36) ? null : _cursor.getString(36));
                _result.add(_item);
            }
            // Each ImContact in the list is a new object built from one row, not shared with any
            // other result.
            return _result;
        } finally {
            // The cursor is closed and the pooled query handed back whether the loop finished or a
            // getter threw; after release the statement object must not be used again.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the contacts whose uuid equals the argument, as a list because the query does not
     * cap it at one row; no match gives an empty list. A null uuid binds NULL, and `uuid = NULL`
     * is never true, so it also gives an empty list rather than the rows with a NULL uuid.
     */
    @Override
    public List<ImContact> getContactByUuid(String uuid) {
        boolean _tmpIsExternalUserFlag;
        boolean _tmpIsHideName;
        boolean _tmpIsHideTel;
        boolean _tmpIsForbiddenGroupFriend;
        // `SELECT *` leaves column order to the table definition, so this method looks each index
        // up by name below instead of assuming positions as getAllContacts does.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM IMCONTACT WHERE uuid=?", 1);
        // Placeholder 1 is the uuid; NULL is bound explicitly because a pooled query object must
        // have every placeholder set before it runs.
        if (uuid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, uuid);
        }
        // Same suspending-transaction check as the writers, made after binding and before the
        // query runs.
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Each index is found once, before the loop, and a column name missing from the result
            // throws IllegalArgumentException instead of reading the wrong column.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nick_name");
            int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            int _cursorIndexOfTel = CursorUtil.getColumnIndexOrThrow(_cursor, "tel");
            int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "org_id");
            int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "org_name");
            int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "role_id");
            int _cursorIndexOfRoleName = CursorUtil.getColumnIndexOrThrow(_cursor, "role_name");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            int _cursorIndexOfPinYin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin_yin");
            int _cursorIndexOfNameRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "name_remark");
            int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            int _cursorIndexOfLetter = CursorUtil.getColumnIndexOrThrow(_cursor, "letter");
            int _cursorIndexOfRegisterTime = CursorUtil.getColumnIndexOrThrow(_cursor, "register_time");
            int _cursorIndexOfSimAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_account");
            int _cursorIndexOfPersonEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "person_email");
            int _cursorIndexOfBusinessEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "business_email");
            int _cursorIndexOfGroupPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "group_position");
            int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            int _cursorIndexOfChartFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "chart_flg");
            int _cursorIndexOfIsExecutiveModel = CursorUtil.getColumnIndexOrThrow(_cursor, "is_executive_model");
            int _cursorIndexOfUserSign = CursorUtil.getColumnIndexOrThrow(_cursor, "user_sign");
            int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "company_name");
            int _cursorIndexOfNameTrue = CursorUtil.getColumnIndexOrThrow(_cursor, "name_true");
            int _cursorIndexOfIsExternalUserFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "is_external_user_flag");
            int _cursorIndexOfIsHideName = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hide_name");
            int _cursorIndexOfIsHideTel = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hide_tel");
            int _cursorIndexOfIsForbiddenGroupFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_forbidden_group_friend");
            int _cursorIndexOfGnickname = CursorUtil.getColumnIndexOrThrow(_cursor, "gnickname");
            int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
            int _cursorIndexOfNoDisturb = CursorUtil.getColumnIndexOrThrow(_cursor, "no_disturb");
            int _cursorIndexOfOnTop = CursorUtil.getColumnIndexOrThrow(_cursor, "on_top");
            int _cursorIndexOfNotifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type");
            // Sized to the matched row count, which for a unique uuid is 0 or 1.
            List<ImContact> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                ImContact _item = new ImContact();
                // From here the mapping matches getAllContacts field for field, only with
                // looked-up indexes: NULL becomes null for wrapper fields, and flag columns become
                // booleans by comparing with zero.
                _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfId)));
                _item.setUserId(_cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId));
                _item.setGender(_cursor.isNull(_cursorIndexOfGender) ? null : _cursor.getString(_cursorIndexOfGender));
                _item.setNickName(_cursor.isNull(_cursorIndexOfNickName) ? null : _cursor.getString(_cursorIndexOfNickName));
                _item.setPhone(_cursor.isNull(_cursorIndexOfPhone) ? null : _cursor.getString(_cursorIndexOfPhone));
                _item.setTel(_cursor.isNull(_cursorIndexOfTel) ? null : _cursor.getString(_cursorIndexOfTel));
                _item.setOrgId(_cursor.isNull(_cursorIndexOfOrgId) ? null : _cursor.getString(_cursorIndexOfOrgId));
                _item.setOrgName(_cursor.isNull(_cursorIndexOfOrgName) ? null : _cursor.getString(_cursorIndexOfOrgName));
                _item.setRoleId(_cursor.isNull(_cursorIndexOfRoleId) ? null : _cursor.getString(_cursorIndexOfRoleId));
                _item.setRoleName(_cursor.isNull(_cursorIndexOfRoleName) ? null : _cursor.getString(_cursorIndexOfRoleName));
                _item.setStatus(_cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getString(_cursorIndexOfStatus));
                _item.setPinYin(_cursor.isNull(_cursorIndexOfPinYin) ? null : _cursor.getString(_cursorIndexOfPinYin));
                _item.setNameRemark(_cursor.isNull(_cursorIndexOfNameRemark) ? null : _cursor.getString(_cursorIndexOfNameRemark));
                _item.setRemark(_cursor.isNull(_cursorIndexOfRemark) ? null : _cursor.getString(_cursorIndexOfRemark));
                _item.setLetter(_cursor.isNull(_cursorIndexOfLetter) ? null : _cursor.getString(_cursorIndexOfLetter));
                _item.setRegisterTime(_cursor.isNull(_cursorIndexOfRegisterTime) ? null : _cursor.getString(_cursorIndexOfRegisterTime));
                _item.setSimAccount(_cursor.isNull(_cursorIndexOfSimAccount) ? null : _cursor.getString(_cursorIndexOfSimAccount));
                _item.setPersonEmail(_cursor.isNull(_cursorIndexOfPersonEmail) ? null : _cursor.getString(_cursorIndexOfPersonEmail));
                _item.setBusinessEmail(_cursor.isNull(_cursorIndexOfBusinessEmail) ? null : _cursor.getString(_cursorIndexOfBusinessEmail));
                _item.setGroupPosition(_cursor.isNull(_cursorIndexOfGroupPosition) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfGroupPosition)));
                _item.setLevel(_cursor.isNull(_cursorIndexOfLevel) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfLevel)));
                // chart_flg has no isNull check: whatever number is stored decides the flag, with
                // 0 meaning false.
                _item.setChartFlg(_cursor.getInt(_cursorIndexOfChartFlg) != 0);
                _item.setIsExecutiveModel(_cursor.isNull(_cursorIndexOfIsExecutiveModel) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsExecutiveModel)));
                _item.setUserSign(_cursor.isNull(_cursorIndexOfUserSign) ? null : _cursor.getString(_cursorIndexOfUserSign));
                _item.setCompanyName(_cursor.isNull(_cursorIndexOfCompanyName) ? null : _cursor.getString(_cursorIndexOfCompanyName));
                _item.setNameTrue(_cursor.isNull(_cursorIndexOfNameTrue) ? null : _cursor.getString(_cursorIndexOfNameTrue));
                // The four flag columns are turned into booleans through the scratch variables
                // declared at the top of the method.
                if (_cursor.getInt(_cursorIndexOfIsExternalUserFlag) != 0) {
                    _tmpIsExternalUserFlag = true;
                } else {
                    _tmpIsExternalUserFlag = false;
                }
                _item.setExternalUserFlag(_tmpIsExternalUserFlag);
                if (_cursor.getInt(_cursorIndexOfIsHideName) != 0) {
                    _tmpIsHideName = true;
                } else {
                    _tmpIsHideName = false;
                }
                _item.setHideName(_tmpIsHideName);
                if (_cursor.getInt(_cursorIndexOfIsHideTel) != 0) {
                    _tmpIsHideTel = true;
                } else {
                    _tmpIsHideTel = false;
                }
                _item.setHideTel(_tmpIsHideTel);
                if (_cursor.getInt(_cursorIndexOfIsForbiddenGroupFriend) != 0) {
                    _tmpIsForbiddenGroupFriend = true;
                } else {
                    _tmpIsForbiddenGroupFriend = false;
                }
                _item.setForbiddenGroupFriend(_tmpIsForbiddenGroupFriend);
                _item.setGnickname(_cursor.isNull(_cursorIndexOfGnickname) ? null : _cursor.getString(_cursorIndexOfGnickname));
                _item.setUuid(_cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid));
                _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
                _item.setAvatar(_cursor.isNull(_cursorIndexOfAvatar) ? null : _cursor.getString(_cursorIndexOfAvatar));
                _item.setNoDisturb(_cursor.isNull(_cursorIndexOfNoDisturb) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfNoDisturb)));
                // on_top is copied as a plain long, never null.
                _item.setOnTop(_cursor.getLong(_cursorIndexOfOnTop));
                _item.setNotifyType(_cursor.isNull(_cursorIndexOfNotifyType) ? null : _cursor.getString(_cursorIndexOfNotifyType));
                _result.add(_item);
            }
            // Returned list is empty when the loop body never ran.
            return _result;
        } finally {
            // Closing the cursor before releasing the query keeps the release from handing back a
            // statement that an open cursor still reads.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns contacts whose org_id equals orgId exactly; the match is on the stored id string,
     * not on org_name. With no ORDER BY, rows come back in whatever order SQLite scans them, so
     * callers that need a stable order must sort the list themselves.
     */
    @Override
    public List<ImContact> getDeptContacts(String orgId) {
        boolean _tmpIsExternalUserFlag;
        boolean _tmpIsHideName;
        boolean _tmpIsHideTel;
        boolean _tmpIsForbiddenGroupFriend;
        // One placeholder, matching the count of 1 passed as the second argument; the count and
        // the number of `?` marks must agree.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM IMCONTACT WHERE org_id=?", 1);
        // A null orgId matches no row, since `org_id = NULL` is never true.
        if (orgId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, orgId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column indexes are resolved by name for the same reason as in getContactByUuid.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nick_name");
            int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            int _cursorIndexOfTel = CursorUtil.getColumnIndexOrThrow(_cursor, "tel");
            int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "org_id");
            int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "org_name");
            int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "role_id");
            int _cursorIndexOfRoleName = CursorUtil.getColumnIndexOrThrow(_cursor, "role_name");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            int _cursorIndexOfPinYin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin_yin");
            int _cursorIndexOfNameRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "name_remark");
            int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            int _cursorIndexOfLetter = CursorUtil.getColumnIndexOrThrow(_cursor, "letter");
            int _cursorIndexOfRegisterTime = CursorUtil.getColumnIndexOrThrow(_cursor, "register_time");
            int _cursorIndexOfSimAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_account");
            int _cursorIndexOfPersonEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "person_email");
            int _cursorIndexOfBusinessEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "business_email");
            int _cursorIndexOfGroupPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "group_position");
            int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            int _cursorIndexOfChartFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "chart_flg");
            int _cursorIndexOfIsExecutiveModel = CursorUtil.getColumnIndexOrThrow(_cursor, "is_executive_model");
            int _cursorIndexOfUserSign = CursorUtil.getColumnIndexOrThrow(_cursor, "user_sign");
            int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "company_name");
            int _cursorIndexOfNameTrue = CursorUtil.getColumnIndexOrThrow(_cursor, "name_true");
            int _cursorIndexOfIsExternalUserFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "is_external_user_flag");
            int _cursorIndexOfIsHideName = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hide_name");
            int _cursorIndexOfIsHideTel = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hide_tel");
            int _cursorIndexOfIsForbiddenGroupFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_forbidden_group_friend");
            int _cursorIndexOfGnickname = CursorUtil.getColumnIndexOrThrow(_cursor, "gnickname");
            int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
            int _cursorIndexOfNoDisturb = CursorUtil.getColumnIndexOrThrow(_cursor, "no_disturb");
            int _cursorIndexOfOnTop = CursorUtil.getColumnIndexOrThrow(_cursor, "on_top");
            int _cursorIndexOfNotifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type");
            // Capacity equals the number of contacts in the department.
            List<ImContact> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                ImContact _item = new ImContact();
                // Row mapping identical to getContactByUuid: nullable columns map NULL to null.
                _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfId)));
                _item.setUserId(_cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId));
                _item.setGender(_cursor.isNull(_cursorIndexOfGender) ? null : _cursor.getString(_cursorIndexOfGender));
                _item.setNickName(_cursor.isNull(_cursorIndexOfNickName) ? null : _cursor.getString(_cursorIndexOfNickName));
                _item.setPhone(_cursor.isNull(_cursorIndexOfPhone) ? null : _cursor.getString(_cursorIndexOfPhone));
                _item.setTel(_cursor.isNull(_cursorIndexOfTel) ? null : _cursor.getString(_cursorIndexOfTel));
                _item.setOrgId(_cursor.isNull(_cursorIndexOfOrgId) ? null : _cursor.getString(_cursorIndexOfOrgId));
                _item.setOrgName(_cursor.isNull(_cursorIndexOfOrgName) ? null : _cursor.getString(_cursorIndexOfOrgName));
                _item.setRoleId(_cursor.isNull(_cursorIndexOfRoleId) ? null : _cursor.getString(_cursorIndexOfRoleId));
                _item.setRoleName(_cursor.isNull(_cursorIndexOfRoleName) ? null : _cursor.getString(_cursorIndexOfRoleName));
                _item.setStatus(_cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getString(_cursorIndexOfStatus));
                _item.setPinYin(_cursor.isNull(_cursorIndexOfPinYin) ? null : _cursor.getString(_cursorIndexOfPinYin));
                _item.setNameRemark(_cursor.isNull(_cursorIndexOfNameRemark) ? null : _cursor.getString(_cursorIndexOfNameRemark));
                _item.setRemark(_cursor.isNull(_cursorIndexOfRemark) ? null : _cursor.getString(_cursorIndexOfRemark));
                _item.setLetter(_cursor.isNull(_cursorIndexOfLetter) ? null : _cursor.getString(_cursorIndexOfLetter));
                _item.setRegisterTime(_cursor.isNull(_cursorIndexOfRegisterTime) ? null : _cursor.getString(_cursorIndexOfRegisterTime));
                _item.setSimAccount(_cursor.isNull(_cursorIndexOfSimAccount) ? null : _cursor.getString(_cursorIndexOfSimAccount));
                _item.setPersonEmail(_cursor.isNull(_cursorIndexOfPersonEmail) ? null : _cursor.getString(_cursorIndexOfPersonEmail));
                _item.setBusinessEmail(_cursor.isNull(_cursorIndexOfBusinessEmail) ? null : _cursor.getString(_cursorIndexOfBusinessEmail));
                _item.setGroupPosition(_cursor.isNull(_cursorIndexOfGroupPosition) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfGroupPosition)));
                _item.setLevel(_cursor.isNull(_cursorIndexOfLevel) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfLevel)));
                // chart_flg is decided by comparing the stored number with zero.
                _item.setChartFlg(_cursor.getInt(_cursorIndexOfChartFlg) != 0);
                _item.setIsExecutiveModel(_cursor.isNull(_cursorIndexOfIsExecutiveModel) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsExecutiveModel)));
                _item.setUserSign(_cursor.isNull(_cursorIndexOfUserSign) ? null : _cursor.getString(_cursorIndexOfUserSign));
                _item.setCompanyName(_cursor.isNull(_cursorIndexOfCompanyName) ? null : _cursor.getString(_cursorIndexOfCompanyName));
                _item.setNameTrue(_cursor.isNull(_cursorIndexOfNameTrue) ? null : _cursor.getString(_cursorIndexOfNameTrue));
                // Flag columns 27 to 30 of the table become booleans through the scratch
                // variables.
                if (_cursor.getInt(_cursorIndexOfIsExternalUserFlag) != 0) {
                    _tmpIsExternalUserFlag = true;
                } else {
                    _tmpIsExternalUserFlag = false;
                }
                _item.setExternalUserFlag(_tmpIsExternalUserFlag);
                if (_cursor.getInt(_cursorIndexOfIsHideName) != 0) {
                    _tmpIsHideName = true;
                } else {
                    _tmpIsHideName = false;
                }
                _item.setHideName(_tmpIsHideName);
                if (_cursor.getInt(_cursorIndexOfIsHideTel) != 0) {
                    _tmpIsHideTel = true;
                } else {
                    _tmpIsHideTel = false;
                }
                _item.setHideTel(_tmpIsHideTel);
                if (_cursor.getInt(_cursorIndexOfIsForbiddenGroupFriend) != 0) {
                    _tmpIsForbiddenGroupFriend = true;
                } else {
                    _tmpIsForbiddenGroupFriend = false;
                }
                _item.setForbiddenGroupFriend(_tmpIsForbiddenGroupFriend);
                _item.setGnickname(_cursor.isNull(_cursorIndexOfGnickname) ? null : _cursor.getString(_cursorIndexOfGnickname));
                _item.setUuid(_cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid));
                _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
                _item.setAvatar(_cursor.isNull(_cursorIndexOfAvatar) ? null : _cursor.getString(_cursorIndexOfAvatar));
                _item.setNoDisturb(_cursor.isNull(_cursorIndexOfNoDisturb) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfNoDisturb)));
                // on_top is read as a plain long with no null branch.
                _item.setOnTop(_cursor.getLong(_cursorIndexOfOnTop));
                _item.setNotifyType(_cursor.isNull(_cursorIndexOfNotifyType) ? null : _cursor.getString(_cursorIndexOfNotifyType));
                _result.add(_item);
            }
            // Empty list when the department has no contacts.
            return _result;
        } finally {
            // Closes the cursor and returns the query to the pool on every exit path.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns one page of contacts whose name contains keyword anywhere. The page is chosen by
     * offset and limit: with offset 20 and limit 10, matches 21 to 30 are returned. With no ORDER
     * BY, which rows fall on which page depends on SQLite's scan order, so consecutive pages are
     * not tied to any sort.
     */
    @Override
    public List<ImContact> fuzzySearchByName(String keyword, Integer offset, Integer limit) {
        boolean _tmpIsExternalUserFlag;
        boolean _tmpIsHideName;
        boolean _tmpIsHideTel;
        boolean _tmpIsForbiddenGroupFriend;
        // `'%' || ? || '%'` wraps the bound keyword in wildcards inside SQL, so the caller passes
        // bare text: keyword `an` becomes the pattern `%an%` and matches a name such as `Dana`. A
        // `%` or `_` inside the keyword still acts as a wildcard. SQLite's LIKE ignores ASCII
        // letter case by default. In the comma form `LIMIT ?, ?` the first value is the offset and
        // the second the row count.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM IMCONTACT WHERE name LIKE '%' || ? || '%' LIMIT ?, ?", 3);
        // A null keyword makes the whole pattern NULL, because concatenating with NULL yields
        // NULL, so no row matches and the page is empty.
        if (keyword == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, keyword);
        }
        // Placeholder 2 is the offset and placeholder 3 the row count; each Integer is narrowed
        // with intValue and bound as a long.
        if (offset == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindLong(2, offset.intValue());
        }
        if (limit == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindLong(3, limit.intValue());
        }
        // Suspending-transaction check, then this read opens a transaction of its own.
        this.__db.assertNotSuspendingTransaction();
        // Unlike getContactByUuid and the other plain readers, this one reads inside a
        // transaction; it ends in the outer finally, after the cursor has been closed in the inner
        // one.
        this.__db.beginTransaction();
        try {
            // The cursor is opened within the transaction, so the rows are read while it is open.
            Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
            try {
                // Indexes are found by name, once, before the loop.
                int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
                int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nick_name");
                int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
                int _cursorIndexOfTel = CursorUtil.getColumnIndexOrThrow(_cursor, "tel");
                int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "org_id");
                int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "org_name");
                int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "role_id");
                int _cursorIndexOfRoleName = CursorUtil.getColumnIndexOrThrow(_cursor, "role_name");
                int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                int _cursorIndexOfPinYin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin_yin");
                int _cursorIndexOfNameRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "name_remark");
                int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
                int _cursorIndexOfLetter = CursorUtil.getColumnIndexOrThrow(_cursor, "letter");
                int _cursorIndexOfRegisterTime = CursorUtil.getColumnIndexOrThrow(_cursor, "register_time");
                int _cursorIndexOfSimAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_account");
                int _cursorIndexOfPersonEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "person_email");
                int _cursorIndexOfBusinessEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "business_email");
                int _cursorIndexOfGroupPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "group_position");
                int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
                int _cursorIndexOfChartFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "chart_flg");
                int _cursorIndexOfIsExecutiveModel = CursorUtil.getColumnIndexOrThrow(_cursor, "is_executive_model");
                int _cursorIndexOfUserSign = CursorUtil.getColumnIndexOrThrow(_cursor, "user_sign");
                int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "company_name");
                int _cursorIndexOfNameTrue = CursorUtil.getColumnIndexOrThrow(_cursor, "name_true");
                int _cursorIndexOfIsExternalUserFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "is_external_user_flag");
                int _cursorIndexOfIsHideName = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hide_name");
                int _cursorIndexOfIsHideTel = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hide_tel");
                int _cursorIndexOfIsForbiddenGroupFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_forbidden_group_friend");
                int _cursorIndexOfGnickname = CursorUtil.getColumnIndexOrThrow(_cursor, "gnickname");
                int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
                int _cursorIndexOfNoDisturb = CursorUtil.getColumnIndexOrThrow(_cursor, "no_disturb");
                int _cursorIndexOfOnTop = CursorUtil.getColumnIndexOrThrow(_cursor, "on_top");
                int _cursorIndexOfNotifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type");
                // Sized to the page, which is at most the requested limit.
                List<ImContact> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    ImContact _item = new ImContact();
                    // Row mapping identical to the other `SELECT *` readers.
                    _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfId)));
                    _item.setUserId(_cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId));
                    _item.setGender(_cursor.isNull(_cursorIndexOfGender) ? null : _cursor.getString(_cursorIndexOfGender));
                    _item.setNickName(_cursor.isNull(_cursorIndexOfNickName) ? null : _cursor.getString(_cursorIndexOfNickName));
                    _item.setPhone(_cursor.isNull(_cursorIndexOfPhone) ? null : _cursor.getString(_cursorIndexOfPhone));
                    _item.setTel(_cursor.isNull(_cursorIndexOfTel) ? null : _cursor.getString(_cursorIndexOfTel));
                    _item.setOrgId(_cursor.isNull(_cursorIndexOfOrgId) ? null : _cursor.getString(_cursorIndexOfOrgId));
                    _item.setOrgName(_cursor.isNull(_cursorIndexOfOrgName) ? null : _cursor.getString(_cursorIndexOfOrgName));
                    _item.setRoleId(_cursor.isNull(_cursorIndexOfRoleId) ? null : _cursor.getString(_cursorIndexOfRoleId));
                    _item.setRoleName(_cursor.isNull(_cursorIndexOfRoleName) ? null : _cursor.getString(_cursorIndexOfRoleName));
                    _item.setStatus(_cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getString(_cursorIndexOfStatus));
                    _item.setPinYin(_cursor.isNull(_cursorIndexOfPinYin) ? null : _cursor.getString(_cursorIndexOfPinYin));
                    _item.setNameRemark(_cursor.isNull(_cursorIndexOfNameRemark) ? null : _cursor.getString(_cursorIndexOfNameRemark));
                    _item.setRemark(_cursor.isNull(_cursorIndexOfRemark) ? null : _cursor.getString(_cursorIndexOfRemark));
                    _item.setLetter(_cursor.isNull(_cursorIndexOfLetter) ? null : _cursor.getString(_cursorIndexOfLetter));
                    _item.setRegisterTime(_cursor.isNull(_cursorIndexOfRegisterTime) ? null : _cursor.getString(_cursorIndexOfRegisterTime));
                    _item.setSimAccount(_cursor.isNull(_cursorIndexOfSimAccount) ? null : _cursor.getString(_cursorIndexOfSimAccount));
                    _item.setPersonEmail(_cursor.isNull(_cursorIndexOfPersonEmail) ? null : _cursor.getString(_cursorIndexOfPersonEmail));
                    _item.setBusinessEmail(_cursor.isNull(_cursorIndexOfBusinessEmail) ? null : _cursor.getString(_cursorIndexOfBusinessEmail));
                    _item.setGroupPosition(_cursor.isNull(_cursorIndexOfGroupPosition) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfGroupPosition)));
                    _item.setLevel(_cursor.isNull(_cursorIndexOfLevel) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfLevel)));
                    // chart_flg becomes true for any nonzero stored number.
                    _item.setChartFlg(_cursor.getInt(_cursorIndexOfChartFlg) != 0);
                    _item.setIsExecutiveModel(_cursor.isNull(_cursorIndexOfIsExecutiveModel) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsExecutiveModel)));
                    _item.setUserSign(_cursor.isNull(_cursorIndexOfUserSign) ? null : _cursor.getString(_cursorIndexOfUserSign));
                    _item.setCompanyName(_cursor.isNull(_cursorIndexOfCompanyName) ? null : _cursor.getString(_cursorIndexOfCompanyName));
                    _item.setNameTrue(_cursor.isNull(_cursorIndexOfNameTrue) ? null : _cursor.getString(_cursorIndexOfNameTrue));
                    // The four flag columns go through the scratch variables, nonzero meaning
                    // true.
                    if (_cursor.getInt(_cursorIndexOfIsExternalUserFlag) != 0) {
                        _tmpIsExternalUserFlag = true;
                    } else {
                        _tmpIsExternalUserFlag = false;
                    }
                    _item.setExternalUserFlag(_tmpIsExternalUserFlag);
                    if (_cursor.getInt(_cursorIndexOfIsHideName) != 0) {
                        _tmpIsHideName = true;
                    } else {
                        _tmpIsHideName = false;
                    }
                    _item.setHideName(_tmpIsHideName);
                    if (_cursor.getInt(_cursorIndexOfIsHideTel) != 0) {
                        _tmpIsHideTel = true;
                    } else {
                        _tmpIsHideTel = false;
                    }
                    _item.setHideTel(_tmpIsHideTel);
                    if (_cursor.getInt(_cursorIndexOfIsForbiddenGroupFriend) != 0) {
                        _tmpIsForbiddenGroupFriend = true;
                    } else {
                        _tmpIsForbiddenGroupFriend = false;
                    }
                    _item.setForbiddenGroupFriend(_tmpIsForbiddenGroupFriend);
                    _item.setGnickname(_cursor.isNull(_cursorIndexOfGnickname) ? null : _cursor.getString(_cursorIndexOfGnickname));
                    _item.setUuid(_cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid));
                    _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
                    _item.setAvatar(_cursor.isNull(_cursorIndexOfAvatar) ? null : _cursor.getString(_cursorIndexOfAvatar));
                    _item.setNoDisturb(_cursor.isNull(_cursorIndexOfNoDisturb) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfNoDisturb)));
                    // on_top copied as a plain long.
                    _item.setOnTop(_cursor.getLong(_cursorIndexOfOnTop));
                    _item.setNotifyType(_cursor.isNull(_cursorIndexOfNotifyType) ? null : _cursor.getString(_cursorIndexOfNotifyType));
                    _result.add(_item);
                }
                // Marked successful only after every row was mapped; if a getter throws, the
                // transaction ends without this mark.
                this.__db.setTransactionSuccessful();
                // The return value is computed before both finally blocks run, so the cursor is
                // closed and the transaction ended before the caller receives the list.
                return _result;
            } finally {
                // Inner finally: closes the cursor and releases the query even if mapping failed.
                _cursor.close();
                _statement.release();
            }
        } finally {
            // Outer finally: ends the read transaction on both normal and exceptional exits.
            this.__db.endTransaction();
        }
    }

    /**
     * Same name match as fuzzySearchByName but with no paging, so all matches come back in one
     * list; on a large table that list can hold every contact whose name contains the keyword.
     */
    @Override
    public List<ImContact> fuzzySearchAllByName(String keyword) {
        boolean _tmpIsExternalUserFlag;
        boolean _tmpIsHideName;
        boolean _tmpIsHideTel;
        boolean _tmpIsForbiddenGroupFriend;
        // Same pattern as in fuzzySearchByName: keyword `an` becomes `%an%`; here there is one
        // placeholder, so the count is 1.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM IMCONTACT WHERE name LIKE '%' || ? || '%'", 1);
        // A null keyword gives a NULL pattern and therefore an empty list.
        if (keyword == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, keyword);
        }
        this.__db.assertNotSuspendingTransaction();
        // This read also runs inside its own transaction, ended in the outer finally.
        this.__db.beginTransaction();
        try {
            Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
            try {
                // Column indexes looked up by name before the loop.
                int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
                int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nick_name");
                int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
                int _cursorIndexOfTel = CursorUtil.getColumnIndexOrThrow(_cursor, "tel");
                int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "org_id");
                int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "org_name");
                int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "role_id");
                int _cursorIndexOfRoleName = CursorUtil.getColumnIndexOrThrow(_cursor, "role_name");
                int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                int _cursorIndexOfPinYin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin_yin");
                int _cursorIndexOfNameRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "name_remark");
                int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
                int _cursorIndexOfLetter = CursorUtil.getColumnIndexOrThrow(_cursor, "letter");
                int _cursorIndexOfRegisterTime = CursorUtil.getColumnIndexOrThrow(_cursor, "register_time");
                int _cursorIndexOfSimAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_account");
                int _cursorIndexOfPersonEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "person_email");
                int _cursorIndexOfBusinessEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "business_email");
                int _cursorIndexOfGroupPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "group_position");
                int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
                int _cursorIndexOfChartFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "chart_flg");
                int _cursorIndexOfIsExecutiveModel = CursorUtil.getColumnIndexOrThrow(_cursor, "is_executive_model");
                int _cursorIndexOfUserSign = CursorUtil.getColumnIndexOrThrow(_cursor, "user_sign");
                int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "company_name");
                int _cursorIndexOfNameTrue = CursorUtil.getColumnIndexOrThrow(_cursor, "name_true");
                int _cursorIndexOfIsExternalUserFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "is_external_user_flag");
                int _cursorIndexOfIsHideName = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hide_name");
                int _cursorIndexOfIsHideTel = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hide_tel");
                int _cursorIndexOfIsForbiddenGroupFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_forbidden_group_friend");
                int _cursorIndexOfGnickname = CursorUtil.getColumnIndexOrThrow(_cursor, "gnickname");
                int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
                int _cursorIndexOfNoDisturb = CursorUtil.getColumnIndexOrThrow(_cursor, "no_disturb");
                int _cursorIndexOfOnTop = CursorUtil.getColumnIndexOrThrow(_cursor, "on_top");
                int _cursorIndexOfNotifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type");
                // Capacity equals the number of matching contacts.
                List<ImContact> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    ImContact _item = new ImContact();
                    // Field mapping matches the other full-row readers.
                    _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfId)));
                    _item.setUserId(_cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId));
                    _item.setGender(_cursor.isNull(_cursorIndexOfGender) ? null : _cursor.getString(_cursorIndexOfGender));
                    _item.setNickName(_cursor.isNull(_cursorIndexOfNickName) ? null : _cursor.getString(_cursorIndexOfNickName));
                    _item.setPhone(_cursor.isNull(_cursorIndexOfPhone) ? null : _cursor.getString(_cursorIndexOfPhone));
                    _item.setTel(_cursor.isNull(_cursorIndexOfTel) ? null : _cursor.getString(_cursorIndexOfTel));
                    _item.setOrgId(_cursor.isNull(_cursorIndexOfOrgId) ? null : _cursor.getString(_cursorIndexOfOrgId));
                    _item.setOrgName(_cursor.isNull(_cursorIndexOfOrgName) ? null : _cursor.getString(_cursorIndexOfOrgName));
                    _item.setRoleId(_cursor.isNull(_cursorIndexOfRoleId) ? null : _cursor.getString(_cursorIndexOfRoleId));
                    _item.setRoleName(_cursor.isNull(_cursorIndexOfRoleName) ? null : _cursor.getString(_cursorIndexOfRoleName));
                    _item.setStatus(_cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getString(_cursorIndexOfStatus));
                    _item.setPinYin(_cursor.isNull(_cursorIndexOfPinYin) ? null : _cursor.getString(_cursorIndexOfPinYin));
                    _item.setNameRemark(_cursor.isNull(_cursorIndexOfNameRemark) ? null : _cursor.getString(_cursorIndexOfNameRemark));
                    _item.setRemark(_cursor.isNull(_cursorIndexOfRemark) ? null : _cursor.getString(_cursorIndexOfRemark));
                    _item.setLetter(_cursor.isNull(_cursorIndexOfLetter) ? null : _cursor.getString(_cursorIndexOfLetter));
                    _item.setRegisterTime(_cursor.isNull(_cursorIndexOfRegisterTime) ? null : _cursor.getString(_cursorIndexOfRegisterTime));
                    _item.setSimAccount(_cursor.isNull(_cursorIndexOfSimAccount) ? null : _cursor.getString(_cursorIndexOfSimAccount));
                    _item.setPersonEmail(_cursor.isNull(_cursorIndexOfPersonEmail) ? null : _cursor.getString(_cursorIndexOfPersonEmail));
                    _item.setBusinessEmail(_cursor.isNull(_cursorIndexOfBusinessEmail) ? null : _cursor.getString(_cursorIndexOfBusinessEmail));
                    _item.setGroupPosition(_cursor.isNull(_cursorIndexOfGroupPosition) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfGroupPosition)));
                    _item.setLevel(_cursor.isNull(_cursorIndexOfLevel) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfLevel)));
                    // chart_flg from a nonzero test.
                    _item.setChartFlg(_cursor.getInt(_cursorIndexOfChartFlg) != 0);
                    _item.setIsExecutiveModel(_cursor.isNull(_cursorIndexOfIsExecutiveModel) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsExecutiveModel)));
                    _item.setUserSign(_cursor.isNull(_cursorIndexOfUserSign) ? null : _cursor.getString(_cursorIndexOfUserSign));
                    _item.setCompanyName(_cursor.isNull(_cursorIndexOfCompanyName) ? null : _cursor.getString(_cursorIndexOfCompanyName));
                    _item.setNameTrue(_cursor.isNull(_cursorIndexOfNameTrue) ? null : _cursor.getString(_cursorIndexOfNameTrue));
                    // Flags pass through the scratch variables, nonzero meaning true.
                    if (_cursor.getInt(_cursorIndexOfIsExternalUserFlag) != 0) {
                        _tmpIsExternalUserFlag = true;
                    } else {
                        _tmpIsExternalUserFlag = false;
                    }
                    _item.setExternalUserFlag(_tmpIsExternalUserFlag);
                    if (_cursor.getInt(_cursorIndexOfIsHideName) != 0) {
                        _tmpIsHideName = true;
                    } else {
                        _tmpIsHideName = false;
                    }
                    _item.setHideName(_tmpIsHideName);
                    if (_cursor.getInt(_cursorIndexOfIsHideTel) != 0) {
                        _tmpIsHideTel = true;
                    } else {
                        _tmpIsHideTel = false;
                    }
                    _item.setHideTel(_tmpIsHideTel);
                    if (_cursor.getInt(_cursorIndexOfIsForbiddenGroupFriend) != 0) {
                        _tmpIsForbiddenGroupFriend = true;
                    } else {
                        _tmpIsForbiddenGroupFriend = false;
                    }
                    _item.setForbiddenGroupFriend(_tmpIsForbiddenGroupFriend);
                    _item.setGnickname(_cursor.isNull(_cursorIndexOfGnickname) ? null : _cursor.getString(_cursorIndexOfGnickname));
                    _item.setUuid(_cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid));
                    _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
                    _item.setAvatar(_cursor.isNull(_cursorIndexOfAvatar) ? null : _cursor.getString(_cursorIndexOfAvatar));
                    _item.setNoDisturb(_cursor.isNull(_cursorIndexOfNoDisturb) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfNoDisturb)));
                    // on_top as a plain long.
                    _item.setOnTop(_cursor.getLong(_cursorIndexOfOnTop));
                    _item.setNotifyType(_cursor.isNull(_cursorIndexOfNotifyType) ? null : _cursor.getString(_cursorIndexOfNotifyType));
                    _result.add(_item);
                }
                // Marked successful only after all rows are mapped.
                this.__db.setTransactionSuccessful();
                return _result;
            } finally {
                // Cursor closed and query released before the transaction ends.
                _cursor.close();
                _statement.release();
            }
        } finally {
            // Ends the transaction whether or not it was marked successful.
            this.__db.endTransaction();
        }
    }

    /**
     * Returns only the name column of contacts whose sim_account equals the argument. Several
     * contacts sharing one account give several names, and a row whose name is NULL adds a null
     * element to the list rather than being skipped. A null argument matches nothing and gives an
     * empty list.
     */
    @Override
    public List<String> getContactNameBySimAccount(String simAccount) {
        // Selects a single column, so the loop below reads it at index 0 without a name lookup.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT name FROM IMCONTACT WHERE sim_account=?", 1);
        if (simAccount == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, simAccount);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // One slot per matched row.
            List<String> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Index 0 is the only selected column; NULL is kept as a null list element, so
                // callers iterating the list must allow null names.
                _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
            }
            return _result;
        } finally {
            // Closed and released on every path, as in the full-row readers.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the uuid of each contact whose sim_account equals the argument; the list has one
     * entry per matching row, including null for a row with no uuid, and is empty when nothing
     * matches.
     */
    @Override
    public List<String> getContactUuidBySimAccount(String simAccount) {
        // One selected column, read at index 0 below.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT uuid FROM IMCONTACT WHERE sim_account=?", 1);
        if (simAccount == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, simAccount);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Sized to the number of matching rows.
            List<String> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // A NULL uuid becomes a null element, not an empty string.
                _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
            }
            return _result;
        } finally {
            // Cursor closed and query released even if reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the name of each contact with the given uuid; with a single matching row the list
     * holds one name, possibly null, and an unknown or null uuid gives an empty list.
     */
    @Override
    public List<String> getContactNameByUuid(String uuid) {
        // Filters on uuid and selects only name, so index 0 below is the name.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT name FROM IMCONTACT WHERE uuid=?", 1);
        if (uuid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, uuid);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Capacity equals the number of rows with this uuid.
            List<String> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // NULL names are kept as null elements.
                _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
            }
            return _result;
        } finally {
            // Cursor closed and query released on every exit.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The sessionId argument is matched against the sim_account column; the SQL and the row
     * mapping are the same as in getContactBySimAccount, so both methods return the same rows for
     * the same input.
     */
    @Override
    public List<ImContact> queryImContactBySessionId(String sessionId) {
        boolean _tmpIsExternalUserFlag;
        boolean _tmpIsHideName;
        boolean _tmpIsHideTel;
        boolean _tmpIsForbiddenGroupFriend;
        // Same query text as getContactBySimAccount: full rows whose sim_account equals the bound
        // value.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM IMCONTACT WHERE sim_account=?", 1);
        // A null sessionId binds NULL and, since `sim_account = NULL` is never true, yields an
        // empty list.
        if (sessionId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, sessionId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Indexes are resolved by name because `SELECT *` does not fix the column order.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nick_name");
            int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            int _cursorIndexOfTel = CursorUtil.getColumnIndexOrThrow(_cursor, "tel");
            int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "org_id");
            int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "org_name");
            int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "role_id");
            int _cursorIndexOfRoleName = CursorUtil.getColumnIndexOrThrow(_cursor, "role_name");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            int _cursorIndexOfPinYin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin_yin");
            int _cursorIndexOfNameRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "name_remark");
            int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            int _cursorIndexOfLetter = CursorUtil.getColumnIndexOrThrow(_cursor, "letter");
            int _cursorIndexOfRegisterTime = CursorUtil.getColumnIndexOrThrow(_cursor, "register_time");
            int _cursorIndexOfSimAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_account");
            int _cursorIndexOfPersonEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "person_email");
            int _cursorIndexOfBusinessEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "business_email");
            int _cursorIndexOfGroupPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "group_position");
            int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            int _cursorIndexOfChartFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "chart_flg");
            int _cursorIndexOfIsExecutiveModel = CursorUtil.getColumnIndexOrThrow(_cursor, "is_executive_model");
            int _cursorIndexOfUserSign = CursorUtil.getColumnIndexOrThrow(_cursor, "user_sign");
            int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "company_name");
            int _cursorIndexOfNameTrue = CursorUtil.getColumnIndexOrThrow(_cursor, "name_true");
            int _cursorIndexOfIsExternalUserFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "is_external_user_flag");
            int _cursorIndexOfIsHideName = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hide_name");
            int _cursorIndexOfIsHideTel = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hide_tel");
            int _cursorIndexOfIsForbiddenGroupFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_forbidden_group_friend");
            int _cursorIndexOfGnickname = CursorUtil.getColumnIndexOrThrow(_cursor, "gnickname");
            int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
            int _cursorIndexOfNoDisturb = CursorUtil.getColumnIndexOrThrow(_cursor, "no_disturb");
            int _cursorIndexOfOnTop = CursorUtil.getColumnIndexOrThrow(_cursor, "on_top");
            int _cursorIndexOfNotifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type");
            // One slot per contact on this account.
            List<ImContact> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                ImContact _item = new ImContact();
                // Mapping identical to the other `SELECT *` readers; wrapper fields keep NULL as
                // null.
                _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfId)));
                _item.setUserId(_cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId));
                _item.setGender(_cursor.isNull(_cursorIndexOfGender) ? null : _cursor.getString(_cursorIndexOfGender));
                _item.setNickName(_cursor.isNull(_cursorIndexOfNickName) ? null : _cursor.getString(_cursorIndexOfNickName));
                _item.setPhone(_cursor.isNull(_cursorIndexOfPhone) ? null : _cursor.getString(_cursorIndexOfPhone));
                _item.setTel(_cursor.isNull(_cursorIndexOfTel) ? null : _cursor.getString(_cursorIndexOfTel));
                _item.setOrgId(_cursor.isNull(_cursorIndexOfOrgId) ? null : _cursor.getString(_cursorIndexOfOrgId));
                _item.setOrgName(_cursor.isNull(_cursorIndexOfOrgName) ? null : _cursor.getString(_cursorIndexOfOrgName));
                _item.setRoleId(_cursor.isNull(_cursorIndexOfRoleId) ? null : _cursor.getString(_cursorIndexOfRoleId));
                _item.setRoleName(_cursor.isNull(_cursorIndexOfRoleName) ? null : _cursor.getString(_cursorIndexOfRoleName));
                _item.setStatus(_cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getString(_cursorIndexOfStatus));
                _item.setPinYin(_cursor.isNull(_cursorIndexOfPinYin) ? null : _cursor.getString(_cursorIndexOfPinYin));
                _item.setNameRemark(_cursor.isNull(_cursorIndexOfNameRemark) ? null : _cursor.getString(_cursorIndexOfNameRemark));
                _item.setRemark(_cursor.isNull(_cursorIndexOfRemark) ? null : _cursor.getString(_cursorIndexOfRemark));
                _item.setLetter(_cursor.isNull(_cursorIndexOfLetter) ? null : _cursor.getString(_cursorIndexOfLetter));
                _item.setRegisterTime(_cursor.isNull(_cursorIndexOfRegisterTime) ? null : _cursor.getString(_cursorIndexOfRegisterTime));
                _item.setSimAccount(_cursor.isNull(_cursorIndexOfSimAccount) ? null : _cursor.getString(_cursorIndexOfSimAccount));
                _item.setPersonEmail(_cursor.isNull(_cursorIndexOfPersonEmail) ? null : _cursor.getString(_cursorIndexOfPersonEmail));
                _item.setBusinessEmail(_cursor.isNull(_cursorIndexOfBusinessEmail) ? null : _cursor.getString(_cursorIndexOfBusinessEmail));
                _item.setGroupPosition(_cursor.isNull(_cursorIndexOfGroupPosition) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfGroupPosition)));
                _item.setLevel(_cursor.isNull(_cursorIndexOfLevel) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfLevel)));
                // chart_flg true for any nonzero stored number.
                _item.setChartFlg(_cursor.getInt(_cursorIndexOfChartFlg) != 0);
                _item.setIsExecutiveModel(_cursor.isNull(_cursorIndexOfIsExecutiveModel) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsExecutiveModel)));
                _item.setUserSign(_cursor.isNull(_cursorIndexOfUserSign) ? null : _cursor.getString(_cursorIndexOfUserSign));
                _item.setCompanyName(_cursor.isNull(_cursorIndexOfCompanyName) ? null : _cursor.getString(_cursorIndexOfCompanyName));
                _item.setNameTrue(_cursor.isNull(_cursorIndexOfNameTrue) ? null : _cursor.getString(_cursorIndexOfNameTrue));
                // The four flag columns go through the scratch variables declared at the top.
                if (_cursor.getInt(_cursorIndexOfIsExternalUserFlag) != 0) {
                    _tmpIsExternalUserFlag = true;
                } else {
                    _tmpIsExternalUserFlag = false;
                }
                _item.setExternalUserFlag(_tmpIsExternalUserFlag);
                if (_cursor.getInt(_cursorIndexOfIsHideName) != 0) {
                    _tmpIsHideName = true;
                } else {
                    _tmpIsHideName = false;
                }
                _item.setHideName(_tmpIsHideName);
                if (_cursor.getInt(_cursorIndexOfIsHideTel) != 0) {
                    _tmpIsHideTel = true;
                } else {
                    _tmpIsHideTel = false;
                }
                _item.setHideTel(_tmpIsHideTel);
                if (_cursor.getInt(_cursorIndexOfIsForbiddenGroupFriend) != 0) {
                    _tmpIsForbiddenGroupFriend = true;
                } else {
                    _tmpIsForbiddenGroupFriend = false;
                }
                _item.setForbiddenGroupFriend(_tmpIsForbiddenGroupFriend);
                _item.setGnickname(_cursor.isNull(_cursorIndexOfGnickname) ? null : _cursor.getString(_cursorIndexOfGnickname));
                _item.setUuid(_cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid));
                _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
                _item.setAvatar(_cursor.isNull(_cursorIndexOfAvatar) ? null : _cursor.getString(_cursorIndexOfAvatar));
                _item.setNoDisturb(_cursor.isNull(_cursorIndexOfNoDisturb) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfNoDisturb)));
                // on_top copied as a plain long, no null branch.
                _item.setOnTop(_cursor.getLong(_cursorIndexOfOnTop));
                _item.setNotifyType(_cursor.isNull(_cursorIndexOfNotifyType) ? null : _cursor.getString(_cursorIndexOfNotifyType));
                _result.add(_item);
            }
            // Empty list when no contact has this account.
            return _result;
        } finally {
            // Cursor closed and query returned to the pool on every path.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the full contacts whose sim_account equals the argument, named sessionId here;
     * several contacts may share an account, so the result is a list, empty when none match.
     */
    @Override
    public List<ImContact> getContactBySimAccount(String sessionId) {
        boolean _tmpIsExternalUserFlag;
        boolean _tmpIsHideName;
        boolean _tmpIsHideTel;
        boolean _tmpIsForbiddenGroupFriend;
        // Full-row query on sim_account with one placeholder.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM IMCONTACT WHERE sim_account=?", 1);
        // NULL matches no row, so a null argument returns an empty list.
        if (sessionId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, sessionId);
        }
        // Suspending-transaction check before the query runs.
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Indexes looked up by name, once per call.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nick_name");
            int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            int _cursorIndexOfTel = CursorUtil.getColumnIndexOrThrow(_cursor, "tel");
            int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "org_id");
            int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "org_name");
            int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "role_id");
            int _cursorIndexOfRoleName = CursorUtil.getColumnIndexOrThrow(_cursor, "role_name");
            int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            int _cursorIndexOfPinYin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin_yin");
            int _cursorIndexOfNameRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "name_remark");
            int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
            int _cursorIndexOfLetter = CursorUtil.getColumnIndexOrThrow(_cursor, "letter");
            int _cursorIndexOfRegisterTime = CursorUtil.getColumnIndexOrThrow(_cursor, "register_time");
            int _cursorIndexOfSimAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_account");
            int _cursorIndexOfPersonEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "person_email");
            int _cursorIndexOfBusinessEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "business_email");
            int _cursorIndexOfGroupPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "group_position");
            int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
            int _cursorIndexOfChartFlg = CursorUtil.getColumnIndexOrThrow(_cursor, "chart_flg");
            int _cursorIndexOfIsExecutiveModel = CursorUtil.getColumnIndexOrThrow(_cursor, "is_executive_model");
            int _cursorIndexOfUserSign = CursorUtil.getColumnIndexOrThrow(_cursor, "user_sign");
            int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "company_name");
            int _cursorIndexOfNameTrue = CursorUtil.getColumnIndexOrThrow(_cursor, "name_true");
            int _cursorIndexOfIsExternalUserFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "is_external_user_flag");
            int _cursorIndexOfIsHideName = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hide_name");
            int _cursorIndexOfIsHideTel = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hide_tel");
            int _cursorIndexOfIsForbiddenGroupFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_forbidden_group_friend");
            int _cursorIndexOfGnickname = CursorUtil.getColumnIndexOrThrow(_cursor, "gnickname");
            int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
            int _cursorIndexOfNoDisturb = CursorUtil.getColumnIndexOrThrow(_cursor, "no_disturb");
            int _cursorIndexOfOnTop = CursorUtil.getColumnIndexOrThrow(_cursor, "on_top");
            int _cursorIndexOfNotifyType = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_type");
            // Sized to the number of matching contacts.
            List<ImContact> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                ImContact _item = new ImContact();
                // Field-by-field copy as in the other full-row readers.
                _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfId)));
                _item.setUserId(_cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId));
                _item.setGender(_cursor.isNull(_cursorIndexOfGender) ? null : _cursor.getString(_cursorIndexOfGender));
                _item.setNickName(_cursor.isNull(_cursorIndexOfNickName) ? null : _cursor.getString(_cursorIndexOfNickName));
                _item.setPhone(_cursor.isNull(_cursorIndexOfPhone) ? null : _cursor.getString(_cursorIndexOfPhone));
                _item.setTel(_cursor.isNull(_cursorIndexOfTel) ? null : _cursor.getString(_cursorIndexOfTel));
                _item.setOrgId(_cursor.isNull(_cursorIndexOfOrgId) ? null : _cursor.getString(_cursorIndexOfOrgId));
                _item.setOrgName(_cursor.isNull(_cursorIndexOfOrgName) ? null : _cursor.getString(_cursorIndexOfOrgName));
                _item.setRoleId(_cursor.isNull(_cursorIndexOfRoleId) ? null : _cursor.getString(_cursorIndexOfRoleId));
                _item.setRoleName(_cursor.isNull(_cursorIndexOfRoleName) ? null : _cursor.getString(_cursorIndexOfRoleName));
                _item.setStatus(_cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getString(_cursorIndexOfStatus));
                _item.setPinYin(_cursor.isNull(_cursorIndexOfPinYin) ? null : _cursor.getString(_cursorIndexOfPinYin));
                _item.setNameRemark(_cursor.isNull(_cursorIndexOfNameRemark) ? null : _cursor.getString(_cursorIndexOfNameRemark));
                _item.setRemark(_cursor.isNull(_cursorIndexOfRemark) ? null : _cursor.getString(_cursorIndexOfRemark));
                _item.setLetter(_cursor.isNull(_cursorIndexOfLetter) ? null : _cursor.getString(_cursorIndexOfLetter));
                _item.setRegisterTime(_cursor.isNull(_cursorIndexOfRegisterTime) ? null : _cursor.getString(_cursorIndexOfRegisterTime));
                _item.setSimAccount(_cursor.isNull(_cursorIndexOfSimAccount) ? null : _cursor.getString(_cursorIndexOfSimAccount));
                _item.setPersonEmail(_cursor.isNull(_cursorIndexOfPersonEmail) ? null : _cursor.getString(_cursorIndexOfPersonEmail));
                _item.setBusinessEmail(_cursor.isNull(_cursorIndexOfBusinessEmail) ? null : _cursor.getString(_cursorIndexOfBusinessEmail));
                _item.setGroupPosition(_cursor.isNull(_cursorIndexOfGroupPosition) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfGroupPosition)));
                _item.setLevel(_cursor.isNull(_cursorIndexOfLevel) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfLevel)));
                // chart_flg from a nonzero test, with no isNull check.
                _item.setChartFlg(_cursor.getInt(_cursorIndexOfChartFlg) != 0);
                _item.setIsExecutiveModel(_cursor.isNull(_cursorIndexOfIsExecutiveModel) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsExecutiveModel)));
                _item.setUserSign(_cursor.isNull(_cursorIndexOfUserSign) ? null : _cursor.getString(_cursorIndexOfUserSign));
                _item.setCompanyName(_cursor.isNull(_cursorIndexOfCompanyName) ? null : _cursor.getString(_cursorIndexOfCompanyName));
                _item.setNameTrue(_cursor.isNull(_cursorIndexOfNameTrue) ? null : _cursor.getString(_cursorIndexOfNameTrue));
                // Flag columns become booleans via the scratch variables.
                if (_cursor.getInt(_cursorIndexOfIsExternalUserFlag) != 0) {
                    _tmpIsExternalUserFlag = true;
                } else {
                    _tmpIsExternalUserFlag = false;
                }
                _item.setExternalUserFlag(_tmpIsExternalUserFlag);
                if (_cursor.getInt(_cursorIndexOfIsHideName) != 0) {
                    _tmpIsHideName = true;
                } else {
                    _tmpIsHideName = false;
                }
                _item.setHideName(_tmpIsHideName);
                if (_cursor.getInt(_cursorIndexOfIsHideTel) != 0) {
                    _tmpIsHideTel = true;
                } else {
                    _tmpIsHideTel = false;
                }
                _item.setHideTel(_tmpIsHideTel);
                if (_cursor.getInt(_cursorIndexOfIsForbiddenGroupFriend) != 0) {
                    _tmpIsForbiddenGroupFriend = true;
                } else {
                    _tmpIsForbiddenGroupFriend = false;
                }
                _item.setForbiddenGroupFriend(_tmpIsForbiddenGroupFriend);
                _item.setGnickname(_cursor.isNull(_cursorIndexOfGnickname) ? null : _cursor.getString(_cursorIndexOfGnickname));
                _item.setUuid(_cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid));
                _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
                _item.setAvatar(_cursor.isNull(_cursorIndexOfAvatar) ? null : _cursor.getString(_cursorIndexOfAvatar));
                _item.setNoDisturb(_cursor.isNull(_cursorIndexOfNoDisturb) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfNoDisturb)));
                // on_top as a plain long.
                _item.setOnTop(_cursor.getLong(_cursorIndexOfOnTop));
                _item.setNotifyType(_cursor.isNull(_cursorIndexOfNotifyType) ? null : _cursor.getString(_cursorIndexOfNotifyType));
                _result.add(_item);
            }
            // Each returned ImContact is a fresh object built from one row.
            return _result;
        } finally {
            // Cursor closed and query released whether mapping finished or threw.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns an empty list: every field here maps to a column through a plain bind and getter
     * pair (strings, integers bound as long, flags as 1 or 0), so this DAO declares no type
     * converter classes that the database would have to supply.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
