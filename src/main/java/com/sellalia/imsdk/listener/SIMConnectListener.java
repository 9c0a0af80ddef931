/*
 * Connection-state listener: each change delivers the new state along with a result object
 * describing it.
 */
package com.sellalia.imsdk.listener;

import com.sellalia.imsdk.result.SIMResult;

public interface SIMConnectListener {
    /**
     * 连接状态变化通知
     */
    void onConnectState(ConnectState state, SIMResult response);

    enum ConnectState {
        NONE,
        CONNECTING,
        CONNECT_SUCCESS,
        CONNECT_FAILED,
    }
}
