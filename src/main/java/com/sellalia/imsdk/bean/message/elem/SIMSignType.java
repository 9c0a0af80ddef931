/*
 * Sign-in states whose value() is the declaration index: SIGN is 0 and CANCEL is 1.
 */
package com.sellalia.imsdk.bean.message.elem;

/**
 * 签到状态
 *
 */

public enum SIMSignType {
    SIGN,
    CANCEL;

    public int value() {
        return ordinal();
    }
}
