package com.oa8000.chat.chatPage.net.params;

import com.alibaba.fastjson.JSONObject;
import java.util.List;
import java.util.Map;

/**
 * Body of the IM merged-forward API, and the merged messages it carries (GroupMergeEntity, also
 * stored as a merged message's replyInfo).
 */
public class ImMergeParam {
    /**
     * The top-level fields address one target chat, while mergeInfo carries the bundle of merged
     * messages.
     */
    private String toId;
    private Integer type;
    private String payload;
    /**
     * A raw Map, so extra keys and values pass through untyped.
     */
    private Map extra;
    private String sendDeviceId;
    private String fromId;
    /**
     * List<String> here, while the nested message entries use List<?>.
     */
    private List<String> alts;
    /**
     * The merged content itself, a GroupMergeEntity that names one chat by toId and toName and
     * lists the merged messages in data.
     */
    private GroupMergeEntity mergeInfo;

    public void setToId(String toId) {
        this.toId = toId;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setExtra(Map extra) {
        this.extra = extra;
    }

    public void setSendDeviceId(String sendDeviceId) {
        this.sendDeviceId = sendDeviceId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public void setAlts(List<String> alts) {
        this.alts = alts;
    }

    public GroupMergeEntity getMergeInfo() {
        return mergeInfo;
    }

    public void setMergeInfo(GroupMergeEntity mergeInfo) {
        this.mergeInfo = mergeInfo;
    }

    /**
     * Puts the merged messages under one chat id and name, and data keeps them in list order, so
     * readers get them back in the order the list was built.
     */
    public static class GroupMergeEntity {
        private String toId;
        private String toName;
        /**
         * Stored by reference, so adding to the list that getData returns changes the bundle.
         */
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

    /**
     * One message inside a merged bundle. It keeps its own sender, target, type, payload and
     * extras, so each entry holds the fields of an ordinary message.
     */
    public static class GroupMergeSonEntity {
        /**
         * A String here, unlike the Long msgId used by ImCallParam.
         */
        private String msgId;
        private String fromId;
        private String toId;
        private String toName;
        private Integer type;
        private String payload;
        /**
         * A raw Map again, so values of any type pass through.
         */
        private Map extra;
        /**
         * Declared as List<?>, so any element type is accepted, unlike the List<String> of the
         * outer body.
         */
        private List<?> alts;
        /**
         * Uses fastjson's JSONObject, so whatever structure it holds is passed on as it is, with
         * no typed schema.
         */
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

        public void setMixedInfo(JSONObject mixedInfo) {
            this.mixedInfo = mixedInfo;
        }
    }
}
