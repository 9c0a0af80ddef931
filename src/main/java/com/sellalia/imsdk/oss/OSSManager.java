/*
 * Uploads go in two asynchronous steps: a GET of the OSS policy through HttpManager yields STS
 * credentials, an endpoint and an optional bucket, then a fresh OSSClient built from them puts the
 * local file under the object key. The singleton holds only the application context, which init
 * must store before any upload because each client is built with it. Progress, success with the
 * object's public URL, and every failure reach the caller through the listener and callback passed
 * to upload.
 */
package com.sellalia.imsdk.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.JsonObject;
import com.sellalia.imsdk.internal.HttpManager;
import com.sellalia.imsdk.internal.Protocol;
import com.sellalia.imsdk.listener.SIMValueCallBack;

/**
 * Uploads message files to OSS. Each upload asks the IM HTTP server (the SDK's httpServer setting)
 * for an STS token with its endpoint and bucket, then puts the file there.
 */
public class OSSManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile OSSManager instance;
    private Context context;

    public interface ProgressListener {
        void onProgress(float percent);
    }

    private OSSManager() {
    }

    /**
     * The first check skips the lock once the instance exists; the second, under the lock, stops
     * two racing threads from each building one.
     */
    public static OSSManager getInstance() {
        if (instance == null) {
            synchronized (OSSManager.class) {
                if (instance == null) {
                    instance = new OSSManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // Keeping the application context rather than the given one means an Activity passed here
        // is not held for the singleton's lifetime.
        this.context = context.getApplicationContext();
    }

    public void upload(String objectKey, String localPath, long taskId, ProgressListener listener,
            SIMValueCallBack<String> callBack) {
        // No parameters are sent; the reply is parsed as a JsonObject, and a failure of this step
        // is forwarded to the caller unchanged by onError below.
        HttpManager.getInstance().get(Protocol.PATH_OSS_POLICY, null, JsonObject.class, new SIMValueCallBack<JsonObject>() {
            @Override
            public void onSuccess(JsonObject policy) {
                // Only bucket has a fallback; endpoint, accessKeyId, accessKeySecret and
                // securityToken are read with no check and must be in the reply.
                String bucket = policy.has("bucket") ? policy.get("bucket").getAsString() : Protocol.OSS_BUCKET;
                // A new client per upload, so each put uses the credentials of its own policy
                // reply.
                OSSClient client = new OSSClient(context, policy.get("endpoint").getAsString(),
                        new OSSStsTokenCredentialProvider(policy.get("accessKeyId").getAsString(),
                                policy.get("accessKeySecret").getAsString(), policy.get("securityToken").getAsString()));
                PutObjectRequest request = new PutObjectRequest(bucket, objectKey, localPath);
                request.setProgressCallback((req, current, total) -> {
                    // The listener gets a fraction from 0 to 1, not a percentage: 512 of 2048
                    // bytes reports 0.25. A total of zero or less reports nothing, which also
                    // keeps the division defined.
                    if (listener != null && total > 0) {
                        listener.onProgress((float) current / total);
                    }
                });
                client.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest req, PutObjectResult result) {
                        // The caller receives the URL the client builds for the object in that
                        // bucket, not the local path.
                        callBack.onSuccess(client.presignPublicObjectURL(bucket, objectKey));
                    }

                    @Override
                    public void onFailure(PutObjectRequest req, ClientException clientException, ServiceException serviceException) {
                        // A server-side error wins when present and is reported with its raw
                        // message; otherwise the client error's message is used, or a fixed text
                        // if the SDK gave neither.
                        if (serviceException != null) {
                            callBack.onError(UploadResult.UPLOAD_FILE_SERVER_FAIL, serviceException.getRawMessage());
                        } else {
                            callBack.onError(UploadResult.UPLOAD_FILE_CLIENT_FAIL,
                                    clientException != null ? clientException.getMessage() : "upload failed");
                        }
                    }
                });
            }

            @Override
            public void onError(int code, String errorMsg) {
                callBack.onError(code, errorMsg);
            }
        });
    }
}
