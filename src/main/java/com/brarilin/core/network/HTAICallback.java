package com.brarilin.core.network;

/**
 * Result of one REST call, delivered on the main thread: a result, or an error.
 */
public interface HTAICallback<T> {
    void onResult(T result, Exception error);
}
