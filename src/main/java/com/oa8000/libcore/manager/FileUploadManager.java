/*
 * Uploads local files one after another as multipart form posts, then hands the caller a list of
 * FileEntity records filled from each server JSON reply. uploadFile resets the shared state
 * (index, byte count, result list, cancel flag), may open a progress dialog, and starts upload().
 * Each successful reply triggers upload() again for the next path. After the last path the list
 * goes to the callback. The static cancelFlag is shared by every instance. The static helpers
 * request a permission and then start the recording or image-picking activity for a result.
 */
package com.oa8000.libcore.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.MimeTypeMap;

import com.hjq.permissions.OnPermissionCallback;
import com.oa8000.common.entity.FileEntity;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.R;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.dialog.PercentProgressDialog;
import com.oa8000.libcore.fileupload.service.FileUploadApi;
import com.oa8000.libcore.fileupload.ui.RecordActivity;
import com.oa8000.libcore.fileupload.ui.UploadImageActivity;
import com.oa8000.libcore.http.RetrofitClient;
import com.oa8000.libcore.http.oa.service.OaNetService;
import com.oa8000.libcore.utils.RxUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.utils.XXPermissionsUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Description:通用文件上传manager</p>
 */
public class FileUploadManager {

    private String[] filePaths;

    private Context mContext;

    /**
     * Position in filePaths of the file now in flight; onNext also uses it to index fileModelList,
     * which matches because upload() appends exactly one entity before each request.
     */
    private int uploadIndex = 0;
    /**
     * Running total of bytes of all files sent so far, including the current one, fed to the
     * dialog as progress.
     */
    private long uploadSize;

    /**
     * Static, so cancel() or any dialog's cancel button stops whichever instance is uploading;
     * uploadFile clears it again.
     */
    private static boolean cancelFlag = false;
    private PercentProgressDialog dialog;

    private ServiceCallback<List<FileEntity>> callback;

    private boolean showDialogFlag;

    /**
     * Replaced by a new list on each uploadFile call, so a list already handed to an earlier
     * callback is not cleared by a later run.
     */
    private List<FileEntity> fileModelList = new ArrayList<FileEntity>();

    public FileUploadManager(Context context) {
        this.mContext = context;
    }

    /**
     * 显示进度框
     */
    public void showDialogFlag(boolean flag) {
        showDialogFlag = flag;
    }

    /**
     * 上传文件
     *
     * @param filePaths 路径
     */
    public void uploadFile(String[] filePaths, ServiceCallback<List<FileEntity>> callback) {
        this.filePaths = filePaths;
        this.callback = callback;
        uploadIndex = 0;
        uploadSize = 0;
        fileModelList = new ArrayList<FileEntity>();
        cancelFlag = false;
        showDialogFlag = true;
        showDialog();
        upload();
    }

    /**
     * 上传文件
     */
    private void upload() {
        // When cancelled, the chain stops here without calling the callback.
        if (cancelFlag) {
            return;
        }
        // Ends the chain: an empty path array reaches this at once and delivers an empty list.
        if (uploadIndex >= filePaths.length) {
            hideProcess();
            //最后一次上传时，返回结果
            if (callback != null) {
                callback.setResult(fileModelList);
            }
            return;
        }
        //取出文件
        File file = new File(filePaths[uploadIndex]);
        FileEntity fileModel = new FileEntity();
        fileModel.setTempFileId("");
        fileModel.setLocalPath(filePaths[uploadIndex]);
        String fileName = file.getName();
        fileModel.setActualFileName(fileName);
        fileModel.setFileName(fileName);
        String fileMinType = "";
        // Takes the text after the last dot, e.g. "a.tar.gz" gives "gz"; a name without a dot gets
        // an empty type.
        if (fileName.contains(".")) {
            fileMinType = fileName.substring(fileName.lastIndexOf(".") + 1);
        }
        fileModel.setFileType(fileMinType);
        fileModelList.add(fileModel);

        // File.length() is 0 for a missing file, so such a file adds nothing to the progress
        // total.
        uploadSize += file.length();
        MultipartBody.Builder multipartBody = new MultipartBody.Builder();
        multipartBody.setType(MultipartBody.FORM);
        // Every request carries the logged-in user's formatted auth string as the clientUserInfo
        // field.
        multipartBody.addFormDataPart("clientUserInfo", App.LoginAuthBean().getFormatAuth());
        // The form field is named after the file itself. The part's content type is the MIME type
        // of the extension, or none when the extension has no known type.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileMinType.toLowerCase(Locale.ROOT));
        multipartBody.addFormDataPart(fileName, fileName, RequestBody.create(null == mimeType ? null : MediaType.parse(mimeType), file));
        RetrofitClient.getInstance(App.ServerUrl()).create(OaNetService.class)
                .uploadFile(multipartBody.build())
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        KLog.e("upload", "upload file result " + s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Missing keys fall back to an empty string, so an entity can come
                            // back with an empty tempFileId without an error.
                            fileModelList.get(uploadIndex).setTempFileId(JsonUtil.getJasonValue(jsonObject, "tempFileId", ""));
                            fileModelList.get(uploadIndex).setTempFileName(JsonUtil.getJasonValue(jsonObject, "tempFileName", ""));
                            fileModelList.get(uploadIndex).setDownloadPath(JsonUtil.getJasonValue(jsonObject, "downloadPath", ""));
                            fileModelList.get(uploadIndex).setFileSize(JsonUtil.getJasonIntValue(jsonObject, "fileSize"));
                            // Progress is updated before the increment, so
                            // setUploadNum(uploadIndex + 1) shows the count finished: after the
                            // first of three files it shows 1.
                            updateProcess();
                            uploadIndex++;
                            if (!cancelFlag) {
                                // The next file is sent only after this reply arrives, so uploads
                                // never overlap.
                                upload();
                            }
                        } catch (JSONException e) {
                            // A reply that is not valid JSON is handled like a network error: the
                            // dialog closes, results are dropped, a toast is shown and the
                            // callback is never called.
                            hideProcess();
                            fileModelList.clear();
                            uploadIndex = 0;
                            ToastUtils.showShort(R.string.commonReadFileFailed);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProcess();
                        fileModelList.clear();
                        uploadIndex = 0;
                        ToastUtils.showShort(R.string.commonReadFileFailed);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sizes every file up front so the dialog can show byte progress against the total.
     */
    private void showDialog() {
        if (showDialogFlag) {
            long totalSize = 0;
            for (int i = 0; i < filePaths.length; i++) {
                File file = new File(filePaths[i]);
                totalSize += file.length();
            }
            //如果文件个数只有一个，且文件大小小于2M，不显示进度框
            if (filePaths.length == 1 && totalSize < 2097152L) {
                showDialogFlag = false;
                return;
            }
            // The cast requires the constructor's Context to be an Activity whenever a dialog is
            // shown.
            dialog = new PercentProgressDialog((Activity) mContext, totalSize);
            // Cancelling only sets the flag; the file in flight still finishes, and the chain
            // stops at the next check.
            dialog.setOnClickListener(v -> cancelFlag = true);
            dialog.setUploadFlag(true);
            dialog.setTotalUploadNum(filePaths.length);
            dialog.showNumber(true);
            dialog.show();
        }
    }

    private void updateProcess() {
        if (showDialogFlag) {
            dialog.setProcess(uploadSize);
            dialog.setUploadNum(uploadIndex + 1);
        }
    }

    /**
     * Guarded by the same flag because the dialog exists only when the flag stayed true in
     * showDialog.
     */
    private void hideProcess() {
        if (showDialogFlag) {
            dialog.dismiss();
        }
    }

    public static void cancel() {
        cancelFlag = true;
    }

    /**
     * Uploads one audio file, then sends the JSON of the resulting entity list to
     * FileUploadApi.uploadAudio and forwards that call's result. If the file upload fails, the
     * caller's callback is never reached.
     */
    public void uploadAudio(String audioPath, ServiceCallback<Object> callback) {
        showDialogFlag = false;
        String[] pathStrings = new String[1];
        pathStrings[0] = audioPath;
        uploadFile(pathStrings, new ServiceCallback<List<FileEntity>>() {
            @Override
            public void setResult(List<FileEntity> result) {
                FileUploadApi api = new FileUploadApi();
                api.uploadAudio(JsonUtil.instance().getGson().toJson(result), "", new ServiceCallback<Object>() {
                    @Override
                    public void setResult(Object result) {
                        callback.setResult(result);
                    }
                });
            }
        });
    }

    /**
     * 调用语音录入功能
     *
     * @param context
     */
    public static void uploadVoiceFuction(Context context, boolean mp3Flg) {
        // Asks for RECORD_AUDIO with explanatory tips; only a full grant starts RecordActivity,
        // with request code 10003, which the calling Activity must match in onActivityResult.
        XXPermissionsUtil.getInstance().with(context).permission("android.permission.RECORD_AUDIO")
                .showWindowTips(context.getString(R.string.permission_description_record_storage),
                        context.getString(R.string.permission_description_record_storage_desc))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            Intent intent = new Intent();
                            intent.setClass(context, RecordActivity.class);
                            // The recorder gets a default file name from resources and the mp3Flg
                            // choice.
                            intent.putExtra("fileName", context.getResources().getString(R.string.commonAudioFile));
                            intent.putExtra("mp3Flg", mp3Flg);
                            ((Activity) context).startActivityForResult(intent, 10003);
                        } else {
                            // A partial grant gets the same toast as a denial.
                            ToastUtils.showShort(context.getString(R.string.manually_open_permission_storage));
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        ToastUtils.showShort(context.getString(R.string.manually_open_permission_storage));
                    }
                });
    }

    /**
     * 调用图片上传功能
     *
     * @param context
     */
    public static void uploadImageFuction(Context context) {
        // Same pattern as uploadVoiceFuction but for media read access, starting
        // UploadImageActivity with request code 2; context must be an Activity.
        XXPermissionsUtil.getInstance().with(context).mediaReadPermissions(true, false)
                .showWindowTips(context.getString(R.string.permission_description_media),
                        context.getString(R.string.permission_description_media_desc))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            Intent intent = new Intent();
                            intent.setClass(context, UploadImageActivity.class);
                            ((Activity) context).startActivityForResult(intent, 2);
                        } else {
                            ToastUtils.showShort(context.getString(R.string.manually_open_permission_storage));
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        ToastUtils.showShort(context.getString(R.string.manually_open_permission_storage));
                    }
                });
    }
}
