/*
 * Parameter holder for a message search: a session id with its session and security types, a name,
 * a message id, a row count and a search format. Callers fill it through setters and read it back
 * through getters. No field is checked or given a default here, so rows stays 0 and the references
 * stay null until set.
 */
package com.jallaza.imsdk.client.bean.message.elem.search;

import com.jallaza.imsdk.client.bean.message.SIMSecType;
import com.jallaza.imsdk.client.bean.message.SIMSessionType;

import lombok.Data;

/**
 * Lombok adds equals, hashCode and toString over all fields, and skips the getters and setters
 * written by hand because they already exist.
 */
@Data
public class SIMSearchMsgParam {
    public String sessionId;
    public SIMSessionType sessionType;
    public SIMSecType securityType;
    public String name;
    public String msgId;
    public int rows;

    public SIMSearchFormat getFormat() {
        return format;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getName() {
        return name;
    }

    public int getRows() {
        return rows;
    }

    public SIMSecType getSecurityType() {
        return securityType;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SIMSessionType getSessionType() {
        return sessionType;
    }

    public void setFormat(SIMSearchFormat format) {
        this.format = format;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setSecurityType(SIMSecType securityType) {
        this.securityType = securityType;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSessionType(SIMSessionType sessionType) {
        this.sessionType = sessionType;
    }

    public SIMSearchFormat format;
}
