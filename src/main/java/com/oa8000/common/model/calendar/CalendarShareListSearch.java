/*
 * Gathers filter values for a calendar share list query, all held as Strings, with bean accessors
 * and no logic of its own.
 */
package com.oa8000.common.model.calendar;

import java.io.Serializable;

public class CalendarShareListSearch implements Serializable {
    private String userId;
    private String searchType;
    /**
     * The start and end dates are kept as raw text; nothing here parses them or checks that the
     * start falls before the end.
     */
    private String calendarStartDate;
    private String calendarEndDate;
    /**
     * State and show status are free text too, so the accepted values are fixed by the code that
     * fills and reads them, not here.
     */
    private String calendarState;
    private String calendarShowStatus;
    /**
     * otherData is an extra string whose shape this class does not define.
     */
    private String otherData;

    public CalendarShareListSearch() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public String getCalendarStartDate() {
        return calendarStartDate;
    }

    public void setCalendarStartDate(String calendarStartDate) {
        this.calendarStartDate = calendarStartDate;
    }

    public String getCalendarEndDate() {
        return calendarEndDate;
    }

    public void setCalendarEndDate(String calendarEndDate) {
        this.calendarEndDate = calendarEndDate;
    }

    public String getCalendarState() {
        return calendarState;
    }

    public void setCalendarState(String calendarState) {
        this.calendarState = calendarState;
    }

    public String getCalendarShowStatus() {
        return calendarShowStatus;
    }

    public void setCalendarShowStatus(String calendarShowStatus) {
        this.calendarShowStatus = calendarShowStatus;
    }

    public String getOtherData() {
        return otherData;
    }

    public void setOtherData(String otherData) {
        this.otherData = otherData;
    }
}
