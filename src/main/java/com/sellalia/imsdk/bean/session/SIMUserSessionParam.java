/*
 * Identifies one session by id, session type and security type, with no extra state. It is a plain
 * mutable holder.
 */
package com.sellalia.imsdk.bean.session;

import com.sellalia.imsdk.bean.message.SIMSecType;
import com.sellalia.imsdk.bean.message.SIMSessionType;

/**
 * 会话删除参数
 */

public class SIMUserSessionParam {

    private String sessionId;
    private SIMSessionType sessionType;
    /**
     * Defaults to NORMAL. The other two fields have no default and stay null until they are set.
     */
    private SIMSecType securityType=SIMSecType.NORMAL;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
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
