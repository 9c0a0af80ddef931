/*
 * Asks the platform server for the user's pending-handle count and hands it to a callback as an
 * int.
 */
package com.oa8000.main.manager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.libcore.http.ApiDocDisposableObserver;
import com.oa8000.main.platform.service.HtPlatformNetManager;

/**
 * Requests of HtImClientManager: the count of the user's pending handles (the chat to-do badge).
 */
public class HtImNetModel {

    /** Hands on the server's "cnt" (0 when missing). */
    @SuppressWarnings("unchecked")
    public void getHandleCount(ServiceCallback<Integer> callback) {
        new HtPlatformNetManager().getHandleCount()
                .subscribe(new ApiDocDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {
                        int count = 0;
                        if (result != null) {
                            // The result may come as raw JSON text or as an object; anything but a
                            // String is serialized first so both parse the same way. For example
                            // {"cnt":3} yields 3, and a result without cnt yields 0.
                            JSONObject object = JSONObject.parseObject(result instanceof String ? (String) result : JSON.toJSONString(result));
                            if (object != null) {
                                count = object.getIntValue("cnt");
                            }
                        }
                        // Reached on every onResult, passing 0 when the result or its parse is
                        // null.
                        callback.setResult(count);
                    }
                });
    }
}
