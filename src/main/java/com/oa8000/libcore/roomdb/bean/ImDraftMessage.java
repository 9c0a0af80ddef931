/*
 * Holds one conversation's unsent draft as plain fields: the text, a type code, extra data, the
 * alts and altNames strings and a replied-to message id. Unlike ImContact it neither extends
 * ImChatBase nor implements Serializable, so it has no name or avatar and can't go through Java
 * serialization.
 */
package com.oa8000.libcore.roomdb.bean;

/**
 * The unsent text of a conversation (table ImDraftMessage).
 */
public class ImDraftMessage {

    private Long id;
    private String uuid;
    private String msgContent;
    private Integer type;
    private String simAccount;
    private String extraData;
    /**
     * alts and altNames are two separate strings; nothing here keeps them consistent with each
     * other.
     */
    private String alts;
    private String altNames;
    /**
     * Like id and type, this is boxed and stays null until set, so callers must check it before
     * unboxing.
     */
    private Long replyMsgId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getSimAccount() {
        return simAccount;
    }

    public void setSimAccount(String simAccount) {
        this.simAccount = simAccount;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public String getAlts() {
        return alts;
    }

    public void setAlts(String alts) {
        this.alts = alts;
    }

    public String getAltNames() {
        return altNames;
    }

    public void setAltNames(String altNames) {
        this.altNames = altNames;
    }

    public Long getReplyMsgId() {
        return replyMsgId;
    }

    public void setReplyMsgId(Long replyMsgId) {
        this.replyMsgId = replyMsgId;
    }
}
