/*
 * Declares the storage operations for ImMessageSet records: batch insert, update and delete,
 * deletes by uuid or of every row, and queries by user id, session id or uuid or across all sets.
 * queryRecentMessageSetByUserId alone returns LiveData, so its callers observe it rather than
 * receive a single list.
 */
package com.oa8000.libcore.roomdb.dao;

import androidx.lifecycle.LiveData;

import com.oa8000.libcore.roomdb.bean.ImMessageSet;

import java.util.List;

/**
 * 单聊消息集合的DAO.<br>
 */
public interface ImMessageSetDao {

    List<Long> insertMessageSet(ImMessageSet... messageSet);

    void updateMessageSet(ImMessageSet... messageSet);

    void deleteMessageSet(ImMessageSet... messageSet);

    /**
     * 根据uuid删除.<br>
     */
    void deleteMessageByUuid(String uuid);

    void deleteAllMessageSet();

    LiveData<List<ImMessageSet>> queryRecentMessageSetByUserId(String uuid);

    List<ImMessageSet> queryRecentMessageSetBySessionId(String sessionId);

    List<ImMessageSet> queryRecentMessageSets();

    List<ImMessageSet> queryRecentMessageSetsNotNull();

    List<ImMessageSet> queryChatMessageSets();

    List<ImMessageSet> queryFoldMessageSets();

    List<ImMessageSet> queryRecentMessageSetByUuid(String uuid);
}
