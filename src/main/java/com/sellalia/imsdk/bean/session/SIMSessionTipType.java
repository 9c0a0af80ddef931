/*
 * Lists the kinds of session event with fixed int codes from 0 to 6, and value() returns the code.
 */
package com.sellalia.imsdk.bean.session;

public enum SIMSessionTipType {
    /***
     * 0：取消消息置顶
     * 1：消息置顶

     */
    TOP(0),
    /***
     * 1：设置消息免打扰
     0：取消消息免打扰

     */
    DISTURB(1),
    /***
     *  1：设置自定义会话对象名称
     0：取消设置自定义会话对象名称

     */
    NAME(2),
    /**
     *  1：标记已读所有未读消息
     */
    CLEAR_COUNT(3),
    /***
     * 1：删除对应会话
     */
    DEL(4),
    /***
     * 1：隐藏对应会话
     */
    HIDE(5),
    /***
     * 1：延后处理

     */
    LATEDEAL(6);


    /**
     * Each code is given explicitly rather than taken from ordinal(), so reordering the constants
     * keeps their numbers. Today every code equals the constant's ordinal.
     */
    public final int type;

    SIMSessionTipType(int type) {
        this.type = type;
    }

    public int value() {
        return type;
    }
}
