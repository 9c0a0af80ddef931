/*
 * A plain mutable holder for a caller's do-not-disturb setting on one session: its id, session
 * type, security type and whether disturb is on. It does no checks.
 */
package com.sellalia.imsdk.bean.session;

import com.sellalia.imsdk.bean.message.SIMSecType;
import com.sellalia.imsdk.bean.message.SIMSessionType;

/**
 * 消息免打扰设置参数
 */

public class SIMDisturbParam {

    private String sessionId;
    private SIMSessionType sessionType;
    /**
     * Defaults to NORMAL, so a caller that never sets it still has a non-null security type.
     * sessionType has no default and stays null until it is set.
     */
    private SIMSecType securityType=SIMSecType.NORMAL;
    private boolean isDisturb;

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

    public boolean isDisturb() {
        return isDisturb;
    }

    /**
     * The pair is isDisturb/setDisturb, so bean tooling sees a property named disturb, not
     * isDisturb.
     */
    public void setDisturb(boolean disturb) {
        isDisturb = disturb;
    }
}
