/*
 * Maps group roles to numeric codes; @SerializedName makes Gson read and write each role as its
 * code string, such as "1" for MANAGER.
 */
package com.jallaza.imsdk.client.bean.group;

import com.google.gson.annotations.SerializedName;

public enum SIMGroupRole {

    @SerializedName("0") OWNER(0),
    @SerializedName("1") MANAGER(1),
    @SerializedName("2") NORMAL(2);


    /**
     * Matches each constant's ordinal here, but getValue reads this field rather than ordinal().
     */
    public int value;

    SIMGroupRole(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
