/*
 * Holds one robot attached to a group as returned: its id, address, name, icon, account and flags,
 * who added it, and subscription settings such as repeat type, week, month, date, hour and minute.
 * asRobot turns it into an ImRobotSubscribeBean by writing this object to JSON with fastjson and
 * parsing that text back as the other class. The two classes are therefore linked only by matching
 * JSON property names. Every field has a getter, which is what lets fastjson write all of them
 * out.
 */
package com.oa8000.chat.chatPage.net.params;

import com.alibaba.fastjson.JSON;
import com.oa8000.chat.robot.bean.ImRobotSubscribeBean;

public class ImGroupRobotResponse {
    private String robotId;
    private String apiUrl;
    private String name;
    private String icon;
    private String simAccountId;
    /**
     * The getter is isEnable(), so fastjson writes this field as enable, not isEnable. isSys is
     * treated the same way and becomes sys.
     */
    private boolean isEnable;
    private boolean isSys;
    private String pinyin;
    private String canSelect;
    /**
     * Boxed fields such as groupType, allDingyue, allGroupAt, isSubscribe, repeatType, dateDiff
     * and isWebhook stay null when absent, while the boolean flags read false.
     */
    private Integer groupType;
    private boolean canTalk;
    private String muid;
    private String mindex;
    private String mcode;
    private String addUserId;
    private String addUserName;
    private Integer allDingyue;
    private Integer allGroupAt;
    private String memo;
    private String appId;
    private String msgPreview;
    /**
     * Unlike the booleans, getIsSubscribe keeps the is prefix in the JSON name, so this is written
     * as isSubscribe. isWebhook behaves the same way.
     */
    private Integer isSubscribe;
    private Integer repeatType;
    private String repeatWeek;
    private String repeatMonth;
    private String repeatDate;
    private String repeatHour;
    private String repeatMinute;
    private Integer dateDiff;
    private String subscribeId;
    private String subscribeSummary;
    private Integer isWebhook;

    public String getSubscribeId() {
        return subscribeId;
    }

    public void setSubscribeId(String subscribeId) {
        this.subscribeId = subscribeId;
    }

    public Integer getDateDiff() {
        return dateDiff;
    }

    public void setDateDiff(Integer dateDiff) {
        this.dateDiff = dateDiff;
    }

    public String getRepeatMonth() {
        return repeatMonth;
    }

    public void setRepeatMonth(String repeatMonth) {
        this.repeatMonth = repeatMonth;
    }

    public Integer getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(Integer isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public String getRepeatDate() {
        return repeatDate;
    }

    public void setRepeatDate(String repeatDate) {
        this.repeatDate = repeatDate;
    }

    public String getRepeatMinute() {
        return repeatMinute;
    }

    public void setRepeatMinute(String repeatMinute) {
        this.repeatMinute = repeatMinute;
    }

    public String getSubscribeSummary() {
        return subscribeSummary;
    }

    public void setSubscribeSummary(String subscribeSummary) {
        this.subscribeSummary = subscribeSummary;
    }

    public Integer getRepeatType() {
        return repeatType;
    }

    public void setRepeatType(Integer repeatType) {
        this.repeatType = repeatType;
    }

    public String getRepeatHour() {
        return repeatHour;
    }

    public void setRepeatHour(String repeatHour) {
        this.repeatHour = repeatHour;
    }

    public String getRepeatWeek() {
        return repeatWeek;
    }

    public void setRepeatWeek(String repeatWeek) {
        this.repeatWeek = repeatWeek;
    }

    /**
     * The round trip copies through text, so the result shares no objects with this one. Matching
     * is by JSON name: a property reaches ImRobotSubscribeBean only if that class has one of the
     * same name, for example enable and sys for the two booleans and isSubscribe for the Integer.
     * fastjson's default settings leave null fields out of the JSON, so the new bean keeps its own
     * defaults for them. asRobot itself is not named like a getter, so it is not written into the
     * JSON.
     */
    public ImRobotSubscribeBean asRobot() {
        return JSON.parseObject(JSON.toJSONString(this), ImRobotSubscribeBean.class);
    }

    public String getMindex() {
        return mindex;
    }

    public void setMindex(String mindex) {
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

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

    /**
     * The canTalk field has no is prefix, so its getter isCanTalk still yields the JSON name
     * canTalk.
     */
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

    public String getCanSelect() {
        return canSelect;
    }

    public void setCanSelect(String canSelect) {
        this.canSelect = canSelect;
    }

    public Integer getGroupType() {
        return groupType;
    }

    public void setGroupType(Integer groupType) {
        this.groupType = groupType;
    }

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


    public String getAddUserId() {
        return addUserId;
    }

    public void setAddUserId(String addUserId) {
        this.addUserId = addUserId;
    }

    public String getAddUserName() {
        return addUserName;
    }

    public void setAddUserName(String addUserName) {
        this.addUserName = addUserName;
    }

    public Integer getAllDingyue() {
        return allDingyue;
    }

    public void setAllDingyue(Integer allDingyue) {
        this.allDingyue = allDingyue;
    }

    public Integer getAllGroupAt() {
        return allGroupAt;
    }

    public void setAllGroupAt(Integer allGroupAt) {
        this.allGroupAt = allGroupAt;
    }

    public Integer getIsWebhook() {
        return isWebhook;
    }

    public void setIsWebhook(Integer isWebhook) {
        this.isWebhook = isWebhook;
    }
}
