package com.jallaza.imsdk.client.listener;

import com.jallaza.imsdk.client.result.SIMResult;

/**
 * Reports connection progress. ConnectState here is separate from Constants.PhysicsConnectState.
 */
public interface SIMConnectListener {

    /**
     * 连接状态监听
     *
     * @param connectState 连接状态
     * @param result
     */
    void onConnectState(ConnectState connectState, SIMResult result);


    /**
     * 连接状态枚举
     */
    enum ConnectState {
        /**
         * 空闲状态
         */
        NONE,
        /**
         * 正在连接
         */
        CONNECTING,
        /**
         * 连接成功
         */
        CONNECT_SUCCESS,
        /**
         * 连接失败
         */
        CONNECT_FAILED,
    }
}
