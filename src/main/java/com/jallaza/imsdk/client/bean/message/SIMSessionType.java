/*
 * Session kind of a message, from one-to-one to public accounts. Gson uses the code strings, and
 * getType maps raw ints.
 */
package com.jallaza.imsdk.client.bean.message;

import com.google.gson.annotations.SerializedName;

public enum SIMSessionType {
    @SerializedName("0")
    P2P(0), //点对点
    @SerializedName("1")
    GROUP(1),    // 群组
    @SerializedName("2")
    SUBSCRIBE(2),    // 公共号
    @SerializedName("10")
    SUBSCRIBE_BOX(10), // 公共号列表

    ;
    public int type = 0;

    SIMSessionType(int t) {
        this.type = t;
    }

    public int value() {
        return type;
    }

    /**
     * Any code without a match falls back to P2P. For example, getType(5) returns P2P, so an
     * unknown session cannot be told apart from a one-to-one one.
     */
    public static SIMSessionType getType(int type) {
        for (SIMSessionType t : SIMSessionType.values()) {
            if (t.value() == type) {
                return t;
            }
        }
        return P2P;
    }

}
