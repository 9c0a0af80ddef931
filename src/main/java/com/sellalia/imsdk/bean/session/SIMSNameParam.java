/*
 * Mutable bean whose setters store values unchanged, null included, so any checking happens where
 * the bean is used.
 */
package com.sellalia.imsdk.bean.session;

import com.sellalia.imsdk.bean.message.SIMSecType;
import com.sellalia.imsdk.bean.message.SIMSessionType;

/**
 * 会话名称设置参数
 */
public class SIMSNameParam {

    private String sessionId;
    private String sessionName;
    /**
     * Has no default and stays null until setSessionType is called.
     */
    private SIMSessionType sessionType;
    /**
     * Defaults to NORMAL, so a caller who never sets it still sends a security type.
     * setSecurityType(null) replaces it with null.
     */
    private SIMSecType securityType = SIMSecType.NORMAL;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionName() {
        return sessionName;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    public SIMSessionType getSessionType() {
        return sessionType;
    }

    public void setSessionType(SIMSessionType sessionType) {
        this.sessionType = sessionType;
    }

    public SIMSecType getSecurityType() {
        return securityType;
    }

    public void setSecurityType(SIMSecType securityType) {
        this.securityType = securityType;
    }
}
