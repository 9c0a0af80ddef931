/*
 * Room data access for IMDRAFTMESSAGE rows: varargs writes, a full wipe and a lookup by uuid.
 */
package com.oa8000.libcore.roomdb.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.oa8000.libcore.roomdb.bean.ImDraftMessage;

import java.util.List;

/**
 * 对ImDraftMessage操作
 */
@Dao
public interface ImDraftMessageDao {
    /**
     * Inserts with OR ABORT, so a constraint conflict rolls back the whole batch.
     */
    @Insert
    void insertDraftMessage(ImDraftMessage... imDraftMessages);

    @Delete
    void  deleteDraftMessage(ImDraftMessage... imDraftMessages);

    @Update
    void updateDraftMessage(ImDraftMessage... imDraftMessages);

    @Query("DELETE FROM IMDRAFTMESSAGE")
    void deleteAllDraftMessage();

    /**
     * A null uuid matches nothing, so the result is an empty list.
     */
    @Query("SELECT * FROM IMDRAFTMESSAGE WHERE uuid=:uuid")
    List<ImDraftMessage> queryDraftMessageByUuid(String uuid);
}
