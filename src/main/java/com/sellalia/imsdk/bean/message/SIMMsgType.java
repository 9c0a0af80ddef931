/*
 * Maps integer message-type codes to named constants in two ways. Gson uses each constant's
 * SerializedName string, while getType scans the constants for a matching int. The two disagree on
 * unknown input: Gson gives null, and getType falls back to one of the two UNKNOWN constants.
 */
package com.sellalia.imsdk.bean.message;

import com.google.gson.annotations.SerializedName;

public enum SIMMsgType {
    @SerializedName("-2")
    UNKNOWN_NOTIFY(-2),
    @SerializedName("-1")
    UNKNOWN(-1),
    @SerializedName("0")
    TXT(0),
    @SerializedName("1")
    IMAGE(1),
    @SerializedName("2")
    VOICE(2),
    @SerializedName("3")
    VIDEO(3),
    @SerializedName("4")
    FILE(4),
    @SerializedName("5")
    READ(5),
    @SerializedName("6")
    REVOKE(6),
    @SerializedName("7")
    DELETE(7),
    @SerializedName("8")
    COMBINE(8),
    @SerializedName("11")
    EXPRESSION(11),
    @SerializedName("14")
    REDPACKET_CLICK(14),
    @SerializedName("15")
    REDPACKET(15),
    @SerializedName("500")
    CMD(500),
    @SerializedName("10000")
    CUSTOM(10000),
    @SerializedName("20000")
    GROUP_CREATE(20000),
    @SerializedName("20001")
    GROUP_JOIN(20001),
    @SerializedName("20002")
    GROUP_QUIT(20002),
    @SerializedName("20003")
    GROUP_REMOVE_MEMBER(20003),
    @SerializedName("20005")
    GROUP_CHANGE_ROLE(20005),
    @SerializedName("20006")
    GROUP_MODIFY_GROUPINFO(20006),
    @SerializedName("20007")
    GROUP_EVENT_DESC(20007),
    @SerializedName("20008")
    GROUP_INVITE_TOGGLE(20008), //群邀请好友设置开关
    @SerializedName("20009")
    GROUP_AT_TOGGLE(20009), //群@成员设置开关
    @SerializedName("20010")
    GROUP_ALL_FORBID(20010), //全员禁言
    @SerializedName("20011")
    GROUP_MEMBER_FORBID(20011), //群成员禁言
    @SerializedName("20103")
    REDPACKET_RECEIVE_NOTICE(20103),
    @SerializedName("20104")
    REDPACKET_FINISH_NOTICE(20104),
    @SerializedName("20105")
    REDPACKET_OVERDUE_NOTICE(20105),
    @SerializedName("30001")
    SYSTEM_REMOVED(30001),
    @SerializedName("30002")
    SYSTEM_DISBAND_GROUP(30002),
    @SerializedName("30003")
    SYSTEM_QUIT(30003);

    public int type;

    SIMMsgType(int type) {
        this.type = type;
    }

    public int value() {
        return this.type;
    }

    /**
     * Linear scan over values(). For example, 20004 has no constant and is at least 20000, so it
     * returns UNKNOWN_NOTIFY. 12 returns UNKNOWN, and -2 matches UNKNOWN_NOTIFY directly.
     */
    public static SIMMsgType getType(int type) {
        for (SIMMsgType temp : SIMMsgType.values()) {
            if (temp.type == type) {
                return temp;
            }
        }
        // 未识别的 20000 及以上类型视为通知
        return type >= 20000 ? UNKNOWN_NOTIFY : UNKNOWN;
    }
}
