package com.oa8000.chat.chatMeeting.entity;

public class ChatMeetingPersonBean {
    private String userId;
    private String userName;
    private String avatar;
    private int userPosition;
    private int joinType;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getUserPosition() {
        return userPosition;
    }

    public int getJoinType() {
        return joinType;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setUserPosition(int userPosition) {
        this.userPosition = userPosition;
    }

    public void setJoinType(int joinType) {
        this.joinType = joinType;
    }
}
