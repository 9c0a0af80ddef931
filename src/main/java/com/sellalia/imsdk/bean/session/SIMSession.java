package com.sellalia.imsdk.bean.session;

import com.sellalia.imsdk.bean.message.Message;

import lombok.Data;

/**
 * One conversation of the user's session list, with its last message and unread count.
 */
@Data
public class SIMSession {
    public String sessionId;
    public int sessionType;
    public int securityType;
    /** 1 when the session is shown */
    public int isShow;
    /** 0 while the session is valid */
    public int invalid;
    public int isAt;
    public int messageCount;
    public Message lastMsg;
}
