/*
 * A mutable request bean that is sent through its SocketSendBaseBean parent. It holds two long
 * time values, an int query type and a long tId, and each field is public and also has a plain
 * getter and setter.
 */
package com.sellalia.imsdk.bean.offline;

import com.sellalia.imsdk.bean.SocketSendBaseBean;

public class RecentMsgRequest extends SocketSendBaseBean {
    public long lastMsgTime;
    public long loginTime;
    public int queryType;
    public long tId;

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

    public int getQueryType() {
        return queryType;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }

    public long getTId() {
        return tId;
    }

    /**
     * The accessors are named getTId/setTId with a capital T, so JavaBeans introspection reports
     * the property as TId rather than tId.
     */
    public void setTId(long tId) {
        this.tId = tId;
    }
}
