/*
 * Wraps a count and one GroupOnTopData entry describing a pinned group message: target id,
 * payload, mentions, extra map, type, ids, sender details, message and pin times, status, and
 * reply and merge info. As in the collection response, the sender getters go through
 * MessageSenderUtils.getValue with realSender rather than returning their fields. toString reads
 * the raw fields, so the sender values it prints can differ from what the getters return.
 */
package com.oa8000.chat.chatPage.net.params;

import com.oa8000.chat.common.util.MessageSenderUtils;

import java.util.List;
import java.util.Map;

public class ImGroupOnTopResponse {

    /**
     * A plain int, so it reads 0 when the response leaves it out. It is kept apart from data,
     * which holds a single entry rather than a list.
     */
    private int count;
    private GroupOnTopData data;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public GroupOnTopData getData() {
        return data;
    }

    public void setData(GroupOnTopData data) {
        this.data = data;
    }

    public static class GroupOnTopData {

        private String toId;
        private String payload;
        private List<String> alts;
        private Map<String, Object> extra;
        private String fromName;
        private int type;
        private String simMsgId;
        private String fromId;
        private String fromAvatar;
        /**
         * msgTime, topTime and status are primitives, so each reads 0 when the response leaves it
         * out.
         */
        private long msgTime;
        private long topTime;
        private int status;
        private ImReplyParam.GroupReplySonEntity replyInfo;
        private ImMergeParam.GroupMergeEntity mergeInfo;
        /**
         * Left untyped. getFromId, getFromName and getFromAvatar pass it to
         * MessageSenderUtils.getValue under the keys senderId, senderName and senderIcon.
         */
        private Object realSender;
        private Object mixedInfo;

        public Object getRealSender() {
            return realSender;
        }

        public void setRealSender(Object realSender) {
            this.realSender = realSender;
        }

        public Object getMixedInfo() {
            return mixedInfo;
        }

        public void setMixedInfo(Object mixedInfo) {
            this.mixedInfo = mixedInfo;
        }

        public String getToId() {
            return toId;
        }

        public void setToId(String toId) {
            this.toId = toId;
        }

        public String getPayload() {
            return payload;
        }

        public void setPayload(String payload) {
            this.payload = payload;
        }

        public List<String> getAlts() {
            return alts;
        }

        public void setAlts(List<String> alts) {
            this.alts = alts;
        }

        public Map<String, Object> getExtra() {
            return extra;
        }

        public void setExtra(Map<String, Object> extra) {
            this.extra = extra;
        }

        public String getFromName() {
            // The return value comes from getValue for realSender and the key senderName, with the
            // stored fromName passed as the third argument, not from fromName directly.
            return MessageSenderUtils.getValue(realSender, "senderName", fromName);
        }

        public void setFromName(String fromName) {
            this.fromName = fromName;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getSimMsgId() {
            return simMsgId;
        }

        public void setSimMsgId(String simMsgId) {
            this.simMsgId = simMsgId;
        }

        public String getFromId() {
            return MessageSenderUtils.getValue(realSender, "senderId", fromId);
        }

        public void setFromId(String fromId) {
            this.fromId = fromId;
        }

        public String getFromAvatar() {
            return MessageSenderUtils.getValue(realSender, "senderIcon", fromAvatar);
        }

        public void setFromAvatar(String fromAvatar) {
            this.fromAvatar = fromAvatar;
        }

        public long getMsgTime() {
            return msgTime;
        }

        public void setMsgTime(long msgTime) {
            this.msgTime = msgTime;
        }

        public long getTopTime() {
            return topTime;
        }

        public void setTopTime(long topTime) {
            this.topTime = topTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public ImReplyParam.GroupReplySonEntity getReplyInfo() {
            return replyInfo;
        }

        public void setReplyInfo(ImReplyParam.GroupReplySonEntity replyInfo) {
            this.replyInfo = replyInfo;
        }

        public ImMergeParam.GroupMergeEntity getMergeInfo() {
            return mergeInfo;
        }

        public void setMergeInfo(ImMergeParam.GroupMergeEntity mergeInfo) {
            this.mergeInfo = mergeInfo;
        }

        @Override
        public String toString() {
            // Uses the fields, not the getters, so fromName, fromId and fromAvatar appear as
            // stored even where the getters would consult realSender. msgTime, topTime, replyInfo,
            // mergeInfo, realSender and mixedInfo are not printed.
            return "GroupOnTopData{" +
                    "toId='" + toId + '\'' +
                    ", payload='" + payload + '\'' +
                    ", alts=" + alts +
                    ", extra=" + extra +
                    ", fromName='" + fromName + '\'' +
                    ", type=" + type +
                    ", simMsgId='" + simMsgId + '\'' +
                    ", fromId='" + fromId + '\'' +
                    ", fromAvatar='" + fromAvatar + '\'' +
                    ", status=" + status +
                    '}';
        }
    }
}
