package com.oa8000.chat.chatMeeting.entity;


public class ChatMeetingPersonBean {
    private String userId;
    private String userName;
    private String result;
    private String uuid;
    private String audioPeerTrack;
    private String videoPeerTrack;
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

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getUuid() {
        return uuid;
    }

    public String getAudioPeerTrack() {
        return audioPeerTrack;
    }

    public String getVideoPeerTrack() {
        return videoPeerTrack;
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

}
