/*
 * Carries the fields of one push notice: msgId, two int codes type and sonType, the strings
 * tblKey, room, fromId, receiverUserId and groupKey, and a long clickTime. Every field has a plain
 * getter and setter and starts at null or 0, so a field that was never set reads back that way.
 */
package com.oa8000.common.bean;

public class ImPushNoticeBean {

    private String msgId;

    private int type;

    private int sonType;

    private String tblKey;

    private String room;

    private String fromId;

    private String receiverUserId;

    private String groupKey;

    private long clickTime;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSonType() {
        return sonType;
    }

    public void setSonType(int sonType) {
        this.sonType = sonType;
    }

    public String getTblKey() {
        return tblKey;
    }

    public void setTblKey(String tblKey) {
        this.tblKey = tblKey;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getReceiverUserId() {
        return receiverUserId;
    }

    public void setReceiverUserId(String receiverUserId) {
        this.receiverUserId = receiverUserId;
    }

    public String getGroupKey() {
        return groupKey;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    public long getClickTime() {
        return clickTime;
    }

    public void setClickTime(long clickTime) {
        this.clickTime = clickTime;
    }

    /**
     * Builds one line listing every field. String fields are wrapped in single quotes and a null
     * one prints as 'null', for example msgId='null', so in this text an unset string looks the
     * same as the literal word null.
     */
    @Override
    public String toString() {
        return "ImPushNoticeBean{" +
                "msgId='" + msgId + '\'' +
                ", type=" + type +
                ", sonType=" + sonType +
                ", tblKey='" + tblKey + '\'' +
                ", room='" + room + '\'' +
                ", fromId='" + fromId + '\'' +
                ", receiverUserId='" + receiverUserId + '\'' +
                ", groupKey='" + groupKey + '\'' +
                ", clickTime=" + clickTime +
                '}';
    }
}
