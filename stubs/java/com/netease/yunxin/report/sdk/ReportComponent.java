// Stand-in for NetEase Yunxin's event-report component (NetEase report SDK): the key and server an
// uploader is built with, and the cache callback the app implements.
package com.netease.yunxin.report.sdk;

import com.netease.yunxin.report.extra.ReportEventData;

public class ReportComponent {
    public interface CacheCallback {
        void saveData(String data, long timestamp);

        ReportEventData popData();
    }

    private final String uniqueKey;
    private final String server;

    public ReportComponent(String uniqueKey, String server) {
        this.uniqueKey = uniqueKey;
        this.server = server;
    }

    public String uniqueKey() {
        return uniqueKey;
    }

    public String getServer() {
        return server;
    }
}
