package com.sellalia.imsdk.manager.device;

import com.sellalia.imsdk.listener.SIMCallBack;

/**
 * <p>设备管理</p>
 */
public interface SIMDeviceManager {

    /**
     * 设备 token 上报（WS command=7）。
     *
     * @param deviceToken 第三方推送 token
     * @param deviceType  设备厂商标识
     * @param callBack    结果回调
     */
    void report(String deviceToken, String deviceType, SIMCallBack callBack);

    // ─────────────────────────────────────────────────────────────
    //  工厂
    // ─────────────────────────────────────────────────────────────
    class Factory {
        private Factory() {}
        /**
         * Each call returns a new instance. The implementation holds only static constants, so
         * instances are interchangeable.
         */
        public static SIMDeviceManager create() {
            return new SIMDeviceManagerImpl();
        }
    }
}
