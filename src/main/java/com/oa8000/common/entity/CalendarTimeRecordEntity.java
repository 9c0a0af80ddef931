/*
 * A start and an end time as longs, both 0 until set, with plain getters and setters.
 */
package com.oa8000.common.entity;

public class CalendarTimeRecordEntity {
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
