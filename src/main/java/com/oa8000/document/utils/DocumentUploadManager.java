/*
 * Uploads a list of local files one after another to the server's temporary area and collects what
 * the server returns for each into DocTempFileBean entries. uploadFileToTemp resets state, shows a
 * progress dialog sized to the sum of all the files, and starts upload(). For the file at
 * uploadIndex, upload() checks permission, posts the file as multipart form data, fills its entry
 * from the JSON reply and calls itself for the next file. Progress across files is the bytes of
 * finished files plus the current file's progress. The result list reaches the callback only after
 * the last file; a refused check, failed request or bad reply clears the list and index, and
 * cancelling stops before the next file.
 */
package com.oa8000.document.utils;

import android.content.Context;
import android.webkit.MimeTypeMap;

import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.document.R;
import com.oa8000.document.bean.DocTempFileBean;
import com.oa8000.document.net.HtDocumentService;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.dialog.PercentProgressDialog;
import com.oa8000.libcore.http.ApiDocDisposableObserver;
import com.oa8000.libcore.http.ApiNonEncodeDisposableObserver;
import com.oa8000.libcore.http.RetrofitClient;
import com.oa8000.libcore.http.download.ProgressUploadCallBack;
import com.oa8000.libcore.http.download.ProgressUploadRequestBody;
import com.oa8000.libcore.http.im.netModel.ImNetModel;
import com.oa8000.libcore.utils.RxUtils;
import com.oa8000.libcore.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class DocumentUploadManager {

    /**
     * Static, so it is shared by every instance: cancel() or any dialog's cancel click stops every
     * running upload, and each uploadFileToTemp call clears it for all of them.
     */
    static boolean cancelFlag = false;

    private ServiceCallback<List<DocTempFileBean>> callback;

    private Context mContext;

    private List<String> filePaths;

    private boolean showDialogFlag;

    private PercentProgressDialog dialog;

    /**
     * Rebuilt by each uploadFileToTemp call; it wraps each request body to report progress and is
     * told about each finished file in onResult.
     */
    ProgressUploadCallBack<Object> uploadCallBack;
    /**
     * Bytes of files already finished; e.g. after a 100-byte file it is 100, so 150 bytes into a
     * 300-byte second file the dialog shows 250 of 400.
     */
    private long uploadLastSize;
    private long uploadSize;

    /**
     * One entry per started file, at the same index as uploadIndex; the index lookups in onResult
     * rely on both being cleared and reset together.
     */
    List<DocTempFileBean> fileModelList = new ArrayList<>();

    public DocumentUploadManager(Context context) {
        this.mContext = context;
    }

    /**
     * Index of the file being uploaded; it advances only after a reply is parsed.
     */
    int uploadIndex = 0;

    /**
     * Passed to the server's upload check; the first overload resets it to 1.
     */
    private int fromSource = 1;  //文件来源

    /**
     * 上传文件到临时文件夹
     * @param uploadFilePaths 上传文件的路径
     * @param callback 上传完成的回调（DocTempFileBean：上传文件成功后的文件信息）
     */
    public void uploadFileToTemp(List<String> uploadFilePaths, ServiceCallback<List<DocTempFileBean>> callback) {
        fromSource = 1;
        this.filePaths = uploadFilePaths;
        this.callback = callback;
        cancelFlag = false;
        showDialogFlag = true;

        uploadCallBack = new ProgressUploadCallBack<Object>() {
            @Override
            public void onSuccess(Object responseBody) {
                // Marks the current file as finished so the next file's progress is added on top
                // of it.
                uploadLastSize = uploadSize;
            }

            @Override
            public void progress(long progress, long total) {
                uploadSize = progress + uploadLastSize;
                updateProcess();
            }
        };
        showDialog();
        upload();
    }

    /**
     * 上传文件到临时文件夹
     * @param fromSource 文件来源
     * @param uploadFilePaths 上传文件的路径
     * @param callback 上传完成的回调（DocTempFileBean：上传文件成功后的文件信息）
     */
    public void uploadFileToTemp(int fromSource, List<String> uploadFilePaths, ServiceCallback<List<DocTempFileBean>> callback) {
        this.fromSource = fromSource;
        this.filePaths = uploadFilePaths;
        this.callback = callback;
        cancelFlag = false;
        showDialogFlag = true;

        uploadCallBack = new ProgressUploadCallBack<Object>() {
            @Override
            public void onSuccess(Object responseBody) {
                uploadLastSize = uploadSize;
            }

            @Override
            public void progress(long progress, long total) {
                uploadSize = progress + uploadLastSize;
                updateProcess();
            }
        };
        showDialog();
        upload();
    }

    final void upload() {
        if (cancelFlag) {
            return;
        }
        // The end is detected on the call after the last reply, so an empty path list returns an
        // empty result at once.
        if (uploadIndex >= filePaths.size()) {  //上传结束
            hideProcess();
            if (callback != null) {
                callback.setResult(fileModelList);
            }
            return;
        }
        //文件信息转换
        File uploadFile = new File(filePaths.get(uploadIndex));
        DocTempFileBean formUploadFile = new DocTempFileBean();

        formUploadFile.setTempFileId("");
        // The local name fills both names until the server reply replaces fileName.
        String fileName = uploadFile.getName();
        formUploadFile.setActualFileName(fileName);
        formUploadFile.setFileName(fileName);
        //获取文件类型
        String mediaType = "";
        if (fileName.contains(".")) {
            // The extension is what follows the last dot, e.g. report.tar.gz gives gz; a name
            // without a dot gives an empty extension.
            int dotIndex = fileName.lastIndexOf(".");
            mediaType = fileName.substring(dotIndex + 1);
        }
        // Added before the check so that its index equals uploadIndex when the reply handler runs.
        fileModelList.add(formUploadFile);

        // 文件类型
        String finalMediaType = mediaType;
        checkUploadFile(uploadFile, checkFlag -> {
            // A refused check closes the dialog and drops all progress without calling the
            // callback, so the caller gets no result.
            if (!checkFlag) {
                hideProcess();
                fileModelList.clear();
                uploadIndex = 0;
                return;
            }
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            //服务器接收文件流的变量名称
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(finalMediaType.toLowerCase(Locale.ROOT));
            // The file name serves as both form field name and file name; an extension unknown to
            // MimeTypeMap gives null, and the part is then sent without a content type.
            builder.addFormDataPart(fileName, fileName, RequestBody.create(null == mimeType ? null : MediaType.parse(mimeType), uploadFile));

            MultipartBody body= builder.build();
            // Wrapping the body lets uploadCallBack receive byte progress while the request is
            // written.
            ProgressUploadRequestBody progressUploadRequestBody=new ProgressUploadRequestBody(body,uploadCallBack);

            RetrofitClient.getInstance(App.ServerUrl())
                    .create(HtDocumentService.class)
                    .uploadToTempSingle(App.LoginAuthBean().getFormatAuth(), progressUploadRequestBody)
                    .compose(RxUtils.observableToMain())
                    .compose(RxUtils.exceptionTransformer())
                    .subscribe(new ApiDocDisposableObserver<String>() {
                        @Override
                        public void onResult(String s) {
                            KLog.e("zzc", "s " + s);
                            try {
                                if (uploadCallBack != null) {
                                    // Called here so the finished file's bytes are added to
                                    // uploadLastSize before the next file starts.
                                    uploadCallBack.onSuccess(s);
                                }
                                JSONObject jsonObject = new JSONObject(s);

                                // Missing string fields default to empty strings.
                                fileModelList.get(uploadIndex).setFileName(JsonUtil.getJasonValue(jsonObject,"fileName",""));
                                fileModelList.get(uploadIndex).setTempFileId(JsonUtil.getJasonValue(jsonObject,"tempFileId",""));
                                fileModelList.get(uploadIndex).setTempFileName(JsonUtil.getJasonValue(jsonObject,"tempFileName",""));
                                fileModelList.get(uploadIndex).setFileUrl(JsonUtil.getJasonValue(jsonObject,"fileUrl",""));
                                fileModelList.get(uploadIndex).setFileSize(JsonUtil.getJasonIntValue(jsonObject,"fileSize"));
                                uploadIndex += 1;
                                // A cancel during this request still lets the reply be stored, but
                                // no further file is started.
                                if (!cancelFlag) {
                                    upload();
                                }
                            } catch (JSONException e) {
                                hideProcess();
                                fileModelList.clear();
                                uploadIndex = 0;
                                ToastUtils.showShort(R.string.commonReadFileFailed);
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Request errors are reported by the base observer and abort the batch
                            // in the same way, without calling the callback.
                            super.onError(throwable);
                            hideProcess();
                            fileModelList.clear();
                            uploadIndex = 0;
                        }
                    });
        });
    }

    private void showDialog() {
        if (showDialogFlag) {
            long totalSize = 0;
            // File.length() is 0 for a missing file, so such a file adds nothing to the total.
            for (int i = 0; i < filePaths.size(); i++) {
                File uploadFile = new File(filePaths.get(i));
                totalSize += uploadFile.length();
            }
            dialog = new PercentProgressDialog(mContext, totalSize);
            dialog.setOnClickListener(v -> cancelFlag = true);
            dialog.setUploadFlag(true);
            dialog.setTotalUploadNum(filePaths.size());
            dialog.showNumber(true);
            dialog.show();
        }
    }

    private void updateProcess() {
        if (showDialogFlag) {
            dialog.setProcess(uploadSize);
            // The shown file number is one-based, e.g. index 0 shows file 1.
            dialog.setUploadNum(uploadIndex + 1);
        }
    }

    final void hideProcess() {
        if (showDialogFlag) {
            dialog.dismiss();
        }
    }

    public static void cancel() {
        cancelFlag = true;
    }

    /**
     * 检查文件是否允许上传
     */
    private void checkUploadFile(File file, ServiceCallback<Boolean> callback) {
        // Stays 0, meaning no server check, when the IM config has no sendFileCheck or reading it
        // throws, e.g. on a null config or a non-numeric value.
        int sendFileCheckSwith = 0;
        try {
            Map<String,Object>  imConfig = App.ImUserInfo().getImConfig();
            if(imConfig.containsKey("sendFileCheck")){
                Object obj = imConfig.get("sendFileCheck");
                if(obj instanceof Integer){
                    sendFileCheckSwith = (Integer) imConfig.get("sendFileCheck");
                }else{
                    // Other Number types such as Long or Double are truncated to int, e.g. 1.0
                    // becomes 1.
                    sendFileCheckSwith = ((Number)imConfig.get("sendFileCheck")).intValue();
                }
            }
        } catch (Exception ignored) { }
        // Only the value 1 turns on the server check; the reply content is ignored, and only
        // success versus error decides.
        if (sendFileCheckSwith == 1) {
            ImNetModel imNetModel = new ImNetModel();
            imNetModel.fileCheckUpload(fromSource, file.length(), file.getName(), null, -1)
                    .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                @Override
                public void onResult(Object r) {
                    callback.setResult(true);
                }

                @Override
                public void onError(String errorMsg) {
                    callback.setResult(false);
                }

            });
        } else {
            callback.setResult(true);
        }
    }

}
