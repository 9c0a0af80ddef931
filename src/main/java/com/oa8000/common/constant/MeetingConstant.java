/*
 * Request codes for the meeting screens' pickers, numbered 1401 to 1408 so that each returned
 * result maps to exactly one picker.
 */
package com.oa8000.common.constant;

public class MeetingConstant {
    //////跳转会议模块页面的请求码


    //会议申请和会议室申请的参与人员，申请人员
    public static final int CHOICE_USER_AND_DEPT = 1401;


    //会议开始时间
    public static final int CHOICE_START_TIME = 1402;

    //会议结束时间
    public static final int CHOICE_END_TIME = 1403;


    //部门选择
    public static final int CHOICE_DEPT = 1404;


    //人员选择
    public static final int CHOICE_HOST = 1405;

    //资料准备人选择
    public static final int RESOURCE_PREPARATION = 1406;

    //纪要
    public static final int CHOICE_SUMMARY_USER = 1407;

    //选择合约
    public static final int CHOICE_CONTRACT = 1408;

}
