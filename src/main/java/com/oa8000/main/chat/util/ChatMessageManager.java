/*
 * Stores chat data locally through two repositories: one holds individual messages as ChatDb rows,
 * the other holds recent-conversation entries as ChatNewDb rows. Both repositories are built once
 * in the constructor from the same Context, and every public method hands off to one of them. On
 * the way in, UI models are copied field by field into entities; on the way out, entities are
 * turned back into models. Updating a recent entry first loads the stored row and writes the model
 * onto it, while saving always starts from a new entity.
 */
package com.oa8000.main.chat.util;

import android.content.Context;

import com.oa8000.libcore.roomdb.bean.ChatDb;
import com.oa8000.libcore.roomdb.bean.ChatNewDb;
import com.oa8000.libcore.roomdb.repository.ChatDbRepository;
import com.oa8000.libcore.roomdb.repository.ChatNewDbRepository;
import com.oa8000.main.chat.model.ChatMessageItemModel;
import com.oa8000.main.chat.model.ChatNewItemModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 功能概述：IM 本地持久化存储
 */
public class ChatMessageManager {

    /**
     * Repository for single message rows; every per-message method in this class delegates to it.
     */
    private ChatDbRepository chatDbRepository;

    /**
     * Repository for recent-conversation rows, used by the chat-list methods, the key map and the
     * save, update and delete calls for recent entries.
     */
    private ChatNewDbRepository chatNewDbRepository;

    /**
     * Kept as given; inside this class only the constructor uses it, to build both repositories.
     */
    private Context context;

    /**
     * 构造
     *
     * @param context 上下文
     */
    public ChatMessageManager(Context context) {
        this.context = context;
        this.chatDbRepository = new ChatDbRepository(context);
        this.chatNewDbRepository = new ChatNewDbRepository(context);
    }

    /**
     * 更新读取状态
     */
    public void updateReadStateByMsgId(String msgId, String readState) {
        chatDbRepository.updateReadStateByMsgId(msgId, readState);
    }

    /**
     * 更新阅读消息状态
     */
    public void updateReserve3ByMsgId(String msgId, String reserve3) {
        chatDbRepository.updateReserve3ByMsgId(msgId, reserve3);
    }

    /**
     * 查询一条msg
     *
     * @param msgId id
     * @return db
     */
    public ChatDb getChatDbByMsgId(String msgId) {
        return chatDbRepository.getChatDbByMsgId(msgId);
    }

    /**
     * 更新一条消息
     *
     * @param chatDb d
     */
    public void updateChatDbMsg(ChatDb chatDb) {
        chatDbRepository.updateChatDb(chatDb);
    }

    /**
     * 存储消息
     *
     * @param chatMsg 消息
     */
    public void saveMsg(ChatMessageItemModel chatMsg) {
        // The whole model is copied into a new entity before inserting, so the stored row mirrors
        // every mapped field at the moment of saving.
        ChatDb chatDb = chatMsgToChatDb(chatMsg);
        chatDbRepository.insertChatDb(chatDb);
    }

    /**
     * 获取记录个数
     *
     * @param userId    当前用户
     * @param oaUserId  我的oaId
     * @param groupType 单聊或者群聊
     */
    public int getMessageCount(String userId, String oaUserId,
                               String groupType) {
        return chatDbRepository.getMessageCount(userId, oaUserId, groupType);
    }

    /**
     * 获取消息
     *
     * @param userId    当前用户
     * @param oaUserId  我的oaId
     * @param number    页数
     * @param groupType 单聊或者群聊
     */
    public List<ChatMessageItemModel> getMsg(String userId, String oaUserId,
                                             int number, String groupType) {
        List<ChatMessageItemModel> chatMsgListValues = new ArrayList<ChatMessageItemModel>();


        // The count is passed through unchanged; how many rows come back, and in what order, is
        // left to the repository.
        List<ChatDb> chatMsgList = chatDbRepository.getChatDbMsgList(userId,
                oaUserId,
                number, groupType);
        // A null result leaves the list empty, so callers always get a list and never null.
        if (chatMsgList != null) {
            for (int i = 0; i < chatMsgList.size(); i++) {

                chatMsgListValues.add(chatDbToModel(chatMsgList.get(i)));
            }
            // The repository order is flipped after conversion, so rows returned as [A, B, C]
            // reach the caller as [C, B, A].
            Collections.reverse(chatMsgListValues);
        }
        return chatMsgListValues;
    }

    /**
     * 删除消息
     *
     * @param msgId
     */
    public void deleteMsg(String msgId) {
        chatDbRepository.deleteChatDbByMsgId(msgId);
    }

    /**
     * 查询消息记录是否已经存在
     *
     * @param messageId 消息ID
     */
    public boolean hasChatMessage(String messageId) {
        // The lookup matches the client id column, not the message id, so the argument must be the
        // client-side id; any row found gives true.
        ChatDb chatDb = chatDbRepository.queryOneByClientId(messageId);
        if (null != chatDb) {
            return true;
        }
        return false;
    }

    /**
     * 获取相关的全部聊天图片
     *
     * @param senderId 发送者ID
     * @return 信息列表
     */
    public List<String> getMessageImageList(String senderId, String userId, String groupType) {
        return chatDbRepository.getMessageImageList(senderId, userId, groupType);
    }


    /**
     * ChatMessageItemModel转换为ChatDb
     *
     * @param chatMsg chatMsg
     * @return ChatDb
     */
    public ChatDb chatMsgToChatDb(ChatMessageItemModel chatMsg) {
        // Each call builds a new entity, so repeated calls never share state. A field added to the
        // model must be added both here and in chatDbToModel, or it will be lost on a round trip.
        ChatDb db = new ChatDb();
        db.setMessageId(chatMsg.getMessageId());
        db.setSender(chatMsg.getSender());
        db.setReceiver(chatMsg.getReceiver());
        db.setSenderName(chatMsg.getSenderName());
        db.setReceiverName(chatMsg.getReceiverName());
        db.setChatTime(chatMsg.getChatTime());
        db.setCreateTime(chatMsg.getCreateTime());
        db.setMessage(chatMsg.getMessage());
        db.setGroupId(chatMsg.getGroupId());
        db.setImgPath(chatMsg.getImgPath());
        db.setVoicePath(chatMsg.getVoicePath());
        db.setVoiceLength(chatMsg.getVoiceLength());
        db.setClientId(chatMsg.getClientId());
        db.setReceiverState(chatMsg.getReceiverState());
        db.setReadState(chatMsg.getReadState());
        db.setDownLoadPath(chatMsg.getDownLoadPath());
        db.setHtmlMessage(chatMsg.getHtmlMessage());
        db.setType(chatMsg.getType());
        db.setReserve1(chatMsg.getReserve1());
        db.setReserve2(chatMsg.getReserve2());
        db.setReserve3(chatMsg.getReserve3());
        db.setReserve4(chatMsg.getReserve4());
        db.setReserve5(chatMsg.getReserve5());
        db.setChatLatitude(chatMsg.getChatLatitude());
        db.setGroupType(chatMsg.getGroupType());
        return db;
    }

    /**
     * ChatDb转换为ChatMessageItemModel
     *
     * @param chatDb
     */
    public ChatMessageItemModel chatDbToModel(ChatDb chatDb) {
        // Each column is read into a local first, and the locals are then passed by position to
        // the model constructor below.
        String messageId = chatDb.getMessageId();
        String sender = chatDb.getSender();
        String receiver = chatDb.getReceiver();
        String senderName = chatDb.getSenderName();
        String receiverName = chatDb.getReceiverName();
        String chatTime = chatDb.getChatTime();
        String message = chatDb.getMessage();
        String createTime = chatDb.getCreateTime();
        String groupId = chatDb.getGroupId();
        String imgPath = chatDb.getImgPath();
        String voicePath = chatDb.getVoicePath();
        String voiceLength = chatDb.getVoiceLength();
        String clientId = chatDb.getClientId();
        String receiverState = chatDb.getReceiverState();
        String readState = chatDb.getReadState();
        String downLoadPath = chatDb.getDownLoadPath();
        String htmlMessage = chatDb.getHtmlMessage();
        String type = chatDb.getType();
        String reserve1 = chatDb.getReserve1();
        String reserve2 = chatDb.getReserve2();
        String groupType = chatDb.getGroupType();
        String reserve3 = chatDb.getReserve3();
        String chatLatitude = chatDb.getChatLatitude();
        String sender1 = chatDb.getSender();
        String receiver1 = chatDb.getReceiver();
        String htmlMessage1 = chatDb.getHtmlMessage();
        String groupId1 = chatDb.getGroupId();
        String downLoadPath1 = chatDb.getDownLoadPath();
        String reserve4 = chatDb.getReserve4();
        String reserve5 = chatDb.getReserve5();
        // Every argument is a String, so the compiler cannot catch a swapped position. The order
        // here is messageId, senderName, receiverName, sender, receiver, chatTime, createTime,
        // message, htmlMessage, groupId, and so on, which is not the order the getters were read
        // in above.
        ChatMessageItemModel item = new ChatMessageItemModel(
                messageId, senderName, receiverName, sender1, receiver1,
                chatTime, createTime, message, htmlMessage1, groupId1, imgPath,
                voicePath, voiceLength, clientId, receiverState, readState, downLoadPath1, type,
                reserve1, reserve2, reserve3, reserve4, reserve5, chatLatitude, groupType);
        return item;
    }


    /**
     * 获取最近聊天列表
     *
     * @param userId    用户ID
     * @param groupType 单聊或者群聊
     * @return 聊天列表
     */
    public List<ChatNewItemModel> getChatNew(String userId, String groupType) {
        // Rows are converted in the order the repository returns them, and that order is kept
        // without the reversal used by getMsg.
        List<ChatNewItemModel> chatListValues = new LinkedList<ChatNewItemModel>();
        List<ChatNewDb> chatList = chatNewDbRepository.findList(userId, groupType);
        for (int i = 0; i < chatList.size(); i++) {
            chatListValues.add(chatNewDbToModel(chatList.get(i)));
        }
        return chatListValues;
    }

    /**
     * 根据messageId查询db
     */
    public ChatNewDb getChatNewDbByMsgId(String messageId) {
        // Looks up by the id column of the recent table; a missing row gives null.
        return chatNewDbRepository.queryOneById(messageId);
    }

    /**
     * 根据groupId获取未读消息
     */
    public ChatNewItemModel getMainUncheckChatNewById(String groupId) {
        // The group id goes into the same id lookup used for message ids, so this only matches
        // when the entry's id is the group id. If no row matches, chatNewDbToModel turns the null
        // row into a null model.
        ChatNewDb chatNewDb = chatNewDbRepository.queryOneById(groupId);
        ChatNewItemModel item = chatNewDbToModel(chatNewDb);
        return item;
    }

    /**
     * 更新一条消息
     *
     * @param chatNewDb db
     */
    public void updateChatNewDbMsg(ChatNewDb chatNewDb) {
        chatNewDbRepository.updateChatNewDb(chatNewDb);
    }

    /**
     * 更改最新聊天消息
     *
     * @param chatNew 更改后
     */
    public void updateChatNew(ChatNewItemModel chatNew) {
        // The stored row is loaded first so the mapping writes onto it and keeps anything the
        // entity holds beyond the mapped fields. If no row exists, oldValue is null and a new
        // entity is built and passed to update.
        ChatNewDb oldValue = chatNewDbRepository.queryOneById(chatNew.getId());
        ChatNewDb chatNewDb = modelToChatNewDb(chatNew, oldValue);
        chatNewDbRepository.updateChatNewDb(chatNewDb);
    }

    /**
     * 存储最近聊天消息
     *
     * @param chatNew 最近消息
     */
    public void saveChatNew(ChatNewItemModel chatNew) {
        // Passing null makes modelToChatNewDb create a new entity, so nothing from an earlier row
        // carries over.
        ChatNewDb chatNewDb = modelToChatNewDb(chatNew, null);
        chatNewDbRepository.insertChatNewDb(chatNewDb);
    }


    /**
     * 删除最近消息
     *
     * @param messageId 待删除ID
     */
    public void deleteChatNew(String messageId) {

        chatNewDbRepository.deleteChatNewDbByMsgId(messageId);
    }

    /**
     * 查询最近消息记录是否已经存在
     *
     * @param messageId messageId
     * @return boolean
     */
    public boolean hasChatNew(String messageId) {
        // True when a row with this id exists.
        ChatNewDb chatNewDb = chatNewDbRepository.queryOneById(messageId);
        if (null != chatNewDb) {
            return true;
        }
        return false;
    }

    /**
     * 获取最近消息Map
     *
     * @param userId    查询对象ID
     * @param groupType 单聊或者群聊
     * @return ChatNewItemModel
     */
    public Map<String, ChatNewItemModel> getChatNewMap(String userId, String groupType) {
        Map<String, ChatNewItemModel> chatNewMap = new HashMap<String, ChatNewItemModel>();
        List<ChatNewDb> chatNewDbList = chatNewDbRepository.findList(userId, groupType);
        if (null != chatNewDbList) {
            for (int i = 0; i < chatNewDbList.size(); i++) {
                ChatNewDb chatNewDb = chatNewDbList.get(i);
                String groupId = chatNewDb.getGroupId();
                String type = chatNewDb.getTypeFlg();
                String groupName = chatNewDb.getGroupName();
                String senderId = chatNewDb.getSender();
                String chatMoerKey;
                // Entries with a null or empty group id are treated as one-to-one chats and keyed
                // by sender; all others are keyed by group id and group name. With userId "u1",
                // sender "u2" and type "1", the key is "u1:u2:1". With group "g9" named "Team", it
                // is "u1:g9:1:Team". When two rows build the same key, the later one replaces the
                // earlier in the map.
                if (null == groupId || "".equals(groupId)) {
                    chatMoerKey = userId + ":" + senderId + ":" + type;
                } else {
                    chatMoerKey = userId + ":" + groupId + ":" + type + ":" + groupName;
                }

                chatNewMap.put(chatMoerKey, chatNewDbToModel(chatNewDb));
            }
        }
        return chatNewMap;
    }

    /**
     * Fills the entity it is given, or a new one when it gets null, and returns that same entity.
     * The model's id is stored as the messageId, which is the column queryOneById and the delete
     * call work on.
     */
    private ChatNewDb modelToChatNewDb(ChatNewItemModel chatNew, ChatNewDb chatNewDb) {
        if (null == chatNewDb) {
            chatNewDb = new ChatNewDb();
        }
        chatNewDb.setMessageId(chatNew.getId());
        chatNewDb.setSender(chatNew.getSenderId());
        chatNewDb.setSenderName(chatNew.getSenderName());
        chatNewDb.setTypeFlg(chatNew.getTypeFlg());
        chatNewDb.setGroupId(chatNew.getGroupId());
        chatNewDb.setGroupName(chatNew.getGroupName());
        chatNewDb.setCreateTime(chatNew.getCreateTime());
        chatNewDb.setContent(chatNew.getContent());
        chatNewDb.setSendTime(chatNew.getSendTime());
        chatNewDb.setCreateTime(chatNew.getCreateTime());
        chatNewDb.setUpdateTime(chatNew.getUpdateTime());
        chatNewDb.setUncheckNum(chatNew.getUncheckNum());
        chatNewDb.setUserId(chatNew.getUserId());
        chatNewDb.setImagePath(chatNew.getImagePath());
        chatNewDb.setGroupType(chatNew.getGroupType());
        return chatNewDb;
    }

    /**
     * Returns null for a null row, which lets lookups for a missing id pass straight through as
     * null models.
     */
    private ChatNewItemModel chatNewDbToModel(ChatNewDb chatNewDb) {
        if (null == chatNewDb) return null;
        String messageId = chatNewDb.getMessageId();
        String senderId = chatNewDb.getSender();
        String senderName = chatNewDb.getSenderName();
        String typeFlg = chatNewDb.getTypeFlg();
        String createTime = chatNewDb.getCreateTime();
        String groupId = chatNewDb.getGroupId();
        String groupName = chatNewDb.getGroupName();
        String content = chatNewDb.getContent();
        String sendTime = chatNewDb.getSendTime();
        String updateTime = chatNewDb.getUpdateTime();
        String uncheckNum = chatNewDb.getUncheckNum();
        String userId = chatNewDb.getUserId();
        String groupType = chatNewDb.getGroupType();
        ChatNewItemModel item;
        // The constructor takes positional Strings in this exact order: messageId, senderId,
        // senderName, typeFlg, groupId, groupName, content, sendTime, createTime, updateTime,
        // uncheckNum, userId, groupType. Note that createTime comes after sendTime here, although
        // it was read earlier.
        item = new ChatNewItemModel(
                messageId, senderId, senderName, typeFlg, groupId, groupName,
                content, sendTime, createTime, updateTime, uncheckNum, userId, groupType);
        return item;

    }

    /**
     * Builds an id string from "system", then the current epoch milliseconds, then a random int
     * from 0 to 99999 with no zero padding, so the length can vary. For example, 1000 ms and a
     * random value of 42 give "system100042".
     */
    public static String gainedNo() {
        StringBuilder builder = new StringBuilder("system");
        builder.append(new Date().getTime());
        builder.append((int) (Math.random() * 100000));
        return builder.toString();
    }
}
