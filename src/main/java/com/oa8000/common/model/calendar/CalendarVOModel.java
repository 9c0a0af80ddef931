/*
 * Carries one calendar entry: ids, title and memo, owner, a linked item, a time span, int flags,
 * repeat and reminder settings, and other users. Getters and setters only read and write fields;
 * the class computes nothing and keeps no two fields in step.
 */
package com.oa8000.common.model.calendar;

import java.io.Serializable;
import java.util.Date;

public class CalendarVOModel implements Serializable {
    private String calendarDetailId;
    private String title;
    private String memo;
    private String userId;
    private String userName;
    private String pageId;
    private String linkId;
    private String linkType;
    /**
     * startTime and overTime hold the span as Date objects, while startTimeMil and endTimeMil hold
     * it again as long values; setting one pair does not update the other, so a caller that
     * changes one pair has to change the other itself to keep them matching.
     */
    private Date startTime;
    private Date overTime;
    private long startTimeMil;
    private long endTimeMil;
    /**
     * These int fields default to 0 when never set and no range is checked, so a stored 0 cannot
     * be told apart from an unset value.
     */
    private int state;
    private int btnType;
    private int important;
    private int isFullDayCalendar;
    private int myOwnFlag;
    private int calendarCircleType;
    /**
     * Unlike the other numeric fields, calendarCircleDetail is an Integer, so it can be null, and
     * null is a different state from 0.
     */
    private Integer calendarCircleDetail;
    private int awokeTimeslice;
    /**
     * awokeTimeslice and awokeConfig are set independently; nothing here ties the number to the
     * text.
     */
    private String awokeConfig;
    private String weekFesFlag;
    /**
     * otherUserList and otherUserListName are two plain strings; this class does not split them or
     * check that their entries line up.
     */
    private String otherUserList;
    private String otherUserListName;

    public String getCalendarDetailId() {
        return calendarDetailId;
    }

    public void setCalendarDetailId(String calendarDetailId) {
        this.calendarDetailId = calendarDetailId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public Date getStartTime() {
        return startTime;
    }

    /**
     * The Date is stored by reference, and Date is mutable, so changing that object after the call
     * also changes this entry.
     */
    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getOverTime() {
        return overTime;
    }

    public void setOverTime(Date overTime) {
        this.overTime = overTime;
    }

    public long getStartTimeMil() {
        return startTimeMil;
    }

    public void setStartTimeMil(long startTimeMil) {
        this.startTimeMil = startTimeMil;
    }

    public long getEndTimeMil() {
        return endTimeMil;
    }

    public void setEndTimeMil(long endTimeMil) {
        this.endTimeMil = endTimeMil;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getBtnType() {
        return btnType;
    }

    public void setBtnType(int btnType) {
        this.btnType = btnType;
    }

    public int getImportant() {
        return important;
    }

    public void setImportant(int important) {
        this.important = important;
    }

    public int getIsFullDayCalendar() {
        return isFullDayCalendar;
    }

    public void setIsFullDayCalendar(int isFullDayCalendar) {
        this.isFullDayCalendar = isFullDayCalendar;
    }

    public int getMyOwnFlag() {
        return myOwnFlag;
    }

    public void setMyOwnFlag(int myOwnFlag) {
        this.myOwnFlag = myOwnFlag;
    }

    public int getCalendarCircleType() {
        return calendarCircleType;
    }

    public void setCalendarCircleType(int calendarCircleType) {
        this.calendarCircleType = calendarCircleType;
    }

    public Integer getCalendarCircleDetail() {
        return calendarCircleDetail;
    }

    /**
     * Null is accepted and returned as null by the getter; unboxing that result to int would throw
     * a NullPointerException.
     */
    public void setCalendarCircleDetail(Integer calendarCircleDetail) {
        this.calendarCircleDetail = calendarCircleDetail;
    }

    public int getAwokeTimeslice() {
        return awokeTimeslice;
    }

    public void setAwokeTimeslice(int awokeTimeslice) {
        this.awokeTimeslice = awokeTimeslice;
    }

    public String getAwokeConfig() {
        return awokeConfig;
    }

    public void setAwokeConfig(String awokeConfig) {
        this.awokeConfig = awokeConfig;
    }

    public String getWeekFesFlag() {
        return weekFesFlag;
    }

    public void setWeekFesFlag(String weekFesFlag) {
        this.weekFesFlag = weekFesFlag;
    }

    public String getOtherUserList() {
        return otherUserList;
    }

    public void setOtherUserList(String otherUserList) {
        this.otherUserList = otherUserList;
    }

    public String getOtherUserListName() {
        return otherUserListName;
    }

    public void setOtherUserListName(String otherUserListName) {
        this.otherUserListName = otherUserListName;
    }
}
