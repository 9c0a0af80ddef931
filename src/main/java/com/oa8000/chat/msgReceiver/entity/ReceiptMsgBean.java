package com.oa8000.chat.msgReceiver.entity;

import java.util.List;

public class ReceiptMsgBean {
    private int type;
    private String chatId;
    private int status;
    private List<Long> msgIds;
    private String realSender;
    private String contactType;
    private String uuid;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getChatId() {
        return chatId;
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

    public List<Long> getMsgIds() {
        return msgIds;
    }

    public void setMsgIds(List<Long> msgIds) {
        this.msgIds = msgIds;
    }

    public String getRealSender() {
        return realSender;
    }

    public String getContactType() {
        return contactType;
    }

    public String getUuid() {
        return uuid;
    }

}
