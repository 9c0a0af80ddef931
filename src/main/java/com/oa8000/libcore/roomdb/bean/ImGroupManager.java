/*
 * Holds one manager record for a group: the manager type, a status and flag code, and who created
 * and last updated the record and when. It is a plain field holder with no logic and no link to
 * ImContact or ImGroupMember.
 */
package com.oa8000.libcore.roomdb.bean;

/**
 * A manager of a group (table ImGroupManager).
 */
public class ImGroupManager {

    /**
     * The accessors follow the field name as it stands, get_id and set_id, so bean-style property
     * mapping sees this property as _id.
     */
    private Long _id;
    private String groupId;
    private String managerType;
    /**
     * status and flag are ints that start at 0, while createTime and updateTime are boxed and
     * start at null.
     */
    private int status;
    private String createUserId;
    private Long createTime;
    private String updateUserId;
    private Long updateTime;
    private int flag;

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getManagerType() {
        return managerType;
    }

    public void setManagerType(String managerType) {
        this.managerType = managerType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getUpdateUserId() {
        return updateUserId;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
