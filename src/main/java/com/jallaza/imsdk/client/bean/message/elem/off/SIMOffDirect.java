/*
 * Gives each offline-message query direction a fixed integer code, read back through value().
 */
package com.jallaza.imsdk.client.bean.message.elem.off;

/**
 * 离线消息查询方向
 */
public enum SIMOffDirect {
    /**
     * 正序
     */
    POSITIVE(0),
    /**
     * 反向
     */
    NEGATIVE(1),
    /**
     * 定位
     */
    LOCATION(2);
    public int type = 0;

    SIMOffDirect(int t) {
        type = t;
    }

    public int value() {
        return type;
    }
}
