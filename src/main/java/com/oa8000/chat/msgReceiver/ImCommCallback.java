package com.oa8000.chat.msgReceiver;

/**
 * One-shot result callback of the IM module's asynchronous calls.
 */
public interface ImCommCallback<T> {
    void onResult(T result);
}
