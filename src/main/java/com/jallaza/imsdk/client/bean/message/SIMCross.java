/*
 * Marks a message as inside or outside. Gson writes and reads each constant as the string "0" or
 * "1", while get converts a plain int code.
 */
package com.jallaza.imsdk.client.bean.message;

import com.google.gson.annotations.SerializedName;

/**
 * 外联标识
 */
public enum SIMCross {

    /**
     * 内联
     */
    @SerializedName(value = "0")
    INSIDE(0),
    /**
     * 外联
     */
    @SerializedName(value = "1")
    OUTSIDE(1);

    private SIMCross(int type) {
        this.type = type;
    }

    /**
     * Matches on value(). Any code other than 0 or 1 resolves to INSIDE.
     */
    public static SIMCross get(int value) {
        for (SIMCross formatEnum : values()) {
            if (formatEnum.value() == value) {
                return formatEnum;
            }
        }
        return INSIDE;
    }

    public int value() {
        return type;
    }

    /**
     * The initializer runs before the constructor body, which then overwrites the field with 0 or
     * 1.
     */
    public int type = 0;
}
