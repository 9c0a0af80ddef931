/*
 * Wraps one upload attempt as a Runnable so that it can be handed to a thread or scheduler and run
 * again later. The constructor captures the executor and every argument of the attempt, and run
 * passes them unchanged to the executor's executeUploadAttempt.
 */
package cn.org.bjca.baseutillib.networksdk.core;

import android.content.Context;

import cn.org.bjca.baseutillib.networksdk.callback.NetworkCallback;

/**
 * 上传任务包装类，用于重试
 */
public final class NetworkExecutorUploadRunnable implements Runnable {
    /**
     * All fields are public and final, so every run of one instance repeats exactly the same call.
     */
    public final NetworkExecutor executor;
    public final Context context;
    public final String url;
    public final String filePath;
    public final Class responseClass;
    public final NetworkCallback callback;
    public final int retryCount;
    
    public NetworkExecutorUploadRunnable(NetworkExecutor executor, Context context, String url, 
                                 String filePath, Class responseClass, NetworkCallback callback, int retryCount) {
        this.executor = executor;
        this.context = context;
        this.url = url;
        this.filePath = filePath;
        this.responseClass = responseClass;
        this.callback = callback;
        this.retryCount = retryCount;
    }
    
    @Override
        public void run() {
            // retryCount is passed through as stored; a different count needs a new instance,
            // because the field cannot change.
            executor.executeUploadAttempt(context, url, filePath, responseClass, callback, retryCount);
        }
}
