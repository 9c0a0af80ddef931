package com.oa8000.chat.msgHelper;

import java.util.List;

public class HIMMsgReq {
    private String chatId;
    private String sessionId;
    private List<Long> msgIds;
    private List<String> packetIds;
    private int status;
    private String msgId;
    private String secType;

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public List<Long> getMsgIds() {
        return msgIds;
    }

    public void setMsgIds(List<Long> msgIds) {
        this.msgIds = msgIds;
    }

    public List<String> getPacketIds() {
        return packetIds;
    }

    public void setPacketIds(List<String> packetIds) {
        this.packetIds = packetIds;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getSecType() {
        return secType;
    }

    public static class HIMMsgReqRead {
    }

    public static class HIMMsgReqTransmit {
    }

}
