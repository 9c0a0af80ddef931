package com.oa8000.chat.msgReceiver.entity;

import java.util.Map;

/**
 * One IM session as the client-report log records it (serialized to JSON as is).
 */
public class ReportLogSimSession {
    public String sessionId;
    public int sessionType;
    public int isShow;
    public int invalid;
    public Map<String, Object> lastMsg;
}
