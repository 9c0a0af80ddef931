/*
 * Holds one alert message string behind a getter and setter; null until set.
 */
package com.oa8000.common.model.task;

public class TaskAlertModel {

    private String alertMsg;

    public String getAlertMsg() {
        return alertMsg;
    }

    public void setAlertMsg(String alertMsg) {
        this.alertMsg = alertMsg;
    }
}
