/*
 * A plain mutable holder for a request to put one session at the top or take it off. It names the
 * session by id, session type and security type, and does no validation.
 */
package com.sellalia.imsdk.bean.session;

import com.sellalia.imsdk.bean.message.SIMSecType;
import com.sellalia.imsdk.bean.message.SIMSessionType;

/**
 * 会话置顶参数
 */

public class SIMTopParam {

    private String sessionId;
    private SIMSessionType sessionType;
    /**
     * Starts as NORMAL so an unset security type is never null. sessionId and sessionType do start
     * null.
     */
    private SIMSecType securityType=SIMSecType.NORMAL;
    private boolean isTop;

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

    public boolean isTop() {
        return isTop;
    }

    /**
     * The pair is isTop/setTop, so bean tooling sees the property as top.
     */
    public void setTop(boolean top) {
        isTop = top;
    }
}
