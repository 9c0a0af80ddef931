/*
 * Declares the group-member storage operations: varargs insert returning one id per member, list
 * lookups by group id alone or together with an account or sim account, varargs delete and update,
 * and removal of all of one group's members.
 */
package com.oa8000.libcore.roomdb.dao;

import com.oa8000.libcore.roomdb.bean.ImGroupMember;

import java.util.List;

public interface ImGroupMemberDao {

    /**
     * 添加群成员
     */
    List<Long> insertImGroupMember(ImGroupMember... imGroupMember);

    /**
     * 通过群主键查询
     */
    List<ImGroupMember> searchMemberByGroupId(String groupId);

    /**
     * 通过群主键和账号查询一个成员的信息
     */
    List<ImGroupMember> searchOneMember(String groupId, String account);

    /**
     * 查询一个成员的信息
     */
    List<ImGroupMember> searchOneMemberBySimAccount(String groupId, String simAccount);

    /**
     * 删除对象
     */
    void deleteImGroupMember(ImGroupMember... imGroupMember);

    /**
     * 删除群的所有成员信息
     */
    void deleteAllByGroupId(String groupId);

    /**
     * 更新对象
     */
    void updateImGroupMember(ImGroupMember... imGroupMember);
}
