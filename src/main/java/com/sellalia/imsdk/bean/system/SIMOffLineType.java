/*
 * Offline reasons numbered by ordinal, so inserting a constant renumbers every constant after it.
 */
package com.sellalia.imsdk.bean.system;

public enum SIMOffLineType {
    KICK_OFF, CHANGE_PASS_WORD, FORBIDDEN, ACCOUNT_ERROR, UNKNOWN,CAR_KICK,
    TV_KICK;

    public int value() {
        return ordinal();
    }
}
