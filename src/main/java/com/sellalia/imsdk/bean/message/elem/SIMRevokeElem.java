/*
 * Message element that revokes a message, naming the message, its session and the revoker.
 */
package com.sellalia.imsdk.bean.message.elem;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class SIMRevokeElem extends SIMElem {
    public String messageId;
    /**
     * Gson skips transient fields by default, so sessionId and revoker stay out of the JSON, and
     * the receiver key applies only when the Gson instance is built to include transient fields.
     */
    @SerializedName("receiver")
    public transient String sessionId;
    public transient String revoker;

    public String getMessageId() {
        return messageId;
    }

    public String getRevoker() {
        return revoker;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setRevoker(String revoker) {
        this.revoker = revoker;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
