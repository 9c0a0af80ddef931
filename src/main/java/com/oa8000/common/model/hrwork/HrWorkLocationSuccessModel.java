/*
 * Holds an alert message, a time and a location as strings; only alertMsg has a setter, while time
 * and location are exposed through getters alone.
 */
package com.oa8000.common.model.hrwork;

import java.io.Serializable;

public class HrWorkLocationSuccessModel implements Serializable {
    private String alertMsg;
    private String time;
    private String location;

    public String getAlertMsg() {
        return alertMsg;
    }

    public void setAlertMsg(String alertMsg) {
        this.alertMsg = alertMsg;
    }

    public String getTime() {
        return time;
    }

    public String getLocation() {
        return location;
    }
}
