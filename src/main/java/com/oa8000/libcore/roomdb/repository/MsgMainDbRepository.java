/*
 * Manages MsgMainDb rows in the main database, where two of the read methods treat classType as a
 * key that should hold one row. Writes go through AsyncTask.execute and return before the DAO call
 * finishes, while reads query the DAO on the caller's thread. getMsgMainDbByType keeps the first
 * row for a type and queues deletion of the rest. getUnDeleteMsgMainDb collapses rows to one per
 * type without deleting anything. Failed reads return null, and failed writes are caught inside
 * the tasks and dropped.
 */
package com.oa8000.libcore.roomdb.repository;

import android.content.Context;
import android.os.AsyncTask;

import com.oa8000.libcore.roomdb.bean.MsgMainDb;
import com.oa8000.libcore.roomdb.dao.MsgMainDbDao;
import com.oa8000.libcore.roomdb.database.OaDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgMainDbRepository {
    private MsgMainDbDao msgMainDbDao;
    private Context mContext;

    public MsgMainDbRepository(Context context) {
        mContext = context;
        OaDatabase db = OaDatabase.getDatabase(context);
        msgMainDbDao = db.getMsgMainDbDao();
    }

    /**
     * Runs asynchronously with no result. Tasks started with execute share AsyncTask's serial
     * executor, so a later write from this class runs after earlier ones, but the caller is not
     * told when any of them finishes.
     */
    public void insertMsgMainDb(MsgMainDb... mainDbs) {
        new InsertAsyncTask(msgMainDbDao).execute(mainDbs);
    }

    public void updateMsgMainDb(MsgMainDb... mainDbs) {
        new UpdateAsyncTask(msgMainDbDao).execute(mainDbs);
    }

    public void deleteMsgMainDb(MsgMainDb... mainDbs) {
        new DeleteAsyncTask(msgMainDbDao).execute(mainDbs);
    }

    public void deleteAllMsgMainDb() {
        new DeleteAllAsyncTask(msgMainDbDao).execute();
    }

    /**
     * Returns the DAO's list as is, or null if the query throws.
     */
    public List<MsgMainDb> getAllMsgMainDb() {
        try {
            List<MsgMainDb> list = msgMainDbDao.getAllMsgMainDb();
            return list;
        }catch (Exception e){

        }
        return null;
    }

    /**
     * Keeps the first row for each classType in query order; types x, y, x give the first x, then
     * y. A null or empty DAO result is passed through unchanged, so no rows can come back as
     * either null or an empty list.
     */
    public List<MsgMainDb> getUnDeleteMsgMainDb() {
        try {
            List<MsgMainDb> listDb = msgMainDbDao.getUnDeleteMsgMainDb();
            if (listDb!=null&&listDb.size()>0){
                List<MsgMainDb> cList = new ArrayList<>();
                Map<String, MsgMainDb> cMap = new HashMap<>();
                for (MsgMainDb msgMainDb : listDb){
                    MsgMainDb cDb = cMap.get(msgMainDb.getClassType());
                    if (cDb==null){
                        cMap.put(msgMainDb.getClassType(), msgMainDb);
                        cList.add(msgMainDb);
                    }
                }
                return cList;
            }else {
                return listDb;
            }
        }catch (Exception e){

        }
        return null;
    }

    public MsgMainDb getMsgMainDbByType(String classType) {
        try {
            List<MsgMainDb> listDb = msgMainDbDao.getMsgMainDbByType(classType);
            if (listDb!=null&&listDb.size()>0){
                // Deletes every row after the first, one task per row; with three rows of a type,
                // row 0 is returned and two deletions are queued. Those deletions are
                // asynchronous, so a read right after this call can still see the extra rows.
                if (listDb.size()>1){
                    //数据库里有多条
                    for (int i = 1; i < listDb.size(); i++){
                        deleteMsgMainDb(listDb.get(i));
                    }
                }
                return listDb.get(0);
            }
        }catch (Exception e){

        }
        return null;
    }

    /**
     * Like the other tasks in this class, catches and discards any exception, so a failed write
     * leaves no trace.
     */
    static class InsertAsyncTask extends AsyncTask<MsgMainDb, Void, Void> {

        private MsgMainDbDao msgMainDbDao;

        InsertAsyncTask(MsgMainDbDao msgMainDbDao) {
            this.msgMainDbDao = msgMainDbDao;
        }

        @Override
        protected Void doInBackground(MsgMainDb... msgMainDbs) {
            try {
                msgMainDbDao.insertMsgMainDb(msgMainDbs);
            }catch (Exception e){

            }
            return null;
        }
    }

    static class UpdateAsyncTask extends AsyncTask<MsgMainDb, Void, Void> {

        private MsgMainDbDao msgMainDbDao;

        UpdateAsyncTask(MsgMainDbDao msgMainDbDao) {
            this.msgMainDbDao = msgMainDbDao;
        }

        @Override
        protected Void doInBackground(MsgMainDb... msgMainDbs) {
            try {
                msgMainDbDao.updateMsgMainDb(msgMainDbs);
            }catch (Exception e){

            }
            return null;
        }
    }


    static class DeleteAsyncTask extends AsyncTask<MsgMainDb, Void, Void> {

        private MsgMainDbDao msgMainDbDao;

        DeleteAsyncTask(MsgMainDbDao msgMainDbDao) {
            this.msgMainDbDao = msgMainDbDao;
        }

        @Override
        protected Void doInBackground(MsgMainDb... msgMainDbs) {
            try {
                msgMainDbDao.deleteMsgMainDb(msgMainDbs);
            }catch (Exception e){

            }
            return null;
        }
    }

    static class DeleteAllAsyncTask extends AsyncTask<Void, Void, Void> {

        private MsgMainDbDao msgMainDbDao;

        DeleteAllAsyncTask(MsgMainDbDao msgMainDbDao) {
            this.msgMainDbDao = msgMainDbDao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                msgMainDbDao.deleteAllMsgMainDb();
            }catch (Exception e){

            }
            return null;
        }
    }

}
