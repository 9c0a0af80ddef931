/*
 * Generic callback that delivers a typed value on success, or an error code and message on
 * failure.
 */
package com.sellalia.imsdk.listener;

public interface SIMValueCallBack<T> {
    void onSuccess(T data);

    void onError(int code, String errorMsg);
}
