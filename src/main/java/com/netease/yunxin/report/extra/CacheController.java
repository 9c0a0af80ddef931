/*
 * Retries report uploads that failed earlier, using a cache reached through the callback. Failed
 * payloads go to callback.saveData. enablePop(true) marks polling as STARTING and posts
 * handleFailedTask on the handler given to setupHandler. The task then reposts itself every
 * POP_DELAY, popping one cached entry per run. Depending on the entry's pop type it uploads the
 * entry, waits for the next period or ends the loop. An upload moves the stored http_header field
 * into request headers and POSTs the rest to the component's server. A failed upload saves the
 * original data back to the cache, and enablePop(false) moves the state to END so the next run
 * stops.
 */
package com.netease.yunxin.report.extra;

import android.os.Handler;

import com.netease.yunxin.report.sdk.ReportComponent;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class CacheController {
    private static final String TAG = "CacheController";
    /**
     * Delay in milliseconds between polls of the cache, used by every repost in handleFailedTask.
     */
    private static final int POP_DELAY = 2000;
    private ReportComponent.CacheCallback callback;
    private ReportComponent component;
    private Handler handler;
    /**
     * Holds one of the PopState values. It is atomic so enablePop can move STARTING to END while
     * the handler task reads it.
     */
    private AtomicInteger popState;
    /**
     * Runs on the handler's thread and reposts itself, so there is at most one poll per POP_DELAY.
     * The chain ends when the state is END or when a pop type ends the loop.
     */
    private final Runnable handleFailedTask = new Runnable() {
        @Override
        public void run() {
            printlnInfo("handle failed task runnable.");
            if (popState.get() == PopState.NOT_INIT.value) {
                handler.postDelayed(this, POP_DELAY);
            } else if (popState.get() == PopState.END.value) {
                printlnInfo("Pop end, upload process over.");
            } else {
                // A null pop means nothing came back this round, so the task waits and tries again
                // instead of stopping.
                ReportEventData eventData = callback.popData();
                if (eventData == null) {
                    handler.postDelayed(this, POP_DELAY);
                } else {
                    // true keeps the loop going (the entry was uploaded, or popping is throttled).
                    // false means the cache cannot be read or is empty, and the chain stops until
                    // enablePop(true) runs again.
                    boolean popResult = handleFailedEventData(eventData);
                    if (popResult) {
                        ReportLog.i(component.uniqueKey(), TAG, eventData.toString());
                        handler.postDelayed(this, POP_DELAY);
                    } else {
                        printlnInfo("Failed event upload process over.");
                    }
                }
            }
        }
    };

    /**
     * Maps each state to the int kept in popState; comparisons use only the value field.
     */
    public enum PopState {
        NOT_INIT(-1),
        STARTING(0),
        END(1);

        PopState(int value) {
            this.value = value;
        }

        private int value;
    }

    public CacheController(ReportComponent.CacheCallback callback, ReportComponent component) {
        this.popState = new AtomicInteger(PopState.NOT_INIT.value);
        this.callback = callback;
        this.component = component;
    }

    public void setupHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * 开启或关闭上报启动开关
     *
     * @param enable 启动上报
     */
    public void enablePop(boolean enable) {
        printlnInfo("enable pop : " + enable);
        if (enable) {
            // Setting STARTING without a condition restarts polling even after an earlier END.
            popState.set(PopState.STARTING.value);
            readEventToReport();
        } else {
            // Only a running loop is stopped and NOT_INIT is left as it is. The posted task sees
            // END on its next run and ends.
            popState.compareAndSet(PopState.STARTING.value, PopState.END.value);
        }
    }

    /**
     * 保存失败事件
     *
     * @param data      数据内容
     * @param timestamp 时间戳
     */
    public void saveRequestFailEvent(String data, long timestamp) {
        if (callback != null) {
            callback.saveData(data, timestamp);
        }
    }

    /**
     * 失败事件重试上报
     */
    private void readEventToReport() {
        // setupHandler must be called before enablePop(true). Otherwise nothing is scheduled,
        // although popState already reads STARTING.
        if (handler == null) {
            printlnInfo("handler is null.");
            return;
        }
        printlnInfo("remove all handleFailed task ...");
        // A null token removes every pending post of the task. Repeated enablePop(true) calls
        // therefore leave a single polling chain rather than several.
        handler.removeCallbacks(handleFailedTask, null);
        handler.post(handleFailedTask);
    }

    /**
     * 上报重试处理
     *
     * @param eventData 事件数据
     */
    private boolean handleFailedEventData(ReportEventData eventData) {
        // Pop types 3 and 4 keep the loop going; 0, 1, 2 and any other value end it. For example,
        // type 2 (cache read to the end) returns false, and the runnable logs that processing is
        // over.
        switch (eventData.getPopType()) {
            case 0:
                printlnInfo("file not support write/read.");
                break;
            case 1:
                printlnInfo("file open failed.");
                break;
            case 2:
                printlnInfo("file read over, no cache.");
                break;
            case 3:
                printlnInfo("pop control, wait next period.");
                return true;
            case 4:
                // An upload failure is saved again inside postFailedEventData, so this case keeps
                // looping whatever the upload outcome.
                postFailedEventData(eventData);
                return true;
            default:
                printlnInfo("unknow failed.");
                break;
        }
        return false;
    }


    private void postFailedEventData(ReportEventData eventData) {
        String data = eventData.getData();
        long timestamp = eventData.getTimestamp();
        try {
            // The stored payload is the request body plus an http_header field that holds the
            // headers as a JSON string. For example, a payload with a=1 and an http_header holding
            // {k: v} is posted with a body containing only a and with the header k: v.
            JSONObject json = new JSONObject(data);
            // optString gives an empty string when the field is absent. parseHttpHeader then
            // throws JSONException, which is caught below, and the entry is not saved again.
            String httpHeader = json.optString("http_header");
            json.remove("http_header");
            Map<String, String> headers = parseHttpHeader(httpHeader);
            String result = json.toString();
            // Blocking POST to the component's server with a 10000 timeout, made on the handler's
            // thread.
            ReportHttpStack.HttpStackResponse response = ReportHttpStack.doPost(component.getServer(), headers, result.getBytes("UTF-8"), 10000);
            // On failure the untouched original data, header field included, is saved with its
            // original timestamp so a later poll can retry it.
            if (isResponseFailed(response)) {
                if (callback != null) {
                    callback.saveData(data, timestamp);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析存储的header字段
     *
     * @param httpHeader 要解析http头字符串
     * @return header http请求头map
     */
    private Map<String, String> parseHttpHeader(String httpHeader) throws JSONException {
        JSONObject headerJson = new JSONObject(httpHeader);
        Map<String, String> headers = new HashMap<>();
        Iterator<String> keys = headerJson.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Each header value is cast to String, so stored header values are expected to be JSON
            // strings.
            String value = (String) headerJson.get(key);
            headers.put(key, value);
        }
        return headers;
    }

    /**
     * Treats anything other than a parsed JSON reply with code 200 as failed. {"code":200} gives
     * false. {"code":500}, a missing code (optInt gives 0), a null response and unparsable text
     * all give true.
     */
    boolean isResponseFailed(ReportHttpStack.HttpStackResponse response) {
        boolean failed = true;
        if (response != null) {
            if (response.result != null) {
                try {
                    JSONObject responseJson = new JSONObject(response.result);
                    int code = responseJson.optInt("code");
                    failed = code != 200;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return failed;
    }

    private void printlnInfo(String msg) {
        ReportLog.i(component.uniqueKey(), TAG, msg);
    }
}
