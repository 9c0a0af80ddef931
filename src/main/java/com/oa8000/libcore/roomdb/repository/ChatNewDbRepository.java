/*
 * Stores the latest message per conversation through ChatNewDbDao from the shared OaDatabase, in
 * the same style as the chat message repository. Insert, update, delete and delete-all run on
 * AsyncTasks and return before the write is done. Lookups and the msgId delete run on the caller's
 * thread. findList picks a per-user or per-group query depending on groupId. DAO exceptions are
 * swallowed, and lookups return null.
 */
package com.oa8000.libcore.roomdb.repository;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.oa8000.libcore.roomdb.bean.ChatNewDb;
import com.oa8000.libcore.roomdb.dao.ChatNewDbDao;
import com.oa8000.libcore.roomdb.database.OaDatabase;

import java.util.List;

/**
 * 最新消息数据仓库类
 */
public class ChatNewDbRepository {
    /**
     * The field has the same name as its type. In calls written as ChatNewDbDao.x(...), Java
     * resolves the name to this field and not to the type, so every such call is an instance call
     * on this DAO.
     */
    private ChatNewDbDao ChatNewDbDao;
    private Context mContext;

    public ChatNewDbRepository(Context context) {
        this.mContext = context;
        OaDatabase db = OaDatabase.getDatabase(mContext);
        ChatNewDbDao = db.getChatNewDbDao();
    }

    public void insertChatNewDb(ChatNewDb... chatNewDbs) {
        new InsertAsyncTask(ChatNewDbDao).execute(chatNewDbs);
    }

    public void updateChatNewDb(ChatNewDb... chatNewDbs) {
        new UpdateAsyncTask(ChatNewDbDao).execute(chatNewDbs);
    }

    public void deleteChatNewDb(ChatNewDb... chatNewDbs) {
        new DeleteAsyncTask(ChatNewDbDao).execute(chatNewDbs);
    }

    public void deleteAllChatNewDb() {
        new DeleteAllAsyncTask(ChatNewDbDao).execute();
    }

    /**
     * 根据消息唯一Id删除消息数据
     *
     * @param msgId
     */
    public void deleteChatNewDbByMsgId(String msgId) {
        try {
            // The DAO method keeps the name deleteChatDbByMsgId even though it acts on the
            // latest-message table. It runs synchronously, and a failure is dropped.
            ChatNewDbDao.deleteChatDbByMsgId(msgId);
        } catch (Exception e) {
        }
    }

    public List<ChatNewDb> getAllChatNewDb() {
        try {
            // Null on failure, not an empty list.
            return ChatNewDbDao.getAllChatNewDb();
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * 根据消息相关id获取聊天消息
     */
    public ChatNewDb queryOneById(String id) {
        try {
            // Only the first matching row is returned. No match and a thrown exception both give
            // null.
            List<ChatNewDb> dbs = ChatNewDbDao.queryOneById(id);
            if (dbs != null && dbs.size() > 0) {
                return dbs.get(0);
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * <p>Description:查找列表</p>
     */
    public List<ChatNewDb> findList(String nowUserId, String groupId) {
        try {
            // TextUtils.isEmpty treats only null and "" as empty. A whitespace groupId such as " "
            // therefore takes the group query, whereas the chat message repository trims before
            // testing.
            if (TextUtils.isEmpty(groupId)) {
                return ChatNewDbDao.getChatNewDbListByUserId(nowUserId);
            } else {
                //群聊
                return ChatNewDbDao.getChatNewDbListByGroupId(groupId);
            }
        } catch (Exception e) {
            // Null here can mean a failed query in either branch.
            return null;
        }
    }


    /**
     * The constructor parameter and field share the type's name, so the assignment uses this. to
     * reach the field.
     */
    static class InsertAsyncTask extends AsyncTask<ChatNewDb, Void, Void> {
        private ChatNewDbDao ChatNewDbDao;

        InsertAsyncTask(ChatNewDbDao ChatNewDbDao) {
            this.ChatNewDbDao = ChatNewDbDao;
        }

        @Override
        protected Void doInBackground(ChatNewDb... ChatNewDbs) {
            try {
                ChatNewDbDao.insertChatNewDb(ChatNewDbs);
            } catch (Exception e) {
            }
            return null;
        }
    }

    static class UpdateAsyncTask extends AsyncTask<ChatNewDb, Void, Void> {
        private ChatNewDbDao ChatNewDbDao;

        UpdateAsyncTask(ChatNewDbDao ChatNewDbDao) {
            this.ChatNewDbDao = ChatNewDbDao;
        }

        @Override
        protected Void doInBackground(ChatNewDb... ChatNewDbs) {
            try {
                ChatNewDbDao.updateChatNewDb(ChatNewDbs);
            } catch (Exception e) {
            }
            return null;
        }
    }

    static class DeleteAsyncTask extends AsyncTask<ChatNewDb, Void, Void> {
        private ChatNewDbDao ChatNewDbDao;

        DeleteAsyncTask(ChatNewDbDao ChatNewDbDao) {
            this.ChatNewDbDao = ChatNewDbDao;
        }

        @Override
        protected Void doInBackground(ChatNewDb... ChatNewDbs) {
            try {
                ChatNewDbDao.deleteChatNewDb(ChatNewDbs);
            } catch (Exception e) {
            }
            return null;
        }
    }

    static class DeleteAllAsyncTask extends AsyncTask<Void, Void, Void> {
        private ChatNewDbDao ChatNewDbDao;

        DeleteAllAsyncTask(ChatNewDbDao ChatNewDbDao) {
            this.ChatNewDbDao = ChatNewDbDao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                ChatNewDbDao.deleteAllChatNewDb();
            } catch (Exception e) {
            }
            return null;
        }
    }
}
