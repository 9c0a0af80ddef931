/*
 * Defines the group tip kinds, each paired with the integer code that identifies it on the wire,
 * and maps codes back to constants.
 */
package com.jallaza.imsdk.client.bean.group.tip;

/**
 * 群消息体提示类型
 */
public enum SIMGroupTipsType {

    /**
     * 占位,无意义
     */
    NONE(0),
    /**
     * 用户申请加群
     */
    APPLY(42),
    /**
     * 用户加群申请的处理结果
     */
    APPLY_ACK(44),
    /**
     * 用户主动加群
     */
    JOIN(45),
    /**
     * 用户退群
     */
    QUIT(51),
    /**
     * 踢出群，某人被踢出群
     */
    REMOVE_MEMBER(53),
    /**
     * 解散群组
     */
    DISBAND_GROUP(55),
    /**
     * 修改群信息
     */
    MODIFY_GROUPINFO(64),
    /**
     * 群成员角色属性变更通知
     */
    CHANGE_ROLE(59);

    public int value;

    SIMGroupTipsType(int value) {
        this.value = value;
    }

    /**
     * Scans every constant for a matching code, so declaration order does not matter (CHANGE_ROLE
     * 59 is listed after 64). An unknown code such as 50 yields NONE, never null.
     */
    public static SIMGroupTipsType getType(int value) {
        for (SIMGroupTipsType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return NONE;
    }

    public int getValue() {
        return value;
    }
}
