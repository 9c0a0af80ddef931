/*
 * Uploads local files to an object store through the shared OSSManager, reading context, app id
 * and user id from SdkSession. Both upload methods work out the object prefix and name as soon as
 * they are called, but the transfer itself starts only on subscription. The progress variant
 * passes its emitter to the manager and runs on a three-thread pool. The Single variant makes a
 * blocking putObject call and turns the two OSS exception types into result codes instead of
 * errors. cancelUpload cancels a task found by id in the manager's task map and then removes it.
 */
package com.jallaza.imsdk.oss.util;

import sdk.internal.core.base.common.CommonUtil;
import sdk.internal.core.base.session.SdkSession;
import sdk.internal.core.oss.manager.OSSManager;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.jallaza.imsdk.oss.manager.UploadResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UploadUtil {
    /**
     * A fixed pool of three threads, used only by upLoadFileWithProgress, so at most three
     * progress uploads run on it at once and the rest wait in its queue.
     */
    public static final ExecutorService mExecutors = Executors.newFixedThreadPool(3);

    public static void cancelUpload(long taskId){
        OSSManager ossManager = OSSManager.getInstance(SdkSession.getInstance().context);
        // An unknown or already removed task id is simply ignored, and the check keeps get from
        // returning null.
        if (ossManager.taskMap.containsKey(taskId)) {
            ossManager.taskMap.get(taskId).cancel();
            ossManager.taskMap.remove(taskId);
        }
    }

    /**
     *
     * @param filePath 原图路径
     * @param objPrefix 对象前缀, 为空时按默认规则生成
     * @param fileName 文件名
     * @return 上传进度及结果
     */
    public static Observable<UploadResult> upLoadFileWithProgress(final String filePath, String objPrefix, final String fileName) {
        // A null or empty prefix falls back to the generated one. Session values are read here, at
        // call time, not when the Observable is subscribed.
        final String objectPrefix = !TextUtils.isEmpty(objPrefix) ? objPrefix :
                CommonUtil.getObjectPrefix(filePath,"0", SdkSession.getInstance().appConfig.appId, SdkSession.getInstance().userInfo.userId);
        final String extName = CommonUtil.getObjectName(filePath, fileName, SdkSession.getInstance().appConfig.appId, SdkSession.getInstance().userInfo.userId);

        // Progress, completion and error signals all depend on uploadWithProgress, which owns the
        // emitter from here on.
        return Observable.create((ObservableEmitter<UploadResult> emitter) -> {
            OSSManager.getInstance(SdkSession.getInstance().context).uploadWithProgress(filePath, objectPrefix, extName, emitter);
        }).subscribeOn(Schedulers.from(mExecutors));
    }

    public static Single<UploadResult> uploadAsync(final String filePath, String objPrefix, final String fileName) {
        final String objectPrefix = !TextUtils.isEmpty(objPrefix) ? objPrefix :
                CommonUtil.getObjectPrefix(filePath,"0", SdkSession.getInstance().appConfig.appId, SdkSession.getInstance().userInfo.userId);
        final String extName = CommonUtil.getObjectName(filePath, fileName, SdkSession.getInstance().appConfig.appId, SdkSession.getInstance().userInfo.userId);

        // There is no subscribeOn here, so putObject blocks whichever thread subscribes, and the
        // caller has to choose a scheduler.
        return Single.create((SingleEmitter<UploadResult> emitter) -> {
            OSSManager ossManager = OSSManager.getInstance(SdkSession.getInstance().context);
            UploadResult result = new UploadResult();
            result.setPath(filePath);
            // Prefix and name are joined with no separator added, so any slash has to come from
            // the prefix.
            String objectKey = objectPrefix + extName;
            PutObjectRequest request = new PutObjectRequest(ossManager.bucketName, objectKey, filePath);
            int code;
            String desc;
            try {
                PutObjectResult putResult = ossManager.ossClient.putObject(request);
                result.setUrl("https://".concat(ossManager.host).concat("/").concat(objectKey));
                code = UploadResult.UPLOAD_FILE_OK;
                desc = putResult.getServerCallbackReturnBody();
            } catch (ClientException e) {
                code = UploadResult.UPLOAD_FILE_CLIENT_FAIL;
                desc = e.getMessage();
                Log.e("OSSManager", "upload", e);
            } catch (ServiceException e) {
                code = UploadResult.UPLOAD_FILE_SERVER_FAIL;
                desc = e.getRawMessage();
                Log.e("OSSManager", "upload", e);
            }
            result.setCode(code);
            result.setDesc(desc);
            // Failures are emitted through onSuccess too, so callers must check the code or isSucc
            // rather than rely on onError.
            emitter.onSuccess(result);
        });
    }
}
