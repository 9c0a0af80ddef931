/*
 * Carries a receipt's type, status, chat id and message ids; type and status have getters, while
 * chatId and msgIds have only setters.
 */
package com.oa8000.chat.msgReceiver.entity;

import java.util.List;

public class ReceiptMsgBean {
    /**
     * type and status are primitives, so they read 0 when never set.
     */
    private int type;
    private String chatId;
    private int status;
    private List<Long> msgIds;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsgIds(List<Long> msgIds) {
        this.msgIds = msgIds;
    }
}
