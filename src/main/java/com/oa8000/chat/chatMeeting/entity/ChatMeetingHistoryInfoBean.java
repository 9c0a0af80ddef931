package com.oa8000.chat.chatMeeting.entity;

import java.util.List;

public class ChatMeetingHistoryInfoBean {
    private long beginTime;
    private long endTime;
    private String result;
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

}
