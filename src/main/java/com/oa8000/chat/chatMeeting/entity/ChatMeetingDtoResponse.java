package com.oa8000.chat.chatMeeting.entity;


public class ChatMeetingDtoResponse {
    private boolean result;
    private String groupMembers;
    private String uuid;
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
    private String groupId;
    private String groupKey;
    private String members;
    private String name;
    private String avatar;
    private String onTop;
    private String noDisturb;
    private String notifyType;
    private String groupPosition;
    private String type;
    private String isBigFlg;
    private String isForbidden;
    private String isForbiddenSys;
    private String groupManager;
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

    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getGroupMembers() {
        return groupMembers;
    }

    public void setGroupMembers(String groupMembers) {
        this.groupMembers = groupMembers;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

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

    public String getGroupId() {
        return groupId;
    }

    public String getGroupKey() {
        return groupKey;
    }

    public String getMembers() {
        return members;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getOnTop() {
        return onTop;
    }

    public String getNoDisturb() {
        return noDisturb;
    }

    public String getNotifyType() {
        return notifyType;
    }

    public String getGroupPosition() {
        return groupPosition;
    }

    public String getType() {
        return type;
    }

    public String getIsBigFlg() {
        return isBigFlg;
    }

    public String getIsForbidden() {
        return isForbidden;
    }

    public String getIsForbiddenSys() {
        return isForbiddenSys;
    }

    public String getGroupManager() {
        return groupManager;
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
}
