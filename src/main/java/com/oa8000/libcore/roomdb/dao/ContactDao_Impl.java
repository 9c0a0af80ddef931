/*
 * Stores and reads contact records in the CONTACTBEAN table through Room, turning each ContactBean
 * into 17 bound statement parameters on write and back into a ContactBean on read. Write methods
 * (insert, update, delete by id, delete all) each run inside their own database transaction, so a
 * batch either commits fully or rolls back. Reads come in two shapes: LiveData queries that Room
 * re-runs whenever CONTACTBEAN changes, and a blocking query that runs once on the calling thread.
 * All state is the shared RoomDatabase plus adapters and one reusable statement, all built once in
 * the constructor.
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

import com.oa8000.libcore.roomdb.bean.ContactBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO backed by one RoomDatabase; every public method is stateless apart from the adapters
 * and shared statement held in fields, so one instance can serve many callers.
 */
public final class ContactDao_Impl implements ContactDao {
  /**
   * Database that owns the connection, transactions and invalidation tracking; every adapter below
   * is created against this same instance.
   */
  private final RoomDatabase __db;

  /**
   * Binds a full ContactBean to the INSERT statement; Room prepares the statement from createQuery
   * and reuses it for each element of a batch.
   */
  private final EntityInsertionAdapter<ContactBean> __insertionAdapterOfContactBean;

  /**
   * Deletes rows by primary key only; the other fields of the passed ContactBean play no part in
   * the match.
   */
  private final EntityDeletionOrUpdateAdapter<ContactBean> __deletionAdapterOfContactBean;

  /**
   * Rewrites all 17 columns of the row whose id equals the bean's id.
   */
  private final EntityDeletionOrUpdateAdapter<ContactBean> __updateAdapterOfContactBean;

  /**
   * Single reusable statement for wiping the whole table; callers must acquire it before use and
   * release it afterwards so it can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllContacts;

  /**
   * Builds the adapters eagerly; their SQL strings and the bind order inside each bind method must
   * stay in step with the CONTACTBEAN column list, or values will land in the wrong columns.
   */
  public ContactDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Column order in the INSERT list defines parameter positions 1 to 17, which bind below fills
    // in the same order.
    this.__insertionAdapterOfContactBean = new EntityInsertionAdapter<ContactBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL; if id is the table's integer primary key,
        // SQLite then picks the next id itself, while a non-zero id is stored as given. OR ABORT
        // makes a constraint clash throw instead of replacing or skipping the row.
        return "INSERT OR ABORT INTO `CONTACTBEAN` (`id`,`personnel_name`,`dept_name`,`flag`,`user_id`,`personnel_mobile`,`personnel_py`,`address_list_detail_id`,`category_id`,`protal_phone`,`portal_flag`,`pinyin`,`header_img`,`user_phone`,`company_name`,`level`,`is_frequent_contacts`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactBean value) {
        // getId returns a primitive int, so it is bound directly with no null check; an unset id
        // arrives as 0 and goes through the nullif above.
        stmt.bindLong(1, value.getId());
        // Each nullable field is bound as SQL NULL when absent, so a null getter result never
        // reaches bindString or bindLong, which would reject it.
        if (value.getPersonnelName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPersonnelName());
        }
        if (value.getDeptName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeptName());
        }
        if (value.getFlag() == null) {
          stmt.bindNull(4);
        } else {
          // Integer-typed fields (flag, portal flag, level, frequent-contact marker) are widened
          // to long for bindLong; the read side narrows them back with getInt.
          stmt.bindLong(4, value.getFlag());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserId());
        }
        if (value.getPersonnelMobile() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPersonnelMobile());
        }
        if (value.getPersonnelPy() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPersonnelPy());
        }
        if (value.getAddressListDetailId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAddressListDetailId());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCategoryId());
        }
        if (value.getProtalPhone() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getProtalPhone());
        }
        if (value.getPortalFlag() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getPortalFlag());
        }
        if (value.getPinyin() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPinyin());
        }
        if (value.getHeaderImg() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getHeaderImg());
        }
        if (value.getUserPhone() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUserPhone());
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCompanyName());
        }
        if (value.getLevel() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getLevel());
        }
        if (value.getIsFrequentContacts() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getIsFrequentContacts());
        }
      }
    };
    // Delete adapter: one parameter, the id; a bean whose id is in no row simply deletes nothing.
    this.__deletionAdapterOfContactBean = new EntityDeletionOrUpdateAdapter<ContactBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `CONTACTBEAN` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactBean value) {
        // Only the id is read from the bean, matching the single placeholder in the DELETE above.
        stmt.bindLong(1, value.getId());
      }
    };
    // Update adapter: sets every column, including id, then matches the row on id again in the
    // WHERE clause.
    this.__updateAdapterOfContactBean = new EntityDeletionOrUpdateAdapter<ContactBean>(__db) {
      @Override
      public String createQuery() {
        // The 18th placeholder, in the WHERE clause, receives the same id as the first, so the id
        // column is rewritten to its current value and never changes. OR ABORT makes a constraint
        // clash on any other column throw.
        return "UPDATE OR ABORT `CONTACTBEAN` SET `id` = ?,`personnel_name` = ?,`dept_name` = ?,`flag` = ?,`user_id` = ?,`personnel_mobile` = ?,`personnel_py` = ?,`address_list_detail_id` = ?,`category_id` = ?,`protal_phone` = ?,`portal_flag` = ?,`pinyin` = ?,`header_img` = ?,`user_phone` = ?,`company_name` = ?,`level` = ?,`is_frequent_contacts` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactBean value) {
        // Positions 1 to 17 mirror the insert adapter's binding exactly; any column added there
        // must be added here at the same position.
        stmt.bindLong(1, value.getId());
        if (value.getPersonnelName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPersonnelName());
        }
        if (value.getDeptName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeptName());
        }
        if (value.getFlag() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getFlag());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserId());
        }
        if (value.getPersonnelMobile() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPersonnelMobile());
        }
        if (value.getPersonnelPy() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPersonnelPy());
        }
        if (value.getAddressListDetailId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAddressListDetailId());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCategoryId());
        }
        if (value.getProtalPhone() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getProtalPhone());
        }
        if (value.getPortalFlag() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getPortalFlag());
        }
        if (value.getPinyin() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPinyin());
        }
        if (value.getHeaderImg() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getHeaderImg());
        }
        if (value.getUserPhone() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUserPhone());
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCompanyName());
        }
        if (value.getLevel() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getLevel());
        }
        if (value.getIsFrequentContacts() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getIsFrequentContacts());
        }
        // Binds the WHERE id; for a bean with id 7, both parameter 1 and parameter 18 get 7, so
        // row 7 is overwritten in place.
        stmt.bindLong(18, value.getId());
      }
    };
    // Statement with no parameters, shared across calls to deleteAllContacts instead of compiling
    // it each time.
    this.__preparedStmtOfDeleteAllContacts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in CONTACTBEAN is removed.
        final String _query = "DELETE FROM CONTACTBEAN";
        return _query;
      }
    };
  }

  /**
   * Inserts all given contacts in one transaction; if any row fails, for example on a constraint
   * under OR ABORT, the exception skips setTransactionSuccessful and endTransaction rolls back the
   * rows already inserted in this call. With three contacts where the second clashes, none are
   * stored.
   */
  @Override
  public void insertContacts(final ContactBean... contacts) {
    // Room guard that throws if this blocking call is made while a suspending transaction is
    // active on the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts each element of the varargs array in order using the one prepared statement; an
      // empty array runs no insert and still commits an empty transaction.
      __insertionAdapterOfContactBean.insert(contacts);
      // Marks the transaction for commit; this is reached only when every insert above returned
      // normally.
      __db.setTransactionSuccessful();
    } finally {
      // Commits if marked successful, otherwise rolls back; being in finally, it also runs when an
      // insert throws, so the transaction is never left open.
      __db.endTransaction();
    }
  }

  /**
   * Deletes each given contact by id inside one transaction; failure on any element rolls back the
   * deletions made so far in this call.
   */
  @Override
  public void deleteContacts(final ContactBean... contacts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the DELETE once per bean; the affected-row count returned by handleMultiple is
      // discarded, so callers cannot tell whether any row matched.
      __deletionAdapterOfContactBean.handleMultiple(contacts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites each given contact's row, matched by id, inside one transaction; beans whose id has
   * no row change nothing, and any thrown error rolls back the whole batch.
   */
  @Override
  public void updateContacts(final ContactBean... contacts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE once per bean in array order; if two beans share an id, the later one's
      // values are the ones left in the row.
      __updateAdapterOfContactBean.handleMultiple(contacts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the table in a transaction, using the shared statement from the constructor.
   */
  @Override
  public void deleteAllContacts() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and is released only in the finally
    // below, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllContacts.acquire();
    __db.beginTransaction();
    try {
      // Executes the parameterless DELETE; the count of removed rows is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the shared statement is not handed to another caller
      // while this transaction can still be using it.
      __preparedStmtOfDeleteAllContacts.release(_stmt);
    }
  }

  /**
   * Returns a LiveData list of every contact, highest id first; Room runs the query when the
   * LiveData is observed and again whenever CONTACTBEAN is changed through this database, for
   * example by any write method above.
   */
  @Override
  public LiveData<List<ContactBean>> getAllContacts() {
    // Each column is named and aliased explicitly in a fixed order, which is why the loop below
    // reads the cursor by position 0 to 16 instead of looking up column names.
    final String _sql = "SELECT `CONTACTBEAN`.`id` AS `id`, `CONTACTBEAN`.`personnel_name` AS `personnel_name`, `CONTACTBEAN`.`dept_name` AS `dept_name`, `CONTACTBEAN`.`flag` AS `flag`, `CONTACTBEAN`.`user_id` AS `user_id`, `CONTACTBEAN`.`personnel_mobile` AS `personnel_mobile`, `CONTACTBEAN`.`personnel_py` AS `personnel_py`, `CONTACTBEAN`.`address_list_detail_id` AS `address_list_detail_id`, `CONTACTBEAN`.`category_id` AS `category_id`, `CONTACTBEAN`.`protal_phone` AS `protal_phone`, `CONTACTBEAN`.`portal_flag` AS `portal_flag`, `CONTACTBEAN`.`pinyin` AS `pinyin`, `CONTACTBEAN`.`header_img` AS `header_img`, `CONTACTBEAN`.`user_phone` AS `user_phone`, `CONTACTBEAN`.`company_name` AS `company_name`, `CONTACTBEAN`.`level` AS `level`, `CONTACTBEAN`.`is_frequent_contacts` AS `is_frequent_contacts` FROM CONTACTBEAN ORDER BY ID DESC";
    // The query is acquired once here with zero arguments and kept for the life of the LiveData,
    // because the Callable below is re-run on every invalidation.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells the invalidation tracker which table to watch; false means the
    // Callable is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CONTACTBEAN"}, false, new Callable<List<ContactBean>>() {
      @Override
      public List<ContactBean> call() throws Exception {
        // Each run opens a fresh cursor from the same prepared query; the cursor is closed in
        // finally after every run, but the query itself is not released here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is presized to the row count; with no rows the loop never executes and an
          // empty list, not null, is delivered.
          final List<ContactBean> _result = new ArrayList<ContactBean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ContactBean _item;
            _item = new ContactBean();
            final int _tmpId;
            // id is read as a primitive int with no null check, matching the non-nullable int
            // setter on ContactBean.
            _tmpId = _cursor.getInt(0);
            _item.setId(_tmpId);
            final String _tmpPersonnelName;
            // Each nullable column is checked with isNull first so that SQL NULL becomes Java null
            // rather than a default such as an empty string or 0.
            if (_cursor.isNull(1)) {
              _tmpPersonnelName = null;
            } else {
              _tmpPersonnelName = _cursor.getString(1);
            }
            _item.setPersonnelName(_tmpPersonnelName);
            final String _tmpDeptName;
            if (_cursor.isNull(2)) {
              _tmpDeptName = null;
            } else {
              _tmpDeptName = _cursor.getString(2);
            }
            _item.setDeptName(_tmpDeptName);
            // Integer columns read into a boxed Integer so that NULL stays null; getInt would
            // otherwise yield a value indistinguishable from stored data.
            final Integer _tmpFlag;
            if (_cursor.isNull(3)) {
              _tmpFlag = null;
            } else {
              _tmpFlag = _cursor.getInt(3);
            }
            _item.setFlag(_tmpFlag);
            final String _tmpUserId;
            if (_cursor.isNull(4)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(4);
            }
            _item.setUserId(_tmpUserId);
            final String _tmpPersonnelMobile;
            if (_cursor.isNull(5)) {
              _tmpPersonnelMobile = null;
            } else {
              _tmpPersonnelMobile = _cursor.getString(5);
            }
            _item.setPersonnelMobile(_tmpPersonnelMobile);
            final String _tmpPersonnelPy;
            if (_cursor.isNull(6)) {
              _tmpPersonnelPy = null;
            } else {
              _tmpPersonnelPy = _cursor.getString(6);
            }
            _item.setPersonnelPy(_tmpPersonnelPy);
            final String _tmpAddressListDetailId;
            if (_cursor.isNull(7)) {
              _tmpAddressListDetailId = null;
            } else {
              _tmpAddressListDetailId = _cursor.getString(7);
            }
            _item.setAddressListDetailId(_tmpAddressListDetailId);
            final String _tmpCategoryId;
            if (_cursor.isNull(8)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(8);
            }
            _item.setCategoryId(_tmpCategoryId);
            final String _tmpProtalPhone;
            if (_cursor.isNull(9)) {
              _tmpProtalPhone = null;
            } else {
              _tmpProtalPhone = _cursor.getString(9);
            }
            _item.setProtalPhone(_tmpProtalPhone);
            final Integer _tmpPortalFlag;
            if (_cursor.isNull(10)) {
              _tmpPortalFlag = null;
            } else {
              _tmpPortalFlag = _cursor.getInt(10);
            }
            _item.setPortalFlag(_tmpPortalFlag);
            final String _tmpPinyin;
            if (_cursor.isNull(11)) {
              _tmpPinyin = null;
            } else {
              _tmpPinyin = _cursor.getString(11);
            }
            _item.setPinyin(_tmpPinyin);
            final String _tmpHeaderImg;
            if (_cursor.isNull(12)) {
              _tmpHeaderImg = null;
            } else {
              _tmpHeaderImg = _cursor.getString(12);
            }
            _item.setHeaderImg(_tmpHeaderImg);
            final String _tmpUserPhone;
            if (_cursor.isNull(13)) {
              _tmpUserPhone = null;
            } else {
              _tmpUserPhone = _cursor.getString(13);
            }
            _item.setUserPhone(_tmpUserPhone);
            final String _tmpCompanyName;
            if (_cursor.isNull(14)) {
              _tmpCompanyName = null;
            } else {
              _tmpCompanyName = _cursor.getString(14);
            }
            _item.setCompanyName(_tmpCompanyName);
            final Integer _tmpLevel;
            if (_cursor.isNull(15)) {
              _tmpLevel = null;
            } else {
              _tmpLevel = _cursor.getInt(15);
            }
            _item.setLevel(_tmpLevel);
            final Integer _tmpIsFrequentContacts;
            if (_cursor.isNull(16)) {
              _tmpIsFrequentContacts = null;
            } else {
              _tmpIsFrequentContacts = _cursor.getInt(16);
            }
            _item.setIsFrequentContacts(_tmpIsFrequentContacts);
            // Rows are added in cursor order, so the list keeps the ORDER BY ID DESC ordering: ids
            // 3, 9 and 5 come out as 9, 5, 3.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is returned to Room's pool only when this Callable is garbage collected, since
      // any earlier release would break later re-runs triggered by table changes.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns a LiveData holding the first contact whose user_id equals the argument, or null when
   * none matches; it refreshes on every change to CONTACTBEAN.
   */
  @Override
  public LiveData<ContactBean> getContactByUserId(final String userId) {
    final String _sql = "SELECT * FROM CONTACTBEAN WHERE user_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId is bound as SQL NULL; because user_id=NULL is never true in SQL, that query
    // matches no row and the LiveData holds null.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Same watch and re-run arrangement as getAllContacts, with the bound user id fixed for the
    // life of this LiveData.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CONTACTBEAN"}, false, new Callable<ContactBean>() {
      @Override
      public ContactBean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // SELECT * leaves column positions up to the table layout, so each index is looked up by
          // name; a missing column makes getColumnIndexOrThrow throw on the query thread.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPersonnelName = CursorUtil.getColumnIndexOrThrow(_cursor, "personnel_name");
          final int _cursorIndexOfDeptName = CursorUtil.getColumnIndexOrThrow(_cursor, "dept_name");
          final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfPersonnelMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "personnel_mobile");
          final int _cursorIndexOfPersonnelPy = CursorUtil.getColumnIndexOrThrow(_cursor, "personnel_py");
          final int _cursorIndexOfAddressListDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "address_list_detail_id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfProtalPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "protal_phone");
          final int _cursorIndexOfPortalFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "portal_flag");
          final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
          final int _cursorIndexOfHeaderImg = CursorUtil.getColumnIndexOrThrow(_cursor, "header_img");
          final int _cursorIndexOfUserPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "user_phone");
          final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "company_name");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfIsFrequentContacts = CursorUtil.getColumnIndexOrThrow(_cursor, "is_frequent_contacts");
          final ContactBean _result;
          // Only the first row is used; if several rows share the user id, which one comes first
          // is up to SQLite, since the query has no ORDER BY.
          if(_cursor.moveToFirst()) {
            _result = new ContactBean();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpPersonnelName;
            if (_cursor.isNull(_cursorIndexOfPersonnelName)) {
              _tmpPersonnelName = null;
            } else {
              _tmpPersonnelName = _cursor.getString(_cursorIndexOfPersonnelName);
            }
            _result.setPersonnelName(_tmpPersonnelName);
            final String _tmpDeptName;
            if (_cursor.isNull(_cursorIndexOfDeptName)) {
              _tmpDeptName = null;
            } else {
              _tmpDeptName = _cursor.getString(_cursorIndexOfDeptName);
            }
            _result.setDeptName(_tmpDeptName);
            final Integer _tmpFlag;
            if (_cursor.isNull(_cursorIndexOfFlag)) {
              _tmpFlag = null;
            } else {
              _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
            }
            _result.setFlag(_tmpFlag);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _result.setUserId(_tmpUserId);
            final String _tmpPersonnelMobile;
            if (_cursor.isNull(_cursorIndexOfPersonnelMobile)) {
              _tmpPersonnelMobile = null;
            } else {
              _tmpPersonnelMobile = _cursor.getString(_cursorIndexOfPersonnelMobile);
            }
            _result.setPersonnelMobile(_tmpPersonnelMobile);
            final String _tmpPersonnelPy;
            if (_cursor.isNull(_cursorIndexOfPersonnelPy)) {
              _tmpPersonnelPy = null;
            } else {
              _tmpPersonnelPy = _cursor.getString(_cursorIndexOfPersonnelPy);
            }
            _result.setPersonnelPy(_tmpPersonnelPy);
            final String _tmpAddressListDetailId;
            if (_cursor.isNull(_cursorIndexOfAddressListDetailId)) {
              _tmpAddressListDetailId = null;
            } else {
              _tmpAddressListDetailId = _cursor.getString(_cursorIndexOfAddressListDetailId);
            }
            _result.setAddressListDetailId(_tmpAddressListDetailId);
            final String _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            _result.setCategoryId(_tmpCategoryId);
            final String _tmpProtalPhone;
            if (_cursor.isNull(_cursorIndexOfProtalPhone)) {
              _tmpProtalPhone = null;
            } else {
              _tmpProtalPhone = _cursor.getString(_cursorIndexOfProtalPhone);
            }
            _result.setProtalPhone(_tmpProtalPhone);
            final Integer _tmpPortalFlag;
            if (_cursor.isNull(_cursorIndexOfPortalFlag)) {
              _tmpPortalFlag = null;
            } else {
              _tmpPortalFlag = _cursor.getInt(_cursorIndexOfPortalFlag);
            }
            _result.setPortalFlag(_tmpPortalFlag);
            final String _tmpPinyin;
            if (_cursor.isNull(_cursorIndexOfPinyin)) {
              _tmpPinyin = null;
            } else {
              _tmpPinyin = _cursor.getString(_cursorIndexOfPinyin);
            }
            _result.setPinyin(_tmpPinyin);
            final String _tmpHeaderImg;
            if (_cursor.isNull(_cursorIndexOfHeaderImg)) {
              _tmpHeaderImg = null;
            } else {
              _tmpHeaderImg = _cursor.getString(_cursorIndexOfHeaderImg);
            }
            _result.setHeaderImg(_tmpHeaderImg);
            final String _tmpUserPhone;
            if (_cursor.isNull(_cursorIndexOfUserPhone)) {
              _tmpUserPhone = null;
            } else {
              _tmpUserPhone = _cursor.getString(_cursorIndexOfUserPhone);
            }
            _result.setUserPhone(_tmpUserPhone);
            final String _tmpCompanyName;
            if (_cursor.isNull(_cursorIndexOfCompanyName)) {
              _tmpCompanyName = null;
            } else {
              _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            }
            _result.setCompanyName(_tmpCompanyName);
            final Integer _tmpLevel;
            if (_cursor.isNull(_cursorIndexOfLevel)) {
              _tmpLevel = null;
            } else {
              _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            }
            _result.setLevel(_tmpLevel);
            final Integer _tmpIsFrequentContacts;
            if (_cursor.isNull(_cursorIndexOfIsFrequentContacts)) {
              _tmpIsFrequentContacts = null;
            } else {
              _tmpIsFrequentContacts = _cursor.getInt(_cursorIndexOfIsFrequentContacts);
            }
            _result.setIsFrequentContacts(_tmpIsFrequentContacts);
          } else {
            // No matching row yields null rather than an empty bean, so observers must handle a
            // null value.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released only when the Callable is collected, for the same reason as in getAllContacts:
      // the bound query is reused on each refresh.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking version of the user-id lookup that returns every matching row; it must not be called
   * on a thread where blocking database work is forbidden, and a null userId yields an empty list
   * for the same SQL NULL reason as above.
   */
  @Override
  public List<ContactBean> selectContactByUserId(final String userId) {
    final String _sql = "SELECT * FROM CONTACTBEAN WHERE user_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Checked after binding but before querying, so the guard throws before any cursor is opened.
    __db.assertNotSuspendingTransaction();
    // The query runs directly on the calling thread and is read once; unlike the LiveData methods,
    // later table changes do not refresh the returned list.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPersonnelName = CursorUtil.getColumnIndexOrThrow(_cursor, "personnel_name");
      final int _cursorIndexOfDeptName = CursorUtil.getColumnIndexOrThrow(_cursor, "dept_name");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "flag");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfPersonnelMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "personnel_mobile");
      final int _cursorIndexOfPersonnelPy = CursorUtil.getColumnIndexOrThrow(_cursor, "personnel_py");
      final int _cursorIndexOfAddressListDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "address_list_detail_id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfProtalPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "protal_phone");
      final int _cursorIndexOfPortalFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "portal_flag");
      final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
      final int _cursorIndexOfHeaderImg = CursorUtil.getColumnIndexOrThrow(_cursor, "header_img");
      final int _cursorIndexOfUserPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "user_phone");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "company_name");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfIsFrequentContacts = CursorUtil.getColumnIndexOrThrow(_cursor, "is_frequent_contacts");
      // Presized to the cursor's row count; no match gives an empty list, never null.
      final List<ContactBean> _result = new ArrayList<ContactBean>(_cursor.getCount());
      // Every matching row becomes its own ContactBean, in the order SQLite returns them.
      while(_cursor.moveToNext()) {
        final ContactBean _item;
        _item = new ContactBean();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpPersonnelName;
        if (_cursor.isNull(_cursorIndexOfPersonnelName)) {
          _tmpPersonnelName = null;
        } else {
          _tmpPersonnelName = _cursor.getString(_cursorIndexOfPersonnelName);
        }
        _item.setPersonnelName(_tmpPersonnelName);
        final String _tmpDeptName;
        if (_cursor.isNull(_cursorIndexOfDeptName)) {
          _tmpDeptName = null;
        } else {
          _tmpDeptName = _cursor.getString(_cursorIndexOfDeptName);
        }
        _item.setDeptName(_tmpDeptName);
        final Integer _tmpFlag;
        if (_cursor.isNull(_cursorIndexOfFlag)) {
          _tmpFlag = null;
        } else {
          _tmpFlag = _cursor.getInt(_cursorIndexOfFlag);
        }
        _item.setFlag(_tmpFlag);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpPersonnelMobile;
        if (_cursor.isNull(_cursorIndexOfPersonnelMobile)) {
          _tmpPersonnelMobile = null;
        } else {
          _tmpPersonnelMobile = _cursor.getString(_cursorIndexOfPersonnelMobile);
        }
        _item.setPersonnelMobile(_tmpPersonnelMobile);
        final String _tmpPersonnelPy;
        if (_cursor.isNull(_cursorIndexOfPersonnelPy)) {
          _tmpPersonnelPy = null;
        } else {
          _tmpPersonnelPy = _cursor.getString(_cursorIndexOfPersonnelPy);
        }
        _item.setPersonnelPy(_tmpPersonnelPy);
        final String _tmpAddressListDetailId;
        if (_cursor.isNull(_cursorIndexOfAddressListDetailId)) {
          _tmpAddressListDetailId = null;
        } else {
          _tmpAddressListDetailId = _cursor.getString(_cursorIndexOfAddressListDetailId);
        }
        _item.setAddressListDetailId(_tmpAddressListDetailId);
        final String _tmpCategoryId;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategoryId = null;
        } else {
          _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        }
        _item.setCategoryId(_tmpCategoryId);
        final String _tmpProtalPhone;
        if (_cursor.isNull(_cursorIndexOfProtalPhone)) {
          _tmpProtalPhone = null;
        } else {
          _tmpProtalPhone = _cursor.getString(_cursorIndexOfProtalPhone);
        }
        _item.setProtalPhone(_tmpProtalPhone);
        final Integer _tmpPortalFlag;
        if (_cursor.isNull(_cursorIndexOfPortalFlag)) {
          _tmpPortalFlag = null;
        } else {
          _tmpPortalFlag = _cursor.getInt(_cursorIndexOfPortalFlag);
        }
        _item.setPortalFlag(_tmpPortalFlag);
        final String _tmpPinyin;
        if (_cursor.isNull(_cursorIndexOfPinyin)) {
          _tmpPinyin = null;
        } else {
          _tmpPinyin = _cursor.getString(_cursorIndexOfPinyin);
        }
        _item.setPinyin(_tmpPinyin);
        final String _tmpHeaderImg;
        if (_cursor.isNull(_cursorIndexOfHeaderImg)) {
          _tmpHeaderImg = null;
        } else {
          _tmpHeaderImg = _cursor.getString(_cursorIndexOfHeaderImg);
        }
        _item.setHeaderImg(_tmpHeaderImg);
        final String _tmpUserPhone;
        if (_cursor.isNull(_cursorIndexOfUserPhone)) {
          _tmpUserPhone = null;
        } else {
          _tmpUserPhone = _cursor.getString(_cursorIndexOfUserPhone);
        }
        _item.setUserPhone(_tmpUserPhone);
        final String _tmpCompanyName;
        if (_cursor.isNull(_cursorIndexOfCompanyName)) {
          _tmpCompanyName = null;
        } else {
          _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
        }
        _item.setCompanyName(_tmpCompanyName);
        final Integer _tmpLevel;
        if (_cursor.isNull(_cursorIndexOfLevel)) {
          _tmpLevel = null;
        } else {
          _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        }
        _item.setLevel(_tmpLevel);
        final Integer _tmpIsFrequentContacts;
        if (_cursor.isNull(_cursorIndexOfIsFrequentContacts)) {
          _tmpIsFrequentContacts = null;
        } else {
          _tmpIsFrequentContacts = _cursor.getInt(_cursorIndexOfIsFrequentContacts);
        }
        _item.setIsFrequentContacts(_tmpIsFrequentContacts);
        _result.add(_item);
      }
      // The caller receives a plain list; since nothing else keeps it, it remains valid after the
      // cursor and query are released below.
      return _result;
    } finally {
      _cursor.close();
      // Because this query serves one call only, it is released right after the cursor closes,
      // unlike the long-lived queries behind the LiveData methods.
      _statement.release();
    }
  }

  /**
   * Empty because every ContactBean field here is an int, Integer or String that SQLite handles
   * directly, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
