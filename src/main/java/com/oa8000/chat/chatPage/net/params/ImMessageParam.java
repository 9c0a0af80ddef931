package com.oa8000.chat.chatPage.net.params;

import java.util.List;

/**
 * Body of the IM send-message API; Gson writes the fields as they are.
 */
public class ImMessageParam {
    private String toId;
    private Integer type;
    private String payload;
    private Object extra;
    private String sendDeviceId;
    private String fromId;
    private List<String> alts;
    private ImReplyParam.GroupReplySonEntity replyInfo;
    private ImMergeParam.GroupMergeEntity mergeInfo;

    public void setToId(String toId) {
        this.toId = toId;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setExtra(Object extra) {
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

    public void setReplyInfo(ImReplyParam.GroupReplySonEntity replyInfo) {
        this.replyInfo = replyInfo;
    }

    public void setMergeInfo(ImMergeParam.GroupMergeEntity mergeInfo) {
        this.mergeInfo = mergeInfo;
    }
}
