/*
 * A mutable record for one row of the meeting reservation list. It holds the meeting ids, the
 * host, the name, primitive and boxed start and end times, state and join-type codes, and
 * first-in-group and last-in-group flags used for layout. None of its setters checks a value, so
 * any grouping or ordering rule must be kept by whoever fills the beans.
 */
package com.oa8000.chat.chatMeeting.entity;

/**
 * 预约多人音视频页面 listView item
 */
public class ReserveMeetingBean {

    private String id; //多人音视频预约记录标识
    private String meetingId;//音视频标识
    private String meetingNo;//si号
    private String roomId;//房间号
    private String host;//主持人
    private String meetingName;//会议名称
    private long beginTime;//会议开始时间（联通会议中使用，设置为0）
    private long endTime;//会议结束时间（联通会议中使用，设置为0）
    /**
     * These two times are boxed Long fields, unlike beginTime and endTime, so they stay null until
     * they are set. Unboxing an unset value into a long throws NullPointerException.
     */
    private Long reserveBeginTime;//预约会议开始时间
    private Long reserveEndTime;//预约会议结束时间
    /**
     * An unset bean reads 0 for this field and for userJoinType, and 0 matches none of the listed
     * codes.
     */
    private int meetingState;//会议状态 1.会议中 2.预约会议中 3.会议已结束
    private int userJoinType;//1.发起人 2.邀请人 3.参与人
    private String beginDate;//会议开始时间
    private boolean isFirstInGroup;//在预约会议中是否第一条记录
    private boolean isLastInGroup;//在预约会议中是否最后一条记录
    /**
     * It defaults to 0, and nothing in this class ties it to a count of real members.
     */
    private int inMeetingMemberCnt;//用于会议中展示人数

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMeetingNo() {
        return meetingNo;
    }

    public void setMeetingNo(String meetingNo) {
        this.meetingNo = meetingNo;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getMeetingName() {
        return meetingName;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }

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

    /**
     * This returns the boxed value, so it may be null. Compare it with care instead of relying on
     * auto-unboxing.
     */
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

    public int getMeetingState() {
        return meetingState;
    }

    public void setMeetingState(int meetingState) {
        this.meetingState = meetingState;
    }

    public int getUserJoinType() {
        return userJoinType;
    }

    public void setUserJoinType(int userJoinType) {
        this.userJoinType = userJoinType;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public boolean isFirstInGroup() {
        return isFirstInGroup;
    }

    /**
     * The first and last flags are set separately and both default to false. A group with a single
     * record needs both of them set true, and nothing here keeps them consistent.
     */
    public void setFirstInGroup(boolean firstInGroup) {
        isFirstInGroup = firstInGroup;
    }

    public boolean isLastInGroup() {
        return isLastInGroup;
    }

    public void setLastInGroup(boolean lastInGroup) {
        isLastInGroup = lastInGroup;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getInMeetingMemberCnt() {
        return inMeetingMemberCnt;
    }

    public void setInMeetingMemberCnt(int inMeetingMemberCnt) {
        this.inMeetingMemberCnt = inMeetingMemberCnt;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }
}
