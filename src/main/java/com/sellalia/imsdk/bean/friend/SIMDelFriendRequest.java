/*
 * Holds a friend-deletion request: the friend's account, and whether removal is one-sided or from
 * both lists.
 */
package com.sellalia.imsdk.bean.friend;

public class SIMDelFriendRequest {
    /**
     * 好友账号
     */
    public String account;
    /**
     * 删除类型
     */
    public SIMDelType type;

    public SIMDelType getType() {
        return type;
    }

    public void setType(SIMDelType type) {
        this.type = type;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * value gives the integer code, 0 for one-sided and 1 for both sides; the type field stays
     * null until setType is called.
     */
    public enum SIMDelType {
        /**
         * 单向删除（从自己列表中删除）
         */
        DEL_TYPE_MONOLATERAL(0),
        /**
         * 双向删除（双方列表都删除）
         */
        DEL_TYPE_BILATERAL(1);

        public final int value;

        SIMDelType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
