/*
 * Holds one webhook robot record as plain fields with getters and setters and no logic: its id and
 * type, display name and icon, a relation id, two enable flags, the endpoint address and its
 * token, and call statistics. The flags and counters are boxed Integer and Long, so each stays
 * null until set, and a caller that unboxes one must check for null first.
 */
package com.oa8000.chat.robot.bean;

public class HtWebhookRobotBean {

    /** 主键ID */
    private String id;

    /** webhook类型 */
    private String webhookType;

    /** webhook名称 */
    private String webhookName;

    /** webhook图标 */
    private String webhookIcon;

    /** 关联关系ID */
    private String relId;

    /** 是否启用 */
    private Integer isEnable;

    /** 是否系统启用 */
    private Integer isSysEnable;

    /** webhook地址 */
    private String url;

    /** webhook密钥 */
    private String webhookToken;

    /** 最近一次调用时间 */
    private Long lastCallTime;

    /** 今日调用次数 */
    private Integer todayCallCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWebhookType() {
        return webhookType;
    }

    public void setWebhookType(String webhookType) {
        this.webhookType = webhookType;
    }

    public String getWebhookName() {
        return webhookName;
    }

    public void setWebhookName(String webhookName) {
        this.webhookName = webhookName;
    }

    public String getWebhookIcon() {
        return webhookIcon;
    }

    public void setWebhookIcon(String webhookIcon) {
        this.webhookIcon = webhookIcon;
    }

    public String getRelId() {
        return relId;
    }

    public void setRelId(String relId) {
        this.relId = relId;
    }

    /**
     * Returned as stored; null when never set, so a comparison such as getIsEnable() == 1 throws
     * NullPointerException on unboxing.
     */
    public Integer getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(Integer isEnable) {
        this.isEnable = isEnable;
    }

    /**
     * Kept apart from isEnable, and both are boxed; nothing here combines the two flags.
     */
    public Integer getIsSysEnable() {
        return isSysEnable;
    }

    public void setIsSysEnable(Integer isSysEnable) {
        this.isSysEnable = isSysEnable;
    }

    /**
     * Address and token below are plain strings passed through unchanged; this class neither
     * checks nor formats them.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getWebhookToken() {
        return webhookToken;
    }

    public void setWebhookToken(String webhookToken) {
        this.webhookToken = webhookToken;
    }

    /**
     * Boxed Long, null until set; no unit or conversion is applied here.
     */
    public Long getLastCallTime() {
        return lastCallTime;
    }

    public void setLastCallTime(Long lastCallTime) {
        this.lastCallTime = lastCallTime;
    }

    /**
     * Null when never set, not 0, so a count read without a null check can throw on unboxing.
     */
    public Integer getTodayCallCount() {
        return todayCallCount;
    }

    public void setTodayCallCount(Integer todayCallCount) {
        this.todayCallCount = todayCallCount;
    }

}
