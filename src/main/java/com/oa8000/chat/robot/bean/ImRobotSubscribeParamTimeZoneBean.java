/*
 * Holds one time zone option as a key and value string pair, the same shape
 * ImRobotSubscribeParamBean uses for its chosen zone and lists in initTimeZones.
 */
package com.oa8000.chat.robot.bean;

public class ImRobotSubscribeParamTimeZoneBean {

    /** 时区key */
    private String timeZoneKey;

    /** 时区value值 */
    private String timeZoneValue;

    public String getTimeZoneKey() {
        return timeZoneKey;
    }

    public void setTimeZoneKey(String timeZoneKey) {
        this.timeZoneKey = timeZoneKey;
    }

    public String getTimeZoneValue() {
        return timeZoneValue;
    }

    public void setTimeZoneValue(String timeZoneValue) {
        this.timeZoneValue = timeZoneValue;
    }
}
