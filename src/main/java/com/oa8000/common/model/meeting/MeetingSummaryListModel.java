/*
 * Holds one summary row with a meeting id, a summary id, an int close flag and three alert
 * messages.
 */
package com.oa8000.common.model.meeting;

import java.io.Serializable;

public class MeetingSummaryListModel implements Serializable {
    private String meetingId;
    private String meetingSummaryId;
    /**
     * closeFlg is an int, not a boolean, and defaults to 0; this class places no limit on its
     * values.
     */
    private int closeFlg;
    /**
     * alertMsg, alertMsg1 and alertMsg2 are independent strings; setting one leaves the others
     * untouched, and any may be null.
     */
    private String alertMsg;
    private String alertMsg1;
    private String alertMsg2;

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public String getMeetingSummaryId() {
        return meetingSummaryId;
    }

    public void setMeetingSummaryId(String meetingSummaryId) {
        this.meetingSummaryId = meetingSummaryId;
    }

    public int getCloseFlg() {
        return closeFlg;
    }

    public void setCloseFlg(int closeFlg) {
        this.closeFlg = closeFlg;
    }

    public String getAlertMsg() {
        return alertMsg;
    }

    public void setAlertMsg(String alertMsg) {
        this.alertMsg = alertMsg;
    }

    public String getAlertMsg1() {
        return alertMsg1;
    }

    public void setAlertMsg1(String alertMsg1) {
        this.alertMsg1 = alertMsg1;
    }

    public String getAlertMsg2() {
        return alertMsg2;
    }

    public void setAlertMsg2(String alertMsg2) {
        this.alertMsg2 = alertMsg2;
    }
}
