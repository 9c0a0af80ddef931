/*
 * Parameters that select a message range in one session: start and end serial ids, the session id,
 * single or group chat, and whether the chat is ordinary or secret.
 */
package com.sellalia.imsdk.bean.message;

public class MessageStateParam {
    /**
     * Serial ids are kept as strings. Nothing here checks that start comes before end or that
     * either is set.
     */
    public String startSerialId; //起始消息序列号

    public String endSerialId; //结束消息序列号

    public String sessionId; //会话ID

    public SIMSessionType sessionType; //会话类型，有单聊和群聊

    public SIMSecType securityType; // 表示是普通单聊或普通群聊还是密信单聊或密信群聊

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getStartSerialId() {
        return startSerialId;
    }

    public void setStartSerialId(String startSerialId) {
        this.startSerialId = startSerialId;
    }

    public String getEndSerialId() {
        return endSerialId;
    }

    public void setEndSerialId(String endSerialId) {
        this.endSerialId = endSerialId;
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
