// Stand-in for NetEase Yunxin's report logger (NetEase report SDK): writes to logcat.
package com.netease.yunxin.report.extra;

import android.util.Log;

public class ReportLog {
    public static void i(String uniqueKey, String tag, String msg) {
        Log.i(tag, "[" + uniqueKey + "] " + msg);
    }
}
