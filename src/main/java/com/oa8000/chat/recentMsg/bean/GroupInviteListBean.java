package com.oa8000.chat.recentMsg.bean;

/**
 * A group with requests to join that this user may approve, from the group invite list API.
 */
public class GroupInviteListBean {
    private String groupId;
    private String groupName;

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
}
