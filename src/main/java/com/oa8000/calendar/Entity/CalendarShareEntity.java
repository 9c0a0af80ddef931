/*
 * Holds one shared calendar entry as the shared list shows it: its detail id, memo, start and end
 * times, the user's name, and its status both as a number and as display text. Values are only
 * read here, through the getters.
 */
package com.oa8000.calendar.Entity;

import com.oa8000.common.entity.RecordTime;

/**
 * One row of the shared-calendar list (calendarService fetchCalendarListForList).
 */
public class CalendarShareEntity {
    private String calendarDetailId;
    private String memo;
    private RecordTime startTime;
    private RecordTime overTime;
    private String userName;
    private String calendarStatusText;
    private int calendarStatus;

    public String getCalendarDetailId() {
        return calendarDetailId;
    }

    public String getMemo() {
        return memo;
    }

    public RecordTime getStartTime() {
        return startTime;
    }

    public RecordTime getOverTime() {
        return overTime;
    }

    public String getUserName() {
        return userName;
    }

    public String getCalendarStatusText() {
        return calendarStatusText;
    }

    public int getCalendarStatus() {
        return calendarStatus;
    }
}
