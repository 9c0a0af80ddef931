package com.jallaza.imsdk.client.listener;

/**
 * Result callback carrying a typed payload on success, otherwise an error code.
 */
public interface SIMValueCallBack<T> {
    /**
     * 成功回调
     *
     * @param t 泛型数据
     */
    void onSuccess(T t);

    /**
     * 失败回调
     *
     * @param errCode 错误码
     * @param errMsg  错误描述
     */
    void onError(int errCode, String errMsg);
}
