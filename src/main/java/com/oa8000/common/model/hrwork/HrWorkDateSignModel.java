/*
 * Holds one staff member's attendance row for a single work date: identity and department strings,
 * three RecordTime values for the date, sign-in and sign-out, and paired status strings for
 * check-in and check-out. The three Date getters convert the stored RecordTime fields on demand by
 * calling currentDate(), and return null when that field was never set, so callers can read either
 * form without their own null checks. Setters only store values; nothing is computed or validated
 * when the row is filled.
 */
package com.oa8000.common.model.hrwork;

import com.oa8000.common.entity.RecordTime;

import java.util.Date;

public class HrWorkDateSignModel {
    private String hrWorkNewId;
    private String staffName;
    private String staffNumber;
    private String deptName;
    private RecordTime workDate;
    private RecordTime startTime;
    private RecordTime endTime;
    /**
     * Paired with checkinStatus; the two strings are set separately and nothing here keeps them
     * consistent, so whoever fills the row must set both.
     */
    private String checkinStatusInt;
    private String checkinStatus;
    /**
     * Same pairing for sign-out: checkoutStatusInt and checkoutStatus are independent fields.
     */
    private String checkoutStatusInt;
    private String checkoutStatus;

    public RecordTime getEndTime() {
        return endTime;
    }

    public void setEndTime(RecordTime endTime) {
        this.endTime = endTime;
    }

    public String getHrWorkNewId() {
        return hrWorkNewId;
    }

    public void setHrWorkNewId(String hrWorkNewId) {
        this.hrWorkNewId = hrWorkNewId;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getStaffNumber() {
        return staffNumber;
    }

    public void setStaffNumber(String staffNumber) {
        this.staffNumber = staffNumber;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public RecordTime getWorkDate() {
        return workDate;
    }

    public void setWorkDate(RecordTime workDate) {
        this.workDate = workDate;
    }


    public RecordTime getStartTime() {
        return startTime;
    }

    public void setStartTime(RecordTime startTime) {
        this.startTime = startTime;
    }

    public String getCheckinStatusInt() {
        return checkinStatusInt;
    }

    public void setCheckinStatusInt(String checkinStatusInt) {
        this.checkinStatusInt = checkinStatusInt;
    }

    public String getCheckinStatus() {
        return checkinStatus;
    }

    public void setCheckinStatus(String checkinStatus) {
        this.checkinStatus = checkinStatus;
    }

    public String getCheckoutStatusInt() {
        return checkoutStatusInt;
    }

    public void setCheckoutStatusInt(String checkoutStatusInt) {
        this.checkoutStatusInt = checkoutStatusInt;
    }

    public String getCheckoutStatus() {
        return checkoutStatus;
    }

    public void setCheckoutStatus(String checkoutStatus) {
        this.checkoutStatus = checkoutStatus;
    }

    /**
     * Returns null rather than throwing when workDate is unset; otherwise each call delegates anew
     * to workDate.currentDate() instead of caching a Date.
     */
    public Date getWorkDateTime() {
        if (workDate != null) {
            return workDate.currentDate();
        } else {
            return null;
        }

    }

    /**
     * Same null-guarded conversion, applied to startTime.
     */
    public Date getStratDateTime() {
        if (startTime != null) {
            return startTime.currentDate();
        } else {
            return null;
        }

    }

    /**
     * Same null-guarded conversion, applied to endTime.
     */
    public Date getEndDateTime() {
        if (endTime != null) {
            return endTime.currentDate();
        } else {
            return null;
        }

    }


}
