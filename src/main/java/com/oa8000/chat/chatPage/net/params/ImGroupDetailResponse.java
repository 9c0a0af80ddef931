/*
 * Extends the stored ImGroup with the group's managers and robots, so one object carries the full
 * group detail. Managers can arrive two ways: setGroupManager converts response objects into new
 * ImGroupManager beans, while setGroupManagerDbList stores a list of beans as given. setImGroup
 * fills this detail from an existing ImGroup and leaves the manager list empty.
 */
package com.oa8000.chat.chatPage.net.params;

import com.oa8000.libcore.roomdb.bean.ImGroup;
import com.oa8000.libcore.roomdb.bean.ImGroupManager;

import java.util.ArrayList;
import java.util.List;

public class ImGroupDetailResponse extends ImGroup  {
    private List<ImGroupManager> groupManager;
    private List<ImGroupRobotResponse> robots;

    public List<ImGroupManager> getGroupManager() {
        return groupManager;
    }

    /**
     * The parameter type differs from the getter's, so setting and then getting does not return
     * the same objects. A null list throws NullPointerException in the loop, and an empty list
     * yields an empty manager list.
     */
    public void setGroupManager(List<ImGroupManagerResponse> groupManager) {
        // A fresh list on every call, so any managers set before are dropped, not merged.
        this.groupManager = new ArrayList<>();
        for (ImGroupManagerResponse item:groupManager){
            ImGroupManager bean = new ImGroupManager();
            bean.setGroupId(item.getGroupId());
            bean.setManagerType(item.getManagerType());
            bean.setStatus(item.getStatus());
            bean.setCreateUserId(item.getCreateUserId());
            bean.setCreateTime(item.getCreateTime());
            bean.setUpdateUserId(item.getUpdateUserId());
            bean.setUpdateTime(item.getUpdateTime());
            bean.setFlag(item.getFlag());
            this.groupManager.add(bean);
        }

    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through getGroupManager.
     */
    public void setGroupManagerDbList(List<ImGroupManager> groupManager) {
        this.groupManager = groupManager;
    }

    public List<ImGroupRobotResponse> getRobots() {
        return robots;
    }

    public void setRobots(List<ImGroupRobotResponse> robots) {
        this.robots = robots;
    }

    public void setImGroup(ImGroup imGroup) {
        // Calling the converting setter with an empty list resets managers to a new empty list.
        // Robots are left as they were.
        setGroupManager(new ArrayList<>());
        setId(imGroup.getId());
        setGroupId(imGroup.getGroupId());
        setDescription(imGroup.getDescription());
        setType(imGroup.getType());
        setCreateDate(imGroup.getCreateDate());
        setNum(imGroup.getNum());
        setGroupKey(imGroup.getGroupKey());
        setMembers(imGroup.getMembers());
        setGroupMembers(imGroup.getGroupMembers());
        setSimGroupId(imGroup.getSimGroupId());
        setNotice(imGroup.getNotice());
        setInviteMode(imGroup.getInviteMode());
        setChecked(imGroup.isChecked());
        setGroupPosition(imGroup.getGroupPosition());
        setIsForbidden(imGroup.getIsForbidden());
        setIsForbiddenSys(imGroup.getIsForbiddenSys());
        setIsBigFlg(imGroup.getIsBigFlg());
        setUuid(imGroup.getUuid());
        setName(imGroup.getName());
        setAvatar(imGroup.getAvatar());
        setNoDisturb(imGroup.getNoDisturb());
        setOnTop(imGroup.getOnTop());
        setNotifyType(imGroup.getNotifyType());
        setMyGroupNickname(imGroup.getMyGroupNickname());
        setHideNickname(imGroup.isHideNickname());
    }
}
