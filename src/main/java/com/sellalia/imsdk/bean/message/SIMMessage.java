/*
 * Holds one chat message as a mutable bean whose public fields also have getters and setters,
 * shaped for mapping to and from JSON with Gson. Enum fields map through each constant's
 * SerializedName string, or through the constant name where the enum has none. offlinePushInfo is
 * read through a field-level deserializer that turns primitive JSON values into null. Domain and
 * Reply model a nested object reachable as domain.reply. toString prints the whole message as JSON
 * with a default Gson.
 */
package com.sellalia.imsdk.bean.message;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.JsonAdapter;
import com.sellalia.imsdk.bean.message.elem.SIMElem;

import java.lang.reflect.Type;

/**
 * Fields are public as well as wrapped by accessors, so any code can change them directly. Nothing
 * here validates or cross-checks values: unset references stay null, and numbers and flags stay 0
 * or false.
 */
public class SIMMessage {

    public int command;
    public String sessionId;
    public String msgId;
    public String packetId;
    /**
     * Gson reads and writes this by the constant's SerializedName string, so TXT appears as "0". A
     * code with no matching constant reads as null, not UNKNOWN, because getType is not used on
     * this path.
     */
    public SIMMsgType msgType;
    public SIMElem elem;
    public long packetTime;
    public String sender;
    public String receiver;
    public String senderName;
    public String serialId;
    public SIMSessionType chatType;
    /**
     * SIMSecType has no SerializedName, so Gson maps this field by constant name, NORMAL or
     * PRIVATE, not by its int code.
     */
    public SIMSecType securityType;
    public SIMChannelType channelType;
    public boolean delFlag;
    public boolean sign;
    public boolean readed;
    public boolean cross;
    public boolean redDarkenFlag;
    public boolean offlinePush;
    public boolean priDelFlag;
    public int varStatus; //区分是否需要对界面上的角标数量进行更改
    /**
     * Counters keep 0 when their keys are absent from the JSON, which looks the same as a real 0.
     */
    public int replyCount;
    public int pReaded;
    public int pAll;
    public int groupType;
    public long tId;
    public String signUser;
    public String signUserName;
    public Domain domain;
    /**
     * The adapter is a deserializer only, so reading uses it. Writing, as in toString, falls back
     * to Gson's normal mapping for SIMOfflinePushInfo.
     */
    @JsonAdapter(OfflinePushInfoAdapter.class)
    public SIMOfflinePushInfo offlinePushInfo;

    // 原始值（非对象）时视为无离线推送信息
    static class OfflinePushInfoAdapter implements JsonDeserializer<SIMOfflinePushInfo> {

        @Override
        public SIMOfflinePushInfo deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // isJsonPrimitive is true for strings, numbers and booleans, so "", 0 or false all
            // give null. A JSON object goes to the surrounding Gson's own mapping for
            // SIMOfflinePushInfo. An array also goes there and fails to parse.
            if (json.isJsonPrimitive()) {
                return null;
            } else {
                return context.deserialize(json, SIMOfflinePushInfo.class);
            }
        }
    }

    public int getCommand() {
        return command;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getPacketId() {
        return packetId;
    }

    public void setPacketId(String packetId) {
        this.packetId = packetId;
    }

    public SIMMsgType getMsgType() {
        return msgType;
    }

    public void setMsgType(SIMMsgType msgType) {
        this.msgType = msgType;
    }

    public SIMElem getElem() {
        return elem;
    }

    public void setElem(SIMElem elem) {
        this.elem = elem;
    }

    public long getPacketTime() {
        return packetTime;
    }

    public void setPacketTime(long packetTime) {
        this.packetTime = packetTime;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSerialId() {
        return serialId;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public SIMSessionType getChatType() {
        return chatType;
    }

    public void setChatType(SIMSessionType chatType) {
        this.chatType = chatType;
    }

    public SIMSecType getSecurityType() {
        return securityType;
    }

    public void setSecurityType(SIMSecType securityType) {
        this.securityType = securityType;
    }

    public SIMChannelType getChannelType() {
        return channelType;
    }

    public void setChannelType(SIMChannelType channelType) {
        this.channelType = channelType;
    }

    public boolean isDelFlag() {
        return delFlag;
    }

    public void setDelFlag(boolean delFlag) {
        this.delFlag = delFlag;
    }

    public boolean isPriDelFlag() {
        return priDelFlag;
    }

    public void setPriDelFlag(boolean priDelFlag) {
        this.priDelFlag = priDelFlag;
    }

    public boolean isSign() {
        return sign;
    }

    public void setSign(boolean sign) {
        this.sign = sign;
    }

    public boolean isReaded() {
        return readed;
    }

    public void setReaded(boolean readed) {
        this.readed = readed;
    }

    public boolean isCross() {
        return cross;
    }

    public void setCross(boolean cross) {
        this.cross = cross;
    }

    public boolean isRedDarkenFlag() {
        return redDarkenFlag;
    }

    public void setRedDarkenFlag(boolean redDarkenFlag) {
        this.redDarkenFlag = redDarkenFlag;
    }

    public boolean isOfflinePush() {
        return offlinePush;
    }

    public void setOfflinePush(boolean offlinePush) {
        this.offlinePush = offlinePush;
    }

    public int getVarStatus() {
        return varStatus;
    }

    public void setVarStatus(int varStatus) {
        this.varStatus = varStatus;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getPReaded() {
        return pReaded;
    }

    public void setPReaded(int pReaded) {
        this.pReaded = pReaded;
    }

    public int getPAll() {
        return pAll;
    }

    public void setPAll(int pAll) {
        this.pAll = pAll;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public long getTId() {
        return tId;
    }

    public void setTId(long tId) {
        this.tId = tId;
    }

    public String getSignUser() {
        return signUser;
    }

    public void setSignUser(String signUser) {
        this.signUser = signUser;
    }

    public String getSignUserName() {
        return signUserName;
    }

    public void setSignUserName(String signUserName) {
        this.signUserName = signUserName;
    }

    public Domain getDomain() {
        return domain;
    }

    public void setDomain(Domain domain) {
        this.domain = domain;
    }

    public SIMOfflinePushInfo getOfflinePushInfo() {
        return offlinePushInfo;
    }

    public void setOfflinePushInfo(SIMOfflinePushInfo offlinePushInfo) {
        this.offlinePushInfo = offlinePushInfo;
    }

    /**
     * Neither level is set by default, so a reader of domain.reply must check both domain and
     * reply for null.
     */
    public static class Domain {
        public Reply reply;

        public Reply getReply() {
            return reply;
        }

        public void setReply(Reply reply) {
            this.reply = reply;
        }
    }

    /**
     * Three string fields mapped by name; any missing from the JSON stay null.
     */
    public static class Reply {
        public String ancestor;
        public String replyId;
        public String summary;

        public String getAncestor() {
            return ancestor;
        }

        public void setAncestor(String ancestor) {
            this.ancestor = ancestor;
        }

        public String getReplyId() {
            return replyId;
        }

        public void setReplyId(String replyId) {
            this.replyId = replyId;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }
    }

    @Override
    public String toString() {
        // A fresh default Gson is built on every call, so settings used by other Gson instances do
        // not apply here. Default Gson leaves null fields out and writes enums by SerializedName,
        // so a text message shows "msgType":"0".
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
