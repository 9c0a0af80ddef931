/*
 * String key prefixes for stored chat times: the last chat session and the last message deletion.
 */
package com.oa8000.chat.common.util;

public class ChatConstant {

    public static final String LastChatSessionTime = "Last_Chat_Session_Time_";

    //上次执行删除消息操作的时间
    public final static String LastTimeForDeleteMsg = "Last_Time_Delete_Msg_";
}
