package com.oa8000.chat.chatPage.net.params;

import java.util.List;
import java.util.Map;

/**
 * Body of the IM forward API: one message sent on to several chats.
 */
public class ImForwardParam {
    /**
     * A single list of targets shares one type, payload, extra and mergeInfo, so forwarding to
     * many chats needs no separate body for each target.
     */
    private List<String> toIds;
    private Integer type;
    /**
     * Uses the same GroupMergeEntity type that ImMergeParam carries, so merged message data can be
     * passed along without converting it.
     */
    private ImMergeParam.GroupMergeEntity mergeInfo;
    private String payload;
    /**
     * A raw Map, so its keys and values are untyped.
     */
    private Map extra;
    private String sendDeviceId;

    public void setToIds(List<String> toIds) {
        this.toIds = toIds;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setMergeInfo(ImMergeParam.GroupMergeEntity mergeInfo) {
        this.mergeInfo = mergeInfo;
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
}
