/*
 * Carries the settings of one robot subscription: ids linking it to a robot and a related record,
 * the interval and start and end times in local and zone form, the repeat parts, and the chosen
 * time zone key and value. Three nested lists hold the time options, the time zone options and the
 * child parameter rows (ImRobotSubscribeParamSonBean). The getters return the stored list objects
 * themselves, so changing a returned list changes this bean. Lists and boxed numbers stay null
 * until set.
 */
package com.oa8000.chat.robot.bean;

import java.util.List;

public class ImRobotSubscribeParamBean {

    /** 主键id */
    private String id;

    /** 订阅类型 */
    private String subscribeType;

    /** 关联id */
    private String relId;

    /** 机器人id */
    private String robotId;

    /** 间隔天数 */
    private Integer dateDiff;

    /** 开始时间 */
    private String startTime;

    /** 结束时间 */
    private String endTime;

    /** 时区开始时间 */
    private String zoneStartTime;

    /** 时区结束时间 */
    private String zoneEndTime;

    /** 重复类型 */
    private Integer repeatType;

    /** 重复月份 */
    private String repeatMonth;

    /** 重复日期 */
    private String repeatDate;

    /** 重复周几 */
    private String repeatWeek;

    /** 重复小时 */
    private String repeatHour;

    /** 重复分钟 */
    private String repeatMinute;

    /** 时区key */
    private String timeZoneKey;

    /** 时区value值 */
    private String timeZoneValue;

    /** 发送时间列表 */
    private List<ImRobotSubscribeParamTimeBean> initTimeParms;

    /** 时区列表 */
    private List<ImRobotSubscribeParamTimeZoneBean> initTimeZones;

    /** 子集参数列表 */
    private List<ImRobotSubscribeParamSonBean> subscribeParms;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSubscribeType() {
        return subscribeType;
    }

    public void setSubscribeType(String subscribeType) {
        this.subscribeType = subscribeType;
    }

    public String getRelId() {
        return relId;
    }

    public void setRelId(String relId) {
        this.relId = relId;
    }

    public String getRobotId() {
        return robotId;
    }

    public void setRobotId(String robotId) {
        this.robotId = robotId;
    }

    /**
     * Boxed, so null when no interval was set, and callers must check before unboxing.
     */
    public Integer getDateDiff() {
        return dateDiff;
    }

    public void setDateDiff(Integer dateDiff) {
        this.dateDiff = dateDiff;
    }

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

    /**
     * The zone start and end times are separate fields from startTime and endTime; nothing here
     * derives one pair from the other.
     */
    public String getZoneStartTime() {
        return zoneStartTime;
    }

    public void setZoneStartTime(String zoneStartTime) {
        this.zoneStartTime = zoneStartTime;
    }

    public String getZoneEndTime() {
        return zoneEndTime;
    }

    public void setZoneEndTime(String zoneEndTime) {
        this.zoneEndTime = zoneEndTime;
    }

    /**
     * Null until set; the repeat month, date, week, hour and minute parts beside it are stored as
     * strings.
     */
    public Integer getRepeatType() {
        return repeatType;
    }

    public void setRepeatType(Integer repeatType) {
        this.repeatType = repeatType;
    }

    public String getRepeatMonth() {
        return repeatMonth;
    }

    public void setRepeatMonth(String repeatMonth) {
        this.repeatMonth = repeatMonth;
    }

    public String getRepeatDate() {
        return repeatDate;
    }

    public void setRepeatDate(String repeatDate) {
        this.repeatDate = repeatDate;
    }

    public String getRepeatWeek() {
        return repeatWeek;
    }

    public void setRepeatWeek(String repeatWeek) {
        this.repeatWeek = repeatWeek;
    }

    public String getRepeatHour() {
        return repeatHour;
    }

    public void setRepeatHour(String repeatHour) {
        this.repeatHour = repeatHour;
    }

    public String getRepeatMinute() {
        return repeatMinute;
    }

    public void setRepeatMinute(String repeatMinute) {
        this.repeatMinute = repeatMinute;
    }

    /**
     * These two fields hold the selected zone, while initTimeZones holds the options as entries of
     * the same key and value shape.
     */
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

    /**
     * Returns the same list instance that was set, or null if none was; no copy is made.
     */
    public List<ImRobotSubscribeParamTimeBean> getInitTimeParms() {
        return initTimeParms;
    }

    public void setInitTimeParms(List<ImRobotSubscribeParamTimeBean> initTimeParms) {
        this.initTimeParms = initTimeParms;
    }

    public List<ImRobotSubscribeParamTimeZoneBean> getInitTimeZones() {
        return initTimeZones;
    }

    /**
     * The setter stores the caller's list by reference, so later changes the caller makes to it
     * show through this bean.
     */
    public void setInitTimeZones(List<ImRobotSubscribeParamTimeZoneBean> initTimeZones) {
        this.initTimeZones = initTimeZones;
    }

    /**
     * Child rows whose paramType, compareType and logicType getters turn null into 0.
     */
    public List<ImRobotSubscribeParamSonBean> getSubscribeParms() {
        return subscribeParms;
    }

    public void setSubscribeParms(List<ImRobotSubscribeParamSonBean> subscribeParms) {
        this.subscribeParms = subscribeParms;
    }
}
