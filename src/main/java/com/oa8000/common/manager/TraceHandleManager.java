/*
 * ServiceCallback<String> that keeps the trace activity interface, and optionally an Activity,
 * both given at construction. setResult has an empty body, so any result passed to it has no
 * effect.
 */
package com.oa8000.common.manager;

import android.app.Activity;

import com.oa8000.common.model.trace.TraceActivityInterface;
import com.oa8000.common.service.ServiceCallback;

public class TraceHandleManager implements ServiceCallback<String> {

    private TraceActivityInterface activity;
    private Activity traceDetailActivity;

    public TraceHandleManager(TraceActivityInterface activity) {
        this.activity = activity;
    }

    public TraceHandleManager(TraceActivityInterface activity, Activity traceDetailActivity){
        this.activity = activity;
        this.traceDetailActivity = traceDetailActivity;
    }


    @Override
    public void setResult(String data) {

    }
}
