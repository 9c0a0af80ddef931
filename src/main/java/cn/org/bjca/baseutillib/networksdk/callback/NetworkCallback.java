package cn.org.bjca.baseutillib.networksdk.callback;

/**
 * 网络请求回调接口
 *
 * @param <T> 响应数据类型
 */
public interface NetworkCallback<T> {
    /**
     * 请求成功回调
     *
     * @param data 响应数据
     */
    void onSuccess(T data);

    /**
     * 请求失败回调
     *
     * @param code    错误码
     * @param message 错误信息
     */
    void onFailure(String code, String message);
}
