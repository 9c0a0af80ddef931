/*
 * Holds a start and an end as long values; no unit is fixed here and nothing checks that endTime
 * is not earlier than startTime.
 */
package com.oa8000.common.model.calendar;

import java.io.Serializable;

public class CalendarTimeRecord implements Serializable {
    private long startTime;
    private long endTime;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
