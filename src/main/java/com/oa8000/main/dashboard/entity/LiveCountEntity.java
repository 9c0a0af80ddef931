/*
 * Holds six counters of waiting and read items as primitive ints, so any counter that is never set
 * reads as 0 and no getter can return null.
 */
package com.oa8000.main.dashboard.entity;

public class LiveCountEntity {

    /**
     * The fields are independent, and no setter checks ranges, so negative or inconsistent counts
     * pass through unchanged.
     */
    private int waitTraceCount;
    private int waitReadCount;
    private int waitSendCount;
    private int sendReadCount;
    private int waitReceiveCount;
    private int receiveReadCount;

    public int getWaitTraceCount() {
        return waitTraceCount;
    }

    public void setWaitTraceCount(int waitTraceCount) {
        this.waitTraceCount = waitTraceCount;
    }

    public int getWaitReadCount() {
        return waitReadCount;
    }

    public void setWaitReadCount(int waitReadCount) {
        this.waitReadCount = waitReadCount;
    }

    public int getWaitSendCount() {
        return waitSendCount;
    }

    public void setWaitSendCount(int waitSendCount) {
        this.waitSendCount = waitSendCount;
    }

    public int getSendReadCount() {
        return sendReadCount;
    }

    public void setSendReadCount(int sendReadCount) {
        this.sendReadCount = sendReadCount;
    }

    public int getWaitReceiveCount() {
        return waitReceiveCount;
    }

    public void setWaitReceiveCount(int waitReceiveCount) {
        this.waitReceiveCount = waitReceiveCount;
    }

    public int getReceiveReadCount() {
        return receiveReadCount;
    }

    public void setReceiveReadCount(int receiveReadCount) {
        this.receiveReadCount = receiveReadCount;
    }
}
