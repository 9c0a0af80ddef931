/*
 * Maps the numeric message type codes to constants. Gson reads and writes each constant as the
 * string in its SerializedName. getType turns a raw int into a constant. Codes from 20000 up are
 * group, system and red packet notices, so unknown codes in that range are kept apart from unknown
 * ordinary codes.
 */
package com.jallaza.imsdk.client.bean.message;

import com.google.gson.annotations.SerializedName;

public enum SIMMsgType {
    /**
     * Each SerializedName string must stay equal to the constant's number, or JSON and value()
     * would disagree on the code.
     */
    @SerializedName("-2")
    UNKNOWN_NOTIFY(-2),
    @SerializedName("-1")
    UNKNOWN(-1),
    @SerializedName("0")
    TXT(0) , // 文本消息
    @SerializedName("1")
    IMAGE(1),// 图片
    @SerializedName("2")
    VOICE(2),   // 音频文件
    @SerializedName("3")
    VIDEO(3),   // 视频文件
    @SerializedName("4")
    FILE(4),    // 文件
    @SerializedName("5")
    READ(5),    // 阅读消息
    @SerializedName("6")
    REVOKE(6),   // 撤回消息
    @SerializedName("7")
    DELETE(7),   // 删除消息
    @SerializedName("8")
    COMBINE(8),  // 消息合并转发
    @SerializedName("11")
    EXPRESSION(11), // 表情消息
    @SerializedName("15")
    REDPACKET(15) ,  // 红包消息
    @SerializedName("14")
    REDPACKET_CLICK(14) ,  // 红包点击消息
    @SerializedName("500")
    CMD(500),    // 命令消息
    @SerializedName("10000")
    CUSTOM(10000),
    // 群成员加入消息
    @SerializedName("20001")
    GROUP_JOIN(20001),
    // 群创建消息
    @SerializedName("20000")
    GROUP_CREATE(20000),
    // 群成员退出消息
    @SerializedName("20002")
    GROUP_QUIT(20002),
    // 群成员踢出消息
    @SerializedName("20003")
    GROUP_REMOVE_MEMBER(20003),
    // 修改群信息
    @SerializedName("20006")
    GROUP_MODIFY_GROUPINFO(20006),
    // 修改群描述
    @SerializedName("20007")
    GROUP_EVENT_DESC(20007),
    // 群邀请开关消息
    @SerializedName("20008")
    GROUP_INVITE_TOGGLE(20008),
    // 群@开关消息
    @SerializedName("20009")
    GROUP_AT_TOGGLE(20009),
    // 群更改成员角色
    @SerializedName("20005")
    GROUP_CHANGE_ROLE(20005),
    // 系统解散群
    @SerializedName("30002")
    SYSTEM_DISBAND_GROUP(30002),
    // 系统踢出当前成员
    @SerializedName("30001")
    SYSTEM_REMOVED(30001),
    // 系统退出群
    @SerializedName("30003")
    SYSTEM_QUIT(30003),
    // 红包接收消息
    @SerializedName("20103")
    REDPACKET_RECEIVE_NOTICE(20103) ,
    // 红包领取完毕
    @SerializedName("20104")
    REDPACKET_FINISH_NOTICE(20104) ,
    // 红包过期
    @SerializedName("20105")
    REDPACKET_OVERDUE_NOTICE(20105) ,
    // 互动状态
    @SerializedName("20010")
    GROUP_ALL_FORBID(20010) ,  //全员禁言
    @SerializedName("20011")
    GROUP_MEMBER_FORBID(20011),  // 个人禁言

    /**
     * Ends the constant list so that the field, constructor and methods can follow.
     */
    ;
    /**
     * The initial 0 is always replaced by the constructor argument.
     */
    public int type = 0;

    SIMMsgType(int t) {
        this.type = t;
    }

    public int value() {
        return type;
    }

    /**
     * Scans values() in declared order. Codes are unique, so the order of constants does not
     * change the result. For example, getType(20001) returns GROUP_JOIN and getType(-2) returns
     * UNKNOWN_NOTIFY directly.
     */
    public static SIMMsgType getType(int type) {
        for (SIMMsgType msgType : SIMMsgType.values()) {
            if (msgType.value() == type) {
                return msgType;
            }
        }
       // A code with no match goes to a fallback. For example, 20050 or 30005 give UNKNOWN_NOTIFY,
       // while 9 or 600 fall through to UNKNOWN.
       if (type >= 20000){
           return UNKNOWN_NOTIFY;
       }
        return UNKNOWN;
    }

}
