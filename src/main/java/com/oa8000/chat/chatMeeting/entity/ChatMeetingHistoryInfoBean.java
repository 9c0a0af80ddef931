package com.oa8000.chat.chatMeeting.entity;

import java.util.List;

public class ChatMeetingHistoryInfoBean {
    private int beginTime;
    private String endTime;
    private String result;
    private String meetingName;
    private String meetingNo;
    private String hostName;
    private String hostId;
    private String reserveBeginTime;
    private String reserveEndTime;
    private int joinTime;
    private long leaveTime;
    private List meetingUserS;
    private List meetingMsgs;
    private String meetingId;
    private String roomId;

    public int getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(int beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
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

    public String getReserveBeginTime() {
        return reserveBeginTime;
    }

    public String getReserveEndTime() {
        return reserveEndTime;
    }

    public int getJoinTime() {
        return joinTime;
    }

    public long getLeaveTime() {
        return leaveTime;
    }

    public List getMeetingUserS() {
        return meetingUserS;
    }

    public List getMeetingMsgs() {
        return meetingMsgs;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public String getRoomId() {
        return roomId;
    }

}
