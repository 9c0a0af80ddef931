/*
 * Uploads a list of local files to the OA server one at a time and returns a FileEntity for each
 * file, filled with the server's temp-file details. uploadFile resets the shared state and shows a
 * progress dialog. upload() then sends the file at uploadIndex, and its success callback advances
 * the index and calls upload() again, so requests never overlap and results keep the order of
 * filePaths. The static cancelFlag, set by cancel() or by the dialog's button, stops the chain
 * before the next request. A failure also stops it, clearing the list without calling back.
 */
package com.oa8000.libcore.fileupload.vm;

import android.app.Activity;
import android.app.Application;
import android.webkit.MimeTypeMap;

import com.oa8000.common.entity.FileEntity;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.R;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.dialog.PercentProgressDialog;
import com.oa8000.libcore.http.RetrofitClient;
import com.oa8000.libcore.http.oa.service.OaNetService;
import com.oa8000.libcore.utils.RxUtils;
import com.oa8000.libcore.utils.ToastUtils;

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

public class UploadMainVM extends BaseViewModelMVVM {

    /**
     * Index into filePaths of the file being sent; it also indexes fileModelList, because one
     * entity is added per file just before its request.
     */
    private int               uploadIndex   = 0;
    private List<FileEntity>  fileModelList = new ArrayList<>();
    private String[]          filePaths;
    private ServiceCallback<List<FileEntity>> callback;
    /**
     * Running byte total of the files sent so far, added when each request is built and shown as
     * progress against the dialog's total.
     */
    private long              uploadSize;
    private PercentProgressDialog dialog;
    //取消标志
    private static boolean          cancelFlag;
    private        boolean          showDialogFlag;

    public UploadMainVM(Application application) {
        super(application);
    }

    /**
     * filePaths must be set before showDialog, which sums their sizes for the dialog's total. With
     * an empty array the dialog opens with total 0, and upload() at once hides it and hands the
     * callback an empty list.
     */
    public void uploadFile(String[] filePaths, ServiceCallback<List<FileEntity>> callback) {
        this.filePaths = filePaths;
        this.callback  = callback;
        cancelFlag     = false;
        showDialogFlag = true;
        showDialog();
        if (null == fileModelList) {
            fileModelList = new ArrayList<>();
        } else {
            fileModelList.clear();
        }
        uploadIndex = 0;
        uploadSize = 0;
        upload();
    }

    /**
     * 上传
     */
    private void upload() {
        // After a cancel this returns without hiding the dialog or calling the callback, and
        // nothing in this class does either later.
        if (cancelFlag) {
            return;
        }
        // uploadIndex only reaches filePaths.length after every file's onNext has run, so the
        // callback gets one entity per path.
        if (uploadIndex >= filePaths.length) {
            hideProcess();
            if (null != callback) {
                callback.setResult(fileModelList);
            }
            return;
        }
        //开始提交文件
        File file               = new File(filePaths[uploadIndex]);
        FileEntity fileModel = new FileEntity();
        fileModel.setTempFileId("");
        fileModel.setLocalPath(filePaths[uploadIndex]);
        String fileName = file.getName();
        fileModel.setActualFileName(fileName);
        fileModel.setFileName(fileName);
        // The extension is the text after the last dot: "report.tar.gz" gives "gz", and a name
        // with no dot gives "".
        String fileType = "";
        if (fileName.contains(".")) {
            fileType = fileName.substring(fileName.lastIndexOf(".") + 1);
        }
        fileModel.setFileType(fileType);
        fileModelList.add(fileModel);
        // The size is counted before the request is sent, so the progress set in this file's
        // onNext already includes it.
        uploadSize += file.length();

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        //加入clientUserInfo
        builder.addFormDataPart("clientUserInfo", App.LoginAuthBean().getFormatAuth());
        //加入文件流
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileType.toLowerCase(Locale.ROOT));
        // The form field is named after the file itself and sits next to the clientUserInfo field.
        builder.addFormDataPart(fileName, fileName, RequestBody.create(null == mimeType ? null : MediaType.parse(mimeType), file));

        RetrofitClient.getInstance(App.ServerUrl()).create(OaNetService.class).uploadFile(builder.build())
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String result) {
                        KLog.e("upload", "upload file result " + result);
                        try {
                            JSONObject object = new JSONObject(result);
                            // The entity for this file was added before the request, so this
                            // normally holds; the check keeps a list cleared in the meantime from
                            // throwing.
                            if (uploadIndex < fileModelList.size()) {
                                fileModelList.get(uploadIndex).setTempFileId(JsonUtil.getJasonValue(object, "tempFileId", ""));
                                fileModelList.get(uploadIndex).setTempFileName(JsonUtil.getJasonValue(object, "tempFileName", ""));
                                fileModelList.get(uploadIndex).setDownloadPath(JsonUtil.getJasonValue(object, "downloadPath", ""));
                                fileModelList.get(uploadIndex).setFileSize(JsonUtil.getJasonIntValue(object, "fileSize"));
                            }
                            // Called before the increment, so updateProcess shows uploadIndex + 1
                            // as the count of finished files: after the first of three files it
                            // shows 1.
                            updateProcess();
                            uploadIndex++;
                            // Rechecks for a cancel that arrived while the request was in flight.
                            if (!cancelFlag) {
                                upload();
                            }
                        } catch (JSONException e) {
                            // An unparseable reply ends the batch like a network error: the dialog
                            // closes, the collected entities are dropped and the callback is not
                            // called.
                            hideProcess();
                            fileModelList.clear();
                            uploadIndex = 0;
                            ToastUtils.showShort(R.string.commonReadFileFailed);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any request failure ends the whole batch; files already sent are dropped
                        // from the list and the callback is not called.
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
     * 创建进度框
     */
    private void showDialog() {
        if (showDialogFlag) {
            long totalSize = 0;
            for (int i = 0; i < filePaths.length; i++) {
                File file = new File(filePaths[i]);
                totalSize += file.length();
            }
            // mContext must be an Activity, otherwise this cast throws.
            dialog = new PercentProgressDialog((Activity) mContext, totalSize);
            // The button only raises the flag; the request in flight still finishes, and its
            // onNext sees the flag and stops the chain.
            dialog.setOnClickListener(view -> cancelFlag = true);
            dialog.setUploadFlag(true);
            dialog.setTotalUploadNum(filePaths.length);
            dialog.showNumber(true);
            dialog.show();
        }
    }

    /**
     * 更新进度百分比
     */
    private void updateProcess() {
        if (showDialogFlag) {
            // Example: files of 100 and 300 bytes give a total of 400; progress is set to 100
            // after the first reply and to 400 after the second.
            dialog.setProcess(uploadSize);
            dialog.setUploadNum(uploadIndex + 1);
        }
    }

    /**
     * 隐藏进度框
     */
    private void hideProcess() {
        if (showDialogFlag) {
            dialog.dismiss();
        }
    }

    /**
     * The flag is static, so this stops the chain of whichever instance is uploading at its next
     * check.
     */
    public static void cancel() {
        cancelFlag = true;
    }

}
