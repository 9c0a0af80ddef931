/*
 * Maps 0 and 1 to NORMAL and PRIVATE, and getType returns NORMAL for any unmatched int. With no
 * SerializedName, Gson writes the constant names.
 */
package com.sellalia.imsdk.bean.message;

public enum SIMSecType {
    NORMAL(0),
    PRIVATE(1);

    public final int type;

    SIMSecType(int type) {
        this.type = type;
    }

    public int value() {
        return this.type;
    }

    public static SIMSecType getType(int type) {
        for (SIMSecType temp : SIMSecType.values()) {
            if (temp.type == type) {
                return temp;
            }
        }
        return NORMAL;
    }
}
