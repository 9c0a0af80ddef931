/*
 * Holds one chat group's display data as an item for a BaseRecyclerViewAdapterHelper multi-type
 * list, where getItemType picks the row layout from groupType alone. The separate type field and
 * the isBigFlg and isForbidden flags are plain data that getItemType never reads.
 */
package com.oa8000.chat.contacts.im.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class GroupSortBean implements MultiItemEntity {

    private String uuid;//群uuid

    private String groupName;//群名称

    private String groupAvatar;//群头像

    /**
     * Starts false with the no-arg and the avatar constructor; only the first constructor takes it
     * from the caller.
     */
    private boolean isExpand;

    private int groupCount;//群人数

    private int groupType;//群类型

    private int isBigFlg;//大群标志

    private int isForbidden;//是否群禁止

    /**
     * Independent of getItemType, so setting it does not change which layout the adapter uses.
     */
    private int type;

    public GroupSortBean() {
    }

    /**
     * Leaves groupAvatar null and isBigFlg and isForbidden at 0; callers must set them afterwards
     * if needed.
     */
    public GroupSortBean(String uuid, String groupName, int groupCount, boolean isExpand, int groupType) {
        this.uuid = uuid;
        this.groupName = groupName;
        this.groupCount = groupCount;
        this.isExpand = isExpand;
        this.groupType = groupType;
    }

    /**
     * Always starts collapsed, and isBigFlg and isForbidden stay 0 here as well.
     */
    public GroupSortBean(String uuid, String groupName, String groupAvatar, int groupCount, int groupType) {
        this.uuid = uuid;
        this.groupName = groupName;
        this.groupAvatar = groupAvatar;
        this.groupCount = groupCount;
        this.isExpand = false;
        this.groupType = groupType;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupAvatar() {
        return groupAvatar;
    }

    public void setGroupAvatar(String groupAvatar) {
        this.groupAvatar = groupAvatar;
    }

    public int getGroupCount() {
        return groupCount;
    }

    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsBigFlg() {
        return isBigFlg;
    }

    public void setIsBigFlg(int isBigFlg) {
        this.isBigFlg = isBigFlg;
    }

    public int getIsForbidden() {
        return isForbidden;
    }

    public void setIsForbidden(int isForbidden) {
        this.isForbidden = isForbidden;
    }

    @Override
    public int getItemType() {
        // 群类型为1时使用类型1的条目布局，其余为0
        if (groupType == 1) {
            // Only an exact 1 maps to layout 1: groupType 1 gives 1, while 0, 2 or any other value
            // gives 0.
            return 1;
        } else {
            return 0;
        }
    }
}
