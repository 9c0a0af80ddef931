package com.oa8000.libcore.roomdb.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.oa8000.libcore.roomdb.bean.ImGroupFile;

import java.util.List;

/*
 * 群文件dao*/
@Dao
public interface ImGroupFileDao {

    /*
     * 更新群文件数据*/
    @Update
    void updateGroupFile(ImGroupFile...imGroupFile);

    /*
     * 插入群文件*/
    @Insert
    List<Long> insertGroupFile(ImGroupFile...imGroupFile);

    /*
     * 删除一个群下所有文件*/
    @Query("DELETE FROM IMGROUPFILE where group_uuid=:group_uuid")
    void deleteAllGroupFiles(String group_uuid);

    /*
     * 删除群文件*/
    @Delete
    void deleteGroupFile(ImGroupFile...imGroupFile);

    /**
     * 查询IMGroupFile（单个或者集合）
     * @param sId id
     * @return 群文件数据
     */
    @Query("SELECT * FROM IMGroupFile WHERE save_id = :sId")
    List<ImGroupFile> getGroupFileOne(Long sId);

    /**
     * 查询IMGroupFile（单个或者集合）
     * 查询群组下所有文件
     * @return 群文件数据
     */
    @Query("SELECT * FROM IMGroupFile WHERE group_uuid=:groupUuid Order By save_id desc")
    List<ImGroupFile> searchGroupFileAll(String groupUuid);

    /**
     * 查询IMGroupFile
     * 分页查询群组下的文件
     * @return 群文件数据
     */
    @Query("SELECT * FROM IMGroupFile WHERE group_uuid=:groupUuid Order By save_id desc LIMIT :pageSize OFFSET :pageNum")
    List<ImGroupFile> searchGroupFiles(String groupUuid, Integer pageNum, Integer pageSize);
}
