package com.oa8000.chat.chatPage.net.params;

import java.util.ArrayList;

public class ImCallParam {
    private String msgId;
    private String toId;
    private int type;
    private String fromId;
    private ArrayList alts;
    private String payload;
    private ImCallParam.CallExtra extra;
    private String sendDeviceId;
    private String tblKey;
    private String uuid;
    private String content;
    private String replyInfo;
    private String extraData;
    private String attachAttr;
    private String filePath;
    private String thumbnail;
    private String fileKey;
    private String meetingNo;
    private String roomId;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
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

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public ArrayList getAlts() {
        return alts;
    }

    public void setAlts(ArrayList alts) {
        this.alts = alts;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public ImCallParam.CallExtra getExtra() {
        return extra;
    }

    public void setExtra(ImCallParam.CallExtra extra) {
        this.extra = extra;
    }

    public String getSendDeviceId() {
        return sendDeviceId;
    }

    public void setSendDeviceId(String sendDeviceId) {
        this.sendDeviceId = sendDeviceId;
    }

    public String getTblKey() {
        return tblKey;
    }

    public void setTblKey(String tblKey) {
        this.tblKey = tblKey;
    }

    public String getUuid() {
        return uuid;
    }

    public String getContent() {
        return content;
    }

    public String getReplyInfo() {
        return replyInfo;
    }

    public String getExtraData() {
        return extraData;
    }

    public String getAttachAttr() {
        return attachAttr;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getFileKey() {
        return fileKey;
    }

    public String getMeetingNo() {
        return meetingNo;
    }

    public String getRoomId() {
        return roomId;
    }

    public static class CallExtra {
        private int type;
        private int cnt;
        private String groupId;
        private String meetingId;
        private String meetingNo;
        private String room;
        private String roomUrl;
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
