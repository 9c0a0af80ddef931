package com.oa8000.chat.chatPage.net.params;

/**
 * One group manager row as the group detail API returns it; ImGroupDetailResponse copies it into
 * an ImGroupManager for the database.
 */
public class ImGroupManagerResponse {
    /**
     * Fields are filled through setters and read back unchanged, and no getter derives or checks a
     * value.
     */
    private String groupId;
    private String managerType;
    /**
     * Status and flag are ints, so when absent they fall back to 0 rather than null.
     */
    private int status;
    private String createUserId;
    /**
     * createTime and updateTime are boxed Longs, so a missing time stays null instead of becoming
     * 0.
     */
    private Long createTime;
    private String updateUserId;
    private Long updateTime;
    /**
     * An int code whose values this class does not define.
     */
    private int flag;

    public String getGroupId() {
        return groupId;
    }

    public String getManagerType() {
        return managerType;
    }

    public int getStatus() {
        return status;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    /**
     * Any code that copies this into a primitive long must check it for null first, because
     * unboxing null throws a NullPointerException.
     */
    public Long getCreateTime() {
        return createTime;
    }

    public String getUpdateUserId() {
        return updateUserId;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public int getFlag() {
        return flag;
    }
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setManagerType(String managerType) {
        this.managerType = managerType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

}
