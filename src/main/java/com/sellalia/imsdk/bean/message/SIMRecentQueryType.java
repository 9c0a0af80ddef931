/*
 * Maps query-type ints 0 to 2 to constants. getType returns SINGLE for any other value, so both 7
 * and -1 give SINGLE.
 */
package com.sellalia.imsdk.bean.message;

public enum SIMRecentQueryType {
    SINGLE(0),
    GROUP(1),
    CMD(2);

    public final int type;

    SIMRecentQueryType(int type) {
        this.type = type;
    }

    public int value() {
        return this.type;
    }

    public static SIMRecentQueryType getType(int type) {
        for (SIMRecentQueryType temp : SIMRecentQueryType.values()) {
            if (temp.type == type) {
                return temp;
            }
        }
        return SINGLE;
    }
}
