/*
 * Group notification kinds keyed by sparse server codes rather than by ordinal. getType maps a
 * code back to its kind.
 */
package com.sellalia.imsdk.bean.group.tip;

public enum SIMGroupTipsType {
    NONE(0),
    //申请入群通知给管理员
    APPLY(42),
    /**
     * 群申请回复通知(被申请人发出)
     */
    APPLY_ACK(44),
    /**
     * 加入群
     */
    JOIN(45),
    /**
     * 成员离开群聊
     */
    QUIT(51),
    /**
     * 移除群聊
     */
    REMOVE_MEMBER(53),
    /**
     * 群主解散群聊
     */
    DISBAND_GROUP(55),
    /**
     * 修改群聊属性
     */
    MODIFY_GROUPINFO(64),
    /**
     * Declared last although its code, 59, lies between other codes; order does not matter because
     * lookups compare value.
     */
    CHANGE_ROLE(59);

    public final int value;

    SIMGroupTipsType(int value) {
        this.value = value;
    }

    /**
     * Returns the same field as value().
     */
    public int getValue() {
        return value;
    }

    public int value(){
        return value;
    }

    /**
     * Scans values() in turn. An unmatched code such as 60 returns NONE, and 0 returns NONE as
     * well.
     */
    public static SIMGroupTipsType getType(int i){
        for (SIMGroupTipsType simGroupTipsType : values()){
            if (simGroupTipsType.value==i) {
                return simGroupTipsType;
            }
        }
        return NONE;
    }
}
