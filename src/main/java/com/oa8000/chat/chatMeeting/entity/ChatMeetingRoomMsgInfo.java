package com.oa8000.chat.chatMeeting.entity;


public class ChatMeetingRoomMsgInfo {
    private String roomType;
    private String roomMsgSerialId;
    private String meetingId;
    private String roomMsgId;
    private String senderUid;
    private String senderName;

    public String getRoomType() {
        return roomType;
    }

    public String getRoomMsgSerialId() {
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

}
