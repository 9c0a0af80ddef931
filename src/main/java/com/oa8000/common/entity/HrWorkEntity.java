/*
 * One work period held as strings: start and end times plus the on and off records. Every field is
 * null until set, and no parsing or formatting happens here.
 */
package com.oa8000.common.entity;

public class HrWorkEntity {
    private String startTime;
    private String endTime;
    /**
     * Kept as received; this class reads no format from it.
     */
    private String onRecord;
    private String offRecord;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getOnRecord() {
        return onRecord;
    }

    public void setOnRecord(String onRecord) {
        this.onRecord = onRecord;
    }

    public String getOffRecord() {
        return offRecord;
    }

    public void setOffRecord(String offRecord) {
        this.offRecord = offRecord;
    }
}
