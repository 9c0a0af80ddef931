/*
 * Message element describing replies to a message: the message id, the session id, the replier and
 * a reply count, all public fields with plain accessors.
 */
package com.sellalia.imsdk.bean.message.elem;


import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * callSuper = true makes Lombok's equals and hashCode also compare the fields inherited from
 * SIMElem, not just these four.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SIMReplyElem extends SIMElem {

    public String messageId;
    public String sessionId;
    public String replier;
    public int replyCount;

    public String getMessageId() {
        return messageId;
    }

    public String getReplier() {
        return replier;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setReplier(String replier) {
        this.replier = replier;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
