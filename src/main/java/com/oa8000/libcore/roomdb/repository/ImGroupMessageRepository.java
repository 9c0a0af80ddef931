/*
 * Wraps the group-message DAO from the Room database in insert, update, delete and query calls.
 * Most calls run synchronously and return null or do nothing when the DAO throws. Read-marking and
 * per-uuid deletion run on a shared five-thread pool and report back to a caller-supplied Handler
 * with one of the what codes below. Update, delete and delete-all go through AsyncTask subclasses
 * that hold only the DAO. insertOrUpdateGroupMessages looks up each message by uuid and msgId,
 * then splits the batch into inserts and updates, so existing rows keep their primary key.
 */
package com.oa8000.libcore.roomdb.repository;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.roomdb.bean.ImBaseMessage;
import com.oa8000.libcore.roomdb.bean.ImGroupMessage;
import com.oa8000.libcore.roomdb.bean.ImMessage;
import com.oa8000.libcore.roomdb.bean.ImSearchChatRecordBean;
import com.oa8000.libcore.roomdb.dao.ImGroupMessageDao;
import com.oa8000.libcore.roomdb.database.OaImDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImGroupMessageRepository {

    /**
     * Taken from the database once in the constructor, shared by every method and handed to each
     * AsyncTask.
     */
    private ImGroupMessageDao groupMessageDao;
    /**
     * Fixed pool of five threads per repository instance; submitted tasks can run at the same time
     * and in any order, so a read-marking task and a delete task for the same uuid are not ordered
     * relative to each other.
     */
    private ExecutorService executorService;

    //子消息已读完成
    public static final int GROUP_SUB_MSG_HAS_READ_BY_MSG_ID = 0x10001;
    //消息列表已读完成
    public static final int GROUP_MSG_HAS_READ_BY_UUID = 0x10002;
    //消息列表删除完成
    public static final int GROUP_MSG_LIST_HAS_DELETE_BY_UUID = 0x10003;


    public ImGroupMessageRepository(Context ctx){
        OaImDatabase db = OaImDatabase.getDatabase(ctx);
        groupMessageDao = db.getGroupMessageDao();
        executorService = Executors.newFixedThreadPool(5);
    }
    /**
     * 批量添加或更新
     */
    public void insertOrUpdateGroupMessages(List<ImGroupMessage> list){
        try {
            List<ImGroupMessage> insertList = new ArrayList<>();
            List<ImGroupMessage> updateList = new ArrayList<>();

            // Each element is cast back to ImGroupMessage and looked up with a separate
            // synchronous query on the calling thread, so a batch of n messages costs n lookups
            // plus at most one insert call and one update call.
            for (ImBaseMessage temp : list){
                ImGroupMessage temp2 = (ImGroupMessage) temp;
                ImGroupMessage message = searchImMessage(temp2.getUuid(), temp2.getMsgId());
                if (message == null){
                    // Only new rows get a save timestamp, and only when none is set yet; it is
                    // stored as a string of epoch milliseconds, e.g. 1700000000000 becomes
                    // "1700000000000".
                    if (temp2.getMessageSaveTimestamp() == null){
                        temp2.setMessageSaveTimestamp("" + System.currentTimeMillis());
                    }
                    insertList.add(temp2);
                }else {
                    //进行更新操作
                    temp2.setId(message.getId());
                    updateList.add(temp2);
                }
            }

            // Inserts run synchronously and write generated ids back into the objects, but updates
            // go through an AsyncTask, so this method can return before the updated rows are
            // written.
            if (insertList.size() > 0){
                insertImMessage(insertList.toArray(new ImGroupMessage[0]));
            }
            if (updateList.size() > 0){
                updateImMessage(updateList.toArray(new ImGroupMessage[0]));
            }

        }catch (Exception e){

        }
    }
    /**
     * 添加消息
     */
    public List<Long> insertImMessage(ImGroupMessage... entities){
        try {
            // insertMessage yields one generated row id per entity in argument order; index always
            // equals i, so entities[i] receives ids.get(i). If anything throws, null is returned
            // and ids set before the failure stay set.
            List<Long> ids = groupMessageDao.insertMessage(entities);
            int index = 0;
            for (int i = 0, length = entities.length; i < length; i++) {
                entities[i].setId(ids.get(index));
                ++index;
            }
            return ids;
        }catch (Exception e){
            return null;
        }
    }

    /**
     * 更新消息
     */
    public void updateImMessage(ImGroupMessage... entities){
        // Queued on AsyncTask's executor; the call returns at once and the caller gets no
        // completion signal.
        new UpdateImMessageAsyncTask(groupMessageDao).execute(entities);
    }

    /**
     * 更新Ai卡片
     */
    public void updateAiCardMessage(ImGroupMessage entity){
        // Runs synchronously on the calling thread, unlike updateImMessage, and has no try, so DAO
        // exceptions reach the caller.
        groupMessageDao.updateMessage(entity);
    }

    /**
     * 查询Ai卡片候选消息
     */
    public List<ImGroupMessage> searchAiCardCandidates(String uuid, String excludeMsgIds, String destBankCin) {
        // No try here either: DAO exceptions reach the caller instead of turning into null.
        return groupMessageDao.searchAiCardCandidates(uuid, excludeMsgIds, destBankCin);
    }

    /**
     * 删除消息
     */
    public void deleteImMessage(ImGroupMessage... entities){
        // Asynchronous like updateImMessage; deleteMsgSync is the blocking variant.
        new DeleteImMessageAsyncTask(groupMessageDao).execute(entities);
    }

    /**
     * 删除所有消息
     */
    public void deleteAllMessage(){
        new DeleteAllImMessageAsyncTask(groupMessageDao).execute();
    }

    /**
     * 查消息，根据uuid和图片消息id
     * 现在主要用于图片消息的加载更多
     */
    public List<ImGroupMessage> searchImMessage(String uuid, String simMsgId, Integer direction, Integer limit){
        try {
            // Like the other list queries in this class, a DAO exception becomes a null return
            // rather than an empty list, so callers must check for null.
            return groupMessageDao.searchMessages(uuid,simMsgId, direction, limit);
        }catch (Exception e){
            return null;
        }
    }

    /**
     * 查消息，根据uuid和图片消息id
     * 返回图片消息之间的图片消息，主要用于根据图片定位到大图后，左右滑动大图时，消息查询
     */
    public List<ImGroupMessage> searchMessagesByType(String uuid, String simMsgId, Integer direction, Integer imageMsgId, Integer limit){
        try {
            return groupMessageDao.searchMessagesByType(uuid,simMsgId, direction, imageMsgId, limit);
        }catch (Exception e){
            return null;
        }
    }

    /**
     * 查消息，根据uuid和消息id，按两种消息类型查询
     */
    public List<ImGroupMessage> searchMessagesByTypeOrType(String uuid, String simMsgId, Integer direction, Integer mediaType1, Integer mediaType2, Integer timeBorderCondition){
        try {
          return groupMessageDao.searchMessagesByTypeOrType(uuid, simMsgId, direction, mediaType1, mediaType2, timeBorderCondition);
        }catch (Exception e){
            return null;
        }
    }
    /**
     * 查消息，视频和图片，根据uuid
     */
    public List<ImGroupMessage> searchMessagesByImageAndVideo(String uuid, Integer limit, Integer borderSimMsgIdTimestamp){
        try {
            return groupMessageDao.searchMessagesByImageAndVideo(uuid, limit, borderSimMsgIdTimestamp);
        }catch (Exception e){
            return null;
        }
    }
    /**
     * 根据uuid查询对应的消息列表
     */
    public List<ImGroupMessage> searchImMessage(String uuid, Integer limit, Integer offset){
        try {
            return groupMessageDao.searchMessages(uuid,limit, offset);
        }catch (Exception e){
            return null;
        }
    }

    /**
     * 根据uuid查询对应的消息列表
     */
    public List<ImGroupMessage> searchImMessage(String uuid, Long offset, Integer isRefresh){
        try {
            return groupMessageDao.searchMessages(uuid, offset, isRefresh);
        }catch (Exception e){
            return null;
        }
    }

    /**
     * 根据msgId，查询可能的消息列表
     */
    public List<ImGroupMessage> searchMessagesByMsgId(String uuid, Long msgId){
        try {
            return groupMessageDao.searchMessagesByMsgId(uuid, msgId);
        }catch (Exception e){
            return null;
        }
    }

    /**
     * 查询回复消息
     */
    public List<ImGroupMessage> searchReplyMessagesByRPMsgId(String uuid, Long msgId){
        try {
            return groupMessageDao.searchReplyMessagesByRPMsgId(uuid, msgId);
        }catch (Exception e){
            return null;
        }
    }

    /**
     * 首页搜索消息
     */
    public List<ImSearchChatRecordBean> fuzzySearchMessage(String searchCondi, Integer pager, Integer isRefresh, Integer noticeStatus){
        try {
            return groupMessageDao.fuzzySearchMessages(searchCondi, pager, isRefresh, noticeStatus);
        }catch (Exception e){
            return null;
        }
    }

    /**
     * 查消息，根据自增长msgId
     */
    public ImGroupMessage searchImMessage(Long msgId){
        try {
            List<ImGroupMessage> list =  groupMessageDao.searchMessagesByMsgId(msgId);
            // Only the first match is returned; null stands for no match, a null list and a DAO
            // failure alike.
            return list != null && list.size() > 0 ? list.get(0) : null;
        }catch (Exception e){
            return null;
        }
    }

    /**
     * 查消息，根据uuid和自增长msgId
     */
    public ImGroupMessage searchImMessage(String uuid, Long msgId){
        try {
            List<ImGroupMessage> list =  groupMessageDao.searchMessagesByUuidAndMsgId(uuid,msgId);
            return list != null && list.size() > 0 ? list.get(0) : null;
        }catch (Exception e){
            return null;
        }
    }

    /**
     * 查消息，根据uuid和自增长msgId
     */
    public ImGroupMessage searchImMessageFromAll(String uuid, Long msgId){
        try {
            List<ImGroupMessage> list =  groupMessageDao.searchMessagesByUuidAndMsgIdFromAll(uuid, msgId);
            return list != null && list.size() > 0 ? list.get(0) : null;
        }catch (Exception e){
            return null;
        }
    }

    /**
     * 查消息，根据消息类型和uuid
     */
    public ImMessage searchSimTypeMessages(String uuid, Integer type){
        try {
            // The DAO returns ImMessage rows here, so the result is the shared message type rather
            // than ImGroupMessage.
            List<ImMessage> list =  groupMessageDao.searchSimTypeMessages(uuid, type);
            return list != null && list.size() > 0 ? list.get(0) : null;
        }catch (Exception e){
            return null;
        }
    }
    /**
     * 根据uuid把所有消息设置已读
     */
    public void setAllMessageHasReadByUuid(final String uuid, final Handler handler){
        // The Handler gets GROUP_MSG_HAS_READ_BY_UUID, with the uuid as obj, only after the update
        // succeeds. A null handler throws inside the try after the rows are already marked, so
        // nothing is posted.
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    groupMessageDao.setMessageHasReadByUuid(uuid);

                    Message message = new Message();
                    message.what = GROUP_MSG_HAS_READ_BY_UUID;
                    message.obj = uuid;
                    handler.sendMessage(message);
                }catch (Exception e){

                }
            }
        });
    }

    /**
     * 根据父消息msgId把其所有子消息设置已读
     */
    public void setAllSubMessageHasReadByMsgId(final String uuid, final Long parentMsgId, final Handler handler){
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    groupMessageDao.setSubMessagesHasReadByMsgId(uuid, parentMsgId);

                    Message message = new Message();
                    message.what = GROUP_SUB_MSG_HAS_READ_BY_MSG_ID;

                    // Anonymous HashMap subclass filled by an instance initializer; the receiver
                    // reads the String under "uuid" and the Long parent id under "msgId".
                    HashMap<String, Object> map = new HashMap<String, Object>(){
                        {
                            put("uuid", uuid);
                            put("msgId", parentMsgId);
                        }
                    };
                    message.obj = map;

                    handler.sendMessage(message);
                }catch (Exception e){

                }
            }
        });
    }

    /**
     * 根据uuid删除所有消息
     */
    public void deleteMessageByUuid(final String uuid, final Handler handler){
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    //清除所有数据
                    groupMessageDao.deleteMessageByUuid(uuid);

                    //通知列表刷新数据
                    if(handler != null){
                        // Unlike the two read-marking methods, a null handler is allowed here; the
                        // delete still runs and simply nothing is posted.
                        Message message = new Message();
                        message.what = GROUP_MSG_LIST_HAS_DELETE_BY_UUID;
                        message.obj = uuid;
                        handler.sendMessage(message);
                    }
                }catch (Exception e){

                }
            }
        });
    }

    /**
     * 根据自增长msgId删除消息
     */
    public void deleteMessageByMsgId(String uuid, Long msgId){
        try {
            // Synchronous and silent: the caller cannot tell a failed delete from a successful
            // one.
            groupMessageDao.deleteMessageByMsgId(uuid, msgId);
        }catch (Exception e){

        }
    }

    /**
     * 根据simMsgId删除消息
     */
    public void deleteMessageBySimMsgId(String uuid, String simMsgId){
        try {
            groupMessageDao.deleteMessageBySimMsgId(uuid, simMsgId);
        }catch (Exception e){

        }
    }
    /**
     * 根据自增长msgId删除消息
     * 仅本地操作
     */
    public void deleteMessageByMsgIdLocal(String uuid, Long msgId){
        try {
            groupMessageDao.deleteMessageByMsgIdLocal(uuid, msgId);
        }catch (Exception e){

        }
    }

    /**
     * 根据simMsgId删除消息
     * 仅本地操作
     */
    public void deleteMessageBySimMsgIdLocal(String uuid, String simMsgId){
        try {
            groupMessageDao.deleteMessageBySimMsgIdLocal(uuid, simMsgId);
        }catch (Exception e){

        }
    }
    /**
     * 删除消息
     */
    public void deleteMsgSync(ImGroupMessage...entities){
        try {
            // Blocking counterpart of deleteImMessage; the rows are gone when this returns unless
            // the DAO threw.
            groupMessageDao.deleteMessage(entities);
        }catch (Exception e){

        }
    }

    /**
     * 根据消息标识列查询消息
     */
    public ImGroupMessage searchMessagesByPacketId(String packetId){
        try {
            List<ImGroupMessage> list =  groupMessageDao.searchMessagesByPacketId(packetId);
            return list != null && list.size() > 0 ? list.get(0) : null;
        }catch (Exception e){
            return null;
        }
    }

    /**
     * 根据消息标识列和uuid查询消息，uuid为空时只按消息标识列查询
     */
    public ImGroupMessage searchMessagesByPacketId(String uuid, String packetId){
        try {
            List<ImGroupMessage> list;
            // isTrimEmpty picks the branch, so a null, empty or whitespace-only uuid all fall back
            // to the packetId-only query.
            if(StringUtils.isTrimEmpty(uuid)){
                list = groupMessageDao.searchMessagesByPacketId(packetId);
            }else{
                list = groupMessageDao.searchMessagesByPacketId(uuid, packetId);
            }

            return list != null && list.size() > 0 ? list.get(0) : null;
        }catch (Exception e){
            return null;
        }
    }

    /**
     * 查询复制消息列表
     */
    public List<ImGroupMessage> searchMessagesBySameId(String uuid,String packetId,String sameId){
        try {
            return groupMessageDao.searchMessagesBySameId(uuid, packetId, sameId);
        }catch (Exception e){
            return null;
        }
    }
    /**
     * 查询最近的消息
     */
    public ImMessage searchLastMessage(String uuid){
        try {
            List<ImMessage> list =  groupMessageDao.searchLastMessage(uuid);
            return list != null && list.size() > 0 ? list.get(0) : null;
        }catch (Exception e){
            return null;
        }
    }

    /***
     * 根据类型查询上下文消息
     * @param uuid
     * @param mid
     * @param type
     * @param count
     * @return
     */
    public List<ImGroupMessage> searchBeforeAndAfterMsgByType(String uuid, Long mid, Integer type, Integer count) {
        try {
            return groupMessageDao.searchBeforeAndAfterMsgByType(uuid, mid, type, count);
        }catch (Exception e){
            return null;
        }
    }

    /**
     * Static nested class holding only the DAO, so the task keeps no reference to the repository;
     * exceptions are caught and dropped and no result is posted.
     */
    static class DeleteImMessageAsyncTask extends AsyncTask<ImGroupMessage, Void, Void> {

        private ImGroupMessageDao groupMessageDao;

        public DeleteImMessageAsyncTask(ImGroupMessageDao dao){
            this.groupMessageDao = dao;
        }

        @Override
        protected Void doInBackground(ImGroupMessage... list) {
            try {
                groupMessageDao.deleteMessage(list);
            }catch (Exception e){

            }
            return null;
        }
    }

    /**
     * Same shape as the delete task: updates the given rows off the calling thread and reports
     * nothing back.
     */
    static class UpdateImMessageAsyncTask extends AsyncTask<ImGroupMessage, Void, Void> {

        private ImGroupMessageDao groupMessageDao;

        public UpdateImMessageAsyncTask(ImGroupMessageDao dao){
            this.groupMessageDao = dao;
        }


        @Override
        protected Void doInBackground(ImGroupMessage... list) {
            try {
                groupMessageDao.updateMessage(list);
            }catch (Exception e){

            }
            return null;
        }
    }

    /**
     * Takes no parameters and calls deleteAllMessage on the DAO; a failure leaves no trace.
     */
    static class DeleteAllImMessageAsyncTask extends AsyncTask<Void, Void, Void> {

        private ImGroupMessageDao groupMessageDao;

        public DeleteAllImMessageAsyncTask(ImGroupMessageDao dao){
            this.groupMessageDao = dao;
        }


        @Override
        protected Void doInBackground(Void... voids) {
            try {
                groupMessageDao.deleteAllMessage();
            }catch (Exception e){

            }
            return null;
        }

    }
}
