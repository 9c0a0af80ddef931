package com.oa8000.chat.chatPage.net.params;

import java.util.List;

/**
 * Body of the IM send-media API (image, video, voice, file); extra carries the attachment
 * attributes.
 */
public class ImImageParam {
    private String toId;
    private Integer type;
    private String payload;
    private Object extra;
    private String sendDeviceId;
    private String fromId;
    private List<String> alts;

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
}
