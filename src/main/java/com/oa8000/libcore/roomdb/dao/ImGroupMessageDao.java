/*
 * Declares the storage operations for ImGroupMessage records. These are batch insert, update and
 * delete, deletes keyed by a uuid together with a msgId or simMsgId (each with a Local variant),
 * marking messages read, and many searches filtered by uuid, ids, message type, extra text or
 * packetId. Most searches return ImGroupMessage lists, but a few return ImMessage or
 * ImSearchChatRecordBean. Every parameter is a reference type, so null compiles in any position.
 */
package com.oa8000.libcore.roomdb.dao;

import com.oa8000.libcore.roomdb.bean.ImGroupMessage;
import com.oa8000.libcore.roomdb.bean.ImMessage;
import com.oa8000.libcore.roomdb.bean.ImSearchChatRecordBean;

import java.util.List;

/**
 * 群聊消息表的DAO.<br>
 */
public interface ImGroupMessageDao {

    /**
     * 插入新的消息.<br>
     */
    List<Long> insertMessage(ImGroupMessage... message);

    /**
     * Varargs, so one call can carry one message, several, or none at all.
     */
    void updateMessage(ImGroupMessage... message);

    /**
     * Takes whole entity objects as its varargs argument rather than ids.
     */
    void deleteMessage(ImGroupMessage... message);

    /**
     * 根据uuid删除.<br>
     */
    void deleteMessageByUuid(String uuid);

    /**
     * 根据数据id删除.<br>
     */
    void deleteMessageByMsgId(String uuid, Long msgId);

    /**
     * Unlike deleteMessageByMsgId, this one keys on a String simMsgId together with the uuid.
     */
    void deleteMessageBySimMsgId(String uuid, String simMsgId);

    /**
     * 根据数据id删除本地消息.<br>
     */
    void deleteMessageByMsgIdLocal(String uuid, Long msgId);

    /**
     * 根据唯一码删除本地消息.<br>
     */
    void deleteMessageBySimMsgIdLocal(String uuid, String simMsgId);

    /**
     * Takes no argument, so it is not scoped to any uuid.
     */
    void deleteAllMessage();

    /**
     * Returns ImMessage rather than ImGroupMessage, unlike the other uuid-based searches here.
     */
    List<ImMessage> searchLastMessage(String uuid);

    void setMessageHasReadByUuid(String uuid);

    /**
     * 设置这条消息及其子消息已读.<br>
     */
    void setSubMessagesHasReadByMsgId(String uuid, Long msgId);

    /**
     * 查询回执的消息记录.<br>
     */
    List<ImGroupMessage> searchReplyMessagesByRPMsgId(String uuid, Long rpMsgId);

    /**
     * 根据同一标识查询消息.<br>
     */
    List<ImGroupMessage> searchMessagesBySameId(String uuid, String samiId, String xmppMsgType);

    /**
     * 根据数据库id查询数据.<br>
     */
    List<ImGroupMessage> searchMessagesByMsgId(Long msgId);

    /**
     * 根据数据库id查询数据.<br>
     */
    List<ImGroupMessage> searchMessagesByMsgId(String uuid, Long msgId);

    /**
     * 根据uuid和数据库id查询数据.<br>
     */
    List<ImGroupMessage> searchMessagesByUuidAndMsgId(String uuid, Long msgId);

    /**
     * 根据uuid和数据库id查询数据.<br>
     */
    List<ImGroupMessage> searchMessagesByUuidAndMsgIdFromAll(String uuid, Long msgId);

    /**
     * msgType and limit are boxed Integer values, so a plain int auto-boxes and null also
     * compiles.
     */
    List<ImGroupMessage> searchBeforeAndAfterMsgByType(String uuid, Long msgId, Integer msgType, Integer limit);

    /**
     * 查询图片或视频的消息.<br>
     */
    List<ImGroupMessage> searchMessagesByImageAndVideo(String uuid, Integer msgType, Integer limit);

    List<ImGroupMessage> searchMessages(String uuid, String extra, Integer msgType, Integer limit);

    /**
     * msgId is a String here, while the other msgId parameters in this interface are Long.
     */
    List<ImGroupMessage> searchMessagesByType(String uuid, String msgId, Integer msgType, Integer msgTypeOr, Integer limit);

    /**
     * Accepts three message type values (msgType, msgTypeOrOne and msgTypeOrTwo) plus an oaUserId.
     */
    List<ImGroupMessage> searchMessagesByTypeOrType(String uuid, String oaUserId, Integer msgType, Integer msgTypeOrOne, Integer msgTypeOrTwo, Integer limit);

    /**
     * Overloads the three-argument searchMessages below. searchMessages(uuid, 5L, 10) resolves
     * here because 5L boxes to Long, while searchMessages(uuid, 5, 10) resolves to the Integer
     * version. A bare null in the second position matches both overloads and fails to compile.
     */
    List<ImGroupMessage> searchMessages(String uuid, Long msgId, Integer limit);

    List<ImGroupMessage> searchMessages(String uuid, Integer msgType, Integer limit);

    /**
     * AiPanel查询消息.<br>
     */
    List<ImGroupMessage> searchAiCardCandidates(String uuid, String currentMsgId, String msgType);

    /**
     * Overloaded by arity with the next method, which omits the uuid.
     */
    List<ImGroupMessage> searchMessagesByPacketId(String uuid, String packetId);

    List<ImGroupMessage> searchMessagesByPacketId(String packetId);

    /**
     * Also returns ImMessage rather than ImGroupMessage.
     */
    List<ImMessage> searchSimTypeMessages(String uuid, Integer msgType);

    /**
     * 文本的全文搜索.<br>
     */
    List<ImSearchChatRecordBean> fuzzySearchMessages(String session, Integer type, Integer limit, Integer offset);
}
