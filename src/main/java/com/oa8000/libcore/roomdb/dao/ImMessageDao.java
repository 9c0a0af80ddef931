/*
 * Declares the storage operations for ImMessage records. These are batch insert, update and
 * delete, deletes keyed by a uuid with a msgId or simMsgId (each with a Local variant), marking
 * messages read, and searches by uuid, ids, oaMsgId, type, extra text and packetId. It also has
 * several keyword searches that return ImSearchChatRecordBean rows. It shares most method names
 * with ImGroupMessageDao, but adds an oaMsgId lookup, a limited msgId search, extra-text searches
 * and the union keyword searches. Unlike ImGroupMessageDao, it has no searchMessages(String, Long,
 * Integer) overload.
 */
package com.oa8000.libcore.roomdb.dao;

import com.oa8000.libcore.roomdb.bean.ImMessage;
import com.oa8000.libcore.roomdb.bean.ImSearchChatRecordBean;

import java.util.List;

/**
 * 单聊消息表的DAO.<br>
 */
public interface ImMessageDao {

    /**
     * 插入新的消息.<br>
     */
    List<Long> insertMessage(ImMessage... message);

    /**
     * Varargs of whole ImMessage objects; the signature also allows a call with none.
     */
    void updateMessage(ImMessage... message);

    /**
     * Like update, this takes entity objects rather than ids.
     */
    void deleteMessage(ImMessage... message);

    /**
     * 根据uuid删除.<br>
     */
    void deleteMessageByUuid(String uuid);

    /**
     * 根据数据id删除.<br>
     */
    void deleteMessageByMsgId(String uuid, Long msgId);

    /**
     * 根据数据id删除本地消息.<br>
     */
    void deleteMessageByMsgIdLocal(String uuid, Long msgId);

    /**
     * 根据消息唯一码删除.<br>
     */
    void deleteMessageBySimMsgId(String uuid, String simMsgId);

    /**
     * Takes the same pair as deleteMessageBySimMsgId: a uuid and a String simMsgId.
     */
    void deleteMessageBySimMsgIdLocal(String uuid, String simMsgId);

    /**
     * Has no uuid parameter, so it is not limited to one uuid.
     */
    void deleteAllMessage();

    /**
     * Returns a List, so a caller reading the last message must handle the list being empty.
     */
    List<ImMessage> searchLastMessage(String uuid);

    /**
     * Keyed by uuid alone, unlike setSubMessagesHasReadByMsgId, which also takes a msgId.
     */
    void setMessageHasReadByUuid(String uuid);

    /**
     * 设置这条消息及其子消息已读.<br>
     */
    void setSubMessagesHasReadByMsgId(String uuid, Long msgId);

    /**
     * 查询回执的消息记录.<br>
     */
    List<ImMessage> searchReplyMessagesByRPMsgId(String uuid, Long rpMsgId);

    /**
     * 根据同一标识查询消息.<br>
     */
    List<ImMessage> searchMessagesBySameId(String uuid, String samiId, String xmppMsgType);

    /**
     * 根据数据库id查询数据.<br>
     */
    List<ImMessage> searchMessagesByMsgId(Long msgId);

    /**
     * 根据数据库id查询数据.<br>
     */
    List<ImMessage> searchMessagesByMsgId(String uuid, Long msgId);

    /**
     * 根据oa_msg_id查询数据.<br>
     */
    List<ImMessage> searchMessagesByOaMsgId(String oaMsgId);

    /**
     * 根据数据库id查询数据.<br>
     */
    List<ImMessage> searchMessagesByMsgId(String uuid, Long msgId, Integer limit);

    /**
     * 根据uuid和数据库id查询数据.<br>
     */
    List<ImMessage> searchMessagesByUuidAndMsgId(String uuid, Long msgId);

    /**
     * 根据uuid和数据库id查询数据.<br>
     */
    List<ImMessage> searchMessagesByUuidAndMsgIdAll(String uuid, Long msgId);

    /**
     * msgType and limit are boxed Integer values, so null compiles as well as a plain int.
     */
    List<ImMessage> searchBeforeAndAfterMsgByType(String uuid, Long msgId, Integer msgType, Integer limit);

    /**
     * 查询图片或视频的消息.<br>
     */
    List<ImMessage> searchMessagesByImageAndVideo(String uuid, Integer msgType, Integer limit);

    /**
     * This four-argument overload is told apart by arity from searchMessages(String, Integer,
     * Integer).
     */
    List<ImMessage> searchMessages(String uuid, String extra, Integer msgType, Integer limit);

    /**
     * msgId is a String here, while the other msgId parameters in this interface are Long.
     */
    List<ImMessage> searchMessagesByType(String uuid, String msgId, Integer msgType, Integer msgTypeOr, Integer limit);

    /**
     * Takes three message type values and an oaUserId.
     */
    List<ImMessage> searchMessagesByTypeOrType(String uuid, String oaUserId, Integer msgType, Integer msgTypeOrOne, Integer msgTypeOrTwo, Integer limit);

    /**
     * Three-argument overload; a call such as searchMessages(uuid, 1, 20) binds here.
     */
    List<ImMessage> searchMessages(String uuid, Integer msgType, Integer limit);

    /**
     * AiPanel查询消息.<br>
     */
    List<ImMessage> searchAiCardCandidates(String uuid, String currentMsgId, String msgType);

    /**
     * 查询唯一码对应的消息.<br>
     */
    List<ImMessage> searchMessagesByPacketId(String uuid, String packetId);

    /**
     * 查询唯一码对应的消息.<br>
     */
    List<ImMessage> searchMessagesByPacketId(String packetId);

    List<ImMessage> searchSimTypeMessages(String uuid, Integer msgType);

    /**
     * keyword sits in the position that the four-argument searchMessages calls extra.
     */
    List<ImMessage> searchMessagesLikeExtra(String uuid, String keyword, Integer msgType, Integer limit);

    /**
     * Combines an extra string with a Long msgId and a limit.
     */
    List<ImMessage> searchMessagesLikeExtraByMsgId(String uuid, String extra, Long msgId, Integer limit);

    /**
     * Takes keyword and msgType only. The next method takes the same two values plus limit and
     * offset, mirroring the fuzzySearchUnionAll and fuzzySearchUnionLimit pair below.
     */
    List<ImSearchChatRecordBean> fuzzySearchUnionAllByMsgType(String keyword, Integer msgType);

    List<ImSearchChatRecordBean> fuzzySearchUnionLimitByMsgType(String keyword, Integer msgType, Integer limit, Integer offset);

    /**
     * 查询所有单聊的聊天记录.<br>
     */
    List<ImSearchChatRecordBean> fuzzySearchUnionAll(String keyword);

    /**
     * 查询所有单聊的聊天记录.<br>
     */
    List<ImSearchChatRecordBean> fuzzySearchUnionLimit(String keyword, Integer limit, Integer offset);

    /**
     * 文本的全文搜索.<br>
     */
    List<ImSearchChatRecordBean> fuzzySearchMessages(String session, Integer type, Integer limit, Integer offset);
}
