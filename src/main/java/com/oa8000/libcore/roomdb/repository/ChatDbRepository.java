/*
 * Wraps the Room DAO for locally stored chat messages, taken from the shared OaDatabase instance.
 * Insert, update, delete and delete-all hand the DAO call to an AsyncTask and return at once. A
 * read made right after one of these writes may therefore not see it yet. The other methods call
 * the DAO directly on the caller's thread. DAO exceptions are caught and dropped: lookups fall
 * back to null, the count to 0 and the image list to whatever was collected.
 */
package com.oa8000.libcore.roomdb.repository;

import android.content.Context;
import android.os.AsyncTask;

import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.roomdb.bean.ChatDb;
import com.oa8000.libcore.roomdb.dao.ChatDbDao;
import com.oa8000.libcore.roomdb.database.OaDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地消息数据仓库类
 */
public class ChatDbRepository {
    /**
     * Fetched once in the constructor and passed into every background task, so all operations
     * share one DAO instance.
     */
    private ChatDbDao chatDbDao;
    private Context mContext;

    public ChatDbRepository(Context context) {
        this.mContext = context;
        OaDatabase db = OaDatabase.getDatabase(mContext);
        chatDbDao = db.getChatDbDao();
    }

    /**
     * Returns before the rows are written. The whole array goes to the DAO in one call on
     * AsyncTask's executor, and a failure there leaves no trace for the caller.
     */
    public void insertChatDb(ChatDb... chatDbs) {
        new InsertAsyncTask(chatDbDao).execute(chatDbs);
    }

    public void updateChatDb(ChatDb... chatDbs) {
        new UpdateAsyncTask(chatDbDao).execute(chatDbs);
    }

    public void deleteChatDb(ChatDb... chatDbs) {
        new DeleteAsyncTask(chatDbDao).execute(chatDbs);
    }

    /**
     * execute() with no arguments still schedules doInBackground, which ignores its empty varargs.
     */
    public void deleteAllChatDb() {
        new DeleteAllAsyncTask(chatDbDao).execute();
    }

    /**
     * 根据消息唯一Id删除消息数据
     *
     * @param msgId
     */
    public void deleteChatDbByMsgId(String msgId) {
        // Runs synchronously, unlike the vararg delete above. If the DAO throws, the row simply
        // stays and the caller is not told.
        try {
            chatDbDao.deleteChatDbByMsgId(msgId);
        } catch (Exception e) {
        }
    }

    /**
     * Returns null rather than an empty list when the query throws, so callers must check for
     * null.
     */
    public List<ChatDb> getAllChatDb() {
        try {
            return chatDbDao.getAllChatDb();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取消息条数
     *
     * @param nowUserId
     * @param otherUserId
     * @return
     */
    public int getMessageCount(String nowUserId, String otherUserId, String groupId) {
        // Stays 0 if the query throws, so 0 can mean either no rows or a failed query.
        int m_ret = 0;
        try {
            // The conversation id of a row is its group id, which the legacy chat writes as "" for
            // a one-to-one chat. A null, empty or whitespace-only groupId counts those rows.
            m_ret = chatDbDao.queryCount(StringUtils.isTrimEmpty(groupId) ? "" : groupId);
        } catch (Exception e) {
        }
        return m_ret;
    }

    /**
     * 通过userId和otherUserId获取本地聊天记录缓存
     *
     * @param nowUserId
     * @param otherUserId
     * @param page
     * @return
     */
    public List<ChatDb> getChatDbMsgList(String nowUserId, String otherUserId, int page, String groupId) {
        // The page is 1-based with 10 rows per page. Page 1 gives start 0; page 3 gives start 20,
        // which covers rows 20 to 29 in the order the DAO returns.
        int start = (page - 1) * 10;// 开始索引
        int size = 10;// 每页条数
        try {
            // A null, empty or whitespace-only groupId means a one-to-one chat, whose rows carry
            // "" as their conversation id. The DAO takes the page size as limit and the row
            // index as offset.
            return chatDbDao.getChatDbMsgList(StringUtils.isTrimEmpty(groupId) ? "" : groupId, size, start);
        } catch (Exception e) {
            // Null on failure, as distinct from an empty list for a page past the end.
            return null;
        }
    }

    /**
     * 根据消息相关id更新消息阅读状态
     *
     * @param msgId
     */
    public void updateReadStateByMsgId(String msgId, String readState) {
        // Runs on the caller's thread. A failed update is swallowed, so the read state can stay
        // unchanged without notice.
        try {
            chatDbDao.updateReadStateByMsgId(msgId, readState);
        } catch (Exception e) {
        }
    }

    /**
     * 根据消息相关id更新reserve3字段
     *
     * @param msgId
     */
    public void updateReserve3ByMsgId(String msgId, String reserve3) {
        try {
            chatDbDao.updateReserve3ByMsgId(msgId, reserve3);
        } catch (Exception e) {
        }
    }

    /**
     * 根据消息相关id获取聊天消息
     */
    public ChatDb getChatDbByMsgId(String msgId) {
        // If several rows share the msgId, only the first one the DAO returns is used. Null covers
        // both no match and a failed query.
        try {
            List<ChatDb> dbs = chatDbDao.getChatDbByMsgId(msgId);
            if (dbs != null && dbs.size() > 0) {
                return dbs.get(0);
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Same first-match rule as getChatDbByMsgId, but keyed by client id.
     */
    public ChatDb queryOneByClientId(String clientId) {
        try {
            List<ChatDb> dbs = chatDbDao.queryOneByClientId(clientId);
            if (dbs != null && dbs.size() > 0) {
                return dbs.get(0);
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * @param nowUserId
     * @param otherUserId
     * @return
     */
    public List<String> getMessageImageList(String nowUserId, String otherUserId, String groupId) {
        // Created before the try, so an exception partway through the loop returns the paths
        // gathered up to that point. If the query itself fails, the list comes back empty.
        List<String> imgList = new ArrayList<>();
        try {
            List<ChatDb> dbs;
            dbs = chatDbDao.queryMessageImage(StringUtils.isTrimEmpty(groupId) ? "" : groupId);
            if (dbs != null && dbs.size() > 0) {
                for (int i = 0; i < dbs.size(); i++) {
                    imgList.add(dbs.get(i).getImgPath());
                }
            }
        } catch (Exception e) {

        }
        return imgList;
    }


    /**
     * Static nested class, so it keeps only the DAO and no reference to the repository or its
     * Context.
     */
    static class InsertAsyncTask extends AsyncTask<ChatDb, Void, Void> {
        private ChatDbDao chatDbDao;

        InsertAsyncTask(ChatDbDao chatDbDao) {
            this.chatDbDao = chatDbDao;
        }

        @Override
        protected Void doInBackground(ChatDb... chatDbs) {
            try {
                chatDbDao.insertChatDb(chatDbs);
            } catch (Exception e) {
            }
            return null;
        }
    }

    static class UpdateAsyncTask extends AsyncTask<ChatDb, Void, Void> {
        private ChatDbDao chatDbDao;

        UpdateAsyncTask(ChatDbDao chatDbDao) {
            this.chatDbDao = chatDbDao;
        }

        @Override
        protected Void doInBackground(ChatDb... chatDbs) {
            try {
                chatDbDao.updateChatDb(chatDbs);
            } catch (Exception e) {
            }
            return null;
        }
    }

    static class DeleteAsyncTask extends AsyncTask<ChatDb, Void, Void> {
        private ChatDbDao chatDbDao;

        DeleteAsyncTask(ChatDbDao chatDbDao) {
            this.chatDbDao = chatDbDao;
        }

        @Override
        protected Void doInBackground(ChatDb... chatDbs) {
            try {
                chatDbDao.deleteChatDb(chatDbs);
            } catch (Exception e) {
            }
            return null;
        }
    }

    static class DeleteAllAsyncTask extends AsyncTask<Void, Void, Void> {
        private ChatDbDao chatDbDao;

        DeleteAllAsyncTask(ChatDbDao chatDbDao) {
            this.chatDbDao = chatDbDao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                chatDbDao.deleteAllChatDb();
            } catch (Exception e) {
            }
            return null;
        }
    }
}
