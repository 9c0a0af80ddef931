/*
 * Reports a push device token over the WebSocket as command 7. Input is checked first, then the
 * socket status, and each failed check calls onError with code -1 and returns without sending. A
 * DeviceBean is filled with the token, the type and a fresh packet id. It also gets the app id,
 * user id, signature and terminal cached on WebSocketManager, and is then sent; the reply is
 * reduced to plain success or error.
 */
package com.sellalia.imsdk.manager.device;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sellalia.imsdk.bean.device.DeviceBean;
import com.sellalia.imsdk.internal.WebSocketManager;
import com.sellalia.imsdk.listener.SIMCallBack;
import com.sellalia.imsdk.listener.SIMValueCallBack;

class SIMDeviceManagerImpl implements SIMDeviceManager {

    private static final String TAG = "SIM-DeviceMgr";
    private static final Gson GSON = new Gson();

    @Override
    public void report(String deviceToken, String deviceType, SIMCallBack callBack) {
        if (deviceToken == null || deviceToken.isEmpty()) {
            if (callBack != null) callBack.onError(-1, "deviceToken 为空");
            return;
        }
        if (deviceType == null || deviceType.isEmpty()) {
            if (callBack != null) callBack.onError(-1, "manufacturer 为空");
            return;
        }

        WebSocketManager ws = WebSocketManager.getInstance();
        // 2 = 已连接
        if (ws.getConnectStatus() != 2) {
            // Any status other than 2 fails at once; the report is neither queued nor retried.
            if (callBack != null) callBack.onError(-1, "WebSocket 未连接，无法上报设备信息");
            return;
        }

        DeviceBean bean = new DeviceBean();
        // The push token is carried in the bean's deviceId field, not in a separate token field.
        bean.setDeviceId(deviceToken);
        bean.setDeviceType(deviceType);
        bean.setCommand(7);
        bean.setPacketId(WebSocketManager.generatePacketId());
        // 自动从缓存补填认证字段
        bean.setAppId(ws.getCachedAppId());
        bean.setUserId(ws.getCachedUserId());
        bean.setUserSig(ws.getCachedUserSig());
        bean.setTerminal(ws.getCachedTerminal());

        JsonObject json = GSON.toJsonTree(bean).getAsJsonObject();
        ws.sendWithCallback(json, new SIMValueCallBack<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data) {
                if (callBack != null) callBack.onSuccess();
            }
            @Override
            public void onError(int code, String errorMsg) {
                if (callBack != null) callBack.onError(code, errorMsg);
            }
        });
    }
}
