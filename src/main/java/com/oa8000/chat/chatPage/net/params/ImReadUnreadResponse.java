package com.oa8000.chat.chatPage.net.params;

/**
 * Read state of one sent message from the IM read/unread API: read or not (single chat), and how
 * many of the group have read it (group chat).
 */
public class ImReadUnreadResponse {
    private String msgId;
    private boolean readed;
    private Integer pReaded;
    private Integer pAll;
    private String domain;

    public String getMsgId() {
        return msgId;
    }

    public boolean isReaded() {
        return readed;
    }

    public Integer getPReaded() {
        return pReaded;
    }

    public Integer getPAll() {
        return pAll;
    }

    public String getDomain() {
        return domain;
    }
    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setReaded(boolean readed) {
        this.readed = readed;
    }

    public void setPReaded(Integer pReaded) {
        this.pReaded = pReaded;
    }

    public void setPAll(Integer pAll) {
        this.pAll = pAll;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

}
