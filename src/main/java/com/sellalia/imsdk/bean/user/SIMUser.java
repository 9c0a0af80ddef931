/*
 * Holds a user's summary record; here appId is a String and a numeric userId is carried.
 */
package com.sellalia.imsdk.bean.user;

import lombok.Data;

/**
 * Lombok adds accessors, equals, hashCode and toString over every field.
 */
@Data
public class SIMUser {
    /**
     * 应用ID
     */
    public String appId;
    /**
     * 用户ID
     */
    public long userId;
    /**
     * 用户账号
     */
    public String account;
    /**
     * 用户昵称
     */
    public String userNickname;
    /**
     * 用户头像
     */
    public String avatar;
    /**
     * 创建时间
     */
    public String createTime;
    /**
     * 用户状态
     */
    public int userStatus;
    /**
     * 用户身份标识
     */
    public String definition;
}
