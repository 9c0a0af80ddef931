/*
 * Room data access for IMCLEARMESSAGE rows: varargs insert, update and delete of entities, one
 * statement that empties the table, and a lookup that returns every row whose uuid equals the
 * argument, as a list because several rows may match.
 */
package com.oa8000.libcore.roomdb.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.oa8000.libcore.roomdb.bean.ImClearMessage;

import java.util.List;

/**
 * Room supplies the implementation. A null uuid is compared as SQL NULL, which matches no row, so
 * that lookup returns an empty list.
 */
@Dao
public interface ImClearMessageDao {
    /*
     * 插入清空聊天记录消息
     * */
    @Insert
    void insertImClearMessage(ImClearMessage... imClearMessages);

    /*
     * 更新清空聊天记录消息
     * */
    @Update
    void updateImClearMessage(ImClearMessage... imClearMessages);

    /*
     * 删除清空聊天记录消息
     * */
    @Delete
    void deleteImClearMessage(ImClearMessage... imClearMessages);

    /*
     * 删除所有记录
     * */
    @Query("DELETE FROM IMCLEARMESSAGE")
    void deleteAllImClearMessage();

    /*
     * 根据uuid查询清空聊天记录消息
     * */
    @Query("SELECT * FROM IMCLEARMESSAGE WHERE uuid=:uuid")
    List<ImClearMessage> queryImClearMessageByUuid(String uuid);
}
