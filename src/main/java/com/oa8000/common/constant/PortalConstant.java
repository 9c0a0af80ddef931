/*
 * Keys for home-page components, ordered by field name in ASCII order with capitals first. Most
 * values are lower-case words, but several keep mixed case, such as "Forum", "NBZJY",
 * "sameDeptMine" and "TravelReport", so an equals match against them must keep that case.
 */
package com.oa8000.common.constant;

/**
 * 首页组件常量
 */

public class PortalConstant {

    public static final String ADDPHONE = "addphone";
    public static final String AGENTTRACE = "agentTrace";
    /**
     * The field name and value differ here: APPLYTRACE holds "create", so search by value when
     * tracing where it is matched.
     */
    public static final String APPLYTRACE = "create";
    public static final String ASSET = "asset";
    public static final String ASSETDETAIL = "asset_detail";
    public static final String BAOBIAO = "TravelReport";
    public static final String BUSSINESSCARD = "bussiness_card";
    public static final String CALENDAR = "calendar";
    public static final String CALLPHONE = "callphone";
    public static final String CAR = "car";
    public static final String CARD = "card";
    public static final String COMPONENT = "component";
    public static final String CONTACTS = "contacts";
    public static final String DRAFTTRACE = "draft";
    public static final String FILE = "file";
    public static final String FORUM = "Forum";
    public static final String HRWORK = "hrwork";
    public static final String HRWORKLOCATION = "hrwork_location";
    public static final String HTINVOICE = "InvoiceForNomal";
    /**
     * Holds "mail", while ModuleJumpConstant.INTERNALMAIL holds "mail01", so the mail keys of the
     * two classes are not interchangeable.
     */
    public static final String MAIL = "mail";
    public static final String MEETING = "meeting";
    public static final String MSG = "msg";
    public static final String NBZJY = "NBZJY";
    public static final String OFFICE = "office";
    public static final String OFFICETRACE = "office_trace";
    public static final String OTHERPLATFORM = "otherPlatform";
    public static final String OTHERPLATFORMURL = "otherPlatformUrl";
    public static final String OUTLINEAGENCY = "outline_agency";
    public static final String PICTURENEW = "pictureNews";
    public static final String Questionnaire = "questionnaire";
    public static final String REPORT = "report";
    public static final String SALARY = "salary";
    public static final String SENDCARD = "sendcard";
    public static final String TASK = "task";
    public static final String TRACE = "trace";
    /**
     * Holds "finish", whereas ModuleJumpConstant.TRACEFINISH holds "traceFinish"; the same field
     * name stands for different strings in the two classes.
     */
    public static final String TRACEFINISH = "finish";
    public static final String TRACEFOCUS = "focus";
    public static final String TRACEHANDLE = "handle";
    public static final String TRACEMINE = "mine";
    public static final String TRACEREAD = "read";
    /**
     * All lower case, "samedeptfinish", unlike the camel case "sameDeptMine" of the next key.
     */
    public static final String TRACESAMEDEPTFINISH = "samedeptfinish";
    public static final String TRACESAMEDEPTMINE = "sameDeptMine";
    public static final String TRACETRANSFER = "transfer";
    public static final String TRACEWAIT = "wait";
    public static final String TRACE_DEFINE = "traceDefine";
    public static final String Work = "work";
    public static final String httracePlatform = "httracePlatform";
    public static final String onlinePostOffice = "onlinePostOffice";
    public static final String systemDefinedFlg = "systemDefinedFlg";
    public static final String traceMacroViewFlg = "traceMacroViewFlg";

}
