package com.oa8000.chat.chatPage.net.params;

import com.alibaba.fastjson.JSONObject;
import java.util.Map;
import java.util.List;
import java.util.ArrayList;
import java.util.HashMap;

public class ImMergeParam {
    private String toId;
    private String type;
    private String payload;
    private HashMap extra;
    private String sendDeviceId;
    private String fromId;
    private ArrayList alts;
    private String replyInfo;
    private String mergeInfo;

    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public HashMap getExtra() {
        return extra;
    }

    public void setExtra(HashMap extra) {
        this.extra = extra;
    }

    public String getSendDeviceId() {
        return sendDeviceId;
    }

    public void setSendDeviceId(String sendDeviceId) {
        this.sendDeviceId = sendDeviceId;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public ArrayList getAlts() {
        return alts;
    }

    public void setAlts(ArrayList alts) {
        this.alts = alts;
    }

    public String getReplyInfo() {
        return replyInfo;
    }

    public void setReplyInfo(String replyInfo) {
        this.replyInfo = replyInfo;
    }

    public String getMergeInfo() {
        return mergeInfo;
    }

    public void setMergeInfo(String mergeInfo) {
        this.mergeInfo = mergeInfo;
    }

    public static class GroupMergeEntity {
        private String toId;
        private String toName;
        private List<GroupMergeSonEntity> data;

        public String getToId() {
            return toId;
        }

        public void setToId(String toId) {
            this.toId = toId;
        }

        public String getToName() {
            return toName;
        }

        public void setToName(String toName) {
            this.toName = toName;
        }

        public List<GroupMergeSonEntity> getData() {
            return data;
        }

        public void setData(List<GroupMergeSonEntity> data) {
            this.data = data;
        }
    }

    public static class GroupMergeSonEntity {
        private String msgId;
        private String fromId;
        private String toId;
        private String toName;
        private Integer type;
        private String payload;
        private Map extra;
        private List<?> alts;
        private JSONObject mixedInfo;

        public void setMsgId(String msgId) {
            this.msgId = msgId;
        }

        public String getFromId() {
            return fromId;
        }

        public void setFromId(String fromId) {
            this.fromId = fromId;
        }

        public void setToId(String toId) {
            this.toId = toId;
        }

        public String getToName() {
            return toName;
        }

        public void setToName(String toName) {
            this.toName = toName;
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

        public void setAlts(List<?> alts) {
            this.alts = alts;
        }

        public JSONObject getMixedInfo() {
            return mixedInfo;
        }

        public void setMixedInfo(JSONObject mixedInfo) {
            this.mixedInfo = mixedInfo;
        }
    }

}
