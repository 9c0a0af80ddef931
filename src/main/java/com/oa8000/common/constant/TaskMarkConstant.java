/*
 * Int markers for task roles and task times, 10051 to 10057, plus 10111 for a needed refresh, set
 * apart from that run so it cannot clash with them.
 */
package com.oa8000.common.constant;

public class TaskMarkConstant {
    /**
     * 责任人
     */
    public static final int TASKLIABLE = 10051;

    /**
     * 分配人
     */
    public static final int TASKASSIGNER = 10052;

    /**
     * 监控人
     */
    public static final int TASKMONITOR = 10053;

    /**
     * 参与人
     */
    public static final int TASKJOINER = 10054;

    /**
     * 任务时间 开始
     */
    public static final int TASKTIMEBEGIN = 10055;


    /**
     * 任务时间 结束
     */
    public static final int TASKTIMEEND = 10056;

    /**
     * 正在审批
     */
    public static final int APPROVING = 10057;

    /**
     * 需要刷新
     */
    public static final int NEEDREFREASH = 10111;
}
