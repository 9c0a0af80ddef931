/*
 * Carries one message-centre notice as a mutable holder. Each field has a plain getter and setter
 * with no validation or derived logic. The creation time is kept twice, as createTime and
 * createTimeString, and setting one leaves the other unchanged, so whoever fills the object must
 * keep the two in step. Counts and flags are primitive ints and a boolean, so an unset one reads
 * as 0 or false rather than null.
 */
package com.oa8000.libcore.roomdb.bean;

import java.util.Date;

/**
 * A notice of the message centre (table msg_main_db).
 */
public class MsgMainDb {

    private int id;
    private String customMsg;
    private String classType;
    private String title;
    private String content;
    /**
     * Primitive int, so a notice built without calling the setter reports 0 unread.
     */
    private int unReadNum;
    /**
     * Kept as an int rather than a boolean; the setter accepts any int value unchanged.
     */
    private int isDeleteFlag;
    private Date createTime;
    private String createTimeString;
    /**
     * chatId and senderId are free strings with no link checked here to any other table.
     */
    private String chatId;
    private String senderId;
    /**
     * Not stored: whether the notice is new.
     */
    private boolean newFlag;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCustomMsg() {
        return customMsg;
    }

    public void setCustomMsg(String customMsg) {
        this.customMsg = customMsg;
    }

    public String getClassType() {
        return classType;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }

    public int getIsDeleteFlag() {
        return isDeleteFlag;
    }

    public void setIsDeleteFlag(int isDeleteFlag) {
        this.isDeleteFlag = isDeleteFlag;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getCreateTimeString() {
        return createTimeString;
    }

    public void setCreateTimeString(String createTimeString) {
        this.createTimeString = createTimeString;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public boolean isNewFlag() {
        return newFlag;
    }

    public void setNewFlag(boolean newFlag) {
        this.newFlag = newFlag;
    }
}
