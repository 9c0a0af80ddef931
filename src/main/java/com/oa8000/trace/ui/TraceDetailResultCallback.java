/*
 * Receives a trace instance id from a service call and opens a new TraceDetailActivity for it
 * through the current activity's context, passing on the initDataStr fixed at construction.
 */
package com.oa8000.trace.ui;

import android.content.Intent;

import com.oa8000.common.service.ServiceCallback;

class TraceDetailResultCallback implements ServiceCallback<String> {
    final TraceDetailActivity traceDetailActivity;
    final String initDataStr;

    TraceDetailResultCallback(TraceDetailActivity traceDetailActivity, String initDataStr) {
        this.traceDetailActivity = traceDetailActivity;
        this.initDataStr = initDataStr;
    }

    @Override
    public void setResult(String traceInstanceIndexId) {
        Intent intent = new Intent(traceDetailActivity.mContext, TraceDetailActivity.class);
        intent.putExtra("traceInstanceIndexId", traceInstanceIndexId);
        intent.putExtra("initDataStr", initDataStr);
        // The page mark is always 0 here, whatever page the current screen shows.
        intent.putExtra("tracePageMark", 0);
        traceDetailActivity.mContext.startActivity(intent);
    }
}
