/*
 * Process-wide entry point that checks initialisation and turns call arguments into RequestInfo
 * objects for one NetworkExecutor. init must run first: it stores the application context and
 * config in static fields, publishes the config through NetworkConfig.setConfig and hands it to
 * the executor. Until both static fields are set, each request method reports NETWORK_SDK_NOT_INIT
 * and sends nothing. The asynchronous methods report through the callback, and the synchronous one
 * returns a failed SyncResult.
 */
package cn.org.bjca.baseutillib.networksdk;

import android.content.Context;

import cn.org.bjca.baseutillib.networksdk.callback.NetworkCallback;
import cn.org.bjca.baseutillib.networksdk.callback.SyncResult;
import cn.org.bjca.baseutillib.networksdk.config.NetworkConfig;
import cn.org.bjca.baseutillib.networksdk.core.NetworkExecutor;
import cn.org.bjca.baseutillib.networksdk.model.RequestInfo;

public class NetworkClient {
    
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed client
     * to other threads.
     */
    private static volatile NetworkClient instance;
    
    private NetworkExecutor executor;
    
    /**
     * Static and written only by init, so isInitialized can read it without an instance.
     */
    private static Context appContext;
    
    private static NetworkConfig config;
    
    private NetworkClient() {
        this.executor = new NetworkExecutor();
    }
    
    public static Context getAppContext() {
        return appContext;
    }
    
    public static NetworkConfig getConfig() {
        return config;
    }
    
    public static NetworkClient getInstance() {
        if (instance == null) {
            synchronized (NetworkClient.class) {
                if (instance == null) {
                    instance = new NetworkClient();
                }
            }
        }
        return instance;
    }
    
    public static void init(Context context, NetworkConfig networkConfig) {
        // Stores the application context instead of the one passed in, so an Activity given here
        // is not retained.
        appContext = context.getApplicationContext();
        config = networkConfig;
        
        NetworkConfig.setConfig(networkConfig);
        
        // getInstance creates the singleton if needed; calling init again replaces the config in
        // all three places.
        getInstance().executor.setConfig(networkConfig);
    }
    
    public static boolean isInitialized() {
        // A null config passed to init leaves this false, so every later request fails with
        // NETWORK_SDK_NOT_INIT.
        return appContext != null && config != null;
    }
    
    public <T> void executeGetRequest(Context context,
                                      String serverUrl,
                                      Class<T> responseClass,
                                      NetworkCallback<T> callback) {
        if (!isInitialized()) {
            // The callback runs on the calling thread here, before any request is built.
            callback.onFailure("NETWORK_SDK_NOT_INIT", "Network SDK not initialized");
            return;
        }
        
        RequestInfo requestInfo = RequestInfo.builder()
                .serverUrl(serverUrl)
                .method("GET")
                .build();
        
        executor.executeRequest(context, requestInfo, responseClass, callback);
    }
    
    public <T> void executePostRequest(Context context,
                                       String serverUrl,
                                       String action,
                                       Object requestBody,
                                       Class<T> responseClass,
                                       NetworkCallback<T> callback) {
        if (!isInitialized()) {
            callback.onFailure("NETWORK_SDK_NOT_INIT", "Network SDK not initialized");
            return;
        }
        
        RequestInfo requestInfo = RequestInfo.builder()
                .serverUrl(serverUrl)
                .action(action)
                .method("POST")
                .requestBody(requestBody != null ? requestBody.toString() : "")
                .build();
        
        executor.executeRequest(context, requestInfo, responseClass, callback);
    }
    
    public <T> SyncResult<T> executeSyncPostRequest(Context context,
                                                    String serverUrl,
                                                    String action,
                                                    Object requestBody,
                                                    Class<T> responseClass) {
        if (!isInitialized()) {
            // Unlike the callback methods, this one returns every outcome, the not-initialised
            // failure included, to the caller.
            return SyncResult.failure("NETWORK_SDK_NOT_INIT", "Network SDK not initialized");
        }
        
        RequestInfo requestInfo = RequestInfo.builder()
                .serverUrl(serverUrl)
                .action(action)
                .method("POST")
                .requestBody(requestBody != null ? requestBody.toString() : "")
                .build();
        
        return executor.executeSyncRequest(context, requestInfo, responseClass);
    }
    
    public <T> void executeUploadRequest(Context context,
                                         String serverUrl,
                                         String filePath,
                                         Class<T> responseClass,
                                         NetworkCallback<T> callback) {
        if (!isInitialized()) {
            callback.onFailure("NETWORK_SDK_NOT_INIT", "Network SDK not initialized");
            return;
        }
        
        // Uploads skip RequestInfo and hand the URL and file path straight to the executor.
        executor.executeUploadRequest(context, serverUrl, filePath, responseClass, callback);
    }
}
