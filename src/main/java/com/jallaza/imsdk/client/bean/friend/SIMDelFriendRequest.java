/*
 * Request bean for deleting a friend account, with a delete mode whose getValue gives 0 for
 * one-way or 1 for both-way removal.
 */
package com.jallaza.imsdk.client.bean.friend;

import lombok.Data;

/**
 * 删除好友服务接口
 */
@Data
public class SIMDelFriendRequest {
    /**
     * 删除方式
     */
    public SIMDelType type;

    /**
     * 要删除的好友账号
     */
    public String account;

    /**
     * Lombok's generated equals calls this on the other object before comparing fields.
     */
    public boolean canEqual(Object o) {
        return o instanceof SIMDelFriendRequest;
    }

    public enum SIMDelType {
        DEL_TYPE_MONOLATERAL(0),    //单向删除
        DEL_TYPE_BILATERAL(1);      //双向删除
        public int value = 0;

        SIMDelType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
