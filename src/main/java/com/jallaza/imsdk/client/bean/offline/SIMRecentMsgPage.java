/*
 * One page of recent messages as handed back to SDK callers. It holds the message list,
 * lastMsgTime, tId, a lastPage flag and the query kind as a SIMRecentQueryType rather than a raw
 * int. Its equals and hashCode cover all five fields, and there is no superclass state to include.
 */
package com.jallaza.imsdk.client.bean.offline;

import com.jallaza.imsdk.client.bean.message.SIMMessage;

import java.util.List;

public class SIMRecentMsgPage {
    public long lastMsgTime;
    public boolean lastPage;
    public List<SIMMessage> messageList;
    public SIMRecentQueryType queryType;
    public long tId;

    public long getTId() {
        return this.tId;
    }

    public void setTId(long tId) {
        this.tId = tId;
    }

    public List<SIMMessage> getMessageList() {
        return this.messageList;
    }

    public void setMessageList(List<SIMMessage> messageList) {
        this.messageList = messageList;
    }

    public long getLastMsgTime() {
        return this.lastMsgTime;
    }

    public void setLastMsgTime(long lastMsgTime) {
        this.lastMsgTime = lastMsgTime;
    }

    public boolean isLastPage() {
        return this.lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public SIMRecentQueryType getQueryType() {
        return this.queryType;
    }

    public void setQueryType(SIMRecentQueryType queryType) {
        this.queryType = queryType;
    }

    @Override
    public String toString() {
        return "SIMRecentMsgPage(messageList=" + getMessageList() + ", lastMsgTime=" + getLastMsgTime() + ", lastPage=" + isLastPage() + ", queryType=" + getQueryType() + ", tId=" + getTId() + ")";
    }

    /**
     * Overridden by subclasses that want to refuse equality; equals asks the other object, not
     * this one, so the check runs in both directions.
     */
    public boolean canEqual(Object obj) {
        return obj instanceof SIMRecentMsgPage;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SIMRecentMsgPage)) {
            return false;
        }
        SIMRecentMsgPage other = (SIMRecentMsgPage) obj;
        if (!other.canEqual(this)) {
            return false;
        }
        List<SIMMessage> messageList = getMessageList();
        List<SIMMessage> messageList2 = other.getMessageList();
        // The list is compared with List.equals, which compares elements in order, so the same
        // messages in a different order are unequal.
        if (messageList != null ? !messageList.equals(messageList2) : messageList2 != null) {
            return false;
        }
        // Both primitive fields must match before the query type and tId are looked at.
        if (getLastMsgTime() != other.getLastMsgTime() || isLastPage() != other.isLastPage()) {
            return false;
        }
        SIMRecentQueryType queryType = getQueryType();
        SIMRecentQueryType queryType2 = other.getQueryType();
        if (queryType != null ? !queryType.equals(queryType2) : queryType2 != null) {
            return false;
        }
        return getTId() == other.getTId();
    }

    @Override
    public int hashCode() {
        List<SIMMessage> messageList = getMessageList();
        // Adding 59 to the list hash is the same as starting from a seed of 1 and multiplying by
        // 59. A null list counts as 43.
        int hashCode = (messageList == null ? 43 : messageList.hashCode()) + 59;
        long lastMsgTime = getLastMsgTime();
        // The flag adds 79 when true and 97 when false. The lastMsgTime long is folded to an int
        // by xor-ing its two halves before it is mixed in.
        int hashCode2 = ((((hashCode * 59) + ((int) (lastMsgTime ^ (lastMsgTime >>> 32)))) * 59) + (isLastPage() ? 79 : 97)) * 59;
        SIMRecentQueryType queryType = getQueryType();
        int i2 = hashCode2 + (queryType == null ? 43 : queryType.hashCode());
        long tId = getTId();
        // With every field at its default (null list, zero times, false flag, null type), the hash
        // starts at 43+59=102 and goes on through the same steps.
        return (i2 * 59) + ((int) (tId ^ (tId >>> 32)));
    }
}
