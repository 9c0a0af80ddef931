/*
 * Wraps the Room DAO for chat messages behind methods that swallow exceptions; the DAO comes from
 * the shared database obtained in the constructor. Lookups run synchronously on the calling thread
 * and return null on failure. Single-row lookups return the first row of the DAO's list, or null
 * when that list is empty. Writes take three paths: direct synchronous DAO calls, AsyncTask
 * subclasses started with execute, and Runnables submitted to a fixed pool of five threads that
 * then post a Message with one of the class's what codes to the caller's Handler.
 * insertOrUpdateMessages combines a lookup with a synchronous insert and an asynchronous update.
 */
package com.oa8000.libcore.roomdb.repository;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.roomdb.bean.ImMessage;
import com.oa8000.libcore.roomdb.bean.ImSearchChatRecordBean;
import com.oa8000.libcore.roomdb.dao.ImMessageDao;
import com.oa8000.libcore.roomdb.database.OaImDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImMessageRepository {

    /**
     * These what codes are sent to the Handler by the pooled read and delete jobs; the receiver
     * dispatches on them, so the three values must stay distinct.
     */
    final static public int MSG_HAS_READ_BY_UUID = 1;//一键设置已读
    final static public int SUB_MSG_HAS_READ_BY_MSG_ID = 2;//设置子消息已读
    final static public int MSG_LIST_HAS_DELETE_BY_UUID = 3;//删除联系人下的所有的消息

    private ImMessageDao imMessageDao;
    /**
     * Shared by the three Handler-reporting jobs. With five threads, up to five such jobs run at
     * once and later ones wait in the queue, so the completion order of separate calls is not
     * fixed.
     */
    private ExecutorService executorService;

    /**
     * Each repository instance creates its own pool of five threads here, alongside the DAO taken
     * from the database.
     */
    public ImMessageRepository(Context context) {
        OaImDatabase db = OaImDatabase.getDatabase(context);
        imMessageDao = db.getImMessageDao();
        executorService = Executors.newFixedThreadPool(5);
    }

    /**
     * 批量插入或更新新的消息列表
     * */
    public void insertOrUpdateMessages(List<ImMessage> updateContacts) {
        // Each message is sorted by looking up an existing row on its uuid and msgId: no match
        // means insert, and a match means update using the stored primary key. For example, with
        // input [m1, m2] where only m2 is stored with id 7, m1 goes to addList and m2 gets id 7
        // and goes to updateList. Any exception, including a null list, ends the method silently;
        // if it happens during the lookups, nothing is written.
        try {
            List<ImMessage> addList = new ArrayList<>();
            List<ImMessage> updateList = new ArrayList<>();
            for (int i = 0; i < updateContacts.size(); i++) {
                ImMessage messageSet = updateContacts.get(i);
                // This is one DAO query per message on the calling thread, so a batch costs as
                // many lookups as it has items.
                ImMessage oldMessage = searchImMessage(messageSet.getUuid(), messageSet.getMsgId());
                if (oldMessage == null) {
                    //老消息不存在，则插入新消息
                    //未设置保存时间时使用当前时间
                    if (messageSet.getMessageSaveTimestamp() == null){
                        // Stores the current time in epoch milliseconds as a decimal string, since
                        // the setter is given a string.
                        messageSet.setMessageSaveTimestamp(System.currentTimeMillis() + "");
                    }
                    addList.add(messageSet);
                } else {
                    //老消息存在，更新id，进行更新
                    messageSet.setId(oldMessage.getId());
                    updateList.add(messageSet);
                }
            }
            //执行批量插入
            if (addList.size() > 0) {
                // The insert runs synchronously, so the new messages have their ids set before the
                // update batch starts.
                insertImMessage(addList.toArray(new ImMessage[0]));
            }
            //执行批量更新
            if (updateList.size() > 0) {
                // The update runs as an AsyncTask, so this method returns before the updates are
                // written.
                updateImMessage(updateList.toArray(new ImMessage[0]));
            }
        } catch (Exception e) {
        }
    }

    /**
     * 插入新的消息到sqlite中
     */
    public List<Long> insertImMessage(ImMessage... messageS) {
        // The DAO returns one row id per inserted message, in argument order, and the loop writes
        // those ids back into the passed objects. An empty array makes messageS[0] throw; that is
        // caught and logged and leads to a null return, as does any DAO failure.
        try {
            KLog.e("zzctag=", "insertImMessage() start = " + messageS[0]);
            List<Long> insertMessageSetSecurityIds = imMessageDao.insertMessage(messageS);
            // num always equals i, so returned id k goes to message k.
            int num = 0;
            for (int i = 0; i < messageS.length; i++) {
                messageS[i].setId(insertMessageSetSecurityIds.get(num));
                num++;
            }
            KLog.e("zzctag=", "insertImMessage() end = " + messageS[0]);
            return insertMessageSetSecurityIds;
        } catch (Exception e) {
            KLog.e("zzctag=", "insertImMessage() error = " + e.getMessage());
        }
        return null;
    }

    /**
     * 更新数据库中的消息
     */
    public void updateImMessage(ImMessage... messageS) {
        // Returns at once. The write happens in UpdateImMessageAsyncTask on AsyncTask's background
        // executor, and a failure is only logged there.
        new UpdateImMessageAsyncTask(imMessageDao).execute(messageS);
    }

    /**
     * 更新数据库中的消息
     * */
    public void updateAiCardMessage(ImMessage message){
        // Unlike updateImMessage, this update runs synchronously on the calling thread and lets
        // DAO exceptions reach the caller.
        imMessageDao.updateMessage(message);
    }

    /**
     * 查询数据库中的卡片消息
     * */
    public List<ImMessage> searchAiCardCandidates(String uuid,String toUserId,String packetId){
        // Has no try block, so DAO errors reach the caller.
        return imMessageDao.searchAiCardCandidates(uuid, toUserId,packetId);
    }
    /**
     * 增加异步操作,删除消息接口数据
     */
    public void deleteImMessage(ImMessage... messageSetSecurityS) {
        // Asynchronous, and failures are swallowed inside DeleteImMessageAsyncTask, so the caller
        // gets no sign of success or failure.
        new DeleteImMessageAsyncTask(imMessageDao).execute(messageSetSecurityS);
    }

    public void deleteAllMessage(){
        // Returns before the DAO's deleteAllMessage has run.
        new DeleteAllImMessageAsyncTask(imMessageDao).execute();
    }

    /**
     * 根据uuid分页获取消息列表
     * id，pageNo,pageSize 依次表示：消息ID/（pageNo-1）*pageSize/pageSize
     * */
    public List<ImMessage> searchImMessage(String uuid, String id, Integer pageNo, Integer pageSize){
        // Like the other list queries below, this returns whatever list the DAO gives, or null if
        // the query throws. Callers must handle null as well as an empty list.
        List<ImMessage> messages = null;
        try {
            messages = imMessageDao.searchMessages(uuid, id,pageNo, pageSize);
        } catch (Exception e) {
        }
        return messages;
    }

    /**
     * 根据uuid分页获取消息列表
     * */
    public List<ImMessage> searchMessagesByType(String uuid, String id, Integer msgType,Integer subType, Integer pageSize){
        List<ImMessage> messages = null;
        try {
            messages = imMessageDao.searchMessagesByType(uuid, id,msgType,subType, pageSize);
        } catch (Exception e) {
        }
        return messages;
    }

    /**
     * 根据uuid分页获取消息列表
     * */
    public List<ImMessage> searchMessagesByTypeOrType(String uuid, String id, Integer msgType,Integer subType,Integer subType1, Integer pageSize){
        List<ImMessage> messages = null;
        try {
            messages = imMessageDao.searchMessagesByTypeOrType(uuid, id,msgType,subType,subType1, pageSize);
        } catch (Exception e) {
        }
        return messages;
    }

    /**
     * 根据uuid分页获取消息列表
     * pageNo,pageSize 依次表示：（pageNo-1）*pageSize/pageSize
     * */
    public List<ImMessage> searchMessagesByImageAndVideo(String uuid, Integer pageNo, Integer pageSize){
        List<ImMessage> messages = null;
        try {
            messages = imMessageDao.searchMessagesByImageAndVideo(uuid, pageNo, pageSize);
        } catch (Exception e) {
        }
        return messages;
    }

    /**
     * 根据uuid分页获取消息列表
     * pageNo,pageSize 依次表示：（pageNo-1）*pageSize/pageSize
     * */
    public List<ImMessage> searchMessagesLikeExtra(String uuid, String extra, Integer pageNo, Integer pageSize){
        List<ImMessage> messages = null;
        try {
            messages = imMessageDao.searchMessagesLikeExtra(uuid, extra, pageNo, pageSize);
        } catch (Exception e) {
        }
        return messages;
    }

    /**
     * 根据uuid分页获取消息列表
     * id/pageSize 依次表示：消息ID/pageSize
     * */
    public List<ImMessage> searchMessagesLikeExtraByMsgId(String uuid, String extra,
                                                          long id, Integer pageSize){
        List<ImMessage> messages = null;
        try {
            // id is a primitive long here, unlike the boxed Long of the other msg-id queries, so
            // null cannot be passed.
            messages = imMessageDao.searchMessagesLikeExtraByMsgId(uuid, extra, id, pageSize);
        } catch (Exception e) {
        }
        return messages;
    }

    /**
     * 根据uuid分页获取消息列表
     * pageNo,pageSize 依次表示：（pageNo-1）*pageSize/pageSize
     * */
    public List<ImMessage> searchImMessage(String uuid,Integer pageNo, Integer pageSize){
        List<ImMessage> messages = null;
        try {
            messages = imMessageDao.searchMessages(uuid, pageNo, pageSize);
        } catch (Exception e) {
        }
        return messages;
    }



    public List<ImMessage> searchMessagesByMsgId(String uuid, Long id,
                                            Integer pageSize){
        List<ImMessage> messages = null;
        try {
            messages = imMessageDao.searchMessagesByMsgId(uuid, id, pageSize);
        } catch (Exception e) {
        }
        return messages;
    }

    public List<ImMessage> searchMessagesByMsgId(String uuid, Long id){
        List<ImMessage> messages = null;
        try {
            messages = imMessageDao.searchMessagesByMsgId(uuid, id);
        } catch (Exception e) {
        }
        return messages;
    }

    public List<ImMessage> searchBeforeAndAfterMsgByType(String uuid, Long id,
                                                         Integer msgType, Integer subType){
        List<ImMessage> messages = null;
        try {
            messages = imMessageDao.searchBeforeAndAfterMsgByType(uuid, id, msgType, subType);
        } catch (Exception e) {
        }
        return messages;
    }

    /**
     * 查找所有类型的消息列表
     * */
    public List<ImSearchChatRecordBean> fuzzySearchMessage(String keyword,
                                    Integer pageNo, Integer pageSize, Integer consultedUserId){
        // Returns search-result beans rather than ImMessage rows, or null when the query throws.
        List<ImSearchChatRecordBean> messages = null;
        try {
            messages = imMessageDao.fuzzySearchMessages(keyword, pageNo, pageSize, consultedUserId);
        } catch (Exception e) {
        }
        return messages;
    }

    /**
     * 查找所有类型的消息列表
     * */
    public List<ImSearchChatRecordBean> fuzzySearchUnionAll(String keyword){
        List<ImSearchChatRecordBean> messages = null;
        try {
            messages = imMessageDao.fuzzySearchUnionAll(keyword);
        } catch (Exception e) {
        }
        return messages;
    }

    /**
     * 分页查找所有类型的消息列表
     * */
    public List<ImSearchChatRecordBean> fuzzySearchUnionLimit(String keyword,
                                                              Integer pageNo, Integer pageSize){
        List<ImSearchChatRecordBean> messages = null;
        try {
            messages = imMessageDao.fuzzySearchUnionLimit(keyword, pageNo, pageSize);
        } catch (Exception e) {
        }
        return messages;
    }

    /**
     * 查找指定类型的消息列表
     * */
    public List<ImSearchChatRecordBean> fuzzySearchUnionAllByMsgType(String keyword, Integer msgType){
        List<ImSearchChatRecordBean> messages = null;
        try {
            messages = imMessageDao.fuzzySearchUnionAllByMsgType(keyword, msgType);
        } catch (Exception e) {
        }
        return messages;
    }

    /**
     * 分页查找指定类型的消息列表
     * */
    public List<ImSearchChatRecordBean> fuzzySearchUnionLimitByMsgType(String keyword, Integer msgType,
                                                              Integer pageNo, Integer pageSize){
        List<ImSearchChatRecordBean> messages = null;
        try {
            messages = imMessageDao.fuzzySearchUnionLimitByMsgType(keyword, msgType, pageNo, pageSize);
        } catch (Exception e) {
        }
        return messages;
    }

    /**
     * Keeps only the first row the DAO returns for this uuid and type. Returns null when there are
     * no rows or the query throws.
     */
    public ImMessage searchSimTypeMessages(String simUuid,Integer messageType){
        List<ImMessage> messages = null;
        try {
            messages = imMessageDao.searchSimTypeMessages(simUuid, messageType);
            if (messages != null && messages.size() > 0){
                return messages.get(0);
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * No uuid is passed, so this call adds no conversation filter; only the first returned row is
     * used.
     */
    public ImMessage searchImMessage(Long id){
        List<ImMessage> messageSets = null;
        try {
            messageSets = imMessageDao.searchMessagesByMsgId(id);
            if (messageSets != null && messageSets.size() > 0){
                return messageSets.get(0);
            }
        } catch (Exception e) {
        }
        return null;
    }

    public ImMessage searchMessagesByPacketId(String packetId){
        List<ImMessage> messageSets = null;
        try {
            messageSets = imMessageDao.searchMessagesByPacketId(packetId);
            if (messageSets != null && messageSets.size() > 0){
                return messageSets.get(0);
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Same first-row rule as the one-argument overload, with uuid passed to the DAO as an extra
     * argument.
     */
    public ImMessage searchMessagesByPacketId(String uuid, String packetId){
        List<ImMessage> messageSets = null;
        try {
            messageSets = imMessageDao.searchMessagesByPacketId(uuid, packetId);
            if (messageSets != null && messageSets.size() > 0){
                return messageSets.get(0);
            }
        } catch (Exception e) {
        }
        return null;
    }

    public List<ImMessage> searchMessagesBySameId(String uuid, String sameId,
                                                  String localPacketId){
        List<ImMessage> messageSets = null;
        try {
            // Unlike the packet-id lookups, this returns the whole list, or null on failure.
            messageSets = imMessageDao.searchMessagesBySameId(uuid, sameId, localPacketId);

        } catch (Exception e) {
        }
        return messageSets;
    }

    public ImMessage searchImMessage(String uuid, Long id){
        List<ImMessage> messageSets = null;
        try {
            //只能搜索当前聊天的消息记录
            messageSets = imMessageDao.searchMessagesByUuidAndMsgId(uuid, id);
            if (messageSets != null && messageSets.size() > 0){
                return messageSets.get(0);
            }
        } catch (Exception e) {
        }
        return null;
    }

    public ImMessage searchImMessageFromAll(String uuid, Long id){
        List<ImMessage> messageSets = null;
        try {
            //搜索所有的消息记录
            messageSets = imMessageDao.searchMessagesByUuidAndMsgIdAll(uuid, id);
            if (messageSets != null && messageSets.size() > 0){
                return messageSets.get(0);
            }
        } catch (Exception e) {
        }
        return null;
    }

    public List<ImMessage> searchReplyMessagesByRPMsgId(String uuid,Long rpMsgId){
        List<ImMessage> messages = null;
        try {
            messages = imMessageDao.searchReplyMessagesByRPMsgId(uuid, rpMsgId);
        } catch (Exception e) {
        }
        return messages;
    }

    public ImMessage searchImMessageByOaMsgId(String oaMsgId){
        List<ImMessage> messageSets = null;
        try {
            messageSets = imMessageDao.searchMessagesByOaMsgId(oaMsgId);
            if (messageSets != null && messageSets.size() > 0){
                return messageSets.get(0);
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * The first row is taken as the latest message, so which row that is depends on the DAO
     * query's ordering.
     */
    public ImMessage searchLastMessage(String uuid){
        List<ImMessage> messageSets = null;
        try {
            messageSets = imMessageDao.searchLastMessage(uuid);
            if (messageSets != null && messageSets.size() > 0){
                return messageSets.get(0);
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Marks the uuid's messages read on a pool thread, then posts MSG_HAS_READ_BY_UUID with the
     * uuid as obj, and the handler's Looper thread receives it. The message is sent only when the
     * DAO update returns without throwing, so a failure produces no callback.
     */
    public void setAllMessageHasReadByUuid(String uuid, Handler handler) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    imMessageDao.setMessageHasReadByUuid(uuid);
                    Message message = new Message();
                    message.what = MSG_HAS_READ_BY_UUID;
                    message.obj = uuid;

                    handler.sendMessage(message);
                } catch (Exception e) { }
            }
        });
    }

    /**
     * Same flow as the read-by-uuid job, but the callback carries both keys in a map under "uuid"
     * and "msgId", so the receiver can tell which parent message changed.
     */
    public void setAllSubMessageHasReadByMsgId(String uuid, Long msgId, Handler handler) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    imMessageDao.setSubMessagesHasReadByMsgId(uuid, msgId);
                    Message message = new Message();
                    message.what = SUB_MSG_HAS_READ_BY_MSG_ID;
                    // The double-brace initialiser creates an anonymous HashMap subclass that
                    // captures the effectively final uuid and msgId parameters.
                    message.obj = new HashMap<String, Object>() {
                        {
                            put("uuid", uuid);
                            put("msgId", msgId);
                        }
                    };

                    handler.sendMessage(message);
                } catch (Exception e) { }
            }
        });
    }

    /**
     * Deletes all of the uuid's messages on a pool thread. The handler is optional here; when it
     * is present, it gets MSG_LIST_HAS_DELETE_BY_UUID with the uuid.
     */
    public void deleteMessageByUuid(String uuid, Handler handler) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    imMessageDao.deleteMessageByUuid(uuid);
                    //回调到UI界面
                    if (handler != null) {
                        Message message = new Message();
                        message.what = MSG_LIST_HAS_DELETE_BY_UUID;
                        message.obj = uuid;
                        handler.sendMessage(message);
                    }
                } catch (Exception e) { }
            }
        });
    }

    /**
     * This and the three deletes below run synchronously on the calling thread and swallow
     * failures. They differ in which DAO query they call, with id typed Long or String to match
     * it.
     */
    public void deleteMessageByMsgId(String uuid, Long id) {
        try {
            imMessageDao.deleteMessageByMsgId(uuid, id);
        } catch (Exception e) { }
    }

    public void deleteMessageBySimMsgId(String uuid, String id) {
        try {
            imMessageDao.deleteMessageBySimMsgId(uuid, id);
        } catch (Exception e) { }
    }



    public void deleteMessageByMsgIdLocal(String uuid, Long id) {
        try {
            imMessageDao.deleteMessageByMsgIdLocal(uuid, id);
        } catch (Exception e) { }
    }

    public void deleteMessageBySimMsgIdLocal(String uuid, String id) {
        try {
            imMessageDao.deleteMessageBySimMsgIdLocal(uuid, id);
        } catch (Exception e) { }
    }


    /**
     * 耗时操作用新线程
     */
    static class UpdateImMessageAsyncTask extends AsyncTask<ImMessage, Void, Void> {

        private ImMessageDao imMessageDao;

        public UpdateImMessageAsyncTask(ImMessageDao imMessageDao) {
            this.imMessageDao = imMessageDao;
        }

        /**
         * Logs the array, its first element and that element's fastjson serialisation, then
         * updates every element in one DAO call; a DAO failure is only logged, together with the
         * first element.
         */
        @Override
        protected Void doInBackground(ImMessage... messageS) {
            try {
                KLog.e("zzc", "更新消息---" + Arrays.toString(messageS));
                KLog.e("zzc", "更新消息---" + messageS[0]);
                KLog.e("zzc", "更新消息---" + JSON.toJSONString(messageS[0]));
                imMessageDao.updateMessage(messageS);
                KLog.e("zzc", "更新消息 成功---" + messageS[0]);


            } catch (Exception e) {
                KLog.e("zzc", "更新消息 失败---" + messageS[0]);
            }
            return null;
        }
    }

    /**
     * Started with execute by deleteImMessage, so it runs off the calling thread; errors are
     * ignored.
     */
    static class DeleteImMessageAsyncTask extends AsyncTask<ImMessage, Void, Void> {

        private ImMessageDao imMessageDao;

        public DeleteImMessageAsyncTask(ImMessageDao imMessageDao) {
            this.imMessageDao = imMessageDao;
        }

        @Override
        protected Void doInBackground(ImMessage... messageSetSecuritys) {
            try {
                imMessageDao.deleteMessage(messageSetSecuritys);
            } catch (Exception e) {

            }
            return null;
        }
    }

    static class DeleteAllImMessageAsyncTask extends AsyncTask<Void, Void, Void> {

        private ImMessageDao imMessageDao;

        public DeleteAllImMessageAsyncTask(ImMessageDao imMessageDao) {
            this.imMessageDao = imMessageDao;
        }

        /**
         * Started with no arguments by deleteAllMessage; errors are ignored.
         */
        @Override
        protected Void doInBackground(Void... ignore) {
            try {
                imMessageDao.deleteAllMessage();
            } catch (Exception e) {

            }
            return null;
        }
    }
}
