/*
 * Carries settings the server reports about itself and about client features, such as chat
 * options, version strings, the avatar path and page size. It only stores values through plain
 * getters and setters; nothing here contacts the server or checks a value. Flags are kept as
 * Strings, Booleans or Integers, so an unset one is null. The exceptions are chatUploadFileFlag
 * and partner, which start at "0".
 */
package com.oa8000.libcore.bean;

/**
 * 服务器配置相关数据
 */

public class ServerInitBean {
    //是否显示人员群聊
    private Boolean userChatFlag;
    //IP版本号
    private String appVersion;
    //是否拥有更新包flag flag=1打开更新包权限获取，直到flag=0时为止
    private String appUpdateVersion;
    //头像路径
    private String headImgPath;
    //每页显示多少条
    private Integer pageShowRecord;
    // 服务器版本
    private String serverVersion;
    //是否集团版
    private Boolean isGroup;
    //Oppo推送Flg
    private String oppoPushFlag;
    //是否启用聊天上传
    private String chatUploadFileFlag = "0";
    //服务提供商ID
    private String partner = "0";
    //是否为XP系统
    private String systemVersion;

    /**
     * Boolean wrapper: an unset value is null, and unboxing it in a condition throws
     * NullPointerException.
     */
    public Boolean getUserChatFlag() {
        return userChatFlag;
    }

    public void setUserChatFlag(Boolean userChatFlag) {
        this.userChatFlag = userChatFlag;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppUpdateVersion() {
        return appUpdateVersion;
    }

    public void setAppUpdateVersion(String appUpdateVersion) {
        this.appUpdateVersion = appUpdateVersion;
    }

    public String getHeadImgPath() {
        return headImgPath;
    }

    public void setHeadImgPath(String headImgPath) {
        this.headImgPath = headImgPath;
    }

    public Integer getPageShowRecord() {
        return pageShowRecord;
    }

    public void setPageShowRecord(Integer pageShowRecord) {
        this.pageShowRecord = pageShowRecord;
    }

    public String getServerVersion() {
        return serverVersion;
    }

    public void setServerVersion(String serverVersion) {
        this.serverVersion = serverVersion;
    }

    /**
     * These accessors drop the is prefix of the isGroup field, so bean tools see a property named
     * group, while field-based JSON mapping uses the name isGroup.
     */
    public Boolean getGroup() {
        return isGroup;
    }

    public void setGroup(Boolean group) {
        isGroup = group;
    }

    public String getOppoPushFlag() {
        return oppoPushFlag;
    }

    public void setOppoPushFlag(String oppoPushFlag) {
        this.oppoPushFlag = oppoPushFlag;
    }

    /**
     * Returns "0", not null, until a setter runs, because of the field initializer.
     */
    public String getChatUploadFileFlag() {
        return chatUploadFileFlag;
    }

    public void setChatUploadFileFlag(String chatUploadFileFlag) {
        this.chatUploadFileFlag = chatUploadFileFlag;
    }

    public String getPartner() {
        return partner;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }
}
