/*
 * Generic callback delivering either a typed result or an error code and message.
 */
package cn.org.bjca.signet.callback;

public interface ResultCallback<T> {
    void onFailure(String errCode, String errMsg);
    void onSuccess(T result);
}
