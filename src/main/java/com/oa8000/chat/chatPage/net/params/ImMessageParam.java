package com.oa8000.chat.chatPage.net.params;

import java.util.ArrayList;
import java.util.HashMap;

public class ImMessageParam {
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

}
