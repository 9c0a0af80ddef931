/*
 * Holds one friend entry: a uuid, user and department names, an avatar, a remark and a chat flag,
 * each behind plain accessors.
 */
package com.oa8000.chat.friend.bean;

public class FriendBean {
    /**
     * uuid and the String fields below start null.
     */
    private String uuid;
    /**
     * A primitive boolean, so it is false until set; its getter uses the is prefix, isChatFlag.
     */
    private boolean chatFlag;
    private String userName;
    private String deptName;
    private String avatar;
    private String remark;

    public String getUuid() {
        return uuid;
    }

    public boolean isChatFlag() {
        return chatFlag;
    }

    public String getUserName() {
        return userName;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getRemark() {
        return remark;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setChatFlag(boolean chatFlag) {
        this.chatFlag = chatFlag;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
