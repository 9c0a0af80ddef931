/*
 * Fixed int codes for the four chat types, single, group, other and meeting, numbered 0 to 3.
 */
package com.oa8000.chat.msgHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class HIMComm {

    /**
     * Source retention only, so the marker is dropped at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface HIMChatType {}

    /** 0:单聊 */
    public static final int HChatType_single = 0;

    /** 1:群聊 */
    public static final int HChatType_group = 1;

    /** 2:其他 */
    public static final int HChatType_other = 2;

    /** 3：会议聊天 */
    public static final int HChatType_meeting = 3;

}
