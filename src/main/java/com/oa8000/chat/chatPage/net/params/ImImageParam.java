package com.oa8000.chat.chatPage.net.params;

/**
 * Body of the IM send-media API (image, video, voice, file); extra carries the attachment
 * attributes.
 */
public class ImImageParam {
    private String toId;
    private Integer type;
    private Object extra;
    private String sendDeviceId;

    public void setToId(String toId) {
        this.toId = toId;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public void setSendDeviceId(String sendDeviceId) {
        this.sendDeviceId = sendDeviceId;
    }
}
