/*
 * Maps int codes from 0x00 to 0x04 to offline reasons, and maps any other code to UNKNOWN. value()
 * gives the code, and get() turns a code back into a constant.
 */
package com.sellalia.imsdk.bean.system;

public enum OffLineType {
    MULTI_TERMINAL(0x00), KICK_OFF(0x01), KICK_PC(0x02), CHANGE_PASS_WORD(0x03), FORBIDDEN(0x04), UNKNOWN(0xE1);

    public final int type;

    OffLineType(int type) {
        this.type = type;
    }

    public int value() {
        return type;
    }

    /**
     * Scans values() in order. A code that is not listed, such as 5, returns UNKNOWN rather than
     * null or an exception.
     */
    public static OffLineType get(int type) {
        for (OffLineType offLineType : values()) {
            if (offLineType.type == type) {
                return offLineType;
            }
        }
        return UNKNOWN;
    }
}
