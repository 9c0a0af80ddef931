/*
 * Carries one meeting room's details as plain properties: ID, name, capacity, manager ID and name,
 * attributes and their ID string, memo, allowed user count and user IDs, creator ID, and a
 * selection flag. Every value except choiceFlg is a String with no parsing or checks, so string
 * fields read as null until set.
 */
package com.oa8000.common.model.meeting;

/**
 * 会议室信息 MeetingRoomModel
 */
public class MeetingRoomModel {

    /**
     * Being a primitive boolean, it reads as false until setChoiceFlg(true) is called, so an unset
     * room counts as not chosen.
     */
    private boolean choiceFlg;

    public boolean isChoiceFlg() {
        return choiceFlg;
    }

    public void setChoiceFlg(boolean choiceFlg) {
        this.choiceFlg = choiceFlg;
    }

    //会议室ID
    private String meetingRoomId;

    public String getMeetingRoomId() {
        return meetingRoomId;
    }

    public void setMeetingRoomId(String meetingRoomId) {
        this.meetingRoomId = meetingRoomId;
    }

    //会议室名
    private String roomName;

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    //会议室人数
    private String roomCapacity;

    /**
     * Capacity is kept as text, so a caller that compares or sums it must parse it first; null or
     * non-numeric values pass through unchanged.
     */
    public String getRoomCapacity() {
        return roomCapacity;
    }

    public void setRoomCapacity(String roomCapacity) {
        this.roomCapacity = roomCapacity;
    }

    //会议室负责人
    private String roomManager;

    public String getRoomManager() {
        return roomManager;
    }

    public void setRoomManager(String roomManager) {
        this.roomManager = roomManager;
    }

    //会议室管理员姓名
    private String roomManagerName;

    public String getRoomManagerName() {
        return roomManagerName;
    }

    public void setRoomManagerName(String roomManagerName) {
        this.roomManagerName = roomManagerName;
    }

    //会议室属性
    private String roomDesc;

    /**
     * roomDesc and roomDescIds are separate fields, and setting one never updates the other, so a
     * caller must keep them matched.
     */
    public String getRoomDesc() {
        return roomDesc;
    }

    public void setRoomDesc(String roomDesc) {
        this.roomDesc = roomDesc;
    }
    
    //会议室属性ID串
    private String roomDescIds;

    public String getRoomDescIds() {
		return roomDescIds;
	}

	public void setRoomDescIds(String roomDescIds) {
		this.roomDescIds = roomDescIds;
	}

	//会议室说明
    private String roomMemo;

    public String getRoomMemo() {
        return roomMemo;
    }

    public void setRoomMemo(String roomMemo) {
        this.roomMemo = roomMemo;
    }

    //使用人数
    private String allowUserNum;

    /**
     * Like roomCapacity, this count is a String, and nothing checks it against allowUserIdList.
     */
    public String getAllowUserNum() {
        return allowUserNum;
    }

    public void setAllowUserNum(String allowUserNum) {
        this.allowUserNum = allowUserNum;
    }

    //使用人员id串
    private String allowUserIdList;

    /**
     * All user IDs sit in one string; this class defines no separator and does no splitting.
     */
    public String getAllowUserIdList() {
        return allowUserIdList;
    }

    public void setAllowUserIdList(String allowUserIdList) {
        this.allowUserIdList = allowUserIdList;
    }

    //创建人ID
    private String createUserId;

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }
}
