/*
 * Room DAO for the ChatDb message table: writes replace rows that share a primary key,
 * single-message lookups and edits key on client_id, and conversation reads are filtered by
 * converse_id and paged newest first.
 */
package com.oa8000.libcore.roomdb.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.oa8000.libcore.roomdb.bean.ChatDb;

import java.util.List;

/**
 * 聊天DB数据接口
 */
@Dao
public interface ChatDbDao {

    /**
     * REPLACE deletes any existing row with the same primary key before inserting, so saving a
     * message again overwrites it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertChatDb(ChatDb... chatDbs);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateChatDb(ChatDb... chatDbs);

    @Delete
    void deleteChatDb(ChatDb... chatDbs);

    @Query("SELECT * FROM ChatDb")
    List<ChatDb> getAllChatDb();

    @Query("DELETE FROM ChatDb")
    void deleteAllChatDb();

    /**
     * Returns a list rather than one row, and the list is empty when no message has this
     * client_id.
     */
    @Query("SELECT * FROM ChatDb WHERE client_id = :clientId")
    List<ChatDb> queryOneByClientId(String clientId);

    @Query("DELETE FROM ChatDb WHERE client_id = :clientId")
    void deleteChatDbByMsgId(String clientId);


    /**
     * Rewrites msg_read on every row with this client_id, and changes nothing when the id is
     * unknown.
     */
    @Query("UPDATE ChatDb SET msg_read = :readStatus WHERE client_id = :clientId")
    void updateReadStateByMsgId(String clientId, String readStatus);

    /**
     * Pages newest first: with limit 20 and offset 40 it skips the 40 latest rows and returns the
     * next 20.
     */
    @Query("SELECT * FROM ChatDb WHERE converse_id = :converseId ORDER BY client_time_long DESC LIMIT :limit OFFSET :offset")
    List<ChatDb> getChatDbMsgList(String converseId, int limit, int offset);

    /**
     * Both time bounds are inclusive and are checked against client_time, while the ordering still
     * uses client_time_long.
     */
    @Query("SELECT * FROM ChatDb WHERE converse_id = :converseId AND client_time >= :startTime AND client_time <= :endTime ORDER BY client_time_long DESC LIMIT :limit OFFSET :offset")
    List<ChatDb> getChatDbMsgList(String converseId, String startTime, String endTime, int limit, int offset);




    /**
     * The literal 1 is the legacy chat's image type (ChatTalkActivity saves images as "1", voice as "2").
     */
    @Query("SELECT * FROM ChatDb WHERE converse_id = :converseId AND client_id = :msgId AND msg_type = 1")
    List<ChatDb> queryMessageImage(String converseId, String msgId);

    /**
     * Uses the same msg_type = 1 filter as the lookup above, but over the whole conversation and
     * oldest first.
     */
    @Query("SELECT * FROM ChatDb WHERE converse_id = :converseId AND msg_type = 1 ORDER BY client_time ASC")
    List<ChatDb> queryMessageImage(String converseId);

    /**
     * Counts with the same inclusive bounds as the ranged page query, and gives 0 when nothing
     * matches.
     */
    @Query("SELECT count(*) FROM ChatDb WHERE converse_id = :converseId AND client_time >= :startTime AND client_time <= :endTime")
    int queryCount(String converseId, String startTime, String endTime);

    @Query("SELECT count(*) FROM ChatDb WHERE converse_id = :converseId")
    int queryCount(String converseId);

    @Query("SELECT * FROM ChatDb WHERE client_id = :clientId")
    List<ChatDb> getChatDbByMsgId(String clientId);

    @Query("UPDATE ChatDb SET reserve3 = :reserve3 WHERE client_id = :clientId")
    void updateReserve3ByMsgId(String clientId, String reserve3);

}
