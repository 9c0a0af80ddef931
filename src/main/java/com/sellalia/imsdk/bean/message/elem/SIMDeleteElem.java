/*
 * Carries a batch deletion as a mutable bean: the ids of the deleted messages, their session and
 * the deleter. Equality and hashing first defer to the superclass and then use only the id list,
 * so sessionId and deleter never affect them.
 */
package com.sellalia.imsdk.bean.message.elem;


import java.util.List;

public class SIMDeleteElem extends SIMElem{

    public List<String> messageIds;

    public String sessionId;

    public String deleter;

    public List<String> getMessageIds() {
        return messageIds;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getDeleter() {
        return deleter;
    }

    public void setMessageIds(List<String> messageIds) {
        this.messageIds = messageIds;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setDeleter(String deleter) {
        this.deleter = deleter;
    }

    @Override
    public String toString() {
        return "SIMDeleteElem(messageIds=" + this.getMessageIds() + ", sessionId=" + this.getSessionId() + ", deleter=" + this.getDeleter() + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SIMDeleteElem)) {
            return false;
        }
        final SIMDeleteElem other = (SIMDeleteElem) o;
        // Checking canEqual on the other object keeps equality symmetric with subclasses that
        // narrow it.
        if (!other.canEqual(this)) {
            return false;
        }
        // The superclass equals runs on the same argument, so its rules must pass as well.
        if (!super.equals(o)) {
            return false;
        }
        final Object this$messageIds = this.getMessageIds();
        final Object other$messageIds = other.getMessageIds();
        // List equality depends on order, so the same ids in a different order make the objects
        // unequal.
        if (this$messageIds == null ? other$messageIds != null : !this$messageIds.equals(other$messageIds)) {
            return false;
        }
        return true;
    }

    public boolean canEqual(Object other) {
        return other instanceof SIMDeleteElem;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Seeds the hash with the superclass value instead of 1, then computes result * 59 plus
        // the list's hash, or plus 43 when the list is null.
        int result = super.hashCode();
        final Object $messageIds = this.getMessageIds();
        result = result * PRIME + ($messageIds == null ? 43 : $messageIds.hashCode());
        return result;
    }


}
