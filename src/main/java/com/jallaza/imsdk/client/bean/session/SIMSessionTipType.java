/*
 * Lists the session tip kinds, each with an int code that value() returns; Gson writes and reads
 * each constant as the string form of that same code.
 */
package com.jallaza.imsdk.client.bean.session;

import com.google.gson.annotations.SerializedName;

public enum SIMSessionTipType {
    /**
     * Each SerializedName string must match the constructor code beside it.
     */
    @SerializedName("0")
    TOP(0),
    @SerializedName("1")
    DISTURB(1),
    @SerializedName("2")
    NAME(2),
    @SerializedName("3")
    CLEAR_COUNT(3),
    @SerializedName("4")
    DEL(4),
    @SerializedName("5")
    HIDE(5),
    @SerializedName("6")
    LATEDEAL(6)
    ;

    public int type = 0;
    private SIMSessionTipType(int s) {
        this.type = s;
    }

    public int value() {
        return this.type;
    }
}
