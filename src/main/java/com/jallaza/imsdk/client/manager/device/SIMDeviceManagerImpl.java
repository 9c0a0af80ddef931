/*
 * Builds a device-report request from the caller's device id and type plus the app and login data
 * in ClientContext. It sends the request through RequestDispatcher's sender and turns the
 * asynchronous reply into the SIMCallBack: success only on result code 200, an error otherwise.
 */
package com.jallaza.imsdk.client.manager.device;

import sdk.internal.core.client.base.ImLogger;
import sdk.internal.core.client.base.RequestDispatcher;
import sdk.internal.core.client.context.ClientContext;

import com.jallaza.imsdk.client.bean.BaseBean;
import com.jallaza.imsdk.client.bean.device.DeviceBean;
import com.jallaza.imsdk.client.listener.SIMCallBack;
import com.jallaza.imsdk.client.manager.system.SIMManager;

/**
 * <p>
 * 设备管理接口实现类
 *
 */
public class SIMDeviceManagerImpl implements SIMDeviceManager {

    public static final String TAG = "SIMDeviceManagerImpl";

    /**
     * 上报设备id
     *
     * @param deviceId 设备id
     * @param callBack 回调信息
     */
    @Override
    public void report(String deviceId, String deviceType, SIMCallBack callBack) {
        // Each call sends a new DeviceBean with a fresh packet id from BaseBean.getUUId, so
        // repeated reports travel as separate packets.
        DeviceBean req = new DeviceBean();
        req.setDeviceId(deviceId);
        req.setDeviceType(deviceType);
        req.setAppId(ClientContext.get().appConfig.appId);
        req.setCommand(7);
        req.setPacketId(BaseBean.getUUId());
        // The terminal is sent as the ordinal of SIMManager's terminal type enum, so reordering
        // that enum changes the number sent.
        req.setTerminal(SIMManager.getInstance().getSimTerminalType().ordinal());
        req.setUserSig(ClientContext.get().userInfo.userSig);
        req.setUserId(ClientContext.get().userInfo.userId);

        RequestDispatcher.getInstance().sender.request(req, (resultData, msg) -> {
            // A null result is reported as error -1 with a fixed message and is not logged.
            if (resultData == null) {
                callBack.onError(-1, "失败");
                return;
            }
            int code = resultData.getCode();
            String message = resultData.getMessage();
            switch (code) {
                case 200: {
                    ImLogger.info(TAG, "[report] 设备id上传成功:" + "deviceId:" + deviceId + " deviceType:" + deviceType);
                    callBack.onSuccess();
                    break;
                }
                default: {
                    ImLogger.warn(TAG, "[report] 设备id上传失败:" + "deviceId:" + deviceId + " deviceType:" + deviceType
                            + "desc:" + message);
                    // The server's code is not passed on: any reply other than 200 reaches the
                    // caller as -1 with the server's message.
                    callBack.onError(-1, message);
                }
            }
        });
    }

}
