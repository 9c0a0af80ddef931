/*
 * Maps session-type codes 0 to 3 to constants. Gson uses the SerializedName strings, while getType
 * scans the int codes. For an unknown code such as 9, getType returns P2P, whereas Gson would give
 * null.
 */
package com.sellalia.imsdk.bean.message;

import com.google.gson.annotations.SerializedName;

public enum SIMSessionType {
    @SerializedName("0")
    P2P(0),
    @SerializedName("1")
    GROUP(1),
    @SerializedName("2")
    SUBSCRIBE(2),
    @SerializedName("3")
    SUBSCRIBE_BOX(3);

    public final int type;

    SIMSessionType(int type) {
        this.type = type;
    }

    public int value() {
        return this.type;
    }

    public static SIMSessionType getType(int type) {
        for (SIMSessionType temp : SIMSessionType.values()) {
            if (temp.type == type) {
                return temp;
            }
        }
        return P2P;
    }
}
