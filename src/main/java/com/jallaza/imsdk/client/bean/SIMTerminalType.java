/*
 * Client terminal kinds with integer codes; Gson writes and reads each constant as its
 * SerializedName string, which matches that code.
 */
package com.jallaza.imsdk.client.bean;

import com.google.gson.annotations.SerializedName;

public enum SIMTerminalType {
    @SerializedName("0")
    MOBILE(0),
    @SerializedName("1")
    PC_WEB(1),
    @SerializedName("2")
    CAR(2),
    @SerializedName("3")
    TV(3);

    public int value;

    SIMTerminalType(int value) {
        this.value = value;
    }

    /** Falls back to MOBILE for unknown values. */
    public static SIMTerminalType getType(int value) {
        // Linear scan of all constants: getType(2) returns CAR, while 7 or -1 match nothing and
        // fall through.
        for (SIMTerminalType terminalType : SIMTerminalType.values()) {
            if (value == terminalType.getValue()) {
                return terminalType;
            }
        }
        return MOBILE;
    }

    public int getValue() {
        return value;
    }
}
