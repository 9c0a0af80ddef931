package com.oa8000.libcore.http.download;

/**
 * Callback of an upload through ProgressUploadRequestBody; progress arrives on the main thread.
 */
public abstract class ProgressUploadCallBack<T> {

    public abstract void onSuccess(T t);

    public abstract void progress(long progress, long total);
}
