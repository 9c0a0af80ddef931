/*
 * Keeps one call message as plain fields, with the routing data on the outer object and the
 * meeting details in a nested CallExtra attached through setExtra. The accessors neither check nor
 * copy anything, so each getter returns exactly the object last set, including the list and the
 * CallExtra.
 */
package com.oa8000.chat.chatPage.net.params;

import java.util.List;

/**
 * An audio/video call message: sent to the IM call API and kept by ChatCallManager while the call
 * lasts; extra holds the room and meeting of the call.
 */
public class ImCallParam {
    /**
     * Boxed, so it stays null until a value is set, and unboxing it while it is still null throws
     * a NullPointerException.
     */
    private Long msgId;
    private String toId;
    /**
     * Primitive, so an unset type reads as 0 rather than null.
     */
    private int type;
    private String fromId;
    /**
     * Stored by reference, so later changes to the caller's list show through getAlts.
     */
    private List<String> alts;
    private String payload;
    /**
     * Also stored by reference, so changes made to the CallExtra that getExtra returns change this
     * message too.
     */
    private CallExtra extra;
    private String sendDeviceId;
    private String tblKey;

    public Long getMsgId() {
        return msgId;
    }

    public void setMsgId(Long msgId) {
        this.msgId = msgId;
    }

    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public List<String> getAlts() {
        return alts;
    }

    public void setAlts(List<String> alts) {
        this.alts = alts;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public CallExtra getExtra() {
        return extra;
    }

    public void setExtra(CallExtra extra) {
        this.extra = extra;
    }

    public void setSendDeviceId(String sendDeviceId) {
        this.sendDeviceId = sendDeviceId;
    }

    /**
     * Details of the call itself, namely meeting id and number, room and its URL, time bounds, a
     * count and a group id. Its type field is separate from the type of the outer message.
     */
    public static class CallExtra {
        /**
         * The int and long fields read 0 when they are never set, so a real 0 cannot be told apart
         * from an absent value.
         */
        private int type;
        private int cnt;
        private String groupId;
        private String meetingId;
        private String meetingNo;
        private String room;
        private String roomUrl;
        /**
         * Both times are primitive longs that stay 0 until they are set.
         */
        private long startTime;
        private long endTime;
        private String createUuid;
        private String password;
        private String tblKey;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getCnt() {
            return cnt;
        }

        public void setCnt(int cnt) {
            this.cnt = cnt;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getMeetingId() {
            return meetingId;
        }

        public void setMeetingId(String meetingId) {
            this.meetingId = meetingId;
        }

        public String getMeetingNo() {
            return meetingNo;
        }

        public void setMeetingNo(String meetingNo) {
            this.meetingNo = meetingNo;
        }

        public String getRoom() {
            return room;
        }

        public void setRoom(String room) {
            this.room = room;
        }

        public String getRoomUrl() {
            return roomUrl;
        }

        public void setRoomUrl(String roomUrl) {
            this.roomUrl = roomUrl;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setCreateUuid(String createUuid) {
            this.createUuid = createUuid;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setTblKey(String tblKey) {
            this.tblKey = tblKey;
        }
    }
}
