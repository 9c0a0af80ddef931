/*
 * Declares the same operations as ImMessageSetDao but for ImMessageSetSecurity records, without
 * the delete by uuid. queryRecentMessageSetByUserId returns LiveData for observers, while the
 * other queries return plain lists and the writes take varargs entities.
 */
package com.oa8000.libcore.roomdb.dao;

import androidx.lifecycle.LiveData;

import com.oa8000.libcore.roomdb.bean.ImMessageSetSecurity;

import java.util.List;

/**
 * 单聊消息集合的DAO.<br>
 */
public interface ImMessageSetSecurityDao {

    List<Long> insertMessageSet(ImMessageSetSecurity... messageSet);

    void updateMessageSet(ImMessageSetSecurity... messageSet);

    void deleteMessageSet(ImMessageSetSecurity... messageSet);

    void deleteAllMessageSet();

    LiveData<List<ImMessageSetSecurity>> queryRecentMessageSetByUserId(String uuid);

    List<ImMessageSetSecurity> queryRecentMessageSetBySessionId(String sessionId);

    List<ImMessageSetSecurity> queryRecentMessageSets();

    List<ImMessageSetSecurity> queryRecentMessageSetsNotNull();

    List<ImMessageSetSecurity> queryChatMessageSets();

    List<ImMessageSetSecurity> queryFoldMessageSets();

    List<ImMessageSetSecurity> queryRecentMessageSetByUuid(String uuid);
}
