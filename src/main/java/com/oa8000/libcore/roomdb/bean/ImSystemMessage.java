/*
 * Pairs an int row id with two message ids, a boxed msgId and a String oaMsgId, as plain get/set
 * fields.
 */
package com.oa8000.libcore.roomdb.bean;

/**
 * A system message id (table ImSystemMessage).
 */
public class ImSystemMessage {

    /**
     * Primitive, so 0 until set.
     */
    private int id;
    private Long msgId;
    private String oaMsgId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Long getMsgId() {
        return msgId;
    }

    public void setMsgId(Long msgId) {
        this.msgId = msgId;
    }

    public String getOaMsgId() {
        return oaMsgId;
    }

    public void setOaMsgId(String oaMsgId) {
        this.oaMsgId = oaMsgId;
    }
}
