/*
 * Mutable holder for one IM message's fields: to and from ids, a security flag, md5sum, msgId,
 * alts, mixed info, extra, payload, file and thumb paths, and a client message id. Apart from
 * ensureClientMsgId, every member is a plain accessor with no checks.
 */
package com.oa8000.chat.msgHelper;

import java.util.List;
import java.util.UUID;

public class HIMMessage {
    private String toId;
    private String fromId;
    private boolean isSecurity;
    private String md5sum;
    private String msgId;

    /**
     * Null until set; the getter hands back this same list, not a copy.
     */
    private List<String> alts;
    
    private HIMMixedInfo mixedInfo;

    private HIMExtra extra;
    private String payload;

    private String filePath;
    private String thumbPath;

    /** 发送端产出的UUID 用于追踪接收端*/
    private String clientMsgId;

    public String getClientMsgId() {
        return clientMsgId;
    }

    public void setClientMsgId(String clientMsgId) {
        this.clientMsgId = clientMsgId;
    }

    /**
     * Assigns a random UUID only when the id is null or blank: "  " trims to empty and is
     * replaced, while "abc" is kept. The method is synchronized on this message, so concurrent
     * first calls agree on one id.
     */
    public synchronized String ensureClientMsgId() {
        if (clientMsgId == null || clientMsgId.trim().isEmpty()) {
            clientMsgId = UUID.randomUUID().toString();
        }
        return clientMsgId;
    }

    public HIMMixedInfo getMixedInfo() {
        return mixedInfo;
    }

    public void setMixedInfo(HIMMixedInfo mixedInfo) {
        this.mixedInfo = mixedInfo;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public List<String> getAlts() {
        return alts;
    }

    public void setAlts(List<String> alts) {
        this.alts = alts;
    }

    public HIMExtra getExtra() {
        return extra;
    }

    public void setExtra(HIMExtra extra) {
        this.extra = extra;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getMd5sum() {
        return md5sum;
    }

    public void setMd5sum(String md5sum) {
        this.md5sum = md5sum;
    }

    /**
     * The accessors follow JavaBeans boolean naming, so bean tools see the property as "security",
     * not "isSecurity".
     */
    public boolean isSecurity() {
        return isSecurity;
    }

    public void setSecurity(boolean security) {
        isSecurity = security;
    }
}
