/*
 * Stores login history records through the main database's DAO. Each write goes to an AsyncTask
 * started with execute, so it runs off the calling thread and returns before the write finishes.
 * Reads come back as LiveData from the DAO, which the caller observes for the current rows.
 */
package com.oa8000.libcore.roomdb.repository;

import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.oa8000.libcore.roomdb.bean.LoginHistoryBean;
import com.oa8000.libcore.roomdb.dao.LoginHistoryDao;
import com.oa8000.libcore.roomdb.database.OaDatabase;

import java.util.List;

public class LoginHistoryRepository {
    private LoginHistoryDao loginHistoryDao;
    /**
     * Filled in the constructor and replaced on each getAll call by a fresh LiveData from the DAO.
     */
    private LiveData<List<LoginHistoryBean>> allLoginHistories;
    private Context mContext;

    public LoginHistoryRepository(Context context) {
        mContext = context;
        OaDatabase db = OaDatabase.getDatabase(context);
        loginHistoryDao = db.getHistoryDao();
        allLoginHistories = loginHistoryDao.getAllHistories();
    }

    /**
     * Gives no result or generated id back. Tasks started by execute run one after another on
     * AsyncTask's default serial executor, so writes issued in order reach the DAO in that order.
     */
    public void insertLoginHistory(LoginHistoryBean... histories) {
        new InsertAsyncTask(loginHistoryDao).execute(histories);
    }

    public void updateLoginHistory(LoginHistoryBean... histories) {
        new UpdateAsyncTask(loginHistoryDao).execute(histories);
    }

    public void deleteLoginHistory(LoginHistoryBean... histories) {
        new DeleteAsyncTask(loginHistoryDao).execute(histories);
    }

    public void deleteAllLoginHistory() {
        new DeleteAllAsyncTask(loginHistoryDao).execute();
    }

    /**
     * Queries again rather than reusing the LiveData made in the constructor, so each call yields
     * a new instance, and observers of an earlier one are not moved over.
     */
    public LiveData<List<LoginHistoryBean>> getAll() {
        allLoginHistories = loginHistoryDao.getAllHistories();
        return allLoginHistories;
    }

    static class InsertAsyncTask extends AsyncTask<LoginHistoryBean, Void, Void> {

        private LoginHistoryDao loginHistoryDao;

        InsertAsyncTask(LoginHistoryDao loginHistoryDao) {
            this.loginHistoryDao = loginHistoryDao;
        }

        @Override
        protected Void doInBackground(LoginHistoryBean... loginHistoryBeans) {
            // No exception is caught here, unlike the other repositories' tasks, so a failing DAO
            // call propagates out of doInBackground.
            loginHistoryDao.insertLoginHistory(loginHistoryBeans);
            return null;
        }
    }

    static class UpdateAsyncTask extends AsyncTask<LoginHistoryBean, Void, Void> {

        private LoginHistoryDao loginHistoryDao;

        UpdateAsyncTask(LoginHistoryDao loginHistoryDao) {
            this.loginHistoryDao = loginHistoryDao;
        }

        @Override
        protected Void doInBackground(LoginHistoryBean... loginHistoryBeans) {
            loginHistoryDao.updateLoginHistory(loginHistoryBeans);
            return null;
        }
    }


    static class DeleteAsyncTask extends AsyncTask<LoginHistoryBean, Void, Void> {

        private LoginHistoryDao loginHistoryDao;

        DeleteAsyncTask(LoginHistoryDao loginHistoryDao) {
            this.loginHistoryDao = loginHistoryDao;
        }

        @Override
        protected Void doInBackground(LoginHistoryBean... loginHistoryBeans) {
            loginHistoryDao.deleteLoginHistory(loginHistoryBeans);
            return null;
        }
    }

    static class DeleteAllAsyncTask extends AsyncTask<Void, Void, Void> {

        private LoginHistoryDao loginHistoryDao;

        DeleteAllAsyncTask(LoginHistoryDao loginHistoryDao) {
            this.loginHistoryDao = loginHistoryDao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            loginHistoryDao.deleteAllHistory();
            return null;
        }
    }

}
