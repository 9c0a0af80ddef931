/*
 * Labels where a received message came from: live, history, recent or refresh, each with a numeric
 * code. getChannelType maps a code back and falls back to ONLINE for unknown codes.
 */
package com.sellalia.imsdk.bean.message;

/**
 * 消息渠道类型
 */
public enum  SIMChannelType {
    ONLINE(0), HISTORY(1), RECENT(2), REFRESH(3);

    public final int value;

    SIMChannelType(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    public static SIMChannelType getChannelType(int value) {
        for (SIMChannelType channelType : values()) {
            if (channelType.value == value) {
                return channelType;
            }
        }
        return ONLINE;
    }
}
