/*
 * Extends FileProvider and adds an app update flow on top of it. updateApk downloads the package
 * from the server with OkGo, shows its progress in a notification and, on success, passes the file
 * name to installApk. installApk opens the system installer on that file, using a content URI on
 * Android N and later. updateApk must run first, because it sets the notification manager and
 * builder fields that every download callback uses.
 */
package com.oa8000.main.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import cn.forward.androids.utils.LogUtil;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;
import com.oa8000.common.utils.Utils;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.utils.StorageUtils;
import com.oa8000.main.R;

import java.io.File;

/**
 * 继承FileProvider，实现升级功能
 */
public class MyAPKleProvider extends FileProvider {
    private NotificationManager updateNotificationManager = null;
    /**
     * The same string serves as both the channel id and its visible name; all notifications here
     * also share notification id 1.
     */
    private static String CHANNEL_ID_INIT = "APKProgress";
    NotificationCompat.Builder mBuilder;

    /**
     * 升级apk
     */
    public void updateApk(Context context) {
        updateNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(context);
        mBuilder.setContentTitle("OA").setContentText("应用下载中")
                .setSmallIcon(R.mipmap.ic_launcher);
        // The download URL is the server URL plus a fixed file name, and the file is saved under
        // that same name in the app download path.
        GetRequest<File> request = OkGo.get(App.ServerUrl() + "/oa8000_8.0.apk");
        // Tagging with this ties the request to this instance, so OkGo can cancel it by tag.
        request.tag(this).execute(new FileCallback(StorageUtils.getAppDownloadPath(context), "oa8000_8.0.apk") {
            @Override
            public void onStart(Request<File, ? extends Request> request) {
                mBuilder.setProgress(100, 0, false);
                // Channels exist only from Android O; creating one with an existing id does not
                // add a duplicate, so repeating this per callback is harmless.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID_INIT,
                            CHANNEL_ID_INIT, NotificationManager.IMPORTANCE_HIGH);
                    updateNotificationManager.createNotificationChannel(notificationChannel);
                }
                mBuilder.setChannelId(CHANNEL_ID_INIT);
                Notification notification = mBuilder.build();
                updateNotificationManager.notify(1, notification);
            }

            @Override
            public void onSuccess(Response<File> response) {
                // Only the file name is passed on; getApkFile rebuilds the full path from the same
                // StorageUtils download directory that FileCallback wrote to.
                installApk(context, response.body().getName());
            }

            @Override
            public void downloadProgress(Progress progress) {
                LogUtil.e("apkProgress===" + new Gson().toJson(progress));
                // fraction runs from 0 to 1 and the int cast truncates, e.g. 0.426 × 100 = 42.6
                // becomes 42.
                mBuilder.setProgress(100, (int) (progress.fraction * 100), false);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID_INIT,
                            CHANNEL_ID_INIT, NotificationManager.IMPORTANCE_HIGH);
                    updateNotificationManager.createNotificationChannel(notificationChannel);
                }
                mBuilder.setChannelId(CHANNEL_ID_INIT);
                Notification notification = mBuilder.build();
                updateNotificationManager.notify(1, notification);
            }

            @Override
            public void onError(Response<File> response) {
                // Cancelling id 1 removes the progress notification posted by onStart and
                // downloadProgress.
                updateNotificationManager.cancel(1);
                Toast.makeText(context, "应用下载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 安装apk
     */
    public void installApk(Context context, String fileName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //判断是否是AndroidN以及更高的版本
        Uri fileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", getApkFile(fileName));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            fileUri = Uri.fromFile(getApkFile(fileName));
        }
        intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * 得到下载目录中的apk文件
     */
    public File getApkFile(String fileName) {
        // Uses Utils.getContext() instead of a caller's context, so the path depends on that
        // global context being available.
        String path = StorageUtils.getAppDownloadPath(Utils.getContext());
        return new File(path, fileName);
    }
}
