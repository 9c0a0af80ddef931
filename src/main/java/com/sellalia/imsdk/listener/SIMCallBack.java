/*
 * Callback for operations that only report success, or failure with an error code and message.
 */
package com.sellalia.imsdk.listener;

public interface SIMCallBack {
    void onSuccess();

    void onError(int code, String errorMsg);
}
