package com.oa8000.common.constant;

/**
 * 日程常量
 */

public class CalendarConstant {

    /**
     * 一次性日程
     */
    public final static int scheduleOnceNo = 0;

    /**
     * 按天重复日程
     */
    public final static int scheduleByDayNo = 1;
    /**
     * 按周重复日程
     */
    public final static int scheduleByWeekNo = 2;
    /**
     * 按月重复日程
     */
    public final static int scheduleByMonthNo = 3;


    /**
     * 跳转到新建一次性全天日程时间开始选择项的请求码
     */
    public final static int ONCE_ALL_DAY_START_REQUESTCODE = 101;

    /**
     * 跳转到新建一次性全天日程时间结束选择项的请求码
     */
    public final static int ONCE_ALL_DAY_END_REQUESTCODE = 102;

    /**
     * 跳转到新建一次性非全天日程时间开始选择项的请求码
     */
    public final static int ONCE_NOT_ALL_DAY_START_REQUESTCODE = 103;


    /**
     * 跳转到新建一次性非全天日程时间结束选择项的请求码
     */
    public final static int ONCE_NOT_ALL_DAY_END_REQUESTCODE = 104;


    /**
     * 跳转到重复按月新建日程选择项的请求码
     */
    public final static int BY_MONTH_START_REQUESTCODE = 105;

    /**
     * 跳转到重复按天新建日程选择项的请求码
     */
    public final static int BY_DAY_START_REQUESTCODE = 106;

    /**
     * 跳转到重复按周新建日程选择项的请求码
     */
    public final static int BY_WEEK_START_REQUESTCODE = 107;


    /**
     * 跳转到日程新建时间选择服务人员列表的请求码
     */
    public final static int OTHER_PERSON_REQUESTCODE = 108;

    /**
     * 跳转到日历共享人员选择的请求码
     */
    public final static int SHARE_PERSON_REQUESTCODE = 109;
}
