/*
 * Lists the subtypes of friend-system notifications, each with a fixed integer code read through
 * value().
 */
package com.sellalia.imsdk.bean.friend;

/**
 * 好友系统通知下属类型
 */
public enum  SIMSNSSystemType {
    /**
     * 添加了好友
     */
    SIM_SNS_SYSTEM_ADD_FRIEND(0x01),
    /**
     * 删除了好友
     */
    SIM_SNS_SYSTEM_DEL_FRIEND(0x02),
    /**
     * 请求添加好友
     */
    SIM_SNS_SYSTEM_ADD_FRIEND_REQ(0x03),
    /**
     * 更新好友
     */
    SIM_SNS_SYSTEM_UPDATE_FRIEND(0x04);

    /**
     * Codes start at 1, so they are always one more than ordinal().
     */
    public final int value;
    SIMSNSSystemType(int value) {
        this.value = value;
    }
    public int value() {
        return value;
    }
}
