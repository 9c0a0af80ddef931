/*
 * Collects the string codes the message module compares against: message types in the first group,
 * a delete marker, and the server-side catalog names in the second group. The values are plain
 * strings compared case-sensitively, so mixed forms such as "HTMSG4", "traceReply" and "FORUM"
 * must match exactly. Some values appear in both groups, so a raw string alone cannot tell which
 * constant it came from.
 */
package com.oa8000.main.dashboard.entity;

/**
 * 消息模块常量
 */
public class MsgConstant {

    ///////////////////////////////////////////   消息类型   ///////////////////////////////////////

    public static final String ALL = "";
    /**
     * The HTMSG numbers do not follow the order of the names: notice is 4, papers 6, news 3 and
     * inform 2.
     */
    public static final String NOTICE = "HTMSG4";
    public static final String PAPERS = "HTMSG6";
    public static final String NEWS = "HTMSG3";
    public static final String INFORM = "HTMSG2";
    /**
     * Shares "headNews" with CATALOG_TOPLINE, while the tabloid codes differ between the groups
     * ("picMsg" here, "picNews" as a catalog).
     */
    public static final String TOPLINE = "headNews";
    public static final String TABLOID = "picMsg";
    /**
     * Same value as CATALOG_PAPERS, so a switch on these strings can use only one of the two as a
     * case label.
     */
    public static final String FILE = "file";

    public static final String TASK = "task";
    public static final String PROJECT = "project";
    public static final String MEETING = "meeting";
    public static final String MEETINGSUMMARY = "meetingSummary";
    public static final String SUPERVISE = "supervise";
    public static final String TRACEREPLY = "traceReply";
    public static final String TRACEWAIT = "traceWait";
    public static final String TRACEISSUE = "traceIssue";
    public static final String TRACEVIEW = "traceView";
    public static final String TRACEHANDLE = "traceHandle";
    /**
     * The name and value differ here: TRACETOREAD holds "traceHandout".
     */
    public static final String TRACETOREAD = "traceHandout";

    public static final String LEADERBOX = "leaderBox";
    public static final String LEADERSCHEDULE = "leaderSchedule";
    public static final String BOOK = "book";

    public static final String INTERNALMAIL = "mail01";
    public static final String PURCHASECONTRACT = "contract2";
    public static final String SALESCONTRACT = "contract1";
    public static final String CERTIFICATE = "certificate";
    public static final String ARCHIVE = "archive";
    public static final String SEAL = "seal";

    public static final String CAR = "car";
    public static final String ASSETS = "assets";
    public static final String RECEPTION = "reception";
    public static final String WAREHOUSE = "warehouse";
    public static final String OFFICE = "office";
    public static final String TRAIN = "train";

    public static final String SALARY = "salary";
    public static final String HRWORK = "hrwork";

    /**
     * Likewise TRACEAPPLY holds "traceMe", so search by value, not by name, to find where it is
     * matched.
     */
    public static final String TRACEAPPLY = "traceMe";

    public static final String CALENDAR = "calendar";
    public static final String PLAN = "plan";

    public static final String PHOTO = "photo";

    /**
     * The module codes from here on are upper case, so "forum" would not equal FORUM.
     */
    public static final String FORUM = "FORUM";

    public static final String ONLINETEST = "EXAMJOIN";

    public static final String SURVEYJOIN = "SURVEYJOIN";

    public static final String KPI = "KPI";

    public static final String HR = "HR";

    public static final String CRM = "CRM";


    /**
     * A string marker, separate from the int delete value below.
     */
    public static final String MSG_DELETE = "msg_delete";

    /**
     * Unlike the string codes, this is an int, and it can be reassigned because it is not final.
     */
    public static int ALREADY_DELETE = -100;


    ///////////////////////////////////////////   catalog消息分类   ///////////////////////////////////////
    /**
     * 分类 (对应的是服务器分类)
     */
    public static final String CATALOG_ADMINISTRATION = "administration";//行政提报
    public static final String CATALOG_OTHER = "other";//其他
    public static final String CATALOG_HR = "hrstaff";//人事服务
    public static final String CATALOG_WORK = "work";//作业
    public static final String CATALOG_CUSTOM = "customMsg";//自定义消息
    /**
     * Equals FILE above; both constants refer to the same "file" string.
     */
    public static final String CATALOG_PAPERS = "file";//文档
    public static final String CATALOG_DOCUMENT = "document";//文件
    public static final String CATALOG_TOPLINE = "headNews";//公司头条
    public static final String CATALOG_TABLOID = "picNews";//OA小报
    public static final String CATALOG_NOTICE = "notice";//公告
    public static final String CATALOG_NEWS = "news";//新闻
    public static final String CATALOG_MAIL = "mail";//邮件
    public static final String CATALOG_INFORM = "message";//消息
    public static final String CATALOG_TRACE = "trace";//作业跟踪
    public static final String CATALOG_CHAT = "chat";//即时聊天
    public static final String CATALOG_COMMUNICATE = "communication";//沟通交流
    public static final String CATALOG_CHATGROUP = "chatGroup";//聊天群
    public static final String CATALOG_USERMAP = "userMap";//用户定位
}
