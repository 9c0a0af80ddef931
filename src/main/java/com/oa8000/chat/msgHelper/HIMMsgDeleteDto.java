/*
 * Holds the message ids, receiver and sender for a message delete request. The fields start null
 * and are written only through the setters.
 */
package com.oa8000.chat.msgHelper;

import java.util.List;

public class HIMMsgDeleteDto {
    private List<String> msgIds;
    private String receiver;
    private String sender;

    public void setMsgIds(List<String> msgIds) {
        this.msgIds = msgIds;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }
}
