/*
 * Keeps stored message sets in the IM database's recent-message table close to one row per uuid,
 * working through the DAO taken in the constructor. Writes merge incoming sets against what is
 * stored. A uuid already present gets its stored id copied over and becomes an update, and an
 * unknown uuid becomes an insert. The merge also carries a stored at-me flag forward and clears it
 * once nothing is unread. Reads collapse rows that share a uuid, and getAllContact also deletes
 * the surplus rows. The nested task classes are invoked through doInBackground directly, so their
 * DAO work runs on the caller's thread, and caught failures make reads fall back to null or an
 * empty list.
 */
package com.oa8000.libcore.roomdb.repository;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.roomdb.bean.ImMessageSet;
import com.oa8000.libcore.roomdb.dao.ImMessageSetDao;
import com.oa8000.libcore.roomdb.database.OaImDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImRecentMessageSetRepository {
    public static final int RECENT_MESSAGE_SET_SEARCH = 0x22001;
    private ImMessageSetDao messageSetDao;
    /**
     * Holds the last list read by getAllContact, getFirstFoldMsgSet or getAllFoldMsgSets; each of
     * those overwrites it, so it is state shared between calls on one instance.
     */
    private List<ImMessageSet> messageSets;

    public ImRecentMessageSetRepository(Context context) {
        OaImDatabase db = OaImDatabase.getDatabase(context);
        messageSetDao = db.getImMessageSetDao();
    }

    /**
     * Reads the rows from queryRecentMessageSetsNotNull and keeps only the first row seen for each
     * uuid, in query order; for uuids a, b, a it returns the first a, then b. Returns null, not an
     * empty list, when the query gives null, gives no rows or throws.
     */
    public List<ImMessageSet> getAllUuid(){
        List<ImMessageSet> list = null;
        try {
            list = messageSetDao.queryRecentMessageSetsNotNull();
            if (list!=null&&list.size()>0){
                List<ImMessageSet> cList = new ArrayList<>();
                Map<String, ImMessageSet> cMap = new HashMap<>();
                for (ImMessageSet ims : list){
                    ImMessageSet cim = cMap.get(ims.getUuid());
                    if (cim==null){
                        cMap.put(ims.getUuid(), ims);
                        cList.add(ims);
                    }
                }
                return cList;
            }
        }catch (Exception e){

        }
        return null;
    }

    /**
     * Merges incoming sets with one bulk lookup instead of a query per item: the uuid map is built
     * once from getAllUuid, then inserts and updates go straight to the DAO on the calling thread.
     * The map is not updated during the loop, so two incoming sets with the same new uuid both
     * land in the insert batch.
     */
    public void insertListForThread(List<ImMessageSet> list){
        try {
            List<ImMessageSet> insertSetList = new ArrayList<>();
            List<ImMessageSet> updateList = new ArrayList<>();

            List<ImMessageSet> setList = getAllUuid();
            // getAllUuid gives null for an empty table, so it is replaced with an empty list and
            // every incoming set is then treated as new.
            if (setList==null){
                setList = new ArrayList<>();
            }
            Map<String, ImMessageSet> setMap = new HashMap<>();
            for (ImMessageSet ims : setList){
                setMap.put(ims.getUuid(), ims);
            }

            for (ImMessageSet im : list){
                ImMessageSet imSet = setMap.get(im.getUuid());
                if (imSet==null){
                    insertSetList.add(im);
                }else {
                    //这个消息已经在库里
                    im.setId(imSet.getId());
                    if (imSet.getHasAtMe()){
                        im.setHasAtMe(imSet.getHasAtMe());
                    }
                    // This check runs after the at-me carry-over, so a zero unread count always
                    // wins: a stored true with an incoming unread count of 0 ends as false.
                    if (im.getUnReadNum()==0){
                        im.setHasAtMe(false);
                    }
                    updateList.add(im);
                }
            }

            // Insert and update each sit in their own try, so a failed insert does not stop the
            // update batch from being written.
            if (insertSetList.size()>0){
                try {
                    ImMessageSet[] messageSets = new ImMessageSet[insertSetList.size()];
                    insertSetList.toArray(messageSets);
                    messageSetDao.insertMessageSet(messageSets);
                }catch (Exception e){

                }
            }
            if (updateList.size()>0){
                try {
                    ImMessageSet[] messageSets = new ImMessageSet[updateList.size()];
                    updateList.toArray(messageSets);
                    messageSetDao.updateMessageSet(messageSets);
                }catch (Exception e){
                    KLog.e("zzc======", "updateMessageSets: 线程更新失败 "+e.getMessage());
                }
            }

            KLog.e("zzc======", "updateMessageSets:"+updateList.size());
        }catch (Exception e){
            KLog.e("zzc======", "updateMessageSets: 失败 "+e.getMessage());
        }
    }

    /**
     * Applies the same merge rules as insertListForThread, but looks up each incoming set with its
     * own getMessageSetByUuid query and writes through insertMessageSets and updateMessageSets.
     * One outer try wraps it all, so an exception while building the lists drops the whole batch
     * without a log.
     */
    public void insertOrUpdateMessageSets(List<ImMessageSet> list){
        try {
            List<ImMessageSet> insertSetList = new ArrayList<>();
            List<ImMessageSet> updateList = new ArrayList<>();
            for (ImMessageSet im : list){
                // getMessageSetByUuid returns null both for a missing row and for a failed query,
                // and either case sends the set to the insert batch.
                ImMessageSet imSet = getMessageSetByUuid(im.getUuid());
                if (imSet==null){
                    insertSetList.add(im);
                }else {
                    //这个消息已经在库里
                    im.setId(imSet.getId());
                    if (imSet.getHasAtMe()){
                        im.setHasAtMe(imSet.getHasAtMe());
                    }
                    if (im.getUnReadNum()==0){
                        im.setHasAtMe(false);
                    }
                    updateList.add(im);
                }
            }

            if (insertSetList.size()>0){
                ImMessageSet[] messageSets = new ImMessageSet[insertSetList.size()];
                insertSetList.toArray(messageSets);
                insertMessageSets(messageSets);
            }
            if (updateList.size()>0){
                ImMessageSet[] messageSets = new ImMessageSet[updateList.size()];
                updateList.toArray(messageSets);
                updateMessageSets(messageSets);
            }
        }catch (Exception e){

        }
    }

    /**
     * Calling doInBackground directly skips AsyncTask's executor, so the insert runs synchronously
     * on the caller's thread; the same holds for the update, delete and delete-all helpers below.
     */
    public void insertMessageSets(ImMessageSet... messageSets) {
        new InsertMessageSetAsyncTask(messageSetDao).doInBackground(messageSets);
    }

    /**
     * Writes the first returned row id back onto the set, so the caller's object carries its new
     * id; on an empty id list or an exception the id is left as it was.
     */
    public void insertMessageSet(ImMessageSet messageSet){
        try {
            List<Long> ids = messageSetDao.insertMessageSet(messageSet);
            if (ids!=null&&ids.size()>0){
                messageSet.setId(ids.get(0));
            }
        }catch (Exception e){

        }
    }

    public void updateMessageSets(ImMessageSet... messageSets) {
        new UpdateMessageSetAsyncTask(messageSetDao).doInBackground(messageSets);
    }

    public void deleteMessageSets(ImMessageSet... messageSets) {
        new DeleteMessageSetAsyncTask(messageSetDao).doInBackground(messageSets);
    }

    public void deleteMessageSetByUuid(String uuid) {
        try {
            messageSetDao.deleteMessageByUuid(uuid);
        }catch (Exception e){

        }
    }

    public void deleteAllMessageSets() {
        new DeleteAllMessageSetAsyncTask(messageSetDao).doInBackground();
    }

    /**
     * 获取最近的消息集合,并去掉重复的Uuid
     *
     * @return
     */
    public List<ImMessageSet> getAllContact() {
        // Rows are read in query order and grouped by uuid, and the first row for each uuid takes
        // a slot in cList. A later duplicate replaces that slot only when the kept row has an
        // empty name, and the row that loses goes to repeatList for deletion. Example: rows a1
        // (empty name), b1, a2 (named) give [a2, b1] and delete a1; if a1 had a name, a2 would be
        // deleted instead.
        List<ImMessageSet> cList = new ArrayList<>();
        try {
            List<ImMessageSet> repeatList = new ArrayList<>();
            messageSets = messageSetDao.queryRecentMessageSets();
            Map<String, ImMessageSet> messageSetMap = new HashMap<>();
            ImMessageSet cmessage;
            for (ImMessageSet ims : messageSets) {
                cmessage = messageSetMap.get(ims.getUuid());
                if (cmessage == null) {
                    messageSetMap.put(ims.getUuid(), ims);
                    cList.add(ims);
                } else {
                    //当前的缓存值是个空名字
                    cmessage = messageSetMap.get(ims.getUuid());
                    if (TextUtils.isEmpty(cmessage.getName())) {
                        //更新map里的值
                        messageSetMap.put(ims.getUuid(), ims);
                        //更新list里的值
                        int updatePosition = cList.indexOf(cmessage);
                        // Replacing at the kept row's index keeps the list in its original query
                        // order.
                        cList.set(updatePosition, ims);
                        //旧的缓存值要删掉
                        repeatList.add(cmessage);
                    } else {
                        repeatList.add(ims);
                    }
                }
            }
            //开始删除重复的
            if (repeatList.size() > 0) {
                ImMessageSet[] messageSets = new ImMessageSet[repeatList.size()];
                repeatList.toArray(messageSets);
                // The surplus rows are deleted synchronously before returning, so afterwards the
                // table holds one row per uuid among the rows that were read.
                deleteMessageSets(messageSets);
            }
        } catch (Exception e) {

        }
        // After an exception, cList holds whatever was collected before it, and the deletions may
        // not have run.
        return cList;
    }

    /**
     * 获取第一个折叠的消息集合
     * @return
     */
    public ImMessageSet getFirstFoldMsgSet(){
        // Stores the fold query result in the shared messageSets field before taking its first
        // row; returns null when there are no rows or the query fails.
        try {
            messageSets = messageSetDao.queryFoldMessageSets();
            if (messageSets!=null&&messageSets.size()>0){
               return messageSets.get(0);
            }
        }catch (Exception e){

        }
        return null;
    }

    /**
     * Collapses the fold rows to the first one per uuid, in query order; unlike getAllContact it
     * deletes nothing and never prefers a named row. Returns an empty list on failure.
     */
    public List<ImMessageSet> getAllFoldMsgSets(){
        List<ImMessageSet> cList = new ArrayList<>();
        try {
            messageSets = messageSetDao.queryFoldMessageSets();

            Map<String, ImMessageSet> messageSetMap = new HashMap<>();
            ImMessageSet cmessage;
            for (ImMessageSet ims : messageSets) {
                cmessage = messageSetMap.get(ims.getUuid());
                if (cmessage == null) {
                    messageSetMap.put(ims.getUuid(), ims);
                    cList.add(ims);
                }
            }

        }catch (Exception e){

        }
        return cList;
    }

    /**
     * Returns the DAO's LiveData as is, so the caller observes changes for that user id; returns
     * null only if building the query throws.
     */
    public LiveData<List<ImMessageSet>> getMessageSetByUserId(String userId) {
        try {
            return messageSetDao.queryRecentMessageSetByUserId(userId);
        }catch (Exception e){

        }
        return null;
    }
    /**
     * When several rows share the uuid, the first in query order is returned; null stands for both
     * no row and a failed query.
     */
    public ImMessageSet getMessageSetByUuid(String uuid) {
        try {
            List<ImMessageSet> messageSets_ = messageSetDao.queryRecentMessageSetByUuid(uuid);
            if (messageSets_!=null&&messageSets_.size()>0){
                return messageSets_.get(0);
            }

        }catch (Exception e){

        }
        return null;
    }

    /**
     * Follows the same first-row rule as getMessageSetByUuid, keyed by session id instead.
     */
    public ImMessageSet getMessageSetBySessionId(String sessionId) {
        try {
            List<ImMessageSet> messageSets_ = messageSetDao.queryRecentMessageSetBySessionId(sessionId);
            if (messageSets_!=null&&messageSets_.size()>0){
                return messageSets_.get(0);
            }
        }catch (Exception e){

        }
        return null;
    }

    /**
     * Wraps the bulk insert; any exception is caught and dropped, whereas the update task logs its
     * failures.
     */
    static class InsertMessageSetAsyncTask extends AsyncTask<ImMessageSet, Void, Void> {

        private ImMessageSetDao messageSetDao;

        InsertMessageSetAsyncTask(ImMessageSetDao messageSetDao) {
            this.messageSetDao = messageSetDao;
        }

        @Override
        protected Void doInBackground(ImMessageSet... messageSets) {
            try {
                messageSetDao.insertMessageSet(messageSets);
            }catch (Exception e){

            }
            return null;
        }
    }

    static class UpdateMessageSetAsyncTask extends AsyncTask<ImMessageSet, Void, Void> {

        private ImMessageSetDao messageSetDao;

        public UpdateMessageSetAsyncTask(ImMessageSetDao messageSetDao) {
            this.messageSetDao = messageSetDao;
        }

        @Override
        protected Void doInBackground(ImMessageSet... messageSets) {
            try {
                messageSetDao.updateMessageSet(messageSets);
            }catch (Exception e){
                KLog.e("zzc======", "updateMessageSets: 线程更新失败 "+e.getMessage());
            }
            return null;
        }
    }

    static class DeleteMessageSetAsyncTask extends AsyncTask<ImMessageSet, Void, Void> {

        private ImMessageSetDao messageSetDao;

        public DeleteMessageSetAsyncTask(ImMessageSetDao messageSetDao) {
            this.messageSetDao = messageSetDao;
        }

        @Override
        protected Void doInBackground(ImMessageSet... messageSets) {
            try {
                messageSetDao.deleteMessageSet(messageSets);
            }catch (Exception e){

            }
            return null;
        }
    }

    static class DeleteAllMessageSetAsyncTask extends AsyncTask<Void, Void, Void> {

        private ImMessageSetDao messageSetDao;

        public DeleteAllMessageSetAsyncTask(ImMessageSetDao messageSetDao) {
            this.messageSetDao = messageSetDao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                messageSetDao.deleteAllMessageSet();
            }catch (Exception e){

            }
            return null;
        }
    }
}
