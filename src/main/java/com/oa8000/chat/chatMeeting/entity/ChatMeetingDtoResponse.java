package com.oa8000.chat.chatMeeting.entity;

public class ChatMeetingDtoResponse {
    private Long reserveBeginTime;
    private Long reserveEndTime;
    private Long beginTime;
    private Long endTime;
    private String meetingNo;
    private String meetingName;
    private String roomId;
    private String serverUrl;
    private String invitationCode;
    private String id;
    private int userAllCount;
    private int inMeetingFlg;
    private int meetingType;
    private Long createTime;
    private int onPassword;
    private String roomPassword;
    private String createUserName;
    private String createUserId;
    private String hostName;
    private String host;
    private int myOnAudio;
    private int myOnVideo;
    private boolean close;
    private String info;
    private int meetingState;
    private int joinType;

    public Long getReserveBeginTime() {
        return reserveBeginTime;
    }

    public void setReserveBeginTime(Long reserveBeginTime) {
        this.reserveBeginTime = reserveBeginTime;
    }

    public Long getReserveEndTime() {
        return reserveEndTime;
    }

    public void setReserveEndTime(Long reserveEndTime) {
        this.reserveEndTime = reserveEndTime;
    }

    public Long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(Long beginTime) {
        this.beginTime = beginTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public String getMeetingNo() {
        return meetingNo;
    }

    public void setMeetingNo(String meetingNo) {
        this.meetingNo = meetingNo;
    }

    public String getMeetingName() {
        return meetingName;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public String getId() {
        return id;
    }

    public int getUserAllCount() {
        return userAllCount;
    }

    public int getInMeetingFlg() {
        return inMeetingFlg;
    }

    public int getMeetingType() {
        return meetingType;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public int getOnPassword() {
        return onPassword;
    }

    public String getRoomPassword() {
        return roomPassword;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public String getHostName() {
        return hostName;
    }

    public String getHost() {
        return host;
    }

    public boolean isClose() {
        return close;
    }

    public String getInfo() {
        return info;
    }

    public int getMeetingState() {
        return meetingState;
    }

    public int getJoinType() {
        return joinType;
    }

    public int getMyOnAudio() {
        return myOnAudio;
    }

    public int getMyOnVideo() {
        return myOnVideo;
    }

    public void setHost(String host) {
        this.host = host;
    }
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserAllCount(int userAllCount) {
        this.userAllCount = userAllCount;
    }

    public void setInMeetingFlg(int inMeetingFlg) {
        this.inMeetingFlg = inMeetingFlg;
    }

    public void setMeetingType(int meetingType) {
        this.meetingType = meetingType;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setOnPassword(int onPassword) {
        this.onPassword = onPassword;
    }

    public void setRoomPassword(String roomPassword) {
        this.roomPassword = roomPassword;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public void setMyOnAudio(int myOnAudio) {
        this.myOnAudio = myOnAudio;
    }

    public void setMyOnVideo(int myOnVideo) {
        this.myOnVideo = myOnVideo;
    }

    public void setClose(boolean close) {
        this.close = close;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setMeetingState(int meetingState) {
        this.meetingState = meetingState;
    }

    public void setJoinType(int joinType) {
        this.joinType = joinType;
    }
}
