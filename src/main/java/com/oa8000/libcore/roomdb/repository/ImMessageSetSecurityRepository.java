/*
 * Wraps the DAO for ImMessageSetSecurity rows, which this code matches to one another by uuid.
 * Batch writes split incoming rows into inserts and updates by uuid and pass them to nested
 * AsyncTask subclasses. Because the repository calls doInBackground on those tasks directly, every
 * write here runs synchronously on the caller's thread. Reads swallow exceptions and return null,
 * the first matching row, or a list with one row per uuid. The mMessageSetSecuritys field is
 * overwritten by each list read.
 */
package com.oa8000.libcore.roomdb.repository;

import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.roomdb.bean.ImMessageSetSecurity;
import com.oa8000.libcore.roomdb.dao.ImMessageSetSecurityDao;
import com.oa8000.libcore.roomdb.database.OaImDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImMessageSetSecurityRepository {

    private ImMessageSetSecurityDao messageSetDao;
    /**
     * Holds the result of the most recent list query. getAllContact, getFirstFoldMsgSet and
     * getAllFoldMsgSets each replace it, so its contents change with every such call.
     */
    private List<ImMessageSetSecurity> mMessageSetSecuritys;

    public ImMessageSetSecurityRepository(Context context) {
        OaImDatabase db = OaImDatabase.getDatabase(context);
        messageSetDao = db.getImMessageSetSecurityDao();
    }

    /**
     * Returns null, not an empty list, when the DAO finds no rows or throws; insertListForThread
     * replaces that null with an empty list.
     */
    public List<ImMessageSetSecurity> getAllUuid() {
        try {
            List<ImMessageSetSecurity> insertMessageSetSecurityIds = messageSetDao.queryRecentMessageSetsNotNull();
            if (insertMessageSetSecurityIds != null && insertMessageSetSecurityIds.size() > 0) {
                return insertMessageSetSecurityIds;
            }

        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 批量插入或更新新的联系人信息列表
     */
    public void insertListForThread(List<ImMessageSetSecurity> updateContacts) {
        // Unlike insertOrUpdateMessageSets, this loads the stored rows once and matches in memory,
        // so it costs one query whatever the batch size. Example: stored rows (a, id 1) and (b, id
        // 2) with input [a, c] put a with id 1 in the update batch and c in the insert batch.
        try {
            List<ImMessageSetSecurity> addList = new ArrayList<>();
            List<ImMessageSetSecurity> updateList = new ArrayList<>();
            List<ImMessageSetSecurity> oldList = getAllUuid();

            if (oldList == null) {
                oldList = new ArrayList<>();
            }
            //转换为Map
            Map<String, Long> updateMap = new HashMap<>();
            for (ImMessageSetSecurity messageSet : oldList) {
                // If stored rows share a uuid, the later row's id wins the map entry.
                updateMap.put(messageSet.getUuid(), messageSet.getId());
            }

            for (ImMessageSetSecurity messageSet : updateContacts) {
                // A uuid absent from the map, or mapped to a null id, counts as new.
                if (updateMap.get(messageSet.getUuid()) == null) {
                    addList.add(messageSet);
                } else {
                    messageSet.setId(updateMap.get(messageSet.getUuid()));
                    updateList.add(messageSet);
                }
            }

            //执行批量插入
            if (addList.size() > 0) {
                insertMessageSets(addList.toArray(new ImMessageSetSecurity[0]));
            }
            //执行批量更新
            if (updateList.size() > 0) {
                updateMessageSets(updateList.toArray(new ImMessageSetSecurity[0]));
            }
            KLog.e("zzc======","updateMessageSets:" + updateList.size());
        } catch (Exception e) {
            KLog.e("zzc======","updateMessageSets: 失败 " + e.getMessage());
        }
    }

    /**
     * 批量插入或更新新的联系人信息列表
     */
    public void insertOrUpdateMessageSets(List<ImMessageSetSecurity> updateContacts) {
        // Runs one query per item through getMessageSetByUuid, which yields the first matching
        // row. The stored id is copied onto each match so that the update targets that row. An
        // exception during the lookups ends the method before any write.
        try {
            List<ImMessageSetSecurity> addList = new ArrayList<>();
            List<ImMessageSetSecurity> updateList = new ArrayList<>();
            for (ImMessageSetSecurity messageSet : updateContacts) {
                ImMessageSetSecurity oldMessage = getMessageSetByUuid(messageSet.getUuid());
                if (oldMessage == null) {
                    //老消息不存在，则插入新消息
                    addList.add(messageSet);
                } else {
                    //老消息存在，更新id，进行更新
                    messageSet.setId(oldMessage.getId());
                    updateList.add(messageSet);
                }
            }
            //执行批量插入
            if (addList.size() > 0) {
                insertMessageSets(addList.toArray(new ImMessageSetSecurity[0]));
            }
            //执行批量更新
            if (updateList.size() > 0) {
                updateMessageSets(updateList.toArray(new ImMessageSetSecurity[0]));
            }
        } catch (Exception e) {
        }
    }

    /**
     * 插入新的联系人信息到sqlite中
     */
    public void insertMessageSets(ImMessageSetSecurity... messageSetSecurityS) {
        // Calls doInBackground directly rather than execute, so the insert runs on this thread.
        // Ids the DAO returns are not written back, so the passed objects keep their old ids.
        new ImMessageSetSecurityRepository.InsertMessageSetAsyncTask(messageSetDao).doInBackground(messageSetSecurityS);
    }
    /**
     * 插入新的联系人信息到sqlite中
     */
    public void insertMessageSet(ImMessageSetSecurity messageSetSecurityS) {
        // This single-row insert writes the first returned row id back into the object, which
        // insertMessageSets does not do.
        try {
            List<Long> insertMessageSetSecurityIds = messageSetDao.insertMessageSet(messageSetSecurityS);
            if (insertMessageSetSecurityIds != null && insertMessageSetSecurityIds.size() > 0) {
                messageSetSecurityS.setId(insertMessageSetSecurityIds.get(0));
            }

        } catch (Exception e) {
        }
    }

    /**
     * 更新数据库中的联系人
     */
    public void updateMessageSets(ImMessageSetSecurity... messageSetSecurityS) {
        // Also synchronous; a DAO failure is logged inside the task and not reported to the
        // caller.
        new ImMessageSetSecurityRepository.UpdateMessageSetAsyncTask(messageSetDao).doInBackground(messageSetSecurityS);
    }

    /**
     * 删除数据库中的联系人
     */
    public void deleteMessageSets(ImMessageSetSecurity... messageSetSecurityS) {

        // Synchronous; failures are swallowed inside the task.
        new ImMessageSetSecurityRepository.DeleteMessageSetAsyncTask(messageSetDao).doInBackground(messageSetSecurityS);

    }

    public void deleteAllMessageSets(){
        new ImMessageSetSecurityRepository.DeleteAllMessageSetAsyncTask(messageSetDao).doInBackground();
    }

    /**
     * Keeps the first row for each uuid in the DAO's order and drops later duplicates; for
     * example, rows [a, b, a'] give [a, b]. Returns an empty list, not null, when the query throws
     * or returns null, since the loop's exception is caught.
     */
    public List<ImMessageSetSecurity> getAllContact() {
        List<ImMessageSetSecurity> messageSetSecuritys = new ArrayList<>();
        try {
            mMessageSetSecuritys = messageSetDao.queryRecentMessageSets();
            Map<String, ImMessageSetSecurity> mapContact = new HashMap<>();
            for (ImMessageSetSecurity messageSetSecurity : mMessageSetSecuritys) {
                if (mapContact.get(messageSetSecurity.getUuid()) == null) {
                    mapContact.put(messageSetSecurity.getUuid(), messageSetSecurity);
                    messageSetSecuritys.add(messageSetSecurity);
                }
            }
        } catch (Exception e) {
        }
        return messageSetSecuritys;
    }


    /**
     * Returns the first fold row in DAO order, or null when there is none.
     */
    public ImMessageSetSecurity getFirstFoldMsgSet() {
        try {
            mMessageSetSecuritys = messageSetDao.queryFoldMessageSets();
            if (mMessageSetSecuritys != null && mMessageSetSecuritys.size() > 0) {
                return mMessageSetSecuritys.get(0);
            }
        } catch (Exception e) {
        }
        return null;
    }
    /**
     * Applies the same first-row-per-uuid rule as getAllContact to the fold query.
     */
    public List<ImMessageSetSecurity> getAllFoldMsgSets() {
        List<ImMessageSetSecurity> messageSetSecuritys = new ArrayList<>();
        try {
            mMessageSetSecuritys = messageSetDao.queryFoldMessageSets();
            Map<String, ImMessageSetSecurity> mapContact = new HashMap<>();
            for (ImMessageSetSecurity messageSetSecurity : mMessageSetSecuritys) {
                if (mapContact.get(messageSetSecurity.getUuid()) == null) {
                    mapContact.put(messageSetSecurity.getUuid(), messageSetSecurity);
                    messageSetSecuritys.add(messageSetSecurity);
                }
            }
        } catch (Exception e) {
        }
        return messageSetSecuritys;
    }

    /**
     * Returns the DAO's LiveData unchanged, so results reach observers rather than coming from
     * this call; null is returned only if getting the LiveData throws.
     */
    public LiveData<List<ImMessageSetSecurity>> getMessageSetByUserId(String userId) {
        try {
            return messageSetDao.queryRecentMessageSetByUserId(userId);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * The initial empty list is replaced by the query result. Null comes back when no row matches
     * or the query throws.
     */
    public ImMessageSetSecurity getMessageSetByUuid(String uuid) {
        List<ImMessageSetSecurity> imMessageSetSecurities = new ArrayList<>();
        try {
            imMessageSetSecurities = messageSetDao.queryRecentMessageSetByUuid(uuid);
            if (imMessageSetSecurities != null && imMessageSetSecurities.size() > 0) {
                return imMessageSetSecurities.get(0);
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Same first-match rule as getMessageSetByUuid, keyed by session id.
     */
    public ImMessageSetSecurity getMessageSetBySessionId(String sessionId) {
        List<ImMessageSetSecurity> imMessageSetSecurities = new ArrayList<>();
        try {
            imMessageSetSecurities = messageSetDao.queryRecentMessageSetBySessionId(sessionId);
            if (imMessageSetSecurities != null && imMessageSetSecurities.size() > 0) {
                return imMessageSetSecurities.get(0);
            }
        } catch (Exception e) {
        }
        return null;
    }


    /**
     * In the shown code this task is only reached through a direct doInBackground call from
     * insertMessageSets, so it never runs on AsyncTask's executor; DAO exceptions are swallowed.
     */
    static class InsertMessageSetAsyncTask extends AsyncTask<ImMessageSetSecurity, Void, Void> {

        private ImMessageSetSecurityDao messageSetDao;

        InsertMessageSetAsyncTask(ImMessageSetSecurityDao messageSetDao) {
            this.messageSetDao = messageSetDao;
        }

        @Override
        protected Void doInBackground(ImMessageSetSecurity... messageSetSecurityS) {
            try {
                messageSetDao.insertMessageSet(messageSetSecurityS);
            } catch (Exception e) {
            }
            return null;
        }
    }

    /**
     * Invoked directly by updateMessageSets; it is the only nested task here that logs its
     * failure.
     */
    static class UpdateMessageSetAsyncTask extends AsyncTask<ImMessageSetSecurity, Void, Void> {
        private ImMessageSetSecurityDao messageSetDao;

        public UpdateMessageSetAsyncTask(ImMessageSetSecurityDao messageSetDao) {
            this.messageSetDao = messageSetDao;
        }

        @Override
        protected Void doInBackground(ImMessageSetSecurity... messageSetSecurityS) {
            try {
                messageSetDao.updateMessageSet(messageSetSecurityS);
            } catch (Exception e) {
                KLog.e("zzc======","updateMessageSets: 线程更新失败 " + e.getMessage());
            }
            return null;
        }
    }

    static class DeleteMessageSetAsyncTask extends AsyncTask<ImMessageSetSecurity, Void, Void> {

        private ImMessageSetSecurityDao messageSetDao;

        public DeleteMessageSetAsyncTask(ImMessageSetSecurityDao messageSetDao) {
            this.messageSetDao = messageSetDao;
        }

        @Override
        protected Void doInBackground(ImMessageSetSecurity... messageSetSecurityS) {
            try {
                messageSetDao.deleteMessageSet(messageSetSecurityS);
            } catch (Exception e) {

            }
            return null;
        }
    }
    /**
     * Called with no arguments by deleteAllMessageSets; failures are ignored.
     */
    static class DeleteAllMessageSetAsyncTask extends AsyncTask<Void, Void, Void> {

        private ImMessageSetSecurityDao messageSetDao;

        public DeleteAllMessageSetAsyncTask(ImMessageSetSecurityDao messageSetDao) {
            this.messageSetDao = messageSetDao;
        }

        @Override
        protected Void doInBackground(Void... ignore) {
            try {
                messageSetDao.deleteAllMessageSet();
            } catch (Exception e) {

            }
            return null;
        }
    }
}
