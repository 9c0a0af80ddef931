package com.jallaza.imsdk.client.listener;

/**
 * Result callback with no payload. errCode may come from the server or be a local code.
 */
public interface SIMCallBack {

    /**
     * 成功
     */
    void onSuccess();

    /**
     * 失败回调
     *
     * @param errCode 错误码
     * @param errMsg  错误描述
     */
    void onError(int errCode, String errMsg);
}
