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
     * A row whose key already exists is replaced, not rejected, so saving the same message again
     * overwrites it.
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

    @Query("SELECT * FROM ChatDb WHERE client_id = :clientId")
    List<ChatDb> queryOneByClientId(String clientId);

    @Query("DELETE FROM ChatDb WHERE message_id = :msgId")
    void deleteChatDbByMsgId(String msgId);


    @Query("UPDATE ChatDb SET msg_read = :readState WHERE message_id = :msgId")
    void updateReadStateByMsgId(String msgId, String readState);

    /**
     * A group's messages, newest first: start rows are skipped, then size rows are returned.
     */
    @Query("SELECT * FROM ChatDb WHERE converse_id = :groupId ORDER BY client_time_long DESC LIMIT :size OFFSET :start")
    List<ChatDb> getChatDbMsgList(String groupId, int start, int size);

    /**
     * The messages between two users, in either direction, newest first. One-to-one rows carry no
     * group id, or the empty one passed as groupId.
     */
    @Query("SELECT * FROM ChatDb WHERE ((sender = :nowUserId AND receiver = :otherUserId) OR (sender = :otherUserId AND receiver = :nowUserId)) AND (converse_id IS NULL OR converse_id = :groupId) ORDER BY client_time_long DESC LIMIT :size OFFSET :start")
    List<ChatDb> getChatDbMsgList(String nowUserId, String otherUserId, String groupId, int start, int size);




    /**
     * Images (type "1" in this chat) between two users outside any group, oldest first.
     */
    @Query("SELECT * FROM ChatDb WHERE ((sender = :nowUserId AND receiver = :otherUserId) OR (sender = :otherUserId AND receiver = :nowUserId)) AND (converse_id IS NULL OR converse_id = '') AND msg_type = 1 ORDER BY client_time ASC")
    List<ChatDb> queryMessageImage(String nowUserId, String otherUserId);

    @Query("SELECT * FROM ChatDb WHERE converse_id = :converseId AND msg_type = 1 ORDER BY client_time ASC")
    List<ChatDb> queryMessageImage(String converseId);

    /**
     * Counts the rows the one-to-one message list pages through.
     */
    @Query("SELECT count(*) FROM ChatDb WHERE ((sender = :nowUserId AND receiver = :otherUserId) OR (sender = :otherUserId AND receiver = :nowUserId)) AND (converse_id IS NULL OR converse_id = :groupId)")
    int queryCount(String nowUserId, String otherUserId, String groupId);

    @Query("SELECT count(*) FROM ChatDb WHERE converse_id = :converseId")
    int queryCount(String converseId);

    @Query("SELECT * FROM ChatDb WHERE message_id = :msgId")
    List<ChatDb> getChatDbByMsgId(String msgId);

    @Query("UPDATE ChatDb SET reserve3 = :reserve3 WHERE message_id = :msgId")
    void updateReserve3ByMsgId(String msgId, String reserve3);

}
