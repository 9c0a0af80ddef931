/*
 * Holds one entry of a plus-one info response, made of a user's id, name and avatar plus a payload
 * and a time. All five fields are Strings with plain accessors, so time arrives as text and
 * nothing is parsed, checked or given a default beyond null.
 */
package com.oa8000.chat.chatPage.net.params;

public class ImChatPlusOneInfoResponse {
    private String userAvatar;
    private String userId;
    private String userName;
    private String payload;
    private String time;

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getPayload() {
        return payload;
    }

    public String getTime() {
        return time;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
