/*
 * Holds the parameters of a recent-message query as public fields with setters. lastMsgTime, tId
 * and queryType match SIMRecentMsgPage field for field, so a returned page's values can be copied
 * into the next request.
 */
package com.sellalia.imsdk.bean.message;

public class SIMRecentMsgRequest {

    public long lastMsgTime;

    public long loginTime;

    public long tId;

    public SIMRecentQueryType queryType;

    public long getLastMsgTime() {
        return lastMsgTime;
    }

    public void setLastMsgTime(long lastMsgTime) {
        this.lastMsgTime = lastMsgTime;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public long getTId() {
        return tId;
    }

    public void setTId(long tId) {
        this.tId = tId;
    }

    public SIMRecentQueryType getQueryType() {
        return queryType;
    }

    public void setQueryType(SIMRecentQueryType queryType) {
        this.queryType = queryType;
    }
}
