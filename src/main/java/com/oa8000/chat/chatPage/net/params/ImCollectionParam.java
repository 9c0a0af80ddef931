/*
 * Holds a message id, a chat id and an untyped ArrayList of tag keys, all written through setters
 * and stored by reference.
 */
package com.oa8000.chat.chatPage.net.params;

import java.util.ArrayList;

public class ImCollectionParam {
    private String msgId;
    private String chatId;
    private ArrayList tagKey;

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setTagKey(ArrayList tagKey) {
        this.tagKey = tagKey;
    }
}
