/*
 * Holds one conversation row, with its sender, group and last-message fields passed in and out
 * through getters and setters without checks. Every field is a String except id, an Integer, so a
 * missing value is null rather than 0 or an empty string.
 */
package com.oa8000.libcore.roomdb.bean;

/**
 * A conversation of the earlier chat (table ChatNewDb) with its last message; messageId is the conversation id.
 */
public class ChatNewDb {

    /**
     * Null until set; unboxing a null id into an int throws NullPointerException.
     */
    private Integer id;
    private String messageId;
    private String userId;
    private String sender;
    private String senderName;
    private String groupId;
    private String groupName;
    private String groupType;
    private String typeFlg;
    private String content;
    private String imagePath;
    /**
     * sendTime, createTime and updateTime are text, so ordering conversations by them works only
     * if all values share one sortable format.
     */
    private String sendTime;
    private String createTime;
    private String updateTime;
    /**
     * uncheckNum is a count held as text. Callers have to parse it, and parsing fails on null or
     * non-numeric text.
     */
    private String uncheckNum;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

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

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getTypeFlg() {
        return typeFlg;
    }

    public void setTypeFlg(String typeFlg) {
        this.typeFlg = typeFlg;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUncheckNum() {
        return uncheckNum;
    }

    public void setUncheckNum(String uncheckNum) {
        this.uncheckNum = uncheckNum;
    }
}
