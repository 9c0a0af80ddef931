/*
 * Failure callback taking an error code and message; its two default report overloads each
 * delegate to the other.
 */
package cn.org.bjca.signet.callback;

public interface ErrorCallback {
    default void report(String errCode) {
        report(errCode, null);
    }

    default void report(String errCode, String errMsg) {
        report(errCode);
    }

    void onFailure(String errCode, String errMsg);
}
