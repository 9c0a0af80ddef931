/*
 * Maps integer offline codes to named reasons a client was forced offline.
 */
package com.jallaza.imsdk.client.bean.system;

public enum OffLineType {
    /**
     * 同终端重复登录
     */
    MULTI_TERMINAL(0),
    /**
     * 被踢下线
     */
    KICK_OFF(1),

    /**
     * 被踢下线(pc端)
     */
    KICK_PC(2),

    /**
     * 被踢下线(修改密码)
     */
    CHANGE_PASS_WORD(3),
    /**
     * 被踢下线(禁止使用)
     */
    FORBIDDEN(4),

    /**
     * 未知错误
     */
    UNKNOWN(225);
    public int type;

    OffLineType(int i) {
        this.type = i;
    }

    /**
     * Linear search over every constant; an unmatched code such as 7 returns UNKNOWN, never null
     * or an exception.
     */
    public static OffLineType get(int i) {
        for (OffLineType value : OffLineType.values()) {
            if (value.value() == i) {
                return value;
            }
        }

        return UNKNOWN;
    }

    public int value() {
        return this.type;
    }
}
