package com.jallaza.imsdk.client.manager.device;

import com.jallaza.imsdk.client.listener.SIMCallBack;

/**
 * <p>
 * 设备管理接口
 *
 */
public interface SIMDeviceManager {

    /**
     * 上报设备id
     *
     * @param deviceId 设备id
     * @param callBack 回调信息
     */
    void report(String deviceId, String deviceType, SIMCallBack callBack);

    /**
     * Each create() call returns a new instance; this implementation keeps no state between calls.
     */
    class Factory {

        public static SIMDeviceManager create() {
            return new SIMDeviceManagerImpl();
        }
    }

}
