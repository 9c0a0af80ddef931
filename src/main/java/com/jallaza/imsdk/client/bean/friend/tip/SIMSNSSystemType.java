/*
 * Lists the kinds of relationship-chain change, and gives each one a fixed integer code that can
 * be read from the public value field or from getValue.
 */
package com.jallaza.imsdk.client.bean.friend.tip;

/**
 * 关系链资料变更类型; 比如添加好友，删除好友等
 */

public enum SIMSNSSystemType {
    SIM_SNS_SYSTEM_ADD_FRIEND(1),
    SIM_SNS_SYSTEM_DEL_FRIEND(2),
    SIM_SNS_SYSTEM_ADD_FRIEND_REQ(3),
    SIM_SNS_SYSTEM_UPDATE_FRIEND(4); //更改联系人信息，备注，昵称等等
    public int  value ;

    SIMSNSSystemType(final int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
