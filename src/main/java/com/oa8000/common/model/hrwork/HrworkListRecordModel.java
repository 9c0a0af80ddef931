package com.oa8000.common.model.hrwork;

/**
 * 功能: 考勤列表model
 */

public class HrworkListRecordModel {

    /**
     * 签到时间
     */
    public String startTime = "";

    /**
     * 签退时间
     */
    public String endTime = "";

    /**
     * 签到状态
     */
    public String workStateName = "";

    /**
     * 工时
     */
    public String workHour = "";

}
