/*
 * Request built by SDK callers to ask for recent messages, with lastMsgTime, loginTime, tId and a
 * typed SIMRecentQueryType. The socket-level RecentMsgRequest stores that type as an int instead.
 * It has no superclass, so equals and hashCode use only these four fields.
 */
package com.jallaza.imsdk.client.bean.offline;

public class SIMRecentMsgRequest {
    public long lastMsgTime;
    public long loginTime;
    public SIMRecentQueryType queryType;
    public long tId;

    public long getLastMsgTime() {
        return this.lastMsgTime;
    }

    public void setLastMsgTime(long lastMsgTime) {
        this.lastMsgTime = lastMsgTime;
    }

    public long getLoginTime() {
        return this.loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public SIMRecentQueryType getQueryType() {
        return this.queryType;
    }

    public void setQueryType(SIMRecentQueryType queryType) {
        this.queryType = queryType;
    }

    public long getTId() {
        return this.tId;
    }

    public void setTId(long tId) {
        this.tId = tId;
    }

    @Override
    public String toString() {
        return "SIMRecentMsgRequest(lastMsgTime=" + getLastMsgTime() + ", loginTime=" + getLoginTime() + ", queryType=" + getQueryType() + ", tId=" + getTId() + ")";
    }

    public boolean canEqual(Object obj) {
        return obj instanceof SIMRecentMsgRequest;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SIMRecentMsgRequest)) {
            return false;
        }
        SIMRecentMsgRequest other = (SIMRecentMsgRequest) obj;
        // Rejects early when canEqual fails or either time differs; otherwise the query type and
        // then tId decide the result.
        if (!other.canEqual(this) || getLastMsgTime() != other.getLastMsgTime() || getLoginTime() != other.getLoginTime()) {
            return false;
        }
        SIMRecentQueryType queryType = getQueryType();
        SIMRecentQueryType queryType2 = other.getQueryType();
        // Equal when both query types are null or equal; only then does tId decide. Any mismatch
        // falls through to false.
        if (queryType != null ? queryType.equals(queryType2) : queryType2 == null) {
            return getTId() == other.getTId();
        }
        return false;
    }

    @Override
    public int hashCode() {
        long lastMsgTime = getLastMsgTime();
        long loginTime = getLoginTime();
        // Folds each long by xor-ing its high and low 32 bits. For example, lastMsgTime 0 gives
        // (0+59)*59 = 3481 before loginTime is added.
        int i = (((int) (lastMsgTime ^ (lastMsgTime >>> 32))) + 59) * 59 + ((int) (loginTime ^ (loginTime >>> 32)));
        SIMRecentQueryType queryType = getQueryType();
        // A null query type adds the constant 43; otherwise the enum's identity-based hashCode is
        // used.
        int i2 = (i * 59) + (queryType == null ? 43 : queryType.hashCode());
        long tId = getTId();
        return (i2 * 59) + ((int) (tId ^ (tId >>> 32)));
    }
}
