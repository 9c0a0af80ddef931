package com.oa8000.chat.chatPage.net.params;


public class ImReadUnreadResponse {
    private String groupMembers;
    private String uuid;
    private String msgId;
    private boolean readed;
    private String simMsgId;
    private String fileKey;
    private String simUserId;
    private String tblKey;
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
    private String roomId;
    private String serverUrl;
    private String invitationCode;
    private String id;
    private String meetingNo;
    private String beginTime;
    private String userAllCount;
    private String pReaded;
    private String pAll;
    private String domain;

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

    public String getMsgId() {
        return msgId;
    }

    public boolean isReaded() {
        return readed;
    }

    public String getSimMsgId() {
        return simMsgId;
    }

    public String getFileKey() {
        return fileKey;
    }

    public String getSimUserId() {
        return simUserId;
    }

    public String getTblKey() {
        return tblKey;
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

    public String getMeetingNo() {
        return meetingNo;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getUserAllCount() {
        return userAllCount;
    }

    public String getPReaded() {
        return pReaded;
    }

    public String getPAll() {
        return pAll;
    }

    public String getDomain() {
        return domain;
    }

}
