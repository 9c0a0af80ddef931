/*
 * Socket request bean asking for recent messages by last message time, login time, an integer
 * query type and tId. It adds getters, setters and value-based toString, equals and hashCode, and
 * the inherited SocketSendBaseBean state takes part in each.
 */
package com.jallaza.imsdk.client.bean.offline;

import com.jallaza.imsdk.client.bean.SocketSendBaseBean;

public class RecentMsgRequest extends SocketSendBaseBean {
    public long lastMsgTime;
    public long loginTime;
    public int queryType;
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

    public int getQueryType() {
        return this.queryType;
    }

    public void setQueryType(int queryType) {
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
        return "RecentMsgRequest(super=" + super.toString() + ", lastMsgTime=" + getLastMsgTime() + ", loginTime=" + getLoginTime() + ", queryType=" + getQueryType() + ", tId=" + getTId() + ")";
    }

    /**
     * Overridden so a subclass can refuse equality with this class, which keeps equals symmetric
     * across the hierarchy.
     */
    @Override
    public boolean canEqual(Object obj) {
        return obj instanceof RecentMsgRequest;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RecentMsgRequest)) {
            return false;
        }
        RecentMsgRequest other = (RecentMsgRequest) obj;
        // Both sides must agree through canEqual and the superclass fields before the four
        // primitive fields are compared.
        return other.canEqual(this) && super.equals(obj) && getLastMsgTime() == other.getLastMsgTime() && getLoginTime() == other.getLoginTime() && getQueryType() == other.getQueryType() && getTId() == other.getTId();
    }

    @Override
    public int hashCode() {
        int hashCode = super.hashCode();
        long lastMsgTime = getLastMsgTime();
        long loginTime = getLoginTime();
        long tId = getTId();
        // Each long is folded to an int by xor-ing its upper and lower 32 bits, then mixed in with
        // the multiplier 59. For example, lastMsgTime 1 folds to 1, and a value of 2^32 also folds
        // to 1.
        return (((((((hashCode * 59) + ((int) (lastMsgTime ^ (lastMsgTime >>> 32)))) * 59) + ((int) (loginTime ^ (loginTime >>> 32)))) * 59) + getQueryType()) * 59) + ((int) (tId ^ (tId >>> 32)));
    }
}
