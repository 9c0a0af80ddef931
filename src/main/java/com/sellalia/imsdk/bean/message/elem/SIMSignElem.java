/*
 * Message element recording a sign action on a message: the message id, the session id, who
 * signed, and the sign type.
 */
package com.sellalia.imsdk.bean.message.elem;


import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * callSuper = true folds SIMElem's fields into Lombok's equals and hashCode, and the accessors
 * written by hand take the place of the generated ones.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SIMSignElem extends SIMElem {
    public String messageId;
    public String sessionId;
    public String signer;
    public SIMSignType type;

    public String getMessageId() {
        return messageId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSigner() {
        return signer;
    }

    public SIMSignType getType() {
        return type;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSigner(String signer) {
        this.signer = signer;
    }

    public void setType(SIMSignType type) {
        this.type = type;
    }
}
