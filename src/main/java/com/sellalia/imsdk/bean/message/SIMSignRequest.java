/*
 * Groups what a sign request carries for one message: its ids, session and security types, a
 * SIMCross value and the sign flag. SIMMessage holds this data under other names and types, with
 * chatType for sessionType and a boolean cross. A field copy by name therefore won't line up, and
 * each value must be mapped.
 */
package com.sellalia.imsdk.bean.message;

public class SIMSignRequest {

    public String msgId;
    public String sessionId;
    public SIMSessionType sessionType;
    public SIMSecType securityType;
    public SIMCross cross;
    public boolean sign;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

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

    public SIMCross getCross() {
        return cross;
    }

    public void setCross(SIMCross cross) {
        this.cross = cross;
    }

    public boolean isSign() {
        return sign;
    }

    public void setSign(boolean sign) {
        this.sign = sign;
    }
}
