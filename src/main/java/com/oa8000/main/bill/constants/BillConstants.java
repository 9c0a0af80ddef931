/*
 * Integer codes that name each kind of approval list, such as initiated, approved, waiting,
 * handled, hung up, forwarded, followed and the platform-submitted lists.
 */
package com.oa8000.main.bill.constants;

/**
 * Values 0 to 9 run in order; the same-station pair uses 11 for waiting and 10 for finished, and
 * the two platform lists use 88 and 99, so the codes are not one contiguous range.
 */
public interface BillConstants {

    /**
     * 我的发起
     */
    int APPROVE_INITIATE = 0;
    /**
     * 我的已审
     */
    int APPROVE_BY_ME = 1;
    /**
     * 我的待审
     */
    int APPROVE_WAIT_BY_ME = 2;
    /**
     * 我已审结
     */
    int APPROVE_PASSED_BY_ME = 3;
    /**
     * 我已处理
     */
    int APPROVE_HANDLE_BY_ME = 4;
    /**
     * 审批管理
     */
    int APPROVE_MANAGE = 5;
    /**
     * 等待阅读
     */
    int APPROVE_WAIT_READ = 6;
    /**
     * 挂起列表
     */
    int APPROVE_HANG_UP = 7;

    /**
     * 转发列表
     */
    int APPROVE_TRANSMIT = 8;

    /**
     * 我的关注
     */
    int APPROVE_ATTENTION = 9;
    /**
     * 平台模块提交的待提交列表
     */
    int APPROVE_CUSTOM_EDIT_BY_PLATFORM = 88;
    /**
     * 平台模块提交的已提交列表
     */
    int APPROVE_CUSTOM_VIWE_BY_PLATFORM = 99;
    /**
     * 我的待审(同岗)
     */
    int APPROVE_SAME_STATION_WAIT_BY_ME = 11;
    /**
     * 我已审结（同岗）
     */
    int APPROVE_SAME_STATION_BY_ME = 10;

}
