/*
 * Holds one sign record as a signer name and a sign time, both plain strings; the time text is not
 * parsed or checked.
 */
package com.oa8000.common.model.meeting;

import java.io.Serializable;

public class MeetingSignRecordModel implements Serializable {
    private String signName;
    private String signTime;

    public String getSignName() {
        return signName;
    }

    public void setSignName(String signName) {
        this.signName = signName;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }
}
