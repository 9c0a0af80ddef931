/*
 * Downloads files from the OA server and opens them once they are saved. Most methods build a
 * ProgressCallBack that writes the body to savePath/fileName and wrap it in a DownLoadSubscriber.
 * The Retrofit call runs on an IO thread and saves the body there, and results then move to the
 * main thread. The optional progress dialog and the isCancel flag are shared by every download on
 * one instance. downloadByUrl is separate: it uses a plain HttpURLConnection on its own thread and
 * has no dialog and no cancel.
 */
package com.oa8000.libcore.manager;

import android.content.Context;

import com.oa8000.common.entity.FileEntity;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.dialog.PercentProgressDialog;
import com.oa8000.libcore.http.RetrofitClient;
import com.oa8000.libcore.http.download.DownLoadSubscriber;
import com.oa8000.libcore.http.download.ProgressCallBack;
import com.oa8000.libcore.http.oa.service.OaNetService;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.StorageUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public class FileDownloadManager {
    /**
     * Created by showDialog and null until then. The callbacks dismiss it, and most also set it
     * back to null, so every use checks for null first.
     */
    private PercentProgressDialog dialog;
    private Context context;
    /**
     * Set to true by the dialog's click listener and never cleared, so once one download is
     * cancelled, saving and opening are skipped for every later download on this instance.
     */
    private boolean isCancel;
    /**
     * Receives the saved file path; only documentDownloadFile reports to it.
     */
    private ServiceCallback<String> callback;

    /**
     * Subscriber of the most recent download started through a progress-dialog method. Each new
     * download replaces it, so a cancel seen in progress disposes only the latest one.
     */
    private DownLoadSubscriber<ResponseBody> downLoadSubscriber;

    public FileDownloadManager(Context context){
        this.context = context;
        isCancel = false;
    }

    /**
     * 弹出进度框
     * @param totalSize 总大小
     */
    public void showDialog(long totalSize){
        // With totalSize 0 or less the numeric display is hidden; documentDownloadFile later fills
        // in the total from the first progress report.
        dialog = new PercentProgressDialog(context,totalSize);
        dialog.showNumber(totalSize > 0);
        dialog.setUploadFlag(false);
        dialog.setOnClickListener(v -> {
            isCancel = true;
        });
        dialog.show();
    }

    /**
     * 是否被取消
     * @return 是否被取消
     */
    public boolean isCancel(){
        return isCancel;
    }

    /**
     * 下载文件
     * @param fileInfo 文件信息
     * @param savePath 保存路径
     * @param fileName 文件名
     * @param viewType 打开方式（1：使用android.intent.action.VIEW打开文件）
     */
    public void downloadFile(FileEntity fileInfo, String savePath, String fileName,int viewType){
        // Files known only by a temporary id go to the temp endpoint: fileId "" with tempFileId
        // "t1" is routed there, while a file with both ids uses fileId.
        if (StringUtils.isEmpty(fileInfo.getFileId()) && !StringUtils.isEmpty(fileInfo.getTempFileId())){
            downloadTempFile(fileInfo,savePath,fileName,viewType);
        }
        else {
            // Built from the same savePath and fileName given to the callback; this is the file
            // opened on success.
            final String fileString = savePath + File.separator + fileName;
            ProgressCallBack callBack = new ProgressCallBack<ResponseBody>(context,savePath,fileName) {
                @Override
                public void onSuccess(ResponseBody body) {
                    // onSuccess时判断是否取消
                    if (!isCancel) {
                        if (dialog != null){
                            dialog.dismiss();
                            dialog = null;
                        }

                        File file = new File(fileString);
                        // viewType 1 opens the file with ACTION_VIEW; any other value uses
                        // openFile's default handling.
                        if (viewType == 1){
                            FileUtils.openFile(FileDownloadManager.this.context, file,"android.intent.action.VIEW");
                        }
                        else {
                            FileUtils.openFile(FileDownloadManager.this.context, file);
                        }
                    }
                }

                @Override
                public void progress(long progress, long total) {
                    // Before a cancel, each update moves the dialog forward; after a cancel, the
                    // next update disposes the subscriber, which stops the stream.
                    if (!isCancel){
                        if (dialog != null){
                            dialog.setProcess(progress);
                        }
                    }
                    else {
                        if (downLoadSubscriber != null){
                            downLoadSubscriber.dispose();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // On failure the dialog is only closed; no message is shown here.
                    if (dialog != null){
                        dialog.dismiss();
                        dialog = null;
                    }
                }
            };
            downLoadSubscriber=new DownLoadSubscriber<>(callBack);

            String fileId = fileInfo.getFileId();
            if (StringUtils.isEmpty(fileId) && !StringUtils.isEmpty(fileInfo.getTempFileId())){
                fileId = fileInfo.getTempFileId();
            }
            // Every request carries the formatted auth string from the logged-in session.
            String auth = App.LoginAuthBean().getFormatAuth();

            RetrofitClient.getInstance(App.ServerUrl()).create(OaNetService.class)
                    //调用接口
                    .downloadFile(fileId,auth)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .doOnNext(new Consumer<ResponseBody>() {
                        @Override
                        public void accept(ResponseBody responseBody) throws Exception {
                            // The body is written here on the IO thread, so onSuccess on the main
                            // thread runs only after the write finishes. If the download was
                            // cancelled before the body arrived, nothing is written.
                            if (!isCancel) {
                                MediaType mediaType = responseBody.contentType();
                                // A JSON or HTML content type is taken as a server reply rather
                                // than file data: nothing is saved and the download fails.
                                if (mediaType != null && (mediaType.toString().contains("application/json") || mediaType.toString().contains("text/html"))) {
                                    // json 格式的返回类型
                                    throw new IOException("Unexpected content type: " + mediaType);
                                } else {
                                    // 文件流返回类型
                                    callBack.saveFile(responseBody);
                                }
                            }
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    //处理最后的结果
                    .subscribe(downLoadSubscriber);
        }
    }


    /**
     * 下载临时文件
     * @param fileInfo 文件信息
     * @param savePath 保存路径
     * @param fileName 文件名
     * @param viewType 打开方式（1：使用android.intent.action.VIEW打开文件）
     */
    public void downloadTempFile(FileEntity fileInfo, String savePath, String fileName,int viewType){
        // Same flow as downloadFile, but against the temp-file endpoint and keyed by tempFileId.
        final String fileString = savePath + File.separator + fileName;
        ProgressCallBack callBack = new ProgressCallBack<ResponseBody>(context,savePath,fileName) {
            @Override
            public void onSuccess(ResponseBody body) {
                // onSuccess时判断是否取消
                if (!isCancel) {
                    // Here the dialog is dismissed but the field keeps its reference until
                    // showDialog replaces it.
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    File file = new File(fileString);
                    if (viewType == 1) {
                        FileUtils.openFile(FileDownloadManager.this.context, file,"android.intent.action.VIEW");
                    } else {
                        FileUtils.openFile(FileDownloadManager.this.context, file);
                    }
                }
            }

            @Override
            public void progress(long progress, long total) {
                if (!isCancel){
                    if (dialog != null){
                        dialog.setProcess(progress);
                    }
                }
                else {
                    if (downLoadSubscriber != null){
                        downLoadSubscriber.dispose();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (dialog != null){
                    dialog.dismiss();
                    dialog = null;
                }
            }
        };
        downLoadSubscriber=new DownLoadSubscriber<>(callBack);

        // tempFileId is used as given; this path is reached from downloadFile only when it is
        // non-empty.
        String fileId = fileInfo.getTempFileId();
        String auth = App.LoginAuthBean().getFormatAuth();

        RetrofitClient.getInstance(App.ServerUrl()).create(OaNetService.class)
                //调用接口
                .downloadTempFile(fileId,auth)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        if (!isCancel) {
                            MediaType mediaType = responseBody.contentType();
                            if (mediaType != null && (mediaType.toString().contains("application/json") || mediaType.toString().contains("text/html"))) {
                                // json 格式的返回类型
                                throw new IOException("Unexpected content type: " + mediaType);
                            } else {
                                // 文件流返回类型
                                callBack.saveFile(responseBody);
                            }
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                //处理最后的结果
                .subscribe(downLoadSubscriber);
    }

    /**
     * 下载文件
     * @param fileInfo 文件信息
     * @param callBack 回调
     */
    public void downloadFile(FileEntity fileInfo,ProgressCallBack callBack){
        // The caller supplies the callback, and no dialog is involved. The subscriber created
        // below is not stored in the field, so this download cannot be disposed through the
        // manager; isCancel still stops the body from being saved.
        String fileId = fileInfo.getFileId();
        String auth = App.LoginAuthBean().getFormatAuth();

        RetrofitClient.getInstance(App.ServerUrl()).create(OaNetService.class)
                //调用接口
                .downloadFile(fileId,auth)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        // The response is rejected when it is JSON or HTML, as in the other file
                        // downloads; anything else is handed to the caller's callback to save.
                        if (!isCancel){
                            MediaType mediaType = responseBody.contentType();
                            if (mediaType != null && (mediaType.toString().contains("application/json") || mediaType.toString().contains("text/html"))){
                                // json 格式的返回类型
                                throw new IOException("Unexpected content type: " + mediaType);
                            }
                            else {
                                // 文件流返回类型
                                callBack.saveFile(responseBody);
                            }
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                //处理最后的结果
                .subscribe(new DownLoadSubscriber(callBack));
    }

    /**
     * 下载文件
     * @param tempUrl 文件路径
     */
    public void downloadByUrl(String tempUrl){
        // Runs on a new raw thread so that the blocking connection and stream reads stay off the
        // caller's thread.
        new Thread(new Runnable() {// 开启线程下载
            @Override
            public void run() {
                // tempUrl is appended directly to the server URL. The file name is everything
                // after the last "/", e.g. ".../files/report.pdf" gives "report.pdf".
                String serverUrl = App.ServerUrl() + tempUrl;
                String fileName = serverUrl.subSequence(serverUrl.lastIndexOf("/") + 1, serverUrl.length()).toString();
                Date date = new Date();
                // The file is stored under the app's file cache path, inside a year folder and
                // then a month folder for the current date.
                String savePath = FileUtils.getFilePath(StorageUtils.getAppFileCachePath(context) + File.separator + DateUtils.getYear(date)+ File.separator + DateUtils.getMonth(date), fileName);
                HttpURLConnection con = null;
                FileOutputStream fos = null;
                InputStream is = null;
                try {
                    URL url = new URL(serverUrl);
                    con = (HttpURLConnection) url.openConnection();
                    con.setRequestProperty("Charset", "utf-8");
                    is = con.getInputStream();
                    // The body is copied in 1 KB chunks until read returns -1 at the end of the
                    // stream.
                    byte[] bs = new byte[1024];
                    int len;
                    fos = new FileOutputStream(savePath);
                    while ((len = is.read(bs)) != -1) {
                        fos.write(bs, 0, len);
                    }
                    fos.flush();

                    File file = new File(savePath);
                    // The file is opened only if it exists after the copy.
                    if (file.exists()){
                        FileUtils.openFile(context,file);
                    }
                } catch (IOException e) {
                }
                finally {
                    // Each resource is closed in its own try, so a failure on one close does not
                    // skip the others. All IO errors in this method are swallowed, and the caller
                    // gets no signal.
                    try {
                        if (fos != null){
                            fos.close();
                        }
                    }
                    catch (IOException e){
                    }
                    try {
                        if (is != null){
                            is.close();
                        }
                    }
                    catch (IOException e){
                    }
                    if (con != null){
                        con.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * Must be set before documentDownloadFile succeeds for the saved path to be reported.
     */
    public void setCallback(ServiceCallback<String> callback) {
        this.callback = callback;
    }

    /**
     * 下载文件
     * @param fileStorageId 文件存储ID
     * @param savePath 保存路径
     * @param fileName 文件名
     */
    public void documentDownloadFile(String fileStorageId, String savePath, String fileName){
        // Like downloadFile, but the file is fetched by storage id. The saved path is reported to
        // callback, and the dialog's total is taken from the stream when it was not known up
        // front.
        final String fileString = savePath + File.separator + fileName;
        ProgressCallBack callBack = new ProgressCallBack<ResponseBody>(context,savePath,fileName) {
            @Override
            public void onSuccess(ResponseBody body) {
                if (!isCancel) {
                    if (dialog != null){
                        dialog.dismiss();
                        dialog = null;
                    }
                    // The callback gets the full saved path before the file is opened.
                    if (callback != null){
                        callback.setResult(fileString);
                    }

                    File file = new File(fileString);
                    FileUtils.openFile(FileDownloadManager.this.context, file);
                }
            }

            @Override
            public void progress(long progress, long total) {
                if (!isCancel){
                    if (dialog != null){
                        // A dialog created with a size of 0 or less takes its total from the first
                        // report, e.g. showDialog(0) then progress(512, 4096) sets the total to
                        // 4096.
                        if (dialog.getTotalSize() <= 0){
                            dialog.setTotalSize(total);
                        }
                        dialog.setProcess(progress);
                    }
                }
                else {
                    if (downLoadSubscriber != null){
                        downLoadSubscriber.dispose();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (dialog != null){
                    dialog.dismiss();
                    dialog = null;
                }
            }
        };
        downLoadSubscriber=new DownLoadSubscriber<>(callBack);

        String auth = App.LoginAuthBean().getFormatAuth();

        RetrofitClient.getInstance(App.ServerUrl()).create(OaNetService.class)
                //调用接口
                .downloadByFileStorageId(auth,fileStorageId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        // Unlike the other paths, there is no content-type check here, so every
                        // response body is saved as the file.
                        if (!isCancel) {
                            callBack.saveFile(responseBody);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                //处理最后的结果
                .subscribe(downLoadSubscriber);
    }


}
