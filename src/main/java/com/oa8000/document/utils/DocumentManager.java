/*
 * Decides how a cloud document is shared or opened, based on server responses. Sharing and share
 * updates first fetch a rank level list for the file: a non-empty list opens a dialog for the user
 * to choose, while an empty one either shares directly with fixed settings or only shows a tip.
 * Opening a file depends on the app-wide online edit mark: mode 0 downloads after a permission
 * check, mode 1 opens the viewer activity, and any other value asks the server whether the file is
 * download only. Results go back through the optional ServiceCallback; sharing reports only
 * success, while updates pass on both outcomes.
 */
package com.oa8000.document.utils;

import android.content.Context;
import android.content.Intent;

import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.document.R;
import com.oa8000.document.bean.DocDirInfoBean;
import com.oa8000.document.dialog.HtDocumentShareChatDialog;
import com.oa8000.document.dialog.HtDocumentSharePmUpdateDialog;
import com.oa8000.document.net.HtDocumentApi;
import com.oa8000.document.ui.HtDocumentFileViewActivity;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.manager.FileDownloadManager;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.StorageUtils;
import com.oa8000.libcore.utils.ToastUtils;

import java.io.File;
import java.util.Date;

public class DocumentManager {

    /**
     * The callback receives true only after a successful share; a failed or cancelled dialog
     * share, or a null direct-share result, calls nothing.
     */
    public void shareFile(Context context, DocDirInfoBean dataBean, String taskId, String auditId, ServiceCallback<Object> callback) {
        new HtDocumentApi(context).getRankLevelList(dataBean.getId(), App.Uuid(), list -> {
            if (list != null && list.size() > 0) {
                HtDocumentShareChatDialog shardFileDialog = new HtDocumentShareChatDialog(context, dataBean, taskId, auditId, list);
                shardFileDialog.setOnShareCallback(isSuccess -> {
                    if (isSuccess && callback != null) {
                        callback.setResult(true);
                    }
                });
                shardFileDialog.show();
            } else {
                // With no levels to choose from, the file is shared at once using the fixed
                // arguments shown; the success toast and callback both need a non-null result.
                new HtDocumentApi(context).createFileShare(dataBean.getParent_id(), dataBean.getId(), 1, taskId, 0, "", 1, result -> {
                    if (result != null) {
                        ToastUtils.showShort(context.getString(R.string.document_share_success));
                        if (callback != null) {
                            callback.setResult(true);
                        }
                    }
                });
            }
        });
    }

    /**
     * Unlike shareFile, the dialog outcome is passed on as is, so the callback can receive false;
     * with an empty level list only a tip is shown and the callback is not called.
     */
    public void updateShareFile(Context context, String fileId, String taskId, String auditId, Integer pmDate, ServiceCallback<Object> callback) {
        new HtDocumentApi(context).getRankLevelList(fileId, App.Uuid(), list -> {
            if (list != null && list.size() > 0) {
                HtDocumentSharePmUpdateDialog updateDialog = new HtDocumentSharePmUpdateDialog(context, taskId, auditId, pmDate, list);
                updateDialog.setOnShareCallback((isSuccess) -> {
                    if (callback != null) {
                        callback.setResult(isSuccess);
                    }
                });
                updateDialog.show();
            } else {
                ToastUtils.showShort(context.getString(R.string.document_not_rank_update_tips));
            }
        });
    }

    public void showFileCenterDocument(Context context, String fileStorageId, String fileName, String fileSize) {
        // Mode 0 skips the download-only query and always goes through the rank check and
        // download.
        if (App.getEditOnlineMark() == 0) {
            new HtDocumentApi(context).getFileRankLevel(fileStorageId, App.Uuid(), rankLevel -> {
                // A rank level below 2 blocks the download, e.g. 1 gives the no-permission toast.
                if (rankLevel >= 2) {
                    Date createDate = new Date();
                    // Saved under the app cache in year then month folders of the current date;
                    // the final name comes from FileUtils.getFileNamePlus for that folder.
                    String nowFolderPath = StorageUtils.getAppFileCachePath(context)
                            + File.separator
                            + DateUtils.getYear(createDate)
                            + File.separator + DateUtils.getMonth(createDate);
                    String outFileName = FileUtils.getFileNamePlus(nowFolderPath, fileName);
                    FileDownloadManager downloadManager = new FileDownloadManager(context);
                    // Size 0 makes the dialog take its total from the download stream.
                    downloadManager.showDialog(0);
                    downloadManager.documentDownloadFile(fileStorageId, nowFolderPath, outFileName);
                } else {
                    ToastUtils.showShort(context.getString(R.string.document_not_rank_download_tips));
                }
            });
        } else if (App.getEditOnlineMark() == 1) {
            Intent viewIntent = new Intent(context, HtDocumentFileViewActivity.class);
            viewIntent.putExtra("fileId", fileStorageId);
            viewIntent.putExtra("fileName", fileName);
            viewIntent.putExtra("fileSize", fileSize);
            // The viewer gets the storage id, name, size string and operateType 0 as extras.
            viewIntent.putExtra("operateType", 0);
            context.startActivity(viewIntent);
        } else {
            //是否允许在线预览
            new HtDocumentApi(context).checkFileDownloadOnly(fileStorageId, onlyDown -> {
                if (onlyDown) {
                    //仅限下载
                    new HtDocumentApi(context).getFileRankLevel(fileStorageId, App.Uuid(), rankLevel -> {
                        if (rankLevel >= 2) {
                            Date createDate = new Date();
                            String nowFolderPath = StorageUtils.getAppFileCachePath(context)
                                    + File.separator
                                    + DateUtils.getYear(createDate)
                                    + File.separator + DateUtils.getMonth(createDate);
                            String outFileName = FileUtils.getFileNamePlus(nowFolderPath, fileName);
                            FileDownloadManager downloadManager = new FileDownloadManager(context);
                            downloadManager.showDialog(0);
                            downloadManager.documentDownloadFile(fileStorageId, nowFolderPath, outFileName);
                        } else {
                            ToastUtils.showShort(context.getString(R.string.document_not_rank_download_tips));
                        }
                    });
                } else {
                    Intent viewIntent = new Intent(context, HtDocumentFileViewActivity.class);
                    viewIntent.putExtra("fileId", fileStorageId);
                    viewIntent.putExtra("fileName", fileName);
                    viewIntent.putExtra("fileSize", fileSize);
                    viewIntent.putExtra("operateType", 0);
                    context.startActivity(viewIntent);
                }
            });
        }
    }



}
