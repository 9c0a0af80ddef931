/*
 * Named offline reasons; unlike OffLineType these carry no numeric codes.
 */
package com.jallaza.imsdk.client.bean.system;

public enum SIMOffLineType {
    KICK_OFF,
    CHANGE_PASS_WORD,
    FORBIDDEN,
    ACCOUNT_ERROR,
    UNKNOWN,

    CAR_KICK,
    TV_KICK
}
