/*
 * The shared base for session event notices. It identifies a session by id, session type and
 * security type, and records which event happened as a SIMSessionTipType. Subclasses add the state
 * for each event, such as a top, disturb or later-deal flag.
 */
package com.sellalia.imsdk.bean.session;

import com.sellalia.imsdk.bean.message.SIMSecType;
import com.sellalia.imsdk.bean.message.SIMSessionType;

/**
 * 描    述：消息下发事件参数，包含需要事件通知的会话信息及事件类型
 */

public class SIMSessionTip {
    private String sessionId;
    private SIMSessionType sessionType;
    /**
     * Nothing in the class ties this to the subclass, so the caller must set a matching value, for
     * example DISTURB on a SIMSessionDisturbTip.
     */
    private SIMSessionTipType type;
    /**
     * Unlike the Param classes, there is no NORMAL default here, so this stays null unless it is
     * set.
     */
    private SIMSecType securityType;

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

    public SIMSessionTipType getType() {
        return type;
    }

    public void setType(SIMSessionTipType type) {
        this.type = type;
    }

    public SIMSecType getSecurityType() {
        return securityType;
    }

    public void setSecurityType(SIMSecType securityType) {
        this.securityType = securityType;
    }
}
