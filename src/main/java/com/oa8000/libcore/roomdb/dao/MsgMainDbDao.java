/*
 * Declares the storage operations for MsgMainDb records: batch insert, update and delete, clearing
 * every record, and three read queries that return plain lists, one of them filtered by a String
 * type.
 */
package com.oa8000.libcore.roomdb.dao;

import com.oa8000.libcore.roomdb.bean.MsgMainDb;

import java.util.List;

public interface MsgMainDbDao {
    /**
     * 插入
     */
    void insertMsgMainDb(MsgMainDb... msgMainDbs);


    /**
     * Takes varargs entities and returns nothing, so callers get no count of updated rows.
     */
    void updateMsgMainDb(MsgMainDb... msgMainDbs);

    void deleteMsgMainDb(MsgMainDb... msgMainDbs);

    /**
     * 清空消息
     */
    void deleteAllMsgMainDb();


    List<MsgMainDb> getAllMsgMainDb();


    /**
     * 查询未注销的数据
     */
    List<MsgMainDb> getUnDeleteMsgMainDb();


    /**
     * 按类型查询
     */
    List<MsgMainDb> getMsgMainDbByType(String type);

}
