/*
 * Holds one robot entry for the subscription lists: robot identity and display data, schedule
 * fields for a subscription, and int flags that HtMyRobotSubscribeAdapter reads to pick labels and
 * visibility. Fields are plain data with getters and setters and no logic. Primitive int and
 * boolean fields default to 0 or false when a value is missing, while canAddToGroup, repeatType
 * and dateDiff are boxed and stay null. The adapter reads isSubscribe, allDingyue, canSelect and
 * isWebhook by comparing them with 1 or 0.
 */
package com.oa8000.chat.robot.bean;

public class ImRobotSubscribeBean {

    /** 机器人UID */
    private String robotUid;

    /** 是否可以加群 */
    private Integer canAddToGroup;

    /** 订阅ID */
    private String subscribeId;

    /** 重复类型 */
    private Integer repeatType;

    /** 重复周几 */
    private String repeatWeek;

    /** 重复小时 */
    private String repeatHour;

    /** 重复分钟 */
    private String repeatMinute;

    /** 重复月份 */
    private String repeatMonth;

    /** 重复日期 */
    private String repeatDate;

    /** 间隔天数 */
    private Integer dateDiff;

    /** 订阅简介 */
    private String subscribeSummary;

    /** 机器人序号 */
    private int    mindex;

    /** 机器人主键 */
    private String muid;

    /** 机器人ID */
    private String robotId;

    /** 机器人编码 */
    private String mcode;

    /** 机器人姓名 */
    private String name;

    /** 机器人图标 */
    private String icon;

    /** 模拟人账户id */
    private String simAccountId;

    /** 是否启用 */
    private boolean    isEnable;

    /** 是否系统机器人 */
    private boolean         isSys;

    /** 是否可以对话 */
    private boolean         canTalk;

    /** 应用ID */
    private String appId;

    /** 接口地址 */
    private String apiUrl;

    /** 拼音 */
    private String pinyin;

    /** 分类类型 */
    private String classifyType;

    /** 分组类型 */
    private String groupType;

    /** 简介 */
    private String memo;

    /** 消息展示字段 */
    private String msgPreview;

    /** 允许使用的用户 */
    private String allowUser;

    /** 是否订阅使用 */
    private int allDingyue;

    /** 是否@触发 */
    private int allGroupAt;

    /** 企业id */
    private String          companyId;

    /** 是否已订阅 */
    private int     isSubscribe;

    /** 是否可以选择 */
    private int     canSelect;

    /** 是否为 webhook 类型机器人 */
    private int isWebhook;

    public String getRobotUid() {
        return robotUid;
    }

    public void setRobotUid(String robotUid) {
        this.robotUid = robotUid;
    }

    /**
     * Boxed, so null until set, unlike the int flags further down, which read 0 when missing.
     */
    public Integer getCanAddToGroup() {
        return canAddToGroup;
    }

    public void setCanAddToGroup(Integer canAddToGroup) {
        this.canAddToGroup = canAddToGroup;
    }

    public String getSubscribeId() {
        return subscribeId;
    }

    public void setSubscribeId(String subscribeId) {
        this.subscribeId = subscribeId;
    }

    /**
     * Null when unset; the repeat week, hour, minute, month and date parts are kept as strings
     * exactly as received.
     */
    public Integer getRepeatType() {
        return repeatType;
    }

    public void setRepeatType(Integer repeatType) {
        this.repeatType = repeatType;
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

    /**
     * Boxed like repeatType, so an unset interval reads null rather than 0.
     */
    public Integer getDateDiff() {
        return dateDiff;
    }

    public void setDateDiff(Integer dateDiff) {
        this.dateDiff = dateDiff;
    }

    public String getSubscribeSummary() {
        return subscribeSummary;
    }

    public void setSubscribeSummary(String subscribeSummary) {
        this.subscribeSummary = subscribeSummary;
    }

    /**
     * Primitive int, so a missing index reads 0 and cannot be told apart from a real index 0.
     */
    public int getMindex() {
        return mindex;
    }

    public void setMindex(int mindex) {
        this.mindex = mindex;
    }

    public String getMuid() {
        return muid;
    }

    public void setMuid(String muid) {
        this.muid = muid;
    }

    public String getRobotId() {
        return robotId;
    }

    public void setRobotId(String robotId) {
        this.robotId = robotId;
    }

    public String getMcode() {
        return mcode;
    }

    public void setMcode(String mcode) {
        this.mcode = mcode;
    }

    /**
     * The adapter shows this as the row title and also passes it to the head image view with the
     * icon.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Stored without a prefix; the adapter adds system/ in front before loading the image.
     */
    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSimAccountId() {
        return simAccountId;
    }

    public void setSimAccountId(String simAccountId) {
        this.simAccountId = simAccountId;
    }

    /**
     * Boolean accessor naming gives the bean property the name enable while the field is named
     * isEnable; the same holds for isSys.
     */
    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public boolean isSys() {
        return isSys;
    }

    public void setSys(boolean sys) {
        isSys = sys;
    }

    public boolean isCanTalk() {
        return canTalk;
    }

    public void setCanTalk(boolean canTalk) {
        this.canTalk = canTalk;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getClassifyType() {
        return classifyType;
    }

    public void setClassifyType(String classifyType) {
        this.classifyType = classifyType;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    /**
     * Used by the adapter as the row description in every case except a subscribed,
     * subscription-only robot in mode 0.
     */
    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getMsgPreview() {
        return msgPreview;
    }

    public void setMsgPreview(String msgPreview) {
        this.msgPreview = msgPreview;
    }

    public String getAllowUser() {
        return allowUser;
    }

    public void setAllowUser(String allowUser) {
        this.allowUser = allowUser;
    }

    /**
     * Read in adapter mode 1: the value 1 makes the status label follow isSubscribe, and any other
     * value, including the default 0, makes it follow canSelect.
     */
    public int getAllDingyue() {
        return allDingyue;
    }

    public void setAllDingyue(int allDingyue) {
        this.allDingyue = allDingyue;
    }

    /**
     * Primitive int, so it reads 0 when the source gives no value.
     */
    public int getAllGroupAt() {
        return allGroupAt;
    }

    public void setAllGroupAt(int allGroupAt) {
        this.allGroupAt = allGroupAt;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    /**
     * Only the value 1 counts as subscribed in the adapter: mode 0 then shows the subscribed label
     * followed by a down arrow, and every other value shows the subscribe label.
     */
    public int getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    /**
     * The adapter tests this with > 0, so any positive value, e.g. 3, gives the added label, while
     * 0 or a negative gives available.
     */
    public int getCanSelect() {
        return canSelect;
    }

    public void setCanSelect(int canSelect) {
        this.canSelect = canSelect;
    }

    /**
     * The adapter compares this with 1 in mode 1: any other value, including the default 0,
     * changes the visibility of the status view.
     */
    public int getIsWebhook() {
        return isWebhook;
    }

    public void setIsWebhook(int isWebhook) {
        this.isWebhook = isWebhook;
    }
}
