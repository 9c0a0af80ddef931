/*
 * Downloads an APK through the system DownloadManager and opens the installer when the download
 * completes successfully. download checks the enabled setting of this app's package: if it is
 * disabled, it shows a dialog leading to that package's settings; otherwise it enqueues the
 * download, stores the download id and registers a completion receiver. The receiver calls
 * checkStatus, which looks up the stored id and calls installAPK on success or shows a toast on
 * failure. Because checkStatus reads mDownloadManager and downloadId, download must run before any
 * completion broadcast is handled. After enqueueing, a background thread ends the process after
 * 5000 ms, and a toast sends the user to the download notification.
 */
package com.oa8000.main.service;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.forward.androids.utils.LogUtil;

import com.oa8000.main.R;

import java.io.File;

public class UpdateAPKService {
    private DownloadManager mDownloadManager;
    private long downloadId; //下载的apk id，用于判断下载完成的是否是此id
    private Context mContext;
    private String apkName;
    private IntentFilter apkOverIntentFilter;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Every broadcast this receiver gets leads to checkStatus; it is registered only for the
     * download-complete action.
     */
    private ApkOverReceiver mReceiver = new ApkOverReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkStatus();
        }
    };

    /**
     * Leaves mContext null; download and every other method dereference mContext, so only the
     * Context constructor gives a usable instance.
     */
    public UpdateAPKService() {
    }

    public UpdateAPKService(Context mContext) {
        this.mContext = mContext;
    }

    public void download(String url) {
        final String packageName = mContext.getPackageName();
        // The enabled setting queried here belongs to the package named by
        // mContext.getPackageName().
        int state = mContext.getPackageManager()
                .getApplicationEnabledSetting(packageName);
        // 启用状态为 禁用、用户禁用、使用前禁用 时提示手动打开
        if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED) {
            new AlertDialog.Builder(mContext)
                    .setTitle(mContext.getString(R.string.common_tips))
                    .setMessage("系统下载管理器被禁止，需手动打开")
                    .setPositiveButton(mContext.getString(R.string.oa_confirm), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                            try {
                                // Opens the details page for that package first; if no activity
                                // handles it, the catch falls back to the general application
                                // list.
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.parse("package:" + packageName));
                                mContext.startActivity(intent);
                            } catch (ActivityNotFoundException anfe) {
                                Intent intent = new Intent(
                                        Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                                mContext.startActivity(intent);
                            }

                        }
                    }).setNegativeButton(mContext.getString(R.string.oa_cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
        } else {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            // Roaming is disallowed, so DownloadManager holds the download while the device is
            // roaming.
            request.setAllowedOverRoaming(false);
            //在通知栏中显示
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setTitle(mContext.getString(R.string.app_name));
            request.setDescription(mContext.getString(R.string.common_downloading));
            request.setVisibleInDownloadsUi(true);
            //设置下载的路径
            request.setDestinationInExternalFilesDir(mContext, Environment.DIRECTORY_DOWNLOADS, "htim_.apk");
            //获取DownloadManager
            mDownloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
            // The id returned by enqueue is kept so checkStatus can pick out this download.
            downloadId = mDownloadManager.enqueue(request);
            //注册广播接收者，监听下载状态
            mContext.registerReceiver(mReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            // 5秒后退出应用
            new Thread() {
                @Override
                public void run() {
                    try {
                        // An interrupt only shortens the wait; System.exit still runs afterwards.
                        sleep(5000);
                    } catch (InterruptedException e) {
                    }
                    System.exit(0);
                }
            }.start();
            Toast.makeText(mContext,
                    "请于上方通知栏内" + mContext.getString(R.string.app_name) + "下载管理点击更新，app即将退出。", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 检查下载状态
     */
    private void checkStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        //通过下载的id查找
        query.setFilterById(downloadId);
        Cursor c = mDownloadManager.query(query);
        // If no row matches the id, e.g. the download was removed, nothing happens and the cursor
        // is still closed below.
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            // Paused, pending and running fall through to a plain break, since only a finished
            // download needs action.
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                case DownloadManager.STATUS_PENDING:
                case DownloadManager.STATUS_RUNNING:
                    //正在下载，不做任何事情
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    //完成
                    installAPK();
                    break;
                case DownloadManager.STATUS_FAILED:
                    Toast.makeText(mContext, mContext.getString(R.string.download_fail), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
        // Closed on every path, including an empty cursor.
        c.close();
    }

    /**
     * 下载到本地后执行安装
     */
    private void installAPK() {
        LogUtil.e("installAPK-============");
        // Rebuilds the same path set by setDestinationInExternalFilesDir in download.
        File apkFile = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "htim_.apk");
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //判断是否是AndroidN以及更高的版本
        Uri downloadFileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On Android N and later a content URI from the package's ".fileProvider" authority is
            // required, and the read grant lets the installer open it.
            downloadFileUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileProvider",
                    apkFile);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.setDataAndType(downloadFileUri, "application/vnd.android.package-archive");
        } else {
            // Before Android N, a plain file URI can be handed to the installer directly.
            install.setDataAndType(Uri.fromFile(apkFile),
                    "application/vnd.android.package-archive");
        }
        mContext.startActivity(install);
    }
}
