package com.oa8000.common.constant;

/**
 * 各模块，消息跳转相关页面常量
 */

public class ModuleJumpConstant {

    /**
     * 图片信息
     */
    public static final String PICMSG = "picMsg";
    /**
     * 聊天
     */
    public static final String CATALOG_CHAT = "chat";
    /**
     * 群聊
     */
    public static final String CATALOG_CHATGROUP = "chatGroup";
    /**
     * 导航
     */
    public static final String CATALOG_USERMAP = "userMap";
    /**
     * 任务
     */
    public static final String TRACEISSUE = "traceIssue";
    /**
     * 待办
     */
    public static final String TRACEWAIT = "traceWait";
    /**
     * 已办
     */
    public static final String TRACEHANDLE = "traceHandle";
    /**
     * 知会
     */
    public static final String TRACEREADED = "traceReaded";
    /**
     * 查看
     */
    public static final String TRACEVIEW = "traceView";

    /**
     * 评论
     */
    public static final String TRACECOMMENT = "traceComment";
    /**
     * 任务申请
     */
    public static final String TRACEAPPLY = "traceMe";
    /**
     * 完成
     */
    public static final String TRACEFINISH = "traceFinish";

    /**
     * 回复
     */
    public static final String TRACEREPLY = "traceReply";

    /**
     * 待阅
     */
    public static final String TRACETOREAD = "traceHandout";



    /**
     * 内部邮件
     */
    public static final String INTERNALMAIL = "mail01";
    /**
     * 公文(办公)
     */
    public static final String OFFICE = "office";
    /**
     * 人事(薪酬)
     */
    public static final String SALARY = "salary";
    /**
     * 考勤
     */
    public static final String HR = "HR";
    /**
     * 会议
     */
    public static final String MEETING = "meeting";

    /**
     * 日程
     */
    public static final String CALENDAR = "calendar";

    /**
     * 信息
     */
    public static final String MSG = "msg";

    /**
     * htmsg
     */
    public static final String HTMSG = "HTMSG";

    /**
     * 文档(文件)
     */
    public static final String FILE = "file";

    /**
     * 车辆管理
     */
    public static final String CAR = "car";
    /**
     * 任务
     */
    public static final String HTTASK = "task";
    /**
     * qatask
     */
    public static final String QATASK = "QATASK";
    /**
     * 会议纪要
     */
    public static final String MEETINGSUMMARY = "meetingSummary";


}
