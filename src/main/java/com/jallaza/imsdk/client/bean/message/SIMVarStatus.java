/*
 * Plain int flags for SIMMessage.varStatus, which is itself an int field.
 */
package com.jallaza.imsdk.client.bean.message;

public class SIMVarStatus {
    /**
     * 变量消息的计数标志
     * 0: 计数
     * 1: 不计数
     */
    public static final int COUNT = 0;
    public static final int NO_COUNT =1;
}
