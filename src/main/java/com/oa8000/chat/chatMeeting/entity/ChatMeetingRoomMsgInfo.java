package com.oa8000.chat.chatMeeting.entity;

public class ChatMeetingRoomMsgInfo {
    private int roomType;
    private int roomMsgSerialId;
    private String meetingId;
    private String roomMsgId;
    private String senderUid;
    private String senderName;

    public int getRoomType() {
        return roomType;
    }

    public int getRoomMsgSerialId() {
        return roomMsgSerialId;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public String getRoomMsgId() {
        return roomMsgId;
    }

    public String getSenderUid() {
        return senderUid;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setRoomMsgSerialId(int roomMsgSerialId) {
        this.roomMsgSerialId = roomMsgSerialId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public void setRoomMsgId(String roomMsgId) {
        this.roomMsgId = roomMsgId;
    }

    public void setSenderUid(String senderUid) {
        this.senderUid = senderUid;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }
}
