/*
 * Terminal kinds with explicit int codes from 0 to 3, which value() returns and getType() maps
 * back.
 */
package com.sellalia.imsdk.bean.system;

public enum SIMTerminalType {
    MOBILE(0), PC_WEB(1), CAR(2),TV(3);

    public final int value;

    SIMTerminalType(int type) {
        this.value = type;
    }

    public int value() {
        return value;
    }

    /**
     * Linear search. Any unmatched code, such as 7 or -1, returns MOBILE rather than null.
     */
    public static SIMTerminalType getType(int position) {
        for (SIMTerminalType type : values()) {
            if (type.value == position) {
                return type;
            }
        }
        return MOBILE;
    }
}
