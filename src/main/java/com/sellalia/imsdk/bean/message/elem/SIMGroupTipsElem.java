/*
 * Holds the data of a group notice element as public fields with matching getters and setters, so
 * callers may read or write either way. The three change constants are the values meant for
 * groupDetailChangedKeys, telling which group detail changed. Which of the other fields get filled
 * depends on the kind of notice. Fields that are never set keep Java defaults: null for strings,
 * lists and role, false for the flags, 0 for the ints and 0L for the longs.
 */
package com.sellalia.imsdk.bean.message.elem;

import com.sellalia.imsdk.bean.group.SIMGroupRole;
import com.sellalia.imsdk.bean.group.tip.SIMGroupTipsForMember;

import java.util.List;

/**
 * 群提醒消息的element
 *
 */

public class SIMGroupTipsElem extends SIMElem {

    // 群详情修改的键值
    public static final int NAME_CHANGE   = 0; // 群名称
    public static final int NOTICE_CHANGE = 1; // 群公告
    public static final int AVATAR_CHANGE = 2; // 群头像

    public String        groupId; // 群ID
    public String        groupName; // 群名称
    public String        id; // 群消息事件ID

    //userId
    public String        opUserAccount;
    /**
     * Set independently of opUserAccount; nothing here keeps the name and the account in step.
     */
    public String        opUserName;

    /**
     * Free-text fields; userNames is a single String, not a list, so any joining of several names
     * happens before it is set.
     */
    public String        reason;
    public String        userNames;
    /**
     * Independent flags whose meaning comes from the code that fills this element; both start as
     * false.
     */
    public boolean       agree;
    public boolean       human;

    /**
     * Integer codes with no enum here; they start at 0, so an explicit 0 cannot be told apart from
     * a value that was never set.
     */
    public int           joinType;
    public int           toggle;

    // 群组创建类型
    public int           createType;

    // 退出群组类型
    public int           quitType;

    // 群角色
    public SIMGroupRole  role;

    // 群成员
    public List<SIMGroupTipsForMember> members;

    // 群组详情改变 键值
    public List<Integer> groupDetailChangedKeys;

    // 群管理员
    public List<String> mgrList;

    // 用户id列表
    public List<String> userIds;

    /** 禁言时长 */
    public long forbidTime;

    /** 群组禁言开启时间 */
    public long forbidStartTime;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOpUserAccount() {
        return opUserAccount;
    }

    public void setOpUserAccount(String opUserAccount) {
        this.opUserAccount = opUserAccount;
    }

    public String getOpUserName() {
        return opUserName;
    }

    public void setOpUserName(String opUserName) {
        this.opUserName = opUserName;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getUserNames() {
        return userNames;
    }

    public void setUserNames(String userNames) {
        this.userNames = userNames;
    }

    public boolean isAgree() {
        return agree;
    }

    public void setAgree(boolean agree) {
        this.agree = agree;
    }

    public boolean isHuman() {
        return human;
    }

    public void setHuman(boolean human) {
        this.human = human;
    }

    public int getJoinType() {
        return joinType;
    }

    public void setJoinType(int joinType) {
        this.joinType = joinType;
    }

    public int getToggle() {
        return toggle;
    }

    public void setToggle(int toggle) {
        this.toggle = toggle;
    }

    public int getCreateType() {
        return createType;
    }

    public void setCreateType(int createType) {
        this.createType = createType;
    }

    public int getQuitType() {
        return quitType;
    }

    public void setQuitType(int quitType) {
        this.quitType = quitType;
    }

    public SIMGroupRole getRole() {
        return role;
    }

    public void setRole(SIMGroupRole role) {
        this.role = role;
    }

    /**
     * Returns the stored list itself, so changes made through the returned list show up in this
     * element; returns null if the list was never set.
     */
    public List<SIMGroupTipsForMember> getMembers() {
        return members;
    }

    public void setMembers(List<SIMGroupTipsForMember> members) {
        this.members = members;
    }

    /**
     * Entries are meant to be NAME_CHANGE, NOTICE_CHANGE or AVATAR_CHANGE, but nothing here checks
     * that.
     */
    public List<Integer> getGroupDetailChangedKeys() {
        return groupDetailChangedKeys;
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes to it are visible
     * here.
     */
    public void setGroupDetailChangedKeys(List<Integer> groupDetailChangedKeys) {
        this.groupDetailChangedKeys = groupDetailChangedKeys;
    }

    public List<String> getMgrList() {
        return mgrList;
    }

    public void setMgrList(List<String> mgrList) {
        this.mgrList = mgrList;
    }

    public List<String> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }

    /**
     * Plain long with no unit given here; 0 is both the default and any explicit zero.
     */
    public long getForbidTime() {
        return forbidTime;
    }

    public void setForbidTime(long forbidTime) {
        this.forbidTime = forbidTime;
    }

    public long getForbidStartTime() {
        return forbidStartTime;
    }

    public void setForbidStartTime(long forbidStartTime) {
        this.forbidStartTime = forbidStartTime;
    }
}
