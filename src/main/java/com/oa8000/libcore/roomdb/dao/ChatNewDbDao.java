/*
 * Room DAO for the ChatNewDb conversation-list table, where each lookup and delete keys on
 * converse_id and list reads sort by last_send_time, latest first.
 */
package com.oa8000.libcore.roomdb.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.oa8000.libcore.roomdb.bean.ChatNewDb;

import java.util.List;

/**
 * 消息列表DB数据接口
 */
@Dao
public interface ChatNewDbDao {

    /**
     * REPLACE overwrites an existing row with the same primary key, so saving a conversation entry
     * again does not fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertChatNewDb(ChatNewDb... chatNewDbs);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateChatNewDb(ChatNewDb... chatNewDbs);

    @Delete
    void deleteChatNewDb(ChatNewDb... chatNewDbs);

    @Query("SELECT * FROM ChatNewDb")
    List<ChatNewDb> getAllChatNewDb();

    @Query("DELETE FROM ChatNewDb")
    void deleteAllChatNewDb();

    /**
     * Deletes by converse_id, which removes the whole conversation entry rather than a single
     * message.
     */
    @Query("DELETE FROM ChatNewDb WHERE converse_id = :converseId")
    void deleteChatDbByMsgId(String converseId);

    @Query("SELECT * FROM ChatNewDb WHERE converse_id = :converseId")
    List<ChatNewDb> queryOneById(String converseId);

    /**
     * Filters on converse_id exactly as the group query below does, and only the parameter name
     * differs.
     */
    @Query("SELECT * FROM ChatNewDb WHERE converse_id = :userId ORDER BY last_send_time DESC")
    List<ChatNewDb> getChatNewDbListByUserId(String userId);


    @Query("SELECT * FROM ChatNewDb WHERE converse_id = :groupId ORDER BY last_send_time DESC")
    List<ChatNewDb> getChatNewDbListByGroupId(String groupId);
}
