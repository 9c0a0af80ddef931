/*
 * Sends call signalling over the WebSocket and fetches video-group users over HTTP, through one
 * lazily created shared instance. A call object is stamped with command 29, and with a packet id
 * if it has none. It is then serialised with Gson and sent with a response callback. The caller's
 * SIMCallBack learns only success, or the error code and message; the reply body is dropped.
 */
package com.sellalia.imsdk.manager.call;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sellalia.imsdk.bean.call.SIMCall;
import com.sellalia.imsdk.internal.HttpManager;
import com.sellalia.imsdk.internal.WebSocketManager;
import com.sellalia.imsdk.listener.SIMCallBack;
import com.sellalia.imsdk.listener.SIMValueCallBack;

import java.util.HashMap;
import java.util.Map;

public class SIMCallManager {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile SIMCallManager instance;
    private final WebSocketManager ws;
    private final HttpManager http;
    private final Gson gson = new Gson();

    private SIMCallManager() {
        this.ws = WebSocketManager.getInstance();
        this.http = HttpManager.getInstance();
    }

    public static SIMCallManager getInstance() {
        if (instance == null) {
            synchronized (SIMCallManager.class) {
                if (instance == null) {
                    instance = new SIMCallManager();
                }
            }
        }
        return instance;
    }

    /**
     * 发起呼叫/控制呼叫（WS）
     */
    public void call(SIMCall call, final SIMCallBack callBack) {
        // This overwrites whatever command the caller set, and it mutates the caller's own SIMCall
        // object.
        call.command = 29;
        // A packet id the caller already set is kept; a null or empty one is replaced with a
        // generated id.
        if (call.packetId == null || call.packetId.isEmpty()) {
            call.packetId = WebSocketManager.generatePacketId();
        }
        JsonObject json = gson.toJsonTree(call).getAsJsonObject();
        ws.sendWithCallback(json, new SIMValueCallBack<JsonObject>() {
            @Override public void onSuccess(JsonObject response) {
                if (callBack != null) callBack.onSuccess();
            }
            @Override public void onError(int code, String errorMsg) {
                if (callBack != null) callBack.onError(code, errorMsg);
            }
        });
    }

    /**
     * 获取视频群用户
     */
    public void getVideoGroupUsers(String groupId, final SIMValueCallBack<Map> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        http.get("fcWeb/call/callAdmin/getVideoGroupUsers", params, Map.class, callBack);
    }
}
