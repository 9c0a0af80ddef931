package com.oa8000.chat.chatPage.net.params;

import java.util.List;

/**
 * Body of the IM send-message API; Gson writes the fields as they are.
 */
public class ImMessageParam {
    private String toId;
    private Integer type;
    private String payload;
    /**
     * Typed Object, so Gson serializes whatever runtime type the caller puts in, whether a map or
     * a bean, as nested JSON.
     */
    private Object extra;
    private String sendDeviceId;
    /**
     * Stays null when no one is mentioned, and Gson leaves null fields out of the JSON by default.
     */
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

    public void setAlts(List<String> alts) {
        this.alts = alts;
    }
}
