/*
 * Two-value enum for the cross flag with codes 0 and 1; get maps a code back and returns INSIDE
 * for any unknown one.
 */
package com.sellalia.imsdk.bean.message;

public enum  SIMCross {
    INSIDE(0), OUTSIDE(1);
    public final int type;

    SIMCross(int type) {
        this.type = type;
    }

    public int value() {
        return type;
    }

    public static SIMCross get(int type) {
        SIMCross[] securityTypes = SIMCross.values();
        for (SIMCross securityType : securityTypes) {
            if (securityType.type == type) {
                return securityType;
            }
        }
        return INSIDE;
    }
}
