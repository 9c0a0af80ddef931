/*
 * Stores chat drafts keyed by uuid: the insertOrUpdate methods look up the stored draft by uuid
 * and either insert a new row or update the old one using its id. Every write calls a task's
 * doInBackground directly, so it completes on the caller's thread before the method returns.
 * Lookups and tasks swallow their exceptions, so a failed read looks like a missing draft and a
 * failed write leaves no trace for the caller.
 */
package com.oa8000.libcore.roomdb.repository;

import android.content.Context;
import android.os.AsyncTask;

import com.oa8000.libcore.roomdb.bean.ImDraftMessage;
import com.oa8000.libcore.roomdb.dao.ImDraftMessageDao;
import com.oa8000.libcore.roomdb.database.OaImDatabase;

import java.util.ArrayList;
import java.util.List;

public class ImDraftMessageRepository {


    private ImDraftMessageDao draftMessageDao;

    public ImDraftMessageRepository(Context context){
        OaImDatabase instance = OaImDatabase.getDatabase(context);
        draftMessageDao = instance.getImDraftMessageDao();
    }


    /**
     * A null draftMessage throws at getUuid and is caught here, so nothing is written. A failed
     * lookup returns null and leads to an insert.
     */
    public void insertOrUpdateDraftMessage(ImDraftMessage draftMessage){
        try {
            ImDraftMessage oldMessage = getDraftMessageByUuid(draftMessage.getUuid());
            if(oldMessage == null){
                insertDraftMessages(draftMessage);
            }else {
                draftMessage.setId(oldMessage.getId());
                updateDraftMessages(draftMessage);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Lookups all happen before the two batched writes, so two drafts with the same unstored uuid
     * in one list are both inserted. For example, drafts for uuid a, stored as row 3, and new uuid
     * b: b is inserted and a updates row 3. A null list throws at size and nothing is written.
     */
    public void insertOrUpdateDraftMessages(List<ImDraftMessage> draftMessages){
        try {
            List<ImDraftMessage> saveMsg = new ArrayList<>();
            List<ImDraftMessage> updateMsg = new ArrayList<>();
            for(int i=0;i<draftMessages.size();i++){
                ImDraftMessage oldMessage = getDraftMessageByUuid(draftMessages.get(i).getUuid());
                if(oldMessage == null){
                    saveMsg.add(draftMessages.get(i));
                }else {
                    draftMessages.get(i).setId(oldMessage.getId());
                    updateMsg.add(draftMessages.get(i));
                }
            }
            if(saveMsg.size() > 0){
                insertDraftMessages(saveMsg.toArray(new ImDraftMessage[0]));
            }
            if(updateMsg.size() > 0){
                updateDraftMessages(updateMsg.toArray(new ImDraftMessage[0]));
            }
        } catch (Exception e) {

        }
    }







    /**
     * Returns the first draft for the uuid, or null when none matches or the query throws.
     * insertOrUpdate callers treat both cases as absent and insert.
     */
    public ImDraftMessage getDraftMessageByUuid(String uuid){

        try {
            List<ImDraftMessage> imDraftMessageList = draftMessageDao.queryDraftMessageByUuid(uuid);
            if(imDraftMessageList !=null && imDraftMessageList.size() > 0){
                return imDraftMessageList.get(0);
            }
        } catch (Exception e) {
        }
        return null;

    }


    public void insertDraftMessages(ImDraftMessage... draftMessages){
        new InsertDraftMessageAsyncTask(draftMessageDao).doInBackground(draftMessages);
    }

    public void updateDraftMessages(ImDraftMessage... draftMessages){
        new UpdateDraftMessageAsyncTask(draftMessageDao).doInBackground(draftMessages);
    }
    public void deleteDraftMessages(ImDraftMessage... draftMessages){
        new DeleteDraftMessageAsyncTask(draftMessageDao).doInBackground(draftMessages);
    }
    public void deleteAllDraftMessages(){
        // Calling with no arguments passes an empty Void array, which the task ignores.
        new DeleteAllDraftMessageAsyncTask(draftMessageDao).doInBackground();
    }


    /**
     * All four tasks in this class serve as plain wrappers here: their doInBackground is called
     * directly and they are never executed.
     */
    static class InsertDraftMessageAsyncTask extends AsyncTask<ImDraftMessage,Void,Void> {

        private ImDraftMessageDao draftMessageDao ;

        InsertDraftMessageAsyncTask(ImDraftMessageDao draftMessageDao){
            this.draftMessageDao = draftMessageDao;
        }
        @Override
        protected Void doInBackground(ImDraftMessage... logs) {
            try{
                draftMessageDao.insertDraftMessage(logs);
            }catch (Exception e){

            }
            return null;
        }
    }



    static class UpdateDraftMessageAsyncTask extends AsyncTask<ImDraftMessage,Void,Void> {

        private ImDraftMessageDao draftMessageDao ;

        public UpdateDraftMessageAsyncTask(ImDraftMessageDao draftMessageDao){
            this.draftMessageDao = draftMessageDao;
        }

        @Override
        protected Void doInBackground(ImDraftMessage... lists) {
            try {
                draftMessageDao.updateDraftMessage(lists);
            }catch (Exception e){

            }
            return null;
        }
    }

    static class DeleteDraftMessageAsyncTask extends AsyncTask<ImDraftMessage,Void,Void> {

        private ImDraftMessageDao draftMessageDao ;

        public DeleteDraftMessageAsyncTask(ImDraftMessageDao draftMessageDao){
            this.draftMessageDao = draftMessageDao;
        }

        @Override
        protected Void doInBackground(ImDraftMessage... lists) {
            try {
                draftMessageDao.deleteDraftMessage(lists);
            }catch (Exception e){

            }

            return null;
        }
    }



    static class DeleteAllDraftMessageAsyncTask extends AsyncTask<Void,Void,Void> {

        private ImDraftMessageDao draftMessageDao ;

        public DeleteAllDraftMessageAsyncTask(ImDraftMessageDao draftMessageDao){
            this.draftMessageDao = draftMessageDao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                draftMessageDao.deleteAllDraftMessage();
            }catch (Exception e){

            }
            return null;
        }
    }



}
