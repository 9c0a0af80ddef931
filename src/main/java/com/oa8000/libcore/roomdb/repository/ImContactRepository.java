/*
 * Wraps the contact table's DAO from the shared app database: query methods return the first
 * matching row, a list or null instead of throwing, and write methods hand the work to small
 * AsyncTask subclasses. Writes take two paths. saveInitContacts and insertOrUpdateContacts call
 * doInBackground directly, so they finish on the caller's thread before returning. Insert, update
 * and delete go through execute and are queued on AsyncTask's background executor, so they return
 * at once. Every task swallows its own exceptions, so a caller never learns that a write failed,
 * and the contacts field is state shared by the list queries.
 */
package com.oa8000.libcore.roomdb.repository;

import android.content.Context;
import android.os.AsyncTask;

import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.cache.ChatMemCache;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.roomdb.dao.ImContactDao;
import com.oa8000.libcore.roomdb.database.OaImDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImContactRepository {

    private ImContactDao imContactDao;
    /**
     * Holds the last list stored by getAllContact or by either fuzzy search, and is null until one
     * of them first succeeds. A failed getAllContact returns this field unchanged, so it may hold
     * an earlier fuzzy search result rather than all contacts.
     */
    private List<ImContact> contacts;


    public ImContactRepository(Context context){
        OaImDatabase instance = OaImDatabase.getDatabase(context);
        imContactDao = instance.getImContactDao();
    }





    /**
     * Runs synchronously on the caller's thread because doInBackground is called directly instead
     * of execute. When it returns, the rows are written and the in-memory user cache has been
     * filled with the whole input.
     */
    public void saveInitContacts(ImContact... contacts){
        new SaveAllImContactAsyncTask(imContactDao).doInBackground(contacts);
    }


    /**
     * Also synchronous, but only the stored id is kept. The incoming onTop, noDisturb and
     * notifyType values therefore overwrite the stored ones, unlike saveInitContacts.
     */
    public void insertOrUpdateContacts(ImContact... contacts){
        new InsertOrUpdateImContactAsyncTask(imContactDao).doInBackground(contacts);
    }

    /**
     * Queued through execute, so it returns before the rows are written, and a write that fails is
     * never reported back; update and delete below behave the same way.
     */
    public void insertContacts(ImContact... contacts){
        new InsertImContactAsyncTask(imContactDao).execute(contacts);
    }

    public void updateContacts(ImContact... contacts){
        new UpdateImContactAsyncTask(imContactDao).execute(contacts);
    }

    public void deleteContacts(ImContact... contacts){
        new DeleteImContactAsyncTask(imContactDao).execute(contacts);
    }

    public void deleteAllContacts(){
        // An empty Void array satisfies the varargs execute signature, and the task ignores its
        // arguments.
        new DeleteAllImContactAsyncTask(imContactDao).execute(new Void[0]);
    }

    // On failure the last cached result is returned
    public List<ImContact> getAllContact(){
        try{
            contacts = imContactDao.getAllContacts();
        }catch (Exception e){
        }
        return contacts;
    }

    /**
     * Matches userId against the uuid column through getContactByUuid and returns the first row,
     * or null when nothing matches or the query throws. Timestamps are logged before the query,
     * after it and on the match and no-match paths.
     */
    public ImContact getContactByUserId(String userId){
        try{
            KLog.e("zzc", "getContactByUserId 1 "+System.currentTimeMillis());
            List<ImContact> contacts = imContactDao.getContactByUuid(userId);
            KLog.e("zzc", "getContactByUserId 2 "+System.currentTimeMillis() + " contacts  === "+contacts);
            if(contacts !=null && contacts.size() > 0){
                KLog.e("zzc", "getContactByUserId 3 "+System.currentTimeMillis() + " contacts 0 === "+contacts.get(0));
                return contacts.get(0);
            }
            KLog.e("zzc", "getContactByUserId 4 "+System.currentTimeMillis());
        }catch (Exception e){

        }
        return null;
    }


    /**
     * pageStart and pageLength go to the DAO unchanged, and a successful result also replaces the
     * shared contacts field that getAllContact falls back on.
     */
    public List<ImContact> fuzzySearchByName(String name,Integer pageStart ,Integer pageLength){
        try{
            // Unlike getAllContact, a failed query returns null rather than the previous shared
            // result.
            contacts = imContactDao.fuzzySearchByName(name,pageStart,pageLength);
        }catch (Exception e){
            return null;
        }
        return contacts;
    }
    public List<ImContact> fuzzySearchAllByName(String name){
        try{
            contacts = imContactDao.fuzzySearchAllByName(name);
        }catch (Exception e){
            return null;
        }
        return contacts;
    }

    /**
     * Several rows may share an account; only the first name is returned. Both no match and a
     * failed query give null, and the two lookups below follow the same first-row rule.
     */
    public String getContactNameBySimAccount(String simAccount){
        try{
            List<String> nameList = imContactDao.getContactNameBySimAccount(simAccount);
            if(nameList !=null && nameList.size() > 0){
                return nameList.get(0);
            }
        }catch (Exception e){
            return null;
        }
        return null;
    }

    public String getContactUuidBySimAccount(String simAccount){
        try{
            List<String> uuidList = imContactDao.getContactUuidBySimAccount(simAccount);
            if(uuidList !=null && uuidList.size() > 0){
                return uuidList.get(0);
            }
        }catch (Exception e){
            return null;
        }
        return null;
    }

    public String getContactNameByUuid(String uuid){
        try{
            List<String> userNames = imContactDao.getContactNameByUuid(uuid);
            if(userNames !=null && userNames.size() > 0){
                return userNames.get(0);
            }
        }catch (Exception e){
            return null;
        }
        return null;
    }



    /**
     * Returns the first contact stored for the session id, or null when none matches or the query
     * throws.
     */
    public ImContact getOneBySessionId(String sessionId){

        try {
            List<ImContact> imContacts = imContactDao.queryImContactBySessionId(sessionId);
            if(imContacts !=null && imContacts.size() > 0){
                return imContacts.get(0);
            }
        } catch (Exception e) {
        }
        return null;
    }


    /**
     * A thrown query and an empty result both return null, so callers cannot tell a failed lookup
     * from a missing contact.
     */
    public ImContact getContactBySimAccount(String simAcc){
        try{
            List<ImContact> contacts = imContactDao.getContactBySimAccount(simAcc);
            if(contacts !=null && contacts.size() > 0){
                return contacts.get(0);
            }
        }catch (Exception e){
        }
        return null;
    }







    /**
     * Splits the input into new and existing contacts with one uuid lookup per item, then does one
     * batched insert and one batched update. A stored match gives the incoming contact its id, so
     * the update hits the same row, and its onTop, noDisturb and notifyType, so those local
     * settings survive re-saving. For example, input A, whose uuid is stored as row 5, and new B:
     * B is inserted and A updates row 5 with its old settings.
     */
    static class SaveAllImContactAsyncTask extends AsyncTask<ImContact,Void,Void>{

        private ImContactDao imContactDao ;

        SaveAllImContactAsyncTask(ImContactDao imContactDao){
            this.imContactDao = imContactDao;
        }
        @Override
        protected Void doInBackground(ImContact... imContacts) {
            try{
                List<ImContact> saveList = new ArrayList<>();
                List<ImContact> updateList = new ArrayList<>();
                for(ImContact item : imContacts ){
                    // All lookups run before any write, so two inputs with the same unstored uuid
                    // both land in saveList and both are inserted.
                    List<ImContact> contacts = imContactDao.getContactByUuid(item.getUuid());
                    if(contacts !=null && contacts.size() > 0){
                        item.setId(contacts.get(0).getId());
                        item.setOnTop(contacts.get(0).getOnTop());
                        item.setNoDisturb(contacts.get(0).getNoDisturb());
                        item.setNotifyType(contacts.get(0).getNotifyType());
                        updateList.add(item);
                    }else {
                        saveList.add(item);
                    }
                }
                if(saveList.size() > 0){
                    imContactDao.insertContacts(saveList.toArray(new ImContact[0]));
                }
                if(updateList.size()>0){
                    imContactDao.updateContacts(updateList.toArray(new ImContact[0]));
                }

                // Reached only if the writes did not throw. The cache gets the full input array,
                // including entries that just took stored ids and settings.
                List<ImContact> allUser = Arrays.asList(imContacts);
                ChatMemCache.initUserCache(allUser);

            }catch (Exception e){

            }
            return null;
        }
    }

    /**
     * Same split as SaveAllImContactAsyncTask, but only the id is copied from the stored row, and
     * no cache is touched.
     */
    static class InsertOrUpdateImContactAsyncTask extends AsyncTask<ImContact,Void,Void>{

        private ImContactDao imContactDao ;

        InsertOrUpdateImContactAsyncTask(ImContactDao imContactDao){
            this.imContactDao = imContactDao;
        }

        @Override
        protected Void doInBackground(ImContact... imContacts) {

            try{
                List<ImContact> saveList = new ArrayList<>();
                List<ImContact> updateList = new ArrayList<>();
                for(ImContact item : imContacts ){
                    List<ImContact> contacts = imContactDao.getContactByUuid(item.getUuid());
                    if(contacts !=null && contacts.size() > 0){
                        item.setId(contacts.get(0).getId());
                        updateList.add(item);
                    }else {
                        saveList.add(item);
                    }
                }
                if(saveList.size() > 0){
                    imContactDao.insertContacts(saveList.toArray(new ImContact[0]));
                }
                if(updateList.size()>0){
                    imContactDao.updateContacts(updateList.toArray(new ImContact[0]));
                }

            }catch (Exception e){

            }
            return null;
        }
    }

    /**
     * Used only through execute in this class, so it always runs on the background executor.
     */
    static class InsertImContactAsyncTask extends AsyncTask<ImContact,Void,Void>{

        private ImContactDao imContactDao ;

        InsertImContactAsyncTask(ImContactDao imContactDao){
            this.imContactDao = imContactDao;
        }
        @Override
        protected Void doInBackground(ImContact... imContacts) {
            try{
                imContactDao.insertContacts(imContacts);
            }catch (Exception e){

            }
            return null;
        }
    }



    static class UpdateImContactAsyncTask extends AsyncTask<ImContact,Void,Void>{

        private ImContactDao imContactDao ;

        public UpdateImContactAsyncTask(ImContactDao imContactDao){
            this.imContactDao = imContactDao;
        }

        @Override
        protected Void doInBackground(ImContact... imContacts) {
            try{
                imContactDao.updateContacts(imContacts);
            }catch (Exception e){

            }
            return null;
        }
    }

    static class DeleteImContactAsyncTask extends AsyncTask<ImContact,Void,Void>{

        private ImContactDao imContactDao ;

        public DeleteImContactAsyncTask(ImContactDao imContactDao){
            this.imContactDao = imContactDao;
        }

        @Override
        protected Void doInBackground(ImContact... imContacts) {
            try {
                imContactDao.deleteContacts(imContacts);
            }catch (Exception e){

            }
            return null;
        }
    }



    /**
     * Takes no input; the Void parameters exist only to fit AsyncTask's generic signature.
     */
    static class DeleteAllImContactAsyncTask extends AsyncTask<Void,Void,Void>{

        private ImContactDao imContactDao ;

        public DeleteAllImContactAsyncTask(ImContactDao imContactDao){
            this.imContactDao = imContactDao;
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                imContactDao.deleteAllContacts();
            }catch (Exception e){

            }
            return null;
        }
    }


}
