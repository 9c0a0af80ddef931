/*
 * Holds request bodies for the IM message API. The outer class holds chat and message ids, with
 * accessors only for chatId and msgId. HIMMsgReqRead carries a session's message ids and packet
 * ids, with a status and a security type. HIMMsgReqTransmit carries target ids, a type, a payload
 * and the optional extra, merge and mixed blocks. The setters store the given objects, lists
 * included, without copying them.
 */
package com.oa8000.chat.msgHelper;

import com.alibaba.fastjson.JSONObject;
import java.util.Map;
import java.util.List;

public class HIMMsgReq {
    private String chatId;
    private String sessionId;
    /**
     * Message ids travel as List<Long> and packet ids as List<String>; both start null.
     */
    private List<Long> msgIds;
    private List<String> packetIds;
    private int status;
    private String msgId;
    /**
     * secType is a String here but an int in HIMMsgReqRead, so copying between them needs a
     * conversion.
     */
    private String secType;

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public static class HIMMsgReqRead {
        private String chatId;
        private String sessionId;
        private List<Long> msgIds;
        private List<String> packetIds;
        /**
         * These are int fields, so secType and status read 0 when never set.
         */
        private int secType;
        private int status;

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

        public int getSecType() {
            return secType;
        }

        public void setSecType(int secType) {
            this.secType = secType;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    public static class HIMMsgReqTransmit {
        private List<String> toIds;
        /**
         * A boxed Integer: it may stay null, and unboxing getType() then throws
         * NullPointerException.
         */
        private Integer type;
        private String payload;
        /**
         * A raw Map: its keys and values are not type-checked, so any entries the caller puts in
         * are kept.
         */
        private Map extra;
        /**
         * HIMMerge is a GroupMergeEntity with no added members.
         */
        private HIMMerge mergeInfo;
        /**
         * A fastjson JSONObject, which is a Map of String to Object, so it takes any keys.
         */
        private JSONObject mixedInfo;

        public List<String> getToIds() {
            return toIds;
        }

        public void setToIds(List<String> toIds) {
            this.toIds = toIds;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public String getPayload() {
            return payload;
        }

        public void setPayload(String payload) {
            this.payload = payload;
        }

        public Map getExtra() {
            return extra;
        }

        public void setExtra(Map extra) {
            this.extra = extra;
        }

        public HIMMerge getMergeInfo() {
            return mergeInfo;
        }

        public void setMergeInfo(HIMMerge mergeInfo) {
            this.mergeInfo = mergeInfo;
        }

        public JSONObject getMixedInfo() {
            return mixedInfo;
        }

        public void setMixedInfo(JSONObject mixedInfo) {
            this.mixedInfo = mixedInfo;
        }
    }
}
