/*
 * Holds the identifiers of one deleted message as a mutable bean with public fields and plain
 * accessors. Equality and hashing rest on messageId alone. Two instances with the same messageId
 * but a different sessionId or deleter therefore compare equal and hash alike.
 */
package com.sellalia.imsdk.bean.message.elem;

public class DeleteElem {
    public String messageId;

    public String sessionId;

    public String deleter;

    public String getMessageId() {
        return messageId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getDeleter() {
        return deleter;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setDeleter(String deleter) {
        this.deleter = deleter;
    }

    public DeleteElem() {
    }

    // Only messageId takes part in equality
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DeleteElem)) return false;
        final DeleteElem other = (DeleteElem) o;
        // Asking the other object's canEqual keeps equality symmetric when a subclass overrides
        // canEqual to refuse plain DeleteElem objects.
        if (!other.canEqual((Object) this)) return false;
        final Object this$messageId = this.getMessageId();
        final Object other$messageId = other.getMessageId();
        // Two null ids count as equal, and a null id never equals a non-null one.
        if (this$messageId == null ? other$messageId != null : !this$messageId.equals(other$messageId)) return false;
        return true;
    }

    public boolean canEqual(Object other) {
        return other instanceof DeleteElem;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $messageId = this.getMessageId();
        // A null id contributes 43, which gives a hash of 1 * 59 + 43 = 102.
        result = result * PRIME + ($messageId == null ? 43 : $messageId.hashCode());
        return result;
    }

    public String toString() {
        return "DeleteElem(messageId=" + this.getMessageId() + ", sessionId=" + this.getSessionId() + ", deleter=" + this.getDeleter() + ")";
    }

}
