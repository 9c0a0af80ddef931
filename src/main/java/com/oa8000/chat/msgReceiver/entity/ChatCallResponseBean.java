/*
 * Mutable holder for a call-response record: a business key, a numeric message id, start and end
 * times as longs, and a sub-message id kept as a String. Fields stay null or 0 until a setter
 * runs, and nothing checks that endTime follows startTime.
 */
package com.oa8000.chat.msgReceiver.entity;

public class ChatCallResponseBean {

    /**
     * 业务表KEY
     */
    private String tblKey;              //业务KEY

    /**
     * 消息编号
     */
    private long msgId;

    /**
     * 开始时间
     */
    private long startTime;

    /**
     * 结束时间
     */
    private long endTime;

    /**
     * 记录子消息编号
     */
    private String simMsgId;

    public String getTblKey() {
        return tblKey;
    }

    public void setTblKey(String tblKey) {
        this.tblKey = tblKey;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getSimMsgId() {
        return simMsgId;
    }

    public void setSimMsgId(String simMsgId) {
        this.simMsgId = simMsgId;
    }

    @Override
    public String toString() {
        // The two String fields print inside single quotes and the longs print bare, so an unset
        // tblKey shows as tblKey='null' and an unset msgId as msgId=0.
        return "ChatCallResponseBean{" +
                "tblKey='" + tblKey + '\'' +
                ", msgId=" + msgId +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", simMsgId='" + simMsgId + '\'' +
                '}';
    }
}
