package com.oa8000.chat.chatPage.net.params;

import java.util.ArrayList;

public class ImCollectionParam {
    private String msgId;
    private String chatId;
    private ArrayList tagKey;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public ArrayList getTagKey() {
        return tagKey;
    }

    public void setTagKey(ArrayList tagKey) {
        this.tagKey = tagKey;
    }

}
