/*
 * Voice element for sending: local file path (empty until set), duration, format and origin
 * sender. Unlike the received element it carries no size or download URL, and getDuration widens
 * the stored int to long.
 */
package com.sellalia.imsdk.bean.message.elem;


public class SIMVoiceReqElem extends SIMElem {
    public int duration;
    public SIMVoiceFormat format;
    public String path = "";
    public String originSender;

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getDuration() {
        return this.duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public SIMVoiceFormat getFormat() {
        return this.format;
    }

    public void setFormat(SIMVoiceFormat format) {
        this.format = format;
    }

    public String getOriginSender() {
        return this.originSender;
    }

    public void setOriginSender(String originSender) {
        this.originSender = originSender;
    }
}
