package com.oa8000.chat.chatMeeting.entity;

import java.util.List;

public class ChatMeetingHistoryInfoBean {
    private long beginTime;
    private long endTime;
    private String meetingName;
    private String meetingNo;
    private String hostName;
    private String hostId;
    private long reserveBeginTime;
    private long reserveEndTime;
    private long joinTime;
    private long leaveTime;
    private List meetingUserS;
    private List<ChatMeetingChatMsgBean> meetingMsgs;
    private String meetingId;
    private String roomId;

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getMeetingName() {
        return meetingName;
    }

    public String getMeetingNo() {
        return meetingNo;
    }

    public String getHostName() {
        return hostName;
    }

    public String getHostId() {
        return hostId;
    }

    public long getReserveBeginTime() {
        return reserveBeginTime;
    }

    public long getReserveEndTime() {
        return reserveEndTime;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public long getLeaveTime() {
        return leaveTime;
    }

    public List getMeetingUserS() {
        return meetingUserS;
    }

    public List<ChatMeetingChatMsgBean> getMeetingMsgs() {
        return meetingMsgs;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }

    public void setMeetingNo(String meetingNo) {
        this.meetingNo = meetingNo;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public void setReserveBeginTime(long reserveBeginTime) {
        this.reserveBeginTime = reserveBeginTime;
    }

    public void setReserveEndTime(long reserveEndTime) {
        this.reserveEndTime = reserveEndTime;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public void setLeaveTime(long leaveTime) {
        this.leaveTime = leaveTime;
    }

    public void setMeetingUserS(List meetingUserS) {
        this.meetingUserS = meetingUserS;
    }

    public void setMeetingMsgs(List<ChatMeetingChatMsgBean> meetingMsgs) {
        this.meetingMsgs = meetingMsgs;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
