/*
 * Adds the callee, the choice of audio or video, and a timeout in milliseconds to the SIMCall
 * fields for a one-to-one call.
 */
package com.sellalia.imsdk.bean.call;

public class SIMSingleCall extends SIMCall{
    public String receiver; //被叫方ID
    /**
     * 0 means audio and 1 means video; nothing here rejects other values.
     */
    public int communicateType; //（音频:0/视频:1）
    public long overTimes; //超时时间，毫秒

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public int getCommunicateType() {
        return communicateType;
    }

    public void setCommunicateType(int communicateType) {
        this.communicateType = communicateType;
    }

    public long getOverTimes() {
        return overTimes;
    }

    public void setOverTimes(long overTimes) {
        this.overTimes = overTimes;
    }

    @Override
    public String toString() {
        // Prints receiver, communicateType and overTimes first, then the parent's method, conId,
        // time and sender.
        return "SIMSingleCall{" +
                "receiver='" + receiver + '\'' +
                ", communicateType=" + communicateType +
                ", overTimes=" + overTimes +
                ", super=" + super.toString() +
                '}';
    }
}
