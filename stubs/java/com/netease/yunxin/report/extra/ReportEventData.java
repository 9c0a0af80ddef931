// Stand-in for NetEase Yunxin's cached event (NetEase report SDK): a stored event and how its pop went.
package com.netease.yunxin.report.extra;

public class ReportEventData {
    private final int popType;
    private final String data;
    private final long timestamp;

    public ReportEventData(int popType, String data, long timestamp) {
        this.popType = popType;
        this.data = data;
        this.timestamp = timestamp;
    }

    public int getPopType() {
        return popType;
    }

    public String getData() {
        return data;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        return "ReportEventData{popType=" + popType + ", timestamp=" + timestamp + ", data=" + data + "}";
    }
}
