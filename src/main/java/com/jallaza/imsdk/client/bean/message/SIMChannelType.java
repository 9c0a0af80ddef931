/*
 * Lists the ways a message channel is loaded, each with an integer code, and resolves codes back
 * to constants.
 */
package com.jallaza.imsdk.client.bean.message;

/**
 * 消息频道类型
 */
public enum SIMChannelType {
    /**
     * 默认展示方式
     */
    ONLINE(0),
    /**
     * 展示历史
     */
    HISTORY(1),
    /**
     * 增量拉取
     */
    RECENT(2),
    /**
     * 下拉刷新
     */
    REFRESH(3);

    public int value;

    SIMChannelType(int value) {
        this.value = value;
    }

    /**
     * Compares each constant's code in turn. A code with no match, such as 7, falls back to ONLINE
     * rather than null.
     */
    public static SIMChannelType getChannelType(int value) {
        for (SIMChannelType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return ONLINE;
    }

    public int getValue() {
        return value;
    }
}
