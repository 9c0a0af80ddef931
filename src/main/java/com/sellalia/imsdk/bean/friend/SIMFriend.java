/*
 * Friend record holding both accounts, profile fields, ids, add time and note; Lombok generates
 * accessors, equals/hashCode, toString, a builder and an all-arguments constructor.
 */
package com.sellalia.imsdk.bean.friend;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.ToString;

/**
 * No no-argument constructor exists; build instances with the builder or the all-arguments
 * constructor.
 */
@Data
@Builder
@ToString
@AllArgsConstructor
public class SIMFriend {
    /**
     * 账号
     */
    public String account;
    /**
     * 添加时间
     */
    public String addTime;
    /**
     * 应用id
     */
    public int appId;
    /**
     * 描述
     */
    public String definition;
    /**
     * 好友账号
     */
    public String friendAccount;
    /**
     * 好友头像
     */
    public String friendAvatar;
    /**
     * 好友昵称
     */
    public String friendNickName;
    /**
     * id
     */
    public int id;
    /**
     * 昵称
     */
    public String nickName;
    /**
     * 备注
     */
    public String note;

    /**
     * Lombok's equals calls this on the other object and compares fields only when it returns
     * true.
     */
    public boolean canEqual(Object o) {
        return o instanceof SIMFriend;
    }
}
