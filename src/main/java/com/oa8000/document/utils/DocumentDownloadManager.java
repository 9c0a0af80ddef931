/*
 * Downloads one document to a local file and opens it once it is saved. The file is fetched either
 * by storage id with the login authorization header or from a plain URL, and a folder download
 * first asks the server for a zip URL and then takes the URL path. Each download builds a
 * ProgressCallBack, wraps it in a DownLoadSubscriber kept in a field, and saves the body on an io
 * thread before delivering the result on the main thread. The optional progress dialog from
 * showDialog, and the cancel flag its click sets, are shared by every download of one instance, so
 * showDialog has to run before a download for progress to appear.
 */
package com.oa8000.document.utils;

import android.content.Context;

import com.oa8000.common.utils.DateUtils;
import com.oa8000.document.R;
import com.oa8000.document.net.HtDocumentModel;
import com.oa8000.document.net.HtDocumentService;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.dialog.CommonTipsDialog;
import com.oa8000.libcore.dialog.PercentProgressDialog;
import com.oa8000.libcore.http.ApiDocDisposableObserver;
import com.oa8000.libcore.http.RetrofitClient;
import com.oa8000.libcore.http.download.DownLoadSubscriber;
import com.oa8000.libcore.http.download.ProgressCallBack;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.StorageUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Date;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

/**
 * 云文档文件下载
 * 两种方式下载，fileStorageId 和原生下载url
 *
 */
public class DocumentDownloadManager {

    /**
     * Used for the dialogs, the callback's save location and opening the saved file.
     */
    private Context context;

    /**
     * Set only by a click on the progress dialog and cleared only in the constructor, so once
     * cancelled, every later download callback of this instance is ignored.
     */
    private boolean isCancel;
    /**
     * Holds the subscriber of the latest download; progress callbacks dispose it on cancel, so a
     * second download on the same instance replaces the one that can be cancelled.
     */
    private DownLoadSubscriber<ResponseBody> downLoadSubscriber;
    /**
     * Null until showDialog runs; every callback checks it, since downloadZipFolder and
     * downloadFromUrl never create one.
     */
    private PercentProgressDialog dialog;

    public DocumentDownloadManager(Context context) {
        this.context = context;
        isCancel = false;
    }

    /**
     * A fileSize of 0 or less hides the number display and leaves the total to be filled in from
     * the first progress callback.
     */
    public void showDialog(long fileSize) {
        dialog = new PercentProgressDialog(context, fileSize);
        dialog.showNumber(fileSize > 0);
        dialog.setUploadFlag(false);
        dialog.setOnClickListener(v -> isCancel = true);
        dialog.show();
    }

    public boolean isCancel() {
        return isCancel;
    }

    /**
     * 下载文件根据fileStorageId
     * @param fileStorageId 文档存储id
     * @param fileDirPath 保存文件目录
     * @param fileName 文件名称(包括文件类型）
     */
    public void downloadFile(String fileStorageId, String fileDirPath, String fileName) {
        // Full path of the saved file, opened after success; it must match the directory and name
        // given to the callback, which saves there.
        String fileString = fileDirPath + File.separator + fileName;
        ProgressCallBack callBack = new ProgressCallBack<ResponseBody>(context, fileDirPath, fileName) {
            @Override
            public void onSuccess(ResponseBody ResponseBody) {
                if (!isCancel) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    File file = new File(fileString);
                    FileUtils.openFile(context, file);
                }
            }

            @Override
            public void progress(long progress, long total) {
                if (!isCancel) {
                    if (dialog != null) {
                        //防止超界
                        if (dialog.getTotalSize() <= 0) {
                            // The stream total is taken only when the dialog has no size, e.g.
                            // showDialog(0) followed by a 2048-byte body sets 2048; a positive
                            // size passed to showDialog is kept.
                            dialog.setTotalSize(total);
                        }
                        dialog.setProcess(progress);
                    }
                } else {
                    // On cancel, the next progress tick disposes the subscriber so no further
                    // results are delivered; the dialog is not closed here.
                    if (downLoadSubscriber != null) {
                        downLoadSubscriber.dispose();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors, including the content-type rejection below, only close the dialog; no
                // message is shown.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        };

        // Assigned before subscribing because the progress callback above reads this field to
        // dispose it.
        downLoadSubscriber = new DownLoadSubscriber<>(callBack);

        // Only the storage-id request sends the login authorization; downloadFromUrl fetches the
        // URL without it.
        String authorization = App.LoginAuthBean().getFormatAuth();
        RetrofitClient.getInstance(App.ServerUrl())
                .create(HtDocumentService.class)
                .downloadByFileStorageId(authorization, fileStorageId)
                .subscribeOn(Schedulers.io())//请求网络 在调度者的io线程
                .observeOn(Schedulers.io())//这里是保存文件数据 要从服务器上面读写  也要执行在子线程
                .doOnNext(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody body) throws Exception {
                        // When cancelled before the body arrives, nothing is written and onSuccess
                        // later skips opening the file.
                        if (!isCancel) {
                            MediaType type = body.contentType();
                            // && binds tighter than ||, so the body is saved when there is no
                            // content type or it is neither JSON nor HTML; e.g.
                            // application/octet-stream is saved, while text/html; charset=utf-8
                            // throws and ends in onError.
                            if (type == null || !type.toString().contains("application/json") && !type.toString().contains("text/html")) {
                                callBack.saveFile(body);
                            } else {
                                throw new IllegalStateException("Unexpected content type: " + type);
                            }
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(downLoadSubscriber);
    }

    /**
     * 下载文件夹
     * @param ids 文档ids
     * @param folderIds 文件夹ids
     * @param type 类型
     * @param folderName 文件夹的名称
     */
    public void downloadZipFolder(String ids, String folderIds, int type, String folderName) {
        HtDocumentModel htDocumentModel = new HtDocumentModel();
        // Asks the server to pack the given documents and folders; a null result map does nothing.
        htDocumentModel.zipDownload(ids, folderIds, type, folderName).subscribe(new ApiDocDisposableObserver<Map>() {
            @Override
            public void onResult(Map r) {
                if (r != null) {
                    // wwwDownloadPath becomes the URL for downloadFromUrl and downloadName the
                    // server's file name; both are cast to String, so a non-string value throws
                    // here.
                    String url = (String) r.get("wwwDownloadPath");
                    String name = (String) r.get("downloadName");
                    //设置本地保存文件路径
                    Date createDate = new Date();
                    // Saved under the app cache in a year folder, then a month folder, for the
                    // current date; the final name comes from FileUtils.getFileNamePlus for that
                    // folder.
                    String saveFolderName = StorageUtils.getAppFileCachePath(context)
                            + File.separator
                            + DateUtils.getYear(createDate)
                            + File.separator + DateUtils.getMonth(createDate);
                    String saveFileName = FileUtils.getFileNamePlus(saveFolderName, name);
                    // No dialog is created here, so progress shows only if showDialog was called
                    // earlier on this instance.
                    downloadFromUrl(url, saveFolderName, saveFileName);
                }
            }
        });
    }

    /**
     * 下载文件根据url
     * @param fileUrl 原生url
     * @param fileDirPath 保存文件目录
     * @param fileName 文件名称(包括文件类型）
     */
    public void downloadFromUrl(String fileUrl, String fileDirPath, String fileName) {
        String fileString = fileDirPath + File.separator + fileName;
        ProgressCallBack callBack = new ProgressCallBack<ResponseBody>(context, fileDirPath, fileName) {
            @Override
            public void onSuccess(ResponseBody ResponseBody) {
                if (!isCancel) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    File file = new File(fileString);
                    boolean openFlag = FileUtils.openFile(context, file);
                    // When no app opens the file, a tip shows the saved path instead, so the user
                    // still learns where the download went.
                    if (!openFlag) {
                        CommonTipsDialog mTipsDialog = new CommonTipsDialog.Builder(context)
                                .setTitle("下载成功")
                                .setMessage("已保存至: " + fileString)
                                .setOkText(context.getString(R.string.common_i_got_it), (view, dialog1) -> dialog1.dismiss())
                                .setCancelable(true)
                                .setCancelOnTouchOutside(true)
                                .create();
                        mTipsDialog.show();
                    }
                }
            }

            @Override
            public void progress(long progress, long total) {
                if (!isCancel) {
                    if (dialog != null) {
                        //防止超界
                        if (dialog.getTotalSize() <= 0) {
                            dialog.setTotalSize(total);
                        }
                        dialog.setProcess(progress);
                    }
                } else {
                    if (downLoadSubscriber != null) {
                        downLoadSubscriber.dispose();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        };
        downLoadSubscriber = new DownLoadSubscriber<>(callBack);
        RetrofitClient.getInstance(App.ServerUrl())
                .create(HtDocumentService.class)
                .downloadFromUrl(fileUrl)
                .subscribeOn(Schedulers.io())//请求网络 在调度者的io线程
                .observeOn(Schedulers.io())//这里是保存文件数据 要从服务器上面读写  也要执行在子线程
                .doOnNext(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody body) throws Exception {
                        //在onNext将文件保存
                        if (!isCancel) {
                            MediaType type = body.contentType();
                            if (type == null || !type.toString().contains("application/json") && !type.toString().contains("text/html")) {
                                callBack.saveFile(body);
                            } else {
                                throw new IllegalStateException("Unexpected content type: " + type);
                            }
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(downLoadSubscriber);
    }

}
