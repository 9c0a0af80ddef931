/*
 * Declares batch insert (returning a List of Long) and batch update of ImSystemMessage records,
 * plus a lookup by oaMsgId.
 */
package com.oa8000.libcore.roomdb.dao;

import com.oa8000.libcore.roomdb.bean.ImSystemMessage;

import java.util.List;

/**
 * 系统消息的Dao.<br>
 */
public interface ImSystemMessageDao {

    List<Long> insert(ImSystemMessage... msg);

    void update(ImSystemMessage... msg);

    List<ImSystemMessage> search(String oaMsgId);
}
