package com.oa8000.chat.friend.bean;


public class FriendBean {
    private String uuid;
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

}
