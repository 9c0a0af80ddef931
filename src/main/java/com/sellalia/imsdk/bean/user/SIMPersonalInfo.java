/*
 * Holds a user's own profile as a mutable record: text fields for account, avatar, nickname and
 * signature, plus integer codes for gender, forbid and allow types and message settings.
 */
package com.sellalia.imsdk.bean.user;

import lombok.Data;

/**
 * Lombok adds accessors, equals, hashCode and toString; unset ints read as 0, strings as null.
 */
@Data
public class SIMPersonalInfo {
    /**
     * 用户账号
     */
    public String account;
    /**
     * 管理员禁止类型
     */
    public int adminForbidType;
    /**
     * 允许类型
     */
    public int allowType;
    /**
     * 应用ID
     */
    public int appId;
    /**
     * 用户头像
     */
    public String avatar;
    /**
     * 生日
     */
    public String birthday;
    /**
     * 好友数量
     */
    public int friendCount;
    /**
     * 性别
     */
    public int gender;
    /**
     * 用户语言
     */
    public String language;
    /**
     * 地址
     */
    public String location;
    /**
     * 消息设置
     */
    public int msgSettings;
    /**
     * 签名
     */
    public String selfSignature;
    /**
     * 用户昵称
     */
    public String userNickname;
}
