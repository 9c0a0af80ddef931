/*
 * Declares the group member operations on ImGroupManager. These are variadic insert, delete and
 * update, a delete of all rows with no group filter, lookups by group and by type, and a
 * per-member update by group id and uuid.
 */
package com.oa8000.libcore.roomdb.dao;

import com.oa8000.libcore.roomdb.bean.ImGroupManager;

import java.util.List;

/**
 * 群信息操作 dao 包括群成员
 */
public interface ImGroupManagerDao {

  // 添加群成员
  List<Long> insertGroupManager(ImGroupManager... imGroupManagers);

  // 删除群成员
  void deleteGroupManager(ImGroupManager... imGroupManagers);

  // 更新群成员
  void updateGroupManager(ImGroupManager... imGroupManagers);

  // 删除所有群成员
  void deleteAllGroupManagers();

  // 查询群成员
  List<ImGroupManager> searchGroupManagerByGroupId(String groupId);

  // 查询群成员类型
  List<String> getGroupManagerTypes(String groupId);

  // 查询群成员
  List<ImGroupManager> searchGroupManagerByOne(String groupId, String managerType);

  int updateGroupManagerByOne(String groupId, String uuid, int lastActiveTime);

}
