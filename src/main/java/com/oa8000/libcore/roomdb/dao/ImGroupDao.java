/*
 * Room data access for IMGROUP rows: varargs update, insert that returns the new row ids, delete,
 * a full wipe, and a rename that sets name on every row with the given group_uuid. Reads cover
 * substring search on name (paged and unpaged), lookup by sim_group_id, all rows or all uuids, and
 * the groups linked to one session through IMGROUPSESSIONBASE.
 */
package com.oa8000.libcore.roomdb.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.oa8000.libcore.roomdb.bean.ImGroup;

import java.util.List;

/**
 * searchGroups, searchAll, searchGroupsBySimGroupId and searchAllUuid sort by group_uuid, while
 * the two fuzzy searches have no ORDER BY, so their row order is unspecified. In
 * fuzzySearchByName, pageNum is the OFFSET row count: pageNum 10 with pageSize 5 returns matches
 * 11 to 15. The session query is a left join, so it returns one row per session link.
 */
@Dao
public interface ImGroupDao {

    /**
     * 更新讨论组信息
     *
     * @param group ImGroup对象
     */
    @Update
    void updateGroup(ImGroup...group);

    /**
     * 新增讨论组
     *
     * @param groups ImGroup对象
     * @return 插入行的id
     */
    @Insert
    List<Long> insertGroup(ImGroup...groups);

    /**
     * 根据群组UUID修改群组名称
     *
     * @param groupUuid
     */
    @Query("UPDATE IMGROUP SET name=:name WHERE group_uuid=:groupUuid")
    void updateGroupName(String groupUuid, String name);

    /**
     * 删除群组数据
     *
     * @param imGroup ImGroup对象数据
     */
    @Delete
    void deleteGroup(ImGroup...imGroup);

    /**
     * 删除所有群组
     */
    @Query("DELETE FROM IMGROUP")
    void deleteAllGroups();

    /**
     * 根据名称模糊检索
     */
    @Query("SELECT * FROM IMGROUP WHERE name LIKE '%' || :keyword || '%' LIMIT :pageSize OFFSET :pageNum")
    List<ImGroup> fuzzySearchByName(String keyword, Integer pageNum, Integer pageSize);

    /**
     * 模糊搜索群组名称
     */
    @Query("SELECT * FROM IMGROUP WHERE name LIKE '%' || :keyword || '%'")
    List<ImGroup> fuzzySearchAllByName(String keyword);

    /**
     * 查询IMGroup（单个或者集合）
     * 查询带有keyWord关键字的群组
     * @return 群组数据
     */
    @Query("SELECT * FROM IMGroup WHERE name LIKE '%' || :keyWord || '%' ORDER BY group_uuid")
    List<ImGroup> searchGroups(String keyWord);

    /**
     * 查询IMGroup（集合）
     * 查询所有群组
     * @return 群组数据
     */
    @Query("SELECT * FROM IMGroup ORDER BY group_uuid")
    List<ImGroup> searchAll();

    /**
     * 查询IMGroup（单个或者集合）
     * 通过simGroupId获取信息
     * @param simGroupId
     * @return 群组数据
     */
    @Query("SELECT * FROM IMGroup WHERE sim_group_id=:simGroupId ORDER BY group_uuid")
    List<ImGroup> searchGroupsBySimGroupId(String simGroupId);

    /**
     * 查询IMGroup（集合）
     * 查询所有群组uuid
     * @return 群组数据
     */
    @Query("SELECT group_uuid FROM IMGroup ORDER BY group_uuid")
    List<String> searchAllUuid();

    /*
     * 根据sessionId查询会话对应的群组
     * */
    @Query("select IMGROUP.* from IMGROUPSESSIONBASE as t1 left join IMGROUP on t1.GROUP_UUID=IMGROUP.group_uuid where SESSION_ID=:sessionId")
    List<ImGroup> queryImGroupBySessionId(String sessionId);

}
