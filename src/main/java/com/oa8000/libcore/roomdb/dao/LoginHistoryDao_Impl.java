/*
 * Implements LoginHistoryDao on Room for the LOGINHISTORYBEAN table. The constructor prepares one
 * adapter each for insert, delete and update, plus a shared statement that clears the table. Each
 * write runs inside its own transaction, so a failure part way through a batch rolls the batch
 * back. getAllHistories does not query at once: it hands a Callable to Room's invalidation
 * tracker, which runs it for active observers and reruns it after writes to LOGINHISTORYBEAN, such
 * as those made here.
 */
package com.oa8000.libcore.roomdb.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.oa8000.libcore.roomdb.bean.LoginHistoryBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class LoginHistoryDao_Impl implements LoginHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LoginHistoryBean> __insertionAdapterOfLoginHistoryBean;

  private final EntityDeletionOrUpdateAdapter<LoginHistoryBean> __deletionAdapterOfLoginHistoryBean;

  private final EntityDeletionOrUpdateAdapter<LoginHistoryBean> __updateAdapterOfLoginHistoryBean;

  /**
   * Reused across calls; each acquire must be paired with a release so the same compiled statement
   * can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllHistory;

  public LoginHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLoginHistoryBean = new EntityInsertionAdapter<LoginHistoryBean>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is bound as NULL through nullif, so a new bean with id 0 gets an id assigned
        // by SQLite; a non-zero id is stored as given.
        return "INSERT OR ABORT INTO `LOGINHISTORYBEAN` (`id`,`server`,`login_id`,`password`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoginHistoryBean value) {
        stmt.bindLong(1, value.getId());
        if (value.getServer() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getServer());
        }
        if (value.getLoginId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLoginId());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPassword());
        }
      }
    };
    this.__deletionAdapterOfLoginHistoryBean = new EntityDeletionOrUpdateAdapter<LoginHistoryBean>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone: server, login_id and password of the passed bean play no part.
        return "DELETE FROM `LOGINHISTORYBEAN` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoginHistoryBean value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfLoginHistoryBean = new EntityDeletionOrUpdateAdapter<LoginHistoryBean>(__db) {
      @Override
      public String createQuery() {
        // Overwrites all four columns of the row found by the id bound at position 5.
        return "UPDATE OR ABORT `LOGINHISTORYBEAN` SET `id` = ?,`server` = ?,`login_id` = ?,`password` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoginHistoryBean value) {
        stmt.bindLong(1, value.getId());
        if (value.getServer() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getServer());
        }
        if (value.getLoginId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLoginId());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPassword());
        }
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LOGINHISTORYBEAN";
        return _query;
      }
    };
  }

  @Override
  public void insertLoginHistory(LoginHistoryBean... bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The generated row ids are discarded here, since this method returns void.
      __insertionAdapterOfLoginHistoryBean.insert(bean);
      // Reached only when every bean was inserted; otherwise endTransaction rolls back the batch.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLoginHistory(LoginHistoryBean... bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each bean in turn within the one transaction; beans whose id matches no row are
      // skipped without error.
      __deletionAdapterOfLoginHistoryBean.handleMultiple(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateLoginHistory(LoginHistoryBean... bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLoginHistoryBean.handleMultiple(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllHistory() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction starts and released only after it ends, in the finally
    // block, so it goes back to the shared pool even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllHistory.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllHistory.release(_stmt);
    }
  }

  @Override
  public LiveData<List<LoginHistoryBean>> getAllHistories() {
    // Columns are selected explicitly with aliases in a fixed order, which is why the mapper below
    // reads indexes 0 to 3 directly instead of by name. ORDER BY ID DESC puts the highest id
    // first, so stored ids 3, 1, 2 come back as 3, 2, 1.
    final String _sql = "SELECT `LOGINHISTORYBEAN`.`id` AS `id`, `LOGINHISTORYBEAN`.`server` AS `server`, `LOGINHISTORYBEAN`.`login_id` AS `login_id`, `LOGINHISTORYBEAN`.`password` AS `password` FROM LOGINHISTORYBEAN ORDER BY ID DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only LOGINHISTORYBEAN, and the false flag means the Callable is not wrapped in a
    // transaction. A write to the table through Room marks it invalid, and the list is computed
    // again for active observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"LOGINHISTORYBEAN"}, false, new Callable<List<LoginHistoryBean>>() {
      @Override
      public List<LoginHistoryBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<LoginHistoryBean> _result = new ArrayList<LoginHistoryBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LoginHistoryBean _item;
            final String _tmpServer;
            if (_cursor.isNull(1)) {
              _tmpServer = null;
            } else {
              _tmpServer = _cursor.getString(1);
            }
            final String _tmpLoginId;
            if (_cursor.isNull(2)) {
              _tmpLoginId = null;
            } else {
              _tmpLoginId = _cursor.getString(2);
            }
            final String _tmpPassword;
            if (_cursor.isNull(3)) {
              _tmpPassword = null;
            } else {
              _tmpPassword = _cursor.getString(3);
            }
            // The bean is built from the three text columns, and the id is set afterwards through
            // setId because this constructor call passes no id.
            _item = new LoginHistoryBean(_tmpServer,_tmpLoginId,_tmpPassword);
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each run, but the statement stays acquired because the
          // Callable may run again on every invalidation.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when this Callable is garbage collected, which keeps it
        // alive for as long as the LiveData can recompute.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    // Every column is a number or a String, so no type converters are required.
    return Collections.emptyList();
  }
}
