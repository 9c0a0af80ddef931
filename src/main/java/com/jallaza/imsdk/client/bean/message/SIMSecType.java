/*
 * Marks a message as normal (0) or private (1), and Gson writes each constant as its code.
 */
package com.jallaza.imsdk.client.bean.message;

import com.google.gson.annotations.SerializedName;

public enum  SIMSecType {

    @SerializedName("0")
    NORMAL(0), //普通
    @SerializedName("1")
    PRIVATE(1), //私密

    ;

    public int type = 0;

    SIMSecType(int t) {
        this.type = t;
    }
    public int value() {
        return type;
    }
}
