/*
 * Delivers a single string result, or an error code and message.
 */
package cn.org.bjca.signet.callback;

public interface StringCallback {
    void onSuccess(String value);
    void onFailure(String errCode, String errMsg);
}
