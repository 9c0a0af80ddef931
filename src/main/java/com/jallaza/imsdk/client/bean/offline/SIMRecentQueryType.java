/*
 * Lists the three recent-query kinds with codes 0 to 2. getType maps a code back to its constant,
 * and any unmatched code such as 5 falls back to SINGLE.
 */
package com.jallaza.imsdk.client.bean.offline;

public enum SIMRecentQueryType {
    SINGLE(0),
    GROUP(1),
    CMD(2);
    
    public int type;

    SIMRecentQueryType(int type) {
        this.type = type;
    }

    public int value() {
        return this.type;
    }

    public static SIMRecentQueryType getType(int i) {
        for (SIMRecentQueryType type : values()) {
            if (type.value() == i) {
                return type;
            }
        }
        return SINGLE;
    }
}
