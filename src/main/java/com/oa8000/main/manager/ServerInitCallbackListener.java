package com.oa8000.main.manager;

/**
 * Result of HtImClientManager.doHtImLogin: success, or an error code (-1 failed, -2 password must
 * be changed, -3 SDK too old) with its message.
 */
public interface ServerInitCallbackListener {

    void onSuccess();

    void onError(int code, String message);
}
